/*
 * Builds both tab pages up front by inflating the two list layouts directly, then hands them to a
 * PagerAdapter that only adds and removes these two fixed views. Frames use an AvatarViewModel
 * from ViewModelProvider; entrances use an SvgaViewModel created anew in each onCreate. Both lists
 * load once at the end of onCreate, and pull-to-refresh and the entrance retry button load them
 * again.
 */
package com.talneno.ultimate.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.InventoryActivity;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.databinding.ActivityStoreBinding;
import com.talneno.ultimate.databinding.FragmentAvatarListBinding;
import com.talneno.ultimate.databinding.FragmentSvgaListBinding;
import com.talneno.ultimate.viewModel.AvatarViewModel;
import com.talneno.ultimate.viewModel.SvgaViewModel;

/**
 * The store of frames and entrance effects, one tab each (fragment_avatar_list and
 * fragment_svga_list); the bag opens the backpack, where owned items are used.
 */
public class StoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStoreBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_store);
        AvatarViewModel frames = new ViewModelProvider(this).get(AvatarViewModel.class);
        FragmentAvatarListBinding frameList = FragmentAvatarListBinding.inflate(getLayoutInflater());
        // Data binding updates LiveData expressions only when it has a lifecycle owner.
        frameList.setLifecycleOwner(this);
        frameList.setViewModel(frames);
        frameList.rvHostList.setLayoutManager(new LinearLayoutManager(this));
        // finishRefresh runs right after load is started, so the spinner stops without waiting for
        // the result.
        frameList.swipeRefresh.setOnRefreshListener(layout -> { frames.load(); layout.finishRefresh(); });
        // Created directly rather than through ViewModelProvider, so it is not kept across
        // recreation and loads afresh each time.
        SvgaViewModel entrances = new SvgaViewModel();
        FragmentSvgaListBinding entranceList = FragmentSvgaListBinding.inflate(getLayoutInflater());
        entranceList.setViewModel(entrances);
        entranceList.rvHostList.setLayoutManager(new LinearLayoutManager(this));
        entranceList.swipeRefresh.setOnRefreshListener(layout -> { entrances.load(); layout.finishRefresh(); });
        entranceList.retryStore.setOnClickListener(view -> entrances.load());

        // The array order pairs pages with titles: index 0 is Frames and index 1 is Entrances.
        View[] pages = {frameList.getRoot(), entranceList.getRoot()};
        String[] titles = {AccountUi.t(this, "Frames", "الإطارات"), AccountUi.t(this, "Entrances", "الدخول")};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages.length; }

            // Each page object is the view itself, so identity is the match.
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object page) { return view == page; }

            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view is added when the pager needs it and removed in destroyItem, so it has
                // only one parent at a time.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
                container.removeView((View) page);
            }

            @Override public CharSequence getPageTitle(int position) { return titles[position]; }
        });
        // The tabs are created from getPageTitle and follow the pager's position.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.ivBack.setOnClickListener(view -> finish());
        binding.openInventory.setContentDescription(AccountUi.t(this, "My backpack", "حقيبتي"));
        binding.openInventory.setOnClickListener(view -> AccountUi.open(this, InventoryActivity.class));
        frames.load();
        entrances.load();
    }
}
