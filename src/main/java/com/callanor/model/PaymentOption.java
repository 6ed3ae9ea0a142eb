/*
 * Wraps one choice in a payment list. It holds either a Menu entry or a saved CreditCard; the
 * constructor leaves the other one null, and setters can later fill or swap either.
 */
package com.callanor.model;

public class PaymentOption {
    private Menu menu;
    private CreditCard creditCard;

    public PaymentOption(Menu menu) {
        this.menu = menu;
    }

    public PaymentOption(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }
}
