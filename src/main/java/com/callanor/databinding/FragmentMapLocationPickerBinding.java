/*
 * Binds the fragment_map_location_picker layout, exposing its pin image and a RippleBackground
 * view as typed fields behind a ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which resolves both ids in order and throws NullPointerException naming the first missing
 * one, so a returned binding holds no nulls.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.callanor.custom.RippleBackground;

public final class FragmentMapLocationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPin;

  /**
   * Typed as the app's own RippleBackground class; bind assigns its lookup straight to that type,
   * so the view with this id must be of it.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  private FragmentMapLocationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPin, @NonNull RippleBackground rippleBackground) {
    this.rootView = rootView;
    this.imageViewPin = imageViewPin;
    this.rippleBackground = rippleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root, not parent, reaches bind; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLocationPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageViewPin;
      ImageView imageViewPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPin == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      return new FragmentMapLocationPickerBinding((ConstraintLayout) rootView, imageViewPin,
          rippleBackground);
    }
    // After a break, id is R.id.imageViewPin or R.id.rippleBackground, whichever failed first, and
    // its resource name fills the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
