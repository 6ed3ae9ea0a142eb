/*
 * Builds and posts Android status-bar notifications from an incoming action name and its payload.
 * sendNotification chooses the body text by comparing the action case-insensitively with the
 * constants below, sometimes parsing the value as JSON. It then decodes HTML entities and posts a
 * plain big-text notification. sendChargingSessionNotification instead fills a collapsed and an
 * expanded RemoteViews layout with a stop-reason greeting and session figures. Both methods build
 * a SplashActivity tap intent carrying "action" and "refId" extras, use the channel
 * "FCM_DEFAULT_CHANNEL_ID" (creating it on Android O and later before posting), and take the
 * notification id from the current time of day.
 */
package com.callanor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.callanor.R;
import com.callanor.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Notifications {
    /**
     * Action names are compared with equalsIgnoreCase, so "notify me" matches NOTIFY_ME. Only
     * NOTIFY_ME, RFID_ACTIVATED, RESERVATION, TRANSACTION, LOW_BALANCE, CHARGING_SESSION, SITE_UP
     * and DRIVER_GROUP get their own branch in sendNotification; every other name shows the raw
     * message.
     */
    public static String NOTIFY_ME = "Notify Me";
    public static String RFID_ACTIVATED = "RFID Activated";
    public static String RESERVATION = "Reservation";
    public static String TRANSACTION = "Transaction";
    public static String LOW_BALANCE = "Low Balance";
    public static String SESSION_INTERRUPTED = "Session Interrupted";
    public static String PORT_STATUS = "Port Status";
    public static String CHARGING_SESSION = "Charging Session";
    public static String METER_VALUE = "Meter Value";
    public static String SITE_UP = "Site Up";
    public static String DRIVER_GROUP = "Driver Group";
    public static String USER_ACCOUNT_DELETED = "User Account Deleted";
    public static String USER_ACCOUNT_UPDATED = "User Account Updated";
    public static String FORCE_TO_LOGOUT = "Force To Logout";
    public static String CHARGING_SUMMARY = "Charging Summary";
    public static String MULTIPLE_CHARGING_SESSION = "Multiple Charging Session";
    public static String CANCEL_RESERVATION = "Cancel Reservation";
    public static String IDLE_BILLING = "Idle Billing";

    /**
     * action and the chosen body must be non-null, because equalsIgnoreCase, contains and replace
     * are called on them. When a JSON-based branch cannot parse value, the method returns without
     * posting anything.
     */
    public static void sendNotification(Context context, String action, String message,
                                        String value, String billingCurrency, String currencySymbol) {
        // Cleared only by the JSON branches, so a bad payload hides the notification instead of
        // falling back to the server text.
        boolean display = true;
        String body = message;

        // value must be a JSON object with a "stationName" key. Malformed JSON or a missing key
        // throws JSONException, and no notification is shown.
        if (action.equalsIgnoreCase(NOTIFY_ME)) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                body = String.format(context.getString(R.string.station_s_is_available_now), jsonObject.getString("stationName"));
            } catch (JSONException e) {
                display = false;
            }
        } else if (action.equalsIgnoreCase(RFID_ACTIVATED)) {
            body = context.getString(R.string.rfid_activated_successfully);
        } else if (action.equalsIgnoreCase(RESERVATION)) {
            // value is used as is for the %s, so a value of "A12" goes straight into the
            // reserved-station text.
            body = String.format(context.getString(R.string.station_s_is_reserved_for_you), value);
        } else if (action.equalsIgnoreCase(TRANSACTION)) {
            body = message;
        } else if (action.equalsIgnoreCase(LOW_BALANCE)) {
            // Any exception while building the threshold text falls back to the server message, so
            // a low-balance notice is still shown.
            try {
                body = String.format(context.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n), Utils.currencySymbol(billingCurrency) + Utils.currencyFormat(Double.valueOf(AppKeyValue.LOW_BALANCE)));
            } catch (Exception e) {
                body = message;
            }
        } else if (action.equalsIgnoreCase(CHARGING_SESSION)) {
            // The marker checks run in order and the first match wins: a message containing both
            // NO_ENERGY and MAX_SOC gets the no-energy text. A message with no marker is shown
            // unchanged. For MAX_SOC, value goes through Utils.numberFormat and gets a "%"
            // appended.
            body = message;

            if (body.contains(AppKeyValue.NO_ENERGY)) {
                body = context.getString(R.string.notification_no_energy_is_being_consumed);
            } else if (body.contains(AppKeyValue.THREE_PLUS_HOURS)) {
                body = context.getString(R.string.notification_3_hrs_update);
            } else if (body.contains(AppKeyValue.MAX_SOC)) {
                body = String.format(context.getString(R.string.notification_max_soc_s), Utils.numberFormat(value) + "%");
            }
        } else if (action.equalsIgnoreCase(SITE_UP)) {
            // Same pattern as NOTIFY_ME, reading "siteName". Any parse failure suppresses the
            // notification.
            try {
                JSONObject jsonObject = new JSONObject(value);
                body = String.format(context.getString(R.string.site_s_is_available_now), jsonObject.getString("siteName"));
            } catch (JSONException e) {
                display = false;
            }
        } else if (action.equalsIgnoreCase(DRIVER_GROUP)) {
            // A status other than APPROVED or DECLINED keeps the server message and is still
            // displayed. Only a missing "status" key or bad JSON suppresses it.
            try {
                JSONObject jsonObject = new JSONObject(value);

                if (jsonObject.getString("status").equalsIgnoreCase(AppKeyValue.APPROVED)) {
                    body = context.getString(R.string.driver_group_request_approved);
                } else if (jsonObject.getString("status").equalsIgnoreCase(AppKeyValue.DECLINED)) {
                    body = context.getString(R.string.driver_group_request_rejected);
                }
            } catch (JSONException e) {
                display = false;
            }
        } else {
            body = message;
        }

        // Each listed currency symbol string in the body is swapped for its Utils.fromHtml form
        // before the HTML decoding below. CURRENCY_SYMBOL() is called again on every iteration and
        // inside the loop body.
        for (int i = 0; i < AppKeyValue.CURRENCY_SYMBOL().size(); i++) {
            body = body.replace(AppKeyValue.CURRENCY_SYMBOL().get(i), Utils.fromHtml(AppKeyValue.CURRENCY_SYMBOL().get(i)));
        }

        if (display) {
            Spanned spannedMessage;
            // The flags overload of Html.fromHtml exists from API 24. Older devices take the
            // one-argument form with the same two-pass decoding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The body is decoded twice. The first pass turns escaped entities into markup
                // text, and the second renders it. So "&lt;b&gt;5&lt;/b&gt;" ends up as a bold
                // "5".
                spannedMessage = Html.fromHtml(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spannedMessage = Html.fromHtml(Html.fromHtml(body).toString());
            }

            // Tapping opens SplashActivity. CLEAR_TOP closes any activities stacked above an
            // existing instance, and the raw value travels as "refId".
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("action", action);
            intent.putExtra("refId", value);
            // PendingIntent matching ignores extras, so equal intents under the same request code
            // would share one PendingIntent and its first extras. Varying the request code through
            // Utils.randomRequestCode keeps each tap's action and refId apart. FLAG_IMMUTABLE is
            // required for apps targeting Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, Utils.randomRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE);

            // The channel id must equal the one created below. Before Android O it is ignored, and
            // the builder's sound takes effect instead.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "FCM_DEFAULT_CHANNEL_ID")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(spannedMessage)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(spannedMessage))
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // A channel must exist before notify on Android O and later, or the notification is
            // dropped. Re-creating an existing channel only refreshes its name, so doing it on
            // every post keeps it in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = context.getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel("FCM_DEFAULT_CHANNEL_ID", channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            try {
                // The id is the time of day as HHmmssSSS. For example, 14:05:09.123 gives
                // "140509123", which is 140509123, and 09:00:00.001 gives 90000001. The largest
                // value, 235959999, fits in an int. Posts in the same millisecond share an id, so
                // the later one replaces the earlier. Any exception here means nothing is posted,
                // with no log.
                SimpleDateFormat format = new SimpleDateFormat("HHmmssSSS");
                String formatDateTime = format.format(Calendar.getInstance().getTime());
                int notificationId = Integer.valueOf(formatDateTime);
                notificationManager.notify(notificationId, notificationBuilder.build());
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * The greeting depends on reasonForSessionStop ("TimeExpired", then "EVDisconnected"). Only if
     * neither matches is reasonForTermination checked for "Power Loss", and anything else gets the
     * remote-stop text. The session id, not a payload, becomes the tap intent's refId.
     */
    public static void sendChargingSessionNotification(Context context, String action,
                                                       String reasonForSessionStop, String reasonForTermination,
                                                       String sessionId, String stationName,
                                                       String stationUniqueNumber, int connectorId,
                                                       double totalActiveChargingTime, double kWhDelivered,
                                                       double finalCost, String billingCurrency,
                                                       String currencySymbol) {
        RemoteViews remoteViewCollapsed = new RemoteViews(context.getPackageName(),
                R.layout.layout_session_notification_collapsed);
        RemoteViews remoteViewExpand = new RemoteViews(context.getPackageName(),
                R.layout.layout_session_notification);

        // Both views get the same greeting, so the collapsed and expanded states agree.
        if (reasonForSessionStop.equalsIgnoreCase("TimeExpired")) {
            remoteViewCollapsed.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_time_expired)));
            remoteViewExpand.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_time_expired)));
        } else if (reasonForSessionStop.equalsIgnoreCase("EVDisconnected")) {
            remoteViewCollapsed.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_EV_disconnected)));
            remoteViewExpand.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_EV_disconnected)));
        } else if (reasonForTermination.equalsIgnoreCase("Power Loss")) {
            remoteViewCollapsed.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_power_loss)));
            remoteViewExpand.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_power_loss)));
        } else {
            remoteViewCollapsed.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_remote)));
            remoteViewExpand.setTextViewText(R.id.textViewGreetings,
                    Utils.fromHtml(context.getString(R.string.notification_remote)));
        }

        // Only the expanded layout gets the details. The collapsed one shows just the greeting
        // and, on some versions, the logo.
        remoteViewExpand.setTextViewText(R.id.textViewTitle, context.getString(R.string.your_charging_details));
        remoteViewExpand.setTextViewText(R.id.textViewStationIDLabel, context.getString(R.string.station_name));
        remoteViewExpand.setTextViewText(R.id.textViewStationID, ": " + Utils.fromHtml(stationName));
        remoteViewExpand.setTextViewText(R.id.textViewPortIdLabel, context.getString(R.string.connector_id));
        // portName receives connectorId minus one, so connector 2 is passed as index 1.
        remoteViewExpand.setTextViewText(R.id.textViewPortId, ": " + Utils.portName(context, connectorId-1));
        remoteViewExpand.setTextViewText(R.id.textViewEnergyDeliveredLabel, context.getString(R.string.energy_delivered));
        remoteViewExpand.setTextViewText(R.id.textViewEnergyDelivered, ": " + String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(kWhDelivered)));
        remoteViewExpand.setTextViewText(R.id.textViewFinalCostLabel, context.getString(R.string.final_cost));
        // The symbol is HTML-decoded and prefixed to Utils.currencyFormat(finalCost), with a ": "
        // lead like the other values.
        remoteViewExpand.setTextViewText(R.id.textViewFinalCost, ": " + Utils.fromHtml(currencySymbol) + Utils.currencyFormat(finalCost));
        remoteViewExpand.setTextViewText(R.id.textViewDurationLabel, context.getString(R.string.duration));
        remoteViewExpand.setTextViewText(R.id.textViewDuration, ": " + Utils.time(context, totalActiveChargingTime));

        // The logo is shown only on API 24 to 30. From Android 12 the system wraps every custom
        // view in its standard header with the app icon, and below API 24 the logo is hidden too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViewCollapsed.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
            remoteViewExpand.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViewCollapsed.setViewVisibility(R.id.imageViewAppLogo, View.VISIBLE);
            remoteViewExpand.setViewVisibility(R.id.imageViewAppLogo, View.VISIBLE);
        } else {
            remoteViewCollapsed.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
            remoteViewExpand.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
        }

        // Built the same way as in sendNotification, but refId carries the session id.
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra("action", action);
        resultIntent.putExtra("refId", sessionId);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                Utils.randomRequestCode(), resultIntent, PendingIntent.FLAG_IMMUTABLE);

        // DecoratedCustomViewStyle keeps the system header and actions around the two custom
        // layouts. No large icon or title is set because the layouts carry the text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "FCM_DEFAULT_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setCustomContentView(remoteViewCollapsed)
                .setCustomBigContentView(remoteViewExpand)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("FCM_DEFAULT_CHANNEL_ID", channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Uses the same time-of-day id scheme as sendNotification. Failures are swallowed, so
        // nothing is posted.
        try {
            SimpleDateFormat format = new SimpleDateFormat("HHmmssSSS");
            String formatDateTime = format.format(Calendar.getInstance().getTime());
            int notificationId = Integer.valueOf(formatDateTime);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (Exception ignored) {

        }
    }
}
