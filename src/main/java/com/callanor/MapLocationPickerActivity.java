/*
 * Lets the user confirm or edit the postal address of a map point and hands the result back to the
 * screen that opened it. onCreate reads the caller's page name, place text and coordinates from
 * the intent extras, geocodes the point through LocationService, opens the address bottom sheet
 * and loads the map fragment. After that, each point posted to CommonViewModel's map picker
 * LiveData is geocoded again into the shared locationAddress and latLng fields. Touching the
 * address bar rebuilds the sheet from those fields, and its confirm button validates them per
 * country before storing the address in UserViewModel, sending a local broadcast and finishing.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.custom.MaskWatcher;
import com.callanor.databinding.ActivityMapLocationPickerBinding;
import com.callanor.databinding.LayoutBottomSheetAddressPickerBinding;
import com.callanor.model.LocationAddress;
import com.callanor.ui.MapLocationPickerFragment;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.LocationService;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rilixtech.widget.countrycodepicker.Country;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.Arrays;
import java.util.List;

public class MapLocationPickerActivity extends AppCompatActivity {
    /**
     * Class name of the opening activity; confirm only delivers the address when it equals the
     * name of RegisterActivity, EditProfileActivity or RFIDOrderActivity.
     */
    private String page = "";
    private String place = "";
    /**
     * Point whose address locationAddress holds; first read from the extras, then replaced by each
     * point the observer receives while online.
     */
    private LatLng latLng;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Geocoded address that prefills the sheet and is overwritten with the form values on a
     * successful confirm.
     */
    private LocationAddress locationAddress;
    /**
     * Current formatting watcher on the zip field, kept so it can be removed before a watcher for
     * another country is added and two masks never format the same text.
     */
    private MaskWatcher maskWatcherZipCode;

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private ActivityMapLocationPickerBinding binding;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper so that strings resolved later by getString
        // come from the app's chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this activity through ViewModelProvider(this).
        commonViewModel = (new ViewModelProvider(this)).get(CommonViewModel.class);
        userViewModel = (new ViewModelProvider(this)).get(UserViewModel.class);

        binding = ActivityMapLocationPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // With no extras bundle, getExtras() returns null and this call throws into the catch;
            // a missing latitude or longitude key instead gives 0.0 from getDouble, so the point
            // becomes 0,0.
            page = getIntent().getExtras().getString("page");
            place = getIntent().getExtras().getString("place");
            double latitude = getIntent().getExtras().getDouble("latitude");
            double longitude = getIntent().getExtras().getDouble("longitude");
            latLng = new LatLng(latitude, longitude);
        } catch (Exception e) {
            // Leaves the screen when the extras cannot be read.
            onBackPressed();
        }

        // back press
        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // address detail
        binding.constraintLayoutAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any open sheet is cancelled before a new one is built, because bottomSheetDialog
                // only references the latest dialog; returning false lets the layout still receive
                // the event.
                Utils.avoidDoubleClick(v);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                bottomSheetAddress(MapLocationPickerActivity.this);
                return false;
            }
        });

        // update address on change lat lng
        commonViewModel.getMapPickerLatLng().observe(this, new Observer<LatLng>() {
            @Override
            public void onChanged(LatLng latLng) {
                // Null points are ignored, so the last address and point stay in place.
                if (latLng != null) {
                    try {
                        // When offline, geocoding is skipped and latLng and locationAddress keep
                        // the previous point; only a message replaces the address text.
                        if (Connectivity.isOnline(MapLocationPickerActivity.this)) {
                            // Clears the caller's place name so it is not put in front of the
                            // address of a different point.
                            place = "";
                            locationAddress = LocationService.getAddress(MapLocationPickerActivity.this, latLng);
                            MapLocationPickerActivity.this.latLng = latLng;
                            // An empty geocoded address shows the not-found text, but
                            // locationAddress and latLng have still been switched to the new
                            // point.
                            if (locationAddress.getAddress().length() > 0) {
                                binding.textViewAddress.setText(locationAddress.getAddress());
                            } else {
                                binding.textViewAddress.setText(
                                        getString(R.string.address_not_found));
                            }
                        } else {
                            binding.textViewAddress.setText(
                                    getString(R.string.no_internet_connection));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // latLng stays null only when reading the extras threw before it was assigned.
        if (latLng != null) {
            // onCreate runs on the main thread, so runOnUiThread runs this block at once rather
            // than queuing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    locationAddress = LocationService.getAddress(MapLocationPickerActivity.this, latLng);
                    // The sheet is built only after locationAddress is set, because
                    // bottomSheetAddress reads its fields to prefill the form.
                    bottomSheetAddress(MapLocationPickerActivity.this);
                    binding.textViewAddress.setText(locationAddress.getAddress());
                    // fragment
                    fragmentTransaction(MapLocationPickerFragment.newInstance(latLng));
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The map fragment sits on the back stack, so super alone would only pop it; finish()
        // closes the whole screen in a single press.
        super.onBackPressed();
        finish();
    }


    // open fragment
    private void fragmentTransaction(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Committing on a destroyed manager would throw, so the fragment is skipped in that state.
        if (manager.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so going back plays fade_in
        // and slide_out.
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        // Replaces whatever is in the R.id.fragment container; addToBackStack below is what lets a
        // back press pop it.
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    // open bottom sheet
    private void bottomSheetAddress(Context context) {
        // A new dialog is made on every call and stored in the field, so the touch listener's
        // cancel and confirm's dismiss act on this one.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);

        // Inflated without a parent; it gets its container from setContentView near the end.
        LayoutBottomSheetAddressPickerBinding layoutBinding = LayoutBottomSheetAddressPickerBinding.inflate(LayoutInflater.from(context), null, false);


        if (place != null && place.length() > 0) {
            locationAddress.setAddressLine1(
                    (place + ", " + locationAddress.getAddressLine1()));
            place = "";
        }
        layoutBinding.editTextAddressLine1.setText(locationAddress.getAddressLine1());
        layoutBinding.editTextAddressLine2.setText(locationAddress.getAddressLine2());
        layoutBinding.editTextCity.setText(locationAddress.getCity());
        layoutBinding.editTextState.setText(locationAddress.getState());
        // The state goes into both the free-text field and the dropdown; updateCountryWiseField
        // decides which of them is visible.
        layoutBinding.textViewStateDropDown.setText(locationAddress.getState());
        layoutBinding.textViewCountry.setText(locationAddress.getCountry());
        layoutBinding.editTextZipCode.setText(locationAddress.getZipCode());
        // The maximum zip length comes from Validate.zipCodeLength for the prefilled country and
        // is set again when the country changes.
        layoutBinding.editTextZipCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(
                        Validate.zipCodeLength(layoutBinding.textViewCountry.getText().toString()))
        });

        // Detaches the watcher held in the field before a new mask is attached; the country
        // listener relies on this field always holding the watcher that is on the current zip
        // field.
        if (maskWatcherZipCode != null) {
            layoutBinding.editTextZipCode.removeTextChangedListener(maskWatcherZipCode);
        }
        maskWatcherZipCode = new MaskWatcher(Utils.zipCodeDisplayFormat(layoutBinding.textViewCountry.getText().toString()));
        layoutBinding.editTextZipCode.addTextChangedListener(maskWatcherZipCode);

        // Chooses the state input type and the zip or postal hint for the prefilled country.
        updateCountryWiseField(context, layoutBinding);

        // country picker
        CountryCodePicker countryCodePicker = new CountryCodePicker(MapLocationPickerActivity.this, null, R.style.AlertDialogStyle);
        // The picker is built in code and used only for its selection dialog: search shown, phone
        // and name codes hidden.
        countryCodePicker.setSelectionDialogShowSearch(true);
        countryCodePicker.hidePhoneCode(true);
        countryCodePicker.hideNameCode(true);
        countryCodePicker.setDialogTextColor(Utils.getColor(MapLocationPickerActivity.this, R.color.primary_text));

        // Every step below reads textViewCountry, so the new name is set first, then the field
        // types, the length filter and the mask are refreshed for it.
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                layoutBinding.textViewCountry.setText(selectedCountry.getName());
                updateCountryWiseField(context, layoutBinding);
                layoutBinding.editTextZipCode.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(
                                Validate.zipCodeLength(layoutBinding.textViewCountry.getText().toString()))
                });

                // The old mask is removed before the new one is added; otherwise both would format
                // the same text.
                layoutBinding.editTextZipCode.removeTextChangedListener(maskWatcherZipCode);
                maskWatcherZipCode = new MaskWatcher(Utils.zipCodeDisplayFormat(layoutBinding.textViewCountry.getText().toString()));
                layoutBinding.editTextZipCode.addTextChangedListener(maskWatcherZipCode);
            }
        });
        layoutBinding.textViewCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                try {
                    // If the dialog throws, the tap does nothing.
                    countryCodePicker.showCountryCodePickerDialog();
                } catch (Exception e) {
                }
            }
        });
        layoutBinding.inputLayoutCountry.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The end icon reuses the country text click, so both open the same picker dialog.
                layoutBinding.textViewCountry.callOnClick();
            }
        });
        layoutBinding.buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Hides the keyboard before the fields are trimmed and checked, so alerts are not
                // covered.
                Utils.hideKeyBoard(MapLocationPickerActivity.this);
                // trim space
                layoutBinding.editTextAddressLine1.setText(Utils.leftRightTrim(
                        layoutBinding.editTextAddressLine1.getText().toString()));
                layoutBinding.editTextAddressLine2.setText(Utils.leftRightTrim(
                        layoutBinding.editTextAddressLine2.getText().toString()));
                layoutBinding.editTextCity.setText(Utils.leftRightTrim(
                        layoutBinding.editTextCity.getText().toString()));
                layoutBinding.editTextState.setText(Utils.leftRightTrim(layoutBinding.editTextState.getText().toString()));
                layoutBinding.editTextZipCode.setText(Utils.leftRightTrim(
                        layoutBinding.editTextZipCode.getText().toString()));

                if (layoutBinding.editTextAddressLine1.getText().toString().length() == 0) {
                    Alert.alertCustomDone(context, null, getString(R.string.enter_address_line_1));

                } else if (layoutBinding.editTextAddressLine1.getText().toString().length() < 2) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_address_line_1));

                } else if (layoutBinding.editTextAddressLine2.getText().toString().length() == 1) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_address_line_2));

                } else if (layoutBinding.editTextCity.getText().toString().length() == 0) {
                    Alert.alertCustomDone(context, null, getString(R.string.enter_city));

                } else if (layoutBinding.editTextCity.getText().toString().length() < 2) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_city));

                } else if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString()) &&
                        layoutBinding.textViewStateDropDown.getText().toString().length() == 0) {

                    // The first entry of the dropdown list gets the province wording, matching
                    // updateCountryWiseField, which shows the province hint for every dropdown
                    // country except index 1.
                    if (layoutBinding.textViewCountry.getText().toString().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(0))) {
                        Alert.alertCustomDone(context, null, getString(R.string.select_province));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.select_state));
                    }

                } else if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString()) &&
                        layoutBinding.textViewStateDropDown.getText().toString().length() < 2) {

                    if (layoutBinding.textViewCountry.getText().toString().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(0))) {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_province));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_state));
                    }

                } else if (!AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString()) &&
                        layoutBinding.editTextState.getText().toString().length() == 0) {
                    // Countries without the dropdown use the free-text state field, with state
                    // wording only.
                    Alert.alertCustomDone(context, null, getString(R.string.select_state));

                } else if (!AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString()) &&
                        layoutBinding.editTextState.getText().toString().length() < 2) {

                    Alert.alertCustomDone(context, null, getString(R.string.invalid_state));
                } else if (layoutBinding.textViewCountry.getText().toString().length() == 0) {
                    Alert.alertCustomDone(context, null, getString(R.string.select_country));

                } else if (layoutBinding.editTextZipCode.getText().toString().length() == 0) {
                    // ZIP_CODE_COUNTRY_LIST picks zip or postal wording, the same rule that sets
                    // the field hint.
                    if (AppKeyValue.ZIP_CODE_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString())) {
                        Alert.alertCustomDone(context, null, getString(R.string.enter_zip_code));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.enter_postal_code));
                    }

                } else if (!Validate.isValidZipCode(layoutBinding.editTextZipCode.getText().toString(), layoutBinding.textViewCountry.getText().toString())) {
                    // Format rules come from Validate.isValidZipCode for the selected country.
                    if (AppKeyValue.ZIP_CODE_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString())) {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_zip_code));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_postal_code));
                    }

                } else {
                    // All checks passed, so the trimmed form values replace the geocoded ones.
                    locationAddress.setAddressLine1(layoutBinding.editTextAddressLine1.getText().toString());
                    locationAddress.setAddressLine2(layoutBinding.editTextAddressLine2.getText().toString());
                    locationAddress.setCity(layoutBinding.editTextCity.getText().toString());
                    locationAddress.setState(layoutBinding.editTextState.getText().toString());
                    // For dropdown countries the dropdown value overwrites the free-text state set
                    // just above.
                    if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString())) {
                        locationAddress.setState(layoutBinding.textViewStateDropDown.getText().toString());
                    }
                    locationAddress.setCountry(layoutBinding.textViewCountry.getText().toString());
                    locationAddress.setZipCode(layoutBinding.editTextZipCode.getText().toString());
                    // This is the point whose address locationAddress holds; the observer updates
                    // the field together with the address.
                    locationAddress.setLatLng(latLng);

                    // Any other page value shows a snackbar and leaves the sheet open, so no
                    // address is delivered.
                    if (page.equalsIgnoreCase(RegisterActivity.class.getName())
                            || page.equalsIgnoreCase(EditProfileActivity.class.getName())
                            || page.equalsIgnoreCase(RFIDOrderActivity.class.getName())) {
                        // The address goes to UserViewModel, and a local broadcast whose action is
                        // LocationSearchActivity's class name notifies receivers registered for
                        // it.
                        userViewModel.setLocationAddress(locationAddress);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LocationSearchActivity.class.getName()));
                        bottomSheetDialog.dismiss();
                        finish();

                    } else {
                        Alert.snackbarOk(v, getString(R.string.something_went_wrong));
                    }
                }
            }
        });

        // setContentView gives the root its parent container, which BottomSheetBehavior.from needs
        // below.
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();

        /*
            Initially bottom sheet in collapsed mode, so used STATE_EXPANDED
         */
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) layoutBinding.getRoot().getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // update country wise field
    private void updateCountryWiseField(Context context, LayoutBottomSheetAddressPickerBinding layoutBinding) {
        // Both state inputs are hidden first, so exactly one of them is visible when this method
        // returns.
        layoutBinding.inputLayoutState.setVisibility(View.GONE);
        layoutBinding.editTextStateDropDown.setVisibility(View.GONE);

        if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString())) {
            layoutBinding.editTextStateDropDown.setVisibility(View.VISIBLE);
            layoutBinding.editTextStateDropDown.setHint(getString(R.string.province));

            // The default list is the Canada province array with the province hint; the country at
            // index 1 of the dropdown list switches to the United States array and the state hint.
            List<String> itemList = Arrays.asList(getResources().getStringArray(R.array.list_of_canada_province_iso_2));
            if (layoutBinding.textViewCountry.getText().toString().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(1))) {
                layoutBinding.editTextStateDropDown.setHint(getString(R.string.state));
                itemList = Arrays.asList(getResources().getStringArray(R.array.list_of_united_states_province_ios_2));
            }

            // A new adapter is built each time the country changes, so the dropdown only offers
            // the current country's list.
            ArrayAdapter adapterProvince = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, itemList);

            // With a threshold of 1, suggestions appear after one typed character.
            layoutBinding.textViewStateDropDown.setThreshold(1);
            layoutBinding.textViewStateDropDown.setAdapter(adapterProvince);
            // itemList is reassigned above, so the anonymous listener needs this separate variable
            // that is never reassigned.
            List<String>finalProvinceList=itemList;
            layoutBinding.textViewStateDropDown.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (finalProvinceList.size() > 0) {
                        // When text is present, filter(null) clears the typed-text filter so the
                        // full list shows instead of only matches; returning false keeps normal
                        // touch handling such as focus.
                        if (!layoutBinding.textViewStateDropDown.getText().toString().equals("")) {
                            adapterProvince.getFilter().filter(null);
                        }

                        layoutBinding.textViewStateDropDown.showDropDown();
                    }
                    return false;
                }
            });
        } else {
            layoutBinding.inputLayoutState.setVisibility(View.VISIBLE);
        }

        // Only the hint changes here; the zip length and mask are set by the caller.
        if (AppKeyValue.ZIP_CODE_COUNTRY_LIST().contains(layoutBinding.textViewCountry.getText().toString())) {
            layoutBinding.inputLayoutZipCode.setHint(getString(R.string.zip_code));
        } else {
            layoutBinding.inputLayoutZipCode.setHint(getString(R.string.postal_code));
        }
    }
}
