/*
 * ViewPager2 asks createFragment for each tab position below getItemCount, and
 * FragmentStateAdapter keeps and restores the fragments it gets.
 */
package com.callanor.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.callanor.ui.PreLoginEmailFragment;
import com.callanor.ui.PreLoginMobileFragment;
import com.callanor.ui.PreLoginSocialFragment;

/**
 * The sign-in tabs: 0 mobile number, 1 email, 2 social sign-in.
 */
public class PreLoginPagerAdapter extends FragmentStateAdapter {

    public PreLoginPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 falls through to the social fragment; a getItemCount of 3
        // limits that to position 2.
        if (position == 0) {
            return PreLoginMobileFragment.newInstance();
        } else if (position == 1) {
            return PreLoginEmailFragment.newInstance();
        }
        return PreLoginSocialFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
