// Stand-in for the Kakao SDK's LogoutResponseCallback (SDK not served).
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
