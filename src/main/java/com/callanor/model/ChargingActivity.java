/*
 * Models charging-session history data exchanged as JSON through Gson, where each field is bound
 * to a JSON key by @SerializedName, often under a different Java name. ChargingActivity holds no
 * state of its own and only groups three static nested types. Item describes one session: station,
 * connector, energy, timing, rates, fees, taxes, rewards, currency, feedback and a list of
 * SessionPrice segments. Graph pairs a caption with a spend value and an energy value. Each type
 * has a no-arg constructor that fills every field with an empty string, zero, false or a fresh
 * object, and a copy constructor that builds a new instance from another with the source's nulls
 * replaced by those same defaults, so callers can normalise a deserialised object before reading
 * it.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Carries no fields or methods; it only gives SessionPrice, Item and Graph a shared outer name, so
 * they are referenced as ChargingActivity.Item and so on.
 */
public class ChargingActivity {
    /**
     * One pricing segment of a session, read from an element of the JSON sessionPricing array that
     * fills Item.costBreakups. Times and the start and end price markers stay as raw strings, so
     * no parsing or time-zone handling happens in this class. Implementing Comparable lets a list
     * of segments be sorted by id.
     */
    public static class SessionPrice implements Comparable<SessionPrice> {
        @Expose
        @SerializedName(value = "id")
        private Long id;

        /**
         * Java name differs from the JSON key dynamicProfileName; search by the key when tracing
         * payloads.
         */
        @Expose
        @SerializedName(value = "dynamicProfileName")
        private String profileName;

        /**
         * Kept as text rather than a number, unlike portPrice, so no numeric conversion happens in
         * this class.
         */
        @Expose
        @SerializedName(value = "portPriceStart")
        private String portPriceStart;

        @Expose
        @SerializedName(value = "portPriceEnd")
        private String portPriceEnd;

        /**
         * Read from startTimeStamp and kept as text; compareTo orders segments by id, not by this
         * time.
         */
        @Expose
        @SerializedName(value = "startTimeStamp")
        private String startTime;

        @Expose
        @SerializedName(value = "endTimeStamp")
        private String endTime;

        /**
         * Rate for this segment; its meaning depends on portPriceUnit, which is stored separately
         * and not checked against it here.
         */
        @Expose
        @SerializedName(value = "portPrice")
        private Double portPrice;

        @Expose
        @SerializedName(value = "portPriceUnit")
        private String portPriceUnit;

        /**
         * Filled from the JSON key sessionDurationInMin; nothing here converts or validates the
         * unit.
         */
        @Expose
        @SerializedName(value = "sessionDurationInMin")
        private Double duration;

        /**
         * Filled from totalKwUsed; energyCost is stored as sent and is not recomputed from this
         * value and portPrice.
         */
        @Expose
        @SerializedName(value = "totalKwUsed")
        private Double energyDelivered;

        @Expose
        @SerializedName(value = "totalEnergyCost")
        private Double energyCost;

        /**
         * Every field starts non-null (0L, 0.0 or an empty string), so getters on a fresh instance
         * never return null until a setter stores one. Gson uses an available no-arg constructor,
         * so keys missing from the JSON keep these defaults.
         */
        public SessionPrice() {
            this.id = 0L;
            this.profileName = "";
            this.portPriceStart = "";
            this.portPriceEnd = "";
            this.startTime = "";
            this.endTime = "";
            this.portPrice = 0.0;
            this.portPriceUnit = "";
            this.duration = 0.0;
            this.energyDelivered = 0.0;
            this.energyCost = 0.0;
        }

