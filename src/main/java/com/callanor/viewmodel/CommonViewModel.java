/*
 * Holds app-wide UI state as LiveData and wraps the network and local-database calls that fill it,
 * so activities and fragments can observe one shared source. Most LiveData fields are static, so
 * every instance of this view model reads and writes the same values, while the feedback subject,
 * the two history lists and the bottom-sheet flag belong to each instance. Network methods check
 * connectivity, enqueue a Retrofit call timed by a Firebase Performance trace, log the result
 * through AppLogger, and then either pass the data to a setter or show an Alert. History methods
 * open a Room database on the calling thread, run one query, close it and, for reads, publish the
 * list.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.CommonRquest;
import com.callanor.api.InfoResponse;
import com.callanor.api.SiteResponse;
import com.callanor.model.ChargerIssue;
import com.callanor.model.Config;
import com.callanor.model.CurrentScreen;
import com.callanor.model.CustomTimeZone;
import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.model.Menu;
import com.callanor.model.Network;
import com.callanor.model.PortStatus;
import com.callanor.model.SessionFeedback;
import com.callanor.model.Station;
import com.callanor.model.StationHistory;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppDatabase;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.DataStorage;
import com.callanor.utils.ImageDownloader;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends the architecture ViewModel, but its static fields are not tied to any one instance's
 * lifecycle, so their values last until the process ends or a setter overwrites them.
 */
public class CommonViewModel extends ViewModel {

    /**
     * Per-instance state: each screen that gets its own CommonViewModel instance has separate
     * copies of these four values. The history lists start as empty lists rather than null, so
     * observers can iterate them before any database read has happened.
     */
    private MutableLiveData<Menu> feebackSubjectSelected = new MutableLiveData<>();
    private MutableLiveData<List<LocationHistory>> locationHistoryList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<List<StationHistory>> stationHistoryList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<Boolean> closeBottomSheet = new MutableLiveData<>(false);

    /**
     * Static LiveData from here down is shared by all instances, so a value set through one
     * screen's view model reaches observers registered through any other instance. The UI mode
     * starts as light mode.
     */
    private static MutableLiveData<Integer> uiMode = new MutableLiveData<>(AppCompatDelegate.MODE_NIGHT_NO);
    private static MutableLiveData<Boolean> firstUsage = new MutableLiveData<>(false);
    private static MutableLiveData<Boolean> onboardingShown = new MutableLiveData<>(true);
    private static MutableLiveData<ArrayList<String>> totalStations = new MutableLiveData<>(new ArrayList<>());
    private static MutableLiveData<String> stationReferNo = new MutableLiveData<>("");
    private static MutableLiveData<Boolean> updateUserDetails = new MutableLiveData<>(false);
    /**
     * The active transaction and the port status start as empty objects instead of null, so the
     * first observer callback always receives an object it can read.
     */
    private static MutableLiveData<Station> ocppActiveTransactionData = new MutableLiveData<>(new Station());
    private static MutableLiveData<PortStatus> portStatus = new MutableLiveData<>(new PortStatus());
    private static MutableLiveData<Menu> menuSelected = new MutableLiveData<>();
    /**
     * Both coordinates start at (0.0, 0.0), so observers get a non-null LatLng before any real
     * position has been set.
     */
    private static MutableLiveData<LatLng> locationLatLng = new MutableLiveData<>(new LatLng(0.0, 0.0));
    private static MutableLiveData<LatLng> mapPickerLatLng = new MutableLiveData<>(new LatLng(0.0, 0.0));
    private static MutableLiveData<Boolean> destination = new MutableLiveData<>(false);
    private static MutableLiveData<Config> config = new MutableLiveData<>(new Config());
    private static MutableLiveData<Boolean> closeApp = new MutableLiveData<>(false);
    private static MutableLiveData<String> closeActivityClassName = new MutableLiveData<>("");
    private static MutableLiveData<ArrayList<Network>> networks = new MutableLiveData<>(new ArrayList<>());
    private static MutableLiveData<LocationAddress> selectedLocation = new MutableLiveData<>(new LocationAddress());
    public static Boolean canHitOCPPActiveTransaction = true;

    /**
     * Every setter here uses LiveData.setValue, which must run on the main thread; on Android,
     * Retrofit delivers enqueue callbacks on the main thread, which is why the network methods
     * below can call setters directly.
     */
    public void setUiMode(Integer uiModeValue) {
        uiMode.setValue(uiModeValue);
    }

