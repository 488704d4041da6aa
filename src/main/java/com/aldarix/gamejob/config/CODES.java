/*
 * Constant tables grouped into nested static classes: integer request codes, menu indices,
 * permission codes, list item view types and category codes, and string actions, extra keys,
 * shared keys, tracker event names and link paths. Nothing is computed here; other code compares
 * against these values or passes them on. Frg_Common uses BroadcastCode to filter broadcasts and
 * IntentExtra.TYPE_GUIN to pick the scrap hook. Several groups reuse values inside one table or
 * across tables, so a constant's meaning depends on the table and context it is read in, not only
 * on its number.
 */
package com.aldarix.gamejob.config;

public class CODES {

    /**
     * Values are not unique: SPLASH and COMMON are both 0 and GUIN_LIST and WRITE are both 8, so
     * one switch cannot use both labels of a pair (duplicate case label), and a result for one
     * cannot be told from the other. 0x09 and 0x25 are unused, and the highest value is 0x43, so
     * 0x44 is the next value above all current ones.
     */
    public static class RequestCode{
        /**
         * Same value as COMMON just below; code receiving 0 cannot tell which was meant.
         */
        public static final int SPLASH = 0x00;
        public static final int COMMON = 0x00;
        public static final int INITIALIZE = 0x01;
        public static final int LOGIN = 0x02;
        public static final int LOGOUT = 0x03;

        public static final int GUIN_HOME = 0x04;
        public static final int PROJECT_HOME = 0x05;
        public static final int COMMUNITY_HOME = 0x06;
        public static final int GUIN_SUB_HOME = 0x07;
        /**
         * Shares 0x08 with WRITE on the next line.
         */
        public static final int GUIN_LIST = 0x08;
        public static final int WRITE = 0x08;
        /**
         * Values jump from 0x08 to 0x0C here; 0x0A and 0x0B are declared further down with
         * GUIN_VIEW and SCRAP.
         */
        public static final int COMPANY_INFO = 0x0C;
        public static final int APPLY_INFO = 0x0D;
        public static final int APPLY = 0x0E;
        public static final int SEARCH_IN_LIST = 0x0F;
        public static final int TALK_NEWS_LIST = 0x10;
        public static final int TALK_DETAIL = 0x11;
        public static final int TALK_COMMENT_LIST = 0x12;
        public static final int TALK_COMMENT_WRITE = 0x13;
        public static final int TALK_COMMENT_DELETE = 0x14;

        public static final int TALK_ACTIVITY = 0x15;
        public static final int TALK_CATEGORY = 0x16;
        public static final int TALK_WRITE = 0x17;
        public static final int TALK_EDIT = 0x18;
        public static final int TALK_DELETE = 0x19;

        /**
         * Declared out of order, filling 0x0A and 0x0B, which were left out above.
         */
        public static final int GUIN_VIEW = 0x0A;
        public static final int SCRAP = 0x0B;
        public static final int MY_MENU_HOME = 0x1A;
        public static final int ON_PASS = 0x1B;
        public static final int ON_PASS_CANCEL = 0x1C;
        public static final int ON_PASS_DELETE = 0x1D;
        public static final int SCOUT_LIST = 0x1E;
        public static final int ON_SCOUT_DELETE = 0x1F;
        public static final int TOTAL_SEARCH = 0x20;
        public static final int DETAILS_SEARCH = 0x21;
        public static final int PROJECT_INFO = 0x22;
        /**
         * 0x25 is skipped after this group; NOTICE_LIST continues at 0x26.
         */
        public static final int SCRAP_REMOVES = 0x23;
        public static final int COMPANY_REMOVES = 0x24;

        public static final int NOTICE_LIST = 0x26;
        public static final int NOTICE_INOF = 0x27;
        public static final int MAIN_HOME = 0x28;
        /**
         * APP_INFO (0x2A) is declared before RECOMMEND_TALK (0x29); the values still increase
         * without a gap.
         */
        public static final int APP_INFO = 0x2A;
        public static final int RECOMMEND_TALK = 0x29;

