// Stand-in for stripe-android's Token (see PaymentConfiguration): a card token by its id.
package com.stripe.android.model;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
