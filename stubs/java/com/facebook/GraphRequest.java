// Stand-in for the Facebook Graph API "me" request: answers with the fields of the account handed to LoginManager whose token it is.
package com.facebook;

import android.os.Bundle;

import com.facebook.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Calls back at once on the caller's thread with no network request; the SDK runs the request
     * in the background.
     */
    public void executeAsync() {
        Map<String, String> me = new HashMap<>();
        String[] account = LoginManager.account();
        if (account != null && account[2].equals(accessToken.getToken())) {
            me.put("id", account[0]);
            if (parameters.getString("fields", "").contains("name")) me.put("name", account[1]);
        }
        callback.onCompleted(new JSONObject(me), new GraphResponse());
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
