/*
 * Draws one bar per star rating, showing each rating's count as a progress value against a total
 * given to the constructor. Labels come from row order, so the list is expected to run from five
 * stars down to one.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemReviewGraphBinding;
import com.callanor.model.RatingsAndReview;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class ReviewGraphAdapter extends RecyclerView.Adapter<ReviewGraphAdapter.ReviewGraphViewHolder> {

    private ArrayList<RatingsAndReview.Count> list = new ArrayList<>();
    /**
     * The same total is the denominator for every row.
     */
    private long total;
    private Context context;


    public ReviewGraphAdapter(Context context, ArrayList<RatingsAndReview.Count> list, long total) {
        this.context = context;
        this.list = list;
        this.total = total;
    }

    @Override
    public ReviewGraphViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewGraphViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_review_graph, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewGraphViewHolder viewHolder, final int position) {
        RatingsAndReview.Count count = list.get(position);

        // Example: position 0 shows "5" and position 4 shows "1".
        viewHolder.layoutBinding.textViewRating.setText(String.valueOf((5-position)));
        // Progress is the value Utils.percentage returns for this count against total, truncated
        // to an int.
        viewHolder.layoutBinding.progressBar.setProgress(Utils.percentage(count.getCount(), total).intValue());
        viewHolder.layoutBinding.textViewCount.setText(Utils.shortNumber(count.getCount()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ReviewGraphViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemReviewGraphBinding layoutBinding;

        public ReviewGraphViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemReviewGraphBinding.bind(view);
        }
    }
}
