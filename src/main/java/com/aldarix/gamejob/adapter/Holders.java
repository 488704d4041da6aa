/*
 * Turns an integer view type into an inflated row layout wrapped in a matching
 * RecyclerView.ViewHolder, so that many list adapters can share one factory. getHolder inflates
 * the layout without attaching it to the parent and returns the holder, or null for a type it does
 * not list. Every holder except DummyHolder extends CommonHolder, which keeps the Context used for
 * navigation, login checks, dialogs and network calls. Most holders read their bound model from
 * itemView's tag, and some from a clicked child's tag, so the binding code must set those tags
 * before any tap can be handled. Several holders cast the adapter they were given to one specific
 * adapter class, so each view type must come from the adapter that matches it.
 */
package com.aldarix.gamejob.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.community.GalleryDetailAdapter;
import com.aldarix.gamejob.adapter.community.TalkDetailAdapter;
import com.aldarix.gamejob.adapter.main.CategoryMainAdapter;
import com.aldarix.gamejob.adapter.main.GuinInfoAdapter;
import com.aldarix.gamejob.adapter.search.HistoryKeywordAdapter;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.CommentItem;
import com.aldarix.gamejob.models.CommonItem;
import com.aldarix.gamejob.models.CompanyItem;
import com.aldarix.gamejob.models.GalleryItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.GuinInfoDomain;
import com.aldarix.gamejob.models.HistoryItem;
import com.aldarix.gamejob.models.MenuItem;
import com.aldarix.gamejob.models.NewsItem;
import com.aldarix.gamejob.models.NoticeItem;
import com.aldarix.gamejob.models.OnPassItem;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.models.ScoutItem;
import com.aldarix.gamejob.models.SpecialItem;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.ui.main.MainFragment;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.aldarix.gamejob.views.TopButtonsView;
import com.aldarix.gamejob.web.GamejobWebView;

/**
 * Holds no state of its own: getHolder and every holder class are static, and each holder keeps
 * only what its constructor receives, such as the Context and, for some, the adapter and the view
 * type.
 */
public class Holders {
    private static final String TAG = Holders.class.getSimpleName();

