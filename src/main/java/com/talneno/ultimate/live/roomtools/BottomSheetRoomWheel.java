/*
 * Shows a bottom-sheet dialog for a room gift wheel and drives its buttons from a JSON state
 * object. The constructor inflates the layout, wires the close, cancel, chip and action buttons,
 * and preselects the 50 amount; taps call RoomToolClient with the stream id. show and applyState
 * take the same state, and applyState sets the active flag that the click handlers read later, so
 * every tap acts on the last state applied. A spun state with a winner plays the rotation
 * animation once per roundId, and only while the dialog is visible.
 */
package com.talneno.ultimate.live.roomtools;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.databinding.BottomSheetRoomWheelBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONObject;

/** Live Gift Wheel tool modal. Start and spin are host-only. */
public class BottomSheetRoomWheel implements RoomToolModule {
    private final Context context;
    private final BottomSheetDialog dialog;
    private final BottomSheetRoomWheelBinding binding;
    private final SessionManager sessionManager;
    private final String liveStreamingId;
    /**
     * Not final because setHostControls can change it; handlers read it at click time, but button
     * visibility only follows on the next applyState.
     */
    private boolean isHost;
    /**
     * Diamond amount sent on join; it starts at 50 to match the chip selected at the end of the
     * constructor.
     */
    private int selected = 50;
    /**
     * Written only by applyState, so it stays false until the first state arrives and the primary
     * button starts a wheel rather than joining one.
     */
    private boolean active;
    /**
     * roundId of the last spin that was animated, so repeated spun states for the same round don't
     * replay the animation.
     */
    private String animatedRound = "";

    public BottomSheetRoomWheel(Context context, String liveStreamingId, boolean isHost) {
        this.context = context;
        this.liveStreamingId = liveStreamingId;
        this.isHost = isHost;
        sessionManager = new SessionManager(context);

        dialog = new BottomSheetDialog(context, com.talneno.ultimate.R.style.CustomBottomSheetDialogTheme);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_room_wheel, null, false);
        dialog.setContentView(binding.getRoot());

        // Runs each time the sheet opens: it clears the sheet container's background and forces
        // the expanded state so the whole layout shows at once.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        binding.btnClose.setOnClickListener(v -> dialog.dismiss());
        // The host-and-active check repeats the visibility rule from applyState, so the tap does
        // nothing if the button is somehow visible in another state.
        binding.btnCancelTool.setOnClickListener(v -> {
            if (isHost && active) {
                RoomToolClient.close(liveStreamingId);
            }
        });
        wireChip(binding.chip10, 10);
        wireChip(binding.chip50, 50);
        wireChip(binding.chip100, 100);
        wireChip(binding.chip500, 500);
        selectChip(50);

