/*
 * Inflates or wraps the Stripe card-payment bottom sheet. It holds a pay button, Stripe's
 * CardInputWidget, an auto-reload CheckBox with its info text, a badge image, a touch image and a
 * heading. inflate creates the tree and always finishes in bind. bind resolves the seven ids in
 * declaration order and throws, naming the first one absent, so a returned binding has every field
 * set.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.stripe.android.view.CardInputWidget;

public final class LayoutBottomSheetStripeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonPay;

  /**
   * Card entry widget from the Stripe Android library, bound like any other child view.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final CheckBox checkBoxAutoReload;

  @NonNull
  public final ImageView imageViewStripeBadge;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final TextView textViewAutoReloadInfo;

  @NonNull
  public final TextView textViewHeading;

  /**
   * Reached only from bind, once all seven lookups have succeeded.
   */
  private LayoutBottomSheetStripeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPay, @NonNull CardInputWidget cardInputWidget,
      @NonNull CheckBox checkBoxAutoReload, @NonNull ImageView imageViewStripeBadge,
      @NonNull ImageView imageViewTouch, @NonNull TextView textViewAutoReloadInfo,
      @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.cardInputWidget = cardInputWidget;
    this.checkBoxAutoReload = checkBoxAutoReload;
    this.imageViewStripeBadge = imageViewStripeBadge;
    this.imageViewTouch = imageViewTouch;
    this.textViewAutoReloadInfo = textViewAutoReloadInfo;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetStripeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value handed to bind is the layout's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetStripeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonPay;
      AppCompatButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      // The generic lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.checkBoxAutoReload;
      CheckBox checkBoxAutoReload = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoReload == null) {
        break missingId;
      }

      // imageViewStripeBadge and imageViewTouch are both ImageViews, so only their distinct ids
      // keep them apart.
      id = R.id.imageViewStripeBadge;
      ImageView imageViewStripeBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStripeBadge == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.textViewAutoReloadInfo;
      TextView textViewAutoReloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoReloadInfo == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a ConstraintLayout.
      return new LayoutBottomSheetStripeBinding((ConstraintLayout) rootView, buttonPay,
          cardInputWidget, checkBoxAutoReload, imageViewStripeBadge, imageViewTouch,
          textViewAutoReloadInfo, textViewHeading);
    }
    // id names the failed lookup; for example, with buttonPay and cardInputWidget found but
    // checkBoxAutoReload missing, the message names checkBoxAutoReload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
