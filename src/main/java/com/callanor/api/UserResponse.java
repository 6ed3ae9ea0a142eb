/*
 * Declares the Gson-mapped envelopes for user-account replies: profile, balance and rewards,
 * favourites, charging activity, payment cards, driver groups, vehicles, promo codes, RFID cards
 * and their orders, reservations, settings, shipping addresses and wallet transactions. Every
 * top-level type carries status_code and status_message, either as its own fields or by extending
 * InfoResponse.Status, next to a data key whose shape varies per reply. Getters of strings, lists
 * and payload objects turn null into an empty string, a fresh empty list or a new default object
 * that is not stored. The profile, account and reward values are returned raw, so there null marks
 * a value the reply left out.
 */
package com.callanor.api;

import com.callanor.model.AddressInfo;
import com.callanor.model.ChargingActivity;
import com.callanor.model.CreditCard;
import com.callanor.model.DriverGroup;
import com.callanor.model.EV;
import com.callanor.model.Favourite;
import com.callanor.model.PromoCode;
import com.callanor.model.RFID;
import com.callanor.model.Reservation;
import com.callanor.model.Settings;
import com.callanor.model.SiteToStation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserResponse {

    /**
     * Envelope of a user record; its data type is the nested User below, not a model class of the
     * same name, since no model User is imported into this file.
     */
    public static class UserData {

        @Expose
        @SerializedName("data")
        private User data;

        /**
         * A primitive int: without status_code the value is 0.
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
         * A missing data object yields a new User whose string getters read as empty; that object
         * is not kept, so a later call returns another one.
         */
        public User getData() {
            return data == null ? new User() : data;
        }

        public void setData(User data) {
            this.data = data;
        }

        /**
         * The evList getter gives null when the key is absent, so User.set keeps the earlier list.
         */
        public static class User {

            @Expose
            @SerializedName("uuid")
            private String uuid;

            /**
             * digitalId, emailPromotional, token, otp, profile and account have no setters here,
             * so their values come only from parsing.
             */
            @Expose
            @SerializedName("digitalId")
            private String digitalId;

            @Expose
            @SerializedName("firstName")
            private String firstName;

            @Expose
            @SerializedName("lastName")
            private String lastName;

            @Expose
            @SerializedName("email")
            private String email;

            /**
             * A boxed Boolean; its getter reads null as false, so an absent flag and an explicit
             * false look the same to callers.
             */
            @Expose
            @SerializedName("emailPromotional")
            private Boolean emailPromotional;

            /**
             * token and otp read as empty strings when absent, so test them with isEmpty rather
             * than against null.
             */
            @Expose
            @SerializedName("token")
            private String token;

            @Expose
            @SerializedName("otp")
            private String otp;

            /**
             * A missing address gives a new AddressInfo built on each call; use setAddress to
             * attach one that persists.
             */
            @Expose
            @SerializedName("address")
            private AddressInfo address;

            /**
             * A missing profile falls back to a new Profile on each call; that class sets no
             * defaults, so every value in the fallback is null.
             */
            @Expose
            @SerializedName("profile")
            private Profile profile;

            /**
             * Resolves to UserResponse.AccountBalance.Account further down this file, so a user
             * record and a balance reply share one account shape.
             */
            @Expose
            @SerializedName("account")
            private AccountBalance.Account account;

            @Expose
            @SerializedName("evList")
            private ArrayList<EV> evList;

            public String getUuid() {
                return uuid == null ? "" : uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getDigitalId() {
                return digitalId == null ? "" : digitalId;
            }

            public String getFirstName() {
                return firstName == null ? "" : firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public String getLastName() {
                return lastName == null ? "" : lastName;
            }

            public void setLastName(String lastName) {
                this.lastName = lastName;
            }

            public String getEmail() {
                return email == null ? "" : email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Boolean getEmailPromotional() {
                return emailPromotional == null ? false : emailPromotional;
            }

            public String getToken() {
                return token == null ? "" : token;
            }

            public String getOtp() {
                return otp == null ? "" : otp;
            }

            public AddressInfo getAddress() {
                return address == null ? new AddressInfo() : address;
            }

            public void setAddress(AddressInfo address) {
                this.address = address;
            }

            public Profile getProfile() {
                return profile == null ? new Profile() : profile;
            }

            /**
             * The fallback Account has null balance, currency and reward, because that class
             * declares no initial values.
             */
            public AccountBalance.Account getAccount() {
                return account == null ? new AccountBalance.Account() : account;
            }

            public ArrayList<EV> getEvList() {
                return evList;
            }

            public void setEvList(ArrayList<EV> evList) {
                this.evList = evList;
            }

            /**
             * Missing values stay null; User.set falls back to the app's settings for them.
             */
            public static class Profile {

                /**
                 * language, countryCode and countryName are kept as the server sends them, with no
                 * format check here.
                 */
                @Expose
                @SerializedName("language")
                private String language;

                /**
                 * A boxed Integer, so a missing country id stays null; unboxing it to int without
                 * a check would throw.
                 */
                @Expose
                @SerializedName("countryId")
                private Integer countryId;

                @Expose
                @SerializedName("countryCode")
                private String countryCode;

                @Expose
                @SerializedName("countryName")
                private String countryName;

                @Expose
                @SerializedName("zipCode")
                private String zipCode;

                /**
                 * These three flags are boxed Booleans with no fallback, so null means the reply
                 * did not say, which differs from false.
                 */
                @Expose
                @SerializedName("twoFactorAuthentication")
                private Boolean twoFactorAuthentication;

                @Expose
                @SerializedName("emailVerified")
                private Boolean emailVerified;

                @Expose
                @SerializedName("mobileVerified")
                private Boolean mobileVerified;

                public String getLanguage() {
                    return language;
                }

                public Integer getCountryId() {
                    return countryId;
                }

                public String getCountryCode() {
                    return countryCode;
                }

                /**
                 * Only countryCode and zipCode can be changed after parsing; the other profile
                 * fields have no setters.
                 */
                public void setCountryCode(String countryCode) {
                    this.countryCode = countryCode;
                }

                public String getCountryName() {
                    return countryName;
                }

                public String getZipCode() {
                    return zipCode;
                }

                public void setZipCode(String zipCode) {
                    this.zipCode = zipCode;
                }

                public Boolean getTwoFactorAuthentication() {
                    return twoFactorAuthentication;
                }

                public Boolean getEmailVerified() {
                    return emailVerified;
                }

                public Boolean getMobileVerified() {
                    return mobileVerified;
                }
            }
        }
    }

    /**
     * Envelope of a balance reply whose data is the same Account type that the User record embeds.
     */
    public static class AccountBalance {

        @Expose
        @SerializedName("data")
        private Account data;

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
         * Returns a new Account with all values null when data is absent, so each value still
         * needs its own null check.
         */
        public Account getData() {
            return data == null ? new Account() : data;
        }

        public void setData(Account data) {
            this.data = data;
        }

        /**
         * Balance, currency and rewards; a missing value stays null and User.set uses its default.
         */
        public static class Account {

            /**
             * A boxed Double that stays null when absent; nothing here turns it into 0.
             */
            @Expose
            @SerializedName("accountBalance")
            private Double accountBalance;

            /**
             * Code and symbol come from separate keys, and both have setters so code can fill them
             * in after parsing.
             */
            @Expose
            @SerializedName("currencyCode")
            private String currencyCode;

            @Expose
            @SerializedName("currencySymbol")
            private String currencySymbol;

            /**
             * getReward returns null when the key is absent, so guard it before reading amount,
             * kWh, time or chargingSession.
             */
            @Expose
            @SerializedName("reward")
            private Reward reward;

            public Double getAccountBalance() {
                return accountBalance;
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

            public Reward getReward() {
                return reward;
            }

            /**
             * Four totals as boxed Doubles, each with a setter and none with a default; the kWh
             * field keeps its key's spelling, so its accessors are getkWh and setkWh.
             */
            public static class Reward {

                @Expose
                @SerializedName("amount")
                private Double amount;

                @Expose
                @SerializedName("kWh")
                private Double kWh;

                @Expose
                @SerializedName("time")
                private Double time;

                @Expose
                @SerializedName("chargingSession")
                private Double chargingSession;

                public Double getAmount() {
                    return amount;
                }

                public void setAmount(Double amount) {
                    this.amount = amount;
                }

                public Double getkWh() {
                    return kWh;
                }

                public void setkWh(Double kWh) {
                    this.kWh = kWh;
                }

                public Double getTime() {
                    return time;
                }

                public void setTime(Double time) {
                    this.time = time;
                }

                public Double getChargingSession() {
                    return chargingSession;
                }

                public void setChargingSession(Double chargingSession) {
                    this.chargingSession = chargingSession;
                }
            }
        }
    }

    /**
     * Envelope of one favourite category under data.
     */
    public static class CategoryData {

        @Expose
        @SerializedName("data")
        private Favourite.Category category;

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
         * A missing category gives a new default Favourite.Category on each call, not stored, so
         * use setCategory to keep one.
         */
        public Favourite.Category getCategory() {
            return category == null ? new Favourite.Category() : category;
        }

        public void setCategory(Favourite.Category category) {
            this.category = category;
        }
    }

    /**
     * Envelope that carries graph points and one page of activity items together in a single data
     * object.
     */
    public static class ChargingActivityData {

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

            /**
             * The JSON key graph maps to graphItems; a missing key reads as an empty list.
             */
            @Expose
            @SerializedName("graph")
            private ArrayList<ChargingActivity.Graph> graphItems;

            @Expose
            @SerializedName("list")
            private ItemList list;

            public ArrayList<ChargingActivity.Graph> getGraphItems() {
                return graphItems == null ? new ArrayList<>() : graphItems;
            }

            /**
             * Returns the raw page, which is null when the list key is absent, while the page's
             * own getters do default to empty values.
             */
            public ItemList getList() {
                return list;
            }

            public void setList(ItemList list) {
                this.list = list;
            }

            /**
             * One page of sessions: total is the count over all pages, start and limit the page asked for.
             */
            public static class ItemList {

                @Expose
                @SerializedName("items")
                private ArrayList<ChargingActivity.Item> items;

                /**
                 * Boxed counts that read as 0 when absent: with total 45 and limit 10 but no start
                 * key, getStart gives 0, the first page.
                 */
                @Expose
                @SerializedName("total")
                private Integer total;

                @Expose
                @SerializedName("start")
                private Integer start;

                @Expose
                @SerializedName("limit")
                private Integer limit;

                public ArrayList<ChargingActivity.Item> getItems() {
                    return items == null ? new ArrayList<>() : items;
                }

                public void setItems(ArrayList<ChargingActivity.Item> items) {
                    this.items = items;
                }

                /**
                 * A null total reads as 0, the same as a reply that has no items at all.
                 */
                public Integer getTotal() {
                    return total == null ? 0 : total;
                }

                public void setTotal(Integer total) {
                    this.total = total;
                }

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
            }
        }
    }

    /**
     * Envelope of saved payment cards as a bare array under data.
     */
    public static class CreditCardList {

        @Expose
        @SerializedName("data")
        private ArrayList<CreditCard> creditCardList;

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
         * An absent array gives a fresh empty list that is not stored, so adding to it does not
         * change this reply.
         */
        public ArrayList<CreditCard> getCreditCardList() {
            return creditCardList == null ? new ArrayList<>() : creditCardList;
        }

        public void setCreditCardList(ArrayList<CreditCard> creditCardList) {
            this.creditCardList = creditCardList;
        }
    }

    /**
     * data carries two DriverGroup lists, one under driverGroupRequest and one under
     * driverGroupList, each empty when absent.
     */
    public static class DriverGroupRequestList {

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
            @SerializedName("driverGroupRequest")
            private ArrayList<DriverGroup> driverGroupRequest;

            @Expose
            @SerializedName("driverGroupList")
            private ArrayList<DriverGroup> driverGroupList;

            /**
             * driverGroupRequest has no setter here, so only driverGroupList can be replaced after
             * parsing.
             */
            public ArrayList<DriverGroup> getDriverGroupRequest() {
                return driverGroupRequest == null ? new ArrayList<>() : driverGroupRequest;
            }

            public ArrayList<DriverGroup> getDriverGroupList() {
                return driverGroupList == null ? new ArrayList<>() : driverGroupList;
            }

            public void setDriverGroupList(ArrayList<DriverGroup> driverGroupList) {
                this.driverGroupList = driverGroupList;
            }
        }
    }

    /**
     * Envelope of vehicles as EV items; unlike the User record's evList, whose getter returns null
     * when absent, this getter gives an empty list.
     */
    public static class EVList {

        @Expose
        @SerializedName("data")
        private ArrayList<EV> evList;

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

        public ArrayList<EV> getEvList() {
            return evList == null ? new ArrayList<>() : evList;
        }

        public void setEvList(ArrayList<EV> evList) {
            this.evList = evList;
        }
    }

    /**
     * data is a bare array of categories; a missing one yields a new empty list.
     */
    public static class FavouriteCategoryList {

        @Expose
        @SerializedName("data")
        private ArrayList<Favourite.Category> categoryList;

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

        public ArrayList<Favourite.Category> getCategoryList() {
            return categoryList == null ? new ArrayList<>() : categoryList;
        }

        public void setCategoryList(ArrayList<Favourite.Category> categoryList) {
            this.categoryList = categoryList;
        }
    }

    /**
     * Reply that changes a favourite, where data carries only a status string.
     */
    public static class FavouriteData {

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
         * A missing data object gives a new Data whose status reads as an empty string, which
         * never equals "Added".
         */
        public Data getData() {
            return data == null ? new Data() : data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * status is "Added" when the station became a favourite, anything else when it was removed.
         */
        public static class Data {

            @Expose
            @SerializedName("status")
            private String status;

            public String getStatus() {
                return status == null ? "" : status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * data pairs favourite sites with the categories; each list reads as empty when its key is
     * absent.
     */
    public static class FavouriteList {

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
            @SerializedName("siteList")
            private ArrayList<SiteToStation> siteList;

            @Expose
            @SerializedName("categoryList")
            private ArrayList<Favourite.Category> categoryList;

            public ArrayList<SiteToStation> getSiteList() {
                return siteList == null ? new ArrayList<>() : siteList;
            }

            public void setSiteList(ArrayList<SiteToStation> siteList) {
                this.siteList = siteList;
            }

            public ArrayList<Favourite.Category> getCategoryList() {
                return categoryList == null ? new ArrayList<>() : categoryList;
            }

            public void setCategoryList(ArrayList<Favourite.Category> categoryList) {
                this.categoryList = categoryList;
            }
        }
    }

    /**
     * Envelope of one promo code; the payload has no setter here, and a missing one gives a new
     * default PromoCode on each call.
     */
    public static class PromoCodeData {

        @Expose
        @SerializedName("data")
        private PromoCode promoCode;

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

        public PromoCode getPromoCode() {
            return promoCode == null ? new PromoCode() : promoCode;
        }
    }

    /**
     * List envelope for promo codes, likewise without a setter for its data.
     */
    public static class PromoCodeList {

        @Expose
        @SerializedName("data")
        private ArrayList<PromoCode> promoCodeList;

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

        public ArrayList<PromoCode> getPromoCodeList() {
            return promoCodeList == null ? new ArrayList<>() : promoCodeList;
        }
    }

    /**
     * Inherits status_code and status_message from InfoResponse.Status, so it declares only its
     * data array of RFID.RFIDCard items.
     */
    public static class RFIDList extends InfoResponse.Status {

        @Expose
        @SerializedName("data")
        private ArrayList<RFID.RFIDCard> rfidList;

        public ArrayList<RFID.RFIDCard> getRfidList() {
            return rfidList == null ? new ArrayList<>() : rfidList;
        }

        public void setRfidList(ArrayList<RFID.RFIDCard> rfidList) {
            this.rfidList = rfidList;
        }
    }

    /**
     * The order that a card request made.
     */
    public static class RFIDRequest {

        @Expose
        @SerializedName("data")
        private RFID.RFIDRequestHistory data;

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
         * RFIDRequestHistory is an inner, non-static class of RFID, so building the fallback needs
         * an enclosing RFID instance, made here just for that.
         */
        public RFID.RFIDRequestHistory getData() {
            return data == null ? new RFID().new RFIDRequestHistory() : data;
        }

        public void setData(RFID.RFIDRequestHistory data) {
            this.data = data;
        }

        /**
         * Reads the field directly: with no data it gives an empty string without building the
         * fallback object that getData would create.
         */
        public String getOrderId() {
            return data == null ? "" : data.getOrderId();
        }
    }

    /**
     * Shares its name with RFID.RFIDRequestHistory; inside this file the bare name means this
     * envelope, so the list items are written with the RFID prefix.
     */
    public static class RFIDRequestHistory extends InfoResponse.Status {

        @Expose
        @SerializedName("data")
        private ArrayList<RFID.RFIDRequestHistory> rfidRequestHistory;

        public ArrayList<RFID.RFIDRequestHistory> getRfidRequestHistory() {
            return rfidRequestHistory == null ? new ArrayList<>() : rfidRequestHistory;
        }

        public void setRfidRequestHistory(ArrayList<RFID.RFIDRequestHistory> rfidRequestHistory) {
            this.rfidRequestHistory = rfidRequestHistory;
        }
    }

    /**
     * Envelope of reservations; a missing array reads as an empty list.
     */
    public static class ReservationList {

        @Expose
        @SerializedName("data")
        private ArrayList<Reservation> reservationList;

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

        public ArrayList<Reservation> getReservationList() {
            return reservationList == null ? new ArrayList<>() : reservationList;
        }

        public void setReservationList(ArrayList<Reservation> reservationList) {
            this.reservationList = reservationList;
        }
    }

    /**
     * Envelope of the user's settings under data.
     */
    public static class SettingsData {

        @Expose
        @SerializedName("data")
        private Settings settings;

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
         * A missing settings object yields a new Settings on each call, not stored, so a change to
         * it lasts only if it goes through setSettings.
         */
        public Settings getSettings() {
            return settings == null ? new Settings() : settings;
        }

        public void setSettings(Settings settings) {
            this.settings = settings;
        }
    }

    /**
     * Extends InfoResponse.Status like RFIDList; data is an array of AddressInfo, the same type
     * the User record holds as its address.
     */
    public static class ShippingAddressList extends InfoResponse.Status {

        @Expose
        @SerializedName("data")
        private ArrayList<AddressInfo> addressList;

        public ArrayList<AddressInfo> getAddressList() {
            return addressList == null ? new ArrayList<>() : addressList;
        }

        public void setAddressList(ArrayList<AddressInfo> addressList) {
            this.addressList = addressList;
        }
    }

    /**
     * Envelope of wallet history as a bare array of Transaction entries.
     */
    public static class TransactionHistoryData {

        @Expose
        @SerializedName("data")
        private ArrayList<Transaction> transactionList;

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

        public ArrayList<Transaction> getTransactionList() {
            return transactionList == null ? new ArrayList<>() : transactionList;
        }

        public void setTransactionList(ArrayList<Transaction> transactionList) {
            this.transactionList = transactionList;
        }

        /**
         * One wallet entry; type tells a credit from a debit.
         */
        public static class Transaction {

            /**
             * date is kept as the string sent and not parsed here; a missing one reads as empty.
             */
            @Expose
            @SerializedName("date")
            private String date;

            @Expose
            @SerializedName("description")
            private String description;

            @Expose
            @SerializedName("type")
            private String type;

            /**
             * amount reads as 0.0 when absent, so a missing amount cannot be told apart from a
             * zero one.
             */
            @Expose
            @SerializedName("amount")
            private Double amount;

            @Expose
            @SerializedName("currencySymbol")
            private String currencySymbol;

            public String getDate() {
                return date == null ? "" : date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getType() {
                return type == null ? "" : type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Double getAmount() {
                return amount == null ? 0.0 : amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public String getCurrencySymbol() {
                return currencySymbol == null ? "" : currencySymbol;
            }

            public void setCurrencySymbol(String currencySymbol) {
                this.currencySymbol = currencySymbol;
            }
        }
    }

    /**
     * The makes, models and years envelopes share one shape: data is an array of the matching EV
     * nested type, read as empty when absent.
     */
    public static class VehicleMakeList {

        @Expose
        @SerializedName("data")
        private ArrayList<EV.Make> makeList;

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

        public ArrayList<EV.Make> getMakeList() {
            return makeList == null ? new ArrayList<>() : makeList;
        }

        public void setMakeList(ArrayList<EV.Make> makeList) {
            this.makeList = makeList;
        }
    }

    /**
     * EV.Model items under data; a null array reads as an empty list.
     */
    public static class VehicleModelList {

        @Expose
        @SerializedName("data")
        private ArrayList<EV.Model> modelList;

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

        public ArrayList<EV.Model> getModelList() {
            return modelList == null ? new ArrayList<>() : modelList;
        }

        public void setModelList(ArrayList<EV.Model> modelList) {
            this.modelList = modelList;
        }
    }

    /**
     * EV.Year items; the fallback list is new on each call, so adding to it while the field is
     * null does not change this object.
     */
    public static class VehicleYearList {

        @Expose
        @SerializedName("data")
        private ArrayList<EV.Year> yearList;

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

        public ArrayList<EV.Year> getYearList() {
            return yearList == null ? new ArrayList<>() : yearList;
        }

        public void setYearList(ArrayList<EV.Year> yearList) {
            this.yearList = yearList;
        }
    }
}
