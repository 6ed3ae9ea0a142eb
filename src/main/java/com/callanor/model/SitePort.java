/*
 * Describes one charging port together with its station, currency, reservation terms and live
 * status, as Gson maps them from JSON by each @SerializedName key. The no-argument constructor
 * sets every field to zero, false or an empty string. The copy constructor builds a new instance
 * from another and turns each null field into the same defaults, so callers can compare strings
 * and unbox numbers without null checks. Accessors read and write fields directly with no checks,
 * so a null can come back only through a setter.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SitePort {

    /**
     * Every field is a boxed or reference type, so each can hold null; the copy constructor is
     * where those nulls become defaults.
     */
    @SerializedName("stationId")
    @Expose
    private Long stationId;

    @SerializedName("referNo")
    @Expose
    private String referNo;

    @SerializedName("stationName")
    @Expose
    private String stationName;

    @SerializedName("stationType")
    @Expose
    private String stationType;

    @SerializedName("evseType")
    @Expose
    private String evseType;

    @SerializedName("stationMode")
    @Expose
    private String stationMode;

    @SerializedName("stationStatus")
    @Expose
    private String stationStatus;

    /**
     * Read from the JSON key currencyType into currencyCode; the two names differ, so a rename
     * must keep the annotation value.
     */
    @SerializedName("currencyType")
    @Expose
    private String currencyCode;

    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;

    /**
     * The reservation flag and reservationFee default to false and 0.0 in both constructors when
     * unset.
     */
    @SerializedName("reservation")
    @Expose
    private Boolean reservation;

    @SerializedName("reservationFee")
    @Expose
    private Double reservationFee;

    @SerializedName("portId")
    @Expose
    private Long portId;

    @SerializedName("connectorId")
    @Expose
    private Long connectorId;

    @SerializedName("connectorName")
    @Expose
    private String connectorName;

    @SerializedName("connectorType")
    @Expose
    private String connectorType;

    @SerializedName("chargerType")
    @Expose
    private String chargerType;

    /**
     * Capacity defaults to 0.0, so once the copy constructor has run, a zero here can mean either
     * a reported zero or a missing value.
     */
    @SerializedName("capacity")
    @Expose
    private Double capacity;

    @SerializedName("portStatus")
    @Expose
    private String portStatus;

    @SerializedName("activeTransactionFlag")
    @Expose
    private Boolean activeTransactionFlag;

    /**
     * Read from the JSON key notifyMeCount into waitListCount; the accessors use the field name,
     * not the key.
     */
    @SerializedName("notifyMeCount")
    @Expose
    private Integer waitListCount;

    /**
     * These defaults match those the copy constructor uses for nulls, so a new SitePort and a copy
     * of an all-null instance hold the same values.
     */
    public SitePort() {
        this.stationId = 0L;
        this.referNo = "";
        this.stationName = "";
        this.stationType = "";
        this.evseType = "";
        this.stationMode = "";
        this.stationStatus = "";
        this.currencyCode = "";
        this.currencySymbol = "";
        this.reservation = false;
        this.reservationFee = 0.0;
        this.portId = 0L;
        this.connectorId = 0L;
        this.connectorName = "";
        this.connectorType = "";
        this.chargerType = "";
        this.capacity = 0.0;
        this.portStatus = "";
        this.activeTransactionFlag = false;
        this.waitListCount = 0;
    }

    /**
     * The argument must not be null, as every line reads its fields. Each null is replaced on its
     * own, so a source with portId 42 and a null connectorId yields portId 42 and connectorId 0.
     * Unlike the copy in Reservation, the currency fields here fall back to an empty string, not
     * to AppConfig values.
     */
    public SitePort(SitePort sitePort) {
        this.stationId = sitePort.stationId == null ? 0L : sitePort.stationId;
        this.referNo = sitePort.referNo == null ? "" : sitePort.referNo;
        this.stationName = sitePort.stationName == null ? "" : sitePort.stationName;
        this.stationType = sitePort.stationType == null ? "" : sitePort.stationType;
        this.evseType = sitePort.evseType == null ? "" : sitePort.evseType;
        this.stationMode = sitePort.stationMode == null ? "" : sitePort.stationMode;
        this.stationStatus = sitePort.stationStatus == null ? "" : sitePort.stationStatus;
        this.currencyCode = sitePort.currencyCode == null ? "" : sitePort.currencyCode;
        this.currencySymbol = sitePort.currencySymbol == null ? "" : sitePort.currencySymbol;
        this.reservation = sitePort.reservation == null ? false : sitePort.reservation;
        this.reservationFee = sitePort.reservationFee == null ? 0.0 : sitePort.reservationFee;
        this.portId = sitePort.portId == null ? 0L : sitePort.portId;
        this.connectorId = sitePort.connectorId == null ? 0L : sitePort.connectorId;
        this.connectorName = sitePort.connectorName == null ? "" : sitePort.connectorName;
        this.connectorType = sitePort.connectorType == null ? "" : sitePort.connectorType;
        this.chargerType = sitePort.chargerType == null ? "" : sitePort.chargerType;
        this.capacity = sitePort.capacity == null ? 0.0 : sitePort.capacity;
        this.portStatus = sitePort.portStatus == null ? "" : sitePort.portStatus;
        // activeTransactionFlag and waitListCount default to false and 0, so the copy reports no
        // active transaction and an empty wait list when the source lacks them.
        this.activeTransactionFlag = sitePort.activeTransactionFlag == null ? false : sitePort.activeTransactionFlag;
        this.waitListCount = sitePort.waitListCount == null ? 0 : sitePort.waitListCount;
    }

    /**
     * Getters return the stored boxed values. After either constructor they are non-null, but a
     * setter given null makes a later unboxing throw NullPointerException.
     */
    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    public Long getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(Long connectorId) {
        this.connectorId = connectorId;
    }

    public Long getPortId() {
        return portId;
    }

    public void setPortId(Long portId) {
        this.portId = portId;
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

    public String getEvseType() {
        return evseType;
    }

    public void setEvseType(String evseType) {
        this.evseType = evseType;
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

    public String getConnectorName() {
        return connectorName;
    }

    public void setConnectorName(String connectorName) {
        this.connectorName = connectorName;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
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

    public String getPortStatus() {
        return portStatus;
    }

    public void setPortStatus(String portStatus) {
        this.portStatus = portStatus;
    }

    public Boolean getActiveTransactionFlag() {
        return activeTransactionFlag;
    }

    public void setActiveTransactionFlag(Boolean activeTransactionFlag) {
        this.activeTransactionFlag = activeTransactionFlag;
    }

    /**
     * Returns the count read from notifyMeCount, or 0 after the copy constructor when it was
     * missing.
     */
    public Integer getWaitListCount() {
        return waitListCount;
    }

    public void setWaitListCount(Integer waitListCount) {
        this.waitListCount = waitListCount;
    }

}
