/*
 * Shows a station's rating summary and its reviews, and lets the signed-in user add, edit or
 * delete a review. onCreate reads the station id, sets up two RecyclerViews and observes LiveData
 * on ReviewViewModel and CommonViewModel. onResume clears the list and asks reviewGraph to load.
 * The review-list observer then calls setData, but only once progress is false. setData builds a
 * five-bar star histogram from the view model's graph value and fills the reviewList that
 * ReviewAdapter shows. Menu selections posted to CommonViewModel refer to reviews by their
 * position in that same list.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.ReviewAdapter;
import com.callanor.adapter.ReviewGraphAdapter;
import com.callanor.databinding.ActivityRatingsAndReviewsBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Menu;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.ReviewViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RatingsAndReviewsActivity extends AppCompatActivity {

    private ActivityRatingsAndReviewsBinding binding;

    private ReviewViewModel reviewViewModel;

    private CommonViewModel commonViewModel;

    private BottomSheetDialog bottomSheetDialog;

    /**
     * Set from the intent's "stationId" extra and passed to every load, form launch and delete
     * call.
     */
    private long stationId;
    private ReviewAdapter reviewAdapter;
    /**
     * The same list object is handed to ReviewAdapter, so clearing or adding here changes what the
     * adapter shows, and the menu observer indexes into it by position.
     */
    private ArrayList<RatingsAndReview.Review> reviewList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the one LocaleHelper.onAttach returns before anything is
        // inflated, so later getString calls resolve through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        binding = ActivityRatingsAndReviewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // If the intent has no extras, getExtras() is null and the call throws; the catch leaves
        // the screen by onBackPressed, but the rest of onCreate still runs with stationId left at
        // 0.
        try {
            stationId = getIntent().getExtras().getLong("stationId");
        } catch (Exception e) {
            onBackPressed();
        }

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);

        binding.recyclerViewGraph.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerViewGraph.setHasFixedSize(true);
        binding.recyclerViewGraph.setNestedScrollingEnabled(false);
        binding.recyclerViewGraph.setHasFixedSize(true);

        reviewList = new ArrayList<>();
        binding.recyclerViewReview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerViewReview.setHasFixedSize(true);
        binding.recyclerViewReview.setNestedScrollingEnabled(false);
        binding.recyclerViewReview.setHasFixedSize(true);

        reviewAdapter = new ReviewAdapter(this, reviewList, bottomSheetDialog, commonViewModel);
        binding.recyclerViewReview.setAdapter(reviewAdapter);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        binding.buttonAddReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(getBaseContext(), RatingsAndReviewFormActivity.class)
                        .putExtra("stationId", stationId)
                        .putExtra("review", new Gson().toJson(new RatingsAndReview.Review())));
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry repeats the load that onResume starts, but without clearing the list or
                // resetting the page.
                reviewViewModel.reviewGraph(RatingsAndReviewsActivity.this, stationId, reviewViewModel, commonViewModel);
            }
        });

        // Content and bottom bar stay hidden until setData has data to show.
        binding.scrollView.setVisibility(View.GONE);
        binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
        binding.constraintLayoutBottomBar.setVisibility(View.GONE);

        // Gives progress a value before the observers attach; the review-list observer unboxes
        // getProgress().getValue(), and a null there would throw into its empty catch.
        reviewViewModel.setProgress(false);

        reviewViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    // Each progress change, true or false, hides the content, bottom bar and error
                    // layout; only setData makes them visible again.
                    if (aBoolean) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    binding.scrollView.setVisibility(View.GONE);
                    binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                    binding.constraintLayoutBottomBar.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

        reviewViewModel.getReviewList().observe(this, new Observer<ArrayList<RatingsAndReview.Review>>() {
            @Override
            public void onChanged(ArrayList<RatingsAndReview.Review> reviews) {
                try {
                    // Reviews are applied only when loading has finished, so a list posted while
                    // progress is still true is skipped.
                    if (!reviewViewModel.getProgress().getValue() && reviews != null) {
                        setData(RatingsAndReviewsActivity.this, reviews);
                    }
                } catch (Exception e) {
                }
            }
        });

        reviewViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four error kinds switch to the error layout. The value is then
                    // replaced with a new ErrorIdentifier, so the handled one is not what a later
                    // observation receives.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed()
                            || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        binding.scrollView.setVisibility(View.GONE);
                        Utils.errorHandler(RatingsAndReviewsActivity.this, errorIdentifier, null, binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                        reviewViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {
                }
            }
        });

        this.commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (menu != null) {
                    try {

                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }

                        // Menus tagged with any other class are ignored. A menu with no class
                        // object throws here and is swallowed by the catch.
                        if (menu.getClassObject().getName().equalsIgnoreCase(RatingsAndReviewsActivity.class.getName())) {

                            // Copies the review at the selected position; a position outside
                            // reviewList throws, and the catch drops the selection.
                            RatingsAndReview.Review review = new RatingsAndReview.Review(reviewList.get(menu.getSelectedItemPosition()));

                            if (menu.getTitle().equalsIgnoreCase(getString(R.string.edit))) {
                                startActivity(new Intent(getBaseContext(), RatingsAndReviewFormActivity.class)
                                        .putExtra("stationId", stationId)
                                        .putExtra("review", new Gson().toJson(review)));
                            } else if (menu.getTitle().equalsIgnoreCase(getString(R.string.delete))) {
                                alertDelete(RatingsAndReviewsActivity.this, getString(R.string.do_you_want_to_remove_review), review);
                            }
                            // Clears the selection after acting on it, so the same edit or delete
                            // does not fire again when the observer is re-delivered.
                            commonViewModel.setMenuSelected(new Menu());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        this.commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                try {
                    // A null name throws into the catch. The name is reset to "" before finishing,
                    // so the stored value cannot close the activity a second time.
                    if (s.equalsIgnoreCase(RatingsAndReviewsActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a session the screen closes. Otherwise it reloads on every resume, including
        // after returning from the review form, so an added or edited review appears.
        if (!User.session()) {
            finish();
        } else {
            reviewList.clear();
            reviewAdapter.notifyDataSetChanged();
            // The page is reset before reviewGraph runs; setData treats page 1 as the first page
            // when deciding whether to clear or to report an empty result.
            reviewViewModel.setCurrentPage(0);
            reviewViewModel.reviewGraph(RatingsAndReviewsActivity.this, stationId, reviewViewModel, commonViewModel);
        }
    }

    /**
     * Shows a yes/no dialog with a warning image. Only the positive button gets a listener here;
     * it closes the dialog and asks the view model to delete the review by its id for this
     * station.
     */
    public void alertDelete(Context context, String message, RatingsAndReview.Review review) {
        try {
            Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            final LayoutAlertYesNoBinding layoutAlertYesNoBinding = Alert.layoutBinding(dialog, message, context.getString(R.string.remove), context.getString(R.string.cancel));
            layoutAlertYesNoBinding.imageView.setImageResource(R.drawable.img_warning);
            layoutAlertYesNoBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    reviewViewModel.deleteReview(context, review.getId(), stationId, commonViewModel, reviewViewModel);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Reads reviewViewModel.getGraph().getValue() for the histogram and average; if that value is
     * null, the call throws into the review-list observer's catch and nothing is shown.
     */
    private void setData(Context context, ArrayList<RatingsAndReview.Review> reviews) {
        reviewList.clear();
        reviewAdapter.notifyDataSetChanged();
        ArrayList<RatingsAndReview.Count> stars = new ArrayList<>();
        long totalRatings = 0;
        int fiveStars = 0, fourStars = 0, threeStars = 0, twoStars = 0, oneStar = 0;
        // Sum all ratings and bucket each count by its star value
        for (int i = 0; i < reviewViewModel.getGraph().getValue().getCountList().size(); i++) {

            RatingsAndReview.Count countObject = reviewViewModel.getGraph().getValue().getCountList().get(i);
            totalRatings += countObject.getCount().intValue();

            if (countObject.getRating() > 4) {
                fiveStars = countObject.getCount();
            } else if (countObject.getRating() > 3) {
                fourStars = countObject.getCount();
            } else if (countObject.getRating() > 2) {
                threeStars = countObject.getCount();
            } else if (countObject.getRating() > 1) {
                twoStars = countObject.getCount();
            } else {
                oneStar = countObject.getCount();
            }
        }

        binding.textViewAverageRatings.setText(Utils.rating(reviewViewModel.getGraph().getValue().getAverageRating()));
        binding.ratingBarTotal.setRating(reviewViewModel.getGraph().getValue().getAverageRating());
        // Chooses the singular string for exactly one rating and the plural one for any other
        // total, including 0.
        if (totalRatings == 1) {
            binding.textViewTotalRatingCount.setText(String.format(getString(R.string.based_on_d_rating), totalRatings));
        } else {
            binding.textViewTotalRatingCount.setText(String.format(getString(R.string.based_on_d_ratings), totalRatings));
        }

        // Added from five stars down to one, so the graph rows run in that order;
        // ReviewGraphAdapter receives them together with totalRatings.
        stars.add(new RatingsAndReview.Count(fiveStars));
        stars.add(new RatingsAndReview.Count(fourStars));
        stars.add(new RatingsAndReview.Count(threeStars));
        stars.add(new RatingsAndReview.Count(twoStars));
        stars.add(new RatingsAndReview.Count(oneStar));

        binding.recyclerViewGraph.setAdapter(new ReviewGraphAdapter(context, stars, totalRatings));

        // The add-review bar is shown by default here; the loop below hides it again if any loaded
        // review carries the current user's uuid.
        binding.constraintLayoutBottomBarOverlay.setVisibility(View.VISIBLE);
        binding.constraintLayoutBottomBar.setVisibility(View.VISIBLE);

        if (reviews.size() > 0) {

            if (reviewViewModel.getCurrentPage().getValue() == 1) {
                reviewList.clear();
            }

            // Hide the add-review bar if the current user has already reviewed
            for (int i = 0; i < reviews.size(); i++) {
                // Each review is copied into reviewList rather than stored by reference.
                reviewList.add(new RatingsAndReview.Review(reviews.get(i)));
                if (reviews.get(i).getUuid().equalsIgnoreCase(User.getUuid())) {
                    binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                    binding.constraintLayoutBottomBar.setVisibility(View.GONE);
                }
            }
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
        } else {
            // An empty first page while online posts ErrorIdentifier(true) for the error observer
            // above to handle. When offline, nothing is posted here.
            if (reviewViewModel.getCurrentPage().getValue() == 1 && Connectivity.isOnline(context)) {
                reviewViewModel.setErrorIdentifier(new ErrorIdentifier(true));
            }
        }
    }
}
