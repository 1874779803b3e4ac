/*
 * Loads a paged post feed over Retrofit into a FeedAdapter and exposes loading, empty and
 * completion flags for data binding. init must run first so the adapter exists and the feed type
 * is set. seed replaces the list with given posts, while getPostData asks the page tracker for the
 * next request, picks one of three endpoints by the type string and merges the reply into the
 * adapter. Replies are acted on only when they come from the latest call and the tracker still
 * holds their page as current. Success and failure end in settle once the tracker accepts the
 * outcome.
 */
package com.talneno.ultimate.viewModel;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.post.adapter.FeedAdapter;
import com.talneno.ultimate.post.model.PostRoot;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.utils.PageRequestTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedListViewModel extends ViewModel {

    public FeedAdapter feedAdapter;
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(true);
    public final ObservableBoolean isLoadMoreLoading = new ObservableBoolean(false);
    public final ObservableBoolean noData = new ObservableBoolean(false);
    public final MutableLiveData<Boolean> isLoadCompleted = new MutableLiveData<>();
    public boolean lastLoadFailed;
    private String type = "popular";
    private final PageRequestTracker pages = new PageRequestTracker();
    private Call<PostRoot> pending;

    /**
     * A null or empty type keeps the current one, and the adapter is built only once, so calling
     * this again keeps the existing list.
     */
    public void init(Context context, String type) {
        if (type != null && !type.isEmpty()) {
            this.type = type;
        }
        if (feedAdapter == null) {
            feedAdapter = new FeedAdapter(context);
        }
    }

    public boolean hasMore() {
        return pages.hasMore();
    }

    public void seed(List<PostRoot.PostItem> posts) {
        // Cancels any call in flight first so it cannot overwrite the seeded rows.
        close();
        // The posts are copied into a new list, and null becomes an empty list.
        List<PostRoot.PostItem> rows = posts == null ? new ArrayList<>() : new ArrayList<>(posts);
        pages.seed(rows.size(), Const.LIMIT);
        // settle runs only after the adapter has committed the list.
        feedAdapter.submitList(rows, this::settle);
    }

    public void close() {
        pages.reset();
        if (pending != null) {
            pending.cancel();
        }
        pending = null;
    }

    public void getPostData(boolean append, String userId) {
        // Without an adapter or a user id, no request is made and the load is reported as failed.
        if (feedAdapter == null || userId == null || userId.isEmpty()) {
            lastLoadFailed = true;
            settle();
            return;
        }

        PageRequestTracker.Request page = pages.begin(append);
        if (page == null) {
            // No request to make: settle only when the tracker is not already loading, so a
            // running load keeps its spinners.
            if (!pages.loading()) settle();
            return;
        }
        if (pending != null) {
            // The older call's callbacks then fail the pending check and are ignored.
            pending.cancel();
        }
        lastLoadFailed = false;
        isLoadCompleted.setValue(false);
        isLoadMoreLoading.set(append);
        // The full-screen spinner shows only on a fresh load into an empty list.
        isFirstTimeLoading.set(!append && feedAdapter.getCurrentList().isEmpty());
        if ("Following".equals(type)) {
            pending = RetrofitBuilder.create().getFollowingPost(userId, type, page.offset, Const.LIMIT);
        } else if ("user".equals(type)) {
            pending = RetrofitBuilder.create().getUserPostList(userId, page.offset, Const.LIMIT);
        } else {
            // This endpoint takes a page index, not an offset: if LIMIT were 20, offset 40 would
            // become page 2.
            pending = RetrofitBuilder.create().getPostList(userId, type, page.offset / Const.LIMIT, Const.LIMIT);
        }

        pending.enqueue(new Callback<PostRoot>() {
            @Override
            public void onResponse(Call<PostRoot> call, Response<PostRoot> response) {
                if (call != pending || !pages.isCurrent(page)) {
                    // A stale reply is discarded, and its error body is closed to release the
                    // connection.
                    if (response.errorBody() != null) response.errorBody().close();
                    return;
                }
                if (!response.isSuccessful() || response.body() == null || !response.body().isStatus() || response.body().getPost() == null) {
                    if (response.errorBody() != null) response.errorBody().close();
                    failed(page);
                    return;
                }

                List<PostRoot.PostItem> incoming = response.body().getPost();
                // Keyed by id so that rows already shown are replaced rather than duplicated
                LinkedHashMap<String, PostRoot.PostItem> rows = new LinkedHashMap<>();
                // Existing rows go in first, and re-putting a key keeps its position: current
                // [a,b] plus incoming [b',c] gives [a,b',c].
                if (page.append) {
                    for (PostRoot.PostItem row : feedAdapter.getCurrentList()) rows.put(row.getId(), row);
                }
                for (PostRoot.PostItem row : incoming) {
                    // Rows with a null or empty id are dropped.
                    if (row != null && row.getId() != null && !row.getId().isEmpty()) rows.put(row.getId(), row);
                }

                feedAdapter.submitList(new ArrayList<>(rows.values()), () -> {
                    // Uses the raw incoming count, dropped rows included. A false result means the
                    // page was superseded, so nothing is settled.
                    if (!pages.complete(page, incoming.size(), Const.LIMIT)) return;
                    pending = null;
                    settle();
                });
            }

            @Override
            public void onFailure(Call<PostRoot> call, Throwable t) {
                // Failures from cancelled or superseded calls change nothing.
                if (call == pending && pages.isCurrent(page)) failed(page);
            }
        });
    }

    private void failed(PageRequestTracker.Request page) {
        if (!pages.fail(page)) return;
        pending = null;
        lastLoadFailed = true;
        settle();
    }

    private void settle() {
        isLoadMoreLoading.set(false);
        isFirstTimeLoading.set(false);
        // Shows the empty state when there is no adapter or its list is empty.
        noData.set(feedAdapter == null || feedAdapter.getCurrentList().isEmpty());
        isLoadCompleted.setValue(true);
    }

    @Override
    protected void onCleared() {
        // Cancels loading, then removes the adapter's click listeners and list.
        close();
        if (feedAdapter != null) {
            feedAdapter.setOnPostClickListener(null);
            feedAdapter.setOnUserClickListener(null);
            feedAdapter.submitList(null);
        }
        super.onCleared();
    }
}
