/*
 * Declares Gson-mapped envelopes for general server replies, each pairing the numeric status_code
 * and the status_message with a typed data payload: the app configuration, the network list, power
 * readings, an uploaded image and a guest authorisation. Status carries just the two shared
 * fields, and response types elsewhere extend it to inherit them. Getters turn a missing message,
 * list or payload into an empty value, while status stays a primitive int, so a reply without
 * status_code reads as 0.
 */
package com.callanor.api;

import com.callanor.model.ChargingSession;
import com.callanor.model.Config;
import com.callanor.model.Network;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InfoResponse {

    /**
     * Base envelope: subclasses inherit both mapped keys, and Gson also fills fields declared in a
     * superclass, so a subclass declares only its own data key.
     */
    public static class Status {

        /**
         * A primitive int, so an absent key leaves 0 rather than null; a check against a success
         * code sees 0 for such a reply.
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

        /**
         * A missing or JSON-null message reads as an empty string, never null.
         */
        public String getMessage() {
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Envelope for the app configuration, whose Config payload comes from the data key.
     */
    public static class Configuration {

        @Expose
        @SerializedName("data")
        private Config config;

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
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * When data is absent this returns a new default Config that is not stored, so each call
         * yields a different object and changes made to it are lost.
         */
        public Config getConfig() {
            return config == null ? new Config() : config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }
    }

    public static class NetworkList {

        @Expose
        @SerializedName("data")
        private ArrayList<Network> networks;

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
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * An absent key and an empty array both come out as an empty list, so the two cannot be
         * told apart here.
         */
        public ArrayList<Network> getNetworks() {
            return networks == null ? new ArrayList<>() : networks;
        }

        public void setNetworks(ArrayList<Network> networks) {
            this.networks = networks;
        }
    }

    /**
     * Envelope for a list of power readings under data, typed as the nested
     * ChargingSession.PowerActiveImport.
     */
    public static class PowerActiveImportList {

        @Expose
        @SerializedName("data")
        private ArrayList<ChargingSession.PowerActiveImport> list;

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
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ArrayList<ChargingSession.PowerActiveImport> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(ArrayList<ChargingSession.PowerActiveImport> list) {
            this.list = list;
        }
    }

    /**
     * Reply to an image upload; data holds an id and a url.
     */
    public static class UploadImage {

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
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Data getData() {
            return data == null ? new Data() : data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data {

            @Expose
            @SerializedName("id")
            private Long id;

            @Expose
            @SerializedName("url")
            private String url;

            /**
             * A missing id reads as 0 and a missing url as an empty string, so 0 is the value to
             * test when a reply gave no id.
             */
            public Long getId() {
                return id == null ? 0L : id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getUrl() {
                return url == null ? "" : url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Answer of a guest pre-authorisation: the guest uuid the server gives the authorised session.
     */
    public static class GuestAuthorizationStatus {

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
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * A missing data object gives a new Data whose uuid reads as empty, so test the uuid for
         * emptiness rather than the data for null.
         */
        public Data getData() {
            return data == null ? new Data() : data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data {

            @Expose
            @SerializedName("uuid")
            private String uuid;

            public String getUuid() {
                return uuid == null ? "" : uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
