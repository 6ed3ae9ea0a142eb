/*
 * Shows active charging reservations with station, connector, port, reservation id and expiry
 * time. Tapping a row opens the station info screen. The cancel button asks the user to confirm
 * the cancellation fee and then passes a cancel request to StationViewModel. The bottom sheet and
 * the three view models given to the constructor are passed on to that request unchanged.
 */
package com.callanor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.databinding.LayoutItemReservationBinding;
import com.callanor.model.Reservation;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ReservationViewHolder> {
    private Context context;
    private ArrayList<Reservation> list = new ArrayList<>();
    /**
     * Not used to draw rows; it is only forwarded to the cancel request.
     */
    private BottomSheetDialog bottomSheetDialog;
    private StationViewModel stationViewModel;
    private OCPPViewModel ocppViewModel;
    private CommonViewModel commonViewModel;

    public ReservationAdapter(Context context, ArrayList<Reservation> list, BottomSheetDialog bottomSheetDialog, StationViewModel stationViewModel, OCPPViewModel ocppViewModel, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = list;
        this.bottomSheetDialog = bottomSheetDialog;
        this.stationViewModel = stationViewModel;
        this.ocppViewModel = ocppViewModel;
        this.commonViewModel = commonViewModel;
    }

    @NonNull
    @Override
    public ReservationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ReservationViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_reservation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReservationViewHolder holder, int position) {
        // The row binds a Reservation built from the list entry by its constructor. The click
        // listeners capture this object, not the list slot.
        Reservation reservation = new Reservation(list.get(position));

        holder.layoutBinding.textViewStationName.setText(Utils.fromHtml(reservation.getStation().getName()));
        holder.layoutBinding.textViewReferNo.setText(Utils.fromHtml(reservation.getStation().getReferNo()));
        holder.layoutBinding.textViewStationAddress.setText(Utils.fromHtml(reservation.getStation().getAddress()));
        // An empty address hides its line so no blank gap is left. The else branch makes it
        // visible again in case a recycled row was hidden.
        if (reservation.getStation().getAddress().length() == 0) {
            holder.layoutBinding.textViewStationAddress.setVisibility(View.GONE);
        } else {
            holder.layoutBinding.textViewStationAddress.setVisibility(View.VISIBLE);
        }

        holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(reservation.getConnectorType(), reservation.getStation().getChargerType()));

        // Every row here is a reservation, so the connector status icon always uses the reserved
        // colour.
        holder.layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, AppKeyValue.RESERVED));

        holder.layoutBinding.textViewConnectorName.setText(Utils.connectorType(context, reservation.getConnectorType()));
        holder.layoutBinding.textViewChargerType.setText(Utils.chargerType(context, reservation.getStation().getChargerType(), false));

        holder.layoutBinding.textViewPort.setText(Utils.portName(context, reservation.getPortName()));
        holder.layoutBinding.textViewReservationId.setText(String.valueOf(reservation.getReservationId()));
        holder.layoutBinding.textViewExpirationTime.setText(Utils.localDateTime(reservation.getEndTime()));

        holder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // NEW_TASK lets the start work when the adapter's context is not an Activity. Only
                // the station id is passed to the info screen.
                context.startActivity(new Intent(context, StationInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("stationId", reservation.getStation().getId()));
            }
        });
        holder.layoutBinding.buttonCancelReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertCancelReservation(context, reservation, bottomSheetDialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ReservationViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemReservationBinding layoutBinding;

        public ReservationViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemReservationBinding.bind(view);
        }
    }

    /**
     * The position must be a valid index in the current list; only that row is rebound.
     */
    public void replace(Reservation reservation, int position) {
        list.set(position, reservation);
        notifyItemChanged(position);
    }


    /**
     * Asks the user to confirm, with the message showing the reservation's cancellation fee in its
     * own currency symbol. Nothing is sent until the positive button is pressed.
     */
    private void alertCancelReservation(Context context, Reservation reservation, BottomSheetDialog bottomSheetDialog) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            Alert.layoutBinding(dialog,
                    String.format(context.getString(R.string.you_will_be_charged_s_as_cancellation_fee), Utils.fromHtml(reservation.getCurrencySymbol()) + Utils.currencyFormat(reservation.getCancelReservationFee())))
                    .buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // The confirmation closes before the request starts, so a second tap cannot
                    // reach it.
                    dialog.cancel();
                    // The cancel request needs only identifiers: the station id and reference
                    // number, the port id and the reservation id, so small objects are built with
                    // just those fields.
                    StationShort stationShort = new StationShort();
                    stationShort.setStationId(reservation.getStation().getId());
                    stationShort.setReferNo(reservation.getStation().getReferNo());

                    Station.Port port = new Station.Port();
                    port.setId(reservation.getPortId());
                    port.setReservationId(reservation.getReservationId());

                    stationViewModel.cancelReservationRequest(context, stationShort, port, bottomSheetDialog, ocppViewModel, stationViewModel, commonViewModel);
                }
            });

            dialog.show();
        } catch (Exception ex) {
        }
    }
}
