/*
 * Holds the LiveData state for a charging-history screen: the paged activity list, graph points,
 * one selected activity's detail, a progress flag, error flags and an email-receipt flag. The two
 * fetch methods and the receipt method all follow the same path: check connectivity, start a
 * Firebase Performance trace, enqueue a Retrofit call, then write the callback's result into the
 * LiveData fields, or show dialogs in the receipt case. Each request is independent, so a screen
 * observes the getters and triggers the fetches. Values are written with setValue, which LiveData
 * accepts only on the main thread; Retrofit on Android delivers enqueue callbacks there by
 * default.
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
import com.callanor.api.SessionResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.ChargingActivity;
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

public class ChargingActivityViewModel extends ViewModel {

    // Progress
    private MutableLiveData<Boolean> progress;

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    // Error Identifier
    private MutableLiveData<ErrorIdentifier> errorIdentifier;

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    /**
     * Replaced as a whole on each successful getChargingActivity response, never appended to.
     */
    private MutableLiveData<ArrayList<ChargingActivity.Graph>> graphList;

    public void setGraphList(ArrayList<ChargingActivity.Graph> graphList) {
        this.graphList.setValue(graphList);
    }

    public LiveData<ArrayList<ChargingActivity.Graph>> getGraphList() {
        return graphList;
    }

    private MutableLiveData<ArrayList<ChargingActivity.Item>> chargingActivityList;

    public void setChargingActivityList(ArrayList<ChargingActivity.Item> chargingActivityList) {
        this.chargingActivityList.setValue(chargingActivityList);
    }

    public LiveData<ArrayList<ChargingActivity.Item>> getChargingActivityList() {
        return chargingActivityList;
    }

    /**
     * Starts at 0 and is set to 1 once a response carries a list, since only the first page
     * (offset 0) is requested in this class.
     */
    private MutableLiveData<Integer> currentPage;

    public LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer newCurrentPage) {
        this.currentPage.setValue(newCurrentPage);
    }

    /**
     * Derived as the ceiling of total over limit from the list response.
     */
    private MutableLiveData<Integer> totalPages;

    public LiveData<Integer> getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer newTotalPages) {
        this.totalPages.setValue(newTotalPages);
    }

    private MutableLiveData<Boolean> isLoading;

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(Boolean newIsLoading) {
        isLoading.setValue(newIsLoading);
    }

    /**
     * Reset to false, then set true only when the current page equals the page count.
     */
    private MutableLiveData<Boolean> isLastPage;

    public LiveData<Boolean> getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(Boolean newisLastPage) {
        isLastPage.setValue(newisLastPage);
    }

    private MutableLiveData<ChargingActivity.Item> chargingActivity;

    public void setChargingActivity(ChargingActivity.Item chargingActivity) {
        this.chargingActivity.setValue(chargingActivity);
    }

    public LiveData<ChargingActivity.Item> getChargingActivity() {
        return chargingActivity;
    }

    /**
     * Set true after a receipt email succeeds; nothing in this class sets it back to false.
     */
    private MutableLiveData<Boolean> recieptStatus;

    public void setRecieptStatus(Boolean recieptStatus) {
        this.recieptStatus.setValue(recieptStatus);
    }

    public LiveData<Boolean> getRecieptStatus() {
        return recieptStatus;
    }

    /**
     * Every LiveData starts with a non-null value, so getValue() reads such as the page comparison
     * in the list callback unbox without a null check, and observers get an initial state at once.
     */
    public ChargingActivityViewModel() {
        progress = new MutableLiveData<>(false);
        recieptStatus = new MutableLiveData<>(false);
        errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
        graphList = new MutableLiveData<>(new ArrayList<>());
        chargingActivityList = new MutableLiveData<>(new ArrayList<>());
        chargingActivity = new MutableLiveData<>(new ChargingActivity.Item());
        currentPage = new MutableLiveData<>(0);
        totalPages = new MutableLiveData<>(0);
        isLoading = new MutableLiveData<>(false);
        isLastPage = new MutableLiveData<>(false);
    }

    /**
     * Requests the first page of activity between the two dates. On success it fills graphList,
     * chargingActivityList and the page counters. Otherwise it sets errorIdentifier, or shows a
     * forced-logout alert on HTTP 401.
     */
    public void getChargingActivity(final Context context, String startDate, String endDate,
                                    CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<UserResponse.ChargingActivityData> call;
            // Offset 0 with AppKeyValue.LIST_LIMIT as the page size; the trailing timestamp goes
            // along with every request in this class.
            call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .chargingActivity(User.getUuid(), AppConfig.ORG_ID, startDate, endDate, 0, AppKeyValue.LIST_LIMIT, Utils.timestamp());
            // The trace is started before enqueueing and handed to AppLogger in both callbacks, so
            // the logged timing covers the whole round trip.
            Trace performance = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performance.start();
            call.enqueue(new Callback<UserResponse.ChargingActivityData>() {
                @Override
                public void onResponse(Call<UserResponse.ChargingActivityData> call, Response<UserResponse.ChargingActivityData> response) {
                    // Cleared first so the spinner stops on every branch, including the error and
                    // logout paths.
                    setProgress(false);
                    AppLogger.response(response, performance);
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a non-200 status in the body, which is
                        // treated like a server error.
                        if (response.body().getStatus() == 200) {
                            // Any exception while mapping the body, such as a null graph or item
                            // list, lands in the catch and becomes a server-error flag; graphList
                            // may already have been updated when a later step throws.
                            try {
                                ArrayList<ChargingActivity.Graph> grList = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().getGraphItems().size(); i++) {
                                    grList.add(new ChargingActivity.Graph(response.body().getData().getGraphItems().get(i)));
                                }
                                setGraphList(grList);

                                ArrayList<ChargingActivity.Item> chrList = new ArrayList<>();
                                // With no list in the body, the page counters keep their old
                                // values and an empty item list is posted.
                                if (response.body().getData().getList() != null) {
                                    setCurrentPage(1);
                                    // Example: total 45 with limit 20 gives 2.25, ceil gives 3
                                    // pages, so isLastPage stays false; total 15 with limit 20
                                    // gives 1 page, which equals currentPage 1, so isLastPage
                                    // becomes true; total 0 gives 0 pages and isLastPage stays
                                    // false.
                                    double result = (double) response.body().getData().getList().getTotal()
                                            / (double) response.body().getData().getList().getLimit();
                                    int totalPages = (int) Math.ceil(result);
                                    setTotalPages(totalPages);
                                    setIsLastPage(false);
                                    // The outer field is reached through
                                    // ChargingActivityViewModel.this because the local int
                                    // totalPages shadows it.
                                    if (getCurrentPage().getValue() == ChargingActivityViewModel.this.totalPages.getValue()) {
                                        setIsLastPage(true);
                                    }

                                    for (int i = 0; i < response.body().getData().getList().getItems().size(); i++) {
                                        chrList.add(new ChargingActivity.Item(response.body().getData().getList().getItems().get(i)));
                                    }
                                }
                                // Posted even when empty, so observers replace any earlier list.
                                setChargingActivityList(chrList);

                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else if (response.code() == 401) {
                        // An expired session opens the forced-logout alert instead of setting an
                        // error flag.
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired),
                                commonViewModel, null);
                    } else {
                        // Any other HTTP error code is reported as a server error.
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.ChargingActivityData> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, performance);
                    // SocketTimeoutException is itself an IOException, so timeouts and other I/O
                    // failures set the same third flag; any other throwable is reported as a
                    // server error.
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
            // No request is made when offline; only the first flag is raised.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Loads one activity by its UUID into chargingActivity, with the same progress, error-flag and
     * 401 handling as the list fetch.
     */
    public void getChargingActivityInfo(final Context context, String chargingActivityUuid,
                                        CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<SessionResponse.ChargingActivityInfo> call;
            call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .chargingActivityInfo(chargingActivityUuid, Utils.timestamp());
            Trace performance = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performance.start();
            call.enqueue(new Callback<SessionResponse.ChargingActivityInfo>() {
                @Override
                public void onResponse(Call<SessionResponse.ChargingActivityInfo> call, Response<SessionResponse.ChargingActivityInfo> response) {
                    setProgress(false);
                    AppLogger.response(response, performance);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // The LiveData is replaced with a new Item built from the response
                            // data, so observers of the detail see it at once.
                            setChargingActivity(new ChargingActivity.Item(response.body().getData()));
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else if (response.code() == 401) {
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired),
                                commonViewModel, null);
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(Call<SessionResponse.ChargingActivityInfo> call, Throwable t) {
                    // Logging comes before clearing progress here, the reverse of the list fetch;
                    // both happen before the error is classified.
                    AppLogger.response(call, t, performance);
                    setProgress(false);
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
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Asks the server to email the receipt for the given activity. Unlike the fetches, it reports
     * progress and outcome through Alert dialogs rather than LiveData, and sets the receipt flag
     * on the view model passed in, not necessarily this one.
     */
    public void sendEmailReceipt(final Context context, String chargingActivityId,
                                 ChargingActivityViewModel chargingActivityViewModel,
                                 CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // A dialog-based spinner is shown; the progress LiveData is untouched, and both
            // callbacks hide the spinner first.
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .sendEmailReceipt(chargingActivityId, Utils.timestamp());
            Trace performance = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performance.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, performance);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // The analytics event and the flag are set only on a 200 body status,
                            // before the success dialog is shown.
                            Utils.googleAnalyticsEvent(context, "email_reciept");
                            chargingActivityViewModel.setRecieptStatus(true);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.receipt_sent_to_email));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired),
                                    commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else if (response.code() == 401) {
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired),
                                commonViewModel, null);
                    } else {
                        // Non-401 HTTP failures show the server_failed message, while a bad body
                        // status shows something_went_wrong.
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, performance);
                    // Network and conversion failures are left to Utils.errorHandler instead of
                    // being classified here.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // When offline, no request is made and only the no-connection dialog is shown.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
