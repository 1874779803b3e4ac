package com.talneno.ultimate.viewModel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.talneno.ultimate.profile.adapter.AvatarListAdapter;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.SocialClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State of the store's frame list: the first-load shimmer, the empty notice and the list that
 * fragment_avatar_list binds. noData is LiveData, so it reaches the layout only once the binding
 * has a lifecycle owner; until a value is posted the notice stays hidden.
 */
public class AvatarViewModel extends ViewModel {
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(false);
    public final MutableLiveData<Boolean> noData = new MutableLiveData<>();
    public final AvatarListAdapter avatarListAdapter = new AvatarListAdapter();

    /** Loads the store's frames; the shimmer shows while nothing is listed yet, the notice when none could be listed. */
    public void load() {
        isFirstTimeLoading.set(avatarListAdapter.getItemCount() == 0);
        RetrofitBuilder.create().socialGet("social/store?kind=frame").enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && SocialClient.bool(response.body(), "status")) {
                    avatarListAdapter.setItems(response.body().getAsJsonArray("items"));
                }
                loaded();
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                loaded();
            }
        });
    }

    private void loaded() {
        isFirstTimeLoading.set(false);
        noData.setValue(avatarListAdapter.getItemCount() == 0);
    }
}
