/*
 * Builds the live-audio tab: inflates a data-bound layout, wires two header tabs to a country
 * filter shared across the activity, and routes buttons to search, the leaderboard, the user's own
 * room or a random quick-join. The filter value lives in CountryFilterViewModel, so one observer
 * restyles the tabs whenever the value changes. Tapping the tab that is already active asks
 * HomeRefreshViewModel to refresh instead. Quick join keeps at most one request in quickJoinCall;
 * its callbacks compare against that field to drop stale results and check binding, which
 * onDestroyView cancels and clears. Both room actions first let RoomSession resume an active room.
 */
package com.talneno.ultimate.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.talneno.ultimate.R;
import com.talneno.ultimate.adapter.HomeViewPagerAdapter;
import com.talneno.ultimate.country.CountryFilterViewModel;
import com.talneno.ultimate.databinding.FragmentLiveMainBinding;
import com.talneno.ultimate.guestuser.activity.SearchActivity;
import com.talneno.ultimate.leaderboard.LeaderBoardActivity;
import com.talneno.ultimate.live.activity.GotoLiveActivity;
import com.talneno.ultimate.live.activity.HostLiveAudioActivity;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.viewModel.AppBarControlViewModel;
import com.talneno.ultimate.viewModel.HomeRefreshViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The LIVE tab: audio room pager with a global/favorites filter, banner strip,
 * open-my-room and quick-join actions.
 */
public class LiveFragmentMain extends BaseFragment {

    /**
     * Non-null only between onCreateView and onDestroyView, so asynchronous callbacks check it for
     * null before touching views.
     */
    private FragmentLiveMainBinding binding;
    /**
     * Activity-scoped, so any screen that gets it from the same activity reads and writes the same
     * selected code.
     */
    private CountryFilterViewModel countries;
    /**
     * Non-null while a quick-join request is pending; this blocks a second request and lets the
     * callbacks recognise responses that are no longer current.
     */
    private Call<PkAudioLiveUserRoot> quickJoinCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_main, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties layout LiveData bindings to the view lifecycle so they stop updating once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.tvBrand.setText("Roomly");

        countries = new ViewModelProvider(requireActivity()).get(CountryFilterViewModel.class);
        HomeRefreshViewModel refreshGrid = new ViewModelProvider(requireActivity()).get(HomeRefreshViewModel.class);

        // Expand the app bar when requested.
        new ViewModelProvider(this).get(AppBarControlViewModel.class)
                .expandEvents()
                .observe(getViewLifecycleOwner(), expanded -> {
                    if (expanded != null) {
                        binding.appBar.setExpanded(expanded, true);
                    }
                });

