/*
 * Declares Gson-mapped envelopes for charging-session replies: a single session, a list of
 * sessions and one charging-activity item, each with the shared status_code and status_message
 * keys beside its data. Getters replace a missing payload with a new empty object or list, so
 * callers never get null from them, but they also cannot tell an absent payload from an empty one.
 */
package com.callanor.api;

import com.callanor.model.ChargingActivity;
import com.callanor.model.ChargingSession;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SessionResponse {

    public static class Session {

        @Expose
        @SerializedName("data")
        private ChargingSession data;

        /**
         * A primitive int, so a reply without status_code reads as 0.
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
            return message == null ? "" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * The fallback ChargingSession is created on each call and not stored, so setting values
         * on it does not change this response; use setData to keep a session.
         */
        public ChargingSession getData() {
            return data == null ? new ChargingSession() : data;
        }

        public void setData(ChargingSession data) {
            this.data = data;
        }
    }

    public static class SessionList {

        @Expose
        @SerializedName("data")
        private ArrayList<ChargingSession> data;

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
         * Missing data yields a fresh empty list on each call, not stored in the field.
         */
        public ArrayList<ChargingSession> getData() {
            return data == null ? new ArrayList<>() : data;
        }

        public void setData(ArrayList<ChargingSession> data) {
            this.data = data;
        }
    }

    public static class ChargingActivityInfo {

        @Expose
        @SerializedName("data")
        private ChargingActivity.Item data;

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
         * Same rule as the single session: a new default Item per call when data is absent.
         */
        public ChargingActivity.Item getData() {
            return data == null ? new ChargingActivity.Item() : data;
        }

        public void setData(ChargingActivity.Item data) {
            this.data = data;
        }
    }
}
