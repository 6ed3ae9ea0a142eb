/*
 * A search screen where typed text is filtered by AutoFillLocationAndStationAdapter into two kinds
 * of suggestion. A location suggestion is resolved to coordinates through a place-details request
 * and stored as the selected location in CommonViewModel, and the screen then finishes. Any other
 * suggestion opens SearchResultActivity with the text as the "query" extra. A recent list joins
 * location and station history from CommonViewModel. A local broadcast whose action is this
 * class's name finishes the screen; the receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.AutoFillLocationAndStationAdapter;
import com.callanor.adapter.SearchHistoryAdapter;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.GoogleApiResponse;
import com.callanor.databinding.ActivitySearchLocationAndStationBinding;
import com.callanor.model.History;
import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SearchViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLocationAndStationActivity extends AppCompatActivity {

    private ActivitySearchLocationAndStationBinding binding;
    private CommonViewModel commonViewModel;
    private SearchViewModel searchViewModel;
    private AutoFillLocationAndStationAdapter autoFillLocationAndStationAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        binding = ActivitySearchLocationAndStationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fixed size tells RecyclerView that adapter changes do not alter the view's own size, so
        // it skips a relayout for them.
        binding.recyclerViewRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewRecent.setHasFixedSize(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        // Each suggestion is a string array: index 0 and 1 are text parts, index 2 is the kind
        // compared with LOCATION_SEARCH and index 3 is the place id sent to getLocation.
        autoFillLocationAndStationAdapter = new AutoFillLocationAndStationAdapter(this, new AutoFillLocationAndStationAdapter.FilterAdapterListener() {
            @Override
            public void onFilterSelected(String[] item) {
                if (item[2].equalsIgnoreCase(AppKeyValue.LOCATION_SEARCH)) {
                    // Example: "Main St" and "Springfield" give "Main St, Springfield"; an empty
                    // first part gives "Springfield" alone, and an empty second part keeps "Main
                    // St". A null first part throws inside the try and leaves query null.
                    String query = item[0];
                    try {
                        if (query.length() > 0) {
                            if (item[1].length() > 0)
                                query = query + ", " + item[1];
                        } else
                            query = item[1];
                    } catch (Exception e) {
                    }
                    getLocation(SearchLocationAndStationActivity.this, query, item[3]);
                } else {
                    // setText fires the TextWatcher, which shows the suggestion list for non-empty
                    // text, so the list must be hidden after it.
                    Utils.hideKeyBoard(SearchLocationAndStationActivity.this);
                    binding.editTextQuery.setText(Utils.leftRightTrim(item[1]));
                    binding.recyclerView.setVisibility(View.GONE);
                    // The extra is read back from the field, so it carries the trimmed text.
                    startActivity(new Intent(getBaseContext(), SearchResultActivity.class).putExtra("query", binding.editTextQuery.getText().toString()));
                }
            }
        });
        binding.recyclerView.setAdapter(autoFillLocationAndStationAdapter);
        binding.recyclerView.setVisibility(View.GONE);

        binding.editTextQuery.requestFocus();
        binding.editTextQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter still runs on empty text; only the list visibility depends on length.
                if (s.length() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                autoFillLocationAndStationAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // Stays hidden until the history observer builds at least one entry.
        binding.constraintLayoutRecent.setVisibility(View.GONE);
        // Only location history is observed; station history is read from its current value, so a
        // change to station history alone does not redraw the list. Location entries come first,
        // then station entries.
        commonViewModel.getLocationHistory().observe(this, new Observer<List<LocationHistory>>() {
            @Override
            public void onChanged(List<LocationHistory> locationHistoryList) {
                try {
                    ArrayList<History> list = new ArrayList<>();
                    if (locationHistoryList != null) {
                        for (int i = 0; i < locationHistoryList.size(); i++) {
                            list.add(new History(locationHistoryList.get(i), null));
                        }
                    }
                    if (commonViewModel.getStationHistory().getValue() != null) {
                        for (int i = 0; i < commonViewModel.getStationHistory().getValue().size(); i++) {
                            list.add(new History(null, commonViewModel.getStationHistory().getValue().get(i)));
                        }
                    }
                    // A new adapter is built on every change and is given this class's name and
                    // both view models.
                    binding.recyclerViewRecent.setAdapter(new SearchHistoryAdapter(SearchLocationAndStationActivity.this, list, SearchLocationAndStationActivity.class.getName(), searchViewModel, commonViewModel));
                    if (list.size() > 0)
                        binding.constraintLayoutRecent.setVisibility(View.VISIBLE);
                    else
                        binding.constraintLayoutRecent.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
        // Both loads start after the observer is attached.
        commonViewModel.getStationHistory(this);
        commonViewModel.getLocationHistory(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(SearchLocationAndStationActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finishes only when the action equals this class's name, the same string used as the filter
     * at registration.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(SearchLocationAndStationActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try keeps a failed unregister during teardown from crashing the activity.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
    }

    private void getLocation(Context context, String address, String placeId) {
        if (!Connectivity.isOnline(context)) {
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        Alert.showProgress(context);
        Call<GoogleApiResponse.LocationDetails> call = ApiClient.GoogleMap.getClient().create(ApiInterface.class).locationDetails(placeId, "geometry", getString(R.string.google_maps_key));
        Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
        trace.start();
        call.enqueue(new Callback<GoogleApiResponse.LocationDetails>() {
            @Override
            public void onResponse(Call<GoogleApiResponse.LocationDetails> call, final Response<GoogleApiResponse.LocationDetails> response) {
                Alert.hideProgress();
                AppLogger.response(response, trace);
                if (response.isSuccessful()) {
                    // The result, its geometry and its location must each be non-null; a null at
                    // any level shows unable_to_fetch_location instead of selecting anything.
                    if (response.body().getResult() != null) {
                        if (response.body().getResult().getGeometry() != null) {
                            if (response.body().getResult().getGeometry().getLocation() != null) {
                                LocationAddress locationAddress = new LocationAddress();
                                locationAddress.setAddressLine1(address);
                                // The point starts at (0, 0) and stays there if reading lat and
                                // lng throws, so the stored location can carry zero coordinates.
                                LatLng latLng = new LatLng(0, 0);
                                try {
                                    latLng = new LatLng(response.body().getResult().getGeometry().getLocation().getLat(), response.body().getResult().getGeometry().getLocation().getLng());
                                } catch (Exception e) {
                                }
                                locationAddress.setLatLng(latLng);
                                commonViewModel.setSelectedLocation(locationAddress);
                                // The screen closes only after the location is stored in
                                // CommonViewModel.
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.unable_to_fetch_location, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.unable_to_fetch_location, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.unable_to_fetch_location, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-success responses and transport failures (onFailure) both show
                    // server_failed.
                    Toast.makeText(getApplicationContext(), getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GoogleApiResponse.LocationDetails> call, Throwable t) {
                Alert.hideProgress();
                AppLogger.response(call, t, trace);
                Toast.makeText(getApplicationContext(), getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
