/*
 * Wraps the QR scanner screen's layout in an object with one typed field per view, so callers
 * reach the scanner, the back button, the action bar and two text views without looking them up
 * themselves. Both inflate methods inflate the layout resource and pass its root to bind. bind
 * finds each required child by ID and calls the private constructor only after all of them are
 * found, so a returned binding never holds a null view. If a view is missing, bind throws instead
 * of returning a partial binding.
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

import com.budiyev.android.codescanner.CodeScannerView;
import com.callanor.R;

public final class ActivityQrcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeScannerView codeScannerView;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewScanQRCode;

  @NonNull
  public final TextView textViewSearchStation;

  private ActivityQrcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeScannerView codeScannerView,
      @NonNull ConstraintLayout constraintLayoutActionBar, @NonNull ImageButton imageButtonBack,
      @NonNull TextView textViewScanQRCode, @NonNull TextView textViewSearchStation) {
    this.rootView = rootView;
    this.codeScannerView = codeScannerView;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.imageButtonBack = imageButtonBack;
    this.textViewScanQRCode = textViewScanQRCode;
    this.textViewSearchStation = textViewSearchStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached, and the caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so the inflater uses parent only to build
    // layout params and returns the layout root rather than the parent; attaching is done by the
    // explicit addView.
    View root = inflater.inflate(R.layout.activity_qrcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving id set to that view's ID,
    // so only the first absent view is reported.
    missingId: {
      id = R.id.codeScannerView;
      CodeScannerView codeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (codeScannerView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewScanQRCode;
      TextView textViewScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanQRCode == null) {
        break missingId;
      }

      id = R.id.textViewSearchStation;
      TextView textViewSearchStation = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchStation == null) {
        break missingId;
      }

      return new ActivityQrcodeScannerBinding((ConstraintLayout) rootView, codeScannerView,
          constraintLayoutActionBar, imageButtonBack, textViewScanQRCode, textViewSearchStation);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing scanner view gives
    // a message ending in ":id/codeScannerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
