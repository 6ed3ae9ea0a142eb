/*
 * Builds a feedback payload for a charging session from an OCPP object, the signed-in user or
 * guest details, organisation values from AppConfig, and device details. The constructor fills
 * everything at once. Topics and description start empty and are set afterwards through their
 * setters.
 */
package com.callanor.model;

import android.content.Context;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

public class SessionFeedback {

    private long stationId;
    private long connectorId;
    private String requestType;
    private String paymentType;
    private String rewardType;
    private String clientId;
    private String cardNo;
    private String topics = "";
    private String description = "";
    private String ocppMessage;
    private String userType;

    private String uuid;
    private String email;
    private String countryCode;
    private String phone;
    private String orgId;
    private String orgName;

    private DeviceInfo deviceInfo;

    public SessionFeedback(Context context, OCPP ocpp, String ocppMessage) {
        this.stationId = ocpp.stationId;
        this.connectorId = ocpp.connectorId;
        this.requestType = ocpp.requestType;
        this.paymentType = ocpp.paymentType;
        this.rewardType = ocpp.rewardType;
        this.clientId = ocpp.clientId;
        this.cardNo = ocpp.cardNo;
        this.ocppMessage = ocppMessage;
        this.userType = AppKeyValue.NORMAL;

        // User fields are read first and then overwritten in the guest branch below, so the order
        // of these two blocks decides which contact details are kept.
        this.uuid = User.getUuid();
        this.email = User.getEmail();
        this.countryCode = User.getAddress().getCountryCode();
        this.phone = User.getAddress().getMobile();
        this.orgId = String.valueOf(AppConfig.ORG_ID);
        this.orgName = AppConfig.ORG_NAME;

        // With no active session, uuid is cleared to an empty string and userType becomes GUEST.
        // Email, country code and phone come from the static Guest fields instead.
        if (!User.session()) {
            this.uuid = "";
            this.userType = AppKeyValue.GUEST;
            this.email = Guest.email;
            this.countryCode = Guest.countryCode;
            this.phone = Guest.mobile;
        }

        deviceInfo = new DeviceInfo(context, true);
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
