/*
 * Holds the full detail of one job posting as delivered in JSON: Gson fills each annotated field,
 * and getters expose the values. The getters for career, school, welfare, subway, subway line
 * code, preference, language, license and part turn a null field into "", so callers can append
 * them without null checks, while the other getters return the raw field, which may be null.
 * getGIStaffString needs an Android Context to read its suffix resource. Field declarations are
 * spread through the class, and Java lets getters appear before the fields they read.
 */
package com.aldarix.gamejob.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.R;

import java.util.ArrayList;

public class GuinInfoDomain extends CommonItem
{
    @SerializedName("Career")
    private String mCareer;

    @SerializedName("School")
    private String mSchool;

    @SerializedName("GameGenre")
    private String mGameGenre;

    /**
     * The GameDivice key is stored as mField and read through getField, which returns it
     * unchanged, including null.
     */
    @SerializedName("GameDivice")
    private String mField;

    @SerializedName("GI_Title")
    private String mTitle;
    private String mShortUrl;
    private int mID;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getID() {
        return mID;
    }

    public void setID(int id) {
        this.mID = id;
    }

    @SerializedName("GI_No")
    private int mGINo;

    public int getGINo() {
        return mGINo;
    }

    public String getGINoString() {
        return Integer.toString(mGINo);
    }

    public String getShortUrl() {
        return mShortUrl;
    }

