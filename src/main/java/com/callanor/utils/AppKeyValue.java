/*
 * Shared constants kept as public static fields: labels and tag strings, status, connector and
 * currency values held as text, limits, timeouts and money amounts, date patterns and request
 * codes. Static methods each build and return a new list of allowed values. No field is final, so
 * any assignment changes the value for the whole process.
 */
package com.callanor.utils;

import java.util.ArrayList;

public class AppKeyValue {


    public static String APP_VERSION_FOR_NOTIFICATION = "3.1";
    /**
     * APP_VERSION, LEGACY_KEY and DEVICE_TOKEN start as empty strings, so readers see "" rather
     * than null until something assigns them.
     */
    public static String APP_VERSION = "";
    public static String LEGACY_KEY = "";
    public static String STATION_UNAVAILABLE = "Station Unavailable";
    public static String OCPP_INVALID_PHONE_NUMBER = "Invalid Phone Number";

    public static String START_CHARGING = "Start Charging";
    public static String STOP_CHARGING = "Stop Charging";
    public static String SITE_INFO = "Site Info";
    public static String PORT_INFO = "Port Info";
    public static String STATION_INFO = "Station Info";
    public static String LOCATION_SEARCH = "Location Search";
    public static String RESTART_FRAGMENT = "Restart Fragment";
    public static String USER_CHANGED = "User Changed";

    public static String PERFORMANCE_TRACE_ATTRIBUTE_API = "API";
    public static String PERFORMANCE_TRACE_ATTRIBUTE_SERVER_FAILED = "Failed";
    public static String PERFORMANCE_TRACE_ATTRIBUTE_TIMEOUT = "Timeout";

    public static String DEVICE_TOKEN = "";
    public static String PERFORMANCE_TRACE_NAME = "custom";
    public static String NETWORK_SPEED_UNIT = "Kbps";
    public static String NETWORK_TYPE = "Unknown";
    public static int NETWORK_SPEED = 0;

    public static float RADIUS_MINIMUM = 50;
    public static int MAP_AUTO_UPDATE_INTERVAL = 60000;
    public static int PORT_STATUS_AUTO_UPDATE_INTERVAL = 30000;
    public static int STATION_IMAGE_UPLOAD_LIMIT = 4;
    public static int REVIEW_IMAGE_UPLOAD_LIMIT = 5;
    public static int RFID_FOB_LIMIT_PER_ORDER = 10;
    /**
     * These two timeouts are small numbers (60, 120), while START_CHARGING_TIMEOUT and the update
     * intervals above run to tens of thousands. The two groups are therefore on different unit
     * scales, so check each reader's unit before moving a value between them.
     */
    public static int API_CONNECTION_TIMEOUT = 60;
    public static int OCPP_CONNECTION_TIMEOUT = 120;
    public static int START_CHARGING_TIMEOUT = 90000;

    //Common
    public static int MAP_LIMIT = 0;
    public static int LIST_LIMIT = 500;
    public static int NOTIFY_LIMIT = 10;

    //Map clusters
    public static int CLUSTER_DEFAULT = 1;
    /**
     * Sizes rise with the value from 1 to 4, so numeric comparisons order them DEFAULT < SMALL <
     * MEDIUM < LARGE.
     */
    public static int CLUSTER_SMALL = 2;
    public static int CLUSTER_MEDIUM = 3;
    public static int CLUSTER_LARGE = 4;

    //Price
    public static double AUTO_RELOAD_MAXIMUM_AMOUNT = 999;
    /**
     * The preset top-up options 20, 30 and 40 lie between ADD_MONEY_MINIMUM_AMOUNT (20) and
     * ADD_MONEY_MAXIMUM_AMOUNT (999), and option 1 equals the minimum. Raising the minimum above
     * 20 would leave that option below it.
     */
    public static double AUTO_RELOAD_MINIMUM_AMOUNT = 20;
    public static double ADD_MONEY_MINIMUM_AMOUNT = 20;
    public static double ADD_MONEY_OPTION_1 = 20;
    public static double ADD_MONEY_OPTION_2 = 30;
    public static double ADD_MONEY_OPTION_3 = 40;
    public static double ADD_MONEY_MAXIMUM_AMOUNT = 999;
    public static double CLEAR_MINIMUM_DUE_AMOUNT = -1;
    /**
     * Amounts are binary doubles: 5.0, 1.0 and 0.50 are exact, but a value like 0.10 is not. Sums
     * of such prices can carry rounding error until they are rounded for display.
     */
    public static double FOB_PRICE = 5.0;
    public static double RFID_PRICE = 5.0;
    public static double LOW_BALANCE = 5.0;
    public static double ADD_CARD_AUTH_AMOUNT = 1.0;
    public static double PAYMENT_INTENT_FEE = 0.50;
    public static double RESERVATION_TIME = 60.0;
    public static double SGST = 9.0;
    public static double CGST = 9.0;

