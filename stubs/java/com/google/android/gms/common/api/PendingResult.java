// Stand-in for play-services-base's PendingResult (Google sign-in does not run under Robolectric).
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
}
