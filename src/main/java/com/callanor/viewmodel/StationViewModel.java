/*
 * Keeps the state of a station screen in LiveData and fills it from Retrofit calls. getStation
 * picks an authenticated or guest endpoint, stores the returned Station, and only then starts two
 * follow-up calls. Each follow-up edits that same Station object in place and marks itself done,
 * whatever its outcome. ocppActiveTransaction and portList write into static LiveData, so every
 * instance shares the active-transaction station and the filtered port list, and a static flag
 * stops a second active-transaction request while one is pending. The charging and reservation
 * methods only build an OCPP request and pass it to OCPPViewModel.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.SiteResponse;
import com.callanor.model.ChargerIssue;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.NotifyMe;
import com.callanor.model.OCPP;
import com.callanor.model.SelectedStationPort;
import com.callanor.model.SitePort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationViewModel extends ViewModel {

    /**
     * Guard shared by all instances. ocppActiveTransaction runs only while it is true, sets it
     * false just before enqueuing, and sets it back to true in both callbacks. It is public, so
     * code outside this class can also read or change it.
     */
    public static Boolean canHitOCPPActiveTransaction = true;
    /**
     * Only getStation drives this loading flag; the other network methods show and hide an Alert
     * progress dialog instead.
     */
    private MutableLiveData<Boolean> progress;
    /**
     * Built with three booleans in a fixed pattern here: (true, false, false) when offline,
     * (false, false, true) for timeout or IO failures, and (false, true, false) for every other
     * failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier;
    /**
     * getStation replaces this value. The last-used-time and firmware callbacks and notifyMe
     * instead change the held Station and set the same object again so observers are told.
     */
    private MutableLiveData<Station> station;
    /**
     * Static, so it outlives any single ViewModel instance and is shared by all of them. It starts
     * as an empty Station, not null.
     */
    private static MutableLiveData<Station> ocppActiveTransactionData = new MutableLiveData<>(new Station());
    /**
     * Static and shared like the active-transaction data; it holds only the ports that pass the
     * filter in setSitePortList.
     */
    private static MutableLiveData<ArrayList<SitePort>> sitePortList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<SelectedStationPort> selectedStationPort;

    /**
     * Every instance LiveData starts with a non-null value, so the follow-up calls and notifyMe
     * have an object to change before any response arrives.
     */
    public StationViewModel() {
        progress = new MutableLiveData<>(false);
        errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
        station = new MutableLiveData<>(new Station());
        selectedStationPort = new MutableLiveData<>(new SelectedStationPort());
    }

    /**
     * The setters use setValue, which must run on the main thread; Retrofit's enqueue callbacks on
     * Android run there, so the callbacks below can call them directly.
     */
    public void setProgress(Boolean isProgress) {
        progress.setValue(isProgress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIde) {
        errorIdentifier.setValue(errorIde);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    public void setStationData(Station stationData) {
        station.setValue(stationData);
    }

    public LiveData<Station> getStationData() {
        return station;
    }

    public void setOcppActiveTransactionData(Station ocppActiveTransactionStation) {
        StationViewModel.ocppActiveTransactionData.setValue(ocppActiveTransactionStation);
    }

    public LiveData<Station> getOcppActiveTransactionData() {
        return StationViewModel.ocppActiveTransactionData;
    }

    /**
     * Keeps AVAILABLE ports only if getReservation() is true, and CHARGING ports only if
     * getActiveTransactionFlag() is false; any other status is dropped. Example: A (available,
     * reservation true), B (available, false), C (charging, no active transaction), D (charging,
     * active transaction) and E (other status) give [A, C]. A null input stores null, not an empty
     * list, so observers must handle both.
     */
    public void setSitePortList(ArrayList<SitePort> sitePorts) {
        if (sitePorts != null) {
            ArrayList<SitePort> sitePortsModified = new ArrayList<>();
            //If Port Available and Reservation True then only include to ArrayList
            //If Charging and Active Transaction False then only include to ArrayList
            for(int i = 0; i < sitePorts.size(); i++) {
                // Each kept entry is a new SitePort built from the input element, not the input
                // element itself.
                SitePort sitePort = new SitePort(sitePorts.get(i));
                // Status matching ignores case, so "available" and "AVAILABLE" take the same
                // branch.
                if(sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
                    if (sitePort.getReservation()) {
                        sitePortsModified.add(sitePort);
                    }
                } else if(sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                    if (!sitePort.getActiveTransactionFlag()) {
                        sitePortsModified.add(sitePort);
                    }
                }

            }
            // Writes to the static LiveData, so observers of any StationViewModel instance receive
            // the filtered list.
            sitePortList.setValue(sitePortsModified);
        } else {
            sitePortList.setValue(null);
        }
    }

    public LiveData<ArrayList<SitePort>> getSitePortList() {
        return sitePortList;
    }

    public void setSelectedStationPort(SelectedStationPort selectedSta) {
        selectedStationPort.setValue(selectedSta);
    }

    public LiveData<SelectedStationPort> getSelectedStationPort() {
        return selectedStationPort;
    }

    /**
     * currentLatLng is read for its latitude and longitude, so the caller must supply a non-null
     * location. Loading state goes through progress and errors through errorIdentifier, not
     * through dialogs, except a 401 response, which forces logout.
     */
    public void getStation(Context context, long stationId, LatLng currentLatLng, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            // The authenticated call is built first and is replaced below when there is no user
            // session.
            Call<SiteResponse.StationData> call = ApiClient.Auth.getClient().create(ApiInterface.class).stationDetails(stationId, User.getUuid(), AppConfig.ORG_ID, currentLatLng.latitude, currentLatLng.longitude, Utils.timestamp());
            if (!User.session()) {
                // A non-empty in-memory DEVICE_TOKEN is preferred. Otherwise the guest call uses
                // the token held by DataProcessor under deviceTempToken.
                if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestStationDetails(stationId, AppKeyValue.DEVICE_TOKEN, AppConfig.ORG_ID, currentLatLng.latitude, currentLatLng.longitude, Utils.timestamp());
                } else {
                    DataProcessor dataProcessor = new DataProcessor(context);
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestStationDetails(stationId, dataProcessor.getString(dataProcessor.deviceTempToken), AppConfig.ORG_ID, currentLatLng.latitude, currentLatLng.longitude, Utils.timestamp());
                }
            }

            // The trace is started before enqueue and passed to AppLogger in both callbacks, so it
            // spans the whole request.
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.StationData>() {
                @Override
                public void onResponse(Call<SiteResponse.StationData> call, Response<SiteResponse.StationData> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        // The body carries its own status, separate from the HTTP code. HTTP
                        // success with a body status other than 200 is still treated as an error.
                        if (response.body().getStatus() == 200) {
                            try {
                                // The station must be set before the two follow-ups start, because
                                // each one reads getStationData().getValue() and changes that
                                // object.
                                setStationData(response.body().getStation());

                                getStationLastUsedTime(context, stationId);
                                getStationFirmwareInfo(context, stationId);

                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }

                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }

                    } else {
                        // A 401 forces logout through CommonViewModel and sets no error
                        // identifier, so error observers see nothing for it.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);

                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.StationData> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);

                    // SocketTimeoutException is itself an IOException, so a timeout and any other
                    // IO failure give the same identifier.
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));

                    } else if (t instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));

                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });

        } else {
            // Offline: clears the loading flag and reports the offline identifier without making a
            // request.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Uses the auth-free client without user identity. Every path, including offline, failure and
     * non-200, ends by setting lastUsedTimeCalled to true and setting the station again, so an
     * observer can tell the lookup has finished, whatever its outcome.
     */
    public void getStationLastUsedTime(Context context, long stationId) {
        if (Connectivity.isOnline(context)) {
            Call<SiteResponse.StationData> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).stationLastUsedTime(stationId, Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.StationData>() {
                @Override
                public void onResponse(Call<SiteResponse.StationData> call, Response<SiteResponse.StationData> response) {
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // Changes whichever Station is current when the response arrives,
                                // which is the one getStation stored before starting this call.
                                Station station = getStationData().getValue();

                                // A null last-used time is stored as an empty string, so the field
                                // never stays null after a successful reply.
                                station.setLastUsedTime((response.body().getStation().getLastUsedTime() == null) ? "" : response.body().getStation().getLastUsedTime());
                                station.setLastUsedTimeCalled(true);

                                // LiveData notifies observers even though the same instance is set
                                // again.
                                setStationData(station);

                            } catch (Exception e) {
                                Station station = getStationData().getValue();
                                station.setLastUsedTimeCalled(true);
                                setStationData(station);
                            }

                        } else {
                            Station station = getStationData().getValue();
                            station.setLastUsedTimeCalled(true);
                            setStationData(station);
                        }

                    } else {
                        Station station = getStationData().getValue();
                        station.setLastUsedTimeCalled(true);
                        setStationData(station);
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.StationData> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    Station station = getStationData().getValue();
                    station.setLastUsedTimeCalled(true);
                    setStationData(station);
                }
            });

        } else {
            // Offline still counts as finished, so the screen does not wait for a lookup that was
            // never sent.
            Station station = getStationData().getValue();
            station.setLastUsedTimeCalled(true);
            setStationData(station);
        }
    }

    /**
     * Same shape as getStationLastUsedTime but with the firmwareInfoCalled flag. Every path marks
     * it true and sets the station again.
     */
    public void getStationFirmwareInfo(Context context, long stationId) {
        if (Connectivity.isOnline(context)) {
            Call<SiteResponse.StationData> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).stationFirmwareInfo(stationId, Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.StationData>() {
                @Override
                public void onResponse(Call<SiteResponse.StationData> call, Response<SiteResponse.StationData> response) {
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                Station station = getStationData().getValue();

                                // A null firmware version becomes "-" and a null energy usage
                                // becomes 0.
                                station.setFirmwareVersion((response.body().getStation().getFirmwareVersion() == null) ? "-" : response.body().getStation().getFirmwareVersion());
                                station.setEnergyUsage((response.body().getStation().getEnergyUsage() == null) ? 0 : response.body().getStation().getEnergyUsage());
                                station.setFirmwareInfoCalled(true);

                                setStationData(station);

                            } catch (Exception e) {
                                Station station = getStationData().getValue();
                                station.setFirmwareInfoCalled(true);
                                setStationData(station);
                            }

                        } else {
                            Station station = getStationData().getValue();
                            station.setFirmwareInfoCalled(true);
                            setStationData(station);
                        }

                    } else {
                        Station station = getStationData().getValue();
                        station.setFirmwareInfoCalled(true);
                        setStationData(station);
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.StationData> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    Station station = getStationData().getValue();
                    station.setFirmwareInfoCalled(true);
                    setStationData(station);
                }
            });

        } else {
            Station station = getStationData().getValue();
            station.setFirmwareInfoCalled(true);
            setStationData(station);
        }
    }

    /**
     * The progress argument chooses between a visible request (dialog, error alerts, logout on
     * 401) and a silent one that only updates data. A call made while the static guard is false
     * returns at once and does nothing.
     */
    public void ocppActiveTransaction(final Context context, long stationId, final boolean progress, CommonViewModel commonViewModel) {
        if (StationViewModel.canHitOCPPActiveTransaction) {
            if (Connectivity.isOnline(context)) {
                if (progress) {
                    Alert.showProgress(context);
                }

                // The guard is cleared only after the online check passes, so an offline attempt
                // leaves later calls free to run.
                StationViewModel.canHitOCPPActiveTransaction = false;
                // Token choice follows getStation: authenticated with a session; otherwise the
                // in-memory device token if non-empty, else the stored temporary token.
                Call<SiteResponse.OCPPActiveTransaction> call = ApiClient.Auth.getClient().create(ApiInterface.class).ocppActiveTransaction(stationId, User.getUuid(), AppConfig.ORG_ID, Utils.timestamp());
                if (!User.session()) {
                    if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
                        call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestOcppActiveTransaction(stationId, AppKeyValue.DEVICE_TOKEN, AppConfig.ORG_ID, Utils.timestamp());
                    } else {
                        DataProcessor dataProcessor = new DataProcessor(context);
                        call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestOcppActiveTransaction(stationId, dataProcessor.getString(dataProcessor.deviceTempToken), AppConfig.ORG_ID, Utils.timestamp());
                    }
                }

                final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
                trace.start();
                call.enqueue(new Callback<SiteResponse.OCPPActiveTransaction>() {
                    @Override
                    public void onResponse(Call<SiteResponse.OCPPActiveTransaction> call, Response<SiteResponse.OCPPActiveTransaction> response) {
                        if (progress) {
                            Alert.hideProgress();
                        }
                        AppLogger.response(response, trace);

                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == 200) {
                                // Each response port becomes a new Station.Port built from the
                                // received one.
                                ArrayList<Station.Port> ports = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().getPorts().size(); i++) {
                                    Station.Port portModified = new Station.Port(response.body().getData().getPorts().get(i));
                                    ports.add(portModified);
                                }

                                // Builds a fresh Station instead of changing the shared one.
                                // Nullable fields default to false for flags, 0 for numbers and ""
                                // for text. For example, a missing transaction fee becomes 0.
                                Station station = new Station();
                                station.setId(stationId);
                                station.setNotify((response.body().getData().getNotify() == null) ? false : response.body().getData().getNotify());
                                station.setDriverGroup((response.body().getData().getDriverGroup() == null) ? false : response.body().getData().getDriverGroup());
                                station.setTransactionFee((response.body().getData().getTransactionFee() == null) ? 0 : response.body().getData().getTransactionFee());
                                station.setStationMode((response.body().getData().getStationMode() == null) ? "" : response.body().getData().getStationMode());
                                station.setChargerType((response.body().getData().getChargerType() == null) ? "" : response.body().getData().getChargerType());
                                station.setCapacity((response.body().getData().getCapacity() == null) ? 0 : response.body().getData().getCapacity());

                                station.setConnectedTimeBilling((response.body().getData().getConnectedTimeBilling() == null) ? false : response.body().getData().getConnectedTimeBilling());
                                station.setConnectedTimeBillingUnit((response.body().getData().getConnectedTimeBillingUnit() == null) ? "" : response.body().getData().getConnectedTimeBillingUnit());
                                station.setConnectedTimeBillingPrice((response.body().getData().getConnectedTimeBillingPrice() == null) ? 0 : response.body().getData().getConnectedTimeBillingPrice());
                                station.setConnectedTimeBillingGraceTime((response.body().getData().getConnectedTimeBillingGraceTime() == null) ? 0 : response.body().getData().getConnectedTimeBillingGraceTime());

                                station.setSalesTaxPer((response.body().getData().getSalesTaxPer() == null) ? 0 : response.body().getData().getSalesTaxPer());

                                station.setIsTimeBasedPrice((response.body().getData().getIsTimeBasedPrice() == null) ? false : response.body().getData().getIsTimeBasedPrice());
                                station.setTimeBasedStandardPriceUnit((response.body().getData().getTimeBasedStandardPriceUnit() == null) ? "" : response.body().getData().getTimeBasedStandardPriceUnit());
                                station.setTimeBasedStandardPrice((response.body().getData().getTimeBasedStandardPrice() == null) ? 0 : response.body().getData().getTimeBasedStandardPrice());
                                station.setTimeBasedPriceUnit((response.body().getData().getTimeBasedPriceUnit() == null) ? "" : response.body().getData().getTimeBasedPriceUnit());
                                station.setTimeBasedPrice((response.body().getData().getTimeBasedPrice() == null) ? 0 : response.body().getData().getTimeBasedPrice());
                                station.setTimeBasedChargerType((response.body().getData().getTimeBasedChargerType() == null) ? "" : response.body().getData().getTimeBasedChargerType());

                                station.setDriverGroupPrice((response.body().getData().getDriverGroupPrice() == null) ? false : response.body().getData().getDriverGroupPrice());
                                station.setTimeBasedDriverGroupStandardPriceUnit((response.body().getData().getTimeBasedDriverGroupStandardPriceUnit() == null) ? "" : response.body().getData().getTimeBasedDriverGroupStandardPriceUnit());
                                station.setTimeBasedDriverGroupStandardPrice((response.body().getData().getTimeBasedDriverGroupStandardPrice() == null) ? 0 : response.body().getData().getTimeBasedDriverGroupStandardPrice());
                                station.setTimeBasedDriverGroupPriceUnit((response.body().getData().getTimeBasedDriverGroupPriceUnit() == null) ? "" : response.body().getData().getTimeBasedDriverGroupPriceUnit());
                                station.setTimeBasedDriverGroupPrice((response.body().getData().getTimeBasedDriverGroupPrice() == null) ? 0 : response.body().getData().getTimeBasedDriverGroupPrice());
                                station.setTimeBasedDriverGroupChargerType((response.body().getData().getTimeBasedDriverGroupChargerType() == null) ? "" : response.body().getData().getTimeBasedDriverGroupChargerType());

                                // Access flags are written onto the new Station's own Site object
                                // and set back onto the station.
                                Station.Site site = station.getSite();
                                site.setPublicAccess((response.body().getData().getPublicAccess() == null) ? false : response.body().getData().getPublicAccess());
                                site.setPrivateAccess((response.body().getData().getPrivateAccess() == null) ? false : response.body().getData().getPrivateAccess());
                                site.setFleetAccess((response.body().getData().getFleetAccess() == null) ? false : response.body().getData().getFleetAccess());
                                station.setSite(site);

                                station.setPorts(ports);
                                // Publishes to the static LiveData, so every instance's observers
                                // get this transaction snapshot.
                                setOcppActiveTransactionData(station);

                            } else {
                                // A non-200 body status leaves the shared data unchanged and shows
                                // an alert only in visible mode.
                                if (progress) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                                }
                            }

                        } else {
                            if (progress) {
                                if (response.code() == 401) {
                                    // A 401 forces logout only when a CommonViewModel is supplied;
                                    // with null, or in silent mode, it is ignored.
                                    if (commonViewModel != null) {
                                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                                    }
                                } else {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                                }
                            }
                        }

                        // Re-arms the guard after every response branch, so the next poll or user
                        // action can send a request.
                        StationViewModel.canHitOCPPActiveTransaction = true;
                    }

                    @Override
                    public void onFailure(Call<SiteResponse.OCPPActiveTransaction> call, Throwable t) {
                        if (progress) {
                            Alert.hideProgress();
                        }
                        AppLogger.response(call, t, trace);
                        // Failure also re-arms the guard; error handling is shown only in visible
                        // mode.
                        StationViewModel.canHitOCPPActiveTransaction = true;

                        if (progress) {
                            Utils.errorHandler(context, t);
                        }
                    }
                });

            } else {
                // Offline in silent mode does nothing; offline in visible mode shows an alert.
                if (progress) {
                    Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
                }
            }
        }
    }

    /**
     * Unlike the station calls, this always uses the authenticated client with the user id and has
     * no guest branch. Results pass through setSitePortList, so the shared list holds only the
     * filtered ports.
     */
    public void portList(Context context, long siteId, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<SiteResponse.PortList> call = ApiClient.Auth.getClient().create(ApiInterface.class).portList(siteId, User.getUuid(), Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.PortList>() {
                @Override
                public void onResponse(Call<SiteResponse.PortList> call, Response<SiteResponse.PortList> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            setSitePortList(response.body().getSitePortList());

                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }

                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);

                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.PortList> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });

        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * On success the local Station is marked as notified at once, so the screen reflects the
     * subscription without fetching the station again.
     */
    public void notifyMe(Context context, NotifyMe notifyMe, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).notifyMe(notifyMe);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            Station station = getStationData().getValue();
                            station.setNotify(true);
                            setStationData(station);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.you_will_be_notified));

                        } else {
                            // A 401 inside the body status is treated like an HTTP 401 and forces
                            // logout.
                            if (response.body().getStatus() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);

                            } else {
                                // The server reports an existing subscription through this
                                // message, compared ignoring case. It is handled exactly like
                                // success because the user will be notified either way.
                                if (response.body().getMessage().equalsIgnoreCase("Station ID Already Exists")) {
                                    Station station = getStationData().getValue();
                                    station.setNotify(true);
                                    setStationData(station);
                                    Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.you_will_be_notified));

                                } else {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                                }
                            }
                        }

                    } else {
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
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });

        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /*...Start Charging...*/
    public void startChargingRequest(Context context, StationShort stationShort, Station.Port port, String paymentType, CreditCard creditCard, String rewardType, BottomSheetDialog bottomSheetDialog, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel, ChargingSessionViewModel chargingSessionViewModel) {
        // ChargerIssue records the START_CHARGING action for this station and port, and the OCPP
        // request uses REMOTE_START with the chosen payment and reward types.
        ChargerIssue chargerIssue = new ChargerIssue(context, stationShort, port, AppKeyValue.START_CHARGING);
        OCPP ocpp = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), AppKeyValue.REMOTE_START, paymentType, rewardType);
        // With a card, the OCPP is rebuilt with the constructor that also takes the card; without
        // one, the request carries no card.
        if (creditCard != null) {
            ocpp = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), AppKeyValue.REMOTE_START, paymentType, rewardType, creditCard);
        }
        // Only the start request passes a ChargingSessionViewModel on to ocppRequest; stop and
        // both reservation requests pass null.
        ocppViewModel.ocppRequest(context, ocpp, chargerIssue, bottomSheetDialog, commonViewModel, stationViewModel, chargingSessionViewModel);
    }

    /*...Stop Charging...*/
    public void stopChargingRequest(Context context, StationShort stationShort, Station.Port port, BottomSheetDialog bottomSheetDialog, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        // Stopping uses REMOTE_STOP and passes null for both payment type and reward type.
        ChargerIssue chargerIssue = new ChargerIssue(context, stationShort, port, AppKeyValue.STOP_CHARGING);
        OCPP ocpp = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), AppKeyValue.REMOTE_STOP, null, null);
        ocppViewModel.ocppRequest(context, ocpp, chargerIssue, bottomSheetDialog, commonViewModel, stationViewModel, null);
    }

    /*...Reservation...*/
    public void reservationRequest(Context context, StationShort stationShort, Station.Port port, BottomSheetDialog bottomSheetDialog, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        // Reservation requests use the OCPP constructor that takes the port's reservation id in
        // place of the payment fields.
        ChargerIssue chargerIssue = new ChargerIssue(context, stationShort, port, AppKeyValue.RESERVE_NOW);
        OCPP ocpp = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), port.getReservationId(), AppKeyValue.RESERVE_NOW);
        ocppViewModel.ocppRequest(context, ocpp, chargerIssue, bottomSheetDialog, commonViewModel, stationViewModel, null);
    }

    /*...Cancel Reservation...*/
    public void cancelReservationRequest(Context context, StationShort stationShort, Station.Port port, BottomSheetDialog bottomSheetDialog, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        // Cancelling has the same shape as reserving, but the ChargerIssue and OCPP carry
        // CANCEL_RESERVATION.
        ChargerIssue chargerIssue = new ChargerIssue(context, stationShort, port, AppKeyValue.CANCEL_RESERVATION);
        OCPP ocpp = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), port.getReservationId(), AppKeyValue.CANCEL_RESERVATION);
        ocppViewModel.ocppRequest(context, ocpp, chargerIssue, bottomSheetDialog, commonViewModel, stationViewModel, null);
    }

}
