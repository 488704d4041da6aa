/*
 * Holds one talk post parsed from JSON and turns raw fields into display values. The writer falls
 * back from Writer to NickName to MemId, and then to an empty string. Company and department are
 * joined into one trimmed string, the image path is never null, and the three counts have string
 * forms. The read, reply and recommend counts also have setters, so a caller can change them after
 * parsing.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

/**
 * 이야기 아이템 <br />
 * - 게임잡 앱 필수 API 입니다.
 */
public class TalkItem extends CommonItem
{
    /**
     * Idx
     **/
    @SerializedName("Idx")
    private int mIdx;
    public int getIdx()
    {
        return mIdx;
    }

    /**
     * BIdx
     **/
    @SerializedName("BIdx")
    private int mBIdx;
    public int getBIdx()
    {
        return mBIdx;
    }

    /**
     * 카테고리 코드
     **/
    @SerializedName("CategoryCode")
    private int mCategoryCode;
    public int getCategoryCode()
    {
        return mCategoryCode;
    }

    /**
     * Decimal form of the category code; for example, 12 gives "12".
     */
    public String getCategoryStringCode()
    {
        return Integer.toString(mCategoryCode);
    }

    /**
     * 회원 아이디
     */
    @SerializedName("MemId")
    private String mMemId;

    public String getMemId()
    {
        return mMemId;
    }

    /**
     * 회원 아이디
     */
    @SerializedName("MemId2")
    private String mMemId2;

    public String getMemId2()
    {
        return mMemId2;
    }

    /**
     * 작성자 본인 여부
     */
    @SerializedName("IsOwner")
    private boolean mIsOwner;

    public boolean isOwner() {
        return mIsOwner;
    }

    /**
     * 카테고리 명칭
     **/
    @SerializedName("CategoryName")
    private String mCategoryName;
    public String getCategoryName()
    {
        return mCategoryName;
    }

    /**
     * 제목
     */
    @SerializedName("Subject")
    private String mSubject;
    public String getSubject()
    {
        return mSubject;
    }

    /**
     * 닉네임
     */
    @SerializedName("NickName")
    private String mNickName;
    public String getNickName()
    {
        return mNickName;
    }

    /**
     * 작성자
     */
    @SerializedName("Writer")
    private String mWriter;
    public String getWriter()
    {
        // The first value that is neither null nor empty wins. Example: Writer "" and NickName
        // "kim" give "kim"; if all three are null or empty, the result is "".
        if(mWriter != null && !mWriter.equals(""))
        {
            return mWriter;
        }
        else if(mNickName != null && !mNickName.equals(""))
        {
            return mNickName;
        }
        else if(mMemId != null && !mMemId.equals(""))
        {
            return mMemId;
        }
        else
        {
            return "";
        }
    }

    /**
     * 조회수
     */
    @SerializedName("ReadCount")
    private int mReadCount;
    public int getReadCount()
    {
        return mReadCount;
    }
    public String getReadStrCnt()
    {
        // Decimal text of the count; for example, 0 gives "0". The reply and recommend string
        // getters work the same way.
        return "" + mReadCount;
    }

    /**
     * 댓글수
     */
    @SerializedName("ReplyCount")
    private int mReplyCount;
    public int getReplyCount()
    {
        return mReplyCount;
    }
    public String getReplyStrCnt()
    {
        return mReplyCount + "";
    }

    /**
     * 작성일
     */
    @SerializedName("WriteDate")
    private String mWriteDate;
    public String getWriteDate()
    {
        return mWriteDate;
    }

    /**
     * 내용
     */
    @SerializedName("Content")
    private String mContent;
    public String getContent()
    {
        return mContent;
    }

    /**
     * 내용 URL
     */
    @SerializedName("DetailsContentUrl")
    private String mDetailsContentUrl;
    public String getDetailsContentUrl() {
        return mDetailsContentUrl;
    }

    /**
     * 이미지 파일명
     */
    @SerializedName("ImageName")
    private String mImageName;

    /**
     * 추천수
     */
    @SerializedName("RecommendCount")
    private int mRecommendCount;
    public int getRecommendCount()
    {
        return mRecommendCount;
    }
    /**
     * Together with setReadCount and setRecommendCount, lets a caller change a count after
     * parsing; the string getters then return the new value.
     */
    public void setReplyCount(int replyCount) {
        mReplyCount = replyCount;
    }
    public void setReadCount(int readCount) {
        this.mReadCount = readCount;
    }
    public void setRecommendCount(int recommendCount) {
        mRecommendCount = recommendCount;
    }
    public String getRecommendStrCnt()
    {
        return mRecommendCount + "";
    }

    /**
     * 이미지 경로
     */
    @SerializedName("ImagePath")
    private String mImagePath;
    public String getImagePath()
    {
        // Maps a null path to "", so callers can test its length without a null check.
        if(mImagePath != null && !mImagePath.equals(""))
        {
            return mImagePath;
        }
        else
        {
            return "";
        }
    }

    /**
     * 회사명
     */
    @SerializedName("Corp_Name")
    private String mCorpName;
    /**
     * 부서명
     */
    @SerializedName("Dept_Name")
    private String mDeptName;
    public String getCorpName()
    {
        String corpName = "";

        // Any exception leaves corpName as the empty string set above.
        try
        {
            // Null parts become empty strings, joined by one space and trimmed. Example: "A" and
            // null give "A"; "A" and "Dev" give "A Dev"; both null give "".
            corpName = ((mCorpName == null) ? "" : mCorpName) + " " + ((mDeptName == null) ? "" : mDeptName);
            corpName = corpName.trim();
        }
        catch (Exception e)
        {
        }

        return corpName;
    }

    /**
     * 웹 경로
     */
    @SerializedName("Mobile_Web_URL")
    private String mMobileWebUrl = "";
    /**
     * Returns "" when the key is absent, because the initializer runs in the no-argument
     * constructor that Gson uses.
     */
    public String getMobileWebUrl() {
        return mMobileWebUrl;
    }

    public TalkItem()
    {
        super();
    }

    /**
     * Passes viewType to CommonItem; the JSON-backed fields stay at their defaults.
     */
    public TalkItem(int viewType)
    {
        super(viewType);
    }
}
