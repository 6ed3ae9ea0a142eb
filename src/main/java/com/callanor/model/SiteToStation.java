/*
 * Mirrors the server's site JSON through Gson annotations: a site holds its Station list, each
 * Station holds its Port list, and each SiteTiming holds one weekday's Timing intervals.
 * @SerializedName maps the JSON keys that differ from the Java names. Station(SiteToStation,
 * Station) fills a station's missing address, currency and distance from its site, so the station
 * can stand alone. Stations sort by the lowest Port.getSortOrder among their ports, which defers
 * to Utils.sortOrderByStatus. Timings sort by start timestamps that the app sets after parsing.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A site with its stations and their ports, as the map, search and favourite calls return it. The
 * constructors fill every missing value with a default, so a copy made with the copy constructor
 * has no null field apart from those noted.
 */
public class SiteToStation {

    /**
     * Site id, 0 when the JSON has none.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("landMark")
    private String landMark;

    /**
     * A missing coordinate becomes 0.0 rather than null, and 0.0 is a real point, so these fields
     * alone cannot tell a missing position from one at 0,0.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("orgId")
    private Long orgId;

    /**
     * Operator name and logo belong to the site only; the merge constructor for stations does not
     * copy them into a station.
     */
    @Expose
    @SerializedName("operatorName")
    private String operatorName;

    @Expose
    @SerializedName("operatorLogo")
    private String operatorLogo;

    /**
     * Falls back to AppConfig's currency code and symbol rather than an empty string, so a site
     * parsed without a currency carries the app's configured pair.
     */
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;

    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;

    /**
     * Paired with distanceUnit; Station(SiteToStation, Station) copies both values together into a
     * station that has no distance.
     */
    @Expose
    @SerializedName("distance")
    private Double distance;

    @Expose
    @SerializedName("distanceUnit")
    private String distanceUnit;

    /**
     * The three access flags are independent Booleans that each default to false, so a site whose
     * JSON sets none of them reads here as offering no access type.
     */
    @Expose
    @SerializedName("publicAccess")
    private Boolean publicAccess;

    @Expose
    @SerializedName("privateAccess")
    private Boolean privateAccess;

    @Expose
    @SerializedName("fleetAccess")
    private Boolean fleetAccess;

    /**
     * Parking type, price and notes are separate values; a missing price is 0.0, which looks the
     * same as a price the server set to zero.
     */
    @Expose
    @SerializedName("parkingType")
    private String parkingType;

    @Expose
    @SerializedName("parkingPrice")
    private Double parkingPrice;

    @Expose
    @SerializedName("parkingPriceNotes")
    private String parkingPriceNotes;

    /**
     * Stored as given, an empty string when absent.
     */
    @Expose
    @SerializedName("ada")
    private String ada;

    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Read from the JSON key salesTaxPerc; the field name drops the trailing c, so match server
     * payloads by the key, not the field name.
     */
    @Expose
    @SerializedName("salesTaxPerc")
    private Double salesTaxPer;

    /**
     * SGST, CGST and GST each default to 0.0 on their own, so any that the JSON omits add nothing
     * to a sum of the three.
     */
    @Expose
    @SerializedName("sgst")
    private Double SGST;

    @Expose
    @SerializedName("cgst")
    private Double CGST;

    @Expose
    @SerializedName("gst")
    private Double GST;

    /**
     * Read from the key userProcessingFee, not from a key named after this field.
     */
    @Expose
    @SerializedName("userProcessingFee")
    private Double paymentIntentFee;

    /**
     * The pay-as-you-go fee and pre-authorisation amount both default to 0.0 when omitted, so a 0
     * here cannot be told apart from a value the server set to zero.
     */
    @Expose
    @SerializedName("payAsYouGoProcessingFee")
    private Double payAsYouGoProcessingFee;

    @Expose
    @SerializedName("payAsYouGoPreAuthorizationAmount")
    private Double payAsYouGoPreAuthorizationAmount;

    /**
     * Read from the privacy and termsOfUse keys; missing ones become empty strings rather than
     * null, and setters let a caller replace them later.
     */
    @Expose
    @SerializedName("privacy")
    private String privacyURL;

    @Expose
    @SerializedName("termsOfUse")
    private String termsOfUseURL;

    /**
     * Site status flags; a flag missing from the JSON reads as false.
     */
    @Expose
    @SerializedName("powerOutage")
    private Boolean powerOutage;

    @Expose
    @SerializedName("scheduledMaintenance")
    private Boolean scheduledMaintenance;

    /**
     * open24x7 is a plain flag beside siteTimings; nothing in this class derives one from the
     * other.
     */
    @Expose
    @SerializedName("open24x7")
    private Boolean open24x7;

    /**
     * The site-level flag comes from isTimeBasedDriverGroupPrice. Station has its own field under
     * the same key, and each is filled from its own JSON object, so a site and its stations can
     * disagree.
     */
    @Expose
    @SerializedName("isTimeBasedDriverGroupPrice")
    private Boolean isDriverGroupPrice;

    @Expose
    @SerializedName("isTimeBasedPrice")
    private Boolean isTimeBasedPrice;

