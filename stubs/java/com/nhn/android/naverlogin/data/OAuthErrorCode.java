// Stand-in for the Naver login SDK's OAuthErrorCode (SDK not served).
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
    NONE("none", "none"),
    CLIENT_USER_CANCEL("user_cancel", "user_cancel");

    private final String code;
    private final String desc;

    OAuthErrorCode(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
