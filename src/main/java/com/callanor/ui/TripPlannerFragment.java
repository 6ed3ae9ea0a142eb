/*
 * Lets the user pick a start and a destination, asks the directions service for the driving route
 * between them, draws that route on the map and clusters the sites found along it. Picking goes
 * through the shared CommonViewModel: pickLocation records which end is wanted and opens the
 * search screen, and the selectedLocation observer stores the answer in origin or destination only
 * while awaitingLocation is set. The plan button runs mapDirections, whose callback builds a
 * RoutePath with routePath, draws it with showRoute and passes the step end points to
 * TripMapViewModel. The second observer feeds TripMapViewModel's site list into the cluster
 * manager. The map arrives asynchronously in onMapReady, so map and clusterManager stay null until
 * then, and both showRoute and the site observer check for that.
 */
package com.callanor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.R;
import com.callanor.SearchLocationAndStationActivity;
import com.callanor.SiteInfoActivity;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.GoogleApiResponse;
import com.callanor.custom.MapMarkerClusterRenderer;
import com.callanor.databinding.FragmentTripPlannerBinding;
import com.callanor.model.Filter;
import com.callanor.model.LocationAddress;
import com.callanor.model.RoutePath;
import com.callanor.model.SiteClusterItem;
import com.callanor.model.TripPlanner;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.TripMapViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trip planner map of TripPlannerActivity. The start (the user's location until another is
 * picked) and the destination are picked with SearchLocationAndStationActivity; planning draws
 * the driving route from the directions service and shows the sites along it, which open
 * SiteInfoActivity.
 */
