/*
 * Supplies the two pages of a user profile's pager. getItem builds a new fragment for each
 * position and passes the user id under "userid", which the page reads back when its view is
 * built. The posts page uses FeedListViewModel with a plain RecyclerView and loads more when
 * scrolled to the end. The videos page uses ReelsViewModel on fragment_video_list, with pull to
 * refresh and pull up for more.
 */
package com.talneno.ultimate.guestuser.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.databinding.FragmentVideoListBinding;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.reels.viewmodel.ReelsViewModel;
import com.talneno.ultimate.viewModel.FeedListViewModel;

/** A user's public media in two pages: Posts, then Videos. */
public class GuestUserProfileViewPagerAdapter extends FragmentPagerAdapter {
    private final String userId;

    public GuestUserProfileViewPagerAdapter(FragmentManager manager, GuestProfileRoot.User user) {
        // With this behaviour only the visible page is resumed; its neighbour stays at the started
        // state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        userId = user.getUserId();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives PostsPage and any other position gives VideosPage; getCount keeps
        // positions to 0 and 1.
        Fragment page = position == 0 ? new PostsPage() : new VideosPage();
        // The id travels in arguments rather than a constructor field because the FragmentManager
        // recreates fragments through their no-argument constructor and restores their arguments.
        Bundle arguments = new Bundle();
        arguments.putString("userid", userId);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /** The user's posts, a page of 20 more each time the list is scrolled to its end. */
    public static final class PostsPage extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String userId = requireArguments().getString("userid");
            // The model is scoped to the fragment, so it and its loaded list outlive a recreated
            // view; init runs again with "user" on each onCreateView.
            FeedListViewModel model = new ViewModelProvider(this).get(FeedListViewModel.class);
            model.init(requireContext(), "user");
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(model.feedAdapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // dy > 0 means a downward scroll, and canScrollVertically(1) being false means the
                // end of the list is reached, so the next page is requested.
                @Override public void onScrolled(@NonNull RecyclerView view, int dx, int dy) { if (dy > 0 && !view.canScrollVertically(1)) model.getPostData(true, userId); }
            });
            // The first page loads only when the adapter is empty, so returning to this page keeps
            // the posts already loaded.
            if (model.feedAdapter.getCurrentList().isEmpty()) model.getPostData(false, userId);
            return list;
        }
    }

    /** The user's videos on fragment_video_list: pull to refresh, pull up for more. */
    public static final class VideosPage extends Fragment {
        private FragmentVideoListBinding binding;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflating with attach false leaves it to the pager to add the returned view.
            binding = FragmentVideoListBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            String userId = requireArguments().getString("userid");
            ReelsViewModel model = new ViewModelProvider(this).get(ReelsViewModel.class);
            binding.setViewModel(model);
            binding.rvReels.setLayoutManager(new LinearLayoutManager(requireContext()));
            binding.swipeRefresh.setOnRefreshListener(layout -> model.load(userId, false));
            binding.swipeRefresh.setOnLoadMoreListener(layout -> model.load(userId, true));
            // The view lifecycle owner stops the observer when the view is destroyed; both
            // animations finish whatever value arrives.
            model.isLoadCompleted.observe(getViewLifecycleOwner(), done -> {
                binding.swipeRefresh.finishRefresh();
                binding.swipeRefresh.finishLoadMore();
            });
            // The first load happens only when no reels are held yet, so a recreated view reuses
            // the model's existing items.
            if (model.reelsAdapter.getItemCount() == 0) model.load(userId, false);
        }
    }
}
