/*
 * Gson-mapped response wrappers: each one pairs a payload under the JSON key "data" with the
 * shared "status_code" and "status_message" keys, and @SerializedName ties each JSON key to a
 * field whose Java name may differ. Callers reach the payload through getters, and many of them
 * return a fresh empty object, empty list, zero or empty string when the field is null, so a
 * response without "data" can still be read or iterated. These fallbacks are built on each call
 * and never stored, so edits made to them are lost; use the matching setter to keep a value. Every
 * wrapper except StationName is a non-static inner class, so creating one in code needs an
 * enclosing SiteResponse instance.
 */
package com.callanor.api;

import com.callanor.model.RatingsAndReview;
import com.callanor.model.SitePort;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Has no fields or methods of its own and serves only as the enclosing type for the response
 * shapes below.
 */
public class SiteResponse {

    /**
     * Response whose "data" object maps onto a single SiteToStation. It has no constructor, so
     * siteToStations stays null until a setter or the JSON fills it.
     */
    public class Site {

        @Expose
        @SerializedName("data")
        private SiteToStation siteToStations;

        /**
         * A primitive int, so a missing "status_code" leaves Java's default 0, which cannot be
         * told apart from a real status of 0. The same holds in every wrapper below.
         */
        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Two calls made while the field is null return two different SiteToStation instances, so
         * a caller cannot fill in the fallback and read it back later.
         */
        public SiteToStation getSiteToStations() {
            return siteToStations == null ? new SiteToStation() : siteToStations;
        }

        public void setSiteToStations(SiteToStation siteToStations) {
            this.siteToStations = siteToStations;
        }

    }

    /**
     * Same JSON shape as Sites: "data" is an array of SiteToStation objects.
     */
    public class Cluster {

        @Expose
        @SerializedName("data")
        private ArrayList<SiteToStation> siteToStations;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        /**
         * Seeds an empty list. setSites(null) can still make the field null, and getSites covers
         * that case.
         */
        public Cluster() {
            this.siteToStations = new ArrayList<>();
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * When the field is set, returns the stored list itself, so adding to or removing from the
         * result changes this response. Only the null case hands back a detached list.
         */
        public ArrayList<SiteToStation> getSites() {
            return siteToStations == null ? new ArrayList<>() : siteToStations;
        }

        public void setSites(ArrayList<SiteToStation> siteToStations) {
            this.siteToStations = siteToStations;
        }

    }

    /**
     * Same fields and fallbacks as Cluster. It is a separate type, so code that accepts one of
     * them does not accept the other.
     */
    public class Sites {

        @Expose
        @SerializedName("data")
        private ArrayList<SiteToStation> siteToStations;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        /**
         * Starts with an empty list, so getSites returns the stored list even before any data
         * arrives.
         */
        public Sites() {
            this.siteToStations = new ArrayList<>();
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the live list when it is present. A caller that clears it also clears the
         * response's data.
         */
        public ArrayList<SiteToStation> getSites() {
            return siteToStations == null ? new ArrayList<>() : siteToStations;
        }

        public void setSites(ArrayList<SiteToStation> siteToStations) {
            this.siteToStations = siteToStations;
        }

    }

    /**
     * Here "data" maps to siteList. There is no constructor, so the field is null until the JSON
     * or setSiteList fills it.
     */
    public class SearchResult {

        @Expose
        @SerializedName("data")
        private ArrayList<SiteToStation> siteList;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * A null siteList gives a new empty list on each call, so a search with no "data" reads as
         * zero results.
         */
        public ArrayList<SiteToStation> getSiteList() {
            return siteList == null ? new ArrayList<>() : siteList;
        }

        public void setSiteList(ArrayList<SiteToStation> siteList) {
            this.siteList = siteList;
        }

    }

    /**
     * Here "data" is an array of the nested SiteToStation.Station type, not of the top-level
     * Station model that StationData uses.
     */
    public class SiteStationList {

        @Expose
        @SerializedName("data")
        private ArrayList<SiteToStation.Station> stationList;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Falls back to an empty list when stationList is null. Otherwise it returns the stored
         * list, which the caller can change.
         */
        public ArrayList<SiteToStation.Station> getStationList() {
            return stationList == null ? new ArrayList<>() : stationList;
        }

        public void setStationList(ArrayList<SiteToStation.Station> stationList) {
            this.stationList = stationList;
        }

    }

    /**
     * Declared static, unlike its siblings, so it and its Item can be built without a SiteResponse
     * instance, as in new SiteResponse.StationName.Item().
     */
    public static class StationName {

