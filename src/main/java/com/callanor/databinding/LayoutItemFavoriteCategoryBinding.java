/*
 * Holds typed references to a favorite category row: its ConstraintLayout root, an image button
 * and two text views. Callers get it from inflate or bind; inflate inflates the layout and hands
 * the root to bind, which looks up the button, then textViewCount, then textViewName, returning
 * the binding only if all three exist and otherwise throwing a NullPointerException naming the
 * missing one.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemFavoriteCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonMore;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewName;

  private LayoutItemFavoriteCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonMore, @NonNull TextView textViewCount,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageButtonMore = imageButtonMore;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false shapes the root's layout params for parent while
    // keeping the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_item_favorite_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFavoriteCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If textViewCount is missing, id is left at R.id.textViewCount and the lookup for
    // textViewName never runs.
    missingId: {
      id = R.id.imageButtonMore;
      ImageButton imageButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMore == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new LayoutItemFavoriteCategoryBinding((ConstraintLayout) rootView, imageButtonMore,
          textViewCount, textViewName);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
