/*
 * Binds a list of charging-session items to cards in a RecyclerView, filling each card with the
 * reference number, connector icon, amount, start date with duration, and energy delivered.
 * Tapping a card opens ChargingActivityInfoActivity for that session. The first three cards also
 * ask that screen to allow an in-app review.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.ChargingActivityInfoActivity;
import com.callanor.R;
import com.callanor.databinding.LayoutItemChargingActivityBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.model.User;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class ChargingActivityAdapter extends RecyclerView.Adapter<ChargingActivityAdapter.CardViewHolder>{

    private Context context;
    /**
     * The constructor swaps this empty list for the caller's list reference, so the adapter reads
     * the caller's list directly.
     */
    private ArrayList<ChargingActivity.Item> list = new ArrayList<>();

    public ChargingActivityAdapter(Context context, ArrayList<ChargingActivity.Item> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the layout's own size attributes apply.
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_charging_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        ChargingActivity.Item chargingActivity = list.get(position);

        holder.layoutBinding.textViewStationName.setText(Utils.fromHtml(chargingActivity.getReferNo()));
        holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(chargingActivity.getConnectorType(), chargingActivity.getChargerType()));
        holder.layoutBinding.textViewAmount.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTotalAmount()));
        // Shows the local start date followed by the formatted duration in parentheses, as in
        // "date (duration)".
        holder.layoutBinding.textViewDateTime.setText(Utils.localDate(chargingActivity.getStartDate()) + " (" + Utils.time(context, chargingActivity.getDuration()) + ")");
        holder.layoutBinding.textViewEnergyDelivered.setText(String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(chargingActivity.getkWhUsed())));

        boolean canShowInAppReview = false;
        // Only positions 0, 1 and 2 set the flag; position 3 and beyond keep false.
        if(position < 3){ // First 3 items
            canShowInAppReview = true;
        }
        // canShowInAppReview is reassigned above, so it is not effectively final and the anonymous
        // listener could not capture it; this copy is never reassigned.
        boolean finalCanShowInAppReview = canShowInAppReview; // Without this error will occur
        holder.layoutBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called before starting the activity, so a quick second tap does not launch the
                // info screen twice.
                Utils.avoidDoubleClick(view);

                // The target screen gets the session id under "sessionId" and the bind-time flag
                // under "canShowInAppReview".
                context.startActivity(new Intent(context, ChargingActivityInfoActivity.class)
                        .putExtra("sessionId", chargingActivity.getSessionId())
                        .putExtra("canShowInAppReview", finalCanShowInAppReview));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder{

        private LayoutItemChargingActivityBinding layoutBinding;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is created once per holder and reused each time the holder is rebound to
            // another position.
            layoutBinding = LayoutItemChargingActivityBinding.bind(itemView);
        }
    }
}