public class TripPlannerFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentTripPlannerBinding binding;
    private CommonViewModel commonViewModel;
    private TripMapViewModel tripMapViewModel;
    /**
     * Null until onMapReady runs; showRoute then only sets the route text and skips drawing.
     */
    private GoogleMap map;
    /**
     * Created in onMapReady. Site lists posted before that are skipped by the observer and picked
     * up from the view model's current value when the map is ready.
     */
    private ClusterManager<SiteClusterItem> clusterManager;
    /**
     * The drawn route, kept so that planning again removes the previous line before drawing the
     * new one.
     */
    private Polyline polyline;
    /**
     * Preset to the device's last known position when one is known, otherwise null until the user
     * picks a start; the plan button refuses while it or destination is null.
     */
    private LocationAddress origin;
    private LocationAddress destination;
    /**
     * True only while a place is being picked for this screen, so a place picked earlier for the
     * main map is not taken over.
     */
    private boolean awaitingLocation = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are scoped to the hosting activity, so these instances outlive this
        // fragment's view and are shared with anything else using that activity's scope.
        commonViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
        tripMapViewModel = new ViewModelProvider(requireActivity()).get(TripMapViewModel.class);
        binding = FragmentTripPlannerBinding.inflate(inflater, container, false);

        // The map is a child fragment from the layout. getMapAsync answers later through
        // onMapReady, so the map cannot be used anywhere in this method.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        GPSTracker gpsTracker = new GPSTracker(getActivity());
        // GPSTracker leaves latitude and longitude at 0 when it has no fix, so canGetLocation
        // alone is not enough. Example: permission granted and a provider on but no last fix gives
        // canGetLocation true with 0,0, and origin then stays null.
        if (gpsTracker.canGetLocation && !(gpsTracker.getLatitude() == 0.0 && gpsTracker.getLongitude() == 0.0)) {
            origin = new LocationAddress();
            // The start is labelled with the "your location" text rather than an address; only its
            // LatLng is sent to the directions service.
            origin.setAddressLine1(getString(R.string.your_location));
            origin.setLatLng(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()));
            binding.textViewOrigin.setText(origin.getAddressLine1());
        }

        binding.textViewOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // false asks for the start; the flag goes through commonViewModel so the observer
                // knows which field receives the picked place.
                pickLocation(false);
            }
        });
        binding.textViewDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // true asks for the destination.
                pickLocation(true);
            }
        });
        binding.buttonPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // origin can still be null here when no GPS fix was known when the view was
                // created.
                if (origin == null || destination == null) {
                    Alert.snackbarOk(v, getString(R.string.select_starting_point_and_destination));
                } else {
                    mapDirections(getActivity());
                }
            }
        });

        commonViewModel.getSelectedLocation().observe(getViewLifecycleOwner(), new Observer<LocationAddress>() {
            @Override
            public void onChanged(LocationAddress locationAddress) {
                try {
                    // LiveData hands a newly registered observer its current value, so without
                    // awaitingLocation a place picked earlier would fill a field right away. The
                    // empty LocationAddress written back below never passes, because
                    // awaitingLocation is cleared first.
                    if (awaitingLocation && locationAddress != null && locationAddress.getAddressLine1().length() > 0) {
                        // Cleared before the place is used, so each pickLocation call takes
                        // exactly one place.
                        awaitingLocation = false;
                        // Reads the end that pickLocation asked for; the Boolean is unboxed here.
                        if (commonViewModel.getDestination().getValue()) {
                            destination = locationAddress;
                            binding.textViewDestination.setText(Utils.fromHtml(locationAddress.getAddressLine1()));
                        } else {
                            origin = locationAddress;
                            binding.textViewOrigin.setText(Utils.fromHtml(locationAddress.getAddressLine1()));
                        }
                        // Consumed here, so the main map does not move to it on return.
                        commonViewModel.setSelectedLocation(new LocationAddress());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Each new list replaces every marker and then re-clusters.
        tripMapViewModel.getSiteClusterItems().observe(getViewLifecycleOwner(), new Observer<ArrayList<SiteClusterItem>>() {
            @Override
            public void onChanged(ArrayList<SiteClusterItem> siteClusterItems) {
                try {
                    if (clusterManager != null) {
                        clusterManager.clearItems();
                        clusterManager.addItems(siteClusterItems);
                        clusterManager.cluster();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);
        // The camera starts on the origin when it is known, otherwise on
        // AppConfig.GEO_COORDINATES, at zoom 10.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(origin != null ? origin.getLatLng() : AppConfig.GEO_COORDINATES, 10f));

        Context context = getActivity();
        clusterManager = new ClusterManager<>(context, map);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This algorithm clusters only the items in the visible area of a view of the given size,
        // so it is given the screen's width and height in pixels.
        clusterManager.setAlgorithm(new NonHierarchicalViewBasedAlgorithm<>(metrics.widthPixels, metrics.heightPixels));
        clusterManager.setRenderer(new MapMarkerClusterRenderer(context, map, clusterManager));
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<SiteClusterItem>() {
            @Override
            public boolean onClusterItemClick(SiteClusterItem item) {
                // An item without a site id opens nothing, but the click is still consumed below.
                if (item.getSiteId() != null) {
                    startActivity(new Intent(context, SiteInfoActivity.class).putExtra("siteId", item.getSiteId())
                            .putExtra("filter", new Gson().toJson(new Filter())));
                }
                // Returning true consumes the click, so the map's default marker handling does not
                // run.
                return true;
            }
        });
        // The cluster manager takes the marker clicks, which is what makes the item click listener
        // above fire.
        map.setOnMarkerClickListener(clusterManager);
        // Camera idle events make the view-based algorithm re-cluster for the new visible area.
        map.setOnCameraIdleListener(clusterManager);
        // Sites found before the map was ready.
        clusterManager.addItems(tripMapViewModel.getSiteClusterItems().getValue());
        clusterManager.cluster();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references. The observers registered with getViewLifecycleOwner stop at
        // the same point.
        binding = null;
    }

    private void pickLocation(boolean isDestination) {
        // Both flags are set before the search screen starts, so they are already in place when
        // the picked place comes back through the observer.
        awaitingLocation = true;
        commonViewModel.setDestination(isDestination);
        startActivity(new Intent(getActivity(), SearchLocationAndStationActivity.class));
    }

    /**
     * Asks the directions service for the driving route, draws it and then asks for the sites
     * along it.
     */
    private void mapDirections(Context context) {
        // Offline: a toast only, and no progress dialog is shown.
        if (!Connectivity.isOnline(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        Alert.showProgress(context);
        // The unit system follows the app's distance setting (imperial for MI, metric otherwise)
        // and changes the distance text that comes back in the leg.
        String units = AppConfig.DISTANCE.equalsIgnoreCase(AppKeyValue.MI) ? "imperial" : "metric";
        // Start and end are sent as "lat,lng" text from latLngText, with travel mode driving, the
        // unit system and the key from the string resources.
        Call<GoogleApiResponse.Direction> call = ApiClient.GoogleMap.getClient().create(ApiInterface.class)
                .mapDirections(latLngText(origin.getLatLng()), latLngText(destination.getLatLng()), false, "driving", false, units, getString(R.string.google_maps_key));
        // The trace is stopped by AppLogger.response in whichever callback runs.
        Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
        trace.start();
        call.enqueue(new Callback<GoogleApiResponse.Direction>() {
            @Override
            public void onResponse(Call<GoogleApiResponse.Direction> call, Response<GoogleApiResponse.Direction> response) {
                Alert.hideProgress();
                AppLogger.response(response, trace);
                try {
                    // Only the first route is used. A null body, an empty route list or a missing
                    // leg throws and ends in the catch as route_not_found.
                    RoutePath routePath = routePath(response.body().getRoutes().get(0));
                    showRoute(routePath);
                    // The site search gets the short step list (origin plus each step's end
                    // point), not the full decoded path.
                    tripMapViewModel.stationsOnRoute(context, new TripPlanner(routePath.getShortStep()));
                } catch (Exception e) {
                    // Failures inside showRoute or stationsOnRoute also land here and show the
                    // same route_not_found alert.
                    Alert.alertCustomDone(context, null, context.getString(R.string.route_not_found));
                }
            }

            @Override
            public void onFailure(Call<GoogleApiResponse.Direction> call, Throwable t) {
                Alert.hideProgress();
                AppLogger.response(call, t, trace);
                Utils.errorHandler(context, t);
            }
        });
    }

    /**
     * The path joins the decoded polylines of every step. The short step list keeps each step's
     * end point, which is what the site search along the route needs.
     */
    private RoutePath routePath(GoogleApiResponse.Direction.Route route) {
        RoutePath routePath = new RoutePath();
        // Only the first leg is read; the request names no waypoints.
        GoogleApiResponse.Direction.Route.Leg leg = route.getLegs().get(0);
        routePath.setDistance(leg.getDistance());
        routePath.setDuration(leg.getDuration());
        // The origin is put first so the search covers the route from its start. Example: a leg of
        // 3 steps gives 4 short points, the origin and the 3 step ends.
        routePath.getShortStep().add(origin.getLatLng());
        for (GoogleApiResponse.Direction.Route.Leg.Step step : leg.getSteps()) {
            // PolyUtil.decode turns the step's encoded polyline string into its points, which are
            // appended in step order to the full path.
            for (LatLng latLng : PolyUtil.decode(step.getPolyline().getPoints())) {
                routePath.add(latLng);
            }
            routePath.getShortStep().add(new LatLng(step.getEndLocation().getLat(), step.getEndLocation().getLng()));
        }
        return routePath;
    }

    private void showRoute(RoutePath routePath) {
        // The distance and duration text is shown even when the map is not ready yet.
        binding.textViewRouteInfo.setText(String.format(getString(R.string.s_s_route), routePath.getDistance().getText(), routePath.getDuration().getText()));
        if (map == null) {
            return;
        }
        if (polyline != null) {
            polyline.remove();
        }
        // The line is 10 pixels wide and uses the app's secondary colour.
        polyline = map.addPolyline(new PolylineOptions().addAll(routePath.getPath()).width(10f).color(Utils.getColor(getActivity(), R.color.secondary)));
        // The bounds span every point of the path. With an empty path build() throws, and the
        // caller's catch turns that into route_not_found.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : routePath.getPath()) {
            builder.include(latLng);
        }
        // Animates the camera to fit the whole route, leaving 100 pixels of padding.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    private String latLngText(LatLng latLng) {
        // Double's default text always uses a dot as the decimal separator, whatever the locale.
        // Example: 12.5 and 77.25 give "12.5,77.25".
        return latLng.latitude + "," + latLng.longitude;
    }
}
