// Stand-in for Razorpay Checkout (billing is a service that is not rebuilt). Every payment opened answers unpaid:
// the opening activity, when it is a PaymentResultWithDataListener, gets onPaymentError on the main thread. The one
// way to another answer is the processor hook, which only test code may replace (with its own Processor); nothing in
// the app sets it.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_ERROR = 1;

    /** Answers every payment that a Checkout opens. */
    public interface Processor {
        void open(Activity activity, String keyId, JSONObject options, PaymentResultWithDataListener listener);
    }

    public static final Processor DECLINING = (activity, keyId, options, listener) ->
            new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(PAYMENT_ERROR,
                    "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payments are not available here.\",\"reason\":\"payment_failed\"}}",
                    new PaymentData()));

    /** Test hook: stays DECLINING unless test code replaces it. */
    public static Processor processor = DECLINING;

    private String keyId;

    /** Nothing to load ahead: no checkout page is shown here. */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int drawableRes) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultWithDataListener) {
            processor.open(activity, keyId, options, (PaymentResultWithDataListener) activity);
        }
    }
}
