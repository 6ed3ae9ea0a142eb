/*
 * App-wide settings kept as public static fields: backend and map API base URLs, local database
 * name, organization and country identity, locale, distance unit, currency, chat SDK settings, web
 * page links and support contacts. Only DB_VERSION is final; every other field can be reassigned
 * at runtime, and every reader in the process sees the change.
 */
package com.callanor.utils;

import com.callanor.model.Config;
import com.google.android.gms.maps.model.LatLng;

public class AppConfig {
    public static final int DB_VERSION = 1;

    public static String ENVIRONMENT = "PRODUCTION";
    public static String API_URL= "https://mobileapi.ev-network.example/api/v3/";
    public static String GOOGLE_API_URL = "https://maps.googleapis.com/maps/api/";

    public static String DB_NAME= "samplecharge";
    public static String DEVICE_TYPE= "Android";
    public static Boolean POWERED_BY = true;
    public static int ORG_ID= 176;
    public static int COUNTRY_ID= 1;
    public static String CORRELATION_ID="YOUR_CORRELATION_ID";
    public static String DISTANCE="mi";
    /**
     * Default map position, with latitude first as LatLng expects: 33.6381857 north and
     * -117.8513643, which is west.
     */
    public static LatLng GEO_COORDINATES=new LatLng(33.6381857, -117.8513643);
    public static String ORG_NAME="Sample Charge";
    public static String LANGUAGE="en";
    public static String COUNTRY_CODE="US";
    public static String COUNTRY_NAME="United States";
    public static String CURRENCY_CODE="USD";
    /**
     * Held as an HTML character reference rather than a raw symbol, so it needs HTML parsing
     * before display. It equals the first entry of AppKeyValue.CURRENCY_SYMBOL().
     */
    public static String CURRENCY_SYMBOL="&#36;";
    public static Config CONFIG = new Config();

    public static String FRESHCHAT_APP_ID="YOUR_FRESHCHAT_APP_ID";
    public static String FRESHCHAT_APP_KEY="YOUR_FRESHCHAT_APP_KEY";
    public static String FRESHCHAT_DOMAIN="msdk.freshchat.com";
    public static String FRESHCHAT_TAG="samplecharge";

    public static String PORTAL_URL = "https://portal.ev-network.example/";
    public static String ABOUT_US_URL = "http://ev-network.example/about/";
    public static String FAQ_URL = "http://ev-network.example/ev-drivers/";
    public static String TERMS_URL = "https://ev-network.example/terms-of-use/";
    public static String PRIVACY_URL = "https://ev-network.example/privacy-policy/";

    public static String SUPPORT_MOBILE_NUMBER = "(555)-010-0000";
    public static String SUPPORT_EMAIL = "support@ev-network.example";

    public static Boolean CUSTOM_FILTER = false;

}
