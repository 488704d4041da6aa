/*
 * Keeps the state of one total search in memory: the keyword, a page number or id, a sub type
 * string and the latest SearchResultItem. It has no @SerializedName keys and is filled through
 * setters.
 */
package com.aldarix.gamejob.models;

public class CurrentTotalSearchItem extends CommonItem {
    private String mKeyword = "";
    private int mCurrentPageOrID;
    /**
     * Starts as an empty SearchResultItem, so getSearchResult is non-null until null is passed to
     * setSearchResult.
     */
    private SearchResultItem mSearchResult = new SearchResultItem();
    private String mSubType;

    public CurrentTotalSearchItem() {
        super();
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public int getCurrentPageOrID() {
        return mCurrentPageOrID;
    }

    /**
     * For example, (0, 302) stores 1, (0, 301) stores 0 and (4, 303) stores 4. The int sub type
     * given here is separate from the string kept by setSubType.
     */
    public void setCurrentPageOrID(int idOrCurrentPage, int nSubType) {
        // Sub types 302 and 303 are paged, so they start at page 1
        if (idOrCurrentPage == 0 && (nSubType == 302 || nSubType == 303)) {
            mCurrentPageOrID = 1;
        } else {
            this.mCurrentPageOrID = idOrCurrentPage;
        }
    }

    public SearchResultItem getSearchResult() {
        return mSearchResult;
    }

    public void setSearchResult(SearchResultItem searchResult) {
        this.mSearchResult = searchResult;
    }

	public void setSubType(String subType) {
		mSubType = subType;
	}

    public String getSubType() {
		return mSubType;
	}

}
