/*
 * Lists feedback subjects as toggleable pills inside a staggered grid. Binding styles each pill
 * from its Menu's selected flag. A tap flips that flag and hands the Menu to the common view
 * model. The pill's look only changes when rows are bound again, for example through setData,
 * which swaps the list and redraws every row.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPortFilterSelectorBinding;
import com.callanor.model.Menu;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;

import java.util.ArrayList;

public class FeedbackSubjectAdapter extends RecyclerView.Adapter<FeedbackSubjectAdapter.FeedbackSubjectViewHolder> {
    private ArrayList<Menu> list = new ArrayList<>();
    private Context context;
    private CommonViewModel commonViewModel;

    public FeedbackSubjectAdapter(Context context, ArrayList<Menu> list, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = list;
        this.commonViewModel = commonViewModel;
    }

    @NonNull
    @Override
    public FeedbackSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedbackSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port_filter_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FeedbackSubjectViewHolder holder, final int position) {
        final Menu menu = list.get(position);

        holder.layoutSelectorBinding.textView.setText(Utils.fromHtml(menu.getTitle()));

        // The checkBox's selected state mirrors the flag; selected pills get the accent background
        // with secondary text, others the gray background with default text.
        holder.layoutSelectorBinding.checkBox.setSelected(menu.isSelected());

        if (menu.isSelected()) {
            holder.layoutSelectorBinding.constraintLayout.setBackgroundResource(R.drawable.button_accent_transparant_circle);
            holder.layoutSelectorBinding.textView.setTextColor(Utils.getColor(context, R.color.secondary));
        } else {
            holder.layoutSelectorBinding.constraintLayout.setBackgroundResource(R.drawable.button_gray_transparent_circle);
            holder.layoutSelectorBinding.textView.setTextColor(Utils.getColor(context, R.color.default_text));
        }

        holder.layoutSelectorBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Flips the model in place; several subjects can be selected at once, since
                // nothing here clears the others.
                menu.setSelected(!menu.isSelected());

                commonViewModel.setFeebackSubjectSelected(menu);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FeedbackSubjectViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPortFilterSelectorBinding layoutSelectorBinding;

        public FeedbackSubjectViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutSelectorBinding = LayoutItemPortFilterSelectorBinding.bind(itemView);

            // The tick image from the shared layout is hidden for this adapter.
            layoutSelectorBinding.imageViewSelected.setVisibility(View.GONE);

            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager, and any
            // other manager's params throw ClassCastException; only left and top get margin_8,
            // with its pixel value truncated to int.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutSelectorBinding.constraintLayout.getLayoutParams();
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.margin_8), (int) context.getResources().getDimension(R.dimen.margin_8), 0, 0);
            layoutSelectorBinding.constraintLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Keeps the passed list by reference and rebinds all rows without working out per-item
     * changes.
     */
    public void setData(ArrayList<Menu> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
