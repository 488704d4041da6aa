/*
 * Static helpers that turn a screen request into either an Activity launch through an Intent or a
 * Fragment added to a CommonActivity's back stack. Some helpers show an error dialog first and
 * then close the app, finish one activity, pop a fragment or restart. Extras are put under fixed
 * string keys that the target screen must read with the same names. Many launches use numeric
 * request codes that the caller's onActivityResult must match. The write, edit, comment and apply
 * helpers check Login first and send the user to the login screen instead. A restart is AppClose
 * through ActivityStackManager followed by a fresh launch of MainActivity.
 */
package com.aldarix.gamejob.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.manager.ActivityStackManager;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.DetailSearchSendItem;
import com.aldarix.gamejob.models.SearchResultItem;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.ui.community.Act_CommentWrite;
import com.aldarix.gamejob.ui.community.Act_GalleryDetail;
import com.aldarix.gamejob.ui.community.Act_NewsDetail;
import com.aldarix.gamejob.ui.community.Act_TalkDetail;
import com.aldarix.gamejob.ui.community.Act_Write;
import com.aldarix.gamejob.ui.community.Frg_GalleyMain;
import com.aldarix.gamejob.ui.community.Frg_NewsMain;
import com.aldarix.gamejob.ui.community.Frg_TalkMain;
import com.aldarix.gamejob.ui.dialog.Diag_SearchInList;
import com.aldarix.gamejob.ui.guininfo.Act_Apply;
import com.aldarix.gamejob.ui.guininfo.Act_CompanyInfo;
import com.aldarix.gamejob.ui.guininfo.Act_GuinInfo;
import com.aldarix.gamejob.ui.guininfo.Frg_GuinSubList;
import com.aldarix.gamejob.ui.main.Frg_CategoryMain;
import com.aldarix.gamejob.ui.project.Act_ProjectInfo;
import com.aldarix.gamejob.ui.project.Act_ProjectInfoDetail;
import com.aldarix.gamejob.ui.project.Frg_ProjectSubList;
import com.aldarix.gamejob.ui.search.Frg_DetailSearch;
import com.aldarix.gamejob.ui.search.Frg_DetailSearchList;
import com.aldarix.gamejob.ui.search.Frg_TotalSearch;
import com.aldarix.gamejob.ui.setting.Act_AppSetting;
import com.aldarix.gamejob.ui.setting.Act_Captcha;
import com.aldarix.gamejob.ui.setting.Act_CompanyList;
import com.aldarix.gamejob.ui.setting.Act_Conditions;
import com.aldarix.gamejob.ui.setting.Act_GuinScrapList;
import com.aldarix.gamejob.ui.setting.Act_Login;
import com.aldarix.gamejob.ui.setting.Act_MyCommunityList;
import com.aldarix.gamejob.ui.setting.Act_MyMenu;
import com.aldarix.gamejob.ui.setting.Act_NoticeWebView;
import com.aldarix.gamejob.ui.setting.Act_OnPass;
import com.aldarix.gamejob.ui.setting.Act_ProjectScrapList;
import com.aldarix.gamejob.ui.setting.Act_Scout;
import com.aldarix.gamejob.ui.setting.Act_TodayNewly;
import com.aldarix.gamejob.ui.setting.Frg_NoticeList;
import com.aldarix.gamejob.ui.splash.Act_Splash;

import java.util.ArrayList;

/**
 * 네비게이션 관련으로 제공되는 메소드 및 통합 관리자
 *
 */

public class NavigationManager {

