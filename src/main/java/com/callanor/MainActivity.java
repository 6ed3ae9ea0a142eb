/*
 * Hosts the main map screen: it creates view models scoped to this activity and routes app events
 * to them. On creation it shows a MapFragment and resolves a station reference from the launch
 * extras. It then chooses between the welcome flow with a location and notification permission
 * request, or a notification-only request. It also loads networks and station totals, starts
 * background services, and registers three receivers that onDestroy unregisters. A local broadcast
 * named after this class carries an "action" extra that selects which refresh runs, and onResume
 * either refreshes the signed-in user or tries a background login from stored pre-login data.
 */
package com.callanor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivityMainBinding;
import com.callanor.databinding.LayoutPipChargingSessionBinding;
import com.callanor.model.Filter;
import com.callanor.model.User;
import com.callanor.ui.MapFragment;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppPermission;
import com.callanor.utils.AppService;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.FreshChat;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.WindowOverlayService;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.MapViewModel;
import com.callanor.viewmodel.SearchViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.callanor.viewmodel.UserViewModel;

public class MainActivity extends AppCompatActivity {
    /**
     * Each view model is fetched in onCreate from a ViewModelProvider scoped to this activity, so
     * the same instances survive configuration changes; none may be used before onCreate assigns
     * them.
     */
    private SearchViewModel searchViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;
    private MapViewModel mapViewModel;
    private UserViewModel userViewModel;
    private StationViewModel stationViewModel;
    private CommonViewModel commonViewModel;
    private ActivityMainBinding binding;
    /**
     * Created in onCreate and used again in onResume; its widget and overlay flags decide whether
     * the overlay service starts or the settings prompt appears.
     */
    private DataProcessor dataProcessor;


