/*
 * Holds promo-code screen state as LiveData (a progress flag, an error identifier, the promo code
 * history list and a selected position) and runs three Retrofit calls that feed it. addPromoCode
 * posts a code and reports every outcome through Alert dialogs, refreshing the balance through
 * UserViewModel.accountBalance on success. promoCodeHistory and rewardWallet instead publish
 * results through the progress and errorIdentifier LiveData for observers to render. Each call
 * first checks Connectivity.isOnline, then starts a Firebase Performance trace that both of its
 * callbacks hand to AppLogger.response. The setters use setValue, which LiveData accepts only on
 * the main thread, and the Retrofit callbacks call them directly.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.AccountActivity;
import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.UserResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoCodeViewModel extends ViewModel {

    /**
     * Set to true while promoCodeHistory or rewardWallet is in flight and back to false when it
     * returns; addPromoCode uses a blocking progress dialog instead.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * The three-boolean constructor is used by position: the first flag marks no connection, the
     * third a socket timeout or other IOException, and the second any other failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<ArrayList<PromoCode>> promoCodeList = new MutableLiveData<ArrayList<PromoCode>>(new ArrayList<>());
    /**
     * Starts at -1, which is not a valid list index, and only changes through setSelectedPosition.
     */
    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);

    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return this.progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return this.errorIdentifier;
    }

    /**
     * Builds a new list of PromoCode copies via the copy constructor, so observers never hold the
     * caller's list or its elements. A null argument throws on size(); promoCodeHistory catches
     * that and reports it as the second error flag.
     */
    public void setPromoCodeHitory(ArrayList<PromoCode> promoCodeList) {
        ArrayList<PromoCode> data = new ArrayList<PromoCode>();
        for (int i = 0; i < promoCodeList.size(); i++) {
            data.add(new PromoCode(promoCodeList.get(i)));
        }
        this.promoCodeList.setValue(data);
    }

    public LiveData<ArrayList<PromoCode>> getPromoCodeHitory() {
        return this.promoCodeList;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition.setValue(selectedPosition);
    }

    public LiveData<Integer> getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * On success the dialog text depends on the promo code category; failures are shown as dialogs
     * and never touch errorIdentifier. When offline, only the no-internet dialog appears and no
     * request is made.
     */
    public void addPromoCode(Context context, PromoCode promoCode, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // A new ApiInterface proxy is created from the auth client on each call.
            Call<UserResponse.PromoCodeData> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .addPromoCode(promoCode);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.PromoCodeData>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.PromoCodeData> call, @NonNull Response<UserResponse.PromoCodeData> response) {
                    AppLogger.response(response, trace);
                    // The dialog opened by showProgress is closed before any result dialog is
                    // shown, so the two never stack.
                    Alert.hideProgress();

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {

                            // Runs before the success dialog, so the wallet balance is reloaded no
                            // matter which category branch follows.
                            UserViewModel.accountBalance(context, userViewModel);

                            // An AMOUNT code shows the user's currency symbol followed by the
                            // currency-formatted value.
                            if (response.body().getPromoCode().getCategory().equalsIgnoreCase(AppKeyValue.AMOUNT)) {
                                Utils.googleAnalyticsEvent(context, "prmocode_success");

                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.s_added_to_your_wallet), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(response.body().getPromoCode().getValue())), commonViewModel, null);
                            } else if (response.body().getPromoCode().getCategory().equalsIgnoreCase(AppKeyValue.FIRST_CHARGE)) {
                                // A FIRST_CHARGE code always reports exactly one free session, so
                                // the server value is not read here.
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.d_free_charging_session_added_to_your_account), 1), commonViewModel, null);
                            } else if (response.body().getPromoCode().getCategory().equalsIgnoreCase(AppKeyValue.KWH)) {
                                // KWH appends the localized kWh unit string to the formatted
                                // value. TIME converts the value through Utils.timeToHourMinute
                                // instead.
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.s_free_charging_added_to_your_account), Utils.kWhFormat(response.body().getPromoCode().getValue()) + context.getString(R.string._kwh)), commonViewModel, null);
                            } else if (response.body().getPromoCode().getCategory().equalsIgnoreCase(AppKeyValue.TIME)) {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.s_free_charging_added_to_your_account), Utils.timeToHourMinute(context, response.body().getPromoCode().getValue())), commonViewModel, null);
                            } else {
                                // An unrecognised category still succeeds. The dialog shows the
                                // number-formatted value, a space and the raw category text from
                                // the server.
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.s_free_charging_added_to_your_account), Utils.numberFormat(response.body().getPromoCode().getValue()) + " " + response.body().getPromoCode().getCategory()), commonViewModel, null);
                            }
                        } else if (response.body().getMessage().equalsIgnoreCase("Invalid PromoCode")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_promocode));
                        } else if (response.body().getMessage().equalsIgnoreCase("Promocode Already Used")) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.promocode_already_used));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // A 401 at the HTTP level forces logout just like a 401 status inside a
                        // successful body; any other HTTP error shows the generic server failure.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.PromoCodeData> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Transport failures go to Utils.errorHandler, unlike the other two calls,
                    // which map them onto errorIdentifier.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * The request is keyed by the stored user UUID plus Utils.timestamp(). The list is only
     * published on body status 200; every other outcome sets progress false and either sets an
     * error flag or forces logout.
     */
    public void promoCodeHistory(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            Call<UserResponse.PromoCodeList> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .promoCodeHistory(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.PromoCodeList>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.PromoCodeList> call, @NonNull Response<UserResponse.PromoCodeList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // A malformed list, for example a null one that makes
                            // setPromoCodeHitory throw, is reported as the second flag instead of
                            // crashing the callback.
                            try {
                                setPromoCodeHitory(response.body().getPromoCodeList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.PromoCodeList> call, @NonNull Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);

                    // A timeout and any other IOException both set the third flag, leaving the
                    // second for non-I/O errors such as conversion failures.
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (t instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // progress was never raised on this path; it is reset here so that a spinner left from
            // an earlier call is cleared before the no-connection flag is published.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Fetches the account balance, stores it in User and signals observers through
     * userViewModel.setUserDataChanges(true). Both steps run inside one try, so an exception in
     * either becomes the second error flag.
     */
    public void rewardWallet(Context context, UserViewModel userViewModel, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<UserResponse.AccountBalance> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .accountBalance(User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.AccountBalance>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.AccountBalance> call,
                                       @NonNull Response<UserResponse.AccountBalance> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                User.set(response.body().getData());
                                userViewModel.setUserDataChanges(true);
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401) {
                            // Unlike the other two calls, the forced logout here passes
                            // AccountActivity's class name instead of null.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, AccountActivity.class.getName());
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.AccountBalance> call, @NonNull Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);

                    // Same mapping as in promoCodeHistory: timeout or other IOException sets the
                    // third flag, and anything else sets the second.
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (t instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // Offline is reported with the first flag only, and progress is explicitly reset for
            // observers.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }
}
