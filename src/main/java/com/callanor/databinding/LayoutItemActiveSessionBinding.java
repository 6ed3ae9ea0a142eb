/*
 * Holds typed references to the views of the active-session list item layout, whose top view is a
 * CardView. Callers get an instance through an inflate method, which builds the view tree and
 * passes it to bind, or by calling bind on a tree they already have. bind looks up each child by
 * its resource ID and builds the object only when all of them are found. Otherwise it throws,
 * naming the first missing ID. After construction, the final fields point into the same tree that
 * getRoot returns.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

import eo.view.batterymeter.BatteryMeterView;

public final class LayoutItemActiveSessionBinding implements ViewBinding {
    /**
     * The top view of the layout. It is private and exposed through getRoot, the ViewBinding
     * accessor.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final BatteryMeterView batteryMeterView;

    /**
     * This is the same CardView object as rootView, because bind casts the root itself rather than
     * looking up a child.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayoutBattery;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final ImageView imageViewBattery;

    @NonNull
    public final ImageView imageViewThunder;

    @NonNull
    public final TextView textViewField1;

    @NonNull
    public final TextView textViewField1Label;

    @NonNull
    public final TextView textViewField2;

    @NonNull
    public final TextView textViewField2Label;

    @NonNull
    public final TextView textViewField3;

    @NonNull
    public final TextView textViewField3Label;

    @NonNull
    public final TextView textViewSessionID;

    /**
     * Private, so instances come only from bind, which checks that every argument is non-null
     * before calling it.
     */
    private LayoutItemActiveSessionBinding(@NonNull CardView rootView,
            @NonNull BatteryMeterView batteryMeterView, @NonNull CardView cardView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayoutBattery, @NonNull MaterialDivider divider,
            @NonNull ImageView imageViewBattery, @NonNull ImageView imageViewThunder,
            @NonNull TextView textViewField1, @NonNull TextView textViewField1Label,
            @NonNull TextView textViewField2, @NonNull TextView textViewField2Label,
            @NonNull TextView textViewField3, @NonNull TextView textViewField3Label,
            @NonNull TextView textViewSessionID) {
        this.rootView = rootView;
        this.batteryMeterView = batteryMeterView;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutBattery = constraintLayoutBattery;
        this.divider = divider;
        this.imageViewBattery = imageViewBattery;
        this.imageViewThunder = imageViewThunder;
        this.textViewField1 = textViewField1;
        this.textViewField1Label = textViewField1Label;
        this.textViewField2 = textViewField2;
        this.textViewField2Label = textViewField2Label;
        this.textViewField3 = textViewField3;
        this.textViewField3Label = textViewField3Label;
        this.textViewSessionID = textViewSessionID;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutItemActiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemActiveSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true. parent is still given so the root's
        // layout parameters are built for it, and the inflater returns the item root rather than
        // the parent. Attaching happens separately below.
        View root = inflater.inflate(R.layout.layout_item_active_session, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException. The view is added before binding, so if bind then throws, the root
        // is still attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws rather than returning null when a required child is absent. A root that is not a
     * CardView fails with a ClassCastException at the cast below, unless batteryMeterView is
     * already missing.
     */
    @NonNull
    public static LayoutItemActiveSessionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID for the error message.
        int id;
        // Lookups run in the order written, so only the first absent view is reported. Example: if
        // batteryMeterView exists but constraintLayout does not, the break after the second lookup
        // leaves id equal to R.id.constraintLayout, and the later views are never searched.
        missingId: {
            id = R.id.batteryMeterView;
            BatteryMeterView batteryMeterView = ViewBindings.findChildViewById(rootView, id);
            if (batteryMeterView == null) {
                break missingId;
            }

            // No lookup for the card, because the root is cast directly. This step needs no ID and
            // cannot trigger the break.
            CardView cardView = (CardView) rootView;

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayoutBattery;
            ConstraintLayout constraintLayoutBattery = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutBattery == null) {
                break missingId;
            }

            id = R.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imageViewBattery;
            ImageView imageViewBattery = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBattery == null) {
                break missingId;
            }

            id = R.id.imageViewThunder;
            ImageView imageViewThunder = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThunder == null) {
                break missingId;
            }

            id = R.id.textViewField1;
            TextView textViewField1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewField1 == null) {
                break missingId;
            }

            id = R.id.textViewField1Label;
            TextView textViewField1Label = ViewBindings.findChildViewById(rootView, id);
            if (textViewField1Label == null) {
                break missingId;
            }

            id = R.id.textViewField2;
            TextView textViewField2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewField2 == null) {
                break missingId;
            }

            id = R.id.textViewField2Label;
            TextView textViewField2Label = ViewBindings.findChildViewById(rootView, id);
            if (textViewField2Label == null) {
                break missingId;
            }

            id = R.id.textViewField3;
            TextView textViewField3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewField3 == null) {
                break missingId;
            }

            id = R.id.textViewField3Label;
            TextView textViewField3Label = ViewBindings.findChildViewById(rootView, id);
            if (textViewField3Label == null) {
                break missingId;
            }

            id = R.id.textViewSessionID;
            TextView textViewSessionID = ViewBindings.findChildViewById(rootView, id);
            if (textViewSessionID == null) {
                break missingId;
            }

            // rootView is cast a second time here. Both casts yield the same object, so cardView
            // and rootView are identical.
            return new LayoutItemActiveSessionBinding((CardView) rootView, batteryMeterView,
                    cardView, constraintLayout, constraintLayoutBattery, divider, imageViewBattery,
                    imageViewThunder, textViewField1, textViewField1Label, textViewField2,
                    textViewField2Label, textViewField3, textViewField3Label, textViewSessionID);
        }
        // getResourceName turns the numeric ID into its package:type/name string for the message.
        // It throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