    public LiveData<Integer> getUiMode() {
        return uiMode;
    }

    public void setFirstUsage(Boolean firstUsageValue) {
        firstUsage.setValue(firstUsageValue);
    }

    public LiveData<Boolean> getFirstUsage() {
        return firstUsage;
    }

    public void setOnboardingShown(Boolean onboardingShownValue) {
        onboardingShown.setValue(onboardingShownValue);
    }

    public LiveData<Boolean> getOnboardingShown() {
        return onboardingShown;
    }

    public void setTotalStations(ArrayList<String> totalStationsValue) {
        totalStations.setValue(totalStationsValue);
    }

    public LiveData<ArrayList<String>> getTotalStations() {
        return totalStations;
    }

    public void setStationReferNo(String referNo) {
        stationReferNo.setValue(referNo);
    }

    public LiveData<String> getStationReferNo() {
        return stationReferNo;
    }

    public void setUpdateUserDetails(Boolean updateUserDetailsValue) {
        updateUserDetails.setValue(updateUserDetailsValue);
    }

    /**
     * Reading has a side effect: if the flag is currently true it is reset to false before the
     * LiveData is returned, so a true value works as a one-shot signal that the next call to this
     * getter clears. Observers already attached receive both the true value and the false that
     * follows it.
     */
    public LiveData<Boolean> getUpdateUserDetails() {
        if(updateUserDetails.getValue()){
            setUpdateUserDetails(false);
        }
      return updateUserDetails;
    }


    public void setOcppActiveTransactionData(Station station) {
        ocppActiveTransactionData.setValue(station);
    }

    public LiveData<Station> getOcppActiveTransactionData() {
        return ocppActiveTransactionData;
    }


    public void setPortStatus(long portId, long connectorId, String status) {
        // Builds a fresh PortStatus from the three arguments on each call, so observers always get
        // a new object rather than a changed shared one.
        portStatus.setValue(new PortStatus(portId, connectorId, status));
    }

    public LiveData<PortStatus> getPortStatus() {
        return portStatus;
    }

    public void setMenuSelected(Menu menu) {
        menuSelected.setValue(menu);
    }

    public LiveData<Menu> getMenuSelected() {
        return menuSelected;
    }

    public void setFeebackSubjectSelected(Menu menu) {
        feebackSubjectSelected.setValue(menu);
    }

    public LiveData<Menu> getFeebackSubjectSelected() {
        return feebackSubjectSelected;
    }

    public void setLocationLatLng(LatLng latLng) {
        locationLatLng.setValue(latLng);
    }

    public LiveData<LatLng> getLocationLatLng() {
        return locationLatLng;
    }

    public void setMapPickerLatLng(LatLng latLng) {
        mapPickerLatLng.setValue(latLng);
    }

    public LiveData<LatLng> getMapPickerLatLng() {
        return mapPickerLatLng;
    }

    public void setDestination(Boolean isDestination) {
        destination.setValue(isDestination);
    }

    public LiveData<Boolean> getDestination() {
        return destination;
    }

    /**
     * Writes the static AppConfig.CONFIG before setValue, so code run by observers of this
     * LiveData already sees the new configuration when it reads AppConfig.CONFIG.
     */
    public void setConfig(Config confgValue) {
        AppConfig.CONFIG = confgValue;
        config.setValue(confgValue);
    }

    public LiveData<Config> getConfig() {
        return config;
    }

    public LiveData<LocationAddress> getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(LocationAddress address) {
        selectedLocation.setValue(address);
    }

    public void setCloseApp(Boolean closeAppValue) {
        closeApp.setValue(closeAppValue);
    }

    public LiveData<Boolean> getCloseApp() {
        return closeApp;
    }

    public void setCloseActivityClassName(String className) {
        closeActivityClassName.setValue(className);
    }

    public LiveData<String> getCloseActivityClassName() {
        return closeActivityClassName;
    }

    public void setCloseBottomSheet(Boolean closeBottomSheetValue) {
        closeBottomSheet.setValue(closeBottomSheetValue);
    }

    public LiveData<Boolean> getCloseBottomSheet() {
        return closeBottomSheet;
    }


