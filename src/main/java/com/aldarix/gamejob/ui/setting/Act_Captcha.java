/*
 * Shows a captcha image and checks the typed answer locally before sending a SleepStop request for
 * the "id" intent extra. loadCaptcha makes a new six-character word and keeps it in mCaptchaWord.
 * Its AES-encrypted, URL-encoded form goes into an image URL sized to the ImageView, which Picasso
 * loads. A correct answer sends request 44, and a successful reply shows the server message and
 * closes the screen when its button is pressed.
 */
package com.aldarix.gamejob.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.manager.RandomGenerator;
import com.aldarix.gamejob.lib.util.jkEncrypt;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Act_Captcha extends CommonActivity implements View.OnClickListener, TextWatcher {

	private ImageView mImgCaptcha;
	/**
	 * Plain answer for the image now shown; each loadCaptcha replaces it, so answers to older
	 * images no longer match.
	 */
	private String mCaptchaWord = "";
	private EditText mWord;
	private String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_captcha);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		mId = getIntent().getStringExtra("id");

		findViewById(R.id.btn_reload).setOnClickListener(this);

		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnMore).setVisibility(View.GONE);
		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		mImgCaptcha = ((ImageView) findViewById(R.id.imgCaptcha));
		((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.captcha_title));

		findViewById(R.id.btnCaptchaConfirm).setOnClickListener(this);
		mWord = (EditText) findViewById(R.id.captchaWord);
		mWord.addTextChangedListener(this);

		// Waits for the first layout so the width and height are nonzero. The listener removes
		// itself, so this path loads the image only once.
		mImgCaptcha.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				loadCaptcha(mImgCaptcha.getWidth(), mImgCaptcha.getHeight());
				mImgCaptcha.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

	}

	private void loadCaptcha(int width, int height) {
		mCaptchaWord = RandomGenerator.createWord(6);
		String _key = mCaptchaWord;
		try {
			_key = jkEncrypt.EncryptAES(_key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// URL-encoding keeps the encrypted text intact as a query parameter value.
			_key = URLEncoder.encode(_key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The query carries the view's pixel size and the encoded word.
		String imgUrl = NetworkManager.newInstance(this).getCaptchaUrl() + "?w=" + width + "&h=" + height + "&code=" + _key;
		Picasso.with(mImgCaptcha.getContext()).load(imgUrl).into(mImgCaptcha);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack: {
			onBackPressed();
		}break;
		case R.id.btn_reload: {
			// The old image is cleared first so it is not left on screen while the new one loads.
			mImgCaptcha.setImageBitmap(null);
			loadCaptcha(mImgCaptcha.getWidth(), mImgCaptcha.getHeight());
		}break;
		case R.id.btnCaptchaConfirm: {
			requestCaptcha();
			
		}break;
		}
	}
	
	private void requestCaptcha(){
		//** 캡차 테스트 
		if( mWord.getText().toString().equals("")){
			String msg = getResources().getString( R.string.captcha_no_word );
			JKDialogHelper.newInstance(this).alert( msg );
		}
		else if ( !mCaptchaWord.toLowerCase().equals(mWord.getText().toString().toLowerCase()) ){
			loadCaptcha(mImgCaptcha.getWidth(), mImgCaptcha.getHeight());
			mWord.setText("");
			String msg = getResources().getString( R.string.captcha_no_match );
			JKDialogHelper.newInstance(this).alert( msg );
		
		} else {
            // The progress dialog is passed along with the request, and the reply comes back under
            // code 44.
            NetworkManager.newInstance(this).SleepStop( this, mId, new GamejobProgressDialog(this), 44  );
		}
	}

	@Override
	public void onMashUpCallbackSuccess(int requestCode, String strResult, Object addition) {
		switch (requestCode) {
			case 44:
				Gson gson = new Gson();
				CommonDomain item = gson.fromJson(strResult, CommonDomain.class);
	
				// A null reply shows err502. Any code other than 1 shows the server message and
				// keeps the screen open for another try. Code 1 closes the screen only after its
				// alert button is pressed.
				if (item == null) {
					JKDialogHelper.newInstance(this).alert(getString(R.string.err502));
					return;
				} else if (item.getResultcode() != 1) {
					JKDialogHelper.newInstance(this).alert(item.getResultmsg());
				} else {
					JKDialogHelper.newInstance(this).alert( item.getResultmsg(), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Act_Captcha.this.finish();
						}
					});
				}
				break;
		}
		super.onMashUpCallbackSuccess(requestCode, strResult, addition);
	}

	@Override
	public void onMashUpCallbackFail(int requestCode, int errorCode, String message) {
		super.onMashUpCallbackFail(requestCode, errorCode, message);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
