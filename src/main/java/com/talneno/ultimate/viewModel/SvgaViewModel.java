package com.talneno.ultimate.viewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.google.gson.JsonObject;
import com.talneno.ultimate.profile.adapter.SvgaListAdapter;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.SocialClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State of the store's entrance-effect list that fragment_svga_list binds. It is observable as a
 * whole: the binding registers the model itself, and notifyChange() makes it read every field again.
 */
public class SvgaViewModel extends BaseObservable {
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(false);
    public final ObservableBoolean noData = new ObservableBoolean(false);
    public final ObservableBoolean loadFailed = new ObservableBoolean(false);
    public final SvgaListAdapter svgaListAdapter = new SvgaListAdapter();

    /** Loads the store's entrance effects; a failed load shows the retry text, which loads again. */
    public void load() {
        loadFailed.set(false);
        isFirstTimeLoading.set(svgaListAdapter.getItemCount() == 0);
        RetrofitBuilder.create().socialGet("social/store?kind=svga").enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                boolean ok = response.isSuccessful() && SocialClient.bool(response.body(), "status");
                if (ok) svgaListAdapter.setItems(response.body().getAsJsonArray("items"));
                loaded(!ok);
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                loaded(true);
            }
        });
    }

    private void loaded(boolean failed) {
        isFirstTimeLoading.set(false);
        loadFailed.set(failed);
        noData.set(svgaListAdapter.getItemCount() == 0);
    }
}
