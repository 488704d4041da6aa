/*
 * A full-screen overlay that lists saved search keywords: a panel slides in from above while a
 * backdrop behind it fades in. Keywords come from the database through DBManager and are shown by
 * HistoryKeywordAdapter in a RecyclerView. addItem, removeItem and remveAll change the database
 * first, then refresh or trim the adapter and toggle an empty placeholder. A shared preference
 * decides whether new keywords are recorded, and the toggle icon and delete button mirror it.
 * showHistory and hideHistory report to an OnShowChanged listener when their animation ends, and
 * tapped keywords go to an OnHistoryItemSelected listener.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.search.HistoryKeywordAdapter;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.models.HistoryItem;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class HistoryView extends FrameLayout implements HistoryKeywordAdapter.OnHistoryItemClick, View.OnClickListener{
	private Context mContext;
	/**
	 * Distance in pixels the panel slides up when hidden, read from a dimension resource in init.
	 */
	private int mHeight = 0;
	
	private FrameLayout mLayBack;
	private RecyclerView mRecyclerView;
	private LinearLayout mLayMove;
	private HistoryKeywordAdapter mAdapter;
	private OnHistoryItemSelected mOnItemSelected;
	private OnShowChanged mOnShowChanged;
	private ImageView ivHistoryToggle;
	
	private View btnHistoryDelete;
	private View layNone;
	
	/**
	 * Set only when a show or hide animation ends, so it still holds the previous state while the
	 * panel is moving.
	 */
	private boolean mIsOpen = false;

	public HistoryView(Context context) {
		super(context);
		init(context);
	}

	public HistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HistoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HistoryView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Builds the view tree and wires the buttons and the list, then starts closed: visibility GONE
	 * plus a hide animation that parks the panel at -mHeight and the backdrop at alpha 0.
	 */
	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.view_history, null);
		
		layout.setLayoutParams(layoutParams);
		this.addView(layout);
		
		layNone = layout.findViewById(R.id.layNone);
		mLayBack  = (FrameLayout)layout.findViewById(R.id.layBack);
		mLayMove  = (LinearLayout)layout.findViewById(R.id.layMove);
		TextView txtOnOff  = (TextView)layout.findViewById(R.id.txtOnOff);
		
		// Looked up on this view rather than on layout, which works because layout was added just
		// above.
		ivHistoryToggle = (ImageView) findViewById(R.id.iv_history_toggle);
		
		
		mAdapter = new HistoryKeywordAdapter(mContext);
		mAdapter.setOnSpinnerItemClick(this);
		// Runs before the RecyclerView is set up, which is fine because only the adapter and the
		// empty placeholder are touched here.
		setItems();
		
		btnHistoryDelete = layout.findViewById(R.id.btnHistoryDelete);
		
		btnHistoryDelete.setOnClickListener(this);
		layout.findViewById(R.id.btnHistoryOnOff).setOnClickListener(this);
		
		mRecyclerView = (RecyclerView) layout.findViewById(R.id.historrecyRecyView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.total_history);
        
        // Touching the dimmed background closes the panel once it is fully shown
        mLayBack.setOnTouchListener(new OnTouchListener() {
			
			// Every touch is consumed, so nothing beneath the overlay receives it. The panel
			// closes only when the finger lifts and only while the panel is fully shown, with
			// translationY exactly 0.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(ViewHelper.getTranslationY(mLayMove)==0) {
						hideHistory();
					}
				}
				return true;
			}
		});
        
        // Restores the recording state from the preference, which reads true until the user first
        // turns it off.
        if(isOnOff(mContext)) {
        	btnHistoryDelete.setVisibility(View.VISIBLE);
			ivHistoryToggle.setSelected(true);
        }
        else {
        	btnHistoryDelete.setVisibility(View.GONE);
			ivHistoryToggle.setSelected(false);
        }
		
        setVisibility(View.GONE);
		hideHistory();
        setItems();
	}
	
	public int getItemCount() {
		return mAdapter.getItemCount();
	}
	
	/**
	 * Switches the backdrop between its two fixed colours: the first when isOpen is true, the
	 * second otherwise.
	 */
	public void setDimm(boolean isOpen) {
		if(isOpen) {
			mLayBack.setBackgroundColor(Color.parseColor("#55000000"));
		}
		else {
			mLayBack.setBackgroundColor(Color.parseColor("#01FFFFFF"));
		}
	}
	
	/**
	 * Makes the view visible before animating so the slide can be seen. Cancelling the running
	 * animations first lets a show interrupt a hide midway and continue from the current offset.
	 */
	public void showHistory() {
		setVisibility(View.VISIBLE);
		ViewPropertyAnimator.animate(mLayMove).cancel();
		ViewPropertyAnimator.animate(mLayBack).cancel();
		ViewPropertyAnimator.animate(mLayBack).alpha(1.f).setDuration(150).start();

		ViewPropertyAnimator.animate(mLayMove).translationY(0).setDuration(150).setListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// On completion marks the panel open and notifies the listener, if one is set.
				setVisibility(View.VISIBLE);
				mIsOpen = true;
				if(mOnShowChanged != null) {
					mOnShowChanged.onShow();
				}
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		}).start();
	}
	
	/**
	 * The reverse of showHistory: fades the backdrop to 0 and slides the panel up by mHeight. On
	 * completion it hides the whole view, clears mIsOpen and calls onHide.
	 */
	public void hideHistory() {
		ViewPropertyAnimator.animate(mLayMove).cancel();
		ViewPropertyAnimator.animate(mLayBack).cancel();
		ViewPropertyAnimator.animate(mLayBack).alpha(0.f).setDuration(150).start();
		ViewPropertyAnimator.animate(mLayMove).translationY(-mHeight).setDuration(150).setListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				setVisibility(View.GONE);
				mIsOpen = false;
				if(mOnShowChanged != null) {
					mOnShowChanged.onHide();
				}
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		}).start();
	}
	
	/**
	 * Decides by mIsOpen, so a call made during a show animation starts another show rather than
	 * hiding.
	 */
	public void toogleView() {
		if(isOpen()) {
			hideHistory();
		}
		else{
			showHistory();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHistoryDelete :
			// Deleting everything needs confirmation, and only the positive button calls remveAll.
			JKDialogHelper.newInstance(mContext).alert(mContext.getString(R.string.alert_history_del), 
					mContext.getString(android.R.string.yes), 
					mContext.getString(android.R.string.no), 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							remveAll();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			break;
		case R.id.btnHistoryOnOff :
			// The toggle's selected state mirrors the preference. Turning recording on is
			// immediate; turning it off asks first and, when confirmed, also wipes the stored
			// history.
			if(!ivHistoryToggle.isSelected())
			{
				setOnOff(mContext, true);
			}
			else
			{
				JKDialogHelper.newInstance(mContext).alert(mContext.getString(R.string.alert_history_off), 
						mContext.getString(android.R.string.yes), 
						mContext.getString(android.R.string.no), 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								remveAll();
								setOnOff(mContext, false);
								dialog.dismiss();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
			break;

		default:
			break;
		}		
	}
	
	/**
	 * Reloads the full list from the database and shows the placeholder when it is empty.
	 */
	public void setItems() {
		ArrayList<HistoryItem> items = DBManager.newInstance(mContext).selectHistory();
		mAdapter.bindData(items);
		if(mAdapter.getItemCount()==0)
			layNone.setVisibility(View.VISIBLE);
		else
			layNone.setVisibility(View.GONE);
	}
	
	public void addItem(String item) {
		// Ignored while recording is off. Otherwise the keyword is written through updateHistory,
		// the list is reloaded and it is scrolled back to position 0.
		if(isOnOff(mContext))
		{
			DBManager.newInstance(mContext).updateHistory(item);
			setItems();
			mRecyclerView.scrollToPosition(0);
			layNone.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Clears the database, then the adapter, leaving the placeholder visible.
	 */
	public void remveAll() {
		DBManager.newInstance(mContext).removeHistoryAll();
		mAdapter.removeAll();
		layNone.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Removes the entry by ID from both the database and the adapter, then shows the placeholder
	 * if that was the last entry.
	 */
	public void removeItem(HistoryItem item) {
		DBManager.newInstance(mContext).removeHistoryItem(item.getID());
		mAdapter.removeItem(item.getID());
		
		if(mAdapter.getItemCount()==0)
			layNone.setVisibility(View.VISIBLE);
		else
			layNone.setVisibility(View.GONE);
	}
	
	public boolean isOnOff(Context context)
	{
		// Defaults to true, so history is recorded until the user turns it off.
		return SharedPreferencesUtil.getBooleanSharedPreference(context, "isOnOff", true);
	}
	
	/**
	 * Persists the flag and updates the controls to match, showing the delete button only while
	 * recording is on.
	 */
	public void setOnOff(Context context, boolean isOn)
	{
		SharedPreferencesUtil.putSharedPreference(context, "isOnOff", isOn);
		
		if(isOn)
			btnHistoryDelete.setVisibility(View.VISIBLE);
		else
			btnHistoryDelete.setVisibility(View.GONE);

		ivHistoryToggle.setSelected(isOn);
	}	

	public boolean isOpen() {
		return mIsOpen;
	}	
	

	@Override
	public void onHistoryItemClick(HistoryItem item) {
		if(mOnItemSelected != null)
			mOnItemSelected.onHistoryItemSelected(item);
	}
	
	public interface OnHistoryItemSelected {
		public void onHistoryItemSelected(HistoryItem item);
	}
	
	public interface OnShowChanged {
		public void onShow();
		public void onHide();
	}
	
	public void setOnSpinnerItemSelected(OnHistoryItemSelected onItemSelected) {
		mOnItemSelected = onItemSelected;
	}
	
	public void setOnShowChanged(OnShowChanged onShowChanged) {
		mOnShowChanged = onShowChanged;
	}
}
