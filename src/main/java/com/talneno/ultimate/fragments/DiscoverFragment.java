/*
 * Builds the Discover screen in code: a header with a search button, agency promotions, an online
 * hint, a status line, a pull-to-refresh list of people and a "More people" button. load fetches
 * pages from the "discover" endpoint through SocialClient, either replacing the list or appending
 * to it with the cursor from the previous reply; a replacing load also rebuilds the promotions. A
 * repeating runnable reloads every 30 seconds while the fragment is resumed. onDestroyView stops
 * the polling and nulls the views, so callbacks that arrive later see the nulls and return.
 */
package com.talneno.ultimate.fragments;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AgencyCenterActivity;
import com.talneno.ultimate.guestuser.activity.SearchActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SignatureFrameArt;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.VipFrameDrawable;
import com.talneno.ultimate.utils.CountryFlags;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverFragment extends BaseFragment {

    /**
     * Shared by load, which fills it, and the adapter, which renders it.
     */
    private final List<JsonObject> people = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private SocialClient api; private RecyclerView grid; private SmartRefreshLayout refresh; private TextView state, more; private LinearLayout promotions;
    /**
     * loading blocks overlapping requests; cursor is the "next" token from the last reply and
     * stays null until one arrives.
     */
    private boolean loading; private String cursor;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        api = new SocialClient(requireActivity());
        LinearLayout root = new LinearLayout(requireContext()); root.setOrientation(LinearLayout.VERTICAL);
        // Follows the locale direction, so the rows mirror under Arabic text.
        root.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.roomly_paper));
        LinearLayout header = new LinearLayout(requireContext()); header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text(tr("Discover", "اكتشف"), 28); title.setTypeface(RoomlyUi.font(requireContext(), true));
        header.addView(title, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        header.addView(RoomlyUi.iconButton(requireContext(), R.drawable.ic_ux_search, tr("Search people", "البحث عن أشخاص"), () -> startActivity(new Intent(requireActivity(), SearchActivity.class))));
        header.setPaddingRelative(0,dp(4),dp(16),dp(4)); root.addView(header);
        promotions = new LinearLayout(requireContext()); promotions.setOrientation(LinearLayout.VERTICAL); root.addView(promotions);
        TextView hint = text(tr("●  Online now", "●  متصلون الآن"), 14); hint.setTextColor(0xFF287654); root.addView(hint);
        // The status line also works as a retry button, running a full reload.
        state = text(tr("Loading people…", "جارٍ تحميل المتصلين…"), 14); state.setGravity(Gravity.CENTER); state.setOnClickListener(v -> load(false)); root.addView(state);
        refresh = new SmartRefreshLayout(requireContext()); grid = new RecyclerView(requireContext()); grid.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The library's load-more is off; paging goes through the "More people" button instead.
        grid.setPadding(dp(8),0,dp(8),dp(12)); grid.setClipToPadding(false); grid.setAdapter(adapter); refresh.setRefreshContent(grid); refresh.setRefreshHeader(new ClassicsHeader(requireContext())); refresh.setEnableLoadMore(false); refresh.setOnRefreshListener(r -> load(false));
        root.addView(refresh, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        more = text(tr("More people", "عرض المزيد"), 15); more.setGravity(Gravity.CENTER); more.setVisibility(View.GONE); more.setOnClickListener(v -> load(true)); root.addView(more); return root;
    }
    private String tr(String en, String ar) { return RoomlyUi.tr(requireActivity(), en, ar); }
    /**
     * Converts dp to pixels, e.g. 16 at density 2.75 gives 44.
     */
    private int dp(int v) { return Math.round(v * getResources().getDisplayMetrics().density); }
    private TextView text(String s, int sp) { TextView t = RoomlyUi.text(requireContext(), s, sp, false); t.setTextColor(ContextCompat.getColor(requireContext(), R.color.roomly_ink)); t.setPadding(dp(16),dp(12),dp(16),dp(12)); return t; }

    private void load(boolean append) {
        // Sets loading before the request, and both callbacks clear it. A refresh pulled while a
        // request is pending returns here, and the pending callback finishes the spinner.
        if (api == null || loading || !isAdded()) return; loading = true; if (!append) loadPromotions();
        // Example: a first load replaces the list and gets next "abc", so More shows; tapping it
        // requests "discover?after=abc" and appends. An empty next hides More. The empty-list text
        // is set even while hidden, ready for when the list is empty. On error the current people
        // stay.
        api.get("discover" + (append && cursor != null ? "?after=" + Uri.encode(cursor) : ""), object -> { if (!isAdded() || refresh == null) return; loading = false; refresh.finishRefresh(); if (!append) people.clear(); JsonArray users = object.getAsJsonArray("users"); if (users != null) for (JsonElement e : users) people.add(e.getAsJsonObject()); cursor = SocialClient.str(object, "next"); adapter.notifyDataSetChanged(); more.setVisibility(cursor.isEmpty() ? View.GONE : View.VISIBLE); state.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE); state.setText(tr("No one else is online yet. Pull down to refresh or visit the rooms.", "لا يوجد أشخاص آخرون متصلون الآن. اسحب للتحديث أو زر الغرف.")); }, error -> { if (!isAdded() || refresh == null) return; loading = false; refresh.finishRefresh(); state.setVisibility(View.VISIBLE); state.setText(tr("Connection unavailable · tap to retry", "تعذّر الاتصال · اضغط لإعادة المحاولة")); });
    }
    /**
     * Rebuilds the promotion rows from scratch on each replacing load; each row opens the agency
     * center for that agency's id, and a failed request just clears the rows.
     */
    private void loadPromotions() { api.get("agencyPromotions", object -> { if (!isAdded() || promotions == null) return; promotions.removeAllViews(); JsonArray array = object.getAsJsonArray("promotions"); if (array != null) for (JsonElement item : array) { JsonObject promotion = item.getAsJsonObject(), agency = promotion.getAsJsonObject("agency"); TextView row = text(tr("Featured event · ", "فعالية مختارة · ") + SocialClient.str(promotion, "title") + "\n" + SocialClient.str(agency, "symbol") + " " + SocialClient.str(agency, "name"), 15); row.setBackground(RoomlyUi.shape(requireContext(), Color.rgb(248,228,218),14)); row.setOnClickListener(v -> AgencyCenterActivity.open(requireActivity(), SocialClient.str(agency, "id"))); promotions.addView(row); } }, error -> { if (promotions != null) promotions.removeAllViews(); }); }

    /**
     * Initialised with the fragment, so it already exists when onCreateView attaches it to the
     * list.
     */
    private final RecyclerView.Adapter<Person> adapter = new RecyclerView.Adapter<Person>() {
        @Override public int getItemCount() { return people.size(); }
        // Creates a padded horizontal card; Person fills it with its child views.
        @Override public Person onCreateViewHolder(ViewGroup parent, int type) { LinearLayout row = new LinearLayout(parent.getContext()); row.setOrientation(LinearLayout.HORIZONTAL); row.setGravity(Gravity.CENTER_VERTICAL); row.setPadding(dp(10),dp(10),dp(10),dp(10)); row.setBackgroundResource(R.drawable.bg_room_tool_card); RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT); params.setMargins(dp(4),dp(4),dp(4),dp(4)); row.setLayoutParams(params); return new Person(row); }
        // The name gets a check mark when verified. The details line joins a country flag, the
        // role and the level, leaving out empty parts. The status line uses status, then bio, then
        // a prompt. The VIP level is 0 without a "vip" object. When it is above 0, a badge shows,
        // and if no frame was sent, VIP frame art replaces it. From level 2 the name takes the VIP
        // colour, so level 1 keeps the ink colour. Clearing the foreground and hiding the badge
        // resets a recycled row.
        @Override public void onBindViewHolder(Person holder, int position) { JsonObject item = people.get(position); String name = SocialClient.str(item, "name"); holder.name.setText(name + (SocialClient.bool(item, "verified") ? " ✓" : "")); String status = SocialClient.str(item, "status"); String role = SocialClient.bool(item, "isHost") ? tr("Host", "مضيفة") : tr("Member", "عضو"); String country = SocialClient.str(item, "country"); String level = SocialClient.str(item, "level"); holder.details.setText((country.isEmpty() ? "" : CountryFlags.of(country) + "  ·  ") + role + (level.isEmpty() ? "" : "  ·  " + tr("Level ", "المستوى ") + level)); holder.status.setText(status.isEmpty() ? SocialClient.str(item, "bio").isEmpty() ? tr("Open profile to start a conversation", "افتح الملف للتعرّف وبدء محادثة") : SocialClient.str(item, "bio") : status); holder.image.setUserImage(SocialClient.str(item, "image"), SocialClient.str(item, "frame"), dp(4)); int vipLevel = item.has("vip") ? SocialClient.number(item.getAsJsonObject("vip"), "level") : 0; holder.image.setForeground(null); if (vipLevel > 0) { holder.vip.setVisibility(View.VISIBLE); holder.vip.setText("VIP " + vipLevel); holder.vip.setTextColor(VipFrameDrawable.textColor(vipLevel)); holder.vip.setBackground(RoomlyUi.shape(requireContext(), 0xFFF7EAE4, 8)); if (SocialClient.str(item, "frame").isEmpty()) holder.image.setUserImage(SocialClient.str(item, "image"), SignatureFrameArt.vipUri(vipLevel), dp(4)); } else { holder.image.setForeground(null); holder.vip.setVisibility(View.GONE); } holder.name.setTextColor(vipLevel >= 2 ? VipFrameDrawable.textColor(vipLevel) : RoomlyUi.ink(holder.itemView.getContext())); holder.itemView.setContentDescription(name + " · " + tr("Online", "متصل الآن")); holder.itemView.setOnClickListener(v -> startActivity(new Intent(requireActivity(), CommunityProfileActivity.class).putExtra("target", SocialClient.str(item, "id")))); }
    };
    /**
     * Lays out a 64dp avatar, a column with the name line (name plus VIP badge), details and
     * status, then a chevron hidden from accessibility. The badge is forced left-to-right so "VIP
     * 3" reads the same in Arabic layouts.
     */
    private final class Person extends RecyclerView.ViewHolder { final UserProfileImageView image; final TextView name, vip, details, status; Person(LinearLayout row) { super(row); image = new UserProfileImageView(row.getContext()); row.addView(image, new LinearLayout.LayoutParams(dp(64), dp(64))); LinearLayout copy = new LinearLayout(row.getContext()); copy.setOrientation(LinearLayout.VERTICAL); copy.setPaddingRelative(dp(12),dp(4),dp(4),dp(4)); row.addView(copy, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1)); name = text("", 17); name.setPadding(0,0,0,dp(4)); name.setTypeface(RoomlyUi.font(requireContext(), true)); name.setMaxLines(1); name.setEllipsize(TextUtils.TruncateAt.END); LinearLayout nameLine = RoomlyUi.row(requireContext()); nameLine.addView(name, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1)); vip = RoomlyUi.text(requireContext(), "", 11, true); vip.setTextDirection(View.TEXT_DIRECTION_LTR); vip.setPadding(dp(6),dp(3),dp(6),dp(3)); nameLine.addView(vip); copy.addView(nameLine); details = text("", 12); details.setPadding(0,0,0,dp(5)); details.setTextColor(ContextCompat.getColor(requireContext(), R.color.roomly_muted)); details.setMaxLines(2); copy.addView(details); status = text("", 13); status.setPadding(0,0,0,dp(4)); status.setMaxLines(2); status.setEllipsize(TextUtils.TruncateAt.END); status.setTextColor(ContextCompat.getColor(row.getContext(), R.color.roomly_muted)); copy.addView(status); ImageView chevron = new ImageView(requireContext()); chevron.setImageResource(R.drawable.ic_ux_arrow); chevron.setAlpha(.5f); chevron.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); row.addView(chevron, new LinearLayout.LayoutParams(dp(18), dp(18))); } }

    /**
     * Removing before posting keeps a single polling chain; each resume also loads at once.
     */
    @Override public void onResume() { super.onResume(); main.removeCallbacks(renewal); main.post(renewal); }
    /**
     * Polling stops while the fragment is not visible.
     */
    @Override public void onPause() { main.removeCallbacks(renewal); super.onPause(); }
    /**
     * Nulling refresh and promotions makes late callbacks return early. Resetting loading lets a
     * recreated view load again.
     */
    @Override public void onDestroyView() { main.removeCallbacksAndMessages(null); if (api != null) api.close(); api = null; loading = false; people.clear(); grid = null; refresh = null; promotions = null; super.onDestroyView(); }
    /**
     * Each run reloads and schedules the next one 30000 ms later. If a request is still pending,
     * load skips, but the chain continues.
     */
    private final Runnable renewal = new Runnable() { @Override public void run() { load(false); main.postDelayed(this, 30000); } };
}