        public static final int PUSH_UPDATE = 0x2B;
        public static final int CAPTCHA = 0x2C;
        public static final int SOCIAL_LOGIN_GOOGLE = 0x2D;
        public static final int JOIN_CHECK_SOCIAL = 0x2E;
        public static final int SNS_JOIN = 0x2F;
        public static final int SNS_LOGIN = 0x30;
        public static final int GALLERY_LIST = 0x31;
        public static final int GALLERY_ACTIVITY = 0x32;
        public static final int GALLERY_DETAIL = 0x33;
        public static final int GALLERY_COMMENT_LIST = 0x34;
        public static final int GALLERY_COMMENT_WRITE = 0x35;
        public static final int GALLERY_COMMENT_DELETE = 0x36;
        public static final int GALLERY_WRITE = 0x37;
        public static final int GALLERY_EDIT = 0x38;
        public static final int GALLERY_DELETE = 0x39;
        public static final int GALLERY_CATEGORY = 0x3A;
        public static final int RECOMMEND_GALLERY = 0x3B;
        public static final int GAME_NEWS_LIST = 0x3C;

        /**
         * Kept in the same numeric sequence as the network request codes, so it stays distinct
         * from them in any shared switch.
         */
        public static final int FILE_SELECT_CODE = 0x3D;
        public static final int MY_MENU_HOME_COUNT = 0x3E;
        public static final int PUSH_RECEIVE_CHECK = 0x3F;
        public static final int HEAD_LIST = 0x40;
        public static final int CHECK_NICK_NAME = 0x41;
        public static final int MY_NICK_NAME = 0x42;
        public static final int SNS_JOIN_AGREE = 0x43;
    }

    /**
     * Contiguous indices 0 through 5 with no gaps, so each one can be used as a position among six
     * entries.
     */
    public static class Menu {
        public static final int MENU_HOME_INDEX = 0;
        public static final int MENU_RECRUIT_INDEX = 1;
        public static final int MENU_TALK_INDEX = 2;
        public static final int MENU_GALLERY_INDEX = 3;
        public static final int MENU_NEWS_INDEX = 4;
        public static final int MENU_PROJECT_INDEX = 5;
    }

    /**
     * 200 is the only response code defined; the failure codes handled in Frg_Common (0, 3, -4 and
     * others) are literals there, not constants here.
     */
    public static class ResponseCode {
        public static final int COMMON = 200;
    }

    /**
     * Distinct small ints 0 to 4, so a result handler can switch on them without ambiguity.
     */
    public static class PermissionCode{
        public static final int READ_PHONE_STATE = 0;
        public static final int WRITE_EXTERNAL_STORAGE = 1;
        public static final int GET_ACCOUNTS = 2;
        public static final int READ_EXTERNAL_STORAGE = 3;
        public static final int OVERLAY_WINDOW = 4;
    }

    /**
     * Names and values differ in places (FIRST_PUSH_ID is "FIRST_PUSH_ID_1", DEVICE_TOKEN is
     * "dToken"), so anything that builds the key from the constant's name instead of using the
     * constant gets a different key.
     */
    public static class SharedCode{
        public static final String FIRST_PUSH_ALERT = "FIRST_PUSH_ALERT";
        /**
         * Changing this string makes any value saved under the old key unreachable through this
         * constant.
         */
        public static final String FIRST_PUSH_ID = "FIRST_PUSH_ID_1";

        public static final String APP_KEY = "appKey";
        public static final String IS_ON_OFF = "isOnOff";

        public static final String IS_LOGIN = "isLogin";
        public static final String LOGIN_ID = "loginId";
        public static final String LOGIN_NAME = "loginName";
        public static final String NICK_NAME = "nickName";
        public static final String PERMISSION = "permission";
        public static final String IDX = "idx";
        public static final String MAIN_MENU_INDEX = "main_menu_index";
        public static final String DEVICE_TOKEN = "dToken";
    }

    /**
     * COMMON and TYPE_DUMMY are both 100, and the range runs from 100 to 169 with only 111 unused;
     * a new type needs a value outside the used ones, for example 170.
     */
    public static class ListViewTypeCode{
        public static final int COMMON = 100;

