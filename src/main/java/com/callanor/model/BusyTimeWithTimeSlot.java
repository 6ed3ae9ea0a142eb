package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The utilisation chart of a site: how busy it is at each hour, and the labels of its time axis.
 */
public class BusyTimeWithTimeSlot {

    /**
     * How many sessions a site has at an hour of the day (0-23).
     */
    public static class BusyTime {
        @Expose
        @SerializedName("hour")
        private int hour;
        @Expose
        @SerializedName("count")
        private double count;

        public BusyTime(int hour, double count) {
            this.hour = hour;
            this.count = count;
        }

        public BusyTime(BusyTime busyTime) {
            this.hour = busyTime.hour;
            this.count = busyTime.count;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public double getCount() {
            return count;
        }
    }

    public static class TimeSlot {
        private String time;

        public TimeSlot(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }
    }
}
