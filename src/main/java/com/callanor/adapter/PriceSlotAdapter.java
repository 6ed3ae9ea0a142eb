/*
 * Draws a horizontal bar for each price time slot, with one bar per list item. The bar whose start
 * and end times contain the current time is tinted as active. Tapping a bar opens a dialog with
 * that slot's time range, price and charger type. The dialog reuses a general price-info layout:
 * fee rows it does not need are hidden, and three label/value pairs are relabelled for this data.
 */
package com.callanor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutAlertPriceInfoBinding;
import com.callanor.databinding.LayoutItemProgressBarHorizontalBinding;
import com.callanor.model.DynamicProfile;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PriceSlotAdapter extends RecyclerView.Adapter<PriceSlotAdapter.TimeSlotItemViewHolder> {
    private Context context;
    private ArrayList<DynamicProfile.PriceList.Price> list = new ArrayList<>();
    /**
     * The day is fixed when the adapter is built and is used for every row. If the screen stays
     * open past midnight, slots are still checked against the earlier day.
     */
    private Calendar calendar;
    private String currencySymbol;

    public PriceSlotAdapter(Context context, ArrayList<DynamicProfile.PriceList.Price> list, String currencySymbol) {
        this.context = context;
        this.list = list;
        this.currencySymbol = currencySymbol;
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
    }

    @NonNull
    @Override
    public PriceSlotAdapter.TimeSlotItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PriceSlotAdapter.TimeSlotItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_progress_bar_horizontal, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PriceSlotAdapter.TimeSlotItemViewHolder holder, int position) {
        DynamicProfile.PriceList.Price priceSlot = list.get(position);
        ViewGroup.LayoutParams layoutParams = holder.layoutBinding.constraintLayout.getLayoutParams();
        // Each slot's width comes from the model, so a longer slot can be drawn as a wider bar.
        layoutParams.width = (int) priceSlot.getItemWidth();
        holder.layoutBinding.constraintLayout.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) holder.layoutBinding.constraintLayoutGraph.getLayoutParams();
        // The inner bar always fills the full height of its row, so only width and tint differ
        // between slots.
        layoutParams2.matchConstraintPercentHeight = 1.0f;
        holder.layoutBinding.constraintLayoutGraph.setLayoutParams(layoutParams2);

        holder.layoutBinding.constraintLayoutGraph.setBackgroundResource(R.drawable.bar);

        int h1 = 0;
        try {
            h1 = Integer.valueOf(priceSlot.getStartTime().split(":")[0]);
        } catch (Exception ex) {
        }
        int m1 = 0;
        try {
            m1 = Integer.valueOf(priceSlot.getStartTime().split(":")[1]);
        } catch (Exception ex) {
        }

        int h2 = 0;
        try {
            h2 = Integer.valueOf(priceSlot.getEndTime().split(":")[0]);
        } catch (Exception ex) {
        }

        int m2 = 0;
        try {
            m2 = Integer.valueOf(priceSlot.getEndTime().split(":")[1]);
        } catch (Exception ex) {

        }

        // Both bounds are built from the same date string plus the slot's start or end time. For
        // example, 08:00 to 12:00 today gives two timestamps four hours apart.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppKeyValue.DATE_FORMAT_LOCAL, Locale.getDefault());
        long from = Utils.timestamp(Utils.timeToDateTimeWithoutZone(simpleDateFormat.format(calendar.getTime()), priceSlot.getStartTime()));
        long to = Utils.timestamp(Utils.timeToDateTimeWithoutZone(simpleDateFormat.format(calendar.getTime()), priceSlot.getEndTime()));


        // The check includes both ends. With a slot of 08:00 to 12:00 and the time at 10:30, the
        // row is tinted. A slot whose end time is earlier than its start time gives to less than
        // from, so it is never tinted.
        if (from <= System.currentTimeMillis() && to >= System.currentTimeMillis()) {
            holder.layoutBinding.constraintLayoutBusyTimeXAxisTop.setBackgroundTintList(Utils.colorStateList(context, R.color.secondary_light));
            holder.layoutBinding.constraintLayoutGraph.setBackgroundTintList(Utils.colorStateList(context, R.color.secondary_light));

        } else {
            // The holder saved the layout's own tint when it was created. Putting it back here
            // clears the active tint a recycled holder may still have from another row.
            holder.layoutBinding.constraintLayoutBusyTimeXAxisTop.setBackgroundTintList(holder.defaultAxisTopTint);
            holder.layoutBinding.constraintLayoutGraph.setBackgroundTintList(Utils.colorStateList(context, R.color.bar_transparent));
        }


        holder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                priceInfo(context, priceSlot);
            }
        });
        // Every row hides the bottom dividers and clears the bottom label, because a price bar has
        // no x-axis value.
        holder.layoutBinding.dividerXAxisBottomLeft.setVisibility(View.GONE);
        holder.layoutBinding.dividerXAxisBottomRight.setVisibility(View.GONE);
        holder.layoutBinding.textViewBusyTimeXAxisBottomValue.setText("");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TimeSlotItemViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemProgressBarHorizontalBinding layoutBinding;
        /**
         * Saved before any bind changes it, so it always holds the tint from the inflated layout.
         */
        private ColorStateList defaultAxisTopTint;

        public TimeSlotItemViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemProgressBarHorizontalBinding.bind(view);
            defaultAxisTopTint = layoutBinding.constraintLayoutBusyTimeXAxisTop.getBackgroundTintList();
        }
    }


    /**
     * Builds and shows the info dialog for one slot. Fee and tax rows are hidden, and the
     * port-fee, advance-pricing and idle-fee fields are reused to show time, price and charger
     * type.
     */
    private void priceInfo(Context context, DynamicProfile.PriceList.Price priceSlot) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertPriceInfoBinding layoutBinding = Alert.layoutBinding(dialog);

            layoutBinding.textViewGuestAuthorizeAmount.setVisibility(View.GONE);
            layoutBinding.textViewGuestFee.setVisibility(View.GONE);
            layoutBinding.textViewGuestTax.setVisibility(View.GONE);
            layoutBinding.textViewSalesTax.setVisibility(View.GONE);
            layoutBinding.textViewSalesTaxLabel.setVisibility(View.GONE);

            layoutBinding.textViewTransactionFee.setVisibility(View.GONE);
            layoutBinding.textViewTransactionFeeLabel.setVisibility(View.GONE);


            layoutBinding.textViewPortFeeLabel.setText(context.getString(R.string.time));
            // Shows the raw start and end strings joined by a dash, for example 08:00 - 12:00.
            layoutBinding.textViewPortFee.setText(priceSlot.getStartTime() + " - " + priceSlot.getEndTime());

            layoutBinding.textViewAdvancePricingLabel.setText(context.getString(R.string.price));

            // The unit text is added after a slash only when the slot has one. With an empty unit,
            // only the currency symbol and the formatted price are shown.
            if (priceSlot.getPriceUnit().length() > 0)
                layoutBinding.textViewAdvancePricing.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(priceSlot.getPrice()) + "/" + Utils.string(context, priceSlot.getPriceUnit()));
            else
                layoutBinding.textViewAdvancePricing.setText(Utils.fromHtml(currencySymbol) + Utils.currencyFormat(priceSlot.getPrice()));

            layoutBinding.textViewIdleFeeLabel.setText(context.getString(R.string.charger_type));

            // Matching ignores case, and any value other than AC or DC gets the combined AC/DC
            // label.
            if (priceSlot.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
                layoutBinding.textViewIdleFee.setText(context.getString(R.string.ac));
            } else if (priceSlot.getChargerType().equalsIgnoreCase(AppKeyValue.DC)) {
                layoutBinding.textViewIdleFee.setText(context.getString(R.string.dc));
            } else {
                layoutBinding.textViewIdleFee.setText(context.getString(R.string.ac_dc));
            }

            dialog.show();
        } catch (Exception ex) {

        }
    }
}
