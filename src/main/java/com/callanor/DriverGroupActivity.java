/*
 * Loads the user's driver group requests and the available groups through
 * DriverGroupViewModel.driverGroupRequest. The load runs on start, on retry and after a join
 * request succeeds. The group-list observer drops any group that already has a request, matched by
 * name, stores the rest in joinableGroupList and shows both lists in one DriverGroupAdapter. A tap
 * on a joinable group arrives as a CommonViewModel menu selection carrying a position in
 * joinableGroupList. That selection opens a confirmation dialog, and confirming sends the join
 * request.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.DriverGroupAdapter;
import com.callanor.databinding.ActivityTransactionHistoryBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.DriverGroup;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.DriverGroupViewModel;

import java.util.ArrayList;

/**
 * Shows the user's driver group requests and the groups that can be joined. Joining sends a
 * request that the group's operator approves or rejects.
 */
public class DriverGroupActivity extends AppCompatActivity {

    private ActivityTransactionHistoryBinding binding;
    private CommonViewModel commonViewModel;
    private DriverGroupViewModel driverGroupViewModel;
    /**
     * Groups with no request yet, rebuilt on every list update. Menu selections index into it, so
     * it must stay the same list the adapter was given.
     */
    private ArrayList<DriverGroup> joinableGroupList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        driverGroupViewModel = new ViewModelProvider(this).get(DriverGroupViewModel.class);

        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.driver_group));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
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
                driverGroupViewModel.driverGroupRequest(DriverGroupActivity.this, commonViewModel);
            }
        });

        binding.recyclerView.setVisibility(View.GONE);
        // Cleared before observing so the group-list observer, which waits for progress to be
        // false, is not blocked by a leftover value.
        driverGroupViewModel.setProgress(false);
        driverGroupViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Every progress change hides both the list and the error panel until the list
                    // observer or Utils.errorHandler shows one again.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        // The group list is set after the request list in the same response, so this observer
        // sees both.
        driverGroupViewModel.getDriverGroupList().observe(this, new Observer<ArrayList<DriverGroup>>() {
            @Override
            public void onChanged(ArrayList<DriverGroup> groupList) {
                try {
                    ArrayList<DriverGroup> requestList = driverGroupViewModel.getDriverGroupRequestList().getValue();
                    // Needs both lists and waits until loading is done.
                    if (!driverGroupViewModel.getProgress().getValue() && groupList != null && requestList != null) {
                        // A group already asked for is listed with its request only.
                        joinableGroupList = new ArrayList<>();
                        for (DriverGroup group : groupList) {
                            boolean requested = false;
                            for (DriverGroup request : requestList) {
                                // Names are compared ignoring case. For example, with a request
                                // for group A and available groups A and B, only B is joinable.
                                requested |= request.getName().equalsIgnoreCase(group.getName());
                            }
                            if (!requested) {
                                joinableGroupList.add(group);
                            }
                        }
                        // Shown when either list has entries. When both are empty while online,
                        // the result is reported through ErrorIdentifier(true).
                        if (joinableGroupList.size() + requestList.size() > 0) {
                            binding.recyclerView.setAdapter(new DriverGroupAdapter(DriverGroupActivity.this, requestList, joinableGroupList, commonViewModel));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(DriverGroupActivity.this)) {
                            driverGroupViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        driverGroupViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(DriverGroupActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // Reset to a flag-free identifier so each error is handled once.
                        driverGroupViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception ignored) {
                }
            }
        });

        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (menu != null) {
                    try {
                        // Only selections whose class object is this screen are handled, and their
                        // position is read against joinableGroupList.
                        if (menu.getClassObject().getName().equalsIgnoreCase(DriverGroupActivity.class.getName())) {
                            // The dialog works on a new DriverGroup built from the selected entry.
                            DriverGroup driverGroup = new DriverGroup(joinableGroupList.get(menu.getSelectedItemPosition()));
                            alertJoin(DriverGroupActivity.this, driverGroup);
                        }
                        // The selection is cleared after every menu, not only this screen's, so
                        // one tap opens the dialog once.
                        commonViewModel.setMenuSelected(new Menu());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        // The success dialog of a join request names this screen when closed; the lists are
        // reloaded so the new request shows.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    if (className.equalsIgnoreCase(DriverGroupActivity.class.getName())) {
                        // Cleared first so each success triggers one reload.
                        commonViewModel.setCloseActivityClassName("");
                        driverGroupViewModel.driverGroupRequest(DriverGroupActivity.this, commonViewModel);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // The first load runs after all observers are attached, so its results reach them.
        driverGroupViewModel.driverGroupRequest(this, commonViewModel);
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
        }
    }

    /**
     * Asks for confirmation, and only the positive button sends the request. The rest of the
     * dialog, including its other button, is set up by Alert.layoutBinding.
     */
    private void alertJoin(Context context, DriverGroup driverGroup) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            // The group name goes through Utils.fromHtml before being put into the question.
            LayoutAlertYesNoBinding alertBinding = Alert.layoutBinding(alertDialog,
                    String.format(context.getString(R.string.do_you_want_to_join_s), Utils.fromHtml(driverGroup.getName())),
                    context.getString(R.string.request_to_join), context.getString(R.string.cancel));
            alertBinding.imageView.setImageResource(R.drawable.img_warning);
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // The dialog closes before the request is sent. On success, the result dialog
                    // later posts this class name, and that triggers the reload.
                    alertDialog.cancel();
                    driverGroupViewModel.requestToJoinInDriverGroup(context, driverGroup, commonViewModel);
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
