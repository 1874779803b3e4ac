/*
 * A vertical card that fetches one user's profile extras and shows a VIP badge, an agency link,
 * status, bio, a voice-intro note, up to five gift images and action chips. Attaching creates a
 * visit client and calls load. load throttles requests and enqueues one call, which it tracks in
 * pending; the callbacks drop stale calls, then either render the profile or show a retry state.
 * For other users' profiles, render posts one visit, guarded by two flags, and detaching cancels
 * the call and closes the client.
 */
package com.talneno.ultimate.profile.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AgencyCenterActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.VipFrameDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommunityProfileCard extends LinearLayout {
    private final Activity activity;
    private final String target;
    private final boolean own;
    /**
     * The in-flight call; while it is non-null, load does nothing, and callbacks whose call no
     * longer matches it are ignored.
     */
    private Call<JsonObject> pending;
    private SocialClient visits;
    /**
     * Once set, stays true for the card's lifetime, so later renders or retries never post the
     * visit again.
     */
    private boolean visitRecorded;
    private boolean visitPending;
    /**
     * elapsedRealtime of the last request; 0 means none yet, and the retry chip resets it to 0 to
     * skip the throttle.
     */
    private long lastRequest;

    public CommunityProfileCard(Activity activity, String target, boolean own) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.own = own;
        setOrientation(VERTICAL);
        setLayoutDirection(ProfileUi.direction(activity));
        setPadding(dp(16), dp(14), dp(16), dp(14));
        setBackgroundColor(Color.TRANSPARENT);
        LayoutParams params = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.setMargins(dp(15), dp(12), dp(15), dp(12));
        setLayoutParams(params);
        // Placeholder until render or unavailable clears all child views.
        text(this.activity.getString(R.string.roomly_profile_loading), 14, false);
    }

    public void load() {
        // Skips when there is no target, a call is already running, or the card or activity can no
        // longer show a result.
        if (target == null || target.isEmpty() || pending != null || !isAttachedToWindow() || activity.isFinishing()) return;
        long now = SystemClock.elapsedRealtime();
        // Allow at most one request every two seconds.
        if (lastRequest > 0 && now - lastRequest < 2000) return;
        // Example: a request at 10000 ms blocks another at 11500 (gap 1500), but one at 12000 goes
        // through.
        lastRequest = now;
        Call<JsonObject> call = RetrofitBuilder.create().profileExtras(target);
        pending = call;
        // Bounds the whole call, not just the connection, to 15 seconds.
        call.timeout().timeout(15, TimeUnit.SECONDS);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> sent, Response<JsonObject> response) {
                // pending is cleared before the availability check, so a detached card can still
                // load again later.
                if (pending != sent) return; pending = null; if (!available()) return;
                try {
                    // A body without "status" makes get return null, and the resulting
                    // NullPointerException is caught below; parse errors thrown inside render also
                    // land in the retry state.
                    if (response.isSuccessful() && response.body() != null && response.body().get("status").getAsBoolean()) render(response.body());
                    else unavailable();
                } catch (RuntimeException exception) { unavailable(); }
            }
            @Override
            public void onFailure(Call<JsonObject> sent, Throwable throwable) {
                if (pending != sent) return; pending = null; if (!sent.isCanceled() && available()) unavailable();
            }
        });
    }

    private boolean available() { return isAttachedToWindow() && !activity.isFinishing() && !activity.isDestroyed(); }

    private void render(JsonObject root) {
        JsonObject profile = root.getAsJsonObject("profile");
        if (profile == null) { unavailable(); return; }
        removeAllViews();
        JsonObject vip = profile.has("vip") ? profile.getAsJsonObject("vip") : null;
        // Only levels 1 to 10 show a badge; a missing vip object gives 0 and no badge.
        int level = vip != null && vip.has("level") ? vip.get("level").getAsInt() : 0;
        if (level > 0 && level <= 10) {
            TextView badge = text("VIP " + level, 15, true);
            badge.setTextColor(VipFrameDrawable.textColor(level)); badge.setBackgroundResource(R.drawable.bg_room_progress_chip);
            badge.setPadding(dp(12), dp(8), dp(12), dp(8));
        }
        // A non-object agency value makes getAsJsonObject throw, which the caller's catch turns
        // into the retry state.
        if (profile.has("agency") && !profile.get("agency").isJsonNull()) {
            JsonObject agency = profile.getAsJsonObject("agency");
            TextView badge = text(value(agency, "symbol") + " " + value(agency, "name") + "  ›", 13, true);
            badge.setPadding(0, dp(12), 0, dp(12)); badge.setOnClickListener(view -> AgencyCenterActivity.open(activity, value(agency, "id")));
        }
        String status = value(profile, "profileStatus"), bio = value(profile, "bio");
        if (!status.isEmpty()) { TextView badge = text(status, 13, true); badge.setBackgroundResource(R.drawable.bg_room_progress_chip); badge.setPadding(dp(10), dp(6), dp(10), dp(6)); }
        if (!bio.isEmpty()) { TextView field = text(bio, 14, false); field.setMaxLines(4); field.setEllipsize(TextUtils.TruncateAt.END); }
        else if (own) text(activity.getString(R.string.roomly_profile_add_bio), 13, false);
        if (!value(profile, "voiceIntro").isEmpty()) text(activity.getString(R.string.roomly_profile_has_voice), 13, true);
        JsonArray gifts = root.getAsJsonArray("gifts");
        if (gifts != null && !gifts.isEmpty()) {
            text(activity.getString(R.string.roomly_profile_gift_preview), 13, true);
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.START);
            addView(row);
            for (int i = 0; i < Math.min(5, gifts.size()); i++) {
                JsonObject gift = gifts.get(i).getAsJsonObject();
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String name = value(gift, "nameAr");
                // The Arabic name is used only when the device's first locale is Arabic and nameAr
                // is non-empty.
                if (!getResources().getConfiguration().getLocales().get(0).getLanguage().equals("ar") || name.isEmpty()) name = value(gift, "name");
                image.setContentDescription(name);
                row.addView(image, new LayoutParams(dp(48), dp(48)));
                String url = value(gift, "image");
                // Relative paths are joined to the API base, so "gifts/a.png" becomes base plus
                // that path.
                if (!url.startsWith("https://")) url = "https://app-backend.example/api/" + url;
                // Binding Glide to this view ties the image loads to the view's lifecycle.
                Glide.with(this).load(url).override(dp(48)).into(image);
            }
        }
        if (!own) {
            text(RoomlyUi.tr(activity, "Your name may appear in their visitors for 30 days.", "قد يظهر اسمك ضمن زوار هذا الملف لمدة 30 يوماً."), 12, false);
            // The visit is sent only while a client exists, which holds only between attach and
            // detach.
            if (!visitRecorded && !visitPending && visits != null) {
                visitPending = true;
                visits.run(RetrofitBuilder.create().socialPost("social/visit", SocialClient.body("targetId", target)),
                        ignored -> { visitPending = false; visitRecorded = true; }, error -> visitPending = false);
            }
        }
        LinearLayout actions = new LinearLayout(activity); actions.setGravity(Gravity.CENTER_VERTICAL); addView(actions);
        ProfileUi.action(actions, R.drawable.ic_ux_user, activity.getString(R.string.roomly_profile_details_link), false, () -> CommunityProfileActivity.open(activity, target));
        if (!own) ProfileUi.action(actions, R.drawable.ic_ux_gift, activity.getString(R.string.roomly_profile_send_gift), false, () -> ProfileGiftSheet.show(activity, target, value(profile, "name")));
    }
    private void unavailable() { removeAllViews(); text(activity.getString(R.string.roomly_profile_preview_failed), 14, false);
        // Resetting lastRequest lets a tap retry at once instead of waiting out the two-second
        // throttle.
        action(activity.getString(R.string.roomly_profile_retry), () -> { lastRequest = 0; load(); }); }

    /**
     * Returns "" for a missing key, a JSON null, an object or an array, so callers test isEmpty
     * instead of null.
     */
    private static String value(JsonObject object, String key) { JsonElement element = object.get(key); return element != null && element.isJsonPrimitive() ? element.getAsString() : ""; }
    /**
     * Appends the view to the card; strong text gets the ink color, other text the muted color.
     */
    private TextView text(String value, int sp, boolean strong) { TextView view = RoomlyUi.text(activity, value, sp, strong); view.setTextColor(ContextCompat.getColor(activity, strong ? R.color.roomly_ink : R.color.roomly_muted)); addView(view); return view; }
    private void action(String label, Runnable action) { TextView chip = text(label, 14, true); chip.setGravity(Gravity.CENTER); chip.setMinHeight(dp(48)); chip.setBackgroundResource(R.drawable.bg_room_tool_banner);
        chip.setFocusable(true); chip.setOnClickListener(view -> action.run()); LayoutParams params = new LayoutParams(MATCH_PARENT, WRAP_CONTENT); params.topMargin = dp(10); chip.setLayoutParams(params); }
    /**
     * Example: at density 1.5, dp(15) is 22.5, which rounds to 23 pixels.
     */
    private int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }

    /**
     * A fresh client on each attach, because detach closes the previous one.
     */
    @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); visits = new SocialClient(activity); load(); }
    /**
     * Clearing visitPending lets a re-attached card try the visit again if the earlier post did
     * not finish.
     */
    @Override protected void onDetachedFromWindow() { if (pending != null) { pending.cancel(); pending = null; } if (visits != null) visits.close(); visits = null; visitPending = false; super.onDetachedFromWindow(); }
}
