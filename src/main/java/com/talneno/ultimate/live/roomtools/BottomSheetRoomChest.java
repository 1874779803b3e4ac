/*
 * Shows a bottom sheet for a shared diamond pool in one live stream, whose view is driven by JSON
 * state passed to show or applyState. applyState sets the active flag and the visible controls.
 * The click handlers read that flag, so each button acts on the last state applied, not on
 * anything it fetches itself. The host can start, cancel and open the chest. While it is active,
 * anyone can contribute the amount of the selected chip through RoomToolClient. setHostControls
 * only updates isHost, and the controls change on the next applyState.
 */
package com.talneno.ultimate.live.roomtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.databinding.BottomSheetRoomChestBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONObject;

public class BottomSheetRoomChest implements RoomToolModule {
    private final Context context;
    private final BottomSheetDialog dialog;
    private final BottomSheetRoomChestBinding binding;
    private final SessionManager sessionManager;
    private final String liveStreamingId;
    private boolean isHost;
    private boolean active;
    /**
     * Amount sent by a contribution; 50 matches the selectChip(50) call in the constructor, so the
     * highlighted chip and the value agree from the start.
     */
    private int selected = 50;

    public BottomSheetRoomChest(Context context, String liveStreamingId, boolean isHost) {
        this.context = context;
        this.liveStreamingId = liveStreamingId;
        this.isHost = isHost;
        sessionManager = new SessionManager(context);
        dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_room_chest, null, false);
        dialog.setContentView(binding.getRoot());
        // On show, the sheet container is made transparent so the layout's own background shows,
        // and it is forced fully expanded instead of the default peek height.
        dialog.setOnShowListener(d -> {
            FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        binding.btnClose.setOnClickListener(v -> dialog.dismiss());
        binding.btnCancelTool.setOnClickListener(v -> {
            // Cancel is checked against both flags here as well, even though applyState hides the
            // button unless the user is host and the chest is active.
            if (this.isHost && active) RoomToolClient.close(liveStreamingId);
        });
        wireChip(binding.chip10, 10);
        wireChip(binding.chip50, 50);
        wireChip(binding.chip100, 100);
        wireChip(binding.chip500, 500);
        selectChip(50);
        binding.btnPrimary.setOnClickListener(v -> {
            // The primary button has two roles: when idle it starts a chest (host only), and when
            // active it contributes the selected amount.
            if (!active) {
                if (!this.isHost) { Toast.makeText(context, R.string.roomly_host_only_start, Toast.LENGTH_SHORT).show(); return; }
                RoomToolClient.startChest(liveStreamingId);
            } else {
                // The balance check runs only when a user is loaded. For example, 30 diamonds with
                // the 50 chip shows a toast and sends nothing; with no user, the contribution goes
                // out unchecked.
                if (sessionManager.getUser() != null && sessionManager.getUser().getDiamond() < selected) {
                    Toast.makeText(context, R.string.you_not_have_enough_diamonds_to_send_gift, Toast.LENGTH_SHORT).show();
                    return;
                }
                RoomToolClient.contributeChest(liveStreamingId, selected);
            }
        });
        binding.btnSecondary.setOnClickListener(v -> { if (this.isHost && active) RoomToolClient.openChest(liveStreamingId); });
    }

    private void wireChip(TextView chip, int value) { chip.setOnClickListener(v -> selectChip(value)); }
    /**
     * Keeps exactly one chip highlighted for the four known values; any other value would leave
     * all four unselected.
     */
    private void selectChip(int value) {
        selected = value;
        binding.chip10.setSelected(value == 10);
        binding.chip50.setSelected(value == 50);
        binding.chip100.setSelected(value == 100);
        binding.chip500.setSelected(value == 500);
    }

    /**
     * State is applied before the dialog is shown, so the first visible frame already reflects it.
     */
    @Override public void show(JSONObject state) { applyState(state); if (!dialog.isShowing()) dialog.show(); }
    @Override public void applyState(JSONObject state) {
        // Both flags require type "chest"; a null state or any other type counts as idle.
        // optString gives "" for missing keys, so those fail the comparisons.
        active = state != null && "chest".equals(state.optString("type")) && "active".equals(state.optString("status"));
        boolean done = state != null && "chest".equals(state.optString("type")) && "opened".equals(state.optString("status"));
        binding.btnCancelTool.setVisibility(isHost && active ? View.VISIBLE : View.GONE);
        // optInt yields 0 for a missing or non-numeric field, so the pool text falls back to "0".
        int pool = state != null ? state.optInt("pool") : 0;
        int contributors = state != null ? state.optInt("contributors") : 0;
        binding.tvPool.setText(String.valueOf(pool));
        // An opened chest without a winner object skips this branch and, since active is false, is
        // shown as idle.
        if (done && state.optJSONObject("winner") != null) {
            JSONObject winner = state.optJSONObject("winner");
            binding.tvStatus.setText(context.getString(R.string.roomly_banner_chest_win, winner.optString("name"), winner.optInt("amount")));
            binding.chipRow.setVisibility(View.GONE);
            binding.btnPrimary.setVisibility(View.GONE);
            binding.btnSecondary.setVisibility(View.GONE);
            return;
        }
        if (active) {
            binding.tvStatus.setText(context.getString(R.string.roomly_banner_chest, pool, contributors));
            binding.chipRow.setVisibility(View.VISIBLE);
            binding.btnPrimary.setVisibility(View.VISIBLE);
            binding.btnPrimary.setText(R.string.roomly_chest_contribute);
            binding.btnSecondary.setVisibility(isHost ? View.VISIBLE : View.GONE);
        } else {
            binding.tvStatus.setText(R.string.roomly_chest_idle);
            binding.chipRow.setVisibility(View.GONE);
            binding.btnPrimary.setVisibility(isHost ? View.VISIBLE : View.GONE);
            binding.btnPrimary.setText(R.string.roomly_chest_start);
            binding.btnSecondary.setVisibility(View.GONE);
            // Non-hosts get the waiting text instead of the idle text set just above.
            if (!isHost) binding.tvStatus.setText(R.string.roomly_chest_waiting);
        }
    }
    @Override public void dismiss() { dialog.dismiss(); }
    @Override public boolean isShowing() { return dialog.isShowing(); }
    @Override public void setHostControls(boolean host) { isHost = host; }
}
