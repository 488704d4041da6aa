// Stand-in for Firebase Dynamic Links' ShortDynamicLink (see the FirebaseDynamicLinks stand-in).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    @interface Suffix {
        int UNGUESSABLE = 1;
        int SHORT = 2;
    }
}
