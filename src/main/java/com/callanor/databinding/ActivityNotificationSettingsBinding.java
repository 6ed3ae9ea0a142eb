/*
 * Binds the notification-settings layout to typed, non-null references for twenty-two views,
 * including six switches, three buttons and an included error layout. inflate creates the tree
 * from R.layout.activity_notification_settings and passes its root to bind. bind searches for each
 * id in a fixed order and throws on the first one it cannot find, so it never returns a partly
 * filled binding. The private constructor only stores what bind found, and getRoot hands back the
 * root ConstraintLayout. After construction no field changes, since every reference is final.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton while the verify buttons are plain Button. The declared type
   * decides the cast applied to each lookup result in bind, so the layout must use a matching view
   * class.
   */
  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final Button buttonVerifyEmail;

  @NonNull
  public final Button buttonVerifyMobile;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Wraps the view with id R.id.layout in its own LayoutErrorBinding. The inner views of that
   * include are reached only through this field.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The six switch fields are all android.widget.Switch. Each one is required by bind, so a layout
   * that drops any of them fails to bind rather than leaving a field null.
   */
  @NonNull
  public final Switch switchChargerBecomeAvailable;

  @NonNull
  public final Switch switchChargingSessionInterrupted;

  @NonNull
  public final Switch switchEmail;

  @NonNull
  public final Switch switchPushNotification;

  @NonNull
  public final Switch switchRfidStatusUpdatesReceived;

  @NonNull
  public final Switch switchSMS;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final TextView textViewNotification;

  @NonNull
  public final TextView textViewNotifyMeWhen;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, such as six
   * Switches and five TextViews, so a swapped pair would still compile but store the wrong view in
   * a field.
   */
  private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit, @NonNull Button buttonVerifyEmail,
      @NonNull Button buttonVerifyMobile, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay, @NonNull MaterialDivider divider,
      @NonNull ImageButton imageButtonBack, @NonNull LayoutErrorBinding layout,
      @NonNull ScrollView scrollView, @NonNull Switch switchChargerBecomeAvailable,
      @NonNull Switch switchChargingSessionInterrupted, @NonNull Switch switchEmail,
      @NonNull Switch switchPushNotification, @NonNull Switch switchRfidStatusUpdatesReceived,
      @NonNull Switch switchSMS, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewEmail, @NonNull TextView textViewMobile,
      @NonNull TextView textViewNotification, @NonNull TextView textViewNotifyMeWhen) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.buttonVerifyEmail = buttonVerifyEmail;
    this.buttonVerifyMobile = buttonVerifyMobile;
    this.cardView = cardView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.divider = divider;
    this.imageButtonBack = imageButtonBack;
    this.layout_2 = layout;
    this.scrollView = scrollView;
    this.switchChargerBecomeAvailable = switchChargerBecomeAvailable;
    this.switchChargingSessionInterrupted = switchChargingSessionInterrupted;
    this.switchEmail = switchEmail;
    this.switchPushNotification = switchPushNotification;
    this.switchRfidStatusUpdatesReceived = switchRfidStatusUpdatesReceived;
    this.switchSMS = switchSMS;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewEmail = textViewEmail;
    this.textViewMobile = textViewMobile;
    this.textViewNotification = textViewNotification;
    this.textViewNotifyMeWhen = textViewNotifyMeWhen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as the ConstraintLayout it was cast to
    // there.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root's layout attributes then get no
    // parent-generated layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater resolve layout params from the
    // parent, while inflate still returns the new root instead of the parent.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // Attaching by hand keeps root as the view handed to bind. Passing true together with a null
    // parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonSubmit;
      // findChildViewById is generic, so the assignment casts the result to the local's type. A
      // view of an incompatible class under this id throws ClassCastException here instead of
      // returning null.
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.buttonVerifyEmail;
      Button buttonVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyEmail == null) {
        break missingId;
      }

      id = R.id.buttonVerifyMobile;
      Button buttonVerifyMobile = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyMobile == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The action bar, bottom bar and its overlay are separate required ConstraintLayouts, each
      // checked on its own. A missing overlay is reported by name even when the other two bars are
      // present.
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

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      // The included layout is located by the id on its include tag, then wrapped right away,
      // before the scroll view and switches are searched.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // From here on the six switches are looked up one after another. If a layout variant omits,
      // for instance, switchEmail, the two switch lookups before it succeed, and bind stops with
      // that switch's name.
      id = R.id.switchChargerBecomeAvailable;
      Switch switchChargerBecomeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (switchChargerBecomeAvailable == null) {
        break missingId;
      }

      id = R.id.switchChargingSessionInterrupted;
      Switch switchChargingSessionInterrupted = ViewBindings.findChildViewById(rootView, id);
      if (switchChargingSessionInterrupted == null) {
        break missingId;
      }

      id = R.id.switchEmail;
      Switch switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switchPushNotification;
      Switch switchPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotification == null) {
        break missingId;
      }

      id = R.id.switchRfidStatusUpdatesReceived;
      Switch switchRfidStatusUpdatesReceived = ViewBindings.findChildViewById(rootView, id);
      if (switchRfidStatusUpdatesReceived == null) {
        break missingId;
      }

      id = R.id.switchSMS;
      Switch switchSMS = ViewBindings.findChildViewById(rootView, id);
      if (switchSMS == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewMobile;
      TextView textViewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobile == null) {
        break missingId;
      }

      id = R.id.textViewNotification;
      TextView textViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotification == null) {
        break missingId;
      }

      id = R.id.textViewNotifyMeWhen;
      TextView textViewNotifyMeWhen = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotifyMeWhen == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout. Other root types throw
      // ClassCastException, even when every child was found.
      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, buttonSubmit,
          buttonVerifyEmail, buttonVerifyMobile, cardView, constraintLayoutActionBar,
          constraintLayoutBottomBar, constraintLayoutBottomBarOverlay, divider, imageButtonBack,
          binding_layout, scrollView, switchChargerBecomeAvailable,
          switchChargingSessionInterrupted, switchEmail, switchPushNotification,
          switchRfidStatusUpdatesReceived, switchSMS, textViewActionBarTitle, textViewEmail,
          textViewMobile, textViewNotification, textViewNotifyMeWhen);
    }
    // Example: if only textViewMobile is missing, twenty lookups succeed and id is left holding
    // R.id.textViewMobile. getResourceName converts that number to its full resource name so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
