// Stand-in for budiyev code-scanner's ErrorCallback (library not served here): told when the camera fails.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
