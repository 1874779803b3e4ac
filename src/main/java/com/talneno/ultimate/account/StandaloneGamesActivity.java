/*
 * Shows a screen of playable games built from the server's settings and opens a chosen one. `load`
 * fetches settings, caches them in the session manager and hands them to `render`, which rebuilds
 * the page. The `loading` and `opening` flags stop duplicate fetches and double launches. When a
 * game reports back, the list is loaded again.
 */
package com.talneno.ultimate.account;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.live.bottomsheet.GameCatalogPolicy;
import com.talneno.ultimate.live.bottomsheet.GameOpener;
import com.talneno.ultimate.profile.modelclass.SettingRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.Gson;

/**
 * Lists the playable games from the server settings and opens them.
 */
public final class StandaloneGamesActivity extends BaseActivity {
    private LinearLayout body;
    private SocialClient api;
    /**
     * True while a settings request is in flight; `load` returns early while it is set.
     */
    private boolean loading;
    /**
     * True from an "Open game" tap until `GameOpener` invokes its callback, so repeated taps
     * launch only one game.
     */
    private boolean opening;

    private String localize(String en, String ar) {
        return RoomlyUi.tr(this, en, ar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        body = AccountUi.page(this, localize("Games", "الألعاب"));
        api = new SocialClient(this);
        load();
    }

    private void load() {
        if (loading) return;
        loading = true;
        body.removeAllViews();
        AccountUi.note(body, localize("Checking available games…",
                "جارٍ التحقق من الألعاب المتاحة…"));
        api.run(RetrofitBuilder.create().socialGet("setting"), raw -> {
            // Cleared before parsing, so the flag is already reset even if parsing or rendering
            // throws.
            loading = false;
            SettingRoot.Setting setting = new Gson()
                    .fromJson(raw, SettingRoot.class).getSetting();
            // Only a non-null setting is cached, so a response without a setting leaves the
            // earlier cached value in place.
            if (setting != null) sessionManager.saveSetting(setting);
            render(setting);
        }, error -> {
            loading = false;
            body.removeAllViews();
            AccountUi.note(body, localize("Could not load games. Check your connection.",
                    "تعذّر تحميل الألعاب. تحقق من الاتصال."));
            AccountUi.action(body, localize("Try again", "إعادة المحاولة"), true, this::load);
        });
    }

    private void render(SettingRoot.Setting setting) {
        body.removeAllViews();
        // Any of the three conditions shows the "unavailable" state with a Refresh action instead
        // of a list.
        if (setting == null || !setting.isStandaloneGamesEnabled() || setting.getGame() == null) {
            AccountUi.note(body, localize("Games are not available at the moment.",
                    "الألعاب غير متاحة حالياً."));
            AccountUi.action(body, localize("Refresh", "تحديث"), false, this::load);
            return;
        }
        AccountUi.note(body, localize(
                "Choose a game. Rules and your game history are shown inside each game.",
                "اختر لعبة. تظهر القواعد وسجل لعبك داخل كل لعبة."));
        int rendered = 0;
        for (SettingRoot.Game game : setting.getGame()) {
            if (!GameOpener.isPlayable(game)) continue;
            rendered++;
            String key = GameCatalogPolicy.resolve(game.getName());
            String en, ar;
            // Labels come from the name as resolved by `GameCatalogPolicy`, and any key other than
            // the two matched here is labelled "Wheel".
            if ("teenpatti".equals(key)) {
                en = "Teen Patti"; ar = "الورق · Teen Patti";
            } else if ("roulettecasino".equals(key)) {
                en = "Roulette"; ar = "الروليت";
            } else {
                en = "Wheel"; ar = "عجلة الحظ";
            }
            String title = localize(en, ar);
            LinearLayout card = AccountUi.card(body);
            AccountUi.heading(card, title, "");
            AccountUi.action(card, localize("Open game", "فتح اللعبة"), true, () -> {
                if (opening) return;
                opening = true;
                // The completion callback reloads the list only while the activity is still alive,
                // because `load` touches the views.
                GameOpener.open(this, game, () -> {
                    opening = false;
                    if (!isFinishing() && !isDestroyed()) load();
                });
            }).setContentDescription(localize("Open ", "فتح ") + title);
        }
        // Covers a non-empty game list in which `isPlayable` rejected every entry.
        if (rendered == 0) {
            AccountUi.note(body, localize("No games are available yet.",
                    "لا توجد ألعاب متاحة حالياً."));
        }
    }

    @Override
    protected void onDestroy() {
        if (api != null) api.close();
        super.onDestroy();
    }
}
