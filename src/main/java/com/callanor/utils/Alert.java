/*
 * Builds and shows the app's modal dialogs, snackbars and bottom sheets as static helpers, each
 * inflating a view-binding layout into a Dialog, filling text and icons, and wiring buttons to
 * cancel the dialog and then start an activity, send a local broadcast, update a view model or
 * clear the user. Progress UI shares static state: three dialog fields, one executor, one step
 * counter and one countdown timer, all torn down together by hideProgress, which every progress
 * method except showInfinitProgress runs first. The connecting flow goes showProgressConnecting,
 * then initCharging once the view model's init flag turns true, then either the session screen or
 * an unresponsive-charger dialog. Most methods wrap their setup in a try that swallows failures,
 * so bad input means no dialog rather than an exception to the caller.
 */
package com.callanor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callanor.ChargingSessionActivity;
import com.callanor.PreLoginActivity;
import com.callanor.R;
import com.callanor.SessionFeedbackActivity;
import com.callanor.TwoFactorAuthenticationActivity;
import com.callanor.WalletActivity;
import com.callanor.databinding.LayoutAlertAutoReloadBinding;
import com.callanor.databinding.LayoutAlertCancelReservationBinding;
import com.callanor.databinding.LayoutAlertDoneBinding;
import com.callanor.databinding.LayoutAlertHardwareInfoBinding;
import com.callanor.databinding.LayoutAlertNeedHelpBinding;
import com.callanor.databinding.LayoutAlertOtpVerificationBinding;
import com.callanor.databinding.LayoutAlertPriceInfoBinding;
import com.callanor.databinding.LayoutAlertRfidRequestSuccessBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.SessionFeedback;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static members. Dialogs are created and shown directly, so callers need to be on the
 * main thread.
 */
public class Alert {

    /**
     * Public so other code can read them. showProgress(Context) and showInfinitProgress store into
     * progressDialog, while showProgress(Context, String) stores into alertDialog; hideProgress
     * dismisses whichever is set.
     */
    public static AlertDialog progressDialog, alertDialog;
    /**
     * Full-screen connecting dialog from showProgressConnecting. initCharging looks up its views,
     * so it must already be built, and retrievingSessionInfo reports whether it is showing.
     */
    public static Dialog filledDialog;
    /**
     * One scheduler shared by the image pulse of showProgressConnecting and the dot animation of
     * initCharging; each start replaces the previous one, and hideProgress shuts it down.
     */
    private static ScheduledExecutorService executor;
    /**
     * Step counter for whichever animation is running. It is changed only inside Runnables posted
     * to a view, so the main thread is the only one touching it, and each animation start resets
     * it to 0.
     */
    private static int position = 0;
    /**
     * Start-charging timeout created by initCharging, kept so hideProgress can cancel it.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Kept across calls so the next showProgressConnecting can detach it from the view model's
     * LiveData before adding a new one.
     */
    private static Observer<Boolean> progressInitChargingObserver;

