/*
 * Binds the cancel-reservation alert layout to typed fields. `inflate` builds the view tree from
 * R.layout.layout_alert_cancel_reservation and passes it to `bind`. `bind` looks up each required
 * child by ID and builds the immutable holder. Callers either inflate here or call `bind` on a
 * tree they already have. Either way, a missing child stops construction with a
 * NullPointerException that names its ID.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutAlertCancelReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPostiive;

  /**
   * `bind` does not look this up as a child. It holds the root cast to ConstraintLayout, so it is
   * the same object `getRoot` returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewInfo1;

  @NonNull
  public final TextView textViewTitle;

  private LayoutAlertCancelReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPostiive,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull TextView textViewInfo1, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPostiive = buttonPostiive;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textViewInfo1 = textViewInfo1;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the tree passed to `bind`, the view a caller places in its container.
    return rootView;
  }

  @NonNull
  public static LayoutAlertCancelReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertCancelReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root instead of the
    // parent, and attaching happens by hand below. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_alert_cancel_reservation, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertCancelReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // `id` always holds the last ID tried, so breaking out of this block lets the code after it
    // report exactly which view was absent. Checks run in field order: if imageView and
    // textViewTitle are both gone, the error names imageView.
    missingId: {
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPostiive;
      AppCompatButton buttonPostiive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostiive == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewInfo1;
      TextView textViewInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo1 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutAlertCancelReservationBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPostiive, constraintLayout, imageView, textViewInfo1, textViewTitle);
    }
    // `getResourceName` turns the integer ID into its package:type/entry name, which is readable
    // in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