    /**
     * Inflates the row layout for the given view type and wraps it in the matching holder.
     */
    public static RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType, RecyclerView.Adapter adapter,
            TalkDetailAdapter.OnTalkDetailListener listener) {
        // The parent's Context is used for inflation and is handed to the holders. The adapter
        // argument goes only to the holders that call back into an adapter, and the listener
        // reaches only CommentHolder (type 146).
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Several view types share one holder class and differ only in layout or in the viewType
        // passed on. A type missing from this switch falls to the default branch and yields null,
        // so a new row type needs a case here as well as a layout.
        switch (viewType) {
            case 100:
                // Types 100 and 102 both produce a bare DummyHolder and differ only in the layout
                // inflated; 101 uses the same row_dummy layout but with a holder that stretches
                // the row to the screen height.
                return new DummyHolder(inflater.inflate(R.layout.row_dummy, parent, false));
            case 101:
                return new DummyMainHolder(inflater.inflate(R.layout.row_dummy, parent, false), context);
            case 102:
                return new DummyHolder(inflater.inflate(R.layout.row_bottom_loading_dummy, parent, false));
            case 103:
            case 104:
            case 105:
                // 103, 104 and 105 share one layout; MainTopButtonsHolder receives the viewType so
                // it can choose which button set TopButtonsView shows.
                return new MainTopButtonsHolder(inflater.inflate(R.layout.row_top_buttons, parent, false),
                        context, viewType);
            case 106:
            case 150:
            case 151:
                // 106, 150 and 151 share the setting row. The holder keeps the viewType because,
                // on a tap, it decides which model class the row's tag is cast to and which screen
                // opens.
                return new SettingItemsCommonHolder(inflater.inflate(R.layout.row_setting_item, parent, false),
                        context, adapter, viewType);
            case 107:
            case 108:
            case 109:
            case 110:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 123:
            case 139:
            case 142:
            case 155:
            case 163:
            case 165:
            case 166:
            case 167:
                // Seventeen title types map to the same RowTitleHolder. The holder does not keep
                // the viewType, so whatever differs between these rows is left to the binding
                // code.
                return new RowTitleHolder(inflater.inflate(R.layout.row_title, parent, false), context);
            case 117:
                // 117 and 154 both use SpecialGoodsHolder, with row_special_plus and row_special
                // respectively; the holder copes with a third posting slot being absent from a
                // layout.
                return new SpecialGoodsHolder(inflater.inflate(R.layout.row_special_plus, parent, false), context);
            case 118:
                // Each GoodsDefaultHolder type (118, 119, 120, 121, 122 and 156) has its own
                // layout, and the holder uses the viewType to decide which child views exist. A
                // new goods layout therefore needs a matching type check in that constructor.
                return new GoodsDefaultHolder(inflater.inflate(R.layout.row_grind, parent, false), context, viewType);
            case 119:
                return new GoodsDefaultHolder(inflater.inflate(R.layout.row_prim, parent, false), context, viewType);
            case 120:
                return new GoodsDefaultHolder(inflater.inflate(R.layout.row_grind_null, parent, false),
                        context, viewType);
            case 121:
                return new GoodsDefaultHolder(inflater.inflate(R.layout.row_hot_plus_top, parent, false),
                        context, viewType);
            case 122:
                return new GoodsDefaultHolder(inflater.inflate(R.layout.row_default_goods, parent, false),
                        context, viewType);
            case 124:
                // Levels 0, 1 and 2 of the category tree differ only in layout. CategoryHolder
                // picks its action from the clicked item's own type rather than from this
                // viewType, and 157 reuses the level-2 layout for rows that GuinInfoAdapter
                // expands or collapses.
                return new CategoryHolder(inflater.inflate(R.layout.row_category_level0, parent, false),
                        context, adapter);
            case 125:
                return new CategoryHolder(inflater.inflate(R.layout.row_category_level1, parent, false),
                        context, adapter);
            case 126:
            case 157:
                return new CategoryHolder(inflater.inflate(R.layout.row_category_level2, parent, false),
                        context, adapter);
            case 127:
                // The job holder receives the viewType, which steers its tap to goGuinSubList. The
                // area holder below (128 and 158) receives the adapter instead, so that it can ask
                // CategoryMainAdapter to expand a row.
                return new CateGroyDetailJobHolder(inflater.inflate(R.layout.row_category_detail_job, parent, false),
                        context, viewType);
            case 128:
            case 158:
                return new CateGroyDetailAreaHolder(
                        inflater.inflate(R.layout.row_category_detail_area, parent, false), context, adapter);
            case 129:
            case 143:
            case 144:
                // 129, 143 and 144 share one layout. The holder's tap calls goGuinSubList for 129
                // and goProjectSubList for 143 and 144.
                return new CateGroyDetailPlatformHolder(
                        inflater.inflate(R.layout.row_category_detail, parent, false), context, viewType);
            case 130:
                return new BannerHolder(inflater.inflate(R.layout.row_banner, parent, false), context);
            case 131:
                // Four menu layouts share MenuHolder. Its constructor casts the adapter to
                // MenuAdapter, so only a MenuAdapter may request these types.
                return new MenuHolder(inflater.inflate(R.layout.row_menu_level0, parent, false), context, adapter);
            case 132:
                return new MenuHolder(inflater.inflate(R.layout.row_menu_level1, parent, false), context, adapter);
            case 133:
                return new MenuHolder(inflater.inflate(R.layout.row_menu_level2, parent, false), context, adapter);
            case 134:
                return new MenuHolder(inflater.inflate(R.layout.row_menu_level_etc, parent, false), context, adapter);
            case 135:
                // 135 here and 168 and 169 further down all use TalkHolder with different layouts,
                // so all three rows have the same tap behaviour.
                return new TalkHolder(inflater.inflate(R.layout.row_talk, parent, false), context);
            case 136:
                return new NewsHolder(inflater.inflate(R.layout.row_news, parent, false), context);
            case 137:
                return new GalleryHolder(inflater.inflate(R.layout.row_gallery, parent, false), context);
            case 138:
                return new ListMoreHolder(inflater.inflate(R.layout.row_list_more, parent, false), context);
            case 140:
                return new RowProjectCountTitleHolder(inflater.inflate(R.layout.row_project_title, parent, false),
                        context);
            case 141:
                return new ProjectDefaultHolder(inflater.inflate(R.layout.row_project_default, parent, false),
                        context);
            case 145:
                return new TalkDetailContentsHolder(inflater.inflate(R.layout.row_talk_detail, parent, false),
                        context);
            case 146:
                // Only this case forwards the listener; CommentHolder calls it to refresh after a
                // reply has been posted or has failed.
                return new CommentHolder(inflater.inflate(R.layout.item_comment, parent, false), context, adapter,
                        listener);
            case 147:
                // HistoryHolder casts this adapter to HistoryKeywordAdapter on every tap, so 147
                // rows must come from that adapter.
                return new HistoryHolder(inflater.inflate(R.layout.row_history, parent, false), context, adapter);
            case 148:
                return new OnPassHolder(inflater.inflate(R.layout.row_onpass, parent, false), context);
            case 149:
                return new ScoutHolder(inflater.inflate(R.layout.row_scout, parent, false), context);
            case 152:
                // CompanyHolder needs the adapter so it can redraw the list after toggling an
                // item's selection, the same way SettingItemsCommonHolder does.
                return new CompanyHolder(inflater.inflate(R.layout.row_setting_company, parent, false), context,
                        adapter);
            case 153:
                return new NoticeHolder(inflater.inflate(R.layout.row_notice, parent, false), context);
            case 154:
                return new SpecialGoodsHolder(inflater.inflate(R.layout.row_special, parent, false), context);
            case 156:
                // 156 is, together with 120, one of the two GoodsDefaultHolder types that get no
                // scrap checkbox and no tap handling.
                return new GoodsDefaultHolder(inflater.inflate(R.layout.row_prim_null, parent, false),
                        context, viewType);
            case 159:
                return new YouthProtectHolder(inflater.inflate(R.layout.row_youth_protection, parent, false),
                        context, adapter);
            case 160:
                return new GalleryDetailContentsHolder(inflater.inflate(R.layout.row_gallery_detail, parent, false),
                        context);
            case 161:
                // GalleryCommentHolder casts this adapter to GalleryDetailAdapter when a deletion
                // succeeds, so 161 rows belong to that adapter.
                return new GalleryCommentHolder(inflater.inflate(R.layout.row_gallery_comment, parent, false),
                        context, adapter);
            case 162:
                // FooterHolder casts the inflated root itself to RelativeLayout, so the root of
                // row_footer must be one.
                return new FooterHolder(inflater.inflate(R.layout.row_footer, parent, false), context, adapter);
            case 164:
                return new RowMarginHolder(inflater.inflate(R.layout.row_margin, parent, false), context);
            case 168:
                return new TalkHolder(inflater.inflate(R.layout.row_talk_tip, parent, false), context);
            case 169:
                return new TalkHolder(inflater.inflate(R.layout.row_talk_jik, parent, false), context);
            default:
                // An unlisted type yields null; the caller gets no holder and no exception from
                // here.
                return null;
        }
    }

    /**
     * Base for every holder in this class except DummyHolder. Subclasses use mContext for
     * navigation, login checks, dialogs and network calls; through getHolder it is whatever
     * parent.getContext() returned.
     */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        protected Context mContext;

        public CommonHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
        }
    }

    /**
     * Used for types 100 and 102. It keeps no view references and reacts to nothing, so the row
     * shows only what its layout contains.
     */
    public static class DummyHolder extends RecyclerView.ViewHolder {
        public DummyHolder(View itemView) {
            super(itemView);

        }
    }

    public static class DummyMainHolder extends CommonHolder {
        public DummyMainHolder(View itemView, Context context) {
            super(itemView, context);
            // When created through getHolder, inflate(..., parent, false) still builds
            // LayoutParams from the parent, so getLayoutParams is non-null here. The height is
            // overwritten with the screen height and set back so the change takes effect, which
            // makes the row one screen tall.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = SystemUtil.getScreenHeight(mContext);
            itemView.setLayoutParams(lp);
        }
    }

    public static class RowMarginHolder extends CommonHolder {

        /**
         * Exposed so the binding code can work with the spacer; the holder itself never touches
         * it.
         */
        public RelativeLayout mRlMargin;

        public RowMarginHolder(View itemView, Context context) {
            super(itemView, context);
            mRlMargin = (RelativeLayout) itemView.findViewById(R.id.rlMargin);
        }
    }

    public static class RowTitleHolder extends CommonHolder {

        /**
         * The holder only looks these four views up; what they show is left to the binding code of
         * each title type.
         */
        public TextView mTitle1;
        public TextView mTitle2;
        public RelativeLayout mTopMargin;
        public RelativeLayout mBottomLine;

        public RowTitleHolder(View itemView, Context context) {
            super(itemView, context);
            mTitle1 = (TextView) itemView.findViewById(R.id.txtTitle1);
            mTitle2 = (TextView) itemView.findViewById(R.id.txtTitle2);
            mTopMargin = (RelativeLayout) itemView.findViewById(R.id.topMargin);
            mBottomLine = (RelativeLayout) itemView.findViewById(R.id.rowBottomLine);
        }
    }

    public static class RowProjectCountTitleHolder extends CommonHolder {

        public TextView mTxtCount;

        public RowProjectCountTitleHolder(View itemView, Context context) {
            super(itemView, context);
            mTxtCount = (TextView) itemView.findViewById(R.id.txtCount);
        }
    }

    /**
     * Shows one company with up to three postings. The row's SpecialItem sits on itemView's tag,
     * while each posting's GoodsItem is expected on the tag of its btnGuin view and of its scrap
     * checkbox. A slot whose tag is null is treated as empty and ignores taps.
     */
    public static class SpecialGoodsHolder extends CommonHolder implements View.OnClickListener {
        public TextView txtCompanyName;
        public TextView txtTitle1;
        public TextView txtTitle2;
        public TextView txtTitle3;
        public TextView txtEndDate1;
        public TextView txtEndDate2;
        public TextView txtEndDate3;
        public TextView txtGames;
        public ImageView imgLogo;

        public View bottmoMargin;
        public View layGames;

        public View btnGuin01;
        public View btnGuin02;
        public View btnGuin03;
        public CheckBox chkScrap01;
        public CheckBox chkScrap02;
        public CheckBox chkScrap03;

        public SpecialGoodsHolder(View itemView, Context context) {
            super(itemView, context);
            // Tapping the row body opens the company, using the CID and name of the SpecialItem on
            // itemView's tag.
            itemView.findViewById(R.id.item).setOnClickListener(this);

            txtCompanyName = (TextView) itemView.findViewById(R.id.txtComName);
            txtTitle1 = (TextView) itemView.findViewById(R.id.txtTitle1);
            txtTitle2 = (TextView) itemView.findViewById(R.id.txtTitle2);
            txtTitle3 = (TextView) itemView.findViewById(R.id.txtTitle3);
            txtEndDate1 = (TextView) itemView.findViewById(R.id.txtEndDate1);
            txtEndDate2 = (TextView) itemView.findViewById(R.id.txtEndDate2);
            txtEndDate3 = (TextView) itemView.findViewById(R.id.txtEndDate3);
            txtGames = (TextView) itemView.findViewById(R.id.txtGames);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);

            bottmoMargin = itemView.findViewById(R.id.bottmoMargin);
            layGames = itemView.findViewById(R.id.layGames);

            btnGuin01 = itemView.findViewById(R.id.btnGuin01);
            btnGuin01.setOnClickListener(this);
            btnGuin02 = itemView.findViewById(R.id.btnGuin02);
            btnGuin02.setOnClickListener(this);
            // Only the third slot is looked up defensively. findViewById returns null when a
            // layout lacks that view, and both this button and btnCheck03 are registered only when
            // present.
            btnGuin03 = itemView.findViewById(R.id.btnGuin03);
            if (btnGuin03 != null) {
                btnGuin03.setOnClickListener(this);
            }

            // chkScrap03 may be null in a layout with two slots; it is read only from the
            // btnCheck03 branch, whose listener is registered below only when that view exists.
            chkScrap01 = (CheckBox) itemView.findViewById(R.id.chkScrap1);
            chkScrap02 = (CheckBox) itemView.findViewById(R.id.chkScrap2);
            chkScrap03 = (CheckBox) itemView.findViewById(R.id.chkScrap3);

            // The scrap toggles are driven by separate btnCheck views rather than by the
            // checkboxes themselves, so onClick flips each checkbox's state in code.
            itemView.findViewById(R.id.btnCheck01).setOnClickListener(this);
            itemView.findViewById(R.id.btnCheck02).setOnClickListener(this);
            View view = itemView.findViewById(R.id.btnCheck03);
            if (view != null) {
                view.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // Cast for every click, including the posting buttons, so the binding code must tag
            // itemView with a SpecialItem before any tap; the scrap request also needs that item's
            // CID.
            SpecialItem item = (SpecialItem) itemView.getTag();

            GoodsItem checkItem = null;
            switch (v.getId()) {

                case R.id.item:
                    NavigationManager.goCompanyInfo(mContext, item.getCID(), item.getC_Name());
                    break;

                case R.id.btnGuin01:
                case R.id.btnGuin02:
                case R.id.btnGuin03:
                    // An untagged button means no posting fills that slot, so the tap is dropped.
                    if (v.getTag() == null) {
                        return;
                    }
                    GoodsItem mItem = (GoodsItem) v.getTag();
                    NavigationManager.goDetail(mContext, mItem.getGINo(), mItem.getTitle(), mItem.getCompanyName());
                    break;

                case R.id.btnCheck01:
                    if (chkScrap01.getTag() == null) {
                        return;
                    }
                    // The flip happens before the login check, so a logged-out user always ends up
                    // with the box unchecked: a checked box becomes unchecked and stays that way,
                    // and an unchecked box becomes checked and is then reset to false before the
                    // login screen opens.
                    chkScrap01.setChecked(!chkScrap01.isChecked());
                    checkItem = (GoodsItem) chkScrap01.getTag();

                    if (!Login.isLogin(mContext)) {
                        chkScrap01.setChecked(false);
                        NavigationManager.goLogin(mContext);
                        return;
                    }
                    // Only a logged-in user gets here. The request carries the new checked state,
                    // the posting's GINo and the company's CID from the row item.
                    NetworkManager.newInstance(mContext).ScarpGuin(checkItem.getGINo(), item.getCID(), chkScrap01.isChecked());
                    break;

                // Slots 2 and 3 repeat slot 1's sequence with their own checkbox: empty-slot
                // check, flip, login check, then the request.
                case R.id.btnCheck02:
                    if (chkScrap02.getTag() == null) {
                        return;
                    }
                    chkScrap02.setChecked(!chkScrap02.isChecked());
                    checkItem = (GoodsItem) chkScrap02.getTag();
                    if (!Login.isLogin(mContext)) {
                        chkScrap02.setChecked(false);
                        NavigationManager.goLogin(mContext);
                        return;
                    }
                    NetworkManager.newInstance(mContext).ScarpGuin(checkItem.getGINo(), item.getCID(), chkScrap02.isChecked());

                    break;
                case R.id.btnCheck03:
                    if (chkScrap03.getTag() == null) {
                        return;
                    }
                    chkScrap03.setChecked(!chkScrap03.isChecked());
                    checkItem = (GoodsItem) chkScrap03.getTag();
                    if (!Login.isLogin(mContext)) {
                        chkScrap03.setChecked(false);
                        NavigationManager.goLogin(mContext);
                        return;
                    }
                    NetworkManager.newInstance(mContext).ScarpGuin(checkItem.getGINo(), item.getCID(), chkScrap03.isChecked());

                    break;

            }
        }
    }

    /**
     * Serves view types 118, 119, 120, 121, 122 and 156, each with its own layout. The constructor
     * looks up only the views that the type's layout has, so the binding code must not touch a
     * field that stays null for its type. The row's GoodsItem is read from itemView's tag.
     */
    public static class GoodsDefaultHolder extends CommonHolder implements View.OnClickListener {
        /**
         * Kept so that onClick can turn away row-body taps for the types without tap handling.
         */
        private int mViewType;

        public TextView mTitle;
        public TextView mTxtEndDate;
        public View mContents;
        public CheckBox mChkScrap;
        public View mBottomLine;
        public View rowBottomLine2;
        public TextView mCompanyName;
        public ImageView mImgLogo;
        public TextView mTxtCareer;
        public TextView mTxtField;

        public GoodsDefaultHolder(View itemView, Context context, int viewType) {
            super(itemView, context);
            this.mViewType = viewType;
            mTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            // Only 118, 119 and 122 have an end date; for 120, 121 and 156 mTxtEndDate stays null.
            if (viewType == 118
                    || viewType == 119
                    || viewType == 122) {
                mTxtEndDate = (TextView) itemView.findViewById(R.id.txtEndDate);
            }
            // The second bottom line exists only in the 121 and 122 layouts.
            if (viewType == 121
                    || viewType == 122) {
                rowBottomLine2 = itemView.findViewById(R.id.rowBottomLine2);
            }
            mCompanyName = (TextView) itemView.findViewById(R.id.txtComName);
            // Career and field texts are looked up only for 122.
            if (viewType == 122) {
                mTxtCareer = (TextView) itemView.findViewById(R.id.txtCareer);
                mTxtField = (TextView) itemView.findViewById(R.id.txtField);
            }
            mContents = itemView.findViewById(R.id.item);
            // 120 and 156 get no scrap checkbox and no listeners at all, so mChkScrap stays null
            // and their rows ignore taps. Every other type registers both the checkbox and the row
            // body.
            if (viewType != 120
                    && viewType != 156) {
                mChkScrap = (CheckBox) itemView.findViewById(R.id.chkScrap);
                mChkScrap.setOnClickListener(this);
                mContents.setOnClickListener(this);
            }
            // 118, 119 and 121 show a company logo, and btnLogo opens the company. For the other
            // types mImgLogo stays null and btnLogo is never looked up.
            if (viewType == 118
                    || viewType == 119
                    || viewType == 121) {
                mImgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
                itemView.findViewById(R.id.btnLogo).setOnClickListener(this);
            }
            mBottomLine = itemView.findViewById(R.id.rowBottomLine);
        }

        @Override
        public void onClick(View v) {
            GoodsItem item = (GoodsItem) itemView.getTag();
            // A row bound without a GoodsItem ignores every tap.
            if (item == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.item:
                    // Repeats the constructor's exclusion of 120 and 156 for the row body.
                    if (mViewType == 120
                            || mViewType == 156) {
                        return;
                    }
                    NavigationManager.goDetail(mContext, item.getGINo(), item.getTitle(), item.getCompanyName());
                    break;

                // A CheckBox toggles itself before its click listener runs, so isChecked() already
                // holds the new state. A logged-out user gets the box forced back to false and is
                // sent to log in, and no request is made.
                case R.id.chkScrap:
                    if (!Login.isLogin(mContext)) {
                        mChkScrap.setChecked(false);
                        NavigationManager.goLogin(mContext);
                        return;
                    }
                    // The scrap request carries the posting's GINo, its company CID and the new
                    // checked state.
                    NetworkManager.newInstance(mContext).ScarpGuin(item.getGINo(), item.getCID(), mChkScrap.isChecked());
                    break;

                case R.id.btnLogo:
                    NavigationManager.goCompanyInfo(mContext, item.getCID(), item.getCompanyName());
                    break;

            }
        }
    }

    /**
     * Same scrap-and-open pattern as GoodsDefaultHolder, for a ProjectItem on itemView's tag. The
     * checkbox sends ScarpProject with the item's MIdx, and the row body opens the project by
     * MIdx. Every view is looked up unconditionally, so row_project_default must contain all of
     * them.
     */
    public static class ProjectDefaultHolder extends CommonHolder implements View.OnClickListener {
        public TextView mTitle;
        public TextView mTxtEndDate;
        public TextView mType;
        public TextView mTxtField;

        public CheckBox mChkScrap;
        public View mBottomLine;

        public ProjectDefaultHolder(View itemView, Context context) {
            super(itemView, context);
            mTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            mTxtEndDate = (TextView) itemView.findViewById(R.id.txtEndDate);
            mType = (TextView) itemView.findViewById(R.id.txtType);
            mTxtField = (TextView) itemView.findViewById(R.id.txtField);

            mBottomLine = itemView.findViewById(R.id.rowBottomLine);
            mChkScrap = (CheckBox) itemView.findViewById(R.id.chkScrap);
            mChkScrap.setOnClickListener(this);
            itemView.findViewById(R.id.item).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ProjectItem item = (ProjectItem) itemView.getTag();
            if (item == null) {
                return;
            }
            switch (v.getId()) {

                case R.id.chkScrap:
                    // As in GoodsDefaultHolder, the checkbox has already toggled itself. When the
                    // user is logged out it is forced back to unchecked and the login screen opens
                    // instead of a request being sent.
                    if (!Login.isLogin(mContext)) {
                        mChkScrap.setChecked(false);
                        NavigationManager.goLogin(mContext);
                        return;
                    }
                    NetworkManager.newInstance(mContext).ScarpProject(item.getMIdx(), mChkScrap.isChecked());
                    break;

                case R.id.item:
                    NavigationManager.goProjectInfo(mContext, item.getMIdx());
                    break;
            }
        }
    }

    /**
     * Shared by 106, 150 and 151. The row's tag is a CommonItem whose concrete class depends on
     * the type: GuinInfoDomain for 106, ProjectItem for 150 and GoodsItem for 151. Selection is
     * stored on the item rather than on the checkbox, and the adapter passed in is redrawn after
     * each change.
     */
    public static class SettingItemsCommonHolder extends CommonHolder implements View.OnClickListener {

        public TextView mTitle;
        public TextView mCompanyName;
        public TextView mTxtEndDate;
        public CheckBox mChkSelect;
        public View partFiled;
        public TextView mTxtCareer;
        public TextView mTxtField;

        private RecyclerView.Adapter mAdapter;
        /**
         * Decides in onClick which class the tag is cast to and which screen the row opens.
         */
        private int mType;

        public SettingItemsCommonHolder(View itemView, Context context, RecyclerView.Adapter adapter, int type) {
            super(itemView, context);
            this.mType = type;
            itemView.findViewById(R.id.item).setOnClickListener(this);

            mAdapter = adapter;
            mTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            mCompanyName = (TextView) itemView.findViewById(R.id.txtComName);
            mTxtEndDate = (TextView) itemView.findViewById(R.id.txtEndDate);
            mTxtCareer = (TextView) itemView.findViewById(R.id.txtCareer);
            mTxtField = (TextView) itemView.findViewById(R.id.txtField);
            mChkSelect = (CheckBox) itemView.findViewById(R.id.chkSelect);
            partFiled = itemView.findViewById(R.id.partFiled);

            // The selection tap lands on btnScrap rather than on mChkSelect, so the checkbox only
            // changes how it looks when the list rebinds.
            itemView.findViewById(R.id.btnScrap).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CommonItem item = (CommonItem) itemView.getTag();
            switch (v.getId()) {

                case R.id.btnScrap:
                    // Stores the opposite of what the checkbox shows and then redraws every row.
                    // For example, an unchecked box sets selected to true, and the box becomes
                    // checked only in the rebind, so the binding code must set mChkSelect from the
                    // item's selection.
                    item.setSelected(!mChkSelect.isChecked());
                    mAdapter.notifyDataSetChanged();
                    break;

                case R.id.item:
                    // The cast must match the type given to getHolder; a tag of any other class
                    // for that type throws ClassCastException.
                    if (mType == 106) {
                        GuinInfoDomain g_item = (GuinInfoDomain) item;
                        NavigationManager.goDetail(mContext, g_item.getGINo(), g_item.getTitle(), g_item.getCompanyName());

                    } else if (mType == 151) {
                        GoodsItem g_item = (GoodsItem) item;
                        NavigationManager.goDetail(mContext, g_item.getGINo(), g_item.getTitle(), g_item.getCompanyName());

                    } else if (mType == 150) {
                        NavigationManager.goProjectInfo(mContext, ((ProjectItem) item).getMIdx());
                    }
                    break;
            }
        }
    }

    /**
     * Lists companies with a selection flag, following SettingItemsCommonHolder: btnScrap sets the
     * CompanyItem's selection to the opposite of the checkbox and redraws the whole adapter.
     */
    public static class CompanyHolder extends CommonHolder implements View.OnClickListener {

        public TextView mCompanyName;
        public CheckBox mChkSelect;
        public TextView mTxtOpenDate;
        public TextView mTxtCount;
        private RecyclerView.Adapter mAdapter;

        public CompanyHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            // The listener is on itemView itself, so the itemRow branch in onClick opens the
            // company only if the layout gives that root view the id itemRow.
            itemView.setOnClickListener(this);
            mAdapter = adapter;
            mCompanyName = (TextView) itemView.findViewById(R.id.txtComName);
            mTxtOpenDate = (TextView) itemView.findViewById(R.id.txtOpenDate);
            mTxtCount = (TextView) itemView.findViewById(R.id.txtCount);
            mChkSelect = (CheckBox) itemView.findViewById(R.id.chkSelect);
            itemView.findViewById(R.id.btnScrap).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CompanyItem item = (CompanyItem) itemView.getTag();

            switch (v.getId()) {

                case R.id.itemRow:
                    NavigationManager.goCompanyInfo(mContext, item.getCID(), item.getCName());
                    break;

                case R.id.btnScrap:
                    // As in the setting row, the checkbox is not toggled here; its new state
                    // appears once notifyDataSetChanged rebinds the row from the item's selection.
                    item.setSelected(!mChkSelect.isChecked());
                    mAdapter.notifyDataSetChanged();
                    break;

            }

        }
    }

    /**
     * Opens a notice detail by the NoticeItem's idx; an untagged row does nothing.
     */
    public static class NoticeHolder extends CommonHolder implements View.OnClickListener {

        public TextView txtName;
        public TextView txtDate;

        public NoticeHolder(View itemView, Context context) {
            super(itemView, context);
            itemView.findViewById(R.id.item).setOnClickListener(this);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }

        @Override
        public void onClick(View v) {
            NoticeItem item = (NoticeItem) itemView.getTag();
            if (item != null) {
                NavigationManager.goNoticeDetail(mContext, item.getIdx());
            }
        }
    }

    /**
     * Each row is a ScoutItem on itemView's tag. Tapping the row shows a centred popup with the
     * company name and content, btnGuin opens the posting, btnResend starts an email reply, and
     * btnDelete asks for confirmation before the hosting CommonActivity removes the item.
     */
    public static class ScoutHolder extends CommonHolder implements View.OnClickListener {

        public View btnGuin;
        public TextView txtComName;
        public TextView txtOper;
        public TextView txtTitle;
        public TextView txtPhone;
        public TextView txtDivice;
        public TextView txtDate;
        public TextView txtEmail;

        public ScoutHolder(View itemView, Context context) {
            super(itemView, context);
            btnGuin = itemView.findViewById(R.id.btnGuin);
            btnGuin.setOnClickListener(this);
            itemView.findViewById(R.id.btnResend).setOnClickListener(this);
            itemView.findViewById(R.id.btnDelete).setOnClickListener(this);
            // itemView is registered as well, so the itemRow case below depends on the layout's
            // root carrying that id, as in CompanyHolder.
            itemView.setOnClickListener(this);
            txtComName = (TextView) itemView.findViewById(R.id.txtComName);
            txtOper = (TextView) itemView.findViewById(R.id.txtOper);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtPhone = (TextView) itemView.findViewById(R.id.txtPhone);
            txtDivice = (TextView) itemView.findViewById(R.id.txtDivice);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtEmail = (TextView) itemView.findViewById(R.id.txtEmail);
        }

        @Override
        public void onClick(View v) {
            final ScoutItem item = (ScoutItem) itemView.getTag();

            switch (v.getId()) {
                case R.id.itemRow:
                    // A fresh popup view is inflated on every tap, so nothing carries over from a
                    // previous popup.
                    View view = View.inflate(mContext, R.layout.pop_scout, null);
                    final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup can be closed by an outside touch because it is outside-touchable
                    // and focusable. It is also given a background, because on older platform
                    // releases PopupWindow dismisses on outside touches only when it has one.
                    pw.setOutsideTouchable(true);
                    pw.setFocusable(true);
                    pw.setBackgroundDrawable(new BitmapDrawable());
                    ((TextView) view.findViewById(R.id.txtCompanyName)).setText(item.getCName());
                    ((TextView) view.findViewById(R.id.txtContents)).setText(item.getContent());
                    view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pw.dismiss();
                        }
                    });
                    // Every way of closing the popup, whether the close button or a touch outside,
                    // passes through this listener. The dim shown just before showAtLocation is
                    // therefore hidden again whenever the host is a CommonActivity.
                    pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (mContext instanceof CommonActivity) {
                                ((CommonActivity) mContext).hidDim();
                            }
                        }
                    });
                    pw.setAnimationStyle(android.R.style.Animation_Dialog);
                    if (mContext instanceof CommonActivity) {
                        ((CommonActivity) mContext).showDim();
                    }
                    pw.showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;

                case R.id.btnGuin:
                    // The ScoutItem supplies no posting title here, so an empty title is passed
                    // along with the GINo and the company name.
                    NavigationManager.goDetail(mContext, item.getGINo(), "", item.getCName());
                    break;

                case R.id.btnResend:
                    // The message/rfc822 type limits the chooser to apps that handle email.
                    // EXTRA_EMAIL must be a String array, here holding the single HR address, and
                    // the original offer's content is reused as the body.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("message/rfc822");
                    sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{item.getHREmail()});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[re] 스카우트제의");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, item.getContent());
                    // The chooser may still find no handler; the resulting
                    // ActivityNotFoundException becomes a toast instead of a crash.
                    try {
                        mContext.startActivity(Intent.createChooser(sendIntent, "Send Email"));
                    } catch (ActivityNotFoundException ex) {
                        JKToastHelper.show(mContext, "There are no email clients installed.");
                    }
                    break;

                case R.id.btnDelete:
                    JKDialogHelper.newInstance(mContext).alert(
                            mContext.getString(R.string.alert_scout_del), mContext.getString(R.string.delete),
                            mContext.getString(android.R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The tag is read again when the user confirms, so the removal
                                    // uses whatever item the row holds at that moment. The
                                    // activity receives the idx plus the button id, which is how
                                    // it tells this deletion apart from other removals; with any
                                    // other kind of context, confirming only closes the dialog.
                                    ScoutItem item = (ScoutItem) itemView.getTag();
                                    if (mContext instanceof CommonActivity) {
                                        ((CommonActivity) mContext).removeItem(item.getIdx(), R.id.btnDelete);
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
        }
    }

    /**
     * Each row is an OnPassItem on itemView's tag. A tap on the row opens the posting, while
     * btnCancel and btnDelete each confirm first and then hand the item's passNo to
     * CommonActivity.removeItem; only the button id passed along tells the two actions apart.
     */
    public static class OnPassHolder extends CommonHolder implements View.OnClickListener {

        public ImageView imgOpen;
        public TextView txtComName;
        public TextView txtTitle;
        public TextView txtResume;
        public TextView txtDivice;
        public TextView txtDate;

        public OnPassHolder(View itemView, Context context) {
            super(itemView, context);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.btnCancel).setOnClickListener(this);
            itemView.findViewById(R.id.btnDelete).setOnClickListener(this);
            imgOpen = (ImageView) itemView.findViewById(R.id.imgOpen);
            txtComName = (TextView) itemView.findViewById(R.id.txtComName);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtResume = (TextView) itemView.findViewById(R.id.txtResume);
            txtDivice = (TextView) itemView.findViewById(R.id.txtDivice);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.itemRow:
                    // Only the row branch reads the tag straight away; the dialog branches read it
                    // inside their confirm callbacks.
                    OnPassItem item = (OnPassItem) itemView.getTag();
                    NavigationManager.goDetail(mContext, item.getGINo(),
                            item.getGITitle(), item.getCName());
                    break;

                case R.id.btnCancel:
                    // Apart from its own message, its positive label and the id R.id.btnCancel,
                    // the cancel dialog follows the same steps as the delete branch below.
                    JKDialogHelper.newInstance(mContext).alert(mContext.getString(R.string.alert_pass_cancel)
                            , mContext.getString(R.string.btn_apply_cancel), mContext.getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    OnPassItem item = (OnPassItem) itemView.getTag();
                                    if (mContext instanceof CommonActivity) {
                                        ((CommonActivity) mContext).removeItem(item.getPassNo(), R.id.btnCancel);
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case R.id.btnDelete:
                    JKDialogHelper.newInstance(mContext).alert(mContext.getString(R.string.alert_pass_del)
                            , mContext.getString(R.string.delete), mContext.getString(android.R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    OnPassItem item = (OnPassItem) itemView.getTag();
                                    if (mContext instanceof CommonActivity) {
                                        ((CommonActivity) mContext).removeItem(item.getPassNo(), R.id.btnDelete);
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
        }
    }

    /**
     * Rows of the search history. The delete button removes the entry from the local database
     * first and then from HistoryKeywordAdapter, both by the item's ID; any other tap on the row
     * passes the HistoryItem to the adapter's selectItem.
     */
    public static class HistoryHolder extends CommonHolder implements View.OnClickListener {

        public TextView txtKeyword;
        public TextView txtDate;
        private RecyclerView.Adapter mAdapter;

        public HistoryHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            this.mAdapter = adapter;
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.btnDelete).setOnClickListener(this);
            txtKeyword = (TextView) itemView.findViewById(R.id.txtKeyword);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }

        @Override
        public void onClick(View v) {
            HistoryItem item = (HistoryItem) itemView.getTag();
            if (v.getId() == R.id.btnDelete) {
                // Storage is updated before the list, so the entry is already gone from the
                // database when the adapter is asked to drop it.
                DBManager.newInstance(mContext).removeHistoryItem(item.getID());
                ((HistoryKeywordAdapter) mAdapter).removeItem(item.getID());

            } else {
                ((HistoryKeywordAdapter) mAdapter).selectItem(item);
            }
        }
    }

    /**
     * Opens a news detail from the NewsItem's type and details URL; an untagged row is ignored.
     */
    public static class NewsHolder extends CommonHolder implements View.OnClickListener {

        public TextView txtName;
        public TextView txtContents;
        public TextView txtDate;
        public ImageView ivThumbnail;

        public NewsHolder(View itemView, Context context) {
            super(itemView, context);
            itemView.findViewById(R.id.item).setOnClickListener(this);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtContents = (TextView) itemView.findViewById(R.id.txtContents);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            ivThumbnail = (ImageView) itemView.findViewById(R.id.ivThumbnail);
        }

        @Override
        public void onClick(View v) {
            NewsItem item = (NewsItem) itemView.getTag();
            if (item != null) {
                NavigationManager.goNewsDetail(mContext,item.getType(), item.getDetailsUrl());
            }
        }
    }

    /**
     * Opens a gallery detail for the GalleryItem on itemView's tag, navigating from the most
     * specific host available.
     */
    public static class GalleryHolder extends CommonHolder implements View.OnClickListener {

        public TextView txtCateName;
        public TextView txtTitle;
        public TextView txtID;
        public TextView txtViewsCount;
        public TextView txtLikeCount;
        public TextView txtDate;
        public TextView txtRepCount;
        public ImageView iv_thumbnail;
        public View rowBottomLine;

        public GalleryHolder(View itemView, Context context) {
            super(itemView, context);
            itemView.setOnClickListener(this);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            txtCateName = (TextView) itemView.findViewById(R.id.txtCateName);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtID = (TextView) itemView.findViewById(R.id.txtID);
            txtViewsCount = (TextView) itemView.findViewById(R.id.txtViewsCount);
            txtLikeCount = (TextView) itemView.findViewById(R.id.txtLikeCount);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtRepCount = (TextView) itemView.findViewById(R.id.txtRepCount);
            rowBottomLine = itemView.findViewById(R.id.rowBottomLine);
        }

        @Override
        public void onClick(View v) {
            GalleryItem item = (GalleryItem) itemView.getTag();
            if (item != null) {
                // Only a CommonActivity host is handled. If its fragment is a MainFragment,
                // getCurrentFragment() is used as the origin; any other fragment is used directly;
                // with no fragment the activity itself is passed. Any other host ignores the tap.
                if (mContext instanceof CommonActivity) {
                    Fragment fragment = ((CommonActivity) mContext).getFragment();
                    if (fragment != null) {
                        NavigationManager.goGalleryDetail(fragment instanceof MainFragment
                                ? ((MainFragment) fragment).getCurrentFragment() : fragment, item.getIdx());
                    }else{
                        NavigationManager.goGalleryDetail(((CommonActivity) mContext), item.getIdx());
                    }
                }
            }
        }
    }

    /**
     * Used for 135, 168 and 169. A tap opens the talk detail by the TalkItem's idx, choosing the
     * origin the same way GalleryHolder does.
     */
    public static class TalkHolder extends CommonHolder implements View.OnClickListener {

        public TextView txtCateName;
        public TextView txtTitle;
        public TextView txtNicName;
        public TextView txtViewsCount;
        public TextView txtLikeCount;
        public TextView txtDate;
        public TextView txtRepCount;
        public ImageView iv_thumbnail;
        public TextView txtCate;

        public TalkHolder(View itemView, Context context) {
            super(itemView, context);
            itemView.setOnClickListener(this);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            txtCateName = (TextView) itemView.findViewById(R.id.txtCateName);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtNicName = (TextView) itemView.findViewById(R.id.txtNicName);
            txtViewsCount = (TextView) itemView.findViewById(R.id.txtViewsCount);
            txtLikeCount = (TextView) itemView.findViewById(R.id.txtLikeCount);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtRepCount = (TextView) itemView.findViewById(R.id.txtRepCount);
            txtCate = (TextView) itemView.findViewById(R.id.txtCate);
        }

        @Override
        public void onClick(View v) {
            TalkItem item = (TalkItem) itemView.getTag();
            if (mContext instanceof CommonActivity) {
                Fragment fragment = ((CommonActivity) mContext).getFragment();
                if (fragment != null) {
                    NavigationManager.goTalkDetail(fragment instanceof MainFragment
                            ? ((MainFragment) fragment).getCurrentFragment() : fragment, item.getIdx());
                }else{
                    NavigationManager.goTalkDetail(((CommonActivity) mContext), item.getIdx());
                }
            }
        }
    }

    /**
     * A row whose itemView tag is an Integer naming the list to open, not a model object.
     */
    public static class ListMoreHolder extends CommonHolder implements View.OnClickListener {

        public TextView mName;

        public ListMoreHolder(View itemView, Context context) {
            super(itemView, context);
            itemView.findViewById(R.id.item).setOnClickListener(this);
            mName = (TextView) itemView.findViewById(R.id.txtName);
        }

        @Override
        public void onClick(View v) {
            // The tag is unboxed, so it must be an Integer. 112 opens the talk list, 113 the
            // gallery list and 114 the news list with 136, and any other value does nothing. These
            // values are the same numbers as three of the title row types in getHolder.
            int type = (int) itemView.getTag();
            switch (type) {
                case 112:
                    NavigationManager.goTalkList(mContext);
                    break;
                case 113:
                    NavigationManager.goGalleryList(mContext);
                    break;
                case 114:
                    NavigationManager.goNewsList(mContext, 136);
                    break;
            }
        }
    }

    /**
     * Used for view types 124, 125, 126 and 157. The clicked item's own getType() picks the
     * action: the top level opens a category main screen or the all-categories list, level 1 calls
     * goGuinSubList, 157 expands or collapses in GuinInfoAdapter, and anything else opens a sub
     * list based on its parent code.
     */
    public static class CategoryHolder extends CommonHolder implements View.OnClickListener {

        public View mItmeRow;
        public TextView mTvName;
        public TextView mTvNameSub;
        public ImageView mIvArrow;
        public RecyclerView.Adapter mAdapter;

        public CategoryHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            mAdapter = adapter;
            mItmeRow = itemView.findViewById(R.id.itemRow);
            // Only itemRow gets the listener, so the binding code must put the CodePartItem on
            // this view's tag rather than on itemView.
            mItmeRow.setOnClickListener(this);
            mTvName = (TextView) itemView.findViewById(R.id.txtName);
            mTvNameSub = (TextView) itemView.findViewById(R.id.txtSubName);
            mIvArrow = (ImageView) itemView.findViewById(R.id.iv_region_arrow);
        }

        @Override
        public void onClick(View v) {
            // Cast without a null check, so every row of these types must be bound with a
            // CodePartItem on itemRow.
            CodePartItem subCategory = (CodePartItem) v.getTag();

            if (subCategory.getType() == 124) {

                // Codes are compared as strings against the decimal form of each number. For
                // example, a level-0 item named N with code "120" gets the title N, a space and
                // the main_guni_info string, and opens category main for 120.
                String title = subCategory.getName() + " " + mContext.getString(R.string.main_guni_info);

                if (subCategory.getCode().equals(Integer.toString(110))) {
                    NavigationManager.goCategoryMain(mContext, 110,(title));

                } else if (subCategory.getCode().equals(Integer.toString(120))) {
                    NavigationManager.goCategoryMain(mContext, 120,(title));

                } else if (subCategory.getCode().equals(Integer.toString(130))) {
                    NavigationManager.goCategoryMain(mContext, 130,(title));

                } else if (subCategory.getCode().equals(Integer.toString(0))) {
                    // Code "0" builds a new CodePartItem with the all-categories label and parent
                    // code 0, and that item, not the tapped one, is passed to goGuinSubList.
                    CodePartItem item = new CodePartItem(0,
                            mContext.getString(R.string.main_category_all), 0);
                    item.setParentCode(0);
                    NavigationManager.goGuinSubList(mContext, item);

                }else if(subCategory.getCode().equals(Integer.toString(201))){
                    // 201 and 202 replace the suffix with the project string but still open the
                    // category main screen.
                    title = subCategory.getName() + " " + mContext.getString(R.string.project);
                    NavigationManager.goCategoryMain(mContext, 201,(title));
                }else if(subCategory.getCode().equals(Integer.toString(202))){
                    title = subCategory.getName() + " " + mContext.getString(R.string.project);
                    NavigationManager.goCategoryMain(mContext, 202,(title));
                }


            } else if (subCategory.getType() == 125) {

                // The parent code, read as a string, is written back through the int setter before
                // the item is passed on. Only parents 110 and 130 lead anywhere; other level-1
                // taps are ignored.
                if (subCategory.getParentCode().equals(Integer.toString(110))) {
                    subCategory.setParentCode(110);
                    NavigationManager.goGuinSubList(mContext, subCategory);
                } else if (subCategory.getParentCode().equals(Integer.toString(130))) {
                    subCategory.setParentCode(130);
                    NavigationManager.goGuinSubList(mContext, subCategory);
                }
            } else if (subCategory.getType() == 157) {
                // Only GuinInfoAdapter supports expansion; under any other adapter a 157 row
                // ignores taps.
                if (!(mAdapter instanceof GuinInfoAdapter)) {
                    return;
                }
                ((GuinInfoAdapter) mAdapter).expandOrCollapse(v, subCategory);
            } else {
                // When getP_ParentCode() is 110, a new item is built from the tapped item's parent
                // name and parent code, with setParentCode given the P_ParentCode value and the
                // child code copied over. That item, not the tapped one, is passed to
                // goGuinSubList.
                if (subCategory.getP_ParentCode() == 110) {
                    CodePartItem item = new CodePartItem(0, subCategory.getParentName(), subCategory.getParentCode());
                    item.setParentCode(subCategory.getP_ParentCode());
                    item.setChilidCode(subCategory.getChilidCode());
                    NavigationManager.goGuinSubList(mContext, item);
                } else if (subCategory.getParentCode().equals(Integer.toString(120))
                        || subCategory.getParentCode().equals(Integer.toString(130))) {
                    // Under parents 120 and 130, dummy rows are skipped and the rest are passed to
                    // goGuinSubList unchanged.
                    if (subCategory.isDummy()) {
                        return;
                    }
                    NavigationManager.goGuinSubList(mContext, subCategory);
                }else if(subCategory.getParentCode().equals(Integer.toString(201))
                        || subCategory.getParentCode().equals(Integer.toString(202))){
                    // Parents 201 and 202 call goProjectSubList instead; any other parent code
                    // does nothing.
                    NavigationManager.goProjectSubList(mContext, subCategory);
                }
            }
        }
    }

    /**
     * Created for types 129, 143 and 144. The item does not come from a tag: the binding code must
     * call setItem before the row can be tapped, or null is passed to navigation. The viewType
     * picks the destination: goGuinSubList for 129, goProjectSubList for 143 and 144.
     */
    public static class CateGroyDetailPlatformHolder extends CommonHolder implements View.OnClickListener {
        private CodePartItem mItem;
        public TextView mTxtTitle;
        public ImageView mImgButton;
        public LinearLayout mContainer;
        private int mViewType;

        public CateGroyDetailPlatformHolder(View itemView, Context context, int viewType) {
            super(itemView, context);
            itemView.setOnClickListener(this);
            this.mViewType = viewType;
            mTxtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            mImgButton = (ImageView) itemView.findViewById(R.id.imgButton);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
        }

        @Override
        public void onClick(View v) {
            if (mViewType == 128
                    || mViewType == 127
                    || mViewType == 129) {
                NavigationManager.goGuinSubList(mContext, mItem);
            } else if (mViewType == 144
                    || mViewType == 143) {
                NavigationManager.goProjectSubList(mContext, mItem);
            }
        }

        public CodePartItem getItem() {
            return mItem;
        }

        public void setItem(CodePartItem mItem) {
            this.mItem = mItem;
        }
    }

    /**
     * getHolder creates this holder only for type 127, which takes the goGuinSubList branch. Like
     * the platform holder, it navigates with whatever setItem last stored.
     */
    public static class CateGroyDetailJobHolder extends CommonHolder implements View.OnClickListener {
        private CodePartItem mItem;
        public TextView mTxtTitle;
        public TextView mTxtSubTitle;
        private int mViewType;

        public CateGroyDetailJobHolder(View itemView, Context context, int viewType) {
            super(itemView, context);
            itemView.setOnClickListener(this);
            this.mViewType = viewType;
            mTxtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            mTxtSubTitle = (TextView) itemView.findViewById(R.id.txtSubTitle);
        }

        @Override
        public void onClick(View v) {
            if(mViewType == 128
                    || mViewType == 127
                    || mViewType == 129) {
                NavigationManager.goGuinSubList(mContext,mItem);
            }else if(mViewType == 144
                    || mViewType == 143){
                NavigationManager.goProjectSubList(mContext,mItem);
            }
        }

        public CodePartItem getItem() {
            return mItem;
        }

        public void setItem(CodePartItem mItem) {
            this.mItem = mItem;
        }
    }

    /**
     * Created for 128 and 158. A tap first reads a CodePartItem from itemView's tag: dummy rows
     * ignore the tap, and CategoryMainAdapter expands or collapses a 158 row. Otherwise the item
     * given to setItem is passed to goGuinSubList, unless its code is the empty string.
     */
    public static class CateGroyDetailAreaHolder extends CommonHolder implements View.OnClickListener {
        private CodePartItem mItem;
        public TextView mTxtTitle;
        public TextView mTxtSubTitle;
        public ImageView mIvArrow;
        public RecyclerView.Adapter mAdapter;

        public CateGroyDetailAreaHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            itemView.setOnClickListener(this);
            mAdapter = adapter;
            mTxtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            mTxtSubTitle = (TextView) itemView.findViewById(R.id.txtSubTitle);
            mIvArrow = (ImageView) itemView.findViewById(R.id.iv_region_arrow);
        }

        @Override
        public void onClick(View v) {
            CodePartItem subCategory = (CodePartItem) v.getTag();
            if (subCategory != null && subCategory.isDummy()) {
                return;
            }

            // A null tag does not stop the tap; it falls through to the setItem path.
            if (subCategory != null && subCategory.getType()
                    == 158) {
                // Under any adapter other than CategoryMainAdapter, a 158 row does nothing.
                if (mAdapter instanceof CategoryMainAdapter) {
                    ((CategoryMainAdapter) mAdapter).expandOrCollapse(v, subCategory);
                }
            } else {
                if (!mItem.getCode().equals("")) {
                    NavigationManager.goGuinSubList(mContext, mItem);
                }
            }
        }

        public CodePartItem getItem() {
            return mItem;
        }

        public void setItem(CodePartItem mItem) {
            this.mItem = mItem;
        }
    }

    /**
     * Exposes two views for the binding code and registers no listener, so nothing in this class
     * makes onClick run.
     */
    public static class BannerHolder extends CommonHolder implements View.OnClickListener {

        public View topMargin;
        public View centerView;

        public BannerHolder(View itemView, Context context) {
            super(itemView, context);
            topMargin = itemView.findViewById(R.id.topMargin);
            centerView = itemView.findViewById(R.id.centerView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Used for 131 to 134. Only btnJobHome has a listener; its tap hands the MenuItem from
     * itemView's tag to MenuAdapter.selectItem.
     */
    public static class MenuHolder extends CommonHolder implements View.OnClickListener {
        public TextView mTxtName;
        public TextView mTxtTitle;
        public ImageView imgIcon;
        public View layTop;
        public View layBottom;
        public View layBottomLine;
        private MenuAdapter mAdapter;

        public MenuHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            // The cast happens once here, so creating a menu row from an adapter that is not a
            // MenuAdapter throws at creation instead of on the first tap.
            mAdapter = (MenuAdapter) adapter;
            itemView.findViewById(R.id.btnJobHome).setOnClickListener(this);
            mTxtName = (TextView) itemView.findViewById(R.id.txtName);
            mTxtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            layTop = itemView.findViewById(R.id.layTop);
            layBottom = itemView.findViewById(R.id.layBottom);
            layBottomLine = itemView.findViewById(R.id.layBottomLine);
        }

        @Override
        public void onClick(View v) {
            mAdapter.selectItem((MenuItem) itemView.getTag());
        }
    }

    /**
     * Row type 162; the holder only adjusts its text's opacity.
     */
    public static class FooterHolder extends CommonHolder implements View.OnClickListener {

        public RelativeLayout relativeLayout;
        public TextView textView;

        public FooterHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            // The root of row_footer is cast to RelativeLayout, so a root of any other class
            // throws here.
            relativeLayout = (RelativeLayout) itemView;
            textView = (TextView) itemView.findViewById(R.id.tv_text);
            if (textView != null) {
                // tv_text is optional; when present it is drawn at half opacity.
                textView.setAlpha(0.5f);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Type 103 shows button set 0, 104 set 1, and 105 (or any other type) set 2. This holder is
     * the click callback for every button and maps each MenuItem code to a screen.
     */
    public static class MainTopButtonsHolder extends CommonHolder implements TopButtonsView.OnButtonClick {

        public TopButtonsView mTopButtons;

        public MainTopButtonsHolder(View itemView, Context context, int viewType) {
            super(itemView, context);
            mTopButtons = (TopButtonsView) itemView.findViewById(R.id.topButton);
            if (viewType == 103) {
                mTopButtons.setButtons(0, this);
            }else if(viewType == 104){
                mTopButtons.setButtons(1, this);
            }else{
                 mTopButtons.setButtons(2, this);
            }
        }

        @Override
        public void onButtonClick(MenuItem item) {
            // Every title starts with the name and a trailing space, and only the category codes
            // append a suffix. For example, code 201 with name P gives P, a space and the project
            // string, and opens category main for 201. Codes 301, 302 and 304 open the talk, news
            // (136) and gallery lists, and any other code does nothing.
            String title = item.getName() + " ";
            if (item.getCode() == 110) {
                title = title + mContext.getString(R.string.main_guni_info);
                NavigationManager.goCategoryMain(mContext, 110,(title));
            } else if (item.getCode() == 120) {
                title = title + mContext.getString(R.string.main_guni_info);
                NavigationManager.goCategoryMain(mContext, 120,(title));

            } else if (item.getCode() == 130) {
                title = title + mContext.getString(R.string.main_guni_info);
                NavigationManager.goCategoryMain(mContext, 130,(title));

            } else if (item.getCode() == 301) {
                NavigationManager.goTalkList(mContext);
            } else if(item.getCode() == 201){
                title = title + mContext.getString(R.string.project);
                NavigationManager.goCategoryMain(mContext, 201,(title));
            }else if(item.getCode() == 202){
                title = title + mContext.getString(R.string.project);
                NavigationManager.goCategoryMain(mContext, 202,(title));
            }
            else if (item.getCode() == 302) {
                NavigationManager.goNewsList(mContext,136);
            } else if(item.getCode() == 304){
                NavigationManager.goGalleryList(mContext);
            }
        }
    }

    /**
     * Holds the header views and the web view for a talk post's body; it reacts to no taps.
     */
    public static class TalkDetailContentsHolder extends CommonHolder {

        public TextView txtCorpName;
        public TextView txtCateName;
        public TextView txtTitle;
        public TextView txtNicName;
        public TextView txtViewsCount;
        public TextView txtLikeCount;
        public TextView txtDate;
        public TextView txtRepCount;
        public TextView txtRepCount2;
        public GamejobWebView webView;
        public ImageView imgRep;
        public View viewLine;

        public TalkDetailContentsHolder(View itemView, Context context) {
            super(itemView, context);

            txtCorpName = (TextView) itemView.findViewById(R.id.txtCorpName);
            txtCateName = (TextView) itemView.findViewById(R.id.txtCateName);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtNicName = (TextView) itemView.findViewById(R.id.txtNicName);
            txtViewsCount = (TextView) itemView.findViewById(R.id.txtViewsCount);
            txtLikeCount = (TextView) itemView.findViewById(R.id.txtLikeCount);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtRepCount = (TextView) itemView.findViewById(R.id.txtRepCount);
            txtRepCount2 = (TextView) itemView.findViewById(R.id.txtRepCount2);

            webView = (GamejobWebView) itemView.findViewById(R.id.webOutput);
            // The web view lays out at its own width instead of a wide viewport, shows no
            // scrollbars, and is not marked as a scroll container.
            webView.getSettings().setUseWideViewPort(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollContainer(false);

            imgRep = (ImageView) itemView.findViewById(R.id.imgRep);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }

    /**
     * Header, image and text views for a gallery post; the holder only looks them up.
     */
    public static class GalleryDetailContentsHolder extends CommonHolder {

        public TextView txtCateName;
        public TextView txtTitle;
        public TextView txtID;
        public TextView txtViewsCount;
        public TextView txtLikeCount;
        public TextView txtDate;
        public TextView txtRepCount;
        public TextView txtRepCount2;
        public TextView tv_introduce_msg;
        public ImageView iv_content;
        public ImageView imgRep;

        public GalleryDetailContentsHolder(View itemView, Context context) {
            super(itemView, context);

            txtCateName = (TextView) itemView.findViewById(R.id.txtCateName);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtID = (TextView) itemView.findViewById(R.id.txtID);
            txtViewsCount = (TextView) itemView.findViewById(R.id.txtViewsCount);
            txtLikeCount = (TextView) itemView.findViewById(R.id.txtLikeCount);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtRepCount = (TextView) itemView.findViewById(R.id.txtRepCount);
            txtRepCount2 = (TextView) itemView.findViewById(R.id.txtRepCount2);
            tv_introduce_msg = (TextView) itemView.findViewById(R.id.tv_introduce_msg);
            iv_content = (ImageView) itemView.findViewById(R.id.iv_content);
            imgRep = (ImageView) itemView.findViewById(R.id.imgRep);
        }
    }

    /**
     * Each row is a CommentItem on itemView's tag and carries an inline reply editor. btnDelete
     * confirms and then deletes the comment, tvComment asks TalkDetailAdapter to show or hide the
     * editor for this comment, and tvSave posts a reply. The delete and tvComment paths need a
     * TalkDetailAdapter, while the refresh listener may be null.
     */
    public static class CommentHolder extends CommonHolder implements View.OnClickListener {
        public LinearLayout mItemRow;
        public TextView txtNicName;
        public TextView txtDate;
        public TextView txtComment;

        public View btnDelete;
        public TextView tvWriterTag;
        public TextView tvComment;

        private RecyclerView.Adapter mAdapter;
        public View viewCommentWrite;
        public TextView tvCommentCnt;
        public EditText etComment;
        private TalkDetailAdapter.OnTalkDetailListener mRefreshListener;

        public CommentHolder(View itemView, Context context, RecyclerView.Adapter adapter, TalkDetailAdapter.OnTalkDetailListener mListener) {
            super(itemView, context);
            mRefreshListener = mListener;
            mAdapter = adapter;
            mItemRow = (LinearLayout) itemView.findViewById(R.id.itemRow);
            txtNicName = (TextView) itemView.findViewById(R.id.txtNicName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            tvWriterTag = (TextView) itemView.findViewById(R.id.tvWriterTag);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvComment.setOnClickListener(this);
            viewCommentWrite = itemView.findViewById(R.id.viewCommentWrite);
            // tvSave lives inside the reply editor, so it is looked up from viewCommentWrite
            // rather than from itemView; the counter and the input field come from there too.
            viewCommentWrite.findViewById(R.id.tvSave).setOnClickListener(this);

            btnDelete.setOnClickListener(this);
            tvCommentCnt = (TextView) viewCommentWrite.findViewById(R.id.tvCommentCnt);
            etComment = (EditText) viewCommentWrite.findViewById(R.id.etComment);
            etComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit is copied into the bound CommentItem's commentText, so the draft
                    // belongs to whichever comment the row shows at that moment, and the row must
                    // be tagged before its field changes. Setting the field's text while binding
                    // also passes through here and writes into the new item. The counter shows the
                    // full length, for example 5 for hello.
                    CommentItem item = (CommentItem) itemView.getTag();
                    String text = etComment.getText().toString();
                    item.commentText = text;
                    tvCommentCnt.setText("" + text.length());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnDelete:
                    // Confirming reads the tag only after the dialog has closed and sends that
                    // comment's idx to TalkCommentDelete.
                    JKDialogHelper.newInstance(mContext).alert(
                            mContext.getString(R.string.alert_comment_delete), mContext.getString(R.string.delete),
                            mContext.getString(android.R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    final CommentItem item = (CommentItem) itemView.getTag();

                                    // On success the adapter drops the comment that was confirmed
                                    // here, by its idx. A failure shows the server message and
                                    // leaves the list unchanged.
                                    MashUpCallback mListener = new MashUpCallback() {
                                        @Override
                                        public void onMashUpCallbackSuccess(int requestCode, String result, Object data) {
                                            ((TalkDetailAdapter) mAdapter).deleteComment(item.getIdx());
                                        }

                                        @Override
                                        public void onMashUpCallbackFail(int requestCode, int resultCode, String errMsg) {
                                            JKToastHelper.show(mContext, errMsg);
                                        }
                                    };

                                    NetworkManager.newInstance(mContext).TalkCommentDelete(mListener, item.getIdx(), null, 20);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
                case R.id.tvComment:
                    // Writing replies needs a login; a logged-out tap opens the login screen and
                    // leaves the editor as it is.
                    if (!Login.isLogin(tvComment.getContext())) {
                        NavigationManager.goLogin(tvComment.getContext());
                        return;
                    }
                    CommentItem item = (CommentItem) itemView.getTag();
                    ((TalkDetailAdapter) mAdapter).showHideCommentWriteView(etComment, item.getIdx());
                    break;
                case R.id.tvSave://대댓글 보내기
                    CommentItem currentItem = (CommentItem) itemView.getTag();
                    // Text made only of whitespace is rejected with an alert, and nothing is sent.
                    // For example, three spaces trim to empty and stop here, while " hi " passes
                    // and is sent with its spaces, because the check trims but the request uses
                    // the raw text.
                    if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                        JKDialogHelper.newInstance(etComment.getContext()).alert(etComment.getContext().getString(R.string.alert_write_no_contents));
                        return;
                    }
                    // The keypad is hidden before the request starts.
                    SystemUtil.hideSoftKeypad(etComment.getContext(), etComment);

                    // Success and failure both ask the listener to refresh, so the list reloads
                    // whatever the outcome, and a failure shows no message of its own.
                    MashUpCallback mListener = new MashUpCallback() {
                        @Override
                        public void onMashUpCallbackSuccess(int requestCode, String result, Object data) {
                            if (mRefreshListener != null) {
                                mRefreshListener.onRefresh();
                            }
                        }

                        @Override
                        public void onMashUpCallbackFail(int requestCode, int resultCode, String errMsg) {
                            if (mRefreshListener != null) {
                                mRefreshListener.onRefresh();
                            }
                        }
                    };
                    // The reply carries the post's BIdx, the logged-in nickname, the text and this
                    // comment's idx as a string, and a progress dialog is shown while the request
                    // runs.
                    NetworkManager.newInstance(etComment.getContext()).TalkCommentWrite(mListener, currentItem.getBIdx(), Login.getNickName(itemView.getContext()), etComment.getText().toString(), currentItem.getIdx() + "", new GamejobProgressDialog(etComment.getContext()), 19);
                    break;
            }
        }
    }

    /**
     * Follows CommentHolder's delete flow for gallery comments, using GalleryDetailAdapter and
     * GalleryCommentDelete; it has no reply editor.
     */
    public static class GalleryCommentHolder extends CommonHolder implements View.OnClickListener {

        public TextView txtNicName;
        public TextView txtDate;
        public TextView txtComment;
        public View btnDelete;
        public View layRightMargin;

        private RecyclerView.Adapter mAdapter;

        public GalleryCommentHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context);
            mAdapter = adapter;
            txtNicName = (TextView) itemView.findViewById(R.id.txtNicName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            layRightMargin = itemView.findViewById(R.id.layRightMargin);
            btnDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnDelete:
                    JKDialogHelper.newInstance(mContext).alert(
                            mContext.getString(R.string.alert_comment_delete), mContext.getString(R.string.delete),
                            mContext.getString(android.R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    final CommentItem item = (CommentItem) itemView.getTag();

                                    // On success GalleryDetailAdapter drops the comment by its
                                    // idx; on failure the server message is shown as a toast and
                                    // the list is left unchanged.
                                    MashUpCallback mListener = new MashUpCallback() {
                                        @Override
                                        public void onMashUpCallbackSuccess(int requestCode, String result, Object data) {
                                            ((GalleryDetailAdapter) mAdapter).deleteComment(item.getIdx());
                                        }

                                        @Override
                                        public void onMashUpCallbackFail(int requestCode, int resultCode, String errMsg) {
                                            JKToastHelper.show(mContext, errMsg);
                                        }
                                    };

                                    NetworkManager.newInstance(mContext).GalleryCommentDelete(mListener, item.getIdx(), null, 54);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    break;
            }
        }
    }

    /**
     * Exposes the same six views that MenuHolder looks up but registers no listener, so this class
     * does not handle taps.
     */
    public static class YouthProtectHolder extends CommonHolder implements  View.OnClickListener{
        public TextView mTxtName;
        public TextView mTxtTitle;
        public ImageView imgIcon;
        public View layTop;
        public View layBottom;
        public View layBottomLine;

        public YouthProtectHolder(View itemView,Context context,RecyclerView.Adapter adapter){
            super(itemView,context);
            mTxtName = (TextView)itemView.findViewById(R.id.txtName);
            mTxtTitle = (TextView)itemView.findViewById(R.id.txtTitle);
            imgIcon = (ImageView)itemView.findViewById(R.id.imgIcon);
            layTop = itemView.findViewById(R.id.layTop);
            layBottom = itemView.findViewById(R.id.layBottom);
            layBottomLine = itemView.findViewById(R.id.layBottomLine);
        }

        @Override
        public void onClick(View v){

        }
    }
}
