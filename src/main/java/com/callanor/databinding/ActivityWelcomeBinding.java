/*
 * Holds typed references to the views of R.layout.activity_welcome: next and skip buttons, an
 * image, a TabLayout, three text views and a ViewPager2. inflate builds the tree and passes its
 * root to bind. bind finds all eight children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The pager and the tabs are only stored side
 * by side; nothing here connects them.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonNext is a MaterialButton while buttonSkip is a plain Button. bind's lookups are assigned
   * to these types, so changing a widget class in the layout means changing the field type too.
   */
  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ImageView imageViewWelcome;

  @NonNull
  public final TabLayout tabLayoutTabIndicator;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeading;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, called only from bind after all eight lookups have returned views.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonNext, @NonNull Button buttonSkip,
      @NonNull ImageView imageViewWelcome, @NonNull TabLayout tabLayoutTabIndicator,
      @NonNull TextView textViewDescription, @NonNull TextView textViewHeading,
      @NonNull TextView textViewTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.imageViewWelcome = imageViewWelcome;
    this.tabLayoutTabIndicator = tabLayoutTabIndicator;
    this.textViewDescription = textViewDescription;
    this.textViewHeading = textViewHeading;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the root gets layout params suited to that parent while inflate
    // still returns the root itself. Attaching follows only on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so the break path knows which view failed. If
    // textViewHeading and viewPager are both absent, the first five lookups pass and the message
    // names textViewHeading.
    missingId: {
      id = R.id.buttonNext;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.imageViewWelcome;
      ImageView imageViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWelcome == null) {
        break missingId;
      }

      id = R.id.tabLayoutTabIndicator;
      TabLayout tabLayoutTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTabIndicator == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The cast needs rootView to be a ConstraintLayout.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, buttonNext, buttonSkip,
          imageViewWelcome, tabLayoutTabIndicator, textViewDescription, textViewHeading,
          textViewTitle, viewPager);
    }
    // Converts the int id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
