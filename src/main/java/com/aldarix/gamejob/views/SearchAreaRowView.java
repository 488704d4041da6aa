/*
 * One row of a search form with two hint spinners, for a top-level area and its sub-area, plus add
 * and remove buttons. setItems must run before the spinners are used: it copies the area tree into
 * mItems, fills the first spinner and leaves both spinners on their hint entries. Choosing a
 * first-level entry fills or hides the second spinner through onItemSelected. The plus and minus
 * buttons report this row together with the position its owner assigned through setPosition.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.search.SearchSpinnerAdapter;
import com.aldarix.gamejob.models.CodePartItem;

import java.util.ArrayList;

public class SearchAreaRowView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	/**
	 * Button types passed to OnButtonClick so one callback can tell add from remove.
	 */
	public static final int TYPE_PLUS = 1;
	public static final int TYPE_MINUS = 2;
	
	private Context mContext;
	private OnButtonClick mOnButtonClick;
	private HintSpinner mSpArrea1;
	private HintSpinner mSpArrea2;
	
	private SearchSpinnerAdapter mArea1Adapter;
	private SearchSpinnerAdapter mArea2Adapter;
	
	/**
	 * Two-level copy of the areas given to setItems; its indices match the first spinner's
	 * positions.
	 */
	private ArrayList<CodePartItem> mItems;
	
	private View mBtnPlus;
	private View mbtnMinus;
	/**
	 * Assigned by the owner and passed back unchanged on button clicks.
	 */
	private int mPosition;
	private FrameLayout mFrameSpinner2Parent;
	

	public SearchAreaRowView(Context context) {
		super(context);
		init(context);
	}

	public SearchAreaRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchAreaRowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SearchAreaRowView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	
	/**
	 * Copies only code, name and one level of children. When an item has no direct children its
	 * sub-child list is used instead, and an item with neither keeps a null child list.
	 */
	public void setItems(ArrayList<CodePartItem> items) {
		mItems  = new ArrayList<CodePartItem>();
		for (int j = 0; j < items.size(); j++) {
			
			CodePartItem childA = new CodePartItem();
			childA.setCode(items.get(j).getCode());  
			childA.setName(items.get(j).getName());
			
			
			ArrayList subChilds = items.get(j).getSubChildList();
			ArrayList<CodePartItem> childs = items.get(j).getChildList();
			
			
			// Fall back to the sub child list when there are no direct children
			if(childs==null || childs.size()==0)
			{
				if(subChilds!=null && subChilds.size()>0)
					childs = subChilds;
			}
			
			
			if(childs!=null)
			{
				ArrayList<CodePartItem> childlist = new ArrayList<CodePartItem>();


				for (CodePartItem j1 : childs) {
					CodePartItem item = new CodePartItem();

					item.setCode(j1.getCode());
					item.setName(j1.getName());

					childlist.add(item);
				}
				childA.setChildList(childlist);
			}
			mItems.add(childA);
		}
		
		mFrameSpinner2Parent = (FrameLayout) findViewById(R.id.frame_spinner2_parent);

		mArea1Adapter = new SearchSpinnerAdapter(mContext, mContext.getString(R.string.list_search_2_1));
		mArea1Adapter.addItems(mItems);
		mArea2Adapter = new SearchSpinnerAdapter(mContext, mContext.getString(R.string.list_search_2_2));

		mSpArrea1.setAdapter(mArea1Adapter);
		mSpArrea2.setAdapter(mArea2Adapter);

		// Selecting index getCount() picks the hint entry, so both spinners start with nothing
		// chosen.
		mSpArrea1.setSelection(mArea1Adapter.getCount());
		mSpArrea2.setSelection(mArea2Adapter.getCount());

		// Both spinners report to this row, though onItemSelected acts only on spArea1.
		mSpArrea1.setOnItemSelectedListener(this);
		mSpArrea2.setOnItemSelectedListener(this);
	}
	
	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.row_search_area, null);
		
		layout.setLayoutParams(layoutParams);
		this.addView(layout);
		
		mSpArrea1 = (HintSpinner) findViewById(R.id.spArea1);
		mSpArrea2 = (HintSpinner) findViewById(R.id.spArea2);
		
		mBtnPlus = findViewById(R.id.btnPlus);
		mBtnPlus.setOnClickListener(this);
		mbtnMinus = findViewById(R.id.btnMinus);
		mbtnMinus.setOnClickListener(this);
		
	}
	
	public void showPlus(boolean isShow) {
		if(isShow)
			mBtnPlus.setVisibility(View.VISIBLE);
		else
			mBtnPlus.setVisibility(View.GONE);
	}
	
	public void showMinus(boolean isShow) {
		if(isShow)
			mbtnMinus.setVisibility(View.VISIBLE);
		else
			mbtnMinus.setVisibility(View.GONE);
	}
	
	public void setOnButtonClick(OnButtonClick onButtonClick) {
		mOnButtonClick = onButtonClick;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMinus:
			if(mOnButtonClick!=null)
				mOnButtonClick.onButtonClick(this, TYPE_MINUS, mPosition);
			break;
		case R.id.btnPlus:
			if(mOnButtonClick!=null)
				mOnButtonClick.onButtonClick(this, TYPE_PLUS, mPosition);
			break;

		default:
			break;
		}
		
	}
	
	

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int position) {
		this.mPosition = position;
	}


	public interface OnButtonClick {
		public void onButtonClick(View view, int type, int position);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only changes of the first spinner matter; the second is read later through getSP2.
		switch (parent.getId()) {
		case R.id.spArea1:
			// The hint entry sits at index getCount()
			if(position == mArea1Adapter.getCount())
			{
				mArea2Adapter = new SearchSpinnerAdapter(mContext, mContext.getString(R.string.list_search_2_2));
				mSpArrea2.setAdapter(mArea2Adapter);
				mSpArrea2.setSelection(mArea2Adapter.getCount());
			}
			else
			{
				// position indexes mItems directly, which relies on mArea1Adapter holding the same
				// items in the same order. With no children the second spinner's frame is hidden;
				// otherwise the children are added to the second adapter and its first entry is
				// selected.
				if(mItems.get(position).getChildList()==null || mItems.get(position).getChildList().size()==0)
				{
					mFrameSpinner2Parent.setVisibility(View.GONE);
				}
				else
				{
					mFrameSpinner2Parent.setVisibility(View.VISIBLE);
					mArea2Adapter.addItems(mItems.get(position).getChildList());
					mSpArrea2.setSelection(0);
				}
				
			}
			break;

		default:
			break;
		}
	}

	public CodePartItem getSP1() {
		return (CodePartItem) mSpArrea1.getSelectedItem();
	}
	
	public CodePartItem getSP2() {
		return (CodePartItem) mSpArrea2.getSelectedItem();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	
}
