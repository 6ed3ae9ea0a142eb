/*
 * Binds R.layout.layout_alert_auto_reload, exposing two AppCompatButtons and two text views under
 * a ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind
 * resolves buttonNegative, buttonPostiive, textViewInfo and textViewMessage in that order. A
 * binding is returned only when all four are present; otherwise a NullPointerException names the
 * first id that was missing.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutAlertAutoReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  /**
   * This field name matches R.id.buttonPostiive, the id bind looks up, so the layout must declare
   * a view with exactly this id.
   */
  @NonNull
  public final AppCompatButton buttonPostiive;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewMessage;

  private LayoutAlertAutoReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPostiive,
      @NonNull TextView textViewInfo, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPostiive = buttonPostiive;
    this.textViewInfo = textViewInfo;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertAutoReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertAutoReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; when attachToParent
    // is true, addView attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alert_auto_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertAutoReloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id before searching, so the error code after the block always knows
      // which id failed.
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPostiive;
      AppCompatButton buttonPostiive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostiive == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // All four views were found; the root must also be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutAlertAutoReloadBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPostiive, textViewInfo, textViewMessage);
    }
    // For example, if both buttons are found but textViewInfo is not, the message names
    // R.id.textViewInfo and textViewMessage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
