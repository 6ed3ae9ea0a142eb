package com.callanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.adapter.BusyTimeAdapter;
import com.callanor.adapter.DynamicProfileAdapter;
import com.callanor.adapter.FacilityAdapter;
import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.adapter.PortAdapter;
import com.callanor.adapter.PortFilterAdapter;
import com.callanor.adapter.PriceSlotAdapter;
import com.callanor.adapter.RewardOptionRadioAdapter;
import com.callanor.adapter.SiteTimingAdapter;
import com.callanor.adapter.StationAdapter;
import com.callanor.adapter.TimeSlotAdapter;
import com.callanor.databinding.ActivitySiteDownBinding;
import com.callanor.databinding.ActivitySiteInfoBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutBottomSheetPaymentOptionBinding;
import com.callanor.databinding.LayoutBottomSheetRecyclerViewBinding;
import com.callanor.databinding.LayoutBottomSheetRewardWalletBinding;
import com.callanor.databinding.LayoutBottomSheetStripeIntentBinding;
import com.callanor.model.BusyTimeWithTimeSlot;
import com.callanor.model.CreditCard;
import com.callanor.model.CurrentScreen;
import com.callanor.model.DynamicProfile;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Filter;
import com.callanor.model.Image;
import com.callanor.model.Menu;
import com.callanor.model.NotifyMe;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.PortFilter;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataStorage;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.SheetObservers;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.ImageViewModel;
import com.callanor.viewmodel.MapViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.PromoCodeViewModel;
import com.callanor.viewmodel.SiteViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.stripe.android.PaymentConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements PaymentResultWithDataListener because payWithRazorpay opens the Checkout with this
 * activity, so the checkout reports its outcome to onPaymentSuccess and onPaymentError here.
 */
