// Stand-in for budiyev code-scanner's DecodeCallback (library not served here): told each code the scanner reads.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
