/*
 * Reads the saved settings and inflates one item row into the sheet's layout for each playable
 * game, and only then decides what to show. With no rows it shows a short toast and never builds a
 * dialog. Otherwise it puts the layout in a BottomSheetDialog and shows it. All the work happens
 * in the constructor, so creating the object is what opens the sheet.
 */
package com.talneno.ultimate.live.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.databinding.BottomSheetGameListBinding;
import com.talneno.ultimate.databinding.ItemGameListBinding;
import com.talneno.ultimate.profile.modelclass.SettingRoot;
import com.talneno.ultimate.social.RoomlyUi;

/**
 * The room's games: the playable games of the saved settings in a sheet that shows itself, each opened
 * through GameOpener over the sheet. With games off or none playable it says so instead.
 */
public class BottomSheetGameList {
    public BottomSheetGameList(Context context) {
        SettingRoot.Setting setting = new SessionManager(context).getSetting();
        BottomSheetGameListBinding binding = BottomSheetGameListBinding.inflate(LayoutInflater.from(context));
        binding.tvGameTitle.setText(RoomlyUi.tr(context, "Games", "الألعاب"));
        // If any of these three checks fails, lytGames stays empty, and the child count check
        // below turns that into the toast.
        if (setting != null && setting.isStandaloneGamesEnabled() && setting.getGame() != null) {
            for (SettingRoot.Game game : setting.getGame()) {
                if (!GameOpener.isPlayable(game)) continue;
                // Passing true attaches the row to lytGames at once, which is what getChildCount
                // counts later.
                ItemGameListBinding item = ItemGameListBinding.inflate(LayoutInflater.from(context), binding.lytGames, true);
                item.ivGame.setImageResource(GameOpener.placeholderRes(game));
                item.tvGameName.setText(game.getName());
                // The lambda captures this iteration's game, so each row opens its own game.
                item.getRoot().setOnClickListener(v -> GameOpener.open(context, game, null));
            }
        }
        // Counting rows rather than reading the settings covers a disabled setting, a null list
        // and a list with no playable game in one check.
        if (binding.lytGames.getChildCount() == 0) {
            Toast.makeText(context, R.string.coming_soon_tab, Toast.LENGTH_SHORT).show();
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
