/*
 * Shows timed grand-gift notices as a banner across the top of the resumed activity, one at a
 * time. receive posts every payload to the main thread, so the queue, the seen ids and the banner
 * are touched only there. enqueue filters a notice and queues it. showNext puts the next unexpired
 * notice into an ImageView as a PackDrawable. A click or the drawable's completion hides the
 * banner and moves on.
 */
package com.talneno.ultimate.social.pack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Queues grand-gift notices and shows them one at a time as a banner
 * over the resumed Activity.
 */
public final class GrandGiftNotices implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once by install; receive ignores data until then.
     */
    private static GrandGiftNotices instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<JSONObject> queue = new ArrayDeque<>();
    private final LinkedHashMap<String, Boolean> seen = new LinkedHashMap<>();
    private WeakReference<Activity> foreground = new WeakReference<>(null);
    private ImageView banner;
    private PackDrawable drawable;

    public static void install(Application application) {
        if (instance != null) return;
        instance = new GrandGiftNotices();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static void receive(Object data) {
        GrandGiftNotices notices = instance;
        if (notices == null || data == null) return;
        notices.main.post(() -> notices.enqueue(data));
    }

    private void enqueue(Object data) {
        try {
            JSONObject notice = data instanceof JSONObject
                    ? (JSONObject) data : new JSONObject(data.toString());
            String id = notice.optString("id", "");
            long now = System.currentTimeMillis();
            long expiry = notice.optLong("expiresAt", 0);
            // A notice is dropped when its id is empty or over 128 characters, when it has expired
            // or expires more than 60 seconds ahead, when no activity is in the foreground, or
            // when its id was seen before. A payload that does not parse as JSON is dropped by the
            // catch.
            if (id.isEmpty() || id.length() > 128 || expiry <= now
                    || expiry > now + 60_000L || foreground.get() == null || seen.containsKey(id)) return;
            // seen keeps insertion order, so past 128 ids the oldest is evicted. An id counts as
            // seen even if the queue later drops its notice.
            seen.put(id, true);
            while (seen.size() > 128) seen.remove(seen.keySet().iterator().next());
            while (queue.size() >= 3) queue.removeFirst();
            // At most three notices wait; a fourth pushes out the oldest.
            queue.addLast(notice);
            showNext();
        } catch (Exception ignored) {}
    }

    private void showNext() {
        if (banner != null) return;
        Activity activity = foreground.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        JSONObject notice;
        // Notices can expire while they wait, so expired ones are discarded until a live one turns
        // up.
        do {
            notice = queue.pollFirst();
            if (notice == null) return;
        } while (notice.optLong("expiresAt") <= System.currentTimeMillis());
        PackCatalog.Item item = PackCatalog.find(activity, "notice-2");
        if (item == null) return;
        FrameLayout parent = activity.findViewById(android.R.id.content);
        if (parent == null) return;
        banner = new ImageView(activity);
        banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        banner.setContentDescription(
                notice.optString("senderName") + " · " + item.displayName(activity));
        drawable = new PackDrawable(activity, item);
        drawable.setUserName(notice.optString("senderName"));
        banner.setImageDrawable(drawable);
        banner.setOnClickListener(view -> {
            hide();
            showNext();
        });
        // 150 dp tall with a 35 dp top margin: at density 2.0 that is 300 px and 70 px.
        int height = Math.round(activity.getResources().getDisplayMetrics().density * 150);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        layout.topMargin = Math.round(
                activity.getResources().getDisplayMetrics().density * 35);
        parent.addView(banner, layout);
        // setImageDrawable above gives the drawable its callback. Without one, its first run would
        // stop at once, so start comes last.
        drawable.onComplete(() -> { hide(); showNext(); });
        drawable.start();
    }

    private void hide() {
        if (drawable != null) { drawable.stop(); drawable = null; }
        if (banner != null) {
            if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }

    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) { foreground = new WeakReference<>(a); showNext(); }
    @Override public void onActivityPaused(Activity a) {
        // Queued notices do not carry over to the next activity, and enqueue rejects new ones
        // until another activity resumes.
        if (foreground.get() == a) { hide(); queue.clear(); foreground.clear(); }
    }
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) {
        if (foreground.get() == a) { hide(); queue.clear(); foreground.clear(); }
    }
}
