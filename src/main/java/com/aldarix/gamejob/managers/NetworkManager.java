package com.aldarix.gamejob.managers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.config.Utility;
import com.aldarix.gamejob.fcm.models.FCMItem;
import com.aldarix.gamejob.lib.dialog.JKToastHelper;
import com.aldarix.gamejob.lib.network.AMHttpClientManager;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.lib.type.JKServerTypeCode;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.models.DetailSearchSendItem;
import com.aldarix.gamejob.models.SearchResultItem;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;

public class NetworkManager {
	private static NetworkManager instance;

	/**
	 * Lazily creates a single shared instance. The Context from the first call is kept, and
	 * Contexts passed in later calls are ignored.
	 */
	public static NetworkManager newInstance(Context context) {
		if (instance == null)
			instance = new NetworkManager(context);

		return instance;
	}

	private Context mContext;
	/**
	 * The Test and Staging subdomain fields below are not final because resetDomain rewrites them.
	 * The real-server fields are never reassigned.
	 */
	private String mProtocolHttp = "http://";
	private String mProtocolHttps = "https://";
	private String mRealHSubDomain = "app.";
	private String mTestSubDomain = "test-app.";
	private String mStagingSubDomain = "app105.";

	private String mRealHSubWebDomain = "m.";
	private String mTestSubWebDomain = "test-m.";
	private String mStagingSubWebDomain = "m105.";

	private String mRealHSubFileDomain = "file.";
	private String mTestSubFileDomain = "test-file.";
	private String mStagingSubFileDomain = "file105.";

	/**
	 * Base domain shared by the API, web and file hosts. Each host is built as subdomain +
	 * mDomain.
	 */
	private String mDomain = "careerboard.example";

	/**
	 * The public constructor is also reachable, so code that calls it directly gets an instance
	 * separate from the shared one.
	 */
	public NetworkManager(Context context) {
		mContext = context;
	}

	/**
	 * Rewrites the Test or Staging subdomains from a stored selector. An empty string leaves the
	 * current subdomains untouched, and null is not allowed because equals is called on it. The
	 * real server type is never affected.
	 */
	public void resetDomain(String domain) {
		if (domain.equals("")) {
			return;
		}

		if (Config.SERVER_TYPE == JKServerTypeCode.Test) {
			// "0" restores the default Test subdomains. Because the fields stay changed until
			// then, it is the only way back after a numbered selection.
			if (domain.equals("0")) {
				mTestSubDomain = "test-app.";
				mTestSubWebDomain = "test-m.";
			} else {
				// A numbered selector is spliced into both hosts. For example, "3" gives
				// "jts3-app." and "mts3-m.".
				mTestSubDomain = "jts" + domain + "-app.";
				mTestSubWebDomain = "mts" + domain + "-m.";
			}
		} else if (Config.SERVER_TYPE == JKServerTypeCode.Staging) {
			if (domain.equals("0")) {
				mStagingSubDomain = "app105.";
				mStagingSubWebDomain = "m105.";
			} else {
				// In Staging, "3" gives "stg3-app." and "stg3-m.". The file subdomains are never
				// rewritten here.
				mStagingSubDomain = "stg" + domain + "-app.";
				mStagingSubWebDomain = "stg" + domain + "-m.";
			}
		}
	}

	public String getDomain() {
		return mDomain;
	}

	public String getHost() {
		// Test and Staging re-read the "domain" preference on every call, so a changed selector
		// takes effect on the next request without a restart. For example, "2" in Test gives
		// "jts2-app." + mDomain.
		if (Config.SERVER_TYPE == JKServerTypeCode.Test) {
			resetDomain(SharedPreferencesUtil.getSharedPreference(mContext,
					"domain"));
			return mTestSubDomain + mDomain;
		} else if (Config.SERVER_TYPE == JKServerTypeCode.Staging) {
			resetDomain(SharedPreferencesUtil.getSharedPreference(mContext,
					"domain"));
			return mStagingSubDomain + mDomain;
		} else {
			return mRealHSubDomain + mDomain;
		}
	}

	public String getWebHost() {
		// Same preference rule as getHost, applied to the web subdomains. For example, "2" in Test
		// gives "mts2-m." + mDomain.
		if (Config.SERVER_TYPE == JKServerTypeCode.Test) {
			resetDomain(SharedPreferencesUtil.getSharedPreference(mContext,
					"domain"));
			return mTestSubWebDomain + mDomain;
		} else if (Config.SERVER_TYPE == JKServerTypeCode.Staging) {
			resetDomain(SharedPreferencesUtil.getSharedPreference(mContext,
					"domain"));
			return mStagingSubWebDomain + mDomain;
		} else {
			return mRealHSubWebDomain + mDomain;
		}
	}

	/**
	 * Unlike getHost and getWebHost, this never reads the "domain" preference. Test always uses
	 * "test-file." and Staging always uses "file105.".
	 */
	public String getFileHost() {
		if (Config.SERVER_TYPE == JKServerTypeCode.Test) {
			return mTestSubFileDomain + mDomain;
		} else if (Config.SERVER_TYPE == JKServerTypeCode.Staging) {
			return mStagingSubFileDomain + mDomain;
		} else {
			return mRealHSubFileDomain + mDomain;
		}
	}

	public String getDefaultDomain() {
		return new StringBuilder().append(mProtocolHttps).append(getHost())
				.append("/").toString();
	}

	/**
	 * false switches only the scheme to http. The host is resolved exactly as in
	 * getDefaultDomain().
	 */
	public String getDefaultDomain(boolean httpsUID) {
		if (httpsUID)
			return new StringBuilder().append(mProtocolHttps).append(getHost())
					.append("/").toString();
		else
			return new StringBuilder().append(mProtocolHttp).append(getHost())
					.append("/").toString();
	}

	/**
	 * A new map is built on every call, so callers may add to it without affecting other requests.
	 * storetype is always "0" and adcid is always "1".
	 */
	public static HashMap<String, String> getHeader(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();

		map.put("akid", Config.getAppKye(context));
		map.put("appver", SystemUtil.getAppVersion(context));
		map.put("did", Config.DEVICE_INFO);
		map.put("storetype", Integer.toString(0));
		map.put("adcid", "1");

		return map;
	}

	/**
	 * Uses the web host, which reads the "domain" preference in Test and Staging, not the API
	 * host.
	 */
	public String getDefaultWebDomain(boolean httpsUID) {
		if (httpsUID)
			return new StringBuilder().append(mProtocolHttps)
					.append(getWebHost()).append("/").toString();
		else
			return new StringBuilder().append(mProtocolHttp)
					.append(getWebHost()).append("/").toString();
	}

	/**
	 * Uses the file host, which never reads the "domain" preference.
	 */
	public String getDefaultFileDomain(boolean httpsUID) {
		if (httpsUID)
			return new StringBuilder().append(mProtocolHttps)
					.append(getFileHost()).append("/").toString();
		else
			return new StringBuilder().append(mProtocolHttp)
					.append(getFileHost()).append("/").toString();

	}

	// ###############################################
	// # Auth > App
	// ###############################################
	/**
	 * Title : App Initialize
	 * <p>
	 * 설명 : Device Token Update
	 * <p>
	 * Param
	 * <ul>
	 * <li>DeviceToken : 디바이스 토큰</li>
	 * <li>DeviceInfo : 				디바이스 정보</li>
	 * <li>AppHashValue : 			애플리케이션 해쉬값</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param deviceToken
	 *            : 디바이스 토큰 정보
	 * @param deviceInfo
	 *            : 디바이스 정보
	 * @param appHashvalue
	 *            : 애플리케이션 해쉬값
	 * @param tag
	 *            : 클래스명
	 */
	public void Initialize(MashUpCallback mashUpCallback,
			String deviceToken, String deviceInfo, String appHashvalue,
			int tag) {
		// Always https, like the other Auth calls, whatever scheme the rest of the API uses.
		String url = getDefaultDomain(true) + "Auth/App/Initialize";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("DeviceToken", deviceToken);
		getParam.put("DeviceInfo", deviceInfo);
		getParam.put("AppHashValue", appHashvalue);
		// Only this value is URL-encoded before it goes into the map. The token, device info and
		// hash are put in unchanged.
		getParam.put("addprm", URLEncoder.encode(Utility.getAppKeyHash(mContext)));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}

