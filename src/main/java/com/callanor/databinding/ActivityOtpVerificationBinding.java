/*
 * Binds the OTP verification layout to typed, non-null references for its buttons, containers,
 * entry field, guideline and labels. inflate builds the tree from
 * R.layout.activity_otp_verification and passes the root to bind. bind looks up each id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so any binding it
 * returns is complete. The private constructor stores the found views in final fields, and getRoot
 * returns the root ConstraintLayout. Unlike the other two bindings here, this one wraps no
 * included sub-layout, so every field is a view taken straight from the tree.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.callanor.custom.OTPEditText;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonResendOTP;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final AppCompatButton buttonUsePassword;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutResendOTP;

  /**
   * Typed as OTPEditText, so bind accepts only a view of that class, or a subclass, under
   * R.id.editTextOTP.
   */
  @NonNull
  public final OTPEditText editTextOTP;

  /**
   * A Guideline is a View in the layout, so it is looked up and required like any visible widget
   * even though it only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewResendOTP;

  @NonNull
  public final TextView textViewResendOTPInfo;

  /**
   * Private, so instances are made only by bind after all thirteen child lookups have succeeded.
   * Parameters of the same type, such as the two AppCompatButtons and four TextViews, must stay in
   * the order bind passes them.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonResendOTP, @NonNull AppCompatButton buttonSubmit,
      @NonNull AppCompatButton buttonUsePassword,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutResendOTP, @NonNull OTPEditText editTextOTP,
      @NonNull Guideline guideline, @NonNull ImageButton imageButtonBack,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewInfo,
      @NonNull TextView textViewResendOTP, @NonNull TextView textViewResendOTPInfo) {
    this.rootView = rootView;
    this.buttonResendOTP = buttonResendOTP;
    this.buttonSubmit = buttonSubmit;
    this.buttonUsePassword = buttonUsePassword;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutResendOTP = constraintLayoutResendOTP;
    this.editTextOTP = editTextOTP;
    this.guideline = guideline;
    this.imageButtonBack = imageButtonBack;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewInfo = textViewInfo;
    this.textViewResendOTP = textViewResendOTP;
    this.textViewResendOTPInfo = textViewResendOTPInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from the
    // parent while still returning the inflated root.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // The view is added by hand so that bind always receives this layout's root. Passing true
    // together with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonResendOTP;
      // Each lookup result is cast to the declared local type. A view of an unrelated class under
      // this id throws ClassCastException here instead of producing null.
      Button buttonResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendOTP == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.buttonUsePassword;
      AppCompatButton buttonUsePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonUsePassword == null) {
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

      id = R.id.constraintLayoutResendOTP;
      ConstraintLayout constraintLayoutResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutResendOTP == null) {
        break missingId;
      }

      id = R.id.editTextOTP;
      // Only the view class is checked here. Nothing in bind inspects the entry field's state or
      // content.
      OTPEditText editTextOTP = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Still required: if the guideline is removed from the layout, bind stops here with its name
      // even though the visible widgets are all present.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewResendOTP;
      TextView textViewResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendOTP == null) {
        break missingId;
      }

      id = R.id.textViewResendOTPInfo;
      TextView textViewResendOTPInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendOTPInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, and any other root
      // throws ClassCastException.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, buttonResendOTP,
          buttonSubmit, buttonUsePassword, constraintLayoutActionBar, constraintLayoutBottomBar,
          constraintLayoutResendOTP, editTextOTP, guideline, imageButtonBack, textViewActionBarTitle,
          textViewInfo, textViewResendOTP, textViewResendOTPInfo);
    }
    // Example: if only textViewResendOTP is missing, the eleven lookups before it succeed and id
    // is left as R.id.textViewResendOTP. getResourceName then gives the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
