/*
 * Holds a promo code parsed from JSON (promoCode, category, amount, date). It also carries request
 * fields uuid, code, orgId and orgName, which have no Gson annotations and are set at construction
 * from User and AppConfig. The copy constructors turn a parsed instance into one without nulls.
 * The two-argument form also records a typed code and uses it when the parsed code is empty.
 * promoCode has no setter, so it is fixed once built.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCode {
    @Expose
    @SerializedName("promoCode")
    private String promoCode;
    @Expose
    @SerializedName("category")
    private String category;
    /**
     * The JSON key amount is stored in value.
     */
    @Expose
    @SerializedName("amount")
    private Double value;
    @Expose
    @SerializedName("date")
    private String date;
    private String uuid;
    private String code;
    private int orgId;
    private String orgName;

    public PromoCode() {
        promoCode = "";
        category = "";
        value = 0.0;
        date = "";
        uuid = User.getUuid();
        code = "";
        orgId = AppConfig.ORG_ID;
        orgName = AppConfig.ORG_NAME;
    }

    /**
     * The copy takes a fresh User uuid and the AppConfig organisation rather than the source's
     * values, and resets code to empty.
     */
    public PromoCode(PromoCode promoCode) {
        this.promoCode = promoCode.promoCode == null ? "" : promoCode.promoCode;
        this.category = promoCode.category == null ? "" : promoCode.category;
        this.value = promoCode.value == null ? 0.0 : promoCode.value;
        this.date = promoCode.date == null ? "" : promoCode.date;
        uuid = User.getUuid();
        code = "";
        orgId = AppConfig.ORG_ID;
        orgName = AppConfig.ORG_NAME;
    }

    // Falls back to the given code when the promo code is empty
    public PromoCode(PromoCode promoCode, String code) {
        this.promoCode = promoCode.promoCode == null ? "" : promoCode.promoCode;
        this.category = promoCode.category == null ? "" : promoCode.category;
        this.value = promoCode.value == null ? 0.0 : promoCode.value;
        this.date = promoCode.date == null ? "" : promoCode.date;
        uuid = User.getUuid();
        this.code = code;
        orgId = AppConfig.ORG_ID;
        orgName = AppConfig.ORG_NAME;
        // The check runs after the null default, so a null source code counts as empty. For a
        // parsed promoCode of "" and code "SAVE10", promoCode becomes "SAVE10", while a non-empty
        // parsed value is kept. If code is also null, promoCode ends up null.
        if (this.promoCode.length() == 0) {
            this.promoCode = this.code;
        }
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
