/*
 * Both pages come from one fragment class; the single argument to newInstance is true only for
 * position 1, and getItemCount fixes the positions to 0 and 1.
 */
package com.callanor.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.callanor.ui.RFIDListFragment;

/**
 * The two pages of RFIDListActivity: the cards, then the order history.
 */
public class RFIDPagerAdapter extends FragmentStateAdapter {

    public RFIDPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return RFIDListFragment.newInstance(position == 1);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
