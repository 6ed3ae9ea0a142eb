/*
 * Wraps the credit card list item layout so callers get its root CardView and six child views as
 * typed final fields. Callers start from inflate, which inflates the layout and passes the root to
 * bind, or call bind directly on a root view they already hold. bind finds every required child by
 * id and fails with a NullPointerException naming the first one it cannot find, so a constructed
 * binding always has all of its fields set.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemCreditCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutAutoReload;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final ImageView imageViewBrand;

  @NonNull
  public final TextView textViewCardNo;

  @NonNull
  public final TextView textViewDefault;

  @NonNull
  public final TextView textViewExpiryDate;

  private LayoutItemCreditCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayoutAutoReload, @NonNull ImageButton imageButtonMore,
      @NonNull ImageView imageViewBrand, @NonNull TextView textViewCardNo,
      @NonNull TextView textViewDefault, @NonNull TextView textViewExpiryDate) {
    this.rootView = rootView;
    this.constraintLayoutAutoReload = constraintLayoutAutoReload;
    this.imageButtonMore = imageButtonMore;
    this.imageViewBrand = imageViewBrand;
    this.textViewCardNo = textViewCardNo;
    this.textViewDefault = textViewDefault;
    this.textViewExpiryDate = textViewExpiryDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // attaching is done by hand below, so parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so on a break the id still names the missing view; if
    // imageButtonMore is absent, checking stops there and the error reports imageButtonMore, not
    // any later view.
    missingId: {
      id = R.id.constraintLayoutAutoReload;
      ConstraintLayout constraintLayoutAutoReload = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAutoReload == null) {
        break missingId;
      }

      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.imageViewBrand;
      ImageView imageViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrand == null) {
        break missingId;
      }

      id = R.id.textViewCardNo;
      TextView textViewCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNo == null) {
        break missingId;
      }

      id = R.id.textViewDefault;
      TextView textViewDefault = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefault == null) {
        break missingId;
      }

      id = R.id.textViewExpiryDate;
      TextView textViewExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiryDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new LayoutItemCreditCardBinding((CardView) rootView, constraintLayoutAutoReload,
          imageButtonMore, imageViewBrand, textViewCardNo, textViewDefault, textViewExpiryDate);
    }
    // Reached only when a lookup broke out of the block; the resource name of that id goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
