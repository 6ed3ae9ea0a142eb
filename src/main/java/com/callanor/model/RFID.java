/*
 * Groups the RFID request and response shapes as nested classes. The outgoing shapes are for
 * adding a card, changing a card's status and ordering physical cards. They stamp uuid,
 * organisation and payment or currency defaults from User, AppConfig and AppKeyValue when
 * constructed. The two incoming shapes, a card listing and an order history entry, use Gson names.
 * Their copy constructors and getters replace nulls with 0, an empty string or a new AddressInfo.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RFID {

    /**
     * Field initializers set every value, so the empty constructor adds nothing. rfidHex and
     * status start empty and are public for the caller to fill.
     */
    public static class NewRFIDCard {
        public String uuid = User.getUuid();
        /**
         * This default label differs from the "RFID" fallback that the RFIDCard copy constructor
         * uses for a missing cardType.
         */
        public String cardType = "External-RFID";
        public String rfidHex = "";
        public String status = "";
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;

        public NewRFIDCard() {
        }
    }

    public static class RFIDStatusChange {
        public String uuid;
        public String rfidHex;
        public int orgId;
        public String orgName;

        /**
         * uuid and organisation are read when the object is built, so the request carries whoever
         * is logged in at that moment.
         */
        public RFIDStatusChange() {
            uuid = User.getUuid();
            rfidHex = "";
            orgId = AppConfig.ORG_ID;
            orgName = AppConfig.ORG_NAME;
        }
    }

    // RFID card order request
    public static class RFIDRequest {
        public String customerId;
        public String cardNo;
        public String paymentType; // WALLET
        public String uuid;
        /**
         * Two counts share one declaration. The constructor zeroes both with a chained assignment.
         */
        public int noOfRFIDCards, noOfFOBCards;
        public double amount;
        public String currencyCode;
        public int orgId;
        public String orgName;
        public AddressInfo address;

        public RFIDRequest() {
            customerId = "";
            cardNo = "";
            paymentType = AppKeyValue.WALLET;
            uuid = User.getUuid();
            noOfRFIDCards = noOfFOBCards = 0;
            amount = 0.0;
            // The currency code comes from User at construction, not from the chosen payment.
            currencyCode = User.getCurrencyCode();
            orgId = AppConfig.ORG_ID;
            orgName = AppConfig.ORG_NAME;
            // address starts as a new AddressInfo rather than null, so callers can fill in its
            // fields directly.
            address = new AddressInfo();
        }
    }

    // Will be used to get RFID Cards
    public static class RFIDCard {
        @Expose
        @SerializedName("orgId")
        private Integer orgId;
        @Expose
        @SerializedName("rfidHex")
        private String rfidHex;
        @Expose
        @SerializedName("cardType")
        private String cardType;
        @Expose
        @SerializedName("status")
        private String status;

        public RFIDCard() {
        }

        /**
         * Defaults differ by field: a missing orgId becomes 0, rfidHex and status become empty,
         * and cardType becomes "RFID". By contrast, getCardType returns an empty string for a null
         * cardType.
         */
        public RFIDCard(RFIDCard rfidCard) {
            orgId = rfidCard.orgId == null ? 0 : rfidCard.orgId;
            rfidHex = rfidCard.rfidHex == null ? "" : rfidCard.rfidHex;
            cardType = rfidCard.cardType == null ? "RFID" : rfidCard.cardType;
            status = rfidCard.status == null ? "" : rfidCard.status;
        }

        public String getRfidHex() {
            return rfidHex == null ? "" : rfidHex;
        }

        public void setRfidHex(String rfidHex) {
            this.rfidHex = rfidHex;
        }

        public String getCardType() {
            return cardType == null ? "" : cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public Integer getOrgId() {
            return orgId == null ? 0 : orgId;
        }

        public void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    // For RFID Request History
    public class RFIDRequestHistory {
        @Expose
        @SerializedName("orderId")
        private String orderId;
        @Expose
        @SerializedName("date")
        private String dateTime;
        /**
         * Parsed as a boxed Integer, so it can be null until copied or read through getCount.
         */
        @Expose
        @SerializedName("count")
        private Integer count;
        @Expose
        @SerializedName("amount")
        private Double amount;
        @Expose
        @SerializedName("address")
        private AddressInfo address;

        public RFIDRequestHistory() {
            orderId = "";
            dateTime = "";
            count = 0;
            amount = 0.0;
            address = new AddressInfo();
        }

        public RFIDRequestHistory(RFIDRequestHistory rfidRequestHistory) {
            orderId = rfidRequestHistory.orderId == null ? "" : rfidRequestHistory.orderId;
            dateTime = rfidRequestHistory.dateTime == null ? "" : rfidRequestHistory.dateTime;
            count = rfidRequestHistory.count == null ? 0 : rfidRequestHistory.count;
            amount = rfidRequestHistory.amount == null ? 0.0 : rfidRequestHistory.amount;
            // The copy shares the source's AddressInfo object instead of duplicating it, so edits
            // to one address show in the other.
            address = rfidRequestHistory.address == null ? new AddressInfo() : rfidRequestHistory.address;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getDateTime() {
            return dateTime == null ? "" : dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public Integer getCount() {
            return count == null ? 0 : count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Double getAmount() {
            return amount == null ? 0.0 : amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public AddressInfo getAddress() {
            // When address is null this returns a fresh, unattached AddressInfo, so edits to that
            // result are not kept on the history entry.
            return address == null ? new AddressInfo() : address;
        }

        public void setAddress(AddressInfo address) {
            this.address = address;
        }
    }
}
