// Stand-in for budiyev code-scanner's CodeScanner (library not served here). The camera is a device and there is none
// here: the scanner only tracks whether its preview runs, and a code "seen by the camera" is handed in by a run or a
// test through deliverDecoded(text), which the scanner whose preview runs passes to its decode callback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private static CodeScanner previewing;
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /** Kept only: without a camera there is no camera error to report. */
    public void setErrorCallback(ErrorCallback callback) {
    }

    public void startPreview() {
        previewing = this;
    }

    public void stopPreview() {
        if (previewing == this) previewing = null;
    }

    public void releaseResources() {
        stopPreview();
    }

    /**
     * Hands a QR code's text to the scanner whose preview runs, as if its camera had read it: that scanner's decode
     * callback gets it on the main thread. Returns false when no preview runs (nothing is read then).
     */
    public static boolean deliverDecoded(String text) {
        CodeScanner scanner = previewing;
        if (scanner == null) return false;
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scanner.decodeCallback != null) scanner.decodeCallback.onDecoded(result);
        });
        return true;
    }
}
