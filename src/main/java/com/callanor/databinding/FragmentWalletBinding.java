/*
 * Binds R.layout.fragment_wallet, exposing an add-money button, an info image button and a balance
 * text view along with the ConstraintLayout root. inflate builds the tree and delegates to bind.
 * bind looks up the three children by id and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddMoney;

  @NonNull
  public final ImageButton imageButtonInfo;

  @NonNull
  public final TextView textViewBalance;

  private FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAddMoney,
      @NonNull ImageButton imageButtonInfo, @NonNull TextView textViewBalance) {
    this.rootView = rootView;
    this.buttonAddMoney = buttonAddMoney;
    this.imageButtonInfo = imageButtonInfo;
    this.textViewBalance = textViewBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a passed parent
    // contributes only layout params until addView attaches the root, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order: buttonAddMoney, imageButtonInfo, textViewBalance. Only the
      // first missing id is reported.
      id = R.id.buttonAddMoney;
      Button buttonAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoney == null) {
        break missingId;
      }

      id = R.id.imageButtonInfo;
      ImageButton imageButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInfo == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed to bind is not a
      // ConstraintLayout.
      return new FragmentWalletBinding((ConstraintLayout) rootView, buttonAddMoney, imageButtonInfo,
          textViewBalance);
    }
    // Example: if imageButtonInfo is absent, id equals R.id.imageButtonInfo here, its resource
    // name is appended to the message, and textViewBalance is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
