/*
 * Holds one charging station as Gson reads it from JSON, together with its nested coordinates,
 * time-based price bands, provision hours, ports and site details. There are three ways to build
 * one: the no-argument constructor fills every field with an empty or zero default, the
 * SiteToStation constructor builds a single-port station from a site, station and port triple, and
 * the copy constructor replaces nulls with defaults and derives the deep link, name and address.
 * The sortOrder field is set only by constructors and drives compareTo. A port ranks through a
 * computed getSortOrder.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Natural ordering is ascending sortOrder, so sorting a list of stations puts the lowest value
 * first.
 */
public class Station implements Comparable<Station> {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("siteId")
    private Long siteId;
    @Expose
    @SerializedName("referNo")
    private String referNo;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Filled alongside name from the same source value. The copy constructor uses it as the
     * fallback when name is empty.
     */
    @Expose
    @SerializedName("stationName")
    private String stationName;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Used by the copy constructor as the fallback for an empty address.
     */
    @Expose
    @SerializedName("stationAddress")
    private String stationAddress;

    /**
     * When this is empty after copying, the copy constructor builds a portal QR-scan link from
     * referNo.
     */
    @Expose
    @SerializedName("deepLink")
    private String deepLink;
    /**
     * The field is named level, but the JSON key is "evseType".
     */
    @Expose
    @SerializedName("evseType")
    private String level;
    @Expose
    @SerializedName("operatorName")
    private String operatorName;
    @Expose
    @SerializedName("operatorLogo")
    private String operatorLogo;
    @Expose
    @SerializedName("ownerName")
    private String ownerName;
    @Expose
    @SerializedName("ownerLogo")
    private String ownerLogo;

    @Expose
    @SerializedName("rating")
    private Float rating;

    @Expose
    @SerializedName("reviewCount")
    private Long reviewCount;
    /**
     * Every constructor defaults this to the literal "json" rather than to an empty string.
     */
    @Expose
    @SerializedName("stationType")
    private String stationType;
    @Expose
    @SerializedName("stationMode")
    private String stationMode;
    @Expose
    @SerializedName("stationStatus")
    private String stationStatus;
    @Expose
    @SerializedName("chargerType")
    private String chargerType;
    @Expose
    @SerializedName("capacity")
    private Double capacity;
    @Expose
    @SerializedName("ada")
    private String ada;

    @Expose
    @SerializedName("transactionFee")
    private Double transactionFee;
    /**
     * The JSON key "userProcessingFee" lands in this field. The SiteToStation constructor takes it
     * from the site, not from the station.
     */
    @Expose
    @SerializedName("userProcessingFee")
    private Double paymentIntentFee;
    @Expose
    @SerializedName("payAsYouGoProcessingFee")
    private Double payAsYouGoProcessingFee;
    @Expose
    @SerializedName("payAsYouGoPreAuthorizationAmount")
    private Double payAsYouGoPreAuthorizationAmount;
    /**
     * JSON key "salesTaxPerc". Like the other fees and taxes here, the SiteToStation constructor
     * reads it from the site level.
     */
    @Expose
    @SerializedName("salesTaxPerc")
    private Double salesTaxPer;
    @Expose
    @SerializedName("sgst")
    private Double SGST;
    @Expose
    @SerializedName("cgst")
    private Double CGST;
    /**
     * The no-argument constructor leaves this empty. The other two constructors fall back to
     * AppConfig.PRIVACY_URL when the source is null.
     */
    @Expose
    @SerializedName("privacy")
    private String privacyURL;
    /**
     * Same fallback rule as privacyURL, with AppConfig.TERMS_URL as the default.
     */
    @Expose
    @SerializedName("termsOfUse")
    private String termsOfUseURL;

    @Expose
    @SerializedName("reservation")
    private Boolean reservation;
    @Expose
    @SerializedName("reservationFee")
    private Double reservationFee;
    @Expose
    @SerializedName("cancelReservationFee")
    private Double cancelReservationFee;

    @Expose
    @SerializedName("favourite")
    private Boolean favourite;

    @Expose
    @SerializedName("notify")
    private Boolean notify;

    @Expose
    @SerializedName("driverGroup")
    private Boolean driverGroup;
    /**
     * The Java names say "Billing", but the JSON keys are "connectedTimeFlag",
     * "connectedTimeUnits", "connectedTimePrice" and "graceTime".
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
     * A flag that is separate from the timeBasedPrice amount below. Its setter is
     * setIsTimeBasedPrice.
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
     * Field isDriverGroupPrice, read from JSON key "isTimeBasedDriverGroupPrice". It is exposed as
     * getDriverGroupPrice/setDriverGroupPrice.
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

    @Expose
    @SerializedName("portQuantity")
    private Integer portQuantity;
    /**
     * Field lastUsedTime, read from JSON key "lastUsedDate".
     */
    @Expose
    @SerializedName("lastUsedDate")
    private String lastUsedTime;
    @Expose
    @SerializedName("firmwareVersion")
    private String firmwareVersion;
    @Expose
    @SerializedName("energyUsage")
    private Double energyUsage;

    /**
     * Initialised inline and again in every constructor. The SiteToStation constructor replaces it
     * with a one-element list.
     */
    @Expose
    @SerializedName("ports")
    private ArrayList<Port> ports = new ArrayList<Port>();
    @Expose
    @SerializedName("images")
    private ArrayList<Image> images;
    @Expose
    @SerializedName("coordinates")
    private Coordinates coordinates;
    @Expose
    @SerializedName("stationProvision")
    private StationProvision stationProvision;
    @Expose
    @SerializedName("driverGroupInfo")
    private DriverGroup driverGroupInfo;
    @Expose
    @SerializedName("site")
    private Site site;
    @Expose
    @SerializedName("ratingsAndReview")
    private ArrayList<RatingsAndReview> ratingsAndReview;
    @Expose
    @SerializedName("facilities")
    private ArrayList<Image> facilities;
    /**
     * The copy constructor shares this list with its source instead of copying it.
     */
    @Expose
    @SerializedName("timeBasedPricing")
    private ArrayList<TimeBasedPricing> timeBasedPricing = new ArrayList<>();

