/*
 * Lists recent searches, where each History entry holds either a location or a station search. A
 * non-empty location address marks an entry as a location; otherwise its station part is used. The
 * delete icon removes the entry by id through CommonViewModel. Tapping a location returns it to
 * the host screen, while tapping a station either resolves it directly or opens search results.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.SearchLocationAndStationActivity;
import com.callanor.SearchResultActivity;
import com.callanor.databinding.LayoutItemSearchHistoryBinding;
import com.callanor.model.History;
import com.callanor.model.LocationAddress;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    private List<History> list = new ArrayList<>();
    private Activity activity;
    /**
     * Class name of the screen hosting the list, compared against
     * SearchLocationAndStationActivity's name on tap.
     */
    private String page;
    private SearchViewModel searchViewModel;
    private CommonViewModel commonViewModel;

    public SearchHistoryAdapter(Activity activity, List<History> historyList, String page, SearchViewModel searchViewModel, CommonViewModel commonViewModel) {
        this.activity = activity;
        this.list = historyList;
        this.page = page;
        this.searchViewModel = searchViewModel;
        this.commonViewModel = commonViewModel;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder viewHolder, final int position) {

        final History history = list.get(position);

        // The same address-length test is repeated in both listeners, so all three must agree on
        // the entry's kind; the shown text goes through Utils.fromHtml.
        if(history.getLocationHistory().getAddress().length() > 0){
            viewHolder.layoutBinding.textView.setText(Utils.fromHtml(history.getLocationHistory().getAddress()));
        }else {
            viewHolder.layoutBinding.textView.setText(Utils.fromHtml(history.getStationHistory().getSearchQuery()));
        }

        viewHolder.layoutBinding.imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);

                if(history.getLocationHistory().getAddress().length() > 0){
                    // commonViewModel is both called on and passed to its own removal method.
                    commonViewModel.removeFromLocationHistory(activity, history.getLocationHistory().getId(), commonViewModel);
                }else {
                    commonViewModel.removeFromStationHistory(activity, history.getStationHistory().getId(), commonViewModel);
                }
            }
        });

        viewHolder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                if(history.getLocationHistory().getAddress().length() > 0){
                    // A location tap only acts when the host is SearchLocationAndStationActivity:
                    // it sets the selected location in the shared view model and closes the
                    // activity; on any other page nothing happens.
                    if(page.equalsIgnoreCase(SearchLocationAndStationActivity.class.getName())) {
                        commonViewModel.setSelectedLocation(new LocationAddress(history.getLocationHistory()));
                        activity.finish();
                    }
                }else {

                    // getDirect chooses the path: true hands the saved query to
                    // stationIdFromReferNo, while false opens SearchResultActivity with the query
                    // under the "query" extra.
                    if(history.getStationHistory().getDirect()){
                        searchViewModel.stationIdFromReferNo(activity, history.getStationHistory().getSearchQuery(), true, true, commonViewModel);
                    }else {
                        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("query", history.getStationHistory().getSearchQuery()));
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemSearchHistoryBinding layoutBinding;

        public SearchHistoryViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemSearchHistoryBinding.bind(view);
        }
    }
}
