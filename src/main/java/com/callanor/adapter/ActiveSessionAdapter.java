/*
 * Binds a list of charging sessions to card rows in a RecyclerView, with two layouts chosen by
 * charger type. AC sessions show an animated battery GIF, the duration and a signed energy value.
 * Other sessions show a battery meter coloured by state of charge, the percentage and the
 * duration. Every row ends with the total cost and opens ChargingSessionActivity with the session
 * serialized as JSON. Because holders are recycled, each branch resets the visibility and image
 * state that the other branch changes.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.ChargingSessionActivity;
import com.callanor.R;
import com.callanor.databinding.LayoutItemActiveSessionBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActiveSessionAdapter extends RecyclerView.Adapter<ActiveSessionAdapter.ActiveSessionViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list by reference, so the item
     * count follows that list.
     */
    private ArrayList<ChargingSession> list = new ArrayList<>();
    private Context context;

    public ActiveSessionAdapter(Context context, ArrayList<ChargingSession> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ActiveSessionAdapter.ActiveSessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActiveSessionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_active_session, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActiveSessionAdapter.ActiveSessionViewHolder holder, int position) {
        ChargingSession chargingSession = list.get(position);

        holder.layoutBinding.textViewSessionID.setText(String.format(context.getString(R.string.id_d), chargingSession.getId()));
        // This block is made visible on every bind because a completed AC session hides it, and
        // the holder may be reused for another row.
        holder.layoutBinding.constraintLayoutBattery.setVisibility(View.VISIBLE);
        if (chargingSession.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
            holder.layoutBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.green));
            holder.layoutBinding.batteryMeterView.setVisibility(View.GONE);
            holder.layoutBinding.imageViewThunder.setVisibility(View.VISIBLE);
            // Clearing the static drawable first stops the meter background from showing behind
            // the GIF when a non-AC row's holder is reused.
            holder.layoutBinding.imageViewBattery.setImageResource(0);
            Glide.with(holder.layoutBinding.imageViewBattery.getContext()).asGif().load(R.drawable.gif_battery).into(holder.layoutBinding.imageViewBattery);

            holder.layoutBinding.textViewField1Label.setText(context.getString(R.string.duration));
            holder.layoutBinding.textViewField1.setText(Utils.time(context, chargingSession.getDuration()));

            holder.layoutBinding.textViewField2Label.setText(context.getString(R.string.energy));
            // The sign is added by hand, and the absolute value is formatted so the number does
            // not carry a second minus. For example, -0.5 shows as "-" plus the formatted 0.5, and
            // 0.0 counts as positive.
            if (chargingSession.getkWh() >= 0.0) {
                holder.layoutBinding.textViewField2.setText("+" + String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(chargingSession.getkWh())));
            } else {
                holder.layoutBinding.textViewField2.setText("-" + String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(Math.abs(chargingSession.getkWh()))));
            }

            if (chargingSession.getStatusNotification().getStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
                holder.layoutBinding.constraintLayoutBattery.setVisibility(View.GONE);
            }
        } else {
            // Non-AC charger: show the battery level
            holder.layoutBinding.batteryMeterView.setVisibility(View.VISIBLE);
            holder.layoutBinding.imageViewThunder.setVisibility(View.GONE);
            // A Glide request left over from an AC row would otherwise keep loading the GIF into
            // this reused view over the static battery image.
            Glide.with(holder.layoutBinding.imageViewBattery.getContext()).clear(holder.layoutBinding.imageViewBattery);
            holder.layoutBinding.imageViewBattery.setImageResource(R.drawable.bg_battery);

            // The bounds are strict. For example, 80 is green, 75 is yellow, 60 is yellow, 30 is
            // orange, and 25 or less is red.
            if (chargingSession.getSOC() > 75.0) {
                holder.layoutBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.green));
            } else if (chargingSession.getSOC() > 50.0) {
                holder.layoutBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.yellow));
            } else if (chargingSession.getSOC() > 25.0) {
                holder.layoutBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.orange));
            } else {
                holder.layoutBinding.batteryMeterView.setChargingColor(ContextCompat.getColor(context, R.color.red));
            }

            // The meter takes a whole-number level, so a state of charge of 62.5 rounds to 63.
            holder.layoutBinding.batteryMeterView.setChargeLevel((int) Math.round(chargingSession.getSOC()));
            holder.layoutBinding.textViewField1Label.setText(context.getString(R.string.battery_level));
            holder.layoutBinding.textViewField1.setText(Utils.numberFormat(chargingSession.getSOC()) + "%");

            holder.layoutBinding.textViewField2Label.setText(context.getString(R.string.duration));
            holder.layoutBinding.textViewField2.setText(Utils.time(context, chargingSession.getDuration()));
        }

        holder.layoutBinding.textViewField3Label.setText(context.getString(R.string.total_cost));
        holder.layoutBinding.textViewField3.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));

        holder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // The session is passed as a JSON string under the "chargingSession" extra, so the
                // receiving activity has to parse it back with the same model.
                context.startActivity(new Intent(context, ChargingSessionActivity.class).putExtra("chargingSession", new Gson().toJson(chargingSession)));
            }
        });
    }

    public class ActiveSessionViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemActiveSessionBinding layoutBinding;

        public ActiveSessionViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutBinding = LayoutItemActiveSessionBinding.bind(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
