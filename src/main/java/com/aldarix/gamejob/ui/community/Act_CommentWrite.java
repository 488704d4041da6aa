/*
 * Writes a comment on a talk post or a gallery item, with an optional nickname change first. On
 * start the user's nickname is requested (code 66), and the reply fills the nickname field and the
 * ID label, or falls back to the login ID. The nickname panel opens from btnChange and sends a
 * check (code 65); if the check passes, the name is saved and the panel closes. Register sends the
 * comment with the field's nickname, using code 53 for gallery or 19 for talk. If that succeeds,
 * the screen finishes with RESULT_OK. Every reply is routed by its request code.
 */
package com.aldarix.gamejob.ui.community;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.NickNameDomain;
import com.aldarix.gamejob.models.TalkWriteDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;

public class Act_CommentWrite extends CommonActivity implements View.OnClickListener {

	private EditText mEdComment;
	private int mIdx = 0; // 게시글 고유번호
	/**
	 * Picks GalleryCommentWrite with code 53 when true, or TalkCommentWrite with code 19 when
	 * false.
	 */
	private boolean mIsGallery;
	private TextView mTxtID;

	private View viewEditNickName;
	private EditText etEditNickName;
	private TextView tvHintEditNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_comment_write);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.comment_write2));
		mTxtID = (TextView) findViewById(R.id.txtID);
		viewEditNickName = findViewById(R.id.viewEditNickName);
		// The nickname field and its hint text sit inside the overlay viewEditNickName, which is
		// shown and hidden as a whole.
		etEditNickName = viewEditNickName.findViewById(R.id.etNickName);
		viewEditNickName.findViewById(R.id.btnNickNameChange).setOnClickListener(this);
		viewEditNickName.findViewById(R.id.viewBg).setOnClickListener(this);
		findViewById(R.id.btnChange).setOnClickListener(this);
		tvHintEditNickName = viewEditNickName.findViewById(R.id.tvHintEditNickName);
		initEditNickName();
		mEdComment = (EditText) findViewById(R.id.edComment);
		mEdComment.requestFocus();
		SystemUtil.showSoftKeypad(Act_CommentWrite.this, mEdComment);

		((ImageView) findViewById(R.id.imgBack)).setImageResource(R.drawable.action_bar_btn_menu_x);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnMore).setVisibility(View.GONE);
		findViewById(R.id.btnSearch).setVisibility(View.GONE);
		findViewById(R.id.btnSetting).setVisibility(View.GONE);
		findViewById(R.id.btnReg).setVisibility(View.VISIBLE);
		findViewById(R.id.btnReg).setOnClickListener(this);
		mIdx = getIntent().getIntExtra("idx", 0);
		mIsGallery = getIntent().getBooleanExtra("isgallery", false);
		// Code 66 routes the reply to the nickname branch of both callbacks.
		NetworkManager.newInstance(this).requestMyNickName(Act_CommentWrite.this, 66);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnReg:
			writeComment();
			break;
		case R.id.btnChange:
			// The panel opens filled with the stored nickname, with the cursor placed at the end.
			etEditNickName.setText(Login.getNickName(this));
			etEditNickName.setSelection(etEditNickName.getText().length());
			displayEditNickNameHint();
			viewEditNickName.setVisibility(View.VISIBLE);
			etEditNickName.requestFocus();
			SystemUtil.showSoftKeypad(Act_CommentWrite.this, etEditNickName);
			break;
		case R.id.btnNickNameChange:
			SystemUtil.hideSoftKeypad(this, mEdComment);
			String nickname = etEditNickName.getText().toString();
			// A blank or whitespace-only name only resets the hint, and no request is sent.
			if (TextUtils.isEmpty(nickname.trim()) == true) {
				displayEditNickNameHint();
			} else {
				NetworkManager.newInstance(this).requestCheckNickName(this, nickname, 65);
			}
			break;
		case R.id.viewBg:
			// Tapping the background closes the panel without saving anything.
			SystemUtil.hideSoftKeypad(this, mEdComment);
			viewEditNickName.setVisibility(View.GONE);
			break;
		}
	}

	private void initEditNickName() {
		etEditNickName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// When the text becomes blank the default hint comes back; non-blank text leaves
				// any message already shown unchanged.
				if (charSequence != null) {
					if (TextUtils.isEmpty(charSequence.toString().trim()) == true) {
						tvHintEditNickName.setText(getString(R.string.hint_nickname));
						tvHintEditNickName.setTextColor(Color.parseColor("#999999"));
					}
				} else {
					tvHintEditNickName.setText(getString(R.string.hint_nickname));
					tvHintEditNickName.setTextColor(Color.parseColor("#999999"));
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	private void displayEditNickNameHint() {
		tvHintEditNickName.setText(getString(R.string.hint_nickname));
		tvHintEditNickName.setTextColor(Color.parseColor("#999999"));
	}

	private void displayEditNickNameFail(String message) {
		tvHintEditNickName.setText(message);
		tvHintEditNickName.setTextColor(Color.parseColor("#ff0000"));
	}

	public void writeComment() {
		String contents = mEdComment.getText().toString();
		// Only exactly empty text is rejected; whitespace-only text is sent.
		if (contents.equals("")) {
			JKDialogHelper.newInstance(this).alert(getString(R.string.alert_write_no_contents));
		} else {
			// With an empty nickname field, an empty nick is sent.
			String nick = "";
			if (TextUtils.isEmpty(etEditNickName.getText().toString()) == false) {
				nick = etEditNickName.getText().toString();
			}

			if (mIsGallery) {
				NetworkManager.newInstance(this).GalleryCommentWrite(this, mIdx, nick, mEdComment.getText().toString(),
						"0", new GamejobProgressDialog(Act_CommentWrite.this), 53);
			} else {
				NetworkManager.newInstance(this).TalkCommentWrite(this, mIdx, nick, mEdComment.getText().toString(), "0", new GamejobProgressDialog(Act_CommentWrite.this), 19);
			}
		}
	}

	@Override
	public void onMashUpCallbackSuccess(int requestCode, String response, Object passData) 
	{
		// 화면을 빠져나갔을 때 콜백 체크
		if (!isRun())
			return;

		// Both comment codes are parsed as TalkWriteDomain. On success the field's text is stored
		// as the nickname even if it was never checked. On failure the server message, or err502
		// when nothing parsed, goes to ErrorActivityClose, and the method returns before calling
		// super.
		if (requestCode == 19 || requestCode == 53) 
		{
			CommonDomain domain =  new Gson().fromJson(response, TalkWriteDomain.class);
			if( domain != null && domain.getResultcode() == 1)
			{
				Login.setNickName(this, etEditNickName.getText().toString());
				setResult(RESULT_OK);
				finish();
			} else {
				String errMsg = domain == null ? getString(R.string.err502) 
						: domain.getResultmsg();
				NavigationManager.ErrorActivityClose(Act_CommentWrite.this, errMsg);
				return;
			}
		} else if (requestCode == 65) {
			// The server's message is shown once the reply parses. On success it is recoloured,
			// and the name is saved and shown on the ID label. On failure the default hint is
			// restored.
			CommonDomain domain = new Gson().fromJson(response, CommonDomain.class);
			if (domain != null)
				tvHintEditNickName.setText(domain.getResultmsg());
			if (domain != null && domain.getResultcode() == 1) {
				tvHintEditNickName.setText(domain.getResultmsg());
				tvHintEditNickName.setTextColor(Color.parseColor("#009ad0"));
				// 저장
				Login.setNickName(this, etEditNickName.getText().toString());
				mTxtID.setText(etEditNickName.getText().toString());
				viewEditNickName.setVisibility(View.GONE);
			} else {
				displayEditNickNameHint();
			}

		} else if (requestCode == 66) {
			// The stored nickname is replaced with the server's value. If that value is empty, the
			// label shows the login ID through write_id; otherwise both the field and the label
			// show it. A failed reply returns without calling super.
			NickNameDomain domain = new Gson().fromJson(response, NickNameDomain.class);
			if (domain != null && domain.getResultcode() == 1) {
				Login.setNickName(Act_CommentWrite.this, domain.nickName);
				if (Login.getNickName(Act_CommentWrite.this).equals("")) {
					mTxtID.setText(getString(R.string.write_id, Login.getLoginID(Act_CommentWrite.this)));
				} else {
					etEditNickName.setText(Login.getNickName(Act_CommentWrite.this));
					mTxtID.setText(Login.getNickName(Act_CommentWrite.this));
				}
			} else {
				return;
			}
		}

		super.onMashUpCallbackSuccess(requestCode,response,passData);
	}

	@Override
	public void onMashUpCallbackFail(int requestCode, int errorType, String errorMessage) {
		// 화면을 빠져나갔을 때 콜백 체크
		if (!isRun())
			return;

		if (requestCode == 66) {
			// Only errorType -1 is handled, using the stored nickname the same way the success
			// path does; other error types go straight to super.
			if (errorType == -1) {
				if (Login.getNickName(Act_CommentWrite.this).equals("")) {
					mTxtID.setText(getString(R.string.write_id, Login.getLoginID(Act_CommentWrite.this)));
				} else {
					etEditNickName.setText(Login.getNickName(Act_CommentWrite.this));
					mTxtID.setText(Login.getNickName(Act_CommentWrite.this));
				}
			}
		} else if (requestCode == 65) {
			if (errorType == -1) {
				// Shows the server's error text in the hint, in a colour different from the
				// default hint's.
				displayEditNickNameFail(errorMessage);
			}
		}

		super.onMashUpCallbackFail(requestCode,errorType,errorMessage);
	}
}
