/*
 * Binds the R.layout.layout_bottom_sheet_gst_breakup layout: the root ConstraintLayout plus twelve
 * children, nine of them text views, with a button, a divider and an image view. Inflation flows
 * from the short inflate overload through the long one into bind. bind finds each child by id and
 * fails on the first absent one; otherwise it passes them all to the private constructor. The
 * binding only holds references and sets no text or state on the views itself.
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
import com.google.android.material.divider.MaterialDivider;

public final class LayoutBottomSheetGstBreakupBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same reference bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field below is final and filled by the constructor with a view that bind has already
   * checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewTextAmount;

  @NonNull
  public final TextView textViewTextAmountLabel;

  @NonNull
  public final TextView textViewTextCGST;

  @NonNull
  public final TextView textViewTextCGSTLabel;

  @NonNull
  public final TextView textViewTextRechargeAmount;

  @NonNull
  public final TextView textViewTextRechargeAmountLabel;

  @NonNull
  public final TextView textViewTextSGST;

  @NonNull
  public final TextView textViewTextSGSTLabel;

  /**
   * Only bind calls this constructor. Argument order must match the call at the end of bind: nine
   * parameters share the TextView type, so a swap would still compile but bind the wrong views.
   */
  private LayoutBottomSheetGstBreakupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull MaterialDivider divider,
      @NonNull ImageView imageViewTouch, @NonNull TextView textViewHeading,
      @NonNull TextView textViewTextAmount, @NonNull TextView textViewTextAmountLabel,
      @NonNull TextView textViewTextCGST, @NonNull TextView textViewTextCGSTLabel,
      @NonNull TextView textViewTextRechargeAmount,
      @NonNull TextView textViewTextRechargeAmountLabel, @NonNull TextView textViewTextSGST,
      @NonNull TextView textViewTextSGSTLabel) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.divider = divider;
    this.imageViewTouch = imageViewTouch;
    this.textViewHeading = textViewHeading;
    this.textViewTextAmount = textViewTextAmount;
    this.textViewTextAmountLabel = textViewTextAmountLabel;
    this.textViewTextCGST = textViewTextCGST;
    this.textViewTextCGSTLabel = textViewTextCGSTLabel;
    this.textViewTextRechargeAmount = textViewTextRechargeAmount;
    this.textViewTextRechargeAmountLabel = textViewTextRechargeAmountLabel;
    this.textViewTextSGST = textViewTextSGST;
    this.textViewTextSGSTLabel = textViewTextSGSTLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetGstBreakupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root comes back detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetGstBreakupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Passing parent only lets the inflater build
    // LayoutParams for the root, and the return value stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_gst_breakup, parent, false);
    // Asking to attach requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetGstBreakupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block skips the constructor call, and id then names the failed lookup.
    // For example, with textViewTextCGST absent, the first six lookups succeed and id equals
    // R.id.textViewTextCGST when the throw runs.
    missingId: {
      id = R.id.buttonContinue;
      // Assignment casts to AppCompatButton, so a differently typed view with this id throws
      // ClassCastException instead of reaching the missing-id path.
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textViewTextAmount;
      TextView textViewTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextAmount == null) {
        break missingId;
      }

      id = R.id.textViewTextAmountLabel;
      TextView textViewTextAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextAmountLabel == null) {
        break missingId;
      }

      id = R.id.textViewTextCGST;
      TextView textViewTextCGST = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextCGST == null) {
        break missingId;
      }

      id = R.id.textViewTextCGSTLabel;
      TextView textViewTextCGSTLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextCGSTLabel == null) {
        break missingId;
      }

      id = R.id.textViewTextRechargeAmount;
      TextView textViewTextRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextRechargeAmount == null) {
        break missingId;
      }

      id = R.id.textViewTextRechargeAmountLabel;
      TextView textViewTextRechargeAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextRechargeAmountLabel == null) {
        break missingId;
      }

      id = R.id.textViewTextSGST;
      TextView textViewTextSGST = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextSGST == null) {
        break missingId;
      }

      id = R.id.textViewTextSGSTLabel;
      TextView textViewTextSGSTLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextSGSTLabel == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutBottomSheetGstBreakupBinding((ConstraintLayout) rootView, buttonContinue,
          divider, imageViewTouch, textViewHeading, textViewTextAmount, textViewTextAmountLabel,
          textViewTextCGST, textViewTextCGSTLabel, textViewTextRechargeAmount,
          textViewTextRechargeAmountLabel, textViewTextSGST, textViewTextSGSTLabel);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view,
    // for example a name ending in id/textViewTextCGST.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception here ensures no half-built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
