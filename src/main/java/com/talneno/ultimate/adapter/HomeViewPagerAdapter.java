package com.talneno.ultimate.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talneno.ultimate.live.fragment.LiveListFragment;

/** Pages of the LIVE tab, one room list per live type ("AudioLive" is the audio room list). */
public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    private final String[] types;

    public HomeViewPagerAdapter(FragmentManager fragmentManager, String[] types) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return LiveListFragment.newInstance(types[position]);
    }

    @Override
    public int getCount() {
        return types.length;
    }
}
