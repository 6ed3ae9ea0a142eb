/*
 * Binds R.layout.layout_error: a retry button, an inner error ConstraintLayout, an image, a
 * progress bar and an error text view, plus the ConstraintLayout root. Unlike the other children,
 * constraintLayout is not looked up by id; bind takes the root itself for it. inflate creates the
 * tree and delegates to bind. bind returns a binding once all five looked-up children exist, or
 * throws a NullPointerException naming the first missing id.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonErrorRetry;

  /**
   * The same object as rootView, since bind assigns the root to it by cast; both fields point to
   * one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutError;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewError;

  private LayoutErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonErrorRetry,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutError,
      @NonNull ImageView imageViewError, @NonNull ProgressBar progress,
      @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.buttonErrorRetry = buttonErrorRetry;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutError = constraintLayoutError;
    this.imageViewError = imageViewError;
    this.progress = progress;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than the parent; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonErrorRetry;
      Button buttonErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorRetry == null) {
        break missingId;
      }

      // The root is cast here instead of being searched for by id, so there is no null check for
      // it. A root that is not a ConstraintLayout throws ClassCastException at this point, after
      // the retry button lookup has already run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutError;
      ConstraintLayout constraintLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutError == null) {
        break missingId;
      }

      id = R.id.imageViewError;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintLayout, which is that
      // same root already cast above.
      return new LayoutErrorBinding((ConstraintLayout) rootView, buttonErrorRetry, constraintLayout,
          constraintLayoutError, imageViewError, progress, textViewError);
    }
    // id never holds the root's id, because the root is never looked up; for example, a missing
    // progress bar yields R.id.progress, and textViewError is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
