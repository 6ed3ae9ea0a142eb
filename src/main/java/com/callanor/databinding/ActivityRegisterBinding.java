/*
 * Maps R.layout.activity_register onto thirteen fields, twelve child views plus the root, so form
 * code can read and set them without searching by id. inflate builds the tree and hands its root
 * to bind. bind looks up the twelve children in a fixed order and builds the binding only when
 * every one exists. Otherwise it throws with the name of the first id it could not find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Binding for R.layout.activity_register: the sign-up form with names, email, mobile number,
 * address, the two consent check boxes and the submit button.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final CheckBox checkboxMarketingSubscription;

  @NonNull
  public final CheckBox checkboxPrivacy;

  /**
   * A picker from the rilixtech countrycodepicker library, stored next to editTextMobileNumber.
   * This class only holds both references and does not connect them.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  /**
   * Private, so a binding can only come from inflate or bind, which have already checked every
   * view for null. The constructor itself only stores the references.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit,
      @NonNull CheckBox checkboxMarketingSubscription,
      @NonNull CheckBox checkboxPrivacy,
      @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText editTextAddress,
      @NonNull EditText editTextEmail,
      @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName,
      @NonNull EditText editTextMobileNumber,
      @NonNull ImageButton imageButtonBack,
      @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.checkboxMarketingSubscription = checkboxMarketingSubscription;
    this.checkboxPrivacy = checkboxPrivacy;
    this.countryCodePicker = countryCodePicker;
    this.editTextAddress = editTextAddress;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageButtonBack = imageButtonBack;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that fit that parent, and false
    // makes inflate return the layout's root instead of the parent. The explicit addView then
    // attaches only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next id in id before its lookup, then breaks out of the labelled block
    // on null. That ordering is what lets the code after the block know which id failed. If
    // checkboxPrivacy and editTextEmail are both missing, the exception names checkboxPrivacy,
    // because it is searched third.
    missingId: {
      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.checkboxMarketingSubscription;
      CheckBox checkboxMarketingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarketingSubscription == null) {
        break missingId;
      }

      id = R.id.checkboxPrivacy;
      CheckBox checkboxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      EditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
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

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast of rootView fails with
      // ClassCastException for a root of any other class.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, buttonSubmit, checkboxMarketingSubscription, checkboxPrivacy, countryCodePicker, editTextAddress, editTextEmail, editTextFirstName, editTextLastName, editTextMobileNumber, imageButtonBack, textViewActionBarTitle, textViewPrivacyPolicy);
    }
    // Converts the numeric id into its resource name, in package:id/checkboxPrivacy form, so the
    // NullPointerException text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
