/*
 * Carries the parameters of a charging-station request: station, connector, reference number,
 * request type, reservation, payment and card details, and who is asking. With a User session,
 * each argument constructor uses the user's uuid and NORMAL; otherwise it uses Guest.uuid and
 * GUEST. The no-argument constructor leaves uuid empty and assumes NORMAL. Every constructor
 * stamps orgId and clientId from AppConfig. Card fields are filled only by the CreditCard
 * constructor; the others set them to empty or 0.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

// Will be used to manage OCPP details
public class OCPP {

    public long stationId;
    public long connectorId;
    public long reservationId;
    public String referNo;
    public String requestType;
    public String uuid;
    public String customerId;
    public long cardId;
    public String cardNo;
    public String paymentType;
    public String rewardType;
    public String userType; // NORMAL or GUEST
    public int orgId;
    public String clientId;

    public OCPP() {
        stationId = 0;
        connectorId = 0;
        referNo = "";
        requestType = "";
        uuid = "";
        reservationId = 0L;
        customerId = "";
        cardId = 0;
        cardNo = "";
        rewardType = "";
        orgId = AppConfig.ORG_ID;
        clientId = AppConfig.DEVICE_TYPE;
        // Without arguments, the request defaults to wallet payment and a normal user.
        paymentType = AppKeyValue.WALLET;
        userType = AppKeyValue.NORMAL;
    }

    public OCPP(long stationId, String referNo, long connectorId, String requestType, String paymentType, String rewardType) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.referNo = referNo;
        this.requestType = requestType;
        this.paymentType = paymentType;
        this.rewardType = rewardType;
        reservationId = 0L;
        customerId = "";
        cardId = 0;
        cardNo = "";
        orgId = AppConfig.ORG_ID;
        clientId = AppConfig.DEVICE_TYPE;
        // The session is checked only at construction. An object built while logged out keeps the
        // guest identity even if the user logs in afterwards.
        if (User.session()) {
            uuid = User.getUuid();
            userType = AppKeyValue.NORMAL;
        } else {
            uuid = Guest.uuid;
            userType = AppKeyValue.GUEST;
        }
    }

    /**
     * Takes a reservationId in place of payment and reward types. rewardType is set to empty here.
     */
    public OCPP(long stationId, String referNo, long connectorId, long reservationId, String requestType) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.referNo = referNo;
        this.requestType = requestType;
        this.reservationId = reservationId;
        customerId = "";
        cardId = 0;
        cardNo = "";
        rewardType = "";
        orgId = AppConfig.ORG_ID;
        clientId = AppConfig.DEVICE_TYPE;
        if (User.session()) {
            uuid = User.getUuid();
            userType = AppKeyValue.NORMAL;
        } else {
            uuid = Guest.uuid;
            userType = AppKeyValue.GUEST;
        }
    }

    public OCPP(long stationId, String referNo, long connectorId, String requestType,
                String paymentType, String rewardType, CreditCard creditCard) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.referNo = referNo;
        this.requestType = requestType;
        this.paymentType = paymentType;
        this.rewardType = rewardType;
        reservationId = 0;
        // creditCard and its card number must be non-null, since their getters and replace are
        // called directly.
        customerId = creditCard.getCustomerId();
        cardId = creditCard.getId();
        // String.replace removes every occurrence of the mask text, not only a leading one.
        cardNo = creditCard.getCardNo().replace(AppKeyValue.CARD_MASK, ""); // strip the card mask
        orgId = AppConfig.ORG_ID;
        clientId = AppConfig.DEVICE_TYPE;
        if (User.session()) {
            uuid = User.getUuid();
            userType = AppKeyValue.NORMAL;
        } else {
            uuid = Guest.uuid;
            userType = AppKeyValue.GUEST;
        }
    }

    public long getStationId() {
        return stationId;
    }

    public long getConnectorId() {
        return connectorId;
    }

    public String getReferNo() {
        return referNo;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUuid() {
        return uuid;
    }

    public long getReservationId() {
        return reservationId;
    }

    public int getOrgId() {
        return orgId;
    }
}