public class SiteInfoActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    /**
     * Both bindings are inflated in onCreate, but only one is the content view at a time. setData
     * calls setContentView with bindingDown's root when the site is down, and with binding's root
     * otherwise.
     */
    private ActivitySiteInfoBinding binding;
    private ActivitySiteDownBinding bindingDown;

    /**
     * Read from the "siteId" intent extra. It is copied into filter.siteId for the site request,
     * passed to the gallery screen, and used in the CurrentScreen reports sent from onCreate and
     * onDestroy.
     */
    private long siteId;
    private SiteViewModel siteViewModel;
    /**
     * Starts as an empty instance so listeners and getters have an object before the first load.
     * Each valid site emission replaces it, while port-status and OCPP updates change its station
     * list in place and then re-render.
     */
    private SiteToStation siteToStation = new SiteToStation();
    private ImageViewModel imageViewModel;
    private CommonViewModel commonViewModel;
    private LinearLayoutManager linearLayoutManager;
    private FacilityAdapter facilityAdapter;
    private PortFilterAdapter portFilterAdapter;
    /**
     * Master list of port filter chips. setData fills it once, while it is empty, and the
     * getPortFilter observer later swaps in changed entries. filterPort reads it to decide which
     * ports stay visible.
     */
    private ArrayList<PortFilter> portFilterList;
    private PortAdapter portAdapter;
    /**
     * A timestamp taken once per activity instance and handed to PortAdapter. The selected-port
     * observer acts only when the selection carries this same id, so a selection posted by some
     * other screen's adapter is ignored.
     */
    private String sessionId;
    private OCPPViewModel ocppViewModel;
    /**
     * Decoded from the "filter" intent extra and sent with every site request. Its chargerType,
     * status, price.free and connectorType values also decide which filter chips setData creates.
     */
    private Filter filter = new Filter();
    private StationViewModel stationViewModel;
    private MapViewModel mapViewModel;
    /**
     * Holds whichever sheet was opened last: timings, pricing, port payment, Stripe cards or
     * rewards. Each opener overwrites it, and many paths cancel it first, so only one sheet is
     * tracked at a time.
     */
    private BottomSheetDialog bottomSheetDialog;
    private PaymentViewModel paymentViewModel;
    private PaymentOptionRadioAdapter paymentOptionRadioAdapter;
    private ArrayList<PaymentOption> paymentOptionList;
    private UserViewModel userViewModel;
    private PromoCodeViewModel promoCodeViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;
    /**
     * Rebuilt by the reward sheet from the user's balances. Its index order must match the
     * position stored in promoCodeViewModel, because Continue reads the entry at that position.
     */
    private ArrayList<Menu> rewardOptionList;

    /**
     * The observers added by the most recent payment, card or reward sheet.
     */
    private final SheetObservers sheetObservers = new SheetObservers();

    /**
     * One Station per physical port, built by setData from siteToStation. Each entry gets an id
     * counter that restarts at zero for every station, and the list is sorted by Station's own
     * ordering.
     */
    private ArrayList<Station> stationPorts = new ArrayList<>();
    /**
     * This same list object is handed to every PortAdapter and is only cleared and refilled by
     * filterPort, never reassigned. The adapter and the selected-port observer therefore always
     * see the current filtered view.
     */
    private ArrayList<Station> stationFilteredPorts = new ArrayList<>();

    /**
     * (0, 0) means no location is known. setData then shows no distance, and skips the
     * nearby-station lookup on the down layout.
     */
    private LatLng latLng;

    /**
     * The port chosen for the current charging action, set when a port is tapped and restored from
     * the saved state. setData compares its id with each charging port to detect this user's
     * running session.
     */
    private Station.Port port = new Station.Port();
    private StationShort stationShort;

    /**
     * Stays 0 until the pre-draw listener in setBusyTimeWithPriceSlot measures the price-slot
     * list. setPriceSlot scales every segment width by it, so widths computed earlier are all 0.
     */
    private int recyclerViewPriceSlotWidth = 0;

    /**
     * Built only by the guest Continue path and completed in onPaymentSuccess. It is saved in the
     * instance state so the checkout result can still use it after the screen is recreated.
     */
    private Payment.PreAuthorization preAuthorization;
    /**
     * Holds the AC and DC price timelines for today, plus flags for which charger types have
     * explicit prices. It is built in the first full setData call and read by setPriceSlot.
     */
    private DynamicProfile.PriceList priceList;

    /**
     * Cleared after the first full render. The opening-hours conversion and the price-timeline
     * build therefore run once, and later full renders keep the timing text and priceList they
     * produced.
     */
    private boolean isFirstCall = true;

    /**
     * The polling executor created in onResume when no device token exists. onPause shuts it down,
     * and each onResume creates a new one.
     */
    private ScheduledExecutorService workerSecond;

    /**
     * Finishes this screen when a local broadcast arrives whose action is this class's name. It is
     * registered in onCreate with a matching IntentFilter and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SiteInfoActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before anything is inflated, so strings and
        // layouts resolve in the locale LocaleHelper picks.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A guest's payment can come back to a screen made again while the checkout was open.
        if (savedInstanceState != null) {
            // Each field is restored from the Gson JSON written in onSaveInstanceState. A field
            // saved as null was written as the JSON literal null and comes back as null.
            preAuthorization = new Gson().fromJson(savedInstanceState.getString("preAuthorization"), Payment.PreAuthorization.class);
            stationShort = new Gson().fromJson(savedInstanceState.getString("stationShort"), StationShort.class);
            port = new Gson().fromJson(savedInstanceState.getString("port"), Station.Port.class);
        }
        // Every ViewModel is scoped to this activity, so all observers and adapters that receive
        // one share the same instance, and its LiveData values outlive a configuration change.
        mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);
        siteViewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        imageViewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        promoCodeViewModel = new ViewModelProvider(this).get(PromoCodeViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);

        binding = ActivitySiteInfoBinding.inflate(getLayoutInflater());
        bindingDown = ActivitySiteDownBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras returns null when the intent has no extras, and Gson throws on malformed JSON.
        // Either failure leaves the screen through onBackPressed.
        try {
            siteId = getIntent().getExtras().getLong("siteId");
            filter = new Gson().fromJson(getIntent().getExtras().getString("filter"), Filter.class);
        } catch (Exception e) {
            onBackPressed();
        }

        // Starts at (0, 0), the "unknown" value. GPS and the "latLng" extra may replace it further
        // down, before the filter is sent.
        latLng = new LatLng(0, 0);

        // Must be set before PortAdapter is created below, since the adapter receives this id.
        sessionId = Utils.timestamp();

        // Loads the Razorpay checkout ahead of time so payWithRazorpay can open it quickly for
        // guest payments in INR.
        Checkout.preload(getApplicationContext());

        priceList = new DynamicProfile.PriceList();

        portFilterList = new ArrayList<>();
        // Horizontal chip row. setData and filterPort later replace the adapter's data rather than
        // the adapter itself.
        binding.recyclerViewPortFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerViewPortFilter.setHasFixedSize(true);
        portFilterAdapter = new PortFilterAdapter(this, portFilterList, siteViewModel);
        binding.recyclerViewPortFilter.setAdapter(portFilterAdapter);
        portFilterAdapter.notifyDataSetChanged();

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.recyclerViewStationPort.setLayoutManager(linearLayoutManager);
        binding.recyclerViewStationPort.setHasFixedSize(true);
        // Bound to stationFilteredPorts, which is still empty here. Ports appear once filterPort
        // fills that list and pushes it to the adapter.
        portAdapter = new PortAdapter(this, stationFilteredPorts, sessionId, stationViewModel);
        binding.recyclerViewStationPort.setAdapter(portAdapter);
        portAdapter.notifyDataSetChanged();

        // Built over the empty facility list of the placeholder siteToStation. setData builds the
        // real list and attaches a new adapter to recyclerViewFacility.
        facilityAdapter = new FacilityAdapter(this, siteToStation.getFacilities());
        binding.recyclerViewFacility.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.recyclerViewFacility.setHasFixedSize(true);
        binding.recyclerViewFacility.setNestedScrollingEnabled(false);
        facilityAdapter.notifyDataSetChanged();

        bindingDown.imageButtonBack.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            onBackPressed();
        });
        // The retry button on the down layout asks for nearby stations again; it does not reload
        // the site.
        bindingDown.layout_2.buttonErrorRetry.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            mapViewModel.getNearMeStations(SiteInfoActivity.this, latLng, true, mapViewModel);
        });
        // Signed-in users send the site id with its current outage and maintenance flags. Guests
        // get a login prompt instead, and nothing is sent.
        bindingDown.buttonNotifyMe.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            if (User.session())
                siteViewModel.notifyMe(SiteInfoActivity.this, new NotifyMe(siteToStation.getId(), siteToStation.getPowerOutage(), siteToStation.getScheduledMaintenance()), siteViewModel);
            else {
                ArrayList<String> activity = new ArrayList<>();
                activity.add(StationInfoActivity.class.getName());
                Alert.alertRequestToLogin(SiteInfoActivity.this, getString(R.string.login_to_proceed), activity);
            }
        });

        binding.imageButtonBack.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            onBackPressed();
        });
        // Repeats the initial site request with the same filter and the same true flag used at the
        // end of onCreate.
        binding.layout_2.buttonErrorRetry.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            siteViewModel.getSiteInfo(SiteInfoActivity.this, filter, true, siteViewModel);
        });
        binding.constraintLayoutGallery.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            // The image list goes to the gallery through the static DataStorage.imageList, not the
            // intent, so it must be set before startActivity.
            DataStorage.imageList = siteToStation.getImages();
            startActivity(new Intent(getBaseContext(), SiteGalleryActivity.class).putExtra("siteId", siteId));
        });
        binding.textViewTiming.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            if (bottomSheetDialog != null) {
                bottomSheetDialog.cancel();
            }
            // Sites open 24x7 have no per-day hours, so tapping the timing text opens nothing for
            // them.
            if (!siteToStation.getOpen24x7()) {
                bottomSheetSiteTiming(SiteInfoActivity.this);
            }
        });
        // Hidden until setData runs. A full render shows the home button and shows the map button
        // only when the site has an address.
        binding.imageButtonHome.setVisibility(View.GONE);
        binding.imageButtonHome.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            Utils.closeStationRelatedActivities(this);
        });
        binding.imageButtonMap.setVisibility(View.GONE);
        binding.imageButtonMap.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            // Coordinates of exactly (0, 0) are treated as missing. Any other pair is sent in a
            // geo: URI twice, as the centre and as the query, so a map app both centres on the
            // point and marks it.
            if (siteToStation.getLatitude() == 0 && siteToStation.getLongitude() == 0) {
                Alert.snackbarOk(v, getString(R.string.geo_coordinates_not_available));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + siteToStation.getLatitude() + "," + siteToStation.getLongitude() + "?q=" + siteToStation.getLatitude() + "," + siteToStation.getLongitude())));
            }
        });
        // setBusyTimeWithPriceSlot shows this icon only for driver-group or time-based pricing,
        // and the icon opens the dynamic pricing sheet.
        binding.imageViewDynamicProfile.setVisibility(View.GONE);
        binding.imageViewDynamicProfile.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            if (bottomSheetDialog != null) {
                bottomSheetDialog.cancel();
            }
            bottomSheetDynamicPriceInfo(SiteInfoActivity.this);
        });
        // The AC/DC chooser redraws the price bar for the chosen type and relabels itself. setData
        // shows it only when one type has explicit prices and the other type has a timeline.
        binding.textViewDynamicChargerType.setVisibility(View.GONE);
        binding.textViewDynamicChargerType.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            try {
                PopupMenu popup = new PopupMenu(SiteInfoActivity.this, v);
                popup.getMenu().add(getString(R.string.ac));
                popup.getMenu().add(getString(R.string.dc));
                popup.setOnMenuItemClickListener(item -> {
                    // The menu title is compared with the localized AC string; any other title,
                    // which here can only be the DC entry, selects DC.
                    if (item.getTitle().equals(getString(R.string.ac))) {
                        setPriceSlot(SiteInfoActivity.this, AppKeyValue.AC);
                    } else {
                        setPriceSlot(SiteInfoActivity.this, AppKeyValue.DC);
                    }
                    binding.textViewDynamicChargerType.setText(item.getTitle());
                    return false;
                });
                popup.show();
            } catch (Exception ignored) {
            }
        });
        // setData makes the chat button visible once the loaded site has an id above zero.
        binding.fabChat.setVisibility(View.GONE);
        binding.fabChat.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            if (bottomSheetDialog != null) {
                bottomSheetDialog.cancel();
            }
            Alert.needHelpBottomSheet(SiteInfoActivity.this, null, bottomSheetDialog);
        });

        // Loading starts out false, and every change hides the content and the error panel. The
        // site observer shows the scroll view again when data is ready.
        siteViewModel.setProgress(false);
        siteViewModel.getProgress().observe(this, isLoading -> {
            try {
                if (isLoading) {
                    binding.layout_2.progress.setVisibility(View.VISIBLE);
                } else {
                    binding.layout_2.progress.setVisibility(View.GONE);
                }
                binding.scrollView.setVisibility(View.GONE);
                binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        });
        siteViewModel.getSite().observe(this, site -> {
            try {
                // Emissions that arrive while loading is still true are ignored. An id of 0 or
                // less counts as "no site" and raises an error, but only while the device is
                // online.
                if (!siteViewModel.getProgress().getValue() && site != null) {
                    if (site.getId() > 0) {
                        siteToStation = new SiteToStation(site);
                        binding.scrollView.setVisibility(View.VISIBLE);
                        binding.shimmerLayoutStation.setVisibility(View.VISIBLE);
                        binding.layoutStationList.getRoot().setVisibility(View.GONE);
                        binding.textViewChargingPorts.setVisibility(View.GONE);
                        binding.textViewPorts.setVisibility(View.GONE);
                        binding.recyclerViewPortFilter.setVisibility(View.GONE);
                        binding.recyclerViewStationPort.setVisibility(View.GONE);
                        // The station list can arrive before the site. If it already has, it is
                        // attached here so the ports render no matter which response comes first.
                        if (siteViewModel.getStationList().getValue() != null) {
                            siteToStation.setStations(siteViewModel.getStationList().getValue());
                            binding.shimmerLayoutStation.setVisibility(View.GONE);
                            binding.layoutStationList.getRoot().setVisibility(View.GONE);
                            if (siteToStation.getStations().size() > 0) {
                                binding.textViewChargingPorts.setVisibility(View.VISIBLE);
                                binding.textViewPorts.setVisibility(View.VISIBLE);
                                binding.recyclerViewPortFilter.setVisibility(View.VISIBLE);
                                binding.recyclerViewStationPort.setVisibility(View.VISIBLE);
                                binding.scrollView.setVisibility(View.VISIBLE);
                            } else {
                                if (Connectivity.isOnline(SiteInfoActivity.this)) {
                                    siteViewModel.setErrorIdentifierForStationList(new ErrorIdentifier(true));
                                }
                            }
                        }
                        setData(SiteInfoActivity.this, false);
                    } else {
                        if (Connectivity.isOnline(SiteInfoActivity.this)) {
                            siteViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
        siteViewModel.getStationList().observe(this, stations -> {
            try {
                if (!siteViewModel.getProgress().getValue() && stations != null) {
                    // While the site is down the port views are not on screen, so station lists
                    // are ignored. An empty list while online is shown as a station-list error.
                    if (siteToStation != null && !siteToStation.getPowerOutage() && !siteToStation.getScheduledMaintenance()) {
                        siteToStation.setStations(stations);
                        binding.shimmerLayoutStation.setVisibility(View.GONE);
                        binding.layoutStationList.getRoot().setVisibility(View.GONE);
                        if (stations.size() > 0) {
                            binding.textViewChargingPorts.setVisibility(View.VISIBLE);
                            binding.textViewPorts.setVisibility(View.VISIBLE);
                            binding.recyclerViewPortFilter.setVisibility(View.VISIBLE);
                            binding.recyclerViewStationPort.setVisibility(View.VISIBLE);
                            setData(SiteInfoActivity.this, false);
                            binding.scrollView.setVisibility(View.VISIBLE);
                        } else {
                            if (Connectivity.isOnline(SiteInfoActivity.this)) {
                                siteViewModel.setErrorIdentifierForStationList(new ErrorIdentifier(true));
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
        siteViewModel.getErrorIdentifier().observe(this, errorIdentifier -> {
            try {
                // Only network, server, timeout and not-found errors are shown. The value is then
                // reset to an empty ErrorIdentifier, so the re-delivered LiveData value does not
                // show the error again.
                if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                    Utils.errorHandler(SiteInfoActivity.this, errorIdentifier,
                            binding.scrollView,
                            binding.layout_2.progress,
                            binding.layout_2.constraintLayoutError,
                            binding.layout_2.imageViewError,
                            binding.layout_2.textViewError,
                            binding.layout_2.buttonErrorRetry);
                    siteViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            } catch (Exception ignored) {
            }
        });
        // Errors for the station list are shown inside the station-list section only. The null
        // scroll view and progress arguments leave the rest of the site visible.
        siteViewModel.getErrorIdentifierForStationList().observe(this, errorIdentifier -> {
            try {
                if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                    binding.shimmerLayoutStation.setVisibility(View.GONE);
                    binding.layoutStationList.getRoot().setVisibility(View.VISIBLE);
                    Utils.errorHandler(SiteInfoActivity.this, errorIdentifier,
                            null,
                            null,
                            binding.layoutStationList.constraintLayoutError,
                            binding.layoutStationList.imageViewError,
                            binding.layoutStationList.textViewError,
                            binding.layoutStationList.buttonErrorRetry);
                    siteViewModel.setErrorIdentifierForStationList(new ErrorIdentifier());
                }
            } catch (Exception ignored) {
            }
        });
        // Full station data can come from the station ViewModel or the site ViewModel; both are
        // merged into siteToStation by setOCPPData.
        stationViewModel.getOcppActiveTransactionData().observe(this, this::setOCPPData);
        siteViewModel.getOcppActiveTransactionDataForSite().observe(this, this::setOCPPData);
        commonViewModel.getPortStatus().observe(this, portStatus -> {
            try {
                // A status push for a single port. The matching port's row is patched in
                // siteToStation and the screen is re-rendered in auto-update mode, so the static
                // parts stay untouched.
                if (portStatus != null && portStatus.getStationId() > 0 && siteToStation.getStations().size() > 0) {
                    ArrayList<SiteToStation.Station> ports = siteToStation.getStations();
                    for (int i = 0; i < ports.size(); i++) {
                        if ((portStatus.getStationId() > 0) && portStatus.getStationId().equals(ports.get(i).getStationId())) {
                            SiteToStation.Station station = ports.get(i);
                            ArrayList<SiteToStation.Station.Port> portStation = station.getPorts();
                            for (int j = 0; j < portStation.size(); j++) {
                                SiteToStation.Station.Port port = portStation.get(j);
                                if ((portStatus.getStationId() > 0) && port.getId().equals(portStatus.getPortId())) {
                                    // PLANNED attaches a new flagged ActiveTransaction that
                                    // carries the pushed status, and FINISHING sets the port's own
                                    // status. For any other status nothing on the port changes,
                                    // but the station is still copied and the list re-sorted.
                                    if (portStatus.getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                                        Station.Port.ActiveTransaction activeTransaction = new Station.Port.ActiveTransaction();
                                        activeTransaction.setStatus(portStatus.getStatus());
                                        activeTransaction.setFlag(true);
                                        port.setActiveTransaction(activeTransaction);
                                        portStation.set(j, port);
                                        break;
                                    }
                                    if (portStatus.getStatus().equalsIgnoreCase(AppKeyValue.FINISHING)) {
                                        port.setStatus(AppKeyValue.FINISHING);
                                        portStation.set(j, port);
                                        break;
                                    }
                                }
                            }
                            station.setPorts(portStation);
                            // The station is stored as a new copy built by the
                            // SiteToStation.Station copy constructor, replacing the original entry
                            // in the list.
                            ports.set(i, new SiteToStation.Station(station));
                        }
                    }
                    if (ports.size() > 0) {
                        Collections.sort(ports);
                    }
                    siteToStation.setStations(ports);
                    setData(SiteInfoActivity.this, true);
                }
            } catch (Exception ignored) {
            }
        });
        // Cleared before observing, so a selection still held by the activity-scoped ViewModel is
        // not acted on again when the observer attaches.
        stationViewModel.setSelectedStationPort(null);
        stationViewModel.getSelectedStationPort().observe(this, selectedStationPort -> {
            try {
                // The session id must match this screen, and the station id at the given position
                // must still match. A list re-filtered since the tap, or a position out of range,
                // makes the check fail or throw into the ignored catch.
                if (selectedStationPort != null && selectedStationPort.getSessionId().equalsIgnoreCase(sessionId) && selectedStationPort.getStationId().equals(stationFilteredPorts.get(selectedStationPort.getPortPosition()).getId())) {
                    Station station = stationFilteredPorts.get(selectedStationPort.getPortPosition());
                    stationShort = new StationShort(station);
                    // Each entry in stationFilteredPorts was built from one port in setData, so
                    // the first port is taken as the tapped one.
                    port = station.getPorts().get(0);
                    if (selectedStationPort.getAction().equalsIgnoreCase(AppKeyValue.START_CHARGING)) {
                        if (User.session()) {
                            // A signed-in user whose balance does not exceed
                            // CLEAR_MINIMUM_DUE_AMOUNT is asked to pay the due amount first.
                            // Otherwise FREEVEN stations start at once on the wallet, and all
                            // other stations open the payment sheet; guests always get the sheet.
                            if (User.getAccountBalance() > AppKeyValue.CLEAR_MINIMUM_DUE_AMOUNT) {
                                if (stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                                    stationViewModel.startChargingRequest(SiteInfoActivity.this, stationShort, port,
                                            AppKeyValue.WALLET, null, null, bottomSheetDialog,
                                            ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                                } else {
                                    bottomSheetPortInfo(SiteInfoActivity.this, port, selectedStationPort.getPortPosition());
                                }
                            } else {
                                Alert.alertPayDueAmount(SiteInfoActivity.this, getString(R.string.pay_due_amount),
                                        paymentViewModel, userViewModel, commonViewModel);
                            }
                        } else {
                            bottomSheetPortInfo(SiteInfoActivity.this, port, selectedStationPort.getPortPosition());
                        }
                        Utils.googleAnalyticsEvent(getBaseContext(), "site_start_charging");
                    } else if (selectedStationPort.getAction().equalsIgnoreCase(AppKeyValue.STOP_CHARGING)) {
                        alertStopCharging(SiteInfoActivity.this, port);
                        Utils.googleAnalyticsEvent(getBaseContext(), "site_stop_charging");
                    }
                }
            } catch (Exception ignored) {
            }
        });
        // Progress for the nearby-station lookup on the down layout. Every change hides the list,
        // its title and the error panel until the list observer shows them again.
        mapViewModel.setProgressSecond(false);
        mapViewModel.getProgressSecond().observe(this, isLoading -> {
            try {
                if (isLoading) {
                    bindingDown.layout_2.progress.setVisibility(View.VISIBLE);
                } else {
                    bindingDown.layout_2.progress.setVisibility(View.GONE);
                }
                bindingDown.textViewNearByStation.setVisibility(View.GONE);
                bindingDown.recyclerViewNearbyStation.setVisibility(View.GONE);
                bindingDown.layout_2.constraintLayoutError.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        });
        mapViewModel.getNearByStationList().observe(this, stationList -> {
            if (stationList != null) {
                try {
                    // A new StationAdapter and snap helper are attached for each non-empty list.
                    // An empty list hides the section.
                    if (stationList.size() > 0) {
                        bindingDown.textViewNearByStation.setVisibility(View.VISIBLE);
                        bindingDown.recyclerViewNearbyStation.setVisibility(View.VISIBLE);
                        bindingDown.recyclerViewNearbyStation.setHasFixedSize(true);
                        bindingDown.recyclerViewNearbyStation.setAdapter(new StationAdapter(SiteInfoActivity.this, stationList, R.layout.layout_item_station_short_view));
                        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                        linearSnapHelper.attachToRecyclerView(bindingDown.recyclerViewNearbyStation);
                    } else {
                        bindingDown.textViewNearByStation.setVisibility(View.GONE);
                        bindingDown.recyclerViewNearbyStation.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        siteViewModel.getNotifyMe().observe(this, flag -> {
            try {
                // Once the notify request is recorded, the button is disabled and greyed out; a
                // false value restores it.
                if (flag) {
                    bindingDown.buttonNotifyMe.setEnabled(false);
                    bindingDown.buttonNotifyMe.setBackgroundResource(R.drawable.button_gray_dark);
                } else {
                    bindingDown.buttonNotifyMe.setEnabled(true);
                    bindingDown.buttonNotifyMe.setBackgroundResource(R.drawable.button_secondary);
                }
            } catch (Exception ignored) {
            }
        });
        // Reset so an old chip change is not re-applied. Each chip change replaces the matching
        // entry in portFilterList, matched by category and name ignoring case, and re-filters as a
        // full render, which recreates the port adapter.
        siteViewModel.setPortFilter(null);
        siteViewModel.getPortFilter().observe(this, item -> {
            if (item != null) {
                try {
                    for (int i = 0; i < portFilterList.size(); i++) {
                        if (portFilterList.get(i).category.equalsIgnoreCase(item.category) && portFilterList.get(i).name.equalsIgnoreCase(item.name)) {
                            portFilterList.set(i, item);
                            break;
                        }
                    }
                    filterPort(SiteInfoActivity.this, false);
                } catch (Exception ignored) {
                }
            }
        });
        // Reset to null first; the null value then throws inside the try and is ignored. Any later
        // card with an id above zero starts charging by card for the current stationShort and
        // port.
        paymentViewModel.setCreditCard(null);
        paymentViewModel.getCreditCard().observe(this, creditCard -> {
            try {
                if (creditCard.getId() > 0) {
                    stationViewModel.startChargingRequest(SiteInfoActivity.this, stationShort, port, AppKeyValue.CARD, creditCard, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                }
            } catch (Exception ignored) {
            }
        });
        // Fires only for StationInfoActivity's class name. The value is cleared before finishing
        // so it does not close this screen again.
        commonViewModel.getCloseActivityClassName().observe(this, activityName -> {
            try {
                if (activityName.equalsIgnoreCase(StationInfoActivity.class.getName())) {
                    commonViewModel.setCloseActivityClassName("");
                    finish();
                }
            } catch (Exception ignored) {
            }
        });
        commonViewModel.getCloseBottomSheet().observe(this, flag -> {
            try {
                if (flag) {
                    // The flag is reset before cancelling, so a re-delivered true value does not
                    // close a later sheet.
                    commonViewModel.setCloseBottomSheet(false);
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                }
            } catch (Exception ignored) {
            }
        });

        // GPS supplies the first estimate. A non-zero "latLng" extra then overrides it, and a
        // missing or malformed extra leaves the GPS value in place.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }
        try {
            LatLng location = new Gson().fromJson(getIntent().getExtras().getString("latLng"), LatLng.class);
            if (location.latitude != 0 || location.longitude != 0) {
                latLng = new LatLng(location.latitude, location.longitude);
            }
        } catch (Exception ignored) {

        }

        // The filter carries the site id and location. Later polls send this same filter again.
        filter.siteId = siteId;
        filter.lat = latLng.latitude;
        filter.lng = latLng.longitude;

        siteViewModel.getSiteInfo(SiteInfoActivity.this, filter, true, siteViewModel);

        // With a device token the screen is registered through currentScreen, and onDestroy
        // reports leaving with true. Without a token, onResume polls the site instead.
        if (!AppKeyValue.DEVICE_TOKEN.isEmpty()) {
            commonViewModel.currentScreen(SiteInfoActivity.this, new CurrentScreen(siteId, 0, 0, "", AppKeyValue.SITE_INFO), false);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(SiteInfoActivity.class.getName()));

        Utils.googleAnalyticsEvent(getBaseContext(), "site_view");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity by default, and finish is then called
        // as well.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Animates the station placeholder while the screen is visible; onPause stops it.
        binding.shimmerLayoutStation.startShimmer();

        // Refreshes the signed-in user, since the wallet and reward balances used by the payment
        // sheets come from User.
        if (User.session()) {
            userViewModel.getUser(SiteInfoActivity.this, null, null, false);
        }

        // Polling runs only without a device token. Each run first schedules itself again after
        // PORT_STATUS_AUTO_UPDATE_INTERVAL milliseconds and then re-requests the site with false,
        // so the loop continues on the single worker thread until the executor is shut down.
        if (AppKeyValue.DEVICE_TOKEN.isEmpty()) {
            final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
            workerSecond = worker;
            Runnable helloRunnableSecond = new Runnable() {
                public void run() {
                    worker.schedule(this, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
                    siteViewModel.getSiteInfo(SiteInfoActivity.this, filter, false, siteViewModel);
                }
            };
            workerSecond.schedule(helloRunnableSecond, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.shimmerLayoutStation.stopShimmer();
        // Shutting down the executor stops new tasks from being accepted, which ends the
        // self-scheduling loop started in onResume.
        if (workerSecond != null) {
            workerSecond.shutdown();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the state a guest payment needs to finish, as Gson JSON strings read back at the
        // top of onCreate.
        outState.putString("preAuthorization", new Gson().toJson(preAuthorization));
        outState.putString("stationShort", new Gson().toJson(stationShort));
        outState.putString("port", new Gson().toJson(port));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped in a try because a failure while tearing down should not stop
        // the rest of onDestroy.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
        // Mirrors the currentScreen report in onCreate, with true as the final argument.
        if (!AppKeyValue.DEVICE_TOKEN.isEmpty()) {
            commonViewModel.currentScreen(SiteInfoActivity.this, new CurrentScreen(siteId, 0, 0, "", AppKeyValue.SITE_INFO), true);
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        try {
            // The callback's string argument is stored as the pre-authorization's paymentId.
            // preAuthorizationForGuest then continues with the same stationShort and port that
            // were chosen before the checkout opened.
            AppLogger.log("razorpayPaymentID", s);
            preAuthorization.paymentId = s;
            paymentViewModel.preAuthorizationForGuest(SiteInfoActivity.this, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            AppLogger.log("onPaymentError", s);
            // The error text is checked for "payment_cancelled" to tell a cancelled checkout from
            // a failed one; every other error shows the payment-failed message.
            if (s.contains("payment_cancelled")) {
                Alert.alertCustomDone(SiteInfoActivity.this, null, getString(R.string.payment_cancelled));
            } else {
                Alert.alertCustomDone(SiteInfoActivity.this, null, getString(R.string.payment_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders siteToStation. isAutoUpdate false is a full render: header, pricing, facilities and
     * new adapters. true is used after port-status, OCPP or stop-cancel updates and refreshes only
     * the layout choice and the port list.
     */
    private void setData(Context context, boolean isAutoUpdate) {
        // Either flag swaps in the down layout. Scheduled maintenance takes precedence over power
        // outage for the image and text shown.
        if (siteToStation.getPowerOutage() || siteToStation.getScheduledMaintenance()) {
            setContentView(bindingDown.getRoot());

            if (siteToStation.getScheduledMaintenance()) {
                bindingDown.imageViewDown.setImageResource(R.drawable.img_site_under_scheduled_maitanance);
                bindingDown.textViewDownInfo.setText(getString(R.string.scheduled_maintenance_info));
            } else {
                bindingDown.imageViewDown.setImageResource(R.drawable.img_power_outage);
                bindingDown.textViewDownInfo.setText(getString(R.string.power_outage_info));
            }

            bindingDown.imageViewOperatedBy.setVisibility(View.GONE);
            bindingDown.textViewOperatedBy.setVisibility(View.GONE);

            // The operator is shown as a logo URL first, then as text when the name is non-empty
            // and differs from AppConfig.ORG_NAME, and otherwise as the default operated-by image.
            if (!siteToStation.getOperatorLogo().isEmpty()) {
                bindingDown.imageViewOperatedBy.setVisibility(View.VISIBLE);
                Glide.with(context).load(siteToStation.getOperatorLogo()).placeholder(R.drawable.img_empty_operated_by)
                        .error(R.drawable.img_operated_by)
                        .into(bindingDown.imageViewOperatedBy);
            } else if (!siteToStation.getOperatorName().isEmpty() && !siteToStation.getOperatorName().equalsIgnoreCase(AppConfig.ORG_NAME)) {
                bindingDown.textViewOperatedBy.setVisibility(View.VISIBLE);
                bindingDown.textViewOperatedBy.setText(String.format(getString(R.string.operated_by_s), siteToStation.getOperatorName()));
            } else {
                bindingDown.imageViewOperatedBy.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.img_operated_by)
                        .into(bindingDown.imageViewOperatedBy);
            }

            bindingDown.textViewSiteName.setText(Utils.fromHtml(siteToStation.getName()));
            bindingDown.textViewAddress.setVisibility(View.GONE);
            if (!siteToStation.getAddress().isEmpty()) {
                bindingDown.textViewAddress.setVisibility(View.VISIBLE);
                bindingDown.textViewAddress.setText(Utils.fromHtml(siteToStation.getAddress()));
            }

            // Distance is blank only when both coordinates are 0. The unit label is miles when
            // getDistanceUnit matches MI and kilometres for any other value.
            if (latLng.latitude == 0 && latLng.longitude == 0) {
                bindingDown.textViewDistance.setText("");
            } else {
                if (siteToStation.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                    bindingDown.textViewDistance.setText(String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.mi_)));
                } else {
                    bindingDown.textViewDistance.setText(String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.km_)));
                }
            }

            bindingDown.textViewNearByStation.setVisibility(View.GONE);
            bindingDown.recyclerViewNearbyStation.setVisibility(View.GONE);
            // The nearby lookup needs both coordinates to be non-zero.
            if (latLng.latitude != 0 && latLng.longitude != 0) {
                mapViewModel.getNearMeStations(context, latLng, true, mapViewModel);
            }
        } else {
            setContentView(binding.getRoot());
        }
        // The steps up to the filter rebuild run only on full renders, because auto updates change
        // port data and leave the header and pricing as they are.
        if (!isAutoUpdate) {
            // Stripe is initialised with a per-currency key only for USD and CAD, the currencies
            // for which card entry and the Stripe sheet are offered later. Initialisation failures
            // are ignored.
            if (siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD) || siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD)) {
                try {
                    PaymentConfiguration.init(context, AppConfig.CONFIG.getStripeKey(siteToStation.getCurrencyCode()));
                } catch (Exception ignored) {

                }
            }

            if (siteToStation.getId() > 0) {
                binding.fabChat.setVisibility(View.VISIBLE);
            } else {
                binding.fabChat.setVisibility(View.GONE);
            }

            // The first image is the header. The counter shows the total number of images, and
            // with no images the default picture is shown and the counter hidden.
            if (siteToStation.getImages().size() > 0) {
                Glide.with(context).load(siteToStation.getImages().get(0).getUrl()).placeholder(R.drawable.img_station).error(R.drawable.img_station).into(binding.imageViewSite);
                Utils.setMenuCounter(binding.textViewImageCount, binding.textViewImageCount, siteToStation.getImages().size());
            } else {
                binding.imageViewSite.setImageResource(R.drawable.img_station);
                binding.textViewImageCount.setVisibility(View.GONE);
            }

            binding.imageViewOperatedBy.setVisibility(View.GONE);
            binding.textViewOperatedBy.setVisibility(View.GONE);

            if (!siteToStation.getOperatorLogo().isEmpty()) {
                binding.imageViewOperatedBy.setVisibility(View.VISIBLE);
                Glide.with(context).load(siteToStation.getOperatorLogo()).placeholder(R.drawable.img_empty_operated_by)
                        .error(R.drawable.img_operated_by)
                        .into(binding.imageViewOperatedBy);
            } else if (!siteToStation.getOperatorName().isEmpty() && !siteToStation.getOperatorName().equalsIgnoreCase(AppConfig.ORG_NAME)) {
                binding.textViewOperatedBy.setVisibility(View.VISIBLE);
                binding.textViewOperatedBy.setText(String.format(getString(R.string.operated_by_s), siteToStation.getOperatorName()));
            } else {
                binding.imageViewOperatedBy.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.img_operated_by)
                        .into(binding.imageViewOperatedBy);
            }

            binding.textViewSiteName.setText(Utils.fromHtml(siteToStation.getName()));
            binding.textViewAccess.setVisibility(View.GONE);
            // The access label is shown only when at least one of public, private or fleet access
            // is set.
            if (siteToStation.getPublicAccess() || siteToStation.getPrivateAccess() || siteToStation.getFleetAccess()) {
                binding.textViewAccess.setText(Utils.access(context, siteToStation.getPublicAccess(), siteToStation.getPrivateAccess(), siteToStation.getFleetAccess()));
                binding.textViewAccess.setVisibility(View.VISIBLE);
            }

            if (latLng.latitude == 0 && latLng.longitude == 0) {
                binding.textViewDistance.setText("");
            } else {
                if (siteToStation.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                    // On this layout the distance ends with a separator, because the timing text
                    // follows it on the same line.
                    binding.textViewDistance.setText(String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.mi_)) + " | ");
                } else {
                    binding.textViewDistance.setText(String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.km_)) + " | ");
                }
            }

            if (isFirstCall) {
                if (siteToStation.getOpen24x7()) {
                    binding.textViewTiming.setText(getString(R.string._24_hours));
                } else {
                    // One empty slot per entry in the day-name array, with positions 1 and up. The
                    // loop below moves each server timing into the slot for the local day it falls
                    // on.
                    ArrayList<SiteToStation.SiteTiming> siteTimings = new ArrayList<>();
                    List<String> listOfDays = Arrays.asList(context.getResources().getStringArray(R.array.list_of_day));
                    for (int i = 0; i < listOfDays.size(); i++) {
                        siteTimings.add(new SiteToStation.SiteTiming(i + 1));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    SimpleDateFormat dateFormatLocal = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL, Locale.getDefault());
                    String dateUTC = Utils.localDateTimeToUTCDateTime(dateFormatLocal.format(calendar.getTime()), AppKeyValue.DATE_FORMAT_LOCAL);
                    for (int i = 0; i < siteToStation.getSiteTimings().size(); i++) {
                        SiteToStation.SiteTiming siteTimingUTC = siteToStation.getSiteTimings().get(i);
                        // Only the first timing of each server day is converted; any further
                        // timings in that day are not read here.
                        SiteToStation.SiteTiming.Timing timingUTC = siteTimingUTC.getTimings().get(0);

                        // The bounds of the current local day. The server opening time placed on
                        // today's date is compared with them to see whether the local conversion
                        // crosses into the previous or next day.
                        long startOfTheDayTimestamp = Utils.timestamp(new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault()).format(calendar.getTime()));
                        long endOfTheDayTimestamp = Utils.timestamp(new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.getDefault()).format(calendar.getTime()));
                        long timingTimestampUTC = Utils.timestamp(Utils.localDateTimeWithoutZone(new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC, Locale.getDefault()).format(calendar.getTime()), timingUTC.getOpeningTime()));

                        timingUTC.setOpeningTime(Utils.localTimeWithoutZone(dateUTC + ".000", timingUTC.getOpeningTime()));
                        timingUTC.setClosingTime(Utils.localTimeWithoutZone(dateUTC + ".000", timingUTC.getClosingTime()));
                        timingUTC.setTimestampStart(Utils.timestamp(Utils.timeToDateTimeWithoutZone(new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC, Locale.getDefault()).format(calendar.getTime()), timingUTC.getOpeningTime())));
                        timingUTC.setTimestampEnd(Utils.timestamp(Utils.timeToDateTimeWithoutZone(new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC, Locale.getDefault()).format(calendar.getTime()), timingUTC.getClosingTime())));
                        int index = 0;
                        // The local day moves back one when the converted opening falls before
                        // today, with position 1 wrapping to index 6, and forward one when it
                        // falls after, with position 7 wrapping to index 0. For example, position
                        // 3 moving back lands at index 1, which is position 2.
                        if (timingTimestampUTC < startOfTheDayTimestamp) {
                            if (siteTimingUTC.getDayPosition() <= 1) {
                                index = 6;
                            } else {
                                index = siteTimingUTC.getDayPosition() - 2;
                            }
                        } else if (timingTimestampUTC > endOfTheDayTimestamp) {
                            if (siteTimingUTC.getDayPosition() == 7) {
                                index = 0;
                            } else {
                                index = siteTimingUTC.getDayPosition();
                            }
                        } else {
                            index = siteTimingUTC.getDayPosition() - 1;
                        }
                        ArrayList<SiteToStation.SiteTiming.Timing> timingsLocal = siteTimings.get(index).getTimings();
                        // A start later than the end means the local hours cross midnight. The
                        // timing is cut at 23:59, and a copy running from 00:00 to the original
                        // closing time goes to the next day (index 6 wraps to 0). For example,
                        // 22:00–02:00 becomes 22:00–23:59 plus 00:00–02:00 the next day.
                        if (timingUTC.getTimestampStart() > timingUTC.getTimestampEnd()) {
                            SiteToStation.SiteTiming.Timing timing = new SiteToStation.SiteTiming.Timing(timingUTC);
                            timingUTC.setClosingTime("23:59");
                            int tempIndex = index + 1;
                            if (tempIndex > 6) {
                                tempIndex = 0;
                            }

                            timing.setOpeningTime("00:00");
                            // A closing time of exactly 00:00 would give an empty 00:00–00:00
                            // copy, so no copy is added.
                            if (!timing.getOpeningTime().equals(timing.getClosingTime())) {
                                timing.setTimestampStart(0L);
                                SiteToStation.SiteTiming siteTimingLocal1 = siteTimings.get(tempIndex);
                                ArrayList<SiteToStation.SiteTiming.Timing> timingsLocal1 = siteTimingLocal1.getTimings();
                                timingsLocal1.add(timing);
                                if (timingsLocal1.size() > 0) {
                                    Collections.sort(timingsLocal1);
                                }
                                siteTimingLocal1.setTimings(timingsLocal1);
                                siteTimings.set(tempIndex, siteTimingLocal1);
                            }
                        }
                        timingsLocal.add(timingUTC);
                        if (timingsLocal.size() > 0) {
                            Collections.sort(timingsLocal);
                        }
                        // The server's day object takes over the slot's accumulated timings and
                        // its new position, then replaces the slot, so earlier timings moved into
                        // this slot are kept.
                        siteTimingUTC.setTimings(timingsLocal);
                        siteTimingUTC.setDayPosition(index + 1);
                        siteTimings.set(index, siteTimingUTC);
                    }
                    siteToStation.setSiteTimings(siteTimings);
                    // Utils.siteCurrentTiming picks the text for now from the converted slots. A
                    // result equal to the localized "closed" string is drawn in red, and anything
                    // else in the secondary colour.
                    binding.textViewTiming.setText(Utils.siteCurrentTiming(context, siteToStation.getSiteTimings(), Calendar.getInstance()));
                    if (binding.textViewTiming.getText().toString().equalsIgnoreCase(getString(R.string.closed))) {
                        binding.textViewTiming.setTextColor(Utils.getColor(context, R.color.red));
                        binding.textViewTiming.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getFilteredDrawable(context, R.drawable.ic_context_info, R.color.red), null);
                    } else {
                        binding.textViewTiming.setTextColor(Utils.getColor(context, R.color.secondary));
                        binding.textViewTiming.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getFilteredDrawable(context, R.drawable.ic_context_info, R.color.secondary), null);
                    }
                }
            }

            binding.textViewAddress.setText(Utils.fromHtml(siteToStation.getAddress()));
            binding.textViewAddress.setVisibility(View.GONE);
            binding.imageButtonHome.setVisibility(View.VISIBLE);
            binding.imageButtonMap.setVisibility(View.GONE);
            // The address text and the map button appear together only when an address exists.
            if (!siteToStation.getAddress().isEmpty()) {
                binding.textViewAddress.setVisibility(View.VISIBLE);
                binding.imageButtonMap.setVisibility(View.VISIBLE);
            }

            binding.textViewLandMark.setVisibility(View.GONE);
            if (!siteToStation.getLandMark().isEmpty()) {
                binding.textViewLandMark.setVisibility(View.VISIBLE);
                binding.textViewLandMark.setText(String.format(context.getString(R.string.landmark_s), siteToStation.getLandMark()));
            }
            if (isFirstCall) {
                isFirstCall = false;
                // Builds today's price timelines. Each price is converted to local time and moved
                // to the correct local weekday, then the prices for the current month and weekday
                // are split into AC and DC lists.
                priceList = new DynamicProfile.PriceList();
                ArrayList<DynamicProfile.PriceList.Price> acPriceList = new ArrayList<>();
                ArrayList<DynamicProfile.PriceList.Price> dcPriceList = new ArrayList<>();
                ArrayList<DynamicProfile> dynamicPricingList = siteToStation.getDynamicPricingList();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                SimpleDateFormat dateFormatLocal = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL, Locale.getDefault());
                String dateUTC = Utils.localDateTimeToUTCDateTime(dateFormatLocal.format(calendar.getTime()), AppKeyValue.DATE_FORMAT_LOCAL);
                for (int i = 0; i < dynamicPricingList.size(); i++) {
                    DynamicProfile dynamicProfile = dynamicPricingList.get(i);
                    ArrayList<DynamicProfile.Month> monthList = new ArrayList<>();
                    DynamicProfile.Month month;
                    DynamicProfile.Day day, daySameDay, nextDay;
                    DynamicProfile.Price price;
                    ArrayList<DynamicProfile.Price> priceListSameDay, priceListNextDay, priceListPrevDay;
                    for (int j = 0; j < dynamicProfile.getMonthList().size(); j++) {
                        month = dynamicProfile.getMonthList().get(j);
                        ArrayList<DynamicProfile.Day> dayList = new ArrayList<>();
                        // Seven empty days with ids 1–7. Converted prices are gathered into these
                        // days by id, so the month's day list always comes out with seven entries.
                        for (int k = 0; k < 7; k++) {
                            dayList.add(new DynamicProfile.Day(k + 1));
                        }
                        for (int k = 0; k < month.getDayList().size(); k++) {
                            day = month.getDayList().get(k);
                            ArrayList<DynamicProfile.Price> tempDayList;
                            priceListSameDay = new ArrayList<>();
                            priceListNextDay = new ArrayList<>();
                            priceListPrevDay = new ArrayList<>();
                            for (int l = 0; l < day.getPriceList().size(); l++) {
                                price = day.getPriceList().get(l);
                                // Same day-boundary test as the opening hours. Each price also
                                // gets its profile's standard price and unit, which the gap
                                // segments below fall back to.
                                long startOfTheDayTimestamp = Utils.timestamp(new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault()).format(calendar.getTime()));
                                long endOfTheDayTimestamp = Utils.timestamp(new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.getDefault()).format(calendar.getTime()));
                                long priceTimestampUTC = Utils.timestamp(Utils.localDateTimeWithoutZone(new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC, Locale.getDefault()).format(calendar.getTime()), price.getStartTime()));

                                price.setStartTime(Utils.localTimeWithoutZone(dateUTC + ".000", price.getStartTime()));
                                price.setEndTime(Utils.localTimeWithoutZone(dateUTC + ".000", price.getEndTime()));
                                price.setStandardPrice(dynamicProfile.getStandardPrice());
                                price.setStandardPriceUnit(dynamicProfile.getStandardPriceUnit());
                                price.setTimestamp(Utils.timestamp(Utils.timeToDateTimeWithoutZone(new SimpleDateFormat(AppKeyValue.DATE_FORMAT_UTC, Locale.getDefault()).format(calendar.getTime()), price.getStartTime())));

                                if (priceTimestampUTC < startOfTheDayTimestamp) {
                                    priceListPrevDay.add(price);
                                } else if (priceTimestampUTC > endOfTheDayTimestamp) {
                                    priceListNextDay.add(price);
                                } else {
                                    priceListSameDay.add(price);
                                }
                            }
                            // Same-day prices join the day with the same id.
                            if (priceListSameDay.size() > 0) {
                                nextDay = dayList.get(day.getId() - 1);
                                tempDayList = nextDay.getPriceList();
                                tempDayList.addAll(priceListSameDay);
                                daySameDay = new DynamicProfile.Day();
                                daySameDay.setId(day.getId());
                                daySameDay.setPriceList(tempDayList);
                                dayList.set(day.getId() - 1, daySameDay);
                            }
                            // Next-day prices go to id + 1, with day 7 wrapping to day 1. They are
                            // placed ahead of prices already held by that day.
                            if (priceListNextDay.size() > 0) {
                                daySameDay = new DynamicProfile.Day();
                                if (day.getId() == dayList.size()) {
                                    nextDay = dayList.get(0);
                                    priceListNextDay.addAll(nextDay.getPriceList());
                                    daySameDay.setId(1);
                                    daySameDay.setPriceList(priceListNextDay);
                                    dayList.set(0, daySameDay);
                                } else {
                                    nextDay = dayList.get(day.getId());
                                    priceListNextDay.addAll(nextDay.getPriceList());
                                    daySameDay.setId(day.getId() + 1);
                                    daySameDay.setPriceList(priceListNextDay);
                                    dayList.set(day.getId(), daySameDay);
                                }
                            }
                            // Previous-day prices go to id − 1, with day 1 wrapping to the last
                            // day, appended after that day's existing prices.
                            if (priceListPrevDay.size() > 0) {
                                daySameDay = new DynamicProfile.Day();
                                if (day.getId() == 1) {
                                    nextDay = dayList.get(dayList.size() - 1);
                                    tempDayList = nextDay.getPriceList();
                                    tempDayList.addAll(priceListPrevDay);
                                    daySameDay.setId(dayList.size());
                                    daySameDay.setPriceList(tempDayList);
                                    dayList.set(dayList.size() - 1, daySameDay);
                                } else {
                                    nextDay = dayList.get(day.getId() - 2);
                                    tempDayList = nextDay.getPriceList();
                                    tempDayList.addAll(priceListPrevDay);
                                    daySameDay.setId(day.getId() - 1);
                                    daySameDay.setPriceList(tempDayList);
                                    dayList.set(day.getId() - 2, daySameDay);
                                }
                            }
                        }
                        month.setDayList(dayList);
                        monthList.add(month);

                        // Only the month whose id equals Utils.month() + 1 and the day whose id
                        // equals Utils.dayOfWeek() feed today's timelines. AC and DC prices set
                        // their flags, and prices of any other charger type go into both lists
                        // without setting a flag.
                        if (month.getId() == (Utils.month() + 1)) {
                            for (int k = 0; k < month.getDayList().size(); k++) {
                                day = month.getDayList().get(k);
                                if (day.getId() == Utils.dayOfWeek()) {
                                    for (int l = 0; l < day.getPriceList().size(); l++) {
                                        price = day.getPriceList().get(l);
                                        if (price.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                                            priceList.setAc(true);
                                            acPriceList.add(new DynamicProfile.PriceList.Price(price));
                                        } else if (price.getChargerType().equalsIgnoreCase(AppKeyValue.DC)) {
                                            priceList.setDc(true);
                                            dcPriceList.add(new DynamicProfile.PriceList.Price(price));
                                        } else {
                                            acPriceList.add(new DynamicProfile.PriceList.Price(price));
                                            dcPriceList.add(new DynamicProfile.PriceList.Price(price));
                                        }

                                    }
                                }
                            }
                        }
                    }
                    dynamicProfile.setMonthList(monthList);
                    dynamicPricingList.set(i, dynamicProfile);
                }

                // acPriceList is sorted by Price's own ordering, then walked while tracking the
                // previous end time in minutes. Gaps longer than one minute become standard-price
                // segments.
                ArrayList<DynamicProfile.PriceList.Price> acTimeline = new ArrayList<>();
                DynamicProfile.PriceList.Price priceAC = new DynamicProfile.PriceList.Price();
                DynamicProfile.PriceList.Price priceGapAC = new DynamicProfile.PriceList.Price();

                Collections.sort(acPriceList);

                String lastEndTime = "00:00";
                int lastEndMinutes = 0;
                int newEndMinutes = 0;
                for (int i = 0; i < acPriceList.size(); i++) {
                    priceAC = acPriceList.get(i);

                    // "HH:mm" is converted to minutes since midnight; for example "06:30" gives 6
                    // × 60 + 30 = 390.
                    int startTime = ((Integer.valueOf(priceAC.getStartTime().split(":")[0])) * 60) + Integer.valueOf(priceAC.getStartTime().split(":")[1]);
                    int endTime = ((Integer.valueOf(priceAC.getEndTime().split(":")[0])) * 60) + Integer.valueOf(priceAC.getEndTime().split(":")[1]);

                    // A start more than one minute after the previous end opens a gap. For
                    // example, after 06:00–09:00 (end 540), a start at 09:01 (541) is treated as
                    // continuous, while 18:00 (1080) gets a 09:00–18:00 gap at the standard price.
                    if ((startTime) > (lastEndMinutes + 1)) {
                        priceGapAC = new DynamicProfile.PriceList.Price();
                        priceGapAC.setStartTime(lastEndTime);
                        priceGapAC.setEndTime(priceAC.getStartTime());
                        priceGapAC.setPrice(priceAC.getStandardPrice());
                        priceGapAC.setPriceUnit(priceAC.getStandardPriceUnit());
                        priceGapAC.setChargerType(priceAC.getChargerType());
                        acTimeline.add(priceGapAC);
                    }
                    acTimeline.add(priceAC);

                    newEndMinutes = endTime;
                    lastEndMinutes = newEndMinutes;
                    lastEndTime = priceAC.getEndTime();
                }

                // With no AC prices, priceAC is still the fresh empty Price, so it borrows the
                // first DC entry's standard price and unit for the tail segment.
                if (acPriceList.size() == 0 && dcPriceList.size() > 0) {
                    priceAC.setStandardPrice(dcPriceList.get(0).getStandardPrice());
                    priceAC.setStandardPriceUnit(dcPriceList.get(0).getStandardPriceUnit());
                }

                // Fills from the last end to 23:59. With no AC prices at all, lastEndMinutes is
                // still 0, so the whole day becomes one 00:00–23:59 segment, priced from the first
                // dynamic profile's standard price when one exists.
                if (lastEndMinutes < 1440) {
                    priceGapAC = new DynamicProfile.PriceList.Price();
                    priceGapAC.setStartTime(lastEndTime);
                    priceGapAC.setEndTime("23:59");
                    priceGapAC.setPrice(priceAC.getStandardPrice());
                    priceGapAC.setPriceUnit(priceAC.getStandardPriceUnit());
                    priceGapAC.setChargerType(priceAC.getChargerType());
                    if (acPriceList.size() == 0 && dynamicPricingList.size() > 0) {
                        priceGapAC.setPrice(dynamicPricingList.get(0).getStandardPrice());
                    }
                    acTimeline.add(priceGapAC);
                }

                // Same timeline build as for AC, applied to dcPriceList.
                ArrayList<DynamicProfile.PriceList.Price> dcTimeline = new ArrayList<>();
                DynamicProfile.PriceList.Price priceDC = new DynamicProfile.PriceList.Price();
                DynamicProfile.PriceList.Price priceGapDC = new DynamicProfile.PriceList.Price();

                Collections.sort(dcPriceList);

                lastEndTime = "00:00";
                lastEndMinutes = 0;
                newEndMinutes = 0;
                for (int i = 0; i < dcPriceList.size(); i++) {
                    priceDC = dcPriceList.get(i);

                    int startTime = ((Integer.valueOf(priceDC.getStartTime().split(":")[0])) * 60) + Integer.valueOf(priceDC.getStartTime().split(":")[1]);
                    int endTime = ((Integer.valueOf(priceDC.getEndTime().split(":")[0])) * 60) + Integer.valueOf(priceDC.getEndTime().split(":")[1]);

                    if (startTime > (lastEndMinutes + 1)) {
                        priceGapDC = new DynamicProfile.PriceList.Price();
                        priceGapDC.setStartTime(lastEndTime);
                        priceGapDC.setEndTime(priceDC.getStartTime());
                        priceGapDC.setPrice(priceDC.getStandardPrice());
                        priceGapDC.setPriceUnit(priceDC.getStandardPriceUnit());
                        priceGapDC.setChargerType(priceDC.getChargerType());
                        dcTimeline.add(priceGapDC);
                    }
                    dcTimeline.add(priceDC);

                    newEndMinutes = endTime;
                    lastEndMinutes = newEndMinutes;
                    lastEndTime = priceDC.getEndTime();
                }
                // With no DC prices, the empty priceDC borrows the first AC entry's standard price
                // and unit.
                if (dcPriceList.size() == 0 && acPriceList.size() > 0) {
                    priceDC.setStandardPrice(acPriceList.get(0).getStandardPrice());
                    priceDC.setStandardPriceUnit(acPriceList.get(0).getStandardPriceUnit());
                }

                if (lastEndMinutes < 1440) {
                    priceGapDC = new DynamicProfile.PriceList.Price();
                    priceGapDC.setStartTime(lastEndTime);
                    priceGapDC.setEndTime("23:59");
                    priceGapDC.setPrice(priceDC.getStandardPrice());
                    priceGapDC.setPriceUnit(priceDC.getStandardPriceUnit());
                    priceGapDC.setChargerType(priceDC.getChargerType());

                    // With no DC prices, the tail segment takes the first dynamic profile's
                    // standard price.
                    if (dcPriceList.size() == 0 && dynamicPricingList.size() > 0) {
                        priceGapDC.setPrice(dynamicPricingList.get(0).getStandardPrice());
                    }
                    dcTimeline.add(priceGapDC);
                }

                priceList.setPriceListAC(acTimeline);
                priceList.setPriceListDC(dcTimeline);

                // Stores the converted profiles back, so the dynamic pricing sheet lists them with
                // local days and times.
                siteToStation.setDynamicPricingList(dynamicPricingList);

                binding.textViewDynamicChargerType.setVisibility(View.GONE);

                // Each timeline always holds at least one segment by this point, since an empty
                // list still gets the 00:00–23:59 tail. The chooser therefore appears whenever
                // either AC or DC has explicit prices.
                if (priceList.isAc() && priceList.getPriceListDC().size() > 0) {
                    binding.textViewDynamicChargerType.setVisibility(View.VISIBLE);
                } else if (priceList.isDc() && priceList.getPriceListAC().size() > 0) {
                    binding.textViewDynamicChargerType.setVisibility(View.VISIBLE);
                }
            }
        }

        stationPorts = new ArrayList<>();
        boolean isSessionRunning = false;
        int id;
        // Here filterLocal records what the site offers: charger types, whether any port is
        // available, whether any station is free, and the connector types. The incoming filter is
        // then checked against it to build chips.
        Filter filterLocal = new Filter();
        for (int i = 0; i < siteToStation.getStations().size(); i++) {
            SiteToStation.Station station = siteToStation.getStations().get(i);
            if (station.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                if (!filterLocal.chargerType.contains(AppKeyValue.AC))
                    filterLocal.chargerType.add(AppKeyValue.AC);
            } else {
                if (!filterLocal.chargerType.contains(AppKeyValue.DC))
                    filterLocal.chargerType.add(AppKeyValue.DC);
            }
            if (station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                filterLocal.price.free = true;
            }
            id = 0;
            for (int j = 0; j < station.getPorts().size(); j++) {
                SiteToStation.Station.Port port = station.getPorts().get(j);
                // This local port shadows the field; the selected port is reached as this.port
                // below. The counter restarts for each station.
                stationPorts.add(new Station(siteToStation, station, port, id++));
                // AVAILABLE, FINISHING and REMOVED all count as available, matching the Available
                // chip in filterPort and the availability count there.
                if (port.getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || (port.getStatus().equalsIgnoreCase(AppKeyValue.FINISHING) || (port.getStatus().equalsIgnoreCase(AppKeyValue.REMOVED)))) {
                    if (!filterLocal.status.contains(AppKeyValue.AVAILABLE)) {
                        filterLocal.status.add(AppKeyValue.AVAILABLE);
                    }
                }

                if (!filterLocal.connectorType.contains(port.getConnectorType())) {
                    filterLocal.connectorType.add(port.getConnectorType());
                }
                // A session counts as running only when this port is charging, its transaction is
                // CHARGING, PLANNED or PREPARING, and its id equals the port this screen last
                // selected.
                if (port.getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                    if (port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                        if (port.getId().equals(this.port.getId())) {
                            isSessionRunning = true;
                        }
                    }
                }
            }
        }

        if (stationPorts.size() > 0) {
            Collections.sort(stationPorts);
        }

        //If port filter list size is zero start filter data fill
        if (portFilterList.size() == 0) {
            // Chips are built once, when the list is empty. A chip is added only when the site
            // offers the value and the incoming filter asked for it, and every chip starts
            // selected, grouped by sort order 1–4.
            portFilterList = new ArrayList<>();
            if (filterLocal.chargerType.contains(AppKeyValue.AC)) {
                if (filter.chargerType.contains(AppKeyValue.AC)) {
                    portFilterList.add(new PortFilter(getString(R.string.charger_type), AppKeyValue.AC, getString(R.string.ac), true, 1));
                }
            }
            if (filterLocal.chargerType.contains(AppKeyValue.DC)) {
                if (filter.chargerType.contains(AppKeyValue.DC)) {
                    portFilterList.add(new PortFilter(getString(R.string.charger_type), AppKeyValue.DC, getString(R.string.dc), true, 1));
                }
            }
            if (filterLocal.status.contains(AppKeyValue.AVAILABLE)) {
                if (filter.status.contains(AppKeyValue.AVAILABLE)) {
                    portFilterList.add(new PortFilter(getString(R.string.status), AppKeyValue.AVAILABLE, getString(R.string.available), true, 2));
                }
            }
            if (filterLocal.price.free) {
                if (filter.price.free) {
                    portFilterList.add(new PortFilter(getString(R.string.price), AppKeyValue.FREEVEN, getString(R.string.free), true, 3));
                }
            }
            for (int i = 0; i < filterLocal.connectorType.size(); i++) {
                // The incoming filter stores connector display names, so each raw connector type
                // is converted with Utils.connectorType before the check. The chip keeps the raw
                // type as its name and the display text as its label.
                if (filter.connectorType.contains(Utils.connectorType(context, filterLocal.connectorType.get(i)))) {
                    portFilterList.add(new PortFilter(getString(R.string.connector_type), filterLocal.connectorType.get(i), Utils.connectorType(context, filterLocal.connectorType.get(i)), true, 4));
                }
            }
            portFilterAdapter.setData(portFilterList);
            portFilterAdapter.notifyDataSetChanged();
        }
        filterPort(context, isAutoUpdate);
        if (!isAutoUpdate) {

            ArrayList<Image> facilities = new ArrayList<>();
            Image facility;

            // Parking is always the first facility and defaults to "free". A positive price shows
            // the currency symbol and amount, followed by "/type" when the parking type has a
            // localized string.
            Image parking = new Image();
            parking.setDrawable(R.drawable.ic_parking);
            parking.setDisplayName(getString(R.string.free));
            binding.textViewParkingPriceDescription.setVisibility(View.GONE);

            if (siteToStation.getParkingPrice() > 0) {
                if (Utils.string(context, siteToStation.getParkingType()).length() > 0) {
                    parking.setDisplayName(Utils.fromHtml(siteToStation.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getParkingPrice()) + "/" + Utils.string(context, siteToStation.getParkingType()));
                } else {
                    parking.setDisplayName(Utils.fromHtml(siteToStation.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getParkingPrice()));
                }
                // The note is shown when it is non-empty and either the parking type is "Other"
                // with a price, or there is no price at all.
                if (siteToStation.getParkingType().equalsIgnoreCase("Other") && siteToStation.getParkingPriceNotes().length() > 0) {
                    binding.textViewParkingPriceDescription.setText("* " + siteToStation.getParkingPriceNotes());
                    binding.textViewParkingPriceDescription.setVisibility(View.VISIBLE);
                }
            } else if (siteToStation.getParkingPriceNotes().length() > 0) {
                binding.textViewParkingPriceDescription.setText("* " + siteToStation.getParkingPriceNotes());
                binding.textViewParkingPriceDescription.setVisibility(View.VISIBLE);
            }
            facilities.add(parking);
            if (siteToStation.getAda().length() > 0) {
                facility = new Image();
                facility.setDrawable(R.drawable.ic_ada);
                facility.setDisplayName(siteToStation.getAda());
                facilities.add(facility);
            }

            for (int i = 0; i < siteToStation.getFacilities().size(); i++) {
                facility = new Image(siteToStation.getFacilities().get(i));
                // Only facilities with a non-empty image are shown.
                if (facility.getImage().length() > 0) {
                    facilities.add(facility);
                }
            }
            facilityAdapter = new FacilityAdapter(context, facilities);
            binding.recyclerViewFacility.setAdapter(facilityAdapter);
            facilityAdapter.notifyDataSetChanged();

            binding.textViewNoteLabel.setVisibility(View.GONE);
            binding.textViewNote.setVisibility(View.GONE);
            if (siteToStation.getNote().length() > 0) {
                binding.textViewNoteLabel.setVisibility(View.VISIBLE);
                binding.textViewNote.setVisibility(View.VISIBLE);
                binding.textViewNote.setText(Utils.fromHtml("* " + siteToStation.getNote()));
            }
            binding.constraintLayoutBusyTimeWithWithPriceSlot.setVisibility(View.GONE);
            setBusyTimeWithPriceSlot(context);
        }

        // Shows the session screen only when DataStorage.showSessionScreen allows it, this user's
        // port is running, and no session lookup is already in progress.
        if (DataStorage.showSessionScreen && isSessionRunning && !Alert.retrievingSessionInfo()) {
            chargingSessionViewModel.checkActiveSessions(context, true, port.getId());
        }
    }

    /**
     * Applies the selected chips to stationPorts and refills stationFilteredPorts. Chips in one
     * category match any of their values, each category must match, and a category with no
     * selected chip does not restrict.
     */
    private void filterPort(Context context, boolean isAutoUpdate) {

        ArrayList<PortFilter> filteredPortFilter = new ArrayList<>();
        Filter filterLocal = new Filter();
        for (int i = 0; i < portFilterList.size(); i++) {
            PortFilter portFilter = portFilterList.get(i);
            // Unselected chips neither filter nor appear in the row, because only selected ones
            // are added to filteredPortFilter and given to the adapter.
            if (portFilter.selected) {
                if (portFilter.category.equalsIgnoreCase(getString(R.string.charger_type))) {
                    if (portFilter.name.equalsIgnoreCase(AppKeyValue.AC)) {
                        filterLocal.chargerType.add(AppKeyValue.AC);
                    } else {
                        // The DC chip expands to every type in AppKeyValue.DC_CHARGER_TYPE(). The
                        // Available chip expands to AVAILABLE, FINISHING and REMOVED, the same
                        // group setData counts as available.
                        filterLocal.chargerType.addAll(AppKeyValue.DC_CHARGER_TYPE());
                    }
                } else if (portFilter.category.equalsIgnoreCase(getString(R.string.status))) {
                    if (portFilter.name.equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
                        filterLocal.status.add(AppKeyValue.AVAILABLE);
                        filterLocal.status.add(AppKeyValue.FINISHING);
                        filterLocal.status.add(AppKeyValue.REMOVED);
                    }
                } else if (portFilter.category.equalsIgnoreCase(getString(R.string.price))) {
                    filterLocal.price.free = true;
                } else if (portFilter.category.equalsIgnoreCase(getString(R.string.connector_type))) {
                    filterLocal.connectorType.add(portFilter.name);
                }
                filteredPortFilter.add(portFilter);
            }
        }

        // Collections.sort is stable, so pairs the second sort treats as equal keep the order from
        // this first sort.
        Collections.sort(filteredPortFilter, new Comparator<PortFilter>() {
            public int compare(PortFilter obj1, PortFilter obj2) {
                return (new Integer(obj1.sortBySelection())).compareTo((new Integer(obj2.sortBySelection())));
            }
        });

        Collections.sort(filteredPortFilter, new Comparator<PortFilter>() {
            public int compare(PortFilter obj1, PortFilter obj2) {
                // Only filters in the same selection state and group are ordered by name
                return ((obj1.selected == obj2.selected) && (obj1.sortOrder == obj2.sortOrder)) ?
                        obj1.displayName.compareTo(obj2.displayName) :
                        0;
            }
        });

        portFilterAdapter.setData(filteredPortFilter);

        if (filteredPortFilter.size() > 0) {
            binding.recyclerViewPortFilter.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerViewPortFilter.setVisibility(View.GONE);
        }

        stationFilteredPorts.clear();
        Station station;
        boolean status;
        for (int i = 0; i < stationPorts.size(); i++) {
            status = true;
            station = stationPorts.get(i);
            // For example, with AC and CCS chips selected, an AC CCS port stays, while a DC port
            // or an AC port with another connector is removed.
            if (filterLocal.chargerType.size() > 0) {
                if (!filterLocal.chargerType.contains(station.getChargerType()))
                    status = false;
            }
            if (status) {
                if (filterLocal.price.free) {
                    if (!station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN))
                        status = false;
                }
            }
            if (status) {
                // The status check uses the first port of each station entry, matching the way
                // setData builds one entry per port.
                if (filterLocal.status.size() > 0) {
                    if (!filterLocal.status.contains(station.getPorts().get(0).getStatus().getStatus()))
                        status = false;
                }
            }
            if (status) {
                if (filterLocal.connectorType.size() > 0) {
                    if (!filterLocal.connectorType.contains(station.getPorts().get(0).getConnector().getName()))
                        status = false;
                }
            }
            if (status) {
                stationFilteredPorts.add(station);
            }
        }
        if (stationFilteredPorts.size() > 0) {
            Collections.sort(stationFilteredPorts);
        }

        // Only entries that have a port count toward the total. The status buckets below decide
        // which single summary the header shows.
        int stationAvailable = 0, stationAll = 0, stationCharging = 0, stationReserved = 0, stationBlocked = 0;
        for (int i = 0; i < stationFilteredPorts.size(); i++) {
            String portStatus = "";
            if (stationFilteredPorts.get(i).getPorts().size() > 0) {
                stationAll++;
                portStatus = stationFilteredPorts.get(i).getPorts().get(0).getStatus().getStatus();
            }
            if (portStatus.equalsIgnoreCase(AppKeyValue.AVAILABLE) || (portStatus.equalsIgnoreCase(AppKeyValue.FINISHING) || portStatus.equalsIgnoreCase(AppKeyValue.REMOVED))) {
                stationAvailable++;
            } else if (portStatus.equalsIgnoreCase(AppKeyValue.CHARGING) || portStatus.equalsIgnoreCase(AppKeyValue.PLANNED)) {
                stationCharging++;
            } else if (portStatus.equalsIgnoreCase(AppKeyValue.RESERVED)) {
                stationReserved++;
            } else if (portStatus.equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                stationBlocked++;
            }
        }

        // The first non-empty bucket wins: available, then charging (which includes PLANNED),
        // reserved, then blocked; otherwise every port counts as unavailable. For example, 2
        // available of 5 gives d_of_d_s(2, 5, available label) in the available colours.
        if (stationAvailable > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s), stationAvailable, stationAll, Utils.portStatus(context, AppKeyValue.AVAILABLE, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.available_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.available));
        } else if (stationCharging > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s), stationCharging, stationAll, Utils.portStatus(context, AppKeyValue.CHARGING, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.charging_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.charging));
        } else if (stationReserved > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s), stationReserved, stationAll, Utils.portStatus(context, AppKeyValue.RESERVED, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.reserved_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.reserved));
        } else if (stationBlocked > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s), stationBlocked, stationAll, Utils.portStatus(context, AppKeyValue.BLOCKED, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.blocked_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.blocked));
        } else {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s), stationAll, stationAll, Utils.portStatus(context, AppKeyValue.UNAVAILABLE, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.inoperative_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.inoperative));
        }

        // Full renders attach a new adapter. Auto updates keep the existing one and only push the
        // refilled list.
        if (!isAutoUpdate) {
            portAdapter = new PortAdapter(SiteInfoActivity.this, stationFilteredPorts, sessionId, stationViewModel);
            binding.recyclerViewStationPort.setAdapter(portAdapter);
        }

        portAdapter.setData(stationFilteredPorts);
        // When no port passes the filters, the list and header are hidden and the empty-ports
        // panel is shown through errorHandler.
        if (stationAll > 0) {
            binding.textViewPorts.setVisibility(View.VISIBLE);
            binding.recyclerViewStationPort.setVisibility(View.VISIBLE);
            binding.layoutStationPortList.getRoot().setVisibility(View.GONE);
        } else {
            binding.textViewPorts.setVisibility(View.GONE);
            binding.recyclerViewStationPort.setVisibility(View.GONE);
            binding.layoutStationPortList.getRoot().setVisibility(View.VISIBLE);
            Utils.errorHandler(SiteInfoActivity.this, new ErrorIdentifier(true),
                    null,
                    null,
                    binding.layoutStationPortList.constraintLayoutError,
                    binding.layoutStationPortList.imageViewError,
                    binding.layoutStationPortList.textViewError,
                    binding.layoutStationPortList.buttonErrorRetry);
        }
    }

    private void setBusyTimeWithPriceSlot(Context context) {
        // Twenty-four hourly buckets with count 0. Server hours are converted to local hours and
        // stored in the bucket at that index, replacing whatever that bucket held.
        ArrayList<BusyTimeWithTimeSlot.BusyTime> busyTimes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            busyTimes.add(new BusyTimeWithTimeSlot.BusyTime(i, 0L));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat dateFormat;
        String dateStr;
        for (int i = 0; i < siteToStation.getBusyTimes().size(); i++) {
            BusyTimeWithTimeSlot.BusyTime busyTimeUTC = new BusyTimeWithTimeSlot.BusyTime(siteToStation.getBusyTimes().get(i));
            // The server hour is placed on today's date before conversion, so
            // Utils.uTCDateTimeToLocalHour applies the device's current offset. The hour it
            // returns becomes the bucket index.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd " + Utils.twoDigitFormat(busyTimeUTC.getHour()) + ":00:00", Locale.getDefault());
            dateStr = dateFormat.format(calendar.getTime());
            busyTimeUTC.setHour(Utils.uTCDateTimeToLocalHour(dateStr));
            busyTimes.set(busyTimeUTC.getHour(), busyTimeUTC);
        }
        // The largest count is passed to BusyTimeAdapter so bar heights can be scaled against the
        // busiest hour.
        double maxBusyTimeCounter = 0;
        for (int i = 0; i < busyTimes.size(); i++) {
            if (maxBusyTimeCounter < busyTimes.get(i).getCount()) {
                maxBusyTimeCounter = busyTimes.get(i).getCount();
            }
        }

        binding.constraintLayoutBusyTimeWithWithPriceSlot.setVisibility(View.VISIBLE);
        // With driver-group or time-based pricing the section is titled as pricing by time and the
        // pricing icon is shown; otherwise it is titled as usage trends.
        if (siteToStation.getDriverGroupPrice() || siteToStation.getTimeBasedPrice()) {
            binding.textViewBusyTimeWithWithPriceSlot.setText(getString(R.string.price_by_time));
            binding.imageViewDynamicProfile.setVisibility(View.VISIBLE);
        } else {
            binding.textViewBusyTimeWithWithPriceSlot.setText(getString(R.string.utilization_trends));
            binding.imageViewDynamicProfile.setVisibility(View.GONE);
        }
        // One grid column per hour, with layout frozen after binding; the six labels below, one
        // every four hours, sit under the same width.
        binding.recyclerViewBusyTime.setLayoutManager(new GridLayoutManager(SiteInfoActivity.this, busyTimes.size()));
        binding.recyclerViewBusyTime.setAdapter(new BusyTimeAdapter(context, busyTimes, maxBusyTimeCounter));
        binding.recyclerViewBusyTime.setHasFixedSize(true);
        binding.recyclerViewBusyTime.suppressLayout(true);

        ArrayList<BusyTimeWithTimeSlot.TimeSlot> timeSlotList = new ArrayList<>();
        timeSlotList.add(new BusyTimeWithTimeSlot.TimeSlot("00:00"));
        timeSlotList.add(new BusyTimeWithTimeSlot.TimeSlot("04:00"));
        timeSlotList.add(new BusyTimeWithTimeSlot.TimeSlot("08:00"));
        timeSlotList.add(new BusyTimeWithTimeSlot.TimeSlot("12:00"));
        timeSlotList.add(new BusyTimeWithTimeSlot.TimeSlot("16:00"));
        timeSlotList.add(new BusyTimeWithTimeSlot.TimeSlot("20:00"));
        binding.recyclerViewTimeSlot.setLayoutManager(new GridLayoutManager(context, timeSlotList.size()));
        binding.recyclerViewTimeSlot.setAdapter(new TimeSlotAdapter(context, timeSlotList));
        binding.recyclerViewTimeSlot.setHasFixedSize(true);
        binding.recyclerViewTimeSlot.suppressLayout(true);
        if (siteToStation.getDriverGroupPrice() || siteToStation.getTimeBasedPrice()) {
            // Segment widths need the bar's measured width, which is only known at draw time. The
            // listener removes itself so it runs once, then draws the default charger type.
            ViewTreeObserver viewTreeObserver = binding.recyclerViewPriceSlot.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    binding.recyclerViewPriceSlot.getViewTreeObserver().removeOnPreDrawListener(this);
                    recyclerViewPriceSlotWidth = binding.recyclerViewPriceSlot.getMeasuredWidth();
                    setPriceSlot(context, "");
                    return true;
                }
            });
        }
    }

    /**
     * Picks a timeline and sizes each segment in proportion to its minutes out of 1440. The
     * entries are the same objects held in this.priceList, so their width and charger type are
     * updated there too.
     */
    private void setPriceSlot(Context context, String chargerType) {

        ArrayList<DynamicProfile.PriceList.Price> priceList = new ArrayList<>();
        if (chargerType.equalsIgnoreCase(AppKeyValue.AC)) {
            for (int i = 0; i < this.priceList.getPriceListAC().size(); i++) {
                priceList.add(this.priceList.getPriceListAC().get(i));
            }
        } else if (chargerType.equalsIgnoreCase(AppKeyValue.DC)) {
            for (int i = 0; i < this.priceList.getPriceListDC().size(); i++) {
                priceList.add(this.priceList.getPriceListDC().get(i));
            }
        } else {
            // With no type given, AC is used when either flag is set and the AC timeline has
            // entries, then DC, and otherwise BOTH with the AC list.
            if ((this.priceList.isAc() || this.priceList.isDc()) && this.priceList.getPriceListAC().size() > 0) {
                chargerType = AppKeyValue.AC;
                for (int i = 0; i < this.priceList.getPriceListAC().size(); i++) {
                    priceList.add(this.priceList.getPriceListAC().get(i));
                }
            } else if ((this.priceList.isAc() || this.priceList.isDc()) && this.priceList.getPriceListDC().size() > 0) {
                chargerType = AppKeyValue.DC;
                for (int i = 0; i < this.priceList.getPriceListDC().size(); i++) {
                    priceList.add(this.priceList.getPriceListDC().get(i));
                }
            } else {
                chargerType = AppKeyValue.BOTH;
                for (int i = 0; i < this.priceList.getPriceListAC().size(); i++) {
                    priceList.add(this.priceList.getPriceListAC().get(i));
                }
            }
        }

        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        long diffMin;
        float itemWidth;
        DynamicProfile.PriceList.Price price;
        for (int i = 0; i < priceList.size(); i++) {
            price = priceList.get(i);
            fromCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(price.getStartTime().split(":")[0]));
            fromCalendar.set(Calendar.MINUTE, Integer.valueOf(price.getStartTime().split(":")[1]));
            toCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(price.getEndTime().split(":")[0]));
            toCalendar.set(Calendar.MINUTE, Integer.valueOf(price.getEndTime().split(":")[1]));
            // For example, 06:00–09:00 is 180 minutes, so 1440 / 180 = 8, and with a 1080 px bar
            // the segment gets 1080 / 8 = 135 px. A zero-minute segment makes the float division
            // infinite and its width 0.
            diffMin = (toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / 60000;
            itemWidth = (24.0f * 60.0f) / diffMin;
            itemWidth = recyclerViewPriceSlotWidth / itemWidth;
            price.setItemWidth(itemWidth);
            price.setChargerType(chargerType);
            priceList.set(i, price);
        }

        binding.recyclerViewPriceSlot.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewPriceSlot.setAdapter(new PriceSlotAdapter(context, priceList, siteToStation.getCurrencySymbol()));
        binding.recyclerViewPriceSlot.setHasFixedSize(true);
        binding.recyclerViewPriceSlot.suppressLayout(true);
    }

    /**
     * Merges a full station refresh into siteToStation. Pricing, billing, mode, type and capacity
     * are copied onto the matching station, tax and access onto the site, and the station's ports
     * are rebuilt from the refreshed port data.
     */
    private void setOCPPData(Station station) {
        try {
            // Ignored while loading, before a site with stations exists, or for a null station.
            // Stations whose id is not in the site are skipped by the loop.
            if (!siteViewModel.getProgress().getValue() && station != null && siteToStation != null && siteToStation.getId() > 0 && siteToStation.getStations().size() > 0) {
                ArrayList<SiteToStation.Station> ports = siteToStation.getStations();
                for (int i = 0; i < ports.size(); i++) {
                    if ((station.getId()).equals(ports.get(i).getStationId())) {
                        SiteToStation.Station siteStation = ports.get(i);

                        siteStation.setDriverGroup(station.getDriverGroup());
                        siteStation.setTransactionFee(station.getTransactionFee());
                        siteStation.setStationMode(station.getStationMode());
                        siteStation.setChargerType(station.getChargerType());
                        siteStation.setCapacity(station.getCapacity());

                        siteStation.setConnectedTimeBilling(station.getConnectedTimeBilling());
                        siteStation.setConnectedTimeBillingUnit(station.getConnectedTimeBillingUnit());
                        siteStation.setConnectedTimeBillingPrice(station.getConnectedTimeBillingPrice());
                        siteStation.setConnectedTimeBillingGraceTime(station.getConnectedTimeBillingGraceTime());

                        siteStation.setIsTimeBasedPrice(station.getIsTimeBasedPrice());
                        siteStation.setTimeBasedStandardPriceUnit(station.getTimeBasedStandardPriceUnit());
                        siteStation.setTimeBasedStandardPrice(station.getTimeBasedStandardPrice());
                        siteStation.setTimeBasedPriceUnit(station.getTimeBasedPriceUnit());
                        siteStation.setTimeBasedPrice(station.getTimeBasedPrice());
                        siteStation.setTimeBasedChargerType(station.getTimeBasedChargerType());

                        siteStation.setDriverGroupPrice(station.getDriverGroupPrice());
                        siteStation.setTimeBasedDriverGroupStandardPriceUnit(station.getTimeBasedDriverGroupStandardPriceUnit());
                        siteStation.setTimeBasedDriverGroupStandardPrice(station.getTimeBasedDriverGroupStandardPrice());
                        siteStation.setTimeBasedDriverGroupPriceUnit(station.getTimeBasedDriverGroupPriceUnit());
                        siteStation.setTimeBasedDriverGroupPrice(station.getTimeBasedDriverGroupPrice());
                        siteStation.setTimeBasedDriverGroupChargerType(station.getTimeBasedDriverGroupChargerType());

                        siteToStation.setSalesTaxPer(station.getSalesTaxPer());
                        siteToStation.setPublicAccess(station.getSite().getPublicAccess());
                        siteToStation.setPrivateAccess(station.getSite().getPrivateAccess());
                        siteToStation.setFleetAccess(station.getSite().getFleetAccess());

                        // Ports are rebuilt, not patched, so the station ends up with exactly the
                        // refreshed ports, each taking its connector name and display name from
                        // the connector object.
                        ArrayList<SiteToStation.Station.Port> portStations = new ArrayList<>();
                        SiteToStation.Station.Port portStation;
                        for (int j = 0; j < station.getPorts().size(); j++) {
                            portStation = new SiteToStation.Station.Port();
                            portStation.setId(station.getPorts().get(j).getId());

                            portStation.setCapacity(station.getPorts().get(j).getCapacity());

                            portStation.setPortPrice(station.getPorts().get(j).getPortPrice());
                            portStation.setPortPriceUnit(station.getPorts().get(j).getPortPriceUnit());

                            portStation.setPortPrice1(station.getPorts().get(j).getPortPrice1());
                            portStation.setPortPriceUnit1(station.getPorts().get(j).getPortPriceUnit1());

                            portStation.setPortPrice2(station.getPorts().get(j).getPortPrice2());
                            portStation.setPortPriceUnit2(station.getPorts().get(j).getPortPriceUnit2());

                            portStation.setAdvancePricing(station.getPorts().get(j).getAdvancePricing());

                            portStation.setPostTimeLimitPrice(station.getPorts().get(j).getPostTimeLimitPrice());
                            portStation.setPostLimitTiming(station.getPorts().get(j).getPostLimitTiming());
                            portStation.setPostLimitkWh(station.getPorts().get(j).getPostLimitkWh());

                            portStation.setReservationId(station.getPorts().get(j).getReservationId());

                            portStation.setConnectorType(station.getPorts().get(j).getConnector().getName());
                            portStation.setConnectorName(station.getPorts().get(j).getConnector().getDisplayName());
                            portStation.setDisplayName(station.getPorts().get(j).getConnector().getDisplayName());
                            portStation.setStatus(station.getPorts().get(j).getStatus().getStatus());
                            portStation.setActiveTransaction(station.getPorts().get(j).getActiveTransaction());
                            portStations.add(new SiteToStation.Station.Port(portStation));
                        }
                        siteStation.setPorts(portStations);
                        ports.set(i, new SiteToStation.Station(siteStation));
                    }
                }
                if (ports.size() > 0) {
                    Collections.sort(ports);
                }
                siteToStation.setStations(ports);
                // Auto-update mode keeps the header, pricing and adapters and only re-filters the
                // ports.
                setData(SiteInfoActivity.this, true);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists the converted opening hours that setData stored in siteToStation.
     */
    private void bottomSheetSiteTiming(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetRecyclerViewBinding binding = LayoutBottomSheetRecyclerViewBinding.inflate(LayoutInflater.from(activity), null, false);

        binding.textViewHeading.setText(getString(R.string.site_timings));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(SiteInfoActivity.this, 1));
        binding.recyclerView.setAdapter(new SiteTimingAdapter(SiteInfoActivity.this, siteToStation.getSiteTimings()));
        binding.recyclerView.setHasFixedSize(true);

        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetDynamicPriceInfo(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetRecyclerViewBinding binding = LayoutBottomSheetRecyclerViewBinding.inflate(LayoutInflater.from(activity), null, false);

        // The heading text depends on driver-group pricing, but the heading is then hidden, so the
        // sheet shows only the profile list.
        if (siteToStation.getDriverGroupPrice()) {
            binding.textViewHeading.setText(getString(R.string.driver_group_pricing));
        } else {
            binding.textViewHeading.setText(getString(R.string.dynamic_pricing));
        }
        binding.textViewHeading.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        binding.recyclerView.setAdapter(new DynamicProfileAdapter(activity, siteToStation.getDynamicPricingList(), siteToStation.getCurrencySymbol()));
        binding.recyclerView.setHasFixedSize(true);

        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetPortInfo(Activity activity, Station.Port port, int portPosition) {

        // Observers left by an earlier payment, card or reward sheet are removed so they stop
        // reacting to the shared LiveData. The position is reset to -1 so nothing is selected and
        // Continue does nothing until the user picks an option.
        sheetObservers.removeAll();
        paymentViewModel.setSelectedPosition(-1);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetPaymentOptionBinding layoutBinding = LayoutBottomSheetPaymentOptionBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.textViewPaymentMethod.setVisibility(View.GONE);
        layoutBinding.recyclerViewPaymentOption.setVisibility(View.GONE);

        layoutBinding.constraintLayoutGuest.setVisibility(View.GONE);

        layoutBinding.textViewAuthorizeAmount.setVisibility(View.GONE);
        layoutBinding.textViewGuestFee.setVisibility(View.GONE);
        layoutBinding.textViewGuestTax.setVisibility(View.GONE);

        if (User.session()) {
            layoutBinding.textViewPaymentMethod.setVisibility(View.VISIBLE);
            layoutBinding.recyclerViewPaymentOption.setVisibility(View.VISIBLE);
            paymentOptionList = new ArrayList<>();
            layoutBinding.recyclerViewPaymentOption.setLayoutManager(new GridLayoutManager(activity, 1));
            layoutBinding.recyclerViewPaymentOption.setHasFixedSize(true);

            // Option order is fixed: 0 wallet, 1 card, 2 reward when any reward balance exists.
            // The wallet is drawn in the secondary colour when the balance reaches the low-balance
            // threshold or a driver group with balance check applies; otherwise it uses the tint
            // colour and the final flag true, and the payment-intent fee note may show.
            if (User.getAccountBalance() >= AppConfig.CONFIG.getLowBalance() || (stationShort.getDriverGroup() && stationShort.getDriverGroupBalanceCheck())) {
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.secondary), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())), AppKeyValue.WALLET, false)));
            } else {
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.tint), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())), AppKeyValue.WALLET, true)));
                if (siteToStation.getPaymentIntentFee() > 0) {
                    layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                    layoutBinding.textViewGuestFee.setText(String.format(activity.getString(R.string.additional_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getPaymentIntentFee())));
                }
            }

            paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_credit_card, R.color.secondary), getString(R.string.credit_debit_card), AppKeyValue.CARD, false)));

            if (User.getRewardWalletBalance() > 0 || User.getRewardKwBalance() > 0 || User.getRewardTimeBalance() > 0 || User.getRewardFreeSessionBalance() > 0) {
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_reward_wallet, R.color.secondary), getString(R.string.reward_wallet), AppKeyValue.REWARD, false)));
            }

            paymentOptionRadioAdapter = new PaymentOptionRadioAdapter(activity, paymentOptionList, paymentViewModel, commonViewModel, false);
            layoutBinding.recyclerViewPaymentOption.setAdapter(paymentOptionRadioAdapter);
            paymentOptionRadioAdapter.notifyDataSetChanged();

            sheetObservers.observe(this, paymentViewModel.getSelectedPosition(), selectedPosition -> {
                try {
                    // Position 0 hides the fee note only when the balance is above the low-balance
                    // threshold. Position 1 shows the card pre-authorization and intent-fee notes
                    // when their amounts are positive. Any other position hides both notes.
                    if (selectedPosition == 0) {
                        if (User.getAccountBalance() > AppConfig.CONFIG.getLowBalance()) {
                            layoutBinding.textViewGuestFee.setVisibility(View.GONE);
                        }
                    } else if (selectedPosition == 1) {
                        if (stationShort.getPayAsYouGoPreAuthorizationAmount() > 0) {
                            layoutBinding.textViewAuthorizeAmount.setVisibility(View.VISIBLE);
                            layoutBinding.textViewAuthorizeAmount.setText(String.format(activity.getString(R.string.use_as_guest_pre_capture_info), activity.getString(R.string.app_name), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoPreAuthorizationAmount())));
                        }
                        if (stationShort.getPaymentIntentFee() > 0) {
                            layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                            layoutBinding.textViewGuestFee.setText(String.format(activity.getString(R.string.additional_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPaymentIntentFee())));
                        }
                    } else {
                        layoutBinding.textViewAuthorizeAmount.setVisibility(View.GONE);
                        layoutBinding.textViewGuestFee.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            });
        } else {
            layoutBinding.constraintLayoutGuest.setVisibility(View.VISIBLE);
            layoutBinding.cardInputWidget.setVisibility(View.GONE);
            layoutBinding.imageViewStripeBadge.setVisibility(View.GONE);
            // Guests get the card form only for non-free stations priced in CAD or USD; INR guests
            // pay through the Razorpay checkout instead.
            if (!stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN) &&
                    (siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD))) {
                layoutBinding.cardInputWidget.setVisibility(View.VISIBLE);
                layoutBinding.imageViewStripeBadge.setVisibility(View.VISIBLE);
            }

            // The operator name in the consent text is set to the app name. Empty privacy and
            // terms links fall back to the app's own URLs.
            siteToStation.setOperatorName(activity.getString(R.string.app_name));
            if (siteToStation.getOperatorName().length() == 0) {
                siteToStation.setOperatorName(activity.getString(R.string.app_name));
            }
            if (siteToStation.getPrivacyURL().length() == 0) {
                siteToStation.setPrivacyURL(AppConfig.PRIVACY_URL);
            }
            if (siteToStation.getTermsOfUseURL().length() == 0) {
                siteToStation.setTermsOfUseURL(AppConfig.TERMS_URL);
            }
            layoutBinding.textViewPrivacyPolicy.setText(Utils.fromHtml(String.format(getString(R.string.i_agree_to_s_privacy_and_s_tc), siteToStation.getOperatorName(), "<a href='" + siteToStation.getPrivacyURL() + "'>", "</a>", "<a href='" + siteToStation.getTermsOfUseURL() + "'>", "</a>")));
            layoutBinding.textViewPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

            // The allowed countries come from the config as a comma-joined list, falling back to
            // AppConfig.COUNTRY_CODE when the config lists none. The default country is derived
            // from the site's currency.
            String countryCodes = AppConfig.COUNTRY_CODE;
            if (AppConfig.CONFIG.getCountryList().size() > 0) {
                countryCodes = "";
                for (int i = 0; i < AppConfig.CONFIG.getCountryList().size(); i++) {
                    if (countryCodes.length() > 0) {
                        countryCodes = countryCodes + "," + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                    } else {
                        countryCodes = countryCodes + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                    }
                }
            }

            layoutBinding.countryCodePicker.setCustomMasterCountries(countryCodes);
            layoutBinding.countryCodePicker.setCountryForNameCode(Utils.iso(siteToStation.getCurrencyCode()));
            // The phone field's maximum length follows the selected dialing code and is updated on
            // each country change.
            layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus()))});
            layoutBinding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country country) {
                    layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(country.getPhoneCode()))});
                }
            });


            // Free stations show no pre-authorization, fee or tax notes. GST is shown only for INR
            // sites with a positive rate.
            if (!stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                if (siteToStation.getPayAsYouGoPreAuthorizationAmount() > 0) {
                    layoutBinding.textViewAuthorizeAmount.setVisibility(View.VISIBLE);
                    layoutBinding.textViewAuthorizeAmount.setText(String.format(activity.getString(R.string.use_as_guest_pre_capture_info), activity.getString(R.string.app_name), Utils.fromHtml(siteToStation.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getPayAsYouGoPreAuthorizationAmount())));
                }
                if (siteToStation.getPayAsYouGoProcessingFee() > 0) {
                    layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                    layoutBinding.textViewGuestFee.setText(String.format(activity.getString(R.string.guest_fee_info), Utils.fromHtml(siteToStation.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getPayAsYouGoProcessingFee())));
                }
                if (siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                    if (siteToStation.getGST() > 0) {
                        layoutBinding.textViewGuestTax.setVisibility(View.VISIBLE);
                        layoutBinding.textViewGuestTax.setText(String.format(activity.getString(R.string.guest_gst_info), Utils.percentage(siteToStation.getGST()) + "%"));
                    }
                }
            }
        }

        layoutBinding.buttonContinue.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            Utils.hideKeyBoard(activity);
            if (User.session()) {
                // A negative position means no option is chosen, so the tap is ignored and the
                // sheet stays open.
                if (paymentViewModel.getSelectedPosition().getValue() < 0) {
                    return;
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                if (paymentViewModel.getSelectedPosition().getValue() == 0) {
                    stationViewModel.startChargingRequest(activity, stationShort, port, AppKeyValue.WALLET,
                            null, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                } else if (paymentViewModel.getSelectedPosition().getValue() == 1) {
                    // Card payment goes through the Stripe sheet only for CAD or USD sites; other
                    // currencies report a payment failure.
                    if (siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) ||
                            siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                        bottomSheetStripeIntent(activity);
                    } else {
                        Alert.alertCustomDone(activity, null, getString(R.string.payment_failed));
                    }
                } else {
                    bottomSheetRewardWallet(activity);
                }
            } else {
                // Inputs are trimmed and written back, then checked in order: email present, email
                // valid, mobile present, mobile valid for the chosen code. Only the first failure
                // is reported.
                layoutBinding.editTextEmail.setText(Utils.leftRightTrim(layoutBinding.editTextEmail.getText().toString()));
                layoutBinding.editTextMobileNumber.setText(Utils.leftRightTrim(layoutBinding.editTextMobileNumber.getText().toString()));
                if (layoutBinding.editTextEmail.getText().toString().length() == 0) {
                    Alert.alertCustomDone(activity, null, getString(R.string.enter_email));
                } else if (!Validate.isValidEmail(layoutBinding.editTextEmail.getText().toString())) {
                    Alert.alertCustomDone(activity, null, getString(R.string.invalid_email));
                } else if (layoutBinding.editTextMobileNumber.getText().toString().length() == 0) {
                    Alert.alertCustomDone(activity, null, getString(R.string.enter_mobile));
                } else if (!Validate.isValidPhone(layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus(), layoutBinding.editTextMobileNumber.getText().toString())) {
                    Alert.alertCustomDone(activity, null, getString(R.string.invalid_mobile));
                } else {
                    // The guest request carries station, port and position, the lowercased email,
                    // phone and code, and the site's pre-authorization amount and currency.
                    preAuthorization = new Payment.PreAuthorization(activity);
                    preAuthorization.stationId = stationShort.getStationId();
                    preAuthorization.referNo = stationShort.getReferNo();
                    preAuthorization.portId = port.getId();
                    preAuthorization.portPosition = portPosition;
                    preAuthorization.email = layoutBinding.editTextEmail.getText().toString().toLowerCase();
                    preAuthorization.countryCode = layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    preAuthorization.phone = layoutBinding.editTextMobileNumber.getText().toString();
                    preAuthorization.authorizeAmount = siteToStation.getPayAsYouGoPreAuthorizationAmount();
                    preAuthorization.currencyCode = siteToStation.getCurrencyCode();

                    if (stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                        if (!layoutBinding.checkboxPrivacy.isChecked()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                        } else {
                            // Free stations need only consent; the amount is set to 0 and the
                            // request goes straight to preAuthorizationForGuest.
                            preAuthorization.authorizeAmount = 0;
                            paymentViewModel.preAuthorizationForGuest(activity, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
                        }
                    } else {
                        if (!layoutBinding.checkboxPrivacy.isChecked()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                        } else {
                            // A visible card form must hold valid card details. An invisible form,
                            // as for INR, skips this check.
                            if (layoutBinding.cardInputWidget.getVisibility() == View.VISIBLE && layoutBinding.cardInputWidget.getCardParams() == null) {
                                Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
                            } else {
                                if (siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) ||
                                        siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                                    paymentViewModel.createStripeTokenForGuest(activity, layoutBinding.cardInputWidget, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
                                } else if (siteToStation.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                                    // The amount goes through Utils.numberFormat and is parsed as
                                    // a Long. payWithRazorpay multiplies it by 100 for the
                                    // checkout.
                                    payWithRazorpay(Long.valueOf(Utils.numberFormat(preAuthorization.authorizeAmount)));
                                } else {
                                    ArrayList<String> activity1 = new ArrayList<>();
                                    activity1.add(StationInfoActivity.class.getName());
                                    Alert.alertRequestToLogin(activity, getString(R.string.station_not_allowed_for_guest_users_login_to_proceed), activity1);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The peek height is the full screen height and the state is expanded, so the sheet opens
        // fully.
        BottomSheetBehavior<FrameLayout> mBottomSheetBehavior = bottomSheetDialog.getBehavior();
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetStripeIntent(Activity activity) {

        // Clears the previous sheet's observers and selection before this sheet registers its own
        // on the same ViewModel.
        sheetObservers.removeAll();
        paymentViewModel.setSelectedPosition(-1);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetStripeIntentBinding layoutBinding = LayoutBottomSheetStripeIntentBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
        layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
        layoutBinding.progressLoader.setVisibility(View.GONE);
        layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
        // Continue stays disabled until the card list loads or a card is picked.
        layoutBinding.buttonContinue.setEnabled(false);
        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);

        layoutBinding.recyclerViewUsedCard.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        layoutBinding.recyclerViewUsedCard.setNestedScrollingEnabled(false);
        layoutBinding.recyclerViewUsedCard.setHasFixedSize(true);

        layoutBinding.imageButtonNewCardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the new-card form clears the card input and returns to the saved-card
                // list with Continue disabled.
                layoutBinding.cardInputWidget.clear();
                layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
                layoutBinding.textViewSelectPaymentMethod.setVisibility(View.VISIBLE);
                layoutBinding.recyclerViewUsedCard.setVisibility(View.VISIBLE);
                layoutBinding.buttonContinue.setEnabled(false);
                layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
            }
        });

        paymentViewModel.setProgress(false);
        // Every progress change hides the list and the form and disables Continue; the card-list
        // observer shows the right view afterwards.
        sheetObservers.observe(this, paymentViewModel.getProgress(), isLoading -> {
            try {
                if (isLoading) {
                    layoutBinding.progressLoader.setVisibility(View.VISIBLE);
                } else {
                    layoutBinding.progressLoader.setVisibility(View.GONE);
                }
                layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
                layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
                layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
                layoutBinding.buttonContinue.setEnabled(false);
                layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
            } catch (Exception ignored) {
            }
        });
        sheetObservers.observe(this, paymentViewModel.getCreditCardList(), creditCardList -> {
            try {
                if (!paymentViewModel.getProgress().getValue() && creditCardList != null) {
                    if (creditCardList.size() > 0) {
                        // Position 0 is a placeholder for "new card", so saved cards take
                        // positions 1 to n. Continue later subtracts one to index the ViewModel's
                        // card list.
                        ArrayList<PaymentOption> UsedCards = new ArrayList<>();
                        UsedCards.add(0, new PaymentOption(new CreditCard()));
                        for (int i = 0; i < creditCardList.size(); i++) {
                            UsedCards.add(new PaymentOption(creditCardList.get(i)));
                        }
                        layoutBinding.imageButtonNewCardClose.setVisibility(View.VISIBLE);
                        layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
                        layoutBinding.textViewSelectPaymentMethod.setVisibility(View.VISIBLE);
                        layoutBinding.recyclerViewUsedCard.setVisibility(View.VISIBLE);
                        layoutBinding.recyclerViewUsedCard.setAdapter(new PaymentOptionRadioAdapter(activity, UsedCards, paymentViewModel, false, true));
                    } else {
                        // With no saved cards the new-card form opens directly and its close
                        // button is hidden, since there is no list to return to.
                        layoutBinding.imageButtonNewCardClose.setVisibility(View.GONE);
                        layoutBinding.constraintLayoutNewCard.setVisibility(View.VISIBLE);
                        layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
                        layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
                        layoutBinding.buttonContinue.setEnabled(true);
                        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                    }
                }
            } catch (Exception ignored) {
            }
        });
        sheetObservers.observe(this, paymentViewModel.getErrorIdentifier(), errorIdentifier -> {
            try {
                // Network, server and timeout errors close the sheet, show one message, and reset
                // the error.
                if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout()) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    if (errorIdentifier.isNetworkFailed()) {
                        Alert.alertCustomDone(activity, null, getString(R.string.no_internet_connection));
                    } else if (errorIdentifier.isServerFailed()) {
                        Alert.alertCustomDone(activity, null, getString(R.string.server_failed));
                    } else if (errorIdentifier.isConnectionTimeout()) {
                        Alert.alertCustomDone(activity, null, getString(R.string.connection_timeout));
                    }
                    paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            } catch (Exception ignored) {
            }
        });
        sheetObservers.observe(this, paymentViewModel.getSelectedPosition(), position -> {
            try {
                // Choosing the placeholder opens the new-card form. Any other choice only enables
                // Continue.
                if (position == 0) {
                    layoutBinding.constraintLayoutNewCard.setVisibility(View.VISIBLE);
                    layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
                    layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
                    layoutBinding.buttonContinue.setEnabled(true);
                    layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                } else {
                    layoutBinding.buttonContinue.setEnabled(true);
                    layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                }
            } catch (Exception ignored) {
            }
        });

        layoutBinding.buttonContinue.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            // For example, position 2 takes the card at index 1, the second saved card.
            if (paymentViewModel.getSelectedPosition().getValue() > 0) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                CreditCard creditCard = paymentViewModel.getCreditCardList().getValue().get(paymentViewModel.getSelectedPosition().getValue() - 1);
                stationViewModel.startChargingRequest(activity, stationShort, port, AppKeyValue.CARD, creditCard,
                        null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
            } else if (layoutBinding.cardInputWidget.getCardParams() != null) {
                // Only the token is requested here. Charging for a new card starts from the
                // getCreditCard observer set up in onCreate, once a card with an id above zero is
                // posted.
                paymentViewModel.createStripeToken(activity, layoutBinding.cardInputWidget, false, true, 0, AppKeyValue.START_CHARGING, commonViewModel, null, paymentViewModel);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            } else {
                Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
            }

        });

        // The card list is requested after the observers are attached, so its result reaches them.
        paymentViewModel.stripeCreditCardList(activity, commonViewModel);

        BottomSheetBehavior<FrameLayout> mBottomSheetBehavior = bottomSheetDialog.getBehavior();
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetRewardWallet(Activity activity) {

        sheetObservers.removeAll();
        // No reward is selected at first, and Continue is disabled until the balances load.
        promoCodeViewModel.setSelectedPosition(-1);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetRewardWalletBinding layoutBinding = LayoutBottomSheetRewardWalletBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.textViewSelectRewardType.setVisibility(View.GONE);
        layoutBinding.progressLoader.setVisibility(View.GONE);
        layoutBinding.recyclerViewRewardType.setVisibility(View.GONE);
        layoutBinding.buttonContinue.setEnabled(false);
        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);

        rewardOptionList = new ArrayList<>();

        layoutBinding.recyclerViewRewardType.setLayoutManager(new GridLayoutManager(activity, 1));
        layoutBinding.recyclerViewRewardType.setHasFixedSize(true);

        promoCodeViewModel.setProgress(false);
        sheetObservers.observe(this, promoCodeViewModel.getProgress(), isLoading -> {
            try {
                if (isLoading) {
                    layoutBinding.progressLoader.setVisibility(View.VISIBLE);
                } else {
                    layoutBinding.progressLoader.setVisibility(View.GONE);
                }
                layoutBinding.textViewSelectRewardType.setVisibility(View.GONE);
                layoutBinding.recyclerViewRewardType.setVisibility(View.GONE);
                layoutBinding.buttonContinue.setEnabled(false);
                layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
            } catch (Exception ignored) {
            }
        });
        sheetObservers.observe(this, userViewModel.getUserDataChanges(), userDataChanges -> {
            try {
                // The list is built once the refresh flagged by userDataChanges has finished, in
                // the order wallet, kWh, time, free sessions, listing only positive balances. With
                // no balance left, the sheet closes with a message.
                if (!promoCodeViewModel.getProgress().getValue() && userDataChanges) {
                    if (User.getRewardWalletBalance() > 0 || User.getRewardKwBalance() > 0 || User.getRewardTimeBalance() > 0 || User.getRewardFreeSessionBalance() > 0) {
                        rewardOptionList.clear();

                        if (User.getRewardWalletBalance() > 0) {
                            rewardOptionList.add(new Menu(getString(R.string.reward_wallet) + " (" + Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getRewardWalletBalance()) + ")", AppKeyValue.AMOUNT, null));
                        }
                        if (User.getRewardKwBalance() > 0) {
                            rewardOptionList.add(new Menu(getString(R.string.free_kwh) + " (" + String.format(getString(R.string.s_kwh), Utils.kWhFormat(User.getRewardKwBalance())) + ")", AppKeyValue.KWH, null));
                        }
                        if (User.getRewardTimeBalance() > 0) {
                            rewardOptionList.add(new Menu(getString(R.string.free_time) + " (" + Utils.timeToHourMinute(activity, User.getRewardTimeBalance()) + ")", AppKeyValue.TIME, null));
                        }
                        if (User.getRewardFreeSessionBalance() > 0) {
                            rewardOptionList.add(new Menu(getString(R.string.free_charging_session) + " (" + Utils.numberFormat(User.getRewardFreeSessionBalance()) + ")", AppKeyValue.FIRST_CHARGE, null));
                        }
                        layoutBinding.textViewSelectRewardType.setVisibility(View.VISIBLE);
                        layoutBinding.recyclerViewRewardType.setVisibility(View.VISIBLE);
                        layoutBinding.recyclerViewRewardType.setAdapter(new RewardOptionRadioAdapter(activity, rewardOptionList, promoCodeViewModel));
                        layoutBinding.buttonContinue.setEnabled(true);
                        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                    } else {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }
                        Alert.alertCustomDone(activity, null, getString(R.string.reward_not_found));
                    }
                }
            } catch (Exception ignored) {
            }
        });
        sheetObservers.observe(this, promoCodeViewModel.getErrorIdentifier(), errorIdentifier -> {
            try {
                if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout()) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    if (errorIdentifier.isNetworkFailed()) {
                        Alert.alertCustomDone(activity, null, getString(R.string.no_internet_connection));
                    } else if (errorIdentifier.isServerFailed()) {
                        Alert.alertCustomDone(activity, null, getString(R.string.server_failed));
                    } else if (errorIdentifier.isConnectionTimeout()) {
                        Alert.alertCustomDone(activity, null, getString(R.string.connection_timeout));
                    }
                    promoCodeViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            } catch (Exception ignored) {
            }
        });

        layoutBinding.buttonContinue.setOnClickListener(v -> {
            Utils.avoidDoubleClick(v);
            // The reward's description value, one of AMOUNT, KWH, TIME or FIRST_CHARGE, is passed
            // as the reward type. It is read at the same index as the selected position.
            if (promoCodeViewModel.getSelectedPosition().getValue() >= 0) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                stationViewModel.startChargingRequest(activity, stationShort, port, AppKeyValue.REWARD,
                        null, rewardOptionList.get(promoCodeViewModel.getSelectedPosition().getValue()).getDescription(),
                        bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
            } else {
                Alert.alertCustomDone(activity, null, getString(R.string.reward_not_found));
            }
        });
        // The reward balances are refreshed through the user ViewModel; the getUserDataChanges
        // observer above builds the options when they arrive.
        promoCodeViewModel.rewardWallet(activity, userViewModel, commonViewModel);

        BottomSheetBehavior<FrameLayout> mBottomSheetBehavior = bottomSheetDialog.getBehavior();
        mBottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void alertStopCharging(Context context, Station.Port port) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding layoutBinding = Alert.layoutBinding(dialog, context.getString(R.string.stop_charging_alert), context.getString(R.string.yes), context.getString(R.string.no));

            layoutBinding.imageView.setImageResource(R.drawable.img_warning);
            layoutBinding.textViewTitle.setText(context.getString(R.string.stop_charging));

            layoutBinding.textViewTitle.setVisibility(View.VISIBLE);

            layoutBinding.buttonPostiive.setOnClickListener(v -> {
                Utils.avoidDoubleClick(v);
                dialog.cancel();
                // Stops charging on the port that was tapped, with the stationShort set by that
                // same tap.
                stationViewModel.stopChargingRequest(context, stationShort, port, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel);
            });
            layoutBinding.buttonNegative.setOnClickListener(v -> {
                Utils.avoidDoubleClick(v);
                dialog.cancel();
                // Declining re-runs setData in auto-update mode, so the port list is redrawn from
                // siteToStation.
                setData(context, true);
            });

            dialog.show();
        } catch (Exception ignored) {
        }
    }

    private void payWithRazorpay(Long amount) {
        final Checkout checkout = new Checkout();
        // The key comes from the remote config. The result reaches onPaymentSuccess or
        // onPaymentError because this activity implements the listener.
        checkout.setKeyID(AppConfig.CONFIG.getRazorpay().getKeyId());
        checkout.setImage(R.mipmap.ic_launcher_round);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Pre-Authorization");
            options.put("currency", stationShort.getCurrencyCode());
            // The amount is sent ×100, in the smallest currency unit, so 50 becomes 5000.
            options.put("amount", amount * 100);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", false);
            JSONObject prefill = new JSONObject();
            prefill.put("email", preAuthorization.email);
            // The contact joins the dialing code and the number with no separator.
            prefill.put("contact", preAuthorization.countryCode + preAuthorization.phone);
            options.put("prefill", prefill);
            checkout.open(SiteInfoActivity.this, options);
        } catch (Exception e) {
            // Any failure building the options or opening the checkout shows the checkout error
            // message instead.
            Alert.alertCustomDone(SiteInfoActivity.this, null, getString(R.string.error_in_starting_razorpay_checkout));
        }
    }
}
