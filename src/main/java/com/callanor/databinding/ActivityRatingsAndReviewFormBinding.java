/*
 * Binds the ratings-and-review form layout to an object with a typed, non-null field for each of
 * its sixteen required views, among them the rating bar, the review input, the profile views, the
 * upload and submit buttons and a list. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated root to bind; both paths end in bind. bind looks
 * each view up by ID in a fixed order and builds the binding only when every lookup succeeds. If
 * one fails, it throws and names that view's resource, and no binding is created.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRatingsAndReviewFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final CardView cardViewForm;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final TextInputEditText editTextReview;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonUploadImage;

  @NonNull
  public final ImageView imageViewProfileImage;

  @NonNull
  public final TextInputLayout inputLayoutReview;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewProfileEmail;

  @NonNull
  public final TextView textViewProfileName;

  private ActivityRatingsAndReviewFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull CardView cardViewForm,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull TextInputEditText editTextReview, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonUploadImage, @NonNull ImageView imageViewProfileImage,
      @NonNull TextInputLayout inputLayoutReview, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewProfileEmail,
      @NonNull TextView textViewProfileName) {
    // Arguments are stored as given, with no checks here; the non-null guarantee comes only from
    // bind, the sole caller of this private constructor.
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.cardViewForm = cardViewForm;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.editTextReview = editTextReview;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonUploadImage = imageButtonUploadImage;
    this.imageViewProfileImage = imageViewProfileImage;
    this.inputLayoutReview = inputLayoutReview;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewProfileEmail = textViewProfileEmail;
    this.textViewProfileName = textViewProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingsAndReviewFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingsAndReviewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which keeps the return value the layout
    // root; when attaching is requested, the explicit addView does it after inflation.
    View root = inflater.inflate(R.layout.activity_ratings_and_review_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingsAndReviewFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed; views
    // after the first miss are not searched.
    missingId: {
      id = R.id.buttonSubmit;
      // findChildViewById is generic and its result is cast at this assignment, so a view with
      // this ID but a different class throws ClassCastException instead of taking the missing-view
      // path.
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cardViewForm;
      CardView cardViewForm = ViewBindings.findChildViewById(rootView, id);
      if (cardViewForm == null) {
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

      id = R.id.editTextReview;
      TextInputEditText editTextReview = ViewBindings.findChildViewById(rootView, id);
      if (editTextReview == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonUploadImage;
      ImageButton imageButtonUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonUploadImage == null) {
        break missingId;
      }

      id = R.id.imageViewProfileImage;
      ImageView imageViewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileImage == null) {
        break missingId;
      }

      id = R.id.inputLayoutReview;
      TextInputLayout inputLayoutReview = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReview == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewProfileEmail;
      TextView textViewProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileEmail == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the arguments follow the
      // constructor's parameter order, not the lookup order.
      return new ActivityRatingsAndReviewFormBinding((ConstraintLayout) rootView, buttonSubmit,
          cardViewForm, constraintLayoutActionBar, constraintLayoutBottomBar,
          constraintLayoutBottomBarOverlay, editTextReview, imageButtonBack, imageButtonUploadImage,
          imageViewProfileImage, inputLayoutReview, ratingBar, recyclerView, scrollView,
          textViewActionBarTitle, textViewProfileEmail, textViewProfileName);
    }
    // The message carries the full resource name, for example one ending in
    // ":id/textViewProfileName" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
