/*
 * Builds and binds a flat list for a RecyclerView in which each item carries its own view type.
 * bindData turns a CategoryMainDomain into header rows, paired left/right region cells or
 * three-per-row platform cells, depending on the code passed in, and then appends two trailing
 * rows. onBindViewHolder switches on the item type and sets text, images, padding and grid
 * margins. It relies on the per-item flags (isRight, isLast, isExpanded, itemIdx) that bindData
 * and expandOrCollapse computed earlier. expandOrCollapse inserts an item's sub-region cells into
 * the list or removes them, and keeps at most one item expanded through two shared fields; the
 * scrap methods flip the scrap flag on matching GoodsItem entries and redraw.
 */
package com.aldarix.gamejob.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CategoryMainDomain;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CategoryMainAdapter";

    private Context mContext;
    /**
     * Ordered list of every row, where the adapter position equals the index here and
     * getItemViewType reads each entry's type from it, so any insert or removal must be followed
     * by a notify call.
     */
    private List<CommonItem> items;
    /**
     * The single CodePartItem whose sub-regions are currently inserted into items, or null;
     * expandOrCollapse uses it to collapse the previous item before opening another.
     */
    private CodePartItem mExpandedCodePartItem;
    /**
     * Detached View that only carries the tag of the row last expanded, so a later call can
     * compare tags and pass it back in to collapse that row.
     */
    private View mTaggedView;

    public CategoryMainAdapter(Context context) {
        this.mContext = context;
        this.items = new ArrayList<>();
    }

    /**
     * Rebuilds items from domain for code 130, 110/120 or 201/202, and any other code leaves only
     * the two trailing rows. A null domain returns early and keeps the previous list and expansion
     * state.
     */
    public void bindData(CategoryMainDomain domain, int code) {
        if (domain == null) {
            return;
        }

        items.clear();
        // The expansion state points at entries of the old list, so it is cleared together with
        // items.
        mExpandedCodePartItem = null;
        mTaggedView = null;

        if (code == 130) {
            if (domain.getCodePartList() != null && domain.getCodePartList().size() != 0) {
                CodePartItem codePartItem;
                for (int i = 0; i < domain.getCodePartList().size(); i++) {
                    codePartItem = domain.getCodePartList().get(i);
                    // Each top-level group gets a header row before its cells: code "1" picks
                    // header type 115, and anything else picks 116.
                    if (codePartItem.getCode().equals("1")) {
                        items.add(new CommonItem(115));
                    } else {
                        items.add(new CommonItem(116));
                    }

                    for (int j = 0; j < codePartItem.getChildList().size(); j++) {

                        CodePartItem subCodePartItem = codePartItem.getChildList().get(j);
                        // A cell with a sub list becomes an expandable type 158 cell and starts
                        // collapsed; any other cell is a plain type 128 cell.
                        if (subCodePartItem.getSubChildList() == null) {
                            subCodePartItem.setType(128);
                        } else {
                            subCodePartItem.setType(158);
                            subCodePartItem.setExpanded(false);
                        }
                        subCodePartItem.setParentCode(130);

                        // An odd child index makes the right cell of a pair, which
                        // onBindViewHolder uses for its left padding. With three children, j=0 is
                        // left, j=1 is right and j=2 is left.
                        if (j % 2 != 0) {
                            subCodePartItem.setIsRight(true);
                        }
                        items.add(subCodePartItem);
                    }

                    // An odd child count would leave the last pair half filled, so a blank right
                    // cell is added, and three children become four cells. This way every group
                    // ends on a full pair.
                    if (codePartItem.getChildList().size() % 2 != 0) {
                        CodePartItem lastItem = new CodePartItem();
                        lastItem.setType(128);
                        lastItem.setName("");
                        lastItem.setCode("");
                        lastItem.setParentCode(130);
                        lastItem.setIsRight(true);
                        items.add(lastItem);
                    }
                }
            }
        } else if ((code == 110) || (code == 120)) {
            if (domain.getCodePartList() != null && domain.getCodePartList().size() != 0) {
                CodePartItem codePartItem;
                // Indexed by position in the code part list, so with code 120 the list is expected
                // to hold no more than five entries.
                int[] platformDrawable = {R.drawable.job_btn_onlinepc_normal, R.drawable.job_btn_webgame_normal, R.drawable.job_btn_mobilegame_normal, R.drawable.job_btn_console_normal, R.drawable.job_btn_multi_normal};

                for (int i = 0; i < domain.getCodePartList().size(); i++) {
                    codePartItem = domain.getCodePartList().get(i);
                    codePartItem.setParentCode(code);
                    if (code == 110) {
                        codePartItem.setType(127);
                    } else if (code == 120) {
                        codePartItem.setType(129);
                        codePartItem.setResImage(platformDrawable[i]);
                        // itemIdx records the grid order that onBindViewHolder uses to pick a
                        // column as itemIdx % 3.
                        codePartItem.setItemIdx(i);
                    }
                    items.add(codePartItem);
                }

                    // 해외 플랫폼 리스트
                    int size = domain.getCodePartList().size();
                    if (code == 120) {
                        // 전체 버튼
                        CodePartItem cpiJobAll = new CodePartItem();
                        cpiJobAll.setParentCode(100);
                        cpiJobAll.setCode("0");
                        // The button takes the next itemIdx after the real entries, so its column
                        // is size % 3.
                        cpiJobAll.setItemIdx(size);
                        cpiJobAll.setType(129);
                        cpiJobAll.setName(mContext.getString(R.string.all));
                        cpiJobAll.setResImage(R.drawable.job_btn_joball_normal);

                        items.add(cpiJobAll);

                        // 마지막 셀 처리
                        for (int i = size + 1 - 1; i >= 0; i--) {
                            if (i % 3 == 0) {
                                items.get(i).setIsLast(true);
                                break;
                            } else {
                                items.get(i).setIsLast(true);
                            }
                        }
                    }
            }
        } else if ((code == 201) || (code == 202)) {
            CodePartItem codePartItem;
            int[] platformDrawable;
            if (code == 201) {
                platformDrawable = new int[]{R.drawable.job_btn_onlinepc_normal, R.drawable.job_btn_webgame_normal, R.drawable.job_btn_mobilegame_normal, R.drawable.job_btn_console_normal, R.drawable.job_btn_multi_normal};
            } else {
                platformDrawable = new int[]{R.drawable.project_btn_freelancer_normal, R.drawable.project_btn_outsourcing_normal, R.drawable.project_btn_outsourcingin_normal, R.drawable.project_btn_gamebuy_normal, R.drawable.project_btn_investment_normal};
            }
            // Each entry gets type 144 (code 201) or 143 (code 202), plus the image at its own
            // index in the chosen five-element array.
            for (int i = 0; i < domain.getCodePartList().size(); i++) {
                codePartItem = domain.getCodePartList().get(i);
                codePartItem.setParentCode(code);
                if (code == 201) {
                    codePartItem.setType(144);
                    codePartItem.setResImage(platformDrawable[i]);
                    codePartItem.setItemIdx(i);
                } else if (code == 202) {
                    codePartItem.setType(143);
                    codePartItem.setResImage(platformDrawable[i]);
                    codePartItem.setItemIdx(i);
                }
                items.add(codePartItem);
            }

            // 전체 버튼
            CodePartItem cpiJobAll = new CodePartItem();
            cpiJobAll.setParentCode(code);
            cpiJobAll.setCode("0");
            if (code == 201) {
                cpiJobAll.setType(144);
            } else if (code == 202) {
                cpiJobAll.setType(143);
            }
            cpiJobAll.setName(mContext.getString(R.string.all));
            cpiJobAll.setResImage(R.drawable.job_btn_joball_normal);
            // The button is placed one past the last entry, so it continues the same three-per-row
            // column order.
            cpiJobAll.setItemIdx(domain.getCodePartList().size());

            items.add(cpiJobAll);

            // 마지막 셀 처리
            for (int i = domain.getCodePartList().size() + 1 - 1; i > 0; i--) {
                if (i % 3 == 0) {
                    items.get(i).setIsLast(true);
                    break;
                } else {
                    items.get(i).setIsLast(true);
                }
            }
        }

        // These two trailing rows are appended for every code, including codes that match no
        // branch.
        items.add(new CommonItem(130));
        items.add(new CommonItem(162));

        notifyDataSetChanged();
    }

    /**
     * For each number in result, clears the scrap flag on every GoodsItem whose GINo matches; rows
     * of other classes are skipped. A single refresh runs afterwards, even if an exception was
     * caught and logged.
     */
    public void removesScrap(int[] result) {
        try {
            if (items != null) {
                for (int nno : result) {
                    for (CommonItem item : items) {
                        if(item instanceof GoodsItem) {
                            if (nno == ((GoodsItem) item).getGINo()) {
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
     * Sets the scrap state on each GoodsItem with the given GINo and refreshes once per match;
     * when nothing matches, no refresh happens.
     */
    public void changedScrapStatus(boolean scrap, int giNo) {
        if (items != null) {
            for (CommonItem item : items) {
                if(item instanceof GoodsItem) {
                    GoodsItem goodsNoo = (GoodsItem) item;
                    if (goodsNoo.getGINo() == giNo) {
                        ((GoodsItem) item).setIsScrap(scrap);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType here is the item's own type from getItemViewType, so Holders must map each
        // type used in items to the holder class that onBindViewHolder casts to.
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's type, so each case casts both the holder and the item to the
        // classes that type implies.
        switch (holder.getItemViewType()) {
            // 국내 지역 헤더
            case 115: {
                Holders.RowTitleHolder rowTitleHolder = (Holders.RowTitleHolder) holder;

                rowTitleHolder.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowTitleHolder.mTitle1.setText(R.string.main_dome_title);
                rowTitleHolder.mTitle2.setText(R.string.main_guni_info);
                // Unlike the 116 header, this one also hides the top margin view.
                rowTitleHolder.mTopMargin.setVisibility(View.GONE);
                rowTitleHolder.mBottomLine.setVisibility(View.GONE);
                break;
            }
            // 국내 지역
            case 158:
            case 128: {
                CodePartItem item = (CodePartItem) items.get(position);
                Holders.CateGroyDetailAreaHolder holderArea = (Holders.CateGroyDetailAreaHolder) holder;
                holderArea.setItem(item);

                // Only expandable 158 cells show an arrow, and its image follows isExpanded.
                if (holder.getItemViewType() == 158) {
                    holderArea.mIvArrow.setVisibility(View.VISIBLE);
                    if (!item.isExpanded()) {
                        holderArea.mIvArrow.setImageResource(R.drawable.region_arrow_default);
                    } else {
                        holderArea.mIvArrow.setImageResource(R.drawable.region_arrow_on);
                    }
                } else {
                    holderArea.mIvArrow.setVisibility(View.GONE);
                }

                holderArea.mTxtTitle.setText(item.getName());
                // 테그 설정
                holder.itemView.setTag(items.get(position));
                // Subtitle, padding and text size are reset to the collapsed defaults first,
                // because a holder can be rebound to a different item.
                holderArea.mTxtSubTitle.setText("");
                holderArea.mTxtTitle.setPadding(SystemUtil.getConvertPixel(20, mContext), 0, SystemUtil.getConvertPixel(5, mContext), 0);
                holderArea.mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                // Expanded rows, including inserted child cells, get a grey background. Only plain
                // 128 children also show their sub area, with a deeper indent (25 instead of 20)
                // and 14 sp text instead of 15.
                if (item.isExpanded()) {
                    if (holder.getItemViewType() == 128) {
                        holderArea.mTxtSubTitle.setText(item.getSubArea());
                        holderArea.mTxtTitle.setPadding(SystemUtil.getConvertPixel(25, mContext), 0, SystemUtil.getConvertPixel(5, mContext), 0);
                        holderArea.mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }

                    holderArea.mTxtTitle.setBackgroundColor(Color.parseColor("#f2f2f2"));
                    holderArea.mTxtSubTitle.setBackgroundColor(Color.parseColor("#f2f2f2"));
                } else {
                    holderArea.mTxtTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                    holderArea.mTxtSubTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // A left cell gets only the one-dp top padding, while a right cell also gets one
                // dp on its left, which leaves a gap between the two cells of a pair.
                int convertOnePx = mContext.getResources().getDimensionPixelSize(R.dimen.one_dp);
                if (!item.isRight()) {
                    holder.itemView.setPadding(0, convertOnePx, 0, 0);
                } else {
                    holder.itemView.setPadding(convertOnePx, convertOnePx, 0, 0);
                }
                break;
            }

            // 해외 지역 헤더
            case 116: {
                Holders.RowTitleHolder rowTitleHolder = (Holders.RowTitleHolder) holder;
                rowTitleHolder.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowTitleHolder.mTitle1.setText(R.string.main_over_title);
                rowTitleHolder.mTitle2.setText(R.string.main_guni_info);
                rowTitleHolder.mBottomLine.setVisibility(View.GONE);
                break;
            }
            // 해외 지역
            case 127: {
                CodePartItem item = (CodePartItem) items.get(position);
                Holders.CateGroyDetailJobHolder holderJob = (Holders.CateGroyDetailJobHolder) holder;
                holderJob.setItem(item);

                holderJob.mTxtSubTitle.setVisibility(View.VISIBLE);
                holderJob.mTxtSubTitle.setText(item.getSubName(mContext));
                holderJob.mTxtTitle.setText(item.getName());
                break;
            }

            // 그린지(프리/아웃), 프로젝트(게임구함/재능사기) 플랫폼 설정
            case 144:
            case 143: {

                CodePartItem item = (CodePartItem) items.get(position);
                Holders.CateGroyDetailPlatformHolder holderPlatform = (Holders.CateGroyDetailPlatformHolder) holder;
                holderPlatform.setItem(item);

                holderPlatform.mTxtTitle.setText(item.getName());
                holderPlatform.mImgButton.setImageResource(item.getResImage());

                // The column comes from itemIdx, not from the adapter position. For example,
                // itemIdx 4 gives 4 % 3 = 1, a middle cell with no side margins, and itemIdx 3
                // gives column 0 with a left margin.
                int position3 = item.getItemIdx();
                int spaceMargin2 = 0;
                int resId2 = mContext.getResources().getDimensionPixelSize(R.dimen.dp30);
                spaceMargin2 = resId2;
                int spaceMarginBottom2 = 0;
                // Only cells that bindData flagged as part of the final row get a bottom margin.
                if (item.isLast()) {
                    spaceMarginBottom2 = spaceMargin2;
                }

                LinearLayout mContainer2 = holderPlatform.mContainer;
                // 마진 처리
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) mContainer2.getLayoutParams();
                params.bottomMargin = spaceMarginBottom2;
                params.topMargin = spaceMargin2;
                if ((position3 % 3) == 0) {
                    params.leftMargin = spaceMargin2;
                    params.rightMargin = 0;
                } else if ((position3 % 3) == 2) {
                    params.rightMargin = spaceMargin2;
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                }
                mContainer2.setLayoutParams(params);
                break;
            }

            // 해외 플랫폼
            case 129: {
                CodePartItem item = (CodePartItem) items.get(position);
                Holders.CateGroyDetailPlatformHolder holderPlatform = (Holders.CateGroyDetailPlatformHolder) holder;
                holderPlatform.setItem(item);

                holderPlatform.mTxtTitle.setText(item.getName());
                holderPlatform.mImgButton.setImageResource(item.getResImage());

                // Same margin rules as the 143/144 case, driven by the itemIdx and isLast values
                // set in bindData for code 120.
                int position2 = item.getItemIdx();
                int spaceMargin = 0;
                int resId = mContext.getResources().getDimensionPixelSize(R.dimen.dp30);
                spaceMargin = resId;
                int spaceMarginBottom = 0;
                if (item.isLast()) {
                    spaceMarginBottom = spaceMargin;
                }

                LinearLayout mContainer = holderPlatform.mContainer;
                // 마진 처리
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) mContainer.getLayoutParams();
                params.bottomMargin = spaceMarginBottom;
                params.topMargin = spaceMargin;
                if ((position2 % 3) == 0) {
                    params.leftMargin = spaceMargin;
                    params.rightMargin = 0;
                } else if ((position2 % 3) == 2) {
                    params.rightMargin = spaceMargin;
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                }
                mContainer.setLayoutParams(params);
                break;
            }

            // 배너
            case 130: {
                Holders.BannerHolder bannerHolder = (Holders.BannerHolder) holder;
                // In this list, both the center view and the top margin of the banner row are
                // hidden.
                bannerHolder.centerView.setVisibility(View.GONE);
                bannerHolder.topMargin.setVisibility(View.GONE);
                break;
            }

            // 플러스 헤더
            case 109: {
                Holders.RowTitleHolder rowTitleHolder = (Holders.RowTitleHolder) holder;
                rowTitleHolder.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowTitleHolder.mTitle1.setText(R.string.main_plus_title);
                rowTitleHolder.mTitle2.setText(R.string.main_guni_info);
                rowTitleHolder.mBottomLine.setVisibility(View.VISIBLE);
                break;
            }

            // 그린지 헤더
            case 107: {
                Holders.RowTitleHolder rowTitleHolder = (Holders.RowTitleHolder) holder;
                rowTitleHolder.mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                rowTitleHolder.mTitle1.setText(R.string.main_grind_title);
                rowTitleHolder.mTitle2.setText(R.string.main_guni_info);
                break;
            }
            // 구인리스트
            case 120: {

                GoodsItem item = (GoodsItem) items.get(position);
                // 테그 설정
                holder.itemView.setTag(item);

                Holders.GoodsDefaultHolder holderNooo = (Holders.GoodsDefaultHolder) holder;
                holderNooo.mTitle.setText(item.getTitle());            // 구인제목
                holderNooo.mCompanyName.setText(item.getCompanyName()); // 회사명
                holderNooo.mChkScrap.setChecked(item.isScrap());   // 스크랩

                // Picasso shows the default logo while loading and also when the load fails.
                Picasso.with(mContext).load(item.getImageUrl())          // 로고 이미지
                        .placeholder(R.drawable.logo_default)
                        .error(R.drawable.logo_default)
                        .into(holderNooo.mImgLogo);

                // isLast hides the divider under the row flagged as last.
                if (item.isLast()) {
                    holderNooo.mBottomLine.setVisibility(View.GONE);
                } else {
                    holderNooo.mBottomLine.setVisibility(View.VISIBLE);
                }


                break;
            }
            // 플러스 구인리스트
            case 118: {
                GoodsItem item = (GoodsItem) items.get(position);

                Picasso.with(mContext).load(item.getImageUrl())
                        .placeholder(R.drawable.logo_default)
                        .error(R.drawable.logo_default)
                        .into(((Holders.GoodsDefaultHolder) holder).mImgLogo);

                ((Holders.GoodsDefaultHolder) holder).mTitle.setText(item.getTitle());            // 구인제목
                ((Holders.GoodsDefaultHolder) holder).mTxtEndDate.setText(item.getGIEndDate());   // 마감날짜
                ((Holders.GoodsDefaultHolder) holder).mChkScrap.setChecked(item.isScrap());       // 스크랩
            }
            // 118 은 아래 패딩 처리까지 이어짐
            case 121: {
                // 테그 설정
                holder.itemView.setTag(items.get(position));

                // The outer edge gets the full side padding, the inner edge gets half of the
                // half-padding dimension, and the bottom gets the half dimension. If the half
                // dimension is 10 px and the full one 20 px, a left cell gets (20, 0, 5, 10) and a
                // right cell (5, 0, 20, 10); an odd half value truncates, so 15 gives 7.
                int spaceMargin2 = 0;

                // The item root must be a FrameLayout for both 118 and 121 rows, since 118 falls
                // into this case.
                FrameLayout containerFrame = (FrameLayout) holder.itemView;
                int resId = 0;
                int resId2 = 0;

                resId = mContext.getResources().getDimensionPixelSize(R.dimen.guin_goods_2row_padding_side_half);
                spaceMargin2 = resId / 2;

                resId2 = mContext.getResources().getDimensionPixelSize(R.dimen.guin_goods_2row_padding_side);
                if (!items.get(position).isRight()) {
                    containerFrame.setPadding(resId2, 0, spaceMargin2, resId);
                } else {
                    containerFrame.setPadding(spaceMargin2, 0, resId2, resId);
                }

                break;
            }
        }
    }

    /**
     * Returns the live list itself; a caller that changes it must notify the adapter.
     */
    public List<CommonItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's stored type is its view type, so the same number drives both holder creation
        // and the bind switch.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 하위 지역 목록을 해당 행 아래에 펼치거나 접는다
    public void expandOrCollapse(View v, CodePartItem item) {
        // position stays 0 if item is not found in items, in which case the children would be
        // inserted at the top.
        int position = 0;
        // Opening a second item first collapses the previous one by recursing with the stored
        // detached view. In that inner call the tags are equal, so it does not recurse again, and
        // the item is expanded, so it takes the collapse branch and clears mExpandedCodePartItem.
        if (mExpandedCodePartItem != null && mTaggedView != null) {
            if (!mTaggedView.getTag().equals(v.getTag())) {
                expandOrCollapse(mTaggedView, mExpandedCodePartItem);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {

                // Children go below the whole pair. A right cell at index i is followed directly
                // by the next pair, and a left cell needs i+2 to skip its right partner, so a left
                // cell at index 4 starts insertion at 6.
                if (item.isRight()) {
                    position = i + 1;
                } else {
                    position = i + 2;
                }
                break;
            }
        }

        ArrayList<CodePartItem> childList = item.getSubChildList();
        int insertPoint = position;
        // An odd child count gets one blank dummy cell appended to the item's own sub list. After
        // that the count is even, so later calls on the same item add nothing.
        if (childList.size() % 2 != 0) {
            CodePartItem lastItem = new CodePartItem();
            lastItem.setName("");
            lastItem.setParentCode(130);
            lastItem.setType(128);
            lastItem.setExpanded(true);
            lastItem.setDummy(true);
            childList.add(lastItem);
        }
        // Expanding inserts the children at consecutive positions starting at insertPoint, and
        // marks each odd index as a right cell.
        if (!item.isExpanded()) {
            int idx = 0;
            for (CommonItem node : childList) {
                CodePartItem codePartItem = (CodePartItem) node;
                codePartItem.setParentCode(130);
                codePartItem.setType(128);
                codePartItem.setExpanded(true);
                if (idx % 2 != 0) {
                    codePartItem.setIsRight(true);
                } else if (idx == childList.size() - 1) {
                    codePartItem.setIsFull(true);
                }
                items.add(insertPoint, codePartItem);
                idx++;
                insertPoint++;
            }
            // A fresh detached view keeps v's current tag, so a later call can compare against it
            // and collapse this item.
            mTaggedView = new View(mContext);
            mTaggedView.setTag(v.getTag());
        } else {
            // Collapsing removes each child from items by equals; the dummy cell is part of
            // childList, so it is removed as well.
            for (CommonItem codePartItem : childList) {
                items.remove(codePartItem);
            }
            mExpandedCodePartItem = null;
        }
        // The flag flips only after the list change, so the branch above acted on the old state.
        item.setExpanded(!item.isExpanded());
        if (item.isExpanded()) {
            mExpandedCodePartItem = item;
        }
        // v is re-tagged with item, the same tag that onBindViewHolder sets for this row.
        v.setTag(item);
        notifyDataSetChanged();
    }
}