	// ###############################################
	// # Auth
	// ###############################################
	/**
	 * Title : Auth 로그인
	 * <p>
	 * 설명 : Auth 로그인
	 * <p>
	 * Param
	 * <ul>
	 * <li>MemId : 아이디</li>
	 * <li>Password : 비밀번호</li>
	 * <li>AppKey : 앱 구분</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param id
	 *            : 실제 로그인 아이디
	 * @param password
	 *            : 실제 로그인 비밀번호
	 * @param appKey
	 *            : 매쉬업 유형값
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void Login(MashUpCallback mashUpCallback,
			String id, String password, String appKey, Dialog dialog, int tag) {
		String url = getDefaultDomain(true) + "auth/Login";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("MemId", id);
		getParam.put("Password", password);
		getParam.put("AppKey", appKey);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	public void Logout(MashUpCallback mashUpCallback, Dialog dialog, int tag) {
		String url = getDefaultDomain(true) + "auth/Logoff";

		// Sends no body parameters. Identification relies on the common headers alone.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, null,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : SleepStop
	 * <p>
	 * 설명 : 휴면해지
	 * <p>
	 * Param
	 * <ul>
	 * <li>MemId : 아이디</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param id
	 *            : 실제 로그인 아이디
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void SleepStop(MashUpCallback mashUpCallback, String id,
			Dialog dialog, int tag) {
		String url = getDefaultDomain(true) + "Auth/SleepStop";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("MemId", id);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	// ###############################################
	// # 급인리스트
	// ###############################################
	public void MainHome(MashUpCallback mashUpCallback, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Guin";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Guin Home
	 * <p>
	 * 설명 : 급여, 대외활동, 기타 항목 데이터
	 * <p>
	 * Param : 없음
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GuinHome(MashUpCallback mashUpCallback, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Guin/Home";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Project Home
	 * <p>
	 * 설명 : 개발ㆍ기획 메인 데이터
	 * <p>
	 * Param : 없음
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void ProjectHome(MashUpCallback mashUpCallback, Dialog dialog,
			int tag) {
		String url = getDefaultDomain() + "Project";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Community Home
	 * <p>
	 * 설명 : 커뮤니티 메인 데이터
	 * <p>
	 * Param : 없음
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */

