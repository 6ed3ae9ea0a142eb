/*
 * Inflates or wraps the saved-card payment bottom sheet and exposes twelve required views. These
 * are a used-card RecyclerView, a new-card section with its CardInputWidget, title and close
 * button, two bottom-bar layouts, a continue button, a progress loader, a badge, a touch image and
 * a heading. Both inflate overloads route the inflated root through bind. bind resolves the ids
 * one after another in a fixed order, and the first miss stops it with an exception naming that
 * id, so no partially filled binding is ever returned.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.stripe.android.view.CardInputWidget;

public final class LayoutBottomSheetStripeIntentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * Stripe's card entry widget, found under the root like the other views.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  /**
   * A third ConstraintLayout field next to the two bottom-bar ones; the three are told apart only
   * by their ids.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutNewCard;

  @NonNull
  public final ImageButton imageButtonNewCardClose;

  @NonNull
  public final ImageView imageViewStripeBadge;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerViewUsedCard;

  @NonNull
  public final TextView textViewAddNewCardTitle;

  @NonNull
  public final TextView textViewSelectPaymentMethod;

  /**
   * Only bind calls this, with all twelve views already checked for null.
   */
  private LayoutBottomSheetStripeIntentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull CardInputWidget cardInputWidget,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ConstraintLayout constraintLayoutNewCard,
      @NonNull ImageButton imageButtonNewCardClose, @NonNull ImageView imageViewStripeBadge,
      @NonNull ImageView imageViewTouch, @NonNull ProgressBar progressLoader,
      @NonNull RecyclerView recyclerViewUsedCard, @NonNull TextView textViewAddNewCardTitle,
      @NonNull TextView textViewSelectPaymentMethod) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardInputWidget = cardInputWidget;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.constraintLayoutNewCard = constraintLayoutNewCard;
    this.imageButtonNewCardClose = imageButtonNewCardClose;
    this.imageViewStripeBadge = imageViewStripeBadge;
    this.imageViewTouch = imageViewTouch;
    this.progressLoader = progressLoader;
    this.recyclerViewUsedCard = recyclerViewUsedCard;
    this.textViewAddNewCardTitle = textViewAddNewCardTitle;
    this.textViewSelectPaymentMethod = textViewSelectPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetStripeIntentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetStripeIntentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so root is the inflated layout and not the parent;
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_stripe_intent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetStripeIntentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      // A view with this id of another class would throw ClassCastException at this assignment,
      // since the lookup's return type is inferred from the variable.
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBar;
      ConstraintLayout constraintLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBarOverlay;
      ConstraintLayout constraintLayoutBottomBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBarOverlay == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, like the two bottom bars before it.
      id = R.id.constraintLayoutNewCard;
      ConstraintLayout constraintLayoutNewCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNewCard == null) {
        break missingId;
      }

      id = R.id.imageButtonNewCardClose;
      ImageButton imageButtonNewCardClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNewCardClose == null) {
        break missingId;
      }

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

      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsedCard;
      RecyclerView recyclerViewUsedCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsedCard == null) {
        break missingId;
      }

      id = R.id.textViewAddNewCardTitle;
      TextView textViewAddNewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddNewCardTitle == null) {
        break missingId;
      }

      // Last of the twelve lookups; getting past it means the binding can be built.
      id = R.id.textViewSelectPaymentMethod;
      TextView textViewSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectPaymentMethod == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so the layout's root must be a ConstraintLayout.
      return new LayoutBottomSheetStripeIntentBinding((ConstraintLayout) rootView, buttonContinue,
          cardInputWidget, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          constraintLayoutNewCard, imageButtonNewCardClose, imageViewStripeBadge, imageViewTouch,
          progressLoader, recyclerViewUsedCard, textViewAddNewCardTitle, textViewSelectPaymentMethod);
    }
    // id keeps the value set before the failed lookup: with the first nine views present and
    // recyclerViewUsedCard absent, the message names recyclerViewUsedCard.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
