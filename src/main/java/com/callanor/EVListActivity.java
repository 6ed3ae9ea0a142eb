/*
 * Shows the user's EVs by watching three LiveData values on EVViewModel: progress, the EV list and
 * an error marker. onResume and the retry button both start EVViewModel.evList, and its results
 * reach the screen only through those observers. A progress change hides the list and error layout
 * and shows or hides the spinner. A list that arrives after loading has ended either becomes a new
 * EVAdapter or, if it is empty while online, becomes an error. Row menu choices come back through
 * the shared CommonViewModel and lead to the form or to a delete confirmation.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.EVAdapter;
import com.callanor.databinding.ActivityEvListActivityBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.EV;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.Alert;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.EVViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Lists the user's EVs. Each row's menu edits the EV in EVFormActivity or deletes it; the add
 * button opens the form empty.
 */
public class EVListActivity extends AppCompatActivity {

    private ActivityEvListActivityBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private EVViewModel evViewModel;
    /**
     * One sheet is created per activity and handed to every EVAdapter built here; the menu
     * observer cancels it once a choice arrives.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base context, so later
        // getString calls and inflated layouts read resources through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three ViewModels are scoped to this activity, so the same instances are passed to
        // EVAdapter, evList and deleteEV, and the menu choices the adapter posts reach the
        // observer below.
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        evViewModel = new ViewModelProvider(this).get(EVViewModel.class);

        binding = ActivityEvListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.imageButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Opening the form with no "ev" extra means a new EV; the edit path below adds the
                // extra.
                startActivity(new Intent(getBaseContext(), EVFormActivity.class));
            }
        });
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry runs the same load as onResume, so the observers below handle its result
                // the same way.
                evViewModel.evList(EVListActivity.this, commonViewModel);
            }
        });

        // The list starts hidden. Progress is given a value before any observer runs, so the list
        // observer can unbox getProgress().getValue() when the first list arrives.
        binding.recyclerView.setVisibility(View.GONE);
        evViewModel.setProgress(false);
        evViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Every progress change hides both the list and the error layout, so a new
                    // load always starts with only the spinner showing. The list observer or
                    // Utils.errorHandler shows the right view again afterwards.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        evViewModel.getEVList().observe(this, new Observer<ArrayList<EV>>() {
            @Override
            public void onChanged(ArrayList<EV> list) {
                try {
                    // A list delivered while progress is still true is ignored, and so is a null
                    // list. The list observer runs again when the next value is set.
                    if (!evViewModel.getProgress().getValue() && list != null) {
                        if (list.size() > 0) {
                            binding.recyclerView.setAdapter(new EVAdapter(EVListActivity.this, list, bottomSheetDialog, evViewModel, commonViewModel, userViewModel));
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else if (Connectivity.isOnline(EVListActivity.this)) {
                            evViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        evViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four flags bring up the error layout; any other ErrorIdentifier
                    // value passes through without effect.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() ||
                            errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(EVListActivity.this, errorIdentifier, binding.recyclerView,
                                binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError,
                                binding.layout_2.buttonErrorRetry);
                        // The handled error is replaced by a fresh ErrorIdentifier, so it is no
                        // longer the stored value that LiveData would deliver again.
                        evViewModel.setErrorIdentifier(new ErrorIdentifier());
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
                        // The row's bottom sheet is closed first, whichever entry was picked.
                        if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                        // EVAdapter tags its menu entries with this activity's class and the row
                        // position.
                        if (menu.getClassObject().getName().equalsIgnoreCase(EVListActivity.class.getName())) {
                            // The position indexes the list the ViewModel holds now, which is the
                            // list given to the current adapter. The EV constructor makes a
                            // separate object from that entry.
                            EV ev = new EV(evViewModel.getEVList().getValue().get(menu.getSelectedItemPosition()));
                            if (menu.getTitle().equalsIgnoreCase(getString(R.string.edit))) {
                                // The EV travels to the form as a Gson JSON string under "ev".
                                startActivity(new Intent(getBaseContext(), EVFormActivity.class).putExtra("ev", new Gson().toJson(ev)));
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.delete))) {
                                alertDelete(EVListActivity.this, menu.getSelectedItemPosition(), ev);
                            }
                        }
                        // The selection is cleared after handling, so the same choice is not
                        // carried out again when the value is delivered again.
                        commonViewModel.setMenuSelected(new Menu());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() follows super.onBackPressed(), so pressing back and the back button both end
        // this activity.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a session the activity finishes, but the reload below still runs in this call.
        if (!User.session()) {
            finish();
        }
        // Reloads on every return, so an EV added or edited in the form shows up.
        evViewModel.evList(this, commonViewModel);
    }

    /**
     * Asks for confirmation before deleting. deleteEV receives the row position and the EV's
     * vehicle id together with all three ViewModels.
     */
    private void alertDelete(Context context, int position, EV ev) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding alertBinding = Alert.layoutBinding(alertDialog,
                    context.getString(R.string.do_you_want_to_remove_ev),
                    context.getString(R.string.remove), context.getString(R.string.cancel));
            alertBinding.imageView.setImageResource(R.drawable.img_warning);
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // The dialog is closed before the delete request starts, so it cannot be
                    // confirmed a second time.
                    alertDialog.cancel();
                    evViewModel.deleteEV(context, position, ev.getVehicleId(), commonViewModel, userViewModel, evViewModel);
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
