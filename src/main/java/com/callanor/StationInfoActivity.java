/*
 * Shows one charging station with its ports and runs the start, stop, cancel-reservation, booking
 * and favourite flows for it. onCreate reads the station id, wires buttons and LiveData observers,
 * then requests the station. The station-data observer copies the result into `station` and calls
 * setData, which fills the header and hands off to setPortData to rebuild the port list. Port taps
 * come back through the selected-station-port LiveData and open payment sheets for signed-in users
 * or a guest form paid through Stripe or Razorpay. The shared `bottomSheetDialog` field holds
 * whichever sheet was created last and is cancelled before most new ones open.
 */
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
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.BookSlotAdapter;
import com.callanor.adapter.FavouriteCategoryAdapter;
import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.adapter.PortAdapter;
import com.callanor.adapter.RewardOptionRadioAdapter;
import com.callanor.databinding.ActivityStationInfoBinding;
import com.callanor.databinding.LayoutAlertCancelReservationBinding;
import com.callanor.databinding.LayoutAlertCategoryFormBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutBottomSheetBookSlotBinding;
import com.callanor.databinding.LayoutBottomSheetFavoriteBinding;
import com.callanor.databinding.LayoutBottomSheetPaymentOptionBinding;
import com.callanor.databinding.LayoutBottomSheetRewardWalletBinding;
import com.callanor.databinding.LayoutBottomSheetStripeIntentBinding;
import com.callanor.model.CreditCard;
import com.callanor.model.CurrentScreen;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Favourite;
import com.callanor.model.Filter;
import com.callanor.model.Menu;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.PortStatus;
import com.callanor.model.RatingsAndReview;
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
import com.callanor.utils.DataStorage;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.SheetObservers;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.FavouriteViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.PromoCodeViewModel;
import com.callanor.viewmodel.ReviewViewModel;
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

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implementing Razorpay's PaymentResultWithDataListener makes this activity the receiver of
 * checkout results: a checkout opened in payWithRazorpay reports back through onPaymentSuccess or
 * onPaymentError here, not through a callback object.
 */
