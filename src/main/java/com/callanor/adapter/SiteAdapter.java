/*
 * Turns a list of SiteToStation sites into RecyclerView cards. Each card shows the name, the total
 * port count, the distance with its unit, the address, and one status badge that sums up every
 * port of every station at the site. onBindViewHolder works on a copy of each item, sets a flag
 * for each port status group found, then picks the badge by a fixed priority. A tap opens
 * SiteInfoActivity with the site id and, as Gson JSON, the adapter's LatLng and a new Filter. The
 * two-argument constructor marks the list as coming from a map cluster, which changes card margins
 * and tint.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.SiteInfoActivity;
import com.callanor.databinding.LayoutItemSiteBinding;
import com.callanor.model.Filter;
import com.callanor.model.SiteToStation;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference, not a copy, so replace writes through to the caller's
     * list and outside changes show on the next bind.
     */
    private ArrayList<SiteToStation> list = new ArrayList<>();
    /**
     * True only when built by the two-argument constructor; turns on the cluster styling in
     * onBindViewHolder.
     */
    private boolean isFromCluster = false;
    /**
     * Sent as JSON in the click intent; the cluster constructor leaves it null.
     */
    private LatLng latLng;

    public SiteAdapter(Context context, ArrayList<SiteToStation> list, LatLng latLng) {
        this.context = context;
        this.list = list;
        this.latLng = latLng;
    }

    public SiteAdapter(Context context, ArrayList<SiteToStation> list) {
        this.context = context;
        this.list = list;
        this.isFromCluster = true;
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the item XML's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_site, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SiteViewHolder viewHolder, final int position) {
        // Binds from a copy made by the SiteToStation copy constructor; the click listener below
        // captures this copy rather than the list entry.
        final SiteToStation siteToStation = new SiteToStation(list.get(position));

        // Cluster rows lose their side and bottom margins and take the secondary background tint;
        // every holder of one adapter shares the flag, so recycled rows never need the opposite
        // case.
        if (this.isFromCluster) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.layoutBinding.cardView.getLayoutParams();
            params.setMargins(0, params.topMargin, 0, 0); // Keep only the top margin
            viewHolder.layoutBinding.cardView.setLayoutParams(params);
            viewHolder.layoutBinding.cardView.setBackgroundTintList(Utils.colorStateList(context, R.color.secondary_background));
        }

        // Each flag stays 0 or 1 and only records whether at least one port anywhere at the site
        // fell into that status group; no counts are kept.
        int port_available = 0;
        int port_charging = 0;
        int port_reserved = 0;
        int port_blocked = 0;

        // Sums port list sizes across stations, e.g. stations with 2, 0 and 3 ports give 5.
        int totalPort = 0;
        for (int i = 0; i < siteToStation.getStations().size(); i++) {
            if (siteToStation.getStations().get(i).getPorts().size() > 0) {
                totalPort += siteToStation.getStations().get(i).getPorts().size();
                for (int j = 0; j < siteToStation.getStations().get(i).getPorts().size(); j++) {
                    // Matching ignores case; FINISHING and REMOVED count as available and PLANNED
                    // as charging, while a status in no group sets no flag. getStatus must not
                    // return null here.
                    if (siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) ||
                            siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.FINISHING) ||
                            siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.REMOVED)) {
                        port_available = 1;
                    } else if (siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) ||
                            siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                        port_charging = 1;
                    } else if (siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                        port_reserved = 1;
                    } else if (siteToStation.getStations().get(i).getPorts().get(j).getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                        port_blocked = 1;
                    }
                }
            }
        }

        viewHolder.layoutBinding.textViewSiteName.setText(Utils.fromHtml(siteToStation.getName()));
        // Only exactly one port takes the singular string; 0 ports, and 2 or more, use d_ports.
        if (totalPort == 1) {
            viewHolder.layoutBinding.textViewPortCount.setText(String.format(context.getString(R.string.d_port), totalPort));
        } else {
            viewHolder.layoutBinding.textViewPortCount.setText(String.format(context.getString(R.string.d_ports), totalPort));
        }
        // Any unit other than MI, including an empty one, is shown as kilometres.
        if (siteToStation.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
            viewHolder.layoutBinding.textViewDistance.setText(Utils.distance(siteToStation.getDistance()) + " " + context.getString(R.string.mi_));
        } else {
            viewHolder.layoutBinding.textViewDistance.setText(Utils.distance(siteToStation.getDistance()) + " " + context.getString(R.string.km_));
        }
        viewHolder.layoutBinding.textViewSiteAddress.setText(Utils.fromHtml(siteToStation.getAddress()));

        // The address text is set before this check, and an empty address hides the view.
        if (siteToStation.getAddress().length() == 0) {
            viewHolder.layoutBinding.textViewSiteAddress.setVisibility(View.GONE);
        } else {
            viewHolder.layoutBinding.textViewSiteAddress.setVisibility(View.VISIBLE);
        }

        // The priority order decides the badge: a site with one available and one blocked port
        // shows available. Unavailable appears only when no port matched any group, which includes
        // a site with no ports.
        if (port_available == 1) {
            viewHolder.layoutBinding.textViewPortStatus.setText(Utils.portStatus(context, AppKeyValue.AVAILABLE, false));
            viewHolder.layoutBinding.textViewPortStatus.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, Utils.portColor(context, AppKeyValue.AVAILABLE)));
        } else if (port_charging == 1) {
            viewHolder.layoutBinding.textViewPortStatus.setText(Utils.portStatus(context, AppKeyValue.CHARGING, false));
            viewHolder.layoutBinding.textViewPortStatus.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, Utils.portColor(context, AppKeyValue.CHARGING)));
        } else if (port_reserved == 1) {
            viewHolder.layoutBinding.textViewPortStatus.setText(Utils.portStatus(context, AppKeyValue.RESERVED, false));
            viewHolder.layoutBinding.textViewPortStatus.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, Utils.portColor(context, AppKeyValue.RESERVED)));
        } else if (port_blocked == 1) {
            viewHolder.layoutBinding.textViewPortStatus.setText(Utils.portStatus(context, AppKeyValue.BLOCKED, false));
            viewHolder.layoutBinding.textViewPortStatus.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, Utils.portColor(context, AppKeyValue.BLOCKED)));
        } else {
            viewHolder.layoutBinding.textViewPortStatus.setText(Utils.portStatus(context, AppKeyValue.UNAVAILABLE, false));
            viewHolder.layoutBinding.textViewPortStatus.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, Utils.portColor(context, AppKeyValue.UNAVAILABLE)));
        }

        viewHolder.layoutBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The filter extra is always a freshly built Filter, independent of any state in
                // this adapter.
                context.startActivity(new Intent(context, SiteInfoActivity.class)
                        .putExtra("siteId", siteToStation.getId())
                        .putExtra("latLng", new Gson().toJson(latLng))
                        .putExtra("filter", new Gson().toJson(new Filter())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * position must be within 0 to getItemCount() - 1, or ArrayList.set throws
     * IndexOutOfBoundsException; notifyItemChanged then rebinds only that row.
     */
    public void replace(SiteToStation siteToStation, int position) {
        list.set(position, siteToStation);
        notifyItemChanged(position);
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemSiteBinding layoutBinding;

        public SiteViewHolder(View itemView) {
            super(itemView);
            // Bound once per holder, so each bind reuses the binding instead of looking views up
            // again.
            layoutBinding = LayoutItemSiteBinding.bind(itemView);
        }
    }
}
