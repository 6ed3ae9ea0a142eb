/*
 * Shows the user's reward balances (wallet amount, free kWh, free time and free charging
 * sessions), read from static User getters, above a one-column menu that links to the promo code
 * and driver group screens. Balances are written on every resume and again whenever
 * UserViewModel's user-data-changes flag emits true. The observer then clears that flag, so each
 * change is drawn once. A CommonViewModel observer finishes the screen when another part of the
 * app posts this class's name. A resume without a User session closes the screen at once.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.databinding.ActivityRewardWalletBinding;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

public class RewardWalletActivity extends AppCompatActivity {

    private ActivityRewardWalletBinding binding;

    private ArrayList<Menu> menuList;

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity, including the menu strings, goes through the
        // context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityRewardWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each entry holds an icon, a title, an info text and the activity class tied to it; list
        // order is display order.
        menuList = new ArrayList<>();
        menuList.add(new Menu(R.drawable.ic_promocode_narrow, getString(R.string.promocode), getString(R.string.promocode_info), PromoCodeActivity.class));
        menuList.add(new Menu(R.drawable.ic_driver_group, getString(R.string.driver_group), getString(R.string.driver_group_info), DriverGroupActivity.class));

        // A span count of 1 makes the grid a single column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setAdapter(new MenuAdapter(this, menuList, R.layout.layout_menu_item_2));
        binding.recyclerView.setNestedScrollingEnabled(false);

        // The free time and free session rows are hidden here, yet onResume and the observer still
        // fill their texts, so showing them needs only these visibility lines changed.
        binding.textViewFreeTimeLabel.setVisibility(View.GONE);
        binding.textViewFreeTime.setVisibility(View.GONE);
        binding.textViewFreeChargingSessionLabel.setVisibility(View.GONE);
        binding.textViewFreeChargingSession.setVisibility(View.GONE);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // Setting the flag back to false inside the handler means a later false emission skips the
        // redraw; a null value fails on unboxing and the empty catch swallows it.
        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean) {
                        binding.textViewWalletBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getRewardWalletBalance()));
                        binding.textViewFreekWh.setText(String.format(getString(R.string.s_kwh),
                                Utils.kWhFormat(User.getRewardKwBalance())));
                        binding.textViewFreeTime.setText(Utils.timeToHourMinute(RewardWalletActivity.this, User.getRewardTimeBalance()));
                        binding.textViewFreeChargingSession.setText(Utils.numberFormat(User.getRewardFreeSessionBalance()));
                        userViewModel.setUserDataChanges(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        // The name is compared without case, and the stored value is reset to "" before finishing
        // so it no longer matches this class; a null name throws inside the try and is ignored.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    if (className.equalsIgnoreCase(RewardWalletActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a session the screen closes before any balance is read or requested.
        if (!User.session()) {
            finish();
        } else {
            // Passes this activity's UserViewModel, the same instance whose user-data-changes flag
            // the observer above watches.
            UserViewModel.accountBalance(this, userViewModel);

            // Draws the same four texts as the observer, from the User values as they stand at
            // resume.
            binding.textViewWalletBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getRewardWalletBalance()));
            binding.textViewFreekWh.setText(String.format(getString(R.string.s_kwh),
                    Utils.kWhFormat(User.getRewardKwBalance())));
            binding.textViewFreeTime.setText(Utils.timeToHourMinute(this, User.getRewardTimeBalance()));
            binding.textViewFreeChargingSession.setText(Utils.numberFormat(User.getRewardFreeSessionBalance()));
        }
    }
}
