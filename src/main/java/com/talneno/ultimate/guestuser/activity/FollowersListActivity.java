/*
 * Builds the list page in code. A loading text is shown while SocialClient fetches "follows" for
 * the intent's user and type. The success callback replaces that text with one row per returned
 * user, or with a note when there are none; the failure callback rewrites the loading text
 * instead. The client is created in onCreate and closed in onDestroy.
 */
package com.talneno.ultimate.guestuser.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A user's following (extra "type" 1) or followers (2) list, for extra "userid": a row per person opens their profile. */
public class FollowersListActivity extends BaseActivity {
    private SocialClient client;

    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 2, including a missing extra that defaults to 1, titles the page
        // Following and selects its empty note.
        int type = getIntent().getIntExtra("type", 1);
        LinearLayout body = AccountUi.page(this, type == 2 ? t("Followers", "المتابعون") : t("Following", "أتابع"));
        TextView state = RoomlyUi.text(this, t("Loading…", "جارٍ التحميل…"), 16, false);
        body.addView(state);
        client = new SocialClient(this);
        // The userid extra is concatenated as is; if it is missing, the query carries the text
        // "null".
        client.get("follows?userId=" + getIntent().getStringExtra("userid") + "&type=" + type, answer -> {
            body.removeView(state);
            if (answer.getAsJsonArray("users").isEmpty()) AccountUi.note(body, type == 2 ? t("No followers yet", "لا يوجد متابعون بعد") : t("Not following anyone yet", "لا تتابع أحداً بعد"));
            for (JsonElement element : answer.getAsJsonArray("users")) {
                JsonObject person = element.getAsJsonObject();
                // Each row's lambda captures its own person object, so a tap opens the profile for
                // that row's userId.
                AccountUi.row(body, "◎", SocialClient.str(person, "name"), "", () -> CommunityProfileActivity.open(this, SocialClient.str(person, "userId")));
            }
        }, code -> state.setText(t("Unable to load the list", "تعذّر تحميل القائمة")));
    }

    @Override
    protected void onDestroy() {
        // Closes the client that onCreate created before the activity goes away.
        client.close();
        super.onDestroy();
    }
}