        @Expose
        @SerializedName("data")
        private ArrayList<Item> items;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ArrayList<Item> getItems() {
            // A null items list reads as an empty list. The caller gets the live list only when
            // one is stored.
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(ArrayList<Item> items) {
            this.items = items;
        }

        /**
         * One entry pairing "referNo" with "stationName". Both constructors and both getters turn
         * null into "", so a reader never sees null, even after setReferNo(null) or
         * setStationName(null).
         */
        public static class Item {

            @Expose
            @SerializedName("referNo")
            private String referNo;

            @Expose
            @SerializedName("stationName")
            private String stationName;

            /**
             * Copy constructor that reads the source's fields directly rather than through its
             * getters and applies the same null-to-"" rule. itemObj itself must be non-null, or
             * the field access throws NullPointerException.
             */
            public Item(Item itemObj) {
                this.referNo = itemObj.referNo == null ? "" : itemObj.referNo;
                this.stationName = itemObj.stationName == null ? "" : itemObj.stationName;
            }

            /**
             * Starts both fields as "", so a blank Item shows empty text rather than null.
             */
            public Item() {
                this.referNo = "";
                this.stationName = "";
            }

            public String getReferNo() {
                // Guards against null again because the setter stores whatever it is given, null
                // included.
                return  referNo == null ? "" :referNo;
            }

            public void setReferNo(String refer) {
                this.referNo = refer;
            }

            public String getStationName() {
                return stationName == null ? "" : stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }
        }

    }

    /**
     * Here "data" is a list of Data objects, each carrying one numeric "id".
     */
    public class StationID {

        @Expose
        @SerializedName("data")
        private ArrayList<Data> data;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * An absent list reads as empty, so the caller finds no ids rather than a null.
         */
        public ArrayList<Data> getData() {
            return data == null ? new ArrayList<>() : data;
        }

        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        /**
         * Inner class of StationID, so it needs a StationID instance to be created in code.
         */
        public class Data {

            @Expose
            @SerializedName("id")
            private Long stationId;

            /**
             * A missing or null "id" reads as 0L, so a caller cannot tell an absent id from an id
             * of 0.
             */
            public Long getStationId() {
                return stationId == null ? 0L : stationId;
            }

            public void setStationId(Long stationId) {
                this.stationId = stationId;
            }

        }
    }

    /**
     * Here "data" is one top-level Station model, unlike SiteStationList, which uses
     * SiteToStation.Station.
     */
    public class StationData {

        @Expose
        @SerializedName("data")
        private Station station;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Station getStation() {
            // Falls back to new Station(), so fields read from that fallback are whatever
            // Station's constructor sets.
            return station == null ? new Station() : station;
        }

        public void setStation(Station station) {
            this.station = station;
        }
    }

    /**
     * Here "data" is an array of SitePort objects.
     */
    public class PortList {

        @Expose
        @SerializedName("data")
        private ArrayList<SitePort> sitePortList;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the stored port list when it is present, and otherwise a detached empty list.
         */
        public ArrayList<SitePort> getSitePortList() {
            return sitePortList == null ? new ArrayList<>() : sitePortList;
        }

        public void setSitePortList(ArrayList<SitePort> sitePortList) {
            this.sitePortList = sitePortList;
        }
    }

    /**
     * Here "data" is one Data object made of Boolean flags, Double amounts, String units and
     * types, and a port list.
     */
    public class OCPPActiveTransaction {

