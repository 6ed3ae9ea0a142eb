/*
 * Keeps the signed-in user's profile, balances, token, address and vehicle list in static fields,
 * so the process holds one user at a time. The overloaded set methods fill this state from server
 * responses or edited profile data. clear resets it to defaults and signs the user out. The
 * getters, session, profileImage and fullName read the state back. The full set and clear also
 * push language, country and currency into AppConfig, persist the pre-login request through
 * DataProcessor, and broadcast USER_CHANGED to MainActivity.
 */
package com.callanor.model;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.MainActivity;
import com.callanor.api.UserResponse;
import com.callanor.api.UserRquest;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.FreshChat;
import com.callanor.utils.Utils;
import com.callanor.utils.UtilsService;

import java.util.ArrayList;

public class User {

    /**
     * All strings start non-null so that session, profileImage and fullName can call length()
     * without a null check, as long as set callers pass non-null names.
     */
    private static String digitalId = "";
    private static String uuid = "";
    private static String email = "";
    private static String firstName = "";
    private static String lastName = "";
    /**
     * Locale and currency fields copy AppConfig when the class loads, so they start with whatever
     * AppConfig holds at that moment.
     */
    private static String language = AppConfig.LANGUAGE;
    private static int countryId = AppConfig.COUNTRY_ID;
    private static String countryCode = AppConfig.COUNTRY_CODE;
    private static String countryName = AppConfig.COUNTRY_NAME;
    private static String zipCode = "";
    private static Boolean twoFactorAuthentication = false;
    private static Boolean emailVerified = false;
    private static Boolean mobileVerified = false;
    private static Boolean emailPromotional = false;
    private static Double accountBalance = 0.0;
    private static Double rewardWalletBalance = 0.0;
    private static Double rewardKwBalance = 0.0;
    private static Double rewardTimeBalance = 0.0;
    private static Double rewardFreeSessionBalance = 0.0;
    private static String currencyCode = AppConfig.CURRENCY_CODE;
    private static String currencySymbol = AppConfig.CURRENCY_SYMBOL;
    private static String token = "";
    private static AddressInfo address = new AddressInfo();
    private static ArrayList<EV> evList = new ArrayList<>();

    /**
     * Signs the user out by resetting AppConfig to fixed defaults, then every field, then
     * persisted data and dependent services.
     */
    public static void clear(Context context) {

        // AppConfig is reset first because the field resets below copy from it; reversing the
        // order would keep the previous user's locale and currency.
        AppConfig.LANGUAGE = "en";
        AppConfig.COUNTRY_ID = 1;
        AppConfig.COUNTRY_CODE = "US";
        AppConfig.COUNTRY_NAME = "United States";
        AppConfig.CURRENCY_CODE = "USD";
        AppConfig.CURRENCY_SYMBOL = "&#36;";

        uuid = "";
        digitalId = "";
        firstName = "";
        lastName = "";
        email = "";
        language = AppConfig.LANGUAGE;
        countryId = AppConfig.COUNTRY_ID;
        countryCode = AppConfig.COUNTRY_CODE;
        countryName = AppConfig.COUNTRY_NAME;
        zipCode = "";
        twoFactorAuthentication = false;
        emailVerified = false;
        mobileVerified = false;
        emailPromotional = false;
        accountBalance = 0.0;
        rewardWalletBalance = 0.0;
        rewardKwBalance = 0.0;
        rewardTimeBalance = 0.0;
        rewardFreeSessionBalance = 0.0;
        currencyCode = AppConfig.CURRENCY_CODE;
        currencySymbol = AppConfig.CURRENCY_SYMBOL;
        token = "";
        address = new AddressInfo();
        // Fresh instances replace the old ones, so a reference a caller took from getAddress or
        // getEvList keeps the old data and no longer affects User.
        evList = new ArrayList<>();

        // Overwrites the stored pre-login request with an empty one, dropping the email saved by a
        // session login, and turns the two-factor reminder flag off.
        new DataProcessor(context).setPreLogin(new UserRquest.PreLogin());
        new DataProcessor(context).setBoolean(AppKeyValue.TWO_FACTOR_AUTHENTICATION_REMINDER, false);

        // Chat, config and search history are refreshed after the fields are reset, so they see
        // the signed-out state.
        FreshChat.reInit(context);
        UtilsService.getConfig(context);
        UtilsService.clearAllSearchHistory(context);

        // MainActivity listens for a local broadcast whose action is its class name; the
        // USER_CHANGED extra tells it to reload for the new user.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.USER_CHANGED));

    }

