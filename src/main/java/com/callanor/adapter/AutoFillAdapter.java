/*
 * Shows string suggestions in a RecyclerView and filters them by case-insensitive substring
 * through the Filterable interface. The full list is kept apart from the filtered list, and only
 * the filtered list is displayed and counted. It starts empty, so no rows appear until a filter
 * has run. The filter builds its result off the UI thread and swaps it into the adapter in
 * publishResults. A tap on a row passes that row's text to FilterAdapterListener.
 */
package com.callanor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutTextviewBinding;
import com.callanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AutoFillAdapter extends RecyclerView.Adapter<AutoFillAdapter.FilterViewHolder> implements Filterable {

    private Context context;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Starts empty and is replaced only in publishResults, so every displayed position indexes
     * this list and never the full list.
     */
    private List<String> listFiltered = new ArrayList<>();
    private FilterAdapterListener listener;

    public AutoFillAdapter(Context context, ArrayList<String> list, FilterAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AutoFillAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FilterViewHolder filterViewHolder = new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_textview, parent, false));

        filterViewHolder.layoutBinding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                try {
                    // The position is read at tap time, so the tap matches the current filtered
                    // list. A failed lookup, such as a position of -1, is ignored.
                    listener.onFilterSelected(listFiltered.get(filterViewHolder.getBindingAdapterPosition()));
                } catch (Exception e) {
                }
            }
        });

        return filterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoFillAdapter.FilterViewHolder holder, int position) {
        try {
            String item = listFiltered.get(holder.getBindingAdapterPosition());
            holder.layoutBinding.textView.setText(item);
        } catch (Exception e) {
        }
    }

    /**
     * Only the source list is replaced. The displayed rows stay the old filtered ones until the
     * filter runs again.
     */
    public void setData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The current filtered list is the fallback, so if building the result throws, for
                // example on a null query, the visible rows stay as they were.
                List<String> result = listFiltered;
                try {
                    String charString = charSequence.toString();
                    // An empty query shows the whole list. Otherwise, for the list "North Hub",
                    // "Northgate", "South", the query "NORTH" keeps the first two.
                    if (charString.isEmpty()) {
                        result = list;
                    } else {
                        List<String> filteredList = new ArrayList<>();
                        for (String row : list) {
                            if (row.toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }

                        result = filteredList;
                    }
                } catch (Exception e) {
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // Every result built above is an ArrayList, so this cast holds for each path.
                    listFiltered = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        };
    }

    public interface FilterAdapterListener {
        void onFilterSelected(String item);
    }

    /**
     * This is an inner class so it can use the adapter's context. The tinted station icon and its
     * padding are set once per holder, not on every bind.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        private LayoutTextviewBinding layoutBinding;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutBinding = LayoutTextviewBinding.bind(itemView);

            Drawable drawable = Utils.getFilteredDrawable(context, R.drawable.ic_station, Utils.getColor(context, R.color.secondary));
            layoutBinding.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); //set LEFT icon
            layoutBinding.textView.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.margin_8)); //set text padding side to image
        }
    }
}