    /**
     * Copies each incoming network and keeps only those whose name and logo are both non-empty,
     * starting one ImageDownloader per kept network. For example, an input of three networks where
     * one has an empty logo publishes a two-item list and starts two downloads.
     */
    public void setNetworks(ArrayList<Network> networkList) {
        ArrayList<Network> newList = new ArrayList<>();
        for (int i = 0; i < networkList.size(); i++) {
            Network n = new Network(networkList.get(i));
            if (n.getName().length() > 0 && n.getLogo().length() > 0) {
                newList.add(n);
                ImageDownloader entityList = new ImageDownloader(n, i);
                entityList.execute();
            }
        }

        // The filtered list replaces the argument and is stored in DataStorage.networkList before
        // the LiveData is set, so observers that read the static copy see the same list they were
        // handed.
        networkList = newList;
        DataStorage.networkList = networkList;
        networks.setValue(networkList);
    }

    public LiveData<ArrayList<Network>> getNetworks() {
        return networks;
    }

    public void setLocationHistory(List<LocationHistory> historyList) {
        locationHistoryList.setValue(historyList);
    }

    public LiveData<List<LocationHistory>> getLocationHistory() {
        return locationHistoryList;
    }

    public void setStationHistory(List<StationHistory> historyList) {
        stationHistoryList.setValue(historyList);
    }

    public LiveData<List<StationHistory>> getStationHistory() {
        return stationHistoryList;
    }

