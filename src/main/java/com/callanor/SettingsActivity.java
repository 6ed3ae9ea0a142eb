/*
 * Lists two setting rows, two-factor authentication and change password, plus a separate
 * delete-account row. Row taps arrive through CommonViewModel's selected menu: a row with a target
 * class starts that activity, and the row with a null class opens the change-password dialog. The
 * delete row and its title both open a confirmation whose positive button calls
 * userViewModel.deleteUser. The password dialog sends the three entered strings to
 * userViewModel.changePassword as typed. The screen closes on each resume while User.session() is
 * false.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.MenuAdapter;
import com.callanor.api.UserRquest;
import com.callanor.databinding.ActivitySettingsBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

/**
 * Account settings: two-factor authentication, changing the password, and deleting the account
 * after a confirmation.
 */
public class SettingsActivity extends AppCompatActivity {

    private ActivitySettingsBinding binding;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textViewActionBarTitle.setText(getString(R.string.settings));
        binding.textViewTitleDeleteAccount.setText(getString(R.string.delete_account));

        ArrayList<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(R.drawable.ic_settings, getString(R.string.two_factor_authentication), TwoFactorAuthenticationActivity.class));
        // The null class marks this row as change password; the observer below relies on it to
        // open the dialog instead of an activity.
        menuList.add(new Menu(R.drawable.ic_settings, getString(R.string.change_password), null));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter receives both view models; row taps come back through commonViewModel's
        // selected menu.
        binding.recyclerView.setAdapter(new MenuAdapter(this, menuList, R.layout.layout_menu_item_3, commonViewModel, userViewModel));

        // Taps on the rows come here (layout_menu_item_3). The selected menu is shared by every
        // screen, so only this screen's rows are taken.
        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                // contains compares through Menu.equals against the two rows built above, so any
                // other selection is ignored.
                if (menuList.contains(menu)) {
                    // The reset comes before acting; the empty Menu it posts re-enters this
                    // observer and must not match either row.
                    commonViewModel.setMenuSelected(new Menu());
                    if (menu.getClassObject() != null) {
                        startActivity(new Intent(SettingsActivity.this, menu.getClassObject()));
                    } else {
                        alertChangePassword(SettingsActivity.this);
                    }
                }
            }
        });

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.constraintLayoutDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertDeleteAccount(SettingsActivity.this);
            }
        });
        binding.textViewTitleDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title forwards its click to the row's listener, so both run the same
                // confirmation.
                binding.constraintLayoutDeleteAccount.callOnClick();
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

    private void alertChangePassword(Context context) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            alertDialog.setContentView(R.layout.layout_alert_change_password);
            // Not cancellable, so only its two buttons close it.
            alertDialog.setCancelable(false);
            EditText editTextOldPassword = alertDialog.findViewById(R.id.editTextOldPassword);
            EditText editTextNewPassword = alertDialog.findViewById(R.id.editTextNewPassword);
            EditText editTextConfirmPassword = alertDialog.findViewById(R.id.editTextConfirmPassword);
            alertDialog.findViewById(R.id.buttonPostiive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    Utils.hideKeyBoard(SettingsActivity.this);
                    // The dialog is closed before the fields are read; the three strings go to
                    // changePassword without any check on this screen.
                    alertDialog.cancel();
                    UserRquest.ChangePassword request = new UserRquest.ChangePassword();
                    request.oldPassword = editTextOldPassword.getText().toString();
                    request.newPassword = editTextNewPassword.getText().toString();
                    request.confirmPassword = editTextConfirmPassword.getText().toString();
                    userViewModel.changePassword(context, request, commonViewModel);
                }
            });
            alertDialog.findViewById(R.id.buttonNegative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    private void alertDeleteAccount(Context context) {
        try {
            Dialog alertDialog = new Dialog(context, R.style.AlertDialogStyle);
            // Alert.layoutBinding fills the dialog with the question and the delete and cancel
            // labels; only the positive button's listener is set here.
            LayoutAlertYesNoBinding alertBinding = Alert.layoutBinding(alertDialog,
                    context.getString(R.string.do_you_want_to_delete_your_account),
                    context.getString(R.string.delete), context.getString(R.string.cancel));
            alertBinding.imageView.setImageResource(R.drawable.img_warning);
            alertBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    alertDialog.cancel();
                    // userViewModel passes itself along with commonViewModel.
                    userViewModel.deleteUser(context, commonViewModel, userViewModel);
                }
            });
            // If anything above throws, the catch leaves no dialog shown.
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }
}