    //Tags
    public static String CHARGING_SESSION = "Charging Session";
    /**
     * Casing is not uniform, as in "failed to connect" and "InSufficient funds". An equals
     * comparison against these depends on it, so keep the text exactly as written.
     */
    public static String PORT_STATUS_UPDATE = "Port Status Update";
    public static String METER_VALUE_UPDATE = "Meter Value Update";
    public static String ACTIVITY_LIFECYCLE_CHANGE = "Activity Lifecycle Change";
    public static String PORT_NOT_AVAILABLE = "Port Not Available";
    public static String TIME_OUT = "Time Out";
    public static String NETWORK_FAILED = "failed to connect";
    public static String CONNECTION_ABORT = "connection abort";
    public static String INSUFFICIENT_FUNDS = "InSufficient funds";

    //Current Type
    public static String DC = "DC";
    public static String AC = "AC";

    //Connector Type
    public static String CHADEMO = "CHADEMO";
    /**
     * Each value matches its field name letter for letter, including the mixed-case IEC_60309
     * entries. NACS_DC, GBT_DC and the related variants are declared further down.
     */
    public static String IEC_62196_T1_COMBO = "IEC_62196_T1_COMBO";
    public static String IEC_62196_T2_COMBO = "IEC_62196_T2_COMBO";
    public static String IEC_62196_T1 = "IEC_62196_T1";
    public static String IEC_62196_T2 = "IEC_62196_T2";
    public static String IEC_62196_T3A = "IEC_62196_T3A";
    public static String IEC_62196_T3C = "IEC_62196_T3C";
    public static String IEC_60309_2_single_16 = "IEC_60309_2_single_16";
    public static String IEC_60309_2_three_16 = "IEC_60309_2_three_16";
    public static String IEC_60309_2_three_32 = "IEC_60309_2_three_32";
    public static String IEC_60309_2_three_64 = "IEC_60309_2_three_64";
    public static String TESLA_R = "TESLA_R";
    public static String TESLA_S = "TESLA_S";
    public static String DOMESTIC_A = "DOMESTIC_A";
    public static String DOMESTIC_B = "DOMESTIC_B";
    public static String DOMESTIC_C = "DOMESTIC_C";
    public static String DOMESTIC_D = "DOMESTIC_D";
    public static String DOMESTIC_E = "DOMESTIC_E";
    public static String DOMESTIC_F = "DOMESTIC_F";
    public static String DOMESTIC_G = "DOMESTIC_G";
    public static String DOMESTIC_H = "DOMESTIC_H";
    public static String DOMESTIC_I = "DOMESTIC_I";
    public static String DOMESTIC_J = "DOMESTIC_J";
    public static String DOMESTIC_K = "DOMESTIC_K";
    public static String DOMESTIC_L = "DOMESTIC_L";
    public static String NACS = "NACS";

    //Port Status
    public static String AVAILABLE = "Available";
    /**
     * Statuses are single camel-case tokens without spaces, so a spaced form such as "In Use" does
     * not equal IN_USE.
     */
    public static String IN_USE = "InUse";
    public static String CHARGING = "Charging";
    public static String FINISHING = "Finishing";
    public static String UNAVAILABLE = "Unavailable";
    public static String OCCUPIED = "Occupied";
    public static String RESERVED = "Reserved";

