/*
 * Shows a paged list of reviews, with an optional loading row at the end. That loading row is a
 * blank Review added to the same list, and the isLoadingAdded flag tells getItemViewType to treat
 * the last entry as the loader instead of a review. addData replaces the whole list and clears the
 * flag, while addLoadingFooter and removeLoadingFooter add and drop the blank entry. Rows whose
 * author matches the current user get a menu button that fills the shared bottom sheet dialog with
 * edit, delete and cancel entries.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutBottomSheetMenuBinding;
import com.callanor.databinding.LayoutItemReviewBinding;
import com.callanor.model.Menu;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.User;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor assigns the caller's list reference here, so addData and the footer methods
     * change that same list.
     */
    private ArrayList<RatingsAndReview.Review> list = new ArrayList<>();
    private Context context;
    private BottomSheetDialog bottomSheetDialog;
    private CommonViewModel commonViewModel;

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Static, so one flag is shared by every ReviewAdapter instance; while true, the last list
     * entry is the loading placeholder.
     */
    private static boolean isLoadingAdded = false;


    public ReviewAdapter(Context context, ArrayList<RatingsAndReview.Review> review, BottomSheetDialog bottomSheetDialog, CommonViewModel commonViewModel) {
        this.context = context;
        this.list = review;
        this.bottomSheetDialog = bottomSheetDialog;
        this.commonViewModel = commonViewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View v2 = layoutInflater.inflate(R.layout.layout_loader, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
            // getItemViewType only returns ITEM or LOADING, so this branch is not reached for this
            // adapter's own view types.
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.layout_item_review, parent, false);
        viewHolder = new ReviewViewHolder(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer placeholder is fetched here as well, but the LOADING branch never reads it.
        RatingsAndReview.Review review = list.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;

                reviewViewHolder.layoutBinding.textViewFullName.setText(review.getFullName());
                // intValue drops the fractional part, so a rating of 3.5 shows as 3 stars.
                reviewViewHolder.layoutBinding.ratingBar.setRating(review.getRating().intValue());
                reviewViewHolder.layoutBinding.textViewAddedDate.setText(Utils.localDate(review.getDate()));
                reviewViewHolder.layoutBinding.textViewComment.setText(review.getReview());
                // An empty comment hides the text view so the row collapses; the else branch
                // restores VISIBLE because a recycled holder may still be GONE from an earlier
                // row.
                if (review.getReview().length() == 0){
                    reviewViewHolder.layoutBinding.textViewComment.setVisibility(View.GONE);
                }else {
                    reviewViewHolder.layoutBinding.textViewComment.setVisibility(View.VISIBLE);
                }
                // Each bind gives the nested image list a new horizontal layout manager and a new
                // UploadImageAdapter over this review's images; context is cast to Activity, so
                // the adapter must be built with an Activity.
                reviewViewHolder.layoutBinding.recyclerViewImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                reviewViewHolder.layoutBinding.recyclerViewImages.setHasFixedSize(true);
                reviewViewHolder.layoutBinding.recyclerViewImages.setAdapter(new UploadImageAdapter((Activity) context, review.getImages(), true));

                // The more button shows only when the review's uuid equals the current user's
                // uuid, ignoring case.
                if (review.getUuid().equalsIgnoreCase(User.getUuid())){
                    reviewViewHolder.layoutBinding.imageButtonMore.setVisibility(View.VISIBLE);
                }else {
                    reviewViewHolder.layoutBinding.imageButtonMore.setVisibility(View.GONE);
                }

                reviewViewHolder.layoutBinding.imageButtonMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.avoidDoubleClick(view);
                        // The position captured at bind time is the one passed to menu.
                        menu(context, position);
                    }
                });
                break;

            case LOADING:
                // Do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 reviews plus the footer give size 11, so position 10 is LOADING and 0 to 9
        // are ITEM; with the flag false every position is ITEM.
        return (position == list.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /**
     * The flag is set before the insert is notified, so the new last row binds as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        list.add(new RatingsAndReview.Review());
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Removes the last entry whatever it holds, so it must follow addLoadingFooter or a real
     * review is dropped; on an empty list list.get(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = list.size() - 1;
        RatingsAndReview.Review result = list.get(position);
        if (result != null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The clear also drops any placeholder, which is why the flag is reset before the new reviews
     * are copied in and every row is redrawn.
     */
    public void addData(ArrayList<RatingsAndReview.Review> chargingHistory) {
        isLoadingAdded = false;
        list.clear();
        list.addAll(chargingHistory);
        notifyDataSetChanged();
    }


    protected class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemReviewBinding layoutBinding;

        public ReviewViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemReviewBinding.bind(view);
        }
    }

    /**
     * Each of the three entries carries the context's class and the row position for MenuAdapter,
     * which also gets commonViewModel; the shared dialog's content is replaced on every open.
     */
    private void menu(Context context, int position) {
        LayoutBottomSheetMenuBinding bottomsheetBinding = LayoutBottomSheetMenuBinding.inflate(LayoutInflater.from(context), null, false);

        ArrayList<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(context.getString(R.string.edit), context.getClass(), position));
        menuList.add(new Menu(context.getString(R.string.delete), context.getClass(), position));
        menuList.add(new Menu(context.getString(R.string.cancel), context.getClass(), position));

        bottomsheetBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        bottomsheetBinding.recyclerView.setAdapter(new MenuAdapter(context, menuList, R.layout.layout_menu_item_4, commonViewModel));
        bottomsheetBinding.recyclerView.setHasFixedSize(true);

        bottomSheetDialog.setContentView(bottomsheetBinding.getRoot());
        bottomSheetDialog.show();
    }
}
