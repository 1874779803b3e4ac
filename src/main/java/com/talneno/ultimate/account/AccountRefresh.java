package com.talneno.ultimate.account;

import android.app.Activity;

import com.google.gson.Gson;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.modelclass.SettingRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;

import java.util.function.Predicate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reloads the signed-in user, then the server's settings (rates, currency), from the server into the
 * session for a screen that shows account values. One load runs at a time: a new load cancels the
 * previous one, and close() cancels it for good, so no callback runs after the screen is gone.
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
        enqueue(RetrofitBuilder.create().getUser(user.getId()), body -> {
            if (!body.isStatus() || body.getUser() == null) return false;
            session.saveUser(body.getUser());
            return true;
        }, () -> enqueue(RetrofitBuilder.create().socialGet("setting"), body -> {
            SettingRoot.Setting setting = new Gson().fromJson(body, SettingRoot.class).getSetting();
            if (setting == null) return false;
            session.saveSetting(setting);
            return true;
        }, onSuccess, onFailure), onFailure);
    }

    /** Runs call as the pending load: save takes a successful body and tells whether it held what was asked for. */
    private <T> void enqueue(Call<T> call, Predicate<T> save, Runnable onSuccess, Runnable onFailure) {
        pending = call;
        call.enqueue(new Callback<T>() {
            @Override public void onResponse(Call<T> call, Response<T> response) {
                if (call != pending || activity.isFinishing() || activity.isDestroyed()) return;
                pending = null;
                if (response.isSuccessful() && response.body() != null && save.test(response.body())) {
                    onSuccess.run();
                } else {
                    if (response.errorBody() != null) response.errorBody().close();
                    onFailure.run();
                }
            }

            @Override public void onFailure(Call<T> call, Throwable t) {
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
