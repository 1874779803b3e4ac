package com.talneno.ultimate.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.talneno.ultimate.R;
import com.talneno.ultimate.country.CountryFilterViewModel;
import com.talneno.ultimate.databinding.FragmentLiveListBinding;
import com.talneno.ultimate.live.activity.WatchAudioLiveActivity;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.modelclass.LiveListViewModel;
import com.talneno.ultimate.viewModel.HomeRefreshViewModel;

/**
 * One page of the LIVE tab: the rooms of one live type for the home filter. It reloads when the
 * filter changes, when the active filter tab is tapped again, and on pull-to-refresh; tapping a
 * room opens it for listening.
 */
public class LiveListFragment extends Fragment {
    private FragmentLiveListBinding binding;
    private LiveListViewModel viewModel;

    public static LiveListFragment newInstance(String type) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LiveListViewModel.class);
        viewModel.init(requireContext(), requireArguments().getString("type", "AudioLive"));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // The LIVE tab has its own search and profile header.
        binding.ivSearch.setVisibility(View.GONE);
        binding.ivProfile.setVisibility(View.GONE);
        binding.rvVideos.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The room list protects a room already playing: the same room resumes, another asks first.
        viewModel.liveListAdapter.setOnHostClickLister(room -> {
            if (RoomSession.interceptJoin(requireActivity(), room.getId())) return;
            startActivity(new Intent(requireContext(), WatchAudioLiveActivity.class)
                    .putExtra("data", new Gson().toJson(room)));
        });

        binding.swipeRefresh.setOnRefreshListener(layout -> viewModel.getData(false));
        binding.swipeRefresh.setOnLoadMoreListener(layout -> viewModel.getData(true));
        viewModel.isLoadingComplete.observe(getViewLifecycleOwner(), complete -> {
            if (!Boolean.TRUE.equals(complete)) return;
            binding.swipeRefresh.finishRefresh();
            binding.swipeRefresh.finishLoadMore();
            binding.swipeRefresh.setEnableLoadMore(viewModel.hasMoreData());
        });
        viewModel.loadError.observe(getViewLifecycleOwner(), failed -> {
            if (Boolean.TRUE.equals(failed)) Snackbar.make(binding.getRoot(), R.string.failed_to_load_data_please_try_again, Snackbar.LENGTH_LONG)
                    .setAction(R.string.error_try_again, v -> viewModel.retry()).show();
        });

        // The filter and refresh requests come from the LIVE tab through the activity.
        new ViewModelProvider(requireActivity()).get(CountryFilterViewModel.class).getSelectedCountryCode()
                .observe(getViewLifecycleOwner(), code -> viewModel.onCountryChanged(code));
        HomeRefreshViewModel refresh = new ViewModelProvider(requireActivity()).get(HomeRefreshViewModel.class);
        // Only requests made after this view exists reload the list.
        final int[] seen = {refresh.refreshEvents().getValue()};
        refresh.refreshEvents().observe(getViewLifecycleOwner(), count -> {
            if (count == seen[0]) return;
            seen[0] = count;
            viewModel.getData(false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refreshSilentlyIfStale();
    }

    @Override
    public void onDestroyView() {
        binding.rvVideos.setAdapter(null);
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }
}
