/*
 * Gathers a station's identifiers, fees, tax rates, access flags and time-based price settings
 * into one flat object of boxed fields. Four constructors fill it from different sources. The
 * no-argument one sets every field to an empty string, zero or false. The Station one assigns
 * every field from the station, its site and its driver-group info. The SiteToStation one leaves
 * the four access and driver-group flags unset, and the SitePort one assigns only thirteen fields.
 * Whether a field is null, zero or a real value therefore depends on which constructor built the
 * object; the getters and setters then read and replace fields one by one, and getGST derives a
 * combined tax.
 */
package com.callanor.model;

/**
 * Every field is a wrapper type, so any field a constructor skips starts as null rather than 0 or
 * false. Code that unboxes a getter result must know which constructor built the object.
 */
public class StationShort {

    private Long stationId;
    private Long siteId;
    private String referNo;
    private String stationName;
    private String stationType;
    private String stationMode;
    private String stationStatus;
    /**
     * Boxed Double so that a null from a source getter passes through unchanged instead of failing
     * during construction.
     */
    private Double capacity;
    private String chargerType;
    private Double transactionFee;
    private Double cancelReservationFee;
    private Boolean reservation;
    private Double reservationFee;
    private Boolean notify;
    private String currencySymbol;
    private String currencyCode;
    private String level;
    private Double paymentIntentFee;
    private Double payAsYouGoProcessingFee;
    private Double payAsYouGoPreAuthorizationAmount;
    private Double salesTaxPer;
    /**
     * SGST and CGST are kept apart and only added together in getGST; salesTaxPer is a separate
     * field that getGST does not include.
     */
    private Double SGST;
    private Double CGST;
    /**
     * The three access flags are copied from the station's site, not from the station itself, when
     * built from a Station.
     */
    private Boolean publicAccess;
    private Boolean privateAccess;
    private Boolean fleetAccess;
    private Boolean driverGroup;
    private Boolean driverGroupBalanceCheck; // balance check
    private Boolean driverGroupSalesTax;     // sales tax
    /**
     * The four connected-time billing fields are copied only by the Station constructor; the
     * SiteToStation constructor forces them to false, empty and zero, and the SitePort constructor
     * leaves them null.
     */
    private Boolean connectedTimeBilling;
    private String connectedTimeBillingUnit;
    private Double connectedTimeBillingPrice;
    private Double connectedTimeBillingGraceTime;
    // time based pricing
    private Boolean isTimeBasedPrice;
    /**
     * The time-based price fields come in two parallel sets, a general one and a driver-group one,
     * each with a standard price, a price, their units and a charger type. The Station and
     * SiteToStation constructors copy both sets field for field.
     */
    private String timeBasedStandardPriceUnit;
    private Double timeBasedStandardPrice;
    private String timeBasedPriceUnit;
    private Double timeBasedPrice;
    private String timeBasedChargerType;
    /**
     * Read and written through getDriverGroupPrice and setDriverGroupPrice, without the "is"
     * prefix that the field name carries.
     */
    private Boolean isDriverGroupPrice;
    private String timeBasedDriverGroupStandardPriceUnit;
    private Double timeBasedDriverGroupStandardPrice;
    private String timeBasedDriverGroupPriceUnit;
    private Double timeBasedDriverGroupPrice;
    private String timeBasedDriverGroupChargerType;
    /**
     * Operator name and the two URL fields are only taken from a Station; the SiteToStation
     * constructor blanks them and the SitePort constructor leaves them null.
     */
    private String operatorName;
    private String privacyURL;
    private String termsOfUseURL;

    /**
     * Produces an object whose getters never return null: each String is empty, each number 0 or
     * 0.0 and each flag false. As a result getGST returns 0.0 instead of failing on unboxing.
     */
    public StationShort() {
        // The chained assignment stores the same boxed 0L in both siteId and stationId.
        siteId = stationId = 0L;
        referNo = "";
        stationName = "";
        stationType = "";
        stationMode = "";
        stationStatus = "";
        capacity = 0.0;
        chargerType = "";
        transactionFee = 0.0;
        cancelReservationFee = 0.0;
        reservation = false;
        reservationFee = 0.0;
        notify = false;
        currencySymbol = "";
        currencyCode = "";
        level = "";
        paymentIntentFee = 0.0;
        payAsYouGoProcessingFee = 0.0;
        payAsYouGoPreAuthorizationAmount = 0.0;
        salesTaxPer = 0.0;
        SGST = 0.0;
        CGST = 0.0;
        publicAccess = false;
        privateAccess = false;
        fleetAccess = false;
        driverGroup = false;
        driverGroupBalanceCheck = false;
        driverGroupSalesTax = false;
        connectedTimeBilling = false;
        connectedTimeBillingUnit = "";
        connectedTimeBillingPrice = 0.0;
        connectedTimeBillingGraceTime = 0.0;
        isTimeBasedPrice = false;
        timeBasedStandardPriceUnit = "";
        timeBasedStandardPrice = 0.0;
        timeBasedPriceUnit = "";
        timeBasedPrice = 0.0;
        timeBasedChargerType = "";
        isDriverGroupPrice = false;
        timeBasedDriverGroupStandardPriceUnit = "";
        timeBasedDriverGroupStandardPrice = 0.0;
        timeBasedDriverGroupPriceUnit = "";
        timeBasedDriverGroupPrice = 0.0;
        timeBasedDriverGroupChargerType = "";
        operatorName = "";
        privacyURL = "";
        termsOfUseURL = "";
    }

