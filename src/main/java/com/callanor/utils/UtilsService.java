/*
 * Static helpers that start asynchronous Retrofit calls and update app-wide state from the
 * responses. getConfig stores the fetched configuration in AppConfig.CONFIG.
 * chargingSessionBasedOnSessionId fetches one session, normalises its status, merges it into
 * DataStorage.chargingSessionList, rebuilds DataStorage.activeSessionList and broadcasts a
 * refresh. deleteAllCurrentScreen sends an empty screen name for the stored FCM token, and
 * clearAllSearchHistory wipes two Room tables. Each network call starts a Firebase Performance
 * trace just before enqueue and passes it to AppLogger.response in both callbacks.
 */
package com.callanor.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.SessionResponse;
import com.callanor.model.ChargingSession;
import com.callanor.model.CustomTimeZone;
import com.callanor.model.User;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilsService {

    /**
     * Sends org id, user uuid, device type, short time zone name and offset, plus a timestamp.
     * Only an HTTP success whose body status is 200 replaces AppConfig.CONFIG. Every other
     * outcome, including transport failure, shows the server_failed toast, and being offline shows
     * no_internet_connection instead. On Android, Retrofit delivers these callbacks on the main
     * thread, where Toast can run.
     */
    public static void getConfig(Context mContext) {
        CustomTimeZone customTimeZone = new CustomTimeZone().initialize();

        if (Connectivity.isOnline(mContext)) {
            Call<InfoResponse.Configuration> infoCall = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .config(AppConfig.ORG_ID, User.getUuid(), AppConfig.DEVICE_TYPE,
                            customTimeZone.getTimeZoneShort(), customTimeZone.getTimeZoneOffSet(), Utils.timestamp());

            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            infoCall.enqueue(new Callback<InfoResponse.Configuration>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Configuration> call, @NonNull Response<InfoResponse.Configuration> response) {
                    AppLogger.response(response, performanceTrace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            AppConfig.CONFIG = response.body().getConfig();
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.Configuration> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, performanceTrace);
                    Toast.makeText(mContext, mContext.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The empty second argument sends a blank current screen for this device's FCM token.
     * Responses are only logged, and when offline nothing is sent and nothing is shown.
     */
    public static void deleteAllCurrentScreen(Context mContext) {
        if (Connectivity.isOnline(mContext)) {
            DataProcessor dataProcessor = new DataProcessor(mContext);

            Call<InfoResponse.Status> updateFCMCall = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .currentScreen(dataProcessor.getString(dataProcessor.fcmToken), "");

            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            updateFCMCall.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    AppLogger.response(response, performanceTrace);
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.Status> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, performanceTrace);
                }
            });
        }
    }

    /**
     * Builds its own database instance with allowMainThreadQueries, so callers may run it on the
     * UI thread. The finally block closes the instance even if a delete throws. If the location
     * delete fails, the station delete is skipped and the exception is swallowed.
     */
    public static void clearAllSearchHistory(Context mContext) {
        try {
            AppDatabase databaseObject = Room.databaseBuilder(mContext, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();

            try {
                databaseObject.locationHistoryDao().deleteAll();
                databaseObject.stationHistoryDao().deleteAll();
            } finally {
                databaseObject.close();
            }
        } catch (Exception ignored) {

        }
    }

    public static void reportServerFailed(Context mContext, Call call, String url, String response) {
        Connectivity.isOnline(mContext);
    }

    /**
     * Network and parse failures are swallowed or only logged, so callers get no signal beyond the
     * broadcast sent on success.
     */
    public static void chargingSessionBasedOnSessionId(Context mContext, String sessionId) {
        if (Connectivity.isOnline(mContext)) {
            Call<SessionResponse.Session> sessionCall = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .chargingSessionBasedOnSessionId(sessionId, Utils.timestamp());

            // Guests without a user session use the auth-free guest endpoint instead. Building the
            // first Call sends nothing, because Retrofit calls run only on enqueue.
            if (!User.session()) {
                sessionCall = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                        .guestChargingSessionBasedOnSessionId(sessionId, Utils.timestamp());
            }

            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            sessionCall.enqueue(new Callback<SessionResponse.Session>() {
                @Override
                public void onResponse(@NonNull Call<SessionResponse.Session> call,
                                       @NonNull Response<SessionResponse.Session> response) {
                    AppLogger.response(response, performanceTrace);

                    // Everything after this check runs inside a try that swallows all exceptions.
                    // A null field anywhere in the response leaves both lists unchanged.
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        try {
                            // An empty session id means there is nothing to merge, so the lists
                            // stay as they were and no broadcast is sent.
                            if (response.body().getData().getSessionId().length() > 0) {
                                ChargingSession chargingSession =
                                        new ChargingSession(response.body().getData());
                                // Status normalisation: PREPARING, PLANNED, CHARGING, FINISHING or
                                // BLOCKED keep the session live unless sessionStatus is COMPLETED.
                                // Any other notification status is forced to COMPLETED. For
                                // example, "Charging" with sessionStatus "Completed" becomes
                                // COMPLETED, while "Charging" with any other sessionStatus stays
                                // "Charging".
                                if (chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING) ||
                                        chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) ||
                                        chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) ||
                                        chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.FINISHING) ||
                                        chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                                    // The replacement StatusNotification has only its status set,
                                    // so any other fields from the server's notification are
                                    // dropped.
                                    if (chargingSession.getSessionStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) { //Completed saved data
                                        ChargingSession.StatusNotification statusNotification =
                                                new ChargingSession.StatusNotification();
                                        statusNotification.setStatus(AppKeyValue.COMPLETED);
                                        chargingSession.setStatusNotification(statusNotification);
                                    }
                                } else {
                                    ChargingSession.StatusNotification statusNotification =
                                            new ChargingSession.StatusNotification();
                                    statusNotification.setStatus(AppKeyValue.COMPLETED);
                                    chargingSession.setStatusNotification(statusNotification);
                                }

                                AppLogger.log("dsfsdfdsf", "C getStatus: " + chargingSession.getSessionStatus());
                                AppLogger.log("dsfsdfdsf", "C getStatusNotification: " + chargingSession.getStatusNotification().getStatus());
                                AppLogger.log("dsfsdfdsf", "C getSessionStatus: " + chargingSession.getChargingStatus());

                                // When non-null, localList is the same object as
                                // DataStorage.chargingSessionList, so set and add change the
                                // shared list in place. The assignment below matters only when it
                                // started as null.
                                ArrayList<ChargingSession> localList = DataStorage.chargingSessionList;
                                if (localList == null) {
                                    localList = new ArrayList<>();
                                }
                                boolean existing = false;
                                // There is no break, so every entry with this session id is
                                // replaced. An already-tracked session is updated even once
                                // COMPLETED, so it stays in the full list.
                                for (int i = 0; i < localList.size(); i++) {
                                    if (chargingSession.getSessionId().equals(localList.get(i).getSessionId())) {
                                        localList.set(i, chargingSession);
                                        existing = true;
                                    }
                                }
                                // A session not yet in the list is added only while live. A first
                                // sighting that is already COMPLETED is ignored.
                                if (!existing) {
                                    if (!chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                                        localList.add(chargingSession);
                                    }
                                }
                                DataStorage.chargingSessionList = localList;

                                // Rebuilt as a new list on every update, holding each
                                // non-COMPLETED session from the merged list in the same order.
                                ArrayList<ChargingSession> activeChargingSessionList = new ArrayList<>();
                                for (ChargingSession session : localList) {
                                    if (!session.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                                        activeChargingSessionList.add(session);
                                    }
                                }
                                DataStorage.activeSessionList = activeChargingSessionList;

                                // Sent only after both DataStorage lists are updated. The intent
                                // action is WindowOverlayService's class name, with
                                // METER_VALUE_UPDATE as the "action" extra, so receivers
                                // registered for that name read fresh data.
                                LocalBroadcastManager.getInstance(mContext)
                                        .sendBroadcast(new Intent(WindowOverlayService.class.getName())
                                                .putExtra("action", AppKeyValue.METER_VALUE_UPDATE));
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }

                // A failed request is only logged. No toast is shown and the stored session lists
                // are left untouched.
                @Override
                public void onFailure(@NonNull Call<SessionResponse.Session> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, performanceTrace);
                }
            });
        }
    }
}