public class StationInfoActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    private ActivityStationInfoBinding binding;

    private UserViewModel userViewModel;
    private OCPPViewModel ocppViewModel;
    private CommonViewModel commonViewModel;
    private ReviewViewModel reviewViewModel;
    private StationViewModel stationViewModel;
    private PaymentViewModel paymentViewModel;
    private PromoCodeViewModel promoCodeViewModel;
    private FavouriteViewModel favouriteViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;

    /**
     * Read from the intent extras in onCreate. It is used for every station request and is the
     * value favourite updates are matched against. It stays 0 when the extras bundle lacks the
     * key.
     */
    private long stationId;
    /**
     * True only when the caller passed isFromSite; it hides the site-info link and drops the
     * trailing separator after the distance text.
     */
    private Boolean isFromSite;
    /**
     * Starts as an empty Station so listeners can run before data arrives. Each full station
     * update replaces it with a copy, while active-transaction and port-status updates patch it in
     * place.
     */
    private Station station = new Station();
    /**
     * A timestamp taken once per activity instance and given to PortAdapter. Selected-port events
     * are acted on only when they carry this same id.
     */
    private String sessionId;
    /**
     * Holds the polling executor. A new one is made in each onResume and shut down in onPause,
     * because a shut-down executor cannot be restarted.
     */
    private ScheduledExecutorService workerSecond;
    /**
     * Summary rebuilt with new StationShort(station) after every change to `station`. It is what
     * the charging, payment and booking requests receive, so it must be refreshed after `station`
     * changes.
     */
    private StationShort stationShort = new StationShort();
    /**
     * The port last chosen from the list; the payment sheets and charging requests act on it. It
     * is saved and restored across recreation together with preAuthorization.
     */
    private Station.Port port = new Station.Port();
    private PortAdapter portAdapter;
    /**
     * Only one sheet reference is kept. Opening a new sheet overwrites it, so the cancel calls
     * before new sheets are what close the earlier one.
     */
    private BottomSheetDialog bottomSheetDialog;
    private PaymentOptionRadioAdapter paymentOptionRadioAdapter;
    /**
     * Rows are added in a fixed order: wallet at index 0, card at 1, and reward at 2 only when a
     * reward balance exists. The selected position in paymentViewModel indexes into this order.
     */
    private ArrayList<PaymentOption> paymentOptionList;
    /**
     * Filled by the user-data observer of the reward sheet. promoCodeViewModel's selected position
     * indexes into it when Continue is pressed.
     */
    private ArrayList<Menu> rewardOptionList;
    /**
     * Starts at 0,0, which setData treats as no known location and so shows no distance. It is
     * replaced only when GPSTracker can get a location.
     */
    private LatLng latLng;
    /**
     * Built from the guest form in bottomSheetPortInfo. onPaymentSuccess adds the Razorpay payment
     * id and submits it, so it must survive recreation while checkout is open.
     */
    private Payment.PreAuthorization preAuthorization;

    /**
     * The observers added by the most recent payment, card, reward or favourite sheet.
     */
    private final SheetObservers sheetObservers = new SheetObservers();

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before the activity uses it, so every
        // getString call here reads resources through that wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A guest's payment can come back to a screen made again while the checkout was open.
        if (savedInstanceState != null) {
            // Each key is always written by onSaveInstanceState. A field that was null when saved
            // is written by Gson as "null" and read back as null.
            preAuthorization = new Gson().fromJson(savedInstanceState.getString("preAuthorization"), Payment.PreAuthorization.class);
            stationShort = new Gson().fromJson(savedInstanceState.getString("stationShort"), StationShort.class);
            port = new Gson().fromJson(savedInstanceState.getString("port"), Station.Port.class);
        }
        // Each ViewModel is scoped to this activity through ViewModelProvider(this), so it
        // outlives a configuration change and can hand its last values straight to the new
        // observers.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        promoCodeViewModel = new ViewModelProvider(this).get(PromoCodeViewModel.class);
        favouriteViewModel = new ViewModelProvider(this).get(FavouriteViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);

        binding = ActivityStationInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // When there are no extras, getExtras() returns null and the call throws; the screen
            // then closes through onBackPressed. onCreate still carries on to the end after that.
            stationId = getIntent().getExtras().getLong("stationId");
        } catch (Exception e) {
            onBackPressed();
        }

        try {
            // A missing bundle or key both end as false, so isFromSite is never left null for the
            // later `== true` checks.
            isFromSite = getIntent().getExtras().getBoolean("isFromSite", false);
        } catch (Exception e) {
            isFromSite = false;
        }

        latLng = new LatLng(0.0, 0.0);
        // Made before the adapter below, because PortAdapter stamps selected-port events with this
        // id.
        sessionId = Utils.timestamp();
        // Preloads Razorpay checkout resources ahead of a possible guest INR payment in
        // payWithRazorpay.
        Checkout.preload(getApplicationContext());

        binding.recyclerViewPort.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewPort.setHasFixedSize(true);
        // The first adapter works on the empty default station; setPortData replaces it with a new
        // adapter once real data arrives.
        portAdapter = new PortAdapter(StationInfoActivity.this, stationShort, station.getPorts(), sessionId, stationViewModel);
        binding.recyclerViewPort.setAdapter(portAdapter);
        portAdapter.notifyDataSetChanged();

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                onBackPressed();
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Repeats the initial request with whatever latLng holds at tap time, so a
                // location found in onCreate is reused.
                stationViewModel.getStation(StationInfoActivity.this, stationId, latLng, commonViewModel);
            }
        });

        // Home, favourite, map, share, booking and chat controls start hidden; setData and
        // setPortData reveal them once a station has loaded.
        binding.imageButtonHome.setVisibility(View.GONE);
        binding.imageButtonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Utils.closeStationRelatedActivities(StationInfoActivity.this);
            }
        });

        binding.imageButtonFavorite.setVisibility(View.GONE);
        binding.imageButtonFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // An existing favourite is removed at once with category 0. Otherwise any open
                // sheet is closed and the category sheet opens so the user picks where to store
                // it.
                if (station.getFavourite()) {
                    favouriteViewModel.favourite(StationInfoActivity.this, station.getId(), 0L, commonViewModel); // 0L : Not Store as Favorite
                } else {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    bottomSheetAddToFavorite(StationInfoActivity.this);
                }
            }
        });

        binding.imageButtonMap.setVisibility(View.GONE);
        binding.imageButtonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Both coordinates zero is taken as no location. Otherwise a geo: URI repeats the
                // point as the query so map apps place a pin, e.g. latitude 12.5 and longitude
                // 77.5 give geo:12.5,77.5?q=12.5,77.5.
                if (station.getCoordinates().getLatitude() == 0 && station.getCoordinates().getLongitude() == 0) {
                    Alert.snackbarOk(view, getString(R.string.geo_coordinates_not_available));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + station.getCoordinates().getLatitude() + "," + station.getCoordinates().getLongitude() + "?q=" + station.getCoordinates().getLatitude() + "," + station.getCoordinates().getLongitude())));
                }
                Utils.googleAnalyticsEvent(getBaseContext(), "station_nav");
            }
        });

        binding.imageButtonShare.setVisibility(View.GONE);
        binding.imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Shares the station's deep link as plain text through the system chooser.
                new ShareCompat.IntentBuilder(StationInfoActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.share_with))
                        .setText(station.getDeepLink())
                        .startChooser();
            }
        });

        binding.cardViewRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Reviews need a signed-in user; guests get a login prompt that is handed this
                // class's name.
                if (User.session()) {
                    startActivity(new Intent(getBaseContext(), RatingsAndReviewsActivity.class).putExtra("stationId", station.getId()));
                } else {
                    ArrayList<String> alClassName = new ArrayList<>();
                    alClassName.add(StationInfoActivity.class.getName());
                    Alert.alertRequestToLogin(StationInfoActivity.this, getString(R.string.login_to_proceed), alClassName);
                }
            }
        });

        // When this screen was opened from a site, the link back to site info is hidden.
        if (isFromSite == true) {
            binding.textViewSiteInfo.setVisibility(View.GONE);
        }

        binding.textViewSiteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the site screen with the station's site id and a default Filter serialised
                // to JSON.
                startActivity(new Intent(getBaseContext(), SiteInfoActivity.class).putExtra("siteId", station.getSiteId()).putExtra("filter", new Gson().toJson(new Filter())));
                Utils.googleAnalyticsEvent(getBaseContext(), "station_site_info");
            }
        });

        binding.imageButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // A manual refresh passes true and commonViewModel. The automatic calls in setData
                // and the polling task pass false and null instead.
                stationViewModel.ocppActiveTransaction(StationInfoActivity.this, station.getId(), true, commonViewModel);
            }
        });

        binding.buttonBookSlot.setVisibility(View.GONE);
        binding.buttonBookSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Asks for the ports of the station's whole site. The answer lands in the
                // site-port-list observer, which opens bookSlot or warns that no ports are
                // available.
                stationViewModel.portList(StationInfoActivity.this, stationShort.getSiteId(), commonViewModel);
            }
        });

        binding.fabChat.setVisibility(View.GONE);
        binding.fabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The current sheet is cancelled first so the help sheet is the only one open.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                Alert.needHelpBottomSheet(StationInfoActivity.this, null, bottomSheetDialog);
            }
        });

        binding.constraintLayoutFirmwareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Alert.alertHardwareInfo(StationInfoActivity.this, station);
            }
        });

        // ViewModel
        stationViewModel.setProgress(false);
        // Every progress change hides both the content and the error view. Content comes back only
        // from the station-data observer, so after loading ends the screen stays blank until data
        // or an error arrives.
        stationViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean == true) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    binding.scrollView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

        // Values that arrive while loading are ignored. An id above zero is a real station and is
        // copied into a new Station before setData. An id of zero or below raises a default error,
        // but only when the device is online.
        stationViewModel.getStationData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station stationData) {
                try {
                    if (stationViewModel.getProgress().getValue() == false && stationData != null) {
                        if (stationData.getId() > 0) {
                            station = new Station(stationData);
                            setData(StationInfoActivity.this);
                            binding.scrollView.setVisibility(View.VISIBLE);
                        } else {
                            if (Connectivity.isOnline(StationInfoActivity.this)) {
                                stationViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // After the shared error handler runs, the identifier is reset to a default, so the same
        // failure is not replayed to observers that subscribe again.
        stationViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(StationInfoActivity.this, errorIdentifier, binding.scrollView, binding.layout_2.progress, binding.layout_2.constraintLayoutError, binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                        stationViewModel.setErrorIdentifier(new ErrorIdentifier()); // Default
                    }
                } catch (Exception e) {
                }
            }
        });

        // Only a graph for the current station is applied. The count shown is the sum of all
        // per-rating counts, e.g. counts 3, 0, 1, 5 and 2 give 11.
        reviewViewModel.getGraph().observe(this, new Observer<RatingsAndReview.Graph>() {
            @Override
            public void onChanged(RatingsAndReview.Graph ratingsData) {
                try {
                    if (ratingsData != null && ratingsData.getStationId().equals(station.getId())) {
                        binding.textViewRating.setText(Utils.rating(ratingsData.getAverageRating()));
                        int reviewCount = 0;
                        for (int i = 0; i < ratingsData.getCountList().size(); i++) {
                            reviewCount = reviewCount + ratingsData.getCountList().get(i).getCount().intValue();
                        }
                        binding.textViewRatingCount.setText(String.valueOf(reviewCount));
                    }
                } catch (Exception e) {
                }
            }
        });

        // An active-transaction update is merged field by field into the current station instead
        // of replacing it. Name, rating and coordinates from the full fetch therefore stay, and
        // only setPortData runs, not the header redraw in setData.
        stationViewModel.getOcppActiveTransactionData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station ocppUpdate) {
                try {
                    if (stationViewModel.getProgress().getValue() == false && ocppUpdate != null) {
                        if (ocppUpdate.getId().equals(station.getId())) {
                            station.setNotify(ocppUpdate.getNotify());
                            station.setDriverGroup(ocppUpdate.getDriverGroup());
                            station.setTransactionFee(ocppUpdate.getTransactionFee());
                            station.setStationMode(ocppUpdate.getStationMode());
                            station.setChargerType(ocppUpdate.getChargerType());
                            station.setCapacity(ocppUpdate.getCapacity());

                            station.setConnectedTimeBilling(ocppUpdate.getConnectedTimeBilling());
                            station.setConnectedTimeBillingUnit(ocppUpdate.getConnectedTimeBillingUnit());
                            station.setConnectedTimeBillingPrice(ocppUpdate.getConnectedTimeBillingPrice());
                            station.setConnectedTimeBillingGraceTime(ocppUpdate.getConnectedTimeBillingGraceTime());
                            station.setSalesTaxPer(ocppUpdate.getSalesTaxPer());

                            station.setIsTimeBasedPrice(ocppUpdate.getIsTimeBasedPrice());
                            station.setTimeBasedStandardPriceUnit(ocppUpdate.getTimeBasedStandardPriceUnit());
                            station.setTimeBasedStandardPrice(ocppUpdate.getTimeBasedStandardPrice());
                            station.setTimeBasedPriceUnit(ocppUpdate.getTimeBasedPriceUnit());
                            station.setTimeBasedPrice(ocppUpdate.getTimeBasedPrice());
                            station.setTimeBasedChargerType(ocppUpdate.getTimeBasedChargerType());
                            station.setDriverGroupPrice(ocppUpdate.getDriverGroupPrice());

                            // Driver Group Price Plan
                            station.setTimeBasedDriverGroupStandardPriceUnit(ocppUpdate.getTimeBasedDriverGroupStandardPriceUnit());
                            station.setTimeBasedDriverGroupStandardPrice(ocppUpdate.getTimeBasedDriverGroupStandardPrice());
                            station.setTimeBasedDriverGroupPriceUnit(ocppUpdate.getTimeBasedDriverGroupPriceUnit());
                            station.setTimeBasedDriverGroupPrice(ocppUpdate.getTimeBasedDriverGroupPrice());
                            station.setTimeBasedDriverGroupChargerType(ocppUpdate.getTimeBasedDriverGroupChargerType());

                            // The site object is changed in place and only its three access flags
                            // are copied; other site fields such as currency and distance keep
                            // their earlier values.
                            Station.Site site = station.getSite();
                            site.setPublicAccess(ocppUpdate.getSite().getPublicAccess());
                            site.setPrivateAccess(ocppUpdate.getSite().getPrivateAccess());
                            site.setFleetAccess(ocppUpdate.getSite().getFleetAccess());
                            station.setSite(site);

                            // stationShort is rebuilt after the ports are replaced, so the adapter
                            // and later charging requests see the new pricing and access data.
                            station.setPorts(ocppUpdate.getPorts());
                            stationShort = new StationShort(station);
                            setPortData(StationInfoActivity.this);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Pushed port status for this station. The matching port gets one of two changes before
        // the loop stops: PLANNED installs a fresh active transaction flagged true, and FINISHING
        // replaces the port status. Any other status leaves the list as it was, but the list is
        // still rebuilt.
        commonViewModel.getPortStatus().observe(this, new Observer<PortStatus>() {
            @Override
            public void onChanged(PortStatus update) {
                try {
                    if (update != null && update.getStationId() > 0 && update.getStationId().equals(station.getId())) {
                        ArrayList<Station.Port> portList = station.getPorts();
                        for (int i = 0; i < portList.size(); i++) {
                            Station.Port portObj = portList.get(i);
                            if (update.getStationId() > 0 && portObj.getId().equals(update.getPortId())) {
                                if (update.getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                                    Station.Port.ActiveTransaction activeTransaction = new Station.Port.ActiveTransaction();
                                    activeTransaction.setStatus(update.getStatus()); // Planned
                                    activeTransaction.setFlag(true);
                                    portObj.setActiveTransaction(activeTransaction);
                                    portList.set(i, portObj);
                                    break;
                                }
                                if (update.getStatus().equalsIgnoreCase(AppKeyValue.FINISHING)) {
                                    portObj.setStatus(new Station.Port.Status(AppKeyValue.FINISHING));
                                    portList.set(i, portObj);
                                    break;
                                }
                            }
                        }

                        station.setPorts(portList);
                        stationShort = new StationShort(station);
                        setPortData(StationInfoActivity.this);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Cleared before observing, so a list the ViewModel still holds is not replayed and does
        // not open the booking sheet by itself.
        stationViewModel.setSitePortList(null);
        stationViewModel.getSitePortList().observe(this, new Observer<ArrayList<SitePort>>() {
            @Override
            public void onChanged(ArrayList<SitePort> portList) {
                try {
                    // Null is the cleared state and does nothing. An empty list shows the no-ports
                    // warning, and any entry opens the booking sheet after closing the current
                    // one.
                    if (portList != null) {
                        if (portList.size() > 0) {
                            if (bottomSheetDialog != null) {
                                bottomSheetDialog.cancel();
                            }
                            bookSlot(StationInfoActivity.this);
                        } else {
                            Alert.alertCustomDone(StationInfoActivity.this, getString(R.string.warning), getString(R.string.ports_are_not_available));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Any menu selection posted to commonViewModel closes the open sheet.
        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            }
        });

        // Cleared before observing, so a stale port choice cannot reopen a payment sheet.
        // setPortData also reads this value, so null there means no port was chosen.
        stationViewModel.setSelectedStationPort(null);
        stationViewModel.getSelectedStationPort().observe(this, new Observer<SelectedStationPort>() {
            @Override
            public void onChanged(SelectedStationPort selectedPort) {
                try {
                    // Events are used only when they carry this activity's sessionId and this
                    // station's id. The port is then looked up by its position in the current port
                    // list.
                    if (selectedPort != null && selectedPort.getSessionId().equalsIgnoreCase(sessionId) && selectedPort.getStationId().equals(station.getId())) {
                        port = station.getPorts().get(selectedPort.getPortPosition());
                        if (selectedPort.getAction().equalsIgnoreCase(AppKeyValue.START_CHARGING)) {
                            if (User.session()) {
                                // A signed-in user whose balance is above CLEAR_MINIMUM_DUE_AMOUNT
                                // goes on. FREEVEN stations start at once with WALLET and no
                                // sheet, while other stations open the payment sheet. Users at or
                                // below that amount get the pay-due alert instead. Guests always
                                // get the sheet with the guest form.
                                if (User.getAccountBalance() > AppKeyValue.CLEAR_MINIMUM_DUE_AMOUNT) {
                                    if (stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                                        stationViewModel.startChargingRequest(StationInfoActivity.this, stationShort, port, AppKeyValue.WALLET, null, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                                    } else {
                                        bottomSheetPortInfo(StationInfoActivity.this, port, selectedPort.getPortPosition());
                                    }
                                } else {
                                    Alert.alertPayDueAmount(StationInfoActivity.this, getString(R.string.pay_due_amount), paymentViewModel, userViewModel, commonViewModel);
                                }
                            } else {
                                bottomSheetPortInfo(StationInfoActivity.this, port, selectedPort.getPortPosition());
                            }
                            Utils.googleAnalyticsEvent(getBaseContext(), "station_start_charging");
                        } else if (selectedPort.getAction().equalsIgnoreCase(AppKeyValue.STOP_CHARGING)) {
                            alertStopCharging(StationInfoActivity.this, port);
                            Utils.googleAnalyticsEvent(getBaseContext(), "station_stop_charging");
                        } else if (selectedPort.getAction().equalsIgnoreCase(AppKeyValue.CANCEL_RESERVATION)) {
                            alertCancelReservation(StationInfoActivity.this, port);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // A favourite change for this station updates the flag and posts the station back to
        // stationData. That runs the station observer again, so setData redraws the heart icon.
        // The reset stops the same value from applying twice.
        favouriteViewModel.getFavourite().observe(this, new Observer<Favourite>() {
            @Override
            public void onChanged(Favourite favourite) {
                try {
                    if (favourite.getStationId() == stationId) {
                        station.setFavourite(favourite.isFavourite());
                        stationViewModel.setStationData(station);
                        favouriteViewModel.setFavourite(new Favourite()); // Reset
                    }
                } catch (Exception e) {
                }
            }
        });

        // Cleared before observing. Afterwards, any card posted with an id above zero starts
        // charging by card on the last chosen port.
        paymentViewModel.setCreditCard(null);
        paymentViewModel.getCreditCard().observe(this, new Observer<CreditCard>() {
            @Override
            public void onChanged(CreditCard creditCard) {
                try {
                    if (creditCard.getId() > 0) {
                        stationViewModel.startChargingRequest(StationInfoActivity.this, stationShort, port, AppKeyValue.CARD, creditCard, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                    }
                } catch (Exception e) {
                }
            }
        });

        // A close request naming this class is reset to an empty name before finishing, so the
        // same value does not close a later instance.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    if (className.equalsIgnoreCase(StationInfoActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        // The flag goes back to false before the sheet is cancelled, so one request closes one
        // sheet.
        commonViewModel.getCloseBottomSheet().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean == true) {
                        commonViewModel.setCloseBottomSheet(false); // Default
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Location is read once here. If GPSTracker cannot provide one, latLng stays 0,0 and no
        // distance is shown.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }
        stationViewModel.getStation(this, stationId, latLng, commonViewModel);

        // Only when a device token exists, this screen is reported with false here; onDestroy
        // sends the same CurrentScreen with true.
        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            commonViewModel.currentScreen(this, new CurrentScreen(0L, stationId, 0L, "", AppKeyValue.STATION_INFO), false);
        }

        // Any local broadcast whose action is this class's name finishes the screen. It is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(StationInfoActivity.class.getName()));

        Utils.googleAnalyticsEvent(getBaseContext(), "station_view");
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared again even though the filter already matches it, so other
            // actions are ignored.
            if(intent.getAction().equals(StationInfoActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the screen is closed even when
        // onBackPressed is reached from the failed-extras path in onCreate.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shimmer placeholders animate only while the screen is visible. setData hides them
        // once the last-used and firmware lookups report they have run.
        binding.shimmerLayoutLastUsed.startShimmer();
        binding.shimmerLayoutFirmwareInfo.startShimmer();
        if (User.session()) {
            // Signed-in users are fetched again on each resume, so wallet and reward balances used
            // by the payment sheet are refreshed.
            userViewModel.getUser(StationInfoActivity.this, null, null, false);
        }
        // AutoUpdation
        if (AppKeyValue.DEVICE_TOKEN.length() == 0) {
            workerSecond = Executors.newSingleThreadScheduledExecutor();
            // A final local copy is captured so the task reschedules on the executor it was
            // created for, not on a newer one that a later onResume puts into workerSecond.
            final ScheduledExecutorService executor = workerSecond;
            Runnable updatePort = new Runnable() {
                @Override
                public void run() {
                    // The next run is scheduled before the request, so requests repeat once per
                    // interval. After shutdown, the executor's default policy still fires the
                    // pending delayed run, but its schedule call is rejected first, so no request
                    // is sent and the chain ends.
                    executor.schedule(this, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
                    stationViewModel.ocppActiveTransaction(StationInfoActivity.this, station.getId(), false, null);
                }
            };
            workerSecond.schedule(updatePort, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.shimmerLayoutLastUsed.stopShimmer();
        binding.shimmerLayoutFirmwareInfo.stopShimmer();
        // Shutting the executor down stops polling while the screen is paused. onResume then
        // creates a fresh one.
        if (workerSecond != null) {
            workerSecond.shutdown();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The guest pre-authorization, station summary and chosen port are stored as JSON, so a
        // Razorpay result that arrives after recreation can still be completed.
        outState.putString("preAuthorization", new Gson().toJson(preAuthorization));
        outState.putString("stationShort", new Gson().toJson(stationShort));
        outState.putString("port", new Gson().toJson(port));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering may fail, and the failure is swallowed so the screen-leave report below
        // still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }catch (Exception e){
        }
        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            commonViewModel.currentScreen(this, new CurrentScreen(0L, stationId, 0L, "", AppKeyValue.STATION_INFO), true);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        // razorpayPayment ID helps you to identify the payment at the Razorpay Dashboard
        try {
            AppLogger.log("razorpayPaymentID", razorpayPaymentID);
            // The saved pre-authorization gets the Razorpay id and is sent with the current
            // summary, port and sheet. Any failure is only printed to the log.
            preAuthorization.paymentId = razorpayPaymentID;
            paymentViewModel.preAuthorizationForGuest(this, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        try {
            AppLogger.log("onPaymentError", response);
            // A response containing "payment_cancelled" is treated as the user backing out.
            // Anything else is reported as a failed payment.
            if (response.contains("payment_cancelled")) {
                Alert.alertCustomDone(this, null, getString(R.string.payment_cancelled));
            } else {
                Alert.alertCustomDone(this, null, getString(R.string.payment_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(Context context) {
        // Get Port current status information
        stationViewModel.ocppActiveTransaction(context, station.getId(), false, null); // No need to listen by commonViewModel
        // stationShort is rebuilt first because the currency check and the port adapter below read
        // from it.
        stationShort = new StationShort(station);

        // The Stripe configuration is set only for USD and CAD stations, using a key chosen by
        // currency code. Any error during setup is ignored.
        if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD) || stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD)) {
            try {
                PaymentConfiguration.init(
                    context,
                    AppConfig.CONFIG.getStripeKey(stationShort.getCurrencyCode())
                );
            } catch (Exception e) {
            }
        }

        binding.imageButtonHome.setVisibility(View.VISIBLE);

        if (station.getId() > 0) {
            // The favourite button is shown only to signed-in users, while map, share and chat
            // appear for any loaded station.
            if (User.session()) {
                binding.imageButtonFavorite.setVisibility(View.VISIBLE);
            } else {
                binding.imageButtonFavorite.setVisibility(View.GONE);
            }
            binding.imageButtonMap.setVisibility(View.VISIBLE);
            binding.imageButtonShare.setVisibility(View.VISIBLE);
            binding.fabChat.setVisibility(View.VISIBLE);
        } else {
            binding.imageButtonFavorite.setVisibility(View.GONE);
            binding.imageButtonMap.setVisibility(View.GONE);
            binding.imageButtonShare.setVisibility(View.GONE);
            binding.fabChat.setVisibility(View.GONE);
        }

        if (station.getFavourite()) {
            binding.imageButtonFavorite.setImageResource(R.drawable.ic_favorite);
        } else {
            binding.imageButtonFavorite.setImageResource(R.drawable.ic_favorite_border);
        }
        // A station with an empty name shows its reference number instead.
        binding.textViewStationName.setText(Utils.fromHtml(
            station.getName().length() == 0 ? station.getReferNo() : station.getName()
        ));

        binding.textViewReferNo.setText(Utils.fromHtml(station.getReferNo()));
        binding.textViewRating.setText(Utils.rating(station.getRating()));
        binding.textViewRatingCount.setText(String.valueOf(station.getReviewCount()));

        String distance = "";
        // Distance is shown only when a device location was found. The km form is built first and
        // replaced by the mi form when the site's unit is MI, both through the s_distance format
        // with Utils.distance.
        if (!(latLng.latitude == 0 && latLng.longitude == 0)) {  // if not 0,0
            distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getSite().getDistance()), context.getString(R.string.km_));
            if (station.getSite().getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getSite().getDistance()), context.getString(R.string.mi_));
            }
        }

        binding.textViewDistance.setVisibility(View.GONE);
        if (distance.length() > 0) {
            binding.textViewDistance.setVisibility(View.VISIBLE);
            // When the site-info link is visible after it, the distance text ends with " | " as a
            // separator.
            if (isFromSite == true) {
                binding.textViewDistance.setText(distance);
            } else {
                binding.textViewDistance.setText(distance+" | ");
            }
        }

        // The map button shows only when both coordinates are nonzero, which is stricter than the
        // map click check in onCreate.
        binding.imageButtonMap.setVisibility(View.GONE);
        if (station.getCoordinates().getLatitude() != 0 && station.getCoordinates().getLongitude() != 0) {
            binding.imageButtonMap.setVisibility(View.VISIBLE);
        }

        // Each shimmer is hidden once the station reports that its lookup ran; until then it keeps
        // animating.
        if (station.getLastUsedTimeCalled() == true) {
            binding.shimmerLayoutLastUsed.setVisibility(View.GONE);
        }

        binding.textViewLastUsed.setVisibility(View.GONE);
        // An empty last-used time hides the line. "Just now" is shown without "ago", while other
        // values get it, e.g. "Last used 5 min ago".
        if (station.getLastUsedTime().length() > 0) {
            binding.textViewLastUsed.setVisibility(View.VISIBLE);
            String lastUsedTime = Utils.localTime(context, station.getLastUsedTime());
            if (lastUsedTime.equalsIgnoreCase(getString(R.string.just_now))) {
                binding.textViewLastUsed.setText(getString(R.string.last_used) + " " + lastUsedTime);
            } else {
                binding.textViewLastUsed.setText(getString(R.string.last_used) + " " + lastUsedTime + " " + getString(R.string.ago));
            }
        }

        if (station.getFirmwareInfoCalled() == true) {
            binding.shimmerLayoutFirmwareInfo.setVisibility(View.GONE);
        }
        binding.constraintLayoutFirmwareButton.setVisibility(View.GONE);
        // The hardware-info button appears when a firmware version is known or energy usage is
        // above zero.
        if (station.getFirmwareVersion().length() > 0 || station.getEnergyUsage() > 0) {
            binding.constraintLayoutFirmwareButton.setVisibility(View.VISIBLE);
        }

        setPortData(context);
    }

    private void setPortData(Context context) {
        // Fill Port
        portAdapter = new PortAdapter(context, stationShort, station.getPorts(), sessionId, stationViewModel);
        binding.recyclerViewPort.setAdapter(portAdapter);
        binding.recyclerViewPort.setNestedScrollingEnabled(false);
        binding.recyclerViewPort.setHasFixedSize(true);
        portAdapter.notifyDataSetChanged();

        binding.buttonBookSlot.setVisibility(View.GONE);
        if (User.session()) {
            // The book-slot button is only for signed-in users. Private or fleet sites hide it
            // unless the user belongs to the driver group. Otherwise it shows if any port is
            // available and the station allows reservations, or if any port is charging with an
            // empty or PORT_NOT_AVAILABLE active-transaction status.
            if ((station.getSite().getPrivateAccess() || station.getSite().getFleetAccess()) && station.getDriverGroup() == false) {
                binding.buttonBookSlot.setVisibility(View.GONE);
            } else {
                for (int k = 0; k < station.getPorts().size(); k++) {
                    if (station.getPorts().get(k).getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
                        if (station.getReservation()) {  // true=Reservation available
                            binding.buttonBookSlot.setVisibility(View.VISIBLE);
                        }
                    } else if (station.getPorts().get(k).getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) && (station.getPorts().get(k).getActiveTransaction().getStatus().equalsIgnoreCase("") || station.getPorts().get(k).getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PORT_NOT_AVAILABLE))) {
                        binding.buttonBookSlot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // If a port was chosen earlier, it is looked up again by position. The open sheet stays
        // only while that port is available, planned or preparing without an active transaction
        // flag; any other status closes it.
        if (stationViewModel.getSelectedStationPort().getValue() != null) {
            port = station.getPorts().get(stationViewModel.getSelectedStationPort().getValue().getPortPosition());
            if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
                if (port.getActiveTransaction().getFlag() == true) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                }
            } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                if (port.getActiveTransaction().getFlag() == true) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                }
            } else {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            }
        }

        // Show active session info to user
        if (DataStorage.showSessionScreen == true) {
            if (Alert.retrievingSessionInfo() == false) {
                for (int i = 0; i < station.getPorts().size(); i++) {
                    if (station.getPorts().get(i).getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) && (station.getPorts().get(i).getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) || station.getPorts().get(i).getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || station.getPorts().get(i).getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) && station.getPorts().get(i).getId().equals(port.getId())) {
                        chargingSessionViewModel.checkActiveSessions(context, true, port.getId()); // Check active session
                        break;
                    }
                }
            }
        }
    }

    private void bookSlot(Activity activity) {
        // The booking sheet replaces the shared sheet reference, so later close requests cancel
        // this sheet.
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetBookSlotBinding layoutBinding = LayoutBottomSheetBookSlotBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        layoutBinding.recyclerView.setAdapter(new BookSlotAdapter(StationInfoActivity.this, stationShort.getSiteId(), stationViewModel.getSitePortList().getValue(), bottomSheetDialog, commonViewModel, stationViewModel, ocppViewModel, paymentViewModel, userViewModel));
        layoutBinding.recyclerView.setHasFixedSize(true);
        // With more than six site ports, the list gets a fixed height of screen height minus twice
        // the navigation bar minus the status bar. For example, 2340 − (2 × 126 + 63) gives 2025
        // pixels; 800 pixels is used if measuring fails.
        if (stationViewModel.getSitePortList().getValue().size() > 6) {
            int heightOfScreen = 800;
            try {
                heightOfScreen = Resources.getSystem().getDisplayMetrics().heightPixels - ((Utils.getNavigationBarHeight(activity) * 2) + Utils.getStatusBarHeight(activity));
            } catch (Exception e) {
            }
            layoutBinding.recyclerView.getLayoutParams().height = heightOfScreen;
        }

        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetPortInfo(Activity activity, Station.Port port, int position) {
        // Observers from the previous sheet are removed first, so old layouts no longer react to
        // shared ViewModel values.
        sheetObservers.removeAll();
        // -1 clears any earlier choice before the option observer below is attached.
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

            // The wallet row uses the tint colour and a true final flag when the balance is below
            // the configured low balance, unless the station is a driver-group station that checks
            // driver-group balance. In that case the payment-intent fee note is also shown;
            // otherwise the row uses the secondary colour with false.
            if (!(User.getAccountBalance() >= AppConfig.CONFIG.getLowBalance()) && !(stationShort.getDriverGroup() == true && stationShort.getDriverGroupBalanceCheck() == true)) {
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.tint), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())), AppKeyValue.WALLET, true)));
                if (stationShort.getPaymentIntentFee() > 0) {
                    layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                    layoutBinding.textViewGuestFee.setText(String.format(activity.getString(R.string.additional_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPaymentIntentFee())));
                }
            } else {
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.secondary), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())), AppKeyValue.WALLET, false)));
            }

            paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_credit_card, R.color.secondary), getString(R.string.credit_debit_card), AppKeyValue.CARD, false)));

            // Reward Wallet: Always display if Reward Balance
            if (User.getRewardWalletBalance() > 0 || User.getRewardKwBalance() > 0 || User.getRewardTimeBalance() > 0 || User.getRewardFreeSessionBalance() > 0) {
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_reward_wallet, R.color.secondary), getString(R.string.reward_wallet), AppKeyValue.REWARD, false)));
            }

            paymentOptionRadioAdapter = new PaymentOptionRadioAdapter(activity, paymentOptionList, paymentViewModel, commonViewModel, false);
            layoutBinding.recyclerViewPaymentOption.setAdapter(paymentOptionRadioAdapter);
            paymentOptionRadioAdapter.notifyDataSetChanged();

            // Switching options updates the notes. The wallet hides the fee note once the balance
            // is above the low-balance level. The card shows the pre-authorization amount and
            // payment-intent fee when each is above zero. Any other position, including the
            // initial -1, hides both notes.
            sheetObservers.observe(this, paymentViewModel.getSelectedPosition(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer paymentOptionPosition) {
                    try {
                        if (paymentOptionPosition == 0) {  // [0:Wallet, 1:Card, 2:Reward]
                            if (User.getAccountBalance() > AppConfig.CONFIG.getLowBalance()) {
                                layoutBinding.textViewGuestFee.setVisibility(View.GONE);
                            }
                        } else if (paymentOptionPosition == 1) {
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
                    } catch (Exception e) {
                    }
                }
            });

        } else {
            // Guest form. The card widget and Stripe badge appear only for non-FREEVEN stations
            // whose site currency is CAD or USD; the Continue handler uses that visibility to
            // decide whether card details are required.
            layoutBinding.constraintLayoutGuest.setVisibility(View.VISIBLE);
            layoutBinding.cardInputWidget.setVisibility(View.GONE);
            layoutBinding.imageViewStripeBadge.setVisibility(View.GONE);

            if (station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                // Nothing Special
            } else if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                layoutBinding.cardInputWidget.setVisibility(View.VISIBLE);
                layoutBinding.imageViewStripeBadge.setVisibility(View.VISIBLE);
            }

            stationShort.setOperatorName(activity.getString(R.string.app_name));
            if (stationShort.getOperatorName().length() == 0) {
                stationShort.setOperatorName(activity.getString(R.string.app_name));
            }

            // A blank privacy or terms URL falls back to the app's own. Both are put into the
            // consent text as HTML anchors, and LinkMovementMethod makes them clickable.
            if (stationShort.getPrivacyURL().length() == 0) {
                stationShort.setPrivacyURL(AppConfig.PRIVACY_URL);
            }
            if (stationShort.getTermsOfUseURL().length() == 0) {
                stationShort.setTermsOfUseURL(AppConfig.TERMS_URL);
            }
            layoutBinding.textViewPrivacyPolicy.setText(Utils.fromHtml(String.format(getString(R.string.i_agree_to_s_privacy_and_s_tc), stationShort.getOperatorName(), "<a href='" + stationShort.getPrivacyURL() + "'>", "</a>", "<a href='" + stationShort.getTermsOfUseURL() + "'>", "</a>")));
            layoutBinding.textViewPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance()); // make hyperLink working

            // Fill Country
            String ISO = AppConfig.COUNTRY_CODE;
            // The picker is limited to the configured countries, joined by commas without a
            // leading comma, e.g. codes IN and US give "IN,US". AppConfig.COUNTRY_CODE is used
            // when that list is empty.
            if (AppConfig.CONFIG.getCountryList().size() > 0) {
                ISO = "";
                for (int i = 0; i < AppConfig.CONFIG.getCountryList().size(); i++) {
                    if (ISO.length() > 0) {
                        ISO = ISO + "," + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                    } else {
                        ISO = ISO + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                    }
                }
            }

            layoutBinding.countryCodePicker.setCustomMasterCountries(ISO);
            // The starting country is derived from the station's currency code through Utils.iso.
            layoutBinding.countryCodePicker.setCountryForNameCode(Utils.iso(stationShort.getCurrencyCode()));

            // The maximum phone length depends on the dialing code and is reset each time the user
            // picks another country.
            layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus()))});
            layoutBinding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country selectedCountry) {
                    layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(selectedCountry.getPhoneCode()))});
                }
            });

            // For paid stations the guest sees the pre-authorization amount, processing fee and,
            // for INR only, the GST rate with a percent sign, each only when above zero.
            if (!stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                if (stationShort.getPayAsYouGoPreAuthorizationAmount() > 0) {
                    layoutBinding.textViewAuthorizeAmount.setVisibility(View.VISIBLE);
                    layoutBinding.textViewAuthorizeAmount.setText(String.format(activity.getString(R.string.use_as_guest_pre_capture_info), activity.getString(R.string.app_name), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoPreAuthorizationAmount())));
                }

                if (stationShort.getPayAsYouGoProcessingFee() > 0) {
                    layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                    layoutBinding.textViewGuestFee.setText(String.format(activity.getString(R.string.guest_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoProcessingFee())));
                }

                if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR) && stationShort.getGST() > 0) {
                    layoutBinding.textViewGuestTax.setVisibility(View.VISIBLE);
                    layoutBinding.textViewGuestTax.setText(String.format(activity.getString(R.string.guest_gst_info), Utils.percentage(stationShort.getGST()) + "%"));
                }
            }
        }

        layoutBinding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Utils.hideKeyBoard(activity);
                // A signed-in user's sheet is closed, then the choice is routed. 0 starts a wallet
                // charge. 1 opens the saved-card sheet for CAD or USD sites and otherwise reports
                // a failed payment. 2 opens the reward sheet.
                if (User.session()) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    if (paymentViewModel.getSelectedPosition().getValue() == 0) {
                        stationViewModel.startChargingRequest(activity, stationShort, port, AppKeyValue.WALLET, null, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                    } else if (paymentViewModel.getSelectedPosition().getValue() == 1) {
                        if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                            bottomSheetStripeIntent(activity);
                        } else {
                            Alert.alertCustomDone(activity, null, getString(R.string.payment_failed));
                        }
                    } else if (paymentViewModel.getSelectedPosition().getValue() == 2) {
                        bottomSheetRewardWallet(activity);
                    }
                } else {
                    // Trimmed values are written back to the fields before checking. The first
                    // failing check wins: empty email, invalid email, empty mobile, then a phone
                    // that is invalid for the chosen dialing code.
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
                        // The guest request takes the station, port and position, the email in
                        // lower case, the dialing code and number, the station's pre-authorization
                        // amount and the site currency.
                        preAuthorization = new Payment.PreAuthorization(activity);
                        preAuthorization.stationId = station.getId();
                        preAuthorization.referNo = station.getReferNo();
                        preAuthorization.portId = port.getId();
                        preAuthorization.portPosition = position;
                        preAuthorization.email = layoutBinding.editTextEmail.getText().toString().toLowerCase();
                        preAuthorization.countryCode = layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                        preAuthorization.phone = layoutBinding.editTextMobileNumber.getText().toString();
                        preAuthorization.authorizeAmount = station.getPayAsYouGoPreAuthorizationAmount();
                        preAuthorization.currencyCode = station.getSite().getCurrencyCode(); // Station Info Currency Code

                        // FREEVEN stations need only the consent checkbox. The amount is forced to
                        // zero and the request is sent without any payment provider.
                        if (station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                            if (layoutBinding.checkboxPrivacy.isChecked() == false) {
                                Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                            } else {
                                preAuthorization.authorizeAmount = 0.00;
                                paymentViewModel.preAuthorizationForGuest(activity, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
                            }
                        } else {
                            // Card details are required only when the card widget is visible, then
                            // consent is checked. CAD and USD go through a Stripe token, INR
                            // through Razorpay checkout, and any other currency asks the guest to
                            // log in.
                            if (layoutBinding.cardInputWidget.getVisibility() == View.VISIBLE && layoutBinding.cardInputWidget.getCardParams() == null) {
                                Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
                            } else if (layoutBinding.checkboxPrivacy.isChecked() == false) {
                                Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                            } else if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                                paymentViewModel.createStripeTokenForGuest(activity, layoutBinding.cardInputWidget, preAuthorization, stationShort, port, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel, chargingSessionViewModel);
                            } else if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                                // The pre-authorization amount is turned into a whole number
                                // through Utils.numberFormat and Long.valueOf. payWithRazorpay
                                // then scales it to subunits.
                                payWithRazorpay(Long.valueOf(Utils.numberFormat(preAuthorization.authorizeAmount)));
                            } else {
                                ArrayList<String> alClassName = new ArrayList<>();
                                alClassName.add(StationInfoActivity.class.getName());
                                Alert.alertRequestToLogin(activity, getString(R.string.station_not_allowed_for_guest_users_login_to_proceed), alClassName);
                            }
                        }
                    }
                }
            }
        });

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
        // The peek height is set to the full screen height and the state to expanded, so the sheet
        // opens fully instead of half way.
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetStripeIntent(Activity activity) {
        // Saved-card sheet. Position 0 is the new-card entry and positions from 1 up map to saved
        // cards, so observers from earlier sheets are removed and the choice is reset first.
        sheetObservers.removeAll();
        paymentViewModel.setSelectedPosition(-1);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetStripeIntentBinding layoutBinding = LayoutBottomSheetStripeIntentBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
        layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
        layoutBinding.progressLoader.setVisibility(View.GONE);
        layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
        // Continue stays disabled until a card is chosen or no saved cards exist.
        layoutBinding.buttonContinue.setEnabled(false);
        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);

        layoutBinding.recyclerViewUsedCard.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        layoutBinding.recyclerViewUsedCard.setNestedScrollingEnabled(false);
        layoutBinding.recyclerViewUsedCard.setHasFixedSize(true);

        layoutBinding.imageButtonNewCardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the new-card form clears what was typed and returns to the saved-card
                // list, with Continue disabled until a new choice is made.
                layoutBinding.cardInputWidget.clear(); // Clear Card
                layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
                layoutBinding.textViewSelectPaymentMethod.setVisibility(View.VISIBLE);
                layoutBinding.recyclerViewUsedCard.setVisibility(View.VISIBLE);
                layoutBinding.buttonContinue.setEnabled(false);
                layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
            }
        });

        // ViewModel
        paymentViewModel.setProgress(false);
        // While loading, every section is hidden and Continue is disabled. The card-list observer
        // then decides what to show.
        sheetObservers.observe(this, paymentViewModel.getProgress(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean == true) {
                        layoutBinding.progressLoader.setVisibility(View.VISIBLE);
                    } else {
                        layoutBinding.progressLoader.setVisibility(View.GONE);
                    }
                    layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
                    layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
                    layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
                    layoutBinding.buttonContinue.setEnabled(false);
                    layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, paymentViewModel.getCreditCardList(), new Observer<ArrayList<CreditCard>>() {
            @Override
            public void onChanged(ArrayList<CreditCard> creditCardList) {
                try {
                    if (paymentViewModel.getProgress().getValue() == false && creditCardList != null) {
                        // With saved cards, a blank CreditCard is put first as the new-card entry,
                        // e.g. two saved cards give three rows. With none, the new-card form opens
                        // directly and Continue is enabled.
                        if (creditCardList.size() > 0) {
                            ArrayList<PaymentOption> paymentOptionList = new ArrayList<>();
                            paymentOptionList.add(0, new PaymentOption(new CreditCard()));  // New Card with Position:0

                            // Add Used Card
                            for (int i = 0; i < creditCardList.size(); i++) {
                                paymentOptionList.add(new PaymentOption(creditCardList.get(i)));
                            }

                            layoutBinding.imageButtonNewCardClose.setVisibility(View.VISIBLE);

                            layoutBinding.constraintLayoutNewCard.setVisibility(View.GONE);
                            layoutBinding.textViewSelectPaymentMethod.setVisibility(View.VISIBLE);
                            layoutBinding.recyclerViewUsedCard.setVisibility(View.VISIBLE);

                            layoutBinding.recyclerViewUsedCard.setAdapter(new PaymentOptionRadioAdapter(activity, paymentOptionList, paymentViewModel, false, true));
                        } else {
                            layoutBinding.imageButtonNewCardClose.setVisibility(View.GONE);

                            layoutBinding.constraintLayoutNewCard.setVisibility(View.VISIBLE);
                            layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
                            layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
                            layoutBinding.buttonContinue.setEnabled(true);
                            layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // A network, server or timeout failure closes the sheet, shows the matching message and
        // resets the identifier, so the failure is not shown again.
        sheetObservers.observe(this, paymentViewModel.getErrorIdentifier(), new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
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
                        paymentViewModel.setErrorIdentifier(new ErrorIdentifier()); // Default
                    }
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, paymentViewModel.getSelectedPosition(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer selectedPosition) {
                try {
                    // Choosing 0 swaps the list for the new-card form. Any other value, including
                    // the initial -1, only enables Continue.
                    if (selectedPosition == 0) {
                        layoutBinding.constraintLayoutNewCard.setVisibility(View.VISIBLE);
                        layoutBinding.textViewSelectPaymentMethod.setVisibility(View.GONE);
                        layoutBinding.recyclerViewUsedCard.setVisibility(View.GONE);
                        layoutBinding.buttonContinue.setEnabled(true);
                        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                    } else {
                        layoutBinding.buttonContinue.setEnabled(true);
                        layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                    }
                } catch (Exception e) {
                }
            }
        });

        layoutBinding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Positions above zero are saved cards. Zero and below use the new-card widget and
                // report invalid card details when nothing valid was entered.
                if (paymentViewModel.getSelectedPosition().getValue() > 0) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    // The new-card entry takes position 0, so the list index is one less, e.g.
                    // position 2 picks the second saved card at index 1.
                    CreditCard creditCard = paymentViewModel.getCreditCardList().getValue().get(paymentViewModel.getSelectedPosition().getValue() - 1);  // -1 for "Add New Card"
                    stationViewModel.startChargingRequest(activity, stationShort, port, AppKeyValue.CARD, creditCard, null, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                } else {
                    if (layoutBinding.cardInputWidget.getCardParams() != null) {
                        // The new card is turned into a Stripe token with START_CHARGING as its
                        // purpose and an amount of 0.00, then the sheet is closed.
                        paymentViewModel.createStripeToken(activity, layoutBinding.cardInputWidget, false, true, 0.00, AppKeyValue.START_CHARGING, commonViewModel, null, paymentViewModel);
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }
                    } else {
                        Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
                    }
                }
            }
        });

        // Saved cards are requested only after the observers above are attached, so the result and
        // the progress changes reach this sheet.
        paymentViewModel.stripeCreditCardList(activity, commonViewModel);  // Credit Cards

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetRewardWallet(Activity activity) {
        // Reward sheet. Old sheet observers are dropped and the reward choice is reset to -1,
        // which Continue treats as nothing chosen.
        sheetObservers.removeAll();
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

        // ViewModel
        promoCodeViewModel.setProgress(false);
        sheetObservers.observe(this, promoCodeViewModel.getProgress(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean == true) {
                        layoutBinding.progressLoader.setVisibility(View.VISIBLE);
                    } else {
                        layoutBinding.progressLoader.setVisibility(View.GONE);
                    }
                    layoutBinding.textViewSelectRewardType.setVisibility(View.GONE);
                    layoutBinding.recyclerViewRewardType.setVisibility(View.GONE);
                    layoutBinding.buttonContinue.setEnabled(false);
                    layoutBinding.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, userViewModel.getUserDataChanges(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (promoCodeViewModel.getProgress().getValue() == false && aBoolean == true) {
                        if (User.getRewardWalletBalance() > 0 || User.getRewardKwBalance() > 0 || User.getRewardTimeBalance() > 0 || User.getRewardFreeSessionBalance() > 0) {
                            // The list is rebuilt on each user-data change in a fixed order: cash
                            // amount, free kWh, free time, then free sessions, each only when its
                            // balance is positive. With no balance at all, the sheet closes and a
                            // no-reward alert is shown.
                            rewardOptionList.clear(); // Clear now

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
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, promoCodeViewModel.getErrorIdentifier(), new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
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
                        promoCodeViewModel.setErrorIdentifier(new ErrorIdentifier()); // Default
                    }
                } catch (Exception e) {
                }
            }
        });

        layoutBinding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                if (promoCodeViewModel.getSelectedPosition().getValue() >= 0) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    // The chosen row's getDescription() is passed as the reward type, together
                    // with the last chosen port and summary.
                    stationViewModel.startChargingRequest(activity, stationShort, port, AppKeyValue.REWARD, null, rewardOptionList.get(promoCodeViewModel.getSelectedPosition().getValue()).getDescription(), bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel, chargingSessionViewModel);
                } else {
                    Alert.alertCustomDone(activity, null, getString(R.string.reward_not_found));
                }
            }
        });

        // The reward wallet is requested after the observers are in place. userViewModel is passed
        // along, and its data-change LiveData is what fills the list.
        promoCodeViewModel.rewardWallet(activity, userViewModel, commonViewModel); // Reward Wallet List

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void bottomSheetAddToFavorite(Activity activity) {
        // Favourite sheet. Old observers are removed, the category list is loaded, and Submit
        // stays disabled until a category is tapped.
        sheetObservers.removeAll();
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetFavoriteBinding layoutBinding = LayoutBottomSheetFavoriteBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layoutBinding.recyclerView.setHasFixedSize(true);

        layoutBinding.buttonAddNew.setVisibility(View.GONE);
        layoutBinding.buttonNewCategory.setVisibility(View.GONE);
        layoutBinding.recyclerView.setVisibility(View.GONE);
        layoutBinding.buttonSubmit.setEnabled(false);
        layoutBinding.buttonSubmit.setBackgroundResource(R.drawable.button_gray_dark);

        // ViewModel
        favouriteViewModel.setProgress(false);
        sheetObservers.observe(this, favouriteViewModel.getProgress(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean == true) {
                        layoutBinding.progressLoader.setVisibility(View.VISIBLE);
                    } else {
                        layoutBinding.progressLoader.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        favouriteViewModel.favouriteCategoryList(this, commonViewModel); // Get Favorite Category List

        // Cleared before observing, so an earlier list does not flash into this sheet.
        favouriteViewModel.setCategoryViewList(null);
        sheetObservers.observe(this, favouriteViewModel.getCategoryViewList(), new Observer<ArrayList<Favourite.Category>>() {
            @Override
            public void onChanged(ArrayList<Favourite.Category> categoryList) {
                try {
                    if (favouriteViewModel.getProgress().getValue() == false) {
                        // With categories, the list and an add-new button are shown. With none,
                        // only the new-category button is shown. Results that arrive while loading
                        // are ignored.
                        if (categoryList.size() > 0) {
                            layoutBinding.recyclerView.setAdapter(new FavouriteCategoryAdapter(activity, categoryList, false, true, favouriteViewModel));
                            layoutBinding.buttonNewCategory.setVisibility(View.GONE);
                            layoutBinding.recyclerView.setVisibility(View.VISIBLE);
                            layoutBinding.buttonAddNew.setVisibility(View.VISIBLE);
                        } else {
                            layoutBinding.buttonAddNew.setVisibility(View.GONE);
                            layoutBinding.buttonNewCategory.setVisibility(View.VISIBLE);
                            layoutBinding.recyclerView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, favouriteViewModel.getErrorIdentifier(), new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout()) {
                        if (errorIdentifier.isNetworkFailed()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.no_internet_connection));
                        } else if (errorIdentifier.isServerFailed()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.server_failed));
                        } else if (errorIdentifier.isConnectionTimeout()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.connection_timeout));
                        }
                        favouriteViewModel.setErrorIdentifier(new ErrorIdentifier()); // Default
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        favouriteViewModel.setCategory(null);
        // Cleared before observing so no old choice enables Submit. A tapped category replaces its
        // entry by id and every other entry is marked unselected, leaving a single selection; the
        // adapter is rebuilt and Submit enabled.
        sheetObservers.observe(this, favouriteViewModel.getCategory(), new Observer<Favourite.Category>() {
            @Override
            public void onChanged(Favourite.Category category) {
                try {
                    if (category != null) {
                        ArrayList<Favourite.Category> categoryList = favouriteViewModel.getCategoryViewList().getValue();
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryList.get(i).getId() == category.getId()) {
                                categoryList.set(i, category);
                            } else {
                                Favourite.Category categoryObj = categoryList.get(i);
                                categoryObj.setSelected(false);
                                categoryList.set(i, categoryObj);
                            }
                        }
                        layoutBinding.recyclerView.setAdapter(new FavouriteCategoryAdapter(activity, categoryList, false, true, favouriteViewModel));
                        layoutBinding.buttonSubmit.setEnabled(true);
                        layoutBinding.buttonSubmit.setBackgroundResource(R.drawable.button_secondary);
                    }
                } catch (Exception e) {
                }
            }
        });

        layoutBinding.buttonAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                alertCategoryForm(activity);
            }
        });

        layoutBinding.buttonNewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Both add buttons share one path: close the sheet and open the category form.
                layoutBinding.buttonAddNew.callOnClick();
            }
        });

        layoutBinding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Submit stores the favourite under the chosen category only when that category is
                // flagged selected; otherwise it asks the user to pick one.
                if (favouriteViewModel.getCategory().getValue().getSelected()) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                    favouriteViewModel.favourite(activity, station.getId(), favouriteViewModel.getCategory().getValue().getId(), commonViewModel);
                } else {
                    Alert.alertCustomDone(activity, null, getString(R.string.select_category));
                }
            }
        });

        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    private void alertStopCharging(Context context, Station.Port port) {
        try {
            // Confirmation before stopping. Yes sends the stop request for the given port, and No
            // rebuilds the port list so the row goes back to what the station data says.
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding dialogBinding = Alert.layoutBinding(dialog, context.getString(R.string.stop_charging_alert), context.getString(R.string.yes), context.getString(R.string.no));

            dialogBinding.imageView.setImageResource(R.drawable.img_warning);
            dialogBinding.textViewTitle.setText(context.getString(R.string.stop_charging));
            dialogBinding.textViewTitle.setVisibility(View.VISIBLE);

            dialogBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();
                    stationViewModel.stopChargingRequest(context, stationShort, port, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel);
                }
            });

            dialogBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    setPortData(context); // refresh port info
                }
            });

            dialog.show();
        } catch (Exception e) {
        }
    }

    private void alertCancelReservation(Context context, Station.Port port) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            // The message shows the reservation cancellation fee in the station's currency.
            // Confirming sends the cancel request, and declining rebuilds the port list.
            LayoutAlertCancelReservationBinding dialogBinding = Alert.layoutBinding(dialog, String.format(getString(R.string.you_will_be_charged_s_as_cancellation_fee), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getCancelReservationFee())));

            dialogBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();
                    stationViewModel.cancelReservationRequest(context, stationShort, port, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel);
                }
            });

            dialogBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    setPortData(context); // refresh port info
                }
            });

            dialog.show();
        } catch (Exception e) {
        }
    }

    private void payWithRazorpay(Long amount) {
        // Opens Razorpay checkout for the guest pre-authorization. The result comes back through
        // this activity's listener methods, and a failure while opening shows an alert.
        final Checkout checkout = new Checkout();

        checkout.setKeyID(AppConfig.CONFIG.getRazorpay().getKeyId());
        checkout.setImage(R.mipmap.ic_launcher_round);

        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Pre-Authorization");
            options.put("currency", stationShort.getCurrencyCode());
            // Razorpay expects currency subunits, so the whole amount is multiplied by 100, e.g.
            // 500 becomes 50000.
            options.put("amount", amount * 100);// pass amount in currency subunits
            options.put("send_sms_hash",true);
            options.put("allow_rotation", false);

            JSONObject prefill = new JSONObject();
            prefill.put("email", preAuthorization.email);
            // The contact is the dialing code followed straight by the number, with no separator.
            prefill.put("contact", preAuthorization.countryCode + preAuthorization.phone);
            options.put("prefill", prefill);

            checkout.open(this, options);
        } catch(Exception e) {
            Alert.alertCustomDone(this, null, getString(R.string.error_in_starting_razorpay_checkout));
        }
    }

    private void alertCategoryForm(Context context) {
        // New favourite category. The title is trimmed and must have at least two characters, e.g.
        // "A" is rejected and "AB" accepted. It is then added for this station's id and uid.
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertCategoryFormBinding dialogBinding = LayoutAlertCategoryFormBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(dialogBinding.getRoot());
            dialog.setCancelable(true);
            dialogBinding.textViewTitle.setText(getString(R.string.new_category));

            dialogBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    Utils.hideKeyBoard(StationInfoActivity.this);
                    dialogBinding.editTextCategory.setText(Utils.leftRightTrim(dialogBinding.editTextCategory.getText().toString()));
                    if (dialogBinding.editTextCategory.getText().toString().length() == 0) {
                        Alert.snackbarOk(view, getString(R.string.enter_title));
                    } else if (dialogBinding.editTextCategory.getText().toString().length() < 2) {
                        Alert.snackbarOk(view, getString(R.string.title_is_too_short));
                    } else {
                        Favourite.Category category = new Favourite.Category();
                        category.setName(dialogBinding.editTextCategory.getText().toString());
                        dialog.cancel();
                        favouriteViewModel.addCategory(context, category, station.getId(), station.getUid(), commonViewModel, favouriteViewModel);
                    }
                }
            });

            dialogBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                }
            });

            dialog.show();
        } catch (Exception e) {
        }
    }

    private void timeBasedPricing(Activity activity) {
    }


}