        @Expose
        @SerializedName("data")
        private Data data;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * A missing "data" yields a new Data whose fields are all null, so getNotify reports false
         * and getPorts an empty list.
         */
        public Data getData() {
            return data == null ? new Data() : data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data {

            @Expose
            @SerializedName("notify")
            private Boolean notify;

            @Expose
            @SerializedName("driverGroup")
            private Boolean driverGroup;

            @Expose
            @SerializedName("publicAccess")
            private Boolean publicAccess;

            @Expose
            @SerializedName("privateAccess")
            private Boolean privateAccess;

            @Expose
            @SerializedName("fleetAccess")
            private Boolean fleetAccess;

            @Expose
            @SerializedName("capacity")
            private Double capacity;

            @Expose
            @SerializedName("transactionFee")
            private Double transactionFee;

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

            @Expose
            @SerializedName("salesTaxPerc")
            private Double salesTaxPer;

            @Expose
            @SerializedName("isTimeBasedPrice")
            private Boolean isTimeBasedPrice;

            @Expose
            @SerializedName("timeBasedChargerType")
            private String timeBasedChargerType;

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
            @SerializedName("timeBasedStandardPriceUnit")
            private String timeBasedStandardPriceUnit;

            @Expose
            @SerializedName("timeBasedStandardPrice")
            private Double timeBasedStandardPrice;

            @Expose
            @SerializedName("timeBasedPrice")
            private Double timeBasedPrice;

            @Expose
            @SerializedName("timeBasedPriceUnit")
            private String timeBasedPriceUnit;

            @Expose
            @SerializedName("stationMode")
            private String stationMode;

            @Expose
            @SerializedName("chargerType")
            private String chargerType;

            @Expose
            @SerializedName("ports")
            private ArrayList<Station.Port> ports;

            /**
             * Reads as false when "notify" is absent. Only this getter and getPorts apply a null
             * fallback in this class.
             */
            public Boolean getNotify() {
                return notify == null ? false : notify;
            }

            public void setNotify(Boolean notify) {
                this.notify = notify;
            }

            /**
             * Returns the raw Boolean, which is null when "driverGroup" is absent. Every other
             * getter here except getNotify and getPorts also returns its raw value, so unboxing
             * one into a primitive boolean or double can throw NullPointerException.
             */
            public Boolean getDriverGroup() {
                return driverGroup;
            }

            public void setDriverGroup(Boolean driverGroup) {
                this.driverGroup = driverGroup;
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

            public Double getSalesTaxPer() {
                return salesTaxPer;
            }

            public void setSalesTaxPer(Double salesTaxPer) {
                this.salesTaxPer = salesTaxPer;
            }

            /**
             * Reads the Boolean flag from "isTimeBasedPrice". Its setter is setIsTimeBasedPrice,
             * while setTimeBasedPrice just below writes the separate Double field timeBasedPrice.
             */
            public Boolean getIsTimeBasedPrice() {
                return isTimeBasedPrice;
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
             * Backed by the "isTimeBasedDriverGroupPrice" key, so JSON that names the key
             * "driverGroupPrice" leaves it null.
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
             * Writes the isTimeBasedPrice flag that getIsTimeBasedPrice returns. It does not touch
             * the Double timeBasedPrice.
             */
            public void setIsTimeBasedPrice(Boolean timeBasedPrice) {
                isTimeBasedPrice = timeBasedPrice;
            }

            public Double getTimeBasedPrice() {
                return timeBasedPrice;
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

            /**
             * Ports are typed as Station.Port, the same element type the Station model uses. A
             * null list reads as empty.
             */
            public ArrayList<Station.Port> getPorts() {
                return ports == null ? new ArrayList<>() : ports;
            }

            public void setPorts(ArrayList<Station.Port> ports) {
                this.ports = ports;
            }
        }
    }

    /**
     * Here "data" holds an "avgRating" float and a "totalCount" array of RatingsAndReview.Count
     * entries.
     */
    public class ReviewGraph {

        @Expose
        @SerializedName("data")
        private Data data;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * When "data" is absent, the fallback Data reads as rating 0f with an empty count list,
         * because of its constructor and getters.
         */
        public Data getData() {
            return data == null ? new Data() : data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data {

            @Expose
            @SerializedName("avgRating")
            private Float averageRating;

            @Expose
            @SerializedName("totalCount")
            private ArrayList<RatingsAndReview.Count> countList;

            /**
             * Seeds countList as empty so that a freshly built Data returns a list without needing
             * the fallback.
             */
            public Data() {
                this.countList = new ArrayList<>();
            }

            /**
             * A missing "avgRating" reads as 0f, the same value a real average of zero would give.
             */
            public Float getAverageRating() {
                return averageRating == null ? 0f : averageRating;
            }

            public void setAverageRating(Float averageRating) {
                this.averageRating = averageRating;
            }

            /**
             * Returns the live count list when one is present, and otherwise a new empty list.
             */
            public ArrayList<RatingsAndReview.Count> getCountList() {
                return countList == null ? new ArrayList<>() : countList;
            }

            public void setCountList(ArrayList<RatingsAndReview.Count> countList) {
                this.countList = countList;
            }
        }
    }

    /**
     * Here "data" is one page object: "totalElements", "number", "size" and "content" fill total,
     * start, limit and reviewList.
     */
    public class ReviewList {

        @Expose
        @SerializedName("data")
        private Data data;

        @Expose
        @SerializedName("status_code")
        private int status;

        @Expose
        @SerializedName("status_message")
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * A missing page reads as an empty Data, so total, start and limit come back as 0 and the
         * review list is empty.
         */
        public Data getData() {
            return data == null ? new Data() : data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data {

            @Expose
            @SerializedName("totalElements")
            private Integer total;

            @Expose
            @SerializedName("number")
            private Integer start;

            @Expose
            @SerializedName("size")
            private Integer limit;

            @Expose
            @SerializedName("content")
            private ArrayList<RatingsAndReview.Review> reviewList;

            /**
             * Starts reviewList empty, so getReviewList on a new Data returns that stored list
             * rather than a fallback.
             */
            public Data() {
                this.reviewList = new ArrayList<>();
            }

            /**
             * A null total reads as 0. Callers that compare the list size with total see 0 of 0
             * for an absent page.
             */
            public Integer getTotal() {
                return total == null ? 0 : total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

            /**
             * Holds the JSON "number" value under the name start. Like total and limit, it reads
             * as 0 when null.
             */
            public Integer getStart() {
                return start == null ? 0 : start;
            }

            public void setStart(Integer start) {
                this.start = start;
            }

            public Integer getLimit() {
                return limit == null ? 0 : limit;
            }

            public void setLimit(Integer limit) {
                this.limit = limit;
            }

            /**
             * Returns the stored review list, so a caller that appends to it changes this page's
             * data.
             */
            public ArrayList<RatingsAndReview.Review> getReviewList() {
                return reviewList == null ? new ArrayList<>() : reviewList;
            }

            public void setReviewList(ArrayList<RatingsAndReview.Review> reviewList) {
                this.reviewList = reviewList;
            }

        }

    }

}
