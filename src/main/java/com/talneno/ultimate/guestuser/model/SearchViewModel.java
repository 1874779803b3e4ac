/*
 * Backs a search screen that shows the user's search history while the keyword is empty and paged
 * user search results otherwise. Keyword edits reset both page trackers, cancel in-flight calls
 * and either reload history at once or schedule a user search after a 350 ms pause. Each page load
 * goes through a PageRequestTracker request, and late or stale Retrofit responses are dropped
 * before they touch the adapters. Loading, error, empty and shimmer flags are shared by both
 * lists, and finish or failed settles them after every accepted response.
 */
package com.talneno.ultimate.guestuser.model;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.adapter.SearchHistoryAdapter;
import com.talneno.ultimate.guestuser.adapter.SearchUserAdapter;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.modelclass.GuestUsersListRoot;
import com.talneno.ultimate.modelclass.SearchHistoryRoot;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.utils.PageRequestTracker;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel extends ViewModel {
    public final SearchUserAdapter searchUserAdapter = new SearchUserAdapter();
    public final SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter();
    public final MutableLiveData<SearchState> searchState = new MutableLiveData<>(SearchState.SHOW_HISTORY);
    public final MutableLiveData<Boolean> isLoadCompleted = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loadError = new MutableLiveData<>(false);
    public final MutableLiveData<List<SearchHistoryRoot.DataItem>> historyList = new MutableLiveData<>();
    public final ObservableBoolean noUserData = new ObservableBoolean(false);
    public final ObservableBoolean noHistoryData = new ObservableBoolean(false);
    public final ObservableBoolean showUserShimmer = new ObservableBoolean(false);
    public final ObservableBoolean showHistoryShimmer = new ObservableBoolean(false);
    private final SessionManager session;
    /**
     * Bound to the main looper, so the debounced search runs on the thread where LiveData.setValue
     * is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PageRequestTracker users = new PageRequestTracker();
    private final PageRequestTracker history = new PageRequestTracker();
    private Runnable pendingSearch;
    private Call<GuestUsersListRoot> userCall;
    private Call<SearchHistoryRoot> historyCall;
    public String keyword = "";
    /**
     * Remembers whether the most recently started load, user or history, was an append, so retry
     * repeats the same kind of page request.
     */
    private boolean retryAppend;

    public SearchViewModel(SessionManager session) {
        this.session = session;
    }

    /**
     * Input is trimmed, so typing a trailing space or re-entering the same text changes nothing
     * and starts no request.
     */
    public void onKeywordChanged(String raw) {
        String next = raw == null ? "" : raw.trim();
        if (next.equals(keyword)) return;
        keyword = next;
        // Drops any search still waiting out its debounce delay before the trackers and calls are
        // reset.
        handler.removeCallbacksAndMessages(null);
        users.reset();
        history.reset();
        if (userCall != null) userCall.cancel();
        if (historyCall != null) historyCall.cancel();
        showUserShimmer.set(false);
        showHistoryShimmer.set(false);
        noUserData.set(false);
        loadError.setValue(false);
        // Old results are cleared right away so they never show under a new keyword while the next
        // page loads.
        searchUserAdapter.submitList(new ArrayList<>());
        searchState.setValue(keyword.isEmpty() ? SearchState.SHOW_HISTORY : SearchState.SHOW_RESULTS);

        if (keyword.isEmpty()) {
            getHistory(false);
        } else {
            // Debounce the user search while typing
            pendingSearch = () -> getUsers(false);
            handler.postDelayed(pendingSearch, 350);
        }
    }

    public void retry() {
        if (keyword.isEmpty()) getHistory(retryAppend);
        else getUsers(retryAppend);
    }

    /**
     * Also called directly for paging and retry, not only from the debounce.
     */
    public void getUsers(boolean append) {
        if (keyword.isEmpty() || session.getUser() == null) {
            isLoadCompleted.setValue(true);
            return;
        }
        // Removes a pending debounced search so a direct call and the delayed one cannot both fire
        // for the same keyword.
        handler.removeCallbacksAndMessages(null);
        PageRequestTracker.Request request = users.begin(append);
        // The tracker gave no request; if nothing is still loading, the load is marked complete so
        // the UI stops waiting for one.
        if (request == null) {
            if (!users.loading()) isLoadCompleted.setValue(true);
            return;
        }
        if (userCall != null) userCall.cancel();
        retryAppend = append;
        loadError.setValue(false);
        isLoadCompleted.setValue(false);
        // Shimmer only covers a first-page load into an empty list; appends keep the current rows
        // on screen.
        showUserShimmer.set(!append && searchUserAdapter.getCurrentList().isEmpty());
        // Captured so a response can be matched against the keyword it was sent for.
        String query = keyword;
        JsonObject body = new JsonObject();
        body.addProperty("userId", session.getUser().getId());
        body.addProperty("value", query);
        body.addProperty("start", request.offset);
        body.addProperty("limit", Const.LIMIT);
        userCall = RetrofitBuilder.create().searchUser(body);
        userCall.enqueue(new Callback<GuestUsersListRoot>() {
            @Override
            public void onResponse(Call<GuestUsersListRoot> call, Response<GuestUsersListRoot> response) {
                // Drops responses from cancelled calls, from a request the tracker no longer
                // treats as current, or for a keyword that has since changed.
                if (call.isCanceled() || !users.isCurrent(request) || !query.equals(keyword)) return;
                if (!response.isSuccessful() || response.body() == null || !response.body().isStatus()) {
                    failed(users, request);
                    return;
                }
                List<GuestProfileRoot.User> page = response.body().getUser();
                // The page size here must match the limit sent in the request body.
                users.complete(request, page == null ? 0 : page.size(), Const.LIMIT);
                // LinkedHashMap keyed by user id keeps first-seen order and removes duplicates:
                // with current [a, b] and a page [b, c], the list becomes [a, b, c], with b's data
                // taken from the new page but kept in its old place.
                Map<String, GuestProfileRoot.User> merged = new LinkedHashMap<>();
                if (append) {
                    for (GuestProfileRoot.User user : searchUserAdapter.getCurrentList()) {
                        merged.put(user.getUserId(), user);
                    }
                }
                if (page != null) {
                    for (GuestProfileRoot.User user : page) {
                        // Users without an id are skipped since they cannot be keyed.
                        if (user != null && user.getUserId() != null) merged.put(user.getUserId(), user);
                    }
                }
                searchUserAdapter.submitList(new ArrayList<>(merged.values()));
                noUserData.set(merged.isEmpty());
                finish();
            }

            @Override
            public void onFailure(Call<GuestUsersListRoot> call, Throwable throwable) {
                if (!call.isCanceled()) failed(users, request);
            }
        });
    }

    /**
     * Mirrors getUsers but only runs while the keyword is empty; it has no debounce, so it does
     * not clear the handler.
     */
    public void getHistory(boolean append) {
        if (!keyword.isEmpty() || session.getUser() == null) {
            isLoadCompleted.setValue(true);
            return;
        }
        PageRequestTracker.Request request = history.begin(append);
        if (request == null) {
            if (!history.loading()) isLoadCompleted.setValue(true);
            return;
        }
        if (historyCall != null) historyCall.cancel();
        retryAppend = append;
        loadError.setValue(false);
        isLoadCompleted.setValue(false);
        showHistoryShimmer.set(!append && searchHistoryAdapter.getCurrentList().isEmpty());
        historyCall = RetrofitBuilder.create().getSearchHistory(session.getUser().getId(),
                request.offset / Const.LIMIT + 1, Const.LIMIT);
        historyCall.enqueue(new Callback<SearchHistoryRoot>() {
            @Override
            public void onResponse(Call<SearchHistoryRoot> call, Response<SearchHistoryRoot> response) {
                // Any non-empty keyword means the user has started searching, so a history
                // response arriving late is ignored.
                if (call.isCanceled() || !history.isCurrent(request) || !keyword.isEmpty()) return;
                // Boolean.TRUE.equals treats a missing status the same as false.
                if (!response.isSuccessful() || response.body() == null || !Boolean.TRUE.equals(response.body().isStatus())) {
                    failed(history, request);
                    return;
                }
                List<SearchHistoryRoot.DataItem> page = response.body().getData();
                history.complete(request, page == null ? 0 : page.size(), Const.LIMIT);
                Map<String, SearchHistoryRoot.DataItem> merged = new LinkedHashMap<>();
                if (append) {
                    for (SearchHistoryRoot.DataItem item : searchHistoryAdapter.getCurrentList()) {
                        merged.put(item.getId(), item);
                    }
                }
                if (page != null) {
                    for (SearchHistoryRoot.DataItem item : page) {
                        // Entries without an id or without a searched user are left out of the
                        // merged list.
                        if (item != null && item.getId() != null && item.getSearchedUser() != null) {
                            merged.put(item.getId(), item);
                        }
                    }
                }
                setHistory(new ArrayList<>(merged.values()));
                finish();
            }

            @Override
            public void onFailure(Call<SearchHistoryRoot> call, Throwable throwable) {
                if (!call.isCanceled()) failed(history, request);
            }
        });
    }

    /**
     * A null id means all history was deleted.
     */
    public void historyDeleted(String id) {
        // The tracker is reset and the running call cancelled before the list is edited, so an
        // older response cannot put a deleted entry back.
        history.reset();
        if (historyCall != null) historyCall.cancel();
        List<SearchHistoryRoot.DataItem> updated = new ArrayList<>(searchHistoryAdapter.getCurrentList());
        if (id == null) updated.clear();
        else updated.removeIf(item -> id.equals(item.getId()));
        // The entry is removed locally first for an immediate update, then the first page is
        // reloaded from the server.
        setHistory(updated);
        getHistory(false);
    }

    /**
     * Keeps the adapter, the observable list and the empty flag in step.
     */
    private void setHistory(List<SearchHistoryRoot.DataItem> list) {
        searchHistoryAdapter.submitList(list);
        historyList.setValue(list);
        noHistoryData.set(list.isEmpty());
    }

    private void failed(PageRequestTracker tracker, PageRequestTracker.Request request) {
        // Errors are only shown when the tracker accepts the failure for this request.
        if (!tracker.fail(request)) return;
        loadError.setValue(true);
        finish();
    }

    /**
     * Both shimmers are cleared whichever list finished, since only one list is active at a time.
     */
    private void finish() {
        showUserShimmer.set(false);
        showHistoryShimmer.set(false);
        isLoadCompleted.setValue(true);
    }

    @Override
    protected void onCleared() {
        // Stops the pending search and cancels both calls so no callback runs after the ViewModel
        // is cleared.
        handler.removeCallbacksAndMessages(null);
        users.reset();
        history.reset();
        if (userCall != null) userCall.cancel();
        if (historyCall != null) historyCall.cancel();
        super.onCleared();
    }

    public enum SearchState {SHOW_HISTORY, SHOW_RESULTS}
}
