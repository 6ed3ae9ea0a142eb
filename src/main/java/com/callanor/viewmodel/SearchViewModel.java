/*
 * Holds the state of a station search screen and runs two lookups on the AuthFree client.
 * searchStation reports only through LiveData: it turns progress on, enqueues the search, and on a
 * body status of 200 flattens the answer into stationList and records the query through
 * CommonViewModel. Every failure path replaces errorIdentifier with a new instance that has
 * exactly one of its three flags set: the first when offline, the third for timeouts and other I/O
 * errors, the second for anything else. stationIdFromReferNo does not touch that state; it shows
 * Alert dialogs itself and starts StationInfoActivity. Each request starts a Firebase Performance
 * trace before it is enqueued and hands it to AppLogger.response with the outcome.
 */
package com.callanor.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.SiteResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
import com.callanor.model.StationHistory;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Station search by text and lookup of a station by its refer number. stationList starts as
 * null, so the result screen shows nothing before the first answer.
 */
public class SearchViewModel extends ViewModel {

    /**
     * Starts false; searchStation sets it true before sending and back to false on every outcome,
     * including the offline branch where nothing is sent.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts with a no-argument ErrorIdentifier, so an observer never receives null before the
     * first failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<ArrayList<SiteToStation.Station>> stationList = new MutableLiveData<>();

    /**
     * These setters use LiveData.setValue, which must be called on the main thread.
     */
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
     * Flattens the sites into their stations, keeping only stations that have ports.
     */
    public void setStationList(ArrayList<SiteToStation> siteList) {
        // A fresh list each call, so earlier results are replaced and never merged; an empty
        // siteList gives an empty list rather than null.
        ArrayList<SiteToStation.Station> stations = new ArrayList<>();
        // Example: site 1 has station A with 2 ports and B with 0 ports, site 2 has C with 1 port;
        // the result is [A, C], each wrapped together with its own site.
        for (int i = 0; i < siteList.size(); i++) {
            SiteToStation site = siteList.get(i);
            for (int j = 0; j < site.getStations().size(); j++) {
                // Only the port count decides; a site whose stations all lack ports adds nothing.
                if (site.getStations().get(j).getPorts().size() > 0) {
                    stations.add(new SiteToStation.Station(site, site.getStations().get(j)));
                }
            }
        }
        stationList.setValue(stations);
    }

    public LiveData<ArrayList<SiteToStation.Station>> getStationList() {
        return stationList;
    }

    /**
     * Searches stations matching query around latLng. The query is kept in the station history
     * as a search (not a direct station).
     */
    public void searchStation(Context context, String query, LatLng latLng, CommonViewModel commonViewModel) {
        // Offline, no request is made: progress is forced false and only the first error flag is
        // set.
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            // latLng must be non-null, since its coordinates are read here, before the call is
            // enqueued.
            Call<SiteResponse.SearchResult> call = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .searchStation(query, AppConfig.ORG_ID, User.getUuid(), latLng.latitude, latLng.longitude, Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.SearchResult>() {
                @Override
                public void onResponse(Call<SiteResponse.SearchResult> call, Response<SiteResponse.SearchResult> response) {
                    // Cleared first, so the spinner ends whichever branch follows.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // HTTP success alone is not enough; the body status must also be 200.
                        if (response.body().getStatus() == 200) {
                            // The try covers both building the list and saving the history. If
                            // building throws, the history is not written; if saving throws, the
                            // list is already set and the error flag is set as well.
                            try {
                                setStationList(response.body().getSiteList());
                                // false marks the entry as a typed search, not a direct station.
                                commonViewModel.addToStationHistory(context, new StationHistory(query, false), commonViewModel);
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.SearchResult> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is a subclass of IOException, so both branches set
                    // the same third flag; any other throwable gets the second flag.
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
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Finds the station id for referNo and opens its StationInfoActivity. With progress false
     * (deep link) nothing is shown on failure; with saveHistory the refer number is kept in the
     * station history as a direct station.
     */
    public void stationIdFromReferNo(Activity activity, String referNo, boolean progress, boolean saveHistory, CommonViewModel commonViewModel) {
        // Offline with progress false does nothing at all.
        if (Connectivity.isOnline(activity)) {
            if (progress)
                Alert.showProgress(activity);

            // Unlike the text search, this request carries no user uuid or position.
            Call<SiteResponse.StationID> call = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .searchStationId(referNo, AppConfig.ORG_ID, Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.StationID>() {
                @Override
                public void onResponse(Call<SiteResponse.StationID> call, Response<SiteResponse.StationID> response) {
                    AppLogger.response(response, trace);
                    if (progress)
                        Alert.hideProgress();
                    // 0 stands for "not found"; any exception while reading the body is swallowed
                    // and leaves it at 0.
                    long stationId = 0;
                    try {
                        // Only the first entry is used; for data [{stationId: 57}, {stationId:
                        // 90}] the result is 57.
                        if (response.isSuccessful() && response.body().getStatus() == 200 && response.body().getData().size() > 0) {
                            stationId = response.body().getData().get(0).getStationId();
                        }
                    } catch (Exception e) {
                    }

                    // Any id of 0 or below is treated as not found.
                    if (stationId > 0) {
                        // The history entry is written only for a valid id, and before the new
                        // screen starts.
                        if (saveHistory)
                            commonViewModel.addToStationHistory(activity, new StationHistory(referNo, true), commonViewModel);
                        // The id travels as a long extra named "stationId".
                        activity.startActivity(new Intent(activity, StationInfoActivity.class).putExtra("stationId", stationId));
                    } else if (progress) {
                        // A successful HTTP answer without an id means not found; an HTTP error
                        // code means the server failed.
                        if (response.isSuccessful()) {
                            Alert.alertCustomDone(activity, null, activity.getString(R.string.record_not_found_in_station_info));
                        } else {
                            Alert.alertCustomDone(activity, null, activity.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.StationID> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    // In silent mode a failure is only logged.
                    if (progress) {
                        Alert.hideProgress();
                        Utils.errorHandler(activity, t);
                    }
                }
            });
        } else if (progress) {
            Alert.alertCustomDone(activity, null, activity.getString(R.string.no_internet_connection));
        }
    }
}
