package com.talneno.ultimate.reels.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.post.model.PostRoot;
import com.talneno.ultimate.reels.adapter.ReelsAdapter;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** State of the reels screens: the reel list and the empty notice that activity_reels and fragment_video_list bind. */
public class ReelsViewModel extends ViewModel {
    public final ReelsAdapter reelsAdapter = new ReelsAdapter();
    public final ObservableBoolean noData = new ObservableBoolean(false);
    /** Set to true each time a load ends, whether it succeeded or not. */
    public final MutableLiveData<Boolean> isLoadCompleted = new MutableLiveData<>();
    private Call<PostRoot> pending;

    /** Loads a user's videos, 20 at a time: the first page, or with append the page after those shown. */
    public void load(String userId, boolean append) {
        if (pending != null) pending.cancel();
        pending = RetrofitBuilder.create().getUserRelites(userId, append ? reelsAdapter.getItemCount() : 0, Const.LIMIT);
        pending.enqueue(new Callback<PostRoot>() {
            @Override
            public void onResponse(Call<PostRoot> call, Response<PostRoot> response) {
                if (call != pending) return;
                if (response.isSuccessful() && response.body() != null && response.body().isStatus() && response.body().getPost() != null) {
                    reelsAdapter.submit(response.body().getPost(), append);
                }
                settle();
            }

            @Override
            public void onFailure(Call<PostRoot> call, Throwable t) {
                if (call == pending) settle();
            }
        });
    }

    private void settle() {
        pending = null;
        noData.set(reelsAdapter.getItemCount() == 0);
        isLoadCompleted.setValue(true);
    }

    @Override
    protected void onCleared() {
        if (pending != null) pending.cancel();
        super.onCleared();
    }
}