    public static void goToStore(Context context){
        String uri = "market://details?id="+context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        AppClose();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK by default, which lets a non-Activity context such as the
     * application context start the browser.
     */
    public static void goWebBrowser(Context context, String url) {
        goWebBrowser(context, url, true);
    }

    /**
     * Every failure is swallowed with no log, so the caller gets no signal that nothing opened.
     * This includes a null url, which makes Uri.parse throw, and a device with no app that handles
     * the url.
     */
    public static void goWebBrowser(Context context, String url, boolean isNewTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if(isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch(Exception e) {}
    }

    /**
     * 액티비티를 재시작한다.
     *
     * @param context 컨텍스트
     */
    public static void restartActivity(Context context) {
        // 종료
        AppClose();

        // 다시 메인으로
        goMain(context);
    }

    /**
     * All app-wide closing in this class goes through ActivityStackManager.finishApp. Which
     * activities it finishes is decided there.
     */
    public static void AppClose() {
        ActivityStackManager.finishApp();
    }

    /**
     * Shows a one-button alert. The app stays open until that button is pressed, and then the
     * whole app closes.
     */
    public static void ErrorAppClose(Context context, String msg) {
        JKDialogHelper.newInstance(context).alert(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppClose();
            }
        });
    }

    /**
     * The first button (reload) restarts through restartActivity. The second button (close)
     * dismisses the dialog and then closes the app.
     */
    public static void errorAppRestartOrClose(final Context context, String msg) {
        JKDialogHelper.newInstance(context).alert(msg, context.getString(R.string.reload), context.getString(R.string.close),
                (dialog, which) -> restartActivity(context),
                (dialog, which) -> {
                    // The dialog is dismissed before AppClose finishes the activities, so it is
                    // already gone when its activity ends.
                    dialog.dismiss();
                    AppClose();
                });
    }

    /**
     * Any exception from the stack manager is printed and ignored, so this call never fails for
     * the caller.
     */
    public static void goToFirstActivity() {
        try {
            ActivityStackManager.goToFirstActivity();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes only the given activity, not the app, and only after the alert is confirmed.
     */
    public static void ErrorActivityClose(final Activity context, String msg) {
        JKDialogHelper.newInstance(context).alert(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.finish();
            }
        });
    }

    public static void ErrorFragmentClose(Activity context, String msg) {
        JKDialogHelper.newInstance(context).alert(msg, (dialog, which) -> {
            // Only a CommonActivity has the fragment back stack popped. For any other activity,
            // pressing the button runs no navigation code here.
            if (context instanceof CommonActivity) {
                ((CommonActivity) context).popBackStackFragment();
            }
        });
    }

