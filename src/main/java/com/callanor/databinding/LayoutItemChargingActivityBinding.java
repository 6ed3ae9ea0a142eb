/*
 * Binds the charging-activity list item layout, a CardView holding a connector image and texts for
 * amount, date and time, energy delivered and station name. The inflate methods create the tree
 * from R.layout.layout_item_charging_activity and hand it to bind. bind checks the image and four
 * text views by ID and throws with the first absent ID's name if any is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemChargingActivityBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView, taken by casting the root in bind.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageViewConnector;

    @NonNull
    public final TextView textViewAmount;

    @NonNull
    public final TextView textViewDateTime;

    @NonNull
    public final TextView textViewEnergyDelivered;

    @NonNull
    public final TextView textViewStationName;

    private LayoutItemChargingActivityBinding(@NonNull CardView rootView,
            @NonNull CardView cardView, @NonNull ImageView imageViewConnector,
            @NonNull TextView textViewAmount, @NonNull TextView textViewDateTime,
            @NonNull TextView textViewEnergyDelivered, @NonNull TextView textViewStationName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageViewConnector = imageViewConnector;
        this.textViewAmount = textViewAmount;
        this.textViewDateTime = textViewDateTime;
        this.textViewEnergyDelivered = textViewEnergyDelivered;
        this.textViewStationName = textViewStationName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemChargingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemChargingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so the inflater returns the card itself. With true it
        // would return parent, and bind would be handed the wrong view.
        View root = inflater.inflate(R.layout.layout_item_charging_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemChargingActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID for the error message.
        int id;
        // The card cast comes first, before any ID is assigned, and it cannot break out. So every
        // break happens after id is set, which also satisfies the definite-assignment check for
        // the code after the block.
        missingId: {
            // A root of another type throws a ClassCastException here, before any child lookup.
            CardView cardView = (CardView) rootView;

            id = R.id.imageViewConnector;
            ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
            if (imageViewConnector == null) {
                break missingId;
            }

            id = R.id.textViewAmount;
            TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
            if (textViewAmount == null) {
                break missingId;
            }

            id = R.id.textViewDateTime;
            TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewDateTime == null) {
                break missingId;
            }

            id = R.id.textViewEnergyDelivered;
            TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
            if (textViewEnergyDelivered == null) {
                break missingId;
            }

            id = R.id.textViewStationName;
            TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
            if (textViewStationName == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. rootView is cast again and equals
            // cardView.
            return new LayoutItemChargingActivityBinding((CardView) rootView, cardView,
                    imageViewConnector, textViewAmount, textViewDateTime, textViewEnergyDelivered,
                    textViewStationName);
        }
        // Example: if textViewAmount is absent, id is R.id.textViewAmount and the message appends
        // that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
