// Stand-in for stripe-android's Stripe client (see PaymentConfiguration). Billing is not rebuilt: every card token
// request is declined with "Payments are not available here", on the main thread. The one way to another answer is
// the processor hook, which only test code may replace (with its own Processor); nothing in the app sets it.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

public class Stripe {
    /** Answers the token requests of every Stripe client. */
    public interface Processor {
        void createCardToken(String publishableKey, CardParams cardParams, ApiResultCallback<Token> callback);
    }

    public static final Processor DECLINING = (publishableKey, cardParams, callback) ->
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Exception("Payments are not available here.")));

    /** Test hook: stays DECLINING unless test code replaces it. */
    public static Processor processor = DECLINING;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        processor.createCardToken(publishableKey, cardParams, callback);
    }
}
