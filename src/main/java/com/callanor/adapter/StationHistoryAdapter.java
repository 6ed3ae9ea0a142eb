/*
 * Binds each StationHistory entry to a row with two separate tap targets. The delete icon hands
 * the entry's id to CommonViewModel, and the row itself either calls SearchViewModel or starts
 * SearchResultActivity. The adapter keeps the caller's list as passed and never edits it, so the
 * rows change only when the list's owner updates it and notifies the adapter.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.SearchResultActivity;
import com.callanor.databinding.LayoutItemSearchHistoryBinding;
import com.callanor.model.StationHistory;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent station searches. A tap repeats the search the way SearchHistoryAdapter does for its
 * station entries; the delete icon removes the entry.
 */
public class StationHistoryAdapter extends RecyclerView.Adapter<StationHistoryAdapter.StationHistoryViewHolder> {

    private Activity activity;
    private List<StationHistory> list = new ArrayList<>();
    private SearchViewModel searchViewModel;
    private CommonViewModel commonViewModel;

    public StationHistoryAdapter(Activity activity, List<StationHistory> stationHistories, SearchViewModel searchViewModel, CommonViewModel commonViewModel) {
        this.activity = activity;
        this.list = stationHistories;
        this.searchViewModel = searchViewModel;
        this.commonViewModel = commonViewModel;
    }

    @Override
    public StationHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationHistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(StationHistoryViewHolder viewHolder, int position) {
        // history is final so both listeners capture the entry bound at this position; a rebind
        // replaces both listeners.
        final StationHistory history = list.get(position);

        // The saved query is shown through Utils.fromHtml.
        viewHolder.layoutBinding.textView.setText(Utils.fromHtml(history.getSearchQuery()));

        viewHolder.layoutBinding.imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // Removal goes by the entry's id, not its position, and the same CommonViewModel
                // is also passed as an argument.
                commonViewModel.removeFromStationHistory(activity, history.getId(), commonViewModel);
            }
        });

        viewHolder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // A direct entry opens its station by reference number, any other runs the search.
                if (history.getDirect()) {
                    // The search query is passed as the reference number along with two fixed true
                    // flags.
                    searchViewModel.stationIdFromReferNo(activity, history.getSearchQuery(), true, true, commonViewModel);
                } else {
                    // A free-text entry opens SearchResultActivity with the query under the
                    // "query" extra, the key that screen must read.
                    activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("query", history.getSearchQuery()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class StationHistoryViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemSearchHistoryBinding layoutBinding;

        public StationHistoryViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemSearchHistoryBinding.bind(view);
        }
    }
}
