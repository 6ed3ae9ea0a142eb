/*
 * Holds app-wide settings that Gson fills from a JSON object, using the keys in the
 * @SerializedName annotations, several of which differ from the Java field names. Every getter
 * replaces a null field with something. Usually that is a built-in default from AppKeyValue or
 * AppConfig, otherwise an empty or zero value, so callers seldom get null back. The nested
 * Razorpay and Stripe types keep payment keys in stored form and pass them through Utils.decode on
 * every read. getStripeKey picks one Stripe key by currency code from the shared AppConfig.CONFIG
 * instance rather than from this object.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Config {

    /**
     * Non-static inner class, so each instance belongs to an enclosing Config; getRazorpay relies
     * on this to build an empty one with new Razorpay().
     */
    public class Razorpay {
        @SerializedName("keyId")
        @Expose
        private String keyId;

        public String getKeyId() {
            // A null keyId becomes an empty string before the call, so Utils.decode never receives
            // null from here; the field keeps the raw value and each read decodes it again.
            return Utils.decode(keyId == null ? "" : keyId);
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }
    }

    /**
     * One entry of the "stripe" array; getStripeKey matches entries on currencyCode and returns
     * that entry's decoded pk.
     */
    public class Stripe {
        @SerializedName("pk")
        @Expose
        private String pk;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        public String getPk() {
            return Utils.decode(pk == null ? "" : pk);
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public String getCurrencyCode() {
            // Returning an empty string instead of null lets getStripeKey call equalsIgnoreCase on
            // it directly; an entry with no code matches only an empty requested code.
            return currencyCode == null ? "" : currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }
    }

    /**
     * Wraps one value of the "recurringAmount" array; its only constructor takes the amount, which
     * getRecurringAmountList uses to build its default entry.
     */
    public class RecurringAmount {
        @SerializedName("amount")
        @Expose
        private Double amount;

        public Double getAmount() {
            // Numeric promotion makes a null amount read as 0.0.
            return amount == null ? 0 : amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public RecurringAmount(Double amount) {
            this.amount = amount;
        }
    }

    /**
     * RFID and fob prices and the per-order limit; when the JSON omits them, the getters fall back
     * to AppKeyValue constants.
     */
    @SerializedName("rfidprice")
    @Expose
    private Double rfidPrice;
    @SerializedName("fobprice")
    @Expose
    private Double fobPrice;
    @SerializedName("rfidlimitPerOrder")
    @Expose
    private Integer rfidLimitPerOrder;
    @SerializedName("autoReloadMinAmount")
    @Expose
    private Double autoReloadMinAmount;
    @SerializedName("autoReloadMaxAmount")
    @Expose
    private Double autoReloadMaxAmount;
    /**
     * Filled from the "recurringAmount" key; the Java name adds a List suffix, so renaming the
     * field is harmless but changing the annotation breaks parsing.
     */
    @SerializedName("recurringAmount")
    @Expose
    private ArrayList<RecurringAmount> recurringAmountList;
    @SerializedName("addMoneyMinAmount")
    @Expose
    private Double addMoneyMinAmount;
    @SerializedName("addMoneyMaxAmount")
    @Expose
    private Double addMoneyMaxAmount;
    @SerializedName("addMoneyOption1")
    @Expose
    private Double addMoneyOption1;
    @SerializedName("addMoneyOption2")
    @Expose
    private Double addMoneyOption2;
    @SerializedName("addMoneyOption3")
    @Expose
    private Double addMoneyOption3;
    @SerializedName("lowBalance")
    @Expose
    private Double lowBalance;

    /**
     * Tax rates come from the lowercase keys "sgst" and "cgst"; the upper-case names only matter
     * to Java callers.
     */
    @SerializedName("sgst")
    @Expose
    private Double SGST;
    @SerializedName("cgst")
    @Expose
    private Double CGST;
    /**
     * Filled from the "userProcessingFee" key even though the field is named for a payment intent
     * fee.
     */
    @SerializedName("userProcessingFee")
    @Expose
    private Double paymentIntentFee;

    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("appVersion")
    @Expose
    private Long appVersion;
    @SerializedName("reservationTime")
    @Expose
    private Double reservationTime;
    @SerializedName("notifyLimit")
    @Expose
    private Integer notifyLimit;
    /**
     * The JSON keys for both image limits leave out the word Upload.
     */
    @SerializedName("reviewImageLimit")
    @Expose
    private Integer reviewImageUploadLimit;
    @SerializedName("stationImageLimit")
    @Expose
    private Integer stationImageUploadLimit;
    /**
     * The page links and support contacts use JSON keys without the Url or Number suffixes, and
     * their getters fall back to AppConfig values.
     */
    @SerializedName("termsOfUse")
    @Expose
    private String termsOfUseUrl;
    @SerializedName("privacy")
    @Expose
    private String privacyUrl;
    @SerializedName("aboutUs")
    @Expose
    private String aboutUsUrl;
    @SerializedName("faq")
    @Expose
    private String faqUrl;
    @SerializedName("supportMobile")
    @Expose
    private String supportMobileNumber;
    @SerializedName("supportEmail")
    @Expose
    private String supportEmail;
    @SerializedName("widget")
    @Expose
    private Boolean widget;
    @SerializedName("stripe")
    @Expose
    private ArrayList<Stripe> stripeKeys;
    @SerializedName("razorpay")
    @Expose
    private Razorpay razorpay;
    @SerializedName("country")
    @Expose
    private ArrayList<Country> countryList;

    /**
     * Returns the parsed value, or AppKeyValue.RFID_PRICE when the key was absent or null; the
     * numeric getters below follow the same pattern with their own constants.
     */
    public Double getRfidPrice() {
        return rfidPrice == null ? AppKeyValue.RFID_PRICE : rfidPrice;
    }

    public void setRfidPrice(Double rfidPrice) {
        this.rfidPrice = rfidPrice;
    }

    public Double getFobPrice() {
        return fobPrice == null ? AppKeyValue.FOB_PRICE : fobPrice;
    }

    public void setFobPrice(Double fobPrice) {
        this.fobPrice = fobPrice;
    }

    public Integer getRfidLimitPerOrder() {
        // Both RFID cards and fobs share the fallback RFID_FOB_LIMIT_PER_ORDER.
        return rfidLimitPerOrder == null ? AppKeyValue.RFID_FOB_LIMIT_PER_ORDER : rfidLimitPerOrder;
    }

    public void setRfidLimitPerOrder(Integer rfidLimitPerOrder) {
        this.rfidLimitPerOrder = rfidLimitPerOrder;
    }

    public Double getAutoReloadMinAmount() {
        return autoReloadMinAmount == null ? AppKeyValue.AUTO_RELOAD_MINIMUM_AMOUNT : autoReloadMinAmount;
    }

    public void setAutoReloadMinAmount(Double autoReloadMinAmount) {
        this.autoReloadMinAmount = autoReloadMinAmount;
    }

    public Double getAutoReloadMaxAmount() {
        return autoReloadMaxAmount == null ? AppKeyValue.AUTO_RELOAD_MAXIMUM_AMOUNT : autoReloadMaxAmount;
    }

    public void setAutoReloadMaxAmount(Double autoReloadMaxAmount) {
        this.autoReloadMaxAmount = autoReloadMaxAmount;
    }

    public ArrayList<RecurringAmount> getRecurringAmountList() {
        // The default list is built on every call, even when a parsed list exists, and holds one
        // entry equal to the add-money minimum. For example, a missing array with an
        // ADD_MONEY_MINIMUM_AMOUNT of 10 gives a single RecurringAmount of 10.0. The parsed list
        // itself is returned, not a copy, so a caller's edits to it stick, while edits to the
        // default list are lost.
        ArrayList<RecurringAmount> defaultRecurringAmountList = new ArrayList<>();
        defaultRecurringAmountList.add(new RecurringAmount(Double.valueOf(AppKeyValue.ADD_MONEY_MINIMUM_AMOUNT)));
        return recurringAmountList != null ? recurringAmountList : defaultRecurringAmountList;
    }

    public void setRecurringAmountList(ArrayList<RecurringAmount> recurringAmountList) {
        this.recurringAmountList = recurringAmountList;
    }

    public Double getAddMoneyMinAmount() {
        return addMoneyMinAmount == null ? AppKeyValue.ADD_MONEY_MINIMUM_AMOUNT : addMoneyMinAmount;
    }

    public void setAddMoneyMinAmount(Double addMoneyMinAmount) {
        this.addMoneyMinAmount = addMoneyMinAmount;
    }

    public Double getAddMoneyMaxAmount() {
        return addMoneyMaxAmount == null ? AppKeyValue.ADD_MONEY_MAXIMUM_AMOUNT : addMoneyMaxAmount;
    }

    public void setAddMoneyMaxAmount(Double addMoneyMaxAmount) {
        this.addMoneyMaxAmount = addMoneyMaxAmount;
    }

    public Double getAddMoneyOption1() {
        return addMoneyOption1 == null ? AppKeyValue.ADD_MONEY_OPTION_1 : addMoneyOption1;
    }

    public void setAddMoneyOption1(Double addMoneyOption1) {
        this.addMoneyOption1 = addMoneyOption1;
    }

    public Double getAddMoneyOption2() {
        return addMoneyOption2 == null ? AppKeyValue.ADD_MONEY_OPTION_2 : addMoneyOption2;
    }

    public void setAddMoneyOption2(Double addMoneyOption2) {
        this.addMoneyOption2 = addMoneyOption2;
    }

    public Double getAddMoneyOption3() {
        return addMoneyOption3 == null ? AppKeyValue.ADD_MONEY_OPTION_3 : addMoneyOption3;
    }

    public void setAddMoneyOption3(Double addMoneyOption3) {
        this.addMoneyOption3 = addMoneyOption3;
    }

    public Double getLowBalance() {
        return lowBalance == null ? AppKeyValue.LOW_BALANCE : lowBalance;
    }

    public void setLowBalance(Double lowBalance) {
        this.lowBalance = lowBalance;
    }

    public Double getSGST() {
        return SGST == null ? AppKeyValue.SGST : SGST;
    }

    public void setSGST(Double SGST) {
        this.SGST = SGST;
    }

    public Double getCGST() {
        return CGST == null ? AppKeyValue.CGST : CGST;
    }

    public void setCGST(Double CGST) {
        this.CGST = CGST;
    }

    public Double getPaymentIntentFee() {
        return paymentIntentFee == null ? AppKeyValue.PAYMENT_INTENT_FEE : paymentIntentFee;
    }

    public void setPaymentIntentFee(Double paymentIntentFee) {
        this.paymentIntentFee = paymentIntentFee;
    }

    public String getCurrencyCode() {
        // Currency fallbacks come from AppConfig rather than AppKeyValue.
        return currencyCode == null ? AppConfig.CURRENCY_CODE : currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Long getAppVersion() {
        // No app constant applies here: a missing version reads as 0.
        return appVersion == null ? 0L : appVersion;
    }

    public void setAppVersion(Long appVersion) {
        this.appVersion = appVersion;
    }

    public Double getReservationTime() {
        return reservationTime == null ? AppKeyValue.RESERVATION_TIME : reservationTime;
    }

    public void setReservationTime(Double reservationTime) {
        this.reservationTime = reservationTime;
    }

    public Integer getNotifyLimit() {
        return notifyLimit == null ? AppKeyValue.NOTIFY_LIMIT : notifyLimit;
    }

    public void setNotifyLimit(Integer notifyLimit) {
        this.notifyLimit = notifyLimit;
    }

    public Integer getReviewImageUploadLimit() {
        return reviewImageUploadLimit == null ? AppKeyValue.REVIEW_IMAGE_UPLOAD_LIMIT : reviewImageUploadLimit;
    }

    public void setReviewImageUploadLimit(Integer reviewImageUploadLimit) {
        this.reviewImageUploadLimit = reviewImageUploadLimit;
    }

    public Integer getStationImageUploadLimit() {
        return stationImageUploadLimit == null ? AppKeyValue.STATION_IMAGE_UPLOAD_LIMIT : stationImageUploadLimit;
    }

    public void setStationImageUploadLimit(Integer stationImageUploadLimit) {
        this.stationImageUploadLimit = stationImageUploadLimit;
    }


    public String getTermsOfUseUrl() {
        return termsOfUseUrl == null ? AppConfig.TERMS_URL : termsOfUseUrl;
    }

    public void setTermsOfUseUrl(String termsOfUseUrl) {
        this.termsOfUseUrl = termsOfUseUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl == null ? AppConfig.PRIVACY_URL : privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl == null ? AppConfig.ABOUT_US_URL : aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getFaqUrl() {
        return faqUrl == null ? AppConfig.FAQ_URL : faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getSupportMobileNumber() {
        return supportMobileNumber == null ? AppConfig.SUPPORT_MOBILE_NUMBER : supportMobileNumber;
    }

    public void setSupportMobileNumber(String supportMobileNumber) {
        this.supportMobileNumber = supportMobileNumber;
    }

    public String getSupportEmail() {
        return supportEmail == null ? AppConfig.SUPPORT_EMAIL : supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public Boolean getWidget() {
        // A missing flag reads as false.
        return widget == null ? false : widget;
    }

    public void setWidget(Boolean widget) {
        this.widget = widget;
    }

    public ArrayList<Stripe> getStripeKeys() {
        // A null list yields a new empty list on each call, so adding to the result stores
        // nothing; use setStripeKeys to keep entries.
        return stripeKeys == null ? new ArrayList<Stripe>() : stripeKeys;
    }

    public void setStripeKeys(ArrayList<Stripe> stripeKeys) {
        this.stripeKeys = stripeKeys;
    }

    public Razorpay getRazorpay() {
        // When absent, a new Razorpay tied to this Config is returned on each call and is not
        // stored; its null keyId makes getKeyId decode an empty string.
        return razorpay == null ? new Razorpay() : razorpay;
    }

    public void setRazorpay(Razorpay razorpay) {
        this.razorpay = razorpay;
    }

    public ArrayList<Country> getCountryList() {
        // Same rule as getStripeKeys: a fresh empty list each call while the field is null.
        return countryList == null ? new ArrayList<Country>() : countryList;
    }

    public void setCountryList(ArrayList<Country> countryList) {
        this.countryList = countryList;
    }


    /**
     * Scans AppConfig.CONFIG instead of this object's own list, so that static must be set, and
     * every Config instance gives the same answer. Entries are checked in order and the first
     * whose currency code equals the argument, ignoring case, wins. With entries coded "usd" and
     * "INR", the argument "inr" returns the second entry's decoded pk. No match, an empty list or
     * a null argument returns an empty string.
     */
    public String getStripeKey(String currencyCode) {
        for (int i = 0; i < AppConfig.CONFIG.getStripeKeys().size(); i++) {
            if (AppConfig.CONFIG.getStripeKeys().get(i).getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                return AppConfig.CONFIG.getStripeKeys().get(i).getPk();
            }
        }
        return "";
    }

}