    /**
     * Only updates the in-memory flag; nothing is persisted or broadcast.
     */
    public static void set(Boolean twoFactorAuthentication) {
        User.twoFactorAuthentication = twoFactorAuthentication;
    }

    /**
     * Applies edited profile details. addressTmp is mutated: its country code and mobile are
     * overwritten with those of the current address, so this path never changes the phone number.
     */
    public static void set(String firstName, String lastName, boolean emailPromotional, AddressInfo addressTmp) {

        User.firstName = firstName;
        User.lastName = lastName;
        User.emailPromotional = emailPromotional;

        // Reads the old address before the assignment below replaces it; swapping the order would
        // copy the new address's own values onto itself.
        addressTmp.setCountryCode(User.getAddress().getCountryCode());
        addressTmp.setMobile(User.getAddress().getMobile());
        User.address = addressTmp;

    }

    public static void set(boolean emailVerified, boolean mobileVerified) {

        User.emailVerified = emailVerified;
        User.mobileVerified = mobileVerified;

    }

    /**
     * Loads the whole user from a server response; userTmp and its address, profile and account
     * must be non-null because they are dereferenced without checks. When session is true, the
     * token and pre-login data are stored and config and listeners are refreshed. loginRequest
     * adds a chat and history reset and a login_success event, but only together with session.
     */
    public static void set(Context context, UserRquest.PreLogin preLoginRequest, UserResponse.UserData.User userTmp, Boolean session, boolean loginRequest) {

        // The address is rebuilt field by field with null turned into "", so session() and screens
        // can call length() on it; the address id is copied as is.
        AddressInfo addressTmp = new AddressInfo();
        addressTmp.setAddressId(userTmp.getAddress().getAddressId());
        addressTmp.setAddressLine1(userTmp.getAddress().getAddressLine1() == null ? "" : userTmp.getAddress().getAddressLine1());
        addressTmp.setAddressLine2(userTmp.getAddress().getAddressLine2() == null ? "" : userTmp.getAddress().getAddressLine2());
        addressTmp.setCity(userTmp.getAddress().getCity() == null ? "" : userTmp.getAddress().getCity());
        addressTmp.setState(userTmp.getAddress().getState() == null ? "" : userTmp.getAddress().getState());
        addressTmp.setCountry(userTmp.getAddress().getCountry() == null ? "" : userTmp.getAddress().getCountry());
        addressTmp.setZipCode(userTmp.getAddress().getZipCode() == null ? "" : userTmp.getAddress().getZipCode());
        addressTmp.setCountryCode(userTmp.getAddress().getCountryCode() == null ? "" : userTmp.getAddress().getCountryCode());
        addressTmp.setMobile(userTmp.getAddress().getMobile() == null ? "" : userTmp.getAddress().getMobile());

        User.uuid = userTmp.getUuid() == null ? "" : userTmp.getUuid();
        User.digitalId = userTmp.getDigitalId() == null ? "" : userTmp.getDigitalId();
        User.firstName = userTmp.getFirstName() == null ? "" : userTmp.getFirstName();
        User.lastName = userTmp.getLastName() == null ? "" : userTmp.getLastName();
        User.email = userTmp.getEmail() == null ? "" : userTmp.getEmail();
        // Missing profile values fall back to the current AppConfig ones. The assignments further
        // down then write those values back, so a null language leaves AppConfig.LANGUAGE
        // unchanged.
        User.language = userTmp.getProfile().getLanguage() == null ? AppConfig.LANGUAGE : userTmp.getProfile().getLanguage();
        User.countryId = userTmp.getProfile().getCountryId() == null ? AppConfig.COUNTRY_ID : userTmp.getProfile().getCountryId();
        User.countryCode = userTmp.getProfile().getCountryCode() == null ? AppConfig.COUNTRY_CODE : userTmp.getProfile().getCountryCode();
        User.countryName = userTmp.getProfile().getCountryName() == null ? AppConfig.COUNTRY_NAME : userTmp.getProfile().getCountryName();
        User.zipCode = userTmp.getProfile().getZipCode() == null ? "" : userTmp.getProfile().getZipCode();
        User.twoFactorAuthentication = userTmp.getProfile().getTwoFactorAuthentication() == null ? false : userTmp.getProfile().getTwoFactorAuthentication();
        User.emailVerified = userTmp.getProfile().getEmailVerified() == null ? false : userTmp.getProfile().getEmailVerified();
        User.mobileVerified = userTmp.getProfile().getMobileVerified() == null ? false : userTmp.getProfile().getMobileVerified();
        User.emailPromotional = userTmp.getEmailPromotional() == null ? false : userTmp.getEmailPromotional();
        User.accountBalance = userTmp.getAccount().getAccountBalance() == null ? 0.0 : userTmp.getAccount().getAccountBalance();
        User.currencyCode = userTmp.getAccount().getCurrencyCode() == null ? AppConfig.CURRENCY_CODE : userTmp.getAccount().getCurrencyCode();
        User.currencySymbol = userTmp.getAccount().getCurrencySymbol() == null ? AppConfig.CURRENCY_SYMBOL : userTmp.getAccount().getCurrencySymbol();

        // Rewards are zeroed first so a response without a reward block cannot leave the previous
        // user's rewards behind; a null reward gives 0.0 for all four.
        rewardWalletBalance = 0.0;
        rewardKwBalance = 0.0;
        rewardTimeBalance = 0.0;
        rewardFreeSessionBalance = 0.0;
        if (userTmp.getAccount().getReward() != null) {
            rewardWalletBalance = userTmp.getAccount().getReward().getAmount() == null ? 0.0 : userTmp.getAccount().getReward().getAmount();
            rewardKwBalance = userTmp.getAccount().getReward().getkWh() == null ? 0.0 : userTmp.getAccount().getReward().getkWh();
            rewardTimeBalance = userTmp.getAccount().getReward().getTime() == null ? 0.0 : userTmp.getAccount().getReward().getTime();
            rewardFreeSessionBalance = userTmp.getAccount().getReward().getChargingSession() == null ? 0.0 : userTmp.getAccount().getReward().getChargingSession();
        }

        if (session) {
            // The token is stored as is; if it is null, session() falls into its catch and reports
            // false. The pre-login request is saved with the email just loaded.
            User.token = userTmp.getToken();
            preLoginRequest.email = email;
            new DataProcessor(context).setPreLogin(preLoginRequest);
        }

        User.address = addressTmp;
        // A null EV list keeps the previous list rather than emptying it.
        if (userTmp.getEvList() != null) {
            User.evList = userTmp.getEvList();
        }

        // Pushes the user's locale and currency into AppConfig so app-wide formatting follows the
        // signed-in user.
        AppConfig.LANGUAGE = User.language;
        AppConfig.COUNTRY_ID = User.countryId;
        AppConfig.COUNTRY_CODE = User.countryCode;
        AppConfig.COUNTRY_NAME = User.countryName;
        AppConfig.CURRENCY_CODE = User.currencyCode;
        AppConfig.CURRENCY_SYMBOL = User.getCurrencySymbol();

        if (session && loginRequest) {
            FreshChat.reInit(context);
            UtilsService.clearAllSearchHistory(context);
            Utils.googleAnalyticsEvent(context, "login_success");
        }

        // Config refetch and the broadcast come last, so listeners read the fully updated fields
        // and AppConfig.
        if (session) {
            UtilsService.getConfig(context);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.USER_CHANGED));
        }

    }

    /**
     * Refreshes only balance, currency and rewards from an account-balance response; unlike the
     * full set, it leaves AppConfig untouched. accountTmp must be non-null.
     */
    public static void set(UserResponse.AccountBalance.Account accountTmp) {

        accountBalance = accountTmp.getAccountBalance() == null ? 0.0 : accountTmp.getAccountBalance();
        currencyCode = accountTmp.getCurrencyCode() == null ? AppConfig.CURRENCY_CODE : accountTmp.getCurrencyCode();
        currencySymbol = accountTmp.getCurrencySymbol() == null ? AppConfig.CURRENCY_SYMBOL : accountTmp.getCurrencySymbol();

        new ArrayList<>();

        // Uses the same zero-then-fill as the full set, so a missing reward block yields 0.0 for
        // all four balances.
        rewardWalletBalance = 0.0;
        rewardKwBalance = 0.0;
        rewardTimeBalance = 0.0;
        rewardFreeSessionBalance = 0.0;
        if (accountTmp.getReward() != null) {
            rewardWalletBalance = accountTmp.getReward().getAmount() == null ? 0.0 : accountTmp.getReward().getAmount();
            rewardKwBalance = accountTmp.getReward().getkWh() == null ? 0.0 : accountTmp.getReward().getkWh();
            rewardTimeBalance = accountTmp.getReward().getTime() == null ? 0.0 : accountTmp.getReward().getTime();
            rewardFreeSessionBalance = accountTmp.getReward().getChargingSession() == null ? 0.0 : accountTmp.getReward().getChargingSession();
        }

    }

    /**
     * True only when token, uuid, email and address mobile are all non-empty. Any exception, for
     * example from a null token or mobile, is caught and reported as false instead of being
     * thrown.
     */
    public static boolean session() {
        boolean session = false;
        try {
            if (token.length() != 0 && uuid.length() != 0 && email.length() != 0 && address.getMobile().length() != 0)
                session = true;
        } catch (Exception e) {
        }
        return session;
    }

    /**
     * Builds upper-case initials from the first character of each name: "ab" and "cd" give "AC",
     * "ab" with an empty last name gives "A", and both empty give "".
     */
    public static String profileImage() {
        String name = "";
        if (firstName.length() > 0)
            name = firstName.substring(0, 1);
        if (lastName.length() > 0)
            name = name + lastName.substring(0, 1);
        if (name != null) name = name.toUpperCase();
        return name;
    }

    /**
     * Adds the space only when a last name exists: "ab" and "cd" give "ab cd", while "ab" and ""
     * give "ab" with no trailing space.
     */
    public static String fullName() {
        String name = firstName;
        if (lastName.length() > 0)
            name = firstName + " " + lastName;
        return name;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getDigitalId() {
        return digitalId;
    }

    public static String getFirstName() {
        return firstName;
    }

    public static String getLastName() {
        return lastName;
    }

    public static String getEmail() {
        return email;
    }

    public static String getLanguage() {
        return language;
    }

    public static int getCountryId() {
        return countryId;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static String getCountryName() {
        return countryName;
    }

    public static String getZipCode() {
        return zipCode;
    }

    public static Boolean getTwoFactorAuthentication() {
        return twoFactorAuthentication;
    }

    public static Boolean getEmailVerified() {
        return emailVerified;
    }

    public static Boolean getMobileVerified() {
        return mobileVerified;
    }

    public static Boolean getEmailPromotional() {
        return emailPromotional;
    }

    public static Double getAccountBalance() {
        return accountBalance;
    }

    public static Double getRewardWalletBalance() {
        return rewardWalletBalance;
    }

    public static Double getRewardKwBalance() {
        return rewardKwBalance;
    }

    public static Double getRewardTimeBalance() {
        return rewardTimeBalance;
    }

    public static Double getRewardFreeSessionBalance() {
        return rewardFreeSessionBalance;
    }

    public static String getCurrencyCode() {
        return currencyCode;
    }

    public static String getCurrencySymbol() {
        return currencySymbol;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Returns the stored object itself, so a caller's changes alter the user's address until a set
     * or clear replaces it.
     */
    public static AddressInfo getAddress() {
        return address;
    }

    /**
     * Returns the stored list itself, so adding or removing items changes the user's vehicles
     * directly.
     */
    public static ArrayList<EV> getEvList() {
        return evList;
    }
}
