/*
 * Shows one alert explaining why the session ended, with a message chosen from the notification
 * type. The alert helper receives the class names to close and both view models, which it needs
 * for its logout step. This screen also finishes when a local broadcast arrives whose action is
 * its own class name. The receiver is registered at the end of onCreate and removed in onDestroy.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.databinding.ActivityAutoLogoutBinding;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Notifications;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

/**
 * Started by MyFirebaseMessagingService when the server ends the session ("type" extra: forced
 * logout, account deleted or account updated). It tells the user why, and its Done button logs
 * out and closes this screen and the account screen.
 */
public class AutoLogoutActivity extends AppCompatActivity {

    private ActivityAutoLogoutBinding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonViewModel commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityAutoLogoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Defaults to empty so a missing extra falls through to the session-expired message.
        String type = "";
        try {
            type = getIntent().getExtras().getString("type", "");
        } catch (Exception ignored) {
        }

        String message;
        // Matching ignores case. Any type other than deleted or updated, including the
        // forced-logout one, gets the session-expired text.
        if (type.equalsIgnoreCase(Notifications.USER_ACCOUNT_DELETED)) {
            message = getString(R.string.your_account_has_been_deleted);
        } else if (type.equalsIgnoreCase(Notifications.USER_ACCOUNT_UPDATED)) {
            message = getString(R.string.your_account_has_been_updated_login_again);
        } else {
            message = getString(R.string.session_expired);
        }

        // Both names go to the alert helper. This class's name is also the broadcast action the
        // receiver below listens for.
        ArrayList<String> classNameToCloseList = new ArrayList<>();
        classNameToCloseList.add(AccountActivity.class.getName());
        classNameToCloseList.add(AutoLogoutActivity.class.getName());
        Alert.alertCustomDoneProceedToLogout(this, null, message, classNameToCloseList, userViewModel, commonViewModel);

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(AutoLogoutActivity.class.getName()));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the same name used in the intent filter, so only that broadcast
            // closes the screen.
            if (intent.getAction().equals(AutoLogoutActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops the broadcast manager from holding this destroyed activity; any
            // exception here is ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }
}
