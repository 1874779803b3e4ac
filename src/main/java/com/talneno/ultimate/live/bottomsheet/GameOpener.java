/*
 * Launches a game in four steps: it checks that the game is playable, resolves its canonical key,
 * asks GameTicketLauncher for a ticket URL, and then shows the casino sheet, the teen patti sheet
 * or a generic game dialog. The caller's onClosed is wrapped in one runnable, which is passed both
 * to the opened surface and to the launcher as its failure path.
 */
package com.talneno.ultimate.live.bottomsheet;

import android.content.Context;
import android.widget.Toast;

import com.talneno.ultimate.R;
import com.talneno.ultimate.profile.modelclass.SettingRoot;

import java.util.Locale;

/** Validates availability before network I/O, then requests a game ticket and opens the matching surface. */
public final class GameOpener {
    public interface OnClosed { void onClosed(); }
    private GameOpener() {}

    public static void open(Context ctx, SettingRoot.Game game, OnClosed onClosed) {
        // An unplayable game shows a "coming soon" toast and still reports closed, so the caller
        // sees the same ending as a dismissed game.
        if (!isPlayable(game)) {
            Toast.makeText(ctx, R.string.coming_soon_tab, Toast.LENGTH_SHORT).show();
            if (onClosed != null) onClosed.onClosed();
            return;
        }
        // Not null here, because isPlayable already required resolve to succeed.
        String name = GameCatalogPolicy.resolve(game.getName());
        Runnable closed = () -> {
            if (onClosed != null) onClosed.onClosed();
        };
        GameTicketLauncher.open(ctx, name, url -> {
            // "ferrywheel" is the only other key resolve returns, so it is the one that reaches
            // DialogGame.
            if (name.equals("roulettecasino")) new BottomSheetGameCasino(ctx, url, closed::run);
            else if (name.equals("teenpatti")) new BottomSheetGameTeenPatti(ctx, url, closed::run);
            else new DialogGame(ctx, url, closed::run);
        }, closed);
    }

    public static boolean isPlayable(SettingRoot.Game game) {
        return game != null && GameCatalogPolicy.available(game.getName(), game.getIsActive());
    }

    public static int placeholderRes(SettingRoot.Game game) {
        // Matches substrings of the raw lowercased name, not the resolved key, so casino is tested
        // first; for example, "casino wheel" gets the casino icon.
        String n = game != null && game.getName() != null ? game.getName().toLowerCase(Locale.ROOT) : "";
        if (n.contains("casino") || n.contains("roulette")) return R.drawable.ic_game_casino;
        if (n.contains("teen") || n.contains("patti")) return R.drawable.ic_game_teenpatti;
        if (n.contains("ferry") || n.contains("wheel")) return R.drawable.ic_game_ferry;
        return R.drawable.ic_game_default;
    }
}
