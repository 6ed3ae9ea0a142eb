/*
 * Loads sites and their stations from the server and turns them into map cluster items, a per-site
 * station list, a site list and a nearby station list, each exposed as LiveData. getMap fetches
 * all sites, or only those matching the stored cluster filter, feeds them to setClusterData and
 * may then call getNearMeStations. getNearMeStations copies the cluster filter, narrows its status
 * and position, and flattens the reply into the nearby list. filterBySiteIds fills the site list
 * and reports outcomes through the bottom-sheet error identifier. The permission flag, cluster
 * items, cluster filter and pending cluster call are static, so all instances share them, and
 * every builder here drops stations that have no ports.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.SiteResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Filter;
import com.callanor.model.SiteClusterItem;
import com.callanor.model.SiteToStation;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapViewModel extends ViewModel {

    /**
     * Static, so the permission state is shared by all instances.
     */
    private static MutableLiveData<Boolean> locationPermissionGranted = new MutableLiveData<>(false);

    /**
     * Static cluster items shared across instances; setClusterData replaces the whole list on each
     * successful map load.
     */
    private static MutableLiveData<ArrayList<SiteClusterItem>> siteClusterItems = new MutableLiveData<>(new ArrayList<>());

    /**
     * Static filter, read by getMap when byFilter is true and copied by getNearMeStations;
     * setClusterFilter also saves it through DataProcessor.
     */
    private static MutableLiveData<Filter> clusterFilter = new MutableLiveData<>(new Filter());

    /**
     * progress is driven by getMap, progressSecond by getNearMeStations (on the instance passed
     * in) and progressBottomSheet by filterBySiteIds.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false),
            progressSecond = new MutableLiveData<>(false),
            progressBottomSheet = new MutableLiveData<>(false);

    /**
     * The three flags are set in this code as (true,false,false) when offline, (false,true,false)
     * for a server or parsing failure, and (false,false,true) for a timeout or other IO failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifierBottomSheet = new MutableLiveData<>(new ErrorIdentifier());

    /**
     * The selected site, holding only its stations that have ports, sorted; set through setSite.
     */
    private MutableLiveData<SiteToStation> site = new MutableLiveData<>(new SiteToStation());

    private MutableLiveData<ArrayList<SiteToStation.Station>> nearByStationList = new MutableLiveData<>(new ArrayList<>());

    private MutableLiveData<ArrayList<SiteToStation>> siteList = new MutableLiveData<>(new ArrayList<>());

    /**
     * Static and shared: each getMap or filterBySiteIds call overwrites it with its newest cluster
     * request.
     */
    private static Call<SiteResponse.Cluster> call = null;

    public void setLocationPermissionGranted(Boolean permissionGranted) {
        locationPermissionGranted.setValue(permissionGranted);
    }

    public LiveData<Boolean> getLocationPermissionGranted() {
        return locationPermissionGranted;
    }

    public LiveData<ArrayList<SiteClusterItem>> getSiteClusterItems() {
        return siteClusterItems;
    }

    public void setSiteClusterItems(ArrayList<SiteClusterItem> siteClusterItemList) {
        siteClusterItems.setValue(siteClusterItemList);
    }

    public void setProgress(Boolean inProgress) {
        progress.setValue(inProgress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setProgressSecond(Boolean inProgress) {
        progressSecond.setValue(inProgress);
    }

    public LiveData<Boolean> getProgressSecond() {
        return progressSecond;
    }

    public void setProgressBottomSheet(Boolean inProgress) {
        progressBottomSheet.setValue(inProgress);
    }

    public LiveData<Boolean> getProgressBottomSheet() {
        return progressBottomSheet;
    }

    public void setErrorIdentifierBottomSheet(ErrorIdentifier errorIdentifier) {
        errorIdentifierBottomSheet.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifierBottomSheet() {
        return errorIdentifierBottomSheet;
    }

    public void setClusterFilter(Context context, Filter filter) {
        // The filter is saved through DataProcessor before it is published, so saved and live
        // values match once observers run.
        new DataProcessor(context).setMapFilter(filter);
        clusterFilter.setValue(filter);
    }

    public LiveData<Filter> getClusterFilter() {
        return clusterFilter;
    }

    /**
     * Builds a new SiteToStation from the given site and keeps a new Station for each station with
     * at least one port, sorted by Station's natural order; for stations with 2, 0 and 1 ports,
     * two are kept. With a null site or no usable stations the list stays empty.
     */
    public void setSite(Context context, SiteToStation site) {

        SiteToStation sts = new SiteToStation(site);
        ArrayList<SiteToStation.Station> list = new ArrayList<>();

        if (site != null) {
            if (site.getStations().size() > 0) {

                list = new ArrayList<>();
                for (int i = 0; i < site.getStations().size(); i++) {
                    if (site.getStations().get(i).getPorts().size() > 0) {
                        list.add(new SiteToStation.Station(site.getStations().get(i)));
                    }
                }

                Collections.sort(list);
            }
        }

        sts.setStations(list);

        // The site is published even when its station list is empty; the alert below comes after
        // it.
        this.site.setValue(sts);

        // An empty result, including a null site, shows the "not found" alert.
        if (list.size() == 0) {
            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found_in_station_list));
        }
    }

    public LiveData<SiteToStation> getSite() {
        return site;
    }

    /**
     * Makes one SiteClusterItem for each site that has at least one station with ports, attaching
     * that site's station objects themselves; sites whose stations all have zero ports get no
     * item.
     */
    private void setClusterData(ArrayList<SiteToStation> list) {

        ArrayList<SiteClusterItem> items = new ArrayList<>();
        ArrayList<SiteToStation.Station> filtered = new ArrayList<>();
        ArrayList<SiteToStation.Station> stations = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SiteToStation site = list.get(i);
                if (site.getStations().size() > 0) {
                    // A fresh list per site, so each cluster item keeps its own stations instead
                    // of sharing one growing list.
                    stations = new ArrayList<>();
                    for (int j = 0; j < site.getStations().size(); j++) {
                        if (site.getStations().get(j).getPorts().size() > 0) {
                            stations.add(site.getStations().get(j));
                        }
                    }
                    if (stations.size() > 0) {
                        // If reading the site's coordinates throws, the error is logged and the
                        // item is still added at 0,0.
                        LatLng latLng = new LatLng(0.0, 0.0);
                        try {
                            latLng = new LatLng(site.getLatitude(), site.getLongitude());
                        } catch (Exception e) {
                            AppLogger.log("getCluster", e.toString());
                        }
                        SiteClusterItem scl = new SiteClusterItem(
                                site.getId(),
                                site.getName(),
                                site.getOrgId(),
                                site.getCurrencyCode(),
                                site.getCurrencySymbol(),
                                latLng,
                                stations);
                        items.add(scl);
                    }
                }
            }
        }

        // Always publishes, so a null or empty input clears the map's cluster items.
        setSiteClusterItems(items);
    }

    /**
     * A new SiteToStation is built from each entry; a null input publishes an empty list.
     */
    public void setSiteList(ArrayList<SiteToStation> siteList) {
        ArrayList<SiteToStation> list = new ArrayList<>();
        if (siteList != null) {
            for (int i = 0; i < siteList.size(); i++) {
                list.add(new SiteToStation(siteList.get(i)));
            }
        }
        this.siteList.setValue(list);
    }

    public LiveData<ArrayList<SiteToStation>> getSiteList() {
        return siteList;
    }

    public void setNearByStationList(ArrayList<SiteToStation.Station> nearByStationList) {
        this.nearByStationList.setValue(nearByStationList);
    }

    public LiveData<ArrayList<SiteToStation.Station>> getNearByStationList() {
        return nearByStationList;
    }

    /**
     * Flattens sites into one list with an entry per station that has ports, each built together
     * with its site; two sites with three and one usable stations give four entries.
     */
    private void setNearByStationListData(ArrayList<SiteToStation> list) {

        ArrayList<SiteToStation.Station> stations = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SiteToStation site = list.get(i);
                if (site.getStations().size() > 0) {
                    for (int j = 0; j < site.getStations().size(); j++) {
                        if (site.getStations().get(j).getPorts().size() > 0) {
                            stations.add(new SiteToStation.Station(site, site.getStations().get(j)));
                        }
                    }
                }
            }
        }

        // Always replaces the nearby list, with an empty one when the input is null.
        setNearByStationList(stations);
    }

    /**
     * byFilter picks the filtered endpoint, isProcess turns on progress and snackbars, and
     * updateNearMe asks for nearby stations after the clusters load.
     */
    public void getMap(Context context, View parentLayout, LatLng myLatLng, Boolean byFilter, Boolean isProcess, Boolean updateNearMe) {

        if (Connectivity.isOnline(context)) {

            if (isProcess) {
                setProgress(true);
            }

            // The unfiltered request is always built first and is only replaced when byFilter is
            // true.
            call = ApiClient.AuthFree.getClient().create(ApiInterface.class).map(AppConfig.ORG_ID, Utils.timestamp());

            if (byFilter) {
                // The current cluster filter is sent as the request and logged as JSON.
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).map(getClusterFilter().getValue());
                AppLogger.log("request", new Gson().toJson(getClusterFilter().getValue()));
            }

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);

            trace.start();

            call.enqueue(new Callback<SiteResponse.Cluster>() {
                @Override
                public void onResponse(Call<SiteResponse.Cluster> call, Response<SiteResponse.Cluster> response) {
                    // Progress is cleared here only if it was set; failures below clear it
                    // unconditionally.
                    if (isProcess) {
                        setProgress(false);
                    }

                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {

                            try {

                                // Any exception while building clusters or starting the nearby
                                // lookup is caught and, when isProcess, shown as a server failure.
                                setClusterData(response.body().getSites());

                                // Load nearby stations only for a real location that differs from the default coordinates
                                if (updateNearMe) {
                                    if (myLatLng.latitude != 0.00 && myLatLng.longitude != 0.00) {
                                        if (myLatLng.latitude != AppConfig.GEO_COORDINATES.latitude || myLatLng.longitude != AppConfig.GEO_COORDINATES.longitude) {
                                            // Passes false and null, so getNearMeStations never
                                            // touches the missing MapViewModel and shows no second
                                            // progress.
                                            getNearMeStations(context, myLatLng, false, null);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                if (isProcess) {
                                    Alert.snackbarOk(parentLayout, context.getString(R.string.server_failed));
                                }
                            }

                        } else {
                            if (isProcess) {
                                Alert.snackbarOk(parentLayout, context.getString(R.string.server_failed));
                            }
                        }
                    } else {
                        if (isProcess) {
                            Alert.snackbarOk(parentLayout, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.Cluster> call, Throwable t) {
                    // Both timeouts and other IO errors show the connection-timeout message;
                    // anything else shows a server failure, and only when isProcess.
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    if (isProcess) {
                        if (t instanceof SocketTimeoutException) {
                            Alert.snackbarOk(parentLayout, context.getString(R.string.connection_timeout));
                        } else if (t instanceof IOException) {
                            Alert.snackbarOk(parentLayout, context.getString(R.string.connection_timeout));
                        } else {
                            Alert.snackbarOk(parentLayout, context.getString(R.string.server_failed));
                        }
                    }
                }
            });

        } else {
            // Offline with isProcess false, the call does nothing visible.
            if (isProcess) {
                Alert.snackbarOk(parentLayout, context.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Loads the sites matching the filter into siteList, showing bottom-sheet progress; every
     * failure is reported through errorIdentifierBottomSheet instead of alerts.
     */
    public void filterBySiteIds(Context context, Filter filter) {
        if (Connectivity.isOnline(context)) {
            setProgressBottomSheet(true);

            call = ApiClient.AuthFree.getClient().create(ApiInterface.class).filterBySiteIds(filter);

            AppLogger.log("request", new Gson().toJson(filter));

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);

            trace.start();

            call.enqueue(new Callback<SiteResponse.Cluster>() {
                @Override
                public void onResponse(Call<SiteResponse.Cluster> call, Response<SiteResponse.Cluster> response) {
                    setProgressBottomSheet(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // On success no error identifier is set, so the last one stays in
                                // place.
                                setSiteList(response.body().getSites());
                            } catch (Exception e) {
                                setErrorIdentifierBottomSheet(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifierBottomSheet(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        setErrorIdentifierBottomSheet(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.Cluster> call, Throwable t) {
                    setProgressBottomSheet(false);
                    AppLogger.response(call, t, trace);
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifierBottomSheet(new ErrorIdentifier(false, false, true));
                    } else if (t instanceof IOException) {
                        setErrorIdentifierBottomSheet(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifierBottomSheet(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // Offline: only the offline flag is set and no request is made.
            setErrorIdentifierBottomSheet(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Fetches stations near latLng with the current cluster filter; mapViewModel is the instance
     * whose progressSecond is toggled and is used only when isShowProgress is true.
     */
    public void getNearMeStations(Context context, LatLng latLng, boolean isShowProgress, MapViewModel mapViewModel) {

        if (Connectivity.isOnline(context)) {

            if (isShowProgress) {
                mapViewModel.setProgressSecond(true);
            }

            Filter clusterFilter = new Filter();

            try {

                // Copy the current cluster filter so the stored one stays unchanged
                clusterFilter = new Gson().fromJson(new Gson().toJson(getClusterFilter().getValue()), Filter.class);

                // The copy's statuses become exactly AVAILABLE, REMOVED and FINISHING, and its
                // position becomes latLng, whatever the stored filter held.
                clusterFilter.status.clear();
                clusterFilter.status.add(AppKeyValue.AVAILABLE);
                clusterFilter.status.add(AppKeyValue.REMOVED);
                clusterFilter.status.add(AppKeyValue.FINISHING);
                clusterFilter.lat = latLng.latitude;
                clusterFilter.lng = latLng.longitude;

            } catch (Exception ignored) {
            }


            AppLogger.log("request", new Gson().toJson(clusterFilter));

            Call<SiteResponse.SearchResult> callSearchResult = ApiClient.AuthFree.getClient().create(ApiInterface.class).nearMeStations(clusterFilter);

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);

            trace.start();

            callSearchResult.enqueue(new Callback<SiteResponse.SearchResult>() {
                @Override
                public void onResponse(Call<SiteResponse.SearchResult> call, Response<SiteResponse.SearchResult> response) {

                    AppLogger.response(response, trace);

                    if (isShowProgress) {
                        mapViewModel.setProgressSecond(false);
                    }

                    // Only a successful HTTP reply with body status 200 updates the list; any
                    // other reply leaves it unchanged and shows nothing.
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        try {

                            setNearByStationListData(response.body().getSiteList());

                        } catch (Exception ignored) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.SearchResult> call, Throwable t) {
                    // A failure leaves the nearby list as it was; only the trace and second
                    // progress are updated.
                    AppLogger.response(call, t, trace);
                    if (isShowProgress) {
                        mapViewModel.setProgressSecond(false);
                    }
                }
            });
        }
    }

}
