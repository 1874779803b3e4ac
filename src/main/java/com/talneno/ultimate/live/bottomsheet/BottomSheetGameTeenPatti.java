package com.talneno.ultimate.live.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talneno.ultimate.databinding.BottomSheetGameTeenPattiBinding;

/** The Teen Patti game: its ticket page in a sheet that shows itself; onClosed runs once when it is dismissed. */
public class BottomSheetGameTeenPatti {
    public BottomSheetGameTeenPatti(Context context, String url, Runnable onClosed) {
        DialogGame.show(context, new BottomSheetDialog(context), (ViewGroup) BottomSheetGameTeenPattiBinding.inflate(LayoutInflater.from(context)).getRoot(), url, onClosed);
    }
}
