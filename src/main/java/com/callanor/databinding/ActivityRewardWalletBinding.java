/*
 * Binds R.layout.activity_reward_wallet to typed fields: a back button, a RecyclerView and six
 * TextViews. The TextViews include paired value and label views for free charging sessions and
 * free time, plus textViewFreekWh and textViewWalletBalance. inflate creates the view tree and
 * forwards its root to bind, which searches for the eight children by id in a fixed order and
 * throws on the first one not found. Only a fully resolved set of views reaches the private
 * constructor, so every public field is non-null once a binding exists.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class ActivityRewardWalletBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Only stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewFreeChargingSession;

  @NonNull
  public final TextView textViewFreeChargingSessionLabel;

  @NonNull
  public final TextView textViewFreeTime;

  @NonNull
  public final TextView textViewFreeTimeLabel;

  @NonNull
  public final TextView textViewFreekWh;

  @NonNull
  public final TextView textViewWalletBalance;

  private ActivityRewardWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewFreeChargingSession,
      @NonNull TextView textViewFreeChargingSessionLabel, @NonNull TextView textViewFreeTime,
      @NonNull TextView textViewFreeTimeLabel, @NonNull TextView textViewFreekWh,
      @NonNull TextView textViewWalletBalance) {
    this.rootView = rootView;
    this.imageButtonBack = imageButtonBack;
    this.recyclerView = recyclerView;
    this.textViewFreeChargingSession = textViewFreeChargingSession;
    this.textViewFreeChargingSessionLabel = textViewFreeChargingSessionLabel;
    this.textViewFreeTime = textViewFreeTime;
    this.textViewFreeTimeLabel = textViewFreeTimeLabel;
    this.textViewFreekWh = textViewFreekWh;
    this.textViewWalletBalance = textViewWalletBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is a separate step so that
    // bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_reward_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardWalletBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one exit, and each sets id first, so a break on a null result carries
    // that id to the error path. For example, if textViewFreeTime is absent, the first four
    // lookups succeed, id becomes R.id.textViewFreeTime, and the last three are skipped.
    missingId: {
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewFreeChargingSession;
      TextView textViewFreeChargingSession = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeChargingSession == null) {
        break missingId;
      }

      id = R.id.textViewFreeChargingSessionLabel;
      TextView textViewFreeChargingSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeChargingSessionLabel == null) {
        break missingId;
      }

      id = R.id.textViewFreeTime;
      TextView textViewFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeTime == null) {
        break missingId;
      }

      id = R.id.textViewFreeTimeLabel;
      TextView textViewFreeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewFreekWh;
      TextView textViewFreekWh = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreekWh == null) {
        break missingId;
      }

      id = R.id.textViewWalletBalance;
      TextView textViewWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalletBalance == null) {
        break missingId;
      }

      // All eight views are present at this point. The cast requires rootView to be a
      // ConstraintLayout.
      return new ActivityRewardWalletBinding((ConstraintLayout) rootView, imageButtonBack,
          recyclerView, textViewFreeChargingSession, textViewFreeChargingSessionLabel,
          textViewFreeTime, textViewFreeTimeLabel, textViewFreekWh, textViewWalletBalance);
    }
    // Resource name of the missing id, used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
