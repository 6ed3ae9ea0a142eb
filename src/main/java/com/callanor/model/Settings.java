/*
 * Holds the user's notification preferences and language as a JSON-mapped object, plus uuid, orgId
 * and orgName taken from User and AppConfig. Both constructors default sms and email to false and
 * the other four flags to true. The copy constructor keeps the source's non-null flags and its
 * langId, but always takes uuid and the organisation values fresh rather than from the source.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("sms")
    @Expose
    private Boolean sms;

    @SerializedName("email")
    @Expose
    private Boolean email;

    @SerializedName("notification")
    @Expose
    private Boolean notification;

    @SerializedName("stationAvailability")
    @Expose
    private Boolean stationAvailability;

    @SerializedName("sessionEnds")
    @Expose
    private Boolean sessionEnds;

    @SerializedName("rfidStatus")
    @Expose
    private Boolean rfidStatus;

    @SerializedName("langId")
    @Expose
    private String langId;

    public String uuid;
    public int orgId;
    public String orgName;

    public Settings() {
        this.sms = false;
        this.email = false;
        this.notification = true;
        this.stationAvailability = true;
        this.sessionEnds = true;
        this.rfidStatus = true;
        this.langId = AppConfig.LANGUAGE;
        this.uuid = User.getUuid();
        this.orgId = AppConfig.ORG_ID;
        this.orgName = AppConfig.ORG_NAME;
    }

    /**
     * The argument must not be null. Unlike the boolean flags, langId is copied without a
     * fallback, so a null language in the source stays null here.
     */
    public Settings(Settings settings) {
        this.sms = settings.sms == null ? false : settings.sms;
        this.email = settings.email == null ? false : settings.email;
        this.notification = settings.notification == null ? true : settings.notification;
        this.stationAvailability = settings.stationAvailability == null ? true : settings.stationAvailability;
        this.sessionEnds = settings.sessionEnds == null ? true : settings.sessionEnds;
        this.rfidStatus = settings.rfidStatus == null ? true : settings.rfidStatus;
        this.langId = settings.langId;
        this.uuid = User.getUuid();
        this.orgId = AppConfig.ORG_ID;
        this.orgName = AppConfig.ORG_NAME;
    }

    /**
     * Getters return the boxed Boolean. Both constructors leave these non-null, but a setter given
     * null makes unboxing in a caller throw NullPointerException.
     */
    public Boolean getSms() {
        return sms;
    }

    public void setSms(Boolean sms) {
        this.sms = sms;
    }

    public Boolean getEmail() {
        return email;
    }

    public void setEmail(Boolean email) {
        this.email = email;
    }

    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public Boolean getStationAvailability() {
        return stationAvailability;
    }

    public void setStationAvailability(Boolean stationAvailability) {
        this.stationAvailability = stationAvailability;
    }

    public Boolean getRfidStatus() {
        return rfidStatus;
    }

    public void setRfidStatus(Boolean rfidStatus) {
        this.rfidStatus = rfidStatus;
    }

    public Boolean getSessionEnds() {
        return sessionEnds;
    }

    public void setSessionEnds(Boolean sessionEnds) {
        this.sessionEnds = sessionEnds;
    }
}
