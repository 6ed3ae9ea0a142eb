/*
 * Binds the favorite category selector layout, a ConstraintLayout root around a single Material
 * Chip. inflate inflates the layout and passes its root to bind, which looks the chip up by id and
 * returns the binding, or throws a NullPointerException naming the chip when it is absent.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.chip.Chip;

public final class LayoutItemFavoriteCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chip;

  private LayoutItemFavoriteCategorySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFavoriteCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFavoriteCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_favorite_category_selector, parent, false);
    if (attachToParent) {
      // Attachment happens here rather than in the inflater so the view handed to bind is the
      // layout root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFavoriteCategorySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new LayoutItemFavoriteCategorySelectorBinding((ConstraintLayout) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
