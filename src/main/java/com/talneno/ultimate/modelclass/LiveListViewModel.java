/*
 * A ViewModel that loads audio live rooms page by page through Retrofit and merges each page into
 * one de-duplicated room list, which it pushes to the adapter. Observable flags show first-load,
 * completion, empty and error states. A PageRequestTracker hands out page requests, supplies their
 * offsets, and decides whether a late response or failure still counts. Every fresh load also
 * fetches the ids of users who blocked the current user and stores them in the session. init must
 * run before getData, because loads need the session's user.
 */
package com.talneno.ultimate.modelclass;

import android.content.Context;
import android.os.SystemClock;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.live.adapter.LiveListAdapter;
import com.talneno.ultimate.live.model.BlockedUserResponse;
import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.utils.PageRequestTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveListViewModel extends ViewModel {

    public final ObservableBoolean noDataFound = new ObservableBoolean(false);
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(false);
    public final MutableLiveData<Boolean> isLoadingComplete = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadError = new MutableLiveData<>(false);
    /**
     * Starts in view mode 3, the same mode getData sets for the "AudioLive" type.
     */
    public final LiveListAdapter liveListAdapter = new LiveListAdapter(3);

    private SessionManager session;
    private final PageRequestTracker pages = new PageRequestTracker();
    private final List<PkAudioLiveUserRoot.UsersItem> rooms = new ArrayList<>();
    private final List<String> blockedUserIds = new ArrayList<>();
    private Call<PkAudioLiveUserRoot> roomCall;
    private Call<BlockedUserResponse> blockedCall;
    private String type = "AudioLive", country;
    /**
     * attempted lets the first country change load even if the country is unchanged; retryAppend
     * remembers the append mode of the last started load so retry repeats it.
     */
    private boolean attempted, retryAppend;
    private long lastLoadedAt;

    public List<String> getBlockedUserIds() {
        return blockedUserIds;
    }

    public boolean isLoading() {
        return pages.loading();
    }

    public boolean hasMoreData() {
        return pages.hasMore();
    }

    public void init(Context context, String liveUserType) {
        session = new SessionManager(context.getApplicationContext());
        type = "AudioLive";
    }

    public void getData(boolean append) {
        getData(append, false);
    }

    public void retry() {
        getData(retryAppend, false);
    }

    public void getData(boolean append, boolean background) {
        // Without a logged-in user no request is made, and completion is still signalled so a
        // waiting spinner stops.
        if (session == null || session.getUser() == null) {
            isLoadingComplete.setValue(true);
            return;
        }
        PageRequestTracker.Request request = pages.begin(append);
        // A null request means the tracker declined to start a load, and nothing changes.
        if (request == null) return;
        // Cancelling the previous call makes its callback see isCanceled and drop its result.
        if (roomCall != null) roomCall.cancel();
        attempted = true;
        retryAppend = append;
        loadError.setValue(false);
        isLoadingComplete.setValue(false);
        // The full-screen first-load indicator shows only when nothing is on screen and the load
        // is not a silent background refresh.
        isFirstTimeLoading.set(rooms.isEmpty() && !background);
        if (!append) fetchBlocked();
        liveListAdapter.updateViewMode("AudioLive".equals(type) ? 3 : 2);
        // The page size here must match the size passed to pages.complete.
        roomCall = RetrofitBuilder.create().getLiveUsersList(session.getUser().getId(), type, "",
                request.offset, Const.LIMIT, country == null ? "global" : country);
        roomCall.enqueue(new Callback<PkAudioLiveUserRoot>() {
            @Override
            public void onResponse(Call<PkAudioLiveUserRoot> call, Response<PkAudioLiveUserRoot> response) {
                // Responses for a request the tracker no longer considers current are discarded.
                if (!pages.isCurrent(request) || call.isCanceled()) return;
                if (!response.isSuccessful() || response.body() == null || !response.body().isStatus()) {
                    failed(request);
                    return;
                }
                List<PkAudioLiveUserRoot.UsersItem> page = response.body().getUsers();
                // The received count and page size go to the tracker, which uses them to judge
                // whether more pages exist.
                pages.complete(request, page == null ? 0 : page.size(), Const.LIMIT);
                // A LinkedHashMap keeps the first-seen position of each id while later entries
                // replace the value. For example, existing [A, B] plus page [B', C] gives [A, B',
                // C].
                Map<String, PkAudioLiveUserRoot.UsersItem> merged = new LinkedHashMap<>();
                // A fresh load starts from an empty map, so older rooms are dropped.
                if (request.append) for (PkAudioLiveUserRoot.UsersItem item : rooms) merged.put(item.getId(), item);
                if (page != null) for (PkAudioLiveUserRoot.UsersItem item : page)
                    if (item != null && item.getId() != null
                            && !item.isIsFake() && item.isAudio()) merged.put(item.getId(), item);
                rooms.clear();
                rooms.addAll(merged.values());
                // The adapter gets a copy, so the later clear and refill of rooms does not change
                // a list it already holds.
                liveListAdapter.submitList(new ArrayList<>(rooms));
                lastLoadedAt = SystemClock.elapsedRealtime();
                finished();
            }
            @Override
            public void onFailure(Call<PkAudioLiveUserRoot> call, Throwable t) {
                // A cancelled call is a deliberate replacement, not an error.
                if (!call.isCanceled()) failed(request);
            }
        });
    }

    private void failed(PageRequestTracker.Request request) {
        // The error is shown only when the tracker accepts the failure for this request.
        if (!pages.fail(request)) return;
        loadError.setValue(true);
        finished();
    }

    private void finished() {
        noDataFound.set(rooms.isEmpty());
        isFirstTimeLoading.set(false);
        isLoadingComplete.setValue(true);
    }

    public void onCountryChanged(String next) {
        if (next == null || next.isEmpty())
            next = "global";
        // An unchanged country is ignored once a load has been attempted.
        if (next.equals(country) && attempted) return;
        country = next;
        // The tracker is reset before getData, so the fresh load is not refused as a duplicate.
        pages.reset();
        if (roomCall != null)
            roomCall.cancel();
        rooms.clear();
        liveListAdapter.submitList(new ArrayList<>());
        noDataFound.set(false);
        getData(false);
    }

    public void refreshSilentlyIfStale() {
        if (pages.loading()) return;
        // The "favorites" list refreshes on every call; other lists refresh only after 30 seconds
        // since the last successful page.
        if ("favorites".equals(country) || SystemClock.elapsedRealtime() - lastLoadedAt >= 30_000)
            getData(false, true);
    }

    private void fetchBlocked() {
        if (blockedCall != null)
            blockedCall.cancel();
        blockedCall = RetrofitBuilder.create().getUsersWhoBlockedMe(session.getUser().getId());
        blockedCall.enqueue(new Callback<BlockedUserResponse>() {
            @Override
            public void onResponse(Call<BlockedUserResponse> call, Response<BlockedUserResponse> response) {
                // Comparing with blockedCall discards the result of a call that a newer fetch has
                // replaced.
                if (call != blockedCall || call.isCanceled() || !response.isSuccessful() || response.body() == null || response.body().getBlockedByUsers() == null)
                    return;
                List<String> ids = new ArrayList<>();
                for (BlockedUserResponse.BlockedByUsersItem item : response.body().getBlockedByUsers())
                    if (item != null && item.getUserId() != null && item.getUserId().getId() != null)
                        ids.add(item.getUserId().getId());
                // The contents are replaced in place, so anyone holding the list from
                // getBlockedUserIds sees the update.
                blockedUserIds.clear();
                blockedUserIds.addAll(ids);
                session.setBlockedUserIds(ids);
            }
            // On failure the previous ids are kept.
            @Override
            public void onFailure(Call<BlockedUserResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCleared() {
        // Resetting the tracker and cancelling both calls stops callbacks from running after the
        // ViewModel is gone. Clearing the click listener releases the adapter's reference to it.
        pages.reset();
        if (roomCall != null) roomCall.cancel();
        if (blockedCall != null) blockedCall.cancel();
        liveListAdapter.setOnHostClickLister(null);
        super.onCleared();
    }
}
