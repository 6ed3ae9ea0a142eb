/*
 * Binds the payment-option item layout to typed view references. inflate builds the view tree from
 * R.layout.layout_item_payment_option and hands the root to bind. bind finds eleven child views by
 * ID and passes them, with the root cast to ConstraintLayout, to the private constructor. Every
 * field is final and is set once; the views belong to the inflated tree, so callers change the
 * item through these fields. bind also works on a tree inflated elsewhere, provided its root is a
 * ConstraintLayout and every required ID is present.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemPaymentOptionBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewBrand;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView textViewCardNo;

  @NonNull
  public final TextView textViewExpiryDate;

  @NonNull
  public final TextView textViewExpiryDateLabel;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewPrimaryLabel;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private LayoutItemPaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull CardView cardView, @NonNull ImageView imageViewBrand,
      @NonNull ImageView imageViewIcon, @NonNull RadioButton radioButton,
      @NonNull TextView textViewCardNo, @NonNull TextView textViewExpiryDate,
      @NonNull TextView textViewExpiryDateLabel, @NonNull TextView textViewNote,
      @NonNull TextView textViewPrimaryLabel, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.cardView = cardView;
    this.imageViewBrand = imageViewBrand;
    this.imageViewIcon = imageViewIcon;
    this.radioButton = radioButton;
    this.textViewCardNo = textViewCardNo;
    this.textViewExpiryDate = textViewExpiryDate;
    this.textViewExpiryDateLabel = textViewExpiryDateLabel;
    this.textViewNote = textViewNote;
    this.textViewPrimaryLabel = textViewPrimaryLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutItemPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, and that
    // root is the view bind expects; any attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_item_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order and the first null ends the search, so the error names only the
   * earliest missing ID. If textViewNote and textViewTitle are both absent, for example, the
   * message reports textViewNote.
   */
  @NonNull
  public static LayoutItemPaymentOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewBrand;
      ImageView imageViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrand == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textViewCardNo;
      TextView textViewCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNo == null) {
        break missingId;
      }

      id = R.id.textViewExpiryDate;
      TextView textViewExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiryDate == null) {
        break missingId;
      }

      id = R.id.textViewExpiryDateLabel;
      TextView textViewExpiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiryDateLabel == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textViewPrimaryLabel;
      TextView textViewPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new LayoutItemPaymentOptionBinding((ConstraintLayout) rootView, buttonAction, cardView,
          imageViewBrand, imageViewIcon, radioButton, textViewCardNo, textViewExpiryDate,
          textViewExpiryDateLabel, textViewNote, textViewPrimaryLabel, textViewTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as
    // com.callanor:id/buttonAction, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
