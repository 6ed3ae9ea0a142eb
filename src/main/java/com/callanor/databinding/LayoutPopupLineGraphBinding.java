/*
 * Binds a popup layout built around a LineChart from the MPAndroidChart library, together with a
 * close button, a title, an x-axis label and two data-set text views. inflate creates
 * R.layout.layout_popup_line_graph and hands the root to bind. bind casts the root to
 * ConstraintLayout, finds the six children by id, and either builds the binding or throws a
 * NullPointerException naming the first id not found.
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
import com.github.mikephil.charting.charts.LineChart;

public final class LayoutPopupLineGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView textViewDataSet1;

  @NonNull
  public final TextView textViewDataSet2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewXAxisLabel;

  private LayoutPopupLineGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButtonClose,
      @NonNull LineChart lineChart, @NonNull TextView textViewDataSet1,
      @NonNull TextView textViewDataSet2, @NonNull TextView textViewTitle,
      @NonNull TextView textViewXAxisLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageButtonClose = imageButtonClose;
    this.lineChart = lineChart;
    this.textViewDataSet1 = textViewDataSet1;
    this.textViewDataSet2 = textViewDataSet2;
    this.textViewTitle = textViewTitle;
    this.textViewXAxisLabel = textViewXAxisLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupLineGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupLineGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching happens separately below, so the
    // return value is always the layout root.
    View root = inflater.inflate(R.layout.layout_popup_line_graph, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupLineGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.textViewDataSet1;
      TextView textViewDataSet1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataSet1 == null) {
        break missingId;
      }

      id = R.id.textViewDataSet2;
      TextView textViewDataSet2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataSet2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewXAxisLabel;
      TextView textViewXAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewXAxisLabel == null) {
        break missingId;
      }

      // Only reached when all six children were found.
      return new LayoutPopupLineGraphBinding((ConstraintLayout) rootView, constraintLayout,
          imageButtonClose, lineChart, textViewDataSet1, textViewDataSet2, textViewTitle,
          textViewXAxisLabel);
    }
    // id still holds the lookup that broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