        public static final int TYPE_DUMMY = 100;
        public static final int TYPE_DUMMY_MAIN = 101;
        public static final int TYPE_BOTTOMLOADING_DUMMY = 102;

        public static final int TYPE_GUIN_TOP_BUTTONS = 103;
        public static final int TYPE_PROJECT_TOP_BUTTONS = 104;
        public static final int TYPE_COMMUNITY_TOP_BUTTONS = 105;
        public static final int TYPE_NEWLY_GUIN = 106;
        public static final int TYPE_TITLE_GRIND = 107;
        public static final int TYPE_TITLE_PREMIUM = 108;
        public static final int TYPE_TITLE_PLUS = 109;
        public static final int TYPE_TITLE_HOT = 110;
        /**
         * 111 is skipped between TYPE_TITLE_HOT (110) and this 112.
         */
        public static final int TYPE_TITLE_TALK = 112;
        public static final int TYPE_TITLE_GALLERY = 113;


        public static final int TYPE_TITLE_GAME_NEWS = 114;
        public static final int TYPE_TITLE_CATE_DOMESTIC = 115;
        public static final int TYPE_TITLE_CATE_OVERSEAS = 116;


        public static final int TYPE_SEPECIAL_PLUS = 117;
        public static final int TYPE_GRIND_2ROW = 118;
        public static final int TYPE_PREMIUM_2ROW = 119;
        public static final int TYPE_GRIND_2ROW_NULL = 120;
        /**
         * Declared before TYPE_PLUS_TOP_HOT_1ROW, so here 122 comes ahead of 121; order of
         * declaration does not follow value.
         */
        public static final int TYPE_DEFAULT_1ROW = 122;

        public static final int TYPE_PLUS_TOP_HOT_1ROW = 121;

        public static final int TYPE_CATEGORY_TITLE = 123;
        public static final int TYPE_CATEGORY0 = 124;
        public static final int TYPE_CATEGORY1 = 125;
        public static final int TYPE_CATEGORY2 = 126;

        public static final int TYPE_CATEGORY_SUB_JOB = 127;
        public static final int TYPE_CATEGORY_SUB_AREA = 128;
        public static final int TYPE_CATEGORY_SUB_PLATFORM = 129;

        public static final int TYPE_AD_BENNER = 130;
        public static final int TYPE_MENU_LEVEL0 = 131;
        public static final int TYPE_MENU_LEVEL1 = 132;
        public static final int TYPE_MENU_LEVEL2 = 133;
        public static final int TYPE_MENU_LEVEL_ETC = 134;

        public static final int TYPE_TALK = 135;
        public static final int TYPE_GAME_NEWS = 136;
        public static final int TYPE_GALLERY = 137;
        public static final int TYPE_LIST_MORE = 138;
        public static final int TYPE_TITLE_PROJECT_POINT = 139;
        public static final int TYPE_TITLE_PROJECT_COUNT = 140;

        public static final int TYPE_PROJECT_DEFAULT = 141;
        public static final int TYPE_TITLE_PROJECT_CATE = 142;
        public static final int TYPE_CATEGORY_SUB_PROJECT_ER = 143;
        public static final int TYPE_CATEGORY_SUB_PROJECT_PLATFORM = 144;

        public static final int TYPE_TALK_DETAIL_CONTENTS = 145;
        public static final int TYPE_TALK_DETAIL_COMMENT = 146;

        public static final int TYPE_TOTAL_HISTORY = 147;
        public static final int TYPE_ON_PASS = 148;
        public static final int TYPE_SCOUT= 149;
        public static final int TYPE_SCRAP_PROJECT = 150;

        public static final int TYPE_SCRAP_GUIN = 151;
        public static final int TYPE_COMPANY= 152;
        public static final int TYPE_NOTICE = 153;
        public static final int TYPE_SEPECIAL_DEFAULT = 154;
        public static final int TYPE_TITLE_SEPECIAL = 155;

        public static final int TYPE_PREMIUM_2ROW_NULL = 156;
        public static final int TYPE_CATEGORY_COLLAPSIBLE = 157;
        public static final int TYPE_CATEGORY_SUB_COLLAPSIBLE = 158;
        public static final int TYPE_YOUTH_PROTECTION_INFO = 159;
        public static final int TYPE_GALLERY_DETAIL_CONTENTS = 160;

