/*
 * Builds the signed-in user's account screen in code inside a scroll view, with a profile card,
 * counters, wallet and feature rows, role-based work tools, and account controls. On every resume
 * it draws the cached session user at once, then fetches a fresh user record and a visitor summary
 * side by side. render() is the only builder: it clears and rebuilds the whole tree, but skips the
 * rebuild when a state key made from the user, the failure flag, the language and the setting
 * value matches the last one drawn. The visitor count patches just one row's text. onDestroyView
 * cancels the network work and clears view references so late callbacks do nothing.
 */
package com.talneno.ultimate.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.account.AccountControlsActivity;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.AgencyCenterActivity;
import com.talneno.ultimate.account.InventoryActivity;
import com.talneno.ultimate.account.MissionsActivity;
import com.talneno.ultimate.account.StandaloneGamesActivity;
import com.talneno.ultimate.account.SupportCenterActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.activity.EditProfileActivity;
import com.talneno.ultimate.guestuser.activity.FollowersListActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.profile.activity.HostTargetsActivity;
import com.talneno.ultimate.profile.activity.MyLevelListActivity;
import com.talneno.ultimate.profile.activity.MyPostsActivity;
import com.talneno.ultimate.profile.activity.MyRelitesActivity;
import com.talneno.ultimate.profile.activity.PortalLauncher;
import com.talneno.ultimate.profile.activity.SettingActivity;
import com.talneno.ultimate.profile.activity.StoreActivity;
import com.talneno.ultimate.profile.activity.VipPlanActivity;
import com.talneno.ultimate.profile.fragment.MyWalletActivity;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.talneno.ultimate.utils.RoomlyLabels;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.talneno.ultimate.utils.UserProfileImageView;
import com.google.gson.Gson;