    /**
     * Every list starts empty in both constructors, but setDynamicPricingList, setSiteTimings and
     * setStations store whatever list they are given, null included, so that holds only until one
     * of them is called.
     */
    @Expose
    @SerializedName("dynamicPricing")
    private ArrayList<DynamicProfile> dynamicPricingList;

    /**
     * facilities and images share the Image element type.
     */
    @Expose
    @SerializedName("facilities")
    private ArrayList<Image> facilities;

    @Expose
    @SerializedName("images")
    private ArrayList<Image> images;

    @Expose
    @SerializedName("busyTimes")
    private ArrayList<BusyTimeWithTimeSlot.BusyTime> busyTimes;

    /**
     * One SiteTiming for each weekday entry the server sends; the list is not sorted or checked
     * for missing days here.
     */
    @Expose
    @SerializedName("siteTimings")
    private ArrayList<SiteTiming> siteTimings;

    /**
     * Gson builds each Station here through Station's no-argument constructor, so a station's
     * address, currency and distance stay null when its JSON omits them. Pass the station with
     * this site to Station(SiteToStation, Station) to fill those values.
     */
    @Expose
    @SerializedName("stations")
    private ArrayList<Station> stations;

    /**
     * Gson calls this before filling fields, so each key that the JSON leaves out keeps the
     * default set here.
     */
    public SiteToStation() {
        id = 0L;
        name = "";
        address = "";
        landMark = "";
        latitude = 0.0;
        longitude = 0.0;
        orgId = 0L;
        operatorName = "";
        operatorLogo = "";
        currencyCode = AppConfig.CURRENCY_CODE;
        currencySymbol = AppConfig.CURRENCY_SYMBOL;
        distance = 0.0;
        distanceUnit = AppConfig.DISTANCE;
        publicAccess = false;
        privateAccess = false;
        fleetAccess = false;
        parkingType = "";
        parkingPrice = 0.0;
        parkingPriceNotes = "";
        ada = "";
        note = "";
        salesTaxPer = 0.0;
        SGST = 0.0;
        CGST = 0.0;
        GST = 0.0;
        paymentIntentFee = 0.0;
        payAsYouGoProcessingFee = 0.0;
        payAsYouGoPreAuthorizationAmount = 0.0;
        privacyURL = "";
        termsOfUseURL = "";
        powerOutage = false;
        scheduledMaintenance = false;
        open24x7 = false;
        isDriverGroupPrice = false;
        isTimeBasedPrice = false;
        dynamicPricingList = new ArrayList<>();
        facilities = new ArrayList<>();
        images = new ArrayList<>();
        busyTimes = new ArrayList<>();
        siteTimings = new ArrayList<>();
        stations = new ArrayList<>();
    }

    /**
     * A null site gives the defaults. Lists are new lists holding the same elements.
     */
    public SiteToStation(SiteToStation siteToStation) {
        // A null argument is swapped for a freshly built default site, so every read below finds a
        // value, and the copy matches new SiteToStation().
        SiteToStation site = siteToStation == null ? new SiteToStation() : siteToStation;
        // Each boxed field is copied, or, when null, replaced by the same default the no-argument
        // constructor uses; a Boolean null becomes false.
        id = site.id == null ? 0L : site.id;
        name = site.name == null ? "" : site.name;
        address = site.address == null ? "" : site.address;
        landMark = site.landMark == null ? "" : site.landMark;
        latitude = site.latitude == null ? 0.0 : site.latitude;
        longitude = site.longitude == null ? 0.0 : site.longitude;
        orgId = site.orgId == null ? 0L : site.orgId;
        operatorName = site.operatorName == null ? "" : site.operatorName;
        operatorLogo = site.operatorLogo == null ? "" : site.operatorLogo;
        currencyCode = site.currencyCode == null ? AppConfig.CURRENCY_CODE : site.currencyCode;
        currencySymbol = site.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : site.currencySymbol;
        distance = site.distance == null ? 0.0 : site.distance;
        distanceUnit = site.distanceUnit == null ? AppConfig.DISTANCE : site.distanceUnit;
        publicAccess = site.publicAccess == null ? false : site.publicAccess;
        privateAccess = site.privateAccess == null ? false : site.privateAccess;
        fleetAccess = site.fleetAccess == null ? false : site.fleetAccess;
        parkingType = site.parkingType == null ? "" : site.parkingType;
        parkingPrice = site.parkingPrice == null ? 0.0 : site.parkingPrice;
        parkingPriceNotes = site.parkingPriceNotes == null ? "" : site.parkingPriceNotes;
        ada = site.ada == null ? "" : site.ada;
        note = site.note == null ? "" : site.note;
        salesTaxPer = site.salesTaxPer == null ? 0.0 : site.salesTaxPer;
        SGST = site.SGST == null ? 0.0 : site.SGST;
        CGST = site.CGST == null ? 0.0 : site.CGST;
        GST = site.GST == null ? 0.0 : site.GST;
        paymentIntentFee = site.paymentIntentFee == null ? 0.0 : site.paymentIntentFee;
        payAsYouGoProcessingFee = site.payAsYouGoProcessingFee == null ? 0.0 : site.payAsYouGoProcessingFee;
        payAsYouGoPreAuthorizationAmount = site.payAsYouGoPreAuthorizationAmount == null ? 0.0 : site.payAsYouGoPreAuthorizationAmount;
        privacyURL = site.privacyURL == null ? "" : site.privacyURL;
        termsOfUseURL = site.termsOfUseURL == null ? "" : site.termsOfUseURL;
        powerOutage = site.powerOutage == null ? false : site.powerOutage;
        scheduledMaintenance = site.scheduledMaintenance == null ? false : site.scheduledMaintenance;
        open24x7 = site.open24x7 == null ? false : site.open24x7;
        isDriverGroupPrice = site.isDriverGroupPrice == null ? false : site.isDriverGroupPrice;
        isTimeBasedPrice = site.isTimeBasedPrice == null ? false : site.isTimeBasedPrice;
        // Copying into a new ArrayList means adding or removing entries on the copy leaves the
        // source list alone, but a Station or Image changed through either site is changed in
        // both.
        dynamicPricingList = site.dynamicPricingList == null ? new ArrayList<>() : new ArrayList<>(site.dynamicPricingList);
        facilities = site.facilities == null ? new ArrayList<>() : new ArrayList<>(site.facilities);
        images = site.images == null ? new ArrayList<>() : new ArrayList<>(site.images);
        busyTimes = site.busyTimes == null ? new ArrayList<>() : new ArrayList<>(site.busyTimes);
        siteTimings = site.siteTimings == null ? new ArrayList<>() : new ArrayList<>(site.siteTimings);
        stations = site.stations == null ? new ArrayList<>() : new ArrayList<>(site.stations);
    }

