/*
 * Renders a charging station's ports as list rows in one of three layouts: compact, large, or a
 * tower layout with one row per station. The constructor that is used fixes the `large` and
 * `towerView` flags. Those flags then decide which layout `onCreateViewHolder` inflates, which
 * binding `PortViewHolder` fills, which list `getItemCount` counts, and which branch
 * `onBindViewHolder` takes. Binding fills the labels. `buttonUI` sets the charging button's look
 * from the port status. A click on that button goes through `buttonChargingAction`, which posts a
 * `SelectedStationPort` request to the shared `StationViewModel`, and a click on the price text
 * opens the `priceInfo` dialog. In tower mode the station list can be swapped later through
 * `setData`.
 */
package com.callanor.adapter;

import static com.callanor.utils.AppKeyValue.AVAILABLE;
import static com.callanor.utils.AppKeyValue.CANCEL_RESERVATION;
import static com.callanor.utils.AppKeyValue.CHARGING;
import static com.callanor.utils.AppKeyValue.DRIVER_GROUP;
import static com.callanor.utils.AppKeyValue.FINISHING;
import static com.callanor.utils.AppKeyValue.FREEVEN;
import static com.callanor.utils.AppKeyValue.INR;
import static com.callanor.utils.AppKeyValue.KWH;
import static com.callanor.utils.AppKeyValue.PLANNED;
import static com.callanor.utils.AppKeyValue.PREPARING;
import static com.callanor.utils.AppKeyValue.REMOVED;
import static com.callanor.utils.AppKeyValue.RESERVED;
import static com.callanor.utils.AppKeyValue.START_CHARGING;
import static com.callanor.utils.AppKeyValue.STOP_CHARGING;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.databinding.LayoutAlertPriceInfoBinding;
import com.callanor.databinding.LayoutItemPortBinding;
import com.callanor.databinding.LayoutItemPortLargeBinding;
import com.callanor.databinding.LayoutItemPortTowerBinding;
import com.callanor.model.SelectedStationPort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.StationViewModel;

import java.util.ArrayList;

/**
 * One adapter class serves all three modes, so every method branches on the same two flags instead
 * of using view types.
 */
public class PortAdapter extends RecyclerView.Adapter<PortAdapter.PortViewHolder> {

    private Context context;
    private StationShort stationShort;
    /**
     * Read only when `towerView` is false. The tower constructor leaves it as the empty list
     * created here.
     */
    private ArrayList<Station.Port> ports = new ArrayList<>();
    /**
     * The pairs used are false/false for compact, true/false for large and true/true for tower.
     * Every constructor assigns both, so unboxing them never meets null.
     */
    private Boolean large, towerView;
    /**
     * Set only by the large and tower constructors. It is copied into each `SelectedStationPort`
     * posted from a click.
     */
    private String sessionId;
    /**
     * Receives every start, stop and cancel request. It stays null in compact mode, where no click
     * listener that uses it is attached.
     */
    private StationViewModel stationViewModel;
    /**
     * Read only in tower mode. Each `Station` here becomes one row and only its first port is
     * shown.
     */
    private ArrayList<Station> stationPorts = new ArrayList<>();

    /* Port Adapter */
    public PortAdapter(Context context, StationShort stationShort, ArrayList<Station.Port> ports) {
        // Compact mode leaves `sessionId` and `stationViewModel` null. Compact rows register no
        // click listeners, so neither field is read for them.
        this.context = context;
        this.stationShort = stationShort;
        this.ports = ports;
        this.large = false;
        this.towerView = false;
    }

    /* Large Port Adapter */
    public PortAdapter(Context context, StationShort stationShort, ArrayList<Station.Port> ports, String sessionId, StationViewModel stationViewModel) {
        // Large mode shows one detailed row per port of a single station, with charge and
        // cancel-reservation buttons wired to `stationViewModel`.
        this.context = context;
        this.stationShort = stationShort;
        this.ports = ports;
        this.sessionId = sessionId;
        this.stationViewModel = stationViewModel;
        this.large = true;
        this.towerView = false;
    }

