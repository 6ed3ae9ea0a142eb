/*
 * Inflates or wraps a bottom-sheet layout with a heading, a touch image, a RecyclerView and a
 * nested view with id layout, and exposes each as a final field. bind resolves the four ids in a
 * fixed order and wraps the nested view in a LayoutErrorBinding. It throws, naming the first id it
 * does not find, so a returned binding always has every field set.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutBottomSheetRecyclerViewWithLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTouch;

  /**
   * Binding over the nested view with id layout, produced by LayoutErrorBinding.bind rather than
   * held as a raw view.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeading;

  private LayoutBottomSheetRecyclerViewWithLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTouch, @NonNull LayoutErrorBinding layout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.imageViewTouch = imageViewTouch;
    this.layout_2 = layout;
    this.recyclerView = recyclerView;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetRecyclerViewWithLoaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetRecyclerViewWithLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view and not the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_recycler_view_with_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetRecyclerViewWithLoaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.imageViewTouch;
      ImageView imageViewTouch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTouch == null) {
        break missingId;
      }

      id = R.id.layout;
      // Found as a plain View because it is only handed on to LayoutErrorBinding.bind.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs right after the nested view is found and before recyclerView and textViewHeading are
      // checked, so whatever it does with that view happens before the later lookups.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new LayoutBottomSheetRecyclerViewWithLoaderBinding((ConstraintLayout) rootView,
          imageViewTouch, binding_layout, recyclerView, textViewHeading);
    }
    // With imageViewTouch and layout found but recyclerView absent, id holds R.id.recyclerView
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
