/*
 * Shows one charging session on screen and keeps it current while the fragment is visible. The
 * session arrives through newInstance, which also stores it as JSON in the arguments so onCreate
 * can rebuild it after recreation. LiveData observers on the session, station and common view
 * models replace the held chargingSession and call setData, which redraws every view and writes
 * the session back into DataStorage.chargingSessionList. Between onResume and onPause, two
 * scheduled executors tick the "refreshed ago" text, poll for updates and animate the AC battery
 * meter. The stop button, refresh button and power popup start view-model requests whose results
 * come back through the same observers.
 */
package com.callanor.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.custom.MyValueFormatter;
import com.callanor.databinding.FragmentSessionBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutPopupLineGraphBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.CurrentScreen;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Guest;
import com.callanor.model.PortStatus;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SessionFragment extends Fragment {
    /**
     * View binding built in onCreateView. The observers registered in onCreate use it, and their
     * try/catch blocks swallow any exception raised when it is not yet set.
     */
    private FragmentSessionBinding fragmentBinding;
    private OCPPViewModel ocppViewModel;
    private ReviewManager reviewManager;
    private ChargingSessionViewModel chargingSessionViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Created in onResume and shut down in onPause. Each runnable reschedules itself, so a tick
     * chain runs only until shutdownNow.
     */
    private ScheduledExecutorService workerSecond, workerBatteryProgress;
    /**
     * Time of the last setData call. timeLapes measures the "refreshed ago" text from it.
     */
    private Date lastResponseTime;
    /**
     * Start of the current poll interval. setData resets it, so any fresh data pushes the next
     * automatic poll back by a full interval.
     */
    private Date lastPollTime;
    private StationViewModel stationViewModel;
    private BottomSheetDialog bottomSheetDialog;
    private boolean screenStored = false, isPageLoaded = false;
    /**
     * The session being shown. Observers replace it only with an incoming object whose sessionId
     * matches, so its sessionId stays the key every lookup uses.
     */
    private ChargingSession chargingSession;
    /**
     * When false, onCreateView hides the refresh button and action bar, and setData never shows
     * the refresh button again.
     */
    private boolean supportMultipleSesssion;

    public SessionFragment() {

    }

    /**
     * Precondition: chargingSession must come through newInstance or this constructor. The no-arg
     * constructor, which Android uses when it recreates the fragment, leaves it null until onCreate
     * reads newInstance's arguments.
     */
    public SessionFragment(ChargingSession chargingSession, boolean supportMultipleSesssion) {
        this.chargingSession = chargingSession;
        this.supportMultipleSesssion = supportMultipleSesssion;
    }

    /**
     * Builds the fragment both ways: the constructor sets the fields for immediate use, and the
     * Gson JSON plus boolean in the arguments let onCreate restore them when Android recreates the
     * fragment with the no-arg constructor.
     */
    public static SessionFragment newInstance(ChargingSession chargingSession, boolean supportMultipleSesssion) {
        SessionFragment fragment = new SessionFragment(chargingSession, supportMultipleSesssion);
        Bundle args = new Bundle();
        args.putString("chargingSession", new Gson().toJson(chargingSession));
        args.putBoolean("supportMultipleSesssion", supportMultipleSesssion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments only when the constructor did not supply a session. This keeps a
        // live object passed in directly and still covers recreation from the saved arguments.
        if (chargingSession == null && getArguments() != null) {
            chargingSession = new Gson().fromJson(getArguments().getString("chargingSession"), ChargingSession.class);
            supportMultipleSesssion = getArguments().getBoolean("supportMultipleSesssion");
        }
        // Each ViewModelProvider is scoped to this fragment, so these view models share state with
        // this screen only, not with the activity or other fragments.
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        // Progress and the session value are cleared before their observers attach, so a value
        // left in the view model is not replayed into a fresh screen.
        chargingSessionViewModel.setProgress(false);
        chargingSessionViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // True hides the content, both bottom bars and the error panel behind the
                    // spinner. False hides only the spinner, and the other views wait for the
                    // session or error observer to decide what shows.
                    if(progress){
                        fragmentBinding.layout_2.progress.setVisibility(View.VISIBLE);
                        fragmentBinding.scrollView.setVisibility(View.GONE);
                        fragmentBinding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                        fragmentBinding.constraintLayoutBottomBar.setVisibility(View.GONE);
                        fragmentBinding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                    }else{
                        fragmentBinding.layout_2.progress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {}
            }
        });
        chargingSessionViewModel.setChargingSession(null);
        chargingSessionViewModel.getChargingSession().observe(this, new Observer<ChargingSession>() {
            @Override
            public void onChanged(ChargingSession chargingSessionFromViewModel) {
                try {
                    if (chargingSessionFromViewModel != null) {
                        // Ignores sessions for other IDs, because the view model may deliver any
                        // session fetched through it.
                        if (chargingSession.getSessionId().equals(chargingSessionFromViewModel.getSessionId())) {
                            // A matching but empty sessionId counts as "not found": the error path
                            // runs only while online, otherwise nothing changes and the current
                            // data stays on screen.
                            if (chargingSessionFromViewModel.getSessionId().length() > 0) {
                                chargingSession = chargingSessionFromViewModel;
                                fragmentBinding.scrollView.setVisibility(View.VISIBLE);
                                fragmentBinding.constraintLayoutBottomBarOverlay.setVisibility(View.VISIBLE);
                                fragmentBinding.constraintLayoutBottomBar.setVisibility(View.VISIBLE);
                                fragmentBinding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                                setData(getActivity());
                            } else {
                                if (Connectivity.isOnline(getActivity())) {
                                    chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        chargingSessionViewModel.getSessionList().observe(this, new Observer<ArrayList<ChargingSession>>() {
            @Override
            public void onChanged(ArrayList<ChargingSession> chargingSessionList) {
                try {
                    if(chargingSessionList!=null){
                        // Same matching rule as the single-session observer, applied to a list.
                        // The loop stops at the first entry whose sessionId matches, so duplicates
                        // later in the list are ignored.
                        for (ChargingSession chargingSessionFromViewModel : chargingSessionList) {
                            if (chargingSessionFromViewModel.getSessionId().equals(chargingSession.getSessionId())) {
                                if (chargingSessionFromViewModel.getSessionId().length() > 0) {
                                    chargingSession = chargingSessionFromViewModel;
                                    fragmentBinding.scrollView.setVisibility(View.VISIBLE);
                                    fragmentBinding.constraintLayoutBottomBarOverlay.setVisibility(View.VISIBLE);
                                    fragmentBinding.constraintLayoutBottomBar.setVisibility(View.VISIBLE);
                                    fragmentBinding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                                    setData(getActivity());
                                } else {
                                    if (Connectivity.isOnline(getActivity())) {
                                        chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                                    }
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        //error identifier
        chargingSessionViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>(){
            @Override
            public void onChanged(ErrorIdentifier errorObject){
                try{
                    // Handles only the four failure kinds. Utils.errorHandler gets the scroll
                    // view, spinner and error widgets to switch into the error state.
                    if (errorObject.isNetworkFailed() || errorObject.isServerFailed() || errorObject.isConnectionTimeout() || errorObject.isRecordNotFound()){
                        Utils.errorHandler(getActivity(), errorObject, fragmentBinding.scrollView, fragmentBinding.layout_2.progress, fragmentBinding.layout_2.constraintLayoutError, fragmentBinding.layout_2.imageViewError, fragmentBinding.layout_2.textViewError, fragmentBinding.layout_2.buttonErrorRetry);
                        // Posting a fresh ErrorIdentifier straight after handling means the
                        // handled error is not applied again when the observer is next called.
                        chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier());
                        // Refresh and the bottom bars stay hidden in the error state. The retry
                        // button's fetch brings them back through the session observers.
                        fragmentBinding.imageButtonRefresh.setVisibility(View.GONE);
                        fragmentBinding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                        fragmentBinding.constraintLayoutBottomBar.setVisibility(View.GONE);
                    }
                }catch(Exception e){}
            }
        });
        //power active import values
        chargingSessionViewModel.getPowerActiveImport().observe(this, new Observer<ArrayList<ChargingSession.PowerActiveImport>>() {
            @Override
            public void onChanged(ArrayList<ChargingSession.PowerActiveImport> powerActiveImportList) {
                try {
                    // An empty list opens no popup. A list with at least one reading opens the
                    // power/SoC graph dialog.
                    if (powerActiveImportList.size() > 0) {
                        showPowerActiveImportValue(getActivity(), powerActiveImportList);
                    }
                } catch (Exception e) {}
            }
        });
        //port status Object
        commonViewModel.getPortStatus().observe(this, new Observer<PortStatus>() {
            @Override
            public void onChanged(PortStatus portStatus) {
                try {
                    if(portStatus!=null){
                        // Once the session's status notification says COMPLETED, port updates no
                        // longer change it. A finished session cannot flip back to a live port
                        // state.
                        if(!chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)){
                            // Both station ID and port ID must match, because a port status is
                            // tracked per station and port.
                            if(portStatus.getStationId().equals(chargingSession.getStation().getId()) && portStatus.getPortId().equals(chargingSession.getPortId())){
                                // Replaces the whole status notification with a new one holding
                                // only the port's status string. setData and actionButton then
                                // read the status from it.
                                ChargingSession.StatusNotification statusNotification = new ChargingSession.StatusNotification();
                                statusNotification.setStatus(portStatus.getStatus());
                                chargingSession.setStatusNotification(statusNotification);
                                setData(getActivity());
                            }
                        }
                    }
                } catch (Exception e) {}
            }
        });
        //OCPP active transaction of the station
        stationViewModel.getOcppActiveTransactionData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station station) {
                try {
                    // Skips updates while the station view model reports a request in progress.
                    // getValue is unboxed here, so a null progress value throws into the catch and
                    // skips the update as well.
                    if(!stationViewModel.getProgress().getValue()){
                        if (station!=null) {
                            if (!chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                                if (station.getId().equals(chargingSession.getStation().getId())) {
                                    // Fetches the session again only if the station's port list
                                    // contains this session's port. The non-blocking third
                                    // argument false matches the periodic poll in timeLapes.
                                    if(station.getPorts()!=null && station.getPorts().size()!=0){
                                        for(int i=0;i<station.getPorts().size();i++){
                                            if(station.getPorts().get(i).getId().equals(chargingSession.getPortId())){
                                                chargingSessionViewModel.chargingSessionBasedOnSessionId(getActivity(), chargingSession.getSessionId(), false, commonViewModel);
                                                break;
                                            }
                                        }
                                    }
                                    // Redraws even when no port matched, which resets
                                    // lastResponseTime and lastPollTime as setData always does.
                                    setData(getActivity());
                                }
                            }
                        }
                    }
                } catch (Exception e) {}
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        fragmentBinding = FragmentSessionBinding.inflate(inflater, container, false);
        //Google review request
        reviewManager = ReviewManagerFactory.create(getActivity());

        fragmentBinding.layout_2.progress.setVisibility(View.GONE);
        if(!supportMultipleSesssion){
            fragmentBinding.imageButtonRefresh.setVisibility(View.GONE);
            fragmentBinding.constraintLayoutActionBar.setVisibility(View.GONE);
        }
        // Set before setData so timeLapes has a base time. setData overwrites it straight away.
        lastResponseTime = Calendar.getInstance().getTime();
        //refresh button
        fragmentBinding.imageButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Manual refresh passes true as the third argument, while the background poll and
                // the station observer pass false.
                chargingSessionViewModel.chargingSessionBasedOnSessionId(getActivity(), chargingSession.getSessionId(), true, commonViewModel);
            }
        });
        //need help button
        fragmentBinding.buttonNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Cancels any earlier sheet before Alert.needHelpBottomSheet runs. The field
                // itself is never assigned here, so it stays whatever it was.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                Alert.needHelpBottomSheet(getActivity(), null, bottomSheetDialog);
            }
        });
        //text view power
        fragmentBinding.textViewPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts the request; the popup opens later from the getPowerActiveImport
                // observer when the list is non-empty.
                chargingSessionViewModel.getPowerActiveImportValues(getActivity(), chargingSession.getSessionId(), commonViewModel);
            }
        });
        //location card clicked for more info
        fragmentBinding.cardViewStationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Opens station details by the session station's ID under the "stationId" extra.
                startActivity(new Intent(getActivity(), StationInfoActivity.class).putExtra("stationId", chargingSession.getStation().getId()));
            }
        });
        //Error retry button
        fragmentBinding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Retry uses the same call as manual refresh, with true as the third argument.
                chargingSessionViewModel.chargingSessionBasedOnSessionId(getActivity(), chargingSession.getSessionId(), true, commonViewModel);
            }
        });
        //Stop charging button
        fragmentBinding.buttonStopCharging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Stopping is offered only while the status notification says CHARGING. The
                // button's enabled state in actionButton also requires it.
                if (chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                    alertStopCharging(getActivity());
                    Utils.googleAnalyticsEvent(getContext(), "session_stop_charging");
                }
            }
        });
        // The first draw uses the session from the constructor or the arguments. Observer updates
        // call setData again later.
        setData(getActivity());
        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // New executors are created on every resume because the ones from onPause were shut down
        // and cannot be reused.
        workerSecond = Executors.newSingleThreadScheduledExecutor();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reschedules itself before doing the work, so one tick per second keeps running
                // even if timeLapes throws. The tick only stops when onPause calls shutdownNow.
                workerSecond.schedule(this, 1000, TimeUnit.MILLISECONDS);
                if (chargingSession.getSessionId() != null) {
                    timeLapes(getActivity());
                }
            }
        };
        workerSecond.schedule(runnable, 1000, TimeUnit.MILLISECONDS);
        workerBatteryProgress = Executors.newSingleThreadScheduledExecutor();
        Runnable runnableBatteryProgress = new Runnable() {
            @Override
            public void run() {
                // Ticks every 30 ms, but only an AC session changes the meter. DC sessions show
                // their real SoC, set in setData.
                workerBatteryProgress.schedule(this, 30, TimeUnit.MILLISECONDS);
                if (chargingSession.getSessionId() != null && chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            int chargeLevel = fragmentBinding.batteryMeterView.getChargeLevel();
                            // Cycles the AC meter as a charging animation, not a real level. At
                            // 100 it jumps to 1 and then adds 1, so 99 → 100 → 2 → 3, and the loop
                            // runs over 2..100.
                            if (chargeLevel == 100) {
                                chargeLevel = 1;
                            }
                            fragmentBinding.batteryMeterView.setChargeLevel((chargeLevel + 1));
                        }
                    });
                }
            }
        };
        workerBatteryProgress.schedule(runnableBatteryProgress, 30, TimeUnit.MILLISECONDS);

        // Pushes the shared session list into the view model, which fires the session-list
        // observer and redraws from the latest stored copy of this session.
        if(DataStorage.chargingSessionList!=null)
        {
            chargingSessionViewModel.setSessionList(DataStorage.chargingSessionList);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Null checks cover a pause before any resume has created the executors.
        if (workerSecond != null) {
            workerSecond.shutdownNow();
        }
        if (workerBatteryProgress != null) {
            workerBatteryProgress.shutdownNow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reports the charging-session screen with this station, port and session only when a
        // device token is set. The 0L first argument and the trailing true are passed as given.
        if(AppKeyValue.DEVICE_TOKEN.length()>0){
            commonViewModel.currentScreen(getActivity(), new CurrentScreen(0L, chargingSession.getStation().getId(), chargingSession.getPortId(), chargingSession.getSessionId(), AppKeyValue.CHARGING_SESSION),true);
        }
    }

    private void timeLapes(Context context) {
        try{
            // diffInMs / 1000 is long division, so seconds are whole before the double conversion.
            // For example, 90,500 ms gives 90 s and then 1.5 min.
            long diffInMs = Calendar.getInstance().getTime().getTime() - lastResponseTime.getTime();
            final double diffInSec = diffInMs / 1000;// 1 second
            final double diffInMin = diffInSec / 60;
            // The executor thread cannot touch views, so the text update and the poll run on the
            // UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragmentBinding.textViewRefreshedTime.setText(Utils.time(context, diffInMin) + " " + getString(R.string.ago));
                    //periodic API refresh
                    if ((Calendar.getInstance().getTime().getTime() - lastPollTime.getTime()) >= AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL && AppKeyValue.DEVICE_TOKEN.length() == 0) {
                        // Resetting before the request stops the next one-second ticks from firing
                        // more requests while this one is in flight.
                        lastPollTime = Calendar.getInstance().getTime();
                        chargingSessionViewModel.chargingSessionBasedOnSessionId(getActivity(), chargingSession.getSessionId(), false, commonViewModel);
                    }
                }
            });
        }catch(Exception e){}
    }

    private void setData(Context context) {
        // Copies the current session into the shared list at the first entry with the same
        // non-empty sessionId, so other screens reading DataStorage see the newest values. No
        // entry is added when none matches.
        if (DataStorage.chargingSessionList != null) {
            for (int i = 0; i < DataStorage.chargingSessionList.size(); i++) {
                if (DataStorage.chargingSessionList.get(i).getSessionId().equals(chargingSession.getSessionId())
                        && DataStorage.chargingSessionList.get(i).getSessionId().length() > 0) {
                    DataStorage.chargingSessionList.set(i, chargingSession);
                    break;
                }
            }
        }

        // Any redraw counts as a fresh response: the "ago" text restarts at zero and the poll
        // interval starts over.
        lastResponseTime = Calendar.getInstance().getTime();
        lastPollTime = lastResponseTime;
        fragmentBinding.textViewRefreshedTime.setText(Utils.time(context, 0.0) + " " + getString(R.string.ago));
        // A guest, meaning no user session, with no uuid yet adopts this session's uuid. An
        // existing guest uuid is never overwritten here.
        if (!User.session() && Guest.uuid.length() == 0) {
            Guest.uuid = chargingSession.getUuid();
        }
        //action bar title
        fragmentBinding.textViewActionBarTitle.setText(String.format(getString(R.string.id_d), chargingSession.getId()));
        //charging status
        fragmentBinding.textViewStatus.setText(Utils.portStatusForChargingSession(context, chargingSession.getSessionStatus(), chargingSession.getChargingStatus(), chargingSession.getStatusNotification().getStatus()));
        //battery progress
        if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
            fragmentBinding.constraintLayoutBatteryGraphContainer.setVisibility(View.GONE);
            fragmentBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.green));
        } else {
            // DC colour bands use strict thresholds. For example, 75 is orange's upper edge, not
            // green: 76–100 green, 51–75 yellow, 26–50 orange, 25 and below red.
            if (chargingSession.getSOC() > 75) {
                fragmentBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.green));
            } else if (chargingSession.getSOC() > 50) {
                fragmentBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.yellow));
            } else if (chargingSession.getSOC() > 25) {
                fragmentBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.orange));
            } else {
                fragmentBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.red));
            }
            // Meter level is the rounded SoC. For example, 62.5 becomes 63.
            fragmentBinding.batteryMeterView.setChargeLevel((int) (Math.round(chargingSession.getSOC())));

            //battery graph
            fragmentBinding.constraintLayoutBatteryGraphContainer.setVisibility(View.VISIBLE);
            fragmentBinding.textViewBatteryGraphStartTime.setText(Utils.timeToHourMinute(context, 0.0));
            fragmentBinding.textViewBatteryGraphStartSoC.setText(Utils.numberFormat(chargingSession.getSocStart()) + "%");

            fragmentBinding.textViewBatteryGraphCurrentTime.setText(Utils.time(context, chargingSession.getDuration()));
            fragmentBinding.textViewBatteryGraphCurrentSoC.setText(Utils.numberFormat(chargingSession.getSOC()) + "%");

            // Heights for the two graph bars as a fraction of the container (0..1). The catch
            // blocks leave 0 if reading or converting the SoC throws.
            float startSoCPercentage = 0;
            try {
                startSoCPercentage = (float) (chargingSession.getSocStart() / 100.0);
            } catch (Exception e) {
            }
            float currentSoCPercentage = 0;
            try {
                currentSoCPercentage = (float) (chargingSession.getSOC() / 100.0);
            } catch (Exception e) {
            }

            // Bends the current bar towards the middle of the graph: upper values shrink by 0.01
            // to 0.05 and values from 0.1 to 0.3 grow by 0.01 or 0.02. For example, SoC 85 gives
            // 0.85 and then 0.80, and SoC 12 gives 0.12 and then 0.14. Values exactly on a bound,
            // such as 0.3 or at least 0.9, take the next branch or none.
            if (currentSoCPercentage < 0.9f && currentSoCPercentage > 0.8f) {
                currentSoCPercentage = currentSoCPercentage - 0.05f;
            } else if (currentSoCPercentage > 0.7f) {
                currentSoCPercentage = currentSoCPercentage - 0.04f;
            } else if (currentSoCPercentage > 0.6f) {
                currentSoCPercentage = currentSoCPercentage - 0.03f;
            } else if (currentSoCPercentage > 0.5f) {
                currentSoCPercentage = currentSoCPercentage - 0.02f;
            } else if (currentSoCPercentage > 0.4f) {
                currentSoCPercentage = currentSoCPercentage - 0.01f;
            } else if (currentSoCPercentage <= 0.3f && currentSoCPercentage > 0.2f) {
                currentSoCPercentage = currentSoCPercentage + 0.01f;
            } else if (currentSoCPercentage <= 0.2f && currentSoCPercentage > 0.1f) {
                currentSoCPercentage = currentSoCPercentage + 0.02f;
            }

            // Caps the current bar at 0.9 of the container. For example, SoC 95 becomes 0.91 in
            // the >0.7 branch and then 0.9 here.
            if (currentSoCPercentage > 0.9f) {
                currentSoCPercentage = 0.9f;
            }
            // The next three checks keep at least a 0.1 gap with the start bar below the current
            // one. Start is pulled down first, then raised to a floor of 0.05. The current bar is
            // raised only when that floor pushed start back up. For example, with current 0.14 and
            // start 0: 0.1 is not above 0.14, start becomes 0.05, and current becomes 0.15.
            if ((startSoCPercentage + 0.1f) > currentSoCPercentage) {
                startSoCPercentage = currentSoCPercentage - 0.1f;
            }
            if (startSoCPercentage < 0.05f) {
                startSoCPercentage = 0.05f;
            }
            if (currentSoCPercentage < (startSoCPercentage + 0.1f)) {
                currentSoCPercentage = startSoCPercentage + 0.1f;
            }

            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) fragmentBinding.constraintLayoutBatteryGraphStartSoC.getLayoutParams();
            // Applies the fractions minus a fixed 0.06 as ConstraintLayout percent heights. For
            // example, start 0.2 and current 0.80 give 0.14 and 0.74. setLayoutParams is needed
            // for the new values to take effect.
            params1.matchConstraintPercentHeight = startSoCPercentage - 0.06f;
            fragmentBinding.constraintLayoutBatteryGraphStartSoC.setLayoutParams(params1);

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) fragmentBinding.constraintLayoutBatteryGraphCurrentSoC.getLayoutParams();
            params2.matchConstraintPercentHeight = currentSoCPercentage - 0.06f;
            fragmentBinding.constraintLayoutBatteryGraphCurrentSoC.setLayoutParams(params2);
        }
        //AC charger and user unplugged cable
        if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC) && chargingSession.getSessionStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
            fragmentBinding.batteryMeterView.setVisibility(View.GONE);
            fragmentBinding.imageViewBatteryBackground.setVisibility(View.GONE);
        } else {
            fragmentBinding.batteryMeterView.setVisibility(View.VISIBLE);
            fragmentBinding.imageViewBatteryBackground.setVisibility(View.VISIBLE);
        }
        /*
        miles Added, Duration, Total_cost, Energy Delivered
        * */
        fragmentBinding.textViewRangeAdded.setText(String.format(context.getString(R.string.s_mi), Utils.distance(chargingSession.getMiles())));
        fragmentBinding.textViewDuration.setText(Utils.time(context, chargingSession.getDuration()));
        if (User.session()) {
            //User currency
            fragmentBinding.textViewTotalCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
        } else {
            //Guest currency
            fragmentBinding.textViewTotalCost.setText(Utils.fromHtml(chargingSession.getStation().getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
        }
        //power active import
        String powerActiveImportValue = "N/A";
        // Zero power shows "N/A". A formatting failure also falls back to "N/A", so the station
        // capacity is still appended.
        if (chargingSession.getPowerActiveImportValue() != 0) {
            try {
                powerActiveImportValue = String.format(getString(R.string.s_kw), Utils.kWFormat(chargingSession.getPowerActiveImportValue()));
            } catch (Exception e) {
                powerActiveImportValue = "N/A";
            }
        }
        // The station capacity is always added in brackets. For example, 7.2 live and 11 capacity
        // read as the two kW strings, "7.2 … (11 …)", shaped by R.string.s_kw.
        powerActiveImportValue += " ("+String.format(getString(R.string.s_kw), Utils.kWFormat(chargingSession.getStation().getCapacity())) + ")";
        fragmentBinding.textViewPower.setText(powerActiveImportValue);

        //energy delivered
        if (chargingSession.getkWh() >= 0) {
            fragmentBinding.textViewEnergyDelivered.setText("+" + String.format(getString(R.string.s_kwh), Utils.kWhFormat(chargingSession.getkWh())));
        } else {
            fragmentBinding.textViewEnergyDelivered.setText("-" + String.format(getString(R.string.s_kwh), Utils.kWhFormat(Math.abs(chargingSession.getkWh()))));
        }
        /* Idle Fee and Idle Time */
        fragmentBinding.cardViewIdleInfo.setVisibility(View.GONE);
        if (chargingSession.getChargingStatus().equalsIgnoreCase(AppKeyValue.COMPLETED) && chargingSession.getConnectedTimePrice() > 0) {
            fragmentBinding.cardViewIdleInfo.setVisibility(View.VISIBLE);
            // The grace time label reads as "after <time>". Zero or less clears the label.
            if (chargingSession.getGraceTime() > 0) {
                fragmentBinding.textViewIdlePriceLabel.setText(String.format(context.getString(R.string.after_s), Utils.time(context, chargingSession.getGraceTime())));
            } else {
                fragmentBinding.textViewIdlePriceLabel.setText("");
            }
            String currencySymbol = chargingSession.getStation().getCurrencySymbol();
            if (User.session()) {
                currencySymbol = User.getCurrencySymbol();
            }
            fragmentBinding.textViewIdleFee.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(chargingSession.getIdleFee()));
            // "hr" and "min" units, compared without case, get a per-unit suffix. Any other unit
            // shows the bare price.
            if (chargingSession.getConnectedTimeUnit().equalsIgnoreCase("hr")) {
                fragmentBinding.textViewIdlePrice.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(chargingSession.getConnectedTimePrice()) + "/" + context.getString(R.string.hr));
            } else if (chargingSession.getConnectedTimeUnit().equalsIgnoreCase("min")) {
                fragmentBinding.textViewIdlePrice.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(chargingSession.getConnectedTimePrice()) + "/" + context.getString(R.string.min));
            } else {
                fragmentBinding.textViewIdlePrice.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(chargingSession.getConnectedTimePrice()));
            }
            fragmentBinding.textViewIdleDuration.setText(Utils.time(context, chargingSession.getIdleTime()));
        }
        /*
        Station Name
        * */
        //Charger type
        fragmentBinding.textViewChargerType.setText(Utils.chargerType(context, chargingSession.getChargerType(), true));
        //Station Name
        fragmentBinding.textViewStationName.setText(Utils.fromHtml(chargingSession.getStation().getName()));
        fragmentBinding.textViewReferNo.setText(Utils.fromHtml(chargingSession.getStation().getReferNo()));
        //Station Address
        fragmentBinding.textViewAddress.setVisibility(View.VISIBLE);
        fragmentBinding.textViewAddress.setText(Utils.fromHtml(chargingSession.getStation().getAddress()));
        // Empty addresses hide the view after the text is set, so each redraw makes it visible
        // again before checking.
        if (chargingSession.getStation().getAddress().length() == 0) {
            fragmentBinding.textViewAddress.setVisibility(View.GONE);
        }
        //Connector details
        //Connector picture
        fragmentBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(chargingSession.getStation().getConnectorType(), chargingSession.getChargerType()));
        fragmentBinding.textViewConnectorName.setText(Utils.connectorType(context, chargingSession.getStation().getConnectorType()));
        fragmentBinding.textViewPortName.setText(Utils.portName(context, chargingSession.getStation().getPortName()));
        //Completed session: hide refresh and request a review
        if (chargingSession.getStatusNotification().getStatus().equals(AppKeyValue.COMPLETED)) {
            fragmentBinding.imageButtonRefresh.setVisibility(View.GONE);
            fragmentBinding.textViewRefreshedTime.setVisibility(View.GONE);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "review_request");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Review Request");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            // Request the in-app review flow
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    // Launches the review flow only after requestReviewFlow succeeds, because
                    // launchReviewFlow needs that ReviewInfo. Each outcome is logged and sent to
                    // analytics as its own event.
                    if (task.isSuccessful()) {
                        // Result object
                        ReviewInfo reviewInfo = task.getResult();
                        AppLogger.log("AppReviewss", "Review flow request successful");
                        firebaseAnalytics.logEvent("review_request_success", null);
                        // Now you can launch the in-app review
                        Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // The flow has finished.
                                if (task.isSuccessful()) {
                                    AppLogger.log("AppReviewss", "Review flow launched successfully");
                                    firebaseAnalytics.logEvent("review_flow_launched", null);
                                } else {
                                    // The library's completion result only reports that the flow
                                    // ended, not whether a review was left. The failure branch
                                    // reads the task's exception message for the log.
                                    AppLogger.log("AppReviewss", "Failed to launch review flow: " + task.getException().getMessage());
                                    firebaseAnalytics.logEvent("review_flow_launch_failed", null);
                                }
                            }
                        });
                    } else {
                        AppLogger.log("AppReviewss", "Failed to request review flow: " + task.getException().getMessage());
                        firebaseAnalytics.logEvent("review_request_failed", null);
                    }
                }
            });

        } else {
            fragmentBinding.textViewRefreshedTime.setVisibility(View.VISIBLE);
            // Refresh reappears for non-completed sessions only when multiple sessions are
            // supported, matching the hiding done in onCreateView.
            if(supportMultipleSesssion){
                fragmentBinding.imageButtonRefresh.setVisibility(View.VISIBLE);
            }
        }

        // Runs last so the button reflects the status notification and chargingStatus just drawn.
        actionButton();
    }

    /**
     * The default is gray and disabled. The button is enabled and turned red only while
     * chargingStatus is not COMPLETED and the status notification says CHARGING.
     */
    private void actionButton() {
        try {
            // Resets to gray, disabled and the default label on every call, so a session that
            // stops charging loses the red, enabled state on the next redraw.
            fragmentBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_gray_dark);
            fragmentBinding.buttonStopCharging.setEnabled(false);
            fragmentBinding.buttonStopCharging.setText(getString(R.string.stop_charging));
            if (!chargingSession.getChargingStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)
                    && chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                fragmentBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_red);
                fragmentBinding.buttonStopCharging.setEnabled(true);
            }
        } catch (Exception e){
        }
    }

    /**
     * Asks for confirmation before stopping. Any exception while building the dialog is swallowed,
     * and then no dialog appears.
     */
    private void alertStopCharging(final Context context) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding layoutAlertBinding = Alert.layoutBinding(dialog, context.getString(R.string.stop_charging_alert), context.getString(R.string.yes), context.getString(R.string.no));
            layoutAlertBinding.imageView.setImageResource(R.drawable.img_warning);
            layoutAlertBinding.textViewTitle.setText(context.getString(R.string.stop_charging));
            layoutAlertBinding.textViewTitle.setVisibility(View.VISIBLE);
            layoutAlertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();
                    // The stop request needs only identifiers, so a StationShort with station ID
                    // and refer number and a Port with only its ID are built from the session.
                    StationShort station = new StationShort();
                    station.setStationId(chargingSession.getStation().getId());
                    station.setReferNo(chargingSession.getStation().getReferNo());
                    Station.Port port = new Station.Port();
                    port.setId(chargingSession.getPortId());
                    stationViewModel.stopChargingRequest(context, station, port, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel);
                }
            });
            layoutAlertBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();
                    // "No" redraws from the current chargingSession, so the button and status
                    // match the held data again.
                    setData(context);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    //power active import graph alert
    private void showPowerActiveImportValue(Context context, ArrayList<ChargingSession.PowerActiveImport> powerActiveImportsList) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutPopupLineGraphBinding layoutPopupLineGraphBinding = LayoutPopupLineGraphBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(layoutPopupLineGraphBinding.getRoot());
            // Not cancelable, so back or an outside tap does not close it; only imageButtonClose
            // does.
            dialog.setCancelable(false);

            layoutPopupLineGraphBinding.textViewDataSet1.setText(getString(R.string.power));
            // The second label is formatted with "%" into R.string.soc_s. AC sessions hide it
            // because setGraphData draws no SoC line for them.
            layoutPopupLineGraphBinding.textViewDataSet2.setText(String.format(getString(R.string.soc_s), "%"));
            if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                layoutPopupLineGraphBinding.textViewDataSet2.setVisibility(View.GONE);
            }

            //close button
            layoutPopupLineGraphBinding.imageButtonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            Typeface myFont = ResourcesCompat.getFont(context, R.font.inter);
            layoutPopupLineGraphBinding.lineChart.setDrawGridBackground(false);
            // enable touch gestures
            layoutPopupLineGraphBinding.lineChart.setTouchEnabled(true);
            // enable scaling and dragging
            layoutPopupLineGraphBinding.lineChart.setDragEnabled(true);
            layoutPopupLineGraphBinding.lineChart.setScaleEnabled(true);
            // if disabled, scaling can be done on x- and y-axis separately
            layoutPopupLineGraphBinding.lineChart.setPinchZoom(false);
            // no description text
            layoutPopupLineGraphBinding.lineChart.getDescription().setEnabled(false);
            // disable dual axis (only use LEFT axis)
            layoutPopupLineGraphBinding.lineChart.getAxisRight().setEnabled(false);
            // animate chart data displaying
            layoutPopupLineGraphBinding.lineChart.animateX(500);

            Legend l = layoutPopupLineGraphBinding.lineChart.getLegend();
            l.setForm(Legend.LegendForm.EMPTY);
            l.setTypeface(myFont);
            l.setTextSize(11f);
            l.setTextColor(ContextCompat.getColor(context, R.color.default_text));
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            XAxis xAxis = layoutPopupLineGraphBinding.lineChart.getXAxis();
            xAxis.setTypeface(myFont);
            xAxis.setTextSize(8f);
            xAxis.setTextColor(ContextCompat.getColor(context, R.color.default_text));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            // Granularity 1 and one label per reading keep x labels on whole indexes, which match
            // the entry x values set in setGraphData.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(powerActiveImportsList.size());
            final ArrayList<String> xLabel = new ArrayList<>();
            for (int i = 0; i < powerActiveImportsList.size(); i++) {
                xLabel.add(powerActiveImportsList.get(i).getTime());
            }
            // Maps an x value back to the reading's time string by index. An index outside the
            // list gives an empty label instead of throwing.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String time = "";
                    try {
                        time = xLabel.get((int) value);
                    } catch (Exception e) {
                    }
                    return time;
                }
            });

            YAxis leftAxis = layoutPopupLineGraphBinding.lineChart.getAxisLeft();
            leftAxis.setTypeface(myFont);
            leftAxis.setTextSize(8f);
            leftAxis.setTextColor(ContextCompat.getColor(context, R.color.default_text));
            // Both axes start at zero. The right axis is styled here even though it was disabled
            // above, so it stays hidden unless that is changed.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(ContextCompat.getColor(context, R.color.gray_light));
            leftAxis.setGranularityEnabled(true);

            YAxis rightAxis = layoutPopupLineGraphBinding.lineChart.getAxisRight();
            rightAxis.setTypeface(myFont);
            rightAxis.setTextSize(8f);
            rightAxis.setTextColor(ContextCompat.getColor(context, R.color.default_text));
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawZeroLine(false);
            rightAxis.setGranularityEnabled(false);

            // set data
            setGraphData(context, layoutPopupLineGraphBinding.lineChart, myFont, powerActiveImportsList);

            dialog.show();

        } catch (Exception e) {
        }
    }

    private void setGraphData(Context context, LineChart lineChart, Typeface myFont, ArrayList<ChargingSession.PowerActiveImport> powerActiveImportsList) {
        try {
            ArrayList<Entry> values1 = new ArrayList<>();
            ArrayList<Entry> values2 = new ArrayList<>();

            for (int i = 0; i < powerActiveImportsList.size(); i++) {
                // X is the reading's position in the list, not its time. The formatter on the x
                // axis turns the position back into the time string.
                float val = i;
                // Power and SoC are unboxed with floatValue, so a null reading throws into the
                // catch and leaves the chart empty.
                values1.add(new Entry(val, powerActiveImportsList.get(i).getPower().floatValue()));
                values2.add(new Entry(val, powerActiveImportsList.get(i).getSoc().floatValue()));
            }

            // Reuses data sets already on the chart. This chart is freshly inflated for each
            // dialog, so that happens only if it already holds data; otherwise new sets are built
            // below.
            if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {

                LineDataSet set1 = ((LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0));
                // Power values are labelled with R.string._kw and 1 is passed as the last
                // formatter argument; SoC gets "%" and 0.
                set1.setValueFormatter(new MyValueFormatter("", getString(R.string._kw), 1));
                set1.setValues(values1);
                set1.setVisible(false);
                //Second line
                LineDataSet set2 = ((LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1));
                set2.setValueFormatter(new MyValueFormatter("", "%", 0));
                set2.setValues(values2);
                set2.setVisible(false);

                ((LineData) lineChart.getData()).notifyDataChanged();
                lineChart.notifyDataSetChanged();

            } else {

                //first graph
                LineDataSet set1 = new LineDataSet(values1, "");
                set1.setValueFormatter(new MyValueFormatter("", getString(R.string._kw), 1));
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColors(new int[]{ContextCompat.getColor(context, R.color.green)});
                set1.setCircleColor(ContextCompat.getColor(context, R.color.green));
                set1.setHighLightColor(ContextCompat.getColor(context, R.color.green_transparent_1));
                set1.setCircleHoleColor(ContextCompat.getColor(context, R.color.white));
                set1.setFillColor(ContextCompat.getColor(context, R.color.default_text));
                set1.setValueTextColor(ContextCompat.getColor(context, R.color.primary_text));
                set1.setLineWidth(1f);
                set1.setCircleRadius(4f);
                set1.setDrawCircleHole(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set1.setFormSize(15.f);
                set1.setValueTextSize(9f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setHighlightEnabled(true);
                set1.setDrawFilled(false);
                // The fill line would sit at the left axis minimum, which is 0 here. Filling is
                // switched off, so this only matters if setDrawFilled is enabled.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return lineChart.getAxisLeft().getAxisMinimum();
                    }
                });
                //Second line
                LineDataSet set2 = new LineDataSet(values2, "");
                set2.setValueFormatter(new MyValueFormatter("", "%", 0));
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColors(new int[]{ContextCompat.getColor(context, R.color.primary_text)});
                set2.setCircleColor(ContextCompat.getColor(context, R.color.primary_text));
                // The SoC line's highlight colour is transparent, so tapping a point visibly
                // highlights only the power line.
                set2.setHighLightColor(ContextCompat.getColor(context, R.color.transparent));
                set2.setCircleHoleColor(ContextCompat.getColor(context, R.color.white));
                set2.setFillColor(ContextCompat.getColor(context, R.color.default_text));
                set2.setValueTextColor(ContextCompat.getColor(context, R.color.primary_text));
                set2.setLineWidth(1f);
                set2.setCircleRadius(4f);
                set2.setDrawCircleHole(true);
                set2.setFormLineWidth(1f);
                set2.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set2.setFormSize(15.f);
                set2.setValueTextSize(9f);
                set2.enableDashedHighlightLine(10f, 5f, 0f);
                set2.setHighlightEnabled(true);
                set2.setDrawFilled(false);
                set2.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return lineChart.getAxisLeft().getAxisMinimum();
                    }
                });
                // create a data object with the data sets
                LineData data = new LineData(set1, set2);
                // AC sessions get a chart with the power line alone, which matches the hidden SoC
                // label in the popup.
                if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                    data = new LineData(set1);
                }
                data.setValueTextColor(ContextCompat.getColor(context, R.color.default_text));
                data.setValueTextSize(8f);
                data.setValueTypeface(myFont);
                lineChart.setData(data);
                //Set auto max size of y label
                float mMax = lineChart.getAxisLeft().getAxisMaximum();
                lineChart.getAxisLeft().setAxisMaximum(mMax + (mMax / 7));
            }
        } catch (Exception e) {
        }
    }

}
