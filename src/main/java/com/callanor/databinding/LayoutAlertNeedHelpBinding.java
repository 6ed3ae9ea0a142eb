/*
 * Binds the need-help alert layout to typed fields: a heading and four buttons (call, cancel,
 * chat, feedback). `inflate` loads R.layout.layout_alert_need_help and delegates to `bind`. `bind`
 * checks each button and the heading in field order before building the holder. One absent child
 * stops construction with a NullPointerException naming it, so a returned holder always has every
 * view set.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutAlertNeedHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCall;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonChat;

  @NonNull
  public final AppCompatButton buttonFeedback;

  /**
   * Assigned from the root cast in `bind`, not from a lookup, so it refers to the same view as
   * `getRoot`.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textViewHeading;

  private LayoutAlertNeedHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCall, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonChat, @NonNull AppCompatButton buttonFeedback,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonCancel = buttonCancel;
    this.buttonChat = buttonChat;
    this.buttonFeedback = buttonFeedback;
    this.constraintLayout = constraintLayout;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout that `bind` received.
    return rootView;
  }

  @NonNull
  public static LayoutAlertNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so `root` is the inflated view. A parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.layout_alert_need_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. Attaching here keeps the returned
      // binding tied to `root`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertNeedHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four button lookups run first, then the heading. Whichever check fails first leaves its
    // ID in `id` and breaks to the error path below, so the reported ID follows this order.
    missingId: {
      id = R.id.buttonCall;
      AppCompatButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      AppCompatButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonFeedback;
      AppCompatButton buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      return new LayoutAlertNeedHelpBinding((ConstraintLayout) rootView, buttonCall, buttonCancel,
          buttonChat, buttonFeedback, constraintLayout, textViewHeading);
    }
    // Maps the failing ID to its package:type/entry name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