    /**
     * Copies the station's own values directly, so any null a Station getter returns is stored as
     * null here. It calls getSite() five times and getDriverGroupInfo() twice, and each must
     * return an object, or the chained call throws NullPointerException.
     */
    public StationShort(Station station) {
        this.stationId = station.getId();
        this.siteId = station.getSiteId();
        this.referNo = station.getReferNo();
        this.stationName = station.getName();
        this.stationType = station.getStationType();
        this.stationMode = station.getStationMode();
        this.stationStatus = station.getStationStatus();
        this.capacity = station.getCapacity();
        this.chargerType = station.getChargerType();
        this.transactionFee = station.getTransactionFee();
        this.cancelReservationFee = station.getCancelReservationFee();
        this.reservation = station.getReservation();
        this.reservationFee = station.getReservationFee();
        this.notify = station.getNotify();
        // Currency comes from the site, so every station built from the same site shows the same
        // symbol and code.
        this.currencySymbol = station.getSite().getCurrencySymbol();
        this.currencyCode = station.getSite().getCurrencyCode();
        this.level = station.getLevel();
        this.paymentIntentFee = station.getPaymentIntentFee();
        this.payAsYouGoProcessingFee = station.getPayAsYouGoProcessingFee();
        this.payAsYouGoPreAuthorizationAmount = station.getPayAsYouGoPreAuthorizationAmount();
        this.salesTaxPer = station.getSalesTaxPer();
        this.SGST = station.getSGST();
        this.CGST = station.getCGST();
        this.publicAccess = station.getSite().getPublicAccess();
        this.privateAccess = station.getSite().getPrivateAccess();
        this.fleetAccess = station.getSite().getFleetAccess();
        this.driverGroup = station.getDriverGroup();
        // The balance-check flag is taken from whether the driver group may proceed with a zero
        // balance, and the sales-tax flag from whether it may apply sales tax. Neither has a
        // setter, so these constructors are the only place they are set.
        this.driverGroupBalanceCheck = station.getDriverGroupInfo().getCanProceedWithZeroBalance();
        this.driverGroupSalesTax = station.getDriverGroupInfo().getCanApplySalesTax();
        this.connectedTimeBilling = station.getConnectedTimeBilling();
        this.connectedTimeBillingUnit = station.getConnectedTimeBillingUnit();
        this.connectedTimeBillingPrice = station.getConnectedTimeBillingPrice();
        this.connectedTimeBillingGraceTime = station.getConnectedTimeBillingGraceTime();
        this.isTimeBasedPrice = station.getIsTimeBasedPrice();
        this.timeBasedStandardPriceUnit = station.getTimeBasedStandardPriceUnit();
        this.timeBasedStandardPrice = station.getTimeBasedStandardPrice();
        this.timeBasedPriceUnit = station.getTimeBasedPriceUnit();
        this.timeBasedPrice = station.getTimeBasedPrice();
        this.timeBasedChargerType = station.getTimeBasedChargerType();
        this.isDriverGroupPrice = station.getDriverGroupPrice();
        this.timeBasedDriverGroupStandardPriceUnit = station.getTimeBasedDriverGroupStandardPriceUnit();
        this.timeBasedDriverGroupStandardPrice = station.getTimeBasedDriverGroupStandardPrice();
        this.timeBasedDriverGroupPriceUnit = station.getTimeBasedDriverGroupPriceUnit();
        this.timeBasedDriverGroupPrice = station.getTimeBasedDriverGroupPrice();
        this.timeBasedDriverGroupChargerType = station.getTimeBasedDriverGroupChargerType();
        this.operatorName = station.getOperatorName();
        this.privacyURL = station.getPrivacyURL();
        this.termsOfUseURL = station.getTermsOfUseURL();
    }

