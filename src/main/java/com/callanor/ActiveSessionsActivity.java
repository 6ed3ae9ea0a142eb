/*
 * Lists the user's active charging sessions. ChargingSessionViewModel drives three LiveData
 * streams. The progress flag toggles the spinner and hides both the list and the error panel. The
 * session list fills the RecyclerView when it is non-empty and nothing is loading. The error
 * identifier is passed to Utils.errorHandler and then reset. onCreate attaches every observer
 * before requesting the list through chargingSessionList, and the retry button repeats that same
 * request. onResume re-posts any list held in DataStorage.activeSessionList, and either a local
 * broadcast or the common view model's close-class name finishes the screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.ActiveSessionAdapter;
import com.callanor.databinding.ActivityActiveSessionsBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataStorage;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;

import java.util.ArrayList;

public class ActiveSessionsActivity extends AppCompatActivity {

    private ActivityActiveSessionsBinding binding;
    private CommonViewModel commonViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;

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

        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);

        binding = ActivityActiveSessionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A vertical, non-reversed list whose size does not change with its contents.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ActiveSessionsActivity.this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry issues the same request, with the same arguments, as the initial load at
                // the end of onCreate.
                chargingSessionViewModel.chargingSessionList(ActiveSessionsActivity.this, true, commonViewModel);
            }
        });

        // The list starts hidden and progress is set to false before the observers attach. The
        // list observer unboxes the progress value, so it needs a value there rather than null.
        binding.recyclerView.setVisibility(View.GONE);
        chargingSessionViewModel.setProgress(false);

        // // // // // // // //  CHARGING SESSION VIEW MODEL OBSERVERS  // // // // // // // //

        chargingSessionViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try
                {
                    // Every progress change hides both the list and the error panel, even when
                    // progress turns false. Only the session-list observer makes the list visible
                    // again.
                    if(progress){ binding.layout_2.progress.setVisibility(View.VISIBLE); }
                    else { binding.layout_2.progress.setVisibility(View.GONE); }
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                }catch (Exception e){}
            }
        });
        chargingSessionViewModel.getSessionList().observe(this, new Observer<ArrayList<ChargingSession>>() {
            @Override
            public void onChanged(ArrayList<ChargingSession> sessionList) {
                try
                {
                    // A list that arrives while loading is ignored, and so is a null list. A
                    // non-empty list gets a fresh adapter each time. An empty list while online is
                    // turned into an ErrorIdentifier built with true, which the error observer
                    // then handles. An empty list while offline leaves the screen unchanged.
                    if(!chargingSessionViewModel.getProgress().getValue()) {
                        if(sessionList != null) {
                            if(sessionList.size() > 0) {
                                binding.recyclerView.setAdapter(new ActiveSessionAdapter(ActiveSessionsActivity.this, sessionList));
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                            }
                            else if(Connectivity.isOnline(ActiveSessionsActivity.this))
                            {
                                chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                }catch (Exception e){}
            }
        });
        chargingSessionViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try
                {
                    // Only these four failure kinds reach errorHandler. Afterwards the identifier
                    // is replaced with a no-argument ErrorIdentifier, so the same error is not
                    // handled again if it is re-delivered. A null identifier throws inside the try
                    // and is ignored.
                    if(errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound())
                    {
                        Utils.errorHandler(ActiveSessionsActivity.this, errorIdentifier, binding.recyclerView, binding.layout_2.progress,
                                binding.layout_2.constraintLayoutError, binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                        chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                }catch (Exception e){}
            }
        });

        // // // // // // // //  COMMON VIEW MODEL OBSERVERS  // // // // // // // //

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
                public void onChanged(String className) {
                try {
                    // On a match the name is cleared before finishing, so a re-delivered value no
                    // longer matches.
                    if(className.equalsIgnoreCase(ActiveSessionsActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName(""); finish();
                    }
                }catch (Exception ex){}
            }
        });
        
        // // // // // // // //  GET ACTIVE SESSION LIST  // // // // // // // //

        chargingSessionViewModel.chargingSessionList(ActiveSessionsActivity.this, true, commonViewModel);

        LocalBroadcastManager.getInstance(this).registerReceiver((broadcastReceiver), new IntentFilter(ActiveSessionsActivity.class.getName()));

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter already limits broadcasts to this action; the check repeats it before
            // finishing.
            if(intent.getAction().equals(ActiveSessionsActivity.class.getName()))
            {
                finish();
            }

        }
    };

    // // // // // // // //  onBackPressed().  // // // // // // // //
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!User.session()){ finish(); }
        // A list cached in DataStorage is pushed into the view model on every resume, which makes
        // the list observer redraw from it. When the field is null, nothing is posted.
        if(DataStorage.activeSessionList != null){
            chargingSessionViewModel.setSessionList(DataStorage.activeSessionList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; any exception during unregistering is ignored.
        try { LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver); } catch (Exception ignored) {}
    }

}
