/*
 * Lists each pricing period of a charging session in a RecyclerView. Each row shows the start date
 * with the profile name, the unit price, the time range with its duration, the energy delivered,
 * and the energy cost. All amounts are prefixed with the currency symbol passed to the
 * constructor, after it goes through Utils.fromHtml. Binding only reads list items; this adapter
 * does not change the list.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemDynamicPriceBreakupBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DynamicPriceBreakupAdapter extends RecyclerView.Adapter<DynamicPriceBreakupAdapter.DynamicPriceBreakupItemViewHolder>{

    private Context context;
    private ArrayList<ChargingActivity.SessionPrice> list = new ArrayList<>();
    private String currencySymbol;
    private String dateToday;

    public DynamicPriceBreakupAdapter(Context context, ArrayList<ChargingActivity.SessionPrice> list, String currencySymbol){
        this.context = context;
        this.list = list;
        this.currencySymbol = currencySymbol;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        this.dateToday = Utils.localDateTimeToUTCDateTime(new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL, Locale.getDefault()).format(calendar.getTime()), AppKeyValue.DATE_FORMAT_LOCAL);
    }

    @NonNull
    @Override
    public DynamicPriceBreakupItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DynamicPriceBreakupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_dynamic_price_breakup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicPriceBreakupItemViewHolder holder, int position) {
        // Each row depends only on its own SessionPrice, so rows can be rebound in any order.
        ChargingActivity.SessionPrice sessionPrice = list.get(position);

        // Date part of the start time, then the profile name in parentheses, as in "date
        // (profile)".
        holder.layoutBinding.textViewTime.setText(Utils.localDateWithoutZone(sessionPrice.getStartTime()) + " (" + Utils.fromHtml(sessionPrice.getProfileName()) + ")");

        // A non-empty unit adds "/" and the unit text from Utils.string, giving
        // "symbol+price/unit". An empty unit shows only the symbol and price. A null unit throws
        // here, since length() is called on it.
        if(sessionPrice.getPortPriceUnit().length() > 0){
            holder.layoutBinding.textViewPrice.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(sessionPrice.getPortPrice()) + "/" + Utils.string(context, sessionPrice.getPortPriceUnit()));
        }else{
            holder.layoutBinding.textViewPrice.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(sessionPrice.getPortPrice()));
        }
        // Renders "start - end (duration)" using the zone-less local times of the period's start
        // and end.
        holder.layoutBinding.textViewDuration.setText(Utils.localTimeWithoutZone(sessionPrice.getStartTime()) + " - " + Utils.localTimeWithoutZone(sessionPrice.getEndTime()) + " (" + Utils.time(context, sessionPrice.getDuration()) + ")");
        // The kWh label comes from a string resource, so its wording follows the app's
        // localization.
        holder.layoutBinding.textViewEnergyDelivered.setText(Utils.kWhFormat(sessionPrice.getEnergyDelivered()) + " " + context.getString(R.string.kwh));
        // Cost uses the same symbol prefix and currency formatting as the unit price.
        holder.layoutBinding.textViewCost.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(sessionPrice.getEnergyCost()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DynamicPriceBreakupItemViewHolder extends RecyclerView.ViewHolder{

        private LayoutItemDynamicPriceBreakupBinding layoutBinding;

        public DynamicPriceBreakupItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Bound once per holder and reused on every rebind.
            layoutBinding = LayoutItemDynamicPriceBreakupBinding.bind(itemView);
        }
    }
}
