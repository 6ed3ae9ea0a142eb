// Stand-in for firebase-perf's FirebasePerfUrlConnection (see FirebasePerformance): nothing is recorded, so the
// connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