    /**
     * Confirming the alert does a full restart: the app closes and MainActivity is launched again.
     */
    public static void ErrorAppRestart(Context context, String msg) {
        JKDialogHelper.newInstance(context).alert(msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NavigationManager.restartActivity(context);
            }
        });
    }

    /**
     * The splash starts for a result with request code 0 and carries the isInit flag.
     * overridePendingTransition(0, 0) removes the opening animation, so the splash appears at
     * once.
     */
    public static void showSplash(Activity activity, boolean isInit) {
        Intent intent = new Intent(activity, Act_Splash.class);
        intent.putExtra("isInit", isInit);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(0, 0);
    }

    public static void goMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
        // above it, so it is not stacked a second time. NEW_TASK lets restartActivity call this
        // with any Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void goLogin(Context context){
        context.startActivity(new Intent(context, Act_Login.class));
    }

    /**
     * The member id is put under the key "id", not under "mem_id".
     */
    public static void goCaptcha(Context context, String mem_id){
        Intent intent = new Intent(context, Act_Captcha.class);
        intent.putExtra("id", mem_id);
        context.startActivity(intent);
    }

    /**
     * Asks before leaving the current screen. Only the login button opens Act_Login; cancel just
     * dismisses the dialog.
     */
    public static void goLogin(Context context, String msg){
        JKDialogHelper.newInstance(context).alert(msg, context.getString(R.string.login), context.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NavigationManager.goLogin(context);

                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
    
    public static void goMyMenu(Context context) {
        context.startActivity(new Intent(context, Act_MyMenu.class));
    }

    /**
     * Passes an empty string as the ad token when there is none.
     */
    public static void goDetail(Context context, int gi_no, String title, String companyInfo) {
        goDetail(context, gi_no, title, companyInfo, "");
    }

    /**
     * Extras go under gino, title, company and token. The final cast needs an Activity context:
     * any other context throws ClassCastException after the detail screen has already been
     * started.
     */
    public static void goDetail(Context context, int gi_no, String title, String companyInfo, String ad_content) {
        Intent intent = new Intent(context, Act_GuinInfo.class);
        intent.putExtra("gino", gi_no);
        intent.putExtra("title", title);
        intent.putExtra("company", companyInfo);
        intent.putExtra("token", ad_content);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Fragment helpers like this one do nothing when the context is not a CommonActivity. The
     * second argument to addFragment is a name string for the pushed screen.
     */
    public static void goTotalSearch(Context context, int keepposition) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_TotalSearch.newInstance(keepposition), "goTotalSearch");
        }
    }

    public static void goDetailSearch(Context context) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_DetailSearch.newInstance(), "goDetailSearch");
        }
    }

    public static void goDetailSearchList(Context context, DetailSearchSendItem item) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_DetailSearchList.newInstance(item), "goDetailSearchList");
        }
    }
    
    /**
     * The cast needs an Activity context. This screen and the three scrap/scout screens below all
     * use request code 0, so their results reach the caller's onActivityResult under the same
     * code.
     */
    public static void goOnPass(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, Act_OnPass.class),0);
    }

    public static void goScout(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, Act_Scout.class),0);
    }

    public static void goGuinScrapList(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, Act_GuinScrapList.class),0);
    }

    public static void gpProjectScrapList(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, Act_ProjectScrapList.class),0);
    }

    public static void goMyCommunityList(Context context) {
        context.startActivity(new Intent(context, Act_MyCommunityList.class));
    }

    /**
     * Pops every fragment on the back stack before adding the category screen, so earlier screens
     * are removed instead of stacking under it.
     */
    public static void goCategoryMain(Context context, int type, String title) {
        if (context instanceof CommonActivity) {
            CommonActivity activity = ((CommonActivity) context);
            activity.popAllBackStackFragment();
            activity.addFragment(Frg_CategoryMain.newInstance(type, title), "goCategoryMain");
        }
    }

    /**
     * The recruiting sub list and the project sub list below are both added under the same name
     * "goSubList".
     */
    public static void goGuinSubList(Context context, CodePartItem item) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_GuinSubList.newInstance(item), "goSubList");
        }
    }

    public static void goProjectSubList(Context context, CodePartItem item) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_ProjectSubList.newInstance(item), "goSubList");
        }
    }

    /**
     * Act_ProjectInfo and Act_ProjectInfoDetail both receive their index under the same key "idx".
     */
    public static void goProjectInfo(Context context, int Idx_Pno) {
        Intent intent = new Intent(context, Act_ProjectInfo.class);
        intent.putExtra("idx", Idx_Pno);
        context.startActivity(intent);
    }

    public static void goProjectInfoDetail(Context context, int Idx_Penr) {
        Intent intent = new Intent(context, Act_ProjectInfoDetail.class);
        intent.putExtra("idx", Idx_Penr);
        context.startActivity(intent);
    }

    public static void goTalkList(Context context) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_TalkMain.newInstance(), "goTalkList");
        }
    }

    public static void goGalleryList(Context context) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_GalleyMain.newInstance(), "goGalleryList");
        }
    }

    public static void goNewsList(Context context, int code) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(Frg_NewsMain.newInstance(code), "goNewsList");
        }
    }

    /**
     * A user who is not logged in goes to the login screen and the editor is not opened. Request
     * code 8 is shared with both edit helpers below. When a fragment is given, the result returns
     * to that fragment's onActivityResult; otherwise it returns to the activity's. A null list
     * leaves out the spinnerList extra entirely.
     */
    public static void goTalkWrite(Activity activity, Fragment fragment, ArrayList<SpinnerItem> list, boolean isgallery) {
        if (!Login.isLogin(activity)) {
            NavigationManager.goLogin(activity);
            return;
        }

        Intent intent = new Intent(activity, Act_Write.class);
        if(list != null) {
            intent.putExtra("spinnerList", list);
        }
        intent.putExtra("isgallery", isgallery);

        if (fragment != null) {
            fragment.startActivityForResult(intent, 8);
        } else {
            activity.startActivityForResult(intent, 8);
        }
    }

    public static void goCommentWrite(Activity activity, int tidx, boolean isgallery) {
        if (!Login.isLogin(activity)) {
            NavigationManager.goLogin(activity);
            return;
        }
        Intent intent = new Intent(activity, Act_CommentWrite.class);
        intent.putExtra("idx", tidx);
        intent.putExtra("isgallery", isgallery);
        // Gallery comments use request code 53 and talk comments use 19, so the caller can tell
        // which kind of comment finished.
        if(isgallery) {
            activity.startActivityForResult(intent, 53);
        } else {
            activity.startActivityForResult(intent, 19);
        }
    }

    /**
     * Reuses Act_Write in edit mode. The subject is put under "code" and the content under
     * "title", so the key names do not match the parameter names. No isgallery extra is put for
     * talk edits.
     */
    public static void goTalkEdit(Activity activity, Fragment fragment, int Idx_TalkI, String subject, String content, ArrayList<SpinnerItem> list) {
        if (!Login.isLogin(activity)) {
            NavigationManager.goLogin(activity);
            return;
        }

        Intent intent = new Intent(activity, Act_Write.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("idx", Idx_TalkI);
        intent.putExtra("code", subject);
        intent.putExtra("title", content);
        if(list != null) {
            intent.putExtra("spinnerList", list);
        }

        if (fragment != null) {
            fragment.startActivityForResult(intent, 8);
        } else {
            activity.startActivityForResult(intent, 8);
        }
    }

    /**
     * Same as goTalkEdit, except isgallery is true and the cate argument is put under
     * "gallery_image_url".
     */
    public static void goGalleryEdit(Activity activity, Fragment fragment, int Idx_GallI, String subject, String content, ArrayList<SpinnerItem> list, String cate) {
        if (!Login.isLogin(activity)) {
            NavigationManager.goLogin(activity);
            return;
        }

        Intent intent = new Intent(activity, Act_Write.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("idx", Idx_GallI);
        intent.putExtra("code", subject);
        intent.putExtra("title", content);
        intent.putExtra("gallery_image_url", cate);
        intent.putExtra("isgallery", true);
        if(list != null) {
            intent.putExtra("spinnerList", list);
        }

        if (fragment != null) {
            fragment.startActivityForResult(intent, 8);
        } else {
            activity.startActivityForResult(intent, 8);
        }
    }

    public static void goTodayNewly(Context context) {
        context.startActivity(new Intent(context, Act_TodayNewly.class));
    }

    public static void goAppSetting(Context context) {
        context.startActivity(new Intent(context, Act_AppSetting.class));
    }

    /**
     * This helper and goCompanyInfoCorpNo open the same screen and both put their second argument
     * under "company". The only difference is that this one puts its first argument under
     * "company_id" and the other puts it under "company_no".
     */
    public static void goCompanyInfo(Context context, String id, String no) {
        Intent intent = new Intent(context, Act_CompanyInfo.class);
        intent.putExtra("company_id", id);
        intent.putExtra("company", no);
        context.startActivity(intent);
    }

    public static void goCompanyInfoCorpNo(Context context, String id, String no) {
        Intent intent = new Intent(context, Act_CompanyInfo.class);
        intent.putExtra("company_no", id);
        intent.putExtra("company", no);
        context.startActivity(intent);
    }

    public static void goConditions(Context context) {
        context.startActivity(new Intent(context, Act_Conditions.class));
    }

    /**
     * Frg_NoticeList is created with its constructor rather than through a newInstance factory.
     */
    public static void goNoticeList(Context context) {
        if (context instanceof CommonActivity) {
            ((CommonActivity) context).addFragment(new Frg_NoticeList(), "goNoticeList");
        }
    }

    public static void goNoticeDetail(Context context, int idx) {
        Intent intent = new Intent(context, Act_NoticeWebView.class);
        intent.putExtra("idx", idx);
        context.startActivity(intent);
    }

    public static void goCompanyList(Context context) {
        context.startActivity(new Intent(context, Act_CompanyList.class));
    }

    /**
     * The intent is built from getActivity(), so the fragment must be attached. Starting through
     * the fragment sends the result, with request code 21, back to that fragment.
     */
    public static void goTalkDetail(Fragment fragment, int Idx_TalkI) {
        Intent intent = new Intent(fragment.getActivity(), Act_TalkDetail.class);
        intent.putExtra("idx", Idx_TalkI);
        fragment.startActivityForResult(intent, 21);
    }

    /**
     * Activity overload of the same launch, using the same request code 21.
     */
    public static void goTalkDetail(Activity activity, int Idx_TalkI) {
        Intent intent = new Intent(activity, Act_TalkDetail.class);
        intent.putExtra("idx", Idx_TalkI);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Gallery detail uses request code 50 in both overloads. Like the talk overload, the fragment
     * must be attached when this is called.
     */
    public static void goGalleryDetail(Fragment fragment, int Idx_GallI) {
        Intent intent = new Intent(fragment.getActivity(), Act_GalleryDetail.class);
        intent.putExtra("idx", Idx_GallI);
        fragment.startActivityForResult(intent, 50);
    }
    public static void goGalleryDetail(Activity activity, int Idx_GallI) {
        Intent intent = new Intent(activity, Act_GalleryDetail.class);
        intent.putExtra("idx", Idx_GallI);
        activity.startActivityForResult(intent, 50);
    }

    /**
     * The category type is put under "cateType" and the page address under "url".
     */
    public static void goNewsDetail(Context context, int type, String cb_url) {
        Intent intent = new Intent(context, Act_NewsDetail.class);
        intent.putExtra("cateType", type);
        intent.putExtra("url", cb_url);
        context.startActivity(intent);
    }

    /**
     * Opens the common web view without waiting for a result.
     */
    public static void goPopWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, Act_CommonWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Also passes is_full_popup and starts for a result with a request code chosen by the caller.
     */
    public static void goPopWebView(Activity context, String title, String url,
                                    Boolean is_full_popup, int requestCode) {
        Intent intent = new Intent(context, Act_CommonWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("is_full_popup", is_full_popup);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same login guard as the write helpers. The application screen starts with request code 14
     * and receives the recruiting number and ad token.
     */
    public static void goGUINApplyForResult(Activity activity, int gino, String token) {

        if (!Login.isLogin(activity)) {
            goLogin(activity);
            return;
        }

        Intent intent = new Intent(activity, Act_Apply.class);
        intent.putExtra("gino", gino);
        intent.putExtra("token", token);
        activity.startActivityForResult(intent, 14);
    }

    /**
     * Opens the search-in-list picker as an activity from the fragment, so its result returns to
     * that fragment with request code 15. The result item, category type and current selection go
     * under "searchInList", "ctgrType" and "code".
     */
    public static void showSearchDialog(Fragment fragment, SearchResultItem item, String category, String select) {
        Intent intent = new Intent(fragment.getActivity(), Diag_SearchInList.class);
        intent.putExtra("searchInList", item);
        intent.putExtra("ctgrType", category);
        intent.putExtra("code",select);
        fragment.startActivityForResult(intent, 15);
    }


}
