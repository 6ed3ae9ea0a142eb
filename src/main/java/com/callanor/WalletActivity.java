/*
 * Shows the wallet balance and checks a top-up amount before starting AddMoneyActivity with it.
 * The preset buttons and the default amount come from AppConfig.CONFIG, and so do the minimum and
 * maximum for the range check. The balance text is rebuilt from User whenever UserViewModel
 * reports that user data changed. Each resume asks for a fresh balance through
 * UserViewModel.accountBalance, or closes the screen when there is no session. A one-column menu
 * leads to transaction history and card management.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.databinding.ActivityWalletBinding;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

/**
 * Wallet balance and top-up. The amount, typed or picked from the presets, is paid on
 * AddMoneyActivity. The menu leads to the transaction history and the saved cards.
 */
public class WalletActivity extends AppCompatActivity {

    private ActivityWalletBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.wallet));

        amountOption(binding.buttonAmountOption1, AppConfig.CONFIG.getAddMoneyOption1());
        amountOption(binding.buttonAmountOption2, AppConfig.CONFIG.getAddMoneyOption2());
        amountOption(binding.buttonAmountOption3, AppConfig.CONFIG.getAddMoneyOption3());
        // The amount field starts at the first preset.
        binding.editTextAmount.setText(Utils.numberFormat(AppConfig.CONFIG.getAddMoneyOption1()));

        ArrayList<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(R.drawable.ic_wallet, getString(R.string.transaction_history), TransactionHistoryActivity.class));
        menuList.add(new Menu(R.drawable.ic_credit_card, getString(R.string.manage_cards), ManageCardActivity.class));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setAdapter(new MenuAdapter(this, menuList, R.layout.layout_menu_item_1, commonViewModel, userViewModel));

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.buttonAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(WalletActivity.this);
                // An entry that doesn't parse, such as "12a", keeps -1, so the range check rejects
                // it whenever the configured minimum is above -1.
                double amount = -1;
                try {
                    amount = Double.parseDouble(Utils.leftRightTrim(binding.editTextAmount.getText().toString()));
                } catch (Exception ignored) {
                }
                // Blankness is tested first so an empty field gets its own message instead of the
                // range message.
                if (binding.editTextAmount.getText().toString().trim().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.enter_amount));
                } else if (amount < AppConfig.CONFIG.getAddMoneyMinAmount() || amount > AppConfig.CONFIG.getAddMoneyMaxAmount()) {
                    Alert.snackbarOk(v, String.format(getString(R.string.amount_should_be_between_s_and_s),
                            Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getAddMoneyMinAmount()),
                            Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getAddMoneyMaxAmount())));
                } else {
                    // The parsed amount is passed as a double under "amount".
                    startActivity(new Intent(getBaseContext(), AddMoneyActivity.class).putExtra("amount", amount));
                }
            }
        });

        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dataChanges) {
                setBalance();
            }
        });
        // Shows the stored balance at once; the refresh started in onResume updates it later
        // through the observer above.
        setBalance();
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
        } else {
            // The fetched balance reaches the screen through getUserDataChanges, which calls
            // setBalance.
            UserViewModel.accountBalance(this, userViewModel);
        }
    }

    private void setBalance() {
        binding.textViewBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance()));
    }

    /**
     * Labels a preset button with the currency symbol plus the amount. A tap only writes the
     * number into the amount field; the add button reads and checks the field, not the button.
     */
    private void amountOption(AppCompatButton button, double amount) {
        button.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.numberFormat(amount));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editTextAmount.setText(Utils.numberFormat(amount));
            }
        });
    }
}
