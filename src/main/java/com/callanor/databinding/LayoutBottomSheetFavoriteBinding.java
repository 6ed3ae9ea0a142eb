/*
 * Holds typed, non-null references to the root and thirteen child views of the
 * R.layout.layout_bottom_sheet_favorite layout, so callers reach them without their own id
 * lookups. The single-argument inflate delegates to the three-argument one, which inflates the
 * layout and hands its root to bind. bind can also be called directly on a hierarchy inflated
 * elsewhere. It resolves every child by id and only then calls the private constructor, so an
 * instance either has all its views or is never created. No state exists beyond these references.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutBottomSheetFavoriteBinding implements ViewBinding {
  /**
   * The top-level view that bind received, stored after a cast to ConstraintLayout and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. Because bind rejects any failed
   * lookup first, none of them is ever null.
   */
  @NonNull
  public final MaterialButton buttonAddNew;

  @NonNull
  public final AppCompatButton buttonNewCategory;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewTouch;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewChooseCategory;

  @NonNull
  public final TextView textViewHeading;

  /**
   * Private so that bind is the only way to build an instance; it stores the already-checked views
   * without further validation.
   */
  private LayoutBottomSheetFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddNew, @NonNull AppCompatButton buttonNewCategory,
      @NonNull AppCompatButton buttonSubmit, @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull ConstraintLayout constraintLayoutContainer, @NonNull MaterialDivider divider,
      @NonNull ImageView imageViewTouch, @NonNull ProgressBar progressLoader,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewChooseCategory, @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.buttonAddNew = buttonAddNew;
    this.buttonNewCategory = buttonNewCategory;
    this.buttonSubmit = buttonSubmit;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.divider = divider;
    this.imageViewTouch = imageViewTouch;
    this.progressLoader = progressLoader;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textViewChooseCategory = textViewChooseCategory;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, so this is the view to add to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and gets no LayoutParams
    // from a parent until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies LayoutParams for
    // the root, and the inflater returns the layout root itself instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_favorite, parent, false);
    // When attachToParent is true the parent must be non-null, because the add is done by hand on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetFavoriteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the throw below while id still holds the id whose lookup
    // failed. For example, if only textViewHeading is absent, all twelve earlier lookups succeed
    // and id is R.id.textViewHeading. When several views are absent, this fixed order decides
    // which one is named.
    missingId: {
      id = R.id.buttonAddNew;
      // The result is cast to the declared type on assignment. A view with the right id but
      // another class therefore raises ClassCastException here rather than the missing-view error.
      MaterialButton buttonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNew == null) {
        break missingId;
      }

      id = R.id.buttonNewCategory;
      AppCompatButton buttonNewCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewCategory == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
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

      id = R.id.constraintLayoutContainer;
      ConstraintLayout constraintLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewChooseCategory;
      TextView textViewChooseCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewChooseCategory == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // The root itself is cast, so bind also requires rootView to be a ConstraintLayout.
      return new LayoutBottomSheetFavoriteBinding((ConstraintLayout) rootView, buttonAddNew,
          buttonNewCategory, buttonSubmit, constraintLayoutBottomBar,
          constraintLayoutBottomBarOverlay, constraintLayoutContainer, divider, imageViewTouch,
          progressLoader, recyclerView, scrollView, textViewChooseCategory, textViewHeading);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, such as one ending in id/textViewHeading.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unresolved
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
