/*
 * Shared static helpers for an Android app that works with charging stations, ports, prices,
 * sessions and dates. Server date strings are parsed in AppKeyValue.SERVER_TIME_ZONE and shown in
 * the device zone, and local strings go the other way. Many methods turn status, connector, unit
 * and currency codes into localized text, colors or drawables. Prices are built from a station,
 * port or DriverGroup with currencyFormat, currencySymbol, fromHtml and string(). Several
 * converters call Locale.setDefault, which changes the process-wide default locale for every
 * formatter built afterwards. The view helpers handle the keyboard, tabs, error panels, badges and
 * height animations, and other helpers send analytics events, local broadcasts and launcher-alias
 * switches.
 */
package com.callanor.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.AccountActivity;
import com.callanor.ActiveSessionsActivity;
import com.callanor.ChargingActivityActivity;
import com.callanor.ChargingActivityInfoActivity;
import com.callanor.ChargingSessionActivity;
import com.callanor.DriverGroupActivity;
import com.callanor.EVFormActivity;
import com.callanor.EVListActivity;
import com.callanor.FavoriteCategoryActivity;
import com.callanor.FavoriteListActivity;
import com.callanor.ManageCardActivity;
import com.callanor.NearMeActivity;
import com.callanor.PromoCodeActivity;
import com.callanor.QRCodeScannerActivity;
import com.callanor.R;
import com.callanor.RFIDListActivity;
import com.callanor.RatingsAndReviewsActivity;
import com.callanor.ReservationListActivity;
import com.callanor.SearchLocationAndStationActivity;
import com.callanor.SearchResultActivity;
import com.callanor.SearchStationActivity;
import com.callanor.SiteGalleryActivity;
import com.callanor.SiteInfoActivity;
import com.callanor.StationInfoActivity;
import com.callanor.TransactionHistoryActivity;
import com.callanor.model.DriverGroup;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.math.RoundingMode;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields, so methods share no state through the class itself. The shared state is
 * process-wide: Locale.setDefault calls in the date helpers and month() affect any later
 * SimpleDateFormat or String.format without an explicit locale, anywhere in the app.
 */
public class Utils {

    /**
     * Milliseconds since the epoch as a decimal string. generatePassword also uses it as a
     * fallback value when the given text is empty.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Parses with AppKeyValue.DATE_FORMAT_LOCAL in the device's default zone and default locale. A
     * null or non-matching string, or any other failure, returns 0 instead of throwing. localTime
     * subtracts this value from the current time, so its input must first be turned into the local
     * pattern.
     */
    public static long timestamp(String dateTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
            return sdf.parse(dateTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The mask keeps the low 28 bits of the clock, so the result is non-negative and below
     * 268,435,456. It changes every millisecond, but two calls in the same millisecond give the
     * same code, and the value repeats about every three days.
     */
    public static int randomRequestCode() {
        return (int) (System.currentTimeMillis() & 0xfffffff);
    }

    /**
     * Returns the first passwordLength characters when text is longer, the text itself when
     * non-empty, and the current timestamp() string when empty. For example, "abcdefgh" with
     * length 5 gives "abcde", and "abc" with length 5 gives "abc". A null text throws on
     * text.length().
     */
    public static String generatePassword(String text, int passwordLength) {

        String password;

        if (text.length() > passwordLength)
            password = text.substring(0, passwordLength);
        else if (text.length() > 0)
            password = text;
        else
            password = timestamp();

        return password;
    }

    /**
     * Pattern "00" forces at least two integer digits and no fraction, and the default HALF_EVEN
     * rounding applies. So "7" gives "07", "123" gives "123", and "4.5" gives "04". Locale.US
     * symbols keep ASCII digits whatever the device language. Non-numeric input throws
     * NumberFormatException from Double.valueOf.
     */
    public static String twoDigitFormat(String number) {
        return new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(number));
    }

    /**
     * The Integer is unboxed and widened to double before formatting, so 9 gives "09".
     * uTCDateTimeToLocalHourMinute uses this overload to pad hours and minutes. A null argument
     * throws when unboxed.
     */
    public static String twoDigitFormat(Integer number) {
        return new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(number));
    }

