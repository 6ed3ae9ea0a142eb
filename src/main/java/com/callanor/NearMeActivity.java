/*
 * Builds the nearby-sites screen from one fixed position. onCreate resolves latLng once, and every
 * load asks NearMeViewModel for sites around that point, using the slider's current value as the
 * radius. Loads come from the first start, from retry and from slider release. Three LiveData
 * observers drive the view: progress hides the list and error panel, a site list fills the
 * RecyclerView, and an error identifier hands the shared error panel to Utils.errorHandler. A
 * local broadcast whose action is this class name finishes the screen; the receiver is registered
 * in onCreate and removed in onDestroy.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.SiteAdapter;
import com.callanor.databinding.ActivityNearMeBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
import com.callanor.utils.AppConfig;
import com.callanor.utils.Connectivity;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.LocationService;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.NearMeViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;

/**
 * Lists the sites within the chosen radius of the user's location, nearest first as the server
 * sends them. Moving the radius slider reloads the list when the thumb is released.
 */
public class NearMeActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any listener or observer is attached; radius() and setRadiusText read
     * the slider through it, so neither may run before inflation.
     */
    private ActivityNearMeBinding binding;
    private NearMeViewModel nearMeViewModel;
    /**
     * Starts at the configured default and is replaced at most once, in onCreate, by a GPS
     * reading; the same point is used for every load, for the locality label and for each
     * SiteAdapter.
     */
    private LatLng latLng = AppConfig.GEO_COORDINATES;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before the activity uses it, so
        // resources looked up later come from the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the same NearMeViewModel and its LiveData survive a
        // configuration change.
        nearMeViewModel = new ViewModelProvider(this).get(NearMeViewModel.class);

        binding = ActivityNearMeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a location fix the default coordinates are used, as on the map.
        GPSTracker gpsTracker = new GPSTracker(this);
        // A reading of exactly 0.0, 0.0 counts as no fix: with canGetLocation true, latitude 0.0
        // and longitude 0.0 keep the default, while 0.0, 5.0 is accepted.
        if (gpsTracker.canGetLocation && !(gpsTracker.getLatitude() == 0.0 && gpsTracker.getLongitude() == 0.0)) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }
        // The locality label is computed once from the chosen point and is not refreshed later.
        binding.textViewLocation.setText(LocationService.getLocality(this, latLng.latitude, latLng.longitude));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                nearMeSite();
            }
        });

        // Shows the starting slider value up front, since the change listener fires only on later
        // changes.
        setRadiusText();
        binding.sliderRadius.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Runs on every value change, including mid-drag, so the label follows the thumb;
                // no request is sent from here.
                setRadiusText();
            }
        });
        binding.sliderRadius.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // A load is sent only when the thumb is released, so a drag across several values
                // sends one request with the final radius rather than one per step.
                nearMeSite();
            }
        });

        // The list stays hidden until the sites observer receives a non-empty result.
        binding.recyclerView.setVisibility(View.GONE);
        nearMeViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // A null progress value throws on unboxing and is swallowed by the catch,
                    // leaving the views unchanged.
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Any progress change, true or false, hides the list and the error panel; only
                    // the sites observer shows the list again.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        nearMeViewModel.getSites().observe(this, new Observer<ArrayList<SiteToStation>>() {
            @Override
            public void onChanged(ArrayList<SiteToStation> sites) {
                try {
                    // A result is applied only once progress is false; getValue() is unboxed, so a
                    // null progress throws here and the result is dropped by the catch.
                    if (!nearMeViewModel.getProgress().getValue() && sites != null) {
                        if (sites.size() > 0) {
                            // A new adapter is built for each result, so a reload replaces the
                            // whole list.
                            binding.recyclerView.setAdapter(new SiteAdapter(NearMeActivity.this, sites, latLng));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(NearMeActivity.this)) {
                            nearMeViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        nearMeViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four flags open the error panel; any other identifier passes
                    // through unhandled.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(NearMeActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Replaced after handling so the stored value no longer holds the failure
                        // just shown.
                        nearMeViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // First load, sent after every observer is attached so its progress and result updates
        // reach them.
        nearMeSite();

        // Closed with the other station screens by Utils.closeStationRelatedActivities.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(NearMeActivity.class.getName()));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared with this class name, the same string used in the
            // IntentFilter.
            if (intent.getAction().equals(NearMeActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling; calling it on an activity that is already
        // finishing has no further effect.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the receiver registered in onCreate so the broadcast manager stops holding
            // this activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    private float radius() {
        // Reads the slider's live value, so each load uses whatever the slider shows at that
        // moment.
        return binding.sliderRadius.getValue();
    }

    private void setRadiusText() {
        // The label is the radius formatted by Utils.numberFormat, then a space, then
        // AppConfig.DISTANCE.
        binding.textViewRadius.setText(Utils.numberFormat(radius()) + " " + AppConfig.DISTANCE);
    }

    private void nearMeSite() {
        // Shared by the first load, retry and slider release; each call passes this activity, the
        // fixed latLng and the current radius.
        nearMeViewModel.getNearMeSite(this, latLng, radius());
    }
}
