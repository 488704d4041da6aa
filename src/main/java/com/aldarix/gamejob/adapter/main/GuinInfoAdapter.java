/*
 * Builds and shows a flat list of typed rows for a job-listing home screen, where each row's
 * integer type is also its view type. bindData turns a GuinHomeDomain into section headers (124),
 * full-width group rows (125) and two-column code cells (126, or expandable 157), marking each
 * cell as left, right or full width. onBindViewHolder reads those marks to set padding and span.
 * expandOrCollapse splices an area's sub-items into the same list after the clicked cell's row and
 * removes them again, using mExpandedCodePartItem and mTaggedView to close the previously opened
 * area before opening a different one. The scrap methods update GoodsItem rows in place and
 * refresh the view.
 */
package com.aldarix.gamejob.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.GuinHomeDomain;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 구인정보 어댑터
 */
public class GuinInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "GuinInfoAdapter";

    private Context mContext;
    /**
     * Backing list for the adapter; its order is the on-screen order, and getItemViewType reads
     * each entry's type.
     */
    private List<CommonItem> items;
    /**
     * The view passed to the last expanding call of expandOrCollapse. It is read together with
     * mExpandedCodePartItem to collapse that area, and it is not cleared on collapse.
     */
    private View mTaggedView;
    /**
     * The area cell whose sub-items are currently inserted into items, or null when none is open.
     */
    private CodePartItem mExpandedCodePartItem;

    public GuinInfoAdapter(Context context) {
        this.mContext = context;
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        // Until bindData runs, the list holds two rows, of types 100 and 101; neither has a case
        // in onBindViewHolder, so both fall to default and span the full width.
        items.add(new CommonItem(100));
        items.add(new CommonItem(101));
    }

    public void bindData(GuinHomeDomain guinHomeDomain) {

        // The whole list is rebuilt on each call, so any rows inserted earlier by expandOrCollapse
        // are dropped along with everything else.
        items.clear();
        items.add(new CommonItem(100));
        items.add(new CommonItem(103));

        // 구인정보 직무
        items.add(new CodePartItem(124, mContext.getString( R.string.main_class_job),
                Integer.toString(110)));

        // 구인정보 직무
        for(int i = 0; i < guinHomeDomain.getCodePartList().size(); i++) {
            // Each job group becomes a full-width 125 row with parent code 110, the same code its
            // header carries as text, followed by its children as grid cells.
            CodePartItem codePartItem = guinHomeDomain.getCodePartList().get(i);
            codePartItem.setType(125);
            codePartItem.setParentCode(110);

            items.add(codePartItem);

            // 구인정보 직무 하위값
            for(int j = 0; j < codePartItem.getChildList().size(); j++) {
                CodePartItem cItem = codePartItem.getChildList().get(j);
                // Children record the section code (110) as P_ParentCode and their own group's
                // name and code as parent, so each cell carries both levels.
                cItem.setP_ParentCode(110);
                cItem.setType(126);
                cItem.setParentName(codePartItem.getName());
                cItem.setParentCode(codePartItem.getCode());
                cItem.setChilidCode(cItem.getCode());

                // Even j is a left cell and odd j a right cell; an even j that is also the last
                // index has no partner and is marked full width. For 5 children: 0 and 2 left, 1
                // and 3 right, 4 full; for 4 children, none is full.
                if( !(j % 2 !=0) ) { // 홀수
                    if(j == codePartItem.getChildList().size() - 1) {
                        cItem.setIsFull(true);
                    }
                } else {
                    cItem.setIsRight(true);
                }

                items.add(cItem);
            }
        }

        // 구인정보 게임기종
        items.add(new CodePartItem(124, mContext.getString( R.string.main_class_plat),
                Integer.toString(120)));

        // 구인정보 게임기종
        for(int j = 0; j < guinHomeDomain.getCodeGameDiviceList().size(); j++) {
            // Platform codes have no group rows. Each goes straight into the grid under parent
            // 120, using the same left/right/full rule as the job children.
            CodePartItem item = guinHomeDomain.getCodeGameDiviceList().get(j);
            item.setType(126);
            item.setParentCode(120);

            if( !(j % 2 !=0) ) {// 홀수
                if(j == guinHomeDomain.getCodeGameDiviceList().size() -1) {
                    item.setIsFull(true);
                }
            } else {
                item.setIsRight(true);
            }
            items.add(item);
        }

        // 구인정보 지역
        items.add(new CodePartItem(124, mContext.getString(R.string.main_class_area),
                Integer.toString(130)));
        // Areas repeat the group-then-cells layout under parent 130.
        for(int i = 0; i < guinHomeDomain.getCodeAreaList().size(); i++) {
            CodePartItem rowItem = guinHomeDomain.getCodeAreaList().get(i);
            rowItem.setType(125);
            rowItem.setParentCode(130);
            items.add(rowItem);

            for(int j = 0; j < rowItem.getChildList().size(); j++) {
                CodePartItem colItem = rowItem.getChildList().get(j);
                // A cell with a non-null sub-child list becomes type 157 and starts collapsed. A
                // null list makes it a plain 126 cell. An empty but non-null list still gives 157.
                if(colItem.getSubChildList() == null) {
                    colItem.setType(126);
                } else {
                    colItem.setType(157);
                    colItem.setExpanded(false);
                }

                colItem.setParentCode(130);

                if( !(j % 2 !=0) ) {// 홀수
                    if(j == rowItem.getChildList().size() -1 ) {
                        colItem.setIsFull(true);
                    }
                } else {
                    colItem.setIsRight(true);
                }
                items.add(colItem);
            }
        }

        // 구인정보 전체
        items.add(new CodePartItem(124, mContext.getString(R.string.main_class_all),
                Integer.toString(0)));

        // Type 130 binds as a full-width spacer with its banner views hidden; 162 has no case, so
        // it falls to default full width.
        items.add(new CommonItem(130));

        // 광고배너
        items.add(new CommonItem(162));
        notifyDataSetChanged();
    }

    /**
     * Clears the scrap flag on every GoodsItem whose GINo matches any entry of giNos, scanning the
     * whole list once per number. An exception is only logged, and the refresh at the end runs
     * either way.
     */
    public void removesScrap(int[] giNos) {
        try {
            if (items != null) {
                for (int giNo : giNos) {
                    for (CommonItem item : items) {
                        if (item instanceof GoodsItem) {
                            if (((GoodsItem) item).getGINo() == giNo) {
                                ((GoodsItem) item).setIsScrap(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            JKLog.d(e.getMessage());
        }
        notifyDataSetChanged();
    }

    /**
     * Sets isScrap on each GoodsItem matching giNo and calls notifyDataSetChanged once per match;
     * with no match, nothing is refreshed.
     */
    public void changedScrapStatus(boolean isScrap, int giNo) {
        if (items != null) {
            for (CommonItem item : items) {
                if (item instanceof GoodsItem) {
                    if (((GoodsItem) item).getGINo() == giNo) {
                        ((GoodsItem) item).setIsScrap(isScrap);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders builds the holder, keyed by the same type numbers that getItemViewType returns,
        // with this adapter passed along.
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cells start as single-span. Each case that needs the whole row sets this flag, and it is
        // applied to the StaggeredGridLayoutManager params after the switch.
        boolean isFullSpan = false;

        final ViewGroup.LayoutParams layoutParam = holder.itemView.getLayoutParams();
        switch (holder.getItemViewType()) {
            case 107: {// 일반 타이틀
                isFullSpan = true;
                Holders.RowTitleHolder rowHolder = (Holders.RowTitleHolder) holder;
                rowHolder.mTitle1.setTextColor(mContext.getResources().getColor(
                        R.color.goods_grind_title));
                rowHolder.mTitle1.setText(R.string.main_grind_title);
                rowHolder.mTitle2.setText(R.string.main_guni_info);
                rowHolder.mTopMargin.setVisibility(View.GONE);
                break;
            }
            case 109: {// 플러스 타이틀
                isFullSpan = true;
                Holders.RowTitleHolder rowHolder = (Holders.RowTitleHolder) holder;
                rowHolder.mTitle1.setTextColor(mContext.getResources().getColor(
                        R.color.goods_grind_title));
                rowHolder.mTitle1.setText(R.string.main_plus_title);
                rowHolder.mTitle2.setText(R.string.main_guni_info);
                rowHolder.mBottomLine.setVisibility(View.VISIBLE);
                break;
            }

            case 118: {// 기본 상품: 내용을 채운 뒤 2열 패딩을 이어서 적용
                GoodsItem item = (GoodsItem) items.get(position);
                // The default logo shows while the image loads and also replaces a failed load.
                Picasso.with(mContext).load(item.getImageUrl())
                        .placeholder(R.drawable.logo_default)
                        .error(R.drawable.logo_default).into(((Holders.GoodsDefaultHolder) holder).mImgLogo);
                ((Holders.GoodsDefaultHolder) holder).mTitle.setText(item.getTitle());
                ((Holders.GoodsDefaultHolder) holder).mTxtEndDate.setText(item.getGIEndDate());
                ((Holders.GoodsDefaultHolder) holder).mChkScrap.setChecked(item.isScrap());
            }
            case 120: {
                holder.itemView.setTag(items.get(position));
                FrameLayout itemRow = (FrameLayout) holder.itemView;
                int horizontalSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.guin_goods_2row_padding_side_half);
                // The inner gap is half of horizontalSpacing. If the half-side dimension is 8px,
                // each cell gets 4px on the shared edge (8px between the two cells), the full side
                // padding on the outer edge, and 8px below.
                int verderSpacing = horizontalSpacing / 2;
                int paddingLeftRight = mContext.getResources().getDimensionPixelSize(R.dimen.guin_goods_2row_padding_side);
                // isRight comes from the list builder. A right cell takes the small inner gap on
                // its left and the side padding on its right; a left cell takes the reverse.
                if (items.get(position).isRight()) {//각각 더한다.
                    itemRow.setPadding(verderSpacing, 0, paddingLeftRight, horizontalSpacing);
                } else {
                    itemRow.setPadding(paddingLeftRight, 0, verderSpacing, horizontalSpacing);
                }
                break;
            }
            case 121: {
                isFullSpan = true;
                GoodsItem item = (GoodsItem) items.get(position);
                holder.itemView.setTag(item);
                ((Holders.GoodsDefaultHolder) holder).mTitle.setText(item.getTitle());
                ((Holders.GoodsDefaultHolder) holder).mCompanyName.setText(item.getCompanyName());
                ((Holders.GoodsDefaultHolder) holder).mChkScrap.setChecked(item.isScrap());
                Picasso.with(mContext).load(item.getImageUrl())
                        .placeholder(R.drawable.logo_default)
                        .error(R.drawable.logo_default).into(((Holders.GoodsDefaultHolder) holder).mImgLogo);

                // Visibility is set in both branches because holders are recycled; setting only
                // GONE would leave the line hidden on a later row that is not last.
                if(item.isLast()) {
                    ((Holders.GoodsDefaultHolder) holder).mBottomLine.setVisibility(View.GONE);
                }
                else {
                    ((Holders.GoodsDefaultHolder) holder).mBottomLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 123: {// 구인정보 카테고리 타이틀
                isFullSpan = true;
                Holders.RowTitleHolder rowHolder = (Holders.RowTitleHolder) holder;
                rowHolder.mTitle1.setTextColor(mContext.getResources().getColor(
                        android.R.color.black));
                rowHolder.mTitle1.setText(R.string.main_guni_info);
                rowHolder.mTitle2.setText(R.string.main_guni_category);
                break;
            }
            case 124: {//타이틀
                isFullSpan = true;
                // Tagging the row makes the section's CodePartItem, whose code text is 110, 120,
                // 130 or 0, reachable from the view.
                CodePartItem codeItem = (CodePartItem) items.get(position);
                ((Holders.CategoryHolder) holder).mItmeRow.setTag(codeItem);
                ((Holders.CategoryHolder) holder).mTvName.setText(codeItem.getName() + " "
                        + mContext.getString(R.string.main_guni_info_home));
                break;
            }
            case 125: {//구인홈 홈화면
                isFullSpan = true;
                CodePartItem codeItem = (CodePartItem) items.get(position);
                ((Holders.CategoryHolder) holder).mItmeRow.setTag(codeItem);
                ((Holders.CategoryHolder) holder).mTvName.setText(codeItem.getName() + " "
                        + mContext.getString(R.string.main_full_view));
                break;
            }
            // Reuses the banner holder with its top margin and center views hidden, leaving only
            // blank space.
            case 130: // 구인홈 공백
                isFullSpan = true;
                ((Holders.BannerHolder) holder).topMargin.setVisibility(View.GONE);
                ((Holders.BannerHolder) holder).centerView.setVisibility(View.GONE);
                break;
            // Type 157 shares the grid-cell binding with 126 and adds only the arrow, whose image
            // follows the expanded flag.
            case 157: //지역 서브지역 개발영역
            case 126: {//코드 그리드 항목
                CodePartItem codeItem = (CodePartItem) items.get(position);
                final View v = holder.itemView;

                if (holder.getItemViewType() == 157) {
                    ((Holders.CategoryHolder) holder).mIvArrow.setVisibility(View.VISIBLE);
                    if (codeItem.isExpanded()) {
                        ((Holders.CategoryHolder) holder).mIvArrow.setImageResource(R.drawable.region_arrow_on);
                    } else {
                        ((Holders.CategoryHolder) holder).mIvArrow.setImageResource(R.drawable.region_arrow_default);
                    }
                } else {
                    ((Holders.CategoryHolder) holder).mIvArrow.setVisibility(View.GONE);
                }

                ((Holders.CategoryHolder) holder).mItmeRow.setTag(codeItem);
                ((Holders.CategoryHolder) holder).mTvName.setText(codeItem.getName());
                ((Holders.CategoryHolder) holder).mTvNameSub.setText("");
                ((Holders.CategoryHolder) holder).mTvName.setPadding(SystemUtil.getConvertPixel(15.0f, mContext), 0, SystemUtil.getConvertPixel(5.0f, mContext), 0);
                ((Holders.CategoryHolder) holder).mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                // Subtitle, indent and size are reset just above because holders are recycled.
                // Expanded 126 cells are the sub-items inserted by expandOrCollapse, which sets
                // their flag, so they get the sub-area subtitle, a 20dp indent and 14sp text. An
                // expanded 157 parent only gets the grey background.
                if (codeItem.isExpanded()) {
                    if (((Holders.CategoryHolder) holder).getItemViewType() == 126) {
                        ((Holders.CategoryHolder) holder).mTvNameSub.setText(codeItem.getSubArea());//서브 타이틀
                        ((Holders.CategoryHolder) holder).mTvName.setPadding(SystemUtil.getConvertPixel(20.0f, mContext), 0, SystemUtil.getConvertPixel(5.0f, mContext), 0);
                        ((Holders.CategoryHolder) holder).mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }

                    ((Holders.CategoryHolder) holder).mTvName.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    ((Holders.CategoryHolder) holder).mTvNameSub.setBackgroundColor(Color.parseColor("#f2f2f2"));
                } else {
                    ((Holders.CategoryHolder) holder).mTvName.setBackgroundColor(Color.parseColor("#ffffff"));
                    ((Holders.CategoryHolder) holder).mTvNameSub.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // A one-dp top padding on every cell, plus a one-dp left padding on right cells,
                // leaves one-dp lines between rows and between the two columns.
                int horizontalSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.one_dp);
                // A cell marked full by the builder (an unpaired last even index) spans the whole
                // row.
                if (((CodePartItem) items.get(position)).isFull()) {
                    isFullSpan = true;
                }
                if (!((CodePartItem) items.get(position)).isRight()) {
                    v.setPadding(0, horizontalSpacing, 0, 0);
                } else {
                    v.setPadding(horizontalSpacing, horizontalSpacing, 0, 0);
                }
            }
            break;
            // Types without a case, such as 100, 101, 103 and 162 from bindData, span the full
            // width.
            default:
                isFullSpan = true;
                break;
        }

        // Span is applied only under a StaggeredGridLayoutManager. Because every bind sets it, a
        // recycled holder never keeps a previous row's span.
        if (layoutParam instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(isFullSpan);
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type number is the view type, so values set in bindData and
        // expandOrCollapse choose both the holder and the switch case.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<CommonItem> getItems() {
        // Returns the live list, so changes made through it reach the adapter but need a notify
        // call to show.
        return items;
    }

    public void setItems(List<CommonItem> items) {
        // Replaces the list without notifying, so the view updates only on the next notify call.
        this.items = items;
    }

    /**
     * Toggles an expandable area cell. On expand, its sub-items are inserted after the cell's grid
     * row and marked expanded; on collapse, they are removed again. v is the clicked view, kept so
     * this area can be closed when another opens.
     */
    public void expandOrCollapse(View v, CodePartItem item) {

        // The open area is collapsed before the position search below, so the index found for item
        // already reflects the removed rows. The nested call passes the stored view and item, so
        // its own check fails and it does not recurse again.
        if (mExpandedCodePartItem != null && mTaggedView != null) {
            if (!mTaggedView.equals(v) && !mExpandedCodePartItem.equals(item)) {
                expandOrCollapse(mTaggedView, mExpandedCodePartItem);
            }
        }

        // Sub-items go after the clicked cell's grid row. A right-column or full-width cell is
        // followed directly by the next row (i + 1). A left-column cell is followed by its right
        // partner first (i + 2). If item is not in the list, insertion starts at position 0.
        int parentIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                if (item.isRight() || item.isFull()) {
                    parentIndex = i + 1;
                } else {
                    parentIndex = i + 2;
                }
                break;
            }
        }

        // item must have a non-null sub-child list, or size() throws a NullPointerException. The
        // dummy is added to that list itself, so it stays there on later expands, and the now-even
        // count stops a second one from being added. For example, 3 sub-areas become 4, and the
        // last real one pairs with a blank right cell.
        ArrayList<CodePartItem> childList = item.getSubChildList();
        // 서브 아이템 개수가 홀수일 경우 짝수로 아이템 개수 추가
        if (childList.size() % 2  != 0)  {
            CodePartItem plusItem = new CodePartItem();
            plusItem.setName("");
            plusItem.setParentCode(130);
            plusItem.setType(126);
            plusItem.setExpanded(true);
            plusItem.setDummy(true);
            childList.add(plusItem);
        }

        // Items are inserted one by one at a rising index, so they keep their list order. The
        // expanded flag set here is what makes onBindViewHolder draw them with the subtitle and
        // grey style.
        if (!item.isExpanded()) {
            int size = childList.size();
            for (int j = 0; j < size; j++) {
                CodePartItem cItem = childList.get(j);
                cItem.setParentCode(130);
                cItem.setType(126);
                cItem.setExpanded(true);
                // Same rule as bindData: even j is a left cell and odd j a right cell.
                if( !(j % 2 !=0) ) { // 홀수
                    if(j == childList.size() - 1) {
                        cItem.setIsFull(true);
                    }
                } else {
                    cItem.setIsRight(true);
                }
                items.add(parentIndex, cItem);
                parentIndex++;
            }
            mTaggedView = v;
        } else {
            // Removal matches by equals and takes the first occurrence of each sub-item, the
            // padding dummy included.
            for (CommonItem citem : childList) {
                items.remove(citem);
            }
            mExpandedCodePartItem = null;
        }

        // The flag is flipped only after the list change, so the branch above saw the state from
        // before this click.
        item.setExpanded(!item.isExpanded());

        if (item.isExpanded()) {
            mExpandedCodePartItem = item;
        }

        v.setTag(item);
        notifyDataSetChanged();
    }
}
