/*
 * Holds the driver-group screen state as LiveData and runs two network calls tied to it.
 * driverGroupRequest fetches the user's pending group requests and available groups
 * asynchronously, toggles progress, copies both lists into LiveData on body status 200, and
 * otherwise records an ErrorIdentifier. requestToJoinInDriverGroup submits a join request and
 * reports every outcome through dialogs instead of LiveData. Both calls check connectivity first,
 * start a performance trace that is handed to AppLogger in each callback, and send HTTP 401 to a
 * forced-logout dialog bound to the passed CommonViewModel.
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
import com.callanor.model.DriverGroup;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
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

public class DriverGroupViewModel extends ViewModel {

    /**
     * Starts false and is toggled only by driverGroupRequest; the join request shows a dialog
     * spinner through Alert instead.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * From the call sites, the first flag marks no connection, the second a server or
     * unreadable-response failure, and the third a timeout or other IO failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<ArrayList<DriverGroup>> driverGroupList = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<ArrayList<DriverGroup>> driverGroupRequestList = new MutableLiveData<>(new ArrayList<>());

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
     * Builds a fresh list of DriverGroup copies so the LiveData holds its own list; an empty input
     * posts an empty list, and a null input throws on size().
     */
    public void setDriverGroupList(ArrayList<DriverGroup> groupList) {
        ArrayList<DriverGroup> list = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            list.add(new DriverGroup(groupList.get(i)));
        }
        driverGroupList.setValue(list);
    }

    public LiveData<ArrayList<DriverGroup>> getDriverGroupList() {
        return driverGroupList;
    }

    public void setDriverGroupRequestList(ArrayList<DriverGroup> requestList) {
        ArrayList<DriverGroup> list = new ArrayList<>();
        for (int i = 0; i < requestList.size(); i++) {
            list.add(new DriverGroup(requestList.get(i)));
        }
        driverGroupRequestList.setValue(list);
    }

    public LiveData<ArrayList<DriverGroup>> getDriverGroupRequestList() {
        return driverGroupRequestList;
    }

    public void requestToJoinInDriverGroup(Context context, DriverGroup driverGroup, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // The body status and the HTTP code are checked separately below, because a 2xx
            // response can still carry a non-200 status.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).requestToJoinInDriverGroup(driverGroup);
            // The trace starts just before enqueue and is passed to AppLogger on both the response
            // and failure paths.
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            Utils.googleAnalyticsEvent(context, "driver_group_success");
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.driver_group_request_submitted_successfully), commonViewModel, null);
                        } else {
                            // The message is compared ignoring case and is tested before the body
                            // 401 check, so a body whose text matches gets the in-progress dialog
                            // even if its status is 401.
                            if (response.body().getMessage().equalsIgnoreCase("Request is in progress")) {
                                Alert.alertCustomDone(context, null, context.getString(R.string.request_in_progress));
                            } else if (response.body().getStatus() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                            }
                        }
                    } else if (response.code() == 401) {
                        // HTTP-level 401, distinct from the 401 status inside a successful body
                        // handled above.
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                    } else {
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Unlike driverGroupRequest, the join flow leaves failure classification to
                    // Utils.errorHandler rather than setting an ErrorIdentifier.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline means no request is built and no trace is started; only the dialog is shown.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    public void driverGroupRequest(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            // The query carries the current user's uuid, the configured organisation id and a
            // fresh timestamp.
            Call<UserResponse.DriverGroupRequestList> call = ApiClient.Auth.getClient().create(ApiInterface.class).driverGroupRequest(User.getUuid(), AppConfig.ORG_ID, Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.DriverGroupRequestList>() {
                @Override
                public void onResponse(Call<UserResponse.DriverGroupRequestList> call, Response<UserResponse.DriverGroupRequestList> response) {
                    // Progress is cleared before any branch, so every response outcome ends the
                    // loading state.
                    setProgress(false);
                    AppLogger.response(response, trace);

                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Any exception while reading the body, its data or the lists, such as
                            // a null body or null list, is reported the same way as a non-200
                            // status.
                            try {
                                // The request list is set first, so if reading or copying the
                                // group list throws afterwards, the request list keeps its new
                                // value while the group list keeps its old one.
                                setDriverGroupRequestList(response.body().getData().getDriverGroupRequest());
                                setDriverGroupList(response.body().getData().getDriverGroupList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else if (response.code() == 401) {
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.DriverGroupRequestList> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is a subclass of IOException, so both branches set
                    // the same timeout/IO flag; any other throwable counts as a server failure.
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        if (t instanceof IOException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }
            });
        } else {
            // Clears progress in case an earlier call left it on, then flags the offline case.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }
}