    /**
     * Getters return fields as stored and apply no default on read, so a value set to null through
     * a setter comes back null.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLandMark() {
        return landMark;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getOrgId() {
        return orgId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * Setters store the value as given with no null default. operatorName, the three access flags,
     * salesTaxPer and the two URLs are the only scalar fields a caller can change after
     * construction.
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorLogo() {
        return operatorLogo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Double getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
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

    public String getParkingType() {
        return parkingType;
    }

    public Double getParkingPrice() {
        return parkingPrice;
    }

    public String getParkingPriceNotes() {
        return parkingPriceNotes;
    }

    public String getAda() {
        return ada;
    }

    public String getNote() {
        return note;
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

    public Double getCGST() {
        return CGST;
    }

    public Double getGST() {
        return GST;
    }

    public Double getPaymentIntentFee() {
        return paymentIntentFee;
    }

    public Double getPayAsYouGoProcessingFee() {
        return payAsYouGoProcessingFee;
    }

    public Double getPayAsYouGoPreAuthorizationAmount() {
        return payAsYouGoPreAuthorizationAmount;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }

    public String getTermsOfUseURL() {
        return termsOfUseURL;
    }

    public void setTermsOfUseURL(String termsOfUseURL) {
        this.termsOfUseURL = termsOfUseURL;
    }

    public Boolean getPowerOutage() {
        return powerOutage;
    }

    public Boolean getScheduledMaintenance() {
        return scheduledMaintenance;
    }

    public Boolean getOpen24x7() {
        return open24x7;
    }

    public Boolean getDriverGroupPrice() {
        return isDriverGroupPrice;
    }

    public Boolean getTimeBasedPrice() {
        return isTimeBasedPrice;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this site.
     */
    public ArrayList<DynamicProfile> getDynamicPricingList() {
        return dynamicPricingList;
    }

    public void setDynamicPricingList(ArrayList<DynamicProfile> dynamicPricingList) {
        this.dynamicPricingList = dynamicPricingList;
    }

    public ArrayList<Image> getFacilities() {
        return facilities;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public ArrayList<BusyTimeWithTimeSlot.BusyTime> getBusyTimes() {
        return busyTimes;
    }

    public ArrayList<SiteTiming> getSiteTimings() {
        return siteTimings;
    }

    public void setSiteTimings(ArrayList<SiteTiming> siteTimings) {
        this.siteTimings = siteTimings;
    }

    public ArrayList<Station> getStations() {
        return stations;
    }

    /**
     * Stores the list itself, so later changes the caller makes to it show through this site.
     */
    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }

    /**
     * One station of a site. It carries the site's address, currency and distance too, so it can
     * be listed on its own. Ordered by its best port: a free port first, an out-of-order one last.
     */
    public static class Station implements Comparable<Station> {

        @Expose
        @SerializedName("stationId")
        private Long stationId;

        @Expose
        @SerializedName("uid")
        private String uid;

        @Expose
        @SerializedName("referNo")
        private String referNo;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("evseType")
        private String evseType;

        /**
         * Like Port's connectorType and connectorName, no constructor in this class ever defaults
         * this field, so getStationType can return null.
         */
        @Expose
        @SerializedName("stationType")
        private String stationType;

        @Expose
        @SerializedName("stationMode")
        private String stationMode;

        /**
         * stationMode, chargerType and capacity can be changed through setters after parsing;
         * stationId, uid and referNo cannot.
         */
        @Expose
        @SerializedName("chargerType")
        private String chargerType;

        @Expose
        @SerializedName("capacity")
        private Double capacity;

