/*
 * Binds the OTP verification alert layout to typed fields: a title, a message, a custom
 * OTPEditText and two buttons. `inflate` loads R.layout.layout_alert_otp_verification and passes
 * the tree to `bind`, which is also usable on a tree built elsewhere. `bind` resolves every child
 * in field order. A missing one aborts with a NullPointerException naming its ID, so a returned
 * holder never has null fields.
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
import com.callanor.custom.OTPEditText;

public final class LayoutAlertOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPostiive;

  /**
   * `bind` sets this to the root itself, cast to ConstraintLayout, so it is the same view as
   * `getRoot`.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Must be an OTPEditText in the layout. A plain edit text under this ID would make `bind` throw
   * ClassCastException.
   */
  @NonNull
  public final OTPEditText editTextOTP;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private LayoutAlertOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPostiive,
      @NonNull ConstraintLayout constraintLayout, @NonNull OTPEditText editTextOTP,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPostiive = buttonPostiive;
    this.constraintLayout = constraintLayout;
    this.editTextOTP = editTextOTP;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to `bind` for the caller to place in a container.
    return rootView;
  }

  @NonNull
  public static LayoutAlertOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value is the new root. The parent only influences
    // its layout params.
    View root = inflater.inflate(R.layout.layout_alert_otp_verification, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps `root` as the value passed to `bind`. Passing attachToParent true
      // with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertOtpVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // `id` is updated before each lookup, so on a break it names the first absent view in field
    // order. If editTextOTP and textViewTitle are both missing, editTextOTP is the one reported.
    missingId: {
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPostiive;
      AppCompatButton buttonPostiive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostiive == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is another kind of view.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.editTextOTP;
      // The result is cast to OTPEditText. A view found under this ID with a different class
      // throws ClassCastException instead of reaching the null check.
      OTPEditText editTextOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutAlertOtpVerificationBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPostiive, constraintLayout, editTextOTP, textViewMessage, textViewTitle);
    }
    // Reached only by a break, and turns the failing ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
