// Stand-in for stripe-android's ApiResultCallback (see PaymentConfiguration).
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
