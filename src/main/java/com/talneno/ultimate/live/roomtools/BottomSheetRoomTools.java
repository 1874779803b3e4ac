/*
 * Shows a bottom-sheet menu with three tool cards, chest, poll and wheel. Tapping a card closes
 * the menu and then calls the matching Listener method. The sheet opens fully expanded on a
 * transparent background.
 */
package com.talneno.ultimate.live.roomtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.BottomSheetRoomToolsBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetRoomTools {
    private final BottomSheetDialog dialog;
    private final BottomSheetRoomToolsBinding binding;

    /**
     * Receives the card choice; each method is called only after this menu's dismiss call.
     */
    public interface Listener {
        void onChest();

        void onPoll();

        void onWheel();
    }

    public BottomSheetRoomTools(Context context, Listener listener) {
        dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_room_tools, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(d -> {
            FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        binding.btnClose.setOnClickListener(v -> dialog.dismiss());
        binding.cardChest.setOnClickListener(v -> {
            // Dismissing before the callback means the menu has already been asked to close when
            // the chosen tool's handler runs.
            dialog.dismiss();
            listener.onChest();
        });
        binding.cardPoll.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onPoll();
        });
        binding.cardWheel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onWheel();
        });
    }

    public void show() {
        // The guard makes repeated show calls harmless while the menu is already visible.
        if (!dialog.isShowing()) dialog.show();
    }
}