        /**
         * The source itself must not be null and is left unchanged; each null field of it becomes
         * the no-arg default. Strings and boxed numbers are immutable, so sharing them with the
         * source cannot carry later changes across.
         */
        public SessionPrice(SessionPrice priceProfile) {
            // The int literal 0 and the Long promote to long and the result is boxed back to Long;
            // the null test runs first, so a null id is never unboxed.
            this.id = priceProfile.id == null ? 0 : priceProfile.id;
            this.profileName = priceProfile.profileName == null ? "" : priceProfile.profileName;
            this.portPriceStart = priceProfile.portPriceStart == null ? "" : priceProfile.portPriceStart;
            this.portPriceEnd = priceProfile.portPriceEnd == null ? "" : priceProfile.portPriceEnd;
            this.startTime = priceProfile.startTime == null ? "" : priceProfile.startTime;
            this.endTime = priceProfile.endTime == null ? "" : priceProfile.endTime;
            this.portPrice = priceProfile.portPrice == null ? 0.0 : priceProfile.portPrice;
            this.portPriceUnit = priceProfile.portPriceUnit == null ? "" : priceProfile.portPriceUnit;
            this.duration = priceProfile.duration == null ? 0.0 : priceProfile.duration;
            this.energyDelivered = priceProfile.energyDelivered == null ? 0.0 : priceProfile.energyDelivered;
            this.energyCost = priceProfile.energyCost == null ? 0.0 : priceProfile.energyCost;
        }

        public Long getId() {
            return id;
        }

        /**
         * Accepts null; a segment holding a null id makes compareTo throw NullPointerException.
         */
        public void setId(Long id) {
            this.id = id;
        }

        public String getProfileName() {
            return profileName;
        }

        public void setProfileName(String profileName) {
            this.profileName = profileName;
        }

        public String getPortPriceStart() {
            return portPriceStart;
        }

        public void setPortPriceStart(String portPriceStart) {
            this.portPriceStart = portPriceStart;
        }

        public String getPortPriceEnd() {
            return portPriceEnd;
        }

        public void setPortPriceEnd(String portPriceEnd) {
            this.portPriceEnd = portPriceEnd;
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

        public Double getDuration() {
            return duration;
        }

        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public Double getEnergyDelivered() {
            return energyDelivered;
        }

        public void setEnergyDelivered(Double energyDelivered) {
            this.energyDelivered = energyDelivered;
        }

        public Double getEnergyCost() {
            return energyCost;
        }

        public void setEnergyCost(Double energyCost) {
            this.energyCost = energyCost;
        }

        /**
         * Orders segments by ascending id: ids 3 and 7 give a negative result, 7 and 3 a positive
         * one, equal ids 0. new Long(...) unboxes each getId(), so a null id on either side throws
         * NullPointerException; both constructors avoid that, so only setId(null) can introduce
         * it.
         */
        @Override
        public int compareTo(SessionPrice e) {
            return new Long(this.getId()).compareTo(new Long(e.getId()));
        }
    }

    /**
     * One charging session as delivered in JSON. The fields from referNo through transactionFee,
     * other than duration, have no setters, so after construction they are not changeable through
     * this class's methods; the billing, tax, reward, currency and feedback fields below them do
     * have setters.
     */
    public static class Item {
        @Expose
        @SerializedName(value = "referNo")
        private String referNo;

        @Expose
        @SerializedName(value = "stationName")
        private String stationName;

        @Expose
        @SerializedName(value = "address")
        private String address;

        @Expose
        @SerializedName(value = "operatorLogo")
        private String operatorLogo;

        @Expose
        @SerializedName(value = "ownedBy")
        private String ownedBy;

        /**
         * Filled from the JSON key displayName.
         */
        @Expose
        @SerializedName(value = "displayName")
        private String portName;

        /**
         * Filled from the JSON key evseType.
         */
        @Expose
        @SerializedName(value = "evseType")
        private String level;

        @Expose
        @SerializedName(value = "connectorType")
        private String connectorType;

        @Expose
        @SerializedName(value = "connectorName")
        private String connectorName;

        @Expose
        @SerializedName(value = "capacity")
        private Double capacity;

        @Expose
        @SerializedName(value = "chargerType")
        private String chargerType;

        @Expose
        @SerializedName(value = "stationMode")
        private String stationMode;

        @Expose
        @SerializedName(value = "id")
        private String id;

        @Expose
        @SerializedName(value = "sessionId")
        private String sessionId;

        @Expose
        @SerializedName(value = "transactionStatus")
        private String transactionStatus;

