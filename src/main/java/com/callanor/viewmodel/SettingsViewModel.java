/*
 * Loads and saves the signed-in user's settings over the Auth client. The loading call reports
 * through LiveData (progress, errorIdentifier, settings) and never shows a dialog except the
 * forced logout. The saving call uses modal Alert dialogs instead and leaves progress and
 * errorIdentifier untouched. Both treat an HTTP 401, a body status of 401 or the USER_NOT_EXIST
 * message as an ended session and hand commonViewModel to Alert.alertCustomForceLogout. The names
 * getSettings and setSettings are each overloaded: the short forms read or write the LiveData, and
 * the forms taking a Context talk to the server.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Settings;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.ResponseMessage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notification preferences of the signed-in user. settings starts as null, so the screen draws
 * nothing until the first load arrives.
 */
public class SettingsViewModel extends ViewModel {

    /**
     * Only the loading call drives this flag; the save uses a dialog spinner instead.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Each failure sets a new ErrorIdentifier with one of its three flags true: the first when
     * offline, the third for timeouts and I/O errors, the second for everything else.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<Settings> settings = new MutableLiveData<>();

    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    /**
     * One-argument overload, used by both network callbacks to publish a value.
     */
    public void setSettings(Settings settings) {
        this.settings.setValue(settings);
    }

    public LiveData<Settings> getSettings() {
        return settings;
    }

    /**
     * Loads the preferences into settings, reporting failures through errorIdentifier.
     */
    public void getSettings(Context context, CommonViewModel commonViewModel) {
        // Offline, progress is forced false and only the first error flag is set.
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            // The Auth client is used, and the user is named by uuid together with the
            // organisation id and a timestamp.
            Call<UserResponse.SettingsData> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .getSettings(User.getUuid(), AppConfig.ORG_ID, Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.SettingsData>() {
                @Override
                public void onResponse(Call<UserResponse.SettingsData> call, Response<UserResponse.SettingsData> response) {
                    // Cleared before any branch, so the spinner ends on every answer.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            try {
                                // A fresh Settings is built from the body; an exception while
                                // building it sets the second flag and leaves the old value in
                                // place.
                                setSettings(new Settings(response.body().getSettings()));
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            // An ended session sets no error flag; the forced-logout alert is the
                            // only reaction.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // When the HTTP code is not successful, only the code is checked, since
                        // there may be no usable body.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.SettingsData> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is an IOException, so both branches give the same
                    // third flag.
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
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Saves the preferences. Success closes the calling screen through commonViewModel.
     */
    public void setSettings(Context context, Settings settings, CommonViewModel commonViewModel) {
        // Offline shows an alert and sends nothing; errorIdentifier is not used by this method.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // The Settings object itself is the request body; no uuid or timestamp is added here,
            // unlike the load.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .setSettings(settings);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    // Hidden before any alert is shown, so the two dialogs never overlap.
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Resolves to the one-argument LiveData setter, so the screen shows
                            // the new values only after the server has confirmed them.
                            setSettings(settings);
                            // Only this branch passes the SUCCESS tag and commonViewModel to the
                            // alert.
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.settings_updated_successfully), commonViewModel, null);
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            // Other body statuses get the generic text; the server's message is
                            // not mapped here.
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Utils.errorHandler chooses the message from the throwable.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
