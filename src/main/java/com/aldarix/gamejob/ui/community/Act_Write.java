/*
 * Drives the screen for writing a new community post or editing an existing one, in either talk or
 * gallery mode chosen by intent extras. onCreate wires the views, loads a server-hosted editor
 * page into a JavaScript-enabled web view, and sends network requests for the category list, the
 * head list and the user's nickname; every reply comes back through onMashUpCallbackSuccess or
 * onMashUpCallbackFail, routed by the numeric request id it was sent with. Pressing register runs
 * getContentValue() inside the page, and the page hands the body text to writeTalk, which
 * validates the form and sends the write or edit request. In gallery mode a picked file is
 * resolved in onActivityResult, or in onRequestPermissionsResult once storage permission arrives,
 * and is stored in mFileUploadUri for writeTalk to upload.
 */
package com.aldarix.gamejob.ui.community;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.config.Utility;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.lib.view.SpinnerView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.managers.TrackerManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.GalleryListDomain;
import com.aldarix.gamejob.models.HeadItem;
import com.aldarix.gamejob.models.HeadItemListDomain;
import com.aldarix.gamejob.models.NickNameDomain;
import com.aldarix.gamejob.models.TalkListDomain;
import com.aldarix.gamejob.models.TalkWriteDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.aldarix.gamejob.web.AndroidBridge;
import com.aldarix.gamejob.web.GamejobWebView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every click on this screen goes through onClick, and all three spinners report through
 * onSpinnerItemSelected, which tells them apart by view id.
 */
