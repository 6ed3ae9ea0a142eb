// Stand-in for Razorpay Checkout's PaymentResultWithDataListener (see PaymentData): the activity that opened
// Checkout gets the payment's outcome.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
