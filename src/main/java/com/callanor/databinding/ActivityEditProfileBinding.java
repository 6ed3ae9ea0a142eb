/*
 * Gives typed, non-null handles to the views of the activity_edit_profile layout. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing view tree to bind.
 * Both routes end in bind, which looks up each child by resource ID in a fixed order and only then
 * calls the private constructor. The resulting object keeps final references to the live views and
 * holds no other state. A layout that lacks any required ID produces a NullPointerException
 * instead of a partly filled binding.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because the
 * constructor is private and only bind calls it, bind is the only way an instance comes into
 * existence.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or binding fails with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, while the two verify buttons use plain Button. Each field's type
   * must fit the class of the view carrying that ID, because the generic lookup in bind is cast to
   * the type of the local it is assigned to.
   */
  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final Button buttonVerifyEmail;

  @NonNull
  public final Button buttonVerifyMobileNumber;

  @NonNull
  public final CardView cardViewProfile;

  @NonNull
  public final CheckBox checkboxMarketingSubscription;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ConstraintLayout constraintLayoutProfile;

  @NonNull
  public final ConstraintLayout constraintLayoutProfileDigitalId;

  /**
   * Comes from the countrycodepicker widget library, and bind expects the view with this ID to be
   * that class or a subclass.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonCopyProfileDigitalId;

  @NonNull
  public final ImageView imageViewDigitalId;

  @NonNull
  public final ImageView imageViewEmailVerified;

  @NonNull
  public final ImageView imageViewMobileNumberVerified;

  @NonNull
  public final ImageView imageViewProfileImage;

  /**
   * Each TextInputLayout field has a matching TextInputEditText field. bind looks up the wrapper
   * and the inner field separately and does not check that one actually contains the other.
   */
  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  /**
   * Despite its name this is a ConstraintLayout, not a TextInputLayout, so TextInputLayout methods
   * such as setError are not available on it.
   */
  @NonNull
  public final ConstraintLayout inputLayoutMobileNumber;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewMarketingSubscription;

  @NonNull
  public final TextView textViewMobileNumber;

  @NonNull
  public final TextView textViewMobileNumberLabel;

  @NonNull
  public final TextView textViewProfileDigitalId;

  @NonNull
  public final TextView textViewProfileDigitalIdLabel;

  @NonNull
  public final TextView textViewProfileEmail;

  @NonNull
  public final TextView textViewProfileName;

  /**
   * Only reached from bind after every lookup has returned a view, which is what makes the NonNull
   * annotations on the public fields hold. The parameter order must match the argument list in
   * bind exactly: many neighbouring parameters share a type, so a swap would still compile and
   * silently bind the wrong views.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull Button buttonVerifyEmail,
      @NonNull Button buttonVerifyMobileNumber, @NonNull CardView cardViewProfile,
      @NonNull CheckBox checkboxMarketingSubscription,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ConstraintLayout constraintLayoutProfile,
      @NonNull ConstraintLayout constraintLayoutProfileDigitalId,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText editTextAddress,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextFirstName,
      @NonNull TextInputEditText editTextLastName, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonCopyProfileDigitalId, @NonNull ImageView imageViewDigitalId,
      @NonNull ImageView imageViewEmailVerified, @NonNull ImageView imageViewMobileNumberVerified,
      @NonNull ImageView imageViewProfileImage, @NonNull TextInputLayout inputLayoutAddress,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutLastName,
      @NonNull ConstraintLayout inputLayoutMobileNumber, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewMarketingSubscription, @NonNull TextView textViewMobileNumber,
      @NonNull TextView textViewMobileNumberLabel, @NonNull TextView textViewProfileDigitalId,
      @NonNull TextView textViewProfileDigitalIdLabel, @NonNull TextView textViewProfileEmail,
      @NonNull TextView textViewProfileName) {
    // Stores references, not copies. The fields point at the views inside the inflated tree, so
    // text or visibility set through them shows up in that tree directly.
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.buttonVerifyEmail = buttonVerifyEmail;
    this.buttonVerifyMobileNumber = buttonVerifyMobileNumber;
    this.cardViewProfile = cardViewProfile;
    this.checkboxMarketingSubscription = checkboxMarketingSubscription;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.constraintLayoutProfile = constraintLayoutProfile;
    this.constraintLayoutProfileDigitalId = constraintLayoutProfileDigitalId;
    this.countryCodePicker = countryCodePicker;
    this.editTextAddress = editTextAddress;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonCopyProfileDigitalId = imageButtonCopyProfileDigitalId;
    this.imageViewDigitalId = imageViewDigitalId;
    this.imageViewEmailVerified = imageViewEmailVerified;
    this.imageViewMobileNumberVerified = imageViewMobileNumberVerified;
    this.imageViewProfileImage = imageViewProfileImage;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutMobileNumber = inputLayoutMobileNumber;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewMarketingSubscription = textViewMarketingSubscription;
    this.textViewMobileNumber = textViewMobileNumber;
    this.textViewMobileNumberLabel = textViewMobileNumberLabel;
    this.textViewProfileDigitalId = textViewProfileDigitalId;
    this.textViewProfileDigitalIdLabel = textViewProfileDigitalIdLabel;
    this.textViewProfileEmail = textViewProfileEmail;
    this.textViewProfileName = textViewProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, already narrowed to ConstraintLayout by the
    // cast there.
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root is returned detached. With
    // a null parent the inflater has no container to build the root's LayoutParams from, and the
    // caller must put the view on screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; when a parent is given, it only supplies LayoutParams
    // for the root. Attachment is done separately with addView so that the view handed to bind is
    // the layout's own top view, not the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true flag with a null parent makes the addView call below throw NullPointerException, so
    // attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind finds a missing view it throws. When attachToParent was true, the root has already
    // been added to parent by that point.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required IDs, whether it was freshly inflated or
   * is already on screen.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // The labelled block lets each failed lookup jump past the return to the error path with a
    // break. Code after the block is reached only through a break, because the block otherwise
    // ends in a return. For example, if the layout lacked editTextEmail, the lookups from
    // buttonSubmit through editTextAddress would succeed, id would be set to R.id.editTextEmail,
    // that lookup would return null, and the exception would name that ID without checking any
    // later view.
    missingId: {
      id = R.id.buttonSubmit;
      // Lookups run in the same order as the fields are declared. When several IDs are missing,
      // only the first one in that order is reported, so reordering these blocks changes which
      // name appears in the error.
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.buttonVerifyEmail;
      Button buttonVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyEmail == null) {
        break missingId;
      }

      id = R.id.buttonVerifyMobileNumber;
      Button buttonVerifyMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyMobileNumber == null) {
        break missingId;
      }

      id = R.id.cardViewProfile;
      CardView cardViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfile == null) {
        break missingId;
      }

      id = R.id.checkboxMarketingSubscription;
      CheckBox checkboxMarketingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarketingSubscription == null) {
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

      id = R.id.constraintLayoutProfile;
      ConstraintLayout constraintLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProfile == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProfileDigitalId;
      ConstraintLayout constraintLayoutProfileDigitalId = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProfileDigitalId == null) {
        break missingId;
      }

      // The generic lookup takes CountryCodePicker from this local's type. If a view of another
      // class carries this ID, the failure here is a ClassCastException, not the missing-view
      // exception.
      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      TextInputEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      TextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonCopyProfileDigitalId;
      ImageButton imageButtonCopyProfileDigitalId = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCopyProfileDigitalId == null) {
        break missingId;
      }

      id = R.id.imageViewDigitalId;
      ImageView imageViewDigitalId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDigitalId == null) {
        break missingId;
      }

      id = R.id.imageViewEmailVerified;
      ImageView imageViewEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailVerified == null) {
        break missingId;
      }

      id = R.id.imageViewMobileNumberVerified;
      ImageView imageViewMobileNumberVerified = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMobileNumberVerified == null) {
        break missingId;
      }

      id = R.id.imageViewProfileImage;
      ImageView imageViewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileImage == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddress;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutFirstName;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputLayoutLastName;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.inputLayoutMobileNumber;
      // Typed as ConstraintLayout to match the field, so a TextInputLayout with this ID in the
      // layout would not pass the cast.
      ConstraintLayout inputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewMarketingSubscription;
      TextView textViewMarketingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarketingSubscription == null) {
        break missingId;
      }

      id = R.id.textViewMobileNumber;
      TextView textViewMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNumber == null) {
        break missingId;
      }

      id = R.id.textViewMobileNumberLabel;
      TextView textViewMobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNumberLabel == null) {
        break missingId;
      }

      id = R.id.textViewProfileDigitalId;
      TextView textViewProfileDigitalId = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileDigitalId == null) {
        break missingId;
      }

      id = R.id.textViewProfileDigitalIdLabel;
      TextView textViewProfileDigitalIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileDigitalIdLabel == null) {
        break missingId;
      }

      id = R.id.textViewProfileEmail;
      TextView textViewProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileEmail == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, nothing else in bind can fail except
      // the root cast in the return.
      id = R.id.textViewProfileName;
      TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileName == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child has been found. A tree that has every ID
      // but a root that is not a ConstraintLayout therefore fails with ClassCastException, not
      // with the missing-view message.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, buttonSubmit,
          buttonVerifyEmail, buttonVerifyMobileNumber, cardViewProfile, checkboxMarketingSubscription,
          constraintLayoutActionBar, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          constraintLayoutProfile, constraintLayoutProfileDigitalId, countryCodePicker,
          editTextAddress, editTextEmail, editTextFirstName, editTextLastName, imageButtonBack,
          imageButtonCopyProfileDigitalId, imageViewDigitalId, imageViewEmailVerified,
          imageViewMobileNumberVerified, imageViewProfileImage, inputLayoutAddress, inputLayoutEmail,
          inputLayoutFirstName, inputLayoutLastName, inputLayoutMobileNumber, textViewActionBarTitle,
          textViewMarketingSubscription, textViewMobileNumber, textViewMobileNumberLabel,
          textViewProfileDigitalId, textViewProfileDigitalIdLabel, textViewProfileEmail,
          textViewProfileName);
    }
    // This turns the numeric ID into its full resource name, such as
    // "com.callanor:id/buttonSubmit", so the error names the view rather than an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still holding the failed lookup's ID. Throwing here
    // makes a layout without a required view fail at bind time, instead of producing a binding
    // whose non-null fields are actually null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
