/*
 * Reads the user's id from the JSON extra and shows FeedListViewModel's adapter. The swipe layout
 * drives paging: refresh asks for the first page again and load-more appends the next. The
 * isLoadCompleted observer copies the view model's loading and empty flags into the bound MyLoader
 * on every change. Once a load finishes, it stops both indicators and allows load-more only while
 * hasMore reports more pages.
 */
package com.talneno.ultimate.profile.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talneno.ultimate.MyLoader;
import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.databinding.ActivityMyPostBinding;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.viewModel.FeedListViewModel;
import com.google.gson.Gson;

/** The signed-in user's posts on activity_my_post, 20 at a time; extra "data" holds the user as JSON. */
public class MyPostsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyPostBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        String userId = new Gson().fromJson(getIntent().getStringExtra("data"), UserRoot.User.class).getId();
        FeedListViewModel model = new ViewModelProvider(this).get(FeedListViewModel.class);
        model.init(this, "user");
        MyLoader loader = new MyLoader();
        binding.setLoader(loader);
        binding.ivBack.setImageResource(R.drawable.ic_ux_back);
        binding.ivBack.setOnClickListener(view -> finish());
        binding.rvFeed.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFeed.setAdapter(model.feedAdapter);
        binding.swipeRefresh.setOnRefreshListener(layout -> model.getPostData(false, userId));
        binding.swipeRefresh.setOnLoadMoreListener(layout -> model.getPostData(true, userId));
        model.isLoadCompleted.observe(this, done -> {
            loader.isFirstTimeLoading.set(model.isFirstTimeLoading.get());
            loader.noData.set(model.noData.get());
            // The flags are copied even when the value is not true, so the loading and empty
            // states follow a load that is still running. Only a true value ends the indicators.
            if (!Boolean.TRUE.equals(done)) return;
            binding.swipeRefresh.finishRefresh();
            binding.swipeRefresh.finishLoadMore();
            binding.swipeRefresh.setEnableLoadMore(model.hasMore());
        });
        // A view model kept across recreation already holds posts, so the first page is fetched
        // only when the list is empty.
        if (model.feedAdapter.getCurrentList().isEmpty()) model.getPostData(false, userId);
    }
}