	public void CommunitytHome(MashUpCallback mashUpCallback, Dialog dialog,
			int tag) {
		String url = getDefaultDomain() + "Community/Home";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : GuinHome 2depth 개발.그래픽,기획.유니티 제작
	 * <p>
	 * 설명 : GuinHome 2depth 개발.그래픽,기획.유니티 제작
	 * <p>
	 * Param : 없음
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */

	public void GuinHome2DepthList(MashUpCallback mashUpCallback,
			int categorySrNo, Dialog dialog, int tag) {
		String url = getDefaultDomain();

		// Only 110, 120, 130, 201 and 202 add a path. Any other value leaves the bare base URL,
		// and the GET is sent there. For example, 201 gives "Project/Home/201".
		if (categorySrNo == 110) {
			url += "Guin/Home/Part";
		} else if (categorySrNo == 120) {
			url += "Guin/Home/Divice";
		} else if (categorySrNo == 130) {
			url += "Guin/Home/Area";
		} else if (categorySrNo == 201 || categorySrNo == 202) {
			url += "Project/Home/" + Integer.toString(categorySrNo);
		}

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : GuinList
	 * <p>
	 * 설명 : GuinList
	 * <p>
	 * Param
	 * <ul>
	 * <li>ctgr : 카테고리 구분 번호
	 * 	<li>110:기획</li>
	 * 	<li>120:개발</li>
	 * 	<li>130:그래픽디자인</li>
	 * 	<li>210:대외활동</li>
	 * 	<li>200:기타</li>
	 * 	<li>300:급여</li>
	 * 	<li>301:개발</li>
	 * 	<li>302:기획아트</li>
	 * 	<li>303:필드</li>
	 * 	<li>304:고급인재</li>
	 * </li>
	 * <li>code : ctgr 세부항목 값</li>
	 * <li>order : 정렬순서</li>
	 * <li>cPage : 페이지번호</li>
	 * <li>해당 키워드만 검색시키고 싶을때는 ctgr 의 항목을 100으로 설정한다.</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */

	public void GuinList(MashUpCallback mashUpCallback, String ctgr,
			String cd, String code, String order, String cPage,
			SearchResultItem item, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Guin/List";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("ctgrType", ctgr);

		// An empty cd omits ctgr entirely. item must not be null, and each of its getters used
		// here must return non-null because equals is called on them.
		if (!cd.equals(""))
			getParam.put("ctgr", cd);

		getParam.put("code", code);
		getParam.put("order", order);
		getParam.put("cPage", cPage);

		if (!item.getKeyword().equals(""))
			getParam.put("searchCode", item.getKeyword());

		if (!item.getAreaCode().equals(""))
			getParam.put("area", item.getAreaCode());

		if (!item.getCareerCode().equals(""))
			getParam.put("career", item.getCareerCode());

		// Only one of careerUp or careerDown is sent, chosen by isCareerUp. The year code is
		// omitted entirely when it is empty.
		if (!item.getCareerYearCode().equals("")) {
			if (item.isCareerUp())
				getParam.put("careerUp", item.getCareerYearCode());
			else
				getParam.put("careerDown", item.getCareerYearCode());
		}

		// schoolType is sent only with school: "1" when isSchoolUp, otherwise "2".
		if (!item.getSchoolCode().equals("")) {
			getParam.put("school", item.getSchoolCode());
			getParam.put("schoolType", item.isSchoolUp() ? "1" : "2");
		}

		// item is handed to sendPost as an extra object alongside the tag.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, item);
	}

	/**
	 * Title : SearchList
	 * <p>
	 * 설명 : SearchList
	 * <p>
	 * Param
	 * <ul>
	 * <li>searchType : 검색 타입</li>
	 * <li>searchKeyword : 검색어</li>
	 * <li>order : 정렬순서</li>
	 * <li>cPage : 페이지번호</li>
	 * <li>area : 지역코드</li>
	 * <li>career : 경력코드</li>
	 * <li>careerUp / careerDown : 경력년수</li>
	 * <li>school / schoolType : 학력코드</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TotalSearchList(MashUpCallback mashUpCallback, int categoryId,
			String keyword, String searchType, int order, int pageNum,
			SearchResultItem item, Dialog dialog, int tag) {
		String url = getDefaultDomain();

		// Each categoryId picks its own endpoint, HTTP method and paging key. 0 and 200 POST with
		// cPage; 301 and 304 GET with pageNum sent as LastIdx; 302 GETs with cPage. Any other id
		// sends no request, so the callback is never invoked.
		if (categoryId == 0) {
			HashMap<String, String> getParam = new HashMap<String, String>();
			getParam.put("searchType", searchType);
			getParam.put("searchKeyword", keyword);

			url += "Guin/SearchList";
			getParam.put("order", String.valueOf(order));
			getParam.put("cPage", String.valueOf(pageNum));

			if (!item.getAreaCode().equals(""))
				getParam.put("area", item.getAreaCode());

			if (!item.getCareerCode().equals(""))
				getParam.put("career", item.getCareerCode());

			if (!item.getCareerYearCode().equals("")) {
				if (item.isCareerUp())
					getParam.put("careerUp", item.getCareerYearCode());
				else
					getParam.put("careerDown", item.getCareerYearCode());
			}

			if (!item.getSchoolCode().equals("")) {
				getParam.put("school", item.getSchoolCode());
				if (item.isSchoolUp())
					getParam.put("schoolType", "1");
				else
					getParam.put("schoolType", "2");
			}

			AMHttpClientManager.sendPost(mContext, mashUpCallback, url,
					getParam, getHeader(mContext), dialog, tag, item);
		} else if (categoryId == 200) {
			HashMap<String, String> getParam = new HashMap<String, String>();
			getParam.put("searchType", searchType);
			getParam.put("searchKeyword", keyword);

			url += "Project/SearchList";
			getParam.put("order", String.valueOf(order));
			getParam.put("cPage", String.valueOf(pageNum));

			// The project search uses only the keyword from item. The area, career and school
			// filters are ignored here.
			if (!item.getKeyword().equals(""))
				getParam.put("searchCode", item.getKeyword());

			AMHttpClientManager.sendPost(mContext, mashUpCallback, url,
					getParam, getHeader(mContext), dialog, tag, item);
		} else if (categoryId == 301) {
			HashMap<String, String> getParam = new HashMap<String, String>();
			getParam.put("searchType", searchType);
			getParam.put("searchKeyword", keyword);

			url += "Community/Talk/searchList";
			// Here pageNum is sent as the LastIdx cursor, not as a page number.
			getParam.put("LastIdx", Integer.toString(pageNum));

			AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
					getHeader(mContext), dialog, tag, item);
		} else if (categoryId == 302) {
			HashMap<String, String> getParam = new HashMap<String, String>();
			getParam.put("searchType", searchType);
			getParam.put("searchKeyword", keyword);

			url += "Community/News/Game/SearchList";
			getParam.put("cPage", Integer.toString(pageNum));

			AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
					getHeader(mContext), dialog, tag, item);
		} else if (categoryId == 304) {
			HashMap<String, String> getParam = new HashMap<String, String>();
			getParam.put("searchType", searchType);
			getParam.put("searchKeyword", keyword);

			url += "Community/Gallery/SearchList";
			getParam.put("LastIdx", Integer.toString(pageNum));

			AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
					getHeader(mContext), dialog, tag, item);
		}
	}

	/**
	 * Title : detailSearchlist
	 * <p>
	 * 설명 : 상세검색
	 * <p>
	 * Param
	 * <ul>
	 * <li>strPart : 모집분야</li>
	 * <li>strDivice : 플랫폼</li>
	 * <li>strGenre : 모집직종</li>
	 * <li>strArea : 지역</li>
	 * <li>school : 학력</li>
	 * <li>schoolType : 학력 입력</li>
	 * <li>career : 경력(신입,경력)</li>
	 * <li>careerUp : 경력이상</li>
	 * <li>careerDown : 경력이하</li>
	 * <li>pay : 급여</li>
	 * <li>strJobType : 근무형태</li>
	 * <li>keyword : 검색어</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param order
	 *            : 정렬순서
	 * @param pageNum
	 *            : 페이지 번호
	 * @param item
	 *            : DetailSearchSendItem 클래스명
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void DetailSearchlist(MashUpCallback mashUpCallback, String order,
			int pageNum, DetailSearchSendItem item, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Guin/SearchList/Detail";

		// Every filter below is sent only when it is non-empty. Unlike GuinList, schoolType,
		// careerUp and careerDown are passed through independently, so both career bounds can be
		// sent together. item and its getters must not return null.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("order", order);
		param.put("cPage", pageNum + "");

		if (!item.getPart().equals(""))
			param.put("strPart", item.getPart());

		if (!item.getDivice().equals(""))
			param.put("strDivice", item.getDivice());

		if (!item.getGenre().equals(""))
			param.put("strGenre", item.getGenre());

		if (!item.getArea().equals(""))
			param.put("strArea", item.getArea());

		if (!item.getSchool().equals("")) {
			param.put("school", item.getSchool());
		}

		if (!item.getSchoolType().equals("")) {
			param.put("schoolType", item.getSchoolType());
		}

		if (!item.getCareer().equals(""))
			param.put("career", item.getCareer());

		if (!item.getCareerUP().equals("")) {
			param.put("careerUp", item.getCareerUP());
		}

		if (!item.getCareerDown().equals("")) {
			param.put("careerDown", item.getCareerDown());
		}

		if (!item.getPay().equals(""))
			param.put("pay", item.getPay());

		if (!item.getJobType().equals(""))
			param.put("strJobType", item.getJobType());

		if (!item.getKeyword().equals(""))
			param.put("keyword", item.getKeyword());

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : ProjectList
	 * <p>
	 * 설명 : 개발,기획 리스트
	 * <p>
	 * Param
	 * <ul>
	 * <li>ctgrType : 카테고리 구분 번호</li>
	 * <li>code : ctgr 세부항목 값</li>
	 * <li>order : 정렬순서</li>
	 * <li>cPage : 페이지번호</li>
	 * <li>searchCode : 검색 키워드</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void ProjectList(MashUpCallback mashUpCallback, String ctgrType,
			String code, String order, String cPage, SearchResultItem items,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Project/List";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("ctgrType", ctgrType);
		getParam.put("code", code);
		getParam.put("order", order);
		getParam.put("cPage", cPage);
		// searchCode is always sent, even when the keyword is empty. This differs from GuinList,
		// which omits it in that case.
		getParam.put("searchCode", items.getKeyword());

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, items);

	}

	// ###############################################
	// # 토크
	// ###############################################
	/**
	 * Title : TalkList
	 * <p>
	 * 설명 : 커뮤니티 토크 리스트
	 * <p>
	 * Param
	 * <ul>
	 * <li>LastIdx : 마지막 인덱스 번호</li>
	 * <li>CategoryCode : 카테고리 코드</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkList(MashUpCallback mashUpCallback, int LastIdx,
			String CommunityCategoryCode, int tag) {
		String url = getDefaultDomain() + "Community/Talk/List";

		HashMap<String, String> getParam = new HashMap<String, String>();
		// LastIdx is a cursor: the index of the last item already loaded.
		getParam.put("LastIdx", Integer.toString(LastIdx));
		getParam.put("CategoryCode", CommunityCategoryCode);

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : GalleryList
	 * <p>
	 * 설명 : 커뮤니티 갤러리 리스트
	 * <p>
	 * Param
	 * <ul>
	 * 		<li>LastIdx : 마지막 인덱스 번호</li>
	 * 		<li>CategoryCode : 카테고리 코드</li>
	 * </ul>
	 * 
	 * @param mashUpCallback : Callback Class 설정
	 * @param tag : 클래스명
	 */
	public void GalleryList(MashUpCallback mashUpCallback, int LastIdx, String CategoryCode,
			int tag) {
		String url = getDefaultDomain() + "Community/Gallery/List";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("LastIdx", Integer.toString(LastIdx));
		getParam.put("CategoryCode", CategoryCode);

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : GameNewsList
	 * <p>
	 * 설명 : 게임뉴스 리스트
	 * <p>
	 * Param
	 * <ul>
	 * 		<li>Page : 페이지 번호</li>
	 * 		<li>CategoryCode : 카테고리 코드</li>
	 * </ul>
	 * 
	 * @param mashUpCallback : Callback Class 설정
	 * @param Page : 페이지 번호
	 * @param tag : 클래스명
	 */
	public void NewList(MashUpCallback mashUpCallback, int Page, String CategoryCode,
			int tag) {
		String url = getDefaultDomain() + "Community/News/Game/List";

		HashMap<String, String> getParam = new HashMap<String, String>();
		// Paging uses a "Page" number here, not a LastIdx cursor as in the talk and gallery lists.
		getParam.put("Page", Integer.toString(Page));
		getParam.put("CategoryCode", CategoryCode);

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : NoticeList
	 * <p>
	 * 설명 : 공지사항 리스트
	 * <p>
	 * Param
	 * <ul>
	 * 		<li>cPage : 페이지 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback : Callback Class 설정
	 * @param tag : 클래스명
	 */
	public void NoticeList(MashUpCallback mashUpCallback, int LastIdx,
			int tag) {
		String url = getDefaultDomain() + "Notice/List";

		HashMap<String, String> getParam = new HashMap<String, String>();
		// LastIdx is sent under the cPage key.
		getParam.put("cPage", Integer.toString(LastIdx));

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : NoticeDetail
	 * <p>
	 * 설명 : 공지사항 상세내용
	 * <p>
	 * Param
	 * <ul>
	 * 		<li>Idx : 인덱스 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback : Callback Class 설정
	 * @param tag : 클래스명
	 */
	public void NoticeDetail(MashUpCallback mashUpCallback, int Idx,
			int tag) {
		String url = getDefaultDomain() + "Notice/View";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : AppInfo
	 * <p>
	 * 설명 : 앱 정보 조회 API
	 * <p>
	 * Param
	 * <ul>
	 * 		<li>M_ID : 로그인 아이디</li>
	 * </ul>
	 * 
	 * @param mashUpCallback : Callback Class 설정
	 * @param tag : 클래스명
	 */
	public void AppInfo(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "App/Info";

		HashMap<String, String> getParam = new HashMap<String, String>();
		// M_ID is added only when logged in. Otherwise the map stays empty but is still sent.
		if(Login.isLogin(mContext))
			getParam.put("M_ID", Login.getLoginID(mContext));
		
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : PushUpdate
	 * <p>
	 * 설명 : Push 수신 여부 업데이트
	 * <p>
	 * Param
	 * <ul>
	 * 		<li>PushType : 수신 설정 타입</li>
	 * 		<li>PushState : 수신 여부</li>
	 * 		<li>M_ID : 로그인 아이디</li>
	 * </ul>
	 * 
	 * @param mashUpCallback : Callback Class 설정
	 * @param PushType : 수신 설정 타입
	 * @param PushState : 수신 여부
	 * @param tag : 클래스명
	 */
	public void AppPushUpdate(MashUpCallback mashUpCallback, int PushType, int PushState,
			int tag) {
		String url = getDefaultDomain() + "App/Push/Update";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("PushType", Integer.toString(PushType));
		getParam.put("PushState", Integer.toString(PushState));
		if(Login.isLogin(mContext))
			getParam.put("M_ID", Login.getLoginID(mContext));
		
		// PushType is also passed as the extra object so the callback can tell which setting this
		// response belongs to.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag, PushType);
	}
	
	/**
	 * Title : Talk Detail
	 * <p>
	 * 설명 : 커뮤니티 토크 상세페이지
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 인덱스 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkDetail(MashUpCallback mashUpCallback, int Idx, Dialog dialog,
			int tag) {
		String url = getDefaultDomain() + "Community/Talk/Details";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Talk Write
	 * <p>
	 * 설명 : 커뮤니티 토크 글쓰기
	 * <p>
	 * Param
	 * <ul>
	 * <li>NickName : 닉네임</li>
	 * <li>Subject : 제목</li>
	 * <li>CategoryCode : 카테고리 코드</li>
	 * <li>HtmlContent : 내용 html</li>
	 * <li>Title_Header_Code : 말머리 구분</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkWrite(MashUpCallback mashUpCallback,
			String nickName, String subject, String categoryCode,
			String htmlContent, String headerCode, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Talk/Write";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("NickName", nickName);
		getParam.put("Subject", subject);
		getParam.put("CategoryCode", categoryCode);
		getParam.put("HtmlContent", htmlContent);
		getParam.put("Title_Header_Code", headerCode);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Talk Edit
	 * <p>
	 * 설명 : 커뮤니티 토크 수정
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 글번호</li>
	 * <li>Subject : 제목</li>
	 * <li>CategoryCode : 카테고리 코드</li>
	 * <li>HtmlContent : 내용 html</li>
	 * <li>Title_Header_Code : 말머리 구분</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkEdit(MashUpCallback mashUpCallback, int idx,
			String subject, String categoryCode, String htmlContent,
			String headerCode, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Talk/Edit";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(idx));
		getParam.put("Subject", subject);
		getParam.put("CategoryCode", categoryCode);
		getParam.put("HtmlContent", htmlContent);
		getParam.put("Title_Header_Code", headerCode);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : CommentList
	 * <p>
	 * 설명 : 커뮤니티 토크 작성된 특정 글에 대한 코멘드 리스트
	 * <p>
	 * Param
	 * <ul>
	 * <li>LastIdx : 마지막 인덱스 번호</li>
	 * <li>BIdx : 글인덱스 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkCommentList(MashUpCallback mashUpCallback,
			int BIdx, int LastIdx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Talk/Comment/list";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("BIdx", Integer.toString(BIdx));
		getParam.put("LastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Delete
	 * <p>
	 * 설명 : 커뮤니티 토크 글 삭제
	 * <p>
	 * Param
	 * <ul>
	 * <li>BIdx : 글인덱스 번호</li>
	 * <li>Idx : 게시물 인덱스 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param Idx
	 *            : 게시물 인덱스 번호
	 * @param Bidx
	 *            : 글인덱스 번호
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkDelete(MashUpCallback mashUpCallback, int Idx,
			int Bidx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Talk/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		// Note the argument order: Idx comes first and Bidx second, while the map puts BIdx first.
		getParam.put("BIdx", Integer.toString(Bidx));
		getParam.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : Recommend
	 * <p>
	 * 설명 : 커뮤니티 토크 글 추천하기
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 글번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param Idx
	 *            : 게시물 인덱스 번호
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void RecommendTalk(MashUpCallback mashUpCallback, int Idx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Recommend";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : CommentWrite
	 * <p>
	 * 설명 : 커뮤니티 토크 잡담별 코멘트 작성하기
	 * <p>
	 * Param
	 * <ul>
	 * <li>BIdx : 글번호</li>
	 * <li>NickName : 닉네임</li>
	 * <li>Comment : 코멘트 내용</li>
	 * <li>High_Idx : 0이면 글쓰기, 0 이상이면 글idx 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param BIdx
	 *            : 글번호
	 * @param nickName
	 *            : 닉네임
	 * @param Comment
	 *            : 코멘트 내용
	 * @param High_Idx
	 *            : 0이면 글쓰기 0 이상이면 글idx 번호
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkCommentWrite(MashUpCallback mashUpCallback,
			int BIdx, String nickName, String Comment, String High_Idx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Talk/Comment/Write";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("BIdx", Integer.toString(BIdx));
		getParam.put("NickName", nickName);
		getParam.put("Comment", Comment);
		// High_Idx is passed through as a string without checks. The server reads it to tell a
		// reply from a top-level comment.
		getParam.put("High_Idx", High_Idx);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : CommentDelete
	 * <p>
	 * 설명 : 커뮤니티 토크 댓글 삭제
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 댓글 고유번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param Idx
	 *            : 댓글 고유번호
	 * @param dialog
	 *            : 프로그레스바 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void TalkCommentDelete(MashUpCallback mashUpCallback,
			int Idx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Talk/Comment/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	// ###############################################
	// # 갤러리
	// ###############################################

	/**
	 * Title : GalleryDetail
	 * <p>
	 * 설명 : 갤러리 상세 데이터 요청
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 글 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param Idx
	 *            : 글 번호
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GalleryDetail(MashUpCallback mashUpCallback, int Idx, Dialog dialog,
			int tag) {
		String url = getDefaultDomain() + "Community/Gallery/Details";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : galleryWrite
	 * <p>
	 * 설명 : 갤러리 데이터 업로드
	 * <p>
	 * Param
	 * <ul>
	 * <li>M_ID : 멤버 로그인 아이디</li>
	 * <li>Design_Title : 갤러리 제목</li>
	 * <li>Design_Category : 갤러리 카테고리</li>
	 * <li>Design_Content : 갤러리 내용</li>
	 * <li>NickName : 닉네임</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정초기화된 데이터
	 * @param memId
	 *            : 멤버 로그인 아이디
	 * @param designTitle
	 *            : 갤러리 제목
	 * @param designCategory
	 *            : 갤러리 카테고리
	 * @param desingContent
	 *            : 갤러리 내용
	 * @param nickName
	 *            : 닉네임
	 * @param fileOrder
	 *            : 파일 순서 번호 1, 2, 3, 4
	 * @param fileInputStream
	 *            : 파일 인풋 스트림
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 * 
	 */
	public void GalleryWrite(MashUpCallback mashUpCallback,
			String memId, String designTitle, String designCategory,
			String desingContent, String nickName, String fileOrder,
			FileInputStream fileInputStream, InputStream ins, Dialog dialog, int tag) {
		// Uploads go to the file host under "net/" and always over https. The file host ignores
		// the "domain" preference.
		String url = getDefaultFileDomain(true) + "net/Community/Gallery/Write";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("M_ID", memId);
		getParam.put("Design_Title", designTitle);
		getParam.put("Design_Category", designCategory);
		getParam.put("Design_Content", desingContent);
		getParam.put("NickName", nickName);

		// fileOrder and both streams are forwarded as they are. Neither is read or closed here.
		AMHttpClientManager.sendFile(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), fileOrder, fileInputStream, ins, dialog, tag);
	}

	/**
	 * Title : galleryEdit
	 * <p>
	 * 설명 : 갤러리 데이터 수정
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 글번호</li>
	 * <li>M_ID : 멤버 로그인 아이디</li>
	 * <li>Design_Title : 갤러리 제목</li>
	 * <li>Design_Category : 갤러리 카테고리</li>
	 * <li>Design_Content : 갤러리 내용</li>
	 * <li>NickName : 닉네임</li>
	 * <li>파일 순서 번호 1, 2, 3, 4</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정초기화된 데이터
	 * @param idx
	 *            : 글번호
	 * @param memId
	 *            : 멤버 로그인 아이디
	 * @param designTitle
	 *            : 갤러리 제목
	 * @param designCategory
	 *            : 갤러리 카테고리
	 * @param desingContent
	 *            : 갤러리 내용
	 * @param nickName
	 *            : 닉네임
	 * @param fileOrder
	 *            : 파일 순서 번호 1, 2, 3, 4
	 * @param fileInputStream
	 *            : 파일 인풋 스트림
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 * 
	 */
	public void GalleryEdit(MashUpCallback mashUpCallback,
			int idx, String memId, String designTitle, String designCategory,
			String desingContent, String nickName, String fileOrder,
			FileInputStream fileInputStream, InputStream ins, Dialog dialog, int tag) {
		String url = getDefaultFileDomain(true) + "net/Community/Gallery/Edit";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(idx));
		getParam.put("M_ID", memId);
		getParam.put("Design_Title", designTitle);
		getParam.put("Design_Category", designCategory);
		getParam.put("Design_Content", desingContent);
		getParam.put("NickName", nickName);

		// When either stream is present, the edit goes out as a file upload. With both null, the
		// same URL gets a plain POST carrying only the text fields.
		if (fileInputStream != null || ins != null) {
			AMHttpClientManager.sendFile(mContext, mashUpCallback, url,
					getParam, getHeader(mContext), fileOrder, fileInputStream, ins, dialog, tag);
		} else {
			AMHttpClientManager.sendPost(mContext, mashUpCallback, url,
					getParam, getHeader(mContext), dialog, tag);
		}
	}

	/**
	 * Title : CommentList
	 * <p>
	 * 설명 : 갤러리 댓글 리스트
	 * <p>
	 * Param
	 * <ul>
	 * <li>LastIdx : 마지막 인덱스 번호</li>
	 * <li>BIdx : 글번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param BIdx
	 *            : 글번호
	 * @param LastIdx
	 *            : 마지막 번호
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GalleryCommentList(MashUpCallback mashUpCallback,
			int BIdx, int LastIdx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Gallery/Comment/list";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("BIdx", Integer.toString(BIdx));
		param.put("LastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : GalleryDelete
	 * <p>
	 * 설명 : 갤러리 게시물 삭제
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 게시물 고유번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param Idx
	 *            : 게시물 고유번호
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GalleryDelete(MashUpCallback mashUpCallback, int Idx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Gallery/Delete";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : RecommendGallery
	 * <p>
	 * 설명 : 커뮤니티 갤러리 추천하기
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 글번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param idx
	 *            : 글번호
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void RecommendGallery(MashUpCallback mashUpCallback, int idx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Gallery/Recommend";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("Idx", Integer.toString(idx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : GalleryCommentWrite
	 * <p>
	 * 설명 : 커뮤니티 갤러리 잡담별 코멘트 작성하기
	 * <p>
	 * Param
	 * <ul>
	 * <li>BIdx : 글번호</li>
	 * <li>NickName : 닉네임</li>
	 * <li>Comment : 코멘트 글</li>
	 * <li>High_Idx : 요 번호가 들어가면 답변쓰기임 0이면 답변이 아니라는소리</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param BIdx
	 *            : 글번호
	 * @param NickName
	 *            : 닉네임
	 * @param Comment
	 *            : 코멘트 글
	 * @param High_Idx
	 *            : 요 번호가 들어가면 답변쓰기임 0이면 답변이 아니라는소리
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GalleryCommentWrite(MashUpCallback mashUpCallback,
			int BIdx, String NickName, String Comment, String High_Idx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Gallery/Comment/Write";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("BIdx", Integer.toString(BIdx));
		param.put("NickName", NickName);
		param.put("Comment", Comment);
		// Same High_Idx rule as TalkCommentWrite: the string is passed through unchanged.
		param.put("High_Idx", High_Idx);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : GalleryCommnentDelete
	 * <p>
	 * 설명 : 갤러리 댓글 삭제
	 * <p>
	 * Param
	 * <ul>
	 * <li>Idx : 댓글 고유번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param Idx
	 *            : 댓글 고유 번호
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GalleryCommentDelete(MashUpCallback mashUpCallback,
			int Idx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Community/Gallery/Comment/Delete";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("Idx", Integer.toString(Idx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);
	}

	// "key=value&key=value" 형식의 추가 파라미터를 param 에 넣는다.
	private HashMap<String, String> parsingAddParam(
			HashMap<String, String> param, String extraParams) {
		// Splits on "&" and then on "=". For "src=push&ref = app" it adds src→push and ref→app. A
		// pair with no "=" is skipped. "a=" is skipped because split drops the trailing empty part
		// and leaves length 1. "a=b=c" keeps only "b". "=x" is stored under the empty key. Keys
		// and values are trimmed.
		try {
			for (String pair : extraParams.split("&")) {
				if (pair.contains("=")) {
					String[] keyValue = pair.trim().split("=");
					// A later pair with the same key overwrites the earlier one. Because this runs
					// after the caller's own puts, an extra "giNo=…" or "GI_No=…" replaces the
					// value the caller set.
					if (keyValue.length > 1)
						param.put(keyValue[0].trim(), keyValue[1].trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is the same map object that was passed in, mutated in place, not a copy.
		return param;
	}

	/**
	 * Title : GuinView
	 * <p>
	 * 설명 : 급여리스트 상세URL
	 * <p>
	 * Param
	 * <ul>
	 * <li>giNo : 정보 고유번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param giNo
	 *            : 정보 고유번호
	 * @param extraParams
	 *            : 추가 변수
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void GuinView(MashUpCallback mashUpCallback, String giNo,
			String extraParams, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "Guin/View";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("giNo", giNo);

		// extraParams is parsed only when it is non-null and non-empty. It is parsed after giNo is
		// set, so it can override it.
		if (extraParams != null && !extraParams.equals(""))
			getParam = parsingAddParam(getParam, extraParams);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	/**
	 * Title : CompanyInfo
	 * <p>
	 * 설명 : 회사소개 정보
	 * <p>
	 * Param
	 * <ul>
	 * <li>corpId : 회사 고유번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param corpId
	 *            : 회사 고유번호
	 * @param tag
	 *            : 클래스명
	 */
	public void CompanyInfo(MashUpCallback mashUpCallback,
			String corpId, int tag) {
		String url = getDefaultDomain() + "Guin/CoInfo";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("corpId", corpId);

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}
	
	/**
	 * Title : CompanyInfo
	 * <p>
	 * 설명 : 회사소개 정보
	 * <p>
	 * Param
	 * <ul>
	 * <li>corpNo : 사업자번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param corpNo
	 *            : 사업자번호
	 * @param tag
	 *            : 클래스명
	 */
	public void CompanyInfoCorpNo(MashUpCallback mashUpCallback,
			String corpNo, int tag) {
		String url = getDefaultDomain() + "Guin/CoInfo";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("corpNo", corpNo);

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}

	/**
	 * Title : applyInfo
	 * <p>
	 * 설명 : 지원 정보
	 * <p>
	 * Param
	 * <ul>
	 * <li>giNo : 급인정보 고유번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param giNo
	 *            : 급인정보 고유번호
	 * @param extraParams
	 *            : 추가 파라미터
	 * @param tag
	 *            : 클래스명
	 */
	public void ApplyInfo(MashUpCallback mashUpCallback, String giNo,
			String extraParams, int tag) {
		String url = getDefaultDomain() + "Guin/Apply/Info";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("giNo", giNo);

		// Same extraParams rule as GuinView. A "giNo" pair in the extras replaces the argument.
		if (extraParams != null && !extraParams.equals(""))
			param = parsingAddParam(param, extraParams);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), null, tag);
	}

	/**
	 * Title : apply
	 * <p>
	 * 설명 : 지원하기
	 * <p>
	 * Param
	 * <ul>
	 * <li>GI_No : 정보 고유번호</li>
	 * <li>C_ID : 회사고유번호</li>
	 * <li>C_Name : 회사이름</li>
	 * <li>R_No : 이력서 순번</li>
	 * <li>R_Title : 이력서 제목</li>
	 * <li>ContactInfo : 회사연락처</li>
	 * <li>Part : 근무부서</li>
	 * <li>InterviewAnswer : 면접답변</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param giNo
	 *            : 급인정보 고유번호
	 * @param corpId
	 *            : 회사고유번호
	 * @param corpName
	 *            : 회사이름
	 * @param resumeNo
	 *            : 이력서 순번
	 * @param resumeTitle
	 *            : 이력서 제목
	 * @param contactPhone
	 *            : 회사연락처
	 * @param part
	 *            : 근무부서
	 * @param strInterviewAnswer
	 *            : 면접답변
	 * @param extraParams
	 *            : 추가 변수
	 * @param dialog
	 *            : 프로그레스 다이얼로그
	 * @param tag
	 *            : 클래스명
	 */
	public void Apply(MashUpCallback mashUpCallback, String giNo,
			String corpId, String corpName, String resumeNo,
			String resumeTitle, String contactPhone, String part,
			String strInterviewAnswer, String extraParams, Dialog dialog,
			int tag) {
		String url = getDefaultDomain() + "Guin/Apply";

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("GI_No", giNo);
		param.put("C_ID", corpId);
		param.put("C_Name", corpName);
		param.put("R_No", resumeNo);
		param.put("R_Title", resumeTitle);
		param.put("ContactInfo", contactPhone);
		param.put("Part", part);
		param.put("InterviewAnswer", strInterviewAnswer);

		// The extras are merged after all eight fixed fields, so any of them can be overridden by
		// a matching key.
		if (extraParams != null && !extraParams.equals(""))
			param = parsingAddParam(param, extraParams);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, param,
				getHeader(mContext), dialog, tag);

	}

	/**
	 * Title : ProjectInfo
	 * <p>
	 * 설명 : 프로젝트 정보
	 * <ul>
	 * <li>Param : M_Idx( 프로젝트 고유번호 )</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param mIdx
	 *            : 프로젝트 고유번호
	 * @param tag
	 *            : 클래스명
	 */
	public void ProjectInfo(MashUpCallback mashUpCallback, int mIdx, int tag) {
		// The request carries no parameters; the id in the path is all the server receives.
		String url = getDefaultDomain() + "Project/View";
		// The id is part of the path, not a parameter. For example, mIdx 57 gives
		// "Project/View/57".
		url += "/" + mIdx;

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	/**
	 * Title : ProjectInfoDetial
	 * <p>
	 * 설명 : 프로젝트 상세 정보
	 * <ul>
	 * <li>Param : M_Idx( 프로젝트 고유번호 )</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param mIdx
	 *            : 프로젝트 고유번호
	 * @param tag
	 *            : 클래스명
	 */
	public void ProjectInfoDetial(MashUpCallback mashUpCallback, int mIdx,
			int tag) {
		String url = getDefaultDomain() + "Project/DetailView";
		// The id is appended to the path, as in ProjectInfo.
		url += "/" + mIdx;

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	// ###############################################
	// # 마이메뉴
	// ###############################################
	public void MyMenuHome(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "MyMenu";

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	public void MyMenuHomeCount(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "MyMenu/CountList";

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	public void PushReceiveCheck(FCMItem item, boolean isOpen) {
		// This host is fixed and does not follow the API host or the "domain" preference. Only
		// Test switches hosts, so Staging reports to the same host as production.
		String url = "https://mpush.jobsite.example/receive/";
		if (Config.SERVER_TYPE == JKServerTypeCode.Test)
			url = "https://tmpush110.jobsite.example/receive/";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("cKey", item.getCampaignKey());
		getParam.put("token", Config.getDeviceToken(mContext));
		getParam.put("keyNo", Config.getAppKye(mContext));
		getParam.put("eventNo", item.getEventNo());
		getParam.put("appDiv", item.getAppDiv());

		// memId is added only for a logged-in user. The other keys are always sent.
		if (Login.isLogin(mContext))
			getParam.put("memId", Login.getLoginID(mContext));

		// isOpen is sent as "1" only when true. When false the key is absent rather than "0".
		if (isOpen)
			getParam.put("isOpen", "1");

		// The callback is null and the tag is fixed at 63, so the caller never learns the outcome.
		AMHttpClientManager.sendPost(mContext, null, url, getParam,
				getHeader(mContext), 63);
	}

	public void OnPass(MashUpCallback mashUpCallback, int LastIdx, int tag) {
		String url = getDefaultDomain() + "MyMenu/OnPass";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("lastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}

	public void OnPassCancel(MashUpCallback mashUpCallback, int cpNo,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/OnPass/Cancel";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Co_Pass_No", Integer.toString(cpNo));

		// cpNo is also passed as the extra object so the callback can find the affected item.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, cpNo);
	}

	public void OnPassDelete(MashUpCallback mashUpCallback, int cpNo,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/OnPass/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Co_Pass_No", Integer.toString(cpNo));

		// As in OnPassCancel, cpNo is forwarded so the callback can remove the matching item.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, cpNo);
	}

	public void ScoutList(MashUpCallback mashUpCallback, int LastIdx, int tag) {
		String url = getDefaultDomain() + "MyMenu/Scout";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("lastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), null, tag);
	}

	public void OnScoutDelete(MashUpCallback mashUpCallback, int idx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/Scout/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("Idx", Integer.toString(idx));

		// idx is forwarded as the extra object for the callback.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, idx);
	}

	public void GIScrapList(MashUpCallback mashUpCallback,
			int LastIdx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/GIScrap";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("lastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	public void MyCommunityList(MashUpCallback mashUpCallback,
			int LastIdx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/Talk";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("lastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	public void CompanyList(MashUpCallback mashUpCallback, int LastIdx,
			Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/ResumeRead";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("lastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	public void ProjectScrapList(MashUpCallback mashUpCallback,
			int LastIdx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/ProjectScrap";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("lastIdx", Integer.toString(LastIdx));

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	public void GIScrapDelete(MashUpCallback mashUpCallback,
			String ScrapIdx, int[] positions, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/GIScrap/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("strScrapIdx", ScrapIdx);

		// ScrapIdx is sent unchanged as one string. positions does not reach the server; it is
		// only handed to the callback.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, positions);
	}

	public void ProjectScrapDelete(MashUpCallback mashUpCallback,
			String ScrapIdx, int[] positions, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/ProjectScrap/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("strScrapIdx", ScrapIdx);

		// As with GIScrapDelete, positions goes only to the callback.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag, positions);
	}

	public void CompanyDelete(MashUpCallback mashUpCallback,
			String ReadIdx, Dialog dialog, int tag) {
		String url = getDefaultDomain() + "MyMenu/ResumeRead/Delete";

		HashMap<String, String> getParam = new HashMap<String, String>();
		// ReadIdx is sent unchanged as one string under strReadIdx.
		getParam.put("strReadIdx", ReadIdx);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), dialog, tag);
	}

	// ###############################################
	// # 카테고리
	// ###############################################
	public void TalkCategoryList(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "Community/Code/Talk-Category";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	public void GalleryCategoryList(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "Community/Code/Gallery-Category";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	/**
	 * Title : SearchInList
	 * <p>
	 * 설명 : SearchInList
	 * <p>
	 * Param
	 * <ul>
	 * <li>ctgrType : 카테고리 구분 번호</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param ctgrType
	 *            : 카테고리 구분 번호
	 * @param code
	 *            : 회사 고유값
	 * @param tag
	 *            : 클래스명
	 */
	public void SearchInList(MashUpCallback mashUpCallback, String ctgrType,
			String code, int tag) {
		String url = getDefaultDomain();

		// ctgrType is compared as a string, so "0110" or " 110" match neither branch, and no
		// request is sent for unmatched values.
		if (ctgrType.equals(Integer.toString(110))
				|| ctgrType.equals(Integer.toString(120))
				|| ctgrType.equals(Integer.toString(130))
				|| ctgrType.equals(Integer.toString(100))
				|| ctgrType.equals(Integer.toString(0))) {
			url += "Guin/SearchForm";

			HashMap<String, String> getParam = new HashMap<String, String>();
			// "100" is sent to the server as "0". Every other matched value is sent as given.
			if(!ctgrType.equals(Integer.toString(100)))
				getParam.put("ctgrType", ctgrType);
			else
				getParam.put("ctgrType", "0");
			
			// code is optional and is left out when empty. It must not be null.
			if (!code.equals(""))
				getParam.put("code", code);

			AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
					getHeader(mContext), null, tag);
		} else if (ctgrType.equals(Integer.toString(201))
				|| ctgrType.equals(Integer.toString(202))
				|| ctgrType.equals(Integer.toString(200))) {
			// Project types put ctgrType in the path and send no parameters. For example, "201"
			// gives "Project/SearchForm/201".
			url += "Project/SearchForm/" + ctgrType;

			AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
					getHeader(mContext), null, tag);
		}
	}

	public void DetailSearchForm(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "Guin/SearchForm/Detail";

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, null,
				getHeader(mContext), null, tag);
	}

	// ###############################################
	// # 스크랩
	// ###############################################
	/**
	 * Title : ScarpGuin
	 * <p>
	 * 설명 : 급여공고 스크랩
	 * <p>
	 * Param
	 * <ul>
	 * <li>giNo : 급여 고유번호</li>
	 * <li>corpId : 기업 고유번호</li>
	 * </ul>
	 * 
	 * @param giNo
	 *            : 급여 고유번호
	 * @param corpId
	 *            : 기업 고유번호
	 * @param isScrap
	 *            : 스크랩 등록시 true, 스크랩 삭제시 false
	 */
	public void ScarpGuin(final int giNo, String corpId,
			final boolean isScrap) {
		String url;
		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("giNo", Integer.toString(giNo));

		if (isScrap) {
			url = getDefaultDomain() + "Guin/Scrap";
			// corpId is sent only when adding. A delete identifies the scrap by giNo alone.
			getParam.put("corpId", corpId);
		} else
			url = getDefaultDomain() + "Guin/Scrap/Delete";

		// The callback is built here with the fixed tag 11, so callers get no result. Outcomes are
		// reported only through the "com.aldarix.gamejob.scrap" broadcast.
		AMHttpClientManager.sendPost(mContext, new MashUpCallback() {
			
			@Override
			public void onMashUpCallbackSuccess(int tag, String message, Object obj) {
				Intent intent = new Intent("com.aldarix.gamejob.scrap");
				// On success the broadcast carries the state that was requested: true after an
				// add, false after a delete.
				intent.putExtra("scrap", isScrap);
				intent.putExtra("gino", giNo);
				intent.putExtra("type", "type_guin");
				// The broadcast is sent through the Context held by this instance.
				mContext.sendBroadcast(intent);
			}
			
			@Override
			public void onMashUpCallbackFail(int tag, int errorcode,
					String resultMessage) {
				Intent intent = new Intent("com.aldarix.gamejob.scrap");
				// On failure the broadcast carries the opposite of the request, which is the state
				// before it. The server message is then shown as a toast.
				intent.putExtra("scrap", !isScrap);
				intent.putExtra("gino", giNo);
				intent.putExtra("type", "type_guin");
				mContext.sendBroadcast(intent);
				JKToastHelper.show(mContext, resultMessage);
			}
		}, url, getParam, getHeader(mContext), null, 11);

		// Tracking events fire for every add request once it has been handed to sendPost, not only
		// on success. Tracker exceptions are logged and swallowed so they cannot affect the scrap.
		if(isScrap) {
			try {
				TrackerManager.Adbrix.retention(mContext, "scrap_notice");
				TrackerManager.Firebase.sendEvent(mContext, "scrap_notice");
			} catch (Exception e) {
				JKLog.d(e.getMessage());
			}
		}
	}

	/**
	 * Title : ScarpProject
	 * <p>
	 * 설명 : 프로젝트 스크랩
	 * <p>
	 * Param
	 * <ul>
	 * <li>mIdx : 프로젝트 고유번호</li>
	 * </ul>
	 * 
	 * @param mIdx
	 *            : 프로젝트 고유번호
	 * @param isScrap
	 *            : 스크랩 등록시 true, 스크랩 삭제시 false
	 */
	public void ScarpProject(final int mIdx, final boolean isScrap) {
		String url;
		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("mIdx", Integer.toString(mIdx));

		if (isScrap)
			url = getDefaultDomain() + "Project/Scrap";
		else
			url = getDefaultDomain() + "Project/Scrap/Delete";

		AMHttpClientManager.sendPost(mContext, new MashUpCallback() {
			
			@Override
			public void onMashUpCallbackSuccess(int tag, String message, Object obj) {
				Intent intent = new Intent("com.aldarix.gamejob.scrap");
				intent.putExtra("scrap", isScrap);
				// The project id travels under the same "gino" extra used for job posts. Receivers
				// tell the two apart by "type".
				intent.putExtra("gino", mIdx);
				intent.putExtra("type", "type_project");
				mContext.sendBroadcast(intent);
			}
			
			@Override
			public void onMashUpCallbackFail(int tag, int errorcode,
					String resultMessage) {
				Intent intent = new Intent("com.aldarix.gamejob.scrap");
				intent.putExtra("scrap", !isScrap);
				intent.putExtra("gino", mIdx);
				intent.putExtra("type", "type_project");
				mContext.sendBroadcast(intent);
				JKToastHelper.show(mContext, resultMessage);
			}
			
		}, url, getParam, getHeader(mContext), null, 11);
	}

	/**
	 * Title : JoinCheckSocial
	 * <p>
	 * 설명 : sns 회원가입 가능여부 확인
	 * <p>
	 * Param
	 * <ul>
	 * <li>SnsId : sns 아이디</li>
	 * <li>SnsType : sns type</li>
	 * <li>AppKey : 앱 마켓 구분</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param id
	 *            : sns 아이디
	 * @param snsType
	 *            : sns 타입
	 * @param appKey
	 *            : 구글/네이버앱 구분
	 * @param tag
	 *            : 클래스명
	 */
	public void JoinCheckSocial(MashUpCallback mashUpCallback, String id,
			String snsType, String appKey, int tag) {
		String url = getDefaultDomain(true) + "auth/JoinCheck";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("SnsId", id);
		getParam.put("SnsType", snsType);
		getParam.put("AppKey", appKey);

		// This overload takes no dialog argument.
		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), tag);
	}

	/**
	 * Title : SnsJoin
	 * <p>
	 * 설명 : sns 회원가입
	 * <p>
	 * Param
	 * <ul>
	 * <li>SnsId : sns 아이디</li>
	 * <li>SnsType : sns type</li>
	 * <li>SnsName : sns name</li>
	 * <li>SnsGender : sns 성별</li>
	 * <li>SnsEmail : sns 이메일</li>
	 * <li>SnsAcstkn : sns 토큰</li>
	 * <li>AppKey : 앱 마켓 구분</li>
	 * <li>addPrms</li>
	 * </ul>
	 * 
	 * @param mashUpCallback
	 *            : Callback Class 설정
	 * @param id
	 *            : sns 아이디
	 * @param snsType
	 *            : sns 타입
	 * @param name
	 *            : sns name
	 * @param gender
	 *            : sns 성별
	 * @param email
	 *            : sns 이메일
	 * @param acstkn
	 *            : sns 토큰값
	 * @param appKey
	 *            : 구글/네이버앱 구분
	 * @param addPrms
	 *            : 기타 파라미터들
	 * @param tag
	 *            : 클래스명
	 */
	public void snsJoin(MashUpCallback mashUpCallback, String id,
			String snsType, String name, String gender, String email,
			String acstkn, String appKey, HashMap<String, String> addPrms,
			int tag) {
		String url = getDefaultDomain(true) + "auth/SnsJoin";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("SnsId", id);
		getParam.put("SnsType", snsType);
		getParam.put("SnsName", name);
		getParam.put("SnsGender", gender);
		getParam.put("SnsEmail", email);
		getParam.put("SnsAcstkn", acstkn);
		getParam.put("AppKey", appKey);

		// addPrms must not be null. Its entries are added after the fixed Sns* keys, so a matching
		// key overrides them.
		if (!addPrms.isEmpty())
			getParam.putAll(addPrms);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), tag);
	}

	public void SnsLogin(MashUpCallback mashUpCallback, String id,
			String snsType, String appKey, int tag) {
		String url = getDefaultDomain(true) + "auth/SnsLogin";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("SnsId", id);
		getParam.put("SnsType", snsType);
		getParam.put("AppKey", appKey);

		AMHttpClientManager.sendPost(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), tag);
	}

	public void requestHeadList(MashUpCallback mashUpCallback,
			String categoryCode, int tag) {
		String url = getDefaultDomain() + "Community/Code/Talk-HeaderCode";

		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("CategoryCode", categoryCode);

		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), tag);
	}

	public void requestCheckNickName(MashUpCallback mashUpCallback, String nickName, int tag) {
		String url = getDefaultDomain() + "Community/Talk/CheckNickName";
		
		HashMap<String, String> getParam = new HashMap<String, String>();
		getParam.put("M_Name", nickName);
		
		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), tag);
	}
	
