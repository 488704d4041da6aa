/*
 * An Android activity, shown as a dialog, that lets the user narrow a list search by keyword,
 * area, career and school. onCreate reads the current filter and the category codes from the
 * intent, shows a progress bar in place of the main layout, and sends request id 15. On success
 * the JSON reply is parsed into mSearchList, and setData fills the grid and spinners, preselecting
 * values from the incoming filter. onItemSelected fills the dependent second area spinner and the
 * career-year spinner. Apply writes the choices back into the same SearchResultItem and returns it
 * as "searchInList"; close and request failure return RESULT_CANCELED.
 */
package com.aldarix.gamejob.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.search.KeywordGridAdapter;
import com.aldarix.gamejob.adapter.search.SearchSpinnerAdapter;
import com.aldarix.gamejob.adapter.search.SearchSpinnerAdapterDefault;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.view.ExpandableHeightGridView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.SearchInListDomain;
import com.aldarix.gamejob.models.SearchResultItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.HintSpinner;

import java.util.ArrayList;

public class Diag_SearchInList extends CommonActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener{

	private ProgressBar mProgress;
	
	/**
	 * Holds the second area spinner; at apply time, whether it is visible decides which area
	 * spinner supplies the stored area code.
	 */
	private FrameLayout mFrameSpinner2Parent;
	
	/**
	 * Option lists parsed from the server reply; stays null until onMashUpCallbackSuccess assigns
	 * it.
	 */
	private SearchInListDomain mSearchList;
	/**
	 * Stays null when the reply has no keyword codes, which is why reset and apply check it before
	 * use.
	 */
	private KeywordGridAdapter mKeywordAdapter;

	private RadioButton mRdCareerUp;
	private RadioButton mRdSchoolUp;
	private RadioButton mRdCareerDown;
	private RadioButton mRdSchoolDown;

	/**
	 * Filter object received under "searchInList"; reset and apply change it in place, and apply
	 * returns it as the result.
	 */
	private SearchResultItem mSearchResult;
	
	private HintSpinner mSpArrea1;
	private HintSpinner mSpArrea2;
	private SearchSpinnerAdapter mArea1Adapter;
	private SearchSpinnerAdapter mArea2Adapter;
	
	private HintSpinner mSpCareer;
	private SearchSpinnerAdapter mCareerAdapter;
	
	private Spinner mSpCareerYear;
	private SearchSpinnerAdapterDefault mCareerYearAdapter;
	
	private HintSpinner mSpShcool;
	private SearchSpinnerAdapter mSchoolAdapter;
	
