package com.talneno.ultimate.account;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.modelclass.SettingRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reloads the signed-in user, then the server's settings (rates, currency), from the server into the
 * session for a screen that shows account values. One load runs at a time: a new load cancels the previous one, and close() cancels it
 * for good, so no callback runs after the screen is gone.
 */
public class AccountRefresh {
    private final Activity activity;
    private Call<?> pending;

    public AccountRefresh(Activity activity) { this.activity = activity; }

    /** onSuccess runs after the fresh user and settings are saved; onFailure when signed out or the server gives neither. */
    public void load(Runnable onSuccess, Runnable onFailure) {
        SessionManager session = new SessionManager(activity);
        UserRoot.User user = session.getUser();
        if (pending != null) pending.cancel();
        if (user == null) { pending = null; onFailure.run(); return; }
        Call<UserRoot> call = RetrofitBuilder.create().getUser(user.getId());
        pending = call;
        call.enqueue(new Callback<UserRoot>() {
            @Override public void onResponse(Call<UserRoot> call, Response<UserRoot> response) {
                if (call != pending || activity.isFinishing() || activity.isDestroyed()) return;
                pending = null;
                if (response.isSuccessful() && response.body() != null && response.body().isStatus()
                        && response.body().getUser() != null) {
                    session.saveUser(response.body().getUser());
                    loadSetting(session, onSuccess, onFailure);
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

    private void loadSetting(SessionManager session, Runnable onSuccess, Runnable onFailure) {
        Call<JsonObject> call = RetrofitBuilder.create().socialGet("setting");
        pending = call;
        call.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (call != pending || activity.isFinishing() || activity.isDestroyed()) return;
                pending = null;
                SettingRoot.Setting setting = response.isSuccessful() && response.body() != null
                        ? new Gson().fromJson(response.body(), SettingRoot.class).getSetting() : null;
                if (setting != null) {
                    session.saveSetting(setting);
                    onSuccess.run();
                } else {
                    if (response.errorBody() != null) response.errorBody().close();
                    onFailure.run();
                }
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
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