        @Expose
        @SerializedName("transactionFee")
        private Double transactionFee;

        /**
         * The reservation flag and both fees are filled independently; no constructor ties the
         * fees to the flag.
         */
        @Expose
        @SerializedName("reservation")
        private Boolean reservation;

        @Expose
        @SerializedName("reservationFee")
        private Double reservationFee;

        @Expose
        @SerializedName("cancelReservationFee")
        private Double cancelReservationFee;

        /**
         * This class has no setter for favourite, so it keeps the value it was parsed or copied
         * with.
         */
        @Expose
        @SerializedName("favourite")
        private Boolean favourite;

        @Expose
        @SerializedName("driverGroup")
        private Boolean driverGroup;

        /**
         * Filled from connectedTimeFlag. The three fields after it come from connectedTimeUnits,
         * connectedTimePrice and graceTime, so their JSON keys differ from these names.
         */
        @Expose
        @SerializedName("connectedTimeFlag")
        private Boolean connectedTimeBilling;

        @Expose
        @SerializedName("connectedTimeUnits")
        private String connectedTimeBillingUnit;

        @Expose
        @SerializedName("connectedTimePrice")
        private Double connectedTimeBillingPrice;

        @Expose
        @SerializedName("graceTime")
        private Double connectedTimeBillingGraceTime;

        /**
         * The time-based fields come in unit and price pairs, the standard pair first. A missing
         * unit becomes an empty string and a missing price 0.0, so a pair reading ("", 0.0) means
         * the JSON gave neither.
         */
        @Expose
        @SerializedName("isTimeBasedPrice")
        private Boolean isTimeBasedPrice;

        @Expose
        @SerializedName("timeBasedStandardPriceUnit")
        private String timeBasedStandardPriceUnit;

        @Expose
        @SerializedName("timeBasedStandardPrice")
        private Double timeBasedStandardPrice;

        @Expose
        @SerializedName("timeBasedPriceUnit")
        private String timeBasedPriceUnit;

        @Expose
        @SerializedName("timeBasedPrice")
        private Double timeBasedPrice;

        @Expose
        @SerializedName("timeBasedChargerType")
        private String timeBasedChargerType;

        /**
         * Driver-group flag read from isTimeBasedDriverGroupPrice, the key the site also carries.
         * It and the five fields after it mirror the plain time-based set, with the same defaults.
         */
        @Expose
        @SerializedName("isTimeBasedDriverGroupPrice")
        private Boolean isDriverGroupPrice;

        @Expose
        @SerializedName("timeBasedDriverGroupStandardPriceUnit")
        private String timeBasedDriverGroupStandardPriceUnit;

        @Expose
        @SerializedName("timeBasedDriverGroupStandardPrice")
        private Double timeBasedDriverGroupStandardPrice;

        @Expose
        @SerializedName("timeBasedDriverGroupPriceUnit")
        private String timeBasedDriverGroupPriceUnit;

        @Expose
        @SerializedName("timeBasedDriverGroupPrice")
        private Double timeBasedDriverGroupPrice;

        @Expose
        @SerializedName("timeBasedDriverGroupChargerType")
        private String timeBasedDriverGroupChargerType;

        /**
         * The count as the server sent it; nothing here compares it with the size of ports.
         */
        @Expose
        @SerializedName("portQuantity")
        private Integer portQuantity;

        @Expose
        @SerializedName("rating")
        private Float rating;

        /**
         * Defaults to a new DriverGroup, so it is non-null after a copy, and a copy shares the
         * same object with its source.
         */
        @Expose
        @SerializedName("driverGroupInfo")
        private DriverGroup driverGroupInfo;

        /**
         * Once copied, these five each default differently: address to an empty string, currency
         * code and symbol to the AppConfig values, distance to 0.0, and unit to
         * AppConfig.DISTANCE.
         */
        @Expose
        @SerializedName("address")
        private String address;

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("currencySymbol")
        private String currencySymbol;

        @Expose
        @SerializedName("distance")
        private Double distance;

        @Expose
        @SerializedName("distanceUnit")
        private String distanceUnit;

        @Expose
        @SerializedName("categoryId")
        private Long categoryId;

        @Expose
        @SerializedName("category")
        private String category;

        /**
         * Starts empty; sortOrder, and through it compareTo, walks this list on every call.
         */
        @Expose
        @SerializedName("ports")
        private ArrayList<Port> ports;

        /**
         * Gson calls this first, and the fields it leaves unset stay null until the JSON supplies
         * them, so a parsed Station is not free of nulls until it is copied.
         */
        public Station() {
            stationId = 0L;
            uid = "";
            referNo = "";
            name = "";
            evseType = "";
            stationMode = "";
            chargerType = "";
            capacity = 0.0;
            transactionFee = 0.0;
            reservation = false;
            reservationFee = 0.0;
            cancelReservationFee = 0.0;
            favourite = false;
            driverGroup = false;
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
            portQuantity = 0;
            rating = 0f;
            driverGroupInfo = new DriverGroup();
            categoryId = 0L;
            category = "";
            ports = new ArrayList<>();
        }