    /**
     * One fixed decimal with HALF_EVEN rounding, so 4.0f gives "4.0" and 4.25f gives "4.2". The
     * pattern has no grouping separator, so large values print without commas.
     */
    public static String rating(Float rating) {
        return new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US)).format(rating);
    }

    /**
     * Drops the fraction with HALF_EVEN rounding: "12.5" gives "12" and "13.5" gives "14".
     * Non-numeric text throws from Double.valueOf.
     */
    public static String numberFormat(String number) {
        return new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(number));
    }

    /**
     * Same whole-number pattern for a Double. A null argument makes DecimalFormat.format throw.
     */
    public static String numberFormat(Double number) {
        return new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US)).format(number);
    }

    /**
     * Float version of the whole-number format. The float is widened to double for formatting, so
     * a value like 2.5f gives "2".
     */
    public static String numberFormat(Float number) {
        return new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US)).format(number);
    }

    /**
     * Same whole-number, HALF_EVEN format as numberFormat, applied to amounts typed into a field.
     */
    public static String inputAmountFormat(Double amount) {
        return new DecimalFormat("#####0", new DecimalFormatSymbols(Locale.US)).format(amount);
    }

    /**
     * Two decimals, with no grouping separator, so 1234.5 gives "1234.50". Every price string
     * built by portPrice and driverGroupPrice passes through here.
     */
    public static String currencyFormat(Double amount) {
        DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
        // RoundingMode.DOWN cuts extra digits toward zero instead of rounding, so 9.999 gives
        // "9.99" and 0.129 gives "0.12".
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(amount);
    }

    /**
     * One decimal cut toward zero, so 7.69 gives "7.6" and 22.0 gives "22.0".
     */
    public static String kWFormat(Double number) {
        DecimalFormat df = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(number);
    }

    /**
     * Four decimals cut toward zero, so 12.345678 gives "12.3456".
     */
    public static String kWhFormat(Double number) {
        DecimalFormat df = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(number);
    }

    /**
     * Two decimals cut toward zero, so 3.4567 gives "3.45". The wider integer mask changes nothing
     * in the output, because "#" digits are not padded.
     */
    public static String distance(Double distance) {
        DecimalFormat df = new DecimalFormat("########0.00", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(distance);
    }

    /**
     * Two decimals with the default HALF_EVEN rounding, unlike currencyFormat, so 12.345 may give
     * "12.34" or "12.35" depending on its binary value.
     */
    public static String percentage(Double number) {
        return new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US)).format(number);
    }

    /**
     * Returns 0 when the try block throws. That covers a null argument (unboxing) and a zero
     * totalNumber (ArithmeticException from long division).
     */
    public static Integer percentage(Integer number, Long totalNumber) {
        Integer percentage = 0;
        try {
            // number * 100 is int arithmetic and the division by a Long is integer division, so
            // the fraction is gone before Math.round. For example, 1 of 3 gives 100 / 3 = 33. A
            // number above 21,474,836 overflows int when multiplied by 100.
            percentage = Math.round((number * 100) / totalNumber);
        } catch (Exception ignored) {
        }
        return percentage;
    }

    /**
     * Values below 1000, including negatives and zero, are returned as plain digits. A null
     * argument throws when unboxed in the comparison.
     */
    public static String shortNumber(Integer number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        // exp is the number of whole thousands powers in the value: 1500 gives log(1500)/log(1000)
        // ≈ 1.06, so exp = 1, and 2,500,000 gives exp = 2.
        int exp = (int) (Math.log(number) / Math.log(1000));
        // Divides by 1000^exp and picks the suffix letter at exp - 1, so 1500 gives "1.5 k" and
        // 2,500,000 gives "2.5 M". String.format uses the default locale, so the decimal separator
        // follows whatever Locale.setDefault last set.
        return String.format("%.1f %c", number / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    /**
     * Returns the distance in miles when AppConfig.DISTANCE equals AppKeyValue.MI (ignoring case),
     * otherwise in kilometres. A null point or any other failure gives 0.0.
     */
    public static Double distance(LatLng source, LatLng destination) {
        try {
            double distance = 0;
            float[] results = new float[1];
            // Location.distanceBetween writes the result in metres into results[0]. A one-element
            // array is enough because only the distance is read, not the bearings.
            Location.distanceBetween(source.latitude, source.longitude, destination.latitude, destination.longitude, results);
            distance = results[0];
            // For 5000 metres this returns about 3.107 (5000 / 1609.34) in miles mode, and 5.0
            // otherwise.
            if (AppConfig.DISTANCE.equalsIgnoreCase(AppKeyValue.MI))
                return distance / 1609.34;
            return distance / 1000;
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Disables the view at once and re-enables it 1000 ms later through the view's own message
     * queue. Taps during that second are not delivered to its click listener.
     */
    public static void avoidDoubleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Same guard as avoidDoubleClick with a shorter 500 ms lock.
     */
    public static void avoidFastDoubleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    /**
     * Returns an HTML entity string for USD, CAD, INR and EUR, and the colón character itself for
     * CRC. Any other code comes back unchanged, and null comes back as null. The entity forms only
     * render as glyphs after fromHtml decodes them.
     */
    public static String currencySymbol(String currencyCode) {
        if (currencyCode != null) {
            if (currencyCode.equalsIgnoreCase("USD"))  /* United States Dollar ($) */
                currencyCode = "&#36;";
            else if (currencyCode.equalsIgnoreCase("CAD"))  /* Canada Dollar (C$) */
                currencyCode = "C&#36;";
            else if (currencyCode.equalsIgnoreCase("INR"))  /* Indian Rupee (₹) */
                currencyCode = "&#x20B9;";
            else if (currencyCode.equalsIgnoreCase("CRC"))  /* Costa Rican colón (₡) */
                currencyCode = "\u20A1";
            else if (currencyCode.equalsIgnoreCase("EUR"))  /* Euro */
                currencyCode = "&#128;";
        }
        return currencyCode;
    }

    /**
     * On API 24 (N) and above, HtmlCompat in legacy mode parses the markup once.
     */
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            // Below N the source is parsed twice. The inner call turns entities into plain
            // characters, and the outer call then parses that text as HTML again.
            return Html.fromHtml(Html.fromHtml(source).toString());
        }
    }

    /**
     * Returns the given hour as a 12-hour "hh a" label, for example an hr of "14:30" gives "02
     * PM". The date part comes from the current date and is only used so the string matches
     * DATE_FORMAT_LOCAL.
     */
    public static String hrAMPMFormat(String hr) {
        String dateTime = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL, Locale.getDefault()).format(new Date());
        try {
            // Replaces the last 8 characters of today's formatted string with hr + ":00". A string
            // shorter than 8 characters throws inside substring, and the catch leaves it
            // unchanged.
            dateTime = dateTime.replace(dateTime.substring(dateTime.length() - 8), hr + ":00");
        } catch (Exception ignore) {
        }

        // Sets the process default to English before the formatters are built, so "a" prints AM/PM
        // markers. Every later default-locale formatter in the app is affected too.
        Locale.setDefault(new Locale("en"));
        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        inputFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh a");
        inputFormat.setTimeZone(TimeZone.getDefault());
        try {
            // If the edited string does not parse, the stack trace is printed and the full
            // date-time string is returned instead of an hour label.
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Takes a duration in minutes, which may be fractional, and returns a localized label. Hours
     * and minutes are shown when hours exist, and minutes and seconds below an hour.
     */
    public static String time(Context context, Double time) {
        // Minutes are turned into rounded milliseconds, then whole hours and minutes are removed
        // in turn. For example, 90.5 gives 5,430,000 ms, which is 1 h, then 30 min, then 30 s left
        // over.
        long timeNew = Math.round(time * 60 * 1000);
        long hours = TimeUnit.MILLISECONDS.toHours(timeNew);
        timeNew -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeNew);
        timeNew -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeNew);
        // With hours present, seconds are dropped: the 90.5 example gives d_hr_d_min(1, 30). Under
        // an hour, seconds are added only when both minutes and seconds are non-zero. With no
        // whole minute, d_sec is used, so 0 gives d_sec(0).
        return hours > 0 ? minutes > 0 ? String.format(context.getString(R.string.d_hr_d_min), hours, minutes) : String.format(context.getString(R.string.d_hr), hours) : minutes > 0 ? seconds > 0 ? String.format(context.getString(R.string.d_min_d_sec), minutes, seconds) : String.format(context.getString(R.string.d_min), minutes) : String.format(context.getString(R.string.d_sec), seconds);
    }

    /**
     * Like time() but never shows seconds. For example, 0.5 minutes gives d_min(0), and 125
     * minutes gives d_hr_d_min(2, 5). A null time throws when unboxed.
     */
    public static String timeToHourMinute(Context context, Double time) {
        long timeNew = Math.round(time * 60 * 1000);
        long hours = TimeUnit.MILLISECONDS.toHours(timeNew);
        timeNew -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeNew);
        return hours > 0 ? minutes > 0 ? String.format(context.getString(R.string.d_hr_d_min), hours, minutes) : String.format(context.getString(R.string.d_hr), hours) : String.format(context.getString(R.string.d_min), minutes);
    }

    /**
     * Keeps the century of the current year and adds the given value. For example, input 27
     * becomes the current century's hundred plus 27. The input is expected to be a two-digit year.
     */
    public static int convertYearToFourDigits(int year) {
        return (year() / 100) * 100 + year;
    }

    /**
     * Current calendar year in the device's default zone and calendar.
     */
    public static int year() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so January returns 0 and December returns 11. month(Context,
     * int, boolean) takes the same numbering.
     */
    public static int month() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). siteCurrentTiming compares this
     * against each timing's day position.
     */
    public static int dayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Hour of day from 0 to 23 in the device's default zone.
     */
    public static int hourOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Only works when the context is an Activity. An application context fails the cast, the
     * exception is swallowed, and a fixed 300 px is returned.
     */
    public static int getScreenWidth(Context context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } catch (Exception ignored) {
        }
        return 300;
    }

    /**
     * Reads the platform's status_bar_height dimension. If the identifier is missing, it estimates
     * 24 dp on API 23 (M) and above, or 25 dp below, scaled by density. Any exception falls back
     * to 72 px.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            // For example, with density 2.75 on M or later the estimate is ceil(24 × 2.75) = 66
            // px.
            return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : (int) Math.ceil((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * resources.getDisplayMetrics().density);
        } catch (Exception ignored) {
        }
        return 72;
    }

    /**
     * Returns the platform's navigation_bar_height dimension, or 0 when it is missing or lookup
     * throws. The value is what the resource says and does not reflect whether a bar is actually
     * shown.
     */
    public static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Uses the system Resources rather than an app context, so it needs no Context argument. For
     * example, at 480 dpi, 24 dp × (480 / 160) = 72 px.
     */
    public static int convertDpToPixel(float dp) {
        float screenPixelDensity = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
        return Math.round(dp * screenPixelDensity);
    }

    /**
     * On failure the returned DisplayMetrics is the freshly created one, with its fields still at
     * their default zero values, so callers must not divide by its sizes unchecked.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception ignored) {
        }
        return displayMetrics;
    }

    /**
     * Loads the drawable and tints it with SRC_ATOP, which keeps its shape and replaces its
     * colors. A color of 0 means no tint.
     */
    public static Drawable getFilteredDrawable(Context context, int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // The color argument is tried first as a color resource ID.
        if (color != 0) {
            try {
                drawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception ignore) {
                // When resource lookup fails, the same int is used as a raw ARGB color. So both
                // R.color IDs and literal colors are accepted.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return drawable;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * One empty state array matches every view state, so the list applies the single resolved
     * color to pressed, disabled and all other states alike.
     */
    public static ColorStateList colorStateList(Context context, int resId) {
        int[][] states = new int[][]{
                new int[]{}
        };
        int[] colors = new int[]{
                getColor(context, resId),
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Uses the window token of the currently focused view. When nothing has focus there is no
     * token to use and the keyboard is left as is.
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides any open keyboard, focuses the target, and asks the window to show the soft input.
     */
    public static void showKeyBoard(final Activity activity, final View editText) {
        hideKeyBoard(activity);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The show request is posted to the view's queue so it runs after the focus change has
        // been processed. Focus is requested again in case it moved in between.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                }
            }
        });
    }

    /**
     * Like showKeyBoard, but waits 100 ms and uses SHOW_IMPLICIT without changing the window's
     * soft input mode. The delay gives the hide request time to finish before the keyboard is
     * shown again.
     */
    public static void switchKeyBoard(final Activity activity, final View editText) {
        hideKeyBoard(activity);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 100);
    }

    /**
     * Maps a dial code, with or without a leading "+", to an expected digit count: 501 gives 7,
     * 506 gives 8, 971 or 972 gives 9, 49 gives 11, and any other code gives 10. A null code
     * throws.
     */
    public static int mobileNumberLength(String countryCode) {

        if (countryCode.equalsIgnoreCase("501") || countryCode.equalsIgnoreCase("+501"))
            return 7;
        else if (countryCode.equalsIgnoreCase("506") || countryCode.equalsIgnoreCase("+506"))
            return 8;
        else if (countryCode.equalsIgnoreCase("971") || countryCode.equalsIgnoreCase("+971") || countryCode.equalsIgnoreCase("972") || countryCode.equalsIgnoreCase("+972"))
            return 9;
        else if (countryCode.equalsIgnoreCase("49") || countryCode.equalsIgnoreCase("+49"))
            return 11;

        return 10;
    }

    /**
     * Returns a pattern whose space-separated groups of "#" give the digit counts of each part.
     * Canada uses two groups of three, and every other country gets one group of eleven.
     */
    public static String zipCodeDisplayFormat(String countryName) {

        /*  e.g.  6H5 A1B, 282765, 99243  */

        String format = "###########";

        if (countryName.equalsIgnoreCase("Canada")) {
            format = "### ###";
        }

        return format;
    }

    /**
     * Strips spaces from the code, then fills each group of the country pattern from left to
     * right, putting a space between filled groups. Characters beyond the last group are dropped,
     * so in the eleven-character pattern any extra input is cut off.
     */
    public static String zipCodeDisplayFormat(String countryName, String zipCode) {

        /*
            e.g.
            6H5 A1B
            282765
            99243
        */
        zipCode = zipCode.replace(" ", "");
        String[] split = zipCodeDisplayFormat(countryName).split(" ");

        String format = "";
        String replaceSpace;

        // replaceSpace counts how many characters have been used so far. For Canada and "a1b2c3":
        // group one takes "a1b", group two takes "2c3", giving "a1b 2c3". A shorter "a1b2" gives
        // "a1b 2", and empty input gives "".
        for (int i = 0; i < split.length; i++) {
            replaceSpace = format.replace(" ", "");
            if (zipCode.substring(replaceSpace.length()).length() > 0) {
                if (zipCode.substring(replaceSpace.length()).length() >= split[i].length()) {
                    if (replaceSpace.length() > 0)
                        format += " " + zipCode.substring(replaceSpace.length(), replaceSpace.length() + split[i].length());
                    else
                        format += zipCode.substring(replaceSpace.length(), replaceSpace.length() + split[i].length());
                } else {
                    if (replaceSpace.length() > 0)
                        format += " " + zipCode.substring(replaceSpace.length());
                    else
                        format += zipCode.substring(replaceSpace.length());
                }
            }
        }
        return format;
    }

    /**
     * Removes leading and trailing whitespace, including tabs and newlines, and keeps the inner
     * spacing as it is.
     */
    public static String leftRightTrim(String value) {
        return value.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
    }

    /**
     * Removes every plain space character anywhere in the string. Tabs and other whitespace are
     * kept.
     */
    public static String trim(String value) {
        return value.replaceAll(" ", "");
    }

    /**
     * Strings of three characters or fewer are returned whole.
     */
    public static String last3Digits(String source) {
        return source.length() >= 3 ? source.substring(source.length() - 3) : source;
    }

    /**
     * Starts the cut three characters before the "@", so "abcdef@host" gives "def@host". Without
     * an "@" or with a local part of three characters or fewer, the whole email is returned.
     */
    public static String last3DigitsOfEmail(String email) {
        String[] split = email.split("@");
        if (split.length > 1 && split[0].length() > 3)
            return email.substring(split[0].length() - 3);
        return email;
    }

    /**
     * The first child of a TabLayout is the strip that holds the tab views. Only the first two
     * tabs get a background, and a missing tab is skipped.
     */
    public static void setTabBackground(TabLayout tabLayout, int backgroundResId1, int backgroundResId2) {

        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

        View tab1 = tabStrip.getChildAt(0);
        View tab2 = tabStrip.getChildAt(1);

        if (tab1 != null) {
            int paddingStart = tab1.getPaddingStart();
            int paddingTop = tab1.getPaddingTop();
            int paddingEnd = tab1.getPaddingEnd();
            int paddingBottom = tab1.getPaddingBottom();
            // Setting a background can replace a view's padding with the drawable's own padding,
            // so the padding read above is put back right after.
            ViewCompat.setBackground(tab1, AppCompatResources.getDrawable(tab1.getContext(), backgroundResId1));
            ViewCompat.setPaddingRelative(tab1, paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
        if (tab2 != null) {
            int paddingStart = tab2.getPaddingStart();
            int paddingTop = tab2.getPaddingTop();
            int paddingEnd = tab2.getPaddingEnd();
            int paddingBottom = tab2.getPaddingBottom();
            ViewCompat.setBackground(tab2, AppCompatResources.getDrawable(tab2.getContext(), backgroundResId2));
            ViewCompat.setPaddingRelative(tab2, paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    /**
     * Picks a card icon from the brand text by case-insensitive substring tests. Unknown brands
     * get the default icon, and a null brand throws.
     */
    public static int cardResource(String cardBrand) {

        int resId = R.drawable.credit_card_default;

        // The first matching test wins. Any brand containing "mc" gets the master-card icon before
        // the later tests run, and one containing "visa" never reaches them.
        if (cardBrand.toLowerCase().contains("visa"))
            resId = R.drawable.credit_card_visa;
        else if (cardBrand.toLowerCase().contains("mastercard") || cardBrand.toLowerCase().contains("master card") || cardBrand.toLowerCase().contains("mc"))
            resId = R.drawable.credit_card_master_card;
        else if (cardBrand.toLowerCase().contains("american express") || cardBrand.toLowerCase().contains("amex"))
            resId = R.drawable.credit_card_american_express;
        else if (cardBrand.toLowerCase().contains("discover"))
            resId = R.drawable.credit_card_discover;
        else if (cardBrand.toLowerCase().contains("unionpay") || cardBrand.toLowerCase().contains("union pay"))
            resId = R.drawable.credit_card_union_pay;
        else if (cardBrand.toLowerCase().contains("diners club") || cardBrand.toLowerCase().contains("diners"))
            resId = R.drawable.credit_card_diners_club;
        else if (cardBrand.toLowerCase().contains("jcb") || cardBrand.toLowerCase().contains("japan credit bureau"))
            resId = R.drawable.credit_card_jcb;
        else if (cardBrand.toLowerCase().contains("interac"))
            resId = R.drawable.credit_card_interac;
        else if (cardBrand.toLowerCase().contains("cartes bancaires"))
            resId = R.drawable.credit_card_cartes_bancaires;
        else if (cardBrand.toLowerCase().contains("rupay"))
            resId = R.drawable.credit_card_rupay;
        else if (cardBrand.toLowerCase().contains("maestro"))
            resId = R.drawable.credit_card_maestro;

        return resId;
    }

    /**
     * Turns a server date-time in DATE_FORMAT_UTC, read in AppKeyValue.SERVER_TIME_ZONE, into
     * OUTPUT_DATE_TIME_FORMAT in the device's zone.
     */
    public static String localDateTime(String serverTime) {

        // Must run before the formatters are built, because each SimpleDateFormat captures the
        // default locale when it is created.
        Locale.setDefault(new Locale("en"));

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.OUTPUT_DATE_TIME_FORMAT);
        outputFormat.setTimeZone(TimeZone.getDefault());

        String dateTime = serverTime;

        try {
            // If the input does not parse, the stack trace is printed and the original server
            // string is returned unchanged.
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Same conversion as localDateTime, but with OUTPUT_DATE_FORMAT, so only the date is shown in
     * the device's zone.
     */
    public static String localDate(String serverTime) {

        Locale.setDefault(new Locale("en"));


        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.OUTPUT_DATE_FORMAT);
        outputFormat.setTimeZone(TimeZone.getDefault());

        String dateTime = serverTime;

        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Reads a local date in DATE_FORMAT_LOCAL in the device zone, reformats it with the caller's
     * pattern in the server zone, then adds a fixed time of day. A null endTime throws when
     * unboxed.
     */
    public static String localDateToUTCDateTime(String localDate, String utcDateFormat, Boolean endTime) {
        Locale.setDefault(new Locale("en"));
        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        inputFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(utcDateFormat);
        outputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));
        String dateTime = localDate;
        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The suffix is added even when parsing failed, so the caller then gets the raw input plus
        // the time. The start is 00:00:01, not midnight.
        if (endTime)
            dateTime += " 23:59:59";
        else
            dateTime += " 00:00:01";
        return dateTime;
    }

    /**
     * Returns the hour from 0 to 23 of a server date-time, seen in the device's zone, or 0 when
     * parsing fails.
     */
    public static int uTCDateTimeToLocalHour(String utcDate) {
        int localHour = 0;
        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));
        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        outputFormat.setTimeZone(TimeZone.getDefault());
        try {
            // Calendar.getInstance uses the device's default zone, so the parsed instant is read
            // as a local hour.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputFormat.parse(utcDate));
            localHour = calendar.get(Calendar.HOUR_OF_DAY);
        } catch (ParseException ignore) {
        }
        return localHour;
    }

    /**
     * Returns the local time of a server date-time as zero-padded "HH:mm", for example "07:05". It
     * falls back to "00:00" when parsing fails.
     */
    public static String uTCDateTimeToLocalHourMinute(String utcDate) {
        String localHour = "00:00";
        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));
        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        outputFormat.setTimeZone(TimeZone.getDefault());
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputFormat.parse(utcDate));
            localHour = twoDigitFormat(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigitFormat(calendar.get(Calendar.MINUTE));
        } catch (ParseException ignore) {
        }
        return localHour;
    }

    /**
     * Converts a server date-time to DATE_FORMAT_LOCAL in the device zone. That is the format
     * timestamp(String) parses, which is why localTime calls this first. On failure the input is
     * returned unchanged.
     */
    public static String localDateTimeWithoutZone(String serverTime) {
        Locale.setDefault(new Locale("en"));

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        outputFormat.setTimeZone(TimeZone.getDefault());

        String dateTime = serverTime;

        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Puts the given hour and minute into a server date-time, then converts it like the
     * one-argument overload.
     */
    public static String localDateTimeWithoutZone(String serverTime, String hhmm) {

        String dateTime = serverTime;
        try {
            // Replaces the last 8 characters, the seconds-precision time, with hhmm + ":00". For
            // example, a string ending "10:15:42" with "08:30" ends "08:30:00". Too-short input is
            // left unchanged.
            dateTime = dateTime.replace(dateTime.substring(dateTime.length() - 8), hhmm + ":00");
        } catch (Exception ignore) {
        }

        Locale.setDefault(new Locale("en"));

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        outputFormat.setTimeZone(TimeZone.getDefault());

        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Only swaps the last 8 characters for hhmm + ":00". Unlike localDateTimeWithoutZone, it does
     * no time-zone conversion.
     */
    public static String timeToDateTimeWithoutZone(String dateTimeWithoutZone, String hhmm) {
        String dateTime = dateTimeWithoutZone;
        try {
            dateTime = dateTime.replace(dateTime.substring(dateTime.length() - 8), hhmm + ":00");
        } catch (Exception ignore) {
        }

        return dateTime;
    }

    /**
     * Reverse of localDateTimeWithoutZone. It reads DATE_FORMAT_LOCAL in the device zone and
     * writes the caller's pattern in the server zone. It does not reset the default locale, so its
     * formatters use whatever default is current.
     */
    public static String localDateTimeToUTCDateTime(String localDateTime, String DateFormat) {

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL);
        inputFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(DateFormat);
        outputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        String dateTime = localDateTime;
        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Turns a server date-time into a local date in OUTPUT_DATE_FORMAT.
     */
    public static String localDateWithoutZone(String serverTime) {

        // Every "T" becomes a space before parsing, so whether the input parses depends on
        // DATE_FORMAT_UTC expecting a space there.
        serverTime = serverTime.replace("T", " ");

        Locale.setDefault(new Locale("en"));

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.OUTPUT_DATE_FORMAT);
        outputFormat.setTimeZone(TimeZone.getDefault());

        String dateTime = serverTime;

        try {
            dateTime = outputFormat.format(inputFormat.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Builds a "time ago" label: the server time is turned into local form, parsed to millis, and
     * subtracted from now.
     */
    public static String localTime(Context context, String serverTime) {

        serverTime = serverTime.replace("T", " ");

        serverTime = localDateTimeWithoutZone(serverTime);

        // Order matters: the "T" is replaced, the string is converted to DATE_FORMAT_LOCAL, and
        // then timestamp() parses it with that same pattern. If any step fails, timestamp()
        // returns 0 and the difference counts from the epoch.
        long millis = System.currentTimeMillis() - Utils.timestamp(serverTime);

        if (millis > 0) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            long hour = TimeUnit.MILLISECONDS.toHours(millis);
            long day = TimeUnit.MILLISECONDS.toDays(millis);
            // Weeks, months and years are rough: 7, 30 and 365 days. For example, 45 days gives
            // week 6, month 1 and year 0.
            long week = day / 7;
            long month = day / 30;
            long year = day / 365;

            // Checks run from the largest unit down, and the first non-zero unit is shown. So 45
            // days shows d_month(1), 10 days shows d_week(1), and 3 hours shows d_hr(3). Singular
            // strings are used only for exactly 1.
            if (year == 1) {
                return String.format(context.getString(R.string.d_year), 1);
            } else if (year > 1) {
                return String.format(context.getString(R.string.d_years), year);
            } else {
                if (month == 1) {
                    return String.format(context.getString(R.string.d_month), 1);
                } else if (month > 1) {
                    return String.format(context.getString(R.string.d_months), month);
                } else {
                    if (week == 1) {
                        return String.format(context.getString(R.string.d_week), 1);
                    } else if (week > 1) {
                        return String.format(context.getString(R.string.d_weeks), week);
                    } else {
                        if (day == 1) {
                            return String.format(context.getString(R.string.d_day), 1);
                        } else if (day > 1) {
                            return String.format(context.getString(R.string.d_days), day);
                        } else {
                            if (hour > 0) {
                                return String.format(context.getString(R.string.d_hr), hour);
                            } else {
                                if (minutes > 0) {
                                    return String.format(context.getString(R.string.d_min), minutes);
                                } else {
                                    if (seconds > 0) {
                                        return String.format(context.getString(R.string.d_sec), seconds);
                                    } else {
                                        return context.getString(R.string.just_now).toLowerCase();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A time equal to now or in the future shows the just-now text in lower case, so a
            // device clock behind the server's does not give negative values.
            return context.getString(R.string.just_now).toLowerCase();
        }
    }

    /**
     * Returns the local "HH:mm" time of a server date-time. If parsing fails, the "T"-replaced
     * input is returned.
     */
    public static String localTimeWithoutZone(String serverTime) {

        serverTime = serverTime.replace("T", " ");

        Locale.setDefault(new Locale("en"));

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.TIME_24_FORMAT);
        outputFormat.setTimeZone(TimeZone.getDefault());

        String time = serverTime;

        try {
            Date date = inputFormat.parse(time);
            try {
                // Date.getHours and getMinutes read the instant in the device's default zone,
                // which gives the local time with zero padding.
                time = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(date.getHours());
                time += ":" + new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(date.getMinutes());
            } catch (Exception ignore) {
                // Used only if reading hours or minutes throws. The 24-hour formatter, set to the
                // device zone, then gives the result.
                time = outputFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Replaces the time at the end of a server date-time before converting it to local "HH:mm".
     */
    public static String localTimeWithoutZone(String serverTime, String hhmmss) {

        serverTime = serverTime.replace("T", " ");

        String time = serverTime;
        try {
            // Swaps the last 12 characters for hhmmss + ":00". This is a wider tail than the 8
            // used elsewhere, so it only lines up with inputs whose time part is 12 characters
            // long.
            time = time.replace(time.substring(time.length() - 12), hhmmss + ":00");
        } catch (Exception ignore) {
        }

        Locale.setDefault(new Locale("en"));

        SimpleDateFormat inputFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC);
        inputFormat.setTimeZone(TimeZone.getTimeZone(AppKeyValue.SERVER_TIME_ZONE));

        SimpleDateFormat outputFormat = new SimpleDateFormat(AppKeyValue.TIME_24_FORMAT);
        outputFormat.setTimeZone(TimeZone.getDefault());

        try {
            Date date = inputFormat.parse(time);
            try {
                time = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(date.getHours());
                time += ":" + new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(date.getMinutes());
            } catch (Exception ignore) {
                time = outputFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Month is zero-based, as in Calendar. shortName picks the "%tb" abbreviation instead of the
     * full "%tB" name.
     */
    public static String month(Context context, int month, boolean shortName) {

        int day = 1;

        // Sets the process default locale to the app's chosen language, so the String.format
        // below, which has no locale argument, prints the month in that language. This stays in
        // effect for the rest of the app.
        Locale.setDefault(new Locale(LocaleHelper.getLanguage(context)));
        String format = "%tB"; // January
        if (shortName)
            format = "%tb"; // Jan

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month);
        // Setting day 1 avoids roll-over. On the 31st, setting February would otherwise move the
        // calendar into March and print the wrong name.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String monthName = String.format(format, calendar);

        return monthName;
    }

    /**
     * Returns the entry at the given index of the localized day list, or "" when the index is out
     * of range.
     */
    public static String dayOfWeek(Context context, int day) {
        try {
            String[] list = context.getResources().getStringArray(R.array.list_of_day);
            return list[day];
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Applies the rate only for a signed-in user and a positive rate. For example, 10.0 at 0.75
     * gives 7.5, and a rate of 0 leaves 10.0. A null rate throws.
     */
    public static Double currencyConvert(Double price, Double currencyRate) {
        if (User.session() && currencyRate > 0)
            return price * currencyRate;
        else
            return price;
    }

    /**
     * Picks one of three power-level icons. AC uses 15 and 9.6 as thresholds, so 11 gives ac_2 and
     * 7.2 gives ac_1. Every non-AC type uses 150 and 75, so 50 gives dc_1 and 100 gives dc_2.
     */
    public static Drawable chargerType(Context context, String chargerType, Double power) {
        if (chargerType.equalsIgnoreCase(AppKeyValue.AC)) {
            if (power >= 15)
                return ContextCompat.getDrawable(context, R.drawable.ic_power_ac_3);
            else if (power >= 9.6)
                return ContextCompat.getDrawable(context, R.drawable.ic_power_ac_2);
            else
                return ContextCompat.getDrawable(context, R.drawable.ic_power_ac_1);
        } else {
            if (power >= 150)
                return ContextCompat.getDrawable(context, R.drawable.ic_power_dc_3);
            else if (power >= 75)
                return ContextCompat.getDrawable(context, R.drawable.ic_power_dc_2);
            else
                return ContextCompat.getDrawable(context, R.drawable.ic_power_dc_1);
        }
    }

    /**
     * Indexes 1 and 2 of DC_CHARGER_TYPE() pick the long standalone or dispenser labels unless
     * shortName is set. Any other type, including index 0, gets the plain DC label.
     */
    public static String chargerType(Context context, String chargerType, Boolean shortName) {
        if (chargerType.equalsIgnoreCase(AppKeyValue.AC))
            return context.getString(R.string.ac);
        else if (chargerType.equalsIgnoreCase(AppKeyValue.DC_CHARGER_TYPE().get(1)))
            return shortName ? context.getString(R.string.dc) : context.getString(R.string.dc_standalone);
        else if (chargerType.equalsIgnoreCase(AppKeyValue.DC_CHARGER_TYPE().get(2)))
            return shortName ? context.getString(R.string.dc) : context.getString(R.string.dc_dispenser);
        else
            return context.getString(R.string.dc);
    }

    /**
     * Only two outcomes: the AC label for AC, and the DC label for everything else.
     */
    public static String chargerTypeMiniView(Context context, String chargerType) {
        if (chargerType.equalsIgnoreCase(AppKeyValue.AC))
            return context.getString(R.string.ac);
        else
            return context.getString(R.string.dc);
    }

    /**
     * Maps price-unit keys to localized text: "kwh" and "kWhTOU" share one label, and "otf" maps
     * to an empty string, so a price shows as "amount/" with nothing after the slash. Unknown keys
     * pass through unchanged.
     */
    public static String string(Context context, String string) {
        if (string.equalsIgnoreCase("hr"))
            return context.getString(R.string.hr);
        else if (string.equalsIgnoreCase("min"))
            return context.getString(R.string.min);
        else if (string.equalsIgnoreCase("kwh") || string.equalsIgnoreCase("kWhTOU"))
            return context.getString(R.string.kwh);
        else if (string.equalsIgnoreCase("otf"))
            return "";
        else if (string.equalsIgnoreCase("other"))
            return context.getString(R.string.other);
        else
            return string;
    }

    /**
     * Only the SUCCESS key is translated, and any other key is returned as given.
     */
    public static String resourceString(Context context, String key) {
        if (key.equalsIgnoreCase(AppKeyValue.SUCCESS))
            return context.getString(R.string.success);
        else
            return key;
    }

    /**
     * An empty or BOTH profile type accepts any site. An AC profile accepts only an AC site. Any
     * non-AC profile accepts any non-AC site. So a DC profile with a DC site gives true, and an AC
     * profile with a DC site gives false.
     */
    public static boolean isInChargerType(String siteChargerType, String profileChargerType) {
        boolean success = false;

        if (profileChargerType.length() == 0)
            success = true;
        else if (profileChargerType.equalsIgnoreCase(AppKeyValue.BOTH))
            success = true;
        else if (profileChargerType.equalsIgnoreCase(AppKeyValue.AC) && profileChargerType.equalsIgnoreCase(siteChargerType))
            success = true;
        else if (!profileChargerType.equalsIgnoreCase(AppKeyValue.AC) && !siteChargerType.equalsIgnoreCase(AppKeyValue.AC))
            success = true;
        return success;
    }

    /**
     * Builds the price text shown for a port: empty while the station is in FREEVEN mode, later
     * replaced by the localized free label.
     */
    public static String portPrice(Context context, StationShort station, Station.Port port) {
        String portPrice = "";

        // Branch order sets precedence: driver-group time-based price first, then station
        // time-based price, then a combined "Com" port price, then the single port price.
        if (!station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {

            // Each price pastes fromHtml's Spanned into a String with "+", which keeps only the
            // decoded text, so entity symbols come out as characters but spans are lost.
            if (station.getDriverGroupPrice()) {
                // When the station's charger type fits the driver group's type, the group price
                // and unit win, falling back to the standard price. Otherwise only the standard
                // price is used.
                if (isInChargerType(station.getChargerType(), station.getTimeBasedDriverGroupChargerType())) {
                    if (station.getTimeBasedDriverGroupPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedDriverGroupPrice()) + "/" + string(context, station.getTimeBasedDriverGroupPriceUnit());
                    else if (station.getTimeBasedDriverGroupStandardPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedDriverGroupStandardPrice()) + "/" + string(context, station.getTimeBasedDriverGroupStandardPriceUnit());
                    else
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedDriverGroupStandardPrice());
                } else {
                    if (station.getTimeBasedDriverGroupStandardPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedDriverGroupStandardPrice()) + "/" + string(context, station.getTimeBasedDriverGroupStandardPriceUnit());
                    else if (station.getTimeBasedDriverGroupStandardPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedDriverGroupStandardPrice()) + "/" + string(context, station.getTimeBasedDriverGroupStandardPriceUnit());
                    else
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedDriverGroupStandardPrice());
                }
                // Time-based prices get the price_by_time label, for example "$0.30/<hr text>
                // (<price_by_time>)".
                portPrice += " (" + context.getString(R.string.price_by_time) + ")";

            } else if (station.getIsTimeBasedPrice()) {
                if (isInChargerType(station.getChargerType(), station.getTimeBasedChargerType())) {
                    if (station.getTimeBasedPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedPrice()) + "/" + string(context, station.getTimeBasedPriceUnit());
                    else if (station.getTimeBasedStandardPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedStandardPrice()) + "/" + string(context, station.getTimeBasedStandardPriceUnit());
                    else
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedStandardPrice());
                } else {
                    if (station.getTimeBasedStandardPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedStandardPrice()) + "/" + string(context, station.getTimeBasedStandardPriceUnit());
                    else if (station.getTimeBasedStandardPriceUnit().length() > 0)
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedStandardPrice()) + "/" + string(context, station.getTimeBasedStandardPriceUnit());
                    else
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(station.getTimeBasedStandardPrice());
                }
                portPrice += " (" + context.getString(R.string.price_by_time) + ")";

            } else if (port.getPortPriceUnit().equalsIgnoreCase("Com")) {
                // A combined price joins two parts with "\n& ". For example, price1 0.25 per "kwh"
                // and price2 1.5 per "hr" give "$0.25/<kwh text>" on one line and "& $1.50/<hr
                // text>" on the next.
                portPrice = "";
                if (port.getPortPriceUnit1().length() > 0)
                    portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice1()) + "/" + string(context, port.getPortPriceUnit1());
                else
                    portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice1());

                // A second part without a unit is appended as a bare amount after the "& ".
                if (port.getPortPriceUnit2().length() > 0) {
                    if (portPrice.length() > 0)
                        portPrice += "\n& " + fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice2()) + "/" + string(context, port.getPortPriceUnit2());
                    else
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice2()) + "/" + string(context, port.getPortPriceUnit2());
                } else {
                    if (portPrice.length() > 0)
                        portPrice += "\n& " + fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice2());
                    else
                        portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice2());
                }

            } else if (port.getPortPriceUnit().length() > 0)
                portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice()) + "/" + string(context, port.getPortPriceUnit());
            else
                portPrice = fromHtml(station.getCurrencySymbol()) + currencyFormat(port.getPortPrice());
        }

        // An empty result, from FREEVEN mode, becomes the localized free label. A port priced at 0
        // still shows the formatted amount, such as "$0.00".
        if (portPrice.length() == 0)
            portPrice = context.getString(R.string.free);

        return portPrice;
    }

    /**
     * Port-only version of portPrice that takes the station mode and currency symbol directly. It
     * has no driver-group or time-based branches, and the same FREEVEN and free-label rules apply.
     */
    public static String portPrice(Context context, String stationMode, String currencySymbol, Station.Port port) {
        String portPrice = "";

        if (!stationMode.equalsIgnoreCase(AppKeyValue.FREEVEN)) {
            if (port.getPortPriceUnit().equalsIgnoreCase("Com")) {
                portPrice = "";
                if (port.getPortPriceUnit1().length() > 0)
                    portPrice = fromHtml(currencySymbol) + currencyFormat(port.getPortPrice1()) + "/" + string(context, port.getPortPriceUnit1());
                else
                    portPrice = fromHtml(currencySymbol) + currencyFormat(port.getPortPrice1());

                if (port.getPortPriceUnit2().length() > 0) {
                    if (portPrice.length() > 0)
                        portPrice += "\n& " + fromHtml(currencySymbol) + currencyFormat(port.getPortPrice2()) + "/" + string(context, port.getPortPriceUnit2());
                    else
                        portPrice = fromHtml(currencySymbol) + currencyFormat(port.getPortPrice2()) + "/" + string(context, port.getPortPriceUnit2());
                } else {
                    if (portPrice.length() > 0)
                        portPrice += "\n& " + fromHtml(currencySymbol) + currencyFormat(port.getPortPrice2());
                    else
                        portPrice = fromHtml(currencySymbol) + currencyFormat(port.getPortPrice2());
                }

            } else if (port.getPortPriceUnit().length() > 0)
                portPrice = fromHtml(currencySymbol) + currencyFormat(port.getPortPrice()) + "/" + string(context, port.getPortPriceUnit());
            else
                portPrice = fromHtml(currencySymbol) + currencyFormat(port.getPortPrice());
        }

        if (portPrice.length() == 0)
            portPrice = context.getString(R.string.free);

        return portPrice;
    }

    /**
     * Formats a driver group's vending price the same way as a port price, including the "Com"
     * two-part form. It has no FREEVEN check and no free fallback, so it always returns the symbol
     * and an amount.
     */
    public static String driverGroupPrice(Context context, String currencySymbol, DriverGroup driverGroup) {

        String driverGroupPrice = "";

        if (driverGroup.getVendingPriceUnit().equalsIgnoreCase("Com")) {

            if (driverGroup.getVendingPriceUnit1().length() > 0)
                driverGroupPrice = fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit1()) + "/" + string(context, driverGroup.getVendingPriceUnit1());
            else
                driverGroupPrice = fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit1());

            if (driverGroup.getVendingPriceUnit2().length() > 0) {
                if (driverGroupPrice.length() > 0)
                    driverGroupPrice += "\n& " + fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit2()) + "/" + string(context, driverGroup.getVendingPriceUnit2());
                else
                    driverGroupPrice = fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit2()) + "/" + string(context, driverGroup.getVendingPriceUnit2());
            } else {
                if (driverGroupPrice.length() > 0)
                    driverGroupPrice += "\n& " + fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit2());
                else
                    driverGroupPrice = fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit2());
            }

        } else if (driverGroup.getVendingPriceUnit().length() > 0)
            driverGroupPrice = fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit()) + "/" + string(context, driverGroup.getVendingPriceUnit());
        else
            driverGroupPrice = fromHtml(currencySymbol) + currencyFormat(driverGroup.getVendingPricePerUnit());

        return driverGroupPrice;
    }

    /**
     * Maps a currency code to a two-letter country code. Null and unknown codes both give "US".
     */
    public static String iso(String currencyCode) {

        String iso = "US";

        if (currencyCode != null) {
            if (currencyCode.equalsIgnoreCase("CAD"))
                iso = "CA";
            else if (currencyCode.equalsIgnoreCase("INR"))
                iso = "IN";
            else if (currencyCode.equalsIgnoreCase("CRC"))
                iso = "CR";
            else if (currencyCode.equalsIgnoreCase("ILS"))
                iso = "IL";
            else if (currencyCode.equalsIgnoreCase("AED"))
                iso = "AE";
            else
                iso = "US";
        }
        return iso;
    }

    /**
     * Turns a port status code into a localized label. PLANNED and PREPARING read as initiating
     * with auto-charging, or connected without it. Any unknown status reads as unavailable.
     */
    public static String portStatus(Context context, String status, boolean autoCharging) {
        if (status.equalsIgnoreCase(AppKeyValue.AVAILABLE))
            return context.getString(R.string.available);
        else if (status.equalsIgnoreCase(AppKeyValue.PLANNED) || status.equalsIgnoreCase(AppKeyValue.PREPARING))
            return autoCharging ? context.getString(R.string.initiating) : context.getString(R.string.connected);
        else if (status.equalsIgnoreCase(AppKeyValue.CHARGING))
            return context.getString(R.string.inuse);
        else if (status.equalsIgnoreCase(AppKeyValue.REMOVED) || status.equalsIgnoreCase(AppKeyValue.FINISHING))
            return context.getString(R.string.finished);
        else if (status.equalsIgnoreCase(AppKeyValue.RESERVED))
            return context.getString(R.string.reserved);
        else if (status.equalsIgnoreCase(AppKeyValue.BLOCKED) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EV) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EVSE))
            return context.getString(R.string.fault);
        else if (status.equalsIgnoreCase(AppKeyValue.COMPLETED))
            return context.getString(R.string.completed);
        else
            return context.getString(R.string.unavailable);
    }

    /**
     * Session state takes precedence: a completed session shows completed, and a completed
     * hyCStatus shows finished, before the port status is looked at. Here REMOVED and FINISHING
     * still read as charging, unlike in portStatus.
     */
    public static String portStatusForChargingSession(Context context, String sessionStatus, String hyCStatus, String portStatus) {

        if (sessionStatus.equalsIgnoreCase(AppKeyValue.COMPLETED)) {
            return context.getString(R.string.completed);
        } else if (hyCStatus.equalsIgnoreCase(AppKeyValue.COMPLETED)) {
            return context.getString(R.string.finished);
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.CHARGING) || portStatus.equalsIgnoreCase(AppKeyValue.REMOVED) || portStatus.equalsIgnoreCase(AppKeyValue.FINISHING)) {
            return context.getString(R.string.charging);
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.PLANNED) || portStatus.equalsIgnoreCase(AppKeyValue.PREPARING)) {
            return context.getString(R.string.initiating);
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.BLOCKED) || portStatus.equalsIgnoreCase(AppKeyValue.SUSPENDED_EV) || portStatus.equalsIgnoreCase(AppKeyValue.SUSPENDED_EVSE)) {
            return context.getString(R.string.fault);
        } else {
            return context.getString(R.string.unavailable);
        }
    }

    /**
     * Color for each port status, grouped like portStatus. Unknown statuses, COMPLETED included,
     * get the inoperative color.
     */
    public static int portColor(Context context, String status) {
        if (status.equalsIgnoreCase(AppKeyValue.AVAILABLE))
            return ContextCompat.getColor(context, R.color.available);
        else if (status.equalsIgnoreCase(AppKeyValue.PLANNED) || status.equalsIgnoreCase(AppKeyValue.PREPARING))
            return ContextCompat.getColor(context, R.color.planned);
        else if (status.equalsIgnoreCase(AppKeyValue.CHARGING))
            return ContextCompat.getColor(context, R.color.charging);
        else if (status.equalsIgnoreCase(AppKeyValue.REMOVED) || status.equalsIgnoreCase(AppKeyValue.FINISHING))
            return ContextCompat.getColor(context, R.color.removed);
        else if (status.equalsIgnoreCase(AppKeyValue.RESERVED))
            return ContextCompat.getColor(context, R.color.reserved);
        else if (status.equalsIgnoreCase(AppKeyValue.BLOCKED) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EV) || status.equalsIgnoreCase(AppKeyValue.SUSPENDED_EVSE))
            return ContextCompat.getColor(context, R.color.blocked);
        else
            return ContextCompat.getColor(context, R.color.inoperative);
    }

    /**
     * Returns the connector icon for a standard. Unmatched standards, and IEC_62196_T3A or T3C
     * which are not listed here, keep the saej711 default, the same icon used for Type 1.
     */
    public static int connectorTypeResource(String standard, String chargingSpeed) {

        int resid = R.drawable.ic_connector_saej711;

        if (standard.equalsIgnoreCase(AppKeyValue.GBT) || standard.equalsIgnoreCase(AppKeyValue.GBT_AC) || standard.equalsIgnoreCase(AppKeyValue.GBT_DC)) {  // GB/T (GBT, GBT_AC, GBT_DC)
            // GB/T picks the AC icon only when chargingSpeed is "AC" (ignoring case). Any other
            // value, or null, gives the DC icon.
            if (chargingSpeed != null) {
                if (chargingSpeed.equalsIgnoreCase("AC"))
                    resid = R.drawable.ic_connector_gbt_ac;
                else
                    resid = R.drawable.ic_connector_gbt_dc;
            } else {
                resid = R.drawable.ic_connector_gbt_dc;
            }
        } else if (standard.equalsIgnoreCase(AppKeyValue.CHADEMO)) { // CHAdeMO
            resid = R.drawable.ic_connector_chademo;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_A)) { // Type A
            resid = R.drawable.ic_connector_domestic_a;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_B)) { // Type B
            resid = R.drawable.ic_connector_domestic_b;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_C)) { // Type C
            resid = R.drawable.ic_connector_domestic_c;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_D)) { // Type D
            resid = R.drawable.ic_connector_domestic_d;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_E)) { // Type E
            resid = R.drawable.ic_connector_domestic_e;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_F)) { // Type F
            resid = R.drawable.ic_connector_domestic_f;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_G)) { // Type G
            resid = R.drawable.ic_connector_domestic_g;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_H)) { // Type H
            resid = R.drawable.ic_connector_domestic_h;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_I)) { // Type I
            resid = R.drawable.ic_connector_domestic_i;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_J)) { // Type J
            resid = R.drawable.ic_connector_domestic_j;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_K)) { // Type K
            resid = R.drawable.ic_connector_domestic_k;
        } else if (standard.equalsIgnoreCase(AppKeyValue.DOMESTIC_L)) { // Type L
            resid = R.drawable.ic_connector_domestic_l;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_60309_2_single_16)) { // IEC 60309-2 single phase
            resid = R.drawable.ic_connector_iec_60309_2_single_16;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_16)) { // IEC 60309-2 three phase 16A
            resid = R.drawable.ic_connector_iec_60309_2_three_16;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_32)) { // IEC 60309-2 three phase 32A
            resid = R.drawable.ic_connector_iec_60309_2_three_32;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_64)) { // IEC 60309-2 three phase 64A
            resid = R.drawable.ic_connector_iec_60309_2_three_64;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_62196_T1)) { // IEC 62196 Type 1
            resid = R.drawable.ic_connector_saej711;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_62196_T1_COMBO)) { // IEC 62196 Type 1 Combo
            resid = R.drawable.ic_connector_iec_62196_t1_combo;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_62196_T2)) { // IEC 62196 Type 2
            resid = R.drawable.ic_connector_iec_62196_t2;
        } else if (standard.equalsIgnoreCase(AppKeyValue.IEC_62196_T2_COMBO)) { // IEC 62196 Type 2 Combo
            resid = R.drawable.ic_connector_iec_62196_t2_combo;
        } else if (standard.equalsIgnoreCase(AppKeyValue.TESLA_R) || standard.equalsIgnoreCase(AppKeyValue.TESLA_S)) { // Tesla Connector
            resid = R.drawable.ic_connector_tesla;
        } else if (standard.equalsIgnoreCase(AppKeyValue.NACS_AC) || standard.equalsIgnoreCase(AppKeyValue.NACS_DC) || standard.equalsIgnoreCase(AppKeyValue.NACS)) { // NACS Connector
            resid = R.drawable.ic_connector_nacs;
        }
        return resid;
    }

    /**
     * Turns a connector code into its localized name. GBT, GBT_AC and GBT_DC share one GBT label,
     * and unknown codes get the Type 1 label.
     */
    public static String connectorType(Context context, String connectorType) {

        String connectorTypeString = connectorType;

        if (connectorType.equalsIgnoreCase(AppKeyValue.GBT) || connectorType.equalsIgnoreCase(AppKeyValue.GBT_AC) || connectorType.equalsIgnoreCase(AppKeyValue.GBT_DC)) {  // GB/T (GBT, GBT_AC, GBT_DC)
            connectorTypeString = context.getString(R.string.GBT);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.CHADEMO)) { // CHAdeMO
            connectorTypeString = context.getString(R.string.CHADEMO);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_A)) { // Type A
            connectorTypeString = context.getString(R.string.DOMESTIC_A);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_B)) { // Type B
            connectorTypeString = context.getString(R.string.DOMESTIC_B);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_C)) { // Type C
            connectorTypeString = context.getString(R.string.DOMESTIC_C);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_D)) { // Type D
            connectorTypeString = context.getString(R.string.DOMESTIC_D);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_E)) { // Type E
            connectorTypeString = context.getString(R.string.DOMESTIC_E);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_F)) { // Type F
            connectorTypeString = context.getString(R.string.DOMESTIC_F);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_G)) { // Type G
            connectorTypeString = context.getString(R.string.DOMESTIC_G);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_H)) { // Type H
            connectorTypeString = context.getString(R.string.DOMESTIC_H);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_I)) { // Type I
            connectorTypeString = context.getString(R.string.DOMESTIC_I);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_J)) { // Type J
            connectorTypeString = context.getString(R.string.DOMESTIC_J);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_K)) { // Type K
            connectorTypeString = context.getString(R.string.DOMESTIC_K);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.DOMESTIC_L)) { // Type L
            connectorTypeString = context.getString(R.string.DOMESTIC_L);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_single_16)) { // IEC 60309-2 single phase
            connectorTypeString = context.getString(R.string.IEC_60309_2_single_16);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_16)) { // IEC 60309-2 three phase 16A
            connectorTypeString = context.getString(R.string.IEC_60309_2_three_16);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_32)) { // IEC 60309-2 three phase 32A
            connectorTypeString = context.getString(R.string.IEC_60309_2_three_32);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_60309_2_three_64)) { // IEC 60309-2 three phase 64A
            connectorTypeString = context.getString(R.string.IEC_60309_2_three_64);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T1)) { // IEC 62196 Type 1
            connectorTypeString = context.getString(R.string.IEC_62196_T1);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T1_COMBO)) { // IEC 62196 Type 1 Combo
            connectorTypeString = context.getString(R.string.IEC_62196_T1_COMBO);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T2)) { // IEC 62196 Type 2
            connectorTypeString = context.getString(R.string.IEC_62196_T2);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T2_COMBO)) { // IEC 62196 Type 2 Combo
            connectorTypeString = context.getString(R.string.IEC_62196_T2_COMBO);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T3A)) { // IEC 62196 Type 3A
            connectorTypeString = context.getString(R.string.IEC_62196_T3A);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.IEC_62196_T3C)) { // IEC 62196 Type 3C
            connectorTypeString = context.getString(R.string.IEC_62196_T3C);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.TESLA_R)) { // Tesla Connector
            connectorTypeString = context.getString(R.string.TESLA_R);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.TESLA_S)) { // Tesla Connector
            connectorTypeString = context.getString(R.string.TESLA_S);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.NACS_AC)) { // NACS AC Connector Type
            connectorTypeString = context.getString(R.string.NACS_AC);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.NACS_DC)) { // NACS DC Connector Type
            connectorTypeString = context.getString(R.string.NACS_DC);
        } else if (connectorType.equalsIgnoreCase(AppKeyValue.NACS)) { // NACS Connector Type
            connectorTypeString = context.getString(R.string.NACS);
        } else {
            // any other connector type send IEC 62196 Type 1
            connectorTypeString = context.getString(R.string.IEC_62196_T1);
        }
        return connectorTypeString;
    }

    /**
     * Reverse of connectorType: it compares the text against each localized label, so it only
     * works for labels in the current app language. The shared GBT label maps back to plain GBT,
     * never GBT_AC or GBT_DC.
     */
    public static String connectorTypeCode(Context context, String connectorType) {

        String connectorTypeCode = AppKeyValue.IEC_62196_T1;

        if (connectorType.equalsIgnoreCase(context.getString(R.string.GBT))) { // GB/T (GBT, GBT_AC, GBT_DC)
            connectorTypeCode = AppKeyValue.GBT;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.CHADEMO))) { // CHAdeMO
            connectorTypeCode = AppKeyValue.CHADEMO;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_A))) { // Type A
            connectorTypeCode = AppKeyValue.DOMESTIC_A;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_B))) { // Type B
            connectorTypeCode = AppKeyValue.DOMESTIC_B;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_C))) { // Type C
            connectorTypeCode = AppKeyValue.DOMESTIC_C;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_D))) { // Type D
            connectorTypeCode = AppKeyValue.DOMESTIC_D;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_E))) { // Type E
            connectorTypeCode = AppKeyValue.DOMESTIC_E;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_F))) { // Type F
            connectorTypeCode = AppKeyValue.DOMESTIC_F;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_G))) { // Type G
            connectorTypeCode = AppKeyValue.DOMESTIC_G;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_H))) { // Type H
            connectorTypeCode = AppKeyValue.DOMESTIC_H;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_I))) { // Type I
            connectorTypeCode = AppKeyValue.DOMESTIC_I;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_J))) { // Type J
            connectorTypeCode = AppKeyValue.DOMESTIC_J;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_K))) { // Type K
            connectorTypeCode = AppKeyValue.DOMESTIC_K;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.DOMESTIC_L))) { // Type L
            connectorTypeCode = AppKeyValue.DOMESTIC_L;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_single_16))) { // IEC 60309-2 single phase
            connectorTypeCode = AppKeyValue.IEC_60309_2_single_16;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_three_16))) { // IEC 60309-2 three phase 16A
            connectorTypeCode = AppKeyValue.IEC_60309_2_three_16;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_three_32))) { // IEC 60309-2 three phase 32A
            connectorTypeCode = AppKeyValue.IEC_60309_2_three_32;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_60309_2_three_64))) { // IEC 60309-2 three phase 64A
            connectorTypeCode = AppKeyValue.IEC_60309_2_three_64;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_62196_T1))) { // IEC 62196 Type 1
            connectorTypeCode = AppKeyValue.IEC_62196_T1;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_62196_T1_COMBO))) { // IEC 62196 Type 1 Combo
            connectorTypeCode = AppKeyValue.IEC_62196_T1_COMBO;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_62196_T2))) { // IEC 62196 Type 2
            connectorTypeCode = AppKeyValue.IEC_62196_T2;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_62196_T2_COMBO))) { // IEC 62196 Type 2 Combo
            connectorTypeCode = AppKeyValue.IEC_62196_T2_COMBO;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_62196_T3A))) { // IEC 62196 Type 3A
            connectorTypeCode = AppKeyValue.IEC_62196_T3A;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.IEC_62196_T3C))) { // IEC 62196 Type 3C
            connectorTypeCode = AppKeyValue.IEC_62196_T3C;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.TESLA_R))) { // Tesla Connector
            connectorTypeCode = AppKeyValue.TESLA_R;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.TESLA_S))) { // Tesla Connector
            connectorTypeCode = AppKeyValue.TESLA_S;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.NACS_AC))) { // NACS AC Connector Type
            connectorTypeCode = AppKeyValue.NACS_AC;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.NACS_DC))) { // NACS DC Connector Type
            connectorTypeCode = AppKeyValue.NACS_DC;
        } else if (connectorType.equalsIgnoreCase(context.getString(R.string.NACS))) { // NACS Connector Type
            connectorTypeCode = AppKeyValue.NACS;
        } else {
            // any other connector type send IEC 62196 Type 1
            connectorTypeCode = AppKeyValue.IEC_62196_T1;
        }
        return connectorTypeCode;
    }

    /**
     * ELECTRIC and PLUG_IN_HYBRID get their own labels, and anything else shows the "other" text.
     */
    public static String pluginType(Context context, String pluginType) {

        String type = context.getString(R.string.other);

        if (pluginType.equalsIgnoreCase(AppKeyValue.ELECTRIC)) {
            type = context.getString(R.string.ELECTRIC);
        } else if (pluginType.equalsIgnoreCase(AppKeyValue.PLUG_IN_HYBRID)) {
            type = context.getString(R.string.PLUG_IN_HYBRID);
        }

        return type;
    }

    /**
     * Indexes up to 25 read the indicator array directly. Larger ones use the first indicator
     * followed by index + 1, so index 30 gives list.get(0) + "31". A negative index throws.
     */
    public static String portName(Context context, int index) {
        List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.list_of_port_indicators));
        if (index > 25)
            return String.format(context.getString(R.string.port_s), list.get(0) + String.valueOf(index + 1));
        else
            return String.format(context.getString(R.string.port_s), list.get(index));
    }

    /**
     * "Port-1" to "Port-3" map to indicators 0 to 2. Any other non-null name maps to indicator 3,
     * and null maps to indicator 0.
     */
    public static String portName(Context context, String portName) {

        List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.list_of_port_indicators));

        if (portName != null) {
            if (portName.equalsIgnoreCase("Port-1"))
                return String.format(context.getString(R.string.port_s), list.get(0));
            else if (portName.equalsIgnoreCase("Port-2"))
                return String.format(context.getString(R.string.port_s), list.get(1));
            else if (portName.equalsIgnoreCase("Port-3"))
                return String.format(context.getString(R.string.port_s), list.get(2));
            else
                return String.format(context.getString(R.string.port_s), list.get(3));
        } else
            return String.format(context.getString(R.string.port_s), list.get(0));
    }

    /**
     * Builds up-to-two-letter initials from the first two space-separated words, for example
     * "first second" gives "FS". Null, or a name made only of spaces (empty split result), gives
     * "NA", while "" gives "".
     */
    public static String profileImage(String name) {

        String nameBadge = "";

        if (name != null) {

            try {

                String firstName = "";
                String lastName = "";

                // Splitting on single spaces keeps empty pieces: a leading space makes split[0]
                // empty, so that name gets no first initial.
                String[] split = name.split(" ");

                firstName = split[0];
                try {
                    lastName = split[1];
                } catch (Exception ignore) {
                }

                nameBadge = firstName.length() > 0 ? firstName.substring(0, 1) : "";
                nameBadge = lastName.length() > 0 ? nameBadge + lastName.substring(0, 1) : nameBadge;

                return nameBadge.toUpperCase();

            } catch (Exception ignored) {
                return "NA";
            }

        } else
            return "NA";
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, so it can be used as a
     * map marker icon, which takes bitmaps rather than vector drawables.
     */
    public static BitmapDescriptor bitmapFromVector(Context context, int vectorResId) {

        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Decodes Base64 text as UTF-8. Input that is not valid Base64 makes Base64.decode throw, and
     * the original string is returned unchanged.
     */
    public static String decode(String encodedString) {
        try {
            byte[] data = Base64.decode(encodedString, Base64.DEFAULT);
            String text = new String(data, StandardCharsets.UTF_8);
            return text;
        } catch (Exception e) {
        }
        return encodedString;
    }

    /**
     * Decodes a Base64 image and scales it to a 24 dp square without filtering. Bad data leaves
     * the bitmap null, the scaling throws, and the method returns null.
     */
    public static Drawable decodeDrawable(Context context, String logo) {

        try {
            byte[] decodedString = Base64.decode(logo, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            bitmap = Bitmap.createScaledBitmap(bitmap, convertDpToPixel(24), convertDpToPixel(24), false);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            return drawable;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Gives each port status a rank, lower meaning earlier if sorted ascending. Auto-charging
     * charging is -2 and preparing is -1, a reserved port with a reservation ID is 0, available is
     * 1, and unknown statuses are 9.
     */
    public static int sortOrderByStatus(String portStatus, long reservationID, boolean autoCharging) {
        if (portStatus.equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
            return 1;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.FINISHING) || portStatus.equalsIgnoreCase(AppKeyValue.REMOVED)) {
            return 2;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.RESERVED)) {
            return reservationID > 0 ? 0 : 3;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.CHARGING)) {
            return autoCharging ? -2 : 4;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.PREPARING) || portStatus.equalsIgnoreCase(AppKeyValue.PLANNED)) {
            return autoCharging ? -1 : 5;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.INOPERATIVE) || portStatus.equalsIgnoreCase(AppKeyValue.UNAVAILABLE)) {
            return 6;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.FAULTED) || portStatus.equalsIgnoreCase(AppKeyValue.BLOCKED)) {
            return 7;
        } else if (portStatus.equalsIgnoreCase(AppKeyValue.OUT_OF_ORDER)) {
            return 8;
        }
        return 9;
    }

    // Error Handler
    public static void errorHandler(Context context,
                                    ErrorIdentifier error,
                                    View viewContent,
                                    ProgressBar progressBar,
                                    ConstraintLayout constraintLayoutError,
                                    ImageView imageViewError,
                                    TextView textViewError,
                                    Button buttonErrorRetry) {

        // Resets the screen to a known state before choosing an error, so a previous error panel
        // or spinner does not stay visible. The error layout, image, text and button must not be
        // null.
        if (viewContent != null)
            viewContent.setVisibility(View.GONE);

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        constraintLayoutError.setVisibility(View.GONE);

        // Flags are checked in order: network, server, timeout, then not found. Only network
        // failures and timeouts show the retry button. If no flag is set, the error layout stays
        // hidden.
        if (error.isNetworkFailed()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.VISIBLE);

            imageViewError.setImageResource(R.drawable.img_network_failed);
            textViewError.setText(context.getString(R.string.no_internet_connection_info));
        } else if (error.isServerFailed()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.GONE);

            imageViewError.setImageResource(R.drawable.img_server_failed);
            textViewError.setText(context.getString(R.string.server_failed_info));
        } else if (error.isConnectionTimeout()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.VISIBLE);

            imageViewError.setImageResource(R.drawable.img_connection_timeout);
            textViewError.setText(context.getString(R.string.connection_timeout));
        } else if (error.isRecordNotFound()) {
            constraintLayoutError.setVisibility(View.VISIBLE);
            buttonErrorRetry.setVisibility(View.GONE);

            // The screen is identified by the exact class name of the context, ignoring case, so a
            // subclass or wrapped context matches nothing. Unmatched screens show the layout with
            // whatever image and text it already had.
            if (context.getClass().getName().equalsIgnoreCase(NearMeActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_site_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_site_list));

            } else if (context.getClass().getName().equalsIgnoreCase(PromoCodeActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_promocode_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_promocode_history_list));

            } else if (context.getClass().getName().equalsIgnoreCase(RFIDListActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_rfid_card_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_rfid_list));

            } else if (context.getClass().getName().equalsIgnoreCase(SearchResultActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_station_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_search_result));

            } else if (context.getClass().getName().equalsIgnoreCase(EVListActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_ev_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_ev_list));

            } else if (context.getClass().getName().equalsIgnoreCase(EVFormActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_ev_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_ev_form));

            } else if (context.getClass().getName().equalsIgnoreCase(SiteInfoActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_station_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_station_list));

            } else if (context.getClass().getName().equalsIgnoreCase(StationInfoActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_station_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_station_info));

            } else if (context.getClass().getName().equalsIgnoreCase(FavoriteListActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_favorite_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_fav_list));

            } else if (context.getClass().getName().equalsIgnoreCase(FavoriteCategoryActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_favorite_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_favorite_category));

            } else if (context.getClass().getName().equalsIgnoreCase(ReservationListActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_reservation_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_reservation_list));

            } else if (context.getClass().getName().equalsIgnoreCase(RatingsAndReviewsActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_review_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_ratings_reviews_list));

            } else if (context.getClass().getName().equalsIgnoreCase(ManageCardActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_credit_card_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_credit_card_list));

            } else if (context.getClass().getName().equalsIgnoreCase(ChargingActivityActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_charging_activity_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_charging_activity));

            } else if (context.getClass().getName().equalsIgnoreCase(ChargingActivityInfoActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_charging_activity_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_charging_activity_info));

            } else if (context.getClass().getName().equalsIgnoreCase(ChargingSessionActivity.class.getName()) || context.getClass().getName().equalsIgnoreCase(ActiveSessionsActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_charging_session_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_charging_session));

            } else if (context.getClass().getName().equalsIgnoreCase(TransactionHistoryActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_transaction_history_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_transaction_history));

            } else if (context.getClass().getName().equalsIgnoreCase(SiteGalleryActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_image_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_gallery));

            } else if (context.getClass().getName().equalsIgnoreCase(DriverGroupActivity.class.getName())) {

                imageViewError.setImageResource(R.drawable.img_ev_not_found);
                textViewError.setText(context.getString(R.string.record_not_found_in_driver_group));

            }
        }
    }

    /**
     * Shows a single alert matched to the throwable. Any exception while showing it is swallowed.
     */
    public static void errorHandler(Context context, Throwable throwable) {
        try {
            // SocketTimeoutException is a subclass of IOException, so both branches show the
            // timeout message. All other throwables get the server failure message.
            if (throwable instanceof SocketTimeoutException) {
                Alert.alertCustomDone(context, null, context.getString(R.string.connection_timeout));
            } else if (throwable instanceof IOException) {
                Alert.alertCustomDone(context, null, context.getString(R.string.connection_timeout));
            } else {
                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
            }
        } catch (Exception ignore) {
        }
    }

    // expand or collapse view
    public static void expandOrColapse(final View v, final int height) {
        // Animates the layout height from the current measured height to the target over 500 ms,
        // setting new layout params on each frame. An unmeasured view starts from 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getMeasuredHeight(), height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * Applies a fixed height in pixels at once. A view with no layout params yet throws a
     * NullPointerException.
     */
    public static void setHeight(final View v, final int height) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Counts above 9 show "9+". Zero or negative counts hide the badge, though the text is still
     * set, and a null count hides it without touching the text.
     */
    public static void setMenuCounter(View badgeLayout, TextView badgeTextView, Integer counter) {
        if (counter != null) {
            if (counter > 9) {
                badgeTextView.setText("9+");
            } else {
                badgeTextView.setText(String.valueOf(counter));
            }
            if (counter > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
            } else {
                badgeLayout.setVisibility(View.GONE);
            }
        } else {
            badgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each tab a 4 px margin left and right. These are raw pixels, not dp. If a tab's params
     * are not margin params, the cast throws, the loop stops, and later tabs keep their old
     * margins.
     */
    public static void setTabLayoutItemMargin(TabLayout tabLayout) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(4, 0, 4, 0);
                tab.requestLayout();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns the first matching "opening - closing" range for today in which the given time
     * falls, or the localized closed label when none matches.
     */
    public static String siteCurrentTiming(Context context, ArrayList<SiteToStation.SiteTiming> siteTimings, Calendar calendar) {

        String currentTiming = context.getString(R.string.closed);

        try {
            if (siteTimings.size() > 0) {
                for (int i = 0; i < siteTimings.size(); i++) {
                    // Today is taken from the device clock, not from the calendar argument, so
                    // only the time of day in the argument is checked.
                    if (Utils.dayOfWeek() == siteTimings.get(i).getDayPosition()) {

                        int openingHour = 0;
                        int closingHour = 0;

                        int openingMinute = 0;
                        int closingMinute = 0;

                        // Both calendars start at the current moment and only their hour and
                        // minute are replaced, so seconds and milliseconds come from now. Times
                        // are read as "HH:mm" by splitting on ":".
                        Calendar openingCalendar = Calendar.getInstance();
                        Calendar closingCalendar = Calendar.getInstance();

                        for (int t = 0; t < siteTimings.get(i).getTimings().size(); t++) {

                            SiteToStation.SiteTiming.Timing timing = siteTimings.get(i).getTimings().get(t);

                            openingHour = Integer.valueOf(timing.getOpeningTime().split(":")[0]);
                            closingHour = Integer.valueOf(timing.getClosingTime().split(":")[0]);
                            openingMinute = Integer.valueOf(timing.getOpeningTime().split(":")[1]);
                            closingMinute = Integer.valueOf(timing.getClosingTime().split(":")[1]);

                            openingCalendar.set(Calendar.HOUR_OF_DAY, openingHour);
                            openingCalendar.set(Calendar.MINUTE, openingMinute);

                            closingCalendar.set(Calendar.HOUR_OF_DAY, closingHour);
                            closingCalendar.set(Calendar.MINUTE, closingMinute);

                            // The window includes both ends. If several slots match, the last one
                            // wins. A bad time string throws, the catch ends the search, and the
                            // value found so far is returned.
                            if (calendar.getTimeInMillis() >= openingCalendar.getTimeInMillis() && calendar.getTimeInMillis() <= closingCalendar.getTimeInMillis()) {
                                currentTiming = timing.getOpeningTime() + " - " + timing.getClosingTime();
                            }
                        }
                    }
                }
            }

        } catch (Exception ignore) {
        }
        return currentTiming;
    }

    /**
     * The first true flag wins, with public first. When no flag is set, the public label is used.
     */
    public static String access(Context context, boolean publicAccess, boolean privateAccess, boolean fleetAccess) {
        if (publicAccess)
            return context.getString(R.string.public_);
        else if (privateAccess)
            return context.getString(R.string.private_);
        else if (fleetAccess)
            return context.getString(R.string.fleet_);
        else
            return context.getString(R.string.public_);
    }

    /**
     * Sends one local broadcast per listed screen, using its class name as the action. Delivery
     * stays within the app process and reaches only receivers registered for that exact action.
     */
    public static void closeStationRelatedActivities(Context context) {

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(QRCodeScannerActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(SearchLocationAndStationActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(SearchResultActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(SearchStationActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NearMeActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FavoriteListActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AccountActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(SiteInfoActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(StationInfoActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ActiveSessionsActivity.class.getName()));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ChargingSessionActivity.class.getName()));
    }


    /**
     * Logs the event with an empty parameter bundle on a new thread per call. The outer try only
     * guards creating and starting the thread, not errors inside run().
     */
    public static void googleAnalyticsEvent(Context context, String eventName) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    Bundle bundle = new Bundle();
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
            }).start();
        } catch (Exception ignore) {
        }
    }

    /**
     * Organization IDs are checked first, then a fixed set of organization-name strings, each
     * group mapping to one logo. Anything else gets the notification icon as a generic image. A
     * null name throws once the ID checks are exhausted.
     */
    public static int networkResource(long orgId, String orgUid, String orgName) {

        if (orgId == 1)
            return R.drawable.img_org_1;
        else if (orgId == 53)
            return R.drawable.img_org_53;
        else if (orgId == 59)
            return R.drawable.img_org_59;
        else if (orgId == 62)
            return R.drawable.img_org_62;
        else if (orgId == 176)
            return R.drawable.img_org_176;

        else if (orgId == 200)
            return R.drawable.img_org_200;
        else if (orgId == 261)
            return R.drawable.img_org_261;
        else if (orgId == 309)
            return R.drawable.img_org_309;
        else if (orgId == 356)
            return R.drawable.img_org_356;
        else if (orgId == 392)
            return R.drawable.img_org_392;

        else if (orgId == 425)
            return R.drawable.img_org_425;
        else if (orgId == 426)
            return R.drawable.img_org_426;
        else if (orgId == 427)
            return R.drawable.img_org_427;
        else if (orgId == 446)
            return R.drawable.img_org_446;
        else if (orgId == 459)
            return R.drawable.img_org_459;

        else if (orgId == 462)
            return R.drawable.img_org_462;
        else if (orgId == 632)
            return R.drawable.img_org_632;
        else if (orgId == 671)
            return R.drawable.img_org_671;
        else if (orgId == 711)
            return R.drawable.img_org_711;
        else if (orgId == 723)
            return R.drawable.img_org_723;

        else if (orgId == 745)
            return R.drawable.img_org_745;
        else if (orgId == 748)
            return R.drawable.img_org_748;
        else if (orgId == 761)
            return R.drawable.img_org_761;
        else if (orgId == 885)
            return R.drawable.img_org_885;
        else if (orgId == 904)
            return R.drawable.img_org_904;

        else if (orgId == 918)
            return R.drawable.img_org_918;
        else if (orgId == 984)
            return R.drawable.img_org_984;
        else if (orgId == 1239)
            return R.drawable.img_org_1239;
        else if (orgId == 1502)
            return R.drawable.img_org_1502;
        else if (orgId == 7283)
            return R.drawable.img_org_7283;

        else if (orgName.equalsIgnoreCase("FLO") || orgName.equalsIgnoreCase("FL2") || orgName.equalsIgnoreCase("FLO US") || orgName.equalsIgnoreCase("FLO CA") || orgName.equalsIgnoreCase("US FLO") || orgName.equalsIgnoreCase("CA FLO")) // FLO
            return R.drawable.img_org_flo;

        else if (orgName.equalsIgnoreCase("CHB") || orgName.equalsIgnoreCase("Charge Hub")) // CHB
            return R.drawable.img_org_chb;
        else if (orgName.equalsIgnoreCase("Charge Point")) // CPT
            return R.drawable.img_org_cpt;
        else if (orgName.equalsIgnoreCase("Circuit \u00c9lectrique")) // EC
            return R.drawable.img_org_ec;
        else if (orgName.equalsIgnoreCase("Hyper Charge")) // HYC
            return R.drawable.img_org_hyc;
        else if (orgName.equalsIgnoreCase("Shell SKY EV") || orgName.equalsIgnoreCase("Shell Recharge SKY EV") || orgName.equalsIgnoreCase("Shell SKY EV Technology") || orgName.equalsIgnoreCase("Shell Recharge SKY EV Technology")) // Shell
            return R.drawable.img_org_shell;
        else if (orgName.equalsIgnoreCase("SWTCH") || orgName.equalsIgnoreCase("SWTCH EV Charging")) // SWTCH
            return R.drawable.img_org_swtch;

        // Fallback for organizations with no dedicated logo in the ID or name lists above.
        return  R.drawable.ic_stat_ic_notification;
    }

    /* find whether this app run from firebase distributed tester or not */
    public static Boolean isAppInstalledFromAppDistribution(Context context) {
        // The installer package name is the package of whatever installed the app, as recorded by
        // the PackageManager.
        String packageName = context.getPackageName();
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        Boolean isInternal = false;
        // A null installer, as for apps pushed with adb or installed from a file, counts as not
        // internal.
        if (installerPackageName != null && installerPackageName.equalsIgnoreCase("dev.firebase.appdistribution")) {
            isInternal = true;
        }
        return isInternal;
    }

    /**
     * Switches the launcher icon by enabling one activity alias and disabling another. The
     * arguments must be full component class names in this package.
     */
    public static void setAppIcon(Context context, String activateAlias, String deactivateAlias) {
        // Enabling comes first, so the app never has both aliases disabled at once. DONT_KILL_APP
        // keeps the running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, activateAlias), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, deactivateAlias), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