    /**
     * Handles only local broadcasts whose action is this class's fully qualified name; the
     * "action" extra, compared ignoring case, selects one of five refreshes. A missing extras
     * bundle or action extra throws inside the try and the broadcast is dropped silently.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //extract our message from intent
            if (intent.getAction().equals(MainActivity.class.getName())) {
                try {
                    // Here stationId is read as a long extra, so an absent value becomes 0; the
                    // meter-value case below expects it as a string instead.
                    if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.PORT_STATUS_UPDATE)) {
                        stationViewModel.ocppActiveTransaction(MainActivity.this, intent.getExtras().getLong("stationId"), false, null);
                        chargingSessionViewModel.checkActiveSessions(MainActivity.this, false, 0l);
                    } else if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.USER_CHANGED)) {
                        // A new Filter with filter set true resets the map clusters, then the
                        // active-session flag is cleared and sessions are rechecked before the
                        // pre-login screen opens on top.
                        Filter filter = new Filter();
                        filter.filter = true;
                        mapViewModel.setClusterFilter(MainActivity.this, filter);
                        chargingSessionViewModel.setActiveSession(false);
                        chargingSessionViewModel.checkActiveSessions(MainActivity.this, false, 0l);
                        startActivity(new Intent(getBaseContext(), PreLoginActivity.class));

                    } else if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.CHARGING_SESSION)) {
                        // The user is reloaded only while a session exists, and session details
                        // only when a sessionId extra is present.
                        if (User.session()) {
                            userViewModel.getUser(MainActivity.this, null, null, false);
                        }
                        if (intent.getExtras().getString("sessionId") != null) {
                            chargingSessionViewModel.chargingSessionBasedOnSessionId(MainActivity.this, intent.getExtras().getString("sessionId"), false, commonViewModel);
                        }
                    } else if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.METER_VALUE_UPDATE)) {
                        if (intent.getExtras().getString("sessionId") != null) {
                            chargingSessionViewModel.chargingSessionBasedOnSessionId(MainActivity.this, intent.getExtras().getString("sessionId"), false, commonViewModel);
                        }
                        if (intent.getExtras().getString("stationId") != null) {
                            // Long.valueOf throws NumberFormatException for a non-numeric id,
                            // which the outer catch absorbs, skipping this refresh.
                            stationViewModel.ocppActiveTransaction(MainActivity.this, Long.valueOf(intent.getExtras().getString("stationId")), false, null);
                        }
                    } else if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.RESTART_FRAGMENT)) {
                        // Replaces the container with a brand-new MapFragment, so the current map
                        // fragment's state is discarded.
                        fragmentTransaction(new MapFragment());
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    BroadcastReceiver gpsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Reacts only when GPS ends up off after a provider change; turning GPS on gives no
            // feedback.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                // Make an action or refresh an already managed state.
                if (!GPSTracker.isGpsEnabled(MainActivity.this)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.enable_gps_for_better_user_experience), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every connectivity-change broadcast, whether the network came up or went
            // down.
            Connectivity.speedTest(MainActivity.this);
        }
    };

    /**
     * Must be registered as a field initializer, before the activity starts, as
     * registerForActivityResult requires; the grant result itself is ignored.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
    });

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any resource lookup, makes every later string and
        // layout resolve through the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Only a fresh start adds the map; after recreation the fragment manager restores the
        // existing fragment, and replacing it would drop its state.
        if (savedInstanceState == null) {
            fragmentTransaction(new MapFragment());
        }

        dataProcessor = new DataProcessor(this);

        // resolve a station passed in the launch extras, if any
        try {
            // getExtras() returns null for a launch without extras; the resulting exception is
            // caught, so the station lookup is simply skipped.
            searchViewModel.stationIdFromReferNo(this, getIntent().getExtras().getString("stationReferNo"), false, false, null);
        } catch (Exception e) {

        }

        // getValue() is unboxed directly, so these LiveData values must already be set here. First
        // usage and onboarding-not-shown both open WelcomeActivity with the combined permission
        // request; otherwise only notifications are requested through the launcher.
        if (commonViewModel.getFirstUsage().getValue()) {

            startActivity(new Intent(getBaseContext(), WelcomeActivity.class));
            AppPermission.requestLocationAndNotificationPermission(this);
        } else {
            if (!commonViewModel.getOnboardingShown().getValue()) {
                startActivity(new Intent(getBaseContext(), WelcomeActivity.class));
                AppPermission.requestLocationAndNotificationPermission(this);
            } else {
                AppPermission.requestNotificationPermission(this, requestPermissionLauncher);
            }
        }


        // A true value finishes this activity; a null value throws on unboxing and is caught.
        commonViewModel.getCloseApp().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean)
                        finish();
                } catch (Exception e) {
                }

            }
        });

        // Networks are fetched only while the cached list is empty, so a recreated activity reuses
        // the list the view model already holds.
        if (commonViewModel.getNetworks().getValue().size() == 0) {
            commonViewModel.getNetworks(this, false, commonViewModel);
        }


        commonViewModel.totalStations(this);
        FreshChat.init(this);
        try {
            // startService can throw IllegalStateException when the app is not allowed to start
            // background services; the catch lets onCreate continue.
            startService(new Intent(MainActivity.this, AppService.class));
        } catch (Exception e) {

        }


        // The overlay service starts only with the widget setting on and overlay permission
        // granted, or below API 23. Without permission, the settings prompt shows unless
        // displayOverOtherAppsSetting, which defaults to true, has been cleared.
        if (dataProcessor.getBoolean(dataProcessor.widget, false)) {
            // check if the user has already granted
            // the Draw over other apps permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                if (dataProcessor.getBoolean(dataProcessor.displayOverOtherAppsSetting, true)) {
                    Alert.alertToDisplayOverOtherAppsSettings(this);
                }
            } else {
                startService(new Intent(MainActivity.this, WindowOverlayService.class));
            }
        }


        // The app-internal receiver listens on LocalBroadcastManager under this class's name; the
        // GPS and network receivers take system broadcasts on the activity. All three are
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(MainActivity.class.getName()));
        registerReceiver(gpsBroadcastReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the map fragment is recreated so it can pick up location; any other result
        // repeats the GPS toast. For the overlay request, the service start is attempted whatever
        // the result code.
        if (requestCode == AppKeyValue.GPS_ACCESS_PERMISSIONS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                fragmentTransaction(new MapFragment());
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.enable_gps_for_better_user_experience), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == AppKeyValue.APP_OVERLAY_PERMISSIONS_REQUEST) {
            try {
                startService(new Intent(MainActivity.this, WindowOverlayService.class));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppKeyValue.LOCATION_PERMISSIONS_REQUEST) {
            // The first grant result and a fresh permission check must both pass before the map
            // view model is told location is allowed; an empty result array is ignored.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && AppPermission.checkLocationPermission(this)) {
                mapViewModel.setLocationPermissionGranted(true);
            }
        } else if (requestCode == AppKeyValue.CAMERA_ACCESS_PERMISSIONS_REQUEST) {
            // The camera grant is checked the same way and leads straight to the QR scanner.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && AppPermission.checkCameraPermission(this)) {
                // navigate to qr code screen
                startActivity(new Intent(getBaseContext(), QRCodeScannerActivity.class));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a live session only a user refresh is needed; otherwise the stored pre-login data
        // selects one of three background logins, tested in order.
        if (User.session()) {
            userViewModel.getUser(MainActivity.this, null, null, false);
        } else {

            /**
             * check google account valid or not login background
             * check facebook account valid or not login background
             * check otp valid or not login background
             * check email/mobile valid or not login background
             *
             */


