/*
 * Binds fragment_pre_login, giving typed access to the email and mobile-number inputs, the
 * country-code picker, the input container layouts and the sign-in and next buttons. Callers
 * inflate the layout or pass an existing root to bind, which resolves the nine ids in declaration
 * order, stops at the first one missing and throws NullPointerException naming it. The private
 * constructor only stores what bind found, so every public field of a returned binding is non-null
 * and fixed for its lifetime.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.gms.common.SignInButton;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class FragmentPreLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonApple;

  @NonNull
  public final AppCompatButton buttonNext;

  /**
   * bind assigns the looked-up view directly to this library widget type, so the view under
   * R.id.countryCodePicker must be a CountryCodePicker or a ClassCastException follows.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobileNumber;

  /**
   * The three input container layouts are held as ConstraintLayout, so each of their ids must name
   * a view of that type in the layout.
   */
  @NonNull
  public final ConstraintLayout inputLayoutEmail;

  @NonNull
  public final ConstraintLayout inputLayoutMobileNumber;

  @NonNull
  public final ConstraintLayout inputLayoutSocial;

  /**
   * The field name differs from its resource id: bind finds this view under R.id.sign_in_button,
   * and that is the name an error message shows.
   */
  @NonNull
  public final SignInButton signInButton;

  private FragmentPreLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonApple, @NonNull AppCompatButton buttonNext,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobileNumber, @NonNull ConstraintLayout inputLayoutEmail,
      @NonNull ConstraintLayout inputLayoutMobileNumber, @NonNull ConstraintLayout inputLayoutSocial,
      @NonNull SignInButton signInButton) {
    this.rootView = rootView;
    this.buttonApple = buttonApple;
    this.buttonNext = buttonNext;
    this.countryCodePicker = countryCodePicker;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutMobileNumber = inputLayoutMobileNumber;
    this.inputLayoutSocial = inputLayoutSocial;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; attachToRoot stays
    // false, so the returned view is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_pre_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonApple;
      AppCompatButton buttonApple = ViewBindings.findChildViewById(rootView, id);
      if (buttonApple == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      ConstraintLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutMobileNumber;
      ConstraintLayout inputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutSocial;
      ConstraintLayout inputLayoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSocial == null) {
        break missingId;
      }

      // Example: if every other view exists but this one is missing, the break leaves id as
      // R.id.sign_in_button, so the message ends with id/sign_in_button rather than the field name
      // signInButton.
      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, after all nine lookups have passed.
      return new FragmentPreLoginBinding((ConstraintLayout) rootView, buttonApple, buttonNext,
          countryCodePicker, editTextEmail, editTextMobileNumber, inputLayoutEmail,
          inputLayoutMobileNumber, inputLayoutSocial, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