import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {
    /**
     * Used only to serialize the user into the render state key.
     */
    private final Gson gson = new Gson();
    private LinearLayout body;
    private SessionManager session;
    /**
     * Non-null while a getUser request is in flight, so it also stops a second refresh from
     * starting. It is cleared in both callbacks and in onDestroyView.
     */
    private Call<UserRoot> pending;
    private UserRoot.User user;
    /**
     * Outcome of the last refresh. It is part of the state key and, when true, adds a retry action
     * under the profile card.
     */
    private boolean failed;
    /**
     * Key of the last tree built. It is reset to null when the view is destroyed, so a new view
     * always renders.
     */
    private String renderedState;
    private SocialClient visitorsApi;
    /**
     * Guards against overlapping visitor requests. It is reset on success, on error and on view
     * destruction.
     */
    private boolean visitorsLoading;
    /**
     * Null means no count is known, and the label then shows no number.
     */
    private Integer visitorsCount;
    /**
     * Text of the visitors row from the latest render. It is reassigned on every rebuild and
     * cleared with the view.
     */
    private TextView visitorsLink;

    public static class ProfileViewModel extends ViewModel {
        public final ObservableBoolean isLoading = new ObservableBoolean(true);
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // The layout is built in code, not inflated. body is the container that render() empties
        // and refills.
        ScrollView scroll = new ScrollView(requireContext());
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.roomly_paper));
        // Follows the locale's direction, so rows mirror for right-to-left languages.
        scroll.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        body = RoomlyUi.column(requireContext());
        body.setPadding(AccountUi.dp(requireContext(), 18), AccountUi.dp(requireContext(), 18),
                AccountUi.dp(requireContext(), 18), AccountUi.dp(requireContext(), 24));
        scroll.addView(body);
        // Created here so that onResume, which always runs after this, can read the cached user.
        session = new SessionManager(requireContext());
        return scroll;
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Draw the cached user first so the screen appears without waiting. When the refreshed
        // response arrives, render runs again and skips the rebuild if nothing changed.
        user = session.getUser();
        render();
        refresh();
        refreshVisitors();
    }

    private void refresh() {
        // Without a user there is no id to fetch. A non-null pending means a call is already
        // running, so repeated resumes or retry taps do not stack requests.
        if (user == null || pending != null) {
            return;
        }
        pending = RetrofitBuilder.create().getUser(user.getId());
        pending.enqueue(new Callback<UserRoot>() {
            @Override
            public void onResponse(Call<UserRoot> call, Response<UserRoot> response) {
                // Cleared before the attachment check, so a later refresh can still start even if
                // this response is dropped.
                pending = null;
                // body is null after onDestroyView, so a response that arrives after the view is
                // gone is ignored.
                if (body == null || !isAdded()) {
                    return;
                }
                // Success needs an HTTP success code, a body whose status flag is true, and a user
                // object. Anything else counts as a failure.
                if (response.isSuccessful() && response.body() != null
                        && response.body().isStatus() && response.body().getUser() != null) {
                    user = response.body().getUser();
                    // Saving keeps the session copy current, so the next onResume draws fresh data
                    // at once.
                    session.saveUser(user);
                    failed = false;
                } else {
                    failed = true;
                    if (response.errorBody() != null) {
                        // The error body is closed so its response stream is released.
                        response.errorBody().close();
                    }
                }
                render();
            }

            @Override
            public void onFailure(Call<UserRoot> call, Throwable t) {
                pending = null;
                // A call cancelled by onDestroyView reports here. It is skipped so it is not shown
                // as a refresh failure.
                if (body == null || !isAdded() || call.isCanceled()) {
                    return;
                }
                failed = true;
                render();
            }
        });
    }

    private void refreshVisitors() {
        if (user == null || visitorsLoading) {
            return;
        }
        // The client is created once per view lifetime and closed in onDestroyView.
        if (visitorsApi == null) {
            visitorsApi = new SocialClient(requireActivity());
        }
        visitorsLoading = true;
        visitorsApi.get("visitors?summary=true", json -> {
            // Both this callback and the error callback reset the flag. An error leaves the count
            // and the label unchanged.
            visitorsLoading = false;
            if (body != null && isAdded()) {
                // A missing totalVisitors field gives null, so the label shows no number. Negative
                // values are raised to 0 by Math.max; for example, -3 becomes 0 and the label
                // reads "My profile visitors · 0".
                visitorsCount = json.has("totalVisitors")
                        ? Integer.valueOf(Math.max(0, SocialClient.number(json, "totalVisitors"))) : null;
                // Only the row text changes, not the whole tree, so the count never needs to be
                // part of the render state key.
                updateVisitorLabel();
            }
        }, error -> visitorsLoading = false);
    }

    private void updateVisitorLabel() {
        // Null until render has built the visitors row, and again after the view is destroyed.
        if (visitorsLink == null) {
            return;
        }
        visitorsLink.setText(localize("My profile visitors", "زوار ملفي")
                + (visitorsCount == null ? "" : " · " + NumberFormat.getIntegerInstance().format(visitorsCount)));
    }

    private void open(Class<?> type) { AccountUi.open(requireContext(), type); }

    private void social(String page) {
        // Reads user.getId(). This is reachable only from rows that render builds after confirming
        // the user is non-null.
        SocialFeatureActivity.open(requireActivity(), page, user.getId());
    }

    /**
     * Call sites pass 1 for the following list and 2 for the followers list.
     */
    private void followers(int type) {
        startActivity(new Intent(requireContext(), FollowersListActivity.class)
                .putExtra("type", type).putExtra("userid", user.getId()));
    }

    private String localize(String english, String arabic) {
        // Chooses between the English and Arabic text through AccountUi.t.
        return AccountUi.t(requireContext(), english, arabic);
    }

    private void render() {
        if (body == null || !isAdded()) {
            return;
        }
        // The key joins the user JSON, the failure flag, the selected language and the stored
        // setting string. A change in any one of them, such as switching language, causes a full
        // rebuild.
        String nextState = gson.toJson(user) + "|" + failed + "|"
                + session.getStringValue(Const.SELECTED_LANGUAGE) + "|"
                + session.getStringValue("setting");
        // The child-count check makes an empty body always get built, even when the key matches.
        if (nextState.equals(renderedState) && body.getChildCount() > 0) {
            return;
        }
        renderedState = nextState;
        // Every view is replaced here, which is why visitorsLink is reassigned further down.
        body.removeAllViews();
        LinearLayout heading = RoomlyUi.row(requireContext());
        heading.addView(RoomlyUi.text(requireContext(), localize("My account", "حسابي"), 25, true),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageButton settings = new ImageButton(requireContext());
        settings.setImageResource(R.drawable.ic_ux_settings);
        settings.setPadding(AccountUi.dp(requireContext(), 12), AccountUi.dp(requireContext(), 12),
                AccountUi.dp(requireContext(), 12), AccountUi.dp(requireContext(), 12));
        settings.setBackground(RoomlyUi.shape(requireContext(), 0xFFFFFFFF, 16));
        settings.setOnClickListener(view -> open(SettingActivity.class));
        settings.setContentDescription(localize("Settings", "الإعدادات"));
        heading.addView(settings, new LinearLayout.LayoutParams(AccountUi.dp(requireContext(), 52),
                AccountUi.dp(requireContext(), 52)));
        body.addView(heading);

        if (user == null) {
            // A signed-out user sees only the heading and this note. refresh and refreshVisitors
            // also return early for a null user, so no requests are made.
            AccountUi.note(body, localize("Sign in to manage your account.", "سجّل الدخول لإدارة حسابك."));
            return;
        }

        LinearLayout profile = AccountUi.card(body);
        LinearLayout identity = RoomlyUi.row(requireContext());
        UserProfileImageView avatar = new UserProfileImageView(requireContext());
        // The image path is resolved against the media base address, and the avatar frame image is
        // drawn over it with a 5 dp inset.
        avatar.setProfileUserImage(
                RoomlyMediaUrl.resolve(user.getImage(), "https://media.example/api/"),
                user.getAvatarFrameImage(), AccountUi.dp(requireContext(), 5));
        identity.addView(avatar, new LinearLayout.LayoutParams(
                AccountUi.dp(requireContext(), 76), AccountUi.dp(requireContext(), 76)));
        avatar.setOnClickListener(view -> CommunityProfileActivity.open(requireActivity(), user.getId()));
        avatar.setContentDescription(localize("View my profile", "عرض ملفي"));
        LinearLayout details = RoomlyUi.column(requireContext());
        details.setPaddingRelative(AccountUi.dp(requireContext(), 14), 0, 0, 0);
        TextView name = RoomlyUi.text(requireContext(), AccountUi.safe(user.getName()), 20, true);
        name.setMaxLines(2);
        name.setEllipsize(TextUtils.TruncateAt.END);
        details.addView(name);
        TextView username = RoomlyUi.text(requireContext(), "@" + AccountUi.safe(user.getUsername()), 13, false);
        username.setTextDirection(View.TEXT_DIRECTION_LTR);
        // The username is shown only when it is non-empty and differs from the unique ID, which
        // appears on the next line. For example, with username "abc" and ID "abc" the screen shows
        // only "ID abc".
        if (!AccountUi.safe(user.getUsername()).isEmpty()
                && !AccountUi.safe(user.getUsername()).equals(AccountUi.safe(user.getUniqueId()))) {
            details.addView(username);
        }
        if (!AccountUi.safe(user.getUniqueId()).isEmpty()) {
            AccountUi.note(details, localize("ID ", "المعرّف ") + AccountUi.safe(user.getUniqueId()));
        }
        identity.addView(details, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        profile.addView(identity);

        LinearLayout counts = RoomlyUi.row(requireContext());
        TextView following = RoomlyUi.button(requireContext(),
                AccountUi.number(user.getFollowing()) + "  " + localize("Following", "أتابع"),
                false, () -> followers(1));
        TextView followers = RoomlyUi.button(requireContext(),
                AccountUi.number(user.getFollowers()) + "  "
                        + localize("Followers", "المتابعون"), false, () -> followers(2));
        counts.addView(following, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        counts.addView(followers, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        profile.addView(counts);
        // The reference is kept so that visitor results arriving later can update this row's
        // title.
        visitorsLink = AccountUi.row(profile, "👁",
                localize("My profile visitors", "زوار ملفي"),
                localize("See who visited · last 30 days · only you", "شاهد من زارك · آخر 30 يوماً · تظهر لك فقط"),
                () -> social("visitors"));
        // Reapplies any count already fetched, so a rebuild does not drop the number from the
        // freshly created row.
        updateVisitorLabel();
        AccountUi.compactAction(profile, localize("View my profile  ›", "عرض ملفي الشخصي  ‹"),
                () -> CommunityProfileActivity.open(requireActivity(), user.getId()));
        AccountUi.row(profile, "✎",
                localize("Edit profile", "تعديل الملف الشخصي"),
                localize("Photo, cover and personal details", "الصورة والغلاف والمعلومات الشخصية"),
                () -> open(EditProfileActivity.class));
        if (failed) {
            // The retry action calls refresh, whose pending guard ignores taps while a call is
            // still running.
            AccountUi.action(body, localize("Could not refresh profile · Retry",
                    "تعذّر تحديث البيانات · أعد المحاولة"), false, this::refresh);
        }

        LinearLayout wallet = AccountUi.card(body);
        AccountUi.row(wallet, "◆", localize("My wallet", "محفظتي"),
                AccountUi.number(user.getDiamond()) + localize(" points", " نقطة"),
                () -> open(MyWalletActivity.class));
        AccountUi.row(wallet, "bag", localize("My backpack", "حقيبتي"),
                localize("My frames and entrance effects", "إطاراتي وتأثيرات دخولي"),
                () -> open(InventoryActivity.class));
        AccountUi.row(wallet, "🎯", localize("My missions & rewards", "مهامي ومكافآتي"),
                localize("Free activities and daily rewards", "نشاط مجاني ومكافآت يومية"),
                () -> open(MissionsActivity.class));
        LinearLayout appearance = AccountUi.group(body, "profile.style", "♛",
                localize("Appearance & VIP", "المظهر وعضوية VIP"),
                localize("VIP · Level · Frames & effects", "VIP · المستوى · الإطارات والتأثيرات"), false);
        AccountUi.row(appearance, "♛", localize("VIP membership", "عضوية VIP"),
                localize("Monthly tiers and membership benefits", "مستويات شهرية ومزايا العضوية"),
                () -> open(VipPlanActivity.class));
        AccountUi.row(appearance, "✦", localize("My level", "مستواي"),
                user.getLevel() == null ? "" : RoomlyLabels.level(requireContext(), user.getLevel().getName()),
                () -> open(MyLevelListActivity.class));
        AccountUi.row(appearance, "🛍", localize("Store", "المتجر"),
                localize("Frames and entrance effects", "إطارات وتأثيرات الدخول"),
                () -> open(StoreActivity.class));

        LinearLayout content = AccountUi.group(body, "profile.content", "▧",
                localize("Posts & verification", "المنشورات وتوثيق الحساب"),
                localize("Posts · Videos · Verification", "منشورات · فيديو · توثيق"), false);
        // The target activity receives the current user serialized as JSON in the "data" extra.
        // The next row passes it the same way.
        AccountUi.row(content, "▧", localize("My posts", "منشوراتي"), "",
                () -> startActivity(new Intent(requireContext(), MyPostsActivity.class)
                        .putExtra("data", new Gson().toJson(user))));
        AccountUi.row(content, "▶", localize("My videos", "فيديوهاتي"), "",
                () -> startActivity(new Intent(requireContext(), MyRelitesActivity.class)
                        .putExtra("data", new Gson().toJson(user))));
        AccountUi.row(content, "✓",
                localize("Photo verification", "توثيق صورة الحساب"),
                localize("Request or review your photo verification", "طلب توثيق الصورة ومتابعة حالته"),
                () -> social("verification"));

        // Users who are neither a host nor an agency get only the agency request card. All others
        // get the work center, with rows chosen by role.
        if (!user.isHostAccount() && !user.isAgency()) {
            LinearLayout agencyRequest = AccountUi.card(body);
            AccountUi.row(agencyRequest, "♜",
                    localize("Request an agency", "طلب إنشاء وكالة"),
                    localize("Manage a team of hosts · admin approval required",
                            "إدارة فريق مضيفات · بموافقة الإدارة"),
                    () -> startActivity(new Intent(requireContext(), CreateComplainActivity.class)
                            .putExtra("agencyRequest", true)));
        } else {
            LinearLayout operations = AccountUi.group(body, "profile.work", "♜",
                    localize("Work center", "مركز العمل"),
                    localize("Agency · Goals · Earnings & portals", "الوكالة · الأهداف · بوابات العمل"), false);
            AccountUi.row(operations, "♜", localize("My agency & benefits", "وكالتي ومزاياي"),
                    localize("Share, payout terms and team appointments", "الحصة وشروط السحب ومواعيد الفريق"),
                    () -> AgencyCenterActivity.open(requireActivity(), null));

            // Rows for hosts only. A user who is both a host and an agency sees these rows and the
            // agency center row.
            if (user.isHostAccount()) {
                AccountUi.row(operations, "🎯",
                        localize("My goals & performance", "أهدافي وأدائي"),
                        localize("Daily, weekly and monthly progress", "متابعة اليوم والأسبوع والشهر"),
                        () -> open(HostTargetsActivity.class));
            }
            if (user.isHostAccount()) {
                AccountUi.row(operations, "🎙", localize("Host center", "مركز المضيفين"), "",
                        () -> PortalLauncher.open(requireActivity(), localize("Host center", "مركز المضيفين"),
                                "host", session.getStringValue(Const.SELECTED_LANGUAGE)));
            }
            if (user.isAgency()) {
                AccountUi.row(operations, "♜", localize("Agency center", "مركز الوكالة"), "",
                        () -> PortalLauncher.open(requireActivity(), localize("Agency center", "مركز الوكالة"),
                                "agency", session.getStringValue(Const.SELECTED_LANGUAGE)));
            }
        }
        // The games card appears only when a setting object exists and enables standalone games.
        if (session.getSetting() != null && session.getSetting().isStandaloneGamesEnabled()) {
            LinearLayout games = AccountUi.card(body);
            AccountUi.row(games, "✦", localize("Games", "الألعاب"),
                    localize("Teen Patti · Roulette · Wheel", "الورق · الروليت · عجلة الحظ"),
                    () -> open(StandaloneGamesActivity.class));
        }

        LinearLayout control = AccountUi.card(body);
        AccountUi.row(control, "▧", localize("Photo archive", "أرشيف الصور"),
                localize("Previously owned photos · sales paused", "الصور المملوكة سابقاً · البيع متوقف"),
                () -> social("photos"));
        AccountUi.row(control, "🛡", localize("Privacy & safety", "الخصوصية والأمان"),
                localize("Blocked accounts and device permissions", "الحسابات المحظورة وأذونات الجهاز"),
                () -> AccountControlsActivity.open(requireActivity(), "privacy"));
        AccountUi.row(control, "⚙", localize("Account settings", "إعدادات الحساب"),
                localize("Language, alerts and data saver", "اللغة والإشعارات وتوفير البيانات"),
                () -> open(SettingActivity.class));
        AccountUi.row(control, "💬", localize("Help & support", "المساعدة والدعم"), "",
                () -> open(SupportCenterActivity.class));
    }

    @Override public void onDestroyView() {
        // Cancelling makes the in-flight callback see isCanceled, so it neither marks a failure
        // nor renders.
        if (pending != null) {
            pending.cancel();
        }
        pending = null;
        if (visitorsApi != null) {
            visitorsApi.close();
        }
        visitorsApi = null;
        // Flags and the cached count are reset so the next view starts a fresh visitor request and
        // begins with no count.
        visitorsLoading = false;
        visitorsLink = null;
        visitorsCount = null;
        // With body null, any callback still pending returns without touching views. With
        // renderedState null, the next view builds its full tree.
        body = null;
        renderedState = null;
        super.onDestroyView();
    }
}
