/*
 * Resolves a Context to its hosting Activity, posts a storefront request, and opens the returned
 * URL with an ACTION_VIEW intent only when every part of it matches the expected shape. A static
 * map keyed by activity allows one request at a time per activity. A lifecycle observer cancels
 * the call when the activity is destroyed. The callback's done() runs first on every outcome,
 * clearing the map entry and detaching that observer. Failures other than cancellation end in a
 * long toast if the activity is still alive.
 */
package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests a store URL from the backend and opens it in an external viewer
 * once it passes a shape check.
 */
public final class StorefrontLauncher {

    /**
     * Weak keys let a destroyed activity be collected even if its entry is never removed; a
     * present key means a call is in flight for that activity.
     */
    private static final Map<Activity, Call<JsonObject>> pending = new WeakHashMap<>();

    private StorefrontLauncher() {
    }

    public static void open(Context context) {
        // Walks down base contexts, so a theme wrapper around an Activity yields that Activity,
        // while an application context ends the loop as a non-Activity and the method returns
        // silently.
        for (; context instanceof ContextWrapper && !(context instanceof Activity);
             context = ((ContextWrapper) context).getBaseContext()) {
            // Unwrap to the hosting Activity.
        }
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // At most one in-flight request per activity.
        if (pending.containsKey(activity)) return;

        JsonObject body = new JsonObject();
        body.addProperty("distribution", "direct");

        final Call<JsonObject> call = RetrofitBuilder.create().socialPost("storefront/issue", body);
        // Recorded before enqueue so a second tap during the call returns at the containsKey
        // check.
        pending.put(activity, call);
        // Bound the whole call.
        call.timeout().timeout(20, TimeUnit.SECONDS);

        // Cancelling on destroy makes the call reach onFailure as cancelled, so no toast is shown
        // for a screen that is gone.
        final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                call.cancel();
                pending.remove(activity);
            }
        };
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Runs before the liveness check so the entry and observer are released even when
                // the activity has since finished.
                done();
                if (activity.isFinishing() || activity.isDestroyed()) return;
                try {
                    JsonObject data = response.body();
                    // A missing status or url field makes get return null and the next call throw,
                    // which lands in the catch below.
                    if (response.isSuccessful() && data != null
                            && data.get("status").getAsBoolean()) {
                        Uri uri = Uri.parse(data.get("url").getAsString());
                        // Only host and port are compared against this base; it has no explicit
                        // port, so getPort is -1 and a URL written with :443 is rejected. The
                        // fragment must be exactly code= followed by 64 lowercase hex characters.
                        Uri trusted = Uri.parse("https://store-backend.example/api/");
                        // Only an https URL on the API host and port, path /store/,
                        // no userinfo or query, and a one-time code fragment.
                        if ("https".equals(uri.getScheme())
                                && Objects.equals(uri.getHost(), trusted.getHost())
                                && uri.getPort() == trusted.getPort()
                                && uri.getUserInfo() == null
                                && "/store/".equals(uri.getPath())
                                && uri.getQuery() == null
                                && uri.getFragment() != null
                                && uri.getFragment().matches("code=[a-f0-9]{64}")) {
                            // If no app handles the intent, the RuntimeException thrown here is
                            // caught below and the flag is never written.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            activity.getSharedPreferences("roomly-store-return",
                                    Activity.MODE_PRIVATE).edit()
                                    .putBoolean("refresh", true).apply();
                            return;
                        }
                    } else if (response.errorBody() != null) {
                        // Closing the error body releases its connection.
                        response.errorBody().close();
                    }
                    // Reached for a non-2xx reply, a false status, or a URL failing any check.
                    fail();
                } catch (RuntimeException ignored) {
                    fail(); // missing/malformed url or unexpected body
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                done();
                if (!call.isCanceled()) fail();
            }

            void done() {
                pending.remove(activity);
                if (activity instanceof LifecycleOwner) {
                    ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
                }
            }

            void fail() {
                // onFailure does not check the activity itself, so this guard keeps a toast from
                // appearing on a finishing screen.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                Toast.makeText(activity, RoomlyUi.tr(activity,
                        "Could not open the store. Check your connection and retry.",
                        "تعذّر فتح المتجر. تحقق من الاتصال وحاول مجدداً."),
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
