/*
 * Reads the user's id from the JSON extra and binds ReelsViewModel to activity_reels. The swipe
 * layout's refresh reloads from the start and load-more appends, both through load. Each change of
 * isLoadCompleted stops both indicators.
 */
package com.talneno.ultimate.profile.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.databinding.ActivityReelsBinding;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.reels.viewmodel.ReelsViewModel;
import com.google.gson.Gson;

/** The signed-in user's videos on activity_reels, 20 at a time; extra "data" holds the user as JSON. */
public class MyRelitesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReelsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reels);
        String userId = new Gson().fromJson(getIntent().getStringExtra("data"), UserRoot.User.class).getId();
        ReelsViewModel model = new ViewModelProvider(this).get(ReelsViewModel.class);
        binding.setViewModel(model);
        binding.rvReels.setLayoutManager(new LinearLayoutManager(this));
        binding.swipeRefresh.setOnRefreshListener(layout -> model.load(userId, false));
        binding.swipeRefresh.setOnLoadMoreListener(layout -> model.load(userId, true));
        model.isLoadCompleted.observe(this, done -> {
            // Both finish calls run on any value; only the indicator in progress is affected.
            binding.swipeRefresh.finishRefresh();
            binding.swipeRefresh.finishLoadMore();
        });
        // A view model kept across recreation already has videos, so the first load happens only
        // when the adapter is empty.
        if (model.reelsAdapter.getItemCount() == 0) model.load(userId, false);
    }
}
