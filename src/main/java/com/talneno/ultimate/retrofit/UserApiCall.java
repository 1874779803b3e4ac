package com.talneno.ultimate.retrofit;

import android.app.Activity;

import com.talneno.ultimate.modelclass.GuestProfileRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** User look-ups for a screen; answers that arrive after the screen is destroyed are dropped. */
public class UserApiCall {
    private final Activity activity;

    public interface OnGuestUserApiListener {
        void onFailure();

        void onUserGot(GuestProfileRoot.User user);
    }

    public UserApiCall(Activity activity) {
        this.activity = activity;
    }

    /** Loads another user's public profile. */
    public void getGuestProfile(String targetId, OnGuestUserApiListener listener) {
        RetrofitBuilder.create().getGuestProfile(targetId).enqueue(new Callback<GuestProfileRoot>() {
            @Override
            public void onResponse(Call<GuestProfileRoot> call, Response<GuestProfileRoot> response) {
                if (activity.isDestroyed()) return;
                GuestProfileRoot body = response.body();
                if (response.isSuccessful() && body != null && body.isStatus() && body.getUser() != null) listener.onUserGot(body.getUser());
                else listener.onFailure();
            }

            @Override
            public void onFailure(Call<GuestProfileRoot> call, Throwable t) {
                if (!activity.isDestroyed()) listener.onFailure();
            }
        });
    }
}