	public void requestMyNickName(MashUpCallback mashUpCallback, int tag) {
		String url = getDefaultDomain() + "Community/Talk/GetNickName";
		
		// An empty map is sent rather than null.
		HashMap<String, String> getParam = new HashMap<String, String>();
		
		AMHttpClientManager.sendGet(mContext, mashUpCallback, url, getParam,
				getHeader(mContext), tag);
	}
	
	public String getGuinShareUrl(int giNo) {
		// The share link uses a fixed http host and does not follow the server type or the
		// "domain" preference.
		String url = "http://www.careerboard.example/List_GI/GIB_Read.asp?GI_No="
				+ giNo;
		return url;
	}

	public String getProjectShareUrl(int mIdx) {
		// Same fixed-host rule as getGuinShareUrl.
		String url = "http://www.careerboard.example/Project/PM_Pro_View.asp?M_Idx="
				+ mIdx;
		return url;
	}

	public String getNoticeDetailUrl(int idx) {
		// Unlike the share links, this follows the current API host and server type.
		String url = getDefaultDomain() + "Notice/View/Detail?Idx="
				+ idx;
		return url;
	}
	
	public String getGuinDetailUrl(int giNo) {
		String url = getDefaultDomain() + "Guin/View/Detail?giNo="
				+ giNo;
		return url;
	}

