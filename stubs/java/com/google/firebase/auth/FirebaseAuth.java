// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served; sign-in is a service that is not rebuilt).
// A Google credential signs in the user its id token names (the plain JSON token of the Google sign-in stand-in:
// "sub", "email", "name"). A provider sign-in (startActivityForSignInWithProvider, e.g. "apple.com") signs in the
// first device account of that provider's type on AccountManager ("apple.com" -> "com.apple"), and fails when there
// is none. No web sign-in is ever left pending.
package com.google.firebase.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            JSONObject token = new JSONObject(credential.idToken);
            return signIn(new FirebaseUser(credential.getProvider(), token.getString("sub"), token.optString("email", null), token.optString("name", null)));
        } catch (Exception e) {
            return Tasks.forException(new Exception("The supplied auth credential is malformed or has expired."));
        }
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        String[] parts = provider.getProviderId().split("\\.");
        StringBuilder type = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) type.append(parts[i]).append(i > 0 ? "." : "");
        Account[] accounts = AccountManager.get(activity.getApplicationContext()).getAccountsByType(type.toString());
        if (accounts.length == 0) {
            return Tasks.forException(new Exception("No " + provider.getProviderId() + " account on this device."));
        }
        String email = accounts[0].name;
        return signIn(new FirebaseUser(provider.getProviderId(), email, email, email.contains("@") ? email.substring(0, email.indexOf('@')) : email));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