        /**
         * stationType stays null when missing, so model.Station applies its own default to it.
         * Address, currency and distance are left null by the no-argument constructor, so that
         * Station(SiteToStation, Station) can tell a missing value and take the site's.
         */
        public Station(Station station) {
            // station must not be null: there is no default swap here, so the first read would
            // throw a NullPointerException.
            stationId = station.stationId == null ? 0L : station.stationId;
            uid = station.uid == null ? "" : station.uid;
            referNo = station.referNo == null ? "" : station.referNo;
            name = station.name == null ? "" : station.name;
            evseType = station.evseType == null ? "" : station.evseType;
            stationType = station.stationType;
            stationMode = station.stationMode == null ? "" : station.stationMode;
            chargerType = station.chargerType == null ? "" : station.chargerType;
            capacity = station.capacity == null ? 0.0 : station.capacity;
            transactionFee = station.transactionFee == null ? 0.0 : station.transactionFee;
            reservation = station.reservation == null ? false : station.reservation;
            reservationFee = station.reservationFee == null ? 0.0 : station.reservationFee;
            cancelReservationFee = station.cancelReservationFee == null ? 0.0 : station.cancelReservationFee;
            favourite = station.favourite == null ? false : station.favourite;
            driverGroup = station.driverGroup == null ? false : station.driverGroup;
            connectedTimeBilling = station.connectedTimeBilling == null ? false : station.connectedTimeBilling;
            connectedTimeBillingUnit = station.connectedTimeBillingUnit == null ? "" : station.connectedTimeBillingUnit;
            connectedTimeBillingPrice = station.connectedTimeBillingPrice == null ? 0.0 : station.connectedTimeBillingPrice;
            connectedTimeBillingGraceTime = station.connectedTimeBillingGraceTime == null ? 0.0 : station.connectedTimeBillingGraceTime;
            isTimeBasedPrice = station.isTimeBasedPrice == null ? false : station.isTimeBasedPrice;
            timeBasedStandardPriceUnit = station.timeBasedStandardPriceUnit == null ? "" : station.timeBasedStandardPriceUnit;
            timeBasedStandardPrice = station.timeBasedStandardPrice == null ? 0.0 : station.timeBasedStandardPrice;
            timeBasedPriceUnit = station.timeBasedPriceUnit == null ? "" : station.timeBasedPriceUnit;
            timeBasedPrice = station.timeBasedPrice == null ? 0.0 : station.timeBasedPrice;
            timeBasedChargerType = station.timeBasedChargerType == null ? "" : station.timeBasedChargerType;
            isDriverGroupPrice = station.isDriverGroupPrice == null ? false : station.isDriverGroupPrice;
            timeBasedDriverGroupStandardPriceUnit = station.timeBasedDriverGroupStandardPriceUnit == null ? "" : station.timeBasedDriverGroupStandardPriceUnit;
            timeBasedDriverGroupStandardPrice = station.timeBasedDriverGroupStandardPrice == null ? 0.0 : station.timeBasedDriverGroupStandardPrice;
            timeBasedDriverGroupPriceUnit = station.timeBasedDriverGroupPriceUnit == null ? "" : station.timeBasedDriverGroupPriceUnit;
            timeBasedDriverGroupPrice = station.timeBasedDriverGroupPrice == null ? 0.0 : station.timeBasedDriverGroupPrice;
            timeBasedDriverGroupChargerType = station.timeBasedDriverGroupChargerType == null ? "" : station.timeBasedDriverGroupChargerType;
            portQuantity = station.portQuantity == null ? 0 : station.portQuantity;
            rating = station.rating == null ? 0f : station.rating;
            // The DriverGroup object is shared with the source, not copied.
            driverGroupInfo = station.driverGroupInfo == null ? new DriverGroup() : station.driverGroupInfo;
            // After this line a missing address is an empty string and a missing currency is the
            // app default, so the copy no longer shows what was missing. That is why the merge
            // constructor tests the source station rather than this object.
            address = station.address == null ? "" : station.address;
            currencyCode = station.currencyCode == null ? AppConfig.CURRENCY_CODE : station.currencyCode;
            currencySymbol = station.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : station.currencySymbol;
            distance = station.distance == null ? 0.0 : station.distance;
            distanceUnit = station.distanceUnit == null ? AppConfig.DISTANCE : station.distanceUnit;
            categoryId = station.categoryId == null ? 0L : station.categoryId;
            category = station.category == null ? "" : station.category;
            // A new list of the same Port objects: reordering or removing ports on the copy stays
            // private, but setStatus on a Port shows in both.
            ports = station.ports == null ? new ArrayList<>() : new ArrayList<>(station.ports);
        }

