/*
 * Holds the criteria of a detailed job search as plain strings, one per filter, set field by field
 * through its setters and read back through its getters. Every field starts as an empty string, so
 * a getter returns "" rather than null for any filter that was never set, unless null is passed to
 * its setter.
 */
package com.aldarix.gamejob.models;

import com.aldarix.gamejob.lib.domain.CommonDomain;

//상세검색으로 보내기 위한 아이템
public class DetailSearchSendItem extends CommonDomain{
	private String Part = "";	//직무
	private String Divice = "";	//게임플랫폼
	private String Genre= "";	//게임장르
	private String Area= "";	//근무지역
	private String School= "";	//학력
	private String SchoolType= "";	//학교
	private String Career= "";  //경력유형
	/**
	 * CareerUP and CareerDown hold the two ends of the career-years filter as separate strings;
	 * neither setter checks the other, so both values are kept exactly as given, in whatever
	 * order.
	 */
	private String CareerUP= "";		//경력년차
	private String CareerDown= "";
	private String Pay= "";			//연봉
	private String JobType= "";			//고용형태
	private String Keyword= "";		//키워드

	public String getPart() {
		return Part;
	}
	public void setPart(String part) {
		Part = part;
	}
	public String getDivice() {
		return Divice;
	}
	public void setDivice(String divice) {
		Divice = divice;
	}
	public String getGenre() {
		return Genre;
	}
	public void setGenre(String genre) {
		Genre = genre;
	}
	public String getArea() {
		return Area;
	}
	public void setArea(String area) {
		Area = area;
	}
	public String getSchool() {
		return School;
	}
	public void setSchool(String school) {
		School = school;
	}
	public String getSchoolType() {
		return SchoolType;
	}
	public void setSchoolType(String schoolType) {
		SchoolType = schoolType;
	}
	public String getCareer() {
		return Career;
	}
	public void setCareer(String career) {
		Career = career;
	}
	public String getCareerUP() {
		return CareerUP;
	}
	public void setCareerUP(String careerUP) {
		CareerUP = careerUP;
	}
	public String getCareerDown() {
		return CareerDown;
	}
	public void setCareerDown(String careerDown) {
		CareerDown = careerDown;
	}
	public String getPay() {
		return Pay;
	}
	public void setPay(String pay) {
		Pay = pay;
	}
	public String getJobType() {
		return JobType;
	}
	public void setJobType(String jobType) {
		JobType = jobType;
	}
	public String getKeyword() {
		return Keyword;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
	
}
