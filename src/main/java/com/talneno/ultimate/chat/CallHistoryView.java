/*
 * Keeps the fetched calls in a list that grows page by page. load builds the request, appends each
 * JSON object from the reply's calls array, stores the reply's next cursor, and sets the status
 * line and Show more button from the result. refresh loads from the start and the button loads
 * from the stored cursor, both through the same single-flight guard. The adapter reads calls
 * directly, while describe and when turn each entry into its detail and time text.
 */
package com.talneno.ultimate.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialDates;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The inbox's Calls tab: the signed-in user's audio and video calls from social/calls, newest first,
 * 30 at a time with a "Show more" button while the server returns a cursor.
 */
public class CallHistoryView extends LinearLayout {
    private final FragmentActivity activity;
    private final SocialClient api;
    private final List<JsonObject> calls = new ArrayList<>();
    private final RecyclerView list;
    private final TextView status, more;
    /**
     * Cursor for the next page; empty means no more pages, and it is sent only when not resetting.
     */
    private String next = "";
    /**
     * Set before each request and cleared in both callbacks, so a failed request does not block
     * later loads.
     */
    private boolean loading;

    public CallHistoryView(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        api = new SocialClient(activity);
        setOrientation(VERTICAL);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // adapter is a field initializer further down, but field initializers run before the
        // constructor body, so it is already set here.
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        status = RoomlyUi.text(activity, "", 14, false);
        status.setGravity(Gravity.CENTER);
        status.setPadding(dp(22), dp(12), dp(22), dp(12));
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        more = RoomlyUi.button(activity, t("Show more calls", "عرض المزيد من المكالمات"), false, () -> load(false));
        more.setVisibility(GONE);
        addView(more);
        // Starts loading the first page as soon as the view is built.
        refresh();
    }

    /** Loads the first page again. */
    public void refresh() { load(true); }

    /** Cancels the requests in flight; nothing loads afterwards. */
    public void close() { api.close(); }

    private String t(String en, String ar) { return RoomlyUi.tr(activity, en, ar); }
    private int dp(int value) { return RoomlyUi.dp(activity, value); }

    private void load(boolean reset) {
        // One request at a time; a refresh during a load is dropped.
        if (loading) return;
        loading = true;
        // Hidden while a request runs; the success path shows it again only when a cursor comes
        // back.
        more.setVisibility(GONE);
        status.setVisibility(VISIBLE);
        status.setText(t("Loading calls…", "جارٍ تحميل المكالمات…"));
        // Example: after a reply whose next is "abc", Show more requests
        // "calls?limit=30&before=abc", while a refresh requests "calls?limit=30" whatever the
        // cursor. Uri.encode keeps a cursor with reserved characters inside one parameter.
        api.get("calls?limit=30" + (!reset && !next.isEmpty() ? "&before=" + Uri.encode(next) : ""), response -> {
            loading = false;
            // The old list is cleared only once the new page arrives, so it stays on screen during
            // a refresh.
            if (reset) calls.clear();
            // A reply without a calls array, or entries that are not JSON objects, add nothing.
            if (response.has("calls") && response.get("calls").isJsonArray())
                for (JsonElement value : response.getAsJsonArray("calls")) if (value.isJsonObject()) calls.add(value.getAsJsonObject());
            adapter.notifyDataSetChanged();
            // Replaced on every reply, so a reset also replaces the cursor from earlier pages.
            next = SocialClient.str(response, "next");
            status.setText(calls.isEmpty() ? t("No calls yet", "لا توجد مكالمات بعد") : "");
            status.setVisibility(calls.isEmpty() ? VISIBLE : GONE);
            more.setVisibility(next.isEmpty() ? GONE : VISIBLE);
        }, code -> {
            // Keeps the current list and cursor. The status line is still visible from the start
            // of load, so the message shows, while Show more stays hidden.
            loading = false;
            status.setText(t("Could not load calls. Pull the tab again to retry.", "تعذّر تحميل المكالمات. افتح التبويب مجدداً لإعادة المحاولة."));
        });
    }

    /** "Audio call · missed" or "Video call · 02:05", with ↗ for a call the user made and ↙ for one received. */
    private String describe(JsonObject call) {
        // callType 1 is audio; any other value is shown as a video call.
        boolean audio = SocialClient.number(call, "callType") == 1;
        int state = SocialClient.number(call, "callStatus");
        int seconds = SocialClient.number(call, "duration");
        String kind = audio ? t("Audio call", "مكالمة صوتية") : t("Video call", "مكالمة فيديو");
        // Status 3 and status 2 take the place of the duration; any other status shows minutes and
        // seconds. For example, 125 seconds gives "02:05" and 3725 gives "62:05", since minutes
        // are not split into hours.
        String result = state == 3 ? t("missed", "فائتة") : state == 2 ? t("declined", "مرفوضة")
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        return (SocialClient.bool(call, "outgoing") ? "↗ " : "↙ ") + kind + " · " + result;
    }

    private String when(JsonObject call) {
        // A missing or unparsable createdAt, or any other exception here, leaves the time blank
        // rather than breaking the row.
        try { return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(SocialDates.parse(SocialClient.str(call, "createdAt"))); }
        catch (Exception ignored) { return ""; }
    }

    private static final class CallHolder extends RecyclerView.ViewHolder {
        final UserProfileImageView avatar; final TextView name, detail, time;
        CallHolder(View row, UserProfileImageView avatar, TextView name, TextView detail, TextView time) {
            super(row); this.avatar = avatar; this.name = name; this.detail = detail; this.time = time;
        }
    }

    /**
     * Rows are built in code: a 48 dp avatar, then a column of name and muted detail that takes
     * the spare width, then the time at the end.
     */
    private final RecyclerView.Adapter<CallHolder> adapter = new RecyclerView.Adapter<CallHolder>() {
        @Override public CallHolder onCreateViewHolder(ViewGroup parent, int type) {
            LinearLayout row = RoomlyUi.row(activity);
            row.setPadding(dp(14), dp(10), dp(14), dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            UserProfileImageView avatar = new UserProfileImageView(activity);
            row.addView(avatar, new LayoutParams(dp(48), dp(48)));
            LinearLayout text = RoomlyUi.column(activity);
            text.setPaddingRelative(dp(12), 0, dp(8), 0);
            TextView name = RoomlyUi.text(activity, "", 16, true);
            name.setSingleLine(true); name.setEllipsize(TextUtils.TruncateAt.END);
            TextView detail = RoomlyUi.text(activity, "", 14, false);
            detail.setTextColor(ContextCompat.getColor(activity, R.color.roomly_muted));
            text.addView(name); text.addView(detail);
            row.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView time = RoomlyUi.text(activity, "", 12, false);
            row.addView(time);
            return new CallHolder(row, avatar, name, detail, time);
        }
        @Override public void onBindViewHolder(CallHolder holder, int position) {
            JsonObject call = calls.get(position);
            holder.avatar.setUserImage(SocialClient.str(call, "image"), SocialClient.str(call, "avatarFrameImage"), dp(4));
            String name = SocialClient.str(call, "name").trim();
            // A blank or whitespace-only name falls back to a generic member label.
            holder.name.setText(name.isEmpty() ? t("Roomly member", "عضو Roomly") : name);
            holder.detail.setText(describe(call));
            holder.time.setText(when(call));
        }
        @Override public int getItemCount() { return calls.size(); }
    };
}
