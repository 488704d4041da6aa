// Stand-in for Google sign-in (play-services-auth does not run under Robolectric): the sign-in intent carries the account handed in by setAccount or the stub.sns.* properties, its result gives it back.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    private static String[] account;

    /** The account the next sign-in answers with; a null id hands in none (then stub.sns.* are read, else cancel). */
    public static void setAccount(String id, String name, String token) {
        account = id == null ? null : new String[] {id, name == null ? "" : name, token == null ? "" : token};
    }

    public static String[] account() {
        String id = System.getProperty("stub.sns.id");
        return account != null || id == null ? account : new String[] {id, System.getProperty("stub.sns.name", ""), System.getProperty("stub.sns.token", "")};
    }

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
            String[] a = account();
            return a == null ? intent : intent.putExtra("id", a[0]).putExtra("name", a[1]).putExtra("token", a[2]);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || !data.hasExtra("id")) return new GoogleSignInResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            GoogleSignInAccount a = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("name"), data.getStringExtra("token"));
            return new GoogleSignInResult(a, Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<Status>() {
            };
        }
    };
}
