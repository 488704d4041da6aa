/*
 * Builds the rows of a RecyclerView home screen from a MainHomeDomain and binds each row to its
 * view holder. bindData flattens the domain's special-plus, special and premium lists into one
 * list of CommonItem rows. It stamps each row with an integer view type plus first, last and
 * right-column flags, and surrounds them with fixed header and trailer rows. getItemViewType reads
 * that type back, onCreateViewHolder hands it to Holders.getHolder, and onBindViewHolder switches
 * on it to fill text, images, scrap checkboxes and padding, and to decide whether the row spans
 * the full width of a StaggeredGridLayoutManager. removesScrap and changedScrapStatus update scrap
 * flags in place on those rows and on goods nested inside special rows, requesting redraws through
 * notifyDataSetChanged.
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
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.MainHomeDomain;
import com.aldarix.gamejob.models.SpecialItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The row list is the state all methods share: bindData replaces it, the scrap methods edit its
 * entries in place, and the RecyclerView callbacks read it by position, so a row's index equals
 * its adapter position.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MainAdapter";
    /**
     * Context used to read resources such as dimensions, colours and strings, and passed to
     * Picasso during binding.
     */
    private Context mContext;
    /**
     * Ordered rows shown by the list; each entry's getType value selects both the holder that is
     * created and the branch used to bind it.
     */
    private List<CommonItem> items;
    private static final int ITEM_COUNT = 10;

    /**
     * Until bindData runs, the list holds just two rows of types 100 and 101, both handled by the
     * empty default branch and shown full width.
     */
    public MainAdapter(Context context) {
        mContext = context;

        // items has no initializer, so on construction it is null and a new ArrayList is made
        // here.
        if(items != null)
            items.clear();
        else
            items = new ArrayList<CommonItem>();

        items.add(new CommonItem(100));
        items.add(new CommonItem(101));
    }

    /**
     * Rebuilds the whole row list from item in a fixed order: 100, optional 155 header,
     * special-plus rows (117), optional 163 header, special rows (154), 164, optional premium
     * block (108 header, 119 cells, maybe a 156 filler), then 130 and 162. item must not be null.
     * Example: 2 special-plus, 3 special and 3 premium entries give 16 rows:
     * 100,155,117,117,163,154,154,154,164,108,119,119,119,156,130,162.
     */
    public void bindData(MainHomeDomain item){
        // Clearing first means earlier rows, including the constructor's two, never remain
        // alongside the new data.
        items.clear();
        items.add(new CommonItem(100));


        // Shared header added when at least one of the two special lists has entries; a null list
        // and an empty list are treated the same.
        if((item.getSpecialPlusList() != null && item.getSpecialPlusList().size() != 0) ||
           (item.getSpecialList() != null && item.getSpecialList().size() != 0)){
            items.add(new CommonItem(155));
        }


        //Special Plus
        if(item.getSpecialPlusList() != null){
            for(int i =0; i<item.getSpecialPlusList().size(); i++){
                SpecialItem goodsItem = item.getSpecialPlusList().get(i);
                // The type is written onto the row object itself so getItemViewType can read it
                // back by position.
                goodsItem.setType(117);
                // Only the final special-plus row is flagged last; when bound, its bottom margin
                // is shown and it is hidden on every other special-plus row.
                if(i == item.getSpecialPlusList().size()-1){
                    goodsItem.setIsLast(true);
                }
                items.add(goodsItem);
            }
        }

        // This second header appears only for a non-empty special list, whatever the special-plus
        // list holds.
        if(item.getSpecialList() != null && item.getSpecialList().size() != 0)
            items.add(new CommonItem(163));

        //Special
        if(item.getSpecialList() != null){
            for(int i =0; i<item.getSpecialList().size(); i++){
                SpecialItem goodsItem = item.getSpecialList().get(i);
                // Flags follow the index: i=0 gets isFirst (extra top padding when bound), odd i
                // gets isRight, the final i gets isLast. For 3 entries: index 0 first, 1 right, 2
                // last.
                goodsItem.setType(154);
                if(i == 0){
                    goodsItem.setIsFirst(true);
                }
                if(i%2 != 0){
                    goodsItem.setIsRight(true);
                }
                if(i == item.getSpecialList().size()-1){
                    goodsItem.setIsLast(true);
                }
                items.add(goodsItem);
            }
        }

        // Appended whatever the domain holds, separating the special section from the premium
        // block.
        items.add(new CommonItem(164));

        //Premium Goods
        if(item.getPremiumList() != null && item.getPremiumList().size() != 0) {
            // The premium header and cells are added only for a non-empty premium list, so a null
            // or empty list adds no premium rows.
            items.add(new CommonItem(108));
            for(int i =0; i<item.getPremiumList().size(); i++){
                GoodsItem goodsItem = item.getPremiumList().get(i);
                goodsItem.setType(119);
                // Even indices are left cells and odd ones right cells, matching the padding
                // chosen in the 119/156 bind branch.
                if(i%2 != 0){
                    goodsItem.setIsRight(true);
                }
                items.add(goodsItem);
            }

            // odd count: fill the right column with an empty cell
            if(item.getPremiumList().size() % 2 != 0){
                GoodsItem goodsItem = new GoodsItem(156, true);
                goodsItem.setIsRight(true);
                items.add(goodsItem);
            }
        }

        // These two rows always close the list; 130 is bound by the banner branch.
        items.add(new CommonItem(130));
        items.add(new CommonItem(162));

        // A full refresh is used because the row count and order can change completely on every
        // rebuild.
        notifyDataSetChanged();
    }



    /**
     * 스크랩 상태 해제
     * @param giNoArray 스크랩 해제할 항목의 GINo 배열
     */
    public void removesScrap(int[] giNoArray){
        // For each number in giNoArray, clears the scrap flag on every top-level goods row with
        // that GINo and on every matching goods entry nested in a special row's guin list. A null
        // array throws inside the try and is only logged; the redraw still follows.
        try{
            if(items != null){
                for(int giNo : giNoArray){
                    for(CommonItem item : items){
                        // After a top-level goods row matches, continue moves straight to the next
                        // row, skipping the nested check used for special rows.
                        if(item instanceof GoodsItem){
                            if(((GoodsItem)item).getGINo() == giNo){
                                ((GoodsItem)item).setIsScrap(false);;
                                continue;
                            }
                        }
                        if(item instanceof SpecialItem){
                            if(((SpecialItem)item).getGuinList() != null){
                                for(GoodsItem goodsItem : (((SpecialItem)item).getGuinList())){
                                    if(goodsItem.getGINo() == giNo){
                                        goodsItem.setIsScrap(false);;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            JKLog.d(e.getMessage());
        }
        // Runs once after all numbers are processed, whether or not any row matched.
        notifyDataSetChanged();
    }

    /**
     * Sets the scrap flag to scrapState on every row or nested guin entry whose GINo equals giNo,
     * so the same posting shown in two sections stays in step. There is no try block here, and a
     * refresh is requested only when something matches, once per match.
     */
    public void changedScrapStatus(boolean scrapState, int giNo){
        if(items != null){
            for(CommonItem item : items){
                if(item instanceof GoodsItem){
                    if(((GoodsItem)item).getGINo() == giNo){
                        ((GoodsItem)item).setIsScrap(scrapState);
                        notifyDataSetChanged();
                        continue;
                    }
                }
                if(item instanceof SpecialItem){
                    if(((SpecialItem)item).getGuinList() != null){
                        for(GoodsItem goodsItem : (((SpecialItem)item).getGuinList())){
                            if(goodsItem.getGINo() == giNo){
                                goodsItem.setIsScrap(scrapState);
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The viewType i comes from getItemViewType, so it is one of the type numbers stored on the
     * rows; Holders.getHolder also receives this adapter and a null last argument.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return Holders.getHolder(viewGroup, i, this, null);
    }

    /**
     * Each branch casts the holder and items.get(position) to the classes its view type implies,
     * so type and model must agree. Any exception, such as a failed cast, is logged and ends
     * binding for that row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        try {
            //////////////////////////////////////
            ViewGroup.LayoutParams layoutParams =  viewHolder.itemView.getLayoutParams();

            // Default for every type except 119 and 156, which clear it so they take a single
            // column in the staggered grid.
            boolean isFullSpan = true;
            // Half and full side padding for two-column cells: the outer edge gets the full value
            // and the inner edge the half, so two neighbouring cells leave a gap of two halves
            // between their contents.
            int margin_half = mContext.getResources().getDimensionPixelSize(R.dimen.guin_goods_2row_padding_side_half);
            int margin_side = mContext.getResources().getDimensionPixelSize(R.dimen.guin_goods_2row_padding_side);
            //////////////////////////////////////

            switch (viewHolder.getItemViewType()) {
                // banner
                case 130:
                    ((Holders.BannerHolder) viewHolder).centerView.setVisibility(View.GONE);
                    ((Holders.BannerHolder) viewHolder).topMargin.setVisibility(View.GONE);
                    break;
                // premium title
                case 108 :
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setText(R.string.main_premium_title);
                    ((Holders.RowTitleHolder) viewHolder).mTitle2.setText(R.string.main_guni_info);
                    ((Holders.RowTitleHolder) viewHolder).mTopMargin.setVisibility(View.GONE);
                    ((Holders.RowTitleHolder) viewHolder).mBottomLine.setVisibility(View.VISIBLE);
                    break;
                // hot title
                case 110:
                    ((Holders.RowTitleHolder) viewHolder).itemView.setPadding(0, margin_side, 0, 0);
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setText(R.string.main_hot_title);
                    ((Holders.RowTitleHolder) viewHolder).mTitle2.setText(R.string.main_guni_info);
                    ((Holders.RowTitleHolder) viewHolder).mBottomLine.setVisibility(View.VISIBLE);
                    break;

                // special title
                case 155:
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setText(R.string.main_special_title);
                    ((Holders.RowTitleHolder) viewHolder).mTitle2.setText(R.string.main_guni_info);
                    ((Holders.RowTitleHolder) viewHolder).mTopMargin.setVisibility(View.GONE);
                    ((Holders.RowTitleHolder) viewHolder).mBottomLine.setVisibility(View.GONE);
                    break;

                // special default title
                case 163:
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setTextColor(mContext.getResources().getColor(R.color.goods_grind_title));
                    ((Holders.RowTitleHolder) viewHolder).mTitle1.setText(R.string.main_special_default_title);
                    ((Holders.RowTitleHolder) viewHolder).mTitle2.setText(R.string.main_guni_info);
                    ((Holders.RowTitleHolder) viewHolder).mTopMargin.setVisibility(View.GONE);
                    ((Holders.RowTitleHolder) viewHolder).mBottomLine.setVisibility(View.VISIBLE);
                    break;

                // special plus item
                case 117 :
                    SpecialItem specialItem = (SpecialItem)items.get(position);
                    // The company logo loads asynchronously through Picasso, showing logo_default
                    // while loading and if the load fails.
                    Picasso.with(mContext).load(specialItem.getC_Logo_Image()).placeholder(R.drawable.logo_default).error(R.drawable.logo_default).into(((Holders.SpecialGoodsHolder)viewHolder).imgLogo);
                    viewHolder.itemView.setTag(specialItem);
                    ((Holders.SpecialGoodsHolder)viewHolder).txtCompanyName.setText(specialItem.getC_Name());
                    //Games
                    if(specialItem.getCGame() != null && !specialItem.getCGame().equals("")){
                        ((Holders.SpecialGoodsHolder)viewHolder).layGames.setVisibility(View.VISIBLE);
                        ((Holders.SpecialGoodsHolder)viewHolder).txtGames.setText(specialItem.getCGame());
                    }else{
                        ((Holders.SpecialGoodsHolder)viewHolder).layGames.setVisibility(View.GONE);
                    }

                    if(specialItem.isLast()){
                        ((Holders.SpecialGoodsHolder)viewHolder).bottmoMargin.setVisibility(View.VISIBLE);
                    }else{
                        ((Holders.SpecialGoodsHolder)viewHolder).bottmoMargin.setVisibility(View.GONE);
                    }

                    // Guin entries fill three fixed button slots: one or two entries hide the
                    // unused slots, three or more show the first three and ignore the rest, and a
                    // null or empty list hides all three. Each used slot's button and checkbox are
                    // tagged with its GoodsItem and the checkbox mirrors isScrap.
                    if(specialItem.getGuinList() != null && specialItem.getGuinList().size() != 0){
                        if(specialItem.getGuinList().size() == 1){
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.GONE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin03.setVisibility(View.GONE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setTag(specialItem.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setTag(specialItem.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setChecked(specialItem.getGuinList().get(0).isScrap());

                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle1.setText(specialItem.getGuinList().get(0).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate1.setText(specialItem.getGuinList().get(0).getGIEndDate());
                        }else if(specialItem.getGuinList().size() == 2){
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin03.setVisibility(View.GONE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setTag(specialItem.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setTag(specialItem.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setChecked(specialItem.getGuinList().get(0).isScrap());

                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle1.setText(specialItem.getGuinList().get(0).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate1.setText(specialItem.getGuinList().get(0).getGIEndDate());
                            ///////////////////////////////////////////////////////////////////////////////////////
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setTag(specialItem.getGuinList().get(1));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap02.setTag(specialItem.getGuinList().get(1));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap02.setChecked(specialItem.getGuinList().get(1).isScrap());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle2.setText(specialItem.getGuinList().get(1).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate2.setText(specialItem.getGuinList().get(1).getGIEndDate());
                        }else{
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin03.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setTag(specialItem.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setTag(specialItem.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setChecked(specialItem.getGuinList().get(0).isScrap());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle1.setText(specialItem.getGuinList().get(0).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate1.setText(specialItem.getGuinList().get(0).getGIEndDate());
                            ///////////////////////////////////////////////////////////////////////////////////////
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setTag(specialItem.getGuinList().get(1));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap02.setTag(specialItem.getGuinList().get(1));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap02.setChecked(specialItem.getGuinList().get(1).isScrap());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle2.setText(specialItem.getGuinList().get(1).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate2.setText(specialItem.getGuinList().get(1).getGIEndDate());
                            ///////////////////////////////////////////////////////////////////////////////////////
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin03.setTag(specialItem.getGuinList().get(2));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap03.setTag(specialItem.getGuinList().get(2));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap03.setChecked(specialItem.getGuinList().get(2).isScrap());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle3.setText(specialItem.getGuinList().get(2).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate3.setText(specialItem.getGuinList().get(2).getGIEndDate());
                        }
                    }else{
                        ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.GONE);
                        ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.GONE);
                        ((Holders.SpecialGoodsHolder)viewHolder).btnGuin03.setVisibility(View.GONE);
                    }
                    break;

                // special item
                case 154 :
                    // Same pattern as the special-plus branch but with two slots and no games
                    // block or bottom margin; btnGuin03 is not touched here.
                    SpecialItem specialItem1 = (SpecialItem)items.get(position);
                    Picasso.with(mContext).load(specialItem1.getC_Logo_Image()).placeholder(R.drawable.logo_default).error(R.drawable.logo_default).into(((Holders.SpecialGoodsHolder)viewHolder).imgLogo);
                    viewHolder.itemView.setTag(specialItem1);
                    ((Holders.SpecialGoodsHolder)viewHolder).txtCompanyName.setText(specialItem1.getC_Name());

                    // Only the first special row gets a top padding, 5 passed through
                    // SystemUtil.getConvertPixel; others get 0. All four sides are set on every
                    // bind, so a recycled view does not keep the first row's top padding.
                    if(specialItem1.isFirst()){
                        ((Holders.SpecialGoodsHolder)viewHolder).itemView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.default_side),
                                                                                     SystemUtil.getConvertPixel(5, mContext),
                                                                                     mContext.getResources().getDimensionPixelSize(R.dimen.default_side),
                                                                                     mContext.getResources().getDimensionPixelSize(R.dimen.default_bottom));
                    }else{
                        ((Holders.SpecialGoodsHolder)viewHolder).itemView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.default_side),
                                                                                       0,
                                                                                       mContext.getResources().getDimensionPixelSize(R.dimen.default_side),
                                                                                       mContext.getResources().getDimensionPixelSize(R.dimen.default_bottom));
                    }

                    // One entry shows only slot one, two or more show the first two, and a null or
                    // empty list hides both.
                    if(specialItem1.getGuinList() != null && specialItem1.getGuinList().size() != 0){
                        if(specialItem1.getGuinList().size() == 1){
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.GONE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setTag(specialItem1.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setTag(specialItem1.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setChecked(specialItem1.getGuinList().get(0).isScrap());

                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle1.setText(specialItem1.getGuinList().get(0).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate1.setText(specialItem1.getGuinList().get(0).getGIEndDate());
                        }else{
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.VISIBLE);
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setTag(specialItem1.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setTag(specialItem1.getGuinList().get(0));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap01.setChecked(specialItem1.getGuinList().get(0).isScrap());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle1.setText(specialItem1.getGuinList().get(0).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate1.setText(specialItem1.getGuinList().get(0).getGIEndDate());
                            ///////////////////////////////////////////////////////////////////////////////////////
                            ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setTag(specialItem1.getGuinList().get(1));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap02.setTag(specialItem1.getGuinList().get(1));
                            ((Holders.SpecialGoodsHolder)viewHolder).chkScrap02.setChecked(specialItem1.getGuinList().get(1).isScrap());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtTitle2.setText(specialItem1.getGuinList().get(1).getTitle());
                            ((Holders.SpecialGoodsHolder)viewHolder).txtEndDate2.setText(specialItem1.getGuinList().get(1).getGIEndDate());
                        }
                    }else{
                        ((Holders.SpecialGoodsHolder)viewHolder).btnGuin01.setVisibility(View.GONE);
                        ((Holders.SpecialGoodsHolder)viewHolder).btnGuin02.setVisibility(View.GONE);
                    }
                    break;

                // premium goods item
                case 119:
                    // No break ends this branch: after filling logo, title, end date and scrap
                    // state it falls through to the 156 branch for the shared column and padding
                    // handling.
                    GoodsItem goodsItem = (GoodsItem) items.get(position);
                    Picasso.with(mContext).load(goodsItem.getImageUrl()).placeholder(R.drawable.logo_default).error(R.drawable.logo_default).into(((Holders.GoodsDefaultHolder) viewHolder).mImgLogo);
                    ((Holders.GoodsDefaultHolder) viewHolder).mTitle.setText(goodsItem.getTitle());
                    ((Holders.GoodsDefaultHolder) viewHolder).mTxtEndDate.setText(goodsItem.getGIEndDate());
                    ((Holders.GoodsDefaultHolder) viewHolder).mChkScrap.setChecked(goodsItem.isScrap());
                // empty goods cell
                case 156:
                    // Real premium cells and the filler both reach here, so both are laid out as
                    // single-column cells.
                    isFullSpan = false;

                    // Tags the view with its row model, the filler cell included.
                    viewHolder.itemView.setTag(items.get(position));
                    /**
                     * 2 row Goods decoration처리
                     */
                    if(!items.get(position).isRight()){
                        ((Holders.GoodsDefaultHolder)viewHolder).mContents.setPadding(margin_side, 0, margin_half, 0);
                    }else{
                        ((Holders.GoodsDefaultHolder)viewHolder).mContents.setPadding(margin_half, 0, margin_side, 0);
                    }
                    break;
                // goods item with company name
                case 121:
                    // Fills a goods row that shows a company name; the bottom divider is hidden
                    // only on the row flagged last. bindData does not assign this type.
                    GoodsItem defaultItem = (GoodsItem) items.get(position);
                    viewHolder.itemView.setTag(defaultItem);
                    ((Holders.GoodsDefaultHolder) viewHolder).mTitle.setText(defaultItem.getTitle());
                    ((Holders.GoodsDefaultHolder) viewHolder).mCompanyName.setText(defaultItem.getCompanyName());
                    ((Holders.GoodsDefaultHolder) viewHolder).mChkScrap.setChecked(defaultItem.isScrap());
                    Picasso.with(mContext).load(defaultItem.getImageUrl()).placeholder(R.drawable.logo_default).error(R.drawable.logo_default).into(((Holders.GoodsDefaultHolder) viewHolder).mImgLogo);
                    if(defaultItem.isLast()){
                        ((Holders.GoodsDefaultHolder) viewHolder).mBottomLine.setVisibility(View.GONE);
                    }else{
                        ((Holders.GoodsDefaultHolder) viewHolder).mBottomLine.setVisibility(View.VISIBLE);
                    }
                    break;
                // Types without a branch, such as 100, 101, 162 and 164, are left as created and
                // keep the full-width default.
                default:
            }

            /////////////////////
            if(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams){
                StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
                layoutParams1.setFullSpan(isFullSpan);
                // Reassigning the params makes the view pick up the changed full-span flag.
                viewHolder.itemView.setLayoutParams(layoutParams1);
            }
            /////////////////////

        }catch (Exception e){
            JKLog.d(e.getMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // position must lie within the list; the returned type drives both onCreateViewHolder and
        // the switch in onBindViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // Counts every row, headers, fillers and fixed rows included, so the bindData example
        // gives 16.
        return items.size();
    }
}
