/*
 * Lists a site's opening hours, one row per SiteTiming day: the day label, then the day's time
 * ranges joined as HTML, or the closed string when there are none. The row whose day matches today
 * gets accent colours, and every other row gets back the colours its holder captured from the
 * layout at creation. Any exception while binding is caught and ignored, so that row keeps
 * whatever it showed before.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemSiteTimingBinding;
import com.callanor.model.SiteToStation;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class SiteTimingAdapter extends RecyclerView.Adapter<SiteTimingAdapter.SiteTimingAdapterViewHolder> {

    private Context context;
    private ArrayList<SiteToStation.SiteTiming> list = new ArrayList<>();

    public SiteTimingAdapter(Context context, ArrayList<SiteToStation.SiteTiming> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SiteTimingAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_site_timing, parent, false);
        return new SiteTimingAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SiteTimingAdapterViewHolder holder, final int position) {
        final SiteToStation.SiteTiming siteTiming = list.get(position);

        try {
            // The label helper gets dayPosition minus one, while the today check further down
            // compares the unshifted dayPosition with Utils.dayOfWeek().
            holder.layoutBinding.textViewDay.setText(Utils.dayOfWeek(context, siteTiming.getDayPosition() - 1));

            String timeRange = "";
            // Ranges are paired two per line. Four ranges A, B, C and D build
            // "A,&nbsp;B,<br>C,&nbsp;D" before HTML parsing.
            for (int i = 0; i < siteTiming.getTimings().size(); i++) {
                // No separator goes before the first range.
                if (timeRange.length() > 0) {
                    // Tested on i + 1: for i = 2 the remainder is 1, so a line break starts the
                    // third range; for i = 1 it is 0, so a non-breaking space joins the second.
                    // The else-if always holds when this test fails.
                    if ((i + 1) % 2 != 0) {
                        timeRange += ",<br>";
                    } else if ((i + 1) % 2 == 0) {
                        timeRange += ",&nbsp;";
                    }
                }

                timeRange += siteTiming.getTimings().get(i).getOpeningTime() + " - " + siteTiming.getTimings().get(i).getClosingTime();
            }

            // Only an empty timings list leaves the string empty, so only that case shows the
            // closed text.
            if (timeRange.length() == 0) {
                timeRange = context.getString(R.string.closed);
            }

            holder.layoutBinding.textViewTiming.setText(Utils.fromHtml(timeRange));

            if (Utils.dayOfWeek() == siteTiming.getDayPosition()) {
                holder.layoutBinding.textViewDay.setTextColor(Utils.getColor(context, R.color.button_accent_text));
                holder.layoutBinding.textViewDay.setBackgroundTintList(Utils.colorStateList(context, R.color.button_accent_background));
                holder.layoutBinding.textViewTiming.setTextColor(Utils.getColor(context, R.color.button_accent_background));
            } else {
                // Restoring the captured defaults matters because holders are recycled: without
                // it, a row once bound as today would keep the accent colours for another day.
                holder.layoutBinding.textViewDay.setTextColor(holder.defaultDayTextColors);
                holder.layoutBinding.textViewDay.setBackgroundTintList(holder.defaultDayBackgroundTint);
                holder.layoutBinding.textViewTiming.setTextColor(holder.defaultTimingTextColors);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SiteTimingAdapterViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemSiteTimingBinding layoutBinding;
        private ColorStateList defaultDayTextColors;
        private ColorStateList defaultDayBackgroundTint;
        private ColorStateList defaultTimingTextColors;

        public SiteTimingAdapterViewHolder(View itemView) {
            super(itemView);
            layoutBinding = LayoutItemSiteTimingBinding.bind(itemView);
            // Read before any bind changes them, so they hold the colours from the layout XML.
            defaultDayTextColors = layoutBinding.textViewDay.getTextColors();
            defaultDayBackgroundTint = layoutBinding.textViewDay.getBackgroundTintList();
            defaultTimingTextColors = layoutBinding.textViewTiming.getTextColors();
        }
    }
}
