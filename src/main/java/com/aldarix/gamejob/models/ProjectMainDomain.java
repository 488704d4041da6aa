/*
 * Holds the project main response parsed by Gson: an ongoing count, two code lists and a project
 * list. Unlike the list responses here it extends CommonItem, not CommonDomain, so it carries a
 * view type.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProjectMainDomain extends CommonItem {

	@SerializedName("OnGoingCnt")
	private int OnGoingCnt;
	
	@SerializedName("CodeDiviceList")
	private ArrayList<CodePartItem> CodeDiviceList;
	
	@SerializedName("CodeReqTypeList")
	private ArrayList<CodePartItem> CodeReqTypeList;
	
	@SerializedName("ProjectList")
	private ArrayList<ProjectItem> ProjectList;

	public ProjectMainDomain() {
	}

	public ProjectMainDomain(int type) {
		super(type);
	}

	public int getOnGoingCnt() {
		return OnGoingCnt;
	}

	/**
	 * The only setter, letting the ongoing count change after parsing.
	 */
	public void setOnGoingCnt(int onGoingCnt) {
		OnGoingCnt = onGoingCnt;
	}

	public ArrayList<CodePartItem> getCodeDiviceList() {
		return CodeDiviceList;
	}

	public ArrayList<CodePartItem> getCodeReqTypeList() {
		return CodeReqTypeList;
	}

	public ArrayList<ProjectItem> getProjectList() {
		return ProjectList;
	}
	
	

}
