// Stand-in for Razorpay Checkout's PaymentData (billing is a service that is not rebuilt): the details a payment
// result carries, of which the app reads none.
package com.razorpay;

public class PaymentData {
}