    /**
     * Builds from a site listing plus one of its nested station entries. The site supplies the
     * site id and currency, and the entry supplies identity, capacity, charger type and time-based
     * prices. The entry's getDriverGroupInfo() must return an object, or construction throws
     * NullPointerException.
     */
    public StationShort(SiteToStation siteToStation, SiteToStation.Station station) {
        this.stationId = station.getStationId();
        this.siteId = siteToStation.getId();
        this.referNo = station.getReferNo();
        this.stationName = station.getName();
        // Station type and status are not carried by the nested entry, so they are blanked rather
        // than left null.
        this.stationType = "";
        this.stationMode = station.getStationMode();
        this.stationStatus = "";
        this.capacity = station.getCapacity();
        this.chargerType = station.getChargerType();
        // Fees, reservation settings, taxes and the notify flag are forced to zero or false here,
        // so getGST on such an object returns 0.0.
        this.transactionFee = 0.0;
        this.cancelReservationFee = 0.0;
        this.reservation = false;
        this.reservationFee = 0.0;
        this.notify = false;
        this.currencySymbol = siteToStation.getCurrencySymbol();
        this.currencyCode = siteToStation.getCurrencyCode();
        // The level field is filled from the entry's EVSE type, whereas the Station constructor
        // fills it from getLevel.
        this.level = station.getEvseType();
        this.paymentIntentFee = 0.0;
        this.payAsYouGoProcessingFee = 0.0;
        this.payAsYouGoPreAuthorizationAmount = 0.0;
        this.salesTaxPer = 0.0;
        this.SGST = 0.0;
        this.CGST = 0.0;
        this.connectedTimeBilling = false;
        this.connectedTimeBillingUnit = "";
        this.connectedTimeBillingPrice = 0.0;
        this.connectedTimeBillingGraceTime = 0.0;
        this.driverGroupBalanceCheck = station.getDriverGroupInfo().getCanProceedWithZeroBalance();
        this.driverGroupSalesTax = station.getDriverGroupInfo().getCanApplySalesTax();
        this.isTimeBasedPrice = station.getIsTimeBasedPrice();
        this.timeBasedStandardPriceUnit = station.getTimeBasedStandardPriceUnit();
        this.timeBasedStandardPrice = station.getTimeBasedStandardPrice();
        this.timeBasedPriceUnit = station.getTimeBasedPriceUnit();
        this.timeBasedPrice = station.getTimeBasedPrice();
        this.timeBasedChargerType = station.getTimeBasedChargerType();
        this.isDriverGroupPrice = station.getDriverGroupPrice();
        this.timeBasedDriverGroupStandardPriceUnit = station.getTimeBasedDriverGroupStandardPriceUnit();
        this.timeBasedDriverGroupStandardPrice = station.getTimeBasedDriverGroupStandardPrice();
        this.timeBasedDriverGroupPriceUnit = station.getTimeBasedDriverGroupPriceUnit();
        this.timeBasedDriverGroupPrice = station.getTimeBasedDriverGroupPrice();
        this.timeBasedDriverGroupChargerType = station.getTimeBasedDriverGroupChargerType();
        // publicAccess, privateAccess, fleetAccess and driverGroup are not assigned anywhere in
        // this constructor and stay null.
        this.operatorName = "";
        this.privacyURL = "";
        this.termsOfUseURL = "";
    }

    /**
     * The site id is passed in separately because it is not read from the SitePort. Only thirteen
     * fields are assigned, and every other field, including SGST and CGST, stays null.
     */
    public StationShort(Long siteId, SitePort siteport) {
        this.siteId = siteId;
        this.stationId = siteport.getStationId();
        this.referNo = siteport.getReferNo();
        this.stationName = siteport.getStationName();
        this.stationType = siteport.getStationType();
        this.stationMode = siteport.getStationMode();
        this.stationStatus = siteport.getStationStatus();
        this.capacity = siteport.getCapacity();
        this.chargerType = siteport.getChargerType();
        // Reservation flag and fee are the only pricing values taken from the port, alongside its
        // currency symbol and code.
        this.reservation = siteport.getReservation();
        this.reservationFee = siteport.getReservationFee();
        this.currencySymbol = siteport.getCurrencySymbol();
        this.currencyCode = siteport.getCurrencyCode();
    }

    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getReferNo() {
        return referNo;
    }

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getStationMode() {
        return stationMode;
    }

