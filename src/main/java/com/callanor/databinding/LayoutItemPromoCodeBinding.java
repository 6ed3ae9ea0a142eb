/*
 * Binds layout_item_promo_code, whose root is a CardView, to typed fields for five text views.
 * inflate builds the tree and passes the root to bind. bind finds each text view by id in order
 * and throws a NullPointerException naming the first absent one; when all are found, it calls the
 * private constructor instead. The cardView field is the root itself, so getRoot and cardView
 * return the same object.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewAmountLabel;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateLabel;

  @NonNull
  public final TextView textViewPromoCode;

  /**
   * Private and reachable only through bind, so all seven arguments are known to be non-null
   * views; it stores them without checks.
   */
  private LayoutItemPromoCodeBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView textViewAmount, @NonNull TextView textViewAmountLabel,
      @NonNull TextView textViewDate, @NonNull TextView textViewDateLabel,
      @NonNull TextView textViewPromoCode) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textViewAmount = textViewAmount;
    this.textViewAmountLabel = textViewAmountLabel;
    this.textViewDate = textViewDate;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewPromoCode = textViewPromoCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached by hand afterwards, so bind receives the root
    // CardView whatever attachToParent is. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPromoCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any text view lookup runs.
      CardView cardView = (CardView) rootView;

      // id is set before each lookup so that a break leaves it on the missing view. For example,
      // if textViewDate is absent, the two amount lookups pass and the message names textViewDate.
      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewAmountLabel;
      TextView textViewAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmountLabel == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateLabel;
      TextView textViewDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateLabel == null) {
        break missingId;
      }

      id = R.id.textViewPromoCode;
      TextView textViewPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoCode == null) {
        break missingId;
      }

      return new LayoutItemPromoCodeBinding((CardView) rootView, cardView, textViewAmount,
          textViewAmountLabel, textViewDate, textViewDateLabel, textViewPromoCode);
    }
    // Reached only by a break from the block above, because the successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
