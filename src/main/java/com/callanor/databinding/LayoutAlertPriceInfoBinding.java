/*
 * Binds the price-information alert layout to typed view references. inflate builds the view tree
 * from R.layout.layout_alert_price_info and hands its root to bind. bind finds each required view
 * by id and passes them all to the private constructor. Callers may also call bind directly on a
 * tree they inflated themselves. A binding is created only when every required view is present;
 * otherwise bind throws rather than returning a partial object.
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

/**
 * Holds one final reference per id'd view in the layout, plus the root. Field names mirror the
 * R.id names looked up in bind, so renaming an id in the layout means renaming the matching field
 * and lookup here.
 */
public final class LayoutAlertPriceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as constraintLayout, because bind passes the root
   * view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDone;

  /**
   * Not a separate child but the root cast to ConstraintLayout, so changes made through this field
   * change the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Each value view here has a matching ...Label view; bind requires both views of every pair, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView textViewAdvancePricing;

  @NonNull
  public final TextView textViewAdvancePricingLabel;

  @NonNull
  public final TextView textViewGuestAuthorizeAmount;

  @NonNull
  public final TextView textViewGuestFee;

  @NonNull
  public final TextView textViewGuestTax;

  @NonNull
  public final TextView textViewIdleFee;

  @NonNull
  public final TextView textViewIdleFeeLabel;

  @NonNull
  public final TextView textViewPortFee;

  @NonNull
  public final TextView textViewPortFeeLabel;

  @NonNull
  public final TextView textViewSalesTax;

  @NonNull
  public final TextView textViewSalesTaxLabel;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTransactionFee;

  @NonNull
  public final TextView textViewTransactionFeeLabel;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private LayoutAlertPriceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDone, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textViewAdvancePricing, @NonNull TextView textViewAdvancePricingLabel,
      @NonNull TextView textViewGuestAuthorizeAmount, @NonNull TextView textViewGuestFee,
      @NonNull TextView textViewGuestTax, @NonNull TextView textViewIdleFee,
      @NonNull TextView textViewIdleFeeLabel, @NonNull TextView textViewPortFee,
      @NonNull TextView textViewPortFeeLabel, @NonNull TextView textViewSalesTax,
      @NonNull TextView textViewSalesTaxLabel, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTransactionFee, @NonNull TextView textViewTransactionFeeLabel) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.constraintLayout = constraintLayout;
    this.textViewAdvancePricing = textViewAdvancePricing;
    this.textViewAdvancePricingLabel = textViewAdvancePricingLabel;
    this.textViewGuestAuthorizeAmount = textViewGuestAuthorizeAmount;
    this.textViewGuestFee = textViewGuestFee;
    this.textViewGuestTax = textViewGuestTax;
    this.textViewIdleFee = textViewIdleFee;
    this.textViewIdleFeeLabel = textViewIdleFeeLabel;
    this.textViewPortFee = textViewPortFee;
    this.textViewPortFeeLabel = textViewPortFeeLabel;
    this.textViewSalesTax = textViewSalesTax;
    this.textViewSalesTaxLabel = textViewSalesTaxLabel;
    this.textViewTitle = textViewTitle;
    this.textViewTransactionFee = textViewTransactionFee;
    this.textViewTransactionFeeLabel = textViewTransactionFeeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static LayoutAlertPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. That way inflate
    // returns the layout's own root rather than parent, and parent only supplies layout params.
    // The addView below then does the attaching.
    View root = inflater.inflate(R.layout.layout_alert_price_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, and ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutAlertPriceInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id not
    // found. Lookups run in the order below: if both textViewIdleFee and textViewTitle are
    // missing, the message names only textViewIdleFee.
    missingId: {
      id = R.id.buttonDone;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The root serves as constraintLayout, so it needs no lookup and has no missing-id branch; a
      // root of another type fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAdvancePricing;
      TextView textViewAdvancePricing = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancePricing == null) {
        break missingId;
      }

      id = R.id.textViewAdvancePricingLabel;
      TextView textViewAdvancePricingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancePricingLabel == null) {
        break missingId;
      }

      id = R.id.textViewGuestAuthorizeAmount;
      TextView textViewGuestAuthorizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestAuthorizeAmount == null) {
        break missingId;
      }

      id = R.id.textViewGuestFee;
      TextView textViewGuestFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestFee == null) {
        break missingId;
      }

      id = R.id.textViewGuestTax;
      TextView textViewGuestTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestTax == null) {
        break missingId;
      }

      id = R.id.textViewIdleFee;
      TextView textViewIdleFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFee == null) {
        break missingId;
      }

      id = R.id.textViewIdleFeeLabel;
      TextView textViewIdleFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewPortFee;
      TextView textViewPortFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFee == null) {
        break missingId;
      }

      id = R.id.textViewPortFeeLabel;
      TextView textViewPortFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewSalesTax;
      TextView textViewSalesTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTax == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxLabel;
      TextView textViewSalesTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFee;
      TextView textViewTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFee == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFeeLabel;
      TextView textViewTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFeeLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view.
      return new LayoutAlertPriceInfoBinding((ConstraintLayout) rootView, buttonDone,
          constraintLayout, textViewAdvancePricing, textViewAdvancePricingLabel,
          textViewGuestAuthorizeAmount, textViewGuestFee, textViewGuestTax, textViewIdleFee,
          textViewIdleFeeLabel, textViewPortFee, textViewPortFeeLabel, textViewSalesTax,
          textViewSalesTaxLabel, textViewTitle, textViewTransactionFee, textViewTransactionFeeLabel);
    }
    // Turns the numeric id into its resource name, such as
    // "com.callanor:id/textViewTitle", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time rather than returning null, so a layout lacking a required view fails
    // here instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
