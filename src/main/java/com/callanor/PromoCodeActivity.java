/*
 * Lists the promo codes already applied, through PromoCodeViewModel, which sends history loads and
 * exposes progress, list and error LiveData. Three observers turn that LiveData into the spinner,
 * the list or the error panel. The add button opens a one-field dialog, and its trimmed text goes
 * to addPromoCode together with commonViewModel and userViewModel. The close-activity name in
 * CommonViewModel is used here as a reload signal rather than a reason to finish. Loads start in
 * onCreate, on retry and on that signal; onResume finishes the screen once no session is present.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.PromoCodeAdapter;
import com.callanor.databinding.ActivityEvListActivityBinding;
import com.callanor.databinding.LayoutAlertCategoryFormBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PromoCodeViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

/**
 * Shows the promo codes already applied and lets the user apply a new one. The server decides
 * whether a code is valid; its answer is shown by PromoCodeViewModel.
 */
public class PromoCodeActivity extends AppCompatActivity {

    /**
     * Reuses the EV list layout, which supplies the title, the back and add buttons, the list and
     * the shared error panel.
     */
    private ActivityEvListActivityBinding binding;
    private CommonViewModel commonViewModel;
    /**
     * Only passed on to addPromoCode; this screen reads nothing from it.
     */
    private UserViewModel userViewModel;
    private PromoCodeViewModel promoCodeViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // All three ViewModels are scoped to this activity and survive configuration changes.
        promoCodeViewModel = new ViewModelProvider(this).get(PromoCodeViewModel.class);

        binding = ActivityEvListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.promocode));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // skip a full relayout on item updates.
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.imageButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertPromoCodeForm(PromoCodeActivity.this);
            }
        });
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry repeats the same history load that onCreate starts.
                promoCodeViewModel.promoCodeHistory(PromoCodeActivity.this, commonViewModel);
            }
        });

        // Hidden until the list observer receives a non-empty history.
        binding.recyclerView.setVisibility(View.GONE);
        promoCodeViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // A null progress throws on unboxing and is swallowed, leaving the views
                    // unchanged.
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Every progress change hides both the list and the error panel; only a
                    // non-empty history brings the list back.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        promoCodeViewModel.getPromoCodeHitory().observe(this, new Observer<ArrayList<PromoCode>>() {
            @Override
            public void onChanged(ArrayList<PromoCode> list) {
                try {
                    // The history is applied only once progress is false; a null progress throws
                    // on unboxing and the result is dropped by the catch.
                    if (!promoCodeViewModel.getProgress().getValue() && list != null) {
                        if (list.size() > 0) {
                            // A fresh adapter is built for each history, so a reload after adding
                            // a code replaces the whole list.
                            binding.recyclerView.setAdapter(new PromoCodeAdapter(PromoCodeActivity.this, list));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(PromoCodeActivity.this)) {
                            promoCodeViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        promoCodeViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four flags open the error panel; other identifiers are ignored.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(PromoCodeActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Replaced after handling so the stored value no longer holds the failure
                        // just shown.
                        promoCodeViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // The success dialog of addPromoCode names this screen when it is closed; the history is
        // reloaded so the new code shows.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // The matching name is cleared first so the same value does not trigger a
                    // second reload.
                    if (className.equalsIgnoreCase(PromoCodeActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        promoCodeViewModel.promoCodeHistory(PromoCodeActivity.this, commonViewModel);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // First history load, sent after every observer is attached.
        promoCodeViewModel.promoCodeHistory(this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the OTP screen, a missing session ends this one; it is checked on every resume.
        if (!User.session()) {
            finish();
        }
    }

    private void alertPromoCodeForm(Context context) {
        // Any exception while building or showing the dialog is caught, and no dialog appears.
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertCategoryFormBinding alertBinding = LayoutAlertCategoryFormBinding.inflate(alertDialog.getLayoutInflater());
            alertDialog.setContentView(alertBinding.getRoot());
            // Not cancellable, so it closes only through apply or cancel.
            alertDialog.setCancelable(false);

            alertBinding.textViewTitle.setText(getString(R.string.apply_promocode));
            alertBinding.textViewCategoryLabel.setText(getString(R.string.promocode));
            alertBinding.buttonPostiive.setText(getString(R.string.apply));
            alertBinding.buttonNegative.setText(getString(R.string.cancel));
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    Utils.hideKeyBoard(PromoCodeActivity.this);
                    // The trimmed text is written back into the field, so both the empty check and
                    // the code sent use it; for example, " AB12 " becomes "AB12".
                    alertBinding.editTextCategory.setText(Utils.leftRightTrim(alertBinding.editTextCategory.getText().toString()));
                    if (alertBinding.editTextCategory.getText().toString().length() == 0) {
                        Alert.snackbarOk(v, getString(R.string.enter_promocode));
                    } else {
                        alertDialog.cancel();
                        // The request object comes from PromoCode's two-argument constructor,
                        // given a new PromoCode and the trimmed text.
                        promoCodeViewModel.addPromoCode(context, new PromoCode(new PromoCode(), alertBinding.editTextCategory.getText().toString()), commonViewModel, userViewModel);
                    }
                }
            });
            alertBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
