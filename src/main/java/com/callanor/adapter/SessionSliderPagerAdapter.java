/*
 * Pages through charging sessions in a ViewPager2, creating one SessionFragment for each
 * ChargingSession and passing the current multiple-session flag.
 */
package com.callanor.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.callanor.model.ChargingSession;
import com.callanor.ui.SessionFragment;

import java.util.ArrayList;

public class SessionSliderPagerAdapter extends FragmentStateAdapter {

    private ArrayList<ChargingSession> list = new ArrayList<>();
    private boolean supportMultipleSesssion;
    private FragmentActivity fragmentActivity;


    public SessionSliderPagerAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<ChargingSession> list, boolean supportMultipleSesssion) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
        this.list = list;
        this.supportMultipleSesssion = supportMultipleSesssion;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The flag is read when the fragment is created, not afterwards.
        return SessionFragment.newInstance(list.get(position), supportMultipleSesssion);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only sets the field and sends no notification, so fragments already created keep their old
     * value; only later createFragment calls see the new one.
     */
    public void setSupportMultipleSesssion(boolean supportMultipleSesssion) {
        this.supportMultipleSesssion = supportMultipleSesssion;
    }
}
