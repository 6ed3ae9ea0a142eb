/*
 * Models a saved payment card that Gson can fill, plus a uuid that each instance takes from
 * User.getUuid() when it is built. The no-argument constructor sets every mapped field to an empty
 * or default value. The copy constructor does the same only for fields that are null in the
 * source, and then masks the card number. Getters return stored values unchanged, except the
 * expiry month and the two-digit year, which go through Utils.twoDigitFormat.
 */
package com.callanor.model;

import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditCard {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("cardId")
    @Expose
    private String cardId;
    @SerializedName("cardNo")
    @Expose
    private String cardNo;
    @SerializedName("expiryMonth")
    @Expose
    private String expiryMonth;
    @SerializedName("expiryYear")
    @Expose
    private String expiryYear;
    @SerializedName("cardName")
    @Expose
    private String cardName;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("defaultCard")
    @Expose
    private Boolean defaultCard;
    @SerializedName("billingZipcode")
    @Expose
    private String billingZipcode;
    @SerializedName("billingAddress1")
    @Expose
    private String billingAddress1;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    /**
     * Both constructors leave this non-null, but setAutoReload can still store null.
     */
    @SerializedName("autoReload")
    @Expose
    private AutoReload autoReload;


    /**
     * Set only by the instance initializer below; there is no getter or setter for it.
     */
    private String uuid;

    /**
     * Copies the source with null fields turned into empty strings, 0L, true for defaultCard, or a
     * new AutoReload. A non-null AutoReload is shared with the source rather than cloned. The mask
     * is added on every copy, so a copy of a copy carries it twice.
     */
    public CreditCard(CreditCard creditCard) {
        this.id = creditCard.id == null ? 0L : creditCard.id;
        this.cardId = creditCard.cardId == null ? "" : creditCard.cardId;
        this.cardNo = creditCard.cardNo == null ? "" : creditCard.cardNo;
        this.expiryMonth = creditCard.expiryMonth == null ? "" : creditCard.expiryMonth;
        this.expiryYear = creditCard.expiryYear == null ? "" : creditCard.expiryYear;
        this.cardName = creditCard.cardName == null ? "" : creditCard.cardName;
        this.cardType = creditCard.cardType == null ? "" : creditCard.cardType;
        this.defaultCard = creditCard.defaultCard == null ? true : creditCard.defaultCard;
        this.billingZipcode = creditCard.billingZipcode == null ? "" : creditCard.billingZipcode;
        this.billingAddress1 = creditCard.billingAddress1 == null ? "" : creditCard.billingAddress1;
        this.customerId = creditCard.customerId == null ? "" : creditCard.customerId;
        this.autoReload = creditCard.autoReload == null ? new AutoReload() : creditCard.autoReload;

        // Only a non-empty number is masked: a source cardNo of "4242" becomes
        // AppKeyValue.CARD_MASK followed by "4242", while a null or empty number stays empty.
        if (this.cardNo.length() > 0) {
            this.cardNo = AppKeyValue.CARD_MASK + this.cardNo;
        }
    }

    /**
     * Same defaults as the copy constructor, including defaultCard true, but no masking, since
     * cardNo starts empty.
     */
    public CreditCard() {
        this.id = 0L;
        this.cardId = "";
        this.cardNo = "";
        this.expiryMonth = "";
        this.expiryYear = "";
        this.cardName = "";
        this.cardType = "";
        this.defaultCard = true;
        this.billingZipcode = "";
        this.billingAddress1 = "";
        this.customerId = "";
        this.autoReload = new AutoReload();
    }

    {
        // Java runs this instance initializer before either constructor body, so every card keeps
        // the uuid current at its creation; a later change in User does not reach existing cards.
        this.uuid = User.getUuid();
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpiryMonth() {
        // The stored month stays as written; formatting happens on each read.
        return Utils.twoDigitFormat(expiryMonth);
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        // Returns the year exactly as stored, unlike getExpiryYear2Digit.
        return expiryYear;
    }

    public String getExpiryYear2Digit() {
        return Utils.twoDigitFormat(expiryYear);
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Boolean getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(Boolean defaultCard) {
        this.defaultCard = defaultCard;
    }

    public String getBillingZipcode() {
        return billingZipcode;
    }

    public void setBillingZipcode(String billingZipcode) {
        this.billingZipcode = billingZipcode;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public AutoReload getAutoReload() {
        return autoReload;
    }

    public void setAutoReload(AutoReload autoReload) {
        this.autoReload = autoReload;
    }


}
