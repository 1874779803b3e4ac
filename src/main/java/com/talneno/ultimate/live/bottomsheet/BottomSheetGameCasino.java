package com.talneno.ultimate.live.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talneno.ultimate.databinding.BottomSheetGameCasinoBinding;
import com.talneno.ultimate.social.GameWinNotices;

/** The roulette casino game: its ticket page in a sheet that shows itself; onClosed runs once when it is dismissed. */
public class BottomSheetGameCasino {
    public BottomSheetGameCasino(Context context, String url, Runnable onClosed) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        BottomSheetGameCasinoBinding binding = BottomSheetGameCasinoBinding.inflate(LayoutInflater.from(context));
        WebView web = DialogGame.page(context, url);
        ((ViewGroup) binding.getRoot()).addView(web);
        dialog.setContentView(binding.getRoot());
        dialog.setOnDismissListener(d -> {
            GameWinNotices.detachDialog(dialog);
            ((ViewGroup) binding.getRoot()).removeView(web);
            web.destroy();
            onClosed.run();
        });
        dialog.show();
        // Win notices show over the game while it is open.
        GameWinNotices.attachDialog(dialog);
    }
}
