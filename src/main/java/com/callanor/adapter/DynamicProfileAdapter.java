/*
 * Flattens the nested profile, month, day and price lists once, in the constructor, into two
 * parallel lists, where index i of timings is the label for index i of prices. Binding then only
 * looks both up by position. The lists never change after construction, so a new set of profiles
 * needs a new adapter.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemTimeBasedPricingBinding;
import com.callanor.model.DynamicProfile;
import com.callanor.utils.Utils;

import java.util.ArrayList;

/**
 * The price periods of a site's dynamic pricing profiles, one row per period: month, weekday and
 * times, and the price with its unit.
 */
public class DynamicProfileAdapter extends RecyclerView.Adapter<DynamicProfileAdapter.DynamicProfileViewHolder> {

    private Activity activity;
    private String currencySymbol;
    private ArrayList<String> timings = new ArrayList<>();
    private ArrayList<DynamicProfile.Price> prices = new ArrayList<>();

    /**
     * Every nested list must be non-null for the for-each loops. Example: one profile with one
     * month holding two days of three prices each gives six rows, in profile, month, day, then
     * price order.
     */
    public DynamicProfileAdapter(Activity activity, ArrayList<DynamicProfile> list, String currencySymbol) {
        this.activity = activity;
        this.currencySymbol = currencySymbol;
        for (DynamicProfile profile : list) {
            for (DynamicProfile.Month month : profile.getMonthList()) {
                for (DynamicProfile.Day day : month.getDayList()) {
                    for (DynamicProfile.Price price : day.getPriceList()) {
                        // Day ids run 1 to 7 from the first day of R.array.list_of_day.
                        timings.add(month.getName() + ", " + Utils.dayOfWeek(activity, day.getId() - 1)
                                + " " + price.getStartTime() + " - " + price.getEndTime());
                        prices.add(price);
                    }
                }
            }
        }
    }

    @Override
    public DynamicProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicProfileViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_time_based_pricing, parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicProfileViewHolder holder, int position) {
        // prices and timings have equal length because the constructor adds to both in the same
        // step, so position is valid for either.
        DynamicProfile.Price price = prices.get(position);
        holder.layoutBinding.textViewTiming.setText(timings.get(position));
        String text = Utils.fromHtml(currencySymbol) + Utils.currencyFormat(price.getPrice());
        // The unit suffix is added only for a non-empty unit; otherwise the row shows the currency
        // symbol and the formatted price alone.
        if (price.getPriceUnit() != null && price.getPriceUnit().length() > 0) {
            text = text + "/" + Utils.string(activity, price.getPriceUnit());
        }
        holder.layoutBinding.textViewPrice.setText(text);
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public class DynamicProfileViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemTimeBasedPricingBinding layoutBinding;

        public DynamicProfileViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemTimeBasedPricingBinding.bind(view);
        }
    }
}
