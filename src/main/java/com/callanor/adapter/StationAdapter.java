/*
 * Binds SiteToStation.Station entries into one of several item layouts, picked by the layout
 * resource id given to the constructor; the holder's view lookups and each bind step branch on
 * that id. Only the site constructor supplies a parent site, used for fallback distance and
 * address and for the StationShort passed to PortAdapter. The favourite layout shows rating with
 * distance and a remove button that reports to FavouriteViewModel. The short view shows an
 * available-of-total port line, and the other layouts show a three-column port grid. A tap opens
 * StationInfoActivity and logs an analytics event.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.FavouriteViewModel;

import java.util.ArrayList;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    private Context context;
    private ArrayList<SiteToStation.Station> list = new ArrayList<>();
    /**
     * A layout resource id, not a view type: every row inflates it, and the holder and bind logic
     * compare it with the four known station layouts.
     */
    private int layout;
    /**
     * Replaced only by the site constructor; otherwise this default object is still read at bind
     * time for distance, unit and address, with getDistanceUnit and getAddress called on it
     * without null checks.
     */
    private SiteToStation siteToStation = new SiteToStation();
    /**
     * True only for the site constructor; passed to StationInfoActivity on tap.
     */
    private Boolean isFromSite = true;
    /**
     * Set only by the four-argument constructor and used only by the favourite layout's remove
     * button, so that layout needs this constructor for the tap to reach a view model.
     */
    private FavouriteViewModel favouriteViewModel;

    public StationAdapter(Context context, SiteToStation siteToStation, ArrayList<SiteToStation.Station> list, int layout) {
        this.context = context;
        this.siteToStation = siteToStation;
        this.list = list;
        this.layout = layout;
        this.isFromSite = true;
    }

    public StationAdapter(Context context, ArrayList<SiteToStation.Station> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.isFromSite = false;
    }

    public StationAdapter(Context context, ArrayList<SiteToStation.Station> list, int layout, FavouriteViewModel favouriteViewModel) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.favouriteViewModel = favouriteViewModel;
        this.isFromSite = false;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates the constructor's layout.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, final int position) {
        // Binds from a copy made by the Station copy constructor; the click listeners capture this
        // copy.
        final SiteToStation.Station station = new SiteToStation.Station(list.get(position));

        holder.textViewName.setText(Utils.fromHtml(station.getName()));
        holder.textViewReferNo.setText(Utils.fromHtml(station.getReferNo()));

        // The favourite layout gets no level icon or charger type text.
        if (layout == R.layout.layout_item_station || layout == R.layout.layout_item_station_horizontal || layout == R.layout.layout_item_station_short_view) {
            holder.imageViewLevel.setImageDrawable(Utils.chargerType(context, station.getChargerType(), station.getCapacity()));
            holder.textViewChargerType.setText(Utils.chargerTypeMiniView(context, station.getChargerType()));
        }

        // Distance is chosen in two passes: first the parent site's, in kilometres unless its unit
        // is MI; then, for the three station layouts, the station's own distance replaces it. Only
        // a layout id outside the four known ones keeps the site value, and the favourite layout
        // builds its own text below.
        String distance = String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.km_));
        if (siteToStation.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
            distance = String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.mi_));
        }

        if (layout == R.layout.layout_item_station || layout == R.layout.layout_item_station_horizontal || layout == R.layout.layout_item_station_short_view) {
            distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.km_));
            if (station.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.mi_));
            }
        }

        // The favourite layout puts rating and distance into one text view, joined by " | ",
        // instead of using textViewDistance.
        if (layout == R.layout.layout_item_station_favourite) {
            String temp = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.km_));
            if (station.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                temp = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.mi_));
            }

            if (temp.length() > 0) {
                holder.textViewRating.setText(Utils.rating(station.getRating()) + " | " + temp);
            } else {
                holder.textViewRating.setText(Utils.rating(station.getRating()));
            }
        } else {
            if (distance.length() > 0) {
                holder.textViewDistance.setText(distance);
                holder.textViewDistance.setVisibility(View.VISIBLE);
            } else {
                holder.textViewDistance.setVisibility(View.GONE);
            }
        }

        // Hidden first so a recycled row does not keep a stale address. The site address shows if
        // it is non-empty, then for the four known layouts a non-empty station address overrides
        // it; with both empty the view stays hidden.
        holder.textViewAddress.setVisibility(View.GONE);
        if (siteToStation.getAddress().length() > 0) {
            holder.textViewAddress.setText(Utils.fromHtml(siteToStation.getAddress()));
            holder.textViewAddress.setVisibility(View.VISIBLE);
        }

        if (layout == R.layout.layout_item_station || layout == R.layout.layout_item_station_horizontal || layout == R.layout.layout_item_station_favourite || layout == R.layout.layout_item_station_short_view) {
            if (station.getAddress().length() > 0) {
                holder.textViewAddress.setText(Utils.fromHtml(station.getAddress()));
                holder.textViewAddress.setVisibility(View.VISIBLE);
            }
        }

        if (layout == R.layout.layout_item_station_favourite) {
            // An empty category falls back to the default_ string.
            holder.textViewCategory.setText(Utils.fromHtml(station.getCategory().length() == 0 ? context.getString(R.string.default_) : station.getCategory()));
            holder.imageButtonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only records in the view model the position this row was bound at; this
                    // adapter removes nothing itself.
                    favouriteViewModel.setSelectedPosition(position);
                }
            });
        }

        // StationShort combines site and station for PortAdapter; the three listed layouts also
        // copy charger type and currency from the station. In the short view it is built but never
        // passed on.
        final StationShort stationShort = new StationShort(siteToStation, station);
        if (layout == R.layout.layout_item_station || layout == R.layout.layout_item_station_horizontal || layout == R.layout.layout_item_station_favourite) {
            stationShort.setChargerType(station.getChargerType());
            stationShort.setCurrencyCode(station.getCurrencyCode());
            stationShort.setCurrencySymbol(station.getCurrencySymbol());
        }

        // The favourite icon is reset to GONE first, so a recycled row only shows it for a
        // favourite station.
        if (layout == R.layout.layout_item_station_short_view) {
            holder.imageViewFavourite.setVisibility(View.GONE);
            if (station.getFavourite()) {
                holder.imageViewFavourite.setVisibility(View.VISIBLE);
            }

            // Counts ports in the available group (AVAILABLE, FINISHING or REMOVED, any case):
            // ports available, charging, finishing and blocked give 2. The total beside it comes
            // from getPortQuantity, not the port list size.
            int totalPort = 0;
            for (int i = 0; i < station.getPorts().size(); i++) {
                if (station.getPorts().get(i).getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || station.getPorts().get(i).getStatus().equalsIgnoreCase(AppKeyValue.FINISHING) || station.getPorts().get(i).getStatus().equalsIgnoreCase(AppKeyValue.REMOVED)) {
                    totalPort++;
                }
            }
            holder.textViewPorts.setText(String.format(context.getString(R.string.d_of_d_s), totalPort, station.getPortQuantity(), Utils.portStatus(context, AppKeyValue.AVAILABLE, false)));
            // Always styled with the available colours, even when the count is 0.
            holder.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.available_transparent));
            holder.textViewPorts.setTextColor(Utils.getColor(context, R.color.available));
        } else {
            // Each port is copied into a Station.Port for PortAdapter.
            ArrayList<Station.Port> portList = new ArrayList<>();
            for (int i = 0; i < station.getPorts().size(); i++) {
                portList.add(new Station.Port(station.getPorts().get(i)));
            }
            // A new three-column layout manager and a new PortAdapter are set on every bind;
            // suppressLayout(true) then suppresses layout and scroll calls on the nested list.
            holder.recyclerViewPort.setLayoutManager(new GridLayoutManager(context, 3));
            holder.recyclerViewPort.setAdapter(new PortAdapter(context, stationShort, portList));
            holder.recyclerViewPort.setHasFixedSize(true);
            holder.recyclerViewPort.suppressLayout(true);
        }

        // The holder only looks up cardView outside the short view, so the short view's tap goes
        // on constraintLayout; the two branches log different analytics event names.
        if (layout == R.layout.layout_item_station_short_view) {
            holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    context.startActivity(new Intent(context, StationInfoActivity.class)
                            .putExtra("isFromSite", isFromSite)
                            .putExtra("stationId", station.getStationId()));
                    Utils.googleAnalyticsEvent(context, "map_station");
                }
            });
        } else {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.avoidDoubleClick(view);
                    context.startActivity(new Intent(context, StationInfoActivity.class)
                            .putExtra("isFromSite", isFromSite)
                            .putExtra("stationId", station.getStationId()));
                    Utils.googleAnalyticsEvent(context, "site_station_info");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * position must be in range or ArrayList.set throws; the change is written into the list
     * passed to the constructor, and only that row is rebound.
     */
    public void replace(SiteToStation.Station station, int position) {
        list.set(position, station);
        notifyItemChanged(position);
    }

    /**
     * An inner class, so its constructor can read the adapter's layout id; views looked up only
     * for some layouts stay null for the others, and bind touches them only under the same layout
     * test.
     */
    public class StationViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintLayout;
        private CardView cardView;
        private ImageView imageViewLevel, imageViewFavourite;
        private TextView textViewName, textViewReferNo, textViewCategory, textViewRating, textViewDistance, textViewChargerType, textViewAddress, textViewPorts;
        private ImageButton imageButtonRemove;
        private RecyclerView recyclerViewPort;

        public StationViewHolder(View view) {
            super(view);
            if (layout == R.layout.layout_item_station_short_view) {
                constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            } else {
                cardView = (CardView) view.findViewById(R.id.cardView);
            }
            textViewName = (TextView) view.findViewById(R.id.textViewName);
            textViewReferNo = (TextView) view.findViewById(R.id.textViewReferNo);
            if (layout == R.layout.layout_item_station_favourite) {
                textViewCategory = (TextView) view.findViewById(R.id.textViewCategory);
                textViewRating = (TextView) view.findViewById(R.id.textViewRating);
                imageButtonRemove = (ImageButton) view.findViewById(R.id.imageButtonRemove);
            }
            // Looked up for every layout; findViewById returns null when the inflated layout has
            // no view with that id.
            textViewDistance = (TextView) view.findViewById(R.id.textViewDistance);
            textViewChargerType = (TextView) view.findViewById(R.id.textViewChargerType);
            imageViewLevel = (ImageView) view.findViewById(R.id.imageViewLevel);
            textViewAddress = (TextView) view.findViewById(R.id.textViewAddress);
            if (layout == R.layout.layout_item_station_short_view) {
                imageViewFavourite = (ImageView) view.findViewById(R.id.imageViewFavourite);
                textViewPorts = (TextView) view.findViewById(R.id.textViewPorts);
            } else {
                recyclerViewPort = (RecyclerView) view.findViewById(R.id.recyclerViewPort);
            }
        }
    }
}
