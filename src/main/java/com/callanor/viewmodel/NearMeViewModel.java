/*
 * Loads charging sites near a map point and publishes them, together with a progress flag and an
 * error flag, through LiveData for a screen to observe. getNearMeSite checks connectivity and
 * turns progress on. It then sends an unauthenticated request with the org id, the centre's
 * latitude and longitude, the radius and a timestamp, timed by a Firebase Performance trace. Each
 * callback turns progress off and either hands the returned sites to setSiteData or posts an
 * ErrorIdentifier. setSiteData keeps only stations that have ports and only sites left with at
 * least one such station.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.SiteResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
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

public class NearMeViewModel extends ViewModel {
    /**
     * Starts false so observers see no spinner until a request is made.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts as a default ErrorIdentifier, so observers get an initial value before any request
     * runs.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<ArrayList<SiteToStation>> sites = new MutableLiveData<>(new ArrayList<>());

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

    public void setSites(ArrayList<SiteToStation> sites) {
        this.sites.setValue(sites);
    }

    public LiveData<ArrayList<SiteToStation>> getSites() {
        return sites;
    }

    /**
     * Any exception thrown here, such as from a null station or port list, is caught by the caller
     * and becomes a (false, true, false) error instead of a crash.
     */
    private void setSiteData(ArrayList<SiteToStation> sites) {
        ArrayList<SiteToStation> sitesList = new ArrayList<>();
        ArrayList<SiteToStation.Station> stations = new ArrayList<>();

        // A null list still publishes an empty list, so observers always receive a value.
        if (sites != null) {
            for (int i = 0; i < sites.size(); i++) {
                SiteToStation site = sites.get(i);
                // Each qualifying site gets a fresh station list, so sites never share one list.
                // Example: stations A (2 ports) and B (0 ports) leave the site with [A]; a site
                // with only B is dropped.
                if (site.getStations().size() > 0) {
                    stations = new ArrayList<>();
                    for (int k = 0; k < site.getStations().size(); k++) {
                        if (site.getStations().get(k).getPorts().size() > 0) {
                            stations.add(site.getStations().get(k));
                        }
                    }
                    if (stations.size() > 0) {
                        // Replaces the site's stations in place, so the objects from the response
                        // body are modified.
                        site.setStations(stations);
                        sitesList.add(site);
                    }
                }
            }
        }
        setSites(sitesList);
    }


    public void getNearMeSite(Context context, LatLng centerLatLng, float radius) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<SiteResponse.Sites> call = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                    .nearMeSite(AppConfig.ORG_ID, centerLatLng.latitude, centerLatLng.longitude, radius, Utils.timestamp());
            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            call.enqueue(new Callback<SiteResponse.Sites>() {
                @Override
                public void onResponse(Call<SiteResponse.Sites> call, Response<SiteResponse.Sites> response) {
                    setProgress(false);
                    AppLogger.response(response, performanceTrace);
                    // On success response
                    if (response.isSuccessful()) {
                        // HTTP success is not enough; the body's own status must also be 200,
                        // otherwise the same error flags as an HTTP failure are posted.
                        if (response.body().getStatus() == 200) {
                            try {
                                setSiteData(response.body().getSites());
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
                public void onFailure(Call<SiteResponse.Sites> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, performanceTrace);
                    // SocketTimeoutException is an IOException, so both network branches post the
                    // same (false, false, true) flags. Any other throwable is treated like a
                    // server error.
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
            // Offline posts (true, false, false) without sending a request.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }
}
