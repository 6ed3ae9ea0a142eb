/*
 * Screen for adding or editing an electric vehicle through a chain of dependent drop-downs: make,
 * then model, then year, then battery capacity. Each choice calls EVViewModel to load the next
 * list, and the results come back through LiveData observers that fill the adapters and name lists
 * kept as fields. In edit mode the autoLoad flag lets those observers walk the chain on their own,
 * using the prefilled text, until the years arrive. setUI shows fields step by step as earlier
 * ones are filled. Submit checks every field against the loaded lists and then calls addEV or
 * editEV.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.databinding.ActivityEvFormBinding;
import com.callanor.model.EV;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.EVViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EVFormActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every widget access goes through it, so it must be set
     * before any listener or observer fires.
     */
    private ActivityEvFormBinding binding;
    private EVViewModel evViewModel;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Vehicle being edited, parsed from the "ev" extra as JSON, or a blank EV. A vehicleId of 0
     * marks add mode, both for the title and for choosing addEV or editEV on submit.
     */
    private EV ev;
    /**
     * Display names built in the same order as the view model's lists. Typed text is checked with
     * contains(), and indexOf() maps a name back to the entry with that id. yearList has duplicate
     * names removed, so its indexes are not used for lookup; findYear is used instead.
     */
    private ArrayList<String> makeList, modelList, yearList, capacityList;
    /**
     * Holds the numeric capacity at the same index as its formatted label in capacityList. Both
     * lists are always rebuilt together.
     */
    private ArrayList<Double> batteryCapacityList;
    /**
     * True while edit mode is prefilling the chain. In that state the observers request the next
     * list from the current text, and the item-click handlers do nothing. It is cleared in add
     * mode, when a prefilled value is not found in a loaded list, or once the years arrive.
     */
    private boolean autoLoad = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so that getString and the layouts resolve with
        // the locale it applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Providers scoped to this activity, so the view models and their LiveData outlive
        // configuration changes of this screen.
        evViewModel = new ViewModelProvider(this).get(EVViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivityEvFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extras Bundle throws here, and any exception falls back to a blank EV, which
        // means add mode.
        try {
            ev = new Gson().fromJson(getIntent().getExtras().getString("ev"), EV.class);
        } catch (Exception e) {
            ev = new EV();
        }

        // Created before any observer or listener runs, so the contains() checks never see a null
        // list.
        makeList = new ArrayList<>();
        modelList = new ArrayList<>();
        yearList = new ArrayList<>();
        capacityList = new ArrayList<>();
        batteryCapacityList = new ArrayList<>();

        // Add mode: the fields are empty, so setUI shows only the make field. autoLoad is turned
        // off so user picks drive the loading.
        if (ev.getVehicleId() == 0) {
            binding.textViewActionBarTitle.setText(getString(R.string.add_ev));

            setUI();

            autoLoad = false;
        } else {
            binding.textViewActionBarTitle.setText(getString(R.string.edit_ev));

            // Edit mode: the prefilled texts are what the make, model and year observers later
            // match to continue the automatic loading.
            binding.textViewVehicleMake.setText(ev.getMake());
            binding.textViewVehicleModel.setText(ev.getModel());
            binding.textViewVehicleYear.setText(ev.getYear());
            binding.textViewVehicleCapacity.setText(String.format(getString(R.string.s_kwh), Utils.kWhFormat(ev.getBatteryCapacity())));

            // Joins connector labels with commas and puts "&" before the last one. For three
            // connectors A, B, C: j=0 gives "A", j=1 gives "A, B", j=2 is the last index and gives
            // "A, B & C". An empty list falls back to the vehicle's single connectorType.
            String connector = "";
            if (ev.getConnectorList().size() > 0) {
                for (int j = 0; j < ev.getConnectorList().size(); j++) {
                    if (connector.length() > 0) {
                        if (j + 1 == ev.getConnectorList().size()) {
                            connector = connector + " & " + Utils.connectorType(this, new EV.Connector(ev.getConnectorList().get(j)).getConnectorType());
                        } else {
                            connector = connector + ", " + Utils.connectorType(this, new EV.Connector(ev.getConnectorList().get(j)).getConnectorType());
                        }
                    } else {
                        connector = connector + Utils.connectorType(this, new EV.Connector(ev.getConnectorList().get(j)).getConnectorType());
                    }
                }
            } else {
                connector = Utils.connectorType(this, ev.getConnectorType());
            }
            binding.editTextVehicleConnectorType.setText(connector);

            binding.editTextVehiclePluginType.setText(Utils.pluginType(this, ev.getPluginType()));

            // capacityList is still empty here, so setUI takes its year-filled branch and shows
            // every field with submit enabled.
            setUI();
        }

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // Retry restarts from the makes only. The model and year lists reload through the chain or
        // through later picks.
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                evViewModel.vehicleMake(EVFormActivity.this, commonViewModel);
            }
        });

        binding.textViewVehicleMake.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only on a make that exactly matches a loaded name and only when not
                // auto-loading. The index in makeList matches the view model's make list because
                // the observer built the names in that order. Clearing the model makes setUI hide
                // the year and lower fields again.
                if (makeList.contains(binding.textViewVehicleMake.getText().toString()) && !autoLoad) {
                    evViewModel.vehicleModel(EVFormActivity.this, evViewModel.getMakeList().getValue().get(makeList.indexOf(binding.textViewVehicleMake.getText().toString())).getId(), commonViewModel);

                    binding.textViewVehicleModel.setText("");

                    setUI();
                }
            }
        });

        binding.textViewVehicleModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (makeList.contains(binding.textViewVehicleMake.getText().toString())
                        && modelList.contains(binding.textViewVehicleModel.getText().toString()) && !autoLoad) {
                    // Both the make id and the model id are looked up by position from the current
                    // texts and passed to load the years for that pair.
                    evViewModel.vehicleYear(EVFormActivity.this, evViewModel.getMakeList().getValue().get(makeList.indexOf(binding.textViewVehicleMake.getText().toString())).getId()
                            , evViewModel.getModelList().getValue().get(modelList.indexOf(binding.textViewVehicleModel.getText().toString())).getId(), commonViewModel);

                    binding.textViewVehicleYear.setText("");

                    setUI();
                }
            }
        });

        binding.textViewVehicleYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (yearList.contains(binding.textViewVehicleYear.getText().toString()) && !autoLoad) {
                    // Several Year entries can share a name; findYear takes the first. A name
                    // found in yearList always has a match in the view model's list.
                    EV.Year year = findYear(binding.textViewVehicleYear.getText().toString());

                    // Unlike the edit-mode prefill, every label here is joined with ", " only. An
                    // empty connector list shows the label for AppKeyValue.IEC_62196_T1.
                    String connector = "";
                    if (year.getConnectorList().size() > 0) {
                        for (int j = 0; j < year.getConnectorList().size(); j++) {
                            if (connector.length() > 0) {
                                connector = connector + ", " + Utils.connectorType(EVFormActivity.this, new EV.Connector(year.getConnectorList().get(j)).getConnectorType());
                            } else {
                                connector = connector + Utils.connectorType(EVFormActivity.this, new EV.Connector(year.getConnectorList().get(j)).getConnectorType());
                            }
                        }
                    } else {
                        connector = Utils.connectorType(EVFormActivity.this, AppKeyValue.IEC_62196_T1);
                    }
                    binding.editTextVehicleConnectorType.setText(connector);

                    binding.editTextVehiclePluginType.setText(Utils.pluginType(EVFormActivity.this, year.getPluginType()));

                    // New list objects, with labels and values added in the same order, keep the
                    // two lists index-aligned for the lookup on submit.
                    capacityList = new ArrayList<>();
                    batteryCapacityList = new ArrayList<>();
                    for (int j = 0; j < year.getBatteryCapacity().size(); j++) {
                        capacityList.add(String.format(getString(R.string.s_kwh), Utils.kWhFormat(year.getBatteryCapacity().get(j).getCapacity())));
                        batteryCapacityList.add(year.getBatteryCapacity().get(j).getCapacity());
                    }

                    binding.textViewVehicleCapacity.setText("");

                    // Threshold 1 starts filtering after a single typed character.
                    ArrayAdapter<String> adapterCapacity = new ArrayAdapter<>(EVFormActivity.this, android.R.layout.simple_dropdown_item_1line, capacityList);
                    binding.textViewVehicleCapacity.setThreshold(1);
                    binding.textViewVehicleCapacity.setAdapter(adapterCapacity);

                    binding.textViewVehicleCapacity.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The dropdown opens on touch only while modelList is non-empty. If
                            // text is present, the filter is cleared first so every option shows,
                            // not only those matching the text. Returning false lets the view's
                            // normal touch handling continue.
                            if (modelList.size() > 0) {
                                if (!binding.textViewVehicleCapacity.getText().toString().equals("")) {
                                    adapterCapacity.getFilter().filter(null);
                                }
                                binding.textViewVehicleCapacity.showDropDown();
                            }
                            return false;
                        }
                    });

                    // A single capacity is filled in automatically. setUI then skips the capacity
                    // picker branch, because that needs more than one entry, and enables submit.
                    if (capacityList.size() == 1) {
                        binding.textViewVehicleCapacity.setText(capacityList.get(0));
                    }

                    setUI();
                }
            }
        });

        binding.textViewVehicleCapacity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a picked label that matches the list enables submit through setUI.
                if (capacityList.contains(binding.textViewVehicleCapacity.getText().toString())) {
                    setUI();
                }
            }
        });

        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(EVFormActivity.this);

                // Checks run in field order and show only the first failure. Each field must be
                // non-empty and exactly equal to a loaded entry, so typed text that is close but
                // not equal is rejected.
                if (binding.textViewVehicleMake.getText().toString().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.select_vehicle_make));
                } else if (!makeList.contains(binding.textViewVehicleMake.getText().toString())) {
                    Alert.snackbarOk(v, getString(R.string.invalid_vehicle_make));
                } else if (binding.textViewVehicleModel.getText().toString().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.select_vehicle_model));
                } else if (!modelList.contains(binding.textViewVehicleModel.getText().toString())) {
                    Alert.snackbarOk(v, getString(R.string.invalid_vehicle_model));
                } else if (binding.textViewVehicleYear.getText().toString().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.select_year));
                } else if (!yearList.contains(binding.textViewVehicleYear.getText().toString())) {
                    Alert.snackbarOk(v, getString(R.string.invalid_year));
                } else if (binding.textViewVehicleCapacity.getText().toString().length() == 0) {
                    Alert.snackbarOk(v, getString(R.string.select_battery_capacity));
                } else if (!capacityList.contains(binding.textViewVehicleCapacity.getText().toString())) {
                    Alert.snackbarOk(v, getString(R.string.invalid_battery_capacity));
                } else {
                    EV.Year year = findYear(binding.textViewVehicleYear.getText().toString());

                    ev.setMake(binding.textViewVehicleMake.getText().toString());
                    ev.setModel(binding.textViewVehicleModel.getText().toString());
                    ev.setYear(binding.textViewVehicleYear.getText().toString());
                    // Maps the label back to its number by shared index. If the chosen text is
                    // capacityList[1], batteryCapacityList[1] is stored.
                    ev.setBatteryCapacity(batteryCapacityList.get(capacityList.indexOf(binding.textViewVehicleCapacity.getText().toString())));
                    // The plugin type comes from the selected year's data, not from the text
                    // field. The connector field is display only and is not written to ev here.
                    ev.setPluginType(year.getPluginType());

                    // Both calls receive all three view models and report back through their
                    // LiveData, including commonViewModel for closing this screen.
                    if (ev.getVehicleId() == 0) {
                        evViewModel.addEV(EVFormActivity.this, ev, commonViewModel, userViewModel, evViewModel);
                    } else {
                        evViewModel.editEV(EVFormActivity.this, ev, commonViewModel, userViewModel, evViewModel);
                    }
                }
            }
        });

        // Set before observing so getProgress().getValue() is non-null when the list observers
        // unbox it.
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
                    binding.scrollView.setVisibility(View.GONE);
                    binding.buttonSubmit.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });

        evViewModel.getMakeList().observe(this, new Observer<ArrayList<EV.Make>>() {
            @Override
            public void onChanged(ArrayList<EV.Make> makeList) {
                try {
                    // Lists that arrive while progress is true, or that are null, are ignored.
                    if (!evViewModel.getProgress().getValue() && makeList != null) {
                        if (makeList.size() > 0) {
                            // Replaced with a new list rather than cleared, so the adapter built
                            // below holds this exact list.
                            EVFormActivity.this.makeList = new ArrayList<>();
                            for (int j = 0; j < makeList.size(); j++) {
                                EVFormActivity.this.makeList.add(makeList.get(j).getName());
                            }

                            ArrayAdapter<String> adapterMake = new ArrayAdapter<>(EVFormActivity.this, android.R.layout.simple_dropdown_item_1line, EVFormActivity.this.makeList);
                            binding.textViewVehicleMake.setThreshold(1);
                            binding.textViewVehicleMake.setAdapter(adapterMake);

                            binding.textViewVehicleMake.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (EVFormActivity.this.makeList.size() > 0) {
                                        if (!binding.textViewVehicleMake.getText().toString().equals("")) {
                                            adapterMake.getFilter().filter(null);
                                        }
                                        binding.textViewVehicleMake.showDropDown();
                                    }
                                    return false;
                                }
                            });

                            // Edit-mode chain step: if the prefilled make is among the loaded
                            // names, request its models; otherwise stop auto-loading so the user
                            // picks by hand.
                            if (autoLoad) {
                                if (EVFormActivity.this.makeList.contains(binding.textViewVehicleMake.getText().toString())) {
                                    evViewModel.vehicleModel(EVFormActivity.this, evViewModel.getMakeList().getValue().get(EVFormActivity.this.makeList.indexOf(binding.textViewVehicleMake.getText().toString())).getId(), commonViewModel);
                                } else {
                                    autoLoad = false;
                                }
                            }

                            // Reached only with a non-empty make list; this is where the form
                            // becomes visible after a progress change.
                            binding.scrollView.setVisibility(View.VISIBLE);
                            binding.buttonSubmit.setVisibility(View.VISIBLE);
                            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                        } else {
                            // An empty make list raises an error only when the device is online.
                            if (Connectivity.isOnline(EVFormActivity.this)) {
                                evViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        evViewModel.getModelList().observe(this, new Observer<ArrayList<EV.Model>>() {
            @Override
            public void onChanged(ArrayList<EV.Model> modelList) {
                try {
                    // Same guards as the make observer: ignored during progress or when null.
                    if (!evViewModel.getProgress().getValue() && modelList != null) {
                        if (modelList.size() > 0) {
                            EVFormActivity.this.modelList = new ArrayList<>();
                            for (int j = 0; j < modelList.size(); j++) {
                                EVFormActivity.this.modelList.add(modelList.get(j).getName());
                            }

                            ArrayAdapter<String> adapterModel = new ArrayAdapter<>(EVFormActivity.this, android.R.layout.simple_dropdown_item_1line, EVFormActivity.this.modelList);
                            binding.textViewVehicleModel.setThreshold(1);
                            binding.textViewVehicleModel.setAdapter(adapterModel);

                            binding.textViewVehicleModel.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (EVFormActivity.this.modelList.size() > 0) {
                                        if (!binding.textViewVehicleModel.getText().toString().equals("")) {
                                            adapterModel.getFilter().filter(null);
                                        }
                                        binding.textViewVehicleModel.showDropDown();
                                    }
                                    return false;
                                }
                            });

                            // Edit-mode chain step: a matching prefilled model requests its years
                            // using the make and model ids found by position.
                            if (autoLoad) {
                                if (EVFormActivity.this.modelList.contains(binding.textViewVehicleModel.getText().toString())) {
                                    evViewModel.vehicleYear(EVFormActivity.this, evViewModel.getMakeList().getValue().get(EVFormActivity.this.makeList.indexOf(binding.textViewVehicleMake.getText().toString())).getId()
                                            , evViewModel.getModelList().getValue().get(EVFormActivity.this.modelList.indexOf(binding.textViewVehicleModel.getText().toString())).getId(), commonViewModel);
                                } else {
                                    autoLoad = false;
                                }
                            }

                            binding.inputLayoutVehicleModel.setVisibility(View.VISIBLE);
                        } else {
                            // An empty model list hides the model field even if setUI showed it.
                            binding.inputLayoutVehicleModel.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        evViewModel.getYearList().observe(this, new Observer<ArrayList<EV.Year>>() {
            @Override
            public void onChanged(ArrayList<EV.Year> yearList) {
                try {
                    if (!evViewModel.getProgress().getValue() && yearList != null) {
                        if (yearList.size() > 0) {

                            // Keeps the first occurrence of each year name. For entries named
                            // 2020, 2020, 2021 the list becomes 2020, 2021.
                            EVFormActivity.this.yearList = new ArrayList<>();
                            for (int j = 0; j < yearList.size(); j++) {
                                if (!EVFormActivity.this.yearList.contains(yearList.get(j).getName())) {
                                    EVFormActivity.this.yearList.add(yearList.get(j).getName());
                                }
                            }

                            ArrayAdapter<String> adapterYear = new ArrayAdapter<>(EVFormActivity.this, android.R.layout.simple_dropdown_item_1line, EVFormActivity.this.yearList);
                            binding.textViewVehicleYear.setThreshold(1);
                            binding.textViewVehicleYear.setAdapter(adapterYear);

                            binding.textViewVehicleYear.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (EVFormActivity.this.yearList.size() > 0) {
                                        if (!binding.textViewVehicleYear.getText().toString().equals("")) {
                                            adapterYear.getFilter().filter(null);
                                        }
                                        binding.textViewVehicleYear.showDropDown();
                                    }
                                    return false;
                                }
                            });

                            // The years are the last step of the chain, so from here on item
                            // clicks drive any further loading.
                            autoLoad = false;

                            //fill capacity details of the entered year
                            EV.Year year = findYear(binding.textViewVehicleYear.getText().toString());
                            // Rebuilds the capacity labels and values for the year currently in
                            // the text field, so that in edit mode the prefilled capacity text
                            // passes the submit check.
                            capacityList = new ArrayList<>();
                            batteryCapacityList = new ArrayList<>();
                            for (int j = 0; j < year.getBatteryCapacity().size(); j++) {
                                capacityList.add(String.format(getString(R.string.s_kwh), Utils.kWhFormat(year.getBatteryCapacity().get(j).getCapacity())));
                                batteryCapacityList.add(year.getBatteryCapacity().get(j).getCapacity());
                            }

                            ArrayAdapter<String> adapterCapacity = new ArrayAdapter<>(EVFormActivity.this, android.R.layout.simple_dropdown_item_1line, capacityList);
                            binding.textViewVehicleCapacity.setThreshold(1);
                            binding.textViewVehicleCapacity.setAdapter(adapterCapacity);

                            // Same touch behaviour as the year-click capacity adapter: opens only
                            // while modelList is non-empty, and clears any active filter first.
                            binding.textViewVehicleCapacity.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (modelList.size() > 0) {
                                        if (!binding.textViewVehicleCapacity.getText().toString().equals("")) {
                                            adapterCapacity.getFilter().filter(null);
                                        }
                                        binding.textViewVehicleCapacity.showDropDown();
                                    }
                                    return false;
                                }
                            });

                            if (autoLoad) {
                                autoLoad = false;
                            }

                            binding.inputLayoutVehicleYear.setVisibility(View.VISIBLE);
                        } else {
                            // An empty year list hides the year field.
                            binding.inputLayoutVehicleYear.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        evViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four failure kinds are shown. Submit is hidden and
                    // Utils.errorHandler gets the content, progress and error views to switch
                    // between.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed()
                            || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        binding.buttonSubmit.setVisibility(View.GONE);
                        Utils.errorHandler(EVFormActivity.this, errorIdentifier, binding.scrollView
                                , binding.layout_2.progress, binding.layout_2.constraintLayoutError
                                , binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);

                        // Resets to a blank ErrorIdentifier so the same failure is not handled
                        // again when LiveData re-delivers its last value to an observer.
                        evViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {

                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // Another screen can finish this one by posting this class name. The value is
                    // reset to "" first so a later delivery of the same value does not finish a
                    // new instance.
                    if (className.equalsIgnoreCase(EVFormActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });

        // First load, issued after all observers are registered, so its results reach them. The
        // make list starts the chain.
        evViewModel.vehicleMake(EVFormActivity.this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after super.onBackPressed(), so the screen closes even if the default back
        // handling did not close it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, including a return from the background. Without an active
        // User.session() the form closes.
        if (!User.session()) {
            finish();
        }
    }

    /**
     * Returns the first Year in the view model's year list with the given name, or null.
     */
    private EV.Year findYear(String name) {
        // Iterates the current value of the year list LiveData, which must be non-null here or the
        // loop throws.
        for (EV.Year year : evViewModel.getYearList().getValue()) {
            if (year.getName().equals(name)) {
                return year;
            }
        }
        return null;
    }

    /**
     * Hides every lower field and disables submit, then shows them again in order. A field appears
     * only when the one above is filled. With more than one capacity, submit needs a capacity
     * chosen. With zero or one capacity, submit is enabled as soon as a year is filled.
     */
    private void setUI() {
        binding.inputLayoutVehicleModel.setVisibility(View.GONE);
        binding.inputLayoutVehicleYear.setVisibility(View.GONE);
        binding.inputLayoutVehicleCapacity.setVisibility(View.GONE);
        binding.inputLayoutVehicleConnectorType.setVisibility(View.GONE);
        binding.inputLayoutVehiclePluginType.setVisibility(View.GONE);
        binding.buttonSubmit.setEnabled(false);
        binding.buttonSubmit.setBackgroundResource(R.drawable.button_gray_dark);

        if (binding.textViewVehicleMake.getText().toString().length() > 0) {
            binding.inputLayoutVehicleModel.setVisibility(View.VISIBLE);

            if (binding.textViewVehicleModel.getText().toString().length() > 0) {
                binding.inputLayoutVehicleYear.setVisibility(View.VISIBLE);

                // Example: a year with capacities of 40 and 62 gives size 2, so the capacity field
                // shows and submit waits for a choice. A year with one capacity goes to the
                // else-if and is ready at once.
                if (binding.textViewVehicleYear.getText().toString().length() > 0 && capacityList.size() > 1) {
                    binding.inputLayoutVehicleCapacity.setVisibility(View.VISIBLE);

                    if (binding.textViewVehicleCapacity.getText().toString().length() > 0) {
                        binding.inputLayoutVehicleConnectorType.setVisibility(View.VISIBLE);
                        binding.inputLayoutVehiclePluginType.setVisibility(View.VISIBLE);
                        binding.buttonSubmit.setEnabled(true);
                        binding.buttonSubmit.setBackgroundResource(R.drawable.button_secondary);
                    }
                } else if (binding.textViewVehicleYear.getText().toString().length() > 0) {
                    binding.inputLayoutVehicleCapacity.setVisibility(View.VISIBLE);
                    binding.inputLayoutVehicleConnectorType.setVisibility(View.VISIBLE);
                    binding.inputLayoutVehiclePluginType.setVisibility(View.VISIBLE);
                    binding.buttonSubmit.setEnabled(true);
                    binding.buttonSubmit.setBackgroundResource(R.drawable.button_secondary);
                }
            }
        }
    }

}
