/*
 * Draws the map markers for charging sites. Any group of two or more sites is drawn as a count
 * badge over a pie chart of port statuses. Each single site is drawn as a coloured pin with a
 * network logo and a free-of-total port count. Both paths inflate a fresh layout, put it into the
 * one frameLayout slot inside the shared iconGenerator, and turn that into a bitmap with makeIcon,
 * so the slot is emptied before each new layout is added. The cluster icon goes into MarkerOptions
 * before its marker exists, while the pin icon is set on the marker after it is rendered.
 */
package com.callanor.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.callanor.R;
import com.callanor.model.SiteClusterItem;
import com.callanor.model.SiteToStation;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;

public class MapMarkerClusterRenderer extends DefaultClusterRenderer<SiteClusterItem> {

    private RequestOptions requestOptions;
    private IconGenerator iconGenerator;
    private FrameLayout frameLayout;
    private Context context;

    /**
     * Inflates the outer cluster layout once and makes it the IconGenerator's content, so later
     * renders only swap what sits inside its frameLayout. The Glide options built here ask for a
     * centred, circle-cropped image with a placeholder and an error drawable.
     */
    public MapMarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<SiteClusterItem> clusterManager) {
        super(context, map, clusterManager);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_cluster, null);
        frameLayout = layout.findViewById(R.id.frameLayout);

        iconGenerator = new IconGenerator(context);
        iconGenerator.setContentView(layout);

        requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.circleCrop();
        requestOptions.autoClone();
        requestOptions.placeholder(R.drawable.ic_dim_photo);
        requestOptions.error(R.drawable.ic_exclamation);
    }

    /**
     * Builds the cluster icon from every port of every station of every site in the cluster, so
     * the badge number counts ports, not sites. If any step throws, the error is logged and
     * markerOptions keeps whatever the base class set.
     */
    @Override
    protected void onBeforeClusterRendered(Cluster<SiteClusterItem> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);

        try {
            LayoutInflater inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.layout_cluster_pie_chart, null);
            ImageView imageViewPieChart = layout.findViewById(R.id.imageViewPieChart);
            TextView textViewCount = layout.findViewById(R.id.textViewCount);

            int clusterSize = 0;
            float countFree = 0, countCharging = 0, countOut = 0, countBlocked = 0, countReserved = 0;
            // Each port falls into exactly one bucket, matched ignoring case. AVAILABLE, FINISHING
            // and REMOVED count as free, CHARGING and PLANNED as charging, and BLOCKED and
            // RESERVED each count on their own. Any other status counts as out of order.
            for (SiteClusterItem item : cluster.getItems()) {

                ArrayList<SiteToStation.Station> mArryListStations = item.getStations();

                int s = mArryListStations.size();
                for (int i = 0; i < mArryListStations.size(); i++) {

                    ArrayList<SiteToStation.Station.Port> ports = mArryListStations.get(i).getPorts();
                    for (int j = 0; j < ports.size(); j++) {

                        clusterSize ++;

                        if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.FINISHING) || ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.REMOVED)) {
                            countFree += 1F;
                        } else if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) || ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                            countCharging += 1F;
                        } else if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                            countBlocked += 1F;
                        } else if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                            countReserved += 1F;
                        } else {
                            countOut += 1F;
                        }
                    }
                }
            }

            // Each bucket becomes its share of a full circle in degrees, so the five values add up
            // to 360. For example, 10 ports with 4 free and 6 charging give free 144 and charging
            // 216, with the rest at 0. The float counts keep the division from truncating.
            float free = countFree / clusterSize * 360;
            float charging = countCharging / clusterSize * 360;
            float out = countOut / clusterSize * 360;
            float blocked = countBlocked / clusterSize * 360;
            float reserved = countReserved / clusterSize * 360;

            float[] values = new float[]{
                    free,
                    charging,
                    out,
                    blocked,
                    reserved,
            };

            // The port total picks one of four sizes, tested from largest down so each total lands
            // in one tier. For example, 150 ports is over 99 but not over 999, giving a 52 dp
            // chart, 36 dp count text and CLUSTER_MEDIUM. Totals of 9 or fewer keep
            // CLUSTER_DEFAULT at 42 dp, and every tier gives the text an 8 dp margin.
            int chartSize = AppKeyValue.CLUSTER_DEFAULT;
            FrameLayout.LayoutParams layoutParamsChart = (FrameLayout.LayoutParams)imageViewPieChart.getLayoutParams();
            FrameLayout.LayoutParams layoutParamsText = (FrameLayout.LayoutParams)textViewCount.getLayoutParams();
            if (clusterSize > 999) {
                layoutParamsChart.width = Utils.convertDpToPixel(60);
                layoutParamsChart.height = Utils.convertDpToPixel(60);
                layoutParamsText.width = Utils.convertDpToPixel(44);
                layoutParamsText.height = Utils.convertDpToPixel(44);
                layoutParamsText.setMargins(Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8));
                chartSize = AppKeyValue.CLUSTER_LARGE;
            } else if (clusterSize > 99) {
                layoutParamsChart.width = Utils.convertDpToPixel(52);
                layoutParamsChart.height = Utils.convertDpToPixel(52);
                layoutParamsText.width = Utils.convertDpToPixel(36);
                layoutParamsText.height = Utils.convertDpToPixel(36);
                layoutParamsText.setMargins(Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8));
                chartSize = AppKeyValue.CLUSTER_MEDIUM;
            } else if (clusterSize > 9) {
                layoutParamsChart.width = Utils.convertDpToPixel(48);
                layoutParamsChart.height = Utils.convertDpToPixel(48);
                layoutParamsText.width = Utils.convertDpToPixel(32);
                layoutParamsText.height = Utils.convertDpToPixel(32);
                layoutParamsText.setMargins(Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8));
                chartSize = AppKeyValue.CLUSTER_SMALL;
            } else {
                layoutParamsChart.width = Utils.convertDpToPixel(42);
                layoutParamsChart.height = Utils.convertDpToPixel(42);
                layoutParamsText.width = Utils.convertDpToPixel(26);
                layoutParamsText.height = Utils.convertDpToPixel(26);
                layoutParamsText.setMargins(Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8), Utils.convertDpToPixel(8));
            }

            // The changed params are set back on the views so the new sizes apply before the icon
            // is drawn.
            imageViewPieChart.setLayoutParams(layoutParamsChart);
            textViewCount.setLayoutParams(layoutParamsText);

            // remove the ugly white block
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            iconGenerator.setBackground(colorDrawable);

            // The slices are passed to PieChart in the order free, charging, out, blocked,
            // reserved, together with the size tier chosen above.
            imageViewPieChart.setImageDrawable(new PieChart(values, chartSize));
            textViewCount.setText(String.valueOf(clusterSize));

            // The generator renders the constructor's layout, so the new view must replace
            // whatever the previous cluster or pin left in frameLayout. Without removeAllViews the
            // old content would stay stacked under the new one.
            frameLayout.removeAllViews();
            frameLayout.addView(layout);

            // makeIcon draws the content view as it now stands into a bitmap for the cluster
            // marker.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon("")));
        } catch (Exception e) {
            Log.e("MapMarkerClusterRenderer", "Could not build cluster icon", e);
        }
    }

    /**
     * Runs once the single-site marker exists and replaces its icon with a pin built from that
     * site's ports. Any failure is logged and leaves the marker as it was.
     */
    @Override
    protected void onClusterItemRendered(SiteClusterItem site, Marker marker) {
        super.onClusterItemRendered(site, marker);

        try {

            LayoutInflater inflater = LayoutInflater.from(context);

            View layout = inflater.inflate(R.layout.layout_cluster_pin, null);
            ImageView imageViewPin = layout.findViewById(R.id.imageViewPin);
            ImageView imageViewLogo = layout.findViewById(R.id.imageViewLogo);
            TextView textViewCount = layout.findViewById(R.id.textViewCount);

            // Ports are counted like the cluster buckets, except that a status outside the listed
            // ones only adds to countTemp, the site's total port count.
            int countFree = 0, countCharging = 0, countBlocked = 0, countReserved = 0;
            int countTemp = 0;
            for (int i = 0; i < site.getStations().size(); i++) {
                ArrayList<SiteToStation.Station.Port> ports = site.getStations().get(i).getPorts();
                for (int j = 0; j < ports.size(); j++) {

                    countTemp++;

                    if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.FINISHING) || ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.REMOVED)) {
                        countFree ++;
                    } else if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) || ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                        countCharging ++;
                    } else if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                        countReserved ++;
                    } else if (ports.get(j).getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                        countBlocked ++;
                    }
                }
            }

            // remove the ugly white block
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            iconGenerator.setBackground(colorDrawable);

            // A site with a positive organisation id uses the first network in
            // DataStorage.networkList with the same id. Its bitmap is circle-cropped through
            // Glide's bitmap pool; if there is no bitmap, or cropping throws, the network's
            // drawable resource is used instead. With no match, or no positive id, the
            // notification icon is shown.
            if (site.getOrgId() > 0) {
                Bitmap bitmap = null;
                int resource = R.drawable.ic_stat_ic_notification;
                for (int i = 0; i < DataStorage.networkList.size(); i++) {
                    if (DataStorage.networkList.get(i).getId().equals(site.getOrgId())) {
                        bitmap = DataStorage.networkList.get(i).getBitmap();
                        resource = DataStorage.networkList.get(i).getResource();
                        break;
                    }
                }

                if (bitmap != null) {
                    try {
                        imageViewLogo.setImageBitmap(TransformationUtils.circleCrop(Glide.get(context).getBitmapPool(), bitmap, bitmap.getWidth(), bitmap.getHeight()));
                    } catch (Exception e) {
                        imageViewLogo.setImageResource(resource);
                    }
                } else {
                    imageViewLogo.setImageResource(resource);
                }
            } else {
                imageViewLogo.setImageResource(R.drawable.ic_stat_ic_notification);
            }

            // Pin colour follows a fixed priority: any free port gives the available colour, then
            // charging, then blocked, then reserved. Only a site with none of these gets
            // out_of_order.
            if (countFree > 0) {
                imageViewPin.setImageDrawable(Utils.getFilteredDrawable(context, R.drawable.ic_location_pin, R.color.available));
            } else if (countCharging > 0) {
                imageViewPin.setImageDrawable(Utils.getFilteredDrawable(context, R.drawable.ic_location_pin, R.color.charging));
            } else if (countBlocked > 0) {
                imageViewPin.setImageDrawable(Utils.getFilteredDrawable(context, R.drawable.ic_location_pin, R.color.blocked));
            } else if (countReserved > 0) {
                imageViewPin.setImageDrawable(Utils.getFilteredDrawable(context, R.drawable.ic_location_pin, R.color.reserved));
            } else {
                imageViewPin.setImageDrawable(Utils.getFilteredDrawable(context, R.drawable.ic_location_pin, R.color.out_of_order));
            }

            // Shows free ports over all ports, so 2 free of 5 reads 2 / 5.
            textViewCount.setText(String.valueOf(countFree) + " / " + String.valueOf(countTemp));

            frameLayout.removeAllViews();
            frameLayout.addView(layout);

            // The icon is set on the existing marker here, whereas the cluster path fills
            // MarkerOptions before the marker is made.
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon("")));
        } catch (Exception e) {
            Log.e("MapMarkerClusterRenderer", "Could not build site pin icon", e);
        }
    }

    /**
     * Leaves the item's marker options to the base class; its own icon is applied later in
     * onClusterItemRendered.
     */
    @Override
    protected void onBeforeClusterItemRendered(SiteClusterItem site, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(site, markerOptions);

    }

    /**
     * A cluster holding two or more sites draws as a pie-chart cluster, while a lone site draws as
     * its own pin.
     */
    @Override
    protected boolean shouldRenderAsCluster(Cluster<SiteClusterItem> cluster) {
        return cluster.getSize() > 1;
    }

    @Override
    protected void onClusterRendered(Cluster<SiteClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    public SiteClusterItem getClusterItem(Marker marker) {
        return super.getClusterItem(marker);
    }
}
