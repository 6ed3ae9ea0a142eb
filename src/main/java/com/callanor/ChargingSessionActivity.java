/*
 * Shows charging sessions in a ViewPager. The screen is either bound to one session passed as JSON
 * in the intent extra "chargingSession", or, when that session's id is empty, to the list that
 * ChargingSessionViewModel loads. onCreate wires the buttons and observes the view model's
 * progress, session list, single session and error LiveData, and those observers refill the shared
 * chargingSessionList and refresh the pager adapter. onResume starts a one-second scheduled tick
 * that calls timeLapes, which reloads the list on the UI thread once the auto-update interval has
 * passed, and onPause shuts that scheduler down. The activity finishes when a local broadcast or
 * CommonViewModel names this class.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.adapter.SessionSliderPagerAdapter;
import com.callanor.databinding.ActivityChargingSessionBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.ErrorIdentifier;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChargingSessionActivity extends AppCompatActivity {

    private ActivityChargingSessionBinding binding;

    private ChargingSessionViewModel chargingSessionViewModel;
    private CommonViewModel commonViewModel;
    private StationViewModel stationViewModel;
    /**
     * The session this screen is bound to. An empty session id means list mode, in which resumes
     * load every session instead of one. It is replaced when a matching single-session result, or
     * a one-item list, arrives.
     */
    private ChargingSession chargingSession;
    private OCPPViewModel ocppViewModel;

    /**
     * Set on the first resume in list mode, so only that first list load passes true to
     * chargingSessionList and later resumes pass false.
     */
    private boolean isPageLoaded = false;
    /**
     * Start of the current auto-reload interval. timeLapes reads it from the scheduler thread, and
     * it is reset on the UI thread when a timed reload starts.
     */
    private Date lastResponseTime;

    /**
     * The same list instance is given to the adapter in onCreate, so the observers clear and
     * refill it in place and then call notifyDataSetChanged.
     */
    private ArrayList<ChargingSession> chargingSessionList;
    /**
     * True only when more than one session is shown. It is passed to the adapter at construction
     * and updated before each pager refresh.
     */
    private boolean supportMultipleSesssion = false;
    private SessionSliderPagerAdapter sessionSliderPagerAdapter;
    /**
     * Recreated on every resume and shut down on pause, so the tick loop runs only while the
     * activity is resumed.
     */
    private ScheduledExecutorService workerSecond;

    /**
     * Closes the screen when a local broadcast arrives whose action equals this class's fully
     * qualified name. The matching IntentFilter is registered at the end of onCreate.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ChargingSessionActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper before the activity uses it, so resources
        // resolve with the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four view models are scoped to this activity through ViewModelProvider(this).
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);
        binding = ActivityChargingSessionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Starting the clock at creation makes the first timed reload wait a full interval.
        lastResponseTime = Calendar.getInstance().getTime();

        // A missing extras bundle or malformed JSON throws here and falls back to an empty
        // ChargingSession.
        try {
            chargingSession = new Gson().fromJson(getIntent().getExtras().getString("chargingSession"), ChargingSession.class);
        } catch (Exception e) {
            chargingSession = new ChargingSession();
        }
        // Gson returns null for a null JSON string, which covers an absent key that did not throw.
        if (chargingSession == null) {
            chargingSession = new ChargingSession();
        }

        chargingSessionList = new ArrayList<>();
        // A non-empty id selects single-session mode: the session is shown at once, the spinner is
        // hidden, and a COMPLETED session gets no refresh button. Otherwise refresh and the pager
        // stay hidden until the list loads.
        if (chargingSession.getSessionId().length() > 0) {
            binding.textViewActionBarTitle.setText(String.format(getString(R.string.id_d), chargingSession.getId()));
            chargingSessionList.add(chargingSession);
            binding.layout_2.progress.setVisibility(View.GONE);
            if (chargingSession.getStatusNotification().getStatus().equals(AppKeyValue.COMPLETED)) {
                binding.imageButtonRefresh.setVisibility(View.GONE);
            }
        } else {
            binding.imageButtonRefresh.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            // Resets the view model's list to null, which the list observer skips, so no earlier
            // list is applied when it attaches.
            chargingSessionViewModel.setSessionList(null);
        }

        // The count bar and tab dots become visible only when a list with more than one session
        // arrives.
        binding.constraintLayoutCount.setVisibility(View.GONE);
        binding.tabLayoutTabIndicator.setVisibility(View.GONE);

        sessionSliderPagerAdapter = new SessionSliderPagerAdapter(this, chargingSessionList, supportMultipleSesssion);
        binding.viewPager.setAdapter(sessionSliderPagerAdapter);
        binding.viewPager.endFakeDrag();

        // Links the tab indicator to the pager, one tab per adapter page with no text or icon. The
        // tab count is the bound the next button checks.
        new TabLayoutMediator(binding.tabLayoutTabIndicator, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                    }
                }
        ).attach();

        binding.tabLayoutTabIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Example: on the second of three sessions, d_of_d is formatted with 2 and 3,
                    // and both buttons are enabled. On the third, 2+1 >= 3 disables and grays the
                    // next button.
                    binding.textViewCount.setText(String.format(getString(R.string.d_of_d),
                            binding.viewPager.getCurrentItem() + 1,
                            chargingSessionList.size()));
                    if (binding.viewPager.getCurrentItem() == 0) {
                        binding.imageButtonPrevious.setEnabled(false);
                        binding.imageButtonPrevious.setImageTintList(Utils.colorStateList(ChargingSessionActivity.this, R.color.gray_medium));
                    } else {
                        binding.imageButtonPrevious.setEnabled(true);
                        binding.imageButtonPrevious.setImageTintList(Utils.colorStateList(ChargingSessionActivity.this, R.color.gray_dark));
                    }
                    if ((binding.viewPager.getCurrentItem() + 1) >= binding.tabLayoutTabIndicator.getTabCount()) {
                        binding.imageButtonNext.setEnabled(false);
                        binding.imageButtonNext.setImageTintList(Utils.colorStateList(ChargingSessionActivity.this, R.color.gray_medium));
                    } else {
                        binding.imageButtonNext.setEnabled(true);
                        binding.imageButtonNext.setImageTintList(Utils.colorStateList(ChargingSessionActivity.this, R.color.gray_dark));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //Previous Session
        binding.imageButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Moves one page back and ignores the click on the first page.
                int currentPage = binding.viewPager.getCurrentItem() - 1;
                if (currentPage >= 0) {
                    binding.viewPager.setCurrentItem(currentPage);
                }
            }
        });

        //Next Session
        binding.imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                int currentPage = binding.viewPager.getCurrentItem() + 1;
                // Bounded by the tab count, which follows the adapter's page count through
                // TabLayoutMediator.
                if (currentPage < binding.tabLayoutTabIndicator.getTabCount()) {
                    binding.viewPager.setCurrentItem(currentPage);
                }
            }
        });

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // The overridden onBackPressed also calls finish after the default handling.
                onBackPressed();
            }
        });

        binding.imageButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Refresh reloads only the bound session by its id, and the result arrives through
                // the getChargingSession observer.
                chargingSessionViewModel.chargingSessionBasedOnSessionId(ChargingSessionActivity.this,
                        chargingSession.getSessionId(),
                        true,
                        commonViewModel);
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Retry repeats the load that matches the mode: by session id for a single
                // session, otherwise the full list.
                if (chargingSession.getSessionId().length() > 0) {
                    chargingSessionViewModel.chargingSessionBasedOnSessionId(ChargingSessionActivity.this,
                            chargingSession.getSessionId(),
                            true,
                            commonViewModel);
                } else {
                    chargingSessionViewModel.chargingSessionList(ChargingSessionActivity.this,
                            true,
                            commonViewModel);
                }
            }
        });

        // The list and session observers read getProgress().getValue() and skip while it is true,
        // so starting at false lets them accept data.
        chargingSessionViewModel.setProgress(false);
        chargingSessionViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showHide) {
                try {
                    // While loading, everything but the spinner is hidden. When loading ends only
                    // the spinner is hidden, and the data or error observers decide what shows
                    // next.
                    if (showHide) {
                        binding.constraintLayoutCount.setVisibility(View.GONE);
                        binding.tabLayoutTabIndicator.setVisibility(View.GONE);
                        binding.viewPager.setVisibility(View.GONE);
                        binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        chargingSessionViewModel.getSessionList().observe(this, new Observer<ArrayList<ChargingSession>>() {
            @Override
            public void onChanged(ArrayList<ChargingSession> sessions) {
                try {
                    // Applies a list only when loading has finished, the list is non-null and the
                    // screen is in list mode, so a screen bound to one session ignores list
                    // results, including timed reloads.
                    if (!chargingSessionViewModel.getProgress().getValue() && sessions != null &&
                            chargingSession.getSessionId().length() == 0) {
                        chargingSessionList.clear();
                        chargingSessionList.addAll(sessions);
                        if (chargingSessionList.size() > 0) {
                            supportMultipleSesssion = false;
                            // Example: three sessions set supportMultipleSesssion to true and show
                            // the count bar and dots without refresh. A single session is shown
                            // alone, with refresh unless its status is COMPLETED.
                            if (chargingSessionList.size() > 1) {
                                supportMultipleSesssion = true;
                            }
                            sessionSliderPagerAdapter.setSupportMultipleSesssion(supportMultipleSesssion);
                            binding.viewPager.getAdapter().notifyDataSetChanged();

                            if (chargingSessionList.size() > 1) {
                                binding.constraintLayoutCount.setVisibility(View.VISIBLE);
                                binding.tabLayoutTabIndicator.setVisibility(View.VISIBLE);
                                binding.imageButtonRefresh.setVisibility(View.GONE);
                            } else {
                                // Binding the only result gives chargingSession a non-empty id, so
                                // the check above ignores later list results, and refresh and
                                // retry then load it by id.
                                chargingSession = chargingSessionList.get(0);
                                binding.constraintLayoutCount.setVisibility(View.GONE);
                                binding.tabLayoutTabIndicator.setVisibility(View.GONE);
                                if (chargingSession.getStatusNotification().getStatus().equals(AppKeyValue.COMPLETED)) {
                                    binding.imageButtonRefresh.setVisibility(View.GONE);
                                } else {
                                    binding.imageButtonRefresh.setVisibility(View.VISIBLE);
                                }
                            }
                            binding.viewPager.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else {
                            // An empty list is reported as an ErrorIdentifier built with true only
                            // while the device is online; offline, nothing changes here.
                            if (Connectivity.isOnline(ChargingSessionActivity.this)) {
                                chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Clears the single-session value so an earlier result is not applied when this observer
        // attaches.
        chargingSessionViewModel.setChargingSession(null);
        chargingSessionViewModel.getChargingSession().observe(this, new Observer<ChargingSession>() {
            @Override
            public void onChanged(ChargingSession session) {
                try {
                    // Accepts a fetched session only if its id matches the bound one, ignoring
                    // case, so a response for a different session is not shown.
                    if (!chargingSessionViewModel.getProgress().getValue() && session != null &&
                            chargingSession.getSessionId().equalsIgnoreCase(session.getSessionId())) {
                        // A match on an empty id, as happens in list mode, is treated as no result
                        // and reported as an error when online.
                        if (session.getSessionId().length() > 0) {
                            chargingSession = session;
                            chargingSessionList.clear();
                            chargingSessionList.add(session);
                            binding.viewPager.setVisibility(View.VISIBLE);

                            supportMultipleSesssion = false;
                            // Replacing the list with the one session puts the adapter back into
                            // single-session mode before the pager is refreshed.
                            sessionSliderPagerAdapter.setSupportMultipleSesssion(supportMultipleSesssion);
                            binding.viewPager.getAdapter().notifyDataSetChanged();

                        } else {
                            if (Connectivity.isOnline(ChargingSessionActivity.this)) {
                                chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        chargingSessionViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                try {
                    // Only these four failure kinds change the screen. Utils.errorHandler fills
                    // the error layout and receives the retry button.
                    if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() ||
                            error.isRecordNotFound()) {
                        binding.tabLayoutTabIndicator.setVisibility(View.GONE);
                        binding.viewPager.setVisibility(View.GONE);
                        Utils.errorHandler(ChargingSessionActivity.this, error, null,
                                binding.layout_2.progress,
                                binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError,
                                binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Posting a new default ErrorIdentifier replaces the handled one, so a
                        // later re-delivery does not carry the error just handled.
                        chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier());
                        binding.imageButtonRefresh.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // The name is compared ignoring case. It is reset to an empty string before
                    // finishing so a later delivery does not match again, and a null name throws
                    // and is swallowed.
                    if (className.equalsIgnoreCase(ChargingSessionActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Pairs with the unregister in onDestroy; the filter action is the same class name the
        // receiver checks.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter(ChargingSessionActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new scheduler is created on each resume because the one shut down in onPause no longer
        // accepts tasks.
        workerSecond = Executors.newSingleThreadScheduledExecutor();
        // Captured as a final local so each tick reschedules on the executor it started on,
        // whatever workerSecond later holds.
        final ScheduledExecutorService worker = workerSecond;
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                // Rescheduling before the work keeps the one-second cadence even if timeLapes is
                // slow or throws internally.
                worker.schedule(this, 1000, TimeUnit.MILLISECONDS);
                if (chargingSession.getSessionId() != null) {
                    timeLapes(ChargingSessionActivity.this);
                }
            }
        };
        // The first tick runs one second after resume.
        workerSecond.schedule(tick, 1000, TimeUnit.MILLISECONDS);

        // In list mode every resume reloads the list; only the first passes true, later ones
        // false.
        if (chargingSession.getSessionId().length() == 0) {
            if (isPageLoaded) {
                chargingSessionViewModel.chargingSessionList(this, false, commonViewModel);
            } else {
                isPageLoaded = true;
                chargingSessionViewModel.chargingSessionList(this, true, commonViewModel);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (workerSecond != null) {
            // shutdownNow cancels the pending tick, so no timed reload is started while paused.
            workerSecond.shutdownNow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering is wrapped in a try block so a failure here is ignored during
            // teardown.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Called about once a second from the scheduler thread. It measures elapsed time there, then
     * moves to the UI thread, where it may reset lastResponseTime and start a list reload through
     * the view model. Any exception is swallowed, so a failed check does not stop the tick loop.
     */
    private void timeLapes(Context context) {
        try {
            Date currentResponseTime = Calendar.getInstance().getTime();
            {
                // diff is the number of milliseconds since lastResponseTime, which is set in
                // onCreate and after each reload. For example, if the activity was created at
                // t=0 ms and this tick runs at t=5000 ms, diff is 5000.
                final long diff = currentResponseTime.getTime() - lastResponseTime.getTime();
                // The check and the reset run on the UI thread, the same thread on which onCreate
                // first set lastResponseTime.
                ChargingSessionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list reload runs only when diff reaches the interval and
                        // DEVICE_TOKEN is empty.
                        if (diff >= AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL
                                && AppKeyValue.DEVICE_TOKEN.length() == 0) {
                            // Resetting the clock before loading makes the next interval count
                            // from this reload.
                            lastResponseTime = Calendar.getInstance().getTime();
                            chargingSessionViewModel.chargingSessionList(context, false, commonViewModel);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
