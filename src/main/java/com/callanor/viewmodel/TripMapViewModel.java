/*
 * Turns the list of sites along a planned trip into map cluster items. stationsOnRoute posts the
 * TripPlanner and, on a body status of 200, hands the returned sites to setClusterData, which
 * filters and deduplicates them and publishes the result through siteClusterItems for the map
 * screen to observe. Failures appear as Alert dialogs, not LiveData. locationPermissionGranted and
 * clusterFilter are static, so their values are shared by every TripMapViewModel instance.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.SiteResponse;
import com.callanor.model.Filter;
import com.callanor.model.SiteClusterItem;
import com.callanor.model.SiteToStation;
import com.callanor.model.TripPlanner;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripMapViewModel extends ViewModel {
    private MutableLiveData<SiteToStation> site;
    /**
     * Static: a value set through one instance is seen by every other instance and outlives each
     * of them.
     */
    private static MutableLiveData<Boolean> locationPermissionGranted = new MutableLiveData<>(false);
    private static MutableLiveData<Filter> clusterFilter = new MutableLiveData<>(new Filter());
    private MutableLiveData<ArrayList<SiteClusterItem>> siteClusterItems;

    public TripMapViewModel() {
        siteClusterItems = new MutableLiveData<>(new ArrayList<>());
        site = new MutableLiveData<>(new SiteToStation());
    }

    public void setLocationPermissionGranted(Boolean state) {
        locationPermissionGranted.setValue(state);

    }

    public LiveData<Boolean> getLocationPermissionGranted() {
        return locationPermissionGranted;
    }

    public LiveData<ArrayList<SiteClusterItem>> getSiteClusterItems() {
        return siteClusterItems;
    }

    public void setSiteClusterItems(ArrayList<SiteClusterItem> list) {
        siteClusterItems.setValue(list);
    }

    /**
     * Set data for cluster map view to display markers in the map view.
     */
    private void setClusterData(ArrayList<SiteToStation> listSites) {
        // Only sites with at least one station that has ports become markers, and each item
        // carries just those stations. Sites are compared by coordinates, so if two sites share
        // the same latitude and longitude only the first in list order is kept; for example, sites
        // A and B both at (52.1, 4.3) yield one item, for A. A null list publishes an empty list,
        // replacing earlier markers.
        ArrayList<SiteClusterItem> list = new ArrayList<>();
        ArrayList<SiteToStation.Station> listStations = new ArrayList<>();
        ArrayList<LatLng> siteDuplicate = new ArrayList<>();
        if (listSites != null) {
            for (int i = 0; i < listSites.size(); i++) {
                SiteToStation site = listSites.get(i);
                if (site.getStations().size() > 0) {
                    ArrayList<SiteToStation.Station> listStation = new ArrayList<>();
                    for (int j = 0; j < site.getStations().size(); j++) {
                        if (site.getStations().get(j).getPorts().size() > 0) {
                            listStation.add(site.getStations().get(j));
                        }
                    }
                    if (listStation.size() > 0) {

                        // A site whose coordinates cannot be read is logged and skipped, so it
                        // gets no marker.
                        LatLng latLng = new LatLng(0, 0);
                        try {
                            latLng = new LatLng(site.getLatitude(), site.getLongitude());
                        } catch (Exception ee) {
                            AppLogger.log("getCluster", ee.toString());
                            continue;
                        }

                        // to avoide duplicate site for cluster
                        if (!siteDuplicate.contains(latLng)) {
                            siteDuplicate.add(latLng);
                            SiteClusterItem item = new SiteClusterItem(
                                    site.getId(),
                                    site.getName(),
                                    site.getOrgId(),
                                    site.getCurrencyCode(),
                                    site.getCurrencySymbol(),
                                    latLng,
                                    listStation
                            );
                            list.add(item);
                        }
                    }
                }
            }
        }
        // An empty list is published too, so a successful call with no usable sites clears the
        // map's markers.
        setSiteClusterItems(list);
    }

    /**
     * Writes the static clusterFilter, which is shared across all instances.
     */
    public void setClusterFilter(Filter filter) {
        clusterFilter.setValue(filter);
    }

    /**
     * Unlike SiteViewModel.setSite, this stores the given object itself.
     */
    public void setSite(SiteToStation site) {
        this.site.setValue(site);
    }

    public LiveData<SiteToStation> getSite() {
        return site;
    }

    /**
     * Requests the sites along the planned trip and loads them as cluster items.
     */
    public void stationsOnRoute(Context context, TripPlanner tripPlanner) {
        // Shows a progress dialog that both callbacks hide before reporting; offline, no request
        // is made and only the no-internet alert appears.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<SiteResponse.Sites> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).tripPlanner(tripPlanner);
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.Sites>() {
                @Override
                public void onResponse(Call<SiteResponse.Sites> call, Response<SiteResponse.Sites> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        // A body status other than 200, an HTTP error, or an exception while
                        // building cluster items all show the same server_failed alert. Each of
                        // these leaves siteClusterItems unchanged, because setClusterData
                        // publishes only at its end.
                        if (response.body().getStatus() == 200) {
                            try {
                                setClusterData(response.body().getSites());
                            } catch (Exception e) {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<SiteResponse.Sites> call, Throwable t) {
                    AppLogger.response(call, t, trace);
                    Alert.hideProgress();
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
