/*
 * Adds a four-column grid, built in code, to the inflated layout, then requests the gifts of the
 * category id given in the arguments and fills the grid's adapter when they arrive. The adapter
 * lives as long as the fragment, so a listener set through setOnEmojiSelectLister before or after
 * the view exists stays in place. The pending request is kept in call so that leaving the view can
 * cancel it. A failure puts up a tap target that sends a copy of the same request again.
 */
package com.talneno.ultimate.live.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.databinding.FragmentEmojiBinding;
import com.talneno.ultimate.live.adapter.EmojiGridAdapter;
import com.talneno.ultimate.live.model.GiftRoot;
import com.talneno.ultimate.live.utils.OnEmojiSelectLister;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One page of the gift sheet: the gifts of the category in its "categoryId" argument, four to a row. */
public class EmojiFragment extends Fragment {
    /**
     * Created with the fragment rather than with each view, so setOnEmojiSelectLister can be
     * called before onCreateView.
     */
    private final EmojiGridAdapter adapter = new EmojiGridAdapter();
    private OnEmojiSelectLister onEmojiSelectLister;
    /**
     * Always the latest request, either the first one or a retry's clone, so onDestroyView cancels
     * whichever is in flight.
     */
    private Call<GiftRoot> call;

    public static EmojiFragment create(String categoryId) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The selection is also marked on this page's grid. */
    public void setOnEmojiSelectLister(OnEmojiSelectLister listener) {
        onEmojiSelectLister = listener;
        adapter.setOnEmojiSelectLister((binding, gift) -> {
            // The grid marks the tapped gift before the outer listener hears of it.
            adapter.setSelectedGiftId(gift.getId());
            if (onEmojiSelectLister != null) onEmojiSelectLister.onEmojiSelect(binding, gift);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEmojiBinding binding = FragmentEmojiBinding.inflate(inflater, container, false);
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        grid.setAdapter(adapter);
        ((ViewGroup) binding.getRoot()).addView(grid, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // A missing argument is sent as an empty category id.
        call = RetrofitBuilder.create().getGifts(requireArguments().getString("categoryId", ""));
        call.enqueue(new Callback<GiftRoot>() {
            @Override
            public void onResponse(@NonNull Call<GiftRoot> request, @NonNull Response<GiftRoot> response) {
                if (response.isSuccessful() && response.body() != null) adapter.addData(response.body().getGift());
            }

            @Override
            public void onFailure(@NonNull Call<GiftRoot> request, @NonNull Throwable t) {
                ViewGroup root = (ViewGroup) getView();
                // A cancel from onDestroyView also arrives here and is ignored, as is a failure
                // after the view is gone.
                if (request.isCanceled() || root == null) return;
                TextView retry = new TextView(requireContext());
                retry.setText(RoomlyUi.tr(requireContext(), "Could not load gifts · Tap to retry", "تعذّر تحميل الهدايا · اضغط لإعادة المحاولة"));
                retry.setGravity(Gravity.CENTER);
                retry.setOnClickListener(v -> {
                    root.removeView(retry);
                    // A Retrofit call can be executed only once, so the retry sends a clone.
                    // Storing the clone in call keeps onDestroyView's cancel pointed at the live
                    // request.
                    call = request.clone();
                    // Passing this reuses the same callback, so another failure puts up a new
                    // retry view.
                    call.enqueue(this);
                });
                root.addView(retry, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late reply from reaching a fragment whose view is gone. onFailure
        // then sees isCanceled and returns.
        if (call != null) call.cancel();
        super.onDestroyView();
    }
}
