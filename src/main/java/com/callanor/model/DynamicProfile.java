/*
 * Models a dynamic pricing profile as a tree that Gson reads from JSON: the profile holds a list
 * of Month objects, each Month holds Day objects, and each Day holds Price entries. Every level
 * has a no-argument constructor with non-null defaults and a copy constructor that turns null
 * fields into those defaults. The copy constructors reuse the source's child list rather than
 * copying it. PriceList is a separate structure with AC and DC lists of its own nested Price type.
 * Each entry is built from a profile Price, and both Price types sort by timestamp through
 * compareTo.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicProfile {
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * The JSON key is profileName, which Gson stores in the field called name.
     */
    @SerializedName("profileName")
    @Expose
    private String name;
    @SerializedName("standardPriceUnit")
    @Expose
    private String standardPriceUnit;
    @SerializedName("standardPrice")
    @Expose
    private Double standardPrice;
    /**
     * The key month holds an array, which Gson reads into this list of Month objects.
     */
    @SerializedName("month")
    @Expose
    private ArrayList<Month> monthList;

    /**
     * All fields start non-null, and monthList starts as an empty list, so callers can iterate it
     * without a null check when the key is absent from the JSON.
     */
    public DynamicProfile() {
        id = 0L;
        name = "";
        standardPriceUnit = "";
        standardPrice = 0.0;
        monthList = new ArrayList<>();
    }

    /**
     * The copy reuses the same monthList object as the source, so adding or removing months
     * through either profile changes both. Only a null source list is replaced by a new empty one.
     */
    public DynamicProfile(DynamicProfile currentDynamicProfile) {
        this.id = currentDynamicProfile.id == null ? 0 : currentDynamicProfile.id;
        this.name = currentDynamicProfile.name == null ? "" : currentDynamicProfile.name;
        this.standardPriceUnit = currentDynamicProfile.standardPriceUnit == null ? "" : currentDynamicProfile.standardPriceUnit;
        // The int 0 and the Double are promoted to double, so a null standardPrice becomes 0.0 and
        // a value such as 12.5 is kept unchanged.
        this.standardPrice = currentDynamicProfile.standardPrice == null ? 0 : currentDynamicProfile.standardPrice;
        this.monthList = currentDynamicProfile.monthList == null ? new ArrayList<Month>() : currentDynamicProfile.monthList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandardPriceUnit() {
        return standardPriceUnit;
    }

    public void setStandardPriceUnit(String standardPriceUnit) {
        this.standardPriceUnit = standardPriceUnit;
    }

    public Double getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(Double standardPrice) {
        this.standardPrice = standardPrice;
    }

    public ArrayList<Month> getMonthList() {
        return monthList;
    }

    public void setMonthList(ArrayList<Month> monthList) {
        this.monthList = monthList;
    }

    /**
     * One month of the profile, keyed by monthId and month, with its days under the key day.
     */
    public static class Month {
        @SerializedName("monthId")
        @Expose
        private Integer id;
        @SerializedName("month")
        @Expose
        private String name;
        @SerializedName("day")
        @Expose
        private ArrayList<Day> dayList;

        public Month() {
            id = 0;
            name = "";
            dayList = new ArrayList<>();
        }

        /**
         * As at profile level, the copy shares dayList with the source and creates a new empty
         * list only when the source's list is null.
         */
        public Month(Month currentMonth) {
            this.id = currentMonth.id == null ? 0 : currentMonth.id;
            this.name = currentMonth.name == null ? "" : currentMonth.name;
            this.dayList = currentMonth.dayList == null ? new ArrayList<Day>() : currentMonth.dayList;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Day> getDayList() {
            return dayList;
        }

        public void setDayList(ArrayList<Day> dayList) {
            this.dayList = dayList;
        }
    }

    /**
     * One day within a month; its prices come from the key prices.
     */
    public static class Day {
        @SerializedName("dayId")
        @Expose
        private Integer id;
        /**
         * Inside Day the key day is a plain string name, while inside Month the same key holds the
         * array of Day objects.
         */
        @SerializedName("day")
        @Expose
        private String name;
        @SerializedName("prices")
        @Expose
        private ArrayList<Price> priceList;

        public Day() {
            id = 0;
            name = "";
            priceList = new ArrayList<>();
        }

        /**
         * Sets only the id. The name starts empty and the price list starts as a new empty list,
         * matching the no-argument defaults.
         */
        public Day(int id) {
            this.id = id;
            this.name = "";
            priceList = new ArrayList<>();
        }

        /**
         * The copy shares priceList with the source, so edits to the prices are seen through both
         * days.
         */
        public Day(Day currentDay) {
            this.id = currentDay.id == null ? 0 : currentDay.id;
            this.name = currentDay.name == null ? "" : currentDay.name;
            this.priceList = currentDay.priceList == null ? new ArrayList<Price>() : currentDay.priceList;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Price> getPriceList() {
            return priceList;
        }

        public void setPriceList(ArrayList<Price> priceList) {
            this.priceList = priceList;
        }
    }

    /**
     * One priced time slot from the JSON, with start and end times, price, units and charger type.
     * Comparable ordering uses only the timestamp.
     */
    public static class Price implements Comparable<Price> {
        @SerializedName("startTime")
        @Expose
        private String startTime;

        @SerializedName("endTime")
        @Expose
        private String endTime;

        @SerializedName("price")
        @Expose
        private Double price;

        @SerializedName("priceUnit")
        @Expose
        private String priceUnit;

        @SerializedName("standardPrice")
        @Expose
        private Double standardPrice;

        @SerializedName("standardPriceUnit")
        @Expose
        private String standardPriceUnit;

        @SerializedName("chargerType")
        @Expose
        private String chargerType;

        private Long timestamp;
        private float itemWidth;

        public Price() {
            startTime = "";
            endTime = "";
            price = 0.0;
            priceUnit = "";
            standardPrice = 0.0;
            standardPriceUnit = "";
            chargerType = "";
            timestamp = 0L;
            itemWidth = 0;
        }

        /**
         * Copies every mapped field and the timestamp with null turned into the defaults, but
         * always resets itemWidth to 0 instead of taking the source's width.
         */
        public Price(Price currentPrice) {
            this.startTime = currentPrice.startTime == null ? "" : currentPrice.startTime;
            this.endTime = currentPrice.endTime == null ? "" : currentPrice.endTime;
            this.price = currentPrice.price == null ? 0.0 : currentPrice.price;
            this.priceUnit = currentPrice.priceUnit == null ? "" : currentPrice.priceUnit;
            this.standardPrice = currentPrice.standardPrice == null ? 0.0 : currentPrice.standardPrice;
            this.standardPriceUnit = currentPrice.standardPriceUnit == null ? "" : currentPrice.standardPriceUnit;
            this.chargerType = currentPrice.chargerType == null ? "" : currentPrice.chargerType;
            // With the int 0 and a Long, the conditional is typed long and boxed back to Long, so
            // a null timestamp becomes 0L.
            this.timestamp = currentPrice.timestamp == null ? 0 : currentPrice.timestamp;
            this.itemWidth = 0;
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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public Double getStandardPrice() {
            return standardPrice;
        }

        public void setStandardPrice(Double standardPrice) {
            this.standardPrice = standardPrice;
        }

        public String getStandardPriceUnit() {
            return standardPriceUnit;
        }

        public void setStandardPriceUnit(String standardPriceUnit) {
            this.standardPriceUnit = standardPriceUnit;
        }

        public String getChargerType() {
            return chargerType;
        }

        public void setChargerType(String chargerType) {
            this.chargerType = chargerType;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }

        public float getItemWidth() {
            return itemWidth;
        }

        public void setItemWidth(float itemWidth) {
            this.itemWidth = itemWidth;
        }

        /**
         * Orders entries by ascending timestamp using Long.compareTo. Timestamps 5 and 2 compare
         * as positive, so the entry at 2 sorts first. Both timestamps must be non-null, because
         * getTimestamp() is unboxed by the call. The constructors set 0 whenever no timestamp is
         * given.
         */
        @Override
        public int compareTo(Price otherPrice) {
            return this.getTimestamp().compareTo(otherPrice.getTimestamp());
        }
    }

    /**
     * Groups price entries into separate AC and DC lists, with one boolean flag for each side. All
     * four fields start empty or false.
     */
    public static class PriceList {
        /**
         * Inside PriceList the simple name Price resolves to the nested PriceList.Price declared
         * below, not to DynamicProfile.Price. Both lists therefore hold the converted entries.
         */
        private ArrayList<Price> priceListAC;
        private ArrayList<Price> priceListDC;
        /**
         * The ac and dc flags are set only through their setters and are not derived from whether
         * the matching list is empty.
         */
        private boolean ac;
        private boolean dc;

        public PriceList() {
            this.priceListAC = new ArrayList<>();
            this.priceListDC = new ArrayList<>();
            this.ac = false;
            this.dc = false;
        }

        public ArrayList<Price> getPriceListAC() {
            return priceListAC;
        }

        public void setPriceListAC(ArrayList<Price> priceListAC) {
            this.priceListAC = priceListAC;
        }

        public ArrayList<Price> getPriceListDC() {
            return priceListDC;
        }

        public void setPriceListDC(ArrayList<Price> priceListDC) {
            this.priceListDC = priceListDC;
        }

        public boolean isAc() {
            return ac;
        }

        public void setAc(boolean ac) {
            this.ac = ac;
        }

        public boolean isDc() {
            return dc;
        }

        public void setDc(boolean dc) {
            this.dc = dc;
        }

        // Unserialized price entry used by the AC/DC lists; built from a DynamicProfile.Price
        public static class Price implements Comparable<Price> {
            private Long timestamp;
            private String startTime;
            private String endTime;
            private Double price;
            private String priceUnit;
            private Double standardPrice;
            private String standardPriceUnit;
            private String chargerType;
            private float itemWidth;

            public Price() {
                startTime = "";
                endTime = "";
                price = 0.0;
                priceUnit = "";
                standardPrice = 0.0;
                standardPriceUnit = "";
                chargerType = "";
                timestamp = 0L;
                itemWidth = 0;
            }

            /**
             * This constructor can read the private fields of DynamicProfile.Price because both
             * classes are nested in the same top-level class. Each null is turned into the same
             * default as the no-argument constructor, for example a null price becomes 0.0.
             */
            public Price(DynamicProfile.Price currentPrice) {
                this.startTime = currentPrice.startTime == null ? "" : currentPrice.startTime;
                this.endTime = currentPrice.endTime == null ? "" : currentPrice.endTime;
                this.price = currentPrice.price == null ? 0.0 : currentPrice.price;
                this.priceUnit = currentPrice.priceUnit == null ? "" : currentPrice.priceUnit;
                this.standardPrice = currentPrice.standardPrice == null ? 0.0 : currentPrice.standardPrice;
                this.standardPriceUnit = currentPrice.standardPriceUnit == null ? "" : currentPrice.standardPriceUnit;
                this.chargerType = currentPrice.chargerType == null ? "" : currentPrice.chargerType;
                // A source with no timestamp yields 0L, which keeps compareTo from hitting a null.
                this.timestamp = currentPrice.timestamp == null ? 0 : currentPrice.timestamp;
                // The width is not taken from the source and always starts at 0 in the converted
                // entry.
                this.itemWidth = 0;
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

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public Double getStandardPrice() {
                return standardPrice;
            }

            public void setStandardPrice(Double standardPrice) {
                this.standardPrice = standardPrice;
            }

            public String getStandardPriceUnit() {
                return standardPriceUnit;
            }

            public void setStandardPriceUnit(String standardPriceUnit) {
                this.standardPriceUnit = standardPriceUnit;
            }

            public String getChargerType() {
                return chargerType;
            }

            public void setChargerType(String chargerType) {
                this.chargerType = chargerType;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
            }

            public float getItemWidth() {
                return itemWidth;
            }

            public void setItemWidth(float itemWidth) {
                this.itemWidth = itemWidth;
            }

            /**
             * Uses the same ascending timestamp order as DynamicProfile.Price. The parameter type
             * is PriceList.Price, so these entries compare only with each other and not with the
             * profile's Price objects.
             */
            @Override
            public int compareTo(Price otherPrice) {
                return this.getTimestamp().compareTo(otherPrice.getTimestamp());
            }
        }
    }
}
