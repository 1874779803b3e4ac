package com.talneno.ultimate.account;

import android.app.Activity;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reloads the signed-in user from the server into the session for a screen that shows account
 * values. One load runs at a time: a new load cancels the previous one, and close() cancels it
 * for good, so no callback runs after the screen is gone.
 */
public class AccountRefresh {
    private final Activity activity;
    private Call<UserRoot> pending;

    public AccountRefresh(Activity activity) { this.activity = activity; }

    /** onSuccess runs after the fresh user is saved; onFailure when signed out or the server gives no user. */
    public void load(Runnable onSuccess, Runnable onFailure) {
        SessionManager session = new SessionManager(activity);
        UserRoot.User user = session.getUser();
        if (pending != null) pending.cancel();
        if (user == null) { pending = null; onFailure.run(); return; }
        pending = RetrofitBuilder.create().getUser(user.getId());
        pending.enqueue(new Callback<UserRoot>() {
            @Override public void onResponse(Call<UserRoot> call, Response<UserRoot> response) {
                if (call != pending || activity.isFinishing() || activity.isDestroyed()) return;
                pending = null;
                if (response.isSuccessful() && response.body() != null && response.body().isStatus()
                        && response.body().getUser() != null) {
                    session.saveUser(response.body().getUser());
                    onSuccess.run();
                } else {
                    if (response.errorBody() != null) response.errorBody().close();
                    onFailure.run();
                }
            }

            @Override public void onFailure(Call<UserRoot> call, Throwable t) {
                if (call != pending || call.isCanceled() || activity.isFinishing() || activity.isDestroyed()) return;
                pending = null;
                onFailure.run();
            }
        });
    }

    public void close() {
        if (pending != null) pending.cancel();
        pending = null;
    }
}