	/**
	 * Terms are served from the web host.
	 */
	public String getProvisionUrl() {
		return getDefaultWebDomain(true) + "Service/Terms";
	}

	/**
	 * This page comes from the API host, not the web host used by getProvisionUrl and
	 * getPrivacyUrl.
	 */
	public String getPolicyUrl() {
		return getDefaultDomain() + "Terms/Policy";
	}

	public static String getGoodJobPolicy() {
		return "http://www.jobsite.example/service_jk/Provision/Newspolicy.asp";
	}
	
	public String getPrivacyUrl() {
		return getDefaultWebDomain(true) + "Service/Privacy";
	}
	
	public String getYouthPolicyUrl() {
		return getDefaultWebDomain(true) + "/member/MemberYouthPolicyView";
	}

	public String getCaptchaUrl() {
		String host = "www";
		// Only Test changes the host to "jts". Staging and real both use "www", over http.
		if (Config.SERVER_TYPE == JKServerTypeCode.Test) {
			host = "jts";
		}
		return "http://" + host + ".jobsite.example/jkWebModule/captcha/image.aspx";
	}

	public String getAdUrl() {
		return getDefaultDomain() + "etc/advertisement/android-01";
	}

	// 회원가입
	public String getRegistrationUrl() {
		return getDefaultWebDomain(true) + "Member/MemberRegistView";
	}
	
	// 이력서정보
	public String getResumeInfoUrl() {
		return getDefaultWebDomain(true) + "Resume/ResumeInfo";
	}
	
	// 아이디찾기
	public String getFindIDUrl() {
		return getDefaultWebDomain(true) + "Member/FindIDView";
	}

	// 비밀번호찾기
	public String getFindPWUrl() {
		return getDefaultWebDomain(true) + "Member/FindPasswordView";
	}
	
	// sns최초로그인시 회원가입
	public String getSnsJoinAgreeUrl(String gubun) {
		// gubun is appended as given, without URL encoding.
		return getDefaultWebDomain(true) + "SNS/JoinAgree?gubun=" + gubun;
	}
	
	public String getMyInfoUrl() {
		return getDefaultWebDomain(true) + "Member/CheckPasswordView";
	}
	
	
	
}
