/*
 * Binds the add-money screen's view tree: a root ConstraintLayout and twelve required children.
 * These cover the action bar, two RecyclerViews, the amount text, a confirm button, a progress
 * loader and a bottom bar with an overlay. Inflating and direct binding both end in bind, which
 * checks each child in turn and builds the binding only when every one is present. The resulting
 * object holds final references to that single tree and adds no behaviour beyond getRoot.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ActivityAddMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerViewPaymentOption;

  @NonNull
  public final RecyclerView recyclerViewUsedCard;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewAmountLabel;

  @NonNull
  public final TextView textViewNewPaymentOption;

  /**
   * Reachable only from bind. Three ConstraintLayouts and two RecyclerViews are passed by
   * position, so swapping two of the same type still compiles and must be avoided when editing.
   */
  private ActivityAddMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonConfirm,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ImageButton imageButtonBack, @NonNull ProgressBar progressLoader,
      @NonNull RecyclerView recyclerViewPaymentOption,
      @NonNull RecyclerView recyclerViewUsedCard, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewAmount, @NonNull TextView textViewAmountLabel,
      @NonNull TextView textViewNewPaymentOption) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.imageButtonBack = imageButtonBack;
    this.progressLoader = progressLoader;
    this.recyclerViewPaymentOption = recyclerViewPaymentOption;
    this.recyclerViewUsedCard = recyclerViewUsedCard;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAmount = textViewAmount;
    this.textViewAmountLabel = textViewAmountLabel;
    this.textViewNewPaymentOption = textViewNewPaymentOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding the root yet.
    View root = inflater.inflate(R.layout.activity_add_money, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMoneyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The twelve lookups run in field order and stop at the first absent view. If
    // recyclerViewUsedCard is missing, the seven lookups before it have already succeeded and id
    // is left as R.id.recyclerViewUsedCard. The four text views after it are never checked.
    missingId: {
      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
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

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      // The ProgressBar is required as well: a layout without progressLoader fails binding even if
      // everything else is present.
      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.recyclerViewPaymentOption;
      RecyclerView recyclerViewPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentOption == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsedCard;
      RecyclerView recyclerViewUsedCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsedCard == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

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

      id = R.id.textViewNewPaymentOption;
      TextView textViewNewPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewPaymentOption == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The cast of rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityAddMoneyBinding((ConstraintLayout) rootView, buttonConfirm,
          constraintLayoutActionBar, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          imageButtonBack, progressLoader, recyclerViewPaymentOption, recyclerViewUsedCard,
          textViewActionBarTitle, textViewAmount, textViewAmountLabel, textViewNewPaymentOption);
    }
    // id still holds the value set just before the failed lookup, so getResourceName names that
    // exact view, for example ending in id/progressLoader when the loader is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked, so callers of bind or inflate do not have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
