/*
 * Loads the user's reservations through ReservationViewModel and switches the screen between
 * progress, list and error using three LiveData streams. Each progress change hides both list and
 * error; a non-empty list is shown only once progress is false, and an empty list while online is
 * turned into an ErrorIdentifier(true) on the error stream. The error observer hands the layout_2
 * views to Utils.errorHandler for four error kinds and then resets the stream. Loads start at
 * creation, from the retry button and after OCPPViewModel reports a removed record.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.ReservationAdapter;
import com.callanor.databinding.ActivityTransactionHistoryBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Reservation;
import com.callanor.model.User;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.ReservationViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Lists the user's reservations. ReservationAdapter opens the station or cancels a reservation;
 * a successful cancellation reloads the list.
 */
public class ReservationListActivity extends AppCompatActivity {

    private ActivityTransactionHistoryBinding binding;
    private CommonViewModel commonViewModel;
    private ReservationViewModel reservationViewModel;
    private StationViewModel stationViewModel;
    private OCPPViewModel ocppViewModel;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        reservationViewModel = new ViewModelProvider(this).get(ReservationViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);

        // The transaction-history layout is reused; only its title and contents differ here.
        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.reservations));
        // One sheet is created here and handed to every ReservationAdapter built below.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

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
                reservationViewModel.reservationList(ReservationListActivity.this, commonViewModel);
            }
        });

        // The list starts hidden and progress starts false before the observers attach, so the
        // first progress emission has a defined value.
        binding.recyclerView.setVisibility(View.GONE);
        reservationViewModel.setProgress(false);
        reservationViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Both list and error are hidden on every progress change, so a reload clears
                    // the previous result until the list observer shows the new one.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        reservationViewModel.getReservationList().observe(this, new Observer<ArrayList<Reservation>>() {
            @Override
            public void onChanged(ArrayList<Reservation> list) {
                try {
                    // Lists that arrive while progress is still true are skipped; a null progress
                    // value would throw on unboxing and be ignored by the catch.
                    if (!reservationViewModel.getProgress().getValue() && list != null) {
                        // Each non-empty list gets a fresh adapter rather than updating the old
                        // one.
                        if (list.size() > 0) {
                            binding.recyclerView.setAdapter(new ReservationAdapter(ReservationListActivity.this, list, bottomSheetDialog, stationViewModel, ocppViewModel, commonViewModel));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(ReservationListActivity.this)) {
                            reservationViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        reservationViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four error kinds are drawn; any other ErrorIdentifier passes
                    // through unhandled.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(ReservationListActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Resetting to a default ErrorIdentifier keeps the same error from being
                        // drawn again when the LiveData redelivers it.
                        reservationViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Raised by OCPPViewModel after an accepted cancellation.
        ocppViewModel.setRecordRemoved(false);
        // Set to false before observing, so a true left from earlier does not trigger a reload on
        // attach.
        ocppViewModel.getRecordRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean removed) {
                try {
                    if (removed) {
                        // Cleared before reloading so one cancellation causes exactly one reload.
                        ocppViewModel.setRecordRemoved(false);
                        reservationViewModel.reservationList(ReservationListActivity.this, commonViewModel);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // The first load starts last, once every observer above is in place.
        reservationViewModel.reservationList(this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen on each resume while User.session() is false.
        if (!User.session()) {
            finish();
        }
    }
}
