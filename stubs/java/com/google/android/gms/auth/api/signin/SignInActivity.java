// Stand-in for Google's sign-in screen (see GoogleSignIn): it picks the first account of type "com.google" on the
// device's AccountManager and returns it as a GoogleSignInAccount (RESULT_OK), or RESULT_CANCELED when there is none.
// Its id token, when the options ask for one, is plain JSON with no signature: {"sub", "email", "name", "aud"},
// which the firebase-auth stand-in reads. The display name is the part of the email before "@".
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.UUID;

public class SignInActivity extends Activity {
    static final String EXTRA_OPTIONS = "googleSignInOptions";
    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccountsByType("com.google");
        GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        if (accounts.length == 0 || options == null) {
            setResult(RESULT_CANCELED);
        } else {
            String email = accounts[0].name;
            String id = String.valueOf(UUID.nameUUIDFromBytes(email.getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            String idToken = null;
            try {
                if (options.isIdTokenRequested()) {
                    idToken = new JSONObject().put("sub", id).put("email", email).put("name", name).put("aud", options.getServerClientId()).toString();
                }
            } catch (Exception ignored) {
            }
            // zab is play-services-base 18.9.0's public factory: (id, idToken, email, displayName, givenName,
            // familyName, photoUrl, expiry in epoch seconds, account name, granted scopes).
            GoogleSignInAccount account = GoogleSignInAccount.zab(id, idToken, email, name, null, null, null,
                    System.currentTimeMillis() / 1000 + 3600, email, new HashSet<>(options.getScopes()));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        }
        finish();
    }
}
