/*
 * Handles Firebase Cloud Messaging callbacks: new registration tokens are stored, and incoming
 * messages go either to the Freshchat SDK or become local notifications, in-app broadcasts or a
 * forced logout screen. onMessageReceived picks a handler by the payload's "action" key, falling
 * back to "type", and compares it case-insensitively with constants in Notifications. Most
 * handlers pass strings from the data map to Notifications.sendNotification. Session and station
 * updates reach MainActivity through LocalBroadcastManager, using the activity's class name as the
 * intent action. Many branches catch their own exceptions, and an outer catch logs the rest, so a
 * malformed payload drops that one message instead of ending the callback with an error.
 */
package com.callanor.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.AutoLogoutActivity;
import com.callanor.MainActivity;
import com.callanor.MyApplication;
import com.callanor.R;
import com.callanor.model.User;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        // The token is kept in the static AppKeyValue.DEVICE_TOKEN for code in this process, and
        // it is also saved under DataProcessor's fcmToken key so it can be read back later.
        AppKeyValue.DEVICE_TOKEN = token;

        DataProcessor dataProcessor = new DataProcessor(this);
        dataProcessor.setString(dataProcessor.fcmToken, token);

        AppLogger.log(TAG, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.log(TAG, "onMessageReceived");

        // Freshchat messages are handled by its SDK; everything else is handled here.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage);
        } else if (remoteMessage.getData() != null) {
            AppLogger.log(TAG, "Message data payload: " + remoteMessage.getData());
            // A non-empty data map is sent to the action handlers below. An empty map falls to the
            // else branch, which shows the notification body when that body has text.
            if (remoteMessage.getData().size() > 0) {
                // Consume Data Message

                try {
                    // The action comes from the "action" key, and the "type" key is tried when
                    // that is absent or empty. If both are missing, the action stays empty,
                    // matches no branch, and the message is ignored.
                    String action = "";
                    if (remoteMessage.getData().get("action") != null)
                        action = remoteMessage.getData().get("action");

                    if (action != null && action.length() == 0) {
                        if (remoteMessage.getData().get("type") != null)
                            action = remoteMessage.getData().get("type");
                    }

                    // These four actions share one form, with the payload body as the message and
                    // referNo as the fourth argument. RESERVATION below puts stationName in that
                    // same argument.
                    if (action.equalsIgnoreCase(Notifications.RFID_ACTIVATED) ||
                            action.equalsIgnoreCase(Notifications.TRANSACTION) ||
                            action.equalsIgnoreCase(Notifications.SITE_UP) ||
                            action.equalsIgnoreCase(Notifications.DRIVER_GROUP)) {
                        Notifications.sendNotification(this, action,
                                remoteMessage.getData().get("body"),
                                remoteMessage.getData().get("referNo"), "", "");
                    } else if(action.equalsIgnoreCase(Notifications.RESERVATION)){
                        Notifications.sendNotification(this, action,
                                remoteMessage.getData().get("body"),
                                remoteMessage.getData().get("stationName"), "", "");
                    } else if(action.equalsIgnoreCase(Notifications.NOTIFY_ME)){
                        // NOTIFY_ME sends no message text. Instead, referNo, stationName and
                        // stationId are packed into one JSON object with Gson and passed as the
                        // fourth argument.
                        Map map = new HashMap();
                        map.put("referNo", remoteMessage.getData().get("referNo"));
                        map.put("stationName", remoteMessage.getData().get("stationName"));
                        map.put("stationId", remoteMessage.getData().get("stationId"));

                        Notifications.sendNotification(this, action,
                                "", new Gson().toJson(map), "", "");
                    } else if (action.equalsIgnoreCase(Notifications.CHARGING_SESSION)) {
                        // The state-of-charge value is passed only for the MAX_SOC category;
                        // otherwise the extra text is empty. A missing category makes
                        // equalsIgnoreCase run on null, and the outer catch only logs the
                        // resulting exception.
                        String message = "";
                        if(remoteMessage.getData().get("category").equalsIgnoreCase(AppKeyValue.MAX_SOC)){
                            message = remoteMessage.getData().get("soc");
                        }

                        Notifications.sendNotification(this, action,
                                remoteMessage.getData().get("category"),message,
                                "", "");
                    } else if(action.equalsIgnoreCase(Notifications.SESSION_INTERRUPTED)){
                        Notifications.sendNotification(this, action, "",
                                remoteMessage.getData().get("sessionId"), "", "");
                    } else if (action.equalsIgnoreCase(Notifications.LOW_BALANCE)) {
                        // Low balance sends no message text, only the currency code and symbol in
                        // the last two arguments.
                        try {
                            Notifications.sendNotification(this, action,
                                    "",
                                    "",
                                    remoteMessage.getData().get("currencyCode"),
                                    remoteMessage.getData().get("currencySymbol"));
                        } catch (Exception e) {
                        }
                    } else if (action.equalsIgnoreCase(Notifications.CANCEL_RESERVATION)) {
                        try {
                            // The generic cancellation text is replaced by the charger-offline
                            // text when the reason equals UNAVAILABLE. Without a reason key, the
                            // call on null throws and the message is dropped without a log.
                            String message = getString(R.string.reservation_cancelled);

                            if(remoteMessage.getData().get("reason").equalsIgnoreCase(AppKeyValue.UNAVAILABLE)){
                                message = getString(R.string.reservation_cancelled_due_to_charger_went_offline);
                            }

                            Notifications.sendNotification(this, action,
                                    message,
                                    remoteMessage.getData().get("referNo"), "", "");
                        } catch (Exception e) {
                        }
                    } else if (action.equalsIgnoreCase(Notifications.CHARGING_SUMMARY)) {
                        // The summary notification and the MainActivity broadcast are in separate
                        // try blocks, so a bad number that stops the first still lets the second
                        // run.
                        String reason = "";

                        try {
                            reason = remoteMessage.getData().get("terminationReason");
                        } catch (Exception e) {
                        }

                        try {
                            String category = remoteMessage.getData().get("category");
                            String sessionId = remoteMessage.getData().get("sessionId");
                            String stationName = remoteMessage.getData().get("stationName");
                            String referenceNumber = remoteMessage.getData().get("referNo");
                            // connectorId, duration, energyDelivered and finalCost must parse as
                            // numbers, for example "2" and "45.5". A missing or non-numeric value
                            // throws NumberFormatException, and no summary notification is shown.
                            int connectorId = Integer.valueOf(remoteMessage.getData().get("connectorId"));
                            double duration = Double.valueOf(remoteMessage.getData().get("duration"));
                            double energyDelivered = Double.valueOf(remoteMessage.getData().get("energyDelivered"));
                            double finalCost = Double.valueOf(remoteMessage.getData().get("finalCost"));
                            String currencyCode = remoteMessage.getData().get("currencyCode");
                            String currencySymbol = remoteMessage.getData().get("currencySymbol");
                            Notifications.sendChargingSessionNotification(this, action,
                                    category, reason,sessionId,stationName, referenceNumber,
                                    connectorId, duration,energyDelivered,finalCost,currencyCode,currencySymbol);
                        } catch (Exception e) {
                        }

                        try {
                            // Broadcasts to receivers registered for MainActivity's class name,
                            // carrying the session id and the CHARGING_SESSION action.
                            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MainActivity.class.getName())
                                    .putExtra("sessionId", remoteMessage.getData().get("sessionId"))
                                    .putExtra("action", AppKeyValue.CHARGING_SESSION));
                        } catch (Exception e) {
                            AppLogger.log(TAG, "Error: " + e.getMessage());
                        }
                    } else if (action.equalsIgnoreCase(Notifications.PORT_STATUS)) {
                        try {
                            // The "extra" value is itself a JSON string, and stationId is read
                            // from it as a long. A missing or non-numeric stationId throws
                            // JSONException, so no broadcast is sent.
                            JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("extra"));

                            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MainActivity.class.getName())
                                    .putExtra("action", AppKeyValue.PORT_STATUS_UPDATE)
                                    .putExtra("stationId", jsonObject.getLong("stationId")));
                        } catch (Exception e) {
                        }
                    } else if (action.equalsIgnoreCase(Notifications.METER_VALUE)) {
                        try {
                            JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("extra"));

                            // While the app is in the background, the session is loaded by id
                            // through UtilsService instead of broadcasting. In the foreground,
                            // MainActivity receives the station, port and session ids, all read as
                            // strings.
                            if (MyApplication.isAppInBackground()) {
                                UtilsService.chargingSessionBasedOnSessionId(this, jsonObject.getString("sessionId"));
                            } else {
                                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MainActivity.class.getName())
                                        .putExtra("action", AppKeyValue.METER_VALUE_UPDATE)
                                        .putExtra("stationId", jsonObject.getString("stationId"))
                                        .putExtra("portId", jsonObject.getString("portId"))
                                        .putExtra("sessionId", jsonObject.getString("sessionId")));
                            }
                        } catch (Exception e) {
                        }
                    }else if (action.equalsIgnoreCase(Notifications.IDLE_BILLING)) {
                        try {
                            // The unit is minutes unless billingStartTimeLabel is "hr", and the
                            // plural form is used only above 1. For example, "5" with no hr label
                            // gives "5" plus the minutes string, "1" with "hr" gives "1" plus the
                            // hour string, and 0 keeps the singular unit. A missing label or
                            // category throws, and the notification is skipped.
                            Long billingStartTime = Long.valueOf(Utils.numberFormat(remoteMessage.getData().get("billingStartTime")));
                            String timer = billingStartTime + " " + getString(R.string.minute);
                            if (billingStartTime > 1) {
                                timer = billingStartTime + " " + getString(R.string.minutes);
                            }

                            if(remoteMessage.getData().get("billingStartTimeLabel").equalsIgnoreCase("hr")){
                                timer = billingStartTime + " " + getString(R.string.hour);
                                if (billingStartTime > 1) {
                                    timer = billingStartTime + " " + getString(R.string.hours);
                                }
                            }

                            String message = getString(R.string.idle_time_billing_started);

                            // Only the "Grace Time Started" category puts the duration text into
                            // the message. Any other category uses the plain idle-billing-started
                            // text.
                            if(remoteMessage.getData().get("category").equalsIgnoreCase("Grace Time Started")){
                                message = String.format(getString(R.string.idle_time_billing_within_s), timer);
                            }

                            Notifications.sendNotification(this, action,
                                    message,
                                    remoteMessage.getData().get("sessionId"), "", "");
                        } catch (Exception e) {
                        }
                    } else if (action.equalsIgnoreCase(Notifications.FORCE_TO_LOGOUT)) {
                        try {
                            // With a live session the user is sent to AutoLogoutActivity, which
                            // needs FLAG_ACTIVITY_NEW_TASK because it is started from a service
                            // and not from an activity. Without a session, or if anything throws,
                            // the stored user data is cleared directly.
                            if (User.session()) {
                                startActivity(new Intent(this, AutoLogoutActivity.class)
                                        .putExtra("type", Notifications.FORCE_TO_LOGOUT)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                User.clear(this);
                            }
                        } catch (Exception e) {
                            User.clear(this);
                        }
                    } else if (action.equalsIgnoreCase(Notifications.USER_ACCOUNT_DELETED)) {
                        try {
                            // Handled the same way as a forced logout, with USER_ACCOUNT_DELETED
                            // passed as the type.
                            if (User.session()) {
                                startActivity(new Intent(this, AutoLogoutActivity.class)
                                        .putExtra("type", Notifications.USER_ACCOUNT_DELETED)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                User.clear(this);
                            }
                        } catch (Exception e) {
                            User.clear(this);
                        }
                    } else if (action.equalsIgnoreCase(Notifications.USER_ACCOUNT_UPDATED)) {
                        try {
                            // An account update checks for a non-empty user UUID instead of
                            // User.session() before opening AutoLogoutActivity; otherwise it
                            // clears the stored user.
                            if (User.getUuid().length() > 0) {
                                startActivity(new Intent(this, AutoLogoutActivity.class)
                                        .putExtra("type", Notifications.USER_ACCOUNT_UPDATED)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                User.clear(this);
                            }
                        } catch (Exception e) {
                            User.clear(this);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.log(TAG, "Error: " + e.getMessage());
                }
            } else {
                // A message with no data shows only its notification body, with an empty action,
                // and only when that body has text.
                if (remoteMessage.getNotification().getBody().length() > 0) {
                    Notifications.sendNotification(this, "", remoteMessage.getNotification().getBody(), "", "", "");
                }
            }
        } else if (remoteMessage.getNotification() != null) {
            // Runs only when getData() returned null, and shows the notification body as a plain
            // notification.
            AppLogger.log(TAG, "Message notification payload: " + remoteMessage.getNotification().getBody());
            Notifications.sendNotification(this, "", remoteMessage.getNotification().getBody(), "", "", "");
        }
    }
}
