/*
 * Requests the user's charging sessions for a one-year window and shows them in a list built on
 * the transaction-history layout. ChargingActivityViewModel exposes progress, the item list and an
 * error identifier, and each has its own observer here. On every change, the progress observer
 * hides both the list and the error panel. The list observer shows the list once loading has
 * ended, and the error observer hands any failure, including an empty result while online, to
 * Utils.errorHandler. The retry button on the error panel reruns the same date-range request.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.ChargingActivityAdapter;
import com.callanor.databinding.ActivityTransactionHistoryBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingActivityViewModel;
import com.callanor.viewmodel.CommonViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lists the user's finished charging sessions of the last twelve months. A row opens
 * ChargingActivityInfoActivity through ChargingActivityAdapter.
 */
public class ChargingActivityActivity extends AppCompatActivity {

    private ActivityTransactionHistoryBinding binding;
    private CommonViewModel commonViewModel;
    private ChargingActivityViewModel chargingActivityViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        chargingActivityViewModel = new ViewModelProvider(this).get(ChargingActivityViewModel.class);

        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.charging_activity));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        // Retry recomputes the date range, so a retry after midnight covers the new day.
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                chargingActivity();
            }
        });

        // The list stays hidden until the first non-empty result arrives.
        binding.recyclerView.setVisibility(View.GONE);
        chargingActivityViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Every progress change hides both the list and the error panel. Afterwards,
                    // either the list observer or Utils.errorHandler makes the right one visible
                    // again.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        chargingActivityViewModel.getChargingActivityList().observe(this, new Observer<ArrayList<ChargingActivity.Item>>() {
            @Override
            public void onChanged(ArrayList<ChargingActivity.Item> list) {
                try {
                    // Updates are ignored while loading or before any list has been set.
                    if (!chargingActivityViewModel.getProgress().getValue() && list != null) {
                        if (list.size() > 0) {
                            binding.recyclerView.setAdapter(new ChargingActivityAdapter(ChargingActivityActivity.this, list));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(ChargingActivityActivity.this)) {
                            chargingActivityViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        chargingActivityViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(ChargingActivityActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Reset to a flag-free identifier so each error is handled once and is not
                        // replayed when the LiveData redelivers.
                        chargingActivityViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        chargingActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!User.session()) {
            finish();
        }
    }

    /**
     * The range runs from the same day one year ago to the end of today, both sent as server (UTC)
     * date-times.
     */
    private void chargingActivity() {
        // Locale.US keeps the formatted digits in ASCII whatever the device language; the string
        // is then converted by Utils.localDateToUTCDateTime.
        SimpleDateFormat format = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // endDate passes true and startDate passes false. This flag picks which end of the day
        // each bound uses.
        String endDate = Utils.localDateToUTCDateTime(format.format(calendar.getTime()), "yyyy-MM-dd", true);
        // The same Calendar is reused, so the year must be subtracted only after endDate has been
        // formatted; the other order would give two identical dates.
        calendar.add(Calendar.YEAR, -1);
        String startDate = Utils.localDateToUTCDateTime(format.format(calendar.getTime()), "yyyy-MM-dd", false);
        chargingActivityViewModel.getChargingActivity(this, startDate, endDate, commonViewModel);
    }
}