	private ExpandableHeightGridView mGridKeyWord;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dig_search_in_list);
		
		// Later code calls methods on this object without null checks, so the caller has to supply
		// the extra.
		mSearchResult = (SearchResultItem)getIntent().getSerializableExtra("searchInList");
		
		findViewById(R.id.btnReset).setOnClickListener(this);
		findViewById(R.id.btnSelectOK).setOnClickListener(this);
		findViewById(R.id.btnClose).setOnClickListener(this);
		
		mRdCareerUp = (RadioButton)findViewById(R.id.rdCareer1);
		mRdSchoolUp = (RadioButton)findViewById(R.id.rdSchool1);
		mRdCareerDown = (RadioButton)findViewById(R.id.rdCareer2);
		mRdSchoolDown = (RadioButton)findViewById(R.id.rdSchool2);

		mSpArrea1 = (HintSpinner)findViewById(R.id.spArea1);
		mSpArrea2 = (HintSpinner)findViewById(R.id.spArea2);
		mSpCareer = (HintSpinner)findViewById(R.id.spCareer);
		mSpShcool = (HintSpinner)findViewById(R.id.spSchool);
		mSpCareerYear = (Spinner)findViewById(R.id.spCareerYear);
		
		// equals is called on this value below, so a missing "ctgrType" extra would throw.
		String codePart = getIntent().getStringExtra("ctgrType");
		String lrgCode = getIntent().getStringExtra("code");
		
		mGridKeyWord = (ExpandableHeightGridView)findViewById(R.id.gridKeyword);
		mGridKeyWord.setExpanded(true);
		
		mProgress = (ProgressBar)findViewById(R.id.progress);
		// The main layout stays hidden until the reply arrives and setData has run.
		findViewById(R.id.layMainView).setVisibility(View.GONE);
		mProgress.setVisibility(View.VISIBLE);
		
		FrameLayout m_Spinner1 = (FrameLayout) findViewById(R.id.frame_spinner1_parent);
		mFrameSpinner2Parent = (FrameLayout) findViewById(R.id.frame_spinner2_parent);
		
		// Category types 110, 120 and 130 get the keyword label, 201 and 202 get the field label,
		// and any other type keeps the layout's default text.
		if(codePart.equals(Integer.toString(110)) || codePart.equals(Integer.toString(120)) || codePart.equals(Integer.toString(130))){ 
			TextView tv = (TextView)findViewById(R.id.txtKeyword);
			tv.setText(R.string.list_search_keyword);
		}
		else if(codePart.equals(Integer.toString(201)) || codePart.equals(Integer.toString(202))){ 
			TextView tv = (TextView)findViewById(R.id.txtKeyword);
			tv.setText(R.string.list_search_field);
		}
		
		// The success and failure callbacks recognise this reply by request id 15.
		NetworkManager.newInstance(this).SearchInList(this, codePart, lrgCode, 15);
	}
	

    /**
     * Called once after a valid reply. Each section is filled from its list, or its layout is
     * hidden when that list is null or empty.
     */
    private void setData() {
    	if(mSearchList.getKeywordCodeList() != null && mSearchList.getKeywordCodeList().size() != 0) {
    		
    		// The stored keyword is a comma-separated list of codes. For "A,C", the items with
    		// codes A and C are marked selected before the adapter is built. Codes that are not in
    		// the list are ignored, and an empty string marks nothing.
    		if(!mSearchResult.getKeyword().equals("")) {
	    		String[] saKeyword = mSearchResult.getKeyword().split(",");
	    		for(int i=0; i<saKeyword.length; i++) {
	    			for(int k=0; k<mSearchList.getKeywordCodeList().size(); k++) {
	    				if(saKeyword[i].equals(mSearchList.getKeywordCodeList().get(k).getCode())) {
	    					mSearchList.getKeywordCodeList().get(k).setSelected(true);
	    				}
	    			}
	    		}
    		}
			
			mKeywordAdapter = new KeywordGridAdapter(this, mSearchList.getKeywordCodeList());
			mGridKeyWord.setAdapter(mKeywordAdapter);
			mKeywordAdapter.notifyDataSetChanged();

    	}
    	else {
    		findViewById(R.id.layKeyword).setVisibility(View.GONE);
    	}
    	
		//지역
    	if(mSearchList.getAreaListForSearch() != null && mSearchList.getAreaListForSearch().size() != 0) {
    		mArea1Adapter = new SearchSpinnerAdapter(this, getString(R.string.list_search_2_1));
    		mArea1Adapter.addItems(mSearchList.getAreaListForSearch());
    		
    		// Holds only its hint at first; onItemSelected adds the children of whichever
    		// first-level area is chosen.
    		mArea2Adapter = new SearchSpinnerAdapter(this, getString(R.string.list_search_2_2));
    		
    		mSpArrea1.setAdapter(mArea1Adapter);
    		mSpArrea2.setAdapter(mArea2Adapter);
    		
    		mSpArrea1.setOnItemSelectedListener(this);
    		mSpArrea2.setOnItemSelectedListener(this);

    		// Restores the previously chosen parent area. The listener registered just above
    		// reacts to this selection by filling the second spinner and reselecting the stored
    		// area code.
    		int iSelectIdx = mSearchList.getSelectAreaCodeForSearch(mSearchResult.getParentAreaCode());
    		mSpArrea1.setSelection(iSelectIdx);
    		
    	}
    	else {
    		findViewById(R.id.layArea).setVisibility(View.GONE);
    	}
    	
		//경력
    	if(mSearchList.getCareerList() != null && mSearchList.getCareerList().size() != 0) {
    		mCareerAdapter = new SearchSpinnerAdapter(this, getString(R.string.list_search_3_1));
    		mCareerAdapter.addItems(mSearchList.getCareerList());
    		
    		mSpCareer.setAdapter(mCareerAdapter);
    		
    		// Starts empty; the career listener adds the child year items of the chosen career.
    		mCareerYearAdapter = new SearchSpinnerAdapterDefault(this);

    		mSpCareerYear.setAdapter(mCareerYearAdapter);
    		mSpCareer.setOnItemSelectedListener(this);
    		
    		int iSelectIdx = mSearchList.getSelectCareerCode(mSearchResult.getCareerCode());
    		mSpCareer.setSelection(iSelectIdx);
    		
    		// Restores the up/down direction for the career year from the filter.
    		if(mSearchResult.isCareerUp()) {
    			mRdCareerUp.setChecked(true);
    		}
    		else {
    			mRdCareerDown.setChecked(true);
    		}
    	}
    	else {
    		findViewById(R.id.layCarrerr).setVisibility(View.GONE);
    	}
    	
		//학력
    	if(mSearchList.getSchoolList() != null && mSearchList.getSchoolList().size() != 0) {
    		mSchoolAdapter = new SearchSpinnerAdapter(this, getString(R.string.list_search_3_2));
    		mSchoolAdapter.addItems(mSearchList.getSchoolList());
    		
    		mSpShcool.setAdapter(mSchoolAdapter);
    		mSpShcool.setOnItemSelectedListener(this);
    		
    		int iSelectIdx = mSearchList.getSelectSchoolCode(mSearchResult.getSchoolCode());
    		mSpShcool.setSelection(iSelectIdx);

    		// Restores the up/down direction for the school level from the filter.
    		if(mSearchResult.isSchoolUp()) {
    			mRdSchoolUp.setChecked(true);
    		}
    		else {
    			mRdSchoolDown.setChecked(true);
    		}
    		
    	}
    	else {
    		findViewById(R.id.laySchool).setVisibility(View.GONE);
    	}
    }
    

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
			case R.id.btnClose :
			case R.id.layBack :
				// Close cancels the dialog and leaves the caller's filter unchanged.
				this.setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.btnReset :	//초기화
				// Clears the filter object first, then returns each visible section's views to
				// their defaults.
				mSearchResult.reset();

				if(mKeywordAdapter != null) {
					for(int i=0; i<mKeywordAdapter.getCount(); i++) {
						((CodePartItem)mKeywordAdapter.getItem(i)).setSelected(false);
					}
					mKeywordAdapter.notifyDataSetChanged();
				}

				if(findViewById(R.id.layArea).getVisibility() == View.VISIBLE) {
					// A position equal to the adapter count is the one onItemSelected treats as no
					// area chosen, so this also clears the second area spinner.
					mSpArrea1.setSelection(mArea1Adapter.getCount());
				}

				if(findViewById(R.id.layCarrerr).getVisibility() == View.VISIBLE) {
					// Career goes back to its no-choice position, with the "up" radio checked.
					mSpCareer.setSelection(mCareerAdapter.getCount());
					((RadioButton)findViewById(R.id.rdCareer1)).setChecked(true);
				}

				if(findViewById(R.id.laySchool).getVisibility() == View.VISIBLE) {
					mSpShcool.setSelection(mSchoolAdapter.getCount());
					((RadioButton)findViewById(R.id.rdSchool1)).setChecked(true);
				}
				
				break;
			case R.id.btnSelectOK : //적용
				
				if(mKeywordAdapter != null) {
					// Takes the keyword string built by the adapter from the items currently
					// selected.
					mSearchResult.setKeyword(mKeywordAdapter.getSelectKeyword());
				}

				//지역
				if(mSearchList.getAreaListForSearch() != null && mSearchList.getAreaListForSearch().size() > 0) {
					HintSpinner hintSpinner = null;
					// When the second spinner is visible, its item is the area code; otherwise the
					// first-level item is. A code of "-1" clears both codes. For a parent P that
					// has no children, both the area code and the parent code become P.
					if(mFrameSpinner2Parent.getVisibility() == View.VISIBLE) {
						hintSpinner = mSpArrea2;
					}
					else {
						hintSpinner = mSpArrea1;
					}
					
					CodePartItem codePartItem = (CodePartItem)hintSpinner.getSelectedItem();
					if(codePartItem.getCode().equals("-1")) {
						mSearchResult.setAreaCode("");
						mSearchResult.setParentAreaCode("");
					}
					else {
						mSearchResult.setAreaCode(codePartItem.getCode());
						mSearchResult.setParentAreaCode(((CodePartItem)mSpArrea1.getSelectedItem()).getCode());
					}
				}
				
				// Career
				if(mSearchList.getCareerList() != null && mSearchList.getCareerList().size() > 0) {
					// A code of "-1" clears the career, its year and resets the direction to up.
					// The year and direction are kept only when the chosen career has child years;
					// otherwise they fall back to an empty year and up.
					CodePartItem codePartItem = (CodePartItem)mSpCareer.getSelectedItem();
					if(codePartItem.getCode().equals("-1")) {
						mSearchResult.setCareerCode("");
						mSearchResult.setCareerYearCode("");
						mSearchResult.setIsCareerUp(true);
					}
					else {
						mSearchResult.setCareerCode(codePartItem.getCode());
						if(codePartItem.getChildList() != null && codePartItem.getChildList().size() != 0) {
							mSearchResult.setCareerYearCode(((CodePartItem)mSpCareerYear.getSelectedItem()).getCode());
							mSearchResult.setIsCareerUp(mRdCareerUp.isChecked());
						}
						else {
							mSearchResult.setCareerYearCode("");
							mSearchResult.setIsCareerUp(true);
						}
					}
				}
				
				// school
				if(mSearchList.getSchoolList() != null && mSearchList.getSchoolList().size() > 0) {
					CodePartItem codePartItem = (CodePartItem)mSpShcool.getSelectedItem();
					// A code of "-1" clears the school and resets the direction to up; otherwise
					// the code and the radio state are stored.
					if(codePartItem.getCode().equals("-1")) {
						mSearchResult.setSchoolCode("");
						mSearchResult.setIsSchoolUp(true);
					}
					else {
						mSearchResult.setSchoolCode(codePartItem.getCode());
						mSearchResult.setIsSchoolUp(mRdSchoolUp.isChecked());
					}
				}
				
				// Returns the same mutated filter object to the caller as the activity result.
				Intent intent = new Intent();
				intent.putExtra("searchInList", mSearchResult);
				
				this.setResult(RESULT_OK, intent);

				finish();
				break;
		}
		
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for layPopMain, consuming its touch events; for any other view the event
		// goes on to normal handling.
		boolean result = false;
		
		switch(v.getId()) {
			case R.id.layPopMain :
				result = true;
				break;
		}
		
		return result;
	}
	
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int arg2, long arg3) {
		
		// arg2 is the selected position within the spinner's adapter.
		switch(parent.getId()) {
		case R.id.spArea1 :
			
			ArrayList<CodePartItem> cpiAreaList = null;
			// The hint position clears the area code and gives the second spinner a fresh adapter
			// that holds only its hint.
			if(arg2 == mArea1Adapter.getCount()) {
				mSearchResult.setAreaCode("");
				mArea2Adapter = new SearchSpinnerAdapter(this, getString(R.string.list_search_2_2));
				mSpArrea2.setAdapter(mArea2Adapter);
				
				mSpArrea2.setSelection(mArea2Adapter.getCount());
				
			}
			else {
				// Reads both child lists of the chosen first-level area.
				ArrayList<CodePartItem> subChild = mSearchList.getAreaListForSearch().get(arg2).getSubChildList();
				ArrayList<CodePartItem> child = mSearchList.getAreaListForSearch().get(arg2).getChildList();
				
				// fall back to the sub-child list only when there is no child list
				if(child == null || child.size() == 0){
					if(subChild != null && subChild.size() > 0)
						child = subChild;
				}
				
				if(child != null && child.size() != 0) {
					mFrameSpinner2Parent.setVisibility(View.VISIBLE);
					
					// Adds the children to the current second adapter, not to a new one.
					mArea2Adapter.addItems(child);
					
					// Reselects the stored area code if it appears among the children; cpiAreaList
					// is set only when a match is found.
					if(!mSearchResult.getAreaCode().equals("") && child != null) {
						for(int i=0; i<child.size(); i++) {
							if(child.get(i).getCode().equals(mSearchResult.getAreaCode())) {
								mSpArrea2.setSelection(i);
								cpiAreaList = child;
								break;
							}
						}
						
					}
					
					// With no stored code, or no match, the first child is selected.
					if(cpiAreaList == null) {
						mSpArrea2.setSelection(0);
					}
					
				}
				else {
					// An area without children hides the second spinner, so apply then takes the
					// first-level area as the area code.
					mFrameSpinner2Parent.setVisibility(View.GONE);
				}
				
			}
			break;
		case R.id.spCareer :
			// A career that has child years shows the year row and adds those years to the
			// adapter. It then selects the first year when no year is stored, or the stored year
			// if found; if the stored year is not found, the selection stays as it is.
			if(mSearchList.getCareerList() != null && mSearchList.getCareerList().get(arg2).getChildList() != null && mSearchList.getCareerList().get(arg2).getChildList().size() != 0 ) {
				findViewById(R.id.layCareerSub).setVisibility(View.VISIBLE);
				mCareerYearAdapter.addItems(mSearchList.getCareerList().get(arg2).getChildList());
				
				if(mSearchResult.getCareerYearCode().equals("")) {
					mSpCareerYear.setSelection(0);
				}
				else {
					for(int i=0; i<mSearchList.getCareerList().get(arg2).getChildList().size(); i++) {
						if(mSearchList.getCareerList().get(arg2).getChildList().get(i).getCode().equals(mSearchResult.getCareerYearCode())) {
							mSpCareerYear.setSelection(i);
							break;
						}
					}
				}
			}
			else {
				// A career without years hides the year row and resets the year spinner to
				// position 0 when the adapter exists.
				findViewById(R.id.layCareerSub).setVisibility(View.GONE);
				if(mCareerYearAdapter != null)
					mSpCareerYear.setSelection(0);
			}
			break;
		case R.id.spSchool :
			// The school direction row is shown only when the position is not 0 and the item's
			// code is not "-1".
			if(mSearchList.getSchoolList() != null && !mSearchList.getSchoolList().get(arg2).getCode().equals("-1") && arg2 != 0 ){
				findViewById(R.id.laySchollSub).setVisibility(View.VISIBLE);
			}
			else {
				findViewById(R.id.laySchollSub).setVisibility(View.GONE);
			}
			break;
			
		}
		
		
	}
	
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	
	@Override
	public void onMashUpCallbackSuccess(int reqId, String strData, Object etc) {
		// Replies are ignored when isRun reports false. Otherwise the progress bar is hidden and
		// the main layout shown before the reply is parsed.
		if(isRun() == false) return;
		
		mProgress.setVisibility(View.GONE);
		findViewById(R.id.layMainView).setVisibility(View.VISIBLE);
		
		if(reqId == 15) {
			mSearchList = new Gson().fromJson(strData.toString(), SearchInListDomain.class);
			
			// A null parse or a result code other than 1 closes the activity through
			// ErrorActivityClose, using err502 or the server's message, and setData is not called.
			if(mSearchList == null || mSearchList.getResultcode() != 1) {
				NavigationManager.ErrorActivityClose(this, mSearchList == null ? getString(R.string.err502) : mSearchList.getResultmsg());
				return;
			}

			setData();
		}
		
		// The base class handles every request id that reaches this point.
		super.onMashUpCallbackSuccess(reqId, strData, etc);
	}
	
	
	@Override
	public void onMashUpCallbackFail(int reqId, int code, String msg) {
		if(isRun() == false) return;
		
		mProgress.setVisibility(View.GONE);
		
		// For request 15, only code -1 shows an alert, whose button cancels and finishes the
		// activity; other codes just hide the progress bar here before the base class runs.
		if(reqId == 15) {
			if(code == -1) {
				JKDialogHelper.newInstance(this).alert(msg, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Diag_SearchInList.this.setResult(RESULT_CANCELED);
						Diag_SearchInList.this.finish();
					}
				});
			}
		}
		
		super.onMashUpCallbackFail(reqId, code, msg);
	}
	
}