    /**
     * Has no JSON mapping. Every constructor sets it to false except the copy constructor, which
     * carries over the source's value, with null becoming false.
     */
    private Boolean lastUsedTimeCalled;
    private Boolean firmwareInfoCalled;
    /**
     * Has no setter and no JSON mapping. It is 0 from the no-argument constructor, at most 9 from
     * the SiteToStation constructor, and the source's value or 0 from the copy constructor.
     * Because every constructor leaves it non-null, the unboxing in compareTo never sees null from
     * a constructed instance.
     */
    private Integer sortOrder;

    /**
     * Puts every field into an empty, zero or false state. It creates fresh nested objects and
     * lists so that later getters can be dereferenced without null checks. The URLs stay empty
     * here rather than taking the AppConfig defaults.
     */
    public Station() {
        id = 0L;
        uid = "";
        siteId = 0L;
        referNo = "";
        name = "";
        stationName = "";
        address = "";
        stationAddress = "";

        deepLink = "";
        level = "";
        operatorName = "";
        operatorLogo = "";
        ownerName = "";
        ownerLogo = "";

        rating = 0.0f;

        reviewCount = 0L;
        stationType = "json";
        stationMode = "";
        stationStatus = "";
        chargerType = "";
        capacity = 0.0;
        ada = "";

        transactionFee = 0.0;
        paymentIntentFee = 0.0;
        payAsYouGoProcessingFee = 0.0;
        payAsYouGoPreAuthorizationAmount = 0.0;
        salesTaxPer = 0.0;
        SGST = 0.0;
        CGST = 0.0;

        privacyURL = "";
        termsOfUseURL = "";

        reservation = false;
        reservationFee = 0.0;
        cancelReservationFee = 0.0;

        favourite = false;

        notify = false;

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
        lastUsedTime = "";
        firmwareVersion = "";
        energyUsage = 0.0;

        // Reassigning the lists gives each instance its own empty lists, even though ports and
        // timeBasedPricing already had inline initialisers.
        ports = new ArrayList<Port>();
        images = new ArrayList<Image>();
        // Coordinates and StationProvision are inner classes, so these instances are bound to this
        // Station.
        coordinates = new Coordinates();
        stationProvision = new StationProvision();
        driverGroupInfo = new DriverGroup();
        site = new Site();
        ratingsAndReview = new ArrayList<RatingsAndReview>();
        facilities = new ArrayList<Image>();
        timeBasedPricing = new ArrayList<>();

        lastUsedTimeCalled = false;
        firmwareInfoCalled = false;
        sortOrder = 0;
    }

