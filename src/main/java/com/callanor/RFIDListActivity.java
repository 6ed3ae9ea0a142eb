/*
 * Shows the user's RFID cards and card orders in two swipeable tabs and lets the user order a card
 * or add one by its number. The add button opens a bottom-sheet menu built on a MenuAdapter that
 * receives commonViewModel, and the selected-menu observer in onCreate picks the action from the
 * chosen item. That observer cancels the menu sheet, matches the item by class and title, then
 * resets the selection to an empty Menu. Card additions go to rfidViewModel together with
 * commonViewModel. The screen closes on every resume while User.session() is false.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.adapter.RFIDPagerAdapter;
import com.callanor.databinding.ActivityRfidListBinding;
import com.callanor.databinding.LayoutBottomSheetAddRfidManuallyBinding;
import com.callanor.databinding.LayoutBottomSheetMenuBinding;
import com.callanor.model.Menu;
import com.callanor.model.RFID;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.RFIDViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * The user's RFID cards and card orders, one tab each (RFIDListFragment). The add button offers
 * ordering new cards (RFIDOrderActivity) or adding a card by its number.
 */
public class RFIDListActivity extends AppCompatActivity {

    private ActivityRfidListBinding binding;
    private CommonViewModel commonViewModel;
    private RFIDViewModel rfidViewModel;
    /**
     * Holds the most recently opened menu sheet so the selection observer can cancel it; null
     * until the add button is first tapped, and replaced on each tap.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every getString below reads resources through the context
        // LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        // Both view models are scoped to this activity; commonViewModel is also handed to the menu
        // adapter and to rfidViewModel.addNewRFIDCard.
        rfidViewModel = new ViewModelProvider(this).get(RFIDViewModel.class);

        binding = ActivityRfidListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.rfid_cards));
        // Position 0 gets the cards title and every other position the order-history title,
        // whatever page RFIDPagerAdapter puts there.
        binding.viewPager.setAdapter(new RFIDPagerAdapter(this));
        // attach() is what creates the tabs and keeps them in step with the pager's swipes.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getString(R.string.rfid_cards));
                } else {
                    tab.setText(getString(R.string.order_history));
                }
            }
        }).attach();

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
                menu(RFIDListActivity.this);
            }
        });

        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                // An empty Menu posted by the reset at the end is not null, so it passes this
                // check but matches no title below.
                if (menu != null) {
                    try {
                        // The menu sheet is closed first so it does not stay on top of the screen
                        // or sheet opened next.
                        if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                        // Only items built with this class are handled, and then by localized
                        // title, so the strings here must equal those used in menu(); the cancel
                        // item matches neither title and only closes the sheet.
                        if (menu.getClassObject().getName().equalsIgnoreCase(RFIDListActivity.class.getName())) {
                            if (menu.getTitle().equalsIgnoreCase(getString(R.string.order_rfid_card))) {
                                startActivity(new Intent(getBaseContext(), RFIDOrderActivity.class));
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.add_rfid_card))) {
                                bottomSheetAddRFID(RFIDListActivity.this);
                            }
                        }
                        // Resetting stops the same choice being acted on again when the LiveData
                        // redelivers its last value to a new observer, for example after a
                        // rotation.
                        commonViewModel.setMenuSelected(new Menu());
                    } catch (Exception ignored) {
                    }
                }
            }
        });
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
     * Builds a new sheet on each tap with three items: order, add and cancel.
     */
    private void menu(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetMenuBinding layoutBinding = LayoutBottomSheetMenuBinding.inflate(LayoutInflater.from(context), null, false);
        ArrayList<Menu> list = new ArrayList<>();
        list.add(new Menu(getString(R.string.order_rfid_card), RFIDListActivity.class, 0));
        list.add(new Menu(getString(R.string.add_rfid_card), RFIDListActivity.class, 1));
        list.add(new Menu(getString(R.string.cancel), RFIDListActivity.class, 2));
        // A span count of 1 lays the items out in a single column.
        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        layoutBinding.recyclerView.setAdapter(new MenuAdapter(context, list, R.layout.layout_menu_item_4, commonViewModel));
        layoutBinding.recyclerView.setHasFixedSize(true);
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Adds a card by its number, activated at once when the box is ticked.
     */
    private void bottomSheetAddRFID(Context context) {
        // A dialog of its own: the menu's dialog is cancelled whenever a menu choice arrives.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        // Inflated with no parent because the dialog supplies one through setContentView.
        LayoutBottomSheetAddRfidManuallyBinding layoutBinding = LayoutBottomSheetAddRfidManuallyBinding.inflate(LayoutInflater.from(context), null, false);
        layoutBinding.textViewHeading.setText(getString(R.string.add_rfid_card));
        // Starts ticked, so a new card is sent as activated unless the user clears the box.
        layoutBinding.checkBoxActivate.setChecked(true);
        layoutBinding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(RFIDListActivity.this);
                // The result of Utils.leftRightTrim replaces the field's text, so the emptiness
                // check and the number sent both use that value.
                layoutBinding.editTextRFIDHex.setText(Utils.leftRightTrim(layoutBinding.editTextRFIDHex.getText().toString()));
                // On empty input the error is shown and the sheet stays open for another try.
                if (layoutBinding.editTextRFIDHex.getText().toString().length() == 0) {
                    layoutBinding.inputLayoutRFIDHex.setError(getString(R.string.enter_rfid));
                } else {
                    // The sheet closes before the request; the outcome is left to rfidViewModel.
                    dialog.cancel();
                    RFID.NewRFIDCard newRFIDCard = new RFID.NewRFIDCard();
                    newRFIDCard.rfidHex = layoutBinding.editTextRFIDHex.getText().toString();
                    // Ticked sends ACTIVATED, unticked sends DEACTIVATED.
                    newRFIDCard.status = layoutBinding.checkBoxActivate.isChecked() ? AppKeyValue.ACTIVATED : AppKeyValue.DEACTIVATED;
                    rfidViewModel.addNewRFIDCard(RFIDListActivity.this, newRFIDCard, commonViewModel);
                }
            }
        });
        dialog.setContentView(layoutBinding.getRoot());
        dialog.show();
    }
}