    /* Station Ports Adapter */
    public PortAdapter(Context context, ArrayList<Station> stationPorts, String sessionId, StationViewModel stationViewModel) {
        // Tower mode takes a list of stations instead of one station's ports. The `stationShort`
        // field stays null, and each bound row builds its own `StationShort`.
        this.context = context;
        this.stationPorts = stationPorts;
        this.sessionId = sessionId;
        this.stationViewModel = stationViewModel;
        this.large = true;
        this.towerView = true;
    }

    @NonNull
    @Override
    public PortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout chosen here must match the binding that `PortViewHolder` picks, because both
        // read the same flags. `onBindViewHolder` then uses only the binding that belongs to the
        // current mode.
        if (large) {
            if (towerView) {
                return new PortViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port_tower, parent, false));
            } else {
                return new PortViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port_large, parent, false));
            }
        } else {
            return new PortViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port, parent, false));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull PortViewHolder holder, int position) {
        // Tower branch. Each station must carry at least one port, because only
        // `getPorts().get(0)` is read.
        if (towerView) {
            Station station = stationPorts.get(position);
            // This local `StationShort` hides the field of the same name, so the row text and the
            // listeners below use the station of this row.
            StationShort stationShort = new StationShort(station);
            Station.Port port = station.getPorts().get(0);
            /* Station Name */
            holder.layoutTowerBinding.textViewStationName.setText(Utils.fromHtml(stationShort.getStationName()));

            /* Refer No */
            holder.layoutTowerBinding.textViewReferNo.setText(Utils.fromHtml(stationShort.getReferNo()));

            /* Port Name */
            holder.layoutTowerBinding.textViewPortName.setText(Utils.portName(context, port.getPosition()));

            /* Port Capacity */
            holder.layoutTowerBinding.textViewCapacity.setText(String.format(context.getString(R.string.max_s_kw), Utils.kWFormat(port.getCapacity())));

            /* Port Connector Image */
            holder.layoutTowerBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), stationShort.getChargerType()));

            /* Port Connector Type */
            holder.layoutTowerBinding.textViewConnectorName.setText(Utils.connectorType(context, port.getConnector().getName()));

            /* Port Connector Price */
            holder.layoutTowerBinding.textViewConnectorPrice.setText(Utils.portPrice(context, stationShort, port).replace("\n", " "));

            /* Port Status Text */
            holder.layoutTowerBinding.textViewPortStatus.setText(Utils.portStatus(context, port.getStatus().getStatus(), false));

            /* Port Status Color Circle */
            Drawable img = Utils.getFilteredDrawable(context, R.drawable.ic_context_circle_filled, Utils.portColor(context, port.getStatus().getStatus()));

            holder.layoutTowerBinding.textViewPortStatus.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

            // The `true` argument selects the tower variant of the charger type text, and the
            // large branch passes `false`.
            holder.layoutTowerBinding.textViewChargerType.setText(Utils.chargerType(context, stationShort.getChargerType(), true));

            /* Port Capacity Image */
            holder.layoutTowerBinding.imageViewLevel.setImageDrawable(Utils.chargerType(context, stationShort.getChargerType(), port.getCapacity()));

            // The button is first reset to a visible, disabled, gray "start" state. `buttonUI`
            // only changes it for statuses it recognises, so any other status (or a reservation
            // that does not qualify) keeps this reset look instead of whatever state a recycled
            // view last had.
            holder.layoutTowerBinding.buttonCharging.setVisibility(View.VISIBLE);

            /* Disable Charging Button */
            holder.layoutTowerBinding.buttonCharging.setEnabled(false);

            /* Charging Text */
            holder.layoutTowerBinding.buttonCharging.setText(context.getString(R.string.start));

            /* Charging Button Background */
            holder.layoutTowerBinding.buttonCharging.setBackgroundResource(R.drawable.button_gray_dark);

            buttonUI(holder.layoutTowerBinding.buttonCharging, null, port);


            // Tapping anywhere on the row opens `StationInfoActivity` for this row's station, with
            // the `isFromSite` flag set.
            holder.layoutTowerBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    context.startActivity(new Intent(context, StationInfoActivity.class)
                            .putExtra("isFromSite", true)
                            .putExtra("stationId", stationShort.getStationId()));
                }
            });


            /* Port Pricing Information Click */
            holder.layoutTowerBinding.textViewConnectorPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the price breakdown for this row's station and its first port.
                    priceInfo(context, stationShort, port);
                }
            });


            holder.layoutTowerBinding.buttonCharging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    // The bound position is passed along so the request names the row that was
                    // tapped.
                    buttonChargingAction(holder.layoutTowerBinding.buttonCharging, stationShort, port, position);
                }
            });

        } else {
            // Large and compact rows work on a new `Station.Port` built from the list entry.
            // Listeners created below capture that object as it was at bind time.
            Station.Port port = new Station.Port(ports.get(position));
            if (large) {
                /* Port Name */
                holder.layoutLargeBinding.textViewPortName.setText(Utils.portName(context, position));

                /* Port Connector Image */
                holder.layoutLargeBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), stationShort.getChargerType()));

                /* Port Connector Type */
                holder.layoutLargeBinding.textViewConnectorName.setText(Utils.connectorType(context, port.getConnector().getName()));

                /* Port Connector Price */
                holder.layoutLargeBinding.textViewConnectorPrice.setText(Utils.portPrice(context, stationShort, port).replace("\n", " "));

                /* Port Status Text */
                holder.layoutLargeBinding.textViewPortStatus.setText(Utils.portStatus(context, port.getStatus().getStatus(), false));

                /* Port Status Color Circle */
                Drawable img = Utils.getFilteredDrawable(context, R.drawable.ic_circle_filled, Utils.portColor(context, port.getStatus().getStatus()));

                holder.layoutLargeBinding.textViewPortStatus.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);


                holder.layoutLargeBinding.textViewChargerType.setText(Utils.chargerType(context, stationShort.getChargerType(), false));

                /* Port Capacity Image */
                holder.layoutLargeBinding.imageViewLevel.setImageDrawable(Utils.chargerType(context, stationShort.getChargerType(), port.getCapacity()));

                /* Port Power */
                holder.layoutLargeBinding.textViewPower.setText(String.format(context.getString(R.string.max_s_kw), Utils.kWFormat(port.getCapacity())));

                // Both buttons are hidden before `buttonUI` runs. It shows them only for matching
                // statuses, so an unknown status leaves the large row with no action buttons. A
                // tower row instead keeps a disabled button in that case.
                holder.layoutLargeBinding.buttonCancelReservation.setVisibility(View.GONE);

                holder.layoutLargeBinding.buttonCharging.setVisibility(View.GONE);

                buttonUI(holder.layoutLargeBinding.buttonCharging, holder.layoutLargeBinding.buttonCancelReservation, port);

                /* Port Pricing Information Click */
                holder.layoutLargeBinding.textViewConnectorPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        priceInfo(context, stationShort, port);
                    }
                });


                // `buttonUI` shows this button only for a reserved port with a reservation id, a
                // logged-in user and no active transaction. A tap asks the view model to cancel
                // the reservation on this station and position.
                holder.layoutLargeBinding.buttonCancelReservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.avoidDoubleClick(view);
                        stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, CANCEL_RESERVATION, stationShort.getStationId(), position));
                    }
                });

                holder.layoutLargeBinding.buttonCharging.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.avoidDoubleClick(view);
                        // Goes through the same status checks as the tower button, so a tap on a
                        // button that `buttonUI` left disabled posts nothing.
                        buttonChargingAction(holder.layoutLargeBinding.buttonCharging, stationShort, port, position);
                    }
                });

            } else {
                /* Port Connector Image */
                holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), stationShort.getChargerType()));

                /* Port Connector Type */
                holder.layoutBinding.textViewConnectorName.setText(Utils.connectorType(context, port.getConnector().getName()));

                /* Port Connector Price */
                holder.layoutBinding.textViewConnectorPrice.setText(Utils.portPrice(context, stationShort, port));

                /* Port Status Color Circle */
                holder.layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, port.getStatus().getStatus()));

            }
        }
    }

    /**
     * Replaces the tower list and redraws every row. In the other modes `getItemCount` never reads
     * this list, so the call has no visible effect there.
     */
    public void setData(ArrayList<Station> stationPorts) {
        this.stationPorts = stationPorts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count comes from the list that matches the mode: stations in tower mode, ports
        // otherwise.
        if (towerView) {
            return stationPorts.size();
        } else {
            return ports.size();
        }
    }

    /**
     * Sets the charge button (and, in large mode, the cancel button) from the port status. The
     * status is compared case-insensitively against the app's status constants. Example: a port
     * with status "Reserved", reservation id 5, a logged-in user and no active transaction gets a
     * visible cancel button and an enabled charge button with the secondary background, labelled
     * "start" in tower mode or "start charging" otherwise.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void buttonUI(Button buttonCharging, @Nullable Button buttonCancelReservation, Station.Port port) {
        if (port.getStatus().getStatus().equalsIgnoreCase(AVAILABLE) ||
                port.getStatus().getStatus().equalsIgnoreCase(PLANNED) ||
                port.getStatus().getStatus().equalsIgnoreCase(PREPARING)) {
            // An active transaction flag means a session is already being set up. The button then
            // reads "connecting" and cannot be pressed.
            if (port.getActiveTransaction().getFlag()) {
                /* Disable and Show charging Button */
                buttonCharging.setVisibility(View.VISIBLE);
                buttonCharging.setEnabled(false);
                buttonCharging.setText(context.getString(R.string.connecting_));
                buttonCharging.setBackgroundResource(R.drawable.button_gray_dark);
            } else {
                /* Show charging Button */
                buttonCharging.setVisibility(View.VISIBLE);

                /* Enabled Charging Button */
                buttonCharging.setEnabled(true);

                /* Charging Text */
                if (towerView) {
                    buttonCharging.setText(context.getString(R.string.start));
                } else {
                    buttonCharging.setText(context.getString(R.string.start_charging));
                }

                /* Charging Button Background */
                buttonCharging.setBackgroundResource(R.drawable.button_secondary);
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(RESERVED)) {
            // Every one of the session, reservation-id and transaction checks must pass before
            // anything is changed. If any fails, the button keeps the reset state that the caller
            // applied before this call.
            if (User.session()) {
                if (port.getReservationId() > 0) {
                    if (port.getActiveTransaction().getFlag()) {
                        /* Disable and Show charging Button */
                        buttonCharging.setVisibility(View.VISIBLE);
                        buttonCharging.setEnabled(false);
                        buttonCharging.setText(context.getString(R.string.connecting_));
                        buttonCharging.setBackgroundResource(R.drawable.button_gray_dark);
                    } else {
                        /* Show Cancel Reservation Button */
                        if (buttonCancelReservation != null) {
                            buttonCancelReservation.setVisibility(View.VISIBLE);
                        }

                        /* Show charging Button */
                        buttonCharging.setVisibility(View.VISIBLE);

                        /* Enabled Charging Button */
                        buttonCharging.setEnabled(true);

                        /* Charging Text */
                        if (towerView) {
                            buttonCharging.setText(context.getString(R.string.start));
                        } else {
                            buttonCharging.setText(context.getString(R.string.start_charging));
                        }

                        /* Charging Button Background */
                        buttonCharging.setBackgroundResource(R.drawable.button_secondary);
                    }
                }
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(CHARGING)) {
            /* Show charging Button */
            buttonCharging.setVisibility(View.VISIBLE);

            /* Disable Charging Button */
            buttonCharging.setEnabled(false);

            /* Charging Text */
            if (towerView) {
                buttonCharging.setText(context.getString(R.string.stop));
            } else {
                buttonCharging.setText(context.getString(R.string.stop_charging));
            }

            /* Charging Button Background */
            buttonCharging.setBackgroundResource(R.drawable.button_gray_dark);

            if (port.getActiveTransaction().getStatus().equalsIgnoreCase(CHARGING) ||
                    port.getActiveTransaction().getStatus().equalsIgnoreCase(PLANNED) ||
                    port.getActiveTransaction().getStatus().equalsIgnoreCase(PREPARING)) {
                /* Enabled Charging Button */
                buttonCharging.setEnabled(true);

                /* Charging Button Background */
                buttonCharging.setBackgroundResource(R.drawable.button_red);
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(REMOVED) || port.getStatus().getStatus().equalsIgnoreCase(FINISHING)) {
            /* Show charging Button */
            buttonCharging.setVisibility(View.VISIBLE);

            /* Disable Charging Button */
            buttonCharging.setEnabled(false);

            /* Charging Text */
            if (towerView) {
                buttonCharging.setText(context.getString(R.string.stop));
            } else {
                buttonCharging.setText(context.getString(R.string.stop_charging));
            }

            /* Charging Button Background */
            buttonCharging.setBackgroundResource(R.drawable.button_gray_dark);
        }
    }

    /**
     * Runs on a button tap and checks the port status again, using the port captured at bind time
     * rather than the button's enabled state. A request is posted only when the same conditions
     * that enabled the button in `buttonUI` still hold.
     */
    private void buttonChargingAction(Button buttonCharging, StationShort stationShort, Station.Port port, int position) {
        if (port.getStatus().getStatus().equalsIgnoreCase(AVAILABLE) ||
                port.getStatus().getStatus().equalsIgnoreCase(PLANNED) ||
                port.getStatus().getStatus().equalsIgnoreCase(PREPARING)) {
            if (!port.getActiveTransaction().getFlag()) {
                // A station with private or fleet access rejects users outside its driver group
                // with an alert. Otherwise a guest (no session) at a station in driver-group mode
                // gets the same alert. Any other case starts charging.
                if ((stationShort.getPrivateAccess() || stationShort.getFleetAccess()) && !stationShort.getDriverGroup()) {
                    Alert.alertCustomDone(context, null, context.getString(R.string.station_not_allowed_for_public_use));
                } else {
                    if (!User.session() && stationShort.getStationMode().equalsIgnoreCase(DRIVER_GROUP)) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.station_not_allowed_for_public_use));
                    } else {
                        stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, START_CHARGING, stationShort.getStationId(), position));
                    }
                }
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(RESERVED)) {
            // Checks the same three conditions as `buttonUI`'s reserved branch, in a different
            // order, before it requests a start.
            if (port.getReservationId() > 0) {
                if (User.session()) {
                    if (!port.getActiveTransaction().getFlag()) {
                        stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, START_CHARGING, stationShort.getStationId(), position));
                    }
                }
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(CHARGING)) {
            /* Charging Button Background */
            buttonCharging.setBackgroundResource(R.drawable.button_gray_dark);

            if (port.getActiveTransaction().getStatus().equalsIgnoreCase(CHARGING) ||
                    port.getActiveTransaction().getStatus().equalsIgnoreCase(PLANNED) ||
                    port.getActiveTransaction().getStatus().equalsIgnoreCase(PREPARING)) {
                stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, STOP_CHARGING, stationShort.getStationId(), position));
            }
        }
    }

    /* Port Pricing Information pop up */
    @SuppressLint("ResourceType")
    private void priceInfo(Context context, StationShort stationDetails, Station.Port port) {
        // Any exception thrown while building the dialog is caught and ignored, so the dialog is
        // then simply not shown.
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertPriceInfoBinding alertPriceInfoBinding = Alert.layoutBinding(dialog);

            // Every optional row starts hidden. The blocks below reveal only the rows that this
            // station's settings call for.
            alertPriceInfoBinding.textViewGuestAuthorizeAmount.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewGuestFee.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewGuestTax.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewAdvancePricingLabel.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewAdvancePricing.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewIdleFee.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewIdleFeeLabel.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewTransactionFeeLabel.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewTransactionFee.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewSalesTax.setVisibility(View.GONE);
            alertPriceInfoBinding.textViewSalesTaxLabel.setVisibility(View.GONE);

            // A station in free mode shows only the "free" label, and no fee or tax rows are
            // revealed.
            if (stationDetails.getStationMode().equalsIgnoreCase(FREEVEN)) {
                alertPriceInfoBinding.textViewPortFee.setText(context.getString(R.string.free));
                alertPriceInfoBinding.textViewTransactionFee.setVisibility(View.GONE);
                alertPriceInfoBinding.textViewTransactionFeeLabel.setVisibility(View.GONE);
            } else {
                String prices = Utils.portPrice(context, stationDetails, port).replace("\n", " ");
                alertPriceInfoBinding.textViewPortFee.setText(prices);

                /* Advance Pricing */
                if (port.getAdvancePricing()) {
                    // Advance pricing is shown unless the price unit is "Com". The label defaults
                    // to "after <time limit>" and is replaced with "after <kWh limit> kWh" when
                    // the unit is kWh. The price reads as the currency symbol, the formatted
                    // post-limit price, "/" and the unit text.
                    if (!port.getPortPriceUnit().equalsIgnoreCase("Com")) {
                        alertPriceInfoBinding.textViewAdvancePricingLabel.setVisibility(View.VISIBLE);
                        alertPriceInfoBinding.textViewAdvancePricing.setVisibility(View.VISIBLE);
                        alertPriceInfoBinding.textViewAdvancePricingLabel.setText(String.format(context.getString(R.string.after_s), Utils.time(context, port.getPostLimitTiming())));
                        if (port.getPortPriceUnit().equalsIgnoreCase(KWH)) {
                            alertPriceInfoBinding.textViewAdvancePricingLabel.setText(String.format(context.getString(R.string.after_s), Utils.kWhFormat(port.getPostLimitkWh()) + context.getString(R.string._kwh)));
                        }
                        alertPriceInfoBinding.textViewAdvancePricing.setText(Utils.fromHtml(stationDetails.getCurrencySymbol()) + Utils.currencyFormat(port.getPostTimeLimitPrice()) + "/" + Utils.string(context, port.getPortPriceUnit()));
                    }
                }

                /* Idle Fee */
                if (stationDetails.getConnectedTimeBilling()) {
                    alertPriceInfoBinding.textViewIdleFee.setVisibility(View.VISIBLE);
                    alertPriceInfoBinding.textViewIdleFeeLabel.setVisibility(View.VISIBLE);
                    // A grace time greater than zero adds "(after <time>)" to the idle fee label.
                    // A grace time of 0 leaves the plain label.
                    if (stationDetails.getConnectedTimeBillingGraceTime() > 0) {
                        alertPriceInfoBinding.textViewIdleFeeLabel.setText(context.getString(R.string.idle_fee) + " (" + String.format(context.getString(R.string.after_s), Utils.time(context, stationDetails.getConnectedTimeBillingGraceTime())) + ")");
                    } else {
                        alertPriceInfoBinding.textViewIdleFeeLabel.setText(context.getString(R.string.idle_fee));
                    }
                    String idleFeeUnit = Utils.string(context, stationDetails.getConnectedTimeBillingUnit());
                    // When the billing unit resolves to an empty string, the "/unit" suffix is
                    // left off and only the symbol and price are shown.
                    if (idleFeeUnit.length() > 0) {
                        alertPriceInfoBinding.textViewIdleFee.setText(Utils.fromHtml(stationDetails.getCurrencySymbol()) + Utils.currencyFormat(stationDetails.getConnectedTimeBillingPrice()) + "/" + idleFeeUnit);
                    } else {
                        alertPriceInfoBinding.textViewIdleFee.setText(Utils.fromHtml(stationDetails.getCurrencySymbol()) + Utils.currencyFormat(stationDetails.getConnectedTimeBillingPrice()));
                    }
                }

                /* Transaction Fee */
                if (stationDetails.getTransactionFee() > 0) {
                    alertPriceInfoBinding.textViewTransactionFeeLabel.setVisibility(View.VISIBLE);
                    alertPriceInfoBinding.textViewTransactionFee.setVisibility(View.VISIBLE);
                    alertPriceInfoBinding.textViewTransactionFee.setText(Utils.fromHtml(stationDetails.getCurrencySymbol()) + Utils.currencyFormat(stationDetails.getTransactionFee()));
                }

                /* Sales Tax */
                if (!stationDetails.getCurrencyCode().equalsIgnoreCase(INR) && stationDetails.getSalesTaxPer() > 0) {
                    alertPriceInfoBinding.textViewSalesTax.setVisibility(View.VISIBLE);
                    alertPriceInfoBinding.textViewSalesTaxLabel.setVisibility(View.VISIBLE);
                    alertPriceInfoBinding.textViewSalesTax.setText(Utils.percentage(stationDetails.getSalesTaxPer()) + "%");
                    if (stationDetails.getDriverGroup() && !stationDetails.getDriverGroupSalesTax()) {
                        alertPriceInfoBinding.textViewSalesTax.setVisibility(View.GONE);
                        alertPriceInfoBinding.textViewSalesTaxLabel.setVisibility(View.GONE);
                    }
                }

                /* Guest User */
                if (!User.session()) {

                    /* Pre Authorize Amount */
                    if (stationDetails.getPayAsYouGoPreAuthorizationAmount() > 0) {
                        alertPriceInfoBinding.textViewGuestAuthorizeAmount.setVisibility(View.VISIBLE);
                        alertPriceInfoBinding.textViewGuestAuthorizeAmount.setText(String.format(context.getString(R.string.use_as_guest_pre_capture_info), context.getString(R.string.app_name), Utils.fromHtml(stationDetails.getCurrencySymbol()) + Utils.currencyFormat(stationDetails.getPayAsYouGoPreAuthorizationAmount())));
                    }

                    /* Processing Fee */
                    if (stationDetails.getPayAsYouGoProcessingFee() > 0) {
                        alertPriceInfoBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                        alertPriceInfoBinding.textViewGuestFee.setText(String.format(context.getString(R.string.guest_fee_info), Utils.fromHtml(stationDetails.getCurrencySymbol()) + Utils.currencyFormat(stationDetails.getPayAsYouGoProcessingFee())));
                    }

                    /* GST */
                    if (stationDetails.getCurrencyCode().equalsIgnoreCase(INR) && stationDetails.getGST() > 0) {
                        alertPriceInfoBinding.textViewGuestTax.setVisibility(View.VISIBLE);
                        alertPriceInfoBinding.textViewGuestTax.setText(String.format(context.getString(R.string.guest_gst_info), Utils.percentage(stationDetails.getGST()) + "%"));
                    }
                }
            }
            // Reached only after every row is set, so the dialog opens fully filled.
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * The class is non-static, so it can read the adapter's `large` and `towerView` fields.
     * Exactly one of its three bindings is set, and it is the one the current mode uses in
     * `onBindViewHolder`.
     */
    public class PortViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemPortBinding layoutBinding;
        private LayoutItemPortLargeBinding layoutLargeBinding;
        private LayoutItemPortTowerBinding layoutTowerBinding;

        public PortViewHolder(@NonNull View itemView) {
            super(itemView);
            if (large) {
                if (towerView) {
                    layoutTowerBinding = LayoutItemPortTowerBinding.bind(itemView);
                } else {
                    layoutLargeBinding = LayoutItemPortLargeBinding.bind(itemView);
                }
            } else {
                layoutBinding = LayoutItemPortBinding.bind(itemView);
            }
        }
    }
}
