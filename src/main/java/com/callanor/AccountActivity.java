/*
 * Shows the signed-in user's account hub: a profile header, an eleven-row menu, shortcut buttons
 * to other screens, and a two-tab pager (wallet and EV) backed by AccountPagerAdapter. Four view
 * models come from ViewModelProvider scoped to this activity. The user-data flag triggers setData,
 * while a matching close-class name or a local broadcast whose action is this class name finishes
 * the screen. On each resume the screen closes if there is no session; otherwise the header is
 * refreshed from the User statics and the user and active-session fetches are started. The
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.AccountPagerAdapter;
import com.callanor.adapter.MenuAdapter;
import com.callanor.databinding.ActivityAccountBinding;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class AccountActivity extends AppCompatActivity {

    private ActivityAccountBinding binding;
    private UserViewModel userViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;
    private CommonViewModel commonViewModel;
    private PaymentViewModel paymentViewModel;

    /**
     * Built once in onCreate. Rows whose target class is null (live support, FAQ, share, logout)
     * have no activity to open, so their handling sits in MenuAdapter.
     */
    private ArrayList<Menu> menuList;
    private AccountPagerAdapter accountPagerAdapter;

    /** attachBaseContext */
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(LocaleHelper.onAttach(base));

    }

    /** onCreate Call **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All four view models are scoped to this activity. The same instances are handed to
        // MenuAdapter, Alert and the fetch calls below, which keeps them tied to the observers
        // registered here.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);

        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        menuList = new ArrayList<>();
        menuList.add(new Menu(R.drawable.ic_active_sessions, getString(R.string.active_sessions), ActiveSessionsActivity.class));
        menuList.add(new Menu(R.drawable.ic_charging_activity, getString(R.string.charging_activity), ChargingActivityActivity.class));
        menuList.add(new Menu(R.drawable.ic_promocode, getString(R.string.coupons_and_subscriptions), RewardWalletActivity.class));
        menuList.add(new Menu(R.drawable.ic_notifications, getString(R.string.notifications), NotificationSettingsActivity.class));
        menuList.add(new Menu(R.drawable.ic_chat, getString(R.string.live_support), null));
        menuList.add(new Menu(R.drawable.ic_contact_us, getString(R.string.contact_us), ContactUsActivity.class));
        menuList.add(new Menu(R.drawable.ic_faq, getString(R.string.faq), null));
        menuList.add(new Menu(R.drawable.ic_about_us, getString(R.string.about), AboutAppActivity.class));
        menuList.add(new Menu(R.drawable.ic_share, getString(R.string.share_app), null));
        menuList.add(new Menu(R.drawable.ic_settings, getString(R.string.settings), SettingsActivity.class));
        menuList.add(new Menu(R.drawable.ic_logout, getString(R.string.logout), null));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Unlike the about screen, this adapter variant also receives commonViewModel and
        // userViewModel.
        binding.recyclerView.setAdapter(new MenuAdapter(this, menuList, R.layout.layout_menu_item_1, commonViewModel, userViewModel));

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);

        // Kept in a field because setData calls notifyDataSetChanged on it whenever the profile is
        // refreshed.
        accountPagerAdapter = new AccountPagerAdapter(AccountActivity.this);
        binding.viewPager.setAdapter(accountPagerAdapter);
        binding.viewPager.endFakeDrag();
        // The mediator links tabs to pager pages. Position 0 gets the wallet label and position 1
        // the EV label; any further position would keep an empty label.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if(position == 0){ tab.setText(getString(R.string.my_wallet)); }
                else if(position == 1){ tab.setText(getString(R.string.my_ev)); }
            }
        }).attach();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected position decides which side is drawn as selected. Position 0 gives
                // a selected left tab and an unselected right tab; any other position gives the
                // reverse.
                if(binding.tabLayout.getSelectedTabPosition() == 0) {
                    Utils.setTabBackground(binding.tabLayout, R.drawable.tab_left_selected, R.drawable.tab_right_unselected);
                } else {
                    Utils.setTabBackground(binding.tabLayout, R.drawable.tab_left_unselected, R.drawable.tab_right_selected);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        // The listener fires only on later selection changes, so the starting backgrounds are set
        // here to match the first tab, which is selected by default.
        Utils.setTabBackground(binding.tabLayout, R.drawable.tab_left_selected, R.drawable.tab_right_unselected);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });

        binding.constraintLayoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { startActivity(new Intent(getBaseContext(), EditProfileActivity.class)); }
        });

        binding.buttonFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { startActivity(new Intent(getBaseContext(), FavoriteListActivity.class)); }
        });

        binding.buttonRFIDCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { startActivity(new Intent(getBaseContext(), RFIDListActivity.class)); }
        });

        binding.buttonReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { startActivity(new Intent(getBaseContext(), ReservationListActivity.class)); }
        });

        // // // // // // // //  USER VIEW MODEL OBSERVERS  // // // // // // // //

        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    // The flag is set back to false after refreshing, so a re-delivered true, such
                    // as the last value LiveData hands a newly attached observer, does not refresh
                    // twice. A null value fails on unboxing and is swallowed by the catch.
                    if(aBoolean) { setData(); userViewModel.setUserDataChanges(false); }
                }catch (Exception e){}
            }
        });

        // // // // // // // //  COMMON VIEW MODEL OBSERVERS  // // // // // // // //

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try
                {
                    // Matching is case-insensitive against this class's full name. The stored name
                    // is cleared to an empty string before finishing, so it no longer matches if
                    // the value is delivered again. A null name throws inside the try and is
                    // ignored.
                    if(className.equalsIgnoreCase(AccountActivity.class.getName()))
                    {
                        commonViewModel.setCloseActivityClassName(""); finish();
                    }
                }catch (Exception ex){}
            }
        });

        // // // // // // // //  START PROCESS  // // // // // // // //

        if(User.getAccountBalance() <= AppKeyValue.CLEAR_MINIMUM_DUE_AMOUNT) {
            Alert.alertPayDueAmount(AccountActivity.this, getString(R.string.pay_due_amount), paymentViewModel, userViewModel, commonViewModel);
        }

        // The filter action is this class's fully qualified name, so any local broadcast with that
        // action closes the screen. onReceive checks the action again before finishing.
        LocalBroadcastManager.getInstance(this).registerReceiver((broadcastReceiver), new IntentFilter(AccountActivity.class.getName()));

        Utils.googleAnalyticsEvent(getBaseContext(),"my_account_view");

    }

    /**
     * As a field initializer it exists from construction, before onCreate registers it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals(AccountActivity.class.getName()))
            {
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
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return to the screen. Without a session the activity
        // finishes and no refresh or fetch is started.
        if(!User.session()){ finish(); }
        else 
        {
            // setData runs before the fetches, so the header shows the stored User values while
            // those requests are pending.
            setData();
            userViewModel.getUser(this, commonViewModel, userViewModel, false);
            chargingSessionViewModel.checkActiveSessions(this, false, 0L);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; any exception during unregistering is ignored.
        try { LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver); } catch (Exception ignored) {}
    }

    /** Set Data Profile UI **/
    private void setData()
    {
        binding.textViewProfileName.setText(Utils.fromHtml(User.fullName()));
        binding.textViewProfileEmail.setText(User.getEmail());
        binding.textViewProfileDigitalId.setText(User.getDigitalId());
        // An empty digital id hides its row completely rather than leaving a blank line; any other
        // value makes the row visible again.
        if(User.getDigitalId().length() == 0) { binding.textViewProfileDigitalId.setVisibility(View.GONE); }
        else { binding.textViewProfileDigitalId.setVisibility(View.VISIBLE); }
        // Notifies the pager adapter after each header refresh so its pages can rebind to the
        // updated account values.
        accountPagerAdapter.notifyDataSetChanged();
    }

}
