/*
 * Lists a site's charging ports, each with one action button whose label and click follow the
 * port's status and reservation flag: reserve, open station info, or join the notify wait list.
 * The constructor stores the context, site id and view models in static fields, so the static
 * alertReserveNow can reach them when it shows the reservation confirmation dialog. Each new
 * adapter replaces those values for every caller. Reserving first checks the user's account
 * balance and otherwise opens the pay-due alert.
 */
package com.callanor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.databinding.LayoutAlertReservationBinding;
import com.callanor.databinding.LayoutItemBookSlotBinding;
import com.callanor.model.Menu;
import com.callanor.model.NotifyMe;
import com.callanor.model.SitePort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class BookSlotAdapter extends RecyclerView.Adapter<BookSlotAdapter.BookSlotViewHolder> {

    /**
     * These static fields are shared across all instances. Each constructor call overwrites them,
     * and alertReserveNow reads them because it has no instance of its own.
     */
    private static Context context;
    private static long siteId;
    private ArrayList<SitePort> list = new ArrayList<>();
    private BottomSheetDialog bottomSheetDialog;
    private static CommonViewModel commonViewModel;
    private static StationViewModel stationViewModel;
    private static OCPPViewModel ocppViewModel;
    private static PaymentViewModel paymentViewModel;
    private static UserViewModel userViewModel;

    public BookSlotAdapter(Context context, long siteId, ArrayList<SitePort> list, BottomSheetDialog bottomSheetDialog, CommonViewModel commonViewModel, StationViewModel stationViewModel, OCPPViewModel ocppViewModel, PaymentViewModel paymentViewModel, UserViewModel userViewModel) {
        BookSlotAdapter.context = context;
        BookSlotAdapter.siteId = siteId;
        this.list = list;
        this.bottomSheetDialog = bottomSheetDialog;
        BookSlotAdapter.commonViewModel = commonViewModel;
        BookSlotAdapter.stationViewModel = stationViewModel;
        BookSlotAdapter.ocppViewModel = ocppViewModel;
        BookSlotAdapter.paymentViewModel = paymentViewModel;
        BookSlotAdapter.userViewModel = userViewModel;
    }

    @Override
    public BookSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookSlotViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_book_slot, parent, false));
    }


    @Override
    public void onBindViewHolder(BookSlotViewHolder holder, final int position) {
        // A SitePort is built from the list item, and the click listener below captures this
        // object for the row.
        final SitePort sitePort = new SitePort(list.get(position));
        holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(sitePort.getConnectorType(), sitePort.getChargerType()));
        holder.layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, sitePort.getPortStatus()));
        holder.layoutBinding.textViewStationName.setText(Utils.fromHtml(sitePort.getStationName()));
        holder.layoutBinding.textViewReferNo.setText(Utils.fromHtml(sitePort.getReferNo()));

        holder.layoutBinding.textViewConnectorName.setText(Utils.connectorType(context, sitePort.getConnectorType()));
        holder.layoutBinding.textViewChargerType.setText(Utils.chargerType(context, sitePort.getChargerType(), false));

        // A recycled holder may still carry a disabled gray button or a visible queue count from
        // an earlier port. Both are reset here before the branches below decide the row's look.
        holder.layoutBinding.textViewWaitListCount.setVisibility(View.GONE);

        holder.layoutBinding.buttonAction.setEnabled(true);
        holder.layoutBinding.buttonAction.setTextColor(Utils.getColor(context, R.color.secondary));
        holder.layoutBinding.buttonAction.setStrokeColor(Utils.colorStateList(context, R.color.secondary));

        // There are three cases. An available, reservable port shows Reserve now. An available
        // port that is not reservable shows Station info. Any other status shows Notify me.
        if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && sitePort.getReservation()) {
            holder.layoutBinding.buttonAction.setText(context.getString(R.string.reserve_now));
        } else if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && !sitePort.getReservation()) {
            holder.layoutBinding.buttonAction.setText(context.getString(R.string.station_info));
        } else {
            holder.layoutBinding.buttonAction.setText(context.getString(R.string.notify_me));
            // The notify button is disabled and grayed once the wait list reaches the configured
            // limit. With a limit of 5, a count of 5 disables it while a count of 4 leaves it
            // active.
            if (sitePort.getWaitListCount() >= AppConfig.CONFIG.getNotifyLimit()) {
                holder.layoutBinding.buttonAction.setEnabled(false);
                holder.layoutBinding.buttonAction.setTextColor(Utils.getColor(context, R.color.gray_light));
                holder.layoutBinding.buttonAction.setStrokeColor(Utils.colorStateList(context, R.color.gray_light));
            }
            holder.layoutBinding.textViewWaitListCount.setVisibility(View.VISIBLE);
            // The singular text is used only for exactly one driver; 0 and 2 or more use the
            // plural string.
            if (sitePort.getWaitListCount() == 1) {
                holder.layoutBinding.textViewWaitListCount.setText(String.format(context.getString(R.string.n_driver_is_in_queue), sitePort.getWaitListCount()));
            } else {
                holder.layoutBinding.textViewWaitListCount.setText(String.format(context.getString(R.string.n_drivers_are_in_queue), sitePort.getWaitListCount()));
            }
        }

        // The listener is set again on each bind and replaces the earlier one, so a click acts on
        // the port bound last. The branches repeat the label's conditions, so the action always
        // matches the text shown. A disabled notify button gets no clicks.
        holder.layoutBinding.buttonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                commonViewModel.setMenuSelected(new Menu());
                if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && sitePort.getReservation()) {
                    // Reservation goes ahead only when the balance is strictly above
                    // CLEAR_MINIMUM_DUE_AMOUNT; an equal or lower balance opens the pay-due alert
                    // instead.
                    if (User.getAccountBalance() > AppKeyValue.CLEAR_MINIMUM_DUE_AMOUNT) {
                        alertReserveNow(context, sitePort, bottomSheetDialog);
                    } else {
                        Alert.alertPayDueAmount(context, context.getString(R.string.pay_due_amount), paymentViewModel, userViewModel, commonViewModel);
                    }
                } else if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && !sitePort.getReservation()) {
                    // Opens station info with the port's station id under the extra key
                    // "stationId".
                    context.startActivity(new Intent(context, StationInfoActivity.class).putExtra("stationId", sitePort.getStationId()));
                } else {
                    stationViewModel.notifyMe(context, new NotifyMe(sitePort.getStationId(), sitePort.getConnectorId(), sitePort.getPortId()), commonViewModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BookSlotViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemBookSlotBinding layoutBinding;

        public BookSlotViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemBookSlotBinding.bind(view);
        }
    }

    /**
     * Builds a cancelable confirmation dialog showing the port, the configured reservation time,
     * and the port's fee with its currency symbol. Confirm closes the dialog and sends the
     * reservation request using the static siteId and view models, passing the bottom sheet along.
     * Cancel only closes the dialog. Any exception while building it leaves the dialog unshown.
     */
    public static void alertReserveNow(final Context context, SitePort sitePort, BottomSheetDialog bottomSheetDialog) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertReservationBinding layoutBinding = LayoutAlertReservationBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(layoutBinding.getRoot());
            dialog.setCancelable(true);

            layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(sitePort.getConnectorType(), sitePort.getChargerType()));
            layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, sitePort.getPortStatus()));
            layoutBinding.textViewStationName.setText(Utils.fromHtml(sitePort.getStationName()));
            layoutBinding.textViewReferNo.setText(Utils.fromHtml(sitePort.getReferNo()));

            layoutBinding.textViewConnectorName.setText(sitePort.getConnectorName());
            layoutBinding.textViewChargerType.setText(Utils.chargerType(context, sitePort.getChargerType(), false));

            layoutBinding.textViewInfo1.setText(String.format(context.getString(R.string.you_can_reserve_for_s), Utils.timeToHourMinute(context, AppConfig.CONFIG.getReservationTime())));
            layoutBinding.textViewInfo2.setText(String.format(context.getString(R.string.you_will_be_charged_s_for_reservation), Utils.fromHtml(sitePort.getCurrencySymbol()) + Utils.currencyFormat(sitePort.getReservationFee())));

            layoutBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // The dialog closes before the reservation request starts.
                    dialog.cancel();
                    stationViewModel.reservationRequest(context, new StationShort(siteId, sitePort), new Station.Port(sitePort), bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel);
                }
            });

            layoutBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                }
            });
            dialog.show();
        } catch (Exception e) {/*Do nothing*/}
    }
}