    public static String ACTIVATED = "Activated";
    public static String DEACTIVATED = "DeActivated";
    public static String BLOCKED = "Blocked";
    public static String REWARD = "Reward";
    public static String SPENT = "Spent";
    public static String GUEST = "Guest";
    public static String APPROVED = "Approved";
    public static String REJECTED = "Rejected";
    public static String REMOVED = "Removed";
    public static String PENDING = "Pending";
    public static String CREDIT = "Credit";
    public static String DELETE = "Delete";
    public static String ADDED = "added";
    public static String DEFAULT = "Default";
    public static String UNKNOWN = "Unknown";
    public static String MAX_SOC = "Max Soc";
    public static String AMOUNT = "Amount";
    public static String TIME = "Time";
    public static String COMPLETED = "Completed";
    public static String DECLINED = "Declined";
    public static String PLANNED = "Planned";
    public static String SUCCESS = "Success";
    public static String THREE_PLUS_HOURS = "3+ Hours";

    public static String REMOTE_START = "RemoteStart";
    public static String REMOTE_STOP = "RemoteStop";
    public static String ACCEPTED = "Accepted";

    public static String RESERVE_NOW = "ReserveNow";
    public static String CANCEL_RESERVATION = "CancelReservation";

    //Charger Info
    public static String SUSPENDED_EV = "SuspendedEV";
    public static String SUSPENDED_EVSE = "SuspendedEVSE";
    public static String PREPARING = "Preparing";
    public static String INOPERATIVE = "Inoperative";
    public static String OUT_OF_ORDER = "Out of order";
    public static String FAULTED = "Faulted";

    public static String CRC = "CRC";
    public static String CARD = "Card";
    public static String WALLET = "Wallet";
    public static String RFID = "RFID";

    public static String CAD = "CAD";
    public static String USD = "USD";
    public static String EUR = "EUR";
    public static String INR = "INR";

    /**
     * Written as SQL-style comparison clauses. For whole numbers the three ranges meet without gap
     * or overlap: 74 falls in level 1, 75 and 149 in level 2, and 150 in level 3.
     */
    public static String DC_LEVEL_1 = "BETWEEN 0 AND 74";
    public static String DC_LEVEL_2 = "BETWEEN 75 AND 149";
    public static String DC_LEVEL_3 = ">= 150";


    //Power Unit
    public static String KWH = "kWh";
    public static String KW = "kW";
    public static String MI = "mi";

    //Date
    public static String SERVER_TIME_ZONE = "UTC";
    /**
     * Patterns use Java date pattern letters: hh is the 12-hour clock paired with the a marker,
     * and HH is the 24-hour clock. So 14:05 renders as 02:05 PM with TIME_FORMAT and as 14:05 with
     * TIME_24_FORMAT. The local and UTC patterns are identical because a pattern carries no zone;
     * the zone, such as SERVER_TIME_ZONE, has to be set on the formatter.
     */
    public static String TIME_FORMAT = "hh:mm a";
    public static String TIME_24_FORMAT = "HH:mm";
    public static String DATE_FORMAT_LOCAL = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_FORMAT_UTC = "yyyy-MM-dd HH:mm:ss";
    public static String OUTPUT_DATE_FORMAT = "dd MMM, yyyy";
    public static String OUTPUT_DATE_TIME_FORMAT = "dd MMM, yyyy HH:mm";
    public static String OUTPUT_SHORT_DATE_TIME_FORMAT = "dd MMM, yyyy HH:mm";

    //Map Type
    public static String NORMAL = "Normal";
    public static String SATELLITE = "Satellite";
    public static String BOTH = "Both";

    public static String DRIVER_GROUP = "drivergroup";
    public static String NOT_ACTIVATED = "Not Activated";


    public static String FREEVEN = "Freeven";
    public static String GBT = "GB/T";
    public static String NACS_DC = "NACS_DC";
    public static String GBT_DC = "GBT_DC";
    public static String NACS_AC = "NACS_AC";
    public static String GBT_AC = "GBT_AC";

    //Vehicle Type
    public static String ELECTRIC = "ELECTRIC";
    public static String PLUG_IN_HYBRID = "PLUG_IN_HYBRID";
    public static String FIRST_CHARGE = "First-Charge";
    public static String OCPP_DRIVER_GROUP = "Station not in public group";
    public static String OCPP_SITE_CLOSED = "SITE_CLOSED";
    public static String OCPP_LOW_BALANCE = "Low balance";
    public static String OCPP_STATION_DISCONNECTED = "Station Disconnected";
    public static String NO_ENERGY = "No Energy";