    public void setStationMode(String stationMode) {
        this.stationMode = stationMode;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public Double getCapacity() {
        return capacity;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    public String getChargerType() {
        return chargerType;
    }

    public void setChargerType(String chargerType) {
        this.chargerType = chargerType;
    }

    public Double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public Boolean getReservation() {
        return reservation;
    }

    public void setReservation(Boolean reservation) {
        this.reservation = reservation;
    }

    public Double getReservationFee() {
        return reservationFee;
    }

    public void setReservationFee(Double reservationFee) {
        this.reservationFee = reservationFee;
    }

    public Double getCancelReservationFee() {
        return cancelReservationFee;
    }

    public void setCancelReservationFee(Double cancelReservationFee) {
        this.cancelReservationFee = cancelReservationFee;
    }

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Double getPaymentIntentFee() {
        return paymentIntentFee;
    }

    public void setPaymentIntentFee(Double paymentIntentFee) {
        this.paymentIntentFee = paymentIntentFee;
    }

    public Double getPayAsYouGoProcessingFee() {
        return payAsYouGoProcessingFee;
    }

    public void setPayAsYouGoProcessingFee(Double payAsYouGoProcessingFee) {
        this.payAsYouGoProcessingFee = payAsYouGoProcessingFee;
    }

    public Double getPayAsYouGoPreAuthorizationAmount() {
        return payAsYouGoPreAuthorizationAmount;
    }

    public void setPayAsYouGoPreAuthorizationAmount(Double payAsYouGoPreAuthorizationAmount) {
        this.payAsYouGoPreAuthorizationAmount = payAsYouGoPreAuthorizationAmount;
    }

    public Double getSalesTaxPer() {
        return salesTaxPer;
    }

    public void setSalesTaxPer(Double salesTaxPer) {
        this.salesTaxPer = salesTaxPer;
    }

    public Double getSGST() {
        return SGST;
    }

    public void setSGST(Double SGST) {
        this.SGST = SGST;
    }

    public Double getCGST() {
        return CGST;
    }

    public void setCGST(Double CGST) {
        this.CGST = CGST;
    }

    public Boolean getPublicAccess() {
        return publicAccess;
    }

    public void setPublicAccess(Boolean publicAccess) {
        this.publicAccess = publicAccess;
    }

    public Boolean getPrivateAccess() {
        return privateAccess;
    }

    public void setPrivateAccess(Boolean privateAccess) {
        this.privateAccess = privateAccess;
    }

    public Boolean getFleetAccess() {
        return fleetAccess;
    }

    public void setFleetAccess(Boolean fleetAccess) {
        this.fleetAccess = fleetAccess;
    }

    public Boolean getDriverGroup() {
        return driverGroup;
    }

    public void setDriverGroup(Boolean driverGroup) {
        this.driverGroup = driverGroup;
    }

    /**
     * Returns the zero-balance permission copied from the driver-group info, or null when the
     * object came from the no-argument-free SitePort path.
     */
    public Boolean getDriverGroupBalanceCheck() {
        return driverGroupBalanceCheck;
    }

    /**
     * Returns the sales-tax permission copied from the driver-group info at construction; there is
     * no setter to change it later.
     */
    public Boolean getDriverGroupSalesTax() {
        return driverGroupSalesTax;
    }

    public Boolean getConnectedTimeBilling() {
        return connectedTimeBilling;
    }

    public void setConnectedTimeBilling(Boolean connectedTimeBilling) {
        this.connectedTimeBilling = connectedTimeBilling;
    }

    public String getConnectedTimeBillingUnit() {
        return connectedTimeBillingUnit;
    }

    public void setConnectedTimeBillingUnit(String connectedTimeBillingUnit) {
        this.connectedTimeBillingUnit = connectedTimeBillingUnit;
    }

    public Double getConnectedTimeBillingPrice() {
        return connectedTimeBillingPrice;
    }

    public void setConnectedTimeBillingPrice(Double connectedTimeBillingPrice) {
        this.connectedTimeBillingPrice = connectedTimeBillingPrice;
    }

    public Double getConnectedTimeBillingGraceTime() {
        return connectedTimeBillingGraceTime;
    }

    public void setConnectedTimeBillingGraceTime(Double connectedTimeBillingGraceTime) {
        this.connectedTimeBillingGraceTime = connectedTimeBillingGraceTime;
    }

    /**
     * Returns the time-based pricing flag itself, not the price; the price is read with
     * getTimeBasedPrice.
     */
    public Boolean getIsTimeBasedPrice() {
        return isTimeBasedPrice;
    }

    /**
     * The parameter shares its name with the timeBasedPrice field and hides it inside this method,
     * so the assignment updates only the isTimeBasedPrice flag and leaves the price untouched.
     */
    public void setIsTimeBasedPrice(Boolean timeBasedPrice) {
        isTimeBasedPrice = timeBasedPrice;
    }

    public String getTimeBasedStandardPriceUnit() {
        return timeBasedStandardPriceUnit;
    }

    public void setTimeBasedStandardPriceUnit(String timeBasedStandardPriceUnit) {
        this.timeBasedStandardPriceUnit = timeBasedStandardPriceUnit;
    }

    public Double getTimeBasedStandardPrice() {
        return timeBasedStandardPrice;
    }

    public void setTimeBasedStandardPrice(Double timeBasedStandardPrice) {
        this.timeBasedStandardPrice = timeBasedStandardPrice;
    }

    public String getTimeBasedPriceUnit() {
        return timeBasedPriceUnit;
    }

    public void setTimeBasedPriceUnit(String timeBasedPriceUnit) {
        this.timeBasedPriceUnit = timeBasedPriceUnit;
    }

    public Double getTimeBasedPrice() {
        return timeBasedPrice;
    }

    public void setTimeBasedPrice(Double timeBasedPrice) {
        this.timeBasedPrice = timeBasedPrice;
    }

    public String getTimeBasedChargerType() {
        return timeBasedChargerType;
    }

    public void setTimeBasedChargerType(String timeBasedChargerType) {
        this.timeBasedChargerType = timeBasedChargerType;
    }

    /**
     * Returns the isDriverGroupPrice flag; any code locating it by name must use driverGroupPrice.
     */
    public Boolean getDriverGroupPrice() {
        return isDriverGroupPrice;
    }

    public void setDriverGroupPrice(Boolean driverGroupPrice) {
        isDriverGroupPrice = driverGroupPrice;
    }

    public String getTimeBasedDriverGroupStandardPriceUnit() {
        return timeBasedDriverGroupStandardPriceUnit;
    }

    public void setTimeBasedDriverGroupStandardPriceUnit(String timeBasedDriverGroupStandardPriceUnit) {
        this.timeBasedDriverGroupStandardPriceUnit = timeBasedDriverGroupStandardPriceUnit;
    }

    public Double getTimeBasedDriverGroupStandardPrice() {
        return timeBasedDriverGroupStandardPrice;
    }

    public void setTimeBasedDriverGroupStandardPrice(Double timeBasedDriverGroupStandardPrice) {
        this.timeBasedDriverGroupStandardPrice = timeBasedDriverGroupStandardPrice;
    }

    public String getTimeBasedDriverGroupPriceUnit() {
        return timeBasedDriverGroupPriceUnit;
    }

    public void setTimeBasedDriverGroupPriceUnit(String timeBasedDriverGroupPriceUnit) {
        this.timeBasedDriverGroupPriceUnit = timeBasedDriverGroupPriceUnit;
    }

    public Double getTimeBasedDriverGroupPrice() {
        return timeBasedDriverGroupPrice;
    }

    public void setTimeBasedDriverGroupPrice(Double timeBasedDriverGroupPrice) {
        this.timeBasedDriverGroupPrice = timeBasedDriverGroupPrice;
    }

    public String getTimeBasedDriverGroupChargerType() {
        return timeBasedDriverGroupChargerType;
    }

    public void setTimeBasedDriverGroupChargerType(String timeBasedDriverGroupChargerType) {
        this.timeBasedDriverGroupChargerType = timeBasedDriverGroupChargerType;
    }

    /**
     * Adds the two tax parts by unboxing both, so each must be non-null or a NullPointerException
     * is thrown. For example, SGST 9.0 and CGST 9.0 give 18.0. The no-argument and SiteToStation
     * constructors set both to 0.0, giving 0.0.
     */
    public Double getGST() {
        return SGST + CGST;
    }

    /**
     * Returns the operator name, which is empty after the no-argument or SiteToStation
     * constructors and null after the SitePort one.
     */
    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Returns the privacy URL as stored; it is empty unless the object was built from a Station or
     * set afterwards.
     */
    public String getPrivacyURL() {
        return privacyURL;
    }

    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }

    /**
     * Returns the terms-of-use URL, filled in the same way as the privacy URL.
     */
    public String getTermsOfUseURL() {
        return termsOfUseURL;
    }

    /**
     * Replaces the terms-of-use URL without any checks, so null or empty values are stored as
     * given.
     */
    public void setTermsOfUseURL(String termsOfUseURL) {
        this.termsOfUseURL = termsOfUseURL;
    }

}