            UserRquest.PreLogin preLogin = new DataProcessor(this).getPreLogin();

            // Social login needs socialId and email. OTP login needs mobile or email with an otp
            // and gets a timestamp as socialId first. Password login, the only one passed true,
            // needs mobile or email with a password. If none match, nothing is attempted. Every
            // field must be non-null, since length() is called directly.
            if (preLogin.socialId.length() > 0 && preLogin.email.length() > 0) {
                // login  google and facebook
                // social login
                userViewModel.backgroundLogin(this, preLogin, false);
            } else if (preLogin.mobile.length() > 0 && preLogin.otp.length() > 0 || preLogin.email.length() > 0 && preLogin.otp.length() > 0) {
                //direct login
                //mobile login
                preLogin.socialId = Utils.timestamp();
                userViewModel.backgroundLogin(this, preLogin, false);
            } else if (preLogin.mobile.length() > 0 && preLogin.password.length() > 0 || preLogin.email.length() > 0 && preLogin.password.length() > 0) {
                //manual login
                userViewModel.backgroundLogin(MainActivity.this, preLogin, true);
            }
        }
        // Runs on every resume, signed in or not, and re-sets the displayOverOtherApps flag to
        // true each time.
        chargingSessionViewModel.checkActiveSessions(this, false, 0l);
        dataProcessor.setBoolean(dataProcessor.displayOverOtherApps, true);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the fragment back stack is empty; with entries present the
        // press is consumed and nothing is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister has its own try, so one failing, for example an unregistered receiver
        // throwing IllegalArgumentException, does not stop the rest.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }

        try {
            unregisterReceiver(gpsBroadcastReceiver);
        } catch (Exception e) {

        }

        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {

        }
    }

    private void fragmentTransaction(Fragment fragment) {
        // Skips the transaction once the fragment manager is destroyed. commitNow applies the
        // replace synchronously and throws if state was already saved. Replacements are not added
        // to the back stack, so onBackPressed still sees a count of zero afterwards.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out)
                    .replace(R.id.fragmentContainer, fragment)
                    .commitNow();
        }
    }


    /**
     * Both are assigned in addView and read by the drag listener for as long as the widget stays
     * attached.
     */
    WindowManager windowManager;
    private WindowManager.LayoutParams layoutParamsChargingSessionWidget;

    public void addView() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        final LayoutPipChargingSessionBinding binding
                = LayoutPipChargingSessionBinding
                .inflate((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));

        // Size comes from dimension resources truncated to int. TYPE_APPLICATION_OVERLAY needs API
        // 26 and draw-over-apps permission, and the flags let touches outside the widget reach
        // windows beneath it while it is notified of them.
        layoutParamsChargingSessionWidget = new WindowManager
                .LayoutParams((int) getResources().getDimension(R.dimen.widget_container_width),
                (int) getResources().getDimension(R.dimen.widget_container_height),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );

        // With only horizontal gravity, x is measured from the start edge and y is an offset from
        // the vertical centre.
        layoutParamsChargingSessionWidget.gravity = Gravity.START;

        binding.constraintLayout.setOnTouchListener(new View.OnTouchListener() {
            // The drag origin: the window position and the raw screen touch point captured on
            // ACTION_DOWN.
            int xAxis, yAxis;
            float touchX, touchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xAxis = layoutParamsChargingSessionWidget.x;
                        yAxis = layoutParamsChargingSessionWidget.y;
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        // Returning true on down is what keeps the following move events coming to
                        // this listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // drag the widget along with the finger
                        layoutParamsChargingSessionWidget.x = xAxis + (int) (event.getRawX() - touchX);
                        // Raw screen coordinates are used because the view moves with the drag.
                        // Example: a widget at (40, 10) touched at (200, 300) and dragged to (250,
                        // 280) goes to x = 40 + 50 = 90 and y = 10 - 20 = -10.
                        layoutParamsChargingSessionWidget.y = yAxis + (int) (event.getRawY() - touchY);
                        windowManager.updateViewLayout(binding.getRoot(), layoutParamsChargingSessionWidget);
                    // ACTION_MOVE falls through to here and, like every event but down, ends by
                    // returning false.
                    default:
                        break;
                }

                return false;
            }
        });

        // The widget appears only once this call attaches the view; each drag then updates the
        // same params object in place.
        windowManager.addView(binding.getRoot(), layoutParamsChargingSessionWidget);
    }
}
