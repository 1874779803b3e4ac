/*
 * Shows game-win notices as one banner at a time over the resumed activity, or over a dialog that
 * is showing. receive() posts each payload to the main thread, where it is validated, deduplicated
 * by id and queued. showNext() builds a banner that closes itself after five seconds and then
 * shows the next item. A generation counter keeps stale timers from closing a newer banner.
 * Pausing or destroying the foreground activity drops the banner, the queue and the dialog.
 * install() must run first, or payloads are ignored.
 */
package com.talneno.ultimate.social;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.json.JSONObject;

/** Nonblocking, foreground-only game-win presentation. */
public final class GameWinNotices implements Application.ActivityLifecycleCallbacks {
  /**
   * Set once by install(); while it is null every static entry point does nothing.
   */
  private static GameWinNotices instance;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final ArrayDeque<JSONObject> queue = new ArrayDeque<>();
  /**
   * Insertion-ordered ids, trimmed from the oldest, so an id repeated among the last 256 is
   * dropped.
   */
  private final LinkedHashSet<String> seen = new LinkedHashSet<>();
  private WeakReference<Activity> foreground = new WeakReference<>(null);
  private WeakReference<Dialog> dialog = new WeakReference<>(null);
  /**
   * generation rises on every show and hide; a dismiss task acts only if the value it captured is
   * still current.
   */
  private View banner; private Runnable dismissTask; private int generation;

  public static void install(Application app) {
    if (instance == null) app.registerActivityLifecycleCallbacks(instance = new GameWinNotices());
  }
  public static void receive(Object payload) {
    GameWinNotices notices = instance; if (notices == null || payload == null) return;
    // Posting keeps all queue and view access on the main looper, where lifecycle callbacks also
    // run.
    notices.main.post(() -> notices.enqueue(payload));
  }

  public static void attachDialog(Dialog activeDialog) {
    GameWinNotices notices = instance; if (notices != null) { notices.dialog = new WeakReference<>(activeDialog); notices.rehost(); }
  }
  public static void detachDialog(Dialog activeDialog) {
    GameWinNotices notices = instance;
    // Only the dialog currently held can be detached; a stale detach for another dialog is
    // ignored.
    if (notices != null && notices.dialog.get() == activeDialog) { notices.dialog.clear(); notices.rehost(); }
  }
  /** Moves the banner on screen, with its timer, to the current host; without one the next notice shows. */
  private void rehost() {
    Activity activity = foreground.get();
    // With no banner showing there is nothing to move, so a queued notice gets the chance to show.
    if (banner == null || activity == null) { showNext(); return; }
    FrameLayout host = host(activity);
    // The timer is not touched, so a moved banner keeps its original dismiss time.
    if (host == null || banner.getParent() == host) return;
    ViewGroup.LayoutParams params = banner.getLayoutParams();
    // Reusing the old layout params keeps the top gravity and margins in the new host.
    if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
    host.addView(banner, params);
  }
  private FrameLayout host(Activity activity) {
    Dialog current = dialog.get();
    // A dialog that is attached but no longer showing falls back to the activity's content.
    return current != null && current.isShowing()
        ? current.findViewById(android.R.id.content)
        : activity.findViewById(android.R.id.content);
  }

  private void enqueue(Object payload) {
    try {
      String raw = payload.toString();
      // Oversized payloads are dropped before parsing.
      if (raw.length() > 8192) return;
      JSONObject item = new JSONObject(raw);
      String id = item.optString("id"), tier = item.optString("tier"), game = item.optString("game");
      // A missing expiresAt reads as 0 and is rejected. It must fall within the next 60 s: with
      // now 1,000,000, 1,050,000 passes and 1,070,000 does not.
      long now = System.currentTimeMillis(), exp = item.optLong("expiresAt");
      double points = item.optDouble("points");
      // A missing points value reads as NaN and fails the finite check. Notices arriving with no
      // foreground activity are dropped rather than queued.
      if (id.isEmpty() || id.length() > 128 || !Arrays.asList("big", "major", "super").contains(tier)
          || !Arrays.asList("teenpatti", "roulettecasino", "ferrywheel").contains(game) || !Double.isFinite(points)
          || points <= 0 || points > 1_000_000 || exp <= now || exp > now + 60_000
          || foreground.get() == null || seen.contains(id)) return;
      // An id is marked seen only after it passes validation. The queue then keeps at most five
      // items by dropping the oldest.
      seen.add(id); while (seen.size() > 256) seen.remove(seen.iterator().next());
      while (queue.size() >= 5) queue.removeFirst(); queue.addLast(item); showNext();
    } catch (Exception ignored) {}
  }

