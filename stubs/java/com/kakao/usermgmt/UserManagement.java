// Stand-in for the Kakao user API (SDK not served): "me" answers with the account the open session was given.
package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

/**
 * Both calls answer at once on the calling thread; the Kakao SDK answers after a network request.
 */
public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    public void requestLogout(LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        callback.onCompleteLogout();
    }

    public void me(MeV2ResponseCallback callback) {
        String[] a = Session.account();
        if (Session.getCurrentSession().isOpened() && a != null && a[0].matches("\\d+")) {
            callback.onSuccess(new MeV2Response(Long.parseLong(a[0]), a[1]));
        } else {
            callback.onSessionClosed(new ErrorResult(-401, "session closed or account id not numeric"));
        }
    }
}
