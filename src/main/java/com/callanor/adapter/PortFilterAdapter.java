/*
 * Shows each port filter as a selectable row in a RecyclerView and passes taps to a SiteViewModel.
 * Each bind reads the filter's selected flag to set the check state, the tick icon and the
 * background. A tap flips that flag on the same PortFilter object and then hands the object to the
 * view model. The adapter keeps the caller's list itself, and setData swaps in a new one and
 * redraws all rows.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPortFilterSelectorBinding;
import com.callanor.model.PortFilter;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.SiteViewModel;

import java.util.ArrayList;

public class PortFilterAdapter extends RecyclerView.Adapter<PortFilterAdapter.PortFilterViewHolder> {
    private Context context;
    private ArrayList<PortFilter> list = new ArrayList<>();
    private SiteViewModel siteViewModel;

    /**
     * The list reference is kept as given, so later changes to the caller's list show here after
     * the next notify.
     */
    public PortFilterAdapter(Context context, ArrayList<PortFilter> list, SiteViewModel siteViewModel) {
        this.context = context;
        this.list = list;
        this.siteViewModel = siteViewModel;
    }

    @NonNull
    @Override
    public PortFilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PortFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port_filter_selector, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PortFilterViewHolder holder, int position) {
        PortFilter portFilter = list.get(position);


        holder.layoutSelectorBinding.textView.setText(Utils.fromHtml(portFilter.displayName));
        // Views are recycled, so both the selected and unselected branches must set the icon and
        // background, or a row could keep a previous item's look.
        holder.layoutSelectorBinding.checkBox.setSelected(portFilter.selected);
        if (portFilter.selected) {
            holder.layoutSelectorBinding.imageViewSelected.setVisibility(View.VISIBLE);
            holder.layoutSelectorBinding.constraintLayout.setBackgroundResource(R.drawable.button_white_circle);
        } else {
            holder.layoutSelectorBinding.imageViewSelected.setVisibility(View.GONE);
            holder.layoutSelectorBinding.constraintLayout.setBackgroundResource(R.drawable.button_gray_transparent_circle);
        }
        holder.layoutSelectorBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The flag is changed on the shared model object before the view model gets it.
                // The row is not redrawn here; its look changes only when it is bound again, for
                // example after setData.
                portFilter.selected = !portFilter.selected;
                siteViewModel.setPortFilter(portFilter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, which also shows selection changes made by taps.
     */
    public void setData(ArrayList<PortFilter> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class PortFilterViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPortFilterSelectorBinding layoutSelectorBinding;

        public PortFilterViewHolder(View view) {
            super(view);
            layoutSelectorBinding = LayoutItemPortFilterSelectorBinding.bind(view);
        }
    }
}
