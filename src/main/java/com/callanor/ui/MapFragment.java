/*
 * Runs the charging map screen: a Google map whose site markers are grouped by a ClusterManager,
 * quick-filter chips, a search-result banner, two draggable floating widgets (support chat and the
 * active charging session) and bottom sheets for a site, a cluster and the map type. Most state
 * lives in fragment-scoped view model LiveData. onCreate registers the observers, onCreateView
 * wires the views, and onMapReady configures the map and builds the cluster manager, which starts
 * the first getMap load. Site cluster items published by MapViewModel then replace every marker.
 * Filter edits go through setClusterFilter, and the filter observer redraws the chips and reloads
 * the map. onResume starts a periodic reload and onPause stops it.
 */
package com.callanor.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.AccountActivity;
import com.callanor.ChargingSessionActivity;
import com.callanor.FilterMapActivity;
import com.callanor.MainActivity;
import com.callanor.NearMeActivity;
import com.callanor.PreLoginActivity;
import com.callanor.QRCodeScannerActivity;
import com.callanor.R;
import com.callanor.SearchLocationAndStationActivity;
import com.callanor.SiteInfoActivity;
import com.callanor.TripPlannerActivity;
import com.callanor.adapter.SiteAdapter;
import com.callanor.adapter.StationAdapter;
import com.callanor.custom.MapMarkerClusterRenderer;
import com.callanor.databinding.FragmentMapBinding;
import com.callanor.databinding.LayoutBottomMapTypeBinding;
import com.callanor.databinding.LayoutBottomSheetRecyclerViewWithLoaderBinding;
import com.callanor.databinding.LayoutBottomSheetSiteBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Filter;
import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.model.SiteClusterItem;
import com.callanor.model.SiteToStation;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.AppPermission;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.DataStorage;
import com.callanor.utils.FreshChat;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.MapViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * onMapReady is not called directly; getMapAsync in onCreateView registers this fragment with the
 * child SupportMapFragment, which calls back once the GoogleMap is available.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {
    private FragmentMapBinding binding;
    private MapViewModel mapViewModel;
    private UserViewModel userViewModel;
    private PaymentViewModel paymentViewModel;
    private CommonViewModel commonViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;
    private GoogleMap map;
    private ClusterManager<SiteClusterItem> clusterManager;
    private DataProcessor dataProcessor;
    /**
     * Center used for map loads, near-me queries and camera moves. It starts at
     * AppConfig.GEO_COORDINATES and is replaced only by focusLocation, and only when GPS gives a
     * fix other than (0.0, 0.0).
     */
    private LatLng latLng;
    private CameraPosition cameraPosition;
    /**
     * Cleared by updateFilterUI while it sets chip states in code, so the chip listeners ignore
     * those programmatic setChecked calls instead of treating them as user edits and publishing a
     * new filter.
     */
    private boolean canChangeFilter = true;
    /**
     * Last cluster the user tapped. A second tap on an equal cluster opens the cluster's site list
     * instead of only zooming.
     */
    private Cluster<SiteClusterItem> currentCluster = null;
    /**
     * Stays true until the first non-null site list reaches the map. Until then the filter
     * observer does not reload the map and onResume does not query near-me stations.
     */
    private boolean firstCall = true;
    /**
     * Single reference shared by the site, cluster and map-type sheets. Each caller cancels the
     * previous sheet before building a new one, so only one is shown at a time.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Only the x and y of these two params are used. They hold each floating widget's current
     * position, which the touch listeners update and copy onto the view with setX/setY.
     */
    private WindowManager.LayoutParams layoutParamsChat;
    private WindowManager.LayoutParams layoutParamsChargingSessionWidget;
    /**
     * Created fresh on each onResume and shut down in onPause; it drives the periodic map reload.
     */
    private ScheduledExecutorService workerSecond;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*..........ViewModel Initialization..........*/
        mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        // Each view model comes from ViewModelProvider(this), so it is scoped to this fragment and
        // survives configuration changes but is not shared with other screens.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);

        /*..........Local Initialization..........*/
        dataProcessor = new DataProcessor(getActivity());
        // Fallback center until focusLocation obtains a real GPS fix.
        latLng = AppConfig.GEO_COORDINATES;
        // Seeds the filter LiveData with the stored map filter. The click handlers and
        // updateFilterUI call getClusterFilter().getValue() and read its fields, so a value must
        // be present before the views are wired.
        mapViewModel.setClusterFilter(getActivity(), dataProcessor.getMapFilter());

        commonViewModel.getUiMode().observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer uiMode) {
                    }
                });

        // Seeds progress with false because the click handlers unbox getProgress().getValue()
        // directly, and a null value would fail there.
        mapViewModel.setProgress(false);
        mapViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // These observers use the fragment, not its view, as lifecycle owner, so they can
                // fire while binding is null between onDestroyView and the next onCreateView. The
                // catch absorbs that case.
                try {
                    if (aBoolean) {
                        binding.constraintLayoutProgress.setVisibility(View.VISIBLE);
                    } else {
                        binding.constraintLayoutProgress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        mapViewModel.getLocationPermissionGranted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Once permission is granted, the camera recenters on the GPS position at zoom 10
                // (flagAnimate false).
                if (aBoolean) {
                    focusLocation(getActivity(), false);
                }
            }
        });

        mapViewModel.getSiteClusterItems().observe(this, new Observer<ArrayList<SiteClusterItem>>() {
            @Override
            public void onChanged(ArrayList<SiteClusterItem> siteClusterItems) {
                try {
                    // Items that arrive before onMapReady are dropped. The first accepted list
                    // clears firstCall, which enables filter-driven reloads and near-me refreshes.
                    if (map != null && siteClusterItems != null) {
                        firstCall = false;
                        // Replaces the whole item set rather than merging. cluster() must follow,
                        // because adding items alone does not re-render the markers.
                        clusterManager.clearItems();
                        clusterManager.addItems(siteClusterItems);
                        clusterManager.cluster();
                    }
                } catch (Exception e) {
                }
            }
        });

        mapViewModel.getClusterFilter().observe(this, new Observer<Filter>() {
            @Override
            public void onChanged(@Nullable Filter filter) {
                try {
                    // The initial filter set in onCreate reaches this observer while firstCall is
                    // still true, so it does not trigger an extra load. Later, the chip handlers
                    // set filter to true before publishing, and that causes the chips to redraw
                    // and the map to reload around latLng.
                    if (filter.filter && !firstCall) {
                        updateFilterUI(filter);
                        mapViewModel.getMap(getActivity(), binding.imageButtonFilter, latLng, true, true, true);
                    }
                } catch (Exception e) {
                }
            }
        });

        mapViewModel.getNearByStationList().observe(this, new Observer<ArrayList<SiteToStation.Station>>() {
            @Override
            public void onChanged(ArrayList<SiteToStation.Station> stationList) {
                // A null list leaves the strip as it is. An empty list hides it. A non-empty list
                // shows it with the short station item layout and snap-to-item scrolling.
                if (stationList != null) {
                    try {
                        if (stationList.size() > 0) {
                            binding.recyclerViewNearbyStation.setVisibility(View.VISIBLE);
                            binding.recyclerViewNearbyStation.setHasFixedSize(true);
                            binding.recyclerViewNearbyStation.setAdapter(new StationAdapter(getActivity(),
                                    stationList, R.layout.layout_item_station_short_view));
                            LinearSnapHelper lSnapHelper = new LinearSnapHelper();
                            lSnapHelper.attachToRecyclerView(binding.recyclerViewNearbyStation);
                        } else {
                            binding.recyclerViewNearbyStation.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        mapViewModel.getSite().observe(this, new Observer<SiteToStation>() {
            @Override
            public void onChanged(SiteToStation siteToStation) {
                try {
                    // A sheet opens only for a site with at least one station. Any open sheet is
                    // cancelled first so its dialog reference is not lost.
                    if (siteToStation != null && siteToStation.getStations().size() > 0) {
                        if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                        bottomSheetSiteInfo(getActivity(), siteToStation);
                    }
                } catch (Exception e) {
                }
            }
        });

        chargingSessionViewModel.getActiveSession().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                try {
                    // The Boolean is not read here. setWidgetData rebuilds the widget from
                    // DataStorage.activeSessionList.
                    setWidgetData(getActivity());
                } catch (Exception e) {
                }
            }
        });

        /*..........Observer Initialization..........*/
        commonViewModel.setSelectedLocation(null);
        // The selection is reset just before this observer is attached, so its first call receives
        // null and does nothing.
        commonViewModel.getSelectedLocation().observe(this, new Observer<LocationAddress>() {
            @Override
            public void onChanged(LocationAddress locationAddress) {
                try {
                    // For a selected address with a non-empty first line: shows the banner, moves
                    // the camera to zoom 14 and records the address in history.
                    if (locationAddress != null && locationAddress.getAddressLine1().length() > 0) {
                        binding.constraintLayoutSearchedLocation.setVisibility(View.VISIBLE);
                        binding.textViewSearched.setText(Utils.fromHtml(locationAddress.getAddress()));
                        cameraPosition(locationAddress.getLatLng(), 14f);
                        // History is skipped when either coordinate is exactly 0.0. For example,
                        // (0.0, 12.5) is not recorded.
                        if (locationAddress.getLatLng().latitude != 0.0 && locationAddress.getLatLng().longitude != 0.0) {
                            commonViewModel.addToLocationHistory(getActivity(), new LocationHistory(locationAddress));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentMapBinding.inflate(inflater, container, false);

        // The map lives in a child fragment declared in this layout with id map. Its callback
        // arrives later on the main thread, so map stays null until then.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        binding.recyclerViewNearbyStation.setVisibility(View.GONE);

        /*..........Listener Initialization/Implementation..........*/
        binding.imageButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Signed-in users go to the account screen and everyone else to the pre-login
                // screen.
                if (User.session()) {
                    startActivity(new Intent(getActivity(), AccountActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PreLoginActivity.class));
                }
            }
        });

        binding.constraintLayoutSearchStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(getActivity(), SearchLocationAndStationActivity.class));
                Utils.googleAnalyticsEvent(getContext(), "map_search");
            }
        });

        binding.imageButtonQRScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Requires a connection. Without camera permission the tap only requests it, and
                // the user must tap again after granting. The analytics event is logged in both
                // cases.
                if (Connectivity.isOnline(getActivity())) {
                    if (!AppPermission.checkCameraPermission(getActivity())) {
                        AppPermission.requestCameraPermission(getActivity());
                    } else {
                        startActivity(new Intent(getActivity(), QRCodeScannerActivity.class));
                    }
                    Utils.googleAnalyticsEvent(getContext(), "map_qr");
                } else {
                    Alert.snackbarOk(v, getString(R.string.no_internet_connection));
                }
            }
        });

        binding.constraintLayoutSearchedLocation.setVisibility(View.GONE);

        // Setting a click listener makes the banner clickable, so taps on it are consumed and do
        // not reach the map underneath.
        binding.constraintLayoutSearchedLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
            }
        });

        // Only the banner is cleared. The camera stays where the selection moved it.
        binding.imageButtonSearched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                binding.textViewSearched.setText("");
                binding.constraintLayoutSearchedLocation.setVisibility(View.GONE);
            }
        });


        binding.imageButtonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Opening the full filter screen is refused while a map load is in progress.
                if (mapViewModel.getProgress().getValue()) {
                    Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getActivity(), FilterMapActivity.class));
                    Utils.googleAnalyticsEvent(getContext(), "map_filter");
                }
            }
        });

        binding.buttonFilterMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                try {
                    if (mapViewModel.getProgress().getValue()) {
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        // Delegates to the filter button's listener, so that button's own progress
                        // check runs again.
                        binding.imageButtonFilter.callOnClick();
                        Utils.googleAnalyticsEvent(getContext(), "map_filter");
                    }
                } catch (Exception e) {
                }
            }
        });

        binding.imageViewFilterFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter returned is the instance held by the LiveData and is edited in place.
                // setClusterFilter then republishes it so the observers run.
                Filter filter = mapViewModel.getClusterFilter().getValue();
                if (canChangeFilter) {
                    if (mapViewModel.getProgress().getValue()) {
                        // While a load runs, the chips are redrawn from the unchanged filter. This
                        // reverts the user's toggle on screen, and a toast explains why.
                        updateFilterUI(filter);
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        if (filter.favourite) {
                            filter.favourite = false;
                        } else {
                            filter.favourite = true;
                        }
                        // Marks the filter as changed by the user. The clusterFilter observer
                        // reloads the map only when this flag is true.
                        filter.filter = true;
                        mapViewModel.setClusterFilter(getActivity(), filter);
                        Utils.googleAnalyticsEvent(getContext(), "map_quick_filter");
                    }
                }
            }
        });

        binding.chipFilterAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Filter filter = mapViewModel.getClusterFilter().getValue();
                if (canChangeFilter) {
                    if (mapViewModel.getProgress().getValue()) {
                        updateFilterUI(filter);
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        // One "available" chip stands for three statuses. updateFilterUI checks
                        // the chip if any one of them is present, and the chip clears all three.
                        if (b) {
                            filter.status.add(AppKeyValue.AVAILABLE);
                            filter.status.add(AppKeyValue.REMOVED);
                            filter.status.add(AppKeyValue.FINISHING);
                        } else {
                            filter.status.remove(AppKeyValue.AVAILABLE);
                            filter.status.remove(AppKeyValue.REMOVED);
                            filter.status.remove(AppKeyValue.FINISHING);
                        }
                        filter.filter = true;
                        mapViewModel.setClusterFilter(getActivity(), filter);
                        Utils.googleAnalyticsEvent(getContext(), "map_quick_filter");
                    }
                }
            }
        });

        binding.chipFilterChargerTypeAC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Filter filter = mapViewModel.getClusterFilter().getValue();
                if (canChangeFilter) {
                    if (mapViewModel.getProgress().getValue()) {
                        updateFilterUI(filter);
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        if (b) {
                            filter.chargerType.add(AppKeyValue.AC);
                        } else {
                            filter.chargerType.remove(AppKeyValue.AC);
                        }
                        filter.filter = true;
                        mapViewModel.setClusterFilter(getActivity(), filter);
                        Utils.googleAnalyticsEvent(getContext(), "map_quick_filter");
                    }
                }
            }
        });

        binding.chipFilterChargerTypeDC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Filter filter = mapViewModel.getClusterFilter().getValue();
                if (canChangeFilter) {
                    if (mapViewModel.getProgress().getValue()) {
                        updateFilterUI(filter);
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        // Toggling DC adds or removes every type in DC_CHARGER_TYPE(). The
                        // capacity list is then cleared and, when DC is on, refilled with the
                        // three DC levels. Any narrower capacity choice from the filter screen is
                        // therefore lost.
                        for (int i = 0; i < AppKeyValue.DC_CHARGER_TYPE().size(); i++) {
                            if (b) {
                                filter.chargerType.add(AppKeyValue.DC_CHARGER_TYPE().get(i));
                            } else {
                                filter.chargerType.remove(AppKeyValue.DC_CHARGER_TYPE().get(i));
                            }
                        }
                        filter.capacity.clear();
                        if (b) {
                            filter.capacity.add(AppKeyValue.DC_LEVEL_1);
                            filter.capacity.add(AppKeyValue.DC_LEVEL_2);
                            filter.capacity.add(AppKeyValue.DC_LEVEL_3);
                        }
                        filter.filter = true;
                        mapViewModel.setClusterFilter(getActivity(), filter);
                        Utils.googleAnalyticsEvent(getContext(), "map_quick_filter");
                    }
                }
            }
        });

        binding.chipFilterPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Filter filter = mapViewModel.getClusterFilter().getValue();
                if (canChangeFilter) {
                    if (mapViewModel.getProgress().getValue()) {
                        updateFilterUI(filter);
                        Toast.makeText(getActivity(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the free-price flag is set here; other price fields are left as
                        // they are.
                        if (b) {
                            filter.price.free = true;
                        } else {
                            filter.price.free = false;
                        }
                        filter.filter = true;
                        mapViewModel.setClusterFilter(getActivity(), filter);
                        Utils.googleAnalyticsEvent(getContext(), "map_quick_filter");
                    }
                }
            }
        });

        // The map-type preference is read only when views and the map are created, so the icon and
        // map style change only after the fragment is rebuilt.
        if (dataProcessor.getString(dataProcessor.mapType, AppKeyValue.DEFAULT).equalsIgnoreCase(AppKeyValue.SATELLITE)) {
            binding.imageButtonMapType.setImageResource(R.drawable.ic_map_satellite);
        } else {
            binding.imageButtonMapType.setImageResource(R.drawable.ic_map);
        }

        binding.imageButtonMapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Cancels any open sheet so the shared dialog reference can be reused.
                if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                bottomSheetMapType(getActivity());
            }
        });

        binding.imageButtonListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(getActivity(), NearMeActivity.class));
                Utils.googleAnalyticsEvent(getContext(), "map_nearby");
            }
        });

        binding.imageButtonTripPlanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(getActivity(), TripPlannerActivity.class));
            }
        });

        // Hidden until updateLocationUI confirms permission and a usable location source.
        binding.imageButtonMyLocation.setVisibility(View.GONE);
        binding.imageButtonMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true only selects zoom 14 instead of 10. Both paths animate the camera.
                focusLocation(getActivity(), true);
            }
        });

        // Position holder for the chat bubble, which is dragged within this layout.
        layoutParamsChat = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        layoutParamsChat.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParamsChat.x = 30;
        layoutParamsChat.y = 416;
        // Places the bubble at the right edge: screen width minus the large floating button size
        // and an 8 margin. For example, with a width of 1080 px, a 150 px button and a 24 px
        // margin, x becomes 906.
        layoutParamsChat.x = (int) (Utils.getScreenWidth(getActivity()) -
                (getActivity().getResources().getDimension(R.dimen.floating_button_large) + getActivity().getResources().getDimension(R.dimen.margin_8)));
        binding.constraintLayoutChat.setX(layoutParamsChat.x);
        binding.constraintLayoutChat.setY(layoutParamsChat.y);
        // Hidden at first. The unread-count receiver passes this view to Utils.setMenuCounter
        // together with the count.
        binding.constraintLayoutChat.setVisibility(View.GONE);
        binding.constraintLayoutChat.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture drag state. X_Axis and Y_Axis hold the bubble position at touch-down,
            // TouchX and TouchY hold the raw finger position at touch-down, and the Temp copies
            // hold the down position used for tap detection.
            int X_Axis, Y_Axis, X_Axis_Temp, Y_Axis_Temp;
            float TouchX, TouchY;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returning true on ACTION_DOWN is required for this listener to receive
                        // the MOVE and UP events of the same gesture.
                        X_Axis = layoutParamsChat.x;
                        Y_Axis = layoutParamsChat.y;
                        TouchX = event.getRawX();
                        TouchY = event.getRawY();
                        X_Axis_Temp = X_Axis;
                        Y_Axis_Temp = Y_Axis;
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A gesture counts as a tap only if the bubble ends exactly where it
                        // started. A drag of even one pixel after the int cast moves it and does
                        // not open the chat.
                        if (layoutParamsChat.x == X_Axis_Temp && layoutParamsChat.y == Y_Axis_Temp) {
                            FreshChat.openChat(getActivity());
                        }
                        X_Axis_Temp = X_Axis;
                        Y_Axis_Temp = Y_Axis;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The new position is the start position plus the finger's raw offset. For
                        // example, a start at (906, 416) with the finger moving from (920, 430) to
                        // (700, 600) gives (686, 586).
                        layoutParamsChat.x = X_Axis + (int) (event.getRawX() - TouchX);
                        layoutParamsChat.y = Y_Axis + (int) (event.getRawY() - TouchY);
                        // The position is clamped: x to at least 0 and at most the action bar
                        // width minus the bubble width; y to at least the menu button's top and at
                        // most the value below minus the bubble height.
                        if (layoutParamsChat.x < 0) {
                            layoutParamsChat.x = 0;
                        }
                        if (layoutParamsChat.y < binding.imageButtonMenu.getTop()) {
                            layoutParamsChat.y = binding.imageButtonMenu.getTop();
                        }
                        if (layoutParamsChat.x > binding.constraintLayoutActionBar.getWidth() - binding.constraintLayoutChat.getWidth()) {
                            layoutParamsChat.x = binding.constraintLayoutActionBar.getWidth() - binding.constraintLayoutChat.getWidth();
                        }
                        // The lower limit is the decor view height minus the navigation bar
                        // height. For example, 2340 − 126 = 2214, so a 150 px bubble can go down
                        // to y = 2064.
                        int statusBarHeight;
                        statusBarHeight = getActivity().getWindow().getDecorView().getHeight() - Utils.getNavigationBarHeight(getActivity());
                        if (layoutParamsChat.y > statusBarHeight - binding.constraintLayoutChat.getHeight()) {
                            layoutParamsChat.y = statusBarHeight - binding.constraintLayoutChat.getHeight();
                        }
                        binding.constraintLayoutChat.setX(layoutParamsChat.x);
                        binding.constraintLayoutChat.setY(layoutParamsChat.y);
                        return true;
                }
                return false;
            }
        });

        layoutParamsChargingSessionWidget = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // Same drag, clamp and tap logic as the chat bubble. Here a tap opens the charging session
        // screen.
        layoutParamsChargingSessionWidget.gravity = Gravity.START;
        layoutParamsChargingSessionWidget.x = 20;
        layoutParamsChargingSessionWidget.y = 400;

        binding.constraintLayoutSessionWidget.setX(layoutParamsChargingSessionWidget.x);
        binding.constraintLayoutSessionWidget.setY(layoutParamsChargingSessionWidget.y);
        binding.constraintLayoutSessionWidget.setVisibility(View.GONE);
        binding.constraintLayoutSessionWidget.setOnTouchListener(new View.OnTouchListener() {
            int X_Axis, Y_Axis, X_Axis_Temp, Y_Axis_Temp;
            float TouchX, TouchY;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        X_Axis = layoutParamsChargingSessionWidget.x;
                        Y_Axis = layoutParamsChargingSessionWidget.y;
                        TouchX = event.getRawX();
                        TouchY = event.getRawY();
                        X_Axis_Temp = X_Axis;
                        Y_Axis_Temp = Y_Axis;
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A tap opens the session screen only while the view model reports an
                        // active session. Otherwise a not-found toast is shown.
                        if (layoutParamsChargingSessionWidget.x == X_Axis_Temp && layoutParamsChargingSessionWidget.y == Y_Axis_Temp) {
                            if (chargingSessionViewModel.getActiveSession().getValue()) {
                                startActivity(new Intent(getActivity(), ChargingSessionActivity.class));
                                Utils.googleAnalyticsEvent(getContext(), "map_snippet");
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.record_not_found_in_charging_session), Toast.LENGTH_SHORT).show();
                            }
                        }
                        X_Axis_Temp = X_Axis;
                        Y_Axis_Temp = Y_Axis;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        layoutParamsChargingSessionWidget.x = X_Axis + (int) (event.getRawX() - TouchX);
                        layoutParamsChargingSessionWidget.y = Y_Axis + (int) (event.getRawY() - TouchY);
                        if (layoutParamsChargingSessionWidget.x < 0) {
                            layoutParamsChargingSessionWidget.x = 0;
                        }
                        if (layoutParamsChargingSessionWidget.y < binding.imageButtonMenu.getTop()) {
                            layoutParamsChargingSessionWidget.y = binding.imageButtonMenu.getTop();
                        }
                        if (layoutParamsChargingSessionWidget.x > binding.constraintLayoutActionBar.getWidth() - binding.constraintLayoutSessionWidget.getWidth()) {
                            layoutParamsChargingSessionWidget.x = binding.constraintLayoutActionBar.getWidth() - binding.constraintLayoutSessionWidget.getWidth();
                        }
                        int statusBarHeight;
                        statusBarHeight = getActivity().getWindow().getDecorView().getHeight() - Utils.getNavigationBarHeight(getActivity());
                        if (layoutParamsChargingSessionWidget.y > statusBarHeight - binding.constraintLayoutSessionWidget.getHeight()) {
                            layoutParamsChargingSessionWidget.y = statusBarHeight - binding.constraintLayoutSessionWidget.getHeight();
                        }
                        binding.constraintLayoutSessionWidget.setX(layoutParamsChargingSessionWidget.x);
                        binding.constraintLayoutSessionWidget.setY(layoutParamsChargingSessionWidget.y);
                        return true;
                }
                return false;
            }
        });
        /*..........Location Permission..........*/
        if (!AppPermission.checkLocationPermission(getActivity())) {
            // Asked on every view creation while location permission is missing. The permission
            // observer in onCreate recenters the map once permission is granted.
            AppPermission.requestLocationPermission(getActivity());
        }

        // Brings the chips and the count badge in line with the filter seeded in onCreate before
        // the user can touch them.
        updateFilterUI(mapViewModel.getClusterFilter().getValue());

        // Registered here and unregistered in onDestroyView, matching the lifetime of the binding
        // it writes to.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unreadCountChangeReceiver, new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged"));

        Utils.googleAnalyticsEvent(getContext(), "map_view");

        return binding.getRoot();
    }

    /**
     * On each Freshchat message-count broadcast, asks for the unread count restricted to the
     * single AppConfig.FRESHCHAT_TAG tag and shows it on the chat bubble when the async result
     * arrives.
     */
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                List<String> tags = new ArrayList<>();
                tags.add(AppConfig.FRESHCHAT_TAG);

                Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                    @Override
                    public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int count) {
                        try {
                            Utils.setMenuCounter(binding.constraintLayoutChat, binding.textViewChatCount, count);
                        } catch (Exception e) {
                        }
                    }
                }, tags);
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // shutdownNow cancels the pending reload. A terminated executor cannot take new tasks,
        // which is why onResume creates a new one.
        if (workerSecond != null) {
            workerSecond.shutdownNow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, observers owned by the fragment still run but see a null binding, which is
        // why they wrap their view access in try blocks.
        binding = null;
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unreadCountChangeReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (User.session()) {
            // The two-factor reminder is shown only while the stored reminder flag is false. The
            // flag is set on every resume with a session, so the reminder appears at most once.
            // When it shows, the due-amount alert is skipped for that resume.
            if (!User.getTwoFactorAuthentication() && !dataProcessor.getBoolean(AppKeyValue.TWO_FACTOR_AUTHENTICATION_REMINDER, false)) {
                Alert.alertCustomTwoFactorAuthenticationReminder(getActivity());
            } else if (User.getAccountBalance() <= AppKeyValue.CLEAR_MINIMUM_DUE_AMOUNT) {
                Alert.alertPayDueAmount(getActivity(), getString(R.string.pay_due_amount), paymentViewModel, userViewModel, commonViewModel);
            }
            dataProcessor.setBoolean(AppKeyValue.TWO_FACTOR_AUTHENTICATION_REMINDER, true);
        }

        // Near-me stations are refreshed only after the first site list has loaded and when
        // neither coordinate of the center is exactly 0.0.
        if (!firstCall && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            mapViewModel.getNearMeStations(getActivity(), latLng, false, null);
        }

        // A new executor is needed each time because onPause shut down the previous one.
        workerSecond = Executors.newSingleThreadScheduledExecutor();

        Runnable run2 = new Runnable() {
            public void run() {
                try {
                    // The task reschedules itself before calling getMap, so a failing load does
                    // not end the cycle. After onPause the schedule call is rejected and the catch
                    // ends the chain.
                    workerSecond.schedule(this, AppKeyValue.MAP_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
                    mapViewModel.getMap(getActivity(), binding.imageButtonFilter, latLng, mapViewModel.getClusterFilter().getValue().filter, false, false);
                } catch (Exception e) {
                }
            }
        };
        // The first reload happens one interval after resume, not immediately.
        workerSecond.schedule(run2, AppKeyValue.MAP_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);

        // Refreshes the session widget from stored data each time the screen returns.
        setWidgetData(getActivity());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            map = googleMap;
            map.getUiSettings().setMapToolbarEnabled(false);
            //Show compass
            map.getUiSettings().setCompassEnabled(true);
            //MyLocation button
            map.getUiSettings().setMyLocationButtonEnabled(false);
            //Show Building
            map.setBuildingsEnabled(true);
            //Show indoor map when available
            map.setIndoorEnabled(true);

            // Map padding of 50 px on the left and bottom moves the built-in controls and the
            // camera's center away from those edges.
            map.setPadding(50, 0, 0, 50);

            // The satellite setting overrides styling. Otherwise a day or night raw style is
            // chosen from the UI mode, and an undefined night mode leaves the default style.
            if (dataProcessor.getString(dataProcessor.mapType, AppKeyValue.DEFAULT).equalsIgnoreCase(AppKeyValue.SATELLITE)) {
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        /*..........Night..........*/
                        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_night));
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        /*..........Day..........*/
                        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.map_light));
                        break;
                }
            }

            /*..........Reposition built-in map controls and the Google logo..........*/
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    ((View) binding.getRoot().findViewById(Integer.parseInt("1")).
                            getParent()).findViewById(Integer.parseInt("5")).getLayoutParams();
            // Clears the looked-up control's left and top alignment rules and pins it to the
            // bottom-right with a 30 px left margin and a 70 px bottom margin.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(30, 0, 0, 70);

            // The view tagged GoogleWatermark is moved from the bottom-left to the bottom-right
            // with no margins.
            RelativeLayout.LayoutParams layoutParamsGoogleWatermark = (RelativeLayout.LayoutParams)
                    binding.getRoot().findViewWithTag("GoogleWatermark").getLayoutParams();
            layoutParamsGoogleWatermark.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParamsGoogleWatermark.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParamsGoogleWatermark.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsGoogleWatermark.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsGoogleWatermark.setMargins(0, 0, 0, 0);

            updateLocationUI(getActivity());

            // Recenters before setUpClusterManager so that the first getMap call uses the GPS
            // position when one is available.
            focusLocation(getActivity(), false);

            setUpClusterManager(getActivity());
        } catch (Exception e) {
            // If any step above throws, the permission request is retried and the cluster manager
            // is still built, so site data loads anyway.
            if (!AppPermission.checkLocationPermission(getActivity())) {
                AppPermission.requestLocationPermission(getActivity());
            }
            setUpClusterManager(getActivity());
        }
    }

    /**
     * Shows the location dot and the custom my-location button only when permission is granted and
     * GPSTracker reports it can get a location. Otherwise both are turned off. A SecurityException
     * is logged instead of thrown.
     */
    private void updateLocationUI(Activity activity) {
        try {
            if (AppPermission.checkLocationPermission(activity)) {
                GPSTracker gpsTracker = new GPSTracker(activity);
                if (gpsTracker.canGetLocation) {
                    map.setMyLocationEnabled(true);
                    binding.imageButtonMyLocation.setVisibility(View.VISIBLE);
                } else {
                    map.setMyLocationEnabled(false);
                    binding.imageButtonMyLocation.setVisibility(View.GONE);
                }
            } else {
                map.setMyLocationEnabled(false);
                binding.imageButtonMyLocation.setVisibility(View.GONE);
            }
        } catch (SecurityException e) {
            AppLogger.log("updateLocationUI", e.getMessage());
        }
    }

    /**
     * Updates latLng from GPS unless location is unavailable or the fix is (0.0, 0.0); in those
     * cases the previous center is kept. The GPS-settings prompt appears only when permission
     * exists but location cannot be obtained.
     */
    private void focusLocation(Activity activity, boolean flagAnimate) {
        GPSTracker gpsTracker = new GPSTracker(activity);
        if (gpsTracker.canGetLocation) {
            if (!(gpsTracker.getLatitude() == 0.0 && gpsTracker.getLongitude() == 0.0)) {
                latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            }
        } else if (AppPermission.checkLocationPermission(activity)) {
            gpsTracker.alertGPSSettings(activity);
        }

        if (flagAnimate) {
            cameraPosition(latLng, 14f);
        } else {
            cameraPosition(latLng, 10f);
        }
    }

    /**
     * Does nothing until the map is ready. Bearing and tilt are reset to 0, so any rotation or
     * tilt the user applied is undone. The last target is kept in the cameraPosition field.
     */
    private void cameraPosition(LatLng latLng, float zoom) {
        if (map != null) {
            cameraPosition = CameraPosition.builder().target(latLng).zoom(zoom).bearing(0).tilt(0).build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
        }
    }

    private void setUpClusterManager(Context context) {
        try {
            clusterManager = new ClusterManager<>(context, map);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The view-based algorithm clusters only the items inside an area sized to the screen
            // in pixels, so clustering follows the visible region.
            clusterManager.setAlgorithm(new NonHierarchicalViewBasedAlgorithm(metrics.widthPixels, metrics.heightPixels));
            clusterManager.setRenderer(new MapMarkerClusterRenderer(context, map, clusterManager));

            // Starts from an empty state for items, single markers and cluster markers.
            clusterManager.clearItems();
            clusterManager.getMarkerCollection().clear();
            clusterManager.getClusterMarkerCollection().clear();
            clusterManager.getMarkerCollection();
            clusterManager.getClusterMarkerCollection();

            // A marker with a site id opens the site screen, passing the id and the current filter
            // as JSON. Returning true consumes the click, so the map's default marker behavior is
            // skipped.
            clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<SiteClusterItem>() {
                @Override
                public boolean onClusterItemClick(SiteClusterItem item) {
                    try {
                        if (item.getSiteId() != null) {
                            startActivity(new Intent(context, SiteInfoActivity.class).putExtra("siteId", item.getSiteId())
                                    .putExtra("filter", new Gson().toJson(mapViewModel.getClusterFilter().getValue())));
                            Utils.googleAnalyticsEvent(context, "map_cluster");
                        }
                    } catch (Exception e) {
                    }
                    return true;
                }
            });

            // The cluster manager must receive the map's marker clicks and camera-idle events.
            // Without them, the item and cluster listeners never fire and markers would not
            // re-cluster after panning or zooming.
            map.setOnMarkerClickListener(clusterManager);
            map.setOnCameraIdleListener(clusterManager);

            // Each cluster tap zooms to fit all of its sites with 100 px padding. A second tap on
            // a cluster equal to the last tapped one also opens the list of its site ids. For
            // example, tapping A zooms to A; tapping A again opens the sheet.
            clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<SiteClusterItem>() {
                @Override
                public boolean onClusterClick(Cluster<SiteClusterItem> cluster) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (ClusterItem item : cluster.getItems()) {
                        builder.include(item.getPosition());
                    }
                    final LatLngBounds bounds = builder.build();
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

                    if (currentCluster != null && currentCluster.equals(cluster)) {
                        ArrayList<Long> siteIdList = new ArrayList<>();
                        for (SiteClusterItem item : cluster.getItems()) {
                            siteIdList.add(item.getSiteId());
                        }
                        bottomSheetClusterInfo(context, siteIdList);
                    }
                    currentCluster = cluster;
                    return true;
                }
            });

            /*.......................Load map data.......................*/
            mapViewModel.getMap(getActivity(), binding.imageButtonFilter, latLng, mapViewModel.getClusterFilter().getValue().filter, true, true);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a horizontal, snapping carousel of the site's stations. The back and forward arrows
     * step one item and hide at the ends.
     */
    private void bottomSheetSiteInfo(Context activityContext, SiteToStation siteToStation) {
        try {
            /*.........initiate the bottom sheet pop up.........*/
            bottomSheetDialog = new BottomSheetDialog(activityContext, R.style.BottomDialogTransparentTheme);
            LayoutBottomSheetSiteBinding layoutBottomSheetBinding = LayoutBottomSheetSiteBinding.inflate(LayoutInflater.from(requireContext()), null, false);
            View bottomLayout = layoutBottomSheetBinding.getRoot();

            ArrayList<SiteToStation.Station> stationList = siteToStation.getStations();
            layoutBottomSheetBinding.recyclerViewStation.setHasFixedSize(true);
            layoutBottomSheetBinding.recyclerViewStation.setAdapter(new StationAdapter(activityContext, siteToStation, stationList, R.layout.layout_item_station_horizontal));
            LinearSnapHelper lSnapHelper = new LinearSnapHelper();
            lSnapHelper.attachToRecyclerView(layoutBottomSheetBinding.recyclerViewStation);

            // The RecyclerView's layout manager is expected to be a LinearLayoutManager, since
            // none is set in this method.
            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutBottomSheetBinding.recyclerViewStation.getLayoutManager();

            layoutBottomSheetBinding.recyclerViewStation.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // With 3 stations, first fully visible position 0 hides the back arrow and
                    // position 2 hides the forward arrow. Arrow visibility changes only after a
                    // scroll event.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        layoutBottomSheetBinding.imageButtonBackward.setVisibility(View.GONE);
                    } else {
                        layoutBottomSheetBinding.imageButtonBackward.setVisibility(View.VISIBLE);
                    }
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == (stationList.size() - 1)) {
                        layoutBottomSheetBinding.imageButtonForward.setVisibility(View.GONE);
                    } else {
                        layoutBottomSheetBinding.imageButtonForward.setVisibility(View.VISIBLE);
                    }
                }
            });

            layoutBottomSheetBinding.imageButtonBackward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // Back steps from the first fully visible item and forward from the last one,
                    // so each tap moves by one position.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        layoutBottomSheetBinding.recyclerViewStation.getLayoutManager().scrollToPosition(layoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                    }
                }
            });

            layoutBottomSheetBinding.imageButtonForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (layoutManager.findLastCompletelyVisibleItemPosition() < (stationList.size() - 1)) {
                        layoutBottomSheetBinding.recyclerViewStation.getLayoutManager().scrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 1);
                    }
                }
            });

            bottomSheetDialog.setContentView(bottomLayout);
            bottomSheetDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Lists the sites of one cluster, loaded by filterBySiteIds with the current filter, the
     * center and the cluster's site ids, and shows progress and error states in the sheet.
     */
    private void bottomSheetClusterInfo(Context activityContext, ArrayList<Long> siteIdList) {
        try {
            /*.........initiate the bottom sheet pop up.........*/
            bottomSheetDialog = new BottomSheetDialog(activityContext, R.style.BottomDialogTheme);
            LayoutBottomSheetRecyclerViewWithLoaderBinding layoutBottomSheetBinding = LayoutBottomSheetRecyclerViewWithLoaderBinding.inflate(LayoutInflater.from(requireContext()), null, false);
            View bottomLayout = layoutBottomSheetBinding.getRoot();

            layoutBottomSheetBinding.textViewHeading.setVisibility(View.GONE);
            layoutBottomSheetBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
            // Starts with an empty adapter. The site-list observer swaps in a populated adapter
            // when data arrives.
            layoutBottomSheetBinding.recyclerView.setAdapter(new SiteAdapter(activityContext, new ArrayList<>()));
            layoutBottomSheetBinding.recyclerView.setHasFixedSize(true);

            // Retry repeats exactly the request made when the sheet opened.
            layoutBottomSheetBinding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    mapViewModel.filterBySiteIds(activityContext, new Filter(mapViewModel.getClusterFilter().getValue(), latLng, siteIdList));
                }
            });

            layoutBottomSheetBinding.recyclerView.setVisibility(View.GONE);
            // Observers registered by an earlier cluster sheet would still update that sheet's
            // views, so all three LiveData observers are removed before new ones are added.
            mapViewModel.getProgressBottomSheet().removeObservers(MapFragment.this);
            mapViewModel.getSiteList().removeObservers(MapFragment.this);
            mapViewModel.getErrorIdentifierBottomSheet().removeObservers(MapFragment.this);
            mapViewModel.setProgressBottomSheet(false);
            mapViewModel.getProgressBottomSheet().observe(MapFragment.this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    try {
                        if (aBoolean) {
                            layoutBottomSheetBinding.layout_2.progress.setVisibility(View.VISIBLE);
                        } else {
                            layoutBottomSheetBinding.layout_2.progress.setVisibility(View.GONE);
                        }
                        // Every progress change hides the list and the error panel. Only the
                        // site-list or error observer shows content again.
                        layoutBottomSheetBinding.recyclerView.setVisibility(View.GONE);
                        layoutBottomSheetBinding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            });

            mapViewModel.getSiteList().observe(MapFragment.this, new Observer<ArrayList<SiteToStation>>() {
                @Override
                public void onChanged(ArrayList<SiteToStation> siteToStationList) {
                    /*.........trigger when get data from server.........*/
                    try {
                        // Results are applied only when not loading. An empty list while online
                        // becomes ErrorIdentifier(true) on the error LiveData. An empty list while
                        // offline and a null list change nothing.
                        if (!mapViewModel.getProgressBottomSheet().getValue()) {
                            if (siteToStationList != null) {
                                if (siteToStationList.size() > 0) {
                                    layoutBottomSheetBinding.recyclerView.setAdapter(new SiteAdapter(activityContext, siteToStationList));
                                    layoutBottomSheetBinding.recyclerView.setVisibility(View.VISIBLE);
                                    layoutBottomSheetBinding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                                } else if (Connectivity.isOnline(getActivity())) {
                                    mapViewModel.setErrorIdentifierBottomSheet(new ErrorIdentifier(true));
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            });

            mapViewModel.getErrorIdentifierBottomSheet().observe(MapFragment.this, new Observer<ErrorIdentifier>() {
                @Override
                public void onChanged(@Nullable ErrorIdentifier errorIdentifier) {
                    try {
                        // Network, server and timeout failures go to Utils.errorHandler with the
                        // sheet's views. The stored value is then replaced by a fresh
                        // ErrorIdentifier() so a sheet opened later starts from that object
                        // instead of the old failure.
                        if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout()) {
                            Utils.errorHandler(getActivity(), errorIdentifier, layoutBottomSheetBinding.recyclerView,
                                    layoutBottomSheetBinding.layout_2.progress, layoutBottomSheetBinding.layout_2.constraintLayoutError, layoutBottomSheetBinding.layout_2.imageViewError,
                                    layoutBottomSheetBinding.layout_2.textViewError, layoutBottomSheetBinding.layout_2.buttonErrorRetry);
                            mapViewModel.setErrorIdentifierBottomSheet(new ErrorIdentifier());
                        } else if (errorIdentifier.isRecordNotFound()) {
                            // Not-found shows the error panel without a retry button. The image
                            // and text change only when the context's class name matches
                            // NearMeActivity; otherwise the layout's defaults stay.
                            layoutBottomSheetBinding.recyclerView.setVisibility(View.GONE);
                            layoutBottomSheetBinding.layout_2.progress.setVisibility(View.GONE);

                            layoutBottomSheetBinding.layout_2.constraintLayoutError.setVisibility(View.VISIBLE);
                            layoutBottomSheetBinding.layout_2.buttonErrorRetry.setVisibility(View.GONE);
                            if (activityContext.getClass().getName().equalsIgnoreCase(NearMeActivity.class.getName())) {
                                layoutBottomSheetBinding.layout_2.imageViewError.setImageResource(R.drawable.img_site_not_found);
                                layoutBottomSheetBinding.layout_2.textViewError.setText(activityContext.getString(R.string.record_not_found_in_station_list));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            // Loading starts after all three observers are attached.
            mapViewModel.filterBySiteIds(activityContext, new Filter(mapViewModel.getClusterFilter().getValue(), latLng, siteIdList));

            bottomSheetDialog.setContentView(bottomLayout);
            bottomSheetDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Lets the user choose the default or satellite map. The current choice gets the secondary
     * stroke color, and the other gets the line color.
     */
    private void bottomSheetMapType(Context activityContext) {
        try {
            /*.........initiate the bottom sheet pop up.........*/
            bottomSheetDialog = new BottomSheetDialog(activityContext, R.style.BottomDialogTheme);
            LayoutBottomMapTypeBinding layoutBottomSheetBinding = LayoutBottomMapTypeBinding.inflate(LayoutInflater.from(requireContext()), null, false);
            View bottomLayout = layoutBottomSheetBinding.getRoot();

            switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    /*..........Night..........*/
                    layoutBottomSheetBinding.imageViewDefault.setImageResource(R.drawable.img_map_default_night);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    /*..........Day..........*/
                    layoutBottomSheetBinding.imageViewDefault.setImageResource(R.drawable.img_map_default_light);
                    break;
            }

            if (dataProcessor.getString(dataProcessor.mapType, AppKeyValue.DEFAULT).equalsIgnoreCase(AppKeyValue.SATELLITE)) {
                layoutBottomSheetBinding.cardViewMapDefault.setStrokeColor(Utils.getColor(activityContext, R.color.primary_line));
                layoutBottomSheetBinding.cardViewMapSatellite.setStrokeColor(Utils.getColor(activityContext, R.color.secondary));
            } else {
                layoutBottomSheetBinding.cardViewMapDefault.setStrokeColor(Utils.getColor(activityContext, R.color.secondary));
                layoutBottomSheetBinding.cardViewMapSatellite.setStrokeColor(Utils.getColor(activityContext, R.color.primary_line));
            }

            layoutBottomSheetBinding.constraintLayoutMapDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                    dataProcessor.setString(dataProcessor.mapType, AppKeyValue.DEFAULT);
                    // The map type is read only when views and the map are created. The change
                    // takes effect through a RESTART_FRAGMENT local broadcast sent to the
                    // MainActivity class name.
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.RESTART_FRAGMENT));
                }
            });

            layoutBottomSheetBinding.constraintLayoutMapSatellite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                    dataProcessor.setString(dataProcessor.mapType, AppKeyValue.SATELLITE);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.RESTART_FRAGMENT));
                }
            });

            bottomSheetDialog.setContentView(bottomLayout);
            bottomSheetDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Sets every quick-filter chip from the given filter. canChangeFilter is false for the
     * duration, so the chip listeners ignore these setChecked calls.
     */
    private void updateFilterUI(Filter filter) {
        try {
            canChangeFilter = false;

            // The favourite heart appears only for signed-in users. The available chip gets a 6 dp
            // left margin next to it and none without it.
            if (User.session()) {
                binding.imageViewFilterFavourite.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.chipFilterAvailable.getLayoutParams();
                layoutParams.setMargins(Utils.convertDpToPixel(6f), 0, 0, 0);
                binding.chipFilterAvailable.setLayoutParams(layoutParams);
            } else {
                binding.imageViewFilterFavourite.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.chipFilterAvailable.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                binding.chipFilterAvailable.setLayoutParams(layoutParams);
            }

            if (filter.favourite) {
                binding.imageViewFilterFavourite.setImageResource(R.drawable.ic_favorite);
                binding.imageViewFilterFavourite.setImageTintList(Utils.colorStateList(getActivity(), R.color.secondary));
            } else {
                binding.imageViewFilterFavourite.setImageResource(R.drawable.ic_favorite_border);
                binding.imageViewFilterFavourite.setImageTintList(Utils.colorStateList(getActivity(), R.color.default_text));
            }

            // The chip is unchecked first, then checked if any of the three statuses it stands for
            // is present, compared without regard to case.
            binding.chipFilterAvailable.setChecked(false);
            for (int i = 0; i < filter.status.size(); i++) {
                if (filter.status.get(i).equalsIgnoreCase(AppKeyValue.AVAILABLE) || filter.status.get(i).equalsIgnoreCase(AppKeyValue.FINISHING) || filter.status.get(i).equalsIgnoreCase(AppKeyValue.REMOVED)) {
                    binding.chipFilterAvailable.setChecked(true);
                }
            }

            if (filter.chargerType.contains(AppKeyValue.AC)) {
                binding.chipFilterChargerTypeAC.setChecked(true);
            } else {
                binding.chipFilterChargerTypeAC.setChecked(false);
            }

            // The AC and DC flags are recomputed from the charger types. AC is matched ignoring
            // case; DC is matched by membership in DC_CHARGER_TYPE(). These flags decide the final
            // chip states.
            boolean chargerTypeAC = false;
            boolean chargerTypeDC = false;
            for (int i = 0; i < filter.chargerType.size(); i++) {
                if (filter.chargerType.get(i).equalsIgnoreCase(AppKeyValue.AC)) {
                    chargerTypeAC = true;
                } else if (AppKeyValue.DC_CHARGER_TYPE().contains(filter.chargerType.get(i))) {
                    chargerTypeDC = true;
                }
            }

            binding.chipFilterChargerTypeAC.setChecked(chargerTypeAC);
            binding.chipFilterChargerTypeDC.setChecked(chargerTypeDC);
            binding.chipFilterPrice.setChecked(filter.price.free);

            // canChangeFilter is restored only on the normal path, then the badge count is
            // refreshed.
            canChangeFilter = true;
            updateFilterCount();
        } catch (Exception e) {
        }
    }

    private void updateFilterCount() {
        try {
            Filter filter = mapViewModel.getClusterFilter().getValue();
            int count = 0;
            // Networks and roaming networks add their sizes. EV entries are counted when there are
            // any; otherwise connector types are counted instead.
            count += filter.network.size() + filter.roamingNetwork.size() + (filter.ev.size() > 0 ? filter.ev.size() : filter.connectorType.size());
            if (filter.favourite) count += 1;
            if (filter.chargerType.contains(AppKeyValue.AC)) count += 1;
            // DC adds the number of capacity levels, but only when the first DC type is present.
            // For example, with 2 networks, 1 roaming network, no EVs, 3 connector types,
            // favourite, AC, DC with 3 levels, available and free: 2+1+3+1+1+3+1+1 = 13.
            if (filter.chargerType.contains(AppKeyValue.DC_CHARGER_TYPE().get(0))) count += filter.capacity.size();
            if (filter.status.contains(AppKeyValue.AVAILABLE)) count += 1;
            if (filter.price.free) count += 1;
            Utils.setMenuCounter(binding.textViewFilterCount, binding.textViewFilterCount, count);
        } catch (Exception e) {
        }
    }

    /**
     * Fills the floating widget from the first stored active session. When the list is empty, a
     * new ChargingSession is used and the widget shows only if its session id has a length above
     * zero.
     */
    private void setWidgetData(Context activityContext) {
        ArrayList<ChargingSession> activeSessionList = DataStorage.activeSessionList;
        ChargingSession chargingSession = new ChargingSession();
        if (activeSessionList.size() > 0) {
            chargingSession = activeSessionList.get(0);
        }
        binding.constraintLayoutSessionWidget.setVisibility(View.GONE);
        if (chargingSession.getSessionId().length() > 0) {
            binding.constraintLayoutSessionWidget.setVisibility(View.VISIBLE);
            binding.layoutSessionWidget.imageViewClose.setVisibility(View.GONE);
            binding.layoutSessionWidget.textViewSessionWidgetCount.setVisibility(View.GONE);
            // The count badge is shown only when more than one session is active. For example, 3
            // sessions show 3 on the widget for the first session.
            if (activeSessionList.size() > 1) {
                Utils.setMenuCounter(binding.layoutSessionWidget.textViewSessionWidgetCount, binding.layoutSessionWidget.textViewSessionWidgetCount, activeSessionList.size());
            }
            // AC sessions show a battery icon. Any other charger type shows the state of charge as
            // a percentage.
            if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                binding.layoutSessionWidget.imageViewBattery.setVisibility(View.VISIBLE);
                binding.layoutSessionWidget.textViewSoC.setVisibility(View.GONE);
            } else {
                binding.layoutSessionWidget.imageViewBattery.setVisibility(View.GONE);
                binding.layoutSessionWidget.textViewSoC.setVisibility(View.VISIBLE);
                binding.layoutSessionWidget.textViewSoC.setText(Utils.numberFormat(chargingSession.getSOC()) + "%");
            }

            // Power stays "N/A" when the import value is 0 or formatting fails. Otherwise the
            // value is formatted as kW.
            String power = "N/A";
            if (chargingSession.getPowerActiveImportValue() != 0) {
                try {
                    power = String.format(getString(R.string.s_kw), Utils.kWFormat(chargingSession.getPowerActiveImportValue()));
                } catch (Exception e) {
                }
            }
            binding.layoutSessionWidget.textViewPower.setText(power);

            binding.layoutSessionWidget.textViewDuration.setText(Utils.time(activityContext, chargingSession.getDuration()));

            // Signed-in users see their own currency symbol. Otherwise the session's station
            // supplies it.
            if (User.session()) {
                binding.layoutSessionWidget.textViewCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
            } else {
                binding.layoutSessionWidget.textViewCost.setText(Utils.fromHtml(chargingSession.getStation().getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
            }
        }
    }
}
