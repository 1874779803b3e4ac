/*
 * Connects the search screen to SearchViewModel. Typing feeds onKeywordChanged, and searchState
 * decides whether the results (swipeRefresh with rvMessage) or the recent searches (swipeRefresh2
 * with rvSearch) are visible. Each refresh layout loads a first page on pull down and the next
 * page on pull up, and one isLoadCompleted signal finishes all four animations. Opening a person
 * records the search and reloads the history while the field is empty; deletions are applied
 * locally through historyDeleted once the server confirms them.
 */
package com.talneno.ultimate.guestuser.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.adapter.SearchHistoryAdapter;
import com.talneno.ultimate.databinding.ActivitySearchBinding;
import com.talneno.ultimate.guestuser.model.SearchViewModel;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.modelclass.SearchHistoryRoot;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search for people by name. With an empty field it shows the recent searches: the people opened from
 * earlier results, each of which can be deleted, or all of them with Clear all.
 */
public class SearchActivity extends BaseActivity {
    private ActivitySearchBinding binding;
    private SearchViewModel viewModel;

    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // A custom factory is needed because SearchViewModel takes sessionManager in its
        // constructor; ViewModelProvider calls create only when no model exists for this activity,
        // so the model and its adapters survive recreation.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { return (T) new SearchViewModel(sessionManager); }
        }).get(SearchViewModel.class);
        // Without a lifecycle owner, the layout's LiveData expressions would not be observed and
        // would not update.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.etSearch.setHint(t("Search people", "البحث عن أشخاص"));
        binding.tvHistory.setText(t("Recent searches", "عمليات البحث الأخيرة"));
        binding.tvClearAll.setText(t("Clear all", "مسح الكل"));
        binding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessage.setAdapter(viewModel.searchUserAdapter);
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearch.setAdapter(viewModel.searchHistoryAdapter);

        // Both a search result and a history entry end in open, so either path records the search
        // and shows the profile.
        viewModel.searchUserAdapter.setOnUserClickListener(this::open);
        viewModel.searchHistoryAdapter.setOnHistoryListener(new SearchHistoryAdapter.OnHistoryListener() {
            @Override public void onOpen(SearchHistoryRoot.DataItem item) { open(item.getSearchedUser()); }
            @Override public void onDelete(SearchHistoryRoot.DataItem item) { delete(item.getId()); }
        });
        // A null id makes delete clear every recent search instead of one.
        binding.tvClearAll.setOnClickListener(view -> delete(null));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { viewModel.onKeywordChanged(s.toString()); }
        });

        // The boolean picks between reloading from the first page (false) and appending the next
        // page (true).
        binding.swipeRefresh.setOnRefreshListener(layout -> viewModel.getUsers(false));
        binding.swipeRefresh.setOnLoadMoreListener(layout -> viewModel.getUsers(true));
        binding.swipeRefresh2.setOnRefreshListener(layout -> viewModel.getHistory(false));
        binding.swipeRefresh2.setOnLoadMoreListener(layout -> viewModel.getHistory(true));
        viewModel.isLoadCompleted.observe(this, done -> {
            // Only a true value finishes the animations; false or null leaves them running.
            if (!Boolean.TRUE.equals(done)) return;
            binding.swipeRefresh.finishRefresh();
            binding.swipeRefresh.finishLoadMore();
            binding.swipeRefresh2.finishRefresh();
            binding.swipeRefresh2.finishLoadMore();
        });
        viewModel.loadError.observe(this, failed -> {
            if (Boolean.TRUE.equals(failed)) Toast.makeText(this, R.string.failed_to_load_data_please_try_again, Toast.LENGTH_SHORT).show();
        });
        // Results and recent searches take turns in the same place.
        viewModel.searchState.observe(this, state -> {
            boolean history = state == SearchViewModel.SearchState.SHOW_HISTORY;
            binding.swipeRefresh.setVisibility(history ? View.GONE : View.VISIBLE);
            binding.swipeRefresh2.setVisibility(history ? View.VISIBLE : View.GONE);
            binding.layRecentSearches.setVisibility(history ? View.VISIBLE : View.GONE);
        });
        // Clear all is hidden while the history list is empty.
        viewModel.historyList.observe(this, list -> binding.tvClearAll.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE));
        // History loads only on the first creation; after recreation the retained view model
        // already holds it.
        if (savedInstanceState == null) viewModel.getHistory(false);
    }

    /** Opens the person's profile and records it in the recent searches, which then show it first. */
    private void open(GuestProfileRoot.User user) {
        // The request pairs the signed-in user's id with the opened user's id.
        JsonObject body = SocialClient.body("userId", sessionManager.getUser().getId(), "searchedUserId", user.getUserId());
        RetrofitBuilder.create().addSearchHistory(body).enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The history is reloaded only while the activity exists and the keyword is empty,
                // because results occupy the screen otherwise; a failed request is ignored.
                if (!isDestroyed() && viewModel.keyword.isEmpty()) viewModel.getHistory(false);
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) { }
        });
        // The profile opens at once; the history request completes in the background.
        CommunityProfileActivity.open(this, user.getUserId());
    }

    /** Deletes one recent search (id), or all of them (null). */
    private void delete(String id) {
        // Passing a null id sends the clear-all form of the request.
        RetrofitBuilder.create().deleteSearchHistory(sessionManager.getUser().getId(), id).enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isDestroyed()) return;
                // The local list changes only on an HTTP success with a body whose "status" is
                // true; an HTTP error or a false status shows the same toast as a network failure.
                if (response.isSuccessful() && response.body() != null && SocialClient.bool(response.body(), "status")) viewModel.historyDeleted(id);
                else Toast.makeText(SearchActivity.this, R.string.failed_to_load_data_please_try_again, Toast.LENGTH_SHORT).show();
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isDestroyed()) Toast.makeText(SearchActivity.this, R.string.failed_to_load_data_please_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