        // The meaning of the primary button depends on active. When inactive it starts a wheel,
        // and only a host can do that. When active it joins with the selected amount.
        binding.btnPrimary.setOnClickListener(v -> {
            if (!active) {
                if (!isHost) {
                    Toast.makeText(context, R.string.roomly_host_only_start, Toast.LENGTH_SHORT).show();
                    return;
                }
                RoomToolClient.startWheel(liveStreamingId);
            } else {
                // The balance check is skipped when getUser() returns null, so the join still goes
                // out; with 30 diamonds and 50 selected, the user gets the toast and no join is
                // sent.
                if (sessionManager.getUser() != null
                        && sessionManager.getUser().getDiamond() < selected) {
                    Toast.makeText(context, R.string.you_not_have_enough_diamonds_to_send_gift,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                RoomToolClient.joinWheel(liveStreamingId, selected);
            }
        });
        binding.btnSecondary.setOnClickListener(v -> {
            if (isHost && active) {
                RoomToolClient.spinWheel(liveStreamingId);
            }
        });
    }

    private void wireChip(TextView chip, int amount) {
        chip.setOnClickListener(v -> selectChip(amount));
    }

    /**
     * Keeps exactly one chip marked, the one equal to amount; only 10, 50, 100 and 500 are ever
     * passed.
     */
    private void selectChip(int amount) {
        selected = amount;
        binding.chip10.setSelected(amount == 10);
        binding.chip50.setSelected(amount == 50);
        binding.chip100.setSelected(amount == 100);
        binding.chip500.setSelected(amount == 500);
    }

    @Override
    public void show(JSONObject state) {
        applyState(state);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void applyState(JSONObject state) {
        // active and spun both need type "wheel" and are mutually exclusive; a null state or
        // another type leaves both false and falls to the idle branch.
        active = state != null
                && "wheel".equals(state.optString("type"))
                && "active".equals(state.optString("status"));
        boolean spun = state != null
                && "wheel".equals(state.optString("type"))
                && "spun".equals(state.optString("status"));

        binding.btnCancelTool.setVisibility(isHost && active ? View.VISIBLE : View.GONE);
        // optInt yields 0 for a missing key, so an absent pool or entries displays 0.
        int pool = state != null ? state.optInt("pool") : 0;
        int entries = state != null ? state.optInt("entries") : 0;
        binding.tvPool.setText(String.valueOf(pool));
        // state cannot be null here because spun requires it; a spun state without a winner is
        // neither spun nor active, so it renders as idle.
        if (spun && state.optJSONObject("winner") != null) {
            String round = state.optString("roundId");
            // The round is recorded only when the animation actually plays, so a spun state
            // applied while hidden can still animate once the dialog is open and the state is
            // applied again.
            if (dialog.isShowing() && !round.equals(animatedRound)) {
                animatedRound = round;
                spinAnim();
            }
            org.json.JSONObject winner = state.optJSONObject("winner");
            binding.tvStatus.setText(context.getString(R.string.roomly_banner_wheel_win,
                    winner.optString("name"), winner.optInt("amount")));
            binding.chipRow.setVisibility(View.GONE);
            binding.btnPrimary.setVisibility(View.GONE);
            binding.btnSecondary.setVisibility(View.GONE);
        } else if (active) {
            // The chip row and join button appear for everyone; the spin button appears only for
            // the host.
            binding.tvStatus.setText(context.getString(R.string.roomly_banner_wheel, pool, entries));
            binding.chipRow.setVisibility(View.VISIBLE);
            binding.btnPrimary.setVisibility(View.VISIBLE);
            binding.btnPrimary.setText(R.string.roomly_wheel_join);
            binding.btnSecondary.setVisibility(isHost ? View.VISIBLE : View.GONE);
        } else {
            binding.tvStatus.setText(R.string.roomly_wheel_idle);
            binding.chipRow.setVisibility(View.GONE);
            binding.btnPrimary.setVisibility(isHost ? View.VISIBLE : View.GONE);
            binding.btnPrimary.setText(R.string.roomly_wheel_start);
            binding.btnSecondary.setVisibility(View.GONE);
            // Non-hosts see the waiting text instead of the idle text and get no start button.
            if (!isHost) {
                binding.tvStatus.setText(R.string.roomly_wheel_waiting);
            }
        }
    }

    /**
     * Turns the disc and its mark three full turns (1080°) over 2.2 s, slowing down. Both start
     * from 0°, so each replay snaps them back to upright first.
     */
    private void spinAnim() {
        ObjectAnimator spin = ObjectAnimator.ofFloat(binding.wheelDisc, View.ROTATION, 0f, 1080f);
        spin.setDuration(2200);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.start();
        ObjectAnimator mark = ObjectAnimator.ofFloat(binding.tvWheelMark, View.ROTATION, 0f, 1080f);
        mark.setDuration(2200);
        mark.setInterpolator(new DecelerateInterpolator());
        mark.start();
    }

    @Override public void dismiss() { dialog.dismiss(); }
    @Override public boolean isShowing() { return dialog.isShowing(); }
    /**
     * Stores the flag only; call applyState afterwards to update the button visibility.
     */
    @Override public void setHostControls(boolean host) { isHost = host; }
}
