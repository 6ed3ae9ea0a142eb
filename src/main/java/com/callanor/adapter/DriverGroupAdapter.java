/*
 * Maps one run of adapter positions onto two lists. Positions below requestList.size() bind the
 * request at that index, the rest bind groupList at the position minus that size, and getItemCount
 * is the sum of both sizes. Both lists are read at bind time, so whoever changes them must notify
 * the adapter. Every row reuses the promo code item layout and relabels its fields.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPromoCodeBinding;
import com.callanor.model.DriverGroup;
import com.callanor.model.Menu;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;

import java.util.ArrayList;

/**
 * Lists the user's driver group requests first, each with its date and status, then the groups
 * that can be joined. Tapping a joinable group reports it through
 * CommonViewModel.setMenuSelected with its position among the groups.
 */
public class DriverGroupAdapter extends RecyclerView.Adapter<DriverGroupAdapter.DriverGroupViewHolder> {
    private Context context;
    private ArrayList<DriverGroup> requestList = new ArrayList<>();
    private ArrayList<DriverGroup> groupList = new ArrayList<>();
    private CommonViewModel commonViewModel;

    /**
     * The lists are kept as passed and both must be non-null, because getItemCount and
     * onBindViewHolder read their sizes.
     */
    public DriverGroupAdapter(Context context, ArrayList<DriverGroup> requestList, ArrayList<DriverGroup> groupList, CommonViewModel commonViewModel) {
        this.context = context;
        this.requestList = requestList;
        this.groupList = groupList;
        this.commonViewModel = commonViewModel;
    }

    @NonNull
    @Override
    public DriverGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DriverGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_promo_code, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DriverGroupViewHolder holder, int position) {
        // The label is the same for both kinds of row, so it is set once before the branch.
        holder.layoutBinding.textViewAmountLabel.setText(context.getString(R.string.status));
        // Example: with 2 requests and 3 groups there are 5 rows; positions 0 and 1 are requests,
        // and position 3 is group index 1.
        if (position < requestList.size()) {
            DriverGroup request = requestList.get(position);
            holder.layoutBinding.textViewPromoCode.setText(Utils.fromHtml(request.getName()));
            // Holders are recycled between the two kinds of row, so each branch sets visibility,
            // amount colour and click listener again; dropping one of these would leave a group
            // row's values on a request row, or the reverse.
            holder.layoutBinding.textViewDateLabel.setVisibility(View.VISIBLE);
            holder.layoutBinding.textViewDate.setVisibility(View.VISIBLE);
            holder.layoutBinding.textViewDateLabel.setText(context.getString(R.string.requested_on));
            holder.layoutBinding.textViewDate.setText(Utils.localDate(request.getDate()));
            holder.layoutBinding.textViewAmount.setText(request.getStatus());
            holder.layoutBinding.textViewAmount.setTextColor(Utils.getColor(context, R.color.default_text));
            holder.layoutBinding.cardView.setOnClickListener(null);
        } else {
            int groupPosition = position - requestList.size();
            DriverGroup group = groupList.get(groupPosition);
            holder.layoutBinding.textViewPromoCode.setText(Utils.fromHtml(group.getName()));
            holder.layoutBinding.textViewDateLabel.setVisibility(View.GONE);
            holder.layoutBinding.textViewDate.setVisibility(View.GONE);
            holder.layoutBinding.textViewAmount.setText(context.getString(R.string.request_to_join));
            holder.layoutBinding.textViewAmount.setTextColor(Utils.getColor(context, R.color.secondary));
            holder.layoutBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    // The Menu carries the group's index in groupList, not its adapter position,
                    // together with the hosting context's class; groupPosition is captured at bind
                    // time.
                    commonViewModel.setMenuSelected(new Menu(context.getString(R.string.request_to_join), context.getClass(), groupPosition));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return requestList.size() + groupList.size();
    }

    public class DriverGroupViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPromoCodeBinding layoutBinding;

        public DriverGroupViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemPromoCodeBinding.bind(view);
        }
    }
}
