/*
 * Shows a station search screen with two lists: typing filters an autocomplete list built from the
 * shared station list, and a second list shows recent station history. Picking a suggestion fills
 * the query field and looks the station up through the search view model. The search button opens
 * a results screen with the trimmed query. The history section is shown only while the history
 * list is non-empty. The screen also finishes when a local broadcast whose action equals this
 * class's name arrives; the receiver is registered in onCreate and unregistered in onDestroy.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.AutoFillAdapter;
import com.callanor.adapter.StationHistoryAdapter;
import com.callanor.databinding.ActivitySearchStationBinding;
import com.callanor.model.StationHistory;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchStationActivity extends AppCompatActivity {

    private ActivitySearchStationBinding binding;
    private SearchViewModel searchViewModel;
    private CommonViewModel commonViewModel;

    private AutoFillAdapter autoFillAdapter;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through the locale helper before the activity uses it, so
        // resources resolve in the chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        binding = ActivitySearchStationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.recyclerViewRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewRecent.setHasFixedSize(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        // Built with whatever station list the view model holds at this moment; the total-stations
        // observer below pushes every later list into the adapter through setData.
        autoFillAdapter = new AutoFillAdapter(this, commonViewModel.getTotalStations().getValue(), new AutoFillAdapter.FilterAdapterListener() {
            @Override
            public void onFilterSelected(String station) {
                // setText fires the text watcher, which makes the suggestion list visible again
                // for non-empty text, so hiding it must come after this line.
                binding.editTextQuery.setText(station);
                Utils.hideKeyBoard(SearchStationActivity.this);
                binding.recyclerView.setVisibility(View.GONE);
                searchViewModel.stationIdFromReferNo(SearchStationActivity.this, station, true, true, commonViewModel);
            }
        });
        binding.recyclerView.setAdapter(autoFillAdapter);
        // Suggestions stay hidden until the user types something.
        binding.recyclerView.setVisibility(View.GONE);

        binding.editTextQuery.requestFocus();

        binding.editTextQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty query hides the suggestions, but the filter below still runs with the
                // empty text.
                if (charSequence.length() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                autoFillAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                onBackPressed();
            }
        });

        binding.imageButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(SearchStationActivity.this);
                // The value from Utils.leftRightTrim is written back into the field, so the length
                // check and the "query" extra both use that value; this setText also triggers the
                // text watcher.
                binding.editTextQuery.setText(Utils.leftRightTrim(binding.editTextQuery.getText().toString()));
                if (binding.editTextQuery.getText().length() > 0) {
                    startActivity(new Intent(getBaseContext(), SearchResultActivity.class).putExtra("query", binding.editTextQuery.getText().toString()));
                } else {
                    Alert.snackbarOk(v, getString(R.string.enter_station_id_name_or_place));
                }
            }
        });

        commonViewModel.getTotalStations().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> strings) {
                // Null emissions are skipped, so the adapter keeps its previous data.
                if (strings != null) {
                    autoFillAdapter.setData(strings);
                    autoFillAdapter.notifyDataSetChanged();
                }
            }
        });

        // Hidden until a non-empty history list arrives in the observer below.
        binding.constraintLayoutRecent.setVisibility(View.GONE);
        commonViewModel.getStationHistory().observe(this, new Observer<List<StationHistory>>() {
            @Override
            public void onChanged(List<StationHistory> stationHistories) {
                if (stationHistories != null) {
                    try {
                        // A new adapter is created on every emission instead of updating the old
                        // one, and any exception here is swallowed, leaving the section as it was.
                        binding.recyclerViewRecent.setAdapter(new StationHistoryAdapter(SearchStationActivity.this, stationHistories, searchViewModel, commonViewModel));
                        if (stationHistories.size() > 0) {
                            binding.constraintLayoutRecent.setVisibility(View.VISIBLE);
                        } else {
                            binding.constraintLayoutRecent.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {}
                }
            }
        });
        // Requests the history load after the observer is attached, so the result reaches the
        // observer.
        commonViewModel.getStationHistory(this);

        // The filter action is this class's fully qualified name, the same string the receiver
        // checks before finishing.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(SearchStationActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration errors are ignored so that onDestroy always completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Created when the activity object is constructed, so it already exists when onCreate
     * registers it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SearchStationActivity.class.getName())) {
                finish();
            }
        }
    };
}
