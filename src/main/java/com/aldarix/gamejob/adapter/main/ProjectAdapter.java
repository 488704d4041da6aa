/*
 * Feeds a RecyclerView with a mixed list of rows, each a CommonItem whose type code serves both as
 * the view type and as the key Holders.getHolder uses to build a holder. The constructor seeds two
 * rows, and bindData then rebuilds the whole list from a ProjectMainDomain in a fixed display
 * order and refreshes it. onBindViewHolder casts both row and holder according to that type code,
 * so an item's class must fit its code or the cast throws ClassCastException. changedScrapStatus
 * and removesScrap flip the scrap flag on ProjectItem rows matched by getMIdx and then redraw.
 */
package com.aldarix.gamejob.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.Holders;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.ProjectCountItem;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.models.ProjectMainDomain;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ProjectAdapter";
    /**
     * Used in binding for localized strings, colours and dimensions.
     */
    private Context mContext;
    /**
     * The only data source: getItemCount and getItemViewType read it, so a position here is an
     * adapter position.
     */
    private List<CommonItem> items;

    /**
     * Starts with a fresh list holding two seed rows, which are shown until bindData replaces
     * them.
     */
    public ProjectAdapter(Context context) {
        this.mContext = context;

        if(items != null) {
            items.clear();
        } else {
            items = new ArrayList<CommonItem>();
        }

        // 배너, 구인글쓰기 버튼 추가
        items.add(new CommonItem(100));
        items.add(new CommonItem(101));
    }

    /**
     * Scans every row and updates each ProjectItem whose getMIdx equals projectIdx, requesting a
     * full refresh per match; if nothing matches, nothing is redrawn.
     */
    public void changedScrapStatus(boolean isScrap, int projectIdx) {
        if(items != null) {
            for (CommonItem comm : items) {
                if (comm instanceof ProjectItem) {
                    ProjectItem item = (ProjectItem)comm;
                    if (item.getMIdx() == projectIdx) {
                        item.setIsScrap(isScrap);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Clears the scrap flag on every ProjectItem whose id appears in ids, making one full pass
     * over the list per id. An exception is only logged, and the list is redrawn in every case.
     */
    public void removesScrap(int []ids) {
        try {
            if (items != null) {
                for (int scrap_id: ids) {
                    for (CommonItem comm : items) {
                        if (comm instanceof ProjectItem) {
                            ProjectItem item = (ProjectItem)comm;
                            if (item.getMIdx() == scrap_id) {
                                ((ProjectItem) comm).setIsScrap(false);
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            JKLog.d(e.getMessage());
        }
        notifyDataSetChanged();
    }

    /**
     * Drops all current rows, the constructor's seeds included, and rebuilds them in display
     * order. Project and category objects from data are added as they are, so the type, isFirst
     * and parent code set below change data's own objects.
     */
    public void bindData(ProjectMainDomain data) {
        items.clear();
        items.add(new CommonItem(100)); // 배너
        items.add(new CommonItem(104)); // SPACE

        // 개발자 구인 진행중 프로젝트
        items.add(new ProjectCountItem(140, data.getOnGoingCnt()));
        items.add(new CommonItem(139)); // 타이틀

        // A null or empty project list simply leaves no project rows between the count row and the
        // next title.
        if(data.getProjectList() != null && data.getProjectList().size() != 0) {

            for (int i = 0; i < data.getProjectList().size(); i++) {
                ProjectItem item = data.getProjectList().get(i);
                item.setType(141);
                items.add(item);
            }
        }

        items.add(new CommonItem(142)); // 타이틀

        // 프로젝트 구인하기 플랫폼 카테고리
        items.add(new CodePartItem(124, mContext.getString(R.string.main_class_plat), Integer.toString(201)));  // 플랫폼 구인하기


        // Each platform entry becomes a 126 row with parent code 201, the same code string given
        // to its header row. Only index 0 is marked first; the other entries keep whatever isFirst
        // value they already carry.
        for(int i = 0; i < data.getCodeDiviceList().size(); i++) {
            CodePartItem item = data.getCodeDiviceList().get(i);
            if( i == 0 ) {
                item.setIsFirst(true);
            }
            item.setType(126);
            item.setParentCode(201);
            items.add(item);
        }

        // 프로젝트 구인하기 분야별 카테고리
        items.add(new CodePartItem(124, mContext.getString(R.string.main_class_request), Integer.toString(202)));

        // Same scheme as the platform group, under parent code 202.
        for(int i = 0; i < data.getCodeReqTypeList().size(); i++) {
            CodePartItem item = data.getCodeReqTypeList().get(i);
            if( i == 0 ) {
                item.setIsFirst(true);
            }
            item.setType(126);
            item.setParentCode(202);
            items.add(item);
        }

        items.add(new CommonItem(130));
        items.add(new CommonItem(162));

        // One full refresh after the whole rebuild, since every position may have changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holders.getHolder(parent, viewType, this, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Read before the switch so that the full-span step at the end applies to every view type,
        // including types the switch ignores.
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();

        switch (viewHolder.getItemViewType()) {
            case 124 : {
                CodePartItem item = (CodePartItem) items.get(position);
                Holders.CategoryHolder categoryHolder = (Holders.CategoryHolder) viewHolder;
                categoryHolder.mItmeRow.setTag(item);
                // Header text is the group name followed by a localized suffix.
                categoryHolder.mTvName.setText(item.getName() + " " + mContext.getString(R.string.main_class_project_home));
            }
            break;
            case 126 : {
                View view = viewHolder.itemView;

                CodePartItem item = (CodePartItem) items.get(position);
                Holders.CategoryHolder categoryHolder = (Holders.CategoryHolder) viewHolder;
                categoryHolder.mItmeRow.setTag(item);
                categoryHolder.mTvName.setText(item.getName());

                // The first entry of a group gets line1 as background and the rest get line2; this
                // is reset on every bind because holders are recycled across positions.
                if (item.isFirst()) {
                    categoryHolder.itemView.setBackgroundResource(R.color.line1);
                } else {
                    categoryHolder.itemView.setBackgroundResource(R.color.line2);
                }
                view.setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.one_dp), 0, 0);
            }
            break;
            case 130:
                // Hides the centre view and top margin on this row.
                Holders.BannerHolder bannerHolder = (Holders.BannerHolder)viewHolder;
                bannerHolder.centerView.setVisibility(View.GONE);
                bannerHolder.topMargin.setVisibility(View.GONE);
                break;
            case 139:
                // Rows 139 and 142 share RowTitleHolder, so a recycled holder may carry the other
                // type's visibility; each case restates mTitle2 and mTopMargin.
                Holders.RowTitleHolder row139TitleHolder = (Holders.RowTitleHolder)viewHolder;
                row139TitleHolder.mTitle1.setTextColor(mContext.getResources().getColor(android.R.color.black));
                row139TitleHolder.mTitle2.setVisibility(View.GONE);
                row139TitleHolder.mTitle1.setText(R.string.project_title_01);
                row139TitleHolder.mTopMargin.setVisibility(View.GONE);
                row139TitleHolder.mBottomLine.setVisibility(View.VISIBLE);
                break;
            case 140:
                ProjectCountItem projectCountItem = (ProjectCountItem)items.get(position);
                Holders.RowProjectCountTitleHolder rowProjectCountTitleHolder = (Holders.RowProjectCountTitleHolder)viewHolder;
                rowProjectCountTitleHolder.mTxtCount.setText(projectCountItem.getCountString());
                break;

            case 141:

                // The row's ProjectItem is kept as the view's tag.
                ProjectItem projectItem = (ProjectItem)items.get(position);
                viewHolder.itemView.setTag(projectItem);

                Holders.ProjectDefaultHolder defaultHolder = (Holders.ProjectDefaultHolder)viewHolder;
                defaultHolder.mChkScrap.setChecked(projectItem.isScrap());
                defaultHolder.mTitle.setText(projectItem.getProjectTitle());
                // The request type is shown in square brackets, e.g. "[X]".
                defaultHolder.mType.setText("[" + projectItem.getReqType() + "]");
                defaultHolder.mTxtEndDate.setText(projectItem.getEndDate());
                defaultHolder.mTxtField.setText(projectItem.getWorkType());
                break;
            case 142:
                Holders.RowTitleHolder row142TitleHolder = (Holders.RowTitleHolder)viewHolder;
                row142TitleHolder.mTitle1.setTextColor(mContext.getResources().getColor(android.R.color.black));
                row142TitleHolder.mTitle2.setVisibility(View.GONE);
                row142TitleHolder.mTitle1.setText(R.string.project_title_02);
                row142TitleHolder.mTopMargin.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        // Under a StaggeredGridLayoutManager every row is made to span all columns; with other
        // layout managers this step is skipped.
        if((lp instanceof StaggeredGridLayoutManager.LayoutParams)){
            StaggeredGridLayoutManager.LayoutParams p =(StaggeredGridLayoutManager.LayoutParams)lp;
            p.setFullSpan(true);
            viewHolder.itemView.setLayoutParams(p);
        }

    }

    /**
     * The stored type code is returned as is, so onCreateViewHolder receives it and Holders
     * chooses the holder class from it.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
