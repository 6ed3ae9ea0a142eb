/*
 * Draws a bar chart of busy times with one bar per item. Each bar's height is the item's count as
 * a fraction of the highestValue passed in, set through the bar's percent-height constraint. The
 * bar whose position equals the current hour from Utils.hourOfDay() is tinted with the secondary
 * color.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemProgressBarHorizontalBinding;
import com.callanor.model.BusyTimeWithTimeSlot.BusyTime;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class BusyTimeAdapter extends RecyclerView.Adapter<BusyTimeAdapter.BusyTimeItemViewHolder> {

    private Context context;
    private ArrayList<BusyTime> list;
    /**
     * This is the divisor for bar heights; the largest count would give a full bar before the
     * offset below.
     */
    private double highestValue;

    public BusyTimeAdapter(Context context, ArrayList<BusyTime> list, double highestValue) {
        this.context = context;
        this.list = list;
        this.highestValue = highestValue;
    }

    public class BusyTimeItemViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemProgressBarHorizontalBinding layoutBinding;

        public BusyTimeItemViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemProgressBarHorizontalBinding.bind(view);
        }
    }

    @Override
    public BusyTimeAdapter.BusyTimeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusyTimeAdapter.BusyTimeItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_progress_bar_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(BusyTimeAdapter.BusyTimeItemViewHolder holder, final int position) {
        BusyTime busyTime = list.get(position);

        String lblTime = "";

        float percentage;
        // Example with highestValue 20: count 10 gives 0.5, then 0.46. Count 1 gives 0.05, which
        // is raised to the 0.1 floor, then becomes 0.06. Count 0 takes 0.1 with no subtraction.
        if (busyTime.getCount() > 0) {
            try {
                percentage = (float) (busyTime.getCount() / highestValue);
            } catch (Exception e) {
                percentage = 0.1F;
            }
            if (percentage < 0.1F) {
                percentage = 0.1F;
            }
            // Every nonzero bar is shortened by 0.04 of the height, so the largest count draws at
            // 0.96.
            percentage = percentage - 0.04F;

        } else {
            percentage = 0.1F;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.layoutBinding.constraintLayoutGraph.getLayoutParams();
        layoutParams.matchConstraintPercentHeight = percentage;
        holder.layoutBinding.constraintLayoutGraph.setLayoutParams(layoutParams);

        // lblTime stays empty, so the bottom label is cleared on each bind.
        holder.layoutBinding.textViewBusyTimeXAxisBottomValue.setText(lblTime);

        holder.layoutBinding.constraintLayoutBusyTimeXAxisTop.setBackgroundResource(0);
        // The tint is cleared for other positions because a recycled holder may still carry the
        // highlight.
        if (Utils.hourOfDay() == position) {
            holder.layoutBinding.constraintLayoutGraph.setBackgroundTintList(Utils.colorStateList(context, R.color.secondary));
        } else {
            holder.layoutBinding.constraintLayoutGraph.setBackgroundTintList(null);
        }
        holder.layoutBinding.dividerXAxisBottomLeft.setVisibility(View.GONE);
        holder.layoutBinding.dividerXAxisBottomRight.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
