/*
 * Gives typed access to the twelve child views of the activity_session_feedback layout, plus its
 * root. inflate builds the tree from that layout and passes the root to bind. bind looks up every
 * child by ID, stops at the first one that is missing, and otherwise builds an instance through
 * the private constructor. Because the fields are public and final, callers read the views
 * directly and can never swap them out. Each lookup is made against the root, so nested views such
 * as the review text field and its enclosing input layout are found on their own, not through each
 * other.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

/**
 * There is no public constructor, so an instance exists only after bind has confirmed that all
 * twelve views are present.
 */
public final class ActivitySessionFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type depends on the cast in bind
   * succeeding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final CardView cardViewReview;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  /**
   * Found by its own ID under the root, not by looking inside inputLayoutReview, so moving it
   * within the layout does not affect the lookup.
   */
  @NonNull
  public final TextInputEditText editTextReview;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextInputLayout inputLayoutReview;

  @NonNull
  public final RecyclerView recyclerViewSubject;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewReviewHeading;

  /**
   * Stores the references exactly as given. Non-null arguments are guaranteed only because bind is
   * the sole caller.
   */
  private ActivitySessionFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull CardView cardViewReview,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull TextInputEditText editTextReview, @NonNull ImageButton imageButtonBack,
      @NonNull TextInputLayout inputLayoutReview, @NonNull RecyclerView recyclerViewSubject,
      @NonNull ScrollView scrollView, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewReviewHeading) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.cardViewReview = cardViewReview;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.editTextReview = editTextReview;
    this.imageButtonBack = imageButtonBack;
    this.inputLayoutReview = inputLayoutReview;
    this.recyclerViewSubject = recyclerViewSubject;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewReviewHeading = textViewReviewHeading;
  }

  /**
   * Returns the stored root unchanged, so calling it repeatedly yields the same view instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment. Root layout_* attributes
   * are ignored because there is no container to resolve them against.
   */
  @NonNull
  public static ActivitySessionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params for the root. Attachment is
    // left to the explicit addView below, which runs only if attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_session_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow alphabetical order of the field names, from buttonSubmit through
   * textViewReviewHeading. If cardViewReview and scrollView are both missing, only cardViewReview
   * is named, because it is checked first.
   */
  @NonNull
  public static ActivitySessionFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any check leaves the block with id set to the ID that just failed. The code
    // after the block uses that value to build the message.
    missingId: {
      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cardViewReview;
      CardView cardViewReview = ViewBindings.findChildViewById(rootView, id);
      if (cardViewReview == null) {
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
      // Both bar layouts are ConstraintLayouts with separate IDs, so each is checked
      // independently, and a missing overlay is reported even when the bottom bar itself is
      // present.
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

      id = R.id.inputLayoutReview;
      TextInputLayout inputLayoutReview = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutReview == null) {
        break missingId;
      }

      id = R.id.recyclerViewSubject;
      RecyclerView recyclerViewSubject = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubject == null) {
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

      id = R.id.textViewReviewHeading;
      TextView textViewReviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewHeading == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root element is not a ConstraintLayout.
      return new ActivitySessionFeedbackBinding((ConstraintLayout) rootView, buttonSubmit,
          cardViewReview, constraintLayoutActionBar, constraintLayoutBottomBar,
          constraintLayoutBottomBarOverlay, editTextReview, imageButtonBack, inputLayoutReview,
          recyclerViewSubject, scrollView, textViewActionBarTitle, textViewReviewHeading);
    }
    // The name comes in package:type/entry form, so the failure message carries the full resource
    // name, not a bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that does not match this class fails at bind time, instead of a
    // null field failing later inside caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
