/*
 * Sends one OCPP command (remote start, remote stop, reserve now or cancel reservation) to the
 * server and turns the server's status and message into UI effects. The outcomes are local
 * port-status changes through CommonViewModel, refreshes through
 * StationViewModel.ocppActiveTransaction, charger-issue reports and dialogs. The chosen branch
 * depends first on the status (ACCEPTED, REJECTED or anything else), then on the request type,
 * then on the message. Shared state is changed along the way: DataStorage.showSessionScreen is
 * cleared before each online request and set only on an accepted remote start. The static
 * recordRemoved flag is raised on an accepted cancellation.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.OCPPResponse;
import com.callanor.model.ChargerIssue;
import com.callanor.model.OCPP;
import com.callanor.model.SessionFeedback;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OCPPViewModel extends ViewModel {
    /**
     * Static, so every OCPPViewModel instance reads and writes the same LiveData. A cancellation
     * flagged through one instance is seen by observers of any other.
     */
    private static MutableLiveData<Boolean> recordRemoved = new MutableLiveData<>(false);

    public void setRecordRemoved(Boolean isRemoved) {
        recordRemoved.setValue(isRemoved);
    }

    public LiveData<Boolean> getRecordRemoved() {
        return recordRemoved;
    }


    /**
     * The chargerIssue is filled with the server's message and status before any report is sent.
     * reportDialog and the SessionFeedback are passed to report-issue alerts. The three view
     * models receive the state changes.
     */
    public void ocppRequest(Context context, OCPP requestOCPP, ChargerIssue chargerIssue, BottomSheetDialog reportDialog, CommonViewModel commonViewModel, StationViewModel viewModelStation, ChargingSessionViewModel viewModelSession) {
        if (Connectivity.isOnline(context)) {
            // Cleared before each request so an earlier accepted start cannot leave it true. Only
            // the accepted remote-start branch sets it again.
            DataStorage.showSessionScreen = false;
            // This check is case-sensitive, unlike the case-insensitive type checks in the
            // callback. A remote start gets a connecting progress dialog tied to the connector and
            // session view model; every other type gets the generic progress.
            if (requestOCPP.getRequestType().equals(AppKeyValue.REMOTE_START)) {
                Alert.showProgressConnecting(context, requestOCPP.getConnectorId(), viewModelSession);
            } else {
                Alert.showProgress(context);
            }

            AppLogger.log("ocppRequest", requestOCPP);
            Call<OCPPResponse> call = ApiClient.OCPP.getClient().create(ApiInterface.class).ocppRequest(requestOCPP);
            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            call.enqueue(new Callback<OCPPResponse>() {
                @Override
                public void onResponse(Call<OCPPResponse> call, Response<OCPPResponse> response) {
                    AppLogger.response(response, performanceTrace);

                    // On success response
                    if (response.isSuccessful()) {
                        AppLogger.log("ocppResponse", new Gson().toJson(response.body()));
                        // Copies the server's message and status into the issue record so any
                        // later reportChargerIssue call carries them. The response time is cleared
                        // to an empty string.
                        chargerIssue.moreInfo.OCPPResponse = response.body().getMessage();
                        chargerIssue.moreInfo.OCPPResponseStatus = response.body().getStatus();
                        chargerIssue.moreInfo.responseTime = "";
                        // Built once from the request and message and reused by every report-issue
                        // alert below.
                        SessionFeedback sessionFeedback = new SessionFeedback(context, requestOCPP, response.body().getMessage());

                        // An accepted command sets the port to the state it should now be in
                        // (start to PLANNED, stop to REMOVED, reserve to RESERVED, cancel to
                        // AVAILABLE). Stop, reserve and cancel then refresh the station with the
                        // flag true.
                        if (response.body().getStatus().equalsIgnoreCase(AppKeyValue.ACCEPTED)) {
                            if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.REMOTE_START)) {
                                // The accepted remote-start branch does not call hideProgress. The
                                // connecting dialog stays up while the session view model's
                                // init-charging progress is set to true.
                                DataStorage.showSessionScreen = true;
                                commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.PLANNED);
                                viewModelSession.setProgressInitCharging(true);
                            } else if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.REMOTE_STOP)) {
                                Alert.hideProgress();
                                commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.REMOVED);
                                viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), true, null);
                            } else if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.RESERVE_NOW)) {
                                Alert.hideProgress();
                                commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.RESERVED);
                                viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), true, null);
                            } else if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.CANCEL_RESERVATION)) {
                                Alert.hideProgress();
                                commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.AVAILABLE);
                                // Raises the shared static flag so observers can drop the
                                // cancelled reservation from their lists.
                                setRecordRemoved(true);
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.reservation_cancelled_successfully));
                                viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), true, null);
                            }
                        } else if (response.body().getStatus().equalsIgnoreCase(AppKeyValue.REJECTED)) {
                            // Hidden once for every rejected case, including the connecting dialog
                            // of a remote start. The message is then matched in order, and the
                            // first matching branch wins.
                            Alert.hideProgress();
                            if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.REMOTE_START)) {
                                // These port-level rejections refresh the station with the flag
                                // false and show a plain dialog without a report.
                                if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.UNAVAILABLE)) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_unavailable_try_later));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_reserved));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.IN_USE)) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_already_in_use));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_DRIVER_GROUP)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.station_not_allowed_for_public_use));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_SITE_CLOSED) ||
                                        response.body().getMessage().equalsIgnoreCase(AppKeyValue.STATION_UNAVAILABLE)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.site_closed_temporarily));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_INVALID_PHONE_NUMBER)) {
                                    // Reports the issue before the dialog opens, so the report
                                    // uses the response fields copied above.
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.invalid_phone_number_please_use_valid_number), sessionFeedback, reportDialog);
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.INSUFFICIENT_FUNDS) ||
                                        response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_LOW_BALANCE)) {
                                    // With a user session, the add-amount dialog shows the minimum
                                    // balance: the user's currency symbol, converted by fromHtml,
                                    // followed by the configured low-balance amount formatted by
                                    // currencyFormat. Without a session, a report-issue dialog is
                                    // shown instead.
                                    if (User.session()) {
                                        Alert.alertAddAmount(context, String.format(context.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getLowBalance())));
                                    } else {
                                        Alert.alertWithReportIssue(context, context.getString(R.string.insufficient_balance), sessionFeedback, reportDialog);
                                    }
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.station_not_connected_to_server), sessionFeedback, reportDialog);
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.charger_currently_unresponsive), sessionFeedback, reportDialog);
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    // A timed-out start sets the port to PLANNED and refreshes
                                    // with false, then offers a report.
                                    commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.PLANNED);
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.time_out), sessionFeedback, reportDialog);
                                } else if (response.body().getMessage().equalsIgnoreCase("Card Expired")) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
                                } else {
                                    // Any other message on a rejected start is reported and shown
                                    // as a charger rejection.
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.charger_rejected), sessionFeedback, reportDialog);
                                }
                            } else if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.REMOTE_STOP)) {
                                if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.station_not_connected_to_server), sessionFeedback, reportDialog);
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.charger_currently_unresponsive), sessionFeedback, reportDialog);
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    // A timed-out stop also sets the port to PLANNED before the
                                    // refresh.
                                    commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.PLANNED);
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.charging_session_already_stopped), sessionFeedback, reportDialog);
                                }
                            } else if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.RESERVE_NOW)) {
                                // On a rejected reservation, unavailable, faulted and
                                // station-unavailable messages share one dialog and one refresh.
                                // None of the reserve branches sends a charger-issue report.
                                if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.UNAVAILABLE) ||
                                        response.body().getMessage().equalsIgnoreCase(AppKeyValue.FAULTED) ||
                                        response.body().getMessage().equalsIgnoreCase(AppKeyValue.STATION_UNAVAILABLE)) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_unavailable_try_later));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_reserved));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCCUPIED)) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_already_occupied));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.INSUFFICIENT_FUNDS) ||
                                        response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_LOW_BALANCE)) {
                                    // Unlike remote start, a low balance on reservation always
                                    // opens the add-amount dialog, whether or not there is a user
                                    // session.
                                    Alert.alertAddAmount(context, String.format(context.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getLowBalance())));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.REJECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_rejected));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.station_not_connected_to_server));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.station_not_connected_to_server));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    // A timed-out reservation sets the port back to AVAILABLE
                                    // before the refresh.
                                    commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.AVAILABLE);
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else if (response.body().getMessage().equalsIgnoreCase("Card Expired")) {
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
                                } else {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_rejected));
                                }
                            } else if (requestOCPP.requestType.equalsIgnoreCase(AppKeyValue.CANCEL_RESERVATION)) {
                                if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.REJECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.cancel_reservation_rejected));
                                } else if (response.body().getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    commonViewModel.setPortStatus(requestOCPP.getStationId(), requestOCPP.getConnectorId(), AppKeyValue.RESERVED);
                                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.cancel_reservation_rejected));
                                }
                            }
                        } else {
                            // Any status other than ACCEPTED or REJECTED is reported and shown as
                            // server maintenance, with a report option.
                            Alert.hideProgress();
                            CommonViewModel.reportChargerIssue(context, chargerIssue);
                            Alert.alertWithReportIssue(context, context.getString(R.string.server_under_maintenance_try_later), sessionFeedback, reportDialog);
                        }
                    } else {
                        // An HTTP failure shows a generic server-failed dialog without filling or
                        // reporting the charger issue.
                        Alert.hideProgress();
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<OCPPResponse> call, Throwable t) {
                    // On a transport failure, the station is refreshed with the flag false. The
                    // user-facing message for the throwable is left to Utils.errorHandler.
                    Alert.hideProgress();
                    viewModelStation.ocppActiveTransaction(context, requestOCPP.getStationId(), false, null);
                    AppLogger.response(call, t, performanceTrace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline, no progress is shown, no request is made and showSessionScreen keeps its
            // previous value.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