        public static final int TYPE_GALLERY_DETAIL_COMMENT= 161;
        public static final int TYPE_FOOTER= 162;
        public static final int TYPE_TITLE_SEPECIAL_DEFAULT= 163;
        public static final int TYPE_MARGIN = 164;
        public static final int TYPE_TITLE_SWORD = 165;

        public static final int TYPE_TITLE_SHIELD = 166;
        public static final int TYPE_TITLE_ARMOR = 167;
        public static final int TYPE_TALK_TIP = 168;
        public static final int TYPE_TALK_JIK = 169;
    }

    /**
     * Frg_Common registers for LOGIN, LOGOUT, SCRAP and SCRAP_REMOVE only; FCM_TOKEN broadcasts
     * are not delivered to it.
     */
    public static class BroadcastCode{
        public static final String FCM_TOKEN = "com.aldarix.gamejob.fcmtoken";
        public static final String LOGIN = "com.aldarix.gamejob.login";
        public static final String LOGOUT = "com.aldarix.gamejob.logout";
        public static final String SCRAP = "com.aldarix.gamejob.scrap";
        /**
         * The value ends in "scrapremoves", not the constant's name, so senders must use the
         * constant.
         */
        public static final String SCRAP_REMOVE = "com.aldarix.gamejob.scrapremoves";
    }

    /**
     * Key strings for intent extras; ID, TYPE, GINO and SCRAP have the same text as the literal
     * keys Frg_Common reads, so their values must stay in step.
     */
    public static class IntentExtra{
        public static final String CATEGORY_NAME = "cateName";
        public static final String CATEGORY_TYPE = "cateType";
        public static final String CTGR_TYPE = "ctgrType";
        public static final String CODE = "code";
        public static final String TITLE = "title";
        public static final String IDX = "idx";
        public static final String IS_EDIT = "isEdit";
        public static final String COMPANY_NO = "company_no";
        public static final String IS_START_INIT = "isInit";
        public static final String IS_START_GCM = "isPush";
        public static final String APP_PUSH_DATA = "app_push_data";
        public static final String TYPE = "type";
        /**
         * TYPE_GUIN and TYPE_PROJECT are values carried under the TYPE key, not keys themselves;
         * Frg_Common compares only against TYPE_GUIN.
         */
        public static final String TYPE_GUIN = "type_guin";
        public static final String TYPE_PROJECT = "type_project";
        public static final String COUNT = "count";
        public static final String GINO = "gino";
        public static final String DATE = "date";
        public static final String REFRESH = "refresh";
        public static final String SPINNER_LIST = "spinnerList";
        public static final String COMPANY_ID = "company_id";
        public static final String COMPANY = "company";
        public static final String URL = "url";
        public static final String SCRAP = "scrap";
        public static final String SEARCH_IN_LIST = "searchInList";
        public static final String FLOATING_EVENT = "floating_event";

        public static final String REPLY_COUNT = "replyCount";
        public static final String RECOMMENT_COUNT = "recommentCount";
        public static final String READ_COUNT = "readCount";
        public static final String ERROR_MSG = "error_message";
        public static final String TOKEN = "token";

        public static final String GALLERY_IMAGE_URL = "gallery_image_url";
        public static final String ISGALLERY = "isgallery";
        public static final String ID = "id";
        public static final String IS_FULL_POPUP = "is_full_popup";
        public static final String SNS_AGREE_PARAMS = "sns_Agree_params";
    }

    /**
     * Sub-values overlap: JOB_DEV..JOB_MAR are 1 to 4 and PLATFORM_ONLINE..PLATFORM_MULTI are 1 to
     * 5, so a value of 2 alone cannot tell JOB_DEGINE from PLATFORM_WEB without knowing whether
     * the parent is TYPE_GUIN_JOB (110) or TYPE_GUIN_PLATFORM (120).
     */
    public static class CategoryCode{

        public static final int TYPE_GUIN_HOME = 100;

