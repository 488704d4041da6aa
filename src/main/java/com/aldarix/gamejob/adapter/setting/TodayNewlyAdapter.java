/*
 * Shows a fixed set of GuinInfoDomain rows, passed to the constructor, with multi-select deletion
 * and no paging. The constructor stamps each row with view type 106, the only type
 * onBindViewHolder fills in the shared setting-item holder. Selection is toggled for all rows or
 * by getID. deleteItems removes every selected row and returns them, and getDeleteItemCount
 * reports how many are checked.
 */
package com.aldarix.gamejob.adapter.setting;

import android.text.Html;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GuinInfoDomain;

import java.util.ArrayList;
import java.util.List;

public class TodayNewlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "TodayNewlyAdapter";

    /**
     * Filled only by the constructor, so every element is a GuinInfoDomain; the casts below depend
     * on that.
     */
    private List<CommonItem> items = new ArrayList<>();

    public TodayNewlyAdapter(ArrayList<GuinInfoDomain> datas){
        // A null list throws here. Order is kept and each row gets type 106.
        for (CommonItem item : datas) {
            item.setType(106);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    // ---------------------------------------------
    // ****** 선택 삭제 부분 Start *******

    // 전체 선택 OR 해제
    public void changedSelectAllItem(boolean bSelected){
        if(items == null){
            return;
        }

        for(CommonItem item : items){
            item.setSelected(bSelected);
        }

        notifyDataSetChanged();
    }

    // 아이템 하나 선택 OR 해제
    public void changedSelectOneItem(boolean bSelected, int postId){
        if(items == null){
            return;
        }

        for(CommonItem item : items){
            // Every row with a matching getID changes, not just the first.
            if(((GuinInfoDomain)item).getID() == postId){
                item.setSelected(bSelected);
            }
        }

        notifyDataSetChanged();
    }

    // 선택 삭제
    public ArrayList<GuinInfoDomain> deleteItems(){
        ArrayList<GuinInfoDomain> ret = new ArrayList<>();

        // Walking backwards keeps unvisited indices stable while removing. With rows 1 and 3
        // selected, 3 goes first, then 1. A forward walk would shift row 3 to index 2 after
        // removing row 1. The returned list is in reverse display order.
        for(int i = items.size()-1; i >= 0; i--){
            if(items.get(i).isSelected()){
                ret.add((GuinInfoDomain) items.get(i));
                items.remove(i);
            }
        }

        notifyDataSetChanged();
        return ret;
    }

    // 체크된 아이템 수를 반환한다.
    public int getDeleteItemCount(){
        int ret = 0;
        for(CommonItem item: items){
            if(item.isSelected()){
                ret ++;
            }
        }
        return ret;
    }

    // ****** 선택 삭제 부분 End *******
    // ---------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){
            case 106: {
                final GuinInfoDomain domain = (GuinInfoDomain)items.get(position);
                holder.itemView.setTag(domain);
                // Html 태그가 있는 글자를제목에 표시한다
                if (domain.getTitle() != null) {
                    // Only titles containing a character reference such as "&#39;" go through
                    // Html.fromHtml; others are set as-is. A null title becomes "" so a recycled
                    // holder does not show an earlier row's title.
                    if (domain.getTitle().contains("&#")) {
                        ((Holders.SettingItemsCommonHolder) holder).mTitle.setText(Html.fromHtml(domain.getTitle()));
                    } else {
                        ((Holders.SettingItemsCommonHolder) holder).mTitle.setText((domain.getTitle()));
                    }
                }
                else {
                    ((Holders.SettingItemsCommonHolder) holder).mTitle.setText("");
                }
                Holders.SettingItemsCommonHolder viewHolder = (Holders.SettingItemsCommonHolder)holder;
                viewHolder.mCompanyName.setText(domain.getCompanyName());
                // The checkbox is reset from the model on every bind, so recycled holders never
                // carry another row's check state.
                viewHolder.mChkSelect.setChecked(domain.isSelected());
                viewHolder.mTxtEndDate.setText(domain.getEndDate());
                viewHolder.mTxtCareer.setText(domain.getCareer());
                viewHolder.mTxtField.setText(domain.getField());

            }
            break;
        }

    }

    /*
    Parameter:
        position (int):
            해당 리스트의 아이템 위치.
    Return (int):
        아이템의 View Type
        */
    @Override
    public int getItemViewType(int position) {
        // Always 106 here, since the constructor stamps every row.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