    /**
     * Closes whatever progress UI is open, then shows a non-cancelable spinner using the layout's
     * default text. If building or showing fails, for example when the window cannot be added, the
     * catch swallows it and nothing appears.
     */
    public static void showProgress(Context context) {
        hideProgress();
        try {
            progressDialog = new AlertDialog.Builder(context)
                    .setView(LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null))
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Same as the one-argument form, but writes text into the layout's textView and stores the
     * dialog in alertDialog instead of progressDialog; hideProgress dismisses both fields, so
     * either form is closed by it.
     */
    public static void showProgress(Context context, String text) {
        hideProgress();
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = inflater.inflate(R.layout.layout_progress_dialog, null, false);
            ((TextView) root.findViewById(R.id.textView)).setText(text);

            alertDialog = new AlertDialog.Builder(context)
                    .setView(root)
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Creates a dialog only while progressDialog is null or no longer showing, and never calls
     * hideProgress first. hideProgress dismisses the dialog but does not clear the field, so the
     * showing state decides whether a new dialog is created.
     */
    public static void showInfinitProgress(Context context) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new AlertDialog.Builder(context)
                        .setView(LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null))
                        .setCancelable(false)
                        .show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether the connecting dialog is on screen. It reads filledDialog directly, so
     * showProgressConnecting must have run at least once before this is called.
     */
    public static boolean retrievingSessionInfo() {
        return filledDialog.isShowing();
    }

    /**
     * Opens the full-screen connecting dialog and arms two things: an observer that calls
     * initCharging when the view model's init flag turns true, and a three-image pulse animation.
     * connectorId is passed through so initCharging can match it against the active sessions.
     */
    public static void showProgressConnecting(Context context, Long connectorId, ChargingSessionViewModel chargingSessionViewModel) {
        hideProgress();
        try {
            filledDialog = new Dialog(context, R.style.FullscreenAlertDialogStyle);
            filledDialog.setContentView(R.layout.layout_progress_dialog_charger_connecting);
            filledDialog.setCancelable(false);

            // A newly active LiveData observer receives the current value at once. Resetting the
            // flag first keeps a true left over from an earlier attempt from starting initCharging
            // immediately.
            chargingSessionViewModel.setProgressInitCharging(false);
            // The context must be a LifecycleOwner, such as an AppCompatActivity. Otherwise the
            // cast throws, the catch swallows it and no dialog is shown. Each call replaces the
            // observer added by the previous call.
            if (progressInitChargingObserver != null) {
                chargingSessionViewModel.getProgressInitCharging().removeObserver(progressInitChargingObserver);
            }
            progressInitChargingObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean status) {
                    try {
                        // status is a boxed Boolean. A null value fails on unboxing and the catch
                        // ignores it, so only a true starts the countdown.
                        if (status) {
                            initCharging(context, connectorId, chargingSessionViewModel);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            chargingSessionViewModel.getProgressInitCharging().observe((LifecycleOwner) context, progressInitChargingObserver);

            ImageView imageView1 = filledDialog.findViewById(R.id.imageView1);
            ImageView imageView2 = filledDialog.findViewById(R.id.imageView2);
            ImageView imageView3 = filledDialog.findViewById(R.id.imageView3);

            // All three indicators start clear, so the first tick at 500 ms lights only the first
            // one.
            imageView1.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));
            imageView2.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));
            imageView3.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));

            // Four-step cycle, one step every 500 ms: ticks 1 to 3 tint images 1, 2 and 3 in turn
            // with increasingly solid greens, and tick 4 clears all three and sets position back
            // to 0, so one full pulse lasts 2 seconds. The scheduled task only posts to
            // imageView1, so every view change and every update of position happens on the main
            // thread.
            position = 0;
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleWithFixedDelay(() -> imageView1.post(() -> {
                position++;
                if (position == 1) {
                    imageView1.setBackgroundTintList(Utils.colorStateList(context, R.color.green_transparent_2));
                } else if (position == 2) {
                    imageView2.setBackgroundTintList(Utils.colorStateList(context, R.color.green_transparent_1));
                } else if (position == 3) {
                    imageView3.setBackgroundTintList(Utils.colorStateList(context, R.color.green));
                } else {
                    imageView1.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));
                    imageView2.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));
                    imageView3.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));
                    position = 0;
                }
            }), 500, 500, TimeUnit.MILLISECONDS);

            // Match-parent width and height with END gravity make the dialog cover the screen; the
            // full-screen style itself comes from the constructor above.
            filledDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            filledDialog.getWindow().setGravity(Gravity.END);
            filledDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Switches the connecting dialog into its initiating state and starts the start-charging
     * timeout. It runs only from the observer set in showProgressConnecting, after filledDialog
     * exists. It reuses the shared executor and position, replacing the image pulse with a text
     * animation.
     */
    private static void initCharging(Context context, Long connectorId, ChargingSessionViewModel chargingSessionViewModel) {
        // Ticks every 1000 ms until AppKeyValue.START_CHARGING_TIMEOUT milliseconds have passed.
        // With a value of 60000, for example, there would be about 60 session checks before
        // onFinish runs.
        countDownTimer = new CountDownTimer(AppKeyValue.START_CHARGING_TIMEOUT, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    // Each tick looks for an active session on this connector. The view model must
                    // report an active session, DataStorage.showSessionScreen must still be set,
                    // and the session list must exist. A null activeSession value fails on
                    // unboxing, and the catch skips that tick.
                    if (chargingSessionViewModel != null && chargingSessionViewModel.getActiveSession().getValue()) {
                        if (DataStorage.showSessionScreen && DataStorage.activeSessionList != null) {
                            for (ChargingSession chargingSession : DataStorage.activeSessionList) {
                                // A null port id throws here, and the catch ends that tick without
                                // opening anything.
                                if (chargingSession.getPortId().equals(connectorId)) {
                                    // Clearing the flag first keeps a later tick, or other code
                                    // reading DataStorage, from opening the session screen a
                                    // second time. hideProgress then cancels this timer and closes
                                    // the dialog, and onFinish is called by hand; because the
                                    // session is active, onFinish shows no error and only repeats
                                    // hideProgress.
                                    DataStorage.showSessionScreen = false;
                                    Utils.closeStationRelatedActivities(context);
                                    context.startActivity(new Intent(context, ChargingSessionActivity.class));
                                    hideProgress();
                                    onFinish();
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Runs when the timeout expires or when a match calls it directly. If the view model
            // reports no active session, or reading the value throws, the user gets the
            // charger-unresponsive dialog. A true value or a null view model shows nothing more.
            public void onFinish() {
                hideProgress();

                try {
                    if (chargingSessionViewModel != null && !chargingSessionViewModel.getActiveSession().getValue()) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.charger_currently_unresponsive));
                    }
                } catch (Exception e) {
                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_currently_unresponsive));
                }
            }
        }.start();

        // These views belong to filledDialog's layout, so the dialog must already have been built
        // by showProgressConnecting.
        TextView textViewMessage1 = filledDialog.findViewById(R.id.textViewWelcomeInfo);
        TextView textViewMessage2 = filledDialog.findViewById(R.id.textViewInitiatingCharge);

        // The pulse images are hidden because the dot animation below takes their place.
        filledDialog.findViewById(R.id.imageView1).setVisibility(View.GONE);
        filledDialog.findViewById(R.id.imageView2).setVisibility(View.GONE);
        filledDialog.findViewById(R.id.imageView3).setVisibility(View.GONE);

        try {
            // Sets the second message's left, top and right margins from the margin_36 and
            // margin_32 dimensions, with zero bottom margin. The cast fails if the view's parent
            // is not a ConstraintLayout, and the catch then leaves the layout as it was.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textViewMessage2.getLayoutParams();
            params.setMargins((int) context.getResources().getDimension(R.dimen.margin_36),
                    (int) context.getResources().getDimension(R.dimen.margin_32),
                    (int) context.getResources().getDimension(R.dimen.margin_32), 0);
            textViewMessage2.setLayoutParams(params);
        } catch (Exception e) {
        }

        // An empty suffix shows the text without dots until the first tick, 500 ms later.
        textViewMessage1.setText(String.format(context.getString(R.string.init_charging_), ""));
        textViewMessage2.setText(context.getString(R.string.thanks_for_patience));


        // Shutting down the image-pulse executor before creating a new one stops the earlier
        // animation from advancing the shared position alongside this one; position restarts at 0.
        position = 0;
        if (executor != null) {
            executor.shutdown();
        }
        // Animates trailing dots after the "initiating charge" text
        executor = Executors.newSingleThreadScheduledExecutor();
        // Three-step cycle: ticks 1, 2 and 3 show one, two and three dots, and tick 3 resets
        // position, so the next tick shows one dot again. A full cycle takes 1.5 seconds.
        executor.scheduleWithFixedDelay(() -> textViewMessage1.post(() -> {
            position++;
            if (position == 1) {
                textViewMessage1.setText(String.format(context.getString(R.string.init_charging_), "."));
            } else if (position == 2) {
                textViewMessage1.setText(String.format(context.getString(R.string.init_charging_), ".."));
            } else if (position == 3) {
                textViewMessage1.setText(String.format(context.getString(R.string.init_charging_), "..."));
                position = 0;
            }
        }), 500, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Tears down all progress UI at once: both spinner dialogs, the connecting dialog, the
     * animation executor and the start-charging timer. Each step has its own try, so a failure in
     * one still lets the rest run. Fields that were never set are skipped by the null checks.
     */
    public static void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
        }
        try {
            if (filledDialog != null) {
                filledDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // shutdown stops further runs of the periodic animation task; a Runnable already posted to
        // a view can still run once.
        try {
            if (executor != null) {
                executor.shutdown();
            }
        } catch (Exception e) {
        }
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows a snackbar that stays until OK is tapped, and lets the message wrap to up to 10 lines
     * instead of the library's default limit.
     */
    public static void snackbarOk(View rootView, String msg) {
        try {
            Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_INDEFINITE);
            ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setMaxLines(10);
            snackbar.setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * One-button result dialog whose icon and title depend on type. type goes through
     * Utils.resourceString and is compared, ignoring case, with the localized success, warning and
     * info strings. Success keeps the resolved text as title with the success image; warning and
     * info blank the title, so it is hidden; any other value shows the failed image with that
     * value as title. For example, a type resolving to "INFO" matches info and shows the info
     * image with no title. A null type gets the failed image and no title.
     */
    public static void alertCustomDone(final Context context, String type, String msg) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            if (type != null) {
                type = Utils.resourceString(context, type);
                if (type.equalsIgnoreCase(context.getString(R.string.success))) {
                    binding.imageView.setImageResource(R.drawable.img_success);
                } else if (type.equalsIgnoreCase(context.getString(R.string.warning))) {
                    binding.imageView.setImageResource(R.drawable.img_warning);
                    type = "";
                } else if (type.equalsIgnoreCase(context.getString(R.string.info))) {
                    binding.imageView.setImageResource(R.drawable.img_info);
                    type = "";
                } else {
                    binding.imageView.setImageResource(R.drawable.img_failed);
                }
                binding.textViewTitle.setText(type);
                if (type.length() == 0) {
                    binding.textViewTitle.setVisibility(View.GONE);
                }
            } else {
                binding.imageView.setImageResource(R.drawable.img_failed);
                binding.textViewTitle.setVisibility(View.GONE);
            }

            binding.textViewMessage.setText(msg);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Shows the firmware version and the total energy, formatted as Utils.kWhFormat of the energy
     * usage inside the s_kwh string. A null station throws before show, and no dialog appears.
     */
    public static void alertHardwareInfo(final Context context, Station station) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertHardwareInfoBinding binding = LayoutAlertHardwareInfoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.textViewFirmwareVersion.setText(station.getFirmwareVersion());
            binding.textViewEnergyTotalizer.setText(String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(station.getEnergyUsage())));

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Here type only picks the icon, and the title is separate. type must be non-null, because a
     * null type throws on equalsIgnoreCase and the catch drops the dialog. A type matching none of
     * the four strings hides the image. The title is hidden when it is null or empty as passed;
     * otherwise its resolved text is shown, since the empty test looks at the value as passed, not
     * at the resolved one.
     */
    public static void alertCustomDone(final Context context, String type, String title, String msg) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            if (type.equalsIgnoreCase(context.getString(R.string.success))) {
                binding.imageView.setImageResource(R.drawable.img_success);
            } else if (type.equalsIgnoreCase(context.getString(R.string.warning))) {
                binding.imageView.setImageResource(R.drawable.img_warning);
            } else if (type.equalsIgnoreCase(context.getString(R.string.info))) {
                binding.imageView.setImageResource(R.drawable.img_info);
            } else if (type.equalsIgnoreCase(context.getString(R.string.error))) {
                binding.imageView.setImageResource(R.drawable.img_failed);
            } else {
                binding.imageView.setVisibility(View.GONE);
            }

            if (title != null) {
                binding.textViewTitle.setText(Utils.resourceString(context, title));
                if (title.length() == 0) {
                    binding.textViewTitle.setVisibility(View.GONE);
                }
            } else {
                binding.textViewTitle.setVisibility(View.GONE);
            }

            binding.textViewMessage.setText(msg);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Result dialog whose Done button also closes screens. The view model receives the current
     * context's class name, and classNameToClose becomes the action of a local broadcast, so any
     * screen registered for that action can react. A null title becomes empty and hides the title
     * row, and only a title resolving to the success string gets the success image.
     */
    public static void alertCustomDone(final Context context, String title, String msg, CommonViewModel commonViewModel, String classNameToClose) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            if (title == null) {
                title = "";
            }
            title = Utils.resourceString(context, title);
            if (title.equalsIgnoreCase(context.getString(R.string.success))) {
                binding.imageView.setImageResource(R.drawable.img_success);
            } else {
                binding.imageView.setImageResource(R.drawable.img_failed);
            }
            binding.textViewTitle.setText(title);
            if (title.length() == 0) {
                binding.textViewTitle.setVisibility(View.GONE);
            }

            binding.textViewMessage.setText(msg);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                    if (commonViewModel != null) {
                        // The class name comes from context, so when context is an Activity this
                        // names that activity.
                        commonViewModel.setCloseActivityClassName(context.getClass().getName());
                    }
                    if (classNameToClose != null) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(classNameToClose));
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Uses the reservation layout through layoutBinding, whose negative button already cancels the
     * dialog, so Skip only needs its label here. Continue closes the dialog and opens two-factor
     * setup. If layoutBinding returns null, the first binding access throws and nothing is shown.
     */
    public static void alertCustomTwoFactorAuthenticationReminder(Context context) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertCancelReservationBinding binding = Alert.layoutBinding(dialog, context.getString(R.string.enable_two_factor_authentication_info));

            binding.imageView.setImageResource(R.drawable.img_two_factor);
            binding.textViewTitle.setText(context.getString(R.string.enable_two_factor_authentication));
            binding.buttonPostiive.setText(context.getString(R.string.continue_));

            binding.buttonNegative.setText(context.getString(R.string.skip));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();
                    context.startActivity(new Intent(context, TwoFactorAuthenticationActivity.class));
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Works like the five-argument alertCustomDone but ends in a logout. Done cancels the dialog,
     * sends the close broadcast first, then hands the class name to the view model, and finally
     * calls User.clear.
     */
    public static void alertCustomForceLogout(final Context context, String title, String msg, CommonViewModel commonViewModel, String classNameToClose) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            if (title == null) {
                title = "";
            }
            title = Utils.resourceString(context, title);
            if (title.equalsIgnoreCase(context.getString(R.string.success))) {
                binding.imageView.setImageResource(R.drawable.img_success);
            } else {
                binding.imageView.setImageResource(R.drawable.img_failed);
            }
            binding.textViewTitle.setText(title);
            if (title.length() == 0) {
                binding.textViewTitle.setVisibility(View.GONE);
            }

            binding.textViewMessage.setText(msg);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    if (classNameToClose != null) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(classNameToClose));
                    }
                    if (commonViewModel != null) {
                        commonViewModel.setCloseActivityClassName(context.getClass().getName());
                    }
                    User.clear(context);
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Logout confirmation. Done sends one local broadcast per entry of classNameToCloseList, in
     * list order, and then calls User.clear. A null list skips the broadcasts, but the user is
     * still cleared.
     */
    public static void alertCustomDoneProceedToLogout(final Context context, String title, String msg, ArrayList<String> classNameToCloseList, UserViewModel userViewModel, CommonViewModel commonViewModel) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            if (title == null) {
                title = "";
            }
            title = Utils.resourceString(context, title);
            if (title.equalsIgnoreCase(context.getString(R.string.success))) {
                binding.imageView.setImageResource(R.drawable.img_success);
            } else {
                binding.imageView.setImageResource(R.drawable.img_failed);
            }
            binding.textViewTitle.setText(title);
            if (title.length() == 0) {
                binding.textViewTitle.setVisibility(View.GONE);
            }

            binding.textViewMessage.setText(msg);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();
                    if (classNameToCloseList != null) {
                        for (int i = 0; i < classNameToCloseList.size(); i++) {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(classNameToCloseList.get(i)));
                        }
                    }

                    User.clear(context);
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Shows the returned order id. Done closes the dialog and, when a view model is given, passes
     * the current class name so that screen can be closed.
     */
    public static void alertCustomRFIDRequestSuccess(final Context context, String orderId, CommonViewModel commonViewModel) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertRfidRequestSuccessBinding binding = LayoutAlertRfidRequestSuccessBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.textViewOrderId.setText(orderId);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                    if (commonViewModel != null) {
                        commonViewModel.setCloseActivityClassName(context.getClass().getName());
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Non-cancelable update prompt with a single button. Tapping it opens a market URI for this
     * app's package, and the dialog closes and the view model's close-app flag is set only when
     * that start succeeds. If no app handles the URI, startActivity throws, the catch ignores it,
     * and the dialog stays up.
     */
    public static void alertForceToUpdateApp(Context context, CommonViewModel commonViewModel) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(String.format(context.getString(R.string.new_version_of_s_available_on_store), context.getString(R.string.app_name)));
            binding.buttonDone.setText(context.getString(R.string.update_now));

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        dialog.cancel();
                        commonViewModel.setCloseApp(true);
                    } catch (Exception e) {
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Error dialog whose OK button always asks commonViewModel to close the current screen, so
     * commonViewModel must be non-null. A null title hides the title row; any other title is
     * resolved and shown as is, even when empty.
     */
    public static void alertOkButtonWithFinishActivity(CommonViewModel commonViewModel, Context context, String title, String msg) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_failed);

            if (title != null) {
                title = Utils.resourceString(context, title);
                binding.textViewTitle.setText(title);
            } else {
                binding.textViewTitle.setVisibility(View.GONE);
            }

            binding.textViewMessage.setText(msg);

            binding.buttonDone.setText(context.getString(R.string.ok));
            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    commonViewModel.setCloseActivityClassName(context.getClass().getName());
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Two-button prompt. The add-amount button closes the dialog and opens WalletActivity, and
     * cancel just closes it.
     */
    public static void alertAddAmount(Context context, String msg) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_failed);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(msg);
            binding.buttonPostiive.setText(context.getString(R.string.add_amount));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    context.startActivity(new Intent(context, WalletActivity.class));
                }
            });

            binding.buttonNegative.setText(context.getString(R.string.cancel));
            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Login prompt. The positive button opens PreLoginActivity and then broadcasts each action in
     * classNameToCloseList, so the listed screens can close behind it; a null list sends nothing.
     */
    public static void alertRequestToLogin(final Context context, String msg, ArrayList<String> classNameToCloseList) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_failed);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(msg);
            binding.buttonPostiive.setText(context.getString(R.string.login));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    context.startActivity(new Intent(context, PreLoginActivity.class));

                    if (classNameToCloseList != null) {
                        for (int i = 0; i < classNameToCloseList.size(); i++) {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(classNameToCloseList.get(i)));
                        }
                    }
                }
            });

            binding.buttonNegative.setText(context.getString(R.string.cancel));
            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult needs one. The result
     * of the NFC settings screen comes back to that activity with
     * AppKeyValue.NFC_ACCESS_PERMISSIONS_REQUEST as its request code.
     */
    public static void alertToNFCSettings(Activity activity) {
        try {
            Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(activity.getString(R.string.enable_nfc_for_better_user_experience));
            binding.buttonPostiive.setText(activity.getString(R.string.settings));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    activity.startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), AppKeyValue.NFC_ACCESS_PERMISSIONS_REQUEST);
                }
            });

            binding.buttonNegative.setText(activity.getString(R.string.cancel));
            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * The settings button opens the overlay-permission screen for this app's own package, with
     * AppKeyValue.APP_OVERLAY_PERMISSIONS_REQUEST as the request code for the activity's result.
     */
    public static void alertToDisplayOverOtherAppsSettings(Activity activity) {
        try {
            Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(activity.getString(R.string.enable_app_overlay_for_better_user_experience));
            binding.buttonPostiive.setText(activity.getString(R.string.settings));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), AppKeyValue.APP_OVERLAY_PERMISSIONS_REQUEST);
                }
            });

            binding.buttonNegative.setText(activity.getString(R.string.cancel));
            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel stores false under DataProcessor's displayOverOtherAppsSetting key,
                    // keeping the refusal; the settings button does not write this value.
                    DataProcessor processor = new DataProcessor(activity);
                    processor.setBoolean(processor.displayOverOtherAppsSetting, false);
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Error dialog that leads into help. Done closes it and opens needHelpBottomSheet with the
     * same feedback and bottom sheet, which that method cancels first.
     */
    public static void alertWithReportIssue(final Context context, String msg, SessionFeedback sessionFeedback, BottomSheetDialog bottomSheetDialog) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_failed);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(msg);
            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    needHelpBottomSheet(context, sessionFeedback, bottomSheetDialog);
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Replaces any given bottom sheet with a new help sheet offering call, chat, feedback and
     * cancel, and every button closes the new sheet before acting. The old sheet is cancelled
     * outside the try, so it is cancelled even when building the new one fails.
     */
    public static void needHelpBottomSheet(final Context context, SessionFeedback sessionFeedback, BottomSheetDialog bottomSheetDialog) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
        }
        try {
            BottomSheetDialog finalBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
            LayoutAlertNeedHelpBinding binding = LayoutAlertNeedHelpBinding.inflate(LayoutInflater.from(context), null, false);

            binding.buttonCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (finalBottomSheetDialog != null) {
                        finalBottomSheetDialog.cancel();
                    }
                    // ACTION_DIAL only fills in the dialer and does not place the call. If no app
                    // can take the intent, startActivity throws, and the number is copied to the
                    // clipboard with a toast instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + AppConfig.CONFIG.getSupportMobileNumber()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("tel", AppConfig.CONFIG.getSupportMobileNumber());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, context.getString(R.string.number_copied), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            binding.buttonChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (finalBottomSheetDialog != null) {
                        finalBottomSheetDialog.cancel();
                    }
                    // The cast means the chat button needs an Activity context.
                    FreshChat.openChat((Activity) context);
                }
            });

            // Feedback is offered only when a feedback object is given. It reaches
            // SessionFeedbackActivity as a JSON string produced by Gson under the sessionFeedback
            // extra.
            if (sessionFeedback == null) {
                binding.buttonFeedback.setVisibility(View.GONE);
            }
            binding.buttonFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (finalBottomSheetDialog != null) {
                        finalBottomSheetDialog.cancel();
                    }
                    context.startActivity(new Intent(context, SessionFeedbackActivity.class)
                            .putExtra("sessionFeedback", new Gson().toJson(sessionFeedback)));
                }
            });

            binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    if (finalBottomSheetDialog != null) {
                        finalBottomSheetDialog.cancel();
                    }
                }
            });

            // Content is set after all buttons are wired, just before showing.
            finalBottomSheetDialog.setContentView(binding.getRoot());
            finalBottomSheetDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Due-payment prompt. The pay label joins the user's currency symbol, parsed from HTML, with
     * the absolute account balance: a balance of -12.5 becomes 12.5 before Utils.currencyFormat,
     * so the amount is shown without its sign. Pay closes the dialog and hands the payment to
     * paymentViewModel along with both other view models.
     */
    public static void alertPayDueAmount(Context context, String msg, PaymentViewModel paymentViewModel, UserViewModel userViewModel, CommonViewModel commonViewModel) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(msg);
            binding.buttonPostiive.setText(String.format(context.getString(R.string.pay_s),
                    Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(Math.abs(User.getAccountBalance().doubleValue()))));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    paymentViewModel.payDueAmountWithStripe(context, userViewModel, commonViewModel);
                }
            });

            binding.buttonNegative.setText(context.getString(R.string.cancel));
            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();

        } catch (Exception e) {
        }
    }


    /**
     * Builds a one-button layout into the given dialog with the image and title hidden, and
     * returns the binding. No click listener is set here, so the caller must wire Done and show
     * the dialog. Returns null if inflation or setup fails, so callers must check before use.
     */
    public static LayoutAlertDoneBinding layoutBinding(Dialog dialog, String message, String buttonToDismiss) {
        try {
            LayoutAlertDoneBinding binding = LayoutAlertDoneBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setVisibility(View.GONE);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(message);
            binding.buttonDone.setText(buttonToDismiss);

            return binding;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Two-button variant. The image stays visible for the caller to fill, the title is hidden, and
     * only the negative button is wired, to cancel. The caller sets the positive handler and shows
     * the dialog; null comes back on failure.
     */
    public static LayoutAlertYesNoBinding layoutBinding(Dialog dialog, String message, String positiveButton, String negativeButton) {
        try {
            LayoutAlertYesNoBinding binding = LayoutAlertYesNoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.imageView.setVisibility(View.VISIBLE);
            binding.textViewTitle.setVisibility(View.GONE);
            binding.textViewMessage.setText(message);
            binding.buttonPostiive.setText(positiveButton);
            binding.buttonNegative.setText(negativeButton);

            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            return binding;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Auto-reload layout with an extra info line that is hidden when info is empty; a null info
     * throws on length, and the method returns null. Negative cancels, and the positive button is
     * left to the caller.
     */
    public static LayoutAlertAutoReloadBinding layoutBinding(Dialog dialog, String message, String info, String positiveButton, String negativeButton) {
        try {
            LayoutAlertAutoReloadBinding binding = LayoutAlertAutoReloadBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.textViewMessage.setText(message);
            binding.textViewInfo.setText(info);

            if (info.length() == 0) {
                binding.textViewInfo.setVisibility(View.GONE);
            }
            binding.buttonPostiive.setText(positiveButton);
            binding.buttonNegative.setText(negativeButton);

            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            return binding;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reservation-style layout. Only the first info text and the cancel action of the negative
     * button are set; the icon, title and positive button are left to the caller, which also shows
     * the dialog.
     */
    public static LayoutAlertCancelReservationBinding layoutBinding(Dialog dialog, String message) {
        try {
            LayoutAlertCancelReservationBinding binding = LayoutAlertCancelReservationBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.textViewInfo1.setText(message);

            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            return binding;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Prepares the OTP verification layout with its negative button cancelling the dialog. The
     * caller wires the rest and shows it, and null is returned on failure.
     */
    public static LayoutAlertOtpVerificationBinding layoutBindingOTPVerification(Dialog dialog) {
        try {
            LayoutAlertOtpVerificationBinding binding = LayoutAlertOtpVerificationBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);

            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            return binding;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The price info dialog is the only one in this class made cancelable, so the back button can
     * close it as well as Done.
     */
    public static LayoutAlertPriceInfoBinding layoutBinding(Dialog dialog) {
        try {
            LayoutAlertPriceInfoBinding binding = LayoutAlertPriceInfoBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(true);

            binding.buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            return binding;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Permission rationale with retry and cancel. Retry closes the dialog and requests again only
     * for AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST; any other request code just closes it. If
     * layoutBinding returns null, the first use of binding throws and no dialog appears.
     */
    public static void alertPermission(Activity activity, String msg, int permissionRequestCode) {
        try {
            Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);

            LayoutAlertYesNoBinding binding = Alert.layoutBinding(dialog, msg, activity.getString(R.string.retry), activity.getString(R.string.cancel));

            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    dialog.cancel();

                    if (permissionRequestCode == AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST) {
                        AppPermission.requestAccessImageMediaPermission(activity);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }
}