        // One audio room tab
        binding.refreshLiveUser.setEnableRefresh(false);
        // Pull-to-refresh and load-more are both off; the grid is refreshed through
        // HomeRefreshViewModel instead.
        binding.refreshLiveUser.setEnableLoadMore(false);
        // The single-element title array gives exactly one page, and the child fragment manager
        // keeps that page's fragment under this fragment's lifecycle.
        binding.viewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(),
                new String[]{"AudioLive"}));

        // Two tabs act as a filter; tapping the active tab refreshes the grid.
        binding.tvTabHot.setOnClickListener(v -> {
            // With "global" selected, tapping Hot refreshes the grid; with "favorites" selected,
            // it switches the filter to "global", and the observer below restyles both tabs.
            if ("global".equals(countries.getSelectedCountryCode().getValue())) {
                refreshGrid.triggerRefresh();
            } else {
                countries.setCountryCode("global");
            }
        });
        binding.tvTabMine.setOnClickListener(v -> {
            if ("favorites".equals(countries.getSelectedCountryCode().getValue())) {
                refreshGrid.triggerRefresh();
            } else {
                countries.setCountryCode("favorites");
            }
        });
        binding.ivGlobe.setVisibility(View.GONE);

        // Default to the global filter unless favorites is already selected.
        if (!"favorites".equals(countries.getSelectedCountryCode().getValue())) {
            // Any value other than "favorites", including null or a specific country code, is
            // reset to "global"; this runs before the observer is registered, so the first
            // delivered value already reflects it.
            countries.setCountryCode("global");
        }

        binding.tvTabJackpot.setOnClickListener(v -> openMyRoom());

        countries.getSelectedCountryCode().observe(getViewLifecycleOwner(), code -> {
            // Null or empty counts as Hot, and every other non-global value, such as "favorites",
            // highlights Mine.
            boolean isHot = code == null || code.isEmpty() || "global".equals(code);
            binding.tvTabHot.setSelected(isHot);
            binding.tvTabMine.setSelected(!isHot);
            binding.tvTabHot.setTextColor(requireContext().getColor(
                    isHot ? R.color.roomly_coral : R.color.higo_text_secondary));
            binding.tvTabMine.setTextColor(requireContext().getColor(
                    isHot ? R.color.higo_text_secondary : R.color.roomly_coral));
        });

        binding.ivSearchParty.setOnClickListener(v ->
                startActivity(new android.content.Intent(requireContext(), SearchActivity.class)));
        binding.ivCreateRoom.setOnClickListener(v -> openMyRoom());
        binding.chipRanking.setOnClickListener(v ->
                startActivity(new android.content.Intent(requireContext(), LeaderBoardActivity.class)));
        binding.chipJackpot.setOnClickListener(v -> quickJoin());

        // The games chip is hidden and has no action.
        binding.chipGames.setVisibility(View.GONE);
        binding.chipGames.setOnClickListener(null);

        // Banner carousel with snap paging.
        final com.talneno.ultimate.adapter.BannerAdapter bannerAdapter = new com.talneno.ultimate.adapter.BannerAdapter();
        binding.rvBanner.setAdapter(bannerAdapter);
        // The banner list stays hidden until the adapter commits its first list; the dots row is
        // never shown by this code.
        binding.rvBanner.setVisibility(View.GONE);
        binding.rvDots.setVisibility(View.GONE);
        // Makes each fling settle on exactly one banner, giving pager-like paging.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.rvBanner);

        // Seed from the cached banners, falling back to a default item.
        java.util.List<com.talneno.ultimate.live.model.BannerRoot.BannerItem> seed =
                new java.util.ArrayList<>();
        if (sessionManager.getBannerList() != null) {
            seed.addAll(sessionManager.getBannerList());
        }
        // A default item keeps the carousel from starting empty when nothing is cached.
        if (seed.isEmpty()) {
            seed.add(new com.talneno.ultimate.live.model.BannerRoot.BannerItem());
        }
        bannerAdapter.submitList(seed, () -> {
            // The commit callback runs after the list diff and may arrive after the view is
            // destroyed.
            if (binding != null) {
                binding.rvBanner.setVisibility(bannerAdapter.getItemCount() == 0
                        ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Returns true after resuming the room, so callers must stop, because the resume call has
     * already navigated.
     */
    private boolean inAnotherRoom() {
        if (!RoomSession.active()) {
            return false;
        }
        RoomSession.resume(requireActivity());
        return true;
    }

    // Resume the background room if there is one; otherwise open live setup.
    private void openMyRoom() {
        if (inAnotherRoom()) {
            return;
        }
        // A backgrounded audio room is reopened as host, passing the stored live user as JSON
        // under "data" with privacy "Public".
        if (sessionManager.getIsAudioRoomBackground() && sessionManager.getLiveUserForBackground() != null) {
            startActivity(new android.content.Intent(requireContext(), HostLiveAudioActivity.class)
                    .putExtra("data", new com.google.gson.Gson().toJson(sessionManager.getLiveUserForBackground()))
                    .putExtra("privacy", "Public"));
        } else {
            startActivity(new android.content.Intent(requireContext(), GotoLiveActivity.class));
        }
    }

    // Join a random public audio room from the current country filter.
    private void quickJoin() {
        // A user is required because the request needs its id; a pending call makes repeated taps
        // do nothing.
        if (inAnotherRoom() || sessionManager.getUser() == null || quickJoinCall != null) {
            return;
        }
        if (sessionManager.getIsAudioRoomBackground()) {
            // Already in an audio room running in the background.
            android.widget.Toast.makeText(requireContext(),
                    com.talneno.ultimate.R.string.you_are_currently_in_audioroom_please_exit_room_and_watch_live,
                    android.widget.Toast.LENGTH_LONG).show();
            return;
        }
        // Re-enabled only in the callbacks, so the chip stays disabled for the whole request.
        binding.chipJackpot.setEnabled(false);
        // Captured once, so the request uses the filter value as it was at tap time.
        final String countryFilter = countries.getSelectedCountryCode().getValue();
        // Requests the first page, offset 0 and up to Const.LIMIT entries, of "AudioLive" rooms
        // for the current filter.
        quickJoinCall = RetrofitBuilder.create().getLiveUsersList(
                sessionManager.getUser().getId(), "AudioLive", "", 0, Const.LIMIT,
                countryFilter);
        quickJoinCall.enqueue(new Callback<PkAudioLiveUserRoot>() {
            @Override
            public void onResponse(Call<PkAudioLiveUserRoot> call, Response<PkAudioLiveUserRoot> response) {
                // Ignores responses for a superseded call or a destroyed view; onDestroyView has
                // already cleared quickJoinCall in the latter case.
                if (call != quickJoinCall || binding == null) {
                    return;
                }
                quickJoinCall = null;
                binding.chipJackpot.setEnabled(true);
                // A body whose status flag is false is handled like an HTTP error.
                if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
                    java.util.List<PkAudioLiveUserRoot.UsersItem> rooms = new java.util.ArrayList<>();
                    if (response.body().getUsers() != null) {
                        for (PkAudioLiveUserRoot.UsersItem item : response.body().getUsers()) {
                            // Skip non-audio, fake, PK, private, hostless and own rooms.
                            if (item == null || !item.isAudio() || item.isIsFake()
                                    || item.isIsPkMode()
                                    || item.getPrivateCode() != 0
                                    || item.getLiveUserId() == null
                                    || item.getLiveUserId().equals(sessionManager.getUser().getId())) {
                                continue;
                            }
                            // Skip rooms that have blocked the current user.
                            boolean blockedByRoom = false;
                            // Scans every block entry; one match against the current user's id is
                            // enough to exclude the room.
                            if (item.getBlockedUsers() != null) {
                                for (PkAudioLiveUserRoot.BlockUsers block : item.getBlockedUsers()) {
                                    if (block != null
                                            && sessionManager.getUser().getId().equals(block.getBlockedUserId())) {
                                        blockedByRoom = true;
                                    }
                                }
                            }
                            if (!blockedByRoom) {
                                rooms.add(item);
                            }
                        }
                    }
                    // An empty result shows a toast but offers no retry, unlike the error paths.
                    if (rooms.isEmpty()) {
                        android.widget.Toast.makeText(requireContext(),
                                com.talneno.ultimate.R.string.no_data_text, android.widget.Toast.LENGTH_SHORT).show();
                    } else {
                        // Picks uniformly at random: with three eligible rooms, nextInt(3) returns
                        // 0, 1 or 2, and that room is sent as JSON under "data".
                        startActivity(new android.content.Intent(requireContext(), WatchAudioLiveActivity.class)
                                .putExtra("data", new com.google.gson.Gson()
                                        .toJson(rooms.get(new java.util.Random().nextInt(rooms.size())))));
                    }
                } else {
                    showJoinError();
                }
            }

            @Override
            public void onFailure(Call<PkAudioLiveUserRoot> call, Throwable t) {
                // Canceled calls, such as those canceled in onDestroyView, end silently without a
                // snackbar.
                if (call != quickJoinCall || binding == null || call.isCanceled()) {
                    return;
                }
                quickJoinCall = null;
                binding.chipJackpot.setEnabled(true);
                showJoinError();
            }
        });
    }

    /**
     * The retry action calls quickJoin again, which re-checks every guard before sending a new
     * request.
     */
    private void showJoinError() {
        if (binding == null) {
            return;
        }
        com.google.android.material.snackbar.Snackbar
                .make(binding.getRoot(), com.talneno.ultimate.R.string.failed_to_load_data_please_try_again,
                        com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
                .setAction(com.talneno.ultimate.R.string.error_try_again, v -> quickJoin())
                .show();
    }

    @Override
    public void onDestroyView() {
        // Canceling makes a late failure callback return early through its isCanceled check.
        if (quickJoinCall != null) {
            quickJoinCall.cancel();
        }
        quickJoinCall = null;
        // Adapters are detached while binding is still valid, because binding is nulled just
        // after.
        binding.rvBanner.setAdapter(null);
        binding.viewPager.setAdapter(null);
        binding.unbind();
        binding = null;
        // The superclass call comes last, after this fragment's own view references are released.
        super.onDestroyView();
    }
}
