// Stand-in for the Facebook SDK (its POMs don't resolve and it won't start under Robolectric): request codes only.
package com.facebook;

public final class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }

    public static int getCallbackRequestCodeOffset() {
        return 0xface;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= getCallbackRequestCodeOffset() && requestCode < getCallbackRequestCodeOffset() + 100;
    }
}