    public static String TWO_FACTOR_AUTHENTICATION_REMINDER = "twoFactorAuthenticationReminder";

    //Request codes
    public static int NFC_ACCESS_PERMISSIONS_REQUEST=98;
    public static int CAMERA_ACCESS_PERMISSIONS_REQUEST=99;
    public static int SIGNIN_WITH_GOOGLE_REQUEST=100;
    public static int GPS_ACCESS_PERMISSIONS_REQUEST=100;
    public static int LOCATION_PERMISSIONS_REQUEST=101;
    public static int NOTIFICATION_PERMISSIONS_REQUEST=98;

    public static int PAY_WITH_GOOGLE_REQUEST=105;
    public static int IMAGE_MEDIA_PERMISSION_REQUEST=106;
    public static int CAMERA_REQUEST=108;
    public static int GALLERY_REQUEST=109;
    public static int APP_UPDATE_REQUEST=110;
    public static int APP_OVERLAY_PERMISSIONS_REQUEST=111;
    public static int SIGNIN_WITH_APPLE_REQUEST=111;


    /**
     * Builds a new list on each call, so callers may modify it without affecting others. The
     * result is [DC, DC-Standalone, DC-Dispenser]; the first entry comes from the DC constant, so
     * it follows any change to that field.
     */
    public static ArrayList<String> DC_CHARGER_TYPE(){
        ArrayList<String> DC = new ArrayList<>();
        DC.add(AppKeyValue.DC);
        DC.add("DC-Standalone");
        DC.add("DC-Dispenser");
        return DC;
    }

    /**
     * Entries are HTML character references in decimal (&#36;) or hexadecimal (&#x20B9;) form, and
     * the last entry chains three references. Each one needs HTML parsing before it shows as a
     * symbol, and a new list is built on every call.
     */
    public static ArrayList<String> CURRENCY_SYMBOL(){
        ArrayList<String> SYMBOL = new ArrayList<>();
        SYMBOL.add("&#36;");//$,US
        SYMBOL.add("C&#36;");//$, CAD
        SYMBOL.add("&#x20B9;");//₹, INR
        SYMBOL.add("&#8353;");//₡, CRC
        SYMBOL.add("&#128;");//€, EUR
        SYMBOL.add("&#x62f;&#x2e;&#x625;");//د.إ, AED
        return SYMBOL;
    }

    /**
     * Holds full country names, so a contains check finds "United States" but not the code "US"
     * from AppConfig.COUNTRY_CODE.
     */
    public static ArrayList<String> ZIP_CODE_COUNTRY_LIST(){
        ArrayList<String> ZIP_CODE_COUNTRY_LIST = new ArrayList<>();
        ZIP_CODE_COUNTRY_LIST.add("United States");
        return ZIP_CODE_COUNTRY_LIST;
    }

    /**
     * Holds the same two names as ADDRESS_LINE_2_OPTIONAL_COUNTRY_LIST but is built separately, so
     * either list can change without the other.
     */
    public static ArrayList<String> STATE_DROPDOWN_COUNTRY_LIST(){
        ArrayList<String> STATE_DROPDOWN_COUNTRY_LIST = new ArrayList<>();
        STATE_DROPDOWN_COUNTRY_LIST.add("Canada");
        STATE_DROPDOWN_COUNTRY_LIST.add("United States");
        return STATE_DROPDOWN_COUNTRY_LIST;
    }

    public static ArrayList<String> ADDRESS_LINE_2_OPTIONAL_COUNTRY_LIST() {
        ArrayList<String> ADDRESS_LINE_2_OPTIONAL_COUNTRY_LIST = new ArrayList<>();
        ADDRESS_LINE_2_OPTIONAL_COUNTRY_LIST.add("Canada");
        ADDRESS_LINE_2_OPTIONAL_COUNTRY_LIST.add("United States");
        return ADDRESS_LINE_2_OPTIONAL_COUNTRY_LIST;
    }

    /**
     * Twelve X characters in three groups of four, each followed by a space. Appending four digits
     * such as 1234 yields XXXX XXXX XXXX 1234 in the usual 16-digit layout.
     */
    public static String CARD_MASK = "XXXX XXXX XXXX ";
}
