/*
 * Loads the signed-in user's wallet transactions through PaymentViewModel and shows them as a
 * vertical list, with a spinner and a shared error panel in layout_2. Three LiveData observers
 * split the work. The progress observer hides the list and the error panel while it toggles the
 * spinner. The list observer fills the adapter once progress is false. The error observer drives
 * Utils.errorHandler. The request goes out at the end of onCreate, after every observer is
 * attached, and the retry button sends it again; a resume without a session closes the screen.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.TransactionHistoryAdapter;
import com.callanor.api.UserResponse;
import com.callanor.databinding.ActivityTransactionHistoryBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;

import java.util.ArrayList;

/**
 * The wallet's credits and debits, newest first as the server sends them.
 */
public class TransactionHistoryActivity extends AppCompatActivity {

    private ActivityTransactionHistoryBinding binding;
    private CommonViewModel commonViewModel;
    private PaymentViewModel paymentViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.transaction_history));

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
                // Retry repeats the same request. Its progress and result flow through the
                // observers below, just like the first load.
                paymentViewModel.transactionHistory(TransactionHistoryActivity.this, commonViewModel);
            }
        });

        // The list starts hidden and progress false, so the observers begin from a known state
        // before the first request.
        binding.recyclerView.setVisibility(View.GONE);
        paymentViewModel.setProgress(false);
        paymentViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Every progress change hides both the list and the error panel; the list
                    // observer shows the list again once data arrives.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        paymentViewModel.getTransactionList().observe(this, new Observer<ArrayList<UserResponse.TransactionHistoryData.Transaction>>() {
            @Override
            public void onChanged(ArrayList<UserResponse.TransactionHistoryData.Transaction> list) {
                try {
                    // Results are ignored while a request is still running. An empty list is
                    // marked as no records only when the device is online; when offline, the empty
                    // state is left for the error observer to show.
                    if (!paymentViewModel.getProgress().getValue() && list != null) {
                        if (list.size() > 0) {
                            binding.recyclerView.setAdapter(new TransactionHistoryAdapter(TransactionHistoryActivity.this, list));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(TransactionHistoryActivity.this)) {
                            paymentViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        paymentViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four failure kinds reach the error panel; any other identifier,
                    // such as the blank one set below, is ignored.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(TransactionHistoryActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Reset to a blank identifier so the same error isn't handled again when
                        // LiveData redelivers its value.
                        paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Sent last so the progress, list and error observers are already listening.
        paymentViewModel.transactionHistory(this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so signing out elsewhere closes this screen when the user comes
        // back to it.
        if (!User.session()) {
            finish();
        }
    }
}
