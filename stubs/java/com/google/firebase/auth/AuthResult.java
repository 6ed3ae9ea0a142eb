// Stand-in for firebase-auth's AuthResult (see AuthCredential).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
