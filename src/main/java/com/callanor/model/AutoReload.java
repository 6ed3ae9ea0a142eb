/*
 * Carries the auto-reload setting that Gson maps to and from JSON: whether it is on, the amount,
 * and the card it uses, tagged with the user's uuid.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved card's automatic top-up: when flag is on, amount is added to the wallet from the card.
 */
public class AutoReload {
    @Expose
    @SerializedName("flag")
    private boolean flag;
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("cardId")
    private String cardId;
    @Expose
    @SerializedName("uuid")
    private String uuid;

    public AutoReload() {
        this.flag = false;
        this.amount = 0.0;
        this.cardId = "";
        // uuid has no getter or setter here, so it stays what User.getUuid returned when this
        // object was built, unless Gson overwrites it.
        this.uuid = User.getUuid();
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
