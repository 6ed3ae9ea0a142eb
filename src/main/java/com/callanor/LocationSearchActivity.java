/*
 * Lets the user type an address and turns the chosen prediction into coordinates. Each text change
 * filters AutoFillLocationAndStationAdapter, and a chosen location row starts a Google Maps
 * place-details request. On success, the stored "page" value, the place text and the coordinates
 * go to MapLocationPickerActivity. The receiver registered in onCreate and unregistered in
 * onDestroy lets that picker close this screen with a local broadcast whose action is this class's
 * name.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.AutoFillLocationAndStationAdapter;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.GoogleApiResponse;
import com.callanor.databinding.ActivitySearchLocationAndStationBinding;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address search for the screen named by the "page" extra (RegisterActivity, EditProfileActivity
 * or RFIDOrderActivity). A picked place is resolved to coordinates and opened in
 * MapLocationPickerActivity, which confirms the address and then closes this screen with a
 * broadcast.
 */
public class LocationSearchActivity extends AppCompatActivity {

    private ActivitySearchLocationAndStationBinding binding;
    private AutoFillLocationAndStationAdapter autoFillLocationAndStationAdapter;
    /**
     * This value is read once from the intent and forwarded unchanged to the map picker.
     */
    private String page = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchLocationAndStationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            page = getIntent().getExtras().getString("page", "");
        } catch (Exception e) {
            // If there are no extras, onBackPressed() is called, but onCreate continues and page
            // stays empty.
            onBackPressed();
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        // The adapter returns a row as a String array. Here item[2] holds the row type, item[0] is
        // passed on as the place text and item[3] as the place id.
        autoFillLocationAndStationAdapter = new AutoFillLocationAndStationAdapter(this, new AutoFillLocationAndStationAdapter.FilterAdapterListener() {
            @Override
            public void onFilterSelected(String[] item) {
                // Only place predictions are addresses; the adapter's station row is ignored here.
                if (item[2].equalsIgnoreCase(AppKeyValue.LOCATION_SEARCH)) {
                    Utils.hideKeyBoard(LocationSearchActivity.this);
                    getLocation(LocationSearchActivity.this, item[0], item[3]);
                }
            }
        });
        binding.recyclerView.setAdapter(autoFillLocationAndStationAdapter);
        // The suggestion list stays hidden until the user types something.
        binding.recyclerView.setVisibility(View.GONE);
        // This screen keeps no address history.
        binding.constraintLayoutRecent.setVisibility(View.GONE);

        binding.editTextQuery.setHint(getString(R.string.address));
        binding.editTextQuery.requestFocus();
        binding.editTextQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the query hides the list, but the filter still runs below with the
                // empty text.
                if (s.length() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                // The filter runs on every change, so the suggestions follow each keystroke.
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

        // MapLocationPickerActivity sends this class name once the address is confirmed.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(LocationSearchActivity.class.getName()));
    }

    /**
     * The receiver is created as a field, so it exists before onCreate registers it and can still
     * be unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action the receiver was registered for closes the screen.
            if (intent.getAction().equals(LocationSearchActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Resolves the place id to coordinates, as SearchLocationAndStationActivity does, and hands
     * them with the place name to the map picker.
     */
    private void getLocation(Context context, String place, String placeId) {
        // When offline, a toast is shown and no request is made, so the progress dialog is never
        // opened.
        if (!Connectivity.isOnline(context)) {
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog is hidden in both onResponse and onFailure, so every request that
        // starts here closes it.
        Alert.showProgress(context);
        // Asks Google Maps place details only for the geometry field of the given place id, using
        // the key from resources.
        Call<GoogleApiResponse.LocationDetails> call = ApiClient.GoogleMap.getClient().create(ApiInterface.class).locationDetails(placeId, "geometry", getString(R.string.google_maps_key));
        // The trace starts before the call and is handed to AppLogger in whichever callback runs.
        Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
        trace.start();
        call.enqueue(new Callback<GoogleApiResponse.LocationDetails>() {
            @Override
            public void onResponse(Call<GoogleApiResponse.LocationDetails> call, Response<GoogleApiResponse.LocationDetails> response) {
                Alert.hideProgress();
                AppLogger.response(response, trace);
                try {
                    // A non-2xx response shows the server failure toast. A 2xx body that lacks a
                    // result, geometry or location is caught below instead.
                    if (response.isSuccessful()) {
                        startActivity(new Intent(getBaseContext(), MapLocationPickerActivity.class)
                                .putExtra("page", page)
                                .putExtra("place", place)
                                .putExtra("latitude", (double) response.body().getResult().getGeometry().getLocation().getLat())
                                .putExtra("longitude", (double) response.body().getResult().getGeometry().getLocation().getLng()));
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A missing result, geometry or location.
                    Toast.makeText(getApplicationContext(), R.string.unable_to_fetch_location, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GoogleApiResponse.LocationDetails> call, Throwable t) {
                Alert.hideProgress();
                // A call that never got a response, such as a network error, shows the same server
                // failure message.
                AppLogger.response(call, t, trace);
                Toast.makeText(getApplicationContext(), getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