    /**
     * Fetches the server configuration and, unless the installed app is older than the server's
     * required version, applies it through setConfig. When progress is true a progress dialog
     * covers the request. Every failure path ends in an alert that finishes the activity.
     */
    public void getConfig(Context context, CommonViewModel viewModel, boolean progress) {
        // The time zone is computed before the online check because its short name and offset are
        // sent with the request.
        CustomTimeZone customTimeZone = new CustomTimeZone().initialize();
        if (Connectivity.isOnline(context)) {
            if (progress)
                Alert.showProgress(context);
            Call<InfoResponse.Configuration> configTask = ApiClient.AuthFree.getClient()
                    .create(ApiInterface.class)
                    .config(AppConfig.ORG_ID, User.getUuid(), AppConfig.DEVICE_TYPE,
                            customTimeZone.getTimeZoneShort(), customTimeZone.getTimeZoneOffSet(),
                            Utils.timestamp());
            // The trace starts right before enqueue and is passed to AppLogger in both callbacks,
            // so it covers the whole round trip.
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();

            configTask.enqueue(new Callback<InfoResponse.Configuration>() {
                @Override
                public void onResponse(Call<InfoResponse.Configuration> call, Response<InfoResponse.Configuration> response) {
                    AppLogger.response(response, myTrace);
                    // The progress dialog is hidden before any branch, so whichever alert follows
                    // is not covered by it.
                    if (progress)
                        Alert.hideProgress();
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry a failing status in its body;
                        // only a body status of 200 counts as success.
                        if (response.body().getStatus() == 200) {
                            try {
                                // If the package lookup fails, versionCode stays 0, so any
                                // positive version from the server triggers the forced update.
                                long versionCode = 0;
                                try {
                                    versionCode = PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Compares the server's required version with the installed
                                // version code: installed 42 against server 43 forces an update
                                // and returns without applying the config, while server 42 or
                                // lower applies it.
                                if (response.body().getConfig().getAppVersion() > versionCode) {
                                    Alert.alertForceToUpdateApp(context, viewModel);
                                    return;
                                } else {
                                    setConfig(response.body().getConfig());
                                }
                            } catch (Exception exception) {
                                Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                                return;
                            }
                            // The widget flag is saved to DataProcessor in its own try block, so a
                            // failure here is ignored and the already applied config stays in
                            // place.
                            try {
                                DataProcessor p = new DataProcessor(context);
                                p.setBoolean(p.widget, response.body().getConfig().getWidget());
                            } catch (Exception exception) {
                            }
                        } else {
                            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Configuration> call, Throwable t) {
                    AppLogger.response(call, t, myTrace);
                    if (progress)
                        Alert.hideProgress();
                    // SocketTimeoutException is a subclass of IOException, so both branches show
                    // the same timeout message; any other throwable is reported as a server
                    // failure.
                    if (t instanceof SocketTimeoutException) {
                        Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.connection_timeout));
                    } else if (t instanceof IOException) {
                        Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.connection_timeout));
                    } else {
                        Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                    }
                }
            });
        } else {
            // When offline, no request is made and the activity is finished after the
            // no-connection alert.
            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Loads the network list and publishes it through setNetworks. The progress flag also controls
     * error reporting: with progress false the method runs as a silent refresh, showing no dialog
     * and no alerts.
     */
    public void getNetworks(Context context, boolean progress, CommonViewModel viewModel) {
        if (Connectivity.isOnline(context)) {
            if (progress)
                Alert.showProgress(context);
            Call<InfoResponse.NetworkList> configTask = ApiClient.AuthFree.getClient()
                    .create(ApiInterface.class).networks(AppConfig.ORG_ID, Utils.timestamp());
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            configTask.enqueue(new Callback<InfoResponse.NetworkList>() {
                @Override
                public void onResponse(Call<InfoResponse.NetworkList> call, Response<InfoResponse.NetworkList> response) {
                    AppLogger.response(response, myTrace);
                    if (progress)
                        Alert.hideProgress();
                    // A non-200 body status or an HTTP error only shows an alert when progress is
                    // true; otherwise the current network list stays unchanged.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            setNetworks(response.body().getNetworks());
                        } else if (progress) {
                            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        if (progress) {
                            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.NetworkList> call, Throwable t) {
                    AppLogger.response(call, t, myTrace);
                    // The progress dialog is only hidden when one was shown, and the timeout or
                    // server-failure alert is shown only in that same case.
                    if (progress) {
                        Alert.hideProgress();
                        if (t instanceof SocketTimeoutException) {
                            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.connection_timeout));
                        } else if (t instanceof IOException) {
                            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.connection_timeout));
                        } else {
                            Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.server_failed));
                        }
                    }
                }
            });
        } else {
            if (progress) {
                Alert.alertOkButtonWithFinishActivity(viewModel, context, null, context.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Fetches station identifiers for the static total-stations list with no progress dialog and
     * no error alerts; offline or failed calls leave the previous list in place.
     */
    public void totalStations(Context context) {
        if (Connectivity.isOnline(context)) {
            Call<SiteResponse.StationName> configTask = ApiClient.AuthFree.getClient()
                    .create(ApiInterface.class).totalStations(AppConfig.ORG_ID, Utils.timestamp());
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            configTask.enqueue(new Callback<SiteResponse.StationName>() {
                @Override
                public void onResponse(Call<SiteResponse.StationName> call, Response<SiteResponse.StationName> response) {
                    AppLogger.response(response, myTrace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // This local list hides the static field of the same name;
                            // setTotalStations below publishes the local one.
                            ArrayList<String> totalStations = new ArrayList<>();
                            for (int i = 0; i < response.body().getItems().size(); i++) {
                                SiteResponse.StationName.Item item = new SiteResponse.StationName.Item(response.body().getItems().get(i));
                                totalStations.add(item.getReferNo());
                                // Each item's reference number is always added, but its station
                                // name is added only if it is non-empty and not already in the
                                // list. For example, items (R1, Alpha), (R2, Alpha) and (R3,
                                // empty) give [R1, Alpha, R2, R3].
                                if (item.getStationName().length() > 0 && !totalStations.contains(item.getStationName()))
                                    totalStations.add(item.getStationName());
                            }
                            setTotalStations(totalStations);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.StationName> call, Throwable t) {
                    AppLogger.response(call, t, myTrace);
                }
            });
        }
    }

    /**
     * Sends a contact-us message with the authenticated client, unlike the other calls here, and
     * maps the result to an alert. The shared view model is passed to alerts that can log the user
     * out or finish the flow.
     */
    public void contactUs(Context context, CommonRquest.ContactUs contactUs, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> configTask = ApiClient.Auth.getClient()
                    .create(ApiInterface.class).contactUs(contactUs);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            configTask.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        // Branches in order: body status 200 is success, body status 401 or the
                        // message "User Not Exist" forces logout, and the known validation
                        // messages, compared case-insensitively, map to localized hints. Any other
                        // message shows a server failure.
                        if (response.body().getStatus() == 200) {
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.mail_sent_successfully), commonViewModel, null);
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase("User Not Exist")) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase("Message is Too Short")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.message_should_be_min_n_characters));
                        } else if (response.body().getMessage().equalsIgnoreCase("Message is Too Long")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.message_should_be_between_n_n_characters));
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid Parameter Subject")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.select_subject));
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid Parameter Message")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.message_should_be_between_n_n_characters));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // An HTTP-level 401 also forces logout, matching the body-level 401
                        // handling above.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, myTrace);
                    // Network failures are handed to Utils.errorHandler, which chooses the message
                    // to show to the user.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // no network connection
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Reports which screen is showing, as a fire-and-forget call whose result is only logged. No
     * progress dialog or alert is shown.
     */
    public void currentScreen(Context context, CurrentScreen currentScreen, boolean onDestroy) {
        if (Connectivity.isOnline(context)) {
            Call<InfoResponse.Status> configTask = ApiClient.AuthFree.getClient()
                    .create(ApiInterface.class).currentScreen(currentScreen);
            // When onDestroy is true, the call built from the whole CurrentScreen object is
            // replaced by one that sends only the device token and screen, and only the
            // replacement is enqueued; a Retrofit Call does nothing until it is executed or
            // enqueued.
            if (onDestroy)
                configTask = ApiClient.AuthFree.getClient()
                        .create(ApiInterface.class).currentScreen(currentScreen.getDeviceToken(), currentScreen.getScreen());
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();

            configTask.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    AppLogger.response(call, t, myTrace);
                }
            });
        }
    }


    /**
     * Reads all location history rows and publishes them to this instance's list. Any exception is
     * swallowed, so on failure the LiveData keeps its previous value.
     */
    public void getLocationHistory(Context context) {
        try {
            // Builds a new database instance for each call and allows main-thread queries, so the
            // read blocks the calling thread, usually the UI thread.
            AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            List<LocationHistory> historyList = db.locationHistoryDao().getAll();
            // The database is closed before publishing, since the returned list no longer needs
            // the connection.
            db.close();
            setLocationHistory(historyList);
        } catch (Exception exception) {

        }
    }

    /**
     * Stores one location history entry but does not reload the list; callers that show the
     * history must call getLocationHistory afterwards to see the new entry.
     */
    public void addToLocationHistory(Context context, LocationHistory history) {
        try {
            AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            db.locationHistoryDao().upsert(history);
            db.close();
        } catch (Exception exception) {

        }
    }

    /**
     * Deletes the entry by id and then reloads the history into the view model passed in, not
     * necessarily this instance, because the history lists are per-instance fields.
     */
    public void removeFromLocationHistory(Context context, long id, CommonViewModel viewModel) {
        try {
            AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            db.locationHistoryDao().deleteBy(id);
            db.close();
            viewModel.getLocationHistory(context);
        } catch (Exception exception) {

        }
    }

    /**
     * Station history counterpart of getLocationHistory, with the same per-call database,
     * main-thread read and swallowed exceptions.
     */
    public void getStationHistory(Context context) {
        try {
            AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            List<StationHistory> historyList = db.stationHistoryDao().getAll();
            db.close();
            setStationHistory(historyList);
        } catch (Exception exception) {

        }
    }

    /**
     * Unlike the location variant, adding a station entry immediately reloads the station history
     * into the given view model.
     */
    public void addToStationHistory(Context context, StationHistory history, CommonViewModel viewModel) {
        try {
            AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            db.stationHistoryDao().upsert(history);
            db.close();
            viewModel.getStationHistory(context);
        } catch (Exception exception) {

        }
    }

    /**
     * Deletes a station entry by id and reloads the list into the given view model; if the delete
     * throws, the reload is skipped.
     */
    public void removeFromStationHistory(Context context, long id, CommonViewModel viewModel) {
        try {
            AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME)
                    .allowMainThreadQueries()
                    .build();
            db.stationHistoryDao().deleteBy(id);
            db.close();
            viewModel.getStationHistory(context);
        } catch (Exception exception) {

        }
    }


    /**
     * Static, so it can be called without a view model instance; it sends the issue report as a
     * fire-and-forget call and only logs the result.
     */
    public static void reportChargerIssue(Context context, ChargerIssue chargerIssue) {
        if (Connectivity.isOnline(context)) {
            Call<InfoResponse.Status> configTask = ApiClient.AuthFree.getClient()
                    .create(ApiInterface.class).reportChargerIssue(chargerIssue);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();

            configTask.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    AppLogger.response(call, t, myTrace);
                }
            });
        }
    }

    /**
     * Submits session feedback behind a progress dialog and shows a thank-you alert only when the
     * body status is 200; every other response shows a server failure.
     */
    public void sessionFeedback(Context context, SessionFeedback rating, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> configTask = ApiClient.AuthFree.getClient()
                    .create(ApiInterface.class).sessionFeedback(rating);
            // The request object is logged before the call is enqueued, so it appears in the log
            // even if the call later fails.
            AppLogger.log("request", rating);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            configTask.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.thank_you_for_your_feedback), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, myTrace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
