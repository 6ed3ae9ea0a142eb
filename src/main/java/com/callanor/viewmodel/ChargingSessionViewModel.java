/*
 * Keeps charging-session state for the screens as LiveData and fetches it from the backend with
 * Retrofit. Each network method picks an authenticated or guest endpoint, times the call with a
 * Firebase Performance trace, and passes the response to setters that normalize statuses and
 * mirror the lists into DataStorage. The session list, the current session, the active flag and
 * the init-charging progress are static, so every instance and observer shares them; progress,
 * errors and chart points belong to each instance. setSessionList replaces the stored lists,
 * setChargingSession merges one session into them by id, and both recompute the active flag. The
 * toast flag decides whether a fetch reports progress and errors or refreshes silently.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.ChargingSessionActivity;
import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.SessionResponse;
import com.callanor.model.ChargingSession;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All setters use LiveData.setValue, so they must run on the main thread.
 */
public class ChargingSessionViewModel extends ViewModel {

    /**
     * Set true when a fetch with toast starts, and set false again on its response, on failure, or
     * when the device is offline.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts as a default ErrorIdentifier. Fetches publish a new one whose flag pattern marks the
     * case: offline is (true,false,false), a server or status error is (false,true,false), and a
     * timeout or I/O failure is (false,false,true).
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    /**
     * Holds the thinned, unit-converted chart points built by setPowerActiveImport.
     */
    private MutableLiveData<ArrayList<ChargingSession.PowerActiveImport>> powerActiveImportList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Static, so a write through any instance reaches every observer. Both session setters set it
     * true exactly when DataStorage.activeSessionList is non-empty.
     */
    public static MutableLiveData<Boolean> activeSession = new MutableLiveData<>(false);
    private static MutableLiveData<Boolean> progressInitCharging = new MutableLiveData<>(false);
    /**
     * Last value passed to setChargingSession. It can be null or a blank session, because that
     * method publishes whatever it receives.
     */
    public static MutableLiveData<ChargingSession> chargingSession = new MutableLiveData<>(new ChargingSession());
    /**
     * Full list of sessions, completed ones included. The active subset lives only in
     * DataStorage.activeSessionList.
     */
    public static MutableLiveData<ArrayList<ChargingSession>> sessionList = new MutableLiveData<>(new ArrayList<>());

    /**
     * Writes the static field through an instance reference, so the change is shared by all
     * instances.
     */
    public void setActiveSession(Boolean activeSession) {
        this.activeSession.setValue(activeSession);
    }

    public LiveData<Boolean> getActiveSession() {
        return activeSession;
    }

    public void setProgressInitCharging(Boolean progress) {
        this.progressInitCharging.setValue(progress);
    }

    public LiveData<Boolean> getProgressInitCharging() {
        return progressInitCharging;
    }

    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    /**
     * Merges one session into DataStorage by session id, then rebuilds the active subset and flag.
     * Example: stored A (Charging) and B (Completed); an incoming A marked Completed replaces A,
     * the active list becomes empty and activeSession turns false.
     */
    public void setChargingSession(ChargingSession chargingSession) {

        // Only a non-null session with a non-empty id is merged. Anything else skips straight to
        // the publish at the end.
        if (chargingSession != null && chargingSession.getSessionId().length() > 0) {

            ArrayList<ChargingSession> chargingSessionList = DataStorage.chargingSessionList;

            boolean update = false;
            if (chargingSessionList != null) {
                // The loop does not stop at the first match, so every stored entry with the same
                // id is replaced.
                for (int i = 0; i < chargingSessionList.size(); i++) {
                    if (chargingSession.getSessionId().equals(chargingSessionList.get(i).getSessionId())) {
                        chargingSessionList.set(i, chargingSession);
                        update = true;
                    }
                }
            }

            // A session with an unseen id is added only if it is not COMPLETED. An unknown
            // completed session is never stored, but it is still published below.
            if (!update) {
                if (!chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                    chargingSessionList.add(chargingSession);
                }
            }

            // chargingSessionList is the DataStorage list itself, edited in place, so DataStorage
            // and the published LiveData hold the same list object.
            DataStorage.chargingSessionList = chargingSessionList;
            ChargingSessionViewModel.sessionList.setValue(chargingSessionList);

            // The active subset is rebuilt from scratch on each merge, using the notification
            // status as the only test.
            ArrayList<ChargingSession> activeSessionList = new ArrayList<>();

            for (ChargingSession chargingSession2 : chargingSessionList) {
                if (!chargingSession2.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED))
                    activeSessionList.add(chargingSession2);
            }

            DataStorage.activeSessionList = activeSessionList;

            if (DataStorage.activeSessionList.size() > 0) {
                setActiveSession(true);
            } else {
                setActiveSession(false);
            }
        }

