// Stand-in for play-services-base's GooglePlayServicesUtil (the real check needs Play services on a device): reports them present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil extends GooglePlayServicesUtilLight {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode)).create();
    }
}
