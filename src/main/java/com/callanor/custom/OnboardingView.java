package com.callanor.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.adapter.BusyTimeAdapter;
import com.callanor.databinding.LayoutItemRfidCardBinding;
import com.callanor.databinding.LayoutItemReservationBinding;
import com.callanor.databinding.LayoutOnboardingSiteViewBinding;
import com.callanor.databinding.LayoutPopupLineGraphBinding;
import com.callanor.model.BusyTimeWithTimeSlot;
import com.callanor.model.User;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * The pictures of the onboarding pages: each feature shown with the app's own item views, filled
 * with an example.
 */
public class OnboardingView {

    /**
     * The card of the digital ID, with the signed-in user's ID when there is one.
     */
    public static View digitalId(Activity activity) {
        LayoutItemRfidCardBinding binding = LayoutItemRfidCardBinding.inflate(LayoutInflater.from(activity));
        binding.textViewCardType.setText(activity.getString(R.string.digital_id));
        binding.textViewRFIDHex.setText(User.getDigitalId());
        binding.textAction.setVisibility(View.GONE);
        return binding.getRoot();
    }

    /**
     * The charging power graph of a session, over an example session that tapers off when full.
     */
    public static View powerActiveImport(Activity activity) {
        LayoutPopupLineGraphBinding binding = LayoutPopupLineGraphBinding.inflate(LayoutInflater.from(activity));
        binding.imageButtonClose.setVisibility(View.GONE);
        binding.textViewTitle.setText(activity.getString(R.string.power_active_import));
        ArrayList<Entry> entries = new ArrayList<>();
        for (int minute = 0; minute <= 60; minute += 5) {
            entries.add(new Entry(minute, minute < 40 ? 50f : 50f - (minute - 40) * 2f));
        }
        binding.lineChart.setData(new LineData(new LineDataSet(entries, activity.getString(R.string.power_active_import))));
        return binding.getRoot();
    }

    /**
     * The utilisation bars of a site, over an example day busiest in the evening.
     */
    public static View busyTime(Activity activity) {
        ArrayList<BusyTimeWithTimeSlot.BusyTime> busyTimes = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            busyTimes.add(new BusyTimeWithTimeSlot.BusyTime(hour, 12 - Math.abs(hour - 18) / 2.0));
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, busyTimes.size()));
        recyclerView.setAdapter(new BusyTimeAdapter(activity, busyTimes, 12));
        return recyclerView;
    }

    public static View siteView(Activity activity) {
        return LayoutOnboardingSiteViewBinding.inflate(LayoutInflater.from(activity)).getRoot();
    }

    public static View reservation(Activity activity) {
        LayoutItemReservationBinding binding = LayoutItemReservationBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }
}
