/*
 * Binds a list of time slots to horizontal bar items that show only a formatted time label under
 * each slot. Each row inflates the progress-bar item layout and sets its graph area to the full
 * height fraction. The bar is given a transparent tint, so no bar is visible. The slot's time is
 * written through Utils.hrAMPMFormat into the bottom axis label, and the top axis label is hidden.
 * The list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemProgressBarHorizontalBinding;
import com.callanor.model.BusyTimeWithTimeSlot;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotItemViewHolder> {
    private Context context;
    private ArrayList<BusyTimeWithTimeSlot.TimeSlot> list = new ArrayList<>();

    public TimeSlotAdapter(Context context, ArrayList<BusyTimeWithTimeSlot.TimeSlot> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TimeSlotItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeSlotItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_progress_bar_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeSlotItemViewHolder holder, final int position) {
        BusyTimeWithTimeSlot.TimeSlot model = list.get(position);

        // The ratio below divides this total by the same 66.66667 constant, so it always comes out
        // as 1.0 and the graph fills its whole constraint height; a total of 33.33 would give
        // about 0.5.
        float totalHeightPercent = 66.66667f;
        ConstraintLayout.LayoutParams paramsGraph = (ConstraintLayout.LayoutParams) holder.layoutBinding.constraintLayoutGraph.getLayoutParams();
        float itemHeightPercent = (1.0f * totalHeightPercent) / 66.66667f;
        paramsGraph.matchConstraintPercentHeight = itemHeightPercent;
        holder.layoutBinding.constraintLayoutGraph.setLayoutParams(paramsGraph);
        holder.layoutBinding.constraintLayoutGraph.setBackgroundResource(R.drawable.bar);
        // Tinting the bar drawable fully transparent leaves the slot column empty, so only the
        // time label marks each slot.
        holder.layoutBinding.constraintLayoutGraph.setBackgroundTintList(Utils.colorStateList(context, R.color.full_transparent));
        holder.layoutBinding.textViewBusyTimeXAxisBottomValue.setText(Utils.hrAMPMFormat(model.getTime()));
        holder.layoutBinding.constraintLayoutBusyTimeXAxisTop.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TimeSlotItemViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemProgressBarHorizontalBinding layoutBinding;

        public TimeSlotItemViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutBinding = LayoutItemProgressBarHorizontalBinding.bind(itemView);
        }
    }

}
