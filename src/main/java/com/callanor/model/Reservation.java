/*
 * Holds one reservation record that Gson maps to and from JSON by the key in each @SerializedName:
 * port, connector, fee, currency and a nested Station. The no-argument constructor gives every
 * field a non-null default. The copy constructor builds a new instance from another and replaces
 * each null field with a default, so callers can unbox and print values without null checks.
 * Getters and setters read and write the fields directly with no validation, so a setter given
 * null brings that null back.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reservation {


    @SerializedName("reservationId")
    @Expose
    private Long reservationId;
    @SerializedName("portId")
    @Expose
    private Long portId;
    @SerializedName("portName")
    @Expose
    private String portName;
    @SerializedName("connectorType")
    @Expose
    private String connectorType;
    @SerializedName("connectorName")
    @Expose
    private String connectorName;
    @SerializedName("idTag")
    @Expose
    private String idTag;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("cancelReservationFee")
    @Expose
    private Double cancelReservationFee;
    /**
     * The JSON key is currencyType but the field and its accessors use currencyCode; Gson goes by
     * the annotation value, so renaming the field alone keeps the mapping.
     */
    @SerializedName("currencyType")
    @Expose
    private String currencyCode;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("station")
    @Expose
    private Station station;

    /**
     * Zero and empty strings are the defaults here; the currency fields start empty, not at the
     * AppConfig values the copy constructor falls back to.
     */
    public Reservation() {
        this.reservationId = 0L;
        this.portId = 0L;
        this.portName = "";
        this.connectorType = "";
        this.connectorName = "";
        this.idTag = "";
        this.endTime = "";
        this.cancelReservationFee = 0.0;
        this.currencyCode = "";
        this.currencySymbol = "";
        this.station = new Station();
    }

    /**
     * The argument must not be null, since every line dereferences it. Numbers fall back to 0 and
     * strings to an empty string, but currency code and symbol fall back to
     * AppConfig.CURRENCY_CODE and AppConfig.CURRENCY_SYMBOL, so a source with a null currencyCode
     * yields the configured code.
     */
    public Reservation(Reservation reservation) {
        this.reservationId = reservation.reservationId == null ? 0L : reservation.reservationId;
        this.portId = reservation.portId == null ? 0L : reservation.portId;
        this.portName = reservation.portName == null ? "" : reservation.portName;
        this.connectorType = reservation.connectorType == null ? "" : reservation.connectorType;
        this.connectorName = reservation.connectorName == null ? "" : reservation.connectorName;
        this.idTag = reservation.idTag == null ? "" : reservation.idTag;
        this.endTime = reservation.endTime == null ? "" : reservation.endTime;
        this.cancelReservationFee = reservation.cancelReservationFee == null ? 0.0 : reservation.cancelReservationFee;

        this.currencyCode = reservation.currencyCode == null ? AppConfig.CURRENCY_CODE : reservation.currencyCode;
        this.currencySymbol = reservation.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : reservation.currencySymbol;

        // A non-null station is passed to the Station copy constructor, so a new Station object is
        // stored instead of the source's reference. A missing station becomes a fresh Station, so
        // getStation on the copy does not return null.
        this.station = reservation.station == null ? new Station() : new Station(reservation.station);
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }

    public Long getPortId() {
        return portId;
    }

    public void setPortId(Long portId) {
        this.portId = portId;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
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

    public String getIdTag() {
        return idTag;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getCancelReservationFee() {
        return cancelReservationFee;
    }

    public void setCancelReservationFee(Double cancelReservationFee) {
        this.cancelReservationFee = cancelReservationFee;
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

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }
}