        /**
         * 0 here also equals no sub-value at all, unlike the other group codes, which sit in the
         * hundreds.
         */
        public static final int TYPE_GUIN_ALL = 0;
        public static final int TYPE_GUIN_JOB = 110;
        public static final int TYPE_GUIN_JOB_DEV = 0x01;
        public static final int TYPE_GUIN_JOB_DEGINE = 0x02;
        public static final int TYPE_GUIN_JOB_SURPORT = 0x03;
        public static final int TYPE_GUIN_JOB_MAR = 0x04;

        public static final int TYPE_GUIN_AREA = 130;

        public static final int TYPE_GUIN_PLATFORM = 120;
        public static final int TYPE_GUIN_PLATFORM_ONLINE = 0x01;
        public static final int TYPE_GUIN_PLATFORM_WEB = 0x02;
        public static final int TYPE_GUIN_PLATFORM_MOBILE = 0x03;
        public static final int TYPE_GUIN_PLATFORM_CONSOL = 0x04;
        public static final int TYPE_GUIN_PLATFORM_MULTI = 0x05;

        /**
         * Negative values keep these codes apart from the positive group and sub-values; -102 to
         * -104 are taken by the three negative constants in this class.
         */
        public static final int TYPE_NOTICES_HOME = -103;
        public static final int TYPE_CONDITIONS_HOME = -104;

        public static final int TYPE_PROJECT_HOME = 200;
        public static final int TYPE_PROJECT_PLATFORM = 201;
        public static final int TYPE_PROJECT_ER = 202;

        public static final int TYPE_COMMUNITY_HOME = 300;
        public static final int TYPE_COMMUNITY_TALK = 301;
        public static final int TYPE_COMMUNITY_GAME = 302;
        public static final int TYPE_COMMUNITY_GUIN = 303;
        public static final int TYPE_COMMUNITY_GALLERY = 304;

        /**
         * The search home is negative while the search pages next to it use 401 and 402, so the
         * search codes do not form one numeric range.
         */
        public static final int TYPE_SEARCH_HOME = -102;
        public static final int TYPE_TOTLA_SEARCH = 401;
        public static final int TYPE_SEARCH_LIST = 402;
    }

    /**
     * Event name strings; JOB_SCRAP's value is "scrap_notice", not "job_scrap", so the recorded
     * name is the value, not the constant's name.
     */
    public static class Tracker{
        public static final String LOGIN_JK_COMPLETE = "login_jk_complete";
        public static final String LOGIN_FACEBOOK = "login_facebook";
        public static final String LOGIN_NAVER = "login_naver";
        public static final String LOGIN_KAKAO = "login_kakao";
        public static final String LOGIN_GOOGLE = "login_google";
        public static final String SIGNUP_TRY = "signup_try";
        public static final String SIGNUP_FACEBOOK = "signup_facebook";
        public static final String SIGNUP_NAVER = "signup_naver";
        public static final String SIGNUP_KAKAO = "signup_kakao";
        public static final String SIGNUP_GOOGLE = "signup_google";
        public static final String JOB_SCRAP = "scrap_notice";
        public static final String WRITE_COMMUNITY = "write_community";
        public static final String WRITE_GALLERY = "write_gallery";
        public static final String PUSH_ON_NOTICE = "push_on_notice";
        public static final String PUSH_OFF_NOTICE = "push_off_notice";
        public static final String PUSH_ON_JOB = "push_on_job";
        public static final String PUSH_OFF_JOB = "push_off_job";

        public static final String JOB_APPLY_APP = "job_apply_complete_mobile";
        public static final String JOB_APPLY_HOMEPAGE = "job_apply_complete_homepage";
    }

    /**
     * Path constants start and end with '/', so appending an id, such as "/recruit/" plus "42",
     * gives "/recruit/42" with no separator to add.
     */
    public static class Link{
        public static final String PATH_RECRUIT = "/recruit/";
        public static final String PATH_COMMUNITY_TALK = "/community/talk/";
        public static final String PATH_PROJECT = "/project/";
        public static final String PATH_COMPANY = "/company/";
        /**
         * A parameter name rather than a path, so it has no slashes.
         */
        public static final String PARAM_M_IDX = "M_Idx";

    }
}
