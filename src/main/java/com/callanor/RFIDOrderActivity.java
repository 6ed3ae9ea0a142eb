/*
 * Drives the RFID card and FOB ordering screen. The plus and minus buttons keep the two counts
 * within the per-order limit and refresh the total. Shipping addresses come from the RFID view
 * model or from a location search and show as a radio list that can be edited in a bottom sheet.
 * Submit builds an RFID.RFIDRequest and opens a payment sheet. The wallet path sends the order at
 * once; the card path opens a second sheet for a saved or new card. Each path ends in
 * rfidViewModel.requestRFIDCard. State passes between the sheets, the adapters and this screen
 * through shared LiveData values, which are reset after use so they do not fire twice.
 */
package com.callanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.AddressRadioAdapter;
import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.custom.MaskWatcher;
import com.callanor.databinding.ActivityRfidOrderBinding;
import com.callanor.databinding.LayoutBottomSheetAddressPickerBinding;
import com.callanor.databinding.LayoutBottomSheetPaymentOptionBinding;
import com.callanor.databinding.LayoutBottomSheetStripeIntentBinding;
import com.callanor.model.AddressInfo;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.model.Menu;
import com.callanor.model.PaymentOption;
import com.callanor.model.RFID;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.SheetObservers;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.RFIDViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rilixtech.widget.countrycodepicker.Country;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RFIDOrderActivity extends AppCompatActivity {

    /**
     * View binding for the main layout. Created in onCreate before any listener or observer reads
     * it.
     */
    private ActivityRfidOrderBinding binding;
    /**
     * Holds the screen's address data: the address list, progress, errors, and the selected,
     * edited and deleted address positions.
     */
    private RFIDViewModel rfidViewModel;
    private UserViewModel userViewModel;
    private CommonViewModel commonViewModel;
    private PaymentViewModel paymentViewModel;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Latest address built from a location-search result. The edit sheet works on its own local
     * copy, not on this field.
     */
    private AddressInfo addressInfo;
    /**
     * Backing list for addressRadioAdapter. It is replaced by server results, added to by
     * location-search results and edited in place by the address sheet. Every change is followed
     * by notifyDataSetChanged.
     */
    private ArrayList<AddressInfo> addressInfoList;
    private AddressRadioAdapter addressRadioAdapter;
    /**
     * Zip code mask attached to the edit sheet's zip field. It is kept in a field so the old
     * watcher can be detached before a new one is added.
     */
    private MaskWatcher maskWatcherZipCode;
    /**
     * Options shown in the payment-method sheet. Index 0 is always the wallet and index 1 the
     * credit/debit card, so selection position 0 means wallet.
     */
    private ArrayList<PaymentOption> paymentOptionList;
    /**
     * Order under construction. Created on each submit, then filled in with payment type, card
     * customer id and card number by the payment sheets before it is sent.
     */
    private RFID.RFIDRequest rfidRequest;
    /**
     * The observers added by the most recent payment or card sheet.
     */
    private final SheetObservers sheetObservers = new SheetObservers();


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper so resources resolve in the app's chosen
        // language for this activity.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All four view models are scoped to this activity, so the adapters and sheets that
        // receive them share the same LiveData values.
        rfidViewModel = new ViewModelProvider(this).get(RFIDViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        binding = ActivityRfidOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Unit prices are shown as the currency symbol, decoded from HTML, followed by the
        // formatted price from the app config.
        binding.textViewRFIDPrice.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getRfidPrice()));
        binding.textViewFOBPrice.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getFobPrice()));

        // The FOB row stays visible only when AppConfig.ORG_ID equals 1. In any other case only
        // RFID cards can be added.
        if(AppConfig.ORG_ID != 1){
            binding.constraintLayoutFOB.setVisibility(View.GONE);
        }

        addressInfo = new AddressInfo();
        addressInfoList = new ArrayList<>();
        // The adapter gets commonViewModel and rfidViewModel along with the shared list, and it
        // reports selection, edit and delete back through rfidViewModel positions.
        addressRadioAdapter = new AddressRadioAdapter(this, commonViewModel, rfidViewModel, addressInfoList);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls with the outer page instead of by
        // itself.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(addressRadioAdapter);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                onBackPressed();
            }
        });

        // The four count buttons share counter(). The second argument picks RFID (true) or FOB
        // (false); the third picks add (true) or subtract (false).
        binding.imageButtonRFIDMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter(view, true, false);
            }
        });
        binding.imageButtonRFIDPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter(view, true, true);
            }
        });
        binding.imageButtonFOBMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter(view, false, false);
            }
        });
        binding.imageButtonFOBPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter(view, false, true);
            }
        });


        binding.buttonAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Opens the location search and passes this class name as "page". The chosen
                // address comes back through userViewModel's location address, handled by the
                // observer below.
                startActivity(new Intent(getBaseContext(), LocationSearchActivity.class).putExtra("page", RFIDOrderActivity.class.getName()));
            }
        });


        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Ordering goes on only while the account balance is above
                // CLEAR_MINIMUM_DUE_AMOUNT. Otherwise the user is asked to pay the amount due
                // first.
                if (User.getAccountBalance() > AppKeyValue.CLEAR_MINIMUM_DUE_AMOUNT) {
                    // Total uses the same formula as counter(): rfidPrice × RFID count + fobPrice
                    // × FOB count. For example, prices 10 and 15 with 2 RFID and 1 FOB give 35.
                    double amount = (AppConfig.CONFIG.getRfidPrice() * Integer.valueOf(binding.textViewRFIDCount.getText().toString()))
                            + (AppConfig.CONFIG.getFobPrice() * Integer.valueOf(binding.textViewFOBCount.getText().toString()));
                    rfidRequest = new RFID.RFIDRequest();
                    rfidRequest.noOfRFIDCards = Integer.valueOf(binding.textViewRFIDCount.getText().toString());
                    rfidRequest.noOfFOBCards = Integer.valueOf(binding.textViewFOBCount.getText().toString());
                    // Submit is enabled only when the selected address position is at least 0 (see
                    // submitButtonUI), so this lookup normally gets a real list index.
                    rfidRequest.address = addressInfoList.get(rfidViewModel.getSelectedAddressPosition().getValue());
                    rfidRequest.amount = amount;
                    // The request is complete except for payment details, which the payment sheets
                    // add before sending.
                    bottomSheetPaymentMethod(RFIDOrderActivity.this);
                } else {
                    Alert.alertPayDueAmount(RFIDOrderActivity.this, getString(R.string.pay_due_amount), paymentViewModel, userViewModel, commonViewModel);
                }
            }
        });

        userViewModel.getLocationAddress().observe(this, new Observer<LocationAddress>() {
            @Override
            public void onChanged(LocationAddress location) {
                try {
                    // A result with an empty first address line is ignored. This is how the reset
                    // value set below is skipped.
                    if (location != null && location.getAddressLine1().length() > 0) {
                        addressInfo = new AddressInfo(location);
                        // A searched address is appended to the list, not put in place of an
                        // existing one.
                        addressInfoList.add(addressInfo);
                        addressRadioAdapter.notifyDataSetChanged();
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // Puts an empty LocationAddress back so the same address is not appended
                        // again the next time this observer fires.
                        userViewModel.setLocationAddress(new LocationAddress());
                        // The chosen address is also saved to the location history through
                        // commonViewModel.
                        commonViewModel.addToLocationHistory(RFIDOrderActivity.this, new LocationHistory(location));
                    }
                } catch (Exception e) {
                }
            }
        });

        // The list starts hidden and is shown only once addresses arrive.
        binding.recyclerView.setVisibility(View.GONE);
        // Progress is set to false before observing, so the first value delivered is false and the
        // address-list observer below can act on later results.
        rfidViewModel.setProgress(false);
        rfidViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                try {
                    // Shows the loading overlay while true. In either case the list and error
                    // layout are hidden; the address-list observer shows the list again once
                    // loading ends.
                    if (flag) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                        binding.layout_2.constraintLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                        binding.layout_2.constraintLayout.setVisibility(View.GONE);
                    }
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

        rfidViewModel.getAddressList().observe(this, new Observer<ArrayList<AddressInfo>>() {
            @Override
            public void onChanged(ArrayList<AddressInfo> list) {
                try {
                    // List updates are skipped while a load is in progress. A null list changes
                    // nothing; an empty list hides both the list and the overlay.
                    if (!rfidViewModel.getProgress().getValue()) {
                        if (list != null) {
                            if (list.size() > 0) {
                                // Clear and addAll keep the same ArrayList object, because the
                                // adapter holds a reference to this list.
                                addressInfoList.clear();
                                addressInfoList.addAll(list);
                                addressRadioAdapter.notifyDataSetChanged();
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.layout_2.constraintLayout.setVisibility(View.GONE);
                            } else {
                                binding.recyclerView.setVisibility(View.GONE);
                                binding.layout_2.constraintLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        rfidViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Record-not-found only hides the address views and shows no message.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.layout_2.constraintLayout.setVisibility(View.GONE);
                        if (errorIdentifier.isNetworkFailed()) {
                            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        } else if (errorIdentifier.isServerFailed()) {
                            Toast.makeText(getApplicationContext(), getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                        } else if (errorIdentifier.isConnectionTimeout()) {
                            Toast.makeText(getApplicationContext(), getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                        }
                        // Resets the error so a later delivery of the same LiveData value does not
                        // show the toast again.
                        rfidViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String closeActivityClassName) {
                try {
                    // Another screen can ask this one to close by posting its class name. The
                    // value is cleared before finish() so it does not close a later instance.
                    if (closeActivityClassName.equalsIgnoreCase(RFIDOrderActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        commonViewModel.getCloseBottomSheet().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean closeBottomSheet) {
                try {
                    if (closeBottomSheet) {
                        // Reset to false first so the request to close the sheet is handled once.
                        commonViewModel.setCloseBottomSheet(false);
                        if (bottomSheetDialog != null)
                            bottomSheetDialog.cancel();
                    }
                } catch (Exception e) {
                }
            }
        });

        rfidViewModel.getAddressPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                try {
                    // A position of at least 0 asks to edit that address. Any open sheet is
                    // cancelled first, since bottomSheetDialog holds only one sheet.
                    if (position >= 0) {
                        if (bottomSheetDialog != null)
                            bottomSheetDialog.cancel();
                        bottomSheetAddress(RFIDOrderActivity.this, position);
                    }
                } catch (Exception e) {
                }
            }
        });

        rfidViewModel.getDeletedAddressPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                try {
                    // A position of at least 0 marks a deleted row. The selection index is kept in
                    // line with the shorter list: if the selected row is deleted it becomes -1,
                    // and if the selected row is below the deleted one it moves up by one. For
                    // example, selected 3 with row 1 deleted gives 2.
                    if (position >= 0) {
                        addressInfoList.remove(addressInfoList.get(position));
                        if (rfidViewModel.getSelectedAddressPosition().getValue() == position) {
                            rfidViewModel.setSelectedAddressPosition(-1);
                        } else if (rfidViewModel.getSelectedAddressPosition().getValue() > position) {
                            rfidViewModel.setSelectedAddressPosition(rfidViewModel.getSelectedAddressPosition().getValue() - 1);
                        }
                        addressRadioAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });

        rfidViewModel.getSelectedAddressPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                try {
                    // Each change of the selected address re-checks whether submit may be enabled.
                    submitButtonUI();
                } catch (Exception e) {
                }
            }
        });

        // Cleared before observing, then a card with a positive id fills in the card payment
        // fields and places the order with that card.
        paymentViewModel.setCreditCard(null);
        paymentViewModel.getCreditCard().observe(this, new Observer<CreditCard>() {
            @Override
            public void onChanged(CreditCard creditCard) {
                try {
                    if (creditCard.getId() > 0) {
                        rfidRequest.paymentType = AppKeyValue.CARD;
                        rfidRequest.customerId = creditCard.getCustomerId();
                        // The card number is sent with every occurrence of AppKeyValue.CARD_MASK
                        // removed.
                        rfidRequest.cardNo = creditCard.getCardNo().replace(AppKeyValue.CARD_MASK, "");
                        rfidViewModel.requestRFIDCard(RFIDOrderActivity.this, rfidRequest, commonViewModel, userViewModel);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Subtracting from the FOB count leaves a zero count at zero, so on a zero start this call
        // only renders the total and the submit button state.
        counter(binding.buttonSubmit, false, false);
        // Starts the load of saved shipping addresses. The results reach the progress,
        // address-list and error observers above.
        rfidViewModel.getShippingAddress(this, commonViewModel);
    }

    @Override
    public void onBackPressed() {
        // Also calls finish() after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen when there is no user session. Otherwise it re-checks the submit
        // button and reloads the user.
        if (!User.session()) {
            finish();
        } else {
            submitButtonUI();
            userViewModel.getUser(this, null, null, false);
        }
    }

    /**
     * Reads both counts from their text views, changes one of them by one, writes it back, then
     * recomputes the total and the submit state. Adding is refused with a snackbar when the
     * combined count equals the per-order limit. With a limit of 5, 3 RFID and 2 FOB, a plus on
     * either count leaves both unchanged. Subtracting stops at zero.
     */
    private void counter(View view, boolean RFID, boolean addOrSubtract) {
        int count;
        int totalCards = Integer.valueOf(binding.textViewRFIDCount.getText().toString()) + Integer.valueOf(binding.textViewFOBCount.getText().toString());
        if (addOrSubtract) {
            // The check is for equality with the limit, so one step at a time can never go past
            // it.
            if (totalCards == AppConfig.CONFIG.getRfidLimitPerOrder()) {
                Alert.snackbarOk(view, String.format(getString(R.string.you_can_apply_max_n_cards), AppConfig.CONFIG.getRfidLimitPerOrder()));
                count = RFID ? Integer.valueOf(binding.textViewRFIDCount.getText().toString()) : Integer.valueOf(binding.textViewFOBCount.getText().toString());
            } else {
                count = RFID ? Integer.valueOf(binding.textViewRFIDCount.getText().toString()) : Integer.valueOf(binding.textViewFOBCount.getText().toString());
                count++;
            }
        } else {
            count = RFID ? Integer.valueOf(binding.textViewRFIDCount.getText().toString()) : Integer.valueOf(binding.textViewFOBCount.getText().toString());
            if (count > 0) {
                count--;
            }
        }

        if (RFID) {
            binding.textViewRFIDCount.setText(String.valueOf(count));
        } else {
            binding.textViewFOBCount.setText(String.valueOf(count));
        }
        // The total is recomputed from both displayed counts after the change, not only from the
        // count that changed.
        double amount = (AppConfig.CONFIG.getRfidPrice() * Integer.valueOf(binding.textViewRFIDCount.getText().toString())) + (AppConfig.CONFIG.getFobPrice() * Integer.valueOf(binding.textViewFOBCount.getText().toString()));
        binding.textViewTotal.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(amount));

        submitButtonUI();
    }

    private void submitButtonUI() {
        // Submit is usable only when at least one card or FOB is ordered and an address is
        // selected (position at least 0). Otherwise it is disabled and drawn gray.
        if ((Integer.valueOf(binding.textViewRFIDCount.getText().toString()) + Integer.valueOf(binding.textViewFOBCount.getText().toString())) > 0 && rfidViewModel.getSelectedAddressPosition().getValue() >= 0) {
            binding.buttonSubmit.setEnabled(true);
            binding.buttonSubmit.setBackgroundResource(R.drawable.button_secondary);
        } else {
            binding.buttonSubmit.setEnabled(false);
            binding.buttonSubmit.setBackgroundResource(R.drawable.button_gray_dark);
        }
    }

    /**
     * Opens a sheet that edits the address at position, pre-filled from the list entry. The zip
     * length limit, zip mask and state input depend on the country shown, and all three are
     * rebuilt whenever the country changes. Confirm trims every field, checks the fields in a
     * fixed order and shows the first failure in an alert. Only when every check passes does it
     * write the fields back into the list entry and close the sheet.
     */
    private void bottomSheetAddress(Context context, int position) {

        // The new dialog replaces the one in the field, so the close observers and the confirm
        // handler act on this sheet.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetAddressPickerBinding layout = LayoutBottomSheetAddressPickerBinding.inflate(LayoutInflater.from(context), null, false);

        AddressInfo addressInfo = addressInfoList.get(position);
        layout.editTextAddressLine1.setText(addressInfo.getAddressLine1());
        layout.editTextAddressLine2.setText(addressInfo.getAddressLine2());
        layout.editTextCity.setText(addressInfo.getCity());
        layout.editTextState.setText(addressInfo.getState());
        layout.textViewStateDropDown.setText(addressInfo.getState());
        layout.textViewCountry.setText(addressInfo.getCountry());
        layout.editTextZipCode.setText(addressInfo.getZipCode());

        // The maximum zip length comes from Validate.zipCodeLength for the shown country.
        layout.editTextZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Validate.zipCodeLength(layout.textViewCountry.getText().toString()))});
        // The old mask watcher is removed before the new one is added, so two masks never format
        // the same text.
        if (maskWatcherZipCode != null) {
            layout.editTextZipCode.removeTextChangedListener(maskWatcherZipCode);
        }
        maskWatcherZipCode = new MaskWatcher(Utils.zipCodeDisplayFormat(layout.textViewCountry.getText().toString()));
        layout.editTextZipCode.addTextChangedListener(maskWatcherZipCode);

        // Decides between the state text box and the state dropdown, and sets the zip hint, for
        // the initial country.
        updateCountryWiseField(context, layout);

        // The picker is used only for its country dialog: phone and name codes are hidden, and the
        // dialog has search turned on.
        CountryCodePicker countryCodePicker = new CountryCodePicker(this, null, R.style.AlertDialogStyle);
        countryCodePicker.setSelectionDialogShowSearch(true);
        countryCodePicker.hidePhoneCode(true);
        countryCodePicker.hideNameCode(true);
        countryCodePicker.setDialogTextColor(Utils.getColor(this, R.color.primary_text));
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                layout.textViewCountry.setText(selectedCountry.getName());
                updateCountryWiseField(context, layout);
                layout.editTextZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Validate.zipCodeLength(layout.textViewCountry.getText().toString()))});
                layout.editTextZipCode.removeTextChangedListener(maskWatcherZipCode);
                maskWatcherZipCode = new MaskWatcher(Utils.zipCodeDisplayFormat(layout.textViewCountry.getText().toString()));
                layout.editTextZipCode.addTextChangedListener(maskWatcherZipCode);
            }
        });
        layout.textViewCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                try {
                    countryCodePicker.showCountryCodePickerDialog();
                } catch (Exception exception) {
                }
            }
        });
        layout.inputLayoutCountry.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Tapping the country field's end icon does the same as tapping the field, which
                // opens the picker.
                layout.textViewCountry.callOnClick();
            }
        });

        layout.buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Utils.hideKeyBoard(RFIDOrderActivity.this);
                // Each field is trimmed and written back first, so both validation and the saved
                // address use the trimmed text.
                layout.editTextAddressLine1.setText(Utils.leftRightTrim(layout.editTextAddressLine1.getText().toString()));
                layout.editTextAddressLine2.setText(Utils.leftRightTrim(layout.editTextAddressLine2.getText().toString()));
                layout.editTextCity.setText(Utils.leftRightTrim(layout.editTextCity.getText().toString()));
                layout.editTextState.setText(Utils.leftRightTrim(layout.editTextState.getText().toString()));
                layout.editTextZipCode.setText(Utils.leftRightTrim(layout.editTextZipCode.getText().toString()));

                if (layout.editTextAddressLine1.getText().toString().length() == 0) {
                    Alert.alertCustomDone(context, null, getString(R.string.enter_address_line_1));
                } else if (layout.editTextAddressLine1.getText().toString().length() < 2) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_address_line_1));
                } else if (layout.editTextAddressLine2.getText().toString().length() == 1) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_address_line_2));
                } else if (layout.editTextCity.getText().toString().length() == 0) {
                    Alert.alertCustomDone(context, null, getString(R.string.enter_city));
                } else if (layout.editTextCity.getText().toString().length() < 2) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_city));
                } else if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString()) && (layout.textViewStateDropDown.getText().toString().length() == 0)) {
                    if (layout.textViewCountry.getText().toString().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(0))) {
                        Alert.alertCustomDone(context, null, getString(R.string.select_province));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.select_state));
                    }
                } else if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString()) && (layout.textViewStateDropDown.getText().toString().length() < 2)) {
                    if (layout.textViewCountry.getText().toString().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(0))) {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_province));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_state));
                    }
                } else if (!AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString()) && (layout.editTextState.getText().toString().length() == 0)) {
                    Alert.alertCustomDone(context, null, getString(R.string.select_state));
                } else if (!AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString()) && (layout.editTextState.getText().toString().length() < 2)) {
                    Alert.alertCustomDone(context, null, getString(R.string.invalid_state));
                } else if (layout.textViewCountry.getText().toString().length() == 0) {
                    Alert.alertCustomDone(context, null, getString(R.string.select_country));
                } else if (layout.editTextZipCode.getText().toString().length() == 0) {
                    // The message says zip code for countries in ZIP_CODE_COUNTRY_LIST and postal
                    // code for all others. The same split is used for the format check below.
                    if (AppKeyValue.ZIP_CODE_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString())) {
                        Alert.alertCustomDone(context, null, getString(R.string.enter_zip_code));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.enter_postal_code));
                    }
                } else if (!Validate.isValidZipCode(layout.editTextZipCode.getText().toString(), layout.textViewCountry.getText().toString())) {
                    if (AppKeyValue.ZIP_CODE_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString())) {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_zip_code));
                    } else {
                        Alert.alertCustomDone(context, null, getString(R.string.invalid_postal_code));
                    }
                } else {
                    // addressInfo here is the local list entry, so the setters change that entry
                    // in place before set() writes it back at the same position.
                    addressInfo.setAddressLine1(layout.editTextAddressLine1.getText().toString());
                    addressInfo.setAddressLine2(layout.editTextAddressLine2.getText().toString());
                    addressInfo.setCity(layout.editTextCity.getText().toString());
                    addressInfo.setState(layout.editTextState.getText().toString());
                    // For dropdown countries the dropdown text takes the place of the free-text
                    // state set just above.
                    if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString())) {
                        addressInfo.setState(layout.textViewStateDropDown.getText().toString());
                    }
                    addressInfo.setCountry(layout.textViewCountry.getText().toString());
                    addressInfo.setZipCode(layout.editTextZipCode.getText().toString());
                    addressInfoList.set(position, addressInfo);
                    addressRadioAdapter.notifyDataSetChanged();
                    bottomSheetDialog.cancel();
                }
            }
        });

        bottomSheetDialog.setContentView(layout.getRoot());
        bottomSheetDialog.show();
        // The sheet is opened fully expanded instead of at its default peek height.
        BottomSheetBehavior.from((View) layout.getRoot().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides both state inputs, then shows the one that fits the country shown: a dropdown for
     * countries in STATE_DROPDOWN_COUNTRY_LIST and a text box for all others. It also sets the zip
     * or postal hint.
     */
    private void updateCountryWiseField(Context context, LayoutBottomSheetAddressPickerBinding layout) {
        layout.inputLayoutState.setVisibility(View.GONE);
        layout.editTextStateDropDown.setVisibility(View.GONE);
        if (AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString())) {
            layout.editTextStateDropDown.setVisibility(View.VISIBLE);
            layout.editTextStateDropDown.setHint(getString(R.string.province));

            // The dropdown defaults to the first string array with the province hint. Entry 1 of
            // the dropdown-country list switches to the second array and the state hint.
            List<String> provinceList = Arrays.asList(getResources().getStringArray(R.array.list_of_canada_province_iso_2));

            if (layout.textViewCountry.getText().toString().equalsIgnoreCase(AppKeyValue.STATE_DROPDOWN_COUNTRY_LIST().get(1))) {
                layout.editTextStateDropDown.setHint(getString(R.string.state));
                provinceList = Arrays.asList(getResources().getStringArray(R.array.list_of_united_states_province_ios_2));
            }

            ArrayAdapter<String> adapterProvince = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, provinceList);
            // A threshold of 1 starts suggestions after one typed character.
            layout.textViewStateDropDown.setThreshold(1);
            layout.textViewStateDropDown.setAdapter(adapterProvince);

            // The chosen list is copied to a final local so the touch listener can read it.
            List<String> finalProvinceList = provinceList;
            layout.textViewStateDropDown.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (finalProvinceList.size() > 0) {
                        // When the field already has text, filtering with null resets the adapter
                        // so the dropdown shows the whole list and not only matches.
                        if (!layout.textViewStateDropDown.getText().toString().equals(""))
                            adapterProvince.getFilter().filter(null);
                        layout.textViewStateDropDown.showDropDown();
                    }
                    // Returns false so the normal touch handling, such as focus and cursor, still
                    // runs.
                    return false;
                }
            });
        } else {
            layout.inputLayoutState.setVisibility(View.VISIBLE);
        }

        if (AppKeyValue.ZIP_CODE_COUNTRY_LIST().contains(layout.textViewCountry.getText().toString())) {
            layout.inputLayoutZipCode.setHint(getString(R.string.zip_code));
        } else {
            layout.inputLayoutZipCode.setHint(getString(R.string.postal_code));
        }
    }

    /**
     * Shows the payment-method sheet with the wallet option at index 0 and the card option at
     * index 1. The fee notice depends on the balance and the selected option. Continue either
     * orders from the wallet or moves on to the card sheet.
     */
    private void bottomSheetPaymentMethod(Activity activity) {
        // Detaches observers added by an earlier sheet so their old layouts stop getting updates.
        // Resetting the selection to -1 means no option starts out selected.
        sheetObservers.removeAll();
        paymentViewModel.setSelectedPosition(-1);

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetPaymentOptionBinding layout = LayoutBottomSheetPaymentOptionBinding.inflate(LayoutInflater.from(activity), null, false);

        layout.textViewPaymentMethod.setVisibility(View.VISIBLE);
        layout.recyclerViewPaymentOption.setVisibility(View.VISIBLE);
        layout.constraintLayoutGuest.setVisibility(View.GONE);

        layout.textViewAuthorizeAmount.setVisibility(View.GONE);
        layout.textViewGuestFee.setVisibility(View.GONE);
        layout.textViewGuestTax.setVisibility(View.GONE);

        paymentOptionList = new ArrayList<>();
        layout.recyclerViewPaymentOption.setLayoutManager(new GridLayoutManager(activity, 1));
        layout.recyclerViewPaymentOption.setHasFixedSize(true);

        // The wallet option is built from the account balance. When the balance covers the order
        // it is tinted with the secondary color and its flag is false; otherwise it is tinted gray
        // with the flag true, and any payment intent fee is shown right away.
        if (User.getAccountBalance() >= rfidRequest.amount) {
            paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.secondary), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())), AppKeyValue.WALLET, false)));
        } else {
            paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.tint), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())), AppKeyValue.WALLET, true)));
            if (AppConfig.CONFIG.getPaymentIntentFee() > 0) {
                layout.textViewGuestFee.setVisibility(View.VISIBLE);
                layout.textViewGuestFee.setText(String.format(activity.getString(R.string.additional_fee_info), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getPaymentIntentFee())));
            }
        }
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_credit_card, R.color.secondary), getString(R.string.credit_debit_card), AppKeyValue.CARD, false)));

        layout.recyclerViewPaymentOption.setAdapter(new PaymentOptionRadioAdapter(activity, paymentOptionList, paymentViewModel, commonViewModel, false));
        // The fee notice changes with the selection only while the wallet covers the order:
        // choosing the wallet (position 0) hides it, and any other choice shows it when the fee is
        // above zero.
        sheetObservers.observe(this, paymentViewModel.getSelectedPosition(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                try {
                    if (User.getAccountBalance() >= rfidRequest.amount) {
                        if (position == 0) {
                            layout.textViewGuestFee.setVisibility(View.GONE);
                        } else if (com.callanor.utils.AppConfig.CONFIG.getPaymentIntentFee() > 0) {
                            layout.textViewGuestFee.setVisibility(View.VISIBLE);
                            layout.textViewGuestFee.setText(String.format(activity.getString(R.string.additional_fee_info), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getPaymentIntentFee())));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        layout.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                Utils.hideKeyBoard(activity);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                // Selection 0 pays from the wallet. Any other value, including no selection, is
                // handled as card payment.
                if (paymentViewModel.getSelectedPosition().getValue() == 0) {
                    rfidRequest.paymentType = AppKeyValue.WALLET;
                    rfidViewModel.requestRFIDCard(RFIDOrderActivity.this, rfidRequest, commonViewModel, userViewModel);
                } else {
                    // The payment intent fee is added to the order amount before the card sheet
                    // opens. For example, 35 with a fee of 1.5 becomes 36.5.
                    rfidRequest.amount = rfidRequest.amount + AppConfig.CONFIG.getPaymentIntentFee();
                    rfidRequest.paymentType = AppKeyValue.CARD;
                    // Card payment goes on only when the user's currency code matches CAD or USD,
                    // ignoring case. Any other currency gets a payment-failed alert.
                    if (User.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || User.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                        bottomSheetStripeIntent(activity);
                    } else {
                        Alert.alertCustomDone(activity, null, getString(R.string.payment_failed));
                    }
                }
            }
        });


        BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.getBehavior();
        // Setting the peek height to the full screen height, together with the expanded state,
        // opens the sheet at full size.
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetDialog.setContentView(layout.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Shows the card sheet. It loads saved cards, lists them after a new-card entry at position 0,
     * and sends the order with the chosen saved card or starts token creation for a new card. Its
     * observers are registered through sheetObservers, so the next sheet removes them.
     */
    private void bottomSheetStripeIntent(Activity activity) {
        sheetObservers.removeAll();
        paymentViewModel.setSelectedPosition(-1);
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetStripeIntentBinding layout = LayoutBottomSheetStripeIntentBinding.inflate(LayoutInflater.from(activity), null, false);

        // Everything but the header starts hidden and Continue starts disabled, until the
        // card-list load below fills in the sheet.
        layout.constraintLayoutNewCard.setVisibility(View.GONE);
        layout.textViewSelectPaymentMethod.setVisibility(View.GONE);
        layout.progressLoader.setVisibility(View.GONE);
        layout.recyclerViewUsedCard.setVisibility(View.GONE);
        layout.buttonContinue.setEnabled(false);
        layout.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);

        layout.recyclerViewUsedCard.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        layout.recyclerViewUsedCard.setNestedScrollingEnabled(false);
        layout.recyclerViewUsedCard.setHasFixedSize(true);

        // Closing the new-card form clears the card widget and goes back to the saved-card list.
        // Continue stays disabled until a card is chosen again.
        layout.imageButtonNewCardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.cardInputWidget.clear();
                layout.constraintLayoutNewCard.setVisibility(View.GONE);
                layout.textViewSelectPaymentMethod.setVisibility(View.VISIBLE);
                layout.recyclerViewUsedCard.setVisibility(View.VISIBLE);
                layout.buttonContinue.setEnabled(false);
                layout.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
            }
        });

        // Progress is set to false before observing so the first delivery leaves the loader
        // hidden.
        paymentViewModel.setProgress(false);
        sheetObservers.observe(this, paymentViewModel.getProgress(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                try {
                    if (flag) {
                        layout.progressLoader.setVisibility(View.VISIBLE);
                    } else {
                        layout.progressLoader.setVisibility(View.GONE);
                    }
                    // On every progress change the card sections are hidden and Continue is
                    // disabled. The card-list observer then brings back the right section.
                    layout.constraintLayoutNewCard.setVisibility(View.GONE);
                    layout.textViewSelectPaymentMethod.setVisibility(View.GONE);
                    layout.recyclerViewUsedCard.setVisibility(View.GONE);
                    layout.buttonContinue.setEnabled(false);
                    layout.buttonContinue.setBackgroundResource(R.drawable.button_gray_dark);
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, paymentViewModel.getCreditCardList(), new Observer<ArrayList<CreditCard>>() {
            @Override
            public void onChanged(ArrayList<CreditCard> list) {
                try {
                    if (!paymentViewModel.getProgress().getValue()) {
                        if (list != null) {
                            if (list.size() > 0) {
                                ArrayList<PaymentOption> cardList = new ArrayList<>();
                                // A blank CreditCard at index 0 stands for entering a new card.
                                // The saved card at adapter position p is therefore credit-card
                                // list index p − 1.
                                cardList.add(0, new PaymentOption(new CreditCard()));
                                for (int i = 0; i < list.size(); i++) {
                                    cardList.add(new PaymentOption(list.get(i)));
                                }
                                layout.imageButtonNewCardClose.setVisibility(View.VISIBLE);
                                layout.constraintLayoutNewCard.setVisibility(View.GONE);
                                layout.textViewSelectPaymentMethod.setVisibility(View.VISIBLE);
                                layout.recyclerViewUsedCard.setVisibility(View.VISIBLE);
                                layout.recyclerViewUsedCard.setAdapter(new PaymentOptionRadioAdapter(activity, cardList, paymentViewModel, false, true));
                            } else {
                                layout.imageButtonNewCardClose.setVisibility(View.GONE);
                                layout.constraintLayoutNewCard.setVisibility(View.VISIBLE);
                                layout.textViewSelectPaymentMethod.setVisibility(View.GONE);
                                layout.recyclerViewUsedCard.setVisibility(View.GONE);
                                layout.buttonContinue.setEnabled(true);
                                layout.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });


        sheetObservers.observe(this, paymentViewModel.getErrorIdentifier(), new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Network, server or timeout errors close the sheet and show an alert. The
                    // error is then reset so it is handled once.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout()) {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }
                        if (errorIdentifier.isNetworkFailed()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.no_internet_connection));
                        } else if (errorIdentifier.isServerFailed()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.server_failed));
                        } else if (errorIdentifier.isConnectionTimeout()) {
                            Alert.alertCustomDone(activity, null, getString(R.string.connection_timeout));
                        }
                        paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {
                }
            }
        });

        sheetObservers.observe(this, paymentViewModel.getSelectedPosition(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                try {
                    // Position 0 opens the new-card form in place of the saved list. Any other
                    // position selects a saved card. Both enable Continue.
                    if (position == 0) {
                        layout.constraintLayoutNewCard.setVisibility(View.VISIBLE);
                        layout.textViewSelectPaymentMethod.setVisibility(View.GONE);
                        layout.recyclerViewUsedCard.setVisibility(View.GONE);
                        layout.buttonContinue.setEnabled(true);
                        layout.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                    } else {
                        layout.buttonContinue.setEnabled(true);
                        layout.buttonContinue.setBackgroundResource(R.drawable.button_secondary);
                    }
                } catch (Exception e) {
                }
            }
        });

        layout.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // A positive selection is a saved card. The minus one skips the new-card entry at
                // index 0; for example, position 2 picks the second saved card.
                if (paymentViewModel.getSelectedPosition().getValue() > 0) {
                    if (bottomSheetDialog != null)
                        bottomSheetDialog.cancel();
                    CreditCard creditCard = paymentViewModel.getCreditCardList().getValue().get(paymentViewModel.getSelectedPosition().getValue() - 1);

                    rfidRequest.paymentType = AppKeyValue.CARD;
                    rfidRequest.customerId = creditCard.getCustomerId();
                    rfidRequest.cardNo = creditCard.getCardNo().replace(AppKeyValue.CARD_MASK, "");
                    rfidViewModel.requestRFIDCard(RFIDOrderActivity.this, rfidRequest, commonViewModel, userViewModel);
                } else {
                    // Null card params from the widget mean the entered details are incomplete, so
                    // only an alert is shown and the sheet stays open.
                    if (layout.cardInputWidget.getCardParams() != null) {
                        // Token creation for the entered card goes to the payment view model with
                        // the START_CHARGING key, and the sheet is cancelled after the call.
                        paymentViewModel.createStripeToken(activity, layout.cardInputWidget, false, true,
                                0, AppKeyValue.START_CHARGING, commonViewModel, null, paymentViewModel);
                        if (bottomSheetDialog != null)
                            bottomSheetDialog.cancel();
                    } else {
                        Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
                    }
                }
            }
        });

        // Starts the saved-card load after all observers are registered, so the progress and list
        // results reach this sheet.
        paymentViewModel.stripeCreditCardList(activity, commonViewModel);

        BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.getBehavior();
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(layout.getRoot());
        bottomSheetDialog.show();
    }
}