  private void showNext() {
    // Only one banner exists at a time; the next one is shown after hide().
    if (banner != null) return;
    // Nothing shows over a finishing or destroyed activity, or when SessionManager reports no
    // user.
    Activity activity = foreground.get(); if (activity == null || activity.isFinishing() ||
        activity.isDestroyed() || new SessionManager(activity).getUser() == null) return;
    // Items may wait in the queue, so expiry is checked again here and expired ones are discarded.
    JSONObject item; do { item = queue.pollFirst(); if (item == null) return; }
    while (item.optLong("expiresAt") <= System.currentTimeMillis());
    // Captured by the dismiss task below.
    int token = ++generation;
    FrameLayout host = host(activity);
    if (host == null) return;
    String tier = item.optString("tier"), game = item.optString("game");
    // The first locale's language decides whether the Arabic strings or the English strings are
    // used.
    boolean arabic = activity.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("ar");
    String title = "super".equals(tier) ? "SUPER WIN" : "major".equals(tier) ? "MAJOR WIN" : "BIG WIN";
    String gameName = "teenpatti".equals(game) ? (arabic ? "الورق" : "Teen Patti")
        : "ferrywheel".equals(game) ? (arabic ? "عجلة الحظ" : "Wheel")
        : (arabic ? "\u0627\u0644\u0631\u0648\u0644\u064a\u062a" : "Roulette");
    // The tier colour is used for the border, the glyph and the title line.
    int color = Color.parseColor("super".equals(tier) ? "#D4A52B" : "major".equals(tier) ? "#956ADB" : "#D17A57");
    LinearLayout row = RoomlyUi.row(activity); row.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    row.setPadding(dp(activity,14),dp(activity,10),dp(activity,8),dp(activity,10)); row.setElevation(dp(activity,10));
    GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
        new int[]{Color.rgb(43,31,50), Color.rgb(24,23,32)});
    bg.setCornerRadius(dp(activity,18)); bg.setStroke(dp(activity,1), color); row.setBackground(bg);
    row.setTag("roomly-game-win-banner");
    TextView glyph = RoomlyUi.text(activity, "✦", 30, true); glyph.setTextColor(color);
    // The glyph is decorative and is hidden from accessibility services.
    glyph.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    row.addView(glyph, new LinearLayout.LayoutParams(dp(activity,44), WRAP_CONTENT));
    LinearLayout text = RoomlyUi.column(activity); TextView eyebrow = RoomlyUi.text(activity, title + " · " + gameName, 13, true);
    eyebrow.setTextColor(color); text.addView(eyebrow);
    String name = item.optString("userName", arabic ? "عضو Roomly" : "Roomly member")
        .replaceAll("[\\p{Cntrl}\\u202a-\\u202e\\u2066-\\u2069]", " ");
    if (name.length() > 60) name = name.substring(0, 60);
    // Formatted for the default locale.
    String amount = NumberFormat.getNumberInstance().format(item.optDouble("points"));
    TextView body = RoomlyUi.text(activity, name + (arabic ? " ربح " : " won ") + amount + (arabic ? " نقطة" : " points"), 15, true);
    body.setTextColor(Color.WHITE); body.setMaxLines(2); text.addView(body);
    row.addView(text, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
    ImageButton close = new ImageButton(activity);
    close.setImageResource(R.drawable.ic_roomly_close); close.setColorFilter(Color.WHITE);
    close.setBackgroundColor(Color.TRANSPARENT); close.setPadding(dp(activity,12),dp(activity,12),dp(activity,12),dp(activity,12));
    close.setContentDescription(arabic ? "إغلاق إشعار الفوز" : "Dismiss win notification");
    // Closing by hand advances the queue just as the timer does.
    close.setOnClickListener(v -> { hide(); showNext(); });
    row.addView(close, new LinearLayout.LayoutParams(dp(activity,48), dp(activity,48)));
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT,Gravity.TOP);
    params.setMargins(dp(activity,12), dp(activity,54), dp(activity,12), 0);
    banner = row; host.addView(row, params); row.setAlpha(0f); row.animate().alpha(1f).setDuration(180).start();
    row.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
    // If a hide has happened since this banner was shown, generation has moved on and the task
    // does nothing.
    dismissTask = () -> { if (token == generation) { hide(); showNext(); } }; main.postDelayed(dismissTask, 5000);
  }
  private static int dp(Activity activity,int value){return RoomlyUi.dp(activity,value);} 
  private void hide() {
    // Raising generation makes any dismiss task that is already running do nothing.
    generation++; if (dismissTask != null) { main.removeCallbacks(dismissTask); dismissTask = null; }
    if (banner != null) { banner.animate().cancel(); if (banner.getParent() instanceof ViewGroup)((ViewGroup)banner.getParent()).removeView(banner); banner = null; }
  }
  /**
   * The resumed activity becomes the host for the next banner.
   */
  @Override public void onActivityResumed(Activity a) { foreground = new WeakReference<>(a); showNext(); }
  /**
   * Queued notices are discarded rather than shown on a later activity.
   */
  @Override public void onActivityPaused(Activity a) { if (foreground.get() == a) { hide(); queue.clear(); dialog.clear(); foreground.clear(); } }
  @Override public void onActivityDestroyed(Activity a) { if (foreground.get() == a) { hide(); queue.clear(); dialog.clear(); foreground.clear(); } }
  @Override public void onActivityCreated(Activity a, Bundle b) {}
  @Override public void onActivityStarted(Activity a) {}
  @Override public void onActivityStopped(Activity a) {}
  @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
