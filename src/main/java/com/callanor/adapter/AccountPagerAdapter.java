/*
 * Supplies the two ViewPager2 pages: position 0 creates a WalletFragment, and every other position
 * creates an EVFragment.
 */
package com.callanor.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.callanor.ui.EVFragment;
import com.callanor.ui.WalletFragment;

/**
 * The two tabs of the account screen: 0 the wallet, 1 the EVs.
 */
public class AccountPagerAdapter extends FragmentStateAdapter {

    public AccountPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return WalletFragment.newInstance();
        }
        return EVFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        // Must match the positions createFragment handles; any extra position would also come out
        // as an EVFragment.
        return 2;
    }
}
