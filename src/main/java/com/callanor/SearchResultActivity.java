/*
 * Lists stations matching the "query" extra, searched around the device's position or (0, 0) when
 * GPS gives none. Three SearchViewModel observers split the work. The progress observer shows the
 * spinner and hides the list and error panel. The station list observer draws results once
 * progress is false. The error observer passes flagged errors to Utils.errorHandler and then
 * resets them. A local broadcast carrying this class's name finishes the screen.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.StationAdapter;
import com.callanor.databinding.ActivitySearchResultBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
import com.callanor.utils.Connectivity;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SearchViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class SearchResultActivity extends AppCompatActivity {

    private ActivitySearchResultBinding binding;
    private CommonViewModel commonViewModel;
    private SearchViewModel searchViewModel;
    private String query;
    private LatLng latLng;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        binding = ActivitySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // Missing extras throw and trigger onBackPressed, but onCreate keeps running below
            // with query still null.
            query = getIntent().getExtras().getString("query");
        } catch (Exception e) {
            onBackPressed();
        }

        // Default position, kept when GPS cannot supply one.
        latLng = new LatLng(0, 0);

        binding.textViewActionBarTitle.setText(Utils.fromHtml(query));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // Setting progress before observing gives it a value, which the station observer needs
        // because it unboxes getProgress().getValue().
        searchViewModel.setProgress(false);
        searchViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // Every progress change hides both the list and the error panel; only the
                    // station observer makes the list visible again.
                    if (progress)
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    else
                        binding.layout_2.progress.setVisibility(View.GONE);

                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
        searchViewModel.getStationList().observe(this, new Observer<ArrayList<SiteToStation.Station>>() {
            @Override
            public void onChanged(ArrayList<SiteToStation.Station> stationList) {
                try {
                    // Lists that arrive while progress is true, and null lists, are ignored. An
                    // empty list posts ErrorIdentifier(true) only when online; offline nothing is
                    // shown here.
                    if (!searchViewModel.getProgress().getValue() && stationList != null) {
                        binding.recyclerView.setAdapter(new StationAdapter(SearchResultActivity.this, stationList, R.layout.layout_item_station));
                        if (stationList.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (Connectivity.isOnline(SearchResultActivity.this))
                                searchViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        searchViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four flags reach errorHandler; afterwards a new default
                    // ErrorIdentifier replaces the handled one so it is not handled twice.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(SearchResultActivity.this, errorIdentifier, binding.recyclerView, binding.layout_2.progress,
                                binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError,
                                binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        searchViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {
                }
            }
        });

        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        // The search starts only after all three observers are attached, so the first results
        // reach them.
        searchViewModel.searchStation(this, query, latLng, commonViewModel);

        // Paired with the unregister in onDestroy; the action must equal this class's name to
        // finish the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(SearchResultActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(SearchResultActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
    }
}
