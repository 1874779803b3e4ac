/*
 * Finds the Activity behind the given context and allows one ticket request per activity at a
 * time. It posts the game key to the issue endpoint and hands a URL that passes GameUrlPolicy to
 * the caller. Pending calls are kept in a WeakHashMap keyed by activity, so the map itself does
 * not keep activities alive. A lifecycle observer cancels the call and removes the entry when the
 * activity is destroyed. On completion, done() removes both the entry and the observer before the
 * result is used.
 */
package com.talneno.ultimate.live.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Requests a game ticket URL for the activity and opens it only if it passes GameUrlPolicy. */
public final class GameTicketLauncher {
    private static final Map<Activity, Call<JsonObject>> pending = new WeakHashMap<>();
    private GameTicketLauncher() {}

    public static void open(Context context, String game, Consumer<String> opened, Runnable failed) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        // A second open for the same activity while a request is pending is ignored.
        if (activity.isFinishing() || activity.isDestroyed() || pending.containsKey(activity)) return;
        JsonObject request = new JsonObject();
        request.addProperty("game", game);
        Call<JsonObject> call = RetrofitBuilder.create().socialPost("standalone-games/issue", request);
        pending.put(activity, call);
        // Retrofit's call timeout bounds the whole request, so a stalled server ends in onFailure
        // after 20 seconds.
        call.timeout().timeout(20, TimeUnit.SECONDS);
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override public void onDestroy(LifecycleOwner owner) {
                call.cancel();
                pending.remove(activity);
            }
        };
        // Only activities that are lifecycle owners get the automatic cancel on destroy.
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
        call.enqueue(new Callback<JsonObject>() {
            void done() {
                pending.remove(activity);
                if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
            }

            void fail() {
                failed.run();
                if (!activity.isFinishing() && !activity.isDestroyed()) Toast.makeText(activity, RoomlyUi.tr(activity, "Could not open the game. Check your connection and retry.", "تعذّر فتح اللعبة. تحقق من الاتصال وحاول مجدداً."), Toast.LENGTH_LONG).show();
            }

            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                done();
                // A result that arrives after the activity is finishing or destroyed is dropped
                // without calling either callback.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                try {
                    JsonObject body = response.body();
                    // A missing "status" or "url" field, or a value of the wrong type, throws, and
                    // the catch below turns that into fail().
                    if (response.isSuccessful() && body != null && body.get("status").getAsBoolean()) {
                        String url = body.get("url").getAsString();
                        if (GameUrlPolicy.allowed(url, "https://games.example/api/", game, true)) { opened.accept(url); return; }
                    } else if (response.errorBody() != null) response.errorBody().close();
                    fail();
                } catch (RuntimeException ignored) { fail(); }
            }

            // A cancelled call, such as one cancelled by onDestroy, skips the failure callback and
            // the toast.
            @Override public void onFailure(Call<JsonObject> call, Throwable t) { done(); if (!call.isCanceled()) fail(); }
        });
    }
}
