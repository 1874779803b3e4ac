/*
 * Loads a user's profile by the id in extra "target" and shows a retryable loading line first.
 * When the answer arrives, the page body is rebuilt from it. The following field starts from the
 * server's isFollow and is then replaced by each follow answer, and label reads it to title the
 * button. On the signed-in user's own profile, the Follow button, photo archive and report rows
 * are left out. Blocking reloads the page, and the SocialClient is closed in onDestroy.
 */
package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.bottomsheets.BottomSheetReport;
import com.talneno.ultimate.bottomsheets.BottomSheetReportOption;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.retrofit.UserApiCall;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.social.SocialFeatureActivity;
import com.talneno.ultimate.utils.UserProfileImageView;

/**
 * A user's community profile: photo, name, their profile card, Follow or Unfollow, their public posts and
 * videos, their photo archive, and report or block. Extra "target" holds the user's id.
 */
public class CommunityProfileActivity extends BaseActivity {
    private String target;
    private LinearLayout body;
    private SocialClient client;
    private boolean following;

    public static void open(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, CommunityProfileActivity.class).putExtra("target", userId));
    }

    /**
     * Picks the English or Arabic text through RoomlyUi.tr.
     */
    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        target = getIntent().getStringExtra("target");
        client = new SocialClient(this);
        body = AccountUi.page(this, t("Profile", "الملف الشخصي"));
        load();
    }

    private void load() {
        // Clearing first lets load run again from the retry tap or after a block without
        // duplicating views.
        body.removeAllViews();
        TextView state = RoomlyUi.text(this, t("Loading…", "جارٍ التحميل…"), 16, false);
        body.addView(state);
        new UserApiCall(this).getGuestProfile(target, new UserApiCall.OnGuestUserApiListener() {
            @Override
            public void onFailure() {
                // The answer can arrive after the activity has begun finishing; the UI is then
                // left untouched.
                if (isFinishing()) return;
                state.setText(t("Unable to load · tap to retry", "تعذّر التحميل · اضغط للمحاولة"));
                // The retry listener sits on the same line of text, and load clears the body
                // before starting over.
                state.setOnClickListener(v -> load());
            }

            @Override
            public void onUserGot(GuestProfileRoot.User user) {
                if (!isFinishing()) show(user);
            }
        });
    }

    private void show(GuestProfileRoot.User user) {
        body.removeAllViews();
        // The profile counts as the user's own only when the session has a user whose id equals
        // target. With nobody signed in, it is treated as someone else's page.
        boolean own = sessionManager.getUser() != null && target.equals(sessionManager.getUser().getId());
        following = user.isFollow();
        UserProfileImageView photo = new UserProfileImageView(this);
        photo.setProfileUserImage(user.getImage(), user.getAvatarFrameImage(), RoomlyUi.dp(this, 5));
        LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(RoomlyUi.dp(this, 96), RoomlyUi.dp(this, 96));
        size.gravity = Gravity.CENTER_HORIZONTAL;
        body.addView(photo, size);
        TextView name = RoomlyUi.text(this, AccountUi.safe(user.getName()), 22, true);
        name.setGravity(Gravity.CENTER);
        body.addView(name);
        AccountUi.note(body, AccountUi.number(user.getFollowers()) + t(" followers", " متابِع"));
        if (!own) {
            // The button is built with an empty action and then given its own listener, because
            // follow needs the button itself to relabel it.
            TextView follow = RoomlyUi.button(this, "", !following, () -> { });
            follow.setOnClickListener(view -> follow(follow));
            label(follow);
            body.addView(follow);
        }
        body.addView(new CommunityProfileCard(this, target, own));
        AccountUi.row(body, "▧", t("Posts & videos", "المنشورات والفيديوهات"), "",
                () -> startActivity(new Intent(this, ProfileMediaActivity.class).putExtra("target", target)));
        if (!own) AccountUi.row(body, "▧", t("Photo archive", "أرشيف الصور"), "",
                () -> SocialFeatureActivity.open(this, "photos", target));
        if (!own) AccountUi.row(body, "🛡", t("Report or block", "الإبلاغ أو الحظر"), "",
                () -> new BottomSheetReportOption(this, target, new BottomSheetReportOption.OnReportedListener() {
                    @Override public void onReported() { new BottomSheetReport(CommunityProfileActivity.this, target, null); }
                    // Reloading fetches the profile again, so the page reflects the server's state
                    // after the block.
                    @Override public void onBlocked() { load(); }
                }));
    }

    private void label(TextView follow) {
        follow.setText(following ? t("Unfollow", "إلغاء المتابعة") : t("Follow", "متابعة"));
    }

    private void follow(TextView button) {
        // Sends the opposite of the current state and relabels only when the answer comes, taking
        // isFollow from it. For example, following false sends follow true; an answer with
        // isFollow true then sets the label to "Unfollow".
        client.post("follow", SocialClient.body("targetId", target, "follow", !following),
                answer -> { following = SocialClient.bool(answer, "isFollow"); label(button); });
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the client is released while the activity is ending.
        client.close();
        super.onDestroy();
    }
}