    public void setGINo(int gINo) {
        this.mGINo = gINo;
    }
    @SerializedName("C_ID")
    private String mCID;
    @SerializedName("C_Name")
    private String mCompanyName;

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }
    /**
     * GI_End_Date2 goes to mEndDate (getEndDate) and GI_End_Date goes to mGIEndDate
     * (getGIEndDate); the two fields are independent, and neither falls back to the other.
     */
    @SerializedName("GI_End_Date2")
    private String mEndDate;

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        this.mEndDate = endDate;
    }

    /**
     * Returns "" instead of null when the Career key is missing; any other value, including an
     * empty string sent in the JSON, is returned as is.
     */
    public String getCareer() {
        if (mCareer == null)
        {
            return "";
        }
        return mCareer;
    }

    public void setCareer(String career) {
        this.mCareer = career;
    }

    public String getField() {
        return mField;
    }

    public void setField(String field) {
        this.mField = field;
    }

    @SerializedName("C_Logo_Image")
    private String mLogoImage;
    @SerializedName("Job_Type")
    private String mJobType;//계약형태

    @SerializedName("Job_Position")
    private String mJobPosition;

	@SerializedName("GI_Pay")
	 private String mGIPay;

    @SerializedName("Area")
    private String mArea;

    @SerializedName("GI_End_Date")
    private String mGIEndDate;

    /*
    Preference: 우대사항
    Career: 경력사항
    Language: 어학
    License: 자격증
    IsPass_OnLine: 온라인전형
    IsPass_Email: 이메일전형
    IsPass_File: 서류전형
    IsPass_HomePage: 회사홈페이지
    IsPass_Post: 우편지원
    IsPass_Visit: 방문지원
    IsPass_Fax: 팩스전형
    C_Fax: 지원 팩스번호
    GI_HomePage: 기업홈페이지 URL
    GI_End_Date2: 지원마감일
    IsEnd : 공고기간여부
    */

    @SerializedName("Preference")
    private String mPreference;
    @SerializedName("Language")
    private String mLanguage;
    @SerializedName("License")
    private String mLicense;
    @SerializedName("IsPass_OnLine")
    private boolean mIsPass_OnLine;
    @SerializedName("IsPass_Email")
    private boolean mIsPass_Email;
    @SerializedName("IsPass_File")
    private boolean mIsPass_File;
    @SerializedName("IsPass_HomePage")
    private boolean mIsPass_HomePage;
    @SerializedName("IsPass_Post")
    private boolean mIsPass_Post;
    @SerializedName("IsPass_Visit")
    private boolean mIsPass_Visit;
    @SerializedName("IsPass_Fax")
    private boolean mIsPass_Fax;
    @SerializedName("C_Fax")
    private String mC_Fax;
    @SerializedName("GI_HomePage")
    private String mGI_HomePage;
    @SerializedName("IsEnd")
    private boolean mIsEnd;


    @SerializedName("GI_Staff")
	 private String mGIStaff;

	 /**
	  * GI_DeadLine is an int, so an absent key reads as 0 through getGIDeadLine and as "0" through
	  * getGIDeadLineString; for example, 7 becomes "7".
	  */
	 @SerializedName("GI_DeadLine")
	 private int mGIDeadLine;

	 @SerializedName("HR_Name")
	 private String mHRName;
	 
	 @SerializedName("HR_Phone")
	 private String mHRPhone;
	 
	 @SerializedName("HR_Position")
	 private String mHRPosition;
	 
	 @SerializedName("HR_Email")
	 private String mHREmail;


	 /**
	  * Recommend_List entries are GoodsItem objects, the same type held in GuinHomeDomain's
	  * posting lists; the getter returns this list object itself or null.
	  */
	 @SerializedName("Recommend_List")
	 private ArrayList<GoodsItem> mRecommend_List;

    @SerializedName("IsScrap")
    private boolean mIsScrap;
	 
	 
	public String getLogoImage() {
		return mLogoImage;
	}
	
	public String getSchool() {
		if (mSchool == null)
        {
            return "";
        }
        return mSchool;
	}
	
	
	public String getGameGenre() {
		return mGameGenre;
	}
	
	
	public String getGIStaff() {
		return mGIStaff;
	}
	
	/**
	 * Appends the count_type3 string resource to the raw GI_Staff text; for example, "3" is
	 * followed directly by that suffix. A null GI_Staff yields the text "null" before the suffix,
	 * because Java string concatenation renders null that way.
	 */
	public String getGIStaffString(Context context) {
		return mGIStaff+context.getString(R.string.count_type3);
	}
	
	public String getJobType() {
		return mJobType;
	}
	
	public String getJobPosition() {
		return mJobPosition;
	}


	public String getGIPay() {
		return mGIPay;
	}
 
	public String getArea() {
		return mArea;
	}
	
	
	/**
	 * The Welfare_1 to Welfare_8 getters each map a null field to "", so any slot can be tested
	 * with isEmpty() whether or not its key was sent.
	 */
	public String getWelfare1() {
        if (mWelfare1 == null)
        {
            return "";
        }
        return mWelfare1;
	}
	
	public String getWelfare2() {
		if (mWelfare2 == null)
        {
            return "";
        }
        return mWelfare2;
	}
	
	public String getWelfare3() {
		if (mWelfare3 == null)
        {
            return "";
        }
        return mWelfare3;
	}
	
	public String getWelfare4() {
		if (mWelfare4 == null)
        {
            return "";
        }
        return mWelfare4;
	}
	
	public String getWelfare5() {
		if (mWelfare5 == null)
        {
            return "";
        }
        return mWelfare5;
	}
	
	public String getWelfare6() {
		if (mWelfare6 == null)
        {
            return "";
        }
       return mWelfare6;
	}
	
	public String getWelfare7() {
		if (mWelfare7 == null)
        {
            return "";
        }
        return mWelfare7;
	}
	
	public String getWelfare8() {
		
		 if (mWelfare8 == null)
        {
            return "";
        }
        return mWelfare8;
	}
	
	
	public String getGIEndDate() {
		return mGIEndDate;
	}
	
	
	public int getGIDeadLine() {
		return mGIDeadLine;
	}
	public String getGIDeadLineString() {
		return  Integer.toString(mGIDeadLine);
	}

	 
	 public String getHRName() {
			return mHRName;
		}
		 
	 public String getHRPhone() {
			return mHRPhone;
		}
		 
	 public String getHRPosition() {
			return mHRPosition;
		}
		 
	 public String getHREmail() {
			return mHREmail;
		}
		 
	 
	public ArrayList<GoodsItem> getRecommend_List() {
			return mRecommend_List;
		}

    public boolean isScrap() {
        return mIsScrap;
    }

    public String getCID() {
        return mCID;
    }

    @SerializedName("Welfare_1")
    private String mWelfare1;

    @SerializedName("Welfare_2")
    private String mWelfare2;

    @SerializedName("Welfare_3")
    private String mWelfare3;

    @SerializedName("Welfare_4")
    private String mWelfare4;

    @SerializedName("Welfare_5")
    private String mWelfare5;

    @SerializedName("Welfare_6")
    private String mWelfare6;

    @SerializedName("Welfare_7")
    private String mWelfare7;

    @SerializedName("Welfare_8")
    private String mWelfare8;

    @SerializedName("Subway")
    private String mSubway;

    public String getSubway() {
        if (mSubway == null)
        {
            return "";
        }
        return mSubway;
    }

    public String getPreference() {
        if (mPreference == null)
        {
            return "";
        }
        return mPreference;
    }

    public String getLanguage() {
        if (mLanguage == null)
        {
            return "";
        }
        return mLanguage;
    }

    public String getLicense() {
        if (mLicense == null)
        {
            return "";
        }
        return mLicense;
    }

    /**
     * The IsPass flags are primitives, so each is false unless the JSON sends true for its key,
     * and several can be true at once.
     */
    public boolean isPass_OnLine() {
        return mIsPass_OnLine;
    }

    public boolean isPass_Email() {
        return mIsPass_Email;
    }

    public boolean isPass_File() {
        return mIsPass_File;
    }

    public boolean isPass_HomePage() {
        return mIsPass_HomePage;
    }

    public boolean isPass_Post() {
        return mIsPass_Post;
    }

    public boolean isPass_Visit() {
        return mIsPass_Visit;
    }

    public boolean isPass_Fax() {
        return mIsPass_Fax;
    }

    public String getC_Fax() {
        return mC_Fax;
    }

    public String getGI_HomePage() {
        return mGI_HomePage;
    }

    public boolean isEnd() {
        return mIsEnd;
    }




    @SerializedName("Subway_LineCode")
    private String mSubwayLineCode;

    /**
     * Returns "" when Subway_LineCode is missing, while getSubwayLineName below returns null in
     * the same case, so callers must handle the two differently.
     */
    public String getSubwayLineCode() {
        if (mSubwayLineCode == null)
        {
            return "";
        }
        return mSubwayLineCode;
    }

    @SerializedName("Subway_LineName")
    private String mSubwayLineName;

    public String getSubwayLineName() {
        return mSubwayLineName;
    }
    /**
     * Welfare_Text is held as mWelfare0, and getWelfare0 turns null into "", the same way the
     * Welfare_1 to Welfare_8 getters do.
     */
    @SerializedName("Welfare_Text")
    private String mWelfare0;

    public String getWelfare0() {
        if (mWelfare0 == null)
        {
            return "";
        }
        return mWelfare0;
    }

    /**
     * Welfare_Stat is an int and reads as 0 when absent; no code here interprets its value.
     */
    @SerializedName("Welfare_Stat")
    private int mWelfareStat;
    public int getWelfareStat() {
        return mWelfareStat;
    }

    @SerializedName("Part")
    private String mJobPart;

    public String getJobPart() {
        if (mJobPart == null)
        {
            return "";
        }
        return mJobPart;
    }

    /**
     * Starts as "", so getMobileWebUrl returns an empty string when Mobile_Web_URL is absent from
     * the JSON.
     */
    @SerializedName("Mobile_Web_URL")
    private String mMobileWebUrl = "";

    public String getMobileWebUrl() {
        return mMobileWebUrl;
    }
}