        /**
         * A copy of station that takes address, currency and distance from its site where the
         * station has none.
         */
        public Station(SiteToStation site, Station station) {
            // Runs the full copy first so every field has a default, then overwrites the three
            // groups below with the site's values.
            this(station);
            // An address counts as missing when it is null or empty, so a station whose address is
            // "" ends up with site.getAddress(). The currency and distance checks below test only
            // for null, so an empty currency code from the server is kept.
            if (station.address == null || station.address.length() == 0) {
                address = site.getAddress();
            }
            // Code and symbol are taken from one source together. When the station sent a code but
            // no symbol, the AppConfig symbol set by the copy stays beside the station's own code.
            if (station.currencyCode == null) {
                currencyCode = site.getCurrencyCode();
                currencySymbol = site.getCurrencySymbol();
            }
            // Distance and unit also move together, so a station's own distanceUnit is replaced by
            // the site's whenever its distance is null. site is read only inside these branches,
            // so a null site throws only when one of the three values is missing.
            if (station.distance == null) {
                distance = site.getDistance();
                distanceUnit = site.getDistanceUnit();
            }
        }

        public Long getStationId() {
            return stationId;
        }

        public String getUid() {
            return uid;
        }

        public String getReferNo() {
            return referNo;
        }

        public String getName() {
            return name;
        }

        public String getEvseType() {
            return evseType;
        }

        public String getStationType() {
            return stationType;
        }

        public String getStationMode() {
            return stationMode;
        }

        public void setStationMode(String stationMode) {
            this.stationMode = stationMode;
        }

        public String getChargerType() {
            return chargerType;
        }

        public void setChargerType(String chargerType) {
            this.chargerType = chargerType;
        }

        public Double getCapacity() {
            return capacity;
        }

