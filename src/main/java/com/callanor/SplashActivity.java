/*
 * Acts as the launch screen. It shows the system splash, reads an optional deep link and the
 * notification extras, records the app version, starts a speed test, and prepares stored
 * preferences and the FCM token. It then requests networks and config from the common view model.
 * When a config with a positive app version arrives, the stored pre-login data chooses between
 * social validation, OTP sign-up, password login, or opening the main page directly. The login
 * paths report back through the user view model's data-change flag, which also opens the main
 * page. loadMainPage starts MainActivity, then a screen chosen by the notification action when a
 * session exists, and finishes. canLoadMainPage makes sure it runs at most once per instance.
 */
package com.callanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivitySplashBinding;
import com.callanor.model.Config;
import com.callanor.model.Filter;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Notifications;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private ActivitySplashBinding binding;
    private UserViewModel userViewModel;
    private CommonViewModel commonViewModel;
    private DataProcessor dataProcessor;
    /**
     * Empty defaults let length checks and equalsIgnoreCase calls work when no deep link or
     * notification extras are present.
     */
    private String action = "", refId = "", stationReferNo = "";
    /**
     * Cleared just before loadMainPage runs, so the config path and the user-data path cannot both
     * open the main page.
     */
    private boolean canLoadMainPage = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, as the AndroidX splash screen library expects.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Get Deeplink for station
        try {
            Uri uri = getIntent().getData();
            AppLogger.log("DeepLink", String.valueOf(uri));
            if (uri != null) {
                // Takes the text after the last slash. A URI ending in "/station/ABC123" gives
                // "ABC123", while one ending in "/" gives "", which opens the main page without
                // the extra.
                stationReferNo = uri.toString().substring(uri.toString().lastIndexOf("/") + 1, uri.toString().length());
            }
            AppLogger.log("stationReferNo", stationReferNo);
        } catch (Exception e) {
            AppLogger.log("DeepLink", e.getMessage());
        }

        // Get Action for Notifications
        try {
            // If there are no extras, the exception leaves both fields as "". If the extras lack a
            // key, the field becomes null, and loadMainPage's outer catch then skips notification
            // routing.
            action = getIntent().getExtras().getString("action");
            refId = getIntent().getExtras().getString("refId");
        } catch (Exception e) {}

        try {
            // The version name is kept in a shared static field for use elsewhere.
            AppKeyValue.APP_VERSION = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // INT: Speed Test
        Connectivity.speedTest(SplashActivity.this);

        // INT: Data Processor
        dataProcessor = new DataProcessor(this);

        // Restore saved FCM token from shared preferences
        if (dataProcessor.getString(dataProcessor.fcmToken) != null) {
            // The stored token is restored first so the first-usage branch below can write it back
            // after wiping preferences.
            AppKeyValue.DEVICE_TOKEN = dataProcessor.getString(dataProcessor.fcmToken);
        }

        // The default of true means preferences that were never written count as a first launch.
        // All prefs are cleared, the flag is set to false, and the token restored above is saved
        // again so it survives the wipe.
        if (dataProcessor.getBoolean(dataProcessor.firstUsage, true)) {
            dataProcessor.clearAllPrefs();
            dataProcessor.setBoolean(dataProcessor.firstUsage, false);
            dataProcessor.setString(dataProcessor.fcmToken, AppKeyValue.DEVICE_TOKEN);
            commonViewModel.setFirstUsage(true);
        }

        // For Use Onboarding
        if (!dataProcessor.getBoolean(dataProcessor.onBoardingVersion, false)) {
            dataProcessor.setBoolean(dataProcessor.onBoardingVersion, true);
            commonViewModel.setOnboardingShown(false);
        }

        // Fetch the current FCM token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    AppLogger.log("MyFirebaseMsgService", token);
                    if (token != null) {
                        dataProcessor.setString(dataProcessor.fcmToken, token);
                    }
                    AppKeyValue.DEVICE_TOKEN = dataProcessor.getString(dataProcessor.fcmToken);
                } else {
                    AppKeyValue.DEVICE_TOKEN = dataProcessor.getString(dataProcessor.fcmToken);
                }
            }
        });

        commonViewModel.getConfig().observe(this, new Observer<Config>() {
            @Override
            public void onChanged(Config config) {
                try {
                    if (config != null) {
                        // A config with an app version of zero or less does nothing here, so no
                        // page is opened from this observer.
                        if (config.getAppVersion() > 0) {
                            UserRquest.PreLogin preLogin = dataProcessor.getPreLogin();
                            // The branches are checked in order. For example, stored email,
                            // socialId and password together take the social path, not the
                            // password login. Any exception in this block is swallowed.
                            if (preLogin.socialId.length() > 0 && preLogin.email.length() > 0) {
                                // Auto Login with Social Login
                                userViewModel.validateUser(SplashActivity.this, preLogin, commonViewModel, false);
                            } else if ((preLogin.mobile.length() > 0 && preLogin.otp.length() > 0) || (preLogin.email.length() > 0 && preLogin.otp.length() > 0)) {
                                // Auto SignUp with OTP
                                preLogin.socialId = Utils.timestamp();
                                // For OTP sign-up, a timestamp from Utils is used as the socialId
                                // before validation.
                                userViewModel.validateUser(SplashActivity.this, preLogin, commonViewModel, false);
                            } else if ((preLogin.mobile.length() > 0 && preLogin.password.length() > 0) || (preLogin.email.length() > 0 && preLogin.password.length() > 0)) {
                                // Auto Login with Email and Mobile
                                userViewModel.login(SplashActivity.this, preLogin, true, commonViewModel, false);
                            } else {
                                // With no usable stored credentials, the main page opens directly,
                                // guarded so it happens at most once.
                                if (canLoadMainPage) {
                                    canLoadMainPage = false;
                                    loadMainPage();
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {}
            }
        });

        commonViewModel.getCloseApp().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean closeApp) {
                try {
                    // A null value throws on unboxing, and the catch ignores it.
                    if (closeApp) finish();
                } catch (Exception ignore) {}
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String activityClassName) {
                try {
                    if (activityClassName.equalsIgnoreCase(SplashActivity.class.getName())) {
                        // The name is cleared before finishing so a later read of this value does
                        // not match this class again.
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception ignore) {}
            }
        });

        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean userDataChanges) {
                try {
                    if (userDataChanges) {
                        // Opens the main page if that has not happened yet. Without a session,
                        // PreLoginActivity is started as well, so it is launched after
                        // MainActivity when both happen.
                        if (canLoadMainPage) {
                            canLoadMainPage = false;
                            loadMainPage();
                        }
                        if (!User.session()) {
                            startActivity(new Intent(getBaseContext(), PreLoginActivity.class));
                        }
                        // The flag is reset so the same change is not handled again.
                        userViewModel.setUserDataChanges(false);
                    }
                } catch (Exception e) {}
            }
        });

        // Configure App and All List Data
        if (commonViewModel.getNetworks().getValue().size() == 0) {
            commonViewModel.getNetworks(this, false, commonViewModel);
        }
        commonViewModel.getConfig(this, commonViewModel, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The config is requested again whatever the update flow's result code is, so the same
        // checks run once more.
        if (requestCode == AppKeyValue.APP_UPDATE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                commonViewModel.getConfig(this, commonViewModel, false);
            } else {
                commonViewModel.getConfig(this, commonViewModel, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadMainPage() {
        // Pass the deep-linked station refer no to the main screen
        if (stationReferNo.length() > 0) {
            startActivity(new Intent(getBaseContext(), MainActivity.class).putExtra("stationReferNo", stationReferNo));
        } else {
            startActivity(new Intent(getBaseContext(), MainActivity.class));
        }
        // Notification screens are opened only with an active session, and after MainActivity, so
        // they appear on top of it.
        if (User.session()) {
            try {
                if (action.equalsIgnoreCase(Notifications.RFID_ACTIVATED)) {
                    startActivity(new Intent(getBaseContext(), RFIDListActivity.class));
                } else if (action.equalsIgnoreCase(Notifications.CHARGING_SUMMARY)) { // Charging Summary Screen
                    startActivity(new Intent(getBaseContext(), ChargingActivityInfoActivity.class).putExtra("sessionId", refId).putExtra("canShowInAppReview", true));
                } else if (action.equalsIgnoreCase(Notifications.LOW_BALANCE) || action.equalsIgnoreCase(Notifications.TRANSACTION)) { // Wallet Screen
                    startActivity(new Intent(getBaseContext(), WalletActivity.class));
                } else if (action.equalsIgnoreCase(Notifications.NOTIFY_ME)) { // Station Info Screen
                    try {
                        // For NOTIFY_ME, refId must be JSON with a numeric "stationId"; if parsing
                        // fails, no extra screen is opened.
                        JSONObject jsonObject = new JSONObject(refId);
                        startActivity(new Intent(getBaseContext(), StationInfoActivity.class).putExtra("stationId", jsonObject.getLong("stationId")));
                    } catch (JSONException ignored) {}
                } else if (action.equalsIgnoreCase(Notifications.IDLE_BILLING) || action.equalsIgnoreCase(Notifications.CANCEL_RESERVATION)) { // Station Info Screen
                    // Here refId is a plain number, for example "42" gives 42L. A non-numeric
                    // value throws NumberFormatException, which the outer catch absorbs.
                    startActivity(new Intent(getBaseContext(), StationInfoActivity.class).putExtra("stationId", Long.valueOf(refId)));
                } else if (action.equalsIgnoreCase(Notifications.SITE_UP)) { // Site Info Screen
                    try {
                        JSONObject jsonObject = new JSONObject(refId);
                        // The site screen gets the "siteId" read from the JSON refId, plus a
                        // default Filter serialized with Gson.
                        startActivity(new Intent(getBaseContext(), SiteInfoActivity.class).putExtra("siteId", jsonObject.getLong("siteId")).putExtra("filter", new Gson().toJson(new Filter())));
                    } catch (JSONException ignore) {}
                } else if (action.equalsIgnoreCase(Notifications.DRIVER_GROUP)) {
                    try {
                        // Only open the screen when refId is valid JSON
                        new JSONObject(refId);
                        startActivity(new Intent(getBaseContext(), DriverGroupActivity.class));
                    } catch (JSONException e) {}
                }
            } catch (Exception e) {}
        }
        // The splash always finishes, whatever was started above, so pressing back from the opened
        // screens does not return to it.
        finish();
    }
}
