package com.talneno.ultimate.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PushTokenSync {

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String registeredOwner = "";
    private static String registeredToken = "";
    private static boolean busy;

    private PushTokenSync() {
    }

    public static void refresh(Context context) {
        // Only the application context is captured, so the queued callbacks never hold on to an
        // Activity.
        Context app = context.getApplicationContext();
        main.post(() -> {
            // busy is read and written only on the main thread (the posted task, the Task listener
            // and Retrofit's Android callbacks), so it needs no locking. A refresh that arrives
            // while one is in flight is dropped, not queued.
            if (busy) return;
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            UserRoot.User user = new SessionManager(app).getUser();
            if (firebaseUser == null || firebaseUser.isAnonymous() || user == null || user.getId() == null)
                return;
            String uid = firebaseUser.getUid();
            String userId = user.getId();
            // Keying the cache on both ids makes a change of either one register the token again.
            String owner = uid + ":" + userId;
            busy = true;
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // The account may have changed while the token was fetched, so it is checked
                // again.
                if (!task.isSuccessful() || task.getResult() == null || !current(app, uid, userId)) {
                    // Every exit path must clear busy, or no later refresh would ever run.
                    busy = false;
                    return;
                }
                String token = task.getResult();
                // Already registered this token for the same account
                if (owner.equals(registeredOwner) && token.equals(registeredToken)) {
                    busy = false;
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("userId", userId);
                body.addProperty("token", token);
                Call<JsonObject> call = RetrofitBuilder.create().socialPost("user/push-token", body);
                // Caps the whole call; a timeout ends in onFailure, which clears busy.
                call.timeout().timeout(20, TimeUnit.SECONDS);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        busy = false;
                        if (response.isSuccessful() && response.body() != null && response.body().has("status")
                                && response.body().get("status").isJsonPrimitive()
                                && response.body().get("status").getAsBoolean()
                                && current(app, uid, userId)) {
                            // Remembered only in memory, so a new process always sends the token
                            // once.
                            registeredOwner = owner;
                            registeredToken = token;
                        }
                        // Closing the error body releases the connection.
                        if (response.errorBody() != null) response.errorBody().close();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        busy = false;
                    }
                });
            });
        });
    }

    private static boolean current(Context app, String uid, String userId) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        UserRoot.User user = new SessionManager(app).getUser();
        return firebaseUser != null
                && !firebaseUser.isAnonymous()
                && uid.equals(firebaseUser.getUid())
                && user != null
                && userId.equals(user.getId());
    }
}
