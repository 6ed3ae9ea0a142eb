/*
 * Inflates or wraps the reward-wallet bottom sheet and exposes its seven required child views,
 * among them a continue button, a progress loader, a reward-type RecyclerView and two bottom-bar
 * ConstraintLayouts. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, and hands the root to bind. bind resolves each id in a fixed order and stops at the
 * first miss, so a binding exists only when all seven views were found.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutBottomSheetRewardWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerViewRewardType;

  @NonNull
  public final TextView textViewSelectRewardType;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private LayoutBottomSheetRewardWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonContinue,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ImageView imageViewTouch, @NonNull ProgressBar progressLoader,
      @NonNull RecyclerView recyclerViewRewardType, @NonNull TextView textViewSelectRewardType) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.imageViewTouch = imageViewTouch;
    this.progressLoader = progressLoader;
    this.recyclerViewRewardType = recyclerViewRewardType;
    this.textViewSelectRewardType = textViewSelectRewardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetRewardWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and is built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetRewardWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params, while the returned root
    // remains the inflated view itself.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_reward_wallet, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetRewardWalletBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBar;
      // findChildViewById is generic, so a view with this id that is not a ConstraintLayout fails
      // here with ClassCastException instead of breaking out.
      ConstraintLayout constraintLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBarOverlay;
      ConstraintLayout constraintLayoutBottomBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBarOverlay == null) {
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

      id = R.id.recyclerViewRewardType;
      RecyclerView recyclerViewRewardType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRewardType == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every one of the seven ids resolved.
      id = R.id.textViewSelectRewardType;
      TextView textViewSelectRewardType = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectRewardType == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, since bind casts it rather than looking it up.
      return new LayoutBottomSheetRewardWalletBinding((ConstraintLayout) rootView, buttonContinue,
          constraintLayoutBottomBar, constraintLayoutBottomBarOverlay, imageViewTouch, progressLoader,
          recyclerViewRewardType, textViewSelectRewardType);
    }
    // getResourceName turns the failed id back into its resource name for the message; for
    // example, a missing progressLoader after four found views is reported as progressLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
