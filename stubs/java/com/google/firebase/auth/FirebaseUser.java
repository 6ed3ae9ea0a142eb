// Stand-in for firebase-auth's FirebaseUser (see AuthCredential): the signed-in user. The uid is stable for one
// account of one provider.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String providerId, String providerUserId, String email, String displayName) {
        this.uid = UUID.nameUUIDFromBytes((providerId + ":" + providerUserId).getBytes()).toString().replace("-", "");
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
