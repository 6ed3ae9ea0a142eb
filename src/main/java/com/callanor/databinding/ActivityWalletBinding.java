/*
 * Gives the wallet screen typed handles on R.layout.activity_wallet. inflate builds the view tree
 * and hands its root to bind, which looks up nine children by id in a fixed order. The binding is
 * constructed only when all nine are present, and the first absent id ends the call with a
 * NullPointerException. The three preset amount buttons and editTextAmount are stored
 * independently, and no value passes between them in this class.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Binding for R.layout.activity_wallet: the balance, the amount to add with three preset
 * amounts, the add button and the wallet menu.
 */
public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddMoney;

  /**
   * Options 1 to 3 are three separate AppCompatButton fields, matched only by id. Adding a fourth
   * needs a new field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final AppCompatButton buttonAmountOption1;

  @NonNull
  public final AppCompatButton buttonAmountOption2;

  @NonNull
  public final AppCompatButton buttonAmountOption3;

  @NonNull
  public final EditText editTextAmount;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Stored as found; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewBalance;

  /**
   * Private and reached only from bind once every view was found, so no field can be null.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAddMoney,
      @NonNull AppCompatButton buttonAmountOption1,
      @NonNull AppCompatButton buttonAmountOption2,
      @NonNull AppCompatButton buttonAmountOption3,
      @NonNull EditText editTextAmount,
      @NonNull ImageButton imageButtonBack,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewBalance) {
    this.rootView = rootView;
    this.buttonAddMoney = buttonAddMoney;
    this.buttonAmountOption1 = buttonAmountOption1;
    this.buttonAmountOption2 = buttonAmountOption2;
    this.buttonAmountOption3 = buttonAmountOption3;
    this.editTextAmount = editTextAmount;
    this.imageButtonBack = imageButtonBack;
    this.recyclerView = recyclerView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewBalance = textViewBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and with false, inflate returns the layout's root,
    // which bind needs. addView attaches afterwards on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first, so a break leaves the id of the first
    // view not found. If buttonAmountOption2 is missing, buttonAddMoney and buttonAmountOption1
    // are found, id becomes R.id.buttonAmountOption2, and the six later views are skipped.
    missingId: {
      id = R.id.buttonAddMoney;
      AppCompatButton buttonAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoney == null) {
        break missingId;
      }

      id = R.id.buttonAmountOption1;
      AppCompatButton buttonAmountOption1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAmountOption1 == null) {
        break missingId;
      }

      id = R.id.buttonAmountOption2;
      AppCompatButton buttonAmountOption2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAmountOption2 == null) {
        break missingId;
      }

      id = R.id.buttonAmountOption3;
      AppCompatButton buttonAmountOption3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAmountOption3 == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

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

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      // Every view exists here. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityWalletBinding((ConstraintLayout) rootView, buttonAddMoney, buttonAmountOption1, buttonAmountOption2, buttonAmountOption3, editTextAmount, imageButtonBack, recyclerView, textViewActionBarTitle, textViewBalance);
    }
    // Readable package:id/name form of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
