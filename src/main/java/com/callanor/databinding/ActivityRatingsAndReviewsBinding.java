/*
 * Binds the ratings-and-reviews screen's layout to an object holding typed references to its
 * action bar, its rating summary views, two lists, a scroll view, an add-review button and a
 * nested error-layout binding. Both inflate methods inflate the layout and hand the root to bind,
 * which resolves fifteen IDs in a fixed order. For the included error layout, bind finds its root
 * view by ID and wraps it with LayoutErrorBinding.bind, storing that binding rather than the raw
 * view. The private constructor runs only after every lookup succeeds; otherwise bind throws,
 * naming the first missing ID.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class ActivityRatingsAndReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddReview;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ConstraintLayout constraintLayoutRatingOverView;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RatingBar ratingBarTotal;

  @NonNull
  public final RecyclerView recyclerViewGraph;

  @NonNull
  public final RecyclerView recyclerViewReview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewAverageRatings;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTotalRatingCount;

  private ActivityRatingsAndReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAddReview,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ConstraintLayout constraintLayoutRatingOverView,
      @NonNull ImageButton imageButtonBack, @NonNull LayoutErrorBinding layout,
      @NonNull RatingBar ratingBarTotal, @NonNull RecyclerView recyclerViewGraph,
      @NonNull RecyclerView recyclerViewReview, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewAverageRatings,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTotalRatingCount) {
    this.rootView = rootView;
    this.buttonAddReview = buttonAddReview;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.constraintLayoutRatingOverView = constraintLayoutRatingOverView;
    this.imageButtonBack = imageButtonBack;
    // The constructor parameter named layout is stored in layout_2, so callers read the nested
    // binding through layout_2.
    this.layout_2 = layout;
    this.ratingBarTotal = ratingBarTotal;
    this.recyclerViewGraph = recyclerViewGraph;
    this.recyclerViewReview = recyclerViewReview;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAverageRatings = textViewAverageRatings;
    this.textViewTitle = textViewTitle;
    this.textViewTotalRatingCount = textViewTotalRatingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root instead of parent;
    // attachment, when requested, happens in the addView below.
    View root = inflater.inflate(R.layout.activity_ratings_and_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingsAndReviewsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The block is exited at the first lookup that returns null, with id still set to that
    // lookup's ID, which the code after the block reports.
    missingId: {
      id = R.id.buttonAddReview;
      AppCompatButton buttonAddReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddReview == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBar;
      ConstraintLayout constraintLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBarOverlay;
      ConstraintLayout constraintLayoutBottomBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBarOverlay == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRatingOverView;
      ConstraintLayout constraintLayoutRatingOverView = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRatingOverView == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.layout;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by LayoutErrorBinding.bind below.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs only after the include's root was found non-null; any failure inside
      // LayoutErrorBinding.bind comes from that class, not from this block's missing-view path.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.ratingBarTotal;
      RatingBar ratingBarTotal = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTotal == null) {
        break missingId;
      }

      id = R.id.recyclerViewGraph;
      RecyclerView recyclerViewGraph = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGraph == null) {
        break missingId;
      }

      id = R.id.recyclerViewReview;
      RecyclerView recyclerViewReview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewAverageRatings;
      TextView textViewAverageRatings = ViewBindings.findChildViewById(rootView, id);
      if (textViewAverageRatings == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalRatingCount;
      TextView textViewTotalRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalRatingCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the nested binding_layout is passed in
      // the position of the layout parameter.
      return new ActivityRatingsAndReviewsBinding((ConstraintLayout) rootView, buttonAddReview,
          constraintLayoutActionBar, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          constraintLayoutRatingOverView, imageButtonBack, binding_layout, ratingBarTotal,
          recyclerViewGraph, recyclerViewReview, scrollView, textViewActionBarTitle,
          textViewAverageRatings, textViewTitle, textViewTotalRatingCount);
    }
    // The reported name is the full "package:type/entry" string; if the include is missing, it
    // ends in ":id/layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
