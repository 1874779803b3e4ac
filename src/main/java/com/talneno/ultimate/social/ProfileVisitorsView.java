/*
 * Builds the whole screen for an Activity in code and fills it with profile visitors fetched page
 * by page from SocialClient. The constructor only lays out views and calls setContentView, so
 * nothing loads until refresh() is called. Each load merges the response's "visitors" array into a
 * shared list, skipping ids already seen, and the adapter reads that list directly. The loading
 * flag allows one request at a time. The "next" cursor from each response drives the "more"
 * button, which turns into a retry button after a failure.
 */
package com.talneno.ultimate.social;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Paginated list of the user's profile visitors. */
final class ProfileVisitorsView {
    private final Activity activity; private final SocialClient api;
    private final RecyclerView list; private final VisitorAdapter adapter = new VisitorAdapter();
    private final ImageButton refresh; private final TextView count, status; private final TextView more;
    /**
     * visitors is the adapter's backing list. ids holds every accepted userId, so a person
     * returned on two pages is shown once, at their first position.
     */
    private final List<JsonObject> visitors = new ArrayList<>(); private final Set<String> ids = new HashSet<>();
    /**
     * next is the cursor from the last successful response, and an empty value means there is no
     * further page. loading is set in load and cleared only by the success path or failed.
     */
    private String next = ""; private boolean loading;

