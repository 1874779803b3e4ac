/*
 * Same pattern as the followers page. A loading text is replaced by rows built from the
 * "leaderboard" answer, kept in the server's order and numbered from 1. Each row shows spentCoin
 * formatted by AccountUi.number, and the first three rows get a crown symbol. On failure, the
 * loading text is rewritten instead. The SocialClient is closed in onDestroy.
 */
package com.talneno.ultimate.leaderboard;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The ranking: people by the points they have spent, most first; a row opens the person's profile. */
public class LeaderBoardActivity extends BaseActivity {
    private SocialClient client;

    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = AccountUi.page(this, t("Ranking", "الترتيب"));
        TextView state = RoomlyUi.text(this, t("Loading…", "جارٍ التحميل…"), 16, false);
        body.addView(state);
        client = new SocialClient(this);
        client.get("leaderboard", answer -> {
            body.removeView(state);
            JsonArray users = answer.getAsJsonArray("users");
            if (users.isEmpty()) AccountUi.note(body, t("Nobody is ranked yet", "لا يوجد ترتيب بعد"));
            // Ranks come from the index: i = 0 shows "1." with the crown, while i = 3 shows "4."
            // with the star.
            for (int i = 0; i < users.size(); i++) {
                JsonObject person = users.get(i).getAsJsonObject();
                AccountUi.row(body, i < 3 ? "♛" : "✦", (i + 1) + ". " + SocialClient.str(person, "name"),
                        AccountUi.number(person.get("spentCoin").getAsDouble()) + t(" points spent", " نقطة منفقة"),
                        () -> CommunityProfileActivity.open(this, SocialClient.str(person, "userId")));
            }
        }, code -> state.setText(t("Unable to load the ranking", "تعذّر تحميل الترتيب")));
    }

    @Override
    protected void onDestroy() {
        // Closes the client created in onCreate before the activity is destroyed.
        client.close();
        super.onDestroy();
    }
}
