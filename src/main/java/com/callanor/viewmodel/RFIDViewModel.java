/*
 * Holds the RFID screens' state as LiveData (cards, order history, shipping addresses, three list
 * positions, a progress flag and an error flag) and fills it through Retrofit calls. List loads go
 * through listCall, which reports through the progress and errorIdentifier LiveData so the screen
 * shows an inline state. Changes go through statusCall, deleteShippingAddress and requestRFIDCard,
 * which instead show a modal progress and Alert dialogs. Every request first checks connectivity
 * and starts a Firebase Performance trace, which AppLogger.response receives in both callbacks. A
 * 401 in the body or the HTTP code, or a user-not-exist message, forces logout through
 * commonViewModel.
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
import com.callanor.model.AddressInfo;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.RFID;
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
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RFID cards of the signed-in user, their order history, card orders and the shipping addresses
 * used for them. The positions start at -1 (nothing chosen).
 */
public class RFIDViewModel extends ViewModel {

    /**
     * Spinner flag used only by listCall: set true before a list request and false on every
     * outcome, including offline.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts as a default ErrorIdentifier. listCall and failure replace it: offline sets the first
     * constructor flag, a server or parsing problem the second, and an I/O failure the third.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<ArrayList<RFID.RFIDCard>> rfidList = new MutableLiveData<>();
    private MutableLiveData<ArrayList<RFID.RFIDRequestHistory>> rfidRequestHistory = new MutableLiveData<>();
    private MutableLiveData<ArrayList<AddressInfo>> addressList = new MutableLiveData<>();
    /**
     * A value of -1 means no address is chosen yet.
     */
    private MutableLiveData<Integer> selectedAddressPosition = new MutableLiveData<>(-1);
    /**
     * Like the other positions, it is written with setValue, so callers must be on the main
     * thread; Retrofit's enqueue callbacks on Android already run there.
     */
    private MutableLiveData<Integer> addressPosition = new MutableLiveData<>(-1);
    /**
     * Reset to -1 only by a caller; a repeated setValue with the same position still notifies
     * observers.
     */
    private MutableLiveData<Integer> deletedAddressPosition = new MutableLiveData<>(-1);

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
     * Builds a fresh list in which each card is made by RFIDCard's constructor from the incoming
     * card. The other list setters store the caller's list as is. The list must not be null.
     */
    public void setRfidList(ArrayList<RFID.RFIDCard> list) {
        ArrayList<RFID.RFIDCard> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(new RFID.RFIDCard(list.get(i)));
        }
        rfidList.setValue(data);
    }

    public LiveData<ArrayList<RFID.RFIDCard>> getRfidList() {
        return rfidList;
    }

    /**
     * Stores the given list directly; a null from the server reaches observers as null.
     */
    public void setRfidRequestHistory(ArrayList<RFID.RFIDRequestHistory> list) {
        rfidRequestHistory.setValue(list);
    }

    public LiveData<ArrayList<RFID.RFIDRequestHistory>> getRfidRequestHistory() {
        return rfidRequestHistory;
    }

    public void setAddressList(ArrayList<AddressInfo> list) {
        addressList.setValue(list);
    }

    public LiveData<ArrayList<AddressInfo>> getAddressList() {
        return addressList;
    }

    /**
     * The address chosen for the order.
     */
    public void setSelectedAddressPosition(Integer position) {
        selectedAddressPosition.setValue(position);
    }

    public LiveData<Integer> getSelectedAddressPosition() {
        return selectedAddressPosition;
    }

    /**
     * The address to edit.
     */
    public void setAddressPosition(Integer position) {
        addressPosition.setValue(position);
    }

    public LiveData<Integer> getAddressPosition() {
        return addressPosition;
    }

    /**
     * The address just deleted; the order screen drops it from its list.
     */
    public void setDeletedAddressPosition(Integer position) {
        deletedAddressPosition.setValue(position);
    }

    public LiveData<Integer> getDeletedAddressPosition() {
        return deletedAddressPosition;
    }

    /**
     * Loads the RFID cards with the given status ("" for all) into rfidList.
     */
    public void rfidList(Context context, String status, CommonViewModel commonViewModel) {
        // Asks for offset 0 and AppKeyValue.LIST_LIMIT items, so only the first page is loaded.
        // getRfidList pulls the cards out of the response and setRfidList stores them.
        listCall(context, ApiClient.Auth.getClient().create(ApiInterface.class)
                        .rfidList(User.getUuid(), AppConfig.ORG_ID, status, 0, AppKeyValue.LIST_LIMIT, Utils.timestamp()),
                UserResponse.RFIDList::getRfidList, this::setRfidList, commonViewModel);
    }

    /**
     * Loads the card orders placed so far into rfidRequestHistory.
     */
    public void rfidRequestHistory(Context context, CommonViewModel commonViewModel) {
        // Same listCall path as the card list, but for the order history and with no paging or
        // status arguments.
        listCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).rfidRequestHistory(User.getUuid(), Utils.timestamp()),
                UserResponse.RFIDRequestHistory::getRfidRequestHistory, this::setRfidRequestHistory, commonViewModel);
    }

    /**
     * Adds a card by its hex id (status set by the caller), then reloads the card list.
     */
    public void addNewRFIDCard(Context context, RFID.NewRFIDCard newRFIDCard, CommonViewModel commonViewModel) {
        // Success shows the given message and then reloads every card, because statusCall calls
        // rfidList with an empty status.
        statusCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).addNewRFIDCard(newRFIDCard),
                context.getString(R.string.rfid_added_successfully), commonViewModel);
    }

    /**
     * Shares statusCall with add and deactivate; only the endpoint and the success text differ.
     */
    public void activateRFIDCard(Context context, RFID.RFIDStatusChange rfidStatusChange, CommonViewModel commonViewModel) {
        statusCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).activateRFIDCard(rfidStatusChange),
                context.getString(R.string.rfid_activated_successfully), commonViewModel);
    }

    public void deActivateRFIDCard(Context context, RFID.RFIDStatusChange rfidStatusChange, CommonViewModel commonViewModel) {
        statusCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).deActivateRFIDCard(rfidStatusChange),
                context.getString(R.string.rfid_deactivated_successfully), commonViewModel);
    }

    /**
     * Loads the saved shipping addresses into addressList.
     */
    public void getShippingAddress(Context context, CommonViewModel commonViewModel) {
        // A RECORD_NOT_FOUND reply stores an empty address list, so the screen can show "no
        // addresses" rather than an error.
        listCall(context, ApiClient.Auth.getClient().create(ApiInterface.class).shippingAddress(User.getUuid(), Utils.timestamp()),
                UserResponse.ShippingAddressList::getAddressList, this::setAddressList, commonViewModel);
    }

    /**
     * Deletes the address at position. An address added in this screen and not yet saved on the
     * server (id 0) is only dropped from the list.
     */
    public void deleteShippingAddress(Context context, int position, AddressInfo addressInfo, CommonViewModel commonViewModel) {
        // Both a null id and id 0 count as unsaved. No request is made; only the deleted position
        // is published.
        if (addressInfo.getAddressId() == null || addressInfo.getAddressId() == 0) {
            setDeletedAddressPosition(position);
            return;
        }
        // Offline skips the request and only shows an alert; no LiveData changes, so the list
        // stays as it was.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // The server is addressed by address id, while position is kept only for the local
            // list update on success.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .deleteShippingAddress(addressInfo.getAddressId(), User.getUuid(), Utils.timestamp());

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            // A delete failure is reported with dialogs rather than errorIdentifier, so the
            // address screen's inline error state is untouched.
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Publishing the position lets the order screen observer remove that
                            // entry. The position passed in is used as is, with no check against
                            // the current list.
                            setDeletedAddressPosition(position);
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // Among HTTP error codes, only 401 logs the user out; any other code, such
                        // as 500, gets the generic server_failed alert.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    // Utils.errorHandler decides the dialog from the Throwable, so timeouts and
                    // parse errors are reported there.
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Orders the cards of rfidRequest, paid by wallet or card as rfidRequest.paymentType says.
     * Success refreshes the user's balance and shows the order id; the alert closes the screen.
     */
    public void requestRFIDCard(Context context, RFID.RFIDRequest rfidRequest, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        // Offline shows an alert and sends nothing, so no order or payment is attempted.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            // The whole order, cards and payment type included, travels in rfidRequest; nothing
            // here changes it.
            Call<UserResponse.RFIDRequest> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .requestRFIDCard(rfidRequest);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.RFIDRequest>() {
                @Override
                public void onResponse(Call<UserResponse.RFIDRequest> call, Response<UserResponse.RFIDRequest> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Reloads the balance through the static UserViewModel.accountBalance,
                            // because a wallet-paid order lowers it. This runs before the success
                            // dialog, which closes the screen when dismissed.
                            UserViewModel.accountBalance(context, userViewModel);
                            Alert.alertCustomRFIDRequestSuccess(context, response.body().getOrderId(), commonViewModel);
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (ResponseMessage.INSUFFICIENT_BALANCE.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.insufficient_balance));
                        } else if (ResponseMessage.NEGATIVE_BALANCE.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.pay_due_amount));
                        } else if (ResponseMessage.RFID_REQUEST_IN_PROCESS.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.request_in_progress));
                        } else if (ResponseMessage.PAYMENT_FAILED.equalsIgnoreCase(response.body().getMessage())
                                || ResponseMessage.CARD_NOT_FOUND.equalsIgnoreCase(response.body().getMessage())
                                || ResponseMessage.INVALID_CARD.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                        } else if (ResponseMessage.CARD_EXPIRED.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
                        } else {
                            // Any other message, including none, falls back to server_failed.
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
                public void onFailure(Call<UserResponse.RFIDRequest> call, Throwable t) {
                    // Progress is hidden before logging, so the dialog closes even if logging
                    // throws.
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Add / activate / deactivate: success shows message and reloads the card list.
     */
    /**
     * Loads a list through set: an empty one when the server has no record, a load error
     * otherwise.
     */
    private <B extends InfoResponse.Status, T> void listCall(Context context, Call<B> call, Function<B, ArrayList<T>> items,
                                                            Consumer<ArrayList<T>> set, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // The progress flag is raised only after the connectivity check, and every branch of
            // both callbacks lowers it again.
            setProgress(true);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<B>() {
                @Override
                public void onResponse(Call<B> call, Response<B> response) {
                    // Progress is lowered before logging and parsing, so a failure later in this
                    // callback leaves no spinner running.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Any exception thrown by the extractor or the setter is caught here
                            // and turned into the server-error flag, so bad data does not crash
                            // the screen. One example is setRfidList receiving a null list.
                            try {
                                set.accept(items.apply(response.body()));
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (ResponseMessage.RECORD_NOT_FOUND.equalsIgnoreCase(response.body().getMessage())) {
                            // RECORD_NOT_FOUND is treated as an empty result rather than an error,
                            // so observers get an empty list, not the error flag.
                            set.accept(new ArrayList<>());
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            // An HTTP error other than 401 sets the same flag as an unexpected
                            // body status.
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<B> call, Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // Network failures go to errorIdentifier through failure, unlike the
                    // dialog-based callers, which use Utils.errorHandler.
                    failure(t);
                }
            });
        } else {
            setProgress(false);
            // Offline sets only the first flag and leaves the stored list unchanged, so the
            // previous data stays visible.
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Shared by add, activate and deactivate. It reports through dialogs and a modal progress, and
     * on status 200 shows message and then reloads the full card list.
     */
    private void statusCall(Context context, Call<InfoResponse.Status> call, String message, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);

            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // AppKeyValue.SUCCESS is passed where the other alerts pass null,
                            // which sets this dialog apart from error alerts.
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, message);
                            // Reloading with an empty status fetches cards of all statuses through
                            // listCall. The inline spinner may therefore appear behind the success
                            // dialog.
                            rfidList(context, "", commonViewModel);
                        } else if (response.body().getStatus() == 401 || ResponseMessage.USER_NOT_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (ResponseMessage.RFID_EXIST.equalsIgnoreCase(response.body().getMessage())) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.rfid_already_exists));
                        } else {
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
                    // Same failure path as the delete and order calls: errorHandler picks the
                    // dialog and errorIdentifier is untouched.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Maps a listCall failure to the error flags. SocketTimeoutException is a subclass of
     * IOException, so both first branches set the third flag. Any other Throwable, such as a
     * runtime exception from response conversion, sets the second.
     */
    private void failure(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            setErrorIdentifier(new ErrorIdentifier(false, false, true));
        } else if (t instanceof IOException) {
            setErrorIdentifier(new ErrorIdentifier(false, false, true));
        } else {
            setErrorIdentifier(new ErrorIdentifier(false, true, false));
        }
    }
}
