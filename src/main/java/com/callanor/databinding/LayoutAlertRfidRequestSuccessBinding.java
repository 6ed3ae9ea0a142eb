/*
 * Binds the RFID-request-success alert layout: a done button, an image and four text views, with
 * the root as a ConstraintLayout. inflate creates the tree from
 * R.layout.layout_alert_rfid_request_success, and bind finds each view by id before constructing
 * the binding. If any view is missing, bind throws naming the first id it could not find.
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

public final class LayoutAlertRfidRequestSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDone;

  /**
   * Same object as the private root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewMessageLine1;

  @NonNull
  public final TextView textViewMessageLine2;

  @NonNull
  public final TextView textViewOrderId;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only through bind, which passes non-null views for every argument.
   */
  private LayoutAlertRfidRequestSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDone, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView, @NonNull TextView textViewMessageLine1,
      @NonNull TextView textViewMessageLine2, @NonNull TextView textViewOrderId,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textViewMessageLine1 = textViewMessageLine1;
    this.textViewMessageLine2 = textViewMessageLine2;
    this.textViewOrderId = textViewOrderId;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertRfidRequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertRfidRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout's own view rather than parent; parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.layout_alert_rfid_request_success, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing id and ClassCastException for a root that is not a
   * ConstraintLayout.
   */
  @NonNull
  public static LayoutAlertRfidRequestSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so on break it holds the first missing id; lookups run top to
    // bottom in the order shown.
    missingId: {
      id = R.id.buttonDone;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // No lookup here, so this step can never trigger the missing-id branch.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewMessageLine1;
      TextView textViewMessageLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageLine1 == null) {
        break missingId;
      }

      id = R.id.textViewMessageLine2;
      TextView textViewMessageLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageLine2 == null) {
        break missingId;
      }

      id = R.id.textViewOrderId;
      TextView textViewOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderId == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new LayoutAlertRfidRequestSuccessBinding((ConstraintLayout) rootView, buttonDone,
          constraintLayout, imageView, textViewMessageLine1, textViewMessageLine2, textViewOrderId,
          textViewTitle);
    }
    // Runs only after a break, turning the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
