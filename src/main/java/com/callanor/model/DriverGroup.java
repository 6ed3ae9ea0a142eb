/*
 * Holds a driver group's charging and pricing terms, which Gson maps from JSON through the
 * annotated fields. Both constructors start every mapped field non-null. The no-argument one uses
 * fixed defaults, and the copy one replaces each null in its source with the same default. Both
 * then fill driverGroupId from id and read uuid, orgId and orgName from User and AppConfig. The
 * plain getters and setters expose the state afterwards and keep no further rules.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverGroup {
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("requestedDate")
    @Expose
    private String date;
    @SerializedName("freeChargingHour")
    @Expose
    private Double freeChargingHour;
    @SerializedName("freeChargingMinute")
    @Expose
    private Double freeChargingMinute;
    /**
     * The key spells kWh with a lower-case k after freeCharging, so a payload key written as
     * freeChargingKWh would not match and the field would keep its default.
     */
    @SerializedName("freeChargingkWh")
    @Expose
    private Double freeChargingkWh;
    @SerializedName("chargerType")
    @Expose
    private String chargerType;
    @SerializedName("vendingPriceUnit")
    @Expose
    private String vendingPriceUnit;
    @SerializedName("vendingPrice")
    @Expose
    private Double vendingPricePerUnit;
    /**
     * The second and third pairs use vendingPricePerUnit1 and vendingPricePerUnit2 as their keys,
     * while the first pair's price comes from the plain vendingPrice key.
     */
    @SerializedName("vendingPriceUnit1")
    @Expose
    private String vendingPriceUnit1;
    @SerializedName("vendingPricePerUnit1")
    @Expose
    private Double vendingPricePerUnit1;
    @SerializedName("vendingPriceUnit2")
    @Expose
    private String vendingPriceUnit2;
    @SerializedName("vendingPricePerUnit2")
    @Expose
    private Double vendingPricePerUnit2;
    @SerializedName("transactionFee")
    @Expose
    private Double transactionFee;
    @SerializedName("zeroBalance")
    @Expose
    private Boolean canProceedWithZeroBalance;
    @SerializedName("salesTax")
    @Expose
    private Boolean canApplySalesTax;
    private long driverGroupId;
    private String uuid;
    private int orgId;
    private String orgName;

    /**
     * Gson uses a no-argument constructor when one exists, so any key missing from the JSON keeps
     * the empty string, 0.0 or false set here. A key sent as JSON null still overwrites it with
     * null.
     */
    public DriverGroup() {
        id = 0L;
        name = "";
        status = "";
        date = "";
        freeChargingHour = 0.0;
        freeChargingMinute = 0.0;
        freeChargingkWh = 0.0;
        chargerType = "";
        vendingPriceUnit = "";
        vendingPricePerUnit = 0.0;
        vendingPriceUnit1 = "";
        vendingPricePerUnit1 = 0.0;
        vendingPriceUnit2 = "";
        vendingPricePerUnit2 = 0.0;
        transactionFee = 0.0;
        canProceedWithZeroBalance = false;
        canApplySalesTax = false;

        // The value is copied at construction as a primitive long, so a later setId does not
        // change driverGroupId. It is filled in the constructor body rather than in a field
        // initializer because id is only assigned here.
        driverGroupId = this.id;
        // These values come from the current User and AppConfig state at the moment of
        // construction, not from any JSON payload.
        this.uuid = User.getUuid();
        this.orgId = AppConfig.ORG_ID;
        this.orgName = AppConfig.ORG_NAME;
    }

    /**
     * Builds a copy in which every null field of the source becomes the same default the
     * no-argument constructor uses. For example, a source with name "A" and freeChargingHour null
     * gives a copy with name "A" and freeChargingHour 0.0.
     */
    public DriverGroup(DriverGroup currentDriverGroup) {
        // Mixing int 0 with Long makes the conditional's type long, which is boxed back to Long.
        // The null test runs first, so a null id is never unboxed.
        this.id = currentDriverGroup.id == null ? 0 : currentDriverGroup.id;
        this.name = currentDriverGroup.name == null ? "" : currentDriverGroup.name;
        this.status = currentDriverGroup.status == null ? "" : currentDriverGroup.status;
        this.date = currentDriverGroup.date==null ? "" : currentDriverGroup.date;
        this.freeChargingHour = currentDriverGroup.freeChargingHour == null ? 0 : currentDriverGroup.freeChargingHour;
        this.freeChargingMinute = currentDriverGroup.freeChargingMinute == null ? 0 : currentDriverGroup.freeChargingMinute;
        this.freeChargingkWh = currentDriverGroup.freeChargingkWh == null ? 0 : currentDriverGroup.freeChargingkWh;
        this.chargerType = currentDriverGroup.chargerType == null ? "" : currentDriverGroup.chargerType;
        this.vendingPriceUnit = currentDriverGroup.vendingPriceUnit == null ? "" : currentDriverGroup.vendingPriceUnit;
        this.vendingPricePerUnit = currentDriverGroup.vendingPricePerUnit == null ? 0 : currentDriverGroup.vendingPricePerUnit;
        this.vendingPriceUnit1 = currentDriverGroup.vendingPriceUnit1 == null ? "" : currentDriverGroup.vendingPriceUnit1;
        this.vendingPricePerUnit1 = currentDriverGroup.vendingPricePerUnit1 == null ? 0 : currentDriverGroup.vendingPricePerUnit1;
        this.vendingPriceUnit2 = currentDriverGroup.vendingPriceUnit2 == null ? "" : currentDriverGroup.vendingPriceUnit2;
        this.vendingPricePerUnit2 = currentDriverGroup.vendingPricePerUnit2 == null ? 0 : currentDriverGroup.vendingPricePerUnit2;
        this.transactionFee = currentDriverGroup.transactionFee == null ? 0 : currentDriverGroup.transactionFee;
        this.canProceedWithZeroBalance = currentDriverGroup.canProceedWithZeroBalance == null ? false : currentDriverGroup.canProceedWithZeroBalance;
        this.canApplySalesTax = currentDriverGroup.canApplySalesTax == null ? false : currentDriverGroup.canApplySalesTax;

        driverGroupId = this.id;
        // uuid, orgId and orgName are read again rather than taken from the source, so values
        // changed on the source through setUuid, setOrgId or setOrgName are not carried into the
        // copy.
        this.uuid = User.getUuid();
        this.orgId = AppConfig.ORG_ID;
        this.orgName = AppConfig.ORG_NAME;
    }

    public Long getId() {
        return id;
    }

    /**
     * The setters store whatever they are given, null included, so the non-null state the
     * constructors set up holds only until a setter or a Gson read supplies null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getFreeChargingHour() {
        return freeChargingHour;
    }

    public void setFreeChargingHour(Double freeChargingHour) {
        this.freeChargingHour = freeChargingHour;
    }

    public Double getFreeChargingMinute() {
        return freeChargingMinute;
    }

    public void setFreeChargingMinute(Double freeChargingMinute) {
        this.freeChargingMinute = freeChargingMinute;
    }

    public Double getFreeChargingkWh() {
        return freeChargingkWh;
    }

    public void setFreeChargingkWh(Double freeChargingkWh) {
        this.freeChargingkWh = freeChargingkWh;
    }

    public String getChargerType() {
        return chargerType;
    }

    public void setChargerType(String chargerType) {
        this.chargerType = chargerType;
    }

    public String getVendingPriceUnit() {
        return vendingPriceUnit;
    }

    public void setVendingPriceUnit(String vendingPriceUnit) {
        this.vendingPriceUnit = vendingPriceUnit;
    }

    public Double getVendingPricePerUnit() {
        return vendingPricePerUnit;
    }

    public void setVendingPricePerUnit(Double vendingPricePerUnit) {
        this.vendingPricePerUnit = vendingPricePerUnit;
    }

    public String getVendingPriceUnit1() {
        return vendingPriceUnit1;
    }

    public void setVendingPriceUnit1(String vendingPriceUnit1) {
        this.vendingPriceUnit1 = vendingPriceUnit1;
    }

    public Double getVendingPricePerUnit1() {
        return vendingPricePerUnit1;
    }

    public void setVendingPricePerUnit1(Double vendingPricePerUnit1) {
        this.vendingPricePerUnit1 = vendingPricePerUnit1;
    }

    public String getVendingPriceUnit2() {
        return vendingPriceUnit2;
    }

    public void setVendingPriceUnit2(String vendingPriceUnit2) {
        this.vendingPriceUnit2 = vendingPriceUnit2;
    }

    public Double getVendingPricePerUnit2() {
        return vendingPricePerUnit2;
    }

    public void setVendingPricePerUnit2(Double vendingPricePerUnit2) {
        this.vendingPricePerUnit2 = vendingPricePerUnit2;
    }

    public Double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
    }

    /**
     * Returns the boxed Boolean, so a caller that unboxes it into a boolean after a null was
     * stored gets a NullPointerException.
     */
    public Boolean getCanProceedWithZeroBalance() {
        return canProceedWithZeroBalance;
    }

    public void setCanProceedWithZeroBalance(Boolean canProceedWithZeroBalance) {
        this.canProceedWithZeroBalance = canProceedWithZeroBalance;
    }

    public Boolean getCanApplySalesTax() {
        return canApplySalesTax;
    }

    public void setCanApplySalesTax(Boolean canApplySalesTax) {
        this.canApplySalesTax = canApplySalesTax;
    }

    /**
     * uuid, orgId and orgName are set only by the constructors and these setters, never from the
     * annotated JSON keys.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