        public void setCapacity(Double capacity) {
            this.capacity = capacity;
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

        public Double getReservationFee() {
            return reservationFee;
        }

        public Double getCancelReservationFee() {
            return cancelReservationFee;
        }

        public Boolean getFavourite() {
            return favourite;
        }

        public Boolean getDriverGroup() {
            return driverGroup;
        }

        public void setDriverGroup(Boolean driverGroup) {
            this.driverGroup = driverGroup;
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

        public Boolean getIsTimeBasedPrice() {
            return isTimeBasedPrice;
        }

        public void setIsTimeBasedPrice(Boolean isTimeBasedPrice) {
            this.isTimeBasedPrice = isTimeBasedPrice;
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

        public Boolean getDriverGroupPrice() {
            return isDriverGroupPrice;
        }

        public void setDriverGroupPrice(Boolean isDriverGroupPrice) {
            this.isDriverGroupPrice = isDriverGroupPrice;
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

        public Integer getPortQuantity() {
            return portQuantity;
        }

        public Float getRating() {
            return rating;
        }

        public DriverGroup getDriverGroupInfo() {
            return driverGroupInfo;
        }

        public String getAddress() {
            return address;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public Double getDistance() {
            return distance;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public String getCategory() {
            return category;
        }

        public ArrayList<Port> getPorts() {
            return ports;
        }

        /**
         * Stores the list as given; sortOrder iterates it, so it must not be null when stations
         * are sorted.
         */
        public void setPorts(ArrayList<Port> ports) {
            this.ports = ports;
        }

        /**
         * The lowest port sort order of the station, 9 when it has no port.
         */
        private int sortOrder() {
            // Starts at 9, so a station without ports ranks with an unknown port. Example: ports
            // ranked 4 and 2 give 2, and a port rank above 9 still yields 9.
            int sortOrder = 9;
            for (Port port : getPorts()) {
                sortOrder = Math.min(sortOrder, port.getSortOrder());
            }
            return sortOrder;
        }

        /**
         * Ascending, so sorting a station list puts the lowest best-port rank first. Different
         * stations with equal ranks compare as 0, and a stable sort such as Collections.sort keeps
         * their earlier order. Both stations' ports are rescanned on every comparison.
         */
        @Override
        public int compareTo(Station station) {
            return Integer.compare(sortOrder(), station.sortOrder());
        }

        /**
         * One connector of a station, with three price and unit pairs, its status, its reservation
         * id and its current transaction.
         */
        public static class Port {

            @Expose
            @SerializedName("id")
            private Long id;

            @Expose
            @SerializedName("capacity")
            private Double capacity;

            @Expose
            @SerializedName("connectorType")
            private String connectorType;

            @Expose
            @SerializedName("connectorName")
            private String connectorName;

            @Expose
            @SerializedName("displayName")
            private String displayName;

            /**
             * The vendingPricePerUnit keys, plain and then with suffixes 1 and 2, fill portPrice,
             * portPrice1 and portPrice2, each paired with the unit key that has the same suffix.
             */
            @Expose
            @SerializedName("vendingPricePerUnit")
            private Double portPrice;

            @Expose
            @SerializedName("vendingPriceUnit")
            private String portPriceUnit;

            @Expose
            @SerializedName("vendingPricePerUnit1")
            private Double portPrice1;

            @Expose
            @SerializedName("vendingPriceUnit1")
            private String portPriceUnit1;

            @Expose
            @SerializedName("vendingPricePerUnit2")
            private Double portPrice2;

            @Expose
            @SerializedName("vendingPriceUnit2")
            private String portPriceUnit2;

            /**
             * Read from advPricing in the JSON.
             */
            @Expose
            @SerializedName("advPricing")
            private Boolean advancePricing;

            /**
             * The three post-limit values default to 0.0 and are independent; nothing in this
             * class relates them to advancePricing.
             */
            @Expose
            @SerializedName("postTimeLimitPrice")
            private Double postTimeLimitPrice;

            @Expose
            @SerializedName("postLimitTiming")
            private Double postLimitTiming;

            @Expose
            @SerializedName("postLimitkWh")
            private Double postLimitkWh;

            /**
             * 0 when absent; getSortOrder also passes 0 for a null id, so 0 and null rank the
             * same.
             */
            @Expose
            @SerializedName("reservationId")
            private Long reservationId;

            /**
             * Defaults to AppKeyValue.UNKNOWN in both constructors, and getSortOrder reads a null
             * status as an empty string.
             */
            @Expose
            @SerializedName("status")
            private String status;

            /**
             * The fully qualified name is needed because, inside this class, the simple name
             * Station means SiteToStation.Station, not com.callanor.model.Station.
             */
            @Expose
            @SerializedName("ocppActiveTransaction")
            private com.callanor.model.Station.Port.ActiveTransaction activeTransaction;

            /**
             * connectorType and connectorName stay null until set, so model.Station.Port falls back
             * to its default connector for them.
             */
            public Port() {
                // Gson calls this first, and the JSON values then overwrite these defaults.
                id = 0L;
                capacity = 0.0;
                displayName = "";
                portPrice = 0.0;
                portPriceUnit = "";
                portPrice1 = 0.0;
                portPriceUnit1 = "";
                portPrice2 = 0.0;
                portPriceUnit2 = "";
                advancePricing = false;
                postTimeLimitPrice = 0.0;
                postLimitTiming = 0.0;
                postLimitkWh = 0.0;
                reservationId = 0L;
                status = AppKeyValue.UNKNOWN;
                activeTransaction = new com.callanor.model.Station.Port.ActiveTransaction();
            }

            /**
             * port must not be null. connectorType and connectorName are copied as they are, null
             * included, and the ActiveTransaction object is shared with the source.
             */
            public Port(Port port) {
                id = port.id == null ? 0L : port.id;
                capacity = port.capacity == null ? 0.0 : port.capacity;
                connectorType = port.connectorType;
                connectorName = port.connectorName;
                displayName = port.displayName == null ? "" : port.displayName;
                portPrice = port.portPrice == null ? 0.0 : port.portPrice;
                portPriceUnit = port.portPriceUnit == null ? "" : port.portPriceUnit;
                portPrice1 = port.portPrice1 == null ? 0.0 : port.portPrice1;
                portPriceUnit1 = port.portPriceUnit1 == null ? "" : port.portPriceUnit1;
                portPrice2 = port.portPrice2 == null ? 0.0 : port.portPrice2;
                portPriceUnit2 = port.portPriceUnit2 == null ? "" : port.portPriceUnit2;
                advancePricing = port.advancePricing == null ? false : port.advancePricing;
                postTimeLimitPrice = port.postTimeLimitPrice == null ? 0.0 : port.postTimeLimitPrice;
                postLimitTiming = port.postLimitTiming == null ? 0.0 : port.postLimitTiming;
                postLimitkWh = port.postLimitkWh == null ? 0.0 : port.postLimitkWh;
                reservationId = port.reservationId == null ? 0L : port.reservationId;
                status = port.status == null ? AppKeyValue.UNKNOWN : port.status;
                activeTransaction = port.activeTransaction == null ? new com.callanor.model.Station.Port.ActiveTransaction() : port.activeTransaction;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Double getCapacity() {
                return capacity;
            }

            public void setCapacity(Double capacity) {
                this.capacity = capacity;
            }

            public String getConnectorType() {
                return connectorType;
            }

            public void setConnectorType(String connectorType) {
                this.connectorType = connectorType;
            }

            public String getConnectorName() {
                return connectorName;
            }

            public void setConnectorName(String connectorName) {
                this.connectorName = connectorName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public Double getPortPrice() {
                return portPrice;
            }

            public void setPortPrice(Double portPrice) {
                this.portPrice = portPrice;
            }

            public String getPortPriceUnit() {
                return portPriceUnit;
            }

            public void setPortPriceUnit(String portPriceUnit) {
                this.portPriceUnit = portPriceUnit;
            }

            public Double getPortPrice1() {
                return portPrice1;
            }

            public void setPortPrice1(Double portPrice1) {
                this.portPrice1 = portPrice1;
            }

            public String getPortPriceUnit1() {
                return portPriceUnit1;
            }

            public void setPortPriceUnit1(String portPriceUnit1) {
                this.portPriceUnit1 = portPriceUnit1;
            }

            public Double getPortPrice2() {
                return portPrice2;
            }

            public void setPortPrice2(Double portPrice2) {
                this.portPrice2 = portPrice2;
            }

            public String getPortPriceUnit2() {
                return portPriceUnit2;
            }

            public void setPortPriceUnit2(String portPriceUnit2) {
                this.portPriceUnit2 = portPriceUnit2;
            }

            public Boolean getAdvancePricing() {
                return advancePricing;
            }

            public void setAdvancePricing(Boolean advancePricing) {
                this.advancePricing = advancePricing;
            }

            public Double getPostTimeLimitPrice() {
                return postTimeLimitPrice;
            }

            public void setPostTimeLimitPrice(Double postTimeLimitPrice) {
                this.postTimeLimitPrice = postTimeLimitPrice;
            }

            public Double getPostLimitTiming() {
                return postLimitTiming;
            }

            public void setPostLimitTiming(Double postLimitTiming) {
                this.postLimitTiming = postLimitTiming;
            }

            public Double getPostLimitkWh() {
                return postLimitkWh;
            }

            public void setPostLimitkWh(Double postLimitkWh) {
                this.postLimitkWh = postLimitkWh;
            }

            public Long getReservationId() {
                return reservationId;
            }

            public void setReservationId(Long reservationId) {
                this.reservationId = reservationId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Can return null after setActiveTransaction(null); getSortOrder checks for that case.
             */
            public com.callanor.model.Station.Port.ActiveTransaction getActiveTransaction() {
                return activeTransaction;
            }

            public void setActiveTransaction(com.callanor.model.Station.Port.ActiveTransaction activeTransaction) {
                this.activeTransaction = activeTransaction;
            }

            /**
             * Rank of the port by its state, as Utils.sortOrderByStatus gives it: 1 for a free port,
             * 9 for an unknown state.
             */
            public Integer getSortOrder() {
                // Each argument is guarded because the setters accept null: a null status becomes
                // "", a null reservationId becomes 0, and the flag argument is true only when a
                // transaction exists and its flag is Boolean.TRUE, so a null flag counts as false.
                // Example: null status, null reservation and no transaction give
                // sortOrderByStatus("", 0L, false).
                return Utils.sortOrderByStatus(getStatus() == null ? "" : getStatus(), getReservationId() == null ? 0L : getReservationId(),
                        getActiveTransaction() != null && Boolean.TRUE.equals(getActiveTransaction().getFlag()));
            }
        }
    }

    /**
     * The opening hours of one weekday, dayPosition 1 to 7.
     */
    public static class SiteTiming {

        /**
         * An int with no default in the no-argument constructor, so it is 0, outside 1 to 7, until
         * Gson or setDayPosition sets it.
         */
        @Expose
        @SerializedName("dayPosition")
        private int dayPosition;

        @Expose
        @SerializedName("timings")
        private ArrayList<Timing> timings;

        /**
         * Gson builds days through this constructor; timings starts empty, so a day whose JSON has
         * no timings key still has a list.
         */
        public SiteTiming() {
            this.timings = new ArrayList<>();
        }

        /**
         * An empty day at the given position.
         */
        public SiteTiming(int dayPosition) {
            this.dayPosition = dayPosition;
            this.timings = new ArrayList<>();
        }

        public int getDayPosition() {
            return dayPosition;
        }

        public void setDayPosition(int dayPosition) {
            this.dayPosition = dayPosition;
        }

        /**
         * A null list reads as a fresh empty list that is not stored, so items added to that
         * result are lost; attach a new list with setTimings.
         */
        public ArrayList<Timing> getTimings() {
            return timings == null ? new ArrayList<>() : timings;
        }

        /**
         * Stores the list as given, null included; getTimings still turns a null into an empty
         * list on read.
         */
        public void setTimings(ArrayList<Timing> timings) {
            this.timings = timings;
        }

        /**
         * One opening interval, times as "HH:mm". The timestamps are filled locally and order the
         * intervals of a day.
         */
        public static class Timing implements Comparable<Timing> {

            @Expose
            @SerializedName("openingTime")
            private String openingTime;

            @Expose
            @SerializedName("closingTime")
            private String closingTime;

            private long timestampStart;

            private long timestampEnd;

            /**
             * Missing times cover the whole day, from 00:00 to 23:59.
             */
            public Timing() {
                openingTime = "00:00";
                closingTime = "23:59";
            }

            /**
             * timing must not be null. The timestamps are copied too, so a copied interval keeps
             * its place in the sort order.
             */
            public Timing(Timing timing) {
                openingTime = timing.openingTime == null ? "00:00" : timing.openingTime;
                closingTime = timing.closingTime == null ? "23:59" : timing.closingTime;
                timestampStart = timing.timestampStart;
                timestampEnd = timing.timestampEnd;
            }

            public String getOpeningTime() {
                return openingTime;
            }

            public void setOpeningTime(String openingTime) {
                this.openingTime = openingTime;
            }

            public String getClosingTime() {
                return closingTime;
            }

            public void setClosingTime(String closingTime) {
                this.closingTime = closingTime;
            }

            public long getTimestampStart() {
                return timestampStart;
            }

            public void setTimestampStart(long timestampStart) {
                this.timestampStart = timestampStart;
            }

            public long getTimestampEnd() {
                return timestampEnd;
            }

            public void setTimestampEnd(long timestampEnd) {
                this.timestampEnd = timestampEnd;
            }

            /**
             * Orders by start timestamp only: two intervals that start together compare as 0
             * whatever their ends, and intervals whose timestamps were never set all compare as 0.
             */
            @Override
            public int compareTo(Timing timing) {
                // Long.compare avoids the overflow that a subtraction cast to int could give;
                // example: starts of 1000 and 2000 compare as -1.
                return Long.compare(timestampStart, timing.timestampStart);
            }
        }
    }
}