    /**
     * Builds a station that carries exactly one port, the given siteStationPort tagged with
     * position. Each value is taken from siteStation or from the site-level siteToStation, and
     * each null becomes a default. Fields not assigned here, such as address, stationAddress,
     * deepLink, rating, images, coordinates and stationProvision, keep whatever their declarations
     * give them, which is null for most. The copy constructor turns those nulls into defaults.
     */
    public Station(SiteToStation siteToStation, SiteToStation.Station siteStation, SiteToStation.Station.Port siteStationPort, int position) {
        // Each line uses the same pattern: a null from the source becomes 0L, 0.0, false or "", so
        // the getters return non-null values for these fields.
        id = siteStation.getStationId() == null ? 0L : siteStation.getStationId();
        uid = (siteStation.getUid() == null) ? "" : siteStation.getUid();
        siteId = siteToStation.getId() == null ? 0L : siteToStation.getId();
        referNo = siteStation.getReferNo() == null ? "" : siteStation.getReferNo();
        // stationName and name both come from siteStation.getName(), so they start out equal.
        stationName = (siteStation.getName() == null) ? "" : siteStation.getName();
        name = (siteStation.getName() == null) ? "" : siteStation.getName();
        level = (siteStation.getEvseType() == null) ? "" : siteStation.getEvseType();
        // A missing station type defaults to "json", matching the other constructors.
        stationType = (siteStation.getStationType() == null) ? "json" : siteStation.getStationType();
        stationMode = (siteStation.getStationMode() == null) ? "" : siteStation.getStationMode();
        chargerType = (siteStation.getChargerType() == null) ? "" : siteStation.getChargerType();
        capacity = siteStation.getCapacity() == null ? 0.0 : siteStation.getCapacity();
        transactionFee = siteStation.getTransactionFee() == null ? 0.0 : siteStation.getTransactionFee();
        // From here through the operator name, values are read from the site object, so every
        // station built from the same site shares these fees, tax rates and URLs.
        paymentIntentFee = siteToStation.getPaymentIntentFee() == null ? 0.0 : siteToStation.getPaymentIntentFee();
        payAsYouGoProcessingFee = siteToStation.getPayAsYouGoProcessingFee() == null ? 0.0 : siteToStation.getPayAsYouGoProcessingFee();
        payAsYouGoPreAuthorizationAmount = siteToStation.getPayAsYouGoPreAuthorizationAmount() == null ? 0.0 : siteToStation.getPayAsYouGoPreAuthorizationAmount();
        salesTaxPer = siteToStation.getSalesTaxPer() == null ? 0.0 : siteToStation.getSalesTaxPer();
        SGST = siteToStation.getSGST() == null ? 0.0 : siteToStation.getSGST();
        CGST = siteToStation.getCGST() == null ? 0.0 : siteToStation.getCGST();
        operatorName = (siteToStation.getOperatorName() == null) ? "" : siteToStation.getOperatorName();
        // A null URL from the site falls back to the application-wide AppConfig value instead of
        // an empty string.
        privacyURL = siteToStation.getPrivacyURL() == null ? AppConfig.PRIVACY_URL : siteToStation.getPrivacyURL();
        termsOfUseURL = siteToStation.getTermsOfUseURL() == null ? AppConfig.TERMS_URL : siteToStation.getTermsOfUseURL();
        reservation = siteStation.getReservation() == null ? false : siteStation.getReservation();
        reservationFee = siteStation.getReservationFee() == null ? 0.0 : siteStation.getReservationFee();
        cancelReservationFee = siteStation.getCancelReservationFee() == null ? 0.0 : siteStation.getCancelReservationFee();
        driverGroup = siteStation.getDriverGroup() == null ? false : siteStation.getDriverGroup();
        connectedTimeBilling = siteStation.getConnectedTimeBilling() == null ? false : siteStation.getConnectedTimeBilling();
        connectedTimeBillingUnit = siteStation.getConnectedTimeBillingUnit() == null ? "" : siteStation.getConnectedTimeBillingUnit();
        connectedTimeBillingPrice = siteStation.getConnectedTimeBillingPrice() == null ? 0.0 : siteStation.getConnectedTimeBillingPrice();
        connectedTimeBillingGraceTime = siteStation.getConnectedTimeBillingGraceTime() == null ? 0.0 : siteStation.getConnectedTimeBillingGraceTime();
        isTimeBasedPrice = siteStation.getIsTimeBasedPrice() == null ? false : siteStation.getIsTimeBasedPrice();
        timeBasedStandardPriceUnit = siteStation.getTimeBasedStandardPriceUnit() == null ? "" : siteStation.getTimeBasedStandardPriceUnit();
        timeBasedStandardPrice = siteStation.getTimeBasedStandardPrice() == null ? 0.0 : siteStation.getTimeBasedStandardPrice();
        timeBasedPriceUnit = siteStation.getTimeBasedPriceUnit() == null ? "" : siteStation.getTimeBasedPriceUnit();
        timeBasedPrice = siteStation.getTimeBasedPrice() == null ? 0.0 : siteStation.getTimeBasedPrice();
        timeBasedChargerType = siteStation.getTimeBasedChargerType() == null ? "" : siteStation.getTimeBasedChargerType();
        isDriverGroupPrice = siteStation.getDriverGroupPrice() == null ? false : siteStation.getDriverGroupPrice();
        timeBasedDriverGroupStandardPriceUnit = siteStation.getTimeBasedDriverGroupStandardPriceUnit() == null ? "" : siteStation.getTimeBasedDriverGroupStandardPriceUnit();
        timeBasedDriverGroupStandardPrice = siteStation.getTimeBasedDriverGroupStandardPrice() == null ? 0.0 : siteStation.getTimeBasedDriverGroupStandardPrice();
        timeBasedDriverGroupPriceUnit = siteStation.getTimeBasedDriverGroupPriceUnit() == null ? "" : siteStation.getTimeBasedDriverGroupPriceUnit();
        timeBasedDriverGroupPrice = siteStation.getTimeBasedDriverGroupPrice() == null ? 0.0 : siteStation.getTimeBasedDriverGroupPrice();
        timeBasedDriverGroupChargerType = siteStation.getTimeBasedDriverGroupChargerType() == null ? "" : siteStation.getTimeBasedDriverGroupChargerType();
        // DriverGroup's copy constructor is used, so this station does not hold the source's
        // DriverGroup object itself.
        driverGroupInfo = siteStation.getDriverGroupInfo() == null ? new DriverGroup() : new DriverGroup(siteStation.getDriverGroupInfo());

        // portQuantity reports the source's count, while ports holds only the one port passed in.
        // For example, a source with 4 ports still yields a single-element ports list with
        // portQuantity 4.
        portQuantity = siteStation.getPortQuantity() == null ? 0 : siteStation.getPortQuantity();
        ports = new ArrayList<Port>();
        // The port keeps the position argument, which is readable later through Port.getPosition.
        ports.add(new Port(siteStationPort, position));

        // A fresh Site is filled field by field. The outer class can assign the nested class's
        // private fields directly. uid, parking and distance keep Site's empty defaults.
        site = new Site();
        // A null currency code or symbol falls back to AppConfig's defaults, unlike Site() which
        // uses "".
        site.currencyCode = siteToStation.getCurrencyCode() == null ? AppConfig.CURRENCY_CODE : siteToStation.getCurrencyCode();
        site.currencySymbol = siteToStation.getCurrencySymbol() == null ? AppConfig.CURRENCY_SYMBOL : siteToStation.getCurrencySymbol();
        site.publicAccess = siteToStation.getPublicAccess() == null ? false : siteToStation.getPublicAccess();
        site.privateAccess = siteToStation.getPrivateAccess() == null ? false : siteToStation.getPrivateAccess();
        site.fleetAccess = siteToStation.getFleetAccess() == null ? false : siteToStation.getFleetAccess();

        // These runtime fields always start empty or false here, whatever the source holds.
        lastUsedTime = "";
        energyUsage = 0.0;
        firmwareVersion = "";
        lastUsedTimeCalled = false;
        firmwareInfoCalled = false;
        // 9 acts as a ceiling. A port sort order of 3 gives 3, while a port sort order of 12
        // leaves 9.
        sortOrder = 9;

        // Use the port's sort order when it ranks ahead of the default
        if (siteStationPort.getSortOrder() < sortOrder)
            sortOrder = siteStationPort.getSortOrder();
    }

