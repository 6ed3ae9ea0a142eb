/*
 * Lists the user's saved cards, using the EV list layout with a different title and a
 * CreditCardAdapter. The card list is requested once in onCreate and on retry; the progress, list
 * and error observers follow the same pattern as the EV screen. Menu choices posted by the adapter
 * through CommonViewModel become PaymentViewModel calls: setting the default card right away, or
 * auto reload and delete after a confirmation dialog. The add button opens a bottom sheet whose
 * Stripe card widget is passed to createStripeToken.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.CreditCardAdapter;
import com.callanor.databinding.ActivityEvListActivityBinding;
import com.callanor.databinding.LayoutAlertAutoReloadBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutBottomSheetStripeBinding;
import com.callanor.model.AutoReload;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * The user's saved cards. A card's menu makes it the default, turns auto reload on or off, or
 * deletes it; the add button saves a new card through Stripe.
 */
public class ManageCardActivity extends AppCompatActivity {

    /**
     * The binding comes from the EV list layout, so the title is replaced in onCreate.
     */
    private ActivityEvListActivityBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private PaymentViewModel paymentViewModel;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        binding = ActivityEvListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.manage_cards));
        // One sheet is shared with every CreditCardAdapter built here, and the menu observer
        // closes it when a choice arrives.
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
        binding.imageButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                bottomSheetAddCard(ManageCardActivity.this);
            }
        });
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry repeats the load made at the end of onCreate.
                paymentViewModel.stripeCreditCardList(ManageCardActivity.this, commonViewModel);
            }
        });

        binding.recyclerView.setVisibility(View.GONE);
        // Progress gets a value before the observers run, so the list observer can unbox
        // getProgress().getValue().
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
                    // Every progress change hides both the list and the error layout; the list
                    // observer or Utils.errorHandler shows the right view again afterwards.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        paymentViewModel.getCreditCardList().observe(this, new Observer<ArrayList<CreditCard>>() {
            @Override
            public void onChanged(ArrayList<CreditCard> list) {
                try {
                    // A list that arrives while progress is still true, or a null list, changes
                    // nothing.
                    if (!paymentViewModel.getProgress().getValue() && list != null) {
                        if (list.size() > 0) {
                            binding.recyclerView.setAdapter(new CreditCardAdapter(ManageCardActivity.this, list, bottomSheetDialog, commonViewModel));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(ManageCardActivity.this)) {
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
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(ManageCardActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // The handled error is replaced by a fresh ErrorIdentifier, so it is no
                        // longer the stored value.
                        paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (menu != null) {
                    try {
                        if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                        // CreditCardAdapter tags its menu entries with this activity's class and the
                        // card's position.
                        if (menu.getClassObject().getName().equalsIgnoreCase(ManageCardActivity.class.getName())) {
                            // The position indexes the card list the ViewModel holds now; the
                            // CreditCard constructor builds a separate object from that entry.
                            CreditCard creditCard = new CreditCard(paymentViewModel.getCreditCardList().getValue().get(menu.getSelectedItemPosition()));
                            // Titles are matched to string resources ignoring case; a title that
                            // matches none of the four leaves the card untouched.
                            if (menu.getTitle().equalsIgnoreCase(getString(R.string.set_as_default_card))) {
                                paymentViewModel.stripeDefaultCard(ManageCardActivity.this, creditCard, commonViewModel);
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.enable_auto_reload))) {
                                alertAutoReload(ManageCardActivity.this, creditCard, true);
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.disable_auto_reload))) {
                                alertAutoReload(ManageCardActivity.this, creditCard, false);
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.delete))) {
                                alertDelete(ManageCardActivity.this, creditCard);
                            }
                        }
                        // The selection is cleared after handling, so the same choice is not
                        // carried out again if the value is delivered again.
                        commonViewModel.setMenuSelected(new Menu());
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        // This is the only automatic load of the list; onResume does not reload it, unlike the EV
        // screen.
        paymentViewModel.stripeCreditCardList(this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a session the activity finishes.
        if (!User.session()) {
            finish();
        }
    }

    /**
     * Saving a card is checked by Stripe with a small temporary authorisation.
     */
    private void bottomSheetAddCard(Context context) {
        // A new sheet is built on each tap, separate from the shared menu sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetStripeBinding layoutBinding = LayoutBottomSheetStripeBinding.inflate(LayoutInflater.from(context), null, false);
        layoutBinding.textViewHeading.setText(getString(R.string.add_card));
        // Adding a card offers no auto-reload option, so that checkbox is hidden.
        layoutBinding.checkBoxAutoReload.setVisibility(View.GONE);
        // The info text shows the currency symbol, converted from HTML, followed by the formatted
        // ADD_CARD_AUTH_AMOUNT.
        layoutBinding.textViewAutoReloadInfo.setText(String.format(getString(R.string.add_card_auth_info_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppKeyValue.ADD_CARD_AUTH_AMOUNT)));
        layoutBinding.buttonPay.setText(getString(R.string.add_card));
        layoutBinding.buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(ManageCardActivity.this);
                // Stripe's CardInputWidget returns null card params while the entered details are
                // incomplete or invalid. In that case the sheet stays open and an alert is shown.
                if (layoutBinding.cardInputWidget.getCardParams() == null) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_card_details));
                } else {
                    dialog.cancel();
                    // The widget itself is passed, together with fixed flag, zero-amount and
                    // empty-string arguments for this add-card call, and with all three
                    // ViewModels.
                    paymentViewModel.createStripeToken(ManageCardActivity.this, layoutBinding.cardInputWidget, false, true,
                            0, "", commonViewModel, userViewModel, paymentViewModel);
                }
            }
        });
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();
    }

    /**
     * Auto reload adds the minimum auto-reload amount from this card whenever the wallet runs
     * low.
     */
    private void alertAutoReload(Context context, CreditCard creditCard, boolean enable) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            // Both amounts are formatted from AppConfig.CONFIG with the user's currency symbol.
            // They appear only in the enable message below.
            String amount = Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getAutoReloadMinAmount());
            String lowBalance = Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getLowBalance());
            LayoutAlertAutoReloadBinding alertBinding = Alert.layoutBinding(alertDialog,
                    getString(enable ? R.string.do_you_want_to_enable_auto_reload : R.string.do_you_want_to_disable_auto_reload),
                    enable ? String.format(getString(R.string.auto_reload_info_s_s), amount, lowBalance) : "",
                    getString(enable ? R.string.enable_auto_reload : R.string.disable_auto_reload), getString(R.string.cancel));
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                    // The request always carries the configured minimum amount and the card id,
                    // whether it enables or disables auto reload.
                    AutoReload autoReload = new AutoReload();
                    autoReload.setFlag(enable);
                    autoReload.setAmount(AppConfig.CONFIG.getAutoReloadMinAmount());
                    autoReload.setCardId(creditCard.getCardId());
                    paymentViewModel.stripeAutoReload(context, autoReload, commonViewModel);
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for confirmation; deleteStripeCard receives the whole CreditCard copy made in the menu
     * observer.
     */
    private void alertDelete(Context context, CreditCard creditCard) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding alertBinding = Alert.layoutBinding(alertDialog,
                    getString(R.string.do_you_want_to_remove_card), getString(R.string.remove), getString(R.string.cancel));
            alertBinding.imageView.setImageResource(R.drawable.img_warning);
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // The dialog is closed before the request starts, so it cannot be confirmed a
                    // second time.
                    alertDialog.cancel();
                    paymentViewModel.deleteStripeCard(context, creditCard, commonViewModel);
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
