/*
 * Holds an area search entry: a two-level copy of the area code tree it is given, plus the row
 * view that displays it.
 */
package com.aldarix.gamejob.models;

import com.aldarix.gamejob.views.SearchAreaRowView;

import java.util.ArrayList;

/**
 * 지역 검색 아이템 
 */
public class SearchAreaItem extends CommonItem
{
    private ArrayList<CodePartItem> mChildList;

    /**
     * 하위 목록을 구한다.
     *
     * @return 하위 목록
     */
    public ArrayList<CodePartItem> getChildList()
    {
        return mChildList;
    }

    /**
     * 하위 목록을 설정한다.
     *
     * @param childList 하위 목록
     */
    public void setChildList(ArrayList<CodePartItem> childList)
    {
        // Replaces any earlier list with new objects, so later edits to the caller's CodePartItem
        // objects do not reach this item. childList must not be null, since size() is called on
        // it.
        mChildList = new ArrayList<>();
        CodePartItem codePartItem;

        for (int i = 0; i < childList.size(); i++)
        {
            codePartItem = new CodePartItem();
            codePartItem.setCode(childList.get(i).getCode());
            codePartItem.setName(childList.get(i).getName());

            // Only code and name are copied at each level, and the second-level copies get no
            // child list, so anything deeper than two levels is dropped.
            if (childList.get(i).getChildList() != null)
            {
                ArrayList<CodePartItem> childList2 = new ArrayList<>();

                for (CodePartItem partItem : childList.get(i).getChildList())
                {
                    CodePartItem codePartItem2 = new CodePartItem();
                    codePartItem2.setCode(partItem.getCode());
                    codePartItem2.setName(partItem.getName());

                    childList2.add(codePartItem2);
                }

                codePartItem.setChildList(childList2);
            }

            mChildList.add(codePartItem);
        }
    }

    private SearchAreaRowView SearchAreaRowView;

    public SearchAreaRowView getSearchAreaRowView() {
        return SearchAreaRowView;
    }

    public void setSearchAreaRowView(SearchAreaRowView searchAreaRowView) {
        SearchAreaRowView = searchAreaRowView;
    }
}