    /**
     * Normalises a station by replacing every null scalar with a default. Coordinates,
     * StationProvision, DriverGroup and Site are rebuilt through their copy constructors. The five
     * lists (ports, images, ratingsAndReview, facilities, timeBasedPricing) are shared with the
     * source, so adding to or removing from a list in the copy also changes the source.
     */
    public Station(Station station) {
        id = station.id == null ? 0L : station.id;
        uid = station.uid == null ? "" : station.uid;
        siteId = station.siteId == null ? 0L : station.siteId;
        referNo = station.referNo == null ? "" : station.referNo;
        name = station.name == null ? "" : station.name;
        stationName = station.stationName == null ? "" : station.stationName;
        address = station.address == null ? "" : station.address;
        stationAddress = station.stationAddress == null ? "" : station.stationAddress;

        deepLink = station.deepLink == null ? "" : station.deepLink;
        level = station.level == null ? "" : station.level;
        operatorName = station.operatorName == null ? "" : station.operatorName;
        operatorLogo = station.operatorLogo == null ? "" : station.operatorLogo;
        ownerName = station.ownerName == null ? "" : station.ownerName;
        ownerLogo = station.ownerLogo == null ? "" : station.ownerLogo;
        rating = station.rating == null ? 0.0f : station.rating;
        reviewCount = station.reviewCount == null ? 0L : station.reviewCount;
        // A null station type becomes "json", the same default the other constructors use.
        stationType = station.stationType == null ? "json" : station.stationType;
        stationMode = station.stationMode == null ? "" : station.stationMode;
        stationStatus = station.stationStatus == null ? "" : station.stationStatus;
        chargerType = station.chargerType == null ? "" : station.chargerType;
        capacity = station.capacity == null ? 0.0 : station.capacity;
        ada = station.ada == null ? "" : station.ada;
        transactionFee = station.transactionFee == null ? 0.0 : station.transactionFee;
        paymentIntentFee = station.paymentIntentFee == null ? 0.0 : station.paymentIntentFee;
        payAsYouGoProcessingFee = station.payAsYouGoProcessingFee == null ? 0.0 : station.payAsYouGoProcessingFee;
        payAsYouGoPreAuthorizationAmount = station.payAsYouGoPreAuthorizationAmount == null ? 0.0 : station.payAsYouGoPreAuthorizationAmount;
        salesTaxPer = station.salesTaxPer == null ? 0.0 : station.salesTaxPer;
        SGST = station.SGST == null ? 0.0 : station.SGST;
        CGST = station.CGST == null ? 0.0 : station.CGST;

        // A null URL takes the AppConfig default, but an empty string is kept as-is.
        privacyURL = station.privacyURL == null ? AppConfig.PRIVACY_URL : station.privacyURL;
        termsOfUseURL = station.termsOfUseURL == null ? AppConfig.TERMS_URL : station.termsOfUseURL;

        reservation = station.reservation == null ? false : station.reservation;
        reservationFee = station.reservationFee == null ? 0.0 : station.reservationFee;
        cancelReservationFee = station.cancelReservationFee == null ? 0.0 : station.cancelReservationFee;

        favourite = station.favourite == null ? false : station.favourite;

        notify = station.notify == null ? false : station.notify;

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
        lastUsedTime = station.lastUsedTime == null ? "" : station.lastUsedTime;
        energyUsage = station.energyUsage == null ? 0.0 : station.energyUsage;
        firmwareVersion = station.firmwareVersion == null ? "" : station.firmwareVersion;
        // Unlike the SiteToStation constructor, the copy keeps the source's flags, so a copy made
        // after a fetch still reports that fetch.
        lastUsedTimeCalled = station.lastUsedTimeCalled == null ? false : station.lastUsedTimeCalled;
        firmwareInfoCalled = station.firmwareInfoCalled == null ? false : station.firmwareInfoCalled;

        // Only a null list is replaced. A non-null list is the same object as in the source.
        ports = station.ports == null ? new ArrayList<Port>() : station.ports;
        images = station.images == null ? new ArrayList<Image>() : station.images;
        // Inside an instance constructor, new Coordinates binds the inner object to this new
        // Station, not to the source.
        coordinates = station.coordinates == null ? new Coordinates() : new Coordinates(station.coordinates);
        stationProvision = station.stationProvision == null ? new StationProvision() : new StationProvision(station.stationProvision);
        driverGroupInfo = station.driverGroupInfo == null ? new DriverGroup() : new DriverGroup(station.driverGroupInfo);
        site = station.site == null ? new Site() : new Site(station.site);
        ratingsAndReview = station.ratingsAndReview == null ? new ArrayList<RatingsAndReview>() : station.ratingsAndReview;
        facilities = station.facilities == null ? new ArrayList<Image>() : station.facilities;
        timeBasedPricing = station.timeBasedPricing == null ? new ArrayList<>() : station.timeBasedPricing;

        // Without a deep link, fall back to the portal's QR-scan page for this station
        if (deepLink.length() == 0) {
            // The length checks below depend on the null-to-"" replacements above. Run before
            // those, they could throw on a null field. For example, referNo "A12" gives PORTAL_URL
            // + "#/qrscan/A12". An empty referNo leaves the link ending in "#/qrscan/".
            deepLink = AppConfig.PORTAL_URL + "#/qrscan/" + referNo;
        }

        // An empty name takes stationName. If both are empty, name stays "".
        if (name.length() == 0) {
            name = stationName;
        }

        // An empty address takes stationAddress in the same way. There are no accessors for
        // stationName or stationAddress, so this fallback is how they reach callers.
        if (address.length() == 0) {
            address = stationAddress;
        }

        // A copy ranks with the source's sort order, or 0 when the source has none.
        sortOrder = station.sortOrder == null ? 0 : station.sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    /**
     * After the copy constructor, this returns stationName whenever the parsed name was empty.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * After the copy constructor, this is never empty, because it falls back to the portal QR-scan
     * URL.
     */
    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorLogo() {
        return operatorLogo;
    }

    public void setOperatorLogo(String operatorLogo) {
        this.operatorLogo = operatorLogo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLogo() {
        return ownerLogo;
    }

    public void setOwnerLogo(String ownerLogo) {
        this.ownerLogo = ownerLogo;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Long getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Long reviewCount) {
        this.reviewCount = reviewCount;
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

    public String getAda() {
        return ada;
    }

    public void setAda(String ada) {
        this.ada = ada;
    }

    public Double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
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

    public String getPrivacyURL() { return privacyURL; }

    public void setPrivacyURL(String privacyURL) { this.privacyURL = privacyURL; }

    public String getTermsOfUseURL() { return termsOfUseURL; }

    public void setTermsOfUseURL(String termsOfUseURL) { this.termsOfUseURL = termsOfUseURL; }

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

    public Boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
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

    /**
     * Returns the Boolean flag. Its matching setter is setIsTimeBasedPrice further down.
     */
    public Boolean getIsTimeBasedPrice() {
        return isTimeBasedPrice;
    }

    /**
     * Sets the Double price, not the isTimeBasedPrice flag.
     */
    public void setTimeBasedPrice(Double timeBasedPrice) {
        this.timeBasedPrice = timeBasedPrice;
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

    public Double getTimeBasedPrice() {
        return timeBasedPrice;
    }

    public String getTimeBasedChargerType() {
        return timeBasedChargerType;
    }

    public void setTimeBasedChargerType(String timeBasedChargerType) {
        this.timeBasedChargerType = timeBasedChargerType;
    }

    /**
     * Returns the isDriverGroupPrice flag, not an amount. The driver-group amount comes from
     * getTimeBasedDriverGroupPrice.
     */
    public Boolean getDriverGroupPrice() {
        return isDriverGroupPrice;
    }

    public void setDriverGroupPrice(Boolean driverGroupPrice) {
        isDriverGroupPrice = driverGroupPrice;
    }

    public String getTimeBasedDriverGroupPriceUnit() {
        return timeBasedDriverGroupPriceUnit;
    }

    public void setTimeBasedDriverGroupPriceUnit(String timeBasedDriverGroupPriceUnit) {
        this.timeBasedDriverGroupPriceUnit = timeBasedDriverGroupPriceUnit;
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
     * The setter for the isTimeBasedPrice flag. The parameter name matches the price field but is
     * assigned only to the flag.
     */
    public void setIsTimeBasedPrice(Boolean timeBasedPrice) {
        isTimeBasedPrice = timeBasedPrice;
    }

    public String getTimeBasedPriceUnit() {
        return timeBasedPriceUnit;
    }

    public void setTimeBasedPriceUnit(String timeBasedPriceUnit) {
        this.timeBasedPriceUnit = timeBasedPriceUnit;
    }

    public ArrayList<TimeBasedPricing> getTimeBasedPricing() {
        return timeBasedPricing;
    }

    public void setTimeBasedPricing(ArrayList<TimeBasedPricing> timeBasedPricing) {
        this.timeBasedPricing = timeBasedPricing;
    }

    public Integer getPortQuantity() {
        return portQuantity;
    }

    public void setPortQuantity(Integer portQuantity) {
        this.portQuantity = portQuantity;
    }

    public String getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Double getEnergyUsage() {
        return energyUsage;
    }

    public void setEnergyUsage(Double energyUsage) {
        this.energyUsage = energyUsage;
    }

    /**
     * Returns the live list, so callers that add or remove ports change this station directly.
     */
    public ArrayList<Port> getPorts() {
        return ports;
    }

    public void setPorts(ArrayList<Port> ports) {
        this.ports = ports;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public StationProvision getStationProvision() {
        return stationProvision;
    }

    public void setStationProvision(StationProvision stationProvision) {
        this.stationProvision = stationProvision;
    }

    public DriverGroup getDriverGroupInfo() {
        return driverGroupInfo;
    }

    public void setDriverGroupInfo(DriverGroup driverGroupInfo) {
        this.driverGroupInfo = driverGroupInfo;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public ArrayList<RatingsAndReview> getRatingsAndReview() {
        return ratingsAndReview;
    }

    public void setRatingsAndReview(ArrayList<RatingsAndReview> ratingsAndReview) {
        this.ratingsAndReview = ratingsAndReview;
    }

    public ArrayList<Image> getFacilities() {
        return facilities;
    }

    public void setFacilities(ArrayList<Image> facilities) {
        this.facilities = facilities;
    }

    public Boolean getLastUsedTimeCalled() {
        return lastUsedTimeCalled;
    }

    public void setLastUsedTimeCalled(Boolean lastUsedTimeCalled) {
        this.lastUsedTimeCalled = lastUsedTimeCalled;
    }

    public Boolean getFirmwareInfoCalled() {
        return firmwareInfoCalled;
    }

    public void setFirmwareInfoCalled(Boolean firmwareInfoCalled) {
        this.firmwareInfoCalled = firmwareInfoCalled;
    }

    /**
     * Returns the value fixed at construction. No setter exists, so changing a station's rank
     * means constructing it again.
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Compares in ascending order. For example, a station with order 3 sorts before one with order
     * 9, and equal orders return 0. A stable sort such as Collections.sort then keeps tied
     * stations in their input order. Both sortOrder values are unboxed, so neither may be null.
     */
    @Override
    public int compareTo(Station station) {
        return new Integer(this.getSortOrder()).compareTo(new Integer(station.getSortOrder()));
    }

    /**
     * A non-static inner class, so each instance holds a reference to the Station that created it.
     */
    public class Coordinates {
        @Expose
        @SerializedName("latitude")
        private Double latitude;
        @Expose
        @SerializedName("longitude")
        private Double longitude;

        /**
         * Defaults to 0.0/0.0 rather than null, so callers can read both values without null
         * checks.
         */
        public Coordinates() {
            latitude = 0.0;
            longitude = 0.0;
        }

        /**
         * The int literal 0 is promoted to double in the conditional, so a null latitude or
         * longitude becomes 0.0.
         */
        public Coordinates(Coordinates coordinates) {
            latitude = coordinates.latitude == null ? 0 : coordinates.latitude;
            longitude = coordinates.longitude == null ? 0 : coordinates.longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * One price band between a start time and an end time, with its price and unit. Because it is
     * static, it can be created without a Station.
     */
    public static class TimeBasedPricing {
        @Expose
        @SerializedName("startTime")
        private String startTime;
        @Expose
        @SerializedName("endTime")
        private String endTime;
        @Expose
        @SerializedName("price")
        private Double price;
        @Expose
        @SerializedName("priceUnit")
        private String priceUnit;

        public TimeBasedPricing() {
            startTime = "";
            endTime = "";
            price = 0.0;
            priceUnit = "";
        }

        /**
         * Copies one band and replaces nulls with "" or 0.0.
         */
        public TimeBasedPricing(TimeBasedPricing timeBasedPricing) {
            startTime = timeBasedPricing.startTime == null ? "" : timeBasedPricing.startTime;
            endTime = timeBasedPricing.endTime == null ? "" : timeBasedPricing.endTime;
            price = timeBasedPricing.price == null ? 0.0 : timeBasedPricing.price;
            priceUnit = timeBasedPricing.priceUnit == null ? "" : timeBasedPricing.priceUnit;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Double getPrice() { return price; }

        public void setPrice(Double price) { this.price = price; }

        public String getPriceUnit() { return priceUnit; }

        public void setPriceUnit(String priceUnit) { this.priceUnit = priceUnit; }
    }

    /**
     * A non-static inner class that holds start and end time strings used to build a single
     * display range.
     */
    public class StationProvision {
        @Expose
        @SerializedName("startTime")
        private String startTime;
        @Expose
        @SerializedName("endTime")
        private String endTime;

        public StationProvision() {
            startTime = "";
            endTime = "";
        }

        public StationProvision(StationProvision stationProvision) {
            startTime = stationProvision.startTime == null ? "" : stationProvision.startTime;
            endTime = stationProvision.endTime == null ? "" : stationProvision.endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Joins the two times according to which ones are present. "08:00" and "20:00" give "08:00
         * - 20:00", a start of "08:00" with an empty end gives "08:00", an empty start with
         * "20:00" gives "20:00", and two empty strings give "". Both strings must be non-null,
         * which both constructors ensure but the setters do not enforce.
         */
        public String accessibilityTime() {
            String time;

            if (startTime.length() == 0) {
                if (endTime.length() == 0) {
                    time = "";
                } else {
                    time = endTime;
                }
            } else {
                if (endTime.length() == 0) {
                    time = startTime;
                } else {
                    time = startTime + " - " + endTime;
                }
            }

            return time;
        }
    }

    /**
     * One connector port with its prices, limits, reservation, connector, status and active
     * transaction. Static, so it can be created without a Station.
     */
    public static class Port {
        @Expose
        @SerializedName("id")
        private Long id;
        @Expose
        @SerializedName("displayName")
        private String portName;
        @Expose
        @SerializedName("capacity")
        private Double capacity;
        @Expose
        @SerializedName("vendingPricePerUnit")
        private Double portPrice;
        @Expose
        @SerializedName("vendingPriceUnit")
        private String portPriceUnit;
        /**
         * portPrice1/portPrice2 and their units come from the numbered JSON keys
         * "vendingPricePerUnit1"/"vendingPricePerUnit2" and
         * "vendingPriceUnit1"/"vendingPriceUnit2".
         */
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
         * JSON key "advPricing".
         */
        @Expose
        @SerializedName("advPricing")
        private Boolean advancePricing;
        @Expose
        @SerializedName("postTimeLimitPrice")
        private Double postTimeLimitPrice;
        @Expose
        @SerializedName("postLimitTiming")
        private Double postLimitTiming;
        @Expose
        @SerializedName("postLimitkWh")
        private Double postLimitkWh;
        @Expose
        @SerializedName("reservationId")
        private Long reservationId;
        /**
         * The connector object is read from JSON key "standard".
         */
        @Expose
        @SerializedName("standard")
        private Connector connector;
        /**
         * The status object is read from JSON key "statusNotification".
         */
        @Expose
        @SerializedName("statusNotification")
        private Status status;
        /**
         * The active transaction is read from JSON key "ocppActiveTransaction". Its status and
         * flag feed getSortOrder.
         */
        @Expose
        @SerializedName("ocppActiveTransaction")
        private ActiveTransaction activeTransaction;
        /**
         * Has no JSON mapping. It stays 0 unless the position constructor sets it, and the Port
         * copy constructor does not carry it over.
         */
        private int position = 0;
        private Integer sortOrder;

        /**
         * Creates non-null nested objects so that getSortOrder can read the active transaction
         * straight away.
         */
        public Port() {
            id = 0L;
            portName = "";
            capacity = 0.0;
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
            connector = new Connector();
            status = new Status();
            activeTransaction = new ActiveTransaction();
            sortOrder = 0;
        }

        /**
         * Only the id, connector and status come from the SitePort. Prices, limits and capacity
         * stay at zero, and the id is taken without a null check.
         */
        public Port(SitePort sitePort) {
            id = sitePort.getConnectorId();
            portName = "";
            capacity = 0.0;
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
            // Connector type and name are passed through as they are, so a null from the SitePort
            // stays null.
            connector = new Connector(sitePort.getConnectorType(), sitePort.getConnectorName());
            status = new Status(sitePort.getPortStatus());
            activeTransaction = new ActiveTransaction();
            sortOrder = 0;
        }

        /**
         * The connector and status are built first, but each is used only when the source supplies
         * a connector name or a status. Otherwise the J1772 and UNKNOWN defaults apply. Capacity
         * stays 0.0 here, unlike the position constructor.
         */
        public Port(SiteToStation.Station.Port siteStationPort) {
            Connector connector2 = new Connector(siteStationPort.getConnectorType(), siteStationPort.getConnectorName());
            Status status2 = new Status(siteStationPort.getStatus());

            id = siteStationPort.getId() == null ? 0L : siteStationPort.getId();
            portName = "";
            capacity = 0.0;
            portPrice = siteStationPort.getPortPrice() == null ? 0.0 : siteStationPort.getPortPrice();
            portPriceUnit = siteStationPort.getPortPriceUnit() == null ? "" : siteStationPort.getPortPriceUnit();
            portPrice1 = siteStationPort.getPortPrice1() == null ? 0.0 : siteStationPort.getPortPrice1();
            portPriceUnit1 = siteStationPort.getPortPriceUnit1() == null ? "" : siteStationPort.getPortPriceUnit1();
            portPrice2 = siteStationPort.getPortPrice2() == null ? 0.0 : siteStationPort.getPortPrice2();
            portPriceUnit2 = siteStationPort.getPortPriceUnit2() == null ? "" : siteStationPort.getPortPriceUnit2();
            advancePricing = siteStationPort.getAdvancePricing() == null ? false : siteStationPort.getAdvancePricing();
            postTimeLimitPrice = siteStationPort.getPostTimeLimitPrice() == null ? 0.0 : siteStationPort.getPostTimeLimitPrice();
            postLimitTiming = siteStationPort.getPostLimitTiming() == null ? 0.0 : siteStationPort.getPostLimitTiming();
            postLimitkWh = siteStationPort.getPostLimitkWh() == null ? 0.0 : siteStationPort.getPostLimitkWh();
            reservationId = siteStationPort.getReservationId() == null ? 0L : siteStationPort.getReservationId();
            // Whether to use the default depends only on the connector name. A null type with a
            // name present keeps the null type.
            connector = siteStationPort.getConnectorName() == null ? new Connector() : connector2;
            status = siteStationPort.getStatus() == null ? new Status() : status2;
            activeTransaction = siteStationPort.getActiveTransaction() == null ? new ActiveTransaction() : new ActiveTransaction(siteStationPort.getActiveTransaction());
            sortOrder = 0;
        }

        /**
         * Same as the single-argument form, except that it also copies capacity and records
         * position. It also passes the built connector and status through their copy constructors.
         */
        public Port(SiteToStation.Station.Port siteStationPort, int position1) {
            Connector connector2 = new Connector(siteStationPort.getConnectorType(), siteStationPort.getConnectorName());
            Status status2 = new Status(siteStationPort.getStatus());

            id = siteStationPort.getId() == null ? 0L : siteStationPort.getId();
            portName = "";
            capacity = (siteStationPort.getCapacity() == null) ? 0.0 : siteStationPort.getCapacity();
            portPrice = siteStationPort.getPortPrice() == null ? 0.0 : siteStationPort.getPortPrice();
            portPriceUnit = siteStationPort.getPortPriceUnit() == null ? "" : siteStationPort.getPortPriceUnit();
            portPrice1 = siteStationPort.getPortPrice1() == null ? 0.0 : siteStationPort.getPortPrice1();
            portPriceUnit1 = siteStationPort.getPortPriceUnit1() == null ? "" : siteStationPort.getPortPriceUnit1();
            portPrice2 = siteStationPort.getPortPrice2() == null ? 0.0 : siteStationPort.getPortPrice2();
            portPriceUnit2 = siteStationPort.getPortPriceUnit2() == null ? "" : siteStationPort.getPortPriceUnit2();
            advancePricing = siteStationPort.getAdvancePricing() == null ? false : siteStationPort.getAdvancePricing();
            postTimeLimitPrice = siteStationPort.getPostTimeLimitPrice() == null ? 0.0 : siteStationPort.getPostTimeLimitPrice();
            postLimitTiming = siteStationPort.getPostLimitTiming() == null ? 0.0 : siteStationPort.getPostLimitTiming();
            postLimitkWh = siteStationPort.getPostLimitkWh() == null ? 0.0 : siteStationPort.getPostLimitkWh();
            reservationId = siteStationPort.getReservationId() == null ? 0L : siteStationPort.getReservationId();
            // Passing connector2 through the copy constructor turns a null type into "J1772". For
            // example, type null with name "CCS" gives name "J1772" and display name "CCS".
            connector = siteStationPort.getConnectorName() == null ? new Connector() : new Connector(connector2);
            status = siteStationPort.getStatus() == null ? new Status() : new Status(status2);
            activeTransaction = siteStationPort.getActiveTransaction() == null ? new ActiveTransaction() : new ActiveTransaction(siteStationPort.getActiveTransaction());
            position = position1;
            sortOrder = 0;
        }

        /**
         * Copies every mapped field and deep-copies the nested objects. position stays 0 because
         * it is not copied, and the local sortOrder field is reset to 0.
         */
        public Port(Port sitePort) {
            id = sitePort.id == null ? 0L : sitePort.id;
            portName = sitePort.portName == null ? "" : sitePort.portName;
            capacity = sitePort.capacity == null ? 0.0 : sitePort.capacity;
            portPrice = sitePort.portPrice == null ? 0.0 : sitePort.portPrice;
            portPriceUnit = sitePort.portPriceUnit == null ? "" : sitePort.portPriceUnit;
            portPrice1 = sitePort.portPrice1 == null ? 0.0 : sitePort.portPrice1;
            portPriceUnit1 = sitePort.portPriceUnit1 == null ? "" : sitePort.portPriceUnit1;
            portPrice2 = sitePort.portPrice2 == null ? 0.0 : sitePort.portPrice2;
            portPriceUnit2 = sitePort.portPriceUnit2 == null ? "" : sitePort.portPriceUnit2;
            advancePricing = sitePort.advancePricing == null ? false : sitePort.advancePricing;
            postTimeLimitPrice = sitePort.postTimeLimitPrice == null ? 0.0 : sitePort.postTimeLimitPrice;
            postLimitTiming = sitePort.postLimitTiming == null ? 0.0 : sitePort.postLimitTiming;
            postLimitkWh = sitePort.postLimitkWh == null ? 0.0 : sitePort.postLimitkWh;
            reservationId = sitePort.reservationId == null ? 0L : sitePort.reservationId;
            connector = sitePort.connector == null ? new Connector() : new Connector(sitePort.connector);
            status = sitePort.status == null ? new Status() : new Status(sitePort.status);
            activeTransaction = sitePort.activeTransaction == null ? new ActiveTransaction() : new ActiveTransaction(sitePort.activeTransaction);
            sortOrder = 0;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public Double getCapacity() {
            return capacity;
        }

        public void setCapacity(Double capacity) {
            this.capacity = capacity;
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

        public Connector getConnector() {
            return connector;
        }

        public void setConnector(Connector connector) {
            this.connector = connector;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public ActiveTransaction getActiveTransaction() {
            return activeTransaction;
        }

        public void setActiveTransaction(ActiveTransaction activeTransaction) {
            this.activeTransaction = activeTransaction;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Computed on every call from the active transaction's status and flag and from the
         * reservation id, so a port's rank follows its current state. The result does not depend
         * on the sortOrder field. It needs activeTransaction to be non-null, which every
         * constructor ensures.
         */
        public Integer getSortOrder() {
            return Utils.sortOrderByStatus(this.getActiveTransaction().getStatus(), this.getReservationId(), this.getActiveTransaction().getFlag());
        }

        /**
         * Type and display name of a connector. Both default to "J1772" in the no-argument and
         * copy constructors.
         */
        public static class Connector {
            @Expose
            @SerializedName("name")
            private String name;
            @Expose
            @SerializedName("displayName")
            private String displayName;

            public Connector() {
                name = "J1772";
                displayName = "J1772";
            }

            /**
             * Stores both values as given, nulls included. The copy constructor is where nulls
             * become "J1772".
             */
            public Connector(String name, String displayName) {
                this.name = name;
                this.displayName = displayName;
            }

            public Connector(Connector connector) {
                name = connector.name == null ? "J1772" : connector.name;
                displayName = connector.displayName == null ? "J1772" : connector.displayName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }
        }

        /**
         * Wraps a port status string. Missing values become AppKeyValue.UNKNOWN.
         */
        public static class Status {
            @Expose
            @SerializedName("status")
            private String status;

            public Status() {
                status = AppKeyValue.UNKNOWN;
            }

            /**
             * Stores the value as given, so a null status stays null until it passes through the
             * copy constructor.
             */
            public Status(String status1) {
                status = status1;
            }

            public Status(Status status1) {
                status = status1.status == null ? AppKeyValue.UNKNOWN : status1.status;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * The port's current transaction state. Empty status and false flag are the defaults when
         * there is none.
         */
        public static class ActiveTransaction {
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("flag")
            private Boolean flag;

            public ActiveTransaction() {
                status = "";
                flag = false;
            }

            public ActiveTransaction(ActiveTransaction activeTransaction) {
                status = activeTransaction.status == null ? "" : activeTransaction.status;
                flag = activeTransaction.flag == null ? false : activeTransaction.flag;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Boolean getFlag() {
                return flag;
            }

            public void setFlag(Boolean flag) {
                this.flag = flag;
            }
        }
    }

    /**
     * Site-level details that a station carries: uid, currency, parking, distance and access
     * flags.
     */
    public static class Site {
        @Expose
        @SerializedName("uid")
        private String uid;
        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;
        @Expose
        @SerializedName("currencySymbol")
        private String currencySymbol;
        @Expose
        @SerializedName("parkingType")
        private String parkingType;
        @Expose
        @SerializedName("parkingPrice")
        private Double parkingPrice;
        @Expose
        @SerializedName("parkingPriceNotes")
        private String parkingPriceNotes;
        @Expose
        @SerializedName("distance")
        private Double distance;
        @Expose
        @SerializedName("distanceUnit")
        private String distanceUnit;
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
         * Currency fields default to "" here, and the copy constructor does not overwrite non-null
         * values. So new Site(new Site()) keeps "" rather than AppConfig's currency.
         */
        public Site() {
            uid = "";
            currencyCode = "";
            currencySymbol = "";
            parkingType = "";
            parkingPrice = 0.0;
            parkingPriceNotes = "";
            distance = 0.0;
            distanceUnit = "";
            publicAccess = false;
            privateAccess = false;
            fleetAccess = false;
        }

        /**
         * Copies each field. A null currency takes the AppConfig default and a null number becomes
         * 0.0 through the promoted int literal 0.
         */
        public Site(Site site) {
            uid = site.uid == null ? "" : site.uid;
            currencyCode = site.currencyCode == null ? AppConfig.CURRENCY_CODE : site.currencyCode;
            currencySymbol = site.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : site.currencySymbol;
            parkingType = site.parkingType == null ? "" : site.parkingType;
            parkingPrice = site.parkingPrice == null ? 0 : site.parkingPrice;
            parkingPriceNotes = site.parkingPriceNotes == null ? "" : site.parkingPriceNotes;
            distance = site.distance == null ? 0 : site.distance;
            distanceUnit = site.distanceUnit == null ? "" : site.distanceUnit;
            publicAccess = site.publicAccess == null ? false : site.publicAccess;
            privateAccess = site.privateAccess == null ? false : site.privateAccess;
            fleetAccess = site.fleetAccess == null ? false : site.fleetAccess;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public String getParkingType() {
            return parkingType;
        }

        public void setParkingType(String parkingType) {
            this.parkingType = parkingType;
        }

        public Double getParkingPrice() {
            return parkingPrice;
        }

        public void setParkingPrice(Double parkingPrice) {
            this.parkingPrice = parkingPrice;
        }

        public String getParkingPriceNotes() {
            return parkingPriceNotes;
        }

        public void setParkingPriceNotes(String parkingPriceNotes) {
            this.parkingPriceNotes = parkingPriceNotes;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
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
    }
}