        @Expose
        @SerializedName(value = "kWhUsed")
        private Double kWhUsed;

        @Expose
        @SerializedName(value = "startDate")
        private String startDate;

        @Expose
        @SerializedName(value = "endDate")
        private String endDate;

        /**
         * Filled from socStartVal; socEnd below comes from socEndVal. Neither is range-checked
         * here.
         */
        @Expose
        @SerializedName(value = "socStartVal")
        private Double socStart;

        @Expose
        @SerializedName(value = "socEndVal")
        private Double socEnd;

        /**
         * duration, chargeDuration and idleTime are three separate values from the JSON; nothing
         * in this class derives one from the others.
         */
        @Expose
        @SerializedName(value = "duration")
        private Double duration;

        @Expose
        @SerializedName(value = "chargeDuration")
        private Double chargeDuration;

        @Expose
        @SerializedName(value = "idleTime")
        private Double idleTime;

        /**
         * Filled from vendingPricePerUnit; portPrice2 and portPriceUnit2 below carry a second rate
         * from the keys ending in 2.
         */
        @Expose
        @SerializedName(value = "vendingPricePerUnit")
        private Double portPrice;

        @Expose
        @SerializedName(value = "vendingPriceUnit")
        private String portPriceUnit;

        @Expose
        @SerializedName(value = "vendingPricePerUnit2")
        private Double portPrice2;

        @Expose
        @SerializedName(value = "vendingPriceUnit2")
        private String portPriceUnit2;

        /**
         * Filled from combinationBilling; getChargingCost uses it to pick combinationCost over
         * cost.
         */
        @Expose
        @SerializedName(value = "combinationBilling")
        private Boolean combinationPricing;

        @Expose
        @SerializedName(value = "transactionFee")
        private Double transactionFee;

        /**
         * Cost used by getChargingCost when combinationPricing is false.
         */
        @Expose
        @SerializedName(value = "cost")
        private Double cost;

        /**
         * Cost used by getChargingCost when combinationPricing is true.
         */
        @Expose
        @SerializedName(value = "combinationCost")
        private Double combinationCost;

        @Expose
        @SerializedName(value = "idleFee")
        private Double idleFee;

        /**
         * Filled from postPrice and exposed through getPostPrice and setPostPrice despite the
         * field's is-prefix.
         */
        @Expose
        @SerializedName(value = "postPrice")
        private Boolean isPostPrice;

        @Expose
        @SerializedName(value = "postPriceLimit")
        private Double postPriceLimit;

        /**
         * Filled from the JSON key postPortPrice.
         */
        @Expose
        @SerializedName(value = "postPortPrice")
        private Double postPortPricePerUnit;

        @Expose
        @SerializedName(value = "postPortCost")
        private Double postPortCost;

        /**
         * Filled from the JSON key userProcessingFee.
         */
        @Expose
        @SerializedName(value = "userProcessingFee")
        private Double paymentIntentFee;

        /**
         * Percentage and amount (saleTaxVal below) are both stored as sent; the amount is not
         * computed from the percentage here.
         */
        @Expose
        @SerializedName(value = "saleTaxPerc")
        private Double saleTaxPercentage;

        @Expose
        @SerializedName(value = "saleTaxVal")
        private Double saleTax;

        /**
         * Nested tax object kept alongside the flat cgst, sgst and cess fields below; the class
         * keeps the two forms independently and does not reconcile them.
         */
        @Expose
        @SerializedName(value = "gst")
        private GST gst;

        @Expose
        @SerializedName(value = "cgstPercentage")
        private Double cgstPercentage;

        @Expose
        @SerializedName(value = "cgst")
        private Double cgst;

        @Expose
        @SerializedName(value = "sgstPercentage")
        private Double sgstPercentage;

        @Expose
        @SerializedName(value = "sgst")
        private Double sgst;

        @Expose
        @SerializedName(value = "cessPercentage")
        private Double cessPercentage;

        @Expose
        @SerializedName(value = "cess")
        private Double cess;

