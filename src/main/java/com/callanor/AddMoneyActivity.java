/*
 * Takes a wallet top-up amount from the launching intent and pays it through PaymentViewModel.
 * PaymentViewModel also holds the saved cards, a busy flag, errors and the selected card position
 * as LiveData that this screen observes. Choosing the blank first card row opens a card-entry
 * sheet, and choosing a saved card enables Confirm, which charges that card. A Google Pay row
 * reports its tap through CommonViewModel's selected menu and triggers a separate payment call.
 * Completion comes back as this class's name posted to CommonViewModel, and the saved-card request
 * is sent only after every observer is attached.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.databinding.ActivityAddMoneyBinding;
import com.callanor.databinding.LayoutBottomSheetStripeBinding;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Menu;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Pays the "amount" extra from WalletActivity into the wallet: with a saved card, a new card
 * (which can be saved) or Google Pay. A successful payment closes the screen.
 */
public class AddMoneyActivity extends AppCompatActivity {

    private ActivityAddMoneyBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private PaymentViewModel paymentViewModel;
    /**
     * Top-up amount read once in onCreate and used by all three payment paths: saved card, new
     * card and Google Pay. It also appears in the amount label and in the card sheet's pay button
     * text.
     */
    private double amount;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this screen come from the context LocaleHelper returns, so every getString
        // call below goes through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three view models are scoped to this activity. The payment calls receive
        // commonViewModel and userViewModel so their outcomes reach this screen's observers.
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        binding = ActivityAddMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // Without extras, getExtras() returns null and this line throws, so the screen backs
            // out.
            amount = getIntent().getExtras().getDouble("amount");
        } catch (Exception e) {
            onBackPressed();
        }

        binding.textViewActionBarTitle.setText(getString(R.string.add_money));
        binding.textViewAmountLabel.setText(getString(R.string.amount));
        // The currency symbol goes through Utils.fromHtml before the formatted amount is appended
        // to it.
        binding.textViewAmount.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(amount));
        binding.textViewNewPaymentOption.setText(getString(R.string.other_payment_methods));

        binding.recyclerViewUsedCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewUsedCard.setNestedScrollingEnabled(false);

        // Google Pay is the only entry here. Its click does not come back through a listener on
        // this screen; it arrives through commonViewModel's selected menu, which the observer
        // below matches by title.
        ArrayList<Menu> paymentOptionList = new ArrayList<>();
        paymentOptionList.add(new Menu(R.drawable.ic_google_pay, getString(R.string.google_pay), null));
        binding.recyclerViewPaymentOption.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerViewPaymentOption.setAdapter(new MenuAdapter(this, paymentOptionList, R.layout.layout_menu_item_3, commonViewModel));

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        // Confirm only acts on a saved card. The new-card row pays from its own sheet, and -1
        // means nothing is chosen yet.
        binding.buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Position 0 is the new-card entry, so saved card p is list element p - 1.
                if (paymentViewModel.getSelectedPosition().getValue() > 0) {
                    CreditCard creditCard = paymentViewModel.getCreditCardList().getValue().get(paymentViewModel.getSelectedPosition().getValue() - 1);
                    Payment.StripePayment stripePayment = new Payment.StripePayment();
                    stripePayment.cardId = creditCard.getCardId();
                    stripePayment.customerId = creditCard.getCustomerId();
                    stripePayment.amount = amount;
                    paymentViewModel.stripeAddAmountWithExistingCard(AddMoneyActivity.this, stripePayment, commonViewModel, userViewModel);
                }
            }
        });
        // Starts disabled because no card is chosen yet; the selected-position observer turns it
        // on.
        enableConfirm(false);

        // Cleared before observing so the loader starts hidden and the card-list observer, which
        // skips updates while progress is true, is not blocked by a leftover value.
        paymentViewModel.setProgress(false);
        paymentViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                binding.progressLoader.setVisibility(progress ? View.VISIBLE : View.GONE);
            }
        });
        paymentViewModel.getCreditCardList().observe(this, new Observer<ArrayList<CreditCard>>() {
            @Override
            public void onChanged(ArrayList<CreditCard> list) {
                try {
                    // Lists that arrive while a request is still marked running, or a null list,
                    // leave the current adapter in place.
                    if (!paymentViewModel.getProgress().getValue() && list != null) {
                        ArrayList<PaymentOption> cardList = new ArrayList<>();
                        // This empty card is the row that opens the new-card sheet. It shifts
                        // every saved card one place down: with two saved cards, rows 1 and 2 show
                        // list elements 0 and 1.
                        cardList.add(new PaymentOption(new CreditCard()));
                        for (int i = 0; i < list.size(); i++) {
                            cardList.add(new PaymentOption(list.get(i)));
                        }
                        binding.recyclerViewUsedCard.setAdapter(new PaymentOptionRadioAdapter(AddMoneyActivity.this, cardList, paymentViewModel, false, true));
                    }
                } catch (Exception ignored) {
                }
            }
        });
        paymentViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only one alert is shown per change, checked in network, server, timeout
                    // order.
                    if (errorIdentifier.isNetworkFailed()) {
                        Alert.alertCustomDone(AddMoneyActivity.this, null, getString(R.string.no_internet_connection));
                    } else if (errorIdentifier.isServerFailed()) {
                        Alert.alertCustomDone(AddMoneyActivity.this, null, getString(R.string.server_failed));
                    } else if (errorIdentifier.isConnectionTimeout()) {
                        Alert.alertCustomDone(AddMoneyActivity.this, null, getString(R.string.connection_timeout));
                    }
                    // Replacing the value with a flag-free identifier makes this observer run once
                    // more with nothing to show, so the same alert is not replayed when the
                    // LiveData redelivers.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout()) {
                        paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // Set before observing so the first callback sees -1 and disables Confirm. A leftover 0
        // would instead open the card sheet right away.
        paymentViewModel.setSelectedPosition(-1);
        paymentViewModel.getSelectedPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // 0 opens the new-card sheet and keeps Confirm off, any saved-card row (1 or more)
                // enables it, and -1 disables it.
                if (position == 0) {
                    enableConfirm(false);
                    bottomSheetNewCard(AddMoneyActivity.this);
                } else {
                    enableConfirm(position > 0);
                }
            }
        });

        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                // The reset to an empty Menu also passes through here; its title does not match
                // Google Pay, so it is ignored.
                if (menu != null) {
                    try {
                        // Only this screen's own choice is reset, so the reset does not come back
                        // here as a new choice.
                        if (getString(R.string.google_pay).equals(menu.getTitle())) {
                            commonViewModel.setMenuSelected(new Menu());
                            // No Google Pay client is on this build, so the request carries no
                            // wallet token and the server decides.
                            Payment.GooglePayWithStripe googlePayWithStripe = new Payment.GooglePayWithStripe();
                            googlePayWithStripe.amount = amount;
                            paymentViewModel.googlePayWithStripe(AddMoneyActivity.this, googlePayWithStripe, commonViewModel, userViewModel);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        // A successful top-up names this screen when its dialog is closed.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // Clearing the name before finishing keeps the same value from closing this
                    // screen again if it is observed later.
                    if (className.equalsIgnoreCase(AddMoneyActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // The saved-card request runs last, after all observers are attached, so its result
        // reaches the card-list observer.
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
        // A session that ended while this screen was in the background closes it on return.
        if (!User.session()) {
            finish();
        }
    }

    /**
     * The disabled state also shows an overlay on the bottom bar and a dark gray background;
     * enabling hides the overlay and uses the secondary button style.
     */
    private void enableConfirm(boolean enable) {
        binding.buttonConfirm.setEnabled(enable);
        binding.buttonConfirm.setBackgroundResource(enable ? R.drawable.button_secondary : R.drawable.button_gray_dark);
        binding.constraintLayoutBottomBarOverlay.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Pays with a card typed in; ticked, the card is saved for later payments and auto reload.
     */
    private void bottomSheetNewCard(Context context) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetStripeBinding layoutBinding = LayoutBottomSheetStripeBinding.inflate(LayoutInflater.from(context), null, false);
        layoutBinding.textViewHeading.setText(getString(R.string.credit_debit_card));
        layoutBinding.checkBoxAutoReload.setText(getString(R.string.save_card));
        layoutBinding.textViewAutoReloadInfo.setText(getString(R.string.save_card_info));
        layoutBinding.buttonPay.setText(String.format(getString(R.string.pay_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(amount)));
        layoutBinding.buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(AddMoneyActivity.this);
                // The card widget's getCardParams() returns null when the entered details are
                // incomplete or invalid. In that case the sheet stays open so the user can correct
                // them.
                if (layoutBinding.cardInputWidget.getCardParams() == null) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_card_details));
                } else {
                    // The sheet closes before tokenizing. The selected position stays at 0, so
                    // Confirm stays off afterwards.
                    dialog.cancel();
                    // The checkbox state goes to createStripeToken and decides whether the card is
                    // saved; the charge uses the same amount shown on the pay button.
                    paymentViewModel.createStripeToken(AddMoneyActivity.this, layoutBinding.cardInputWidget, true,
                            layoutBinding.checkBoxAutoReload.isChecked(), amount, "", commonViewModel, userViewModel, paymentViewModel);
                }
            }
        });
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();
    }
}
