/*
 * Holds the screen state for one charging site as LiveData and fills it from asynchronous Retrofit
 * calls. getSiteInfo is the entry point: it clears the station list, then starts the site-detail
 * request and, through getStations, a separate station-list request. Each request has its own
 * result LiveData and its own error channel, so neither waits on the other. The showErrorAndLoder
 * flag picks between a visible load, which drives progress and errorIdentifier and stores the
 * whole site, and a quiet refresh that only updates the shared OCPP station data. notifyMe works
 * on its own and reports through Alert dialogs instead of LiveData.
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
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Filter;
import com.callanor.model.NotifyMe;
import com.callanor.model.PortFilter;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiteViewModel extends ViewModel {
    private MutableLiveData<Boolean> progress;
    private MutableLiveData<ErrorIdentifier> errorIdentifier, errorIdentifierForStationList;
    private MutableLiveData<SiteToStation> site;
    private MutableLiveData<ArrayList<SiteToStation.Station>> stationList;
    /**
     * Static, so one value is shared by every SiteViewModel instance and outlives any single
     * instance; setSiteStations writes it through setOcppActiveTransactionDataForSite, and every
     * observer of getOcppActiveTransactionDataForSite sees the same station.
     */
    private static MutableLiveData<Station> ocppActiveTransactionDataForSite = new MutableLiveData<>(new Station());
    private MutableLiveData<Boolean> notifyMe;

    private MutableLiveData<PortFilter> portFilter;

    /**
     * All LiveData here start with non-null values (false flags, empty error identifiers, an empty
     * site, list and port filter), so observers can read them before the first request completes;
     * stationList becomes null only through setStationList(null).
     */
    public SiteViewModel() {
        progress = new MutableLiveData<>(false);
        errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
        errorIdentifierForStationList = new MutableLiveData<>(new ErrorIdentifier());
        site = new MutableLiveData<>(new SiteToStation());
        stationList = new MutableLiveData<>(new ArrayList<>());
        portFilter = new MutableLiveData<>(new PortFilter());
        notifyMe = new MutableLiveData<>(false);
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

    public void setErrorIdentifierForStationList(ErrorIdentifier errorIdentifier) {
        this.errorIdentifierForStationList.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifierForStationList() {
        return errorIdentifierForStationList;
    }

    public void setSite(SiteToStation site) {
        // Observers receive an object built here from the argument, not the instance the caller
        // passed in.
        SiteToStation siteNew = new SiteToStation(site);
        this.site.setValue(siteNew);
    }

    public LiveData<SiteToStation> getSite() {
        return site;
    }


    /**
     * Keeps only stations with at least one port, rebuilds each through the Station constructor
     * and sorts them with Collections.sort, so SiteToStation.Station must be Comparable and its
     * compareTo sets the display order. A null argument publishes null, which getSiteInfo uses to
     * clear the list before reloading; an empty list, or one where no station has ports, publishes
     * an empty list. Example: stations with 2, 0 and 1 ports yield a sorted list of two.
     */
    public void setStationList(ArrayList<SiteToStation.Station> stationList) {
        ArrayList<SiteToStation.Station> list = new ArrayList<>();
        if (stationList != null && stationList.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < stationList.size(); i++) {
                if (stationList.get(i).getPorts().size() > 0) {
                    SiteToStation.Station station = new SiteToStation.Station(stationList.get(i));
                    list.add(station);
                }
            }

            Collections.sort(list);
        }
        if (stationList != null) {
            this.stationList.setValue(list);
        } else {
            this.stationList.setValue(null);
        }
    }

    public LiveData<ArrayList<SiteToStation.Station>> getStationList() {
        return stationList;
    }

    public void setPortFilter(PortFilter portFilter) {
        this.portFilter.setValue(portFilter);
    }

    public LiveData<PortFilter> getPortFilter() {
        return portFilter;
    }

    /**
     * Used by the quiet refresh path. For each station that has ports it builds a plain Station
     * holding the station id, mode, charger type, capacity and ports rebuilt through the Port
     * constructor, replacing a null mode or type with "" and a null capacity with 0.0, then
     * publishes it to the shared OCPP LiveData. Because it publishes inside the loop, active
     * observers are notified once per qualifying station, and the last one is the value that
     * remains. A null site or one without stations changes nothing.
     */
    public void setSiteStations(SiteToStation siteResponse) {
        if (siteResponse != null && siteResponse.getStations().size() > 0) {
            SiteToStation.Station station = new SiteToStation.Station();
            for (int i = 0; i < siteResponse.getStations().size(); i++) {
                if (siteResponse.getStations().get(i).getPorts().size() > 0) {

                    station = new SiteToStation.Station(siteResponse.getStations().get(i));
                    ArrayList<Station.Port> portList = new ArrayList<>();
                    for (int j = 0; j < station.getPorts().size(); j++) {
                        Station.Port port = new Station.Port(station.getPorts().get(j));
                        portList.add(port);
                    }
                    // to set ocpp data
                    Station stations = new Station();
                    stations.setId(station.getStationId());
                    stations.setStationMode(station.getStationMode() == null ? "" : station.getStationMode());
                    stations.setChargerType(station.getChargerType() == null ? "" : station.getChargerType());
                    stations.setCapacity(station.getCapacity() == null ? 0.0 : station.getCapacity());
                    stations.setPorts(portList);
                    setOcppActiveTransactionDataForSite(stations);
                }
            }
        }
    }

    public void setOcppActiveTransactionDataForSite(Station ocppActiveTransactionData) {
        ocppActiveTransactionDataForSite.setValue(ocppActiveTransactionData);
    }

    public LiveData<Station> getOcppActiveTransactionDataForSite() {
        return ocppActiveTransactionDataForSite;
    }

    public void setNotifyMe(Boolean state) {
        notifyMe.setValue(state);
    }

    public LiveData<Boolean> getNotifyMe() {
        return notifyMe;
    }

    /**
     * Must be called on the main thread, because setStationList uses setValue. The siteViewModel
     * argument only receives the initial clearing of its station list; every later result goes to
     * this instance. Offline, nothing is requested, and on a visible load progress is cleared and
     * errorIdentifier gets the offline form (first flag true).
     */
    public void getSiteInfo(Context context, Filter filter, Boolean showErrorAndLoder, SiteViewModel siteViewModel) {
        siteViewModel.setStationList(null);
        if (Connectivity.isOnline(context)) {
            if (showErrorAndLoder) {
                setProgress(true);
            }
            // The filter's uuid and deviceToken are kept mutually exclusive: a logged-in session
            // gets the user id and an empty token, while a guest gets the device token and an
            // empty id.
            if (User.session()) {
                filter.uuid = User.getUuid();
                filter.deviceToken = "";
            } else {
                filter.uuid = "";
                filter.deviceToken = AppKeyValue.DEVICE_TOKEN;
            }

            Call<SiteResponse.Site> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).
                    siteInfo(filter.siteId, filter.orgId, filter.lat, filter.lng, User.getUuid());
            // The station list is requested alongside the site detail rather than after it, so the
            // two responses can arrive in either order.
            getStations(context, filter.siteId, showErrorAndLoder);
            // Each request gets its own Firebase Performance trace, started before enqueue and
            // passed to AppLogger.response in both callbacks.
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.Site>() {
                @Override
                public void onResponse(Call<SiteResponse.Site> call, Response<SiteResponse.Site> response) {
                    // Progress is cleared here only for visible loads, while onFailure clears it
                    // in every case.
                    if (showErrorAndLoder) {
                        setProgress(false);
                    }
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // A successful HTTP response is not enough: the body's own status must be
                        // 200. Otherwise a visible load reports the generic form (second flag
                        // true), and a quiet refresh drops every error silently.
                        if (response.body().getStatus() == 200) {
                            if (showErrorAndLoder) {
                                // Wrapped so that an exception while building the new site from
                                // the payload becomes an error state instead of a crash.
                                try {
                                    setSite(response.body().getSiteToStations());
                                } catch (Exception e) {
                                    setErrorIdentifier(new ErrorIdentifier(false, true, false));
                                }
                            } else {
                                setSiteStations(response.body().getSiteToStations());
                            }
                        } else if (showErrorAndLoder) {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else if (showErrorAndLoder) {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.Site> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    if (showErrorAndLoder) {
                        // SocketTimeoutException is itself an IOException, so both branches give
                        // the network form (third flag true); any other throwable gets the generic
                        // form.
                        if (t instanceof SocketTimeoutException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }
            });
        } else {
            if (showErrorAndLoder) {
                setProgress(false);
                setErrorIdentifier(new ErrorIdentifier(true, false, false));
            }
        }
    }

    /**
     * Loads the station list for the site id, sending the user id, the device token and
     * Utils.timestamp(). Results go to stationList through setStationList, and errors go only to
     * errorIdentifierForStationList and only when errorloader is set. Unlike getSiteInfo, it never
     * touches progress.
     */
    public void getStations(Context context, long id, Boolean errorloader) {
        if (Connectivity.isOnline(context)) {
            Call<SiteResponse.SiteStationList> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).
                    stations(id, User.getUuid(), AppKeyValue.DEVICE_TOKEN, Utils.timestamp());
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.SiteStationList>() {
                @Override
                public void onResponse(Call<SiteResponse.SiteStationList> call, Response<SiteResponse.SiteStationList> response) {
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Any exception while filtering, rebuilding or sorting the stations,
                            // for example a station whose port list cannot be read, is caught here
                            // and becomes a station-list error.
                            try {
                                setStationList(response.body().getStationList());
                            } catch (Exception e) {
                                if (errorloader) {
                                    setErrorIdentifierForStationList(new ErrorIdentifier(false, true, false));
                                }
                            }
                        } else if (errorloader) {
                            setErrorIdentifierForStationList(new ErrorIdentifier(false, true, false));
                        }
                    } else if (errorloader) {
                        setErrorIdentifierForStationList(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.SiteStationList> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    if (errorloader) {
                        // Same classification as in getSiteInfo: timeouts and other I/O failures
                        // share the network form.
                        if (t instanceof SocketTimeoutException) {
                            setErrorIdentifierForStationList(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            setErrorIdentifierForStationList(new ErrorIdentifier(false, false, true));
                        } else {
                            setErrorIdentifierForStationList(new ErrorIdentifier(false, true, false));
                        }
                    }
                }
            });
        } else {
            if (errorloader) {
                setErrorIdentifierForStationList(new ErrorIdentifier(true, false, false));
            }
        }
    }

    /**
     * Sends a notify-me request for the site and marks notifyMe as set on success.
     */
    public void notifyMe(Context context, NotifyMe notifyMe, SiteViewModel siteViewModel) {
        // Shows a progress dialog that both callbacks hide before reporting through Alert dialogs
        // on the given context. Only a body status of 200 sets notifyMe, and it does so on the
        // siteViewModel argument, not necessarily this instance; offline, no request is made.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).siteNotifyMe(notifyMe);
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            siteViewModel.setNotifyMe(true);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.you_will_be_notified));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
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
}
