/*
 * Holds direct references to the views of one review item so callers can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind resolves each
 * child by ID in a fixed order and either builds the holder or throws, naming the first view it
 * could not find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final ImageView imageViewProfileImage;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final TextView textViewAddedDate;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewFullName;

  private LayoutItemReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonMore, @NonNull ImageView imageViewProfileImage,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerViewImages,
      @NonNull TextView textViewAddedDate, @NonNull TextView textViewComment,
      @NonNull TextView textViewFullName) {
    this.rootView = rootView;
    this.imageButtonMore = imageButtonMore;
    this.imageViewProfileImage = imageViewProfileImage;
    this.ratingBar = ratingBar;
    this.recyclerViewImages = recyclerViewImages;
    this.textViewAddedDate = textViewAddedDate;
    this.textViewComment = textViewComment;
    this.textViewFullName = textViewFullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root and does not attach it,
    // so the caller places the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_item_review, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Checks run in field order, so if both ratingBar and textViewComment are absent, id ends as
    // R.id.ratingBar and only that view is reported.
    missingId: {
      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.imageViewProfileImage;
      ImageView imageViewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileImage == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.textViewAddedDate;
      TextView textViewAddedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddedDate == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textViewFullName;
      TextView textViewFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new LayoutItemReviewBinding((ConstraintLayout) rootView, imageButtonMore,
          imageViewProfileImage, ratingBar, recyclerViewImages, textViewAddedDate, textViewComment,
          textViewFullName);
    }
    // Turns the numeric id into its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
