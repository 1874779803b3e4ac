package com.talneno.ultimate.live.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talneno.ultimate.databinding.BottomSheetGameCasinoBinding;

/** The roulette casino game: its ticket page in a sheet that shows itself; onClosed runs once when it is dismissed. */
public class BottomSheetGameCasino {
    public BottomSheetGameCasino(Context context, String url, Runnable onClosed) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        BottomSheetGameCasinoBinding binding = BottomSheetGameCasinoBinding.inflate(LayoutInflater.from(context));
        ((android.view.ViewGroup) binding.getRoot()).addView(DialogGame.page(context, url));
        dialog.setContentView(binding.getRoot());
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
