// Stand-in for the Facebook SDK's CallbackManagerImpl: the stand-in LoginButton answers at once, so no result is pending.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public enum RequestCodeOffset {
        Login;

        public int toRequestCode() {
            return FacebookSdk.getCallbackRequestCodeOffset() + ordinal();
        }
    }
}
