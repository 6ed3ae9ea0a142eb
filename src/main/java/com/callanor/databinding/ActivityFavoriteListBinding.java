/*
 * Holds typed references to the nine required descendants of the activity_favorite_list layout,
 * including two RecyclerViews, two MaterialDividers and a button, along with the root
 * ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * finds each child by id in a fixed order, wraps the child with id layout in a LayoutErrorBinding,
 * and throws a NullPointerException naming the first id it cannot find. The private constructor
 * runs only from bind, once every lookup has succeeded.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.divider.MaterialDivider;

public final class ActivityFavoriteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCategory;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final MaterialDivider devider2;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Binding over the descendant with id R.id.layout, built in bind by LayoutErrorBinding.bind and
   * passed to the constructor as its layout argument.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final TextView textViewActionBarTitle;

  private ActivityFavoriteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCategory,
      @NonNull ConstraintLayout constraintLayoutActionBar, @NonNull MaterialDivider devider2,
      @NonNull MaterialDivider divider1, @NonNull ImageButton imageButtonBack,
      @NonNull LayoutErrorBinding layout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCategory, @NonNull TextView textViewActionBarTitle) {
    this.rootView = rootView;
    this.buttonCategory = buttonCategory;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.devider2 = devider2;
    this.divider1 = divider1;
    this.imageButtonBack = imageButtonBack;
    this.layout_2 = layout;
    this.recyclerView = recyclerView;
    this.recyclerViewCategory = recyclerViewCategory;
    this.textViewActionBarTitle = textViewActionBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout parameters; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_favorite_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.buttonCategory;
      // Each found view is cast to the variable's type, so the view with this id must be an
      // AppCompatButton, or a ClassCastException is raised instead of the missing-view error.
      AppCompatButton buttonCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategory == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.devider2;
      // devider2 is checked before divider1, so if both dividers are missing, the error names
      // devider2.
      MaterialDivider devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
        break missingId;
      }

      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Bound as soon as it is found, so this happens before the two RecyclerViews and the title
      // are looked up.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategory;
      // This second RecyclerView is checked separately from recyclerView, and both must be present
      // for bind to succeed.
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityFavoriteListBinding((ConstraintLayout) rootView, buttonCategory,
          constraintLayoutActionBar, devider2, divider1, imageButtonBack, binding_layout,
          recyclerView, recyclerViewCategory, textViewActionBarTitle);
    }
    // id holds the id of the first failed lookup. For example, if recyclerViewCategory is the
    // first one absent, the message ends with package:id/recyclerViewCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
