// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served; sign-in is a service that is not
// rebuilt): a provider's proof of who the user is.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}