    ProfileVisitorsView(Activity activity, SocialClient api) {
        this.activity = activity; this.api = api;
        LinearLayout column = RoomlyUi.column(activity); column.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        column.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.roomly_paper));
        // Pads the column by the system bar heights so the header and bottom button are not drawn
        // under the bars. The insets are returned unconsumed.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(column, (v, insets) -> {
            Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, bars.top, 0, bars.bottom); return insets; });

        LinearLayout header = RoomlyUi.row(activity); header.setPadding(dp(10),0,dp(10),0);
        header.addView(icon(R.drawable.ic_ux_back, t("Back", "رجوع"), activity::finish));
        TextView title = RoomlyUi.text(activity, t("My profile visitors", "زوار ملفي"), 21, true);
        header.addView(title, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        refresh = icon(R.drawable.ic_ux_refresh, t("Refresh visitors", "تحديث الزوار"), this::refresh);
        header.addView(refresh); column.addView(header);

        LinearLayout overview = RoomlyUi.column(activity); overview.setPadding(dp(18),dp(16),dp(18),dp(16));
        overview.setBackground(RoomlyUi.shape(activity, Color.WHITE, 20));
        // Shows a dash until a response arrives, and again whenever a response lacks
        // totalVisitors.
        count = RoomlyUi.text(activity, "—", 32, true); count.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.roomly_action));
        overview.addView(count);
        overview.addView(RoomlyUi.text(activity, t("People who visited in the last 30 days", "أشخاص زاروا ملفك خلال آخر 30 يوماً"), 15, true));
        overview.addView(RoomlyUi.text(activity, t("Only you can see this list. Each person is counted once, with their latest visit.", "هذه القائمة تظهر لك فقط. يُحتسب كل شخص مرة واحدة، مع عرض آخر زيارة له."), 13, false));
        LinearLayout.LayoutParams summaryLp = new LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT); summaryLp.setMargins(dp(18),dp(12),dp(18),dp(12)); column.addView(overview, summaryLp);

        TextView heading = RoomlyUi.text(activity, t("Most recent visitors", "آخر الزوار"), 17, true);
        heading.setPadding(dp(22),dp(4),dp(22),dp(8)); column.addView(heading);
        list = new RecyclerView(activity); list.setLayoutManager(new LinearLayoutManager(activity)); list.setAdapter(adapter);
        // With no item animator, pages appended by notifyItemRangeInserted appear without
        // animation. Turning off padding clipping lets rows scroll through the bottom padding.
        list.setItemAnimator(null); list.setClipToPadding(false); list.setPadding(dp(18),0,dp(18),dp(8));
        // A zero height with weight 1 gives the list all the space left between the heading and
        // the status and button rows below it.
        column.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT,0,1));
        // The polite live region makes screen readers announce the loading, empty and error
        // messages written to status.
        status = RoomlyUi.text(activity, "", 14, false); status.setPadding(dp(22),dp(8),dp(22),dp(8)); status.setGravity(Gravity.CENTER); status.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); status.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE); column.addView(status);
        // Starts hidden with a no-op action. load and failed set its text and click listener
        // before they make it visible.
        more = RoomlyUi.button(activity, "", false, () -> {}); more.setVisibility(View.GONE);
        LinearLayout.LayoutParams moreLp = new LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT); moreLp.setMargins(dp(18),0,dp(18),dp(14)); column.addView(more, moreLp);
        activity.setContentView(column); androidx.core.view.WindowCompat.getInsetsController(activity.getWindow(), column).setAppearanceLightStatusBars(true);
    }
    private String t(String en, String ar) { return RoomlyUi.tr(activity, en, ar); }
    private int dp(int value) { return RoomlyUi.dp(activity, value); }
    /**
     * Builds a transparent 48×52 dp button tinted with the ink colour. Its content description is
     * the spoken label, and a click runs the given action.
     */
    private ImageButton icon(int resource, String description, Runnable action) {
        ImageButton button = new ImageButton(activity); button.setImageResource(resource); button.setColorFilter(RoomlyUi.ink(activity));
        button.setBackgroundColor(Color.TRANSPARENT); button.setPadding(dp(13),dp(13),dp(13),dp(13)); button.setContentDescription(description);
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(52))); button.setOnClickListener(v -> action.run()); return button;
    }
    /**
     * A reset load requests the first page with no cursor. Old rows are replaced only after a
     * valid response.
     */
    void refresh() { load(true); }
    private void load(boolean reset) {
        // Returns at once while a request is pending, so repeated taps cannot fetch the same page
        // twice. The more button is hidden for the duration of the load.
        if (loading) return; loading = true; refresh.setEnabled(false); more.setVisibility(View.GONE); status.setVisibility(View.VISIBLE);
        status.setText(t("Loading visitors…", "جارٍ تحميل الزوار…"));
        // Example: with reset false and next "a b" the path is "visitors?limit=30&before=a%20b". A
        // reset, or an empty cursor, sends only the limit.
        String path = "visitors?limit=30" + (!reset && !next.isEmpty() ? "&before=" + Uri.encode(next) : "");
        api.get(path, response -> {
            // A response without a "visitors" array counts as a failure, and nothing is cleared.
            if (!response.has("visitors") || !response.get("visitors").isJsonArray()) { failed(reset); return; }
            // Clearing happens only here, after validation, so a failed refresh keeps the rows
            // already shown.
            if (reset) { visitors.clear(); ids.clear(); }
            // Records the old size so an append notifies only the new range. For example, 30
            // existing rows plus 25 kept rows gives notifyItemRangeInserted(30, 25).
            int before = visitors.size();
            for (JsonElement value : response.getAsJsonArray("visitors")) {
                if (!value.isJsonObject()) continue; JsonObject item = value.getAsJsonObject(); String identifier = SocialClient.str(item, "userId");
                // Keeps only object entries whose userId is exactly 24 hexadecimal characters and
                // was not seen before. ids.add returns false for a duplicate, so the duplicate is
                // dropped.
                if (identifier.matches("[a-fA-F0-9]{24}") && ids.add(identifier)) visitors.add(item);
            }
            // A reset redraws everything and jumps to the top. An append that added nothing
            // notifies nothing.
            if (reset) { adapter.notifyDataSetChanged(); list.scrollToPosition(0); }
            else if (visitors.size() > before) adapter.notifyItemRangeInserted(before, visitors.size() - before);
            // A negative total is clamped to 0. The value is formatted with the default locale's
            // grouping, for example 1234 becomes "1,234" in English.
            count.setText(response.has("totalVisitors") ? NumberFormat.getIntegerInstance().format(Math.max(0, SocialClient.number(response, "totalVisitors"))) : "—");
            // next is overwritten even when it comes back empty, which ends paging. The refresh
            // button is re-enabled here.
            next = SocialClient.str(response, "next"); loading = false; refresh.setEnabled(true);
            // The empty-state text shows only when no valid visitor is left after the merge.
            // Otherwise status is cleared and hidden.
            status.setText(visitors.isEmpty() ? t("No visitors yet. New visitors will appear here.", "لا يوجد زوار بعد. ستظهر الزيارات الجديدة هنا.") : "");
            status.setVisibility(visitors.isEmpty() ? View.VISIBLE : View.GONE);
            // When the cursor is empty the button stays hidden, because load hid it at the start.
            if (!next.isEmpty()) {
                more.setText(t("Show more visitors", "عرض المزيد من الزوار"));
                more.setOnClickListener(v -> load(false)); more.setVisibility(View.VISIBLE);
            }
        }, error -> failed(reset));
    }
    /**
     * The retry repeats the same kind of load. A failed refresh retries as a refresh, and a failed
     * page retries with the unchanged next cursor.
     */
    private void failed(boolean reset) {
        loading = false; refresh.setEnabled(true); status.setVisibility(View.VISIBLE);
        status.setText(t("Unable to refresh visitors. Check your connection and try again.", "تعذّر تحديث الزوار. تحقق من الاتصال وحاول مجدداً."));
        more.setText(t("Try again", "إعادة المحاولة")); more.setOnClickListener(v -> load(reset)); more.setVisibility(View.VISIBLE);
    }
    /**
     * Parses "visitedAt" with SocialDates.parse and formats it as a medium date with a short time
     * in the default locale. A missing or unparseable value, or any other exception, returns the
     * fallback label.
     */
    private String visitedAt(JsonObject visitor) {
        try {
            return t("Last visit · ", "آخر زيارة · ") + java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT).format(SocialDates.parse(SocialClient.str(visitor, "visitedAt")));
        } catch (Exception ignored) { return t("Visit time unavailable", "وقت الزيارة غير متاح"); }
    }
    /**
     * Keeps the three views that each bind changes, so binding never has to search the row.
     */
    private static final class VisitorHolder extends RecyclerView.ViewHolder {
        final ImageView image; final TextView name, time; VisitorHolder(View root, ImageView image, TextView name, TextView time) { super(root); this.image=image;this.name=name;this.time=time; }
    }
    private final class VisitorAdapter extends RecyclerView.Adapter<VisitorHolder> {
        /**
         * Each row holds an avatar, a weighted text column with a name of up to two lines and the
         * visit time, then a chevron. The images are hidden from accessibility, so the row is read
         * as its text.
         */
        @Override public VisitorHolder onCreateViewHolder(ViewGroup parent, int type) {
            LinearLayout row = RoomlyUi.row(activity); row.setPadding(dp(14),dp(13),dp(14),dp(13)); row.setBackground(RoomlyUi.shape(activity, Color.WHITE, 16));
            row.setMinimumHeight(dp(84)); row.setFocusable(true);
            RecyclerView.LayoutParams rowLp = new RecyclerView.LayoutParams(MATCH_PARENT,WRAP_CONTENT); rowLp.bottomMargin=dp(8); row.setLayoutParams(rowLp);
            ImageView image = new ImageView(activity); image.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); row.addView(image, new LinearLayout.LayoutParams(dp(52), dp(52)));
            LinearLayout text = RoomlyUi.column(activity); text.setPaddingRelative(dp(12),0,dp(8),0); TextView title = RoomlyUi.text(activity, "", 16, true); title.setMaxLines(2); TextView time = RoomlyUi.text(activity, "", 12, false); text.addView(title); text.addView(time); row.addView(text, new LinearLayout.LayoutParams(0,WRAP_CONTENT,1));
            ImageView chevron = new ImageView(activity); chevron.setImageResource(R.drawable.ic_ux_arrow); chevron.setColorFilter(RoomlyUi.ink(activity)); chevron.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); row.addView(chevron, new LinearLayout.LayoutParams(dp(18), dp(18)));
            return new VisitorHolder(row, image, title, time);
        }
        @Override public void onBindViewHolder(VisitorHolder holder, int position) {
            // A name that is blank after trimming is replaced by a generic member label.
            JsonObject visitor = visitors.get(position); String rawName = SocialClient.str(visitor,"name").trim(); String name = rawName.isEmpty() ? t("Roomly member", "عضو Roomly") : rawName;
            // A check mark is appended when photoVerified is true.
            holder.name.setText(name + (SocialClient.bool(visitor, "photoVerified") ? " ✓" : ""));
            holder.time.setText(visitedAt(visitor));
            // Resolves the image path against the API base. The default user icon shows while
            // loading and on error, and the picture is cropped to a circle.
            Glide.with(activity).load(RoomlyMediaUrl.resolve(SocialClient.str(visitor,"image"), "https://api-host.example/api/")).placeholder(R.drawable.ic_ux_user).error(R.drawable.ic_ux_user).circleCrop().into(holder.image);
            // The click lambda captures this bind's visitor object, so each row opens the profile
            // of the userId it displays.
            holder.itemView.setOnClickListener(v -> CommunityProfileActivity.open(activity, SocialClient.str(visitor, "userId")));
        }
        /**
         * Cancels the pending image load and drops the listener, so a reused row cannot receive a
         * late image or open the previous visitor.
         */
        @Override public void onViewRecycled(VisitorHolder holder) { Glide.with(activity).clear(holder.image); holder.itemView.setOnClickListener(null); }
        @Override public int getItemCount() { return visitors.size(); }
    }
}
