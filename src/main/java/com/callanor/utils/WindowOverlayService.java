/*
 * Shows a draggable floating window over other apps with the first active charging session's
 * figures while the app is in the background. onStartCommand runs only when the overlay permission
 * is granted. If the widget preference is on, it builds the view in createSessionView and fills it
 * with setData. It also registers a local broadcast receiver. The receiver refreshes and shows, or
 * hides, the window on lifecycle-change and meter-update broadcasts. The window is tracked in the
 * shared DataStorage.windowOverlayList, and sessions come from DataStorage.activeSessionList.
 * createSessionView must run before setData or showOverlay, because it assigns binding,
 * windowManager and layoutParams.
 */
package com.callanor.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.MyApplication;
import com.callanor.R;
import com.callanor.SplashActivity;
import com.callanor.databinding.LayoutPipChargingSessionBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.User;

import java.util.ArrayList;
import java.util.List;

public class WindowOverlayService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private LayoutPipChargingSessionBinding binding;

    /**
     * Picks the branch in toggleOverlayVisibility; showOverlay and hideOverlay set it immediately
     * before each call.
     */
    private boolean isOverlayVisible = true;

    /**
     * Assigned in onStartCommand and read by the receiver and the close button for the widget and
     * displayOverOtherApps preferences.
     */
    private DataProcessor dataProcessor;
    private List<View> addedViews = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below Android M, or without the draw-over-apps permission, nothing is built and no
        // receiver is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            dataProcessor = new DataProcessor(this);

            // The widget preference defaults to false, so the view is created only when it was
            // explicitly enabled.
            if (dataProcessor.getBoolean(dataProcessor.widget, false)) {
                createSessionView();
                setData(this);
            }

            // Unregistering first keeps repeated start commands from registering the same receiver
            // twice.
            LocalBroadcastManager.getInstance(WindowOverlayService.this).unregisterReceiver(broadcastReceiver);
            // The filter action is this class's name; senders must use it as the intent action,
            // and onReceive checks it again.
            LocalBroadcastManager.getInstance(WindowOverlayService.this).registerReceiver(broadcastReceiver, new IntentFilter((WindowOverlayService.class.getName())));
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(WindowOverlayService.this).unregisterReceiver(broadcastReceiver);

        // A non-null binding means createSessionView ran, so windowManager is set and the recorded
        // views can be removed.
        if(binding != null) {
            try {
                for (int i = 0; i < DataStorage.windowOverlayList.size(); i++) {
                    windowManager.removeView(DataStorage.windowOverlayList.get(i));
                }
                DataStorage.windowOverlayList.clear();
            }
            catch (Exception ex) {
            }
        }


    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WindowOverlayService.class.getName())) {
                try {
                    // The "action" extra picks the branch; a missing extra or action throws and
                    // the broadcast is dropped by the catch below.
                    if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.ACTIVITY_LIFECYCLE_CHANGE)) {
                        // On a lifecycle change the window shows only while the app is
                        // backgrounded, at least one session is active and the widget preference
                        // is on; coming to the foreground or having no sessions hides it.
                        if (MyApplication.isAppInBackground()) {
                            if (DataStorage.activeSessionList.size() > 0) {
                                if (dataProcessor.getBoolean(dataProcessor.widget, false)) {

                                    setData(WindowOverlayService.this);
                                    showOverlay();
                                }
                            }else {
                                hideOverlay();
                            }
                        } else {
                            hideOverlay();
                        }
                    }else {
                        // Meter updates also require displayOverOtherApps (default true), which
                        // the close button turns off; while the app is in the foreground this
                        // branch changes nothing.
                        if (intent.getExtras().getString("action").equalsIgnoreCase(AppKeyValue.METER_VALUE_UPDATE)) {
                            if (MyApplication.isAppInBackground()) {
                                if (DataStorage.activeSessionList.size() > 0 && dataProcessor.getBoolean(dataProcessor.displayOverOtherApps, true)) {
                                    if (dataProcessor.getBoolean(dataProcessor.widget, false)) {
                                        setData(WindowOverlayService.this);
                                        showOverlay();
                                    }
                                } else {
                                    hideOverlay();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    };

    /**
     * Showing adds the binding root and records it in the shared list; hiding removes every
     * recorded view and empties the list. Any WindowManager exception is swallowed.
     */
    private void toggleOverlayVisibility() {
        try {
            if (isOverlayVisible) {
                windowManager.addView(binding.getRoot(), layoutParams);
                DataStorage.windowOverlayList.add(binding.getRoot());
            } else {
                for (int i = 0; i < DataStorage.windowOverlayList.size(); i++) {
                    windowManager.removeView(DataStorage.windowOverlayList.get(i));
                }
                DataStorage.windowOverlayList.clear();
            }
        }
        catch (Exception ex){
        }
    }

    public void hideOverlay() {
        isOverlayVisible = false;
        toggleOverlayVisibility();
    }

    public void showOverlay() {
        isOverlayVisible = true;
        toggleOverlayVisibility();
    }

    /**
     * Gets the window manager and inflates the layout. It then sizes the window from dimension
     * resources as an application overlay that is not focusable, so key input stays with the app
     * underneath, and uses a translucent pixel format.
     */
    public void createSessionView() {
        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            binding = LayoutPipChargingSessionBinding.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));

            layoutParams = new WindowManager.LayoutParams(
                    (int) getResources().getDimension(R.dimen.widget_container_width),
                    (int) getResources().getDimension(R.dimen.widget_container_height),
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // With START gravity, layoutParams.x is an offset from the start edge, which the drag
            // code below adjusts.
            layoutParams.gravity = Gravity.START;

            // One listener handles both dragging and tapping, telling them apart by whether the
            // window moved during the gesture.
            binding.constraintLayout.setOnTouchListener(new View.OnTouchListener() {
                // xAxis and yAxis hold the window position at ACTION_DOWN; touchX and touchY hold
                // the raw finger position at that moment.
                private int xAxis, yAxis;
                private int xAxisTemp, yAxisTemp;
                private float touchX, touchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            xAxis = layoutParams.x;
                            yAxis = layoutParams.y;
                            touchX = event.getRawX();
                            touchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            // A tap is counted when the window still sits at the position saved
                            // at this gesture's ACTION_DOWN.
                            if (layoutParams.x == xAxis && layoutParams.y == yAxis) {
                                // The overlay is removed before the app opens, so it does not sit
                                // over the app's own screen.
                                if(DataStorage.activeSessionList.size() > 0) {
                                    try {
                                        for (int i = 0; i < DataStorage.windowOverlayList.size(); i++) {
                                            windowManager.removeView(DataStorage.windowOverlayList.get(i));
                                        }
                                        DataStorage.windowOverlayList.clear();
                                    } catch (Exception ex) {
                                    }

                                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                    // started from a Service context rather than an activity.
                                    Intent intent = new Intent(WindowOverlayService.this, SplashActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("action", Notifications.MULTIPLE_CHARGING_SESSION);
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(WindowOverlayService.this, getString(R.string.record_not_found_in_charging_session), Toast.LENGTH_SHORT).show();
                                }
                            }
                            xAxisTemp = xAxis;
                            yAxisTemp = yAxis;
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Moves the window by the finger's travel since ACTION_DOWN; for
                            // example, a window at x=100 with the touch at rawX=300, dragged to
                            // rawX=340, moves to x=140.
                            layoutParams.x = xAxis + (int) (event.getRawX() - touchX);
                            layoutParams.y = yAxis + (int) (event.getRawY() - touchY);
                            windowManager.updateViewLayout(binding.getRoot(), layoutParams);
                            return false;
                    }
                    return false;
                }
            });
        }
        catch (Exception ex){
        }
    }

    /**
     * Fills the view from the first active session, or from a new empty ChargingSession when there
     * is none. The layout stays GONE unless the chosen session's id is non-empty.
     */
    private void setData(Context context) {
        ArrayList<ChargingSession> chargingSessionList = DataStorage.activeSessionList;

        ChargingSession chargingSession = new ChargingSession();
        if(chargingSessionList.size() > 0) {
            chargingSession = chargingSessionList.get(0);
        }

        binding.constraintLayout.setVisibility(View.GONE);

        if (chargingSession.getSessionId().length() > 0) {
            binding.constraintLayout.setVisibility(View.VISIBLE);
            binding.textViewSessionWidgetCount.setVisibility(View.GONE);

            // The count badge appears only with two or more sessions; for example, three active
            // sessions pass 3 to Utils.setMenuCounter.
            if(chargingSessionList.size() > 1){
                Utils.setMenuCounter(binding.textViewSessionWidgetCount, binding.textViewSessionWidgetCount, chargingSessionList.size());
            }

            // AC chargers show a battery icon; any other charger type shows the state of charge as
            // a formatted percentage.
            if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                binding.imageViewBattery.setVisibility(View.VISIBLE);
                binding.textViewSoC.setVisibility(View.GONE);
            } else {
                binding.imageViewBattery.setVisibility(View.GONE);
                binding.textViewSoC.setVisibility(View.VISIBLE);
                binding.textViewSoC.setText(Utils.numberFormat(chargingSession.getSOC()) + "%");
            }

            // "N/A" is shown when the power value is zero or when formatting it throws.
            String kw = "N/A";
            if(chargingSession.getPowerActiveImportValue() != 0) {
                try {
                    kw = (String.format(getString(R.string.s_kw), Utils.kWFormat(chargingSession.getPowerActiveImportValue())));
                }
                catch (Exception ex){
                    kw = "N/A";
                }
            }
            binding.textViewPower.setText(kw);
            binding.textViewDuration.setText(Utils.time(context, chargingSession.getDuration()));
            // When User.session() is true the currency symbol comes from the user; otherwise it
            // comes from the session's station.
            if(User.session()) {
                binding.textViewCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
            }else{
                binding.textViewCost.setText(Utils.fromHtml(chargingSession.getStation().getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
            }

            // Closing hides the window and stores displayOverOtherApps as false, which stops meter
            // updates from showing it again. The lifecycle-change branch does not read that
            // preference, so it can still show the window.
            binding.imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    hideOverlay();
                    dataProcessor.setBoolean(dataProcessor.displayOverOtherApps, false);
                }
            });

        }
    }
}