public class Act_Write extends CommonActivity implements View.OnClickListener,
        SpinnerView.OnSpinnerItemSelected {
    /**
     * Only these two category codes come with a head list; any other category hides the head
     * selector row.
     */
    private final static String CODE_QNA = "11";
    private final static String CODE_GAME = "12";
    private ImageView mIvContent;
    private SpinnerView mSpinner;
    private GamejobWebView mWebInput;
    private TextView mTxtID;
    private EditText mEtNickName;
    private EditText mEtTitle;
    /**
     * Content or file URI of the attachment picked in gallery mode. It is set by the picker
     * result, may be swapped for the re-saved JPEG, and is read again by writeTalk when it opens
     * the upload stream.
     */
    private Uri mFileUploadUri;
    /**
     * When true, the screen adds the file attachment row and image preview, loads the gallery
     * editor page and category list, and uses the gallery write and edit requests instead of the
     * talk ones.
     */
    private boolean mIsGallery;
    private TextView mTvUploadFile;
    /**
     * Category code passed in by the caller, used to preselect a spinner entry and to decide
     * whether to request a head list; it falls back to "0" when the extra is missing or empty.
     */
    private String mOriCateCode = "0";
    private boolean mIsEdit = false;
    /**
     * Index of the post being edited. A nonzero value makes the editor page load by POST with Idx
     * so it can prefill the body, and it is also sent with the edit requests.
     */
    private int mIdx = 0;
    private ProgressBar mProgress;
    private SpinnerView mHeadSpinner;
    private FrameLayout mFlHead;
    private View viewHeadLine;
    /**
     * Fixed target for the re-encoded JPEG of an image that carries EXIF orientation, so each new
     * pick overwrites the same file instead of piling up copies.
     */
    private String mProfilePhotoFilePath="";
    /**
     * Reads the mode extras (code, isEdit, isgallery, idx, title, spinnerList), builds the form,
     * starts loading the editor page, and fires the asynchronous category, head-list and nickname
     * requests whose replies fill the form later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_write);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The app-specific pictures directory is used for the re-saved image, so writing it there
        // needs no shared-storage path.
        mProfilePhotoFilePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picture.jpg").getAbsolutePath();

        mOriCateCode = getIntent().getStringExtra("code");

        if (mOriCateCode == null || mOriCateCode.equals("")) {
            mOriCateCode = "0";
        }
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);

        // Only gallery posts show the upload row and make the image, container and file-name label
        // start the file chooser; talk posts hide the whole row.
        mIsGallery = getIntent().getBooleanExtra("isgallery", false);
        if (mIsGallery) {
            findViewById(R.id.btnUpload).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_upload).setOnClickListener(this);
            findViewById(R.id.ll_upload).setOnClickListener(this);
            mTvUploadFile = (TextView) findViewById(R.id.tv_uploadname);
            if (mTvUploadFile != null) mTvUploadFile.setOnClickListener(this);
        } else {
            findViewById(R.id.view_line).setVisibility(View.GONE);
            findViewById(R.id.btnUpload).setVisibility(View.GONE);
        }

        TextView txtReg = (TextView) findViewById(R.id.txtReg);
        findViewById(R.id.btnCate).setOnClickListener(this);
        findViewById(R.id.btnChange).setOnClickListener(this);
        mFlHead = (FrameLayout) findViewById(R.id.btnHead);
        mFlHead.setOnClickListener(this);
        viewHeadLine = findViewById(R.id.viewHeadLine);

        // The nickname overlay views are looked up here because initEditNickName, called below,
        // attaches its watcher to etEditNickName and needs it to be non-null already.
        viewEditNickName = findViewById(R.id.viewEditNickName);
        etEditNickName = viewEditNickName.findViewById(R.id.etNickName);
        mFlNickNameChange = viewEditNickName.findViewById(R.id.btnNickNameChange);
        mFlNickNameChange.setOnClickListener(this);
        viewEditNickName.findViewById(R.id.viewBg).setOnClickListener(this);
        tvHintEditNickName = viewEditNickName.findViewById(R.id.tvHintEditNickName);

        mIvContent = (ImageView) findViewById(R.id.iv_content);
        mTxtID = (TextView) findViewById(R.id.txtID);
        mEtNickName = (EditText) findViewById(R.id.edNick);
        mEtTitle = (EditText) findViewById(R.id.etTitle);

        // Each writer_type entry is split on ':' into a display name and an integer code, for
        // example "Name : 1" gives name "Name" and code 1. An entry with no ':' or with a
        // non-numeric second part throws during onCreate.
        String[] arrWrite = getResources().getStringArray(R.array.writer_type);
        ArrayList<com.aldarix.gamejob.lib.models.SpinnerItem> listName = new ArrayList<com.aldarix.gamejob.lib.models.SpinnerItem>();
        for (String str : arrWrite) {
            String[] arrTemp = str.split(":");
            listName.add(new com.aldarix.gamejob.lib.models.SpinnerItem(arrTemp[0].trim(), Integer.parseInt(arrTemp[1].trim())));
        }

        // The form opens showing the ID/nickname label and hiding the free nickname field; the
        // writer spinner's selection can swap the two later.
        mTxtID.setVisibility(View.VISIBLE);
        mEtNickName.setVisibility(View.GONE);

        if (mIvContent != null) {
            if (mIsGallery) mIvContent.setVisibility(View.VISIBLE);
        }

        initEditNickName();

        // Only edit mode hides the name row and the nickname change button and relabels register,
        // so an existing post keeps its author name.
        if (!mIsEdit) {
            txtReg.setText(R.string.write_reg);
        } else {
            findViewById(R.id.layName).setVisibility(View.GONE);
            findViewById(R.id.btnChange).setVisibility(View.GONE);
            mEtNickName.setEnabled(false);
            mEtNickName.setClickable(false);
            txtReg.setText(R.string.edit_reg);
            try {
                if (mIvContent != null) {
                    if (mIsGallery) {
                        // In edit mode the existing gallery image is previewed from the caller's
                        // URL, scaled down to fit 1280x720 but never scaled up.
                        String url = getIntent().getStringExtra("gallery_image_url");
                        if (url != null && !url.equals("")) {
                            Picasso.with(getApplicationContext()).load(url).resize(1280, 720).onlyScaleDown().centerInside().into(mIvContent);

                            // The FN query parameter of the image URL becomes the shown file name.
                            // Because writeTalk checks this label for gallery posts, an edit can
                            // pass validation without a new file being picked.
                            Uri u = Uri.parse(url);
                            if (mTvUploadFile != null && u != null && u.getQueryParameter("FN") != null) {
                                mTvUploadFile.setText(u.getQueryParameter("FN"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                JKLog.e(e);
            }

        }

        mProgress = (ProgressBar) findViewById(R.id.progress);
        TextView title = (TextView) findViewById(R.id.txtToolbarTitle);
        title.setText(getString(R.string.write));

        mWebInput = (GamejobWebView) findViewById(R.id.webInput);
        // JavaScript must stay enabled: register calls getContentValue() in the page, and the page
        // reaches back into the app through the bridge exposed as "android".
        mWebInput.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebInput.getSettings().setUseWideViewPort(true);
        mWebInput.getSettings().setJavaScriptEnabled(true);
        mWebInput.setHorizontalScrollBarEnabled(false);
        mWebInput.addJavascriptInterface(new AndroidBridge(this, mWebInput), "android");
        SystemUtil.setMixedContentMode(mWebInput);
        mWebInput.setWebViewClient(new CustomWebViewClient());

        mHeadSpinner = (SpinnerView) findViewById(R.id.spinnerHead);
        mHeadSpinner.setToogleType(SpinnerView.TOOGLE_TYPE.NORMAL);
        mHeadSpinner.setSpinnerType(SpinnerView.SPINNER_TYPE.BOTTOM);
        mHeadSpinner.setHint(getString(R.string.write_head));
        mHeadSpinner.bindToggleImage((ImageView) findViewById(R.id.imgWriteHeadSpinner));
        mHeadSpinner.bindToggleTextView((TextView) findViewById(R.id.txtWriteHead));


        // The writer spinner is bound but hidden, so its default state (ID label shown) stands
        // unless something opens it.
        SpinnerView writer = (SpinnerView) findViewById(R.id.writer_spinner);
        writer.bindData(listName);
        writer.setVisibility(View.GONE);
        writer.setOnSpinnerItemSelected(this);

        mSpinner = (SpinnerView) findViewById(R.id.spinner);
        mSpinner.setToogleType(SpinnerView.TOOGLE_TYPE.NORMAL);
        mSpinner.setSpinnerType(SpinnerView.SPINNER_TYPE.BOTTOM);
        mSpinner.bindToggleImage((ImageView) findViewById(R.id.imgWriteSpinner));
        mSpinner.bindToggleTextView((TextView) findViewById(R.id.txtWriteCategory));
        mSpinner.setHint(getString(R.string.write_category));

        String url = "";
        mIdx = getIntent().getIntExtra("idx",0);

        // A category list handed over by the caller is used as is; otherwise the list is fetched,
        // and the reply under request id 58 (gallery) or 22 (talk) fills the spinner.
        final ArrayList<SpinnerItem> spinnerList = (ArrayList<SpinnerItem>) getIntent().getSerializableExtra("spinnerList");
        if (spinnerList != null) {
            setSpinner(spinnerList);
        } else {
            if(mIsGallery){
                NetworkManager.newInstance(this).GalleryCategoryList(this, 58);
            }else {
                NetworkManager.newInstance(this).TalkCategoryList(this, 22);
            }
        }

        if(mIsGallery) {
            mFlHead.setVisibility(View.GONE);
            viewHeadLine.setVisibility(View.GONE);
        }else{
            // This reads whatever category the spinner holds right now, which is only populated
            // when a list came in the intent; the head list, when needed, comes back under request
            // id 64.
            if(!mSpinner.getSelectItemCode().equals(CODE_QNA) && !mSpinner.getSelectItemCode().equals(CODE_GAME)) {
                mFlHead.setVisibility(View.GONE);
                viewHeadLine.setVisibility(View.GONE);
            }else {
                NetworkManager.newInstance(this).requestHeadList(this,mSpinner.getSelectItemCode(),64);
            }
        }

        ((ImageView) findViewById(R.id.imgBack)).setImageResource(R.drawable.action_bar_btn_menu_x);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnReg).setVisibility(View.VISIBLE);
        findViewById(R.id.btnReg).setOnClickListener(this);

        if(mIsGallery){
            // The editor page path depends on the mode and is appended to the default domain from
            // NetworkManager.
            url = NetworkManager.newInstance(this).getDefaultDomain() + "Community/Gallery/Write-Content-Editor";
        }else {
            url = NetworkManager.newInstance(this).getDefaultDomain() + "Community/Talk/Write-Content-Editor";
        }

        String titleStr = getIntent().getStringExtra("title");

        if (titleStr != null && !titleStr.equals("")) mEtTitle.setText(titleStr);

        // A nonzero index means an existing post, so the page is requested by POST carrying Idx,
        // letting the server return the stored body; a new post loads the blank page with a plain
        // GET.
        if (mIdx != 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Idx", Integer.toString(mIdx));

            mWebInput.postUrl(url, params);
        } else {
            mWebInput.loadUrl(url);
        }

        // The same head-list decision is made again with the caller's category code, since the
        // spinner may not have held a selection during the earlier check.
        if(mIsGallery) {
            mFlHead.setVisibility(View.GONE);
            viewHeadLine.setVisibility(View.GONE);
        }else {
            if(!mOriCateCode.equals(CODE_QNA) && !mOriCateCode.equals(CODE_GAME)) {
                mFlHead.setVisibility(View.GONE);
                viewHeadLine.setVisibility(View.GONE);
            }else {
                NetworkManager.newInstance(this).requestHeadList(this,mOriCateCode,64);
            }
        }

        // The current nickname is fetched under request id 66; both its success and its failure
        // handlers fill the ID label.
        NetworkManager.newInstance(this).requestMyNickName(this,66);
    }

    /**
     * Removes entries with codes "15" or "16", blanks the name of the first remaining entry, binds
     * the list to the category spinner, and starts it hidden until btnCate toggles it. At least
     * one entry must be left after filtering, because get(0) throws on an empty list.
     */
    private void setSpinner(ArrayList<SpinnerItem> list) {

        Iterator<SpinnerItem> it = list.iterator();
        while(it.hasNext()){
            SpinnerItem item = it.next();
            if(item.getCode().equals("15")||item.getCode().equals("16")){
                it.remove();
            }
        }

        list.get(0).setName("");
        mSpinner.bindData(list);
        mSpinner.setVisibility(View.GONE);
        mSpinner.setOnSpinnerItemSelected(this);
    }

    /**
     * Removes entries coded "15" or "16", then puts a blank entry at index 0 and a "not selected"
     * entry at index 1, both with code 0. For a server list [A, B] the bound list becomes [blank,
     * not selected, A, B].
     */
    private void setHeadSpinner(ArrayList<SpinnerItem> list){
        Iterator<SpinnerItem> it = list.iterator();
        while(it.hasNext()){
            SpinnerItem item = it.next();
            if(item.getCode().equals("15")||item.getCode().equals("16")){
                it.remove();
            }
        }

        SpinnerItem item = new SpinnerItem();
        item.setCode(0);
        item.setName("");

        list.add(0,item);

        SpinnerItem noselItem = new SpinnerItem();
        noselItem.setCode(0);
        noselItem.setName(getString(R.string.not_select));

        list.add(1,noselItem);

        mHeadSpinner.bindData(list);
        mHeadSpinner.setVisibility(View.GONE);
        mHeadSpinner.setOnSpinnerItemSelected(this);
    }

    /**
     * Only request code 61, the file chooser started from onClick, is handled here; a cancelled
     * pick with null data changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 61:
                if (data != null) {
                    try {
                        mProgress.setVisibility(View.VISIBLE);
                        // The progress bar shown here is hidden again by the Picasso callback once
                        // the preview loads or fails.
                        mFileUploadUri = data.getData();

                        // Processing only goes ahead when the permission check with request code 1
                        // returns true; the same code 1 is handled in onRequestPermissionsResult,
                        // which repeats this processing once the grant arrives.
                        boolean isPermission = Utility.checkMarshmallowPermission(Act_Write.this, 1);
                        if (isPermission) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String path = "";
                                    String name = "";
                                    try {
                                        path = Utility.getPath(Act_Write.this, mFileUploadUri);
                                    } catch (Exception e) {
                                        JKLog.e(e);
                                    }
                                    try {
                                        JKLog.d("getFilePath filepath : " + path + "");

                                        // With no file-system path, as with many content-provider
                                        // URIs, the shown name comes from the provider's
                                        // DISPLAY_NAME column; otherwise it is the last segment of
                                        // the path.
                                        if (path == null || (path != null && path.equals(""))) {
                                            ContentResolver resolver = getContentResolver();
                                            Cursor returnCursor = resolver.query(mFileUploadUri, null, null, null, null);
                                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                            if (returnCursor != null) {
                                                returnCursor.moveToFirst();
                                                String fileName = returnCursor.getString(nameIndex);
                                                if (fileName != null) fileName = fileName.trim();
                                                name = fileName;
                                                returnCursor.close();
                                            }
                                        } else {
                                            File file = new File(path);
                                            if (file != null) {
                                                name = file.getName();
                                            }
                                            // A nonzero EXIF orientation makes the image be
                                            // decoded and re-saved as a JPEG at
                                            // mProfilePhotoFilePath, and the upload URI then
                                            // points at that copy, so both the preview and
                                            // writeTalk use the re-saved file.
                                            int exifOrientation = Utility.getExifOrientation(path);
                                            if (exifOrientation != 0) {
                                                Bitmap bmap = Utility.getSafeDecodeBitmapFile(path);
                                                if (bmap != null) {
                                                    Utility.saveBitmaptoJpeg(bmap, mProfilePhotoFilePath);
                                                    bmap.recycle();
                                                    mFileUploadUri = Uri.fromFile(new File(mProfilePhotoFilePath));
                                                }
                                            }
                                        }
                                    } catch (Exception fe) {
                                        JKLog.e(fe);
                                    }
                                    // The label is set even when resolving failed and the name is
                                    // still empty, and writeTalk treats an empty label as no
                                    // attachment.
                                    if (mTvUploadFile != null) mTvUploadFile.setText(name);

                                    // Skipping the memory cache makes a fresh pick show its new
                                    // content, since the re-saved JPEG always reuses the same file
                                    // path.
                                    Picasso.with(getApplicationContext()).load(mFileUploadUri).memoryPolicy(MemoryPolicy.NO_CACHE).resize(1280, 720).onlyScaleDown().centerInside().into(mIvContent, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            mProgress.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            mProgress.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        JKLog.e(e);
                    }
                }
                break;
        }
    }

    /**
     * <pre>
     * 권한요청 결과에 따른 파일 사진처리
     * </pre>
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            // 저장소 권한요청
            case 1:
                // Runs the same name resolution, EXIF re-save and preview as onActivityResult, on
                // the URI saved before the permission prompt. A denial hides the progress bar and
                // shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String path = "";
                            String name = "";
                            try {
                                path = Utility.getPath(Act_Write.this, mFileUploadUri);
                            } catch (Exception e) {
                                JKLog.e(e);
                            }
                            try {
                                JKLog.d("getFilePath filepath : " + path + "");

                                if(path==null || (path!=null&&path.equals("")) ) {
                                    ContentResolver resolver = getContentResolver();
                                    Cursor returnCursor = resolver.query(mFileUploadUri, null, null, null, null);
                                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                    if (returnCursor != null) {
                                        returnCursor.moveToFirst();
                                        String fileName = returnCursor.getString(nameIndex);
                                        if(fileName != null) fileName = fileName.trim();
                                        name = fileName;
                                        returnCursor.close();
                                    }
                                } else {
                                    File file = new File(path);
                                    if(file!=null) {
                                        name = file.getName();
                                    }
                                    int exifOrientation = Utility.getExifOrientation(path);
                                    if (exifOrientation != 0 ) {
                                        Bitmap bmap = Utility.getSafeDecodeBitmapFile(path);
                                        if (bmap != null) {
                                            Utility.saveBitmaptoJpeg(bmap, mProfilePhotoFilePath);
                                            bmap.recycle();
                                            mFileUploadUri = Uri.fromFile(new File(mProfilePhotoFilePath));
                                        }
                                    }
                                }
                            }catch(Exception fe){
                                JKLog.e(fe);
                            }
                            if (mTvUploadFile != null) mTvUploadFile.setText(name);

                            Picasso.with(getApplicationContext()).load(mFileUploadUri).resize(1280, 720).onlyScaleDown().centerInside().into(mIvContent, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    mProgress.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    mProgress.setVisibility(View.GONE);
                                }
                            });

                        }
                    });

                } else {
                    // 권한이 없는경우 사진파일 변경불가
                    mProgress.setVisibility(View.GONE);
                    Toast.makeText( this, getString(R.string.check_permission_storage), Toast.LENGTH_LONG).show();
                }
                break;
        } // end of switch
    }
    /**
     * Handles every button on the screen; the cases for the category and head buttons, the
     * register button, the upload views and the nickname overlay each drive one part of the flow.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnChange:
                // Opens the nickname overlay prefilled with the stored nickname and the cursor at
                // the end, with the hint reset and the keyboard raised.
                etEditNickName.setText(Login.getNickName(this));
                etEditNickName.setSelection(etEditNickName.getText().length());
                displayEditNickNameHint();
                viewEditNickName.setVisibility(View.VISIBLE);
                etEditNickName.requestFocus();
                SystemUtil.showSoftKeypad(this, etEditNickName);
                break;
            case R.id.btnCate:
                // The spinners open only once they have items, because their data arrives
                // asynchronously from the category and head-list requests.
                if (mSpinner.getItemCount() != 0) {
                    mSpinner.toogleView();
                    SystemUtil.hideSoftKeypad(this, mEtTitle);
                }
                break;
            case R.id.btnHead:
                if(mHeadSpinner.getItemCount()!=0){
                    mHeadSpinner.toogleView();
                    SystemUtil.hideSoftKeypad(this, mEtTitle);
                }
                break;
            case R.id.btnReg:
                SystemUtil.hideSoftKeypad(this, mEtTitle);
                // Submitting does not read the body directly. It runs the page's
                // getContentValue(), and the page passes the content to writeTalk.
                mWebInput.loadUrl("javascript:getContentValue()");
                break;
            case R.id.iv_upload:
            case R.id.ll_upload:
            case R.id.tv_uploadname:
            try {
                // 파일 선택 인텐트
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any openable content type can be picked; the result returns under request code
                // 61 to onActivityResult.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.file_upload_chooser_msg)), 61);

            } catch (Exception e) {
                JKLog.e(e);
            }
            break;
            // Tapping the dimmed backdrop closes the nickname overlay without saving.
            case R.id.viewBg:
                SystemUtil.hideSoftKeypad(this, mEtTitle);
                viewEditNickName.setVisibility(View.GONE);
                break;
            case R.id.btnNickNameChange:
                SystemUtil.hideSoftKeypad(this, mEtTitle);
                String nickName = etEditNickName.getText().toString();
                // A blank or whitespace-only nickname only resets the hint; a non-blank one is
                // checked by the server under request id 65, and the reply handler saves it.
                if(TextUtils.isEmpty((nickName.trim()))){
                    displayEditNickNameHint();
                    return;
                }
                NetworkManager.newInstance(this).requestCheckNickName(this,nickName, 65);
                break;

        }

    }

    /**
     * <pre>
     *     웹뷰에서 콜백으로 호출 됩니다.
     * </pre>
     *
     * @param str 전달 받은 문자열
     */
    public void writeTalk(final String str) {
        // Checks the fields in order: title, then category, then body, then for gallery posts the
        // attachment, and shows one alert for the first failure. When all pass it picks one of
        // four requests: 23 new talk, 24 edit talk, 55 new gallery, 56 edit gallery.
        if (mEtTitle == null) {
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_write_no_title));
        } else if (mEtTitle.getText().toString().equals("")) {
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_write_no_title));
        } else if (mSpinner.getItemCount() == 0 || mSpinner.getSelectItemCode().equals("0")) {
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_write_no_category));
        } else if (str == null || str.equals("")) {
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_write_no_contents));
        } else {
            if (mIsGallery) {
                // Attachment presence is judged by the shown file name, not by mFileUploadUri.
                if (mTvUploadFile == null || mTvUploadFile.getText().toString().equals("")) {
                    JKDialogHelper.newInstance(this).alert(getString(R.string.file_not_attach_msg));
                    return;
                }
            }

            String fName="";

            InputStream fIn = null;
            FileInputStream fIn2 = null;

            String writerNickName = "";

            // The nickname typed in the overlay is sent as the writer name; an empty field sends
            // "".
            if (!TextUtils.isEmpty(etEditNickName.getText().toString())) {
                writerNickName = etEditNickName.getText().toString();
            }
            if (mIsGallery) {
                String path = "";
                try {
                    path = Utility.getPath(Act_Write.this, mFileUploadUri);
                } catch (Exception e) {
                    JKLog.e(e);
                }
                try {
                    // Exactly one of the two streams is opened: a provider stream (fIn) with
                    // DISPLAY_NAME as the name when no file path resolves, or a FileInputStream
                    // (fIn2) with the file's own name otherwise. Both are passed on, and the
                    // unused one stays null.
                    if((path==null || (path!=null&&path.equals(""))) ) {
                        fIn = getContentResolver().openInputStream(mFileUploadUri);
                        ContentResolver resolver = getContentResolver();
                        Cursor returnCursor = resolver.query(mFileUploadUri, null, null, null, null);
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        String fileName = returnCursor.getString(nameIndex);
                        if(fileName != null) fileName = fileName.trim();
                        fName = fileName;
                        returnCursor.close();

                    }else{
                        fIn2 = new FileInputStream(path);
                        File f = new File(path);
                        fName = f.getName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only new posts send the tracking events, and only new talk posts pass the head
            // selection; edits reuse mIdx to address the stored post.
            if (!mIsEdit) {
                if (mIsGallery) {

                    TrackerManager.Adbrix.retention(this, "write_gallery");
                    TrackerManager.Firebase.sendEvent(this, "write_gallery");

                    NetworkManager.newInstance(this).GalleryWrite(this, Login.getLoginID(this), mEtTitle.getText().toString(),
                            mSpinner.getSelectItemCode(), str, writerNickName, fName, fIn2, fIn, new GamejobProgressDialog(this), 55);
                } else {
                    TrackerManager.Adbrix.retention(this, "write_community");
                    TrackerManager.Firebase.sendEvent(this, "write_community");

                    NetworkManager.newInstance(this).TalkWrite(this, writerNickName, mEtTitle.getText().toString(),
                            mSpinner.getSelectItemCode(), str,mHeadSpinner.getSelectItemCode(), new GamejobProgressDialog(this), 23);
                }
            } else {
                if (mIsGallery) {
                    NetworkManager.newInstance(this).GalleryEdit(this, mIdx, Login.getLoginID(this), mEtTitle.getText().toString(),
                            mSpinner.getSelectItemCode(), str, writerNickName, fName, fIn2, fIn, new GamejobProgressDialog(this), 56);
                } else {
                    NetworkManager.newInstance(this).TalkEdit(this, mIdx, mEtTitle.getText().toString(),
                            mSpinner.getSelectItemCode(), str,mHeadSpinner.getSelectItemCode(), new GamejobProgressDialog(this), 24);
                }
            }
        }
    }

    /**
     * The category spinner decides the head selector for talk posts, the head spinner handles its
     * "not selected" entry, and the writer spinner switches between the ID label and the nickname
     * field.
     */
    @Override
    public void onSpinnerItemSelected(int viewId, int position, String code, String name) {
        switch (viewId) {
            case R.id.spinner:
                if(!mIsGallery) {
                    // The old head data and selection are cleared before a new category's head
                    // list arrives under request id 64, so a head from the previous category is
                    // never submitted.
                    mHeadSpinner.bindData(new ArrayList<SpinnerItem>());
                    mHeadSpinner.setHint(getString(R.string.write_head));
                    mHeadSpinner.clear();
                    if(code.equals(CODE_QNA) || code.equals(CODE_GAME)){
                        NetworkManager.newInstance(this).requestHeadList(this,code,64);
                    }else{
                        mFlHead.setVisibility(View.GONE);
                        viewHeadLine.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.spinnerHead:
                // Only the inserted "not selected" entry matches both code "0" and that name, so
                // picking it clears the head selection instead of keeping the entry selected.
                if(code.equals("0") && name.equals(getString(R.string.not_select))){
                    mHeadSpinner.clear();
                }
                break;
            case R.id.writer_spinner:
                // Writer code "0" shows the ID label; any other code shows the nickname field and
                // focuses it.
                if (code.equals("0")) {
                    mTxtID.setVisibility(View.VISIBLE);
                    mEtNickName.setVisibility(View.GONE);
                } else {
                    mTxtID.setVisibility(View.GONE);
                    mEtNickName.setVisibility(View.VISIBLE);
                    mEtNickName.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back first closes an open category spinner, then an open head spinner, then the nickname
     * overlay, one per press; only when none is open does normal back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSpinner.isOpen()) {
                mSpinner.hideSpinner();
                return true;
            }
            if(mHeadSpinner.isOpen()){
                mHeadSpinner.hideSpinner();
                return true;
            }
            if(viewEditNickName.getVisibility()==View.VISIBLE){
                viewEditNickName.setVisibility(View.GONE);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores replies once the activity is no longer running. Branches that stop on an error
     * return early and skip the superclass handler; the others fall through to it.
     */
    @Override
    public void onMashUpCallbackSuccess(final int reqID, String json, Object obj) {
        if (!isRun()) return;

        // A result code of 1 means success: the screen returns RESULT_OK and closes. A response
        // that cannot be parsed reports the generic err502 text, and any other result shows the
        // server's message through ErrorActivityClose.
        if (reqID == 23 || reqID == 24) {
            TalkWriteDomain info = new Gson().fromJson(json, TalkWriteDomain.class);

            if (info != null && info.getResultcode() == 1) {
                // Only new talk posts (23) keep the overlay nickname as the stored nickname; edits
                // leave it unchanged.
                if(reqID==23) Login.setNickName(this, etEditNickName.getText().toString());
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                NavigationManager.ErrorActivityClose(Act_Write.this, info == null ? getString(R.string.err502) : info.getResultmsg());
                return;
            }

        } else if (reqID == 55 || reqID == 56) {
            TalkWriteDomain info = new Gson().fromJson(json, TalkWriteDomain.class);

            if (info != null && info.getResultcode() == 1) {
                // As with talk posts, only a new gallery post (55) stores the nickname.
                if(reqID==55) Login.setNickName(this, etEditNickName.getText().toString());
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                NavigationManager.ErrorActivityClose(Act_Write.this, info == null ? getString(R.string.err502) : info.getResultmsg());
                return;
            }

        } else if (reqID == 58) {
            // Turns the gallery categories into spinner items and selects the one matching
            // mOriCateCode. If none matches, for example with the default "0", the first item is
            // selected before setSpinner blanks its name.
            GalleryListDomain info = new Gson().fromJson(json, GalleryListDomain.class);

            if (info != null && info.getResultcode() == 1) {
                if (info.getGalleryCategories() != null) {
                    ArrayList<com.aldarix.gamejob.lib.models.SpinnerItem> list = new ArrayList<com.aldarix.gamejob.lib.models.SpinnerItem>();
                    boolean found = false;
                    for (CodePartItem item : info.getGalleryCategories()) {
                        com.aldarix.gamejob.lib.models.SpinnerItem spinnerItem = new com.aldarix.gamejob.lib.models.SpinnerItem();
                        spinnerItem.setCode(item.getCode());
                        spinnerItem.setName(item.getName());

                        if (item.getCode().equals(mOriCateCode)) {
                            spinnerItem.setSelected(true);
                            found = true;
                        }

                        list.add(spinnerItem);
                    }

                    if (!found) {
                        list.get(0).setSelected(true);
                    }
                    setSpinner(list);
                }

            } else {
                NavigationManager.ErrorActivityClose(Act_Write.this, info == null ? getString(R.string.err502) : info.getResultmsg());
                return;
            }
        }else if (reqID == 22) {
            // Same selection rule as the gallery branch, applied to the talk category list from
            // request id 22.
            TalkListDomain info = new Gson().fromJson(json, TalkListDomain.class);

            if (info != null && info.getResultcode() == 1) {
                if (info.getTalkCategories() != null) {
                    ArrayList<com.aldarix.gamejob.lib.models.SpinnerItem> list = new ArrayList<com.aldarix.gamejob.lib.models.SpinnerItem>();
                    boolean found = false;
                    for (CodePartItem item : info.getTalkCategories()) {
                        com.aldarix.gamejob.lib.models.SpinnerItem spinnerItem = new com.aldarix.gamejob.lib.models.SpinnerItem();
                        spinnerItem.setCode(item.getCode());
                        spinnerItem.setName(item.getName());

                        if (item.getCode().equals(mOriCateCode)) {
                            spinnerItem.setSelected(true);
                            found = true;
                        }

                        list.add(spinnerItem);
                    }

                    if (!found) {
                        list.get(0).setSelected(true);
                    }
                    setSpinner(list);
                }

            } else {
                NavigationManager.ErrorActivityClose(Act_Write.this, info == null ? getString(R.string.err502) : info.getResultmsg());
                return;
            }
        }else if(reqID==64){
            // The head row is shown only when the server returns at least one head; an empty list
            // hides it, and a missing list leaves the visibility unchanged.
            HeadItemListDomain info = new Gson().fromJson(json, HeadItemListDomain.class);
            if(info != null && info.getResultcode() == 1) {
                if(info.list!=null){

                    if(info.list.size()>0){
                        ArrayList<SpinnerItem> list = new ArrayList<SpinnerItem>();
                        for (HeadItem item:info.list) {
                            SpinnerItem spinnerItem = new SpinnerItem();
                            spinnerItem.setCode(item.code);
                            spinnerItem.setName(item.name);
                            list.add(spinnerItem);
                        }
                        if(list.size()>0) {
                            setHeadSpinner(list);
                            mFlHead.setVisibility(View.VISIBLE);
                            viewHeadLine.setVisibility(View.VISIBLE);
                        }else{
                            mFlHead.setVisibility(View.GONE);
                            viewHeadLine.setVisibility(View.GONE);
                        }
                    }else{
                        mFlHead.setVisibility(View.GONE);
                        viewHeadLine.setVisibility(View.GONE);
                    }
                }
            }else{
                NavigationManager.ErrorActivityClose(Act_Write.this, info == null ? getString(R.string.err502) : info.getResultmsg());
                return;
            }
        }else if(reqID==65){
            // On success the server message is shown in blue, the checked nickname is saved and
            // copied to the ID label, and the overlay closes; any other result code restores the
            // default grey hint.
            CommonDomain info = new Gson().fromJson(json, CommonDomain.class);
            if (info != null && info.getResultcode() == 1) {
                tvHintEditNickName.setText(info.getResultmsg());
                tvHintEditNickName.setTextColor(Color.parseColor("#009ad0"));
                Login.setNickName(this,etEditNickName.getText().toString());
                mTxtID.setText(etEditNickName.getText().toString());
                viewEditNickName.setVisibility(View.GONE);
            }else {
                displayEditNickNameHint();
            }
        }else if(reqID==66){
            // The fetched nickname is stored first. An empty nickname makes the label show
            // write_id formatted with the login ID; a non-empty one fills both the overlay field
            // and the label.
            NickNameDomain info = new Gson().fromJson(json, NickNameDomain.class);
            if (info != null && info.getResultcode() == 1) {
                Login.setNickName(this,info.nickName);
                if(Login.getNickName(this).equals("")){
                    mTxtID.setText(getString(R.string.write_id,Login.getLoginID(this)));
                }else{
                    etEditNickName.setText(Login.getNickName(this));
                    mTxtID.setText(Login.getNickName(this));
                }
            } else {
                // A reply with a result code other than 1 is dropped without calling the
                // superclass handler.
                return;
            }
        }
        super.onMashUpCallbackSuccess(reqID, json, obj);
    }

    /**
     * Reacts only to errorCode -1: it alerts for new talk and gallery posts, shows a red message
     * for the nickname check, and falls back to the stored nickname for the fetch. All failures
     * still reach the superclass handler.
     */
    @Override
    public void onMashUpCallbackFail(final int reqID, int errorCode, String message) {
        if (!isRun()) return;

        if(reqID==23 || reqID==55) {
            if(errorCode==-1){
                JKDialogHelper.newInstance(Act_Write.this).alert(message);
            }
        }else if (reqID == 65) {
            if (errorCode == -1) {
                displayEditNickNameFail(message);
            }
        }else if (reqID == 66) {
            if (errorCode == -1) {
                if(Login.getNickName(this).equals("")){
                    mTxtID.setText(getString(R.string.write_id,Login.getLoginID(this)));
                }else{
                    etEditNickName.setText(Login.getNickName(this));
                    mTxtID.setText(Login.getNickName(this));
                }
            }
        }
        super.onMashUpCallbackFail(reqID, errorCode, message);
    }

    /**
     * Only onPageFinished adds behaviour; the other overrides just call through to WebViewClient.
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Once the editor page loads, the progress bar is hidden and the web view is stretched to
         * fill its parent. The cast requires the web view's parent to be a FrameLayout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgress.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWebInput.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            mWebInput.setLayoutParams(layoutParams);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private static final long EDIT_NICK_NAME_REQUEST_DELAY = 300;
    private EditText etEditNickName;
    private FrameLayout mFlNickNameChange;
    private View viewEditNickName;
    private TextView tvHintEditNickName;
    /**
     * Restores the default grey nickname hint, used when the overlay opens, after a blank entry
     * and after a rejected check.
     */
    private void displayEditNickNameHint() {
        tvHintEditNickName.setText(getString(R.string.hint_nickname));
        tvHintEditNickName.setTextColor(Color.parseColor("#999999"));
    }
    /**
     * Shows the server's failure message in red in the overlay hint.
     */
    private void displayEditNickNameFail(String message) {
        tvHintEditNickName.setText(message);
        tvHintEditNickName.setTextColor(Color.parseColor("#ff0000"));
    }

    /**
     * Watches the overlay field so that clearing it brings back the default hint.
     */
    private void initEditNickName() {
        etEditNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Non-blank text returns without touching the hint, so a red failure message stays
                // until the field is emptied or the nickname is checked again.
                if (charSequence != null) {
                    String beforeText = charSequence.toString().trim();
                    if (TextUtils.isEmpty(beforeText)) {
                        tvHintEditNickName.setText(getString(R.string.hint_nickname));
                        tvHintEditNickName.setTextColor(Color.parseColor("#999999"));
                        return;
                    }
                    return;
                }
                tvHintEditNickName.setText(getString(R.string.hint_nickname));
                tvHintEditNickName.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Builds a task that sends the same nickname check as btnNickNameChange, under request id 65,
     * for the given name.
     */
    private Runnable requestCheckNickNameTask(final String nickName) {
        return new Runnable() {
            @Override
            public void run() {
                NetworkManager.newInstance(Act_Write.this).requestCheckNickName(Act_Write.this,nickName, 65);
            }
        };
    }
}