        // Runs even when the guard above failed, so observers also receive null or id-less
        // sessions.
        ChargingSessionViewModel.chargingSession.setValue(chargingSession);
    }

    public LiveData<ChargingSession> getChargingSession() {
        return chargingSession;
    }

    /**
     * Replaces both stored lists with ones built from the server data. Every session goes into the
     * full list, and only those that normalize to a live status go into the active list. A null
     * input yields two empty lists and activeSession false.
     */
    public void setSessionList(ArrayList<ChargingSession> sessionList) {

        ArrayList<ChargingSession> chargingSessionList = new ArrayList<>();
        ArrayList<ChargingSession> activeSessionList = new ArrayList<>();

        if (sessionList != null) {
            for (int i = 0; i < sessionList.size(); i++) {

                // The status edits below apply to this new object built from the response element,
                // and this object is what gets stored.
                ChargingSession chargingSession = new ChargingSession(sessionList.get(i));

                // Logs the three status fields before normalization; the B lines log them again
                // afterwards.
                AppLogger.log("dsfsdfdsf", "A getStatus: " + chargingSession.getSessionStatus());
                AppLogger.log("dsfsdfdsf", "A getStatusNotification: " + chargingSession.getStatusNotification().getStatus());
                AppLogger.log("dsfsdfdsf", "A getSessionStatus: " + chargingSession.getChargingStatus());

                // A notification of PREPARING, PLANNED, CHARGING, FINISHING or BLOCKED counts as
                // live unless the session status says COMPLETED. Example: notification Charging
                // with session status Completed is rewritten to COMPLETED and left out of the
                // active list.
                if (chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)
                        || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)
                        || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)
                        || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.FINISHING)
                        || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                    if (chargingSession.getSessionStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                        ChargingSession.StatusNotification statusNotification = new ChargingSession.StatusNotification();
                        statusNotification.setStatus(AppKeyValue.COMPLETED);
                        chargingSession.setStatusNotification(statusNotification);
                    } else {
                        activeSessionList.add(chargingSession);
                    }
                } else {
                    // Any other notification status is replaced by a fresh COMPLETED notification.
                    // From then on, setChargingSession and the active-list rebuild treat the
                    // session as finished.
                    ChargingSession.StatusNotification statusNotification = new ChargingSession.StatusNotification();
                    statusNotification.setStatus(AppKeyValue.COMPLETED);
                    chargingSession.setStatusNotification(statusNotification);
                }

                AppLogger.log("dsfsdfdsf", "B getStatus: " + chargingSession.getSessionStatus());
                AppLogger.log("dsfsdfdsf", "B getStatusNotification: " + chargingSession.getStatusNotification().getStatus());
                AppLogger.log("dsfsdfdsf", "B getSessionStatus: " + chargingSession.getChargingStatus());

                // Added whatever the outcome above, so the full list always has one entry per
                // server entry.
                chargingSessionList.add(chargingSession);

            }
        }

        // Overwrites rather than merges, so entries added earlier by setChargingSession that the
        // server no longer returns are dropped.
        DataStorage.chargingSessionList = chargingSessionList;
        DataStorage.activeSessionList = activeSessionList;

        if (DataStorage.activeSessionList.size() > 0) {
            setActiveSession(true);
        } else {
            setActiveSession(false);
        }

        // Published after activeSession, so list observers run after the flag has already changed.
        ChargingSessionViewModel.sessionList.setValue(chargingSessionList);
    }

    public LiveData<ArrayList<ChargingSession>> getSessionList() {
        return sessionList;
    }

    /**
     * Thins the power readings to about ten chart points, turns KWH values into KW, and adds a
     * local hour-minute label to each kept point.
     */
    public void setPowerActiveImport(ArrayList<ChargingSession.PowerActiveImport> powerActiveImport) {

        ArrayList<ChargingSession.PowerActiveImport> tempList = new ArrayList<>();
        ChargingSession.PowerActiveImport data = new ChargingSession.PowerActiveImport();

        // Keep roughly nine points plus the last one
        int skip = 1;
        try {
            // skip is ceil(size / 9). Example: 20 readings give 2.22, so skip is 3, which keeps
            // indices 0, 3, 6, 9, 12, 15 and 18 plus the last, 19, for 8 points. 9 readings give
            // skip 1, so all are kept.
            double divide = (double) powerActiveImport.size() / 9;
            skip = (int) Math.ceil(divide);
        } catch (Exception e) {
        }

        // An empty list makes skip 0, but the loop body never runs, so the modulo below never
        // divides by zero and an empty list is published.
        for (int i = 0; i < powerActiveImport.size(); i++) {

            // The last reading is always kept. Because this branch is an if/else, a last index
            // that is also a multiple of skip is added only once.
            if (i + 1 == powerActiveImport.size()) {

                data = new ChargingSession.PowerActiveImport(powerActiveImport.get(i));

                // Only positive values are divided by 1000. Zero or negative values keep their
                // number, but the unit is still relabeled KW.
                if (data.getPowerUnit().equalsIgnoreCase(AppKeyValue.KWH)) {

                    float powerValue = (float) data.getPower();

                    if (powerValue > 0)
                        powerValue = powerValue / 1000.0F;

                    data.setPower(powerValue);
                    data.setPowerUnit(AppKeyValue.KW);
                }

                // The chart label is the reading's UTC date-time turned into local hour and minute
                // by Utils.
                data.setTime(Utils.uTCDateTimeToLocalHourMinute(data.getDateTime()));
                tempList.add(data);
            } else {
                // Sampled points get the same conversion and label as the last point above.
                if (i % skip == 0) {
                    data = new ChargingSession.PowerActiveImport(powerActiveImport.get(i));

                    if (data.getPowerUnit().equalsIgnoreCase(AppKeyValue.KWH)) {

                        float powerValue = (float) data.getPower();

                        if (powerValue > 0)
                            powerValue = powerValue / 1000.0F;

                        data.setPower(powerValue);
                        data.setPowerUnit(AppKeyValue.KW);
                    }

                    data.setTime(Utils.uTCDateTimeToLocalHourMinute(data.getDateTime()));
                    tempList.add(data);
                }
            }
        }

        this.powerActiveImportList.setValue(tempList);
    }

    public LiveData<ArrayList<ChargingSession.PowerActiveImport>> getPowerActiveImport() {
        return powerActiveImportList;
    }

    /**
     * Silently refreshes the session list. When asked, it also opens the charging-session screen
     * if an active session sits on the given connector. If the device is offline, nothing happens
     * at all.
     */
    public void checkActiveSessions(Context context, boolean sessionScreen, Long connectorId) {

        if (Connectivity.isOnline(context)) {

            // The authenticated call is always built first and then replaced for guests. This
            // means User.getUuid and the user's mobile are read even when no user is signed in.
            Call<SessionResponse.SessionList> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingSessionList(User.getUuid(), User.getAddress().getMobile(), Utils.timestamp());

            if (!User.session()) {
                // Guests are identified by the in-memory device token when it is non-empty, and
                // otherwise by the temporary token kept in DataProcessor storage.
                if (AppKeyValue.DEVICE_TOKEN.length() > 0)
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSessionList(AppKeyValue.DEVICE_TOKEN, Utils.timestamp());
                else {
                    DataProcessor sp = new DataProcessor(context);
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSessionList(sp.getString(sp.deviceTempToken), Utils.timestamp());
                }
            }
            // The trace is started here and handed to AppLogger.response in both callbacks.
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SessionResponse.SessionList>() {
                @Override
                public void onResponse(Call<SessionResponse.SessionList> call, Response<SessionResponse.SessionList> response) {
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // A successful HTTP reply still needs status 200 in the body before the
                        // list is applied.
                        if (response.body().getStatus() == 200) {
                            setSessionList(response.body().getData());
                            // Navigation needs four things: the caller asked for it,
                            // DataStorage.showSessionScreen is still true, connectorId is
                            // positive, and an active session's port id equals connectorId. The
                            // lookup reads the active list that setSessionList has just rebuilt.
                            if (sessionScreen) {
                                if (DataStorage.showSessionScreen) {
                                    if (connectorId > 0) {
                                        if (DataStorage.activeSessionList != null) {
                                            for (ChargingSession chargingSession : DataStorage.activeSessionList) {
                                                if (chargingSession.getPortId().equals(connectorId)) {
                                                    // The flag is cleared before navigating, so later
                                                    // refreshes will not open the screen again until it
                                                    // is set true elsewhere. The break stops at the
                                                    // first matching session.
                                                    DataStorage.showSessionScreen = false;
                                                    Utils.closeStationRelatedActivities(context);
                                                    Intent activity = new Intent(context, ChargingSessionActivity.class);
                                                    context.startActivity(activity);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse.SessionList> call, Throwable t) {
                    // Failures are only logged here. No progress or error state is published.
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Fetches the session list for the signed-in user or a guest, chosen as in
     * checkActiveSessions. When toast is false the refresh is silent: no progress, errors or
     * logout prompt are shown, and only a successful reply changes state.
     */
    public void chargingSessionList(Context context, boolean toast, CommonViewModel commonViewModel) {

        if (Connectivity.isOnline(context)) {

            // Progress is cleared first in both callbacks, before any error is published.
            if (toast)
                setProgress(true);

            Call<SessionResponse.SessionList> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingSessionList(User.getUuid(), User.getAddress().getMobile(), Utils.timestamp());

            if (!User.session()) {
                if (AppKeyValue.DEVICE_TOKEN.length() > 0)
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSessionList(AppKeyValue.DEVICE_TOKEN, Utils.timestamp());
                else {
                    DataProcessor sp = new DataProcessor(context);
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSessionList(sp.getString(sp.deviceTempToken), Utils.timestamp());
                }
            }
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SessionResponse.SessionList>() {
                @Override
                public void onResponse(Call<SessionResponse.SessionList> call, Response<SessionResponse.SessionList> response) {
                    if (toast)
                        setProgress(false);

                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            setSessionList(response.body().getData());
                        } else {
                            if (toast)
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (toast) {
                            // An HTTP 401 shows the forced-logout dialog, which receives
                            // commonViewModel. Every other HTTP error becomes a server error.
                            if (response.code() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse.SessionList> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    if (toast) {
                        setProgress(false);
                        // SocketTimeoutException is a subclass of IOException, so both branches
                        // produce the same identifier. Any other throwable is reported as a server
                        // error.
                        if (t instanceof SocketTimeoutException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // Offline with toast reports the offline identifier. Offline without toast does
            // nothing.
            if (toast) {
                setProgress(false);
                setErrorIdentifier(new ErrorIdentifier(true, false, false));
            }
        }
    }

    /**
     * Fetches one session by id, applies the same status normalization as setSessionList, and
     * merges the result through setChargingSession. Progress and error handling follow
     * chargingSessionList.
     */
    public void chargingSessionBasedOnSessionId(Context context, String sessionId, boolean toast, CommonViewModel commonViewModel) {

        if (Connectivity.isOnline(context)) {

            if (toast)
                setProgress(true);

            Call<SessionResponse.Session> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingSessionBasedOnSessionId(sessionId, Utils.timestamp());

            // The guest variant needs only the session id; no device token is sent.
            if (!User.session())
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSessionBasedOnSessionId(sessionId, Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SessionResponse.Session>() {
                @Override
                public void onResponse(Call<SessionResponse.Session> call, Response<SessionResponse.Session> response) {

                    if (toast)
                        setProgress(false);

                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Any exception thrown while reading the body or merging, for example
                            // a missing data object, is caught below and reported as a server
                            // error when toast is set.
                            try {

                                if (response.body().getData().getSessionId().length() > 0) {
                                    ChargingSession chargingSession = new ChargingSession(response.body().getData());

                                    // Same live-status rule as setSessionList. setChargingSession
                                    // then decides from the rewritten notification whether the
                                    // session stays active.
                                    if (chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)
                                            || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)
                                            || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)
                                            || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.FINISHING)
                                            || chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                                        if (chargingSession.getSessionStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                                            ChargingSession.StatusNotification statusNotification = new ChargingSession.StatusNotification();
                                            statusNotification.setStatus(AppKeyValue.COMPLETED);
                                            chargingSession.setStatusNotification(statusNotification);
                                        }
                                    } else {
                                        ChargingSession.StatusNotification statusNotification = new ChargingSession.StatusNotification();
                                        statusNotification.setStatus(AppKeyValue.COMPLETED);
                                        chargingSession.setStatusNotification(statusNotification);
                                    }

                                    ChargingSessionViewModel.this.setChargingSession(chargingSession);
                                } else {
                                    // An empty session id with toast publishes a blank session, so
                                    // observers can tell that nothing was found.
                                    if (toast)
                                        ChargingSessionViewModel.this.setChargingSession(new ChargingSession());
                                }
                            } catch (Exception e) {
                                if (toast)
                                    ChargingSessionViewModel.this.setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            if (toast)
                                ChargingSessionViewModel.this.setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (toast) {
                            if (response.code() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse.Session> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    if (toast) {
                        setProgress(false);
                        if (t instanceof SocketTimeoutException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            if (toast) {
                setProgress(false);
                setErrorIdentifier(new ErrorIdentifier(true, false, false));
            }
        }
    }

    /**
     * Loads power readings for a session and passes them to setPowerActiveImport for the chart.
     * All feedback goes through Alert dialogs instead of the progress and error LiveData.
     */
    public void getPowerActiveImportValues(Context context, String sessionId, CommonViewModel commonViewModel) {

        if (Connectivity.isOnline(context)) {

            // A blocking progress dialog is shown here and hidden first thing in each callback.
            Alert.showProgress(context);

            // Always uses the auth-free client, whether or not a user is signed in.
            Call<InfoResponse.PowerActiveImportList> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).powerActiveImportValues(sessionId, Utils.timestamp());
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.PowerActiveImportList>() {
                @Override
                public void onResponse(Call<InfoResponse.PowerActiveImportList> call, Response<InfoResponse.PowerActiveImportList> response) {

                    AppLogger.response(response, trace);

                    Alert.hideProgress();

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {

                            // An empty list or a non-200 body status shows the record-not-found
                            // dialog and leaves the chart points unchanged.
                            if (response.body().getList().size() > 0) {
                                ChargingSessionViewModel.this.setPowerActiveImport(response.body().getList());
                            } else
                                Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                    } else
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                }

                @Override
                public void onFailure(Call<InfoResponse.PowerActiveImportList> call, Throwable t) {

                    Alert.hideProgress();

                    AppLogger.response(call, t, trace);

                    // Network failures are handed to Utils.errorHandler instead of being turned
                    // into an ErrorIdentifier.
                    Utils.errorHandler(context, t);
                }
            });
        } else
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
    }

}