        /**
         * Stored as received; it is not summed from cost, fees and taxes in this class.
         */
        @Expose
        @SerializedName(value = "totalAmount")
        private Double totalAmount;

        @Expose
        @SerializedName(value = "rewardType")
        private String rewardType;

        @Expose
        @SerializedName(value = "rewardValue")
        private Double rewardValue;

        @Expose
        @SerializedName(value = "currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName(value = "currencySymbol")
        private String currencySymbol;

        /**
         * Segments from the JSON sessionPricing array, held in the order Gson reads them; sort
         * with SessionPrice.compareTo if id order is needed.
         */
        @Expose
        @SerializedName(value = "sessionPricing")
        private ArrayList<SessionPrice> costBreakups;

        @Expose
        @SerializedName(value = "feedback")
        private Feedback feedback;

        @Expose
        @SerializedName(value = "feedbackId")
        private Long feedbackId;

        @Expose
        @SerializedName(value = "feedbackCount")
        private Integer feedbackCount;

        @Expose
        @SerializedName(value = "feedbackComment")
        private String feedbackComment;

        /**
         * Filled from the JSON key reasonForTer.
         */
        @Expose
        @SerializedName(value = "reasonForTer")
        private String reasonForTermination;

        /**
         * Same defaulting as SessionPrice: empty strings, zero numbers, false flags, an empty list
         * and fresh GST and Feedback objects, so nested getters can be chained on a new instance
         * without null checks.
         */
        public Item() {
            this.referNo = "";
            this.stationName = "";
            this.address = "";
            this.operatorLogo = "";
            this.ownedBy = "";
            this.portName = "";
            this.level = "";
            this.connectorType = "";
            this.connectorName = "";
            this.capacity = 0.0;
            this.chargerType = "";
            this.stationMode = "";
            this.id = "";
            this.sessionId = "";
            this.transactionStatus = "";
            this.kWhUsed = 0.0;
            this.startDate = "";
            this.endDate = "";
            this.socStart = 0.0;
            this.socEnd = 0.0;
            this.duration = 0.0;
            this.chargeDuration = 0.0;
            this.idleTime = 0.0;
            this.portPrice = 0.0;
            this.portPriceUnit = "";
            this.portPrice2 = 0.0;
            this.portPriceUnit2 = "";
            this.combinationPricing = false;
            this.transactionFee = 0.0;
            this.cost = 0.0;
            this.combinationCost = 0.0;
            this.idleFee = 0.0;
            this.isPostPrice = false;
            this.postPriceLimit = 0.0;
            this.postPortPricePerUnit = 0.0;
            this.postPortCost = 0.0;
            this.paymentIntentFee = 0.0;
            this.saleTaxPercentage = 0.0;
            this.saleTax = 0.0;
            this.gst = new GST();
            this.cgstPercentage = 0.0;
            this.cgst = 0.0;
            this.sgstPercentage = 0.0;
            this.sgst = 0.0;
            this.cessPercentage = 0.0;
            this.cess = 0.0;
            this.totalAmount = 0.0;
            this.rewardType = "";
            this.rewardValue = 0.0;
            this.currencyCode = "";
            this.currencySymbol = "";
            this.costBreakups = new ArrayList<>();
            this.feedback = new Feedback();
            this.feedbackId = 0L;
            this.feedbackCount = 0;
            this.feedbackComment = "";
            this.reasonForTermination = "";
        }

        /**
         * Builds a normalised session from another; the source must not be null and its nulls
         * become the no-arg defaults.
         */
        public Item(Item item) {
            this.referNo = item.referNo == null ? "" : item.referNo;
            this.stationName = item.stationName == null ? "" : item.stationName;
            this.address = item.address == null ? "" : item.address;
            this.operatorLogo = item.operatorLogo == null ? "" : item.operatorLogo;
            this.ownedBy = item.ownedBy == null ? "" : item.ownedBy;
            this.portName = item.portName == null ? "" : item.portName;
            this.level = item.level == null ? "" : item.level;
            this.connectorType = item.connectorType == null ? "" : item.connectorType;
            this.connectorName = item.connectorName == null ? "" : item.connectorName;
            this.capacity = item.capacity == null ? 0.0 : item.capacity;
            this.chargerType = item.chargerType == null ? "" : item.chargerType;
            this.stationMode = item.stationMode == null ? "" : item.stationMode;
            this.id = item.id == null ? "" : item.id;
            this.sessionId = item.sessionId == null ? "" : item.sessionId;
            this.transactionStatus = item.transactionStatus == null ? "" : item.transactionStatus;
            this.kWhUsed = item.kWhUsed == null ? 0.0 : item.kWhUsed;
            this.startDate = item.startDate == null ? "" : item.startDate;
            this.endDate = item.endDate == null ? "" : item.endDate;
            this.socStart = item.socStart == null ? 0.0 : item.socStart;
            this.socEnd = item.socEnd == null ? 0.0 : item.socEnd;
            this.duration = item.duration == null ? 0.0 : item.duration;
            this.chargeDuration = item.chargeDuration == null ? 0.0 : item.chargeDuration;
            this.idleTime = item.idleTime == null ? 0.0 : item.idleTime;
            this.portPrice = item.portPrice == null ? 0.0 : item.portPrice;
            this.portPriceUnit = item.portPriceUnit == null ? "" : item.portPriceUnit;
            this.portPrice2 = item.portPrice2 == null ? 0.0 : item.portPrice2;
            this.portPriceUnit2 = item.portPriceUnit2 == null ? "" : item.portPriceUnit2;
            // With a null source flag the literal false is chosen; otherwise the Boolean is
            // unboxed, so the null test guards the unboxing.
            this.combinationPricing = item.combinationPricing == null ? false : item.combinationPricing;
            this.transactionFee = item.transactionFee == null ? 0.0 : item.transactionFee;
            this.cost = item.cost == null ? 0.0 : item.cost;
            this.combinationCost = item.combinationCost == null ? 0.0 : item.combinationCost;
            this.idleFee = item.idleFee == null ? 0.0 : item.idleFee;
            this.isPostPrice = item.isPostPrice == null ? false : item.isPostPrice;
            this.postPriceLimit = item.postPriceLimit == null ? 0.0 : item.postPriceLimit;
            this.postPortPricePerUnit = item.postPortPricePerUnit == null ? 0.0 : item.postPortPricePerUnit;
            this.postPortCost = item.postPortCost == null ? 0.0 : item.postPortCost;
            this.paymentIntentFee = item.paymentIntentFee == null ? 0.0 : item.paymentIntentFee;
            this.saleTaxPercentage = item.saleTaxPercentage == null ? 0.0 : item.saleTaxPercentage;
            this.saleTax = item.saleTax == null ? 0.0 : item.saleTax;
            // GST and Feedback are rebuilt through their own one-argument constructors rather than
            // shared by reference.
            this.gst = item.gst == null ? new GST() : new GST(item.gst);
            this.cgstPercentage = item.cgstPercentage == null ? 0.0 : item.cgstPercentage;
            this.cgst = item.cgst == null ? 0.0 : item.cgst;
            this.sgstPercentage = item.sgstPercentage == null ? 0.0 : item.sgstPercentage;
            this.sgst = item.sgst == null ? 0.0 : item.sgst;
            this.cessPercentage = item.cessPercentage == null ? 0.0 : item.cessPercentage;
            this.cess = item.cess == null ? 0.0 : item.cess;
            this.totalAmount = item.totalAmount == null ? 0.0 : item.totalAmount;
            this.rewardType = item.rewardType == null ? "" : item.rewardType;
            this.rewardValue = item.rewardValue == null ? 0.0 : item.rewardValue;
            this.currencyCode = item.currencyCode == null ? "" : item.currencyCode;
            this.currencySymbol = item.currencySymbol == null ? "" : item.currencySymbol;
            // The list is assigned by reference, not copied, so adding or removing segments
            // through either Item changes both, and the SessionPrice elements are shared too.
            this.costBreakups = item.costBreakups == null ? new ArrayList<>() : item.costBreakups;
            this.feedback = item.feedback == null ? new Feedback() : new Feedback(item.feedback);
            this.feedbackId = item.feedbackId == null ? 0L : item.feedbackId;
            this.feedbackCount = item.feedbackCount == null ? 0 : item.feedbackCount;
            this.feedbackComment = item.feedbackComment == null ? "" : item.feedbackComment;
            this.reasonForTermination = item.reasonForTermination == null ? "" : item.reasonForTermination;
        }

        public String getReferNo() {
            return referNo;
        }

        public String getStationName() {
            return stationName;
        }

        public String getAddress() {
            return address;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public String getConnectorType() {
            return connectorType;
        }

        public String getConnectorName() {
            return connectorName;
        }

        public Double getCapacity() {
            return capacity;
        }

        public String getChargerType() {
            return chargerType;
        }

        public String getStationMode() {
            return stationMode;
        }

        public String getId() {
            return id;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public Double getkWhUsed() {
            return kWhUsed;
        }

        public String getStartDate() {
            return startDate;
        }

        public Double getSocStart() {
            return socStart;
        }

        public Double getSocEnd() {
            return socEnd;
        }

        public Double getDuration() {
            return duration;
        }

        /**
         * The only setter among the session-description fields; it accepts null, which the copy
         * constructor would turn back into 0.0.
         */
        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public Double getChargeDuration() {
            return chargeDuration;
        }

        public Double getIdleTime() {
            return idleTime;
        }

        public Double getPortPrice() {
            return portPrice;
        }

        public String getPortPriceUnit() {
            return portPriceUnit;
        }

        public Double getPortPrice2() {
            return portPrice2;
        }

        public String getPortPriceUnit2() {
            return portPriceUnit2;
        }

        public Boolean getCombinationPricing() {
            return combinationPricing;
        }

        public Double getTransactionFee() {
            return transactionFee;
        }

        public Double getCost() {
            return cost;
        }

        /**
         * Accepts null; getChargingCost then throws NullPointerException when combinationPricing
         * is false.
         */
        public void setCost(Double charge) {
            this.cost = charge;
        }

        public Double getCombinationCost() {
            return combinationCost;
        }

        /**
         * Accepts null; getChargingCost then throws NullPointerException when combinationPricing
         * is true.
         */
        public void setCombinationCost(Double combinationCost) {
            this.combinationCost = combinationCost;
        }

        public Double getIdleFee() {
            return idleFee;
        }

        public void setIdleFee(Double idleFee) {
            this.idleFee = idleFee;
        }

        public Boolean getPostPrice() {
            return isPostPrice;
        }

        public void setPostPrice(Boolean postPrice) {
            isPostPrice = postPrice;
        }

        public Double getPostPriceLimit() {
            return postPriceLimit;
        }

        public void setPostPriceLimit(Double postPriceLimit) {
            this.postPriceLimit = postPriceLimit;
        }

        public Double getPostPortPricePerUnit() {
            return postPortPricePerUnit;
        }

        public void setPostPortPricePerUnit(Double postPortPricePerUnit) {
            this.postPortPricePerUnit = postPortPricePerUnit;
        }

        public Double getPostPortCost() {
            return postPortCost;
        }

        public void setPostPortCost(Double postPortCost) {
            this.postPortCost = postPortCost;
        }

        public Double getPaymentIntentFee() {
            return paymentIntentFee;
        }

        public void setPaymentIntentFee(Double paymentIntentFee) {
            this.paymentIntentFee = paymentIntentFee;
        }

        public Double getSaleTaxPercentage() {
            return saleTaxPercentage;
        }

        public void setSaleTaxPercentage(Double saleTaxPercentage) {
            this.saleTaxPercentage = saleTaxPercentage;
        }

        public Double getSaleTax() {
            return saleTax;
        }

        public void setSaleTax(Double saleTax) {
            this.saleTax = saleTax;
        }

        public GST getGst() {
            return gst;
        }

        /**
         * Accepts null, replacing the default GST object, so callers chaining getGst() must then
         * check for null.
         */
        public void setGst(GST gst) {
            this.gst = gst;
        }

        public Double getCgstPercentage() {
            return cgstPercentage;
        }

        public void setCgstPercentage(Double cgstPercentage) {
            this.cgstPercentage = cgstPercentage;
        }

        public Double getCgst() {
            return cgst;
        }

        public void setCgst(Double cgst) {
            this.cgst = cgst;
        }

        public Double getSgstPercentage() {
            return sgstPercentage;
        }

        public void setSgstPercentage(Double sgstPercentage) {
            this.sgstPercentage = sgstPercentage;
        }

        public Double getSgst() {
            return sgst;
        }

        public void setSgst(Double sgst) {
            this.sgst = sgst;
        }

        public Double getCessPercentage() {
            return cessPercentage;
        }

        public void setCessPercentage(Double cessPercentage) {
            this.cessPercentage = cessPercentage;
        }

        public Double getCess() {
            return cess;
        }

        public void setCess(Double cess) {
            this.cess = cess;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        public Double getRewardValue() {
            return rewardValue;
        }

        public void setRewardValue(Double rewardValue) {
            this.rewardValue = rewardValue;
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

        /**
         * Returns the live list, so changes made by the caller show up in this Item.
         */
        public ArrayList<SessionPrice> getCostBreakups() {
            return costBreakups;
        }

        /**
         * Stores the caller's list itself; later changes to it by the caller show up in this Item.
         */
        public void setCostBreakups(ArrayList<SessionPrice> costBreakups) {
            this.costBreakups = costBreakups;
        }

        public Feedback getFeedback() {
            return feedback;
        }

        /**
         * Accepts null, replacing the default Feedback object.
         */
        public void setFeedback(Feedback feedback) {
            this.feedback = feedback;
        }

        public Long getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(Long feedbackId) {
            this.feedbackId = feedbackId;
        }

        public Integer getFeedbackCount() {
            return feedbackCount;
        }

        public void setFeedbackCount(Integer feedbackCount) {
            this.feedbackCount = feedbackCount;
        }

        public String getFeedbackComment() {
            return feedbackComment;
        }

        public void setFeedbackComment(String feedbackComment) {
            this.feedbackComment = feedbackComment;
        }

        public String getReasonForTermination() {
            return reasonForTermination;
        }

        /**
         * Picks the cost that matches the billing mode: with combinationPricing true,
         * combinationCost 12.5 and cost 10.0 it returns 12.5; with the flag false it returns 10.0.
         * The return type is primitive, so a null flag or a null chosen cost throws
         * NullPointerException on unboxing; the constructors never leave them null, but setCost or
         * setCombinationCost with null can.
         */
        public double getChargingCost() {
            if (combinationPricing) {
                return combinationCost;
            }
            return cost;
        }
    }

    /**
     * A captioned pair of spend and energy values, stored as Float unlike the Double fields of
     * Item; kWhUsed is read from the same JSON key that Item uses.
     */
    public static class Graph {
        @Expose
        @SerializedName(value = "caption")
        private String caption;

        @Expose
        @SerializedName(value = "spent")
        private Float spent;

        @Expose
        @SerializedName(value = "kWhUsed")
        private Float kWhUsed;

        /**
         * Defaults the caption to an empty string and both values to 0.0f, so the getters start
         * out non-null.
         */
        public Graph() {
            this.caption = "";
            this.spent = 0.0f;
            this.kWhUsed = 0.0f;
        }

        /**
         * Copies another Graph, which must not be null, replacing its null fields with the no-arg
         * defaults.
         */
        public Graph(Graph other) {
            this.caption = other.caption == null ? "" : other.caption;
            this.spent = other.spent == null ? 0.0f : other.spent;
            this.kWhUsed = other.kWhUsed == null ? 0.0f : other.kWhUsed;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public Float getSpent() {
            return spent;
        }

        public void setSpent(Float spent) {
            this.spent = spent;
        }

        public Float getkWhUsed() {
            return kWhUsed;
        }

        public void setkWhUsed(Float kWhUsed) {
            this.kWhUsed = kWhUsed;
        }
    }
}
