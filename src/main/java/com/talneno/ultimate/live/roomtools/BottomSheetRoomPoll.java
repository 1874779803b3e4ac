/*
 * Runs a live poll sheet. Hosts who are allowed to can create a poll with two or three distinct
 * options, and everyone sees the question, the vote counts and a countdown. applyState stores the
 * server JSON, resets the per-round vote and expiry flags when roundId changes, and resynchronises
 * PollDeadline. It then rebuilds the views in render. While the dialog shows, a main-thread tick
 * runs every second. It refreshes the countdown text, re-renders only when the ended flag flips,
 * and, once per round, re-fetches state when time runs out but the server still reports the poll
 * as active.
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.BottomSheetRoomPollBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/** Live poll sheet. */
public final class BottomSheetRoomPoll implements RoomToolModule {
    private final Context context;
    private final String liveStreamingId;
    private final BottomSheetDialog dialog;
    private final BottomSheetRoomPollBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fed by synchronize in applyState and read through secondsLeft against
     * SystemClock.elapsedRealtime, so the countdown follows the monotonic clock rather than the
     * wall clock.
     */
    private final PollDeadline deadline = new PollDeadline();
    private boolean isHost;
    /**
     * False until setStartAllowed(true) is called, so creating a poll is refused by default.
     */
    private boolean startAllowed;
    private JSONObject current;
    /**
     * 0 means no server time has been given, and applyState then falls back to the device clock.
     */
    private long serverNow;
    /**
     * Null means no vote in the current round; the boxed type allows that third state.
     */
    private Integer myVote;
    private String round = "";
    private boolean expiryRequested;
    /**
     * Ended flag from the last full render, which the tick compares against so it knows when to
     * rebuild the rows.
     */
    private boolean renderedEnded;

    public BottomSheetRoomPoll(Context context, String liveStreamingId, boolean isHost) {
        this.context = context;
        this.liveStreamingId = liveStreamingId;
        this.isHost = isHost;
        dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        if (dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_room_poll, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(d -> {
            FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            // Removing any pending tick before running it keeps a second show from starting a
            // second one-second loop.
            handler.removeCallbacks(tick);
            tick.run();
        });
        dialog.setOnDismissListener(d -> handler.removeCallbacks(tick));
        binding.btnClose.setOnClickListener(v -> dismiss());
        binding.btnStart.setOnClickListener(v -> {
            if (!startAllowed) { Toast.makeText(context, R.string.roomly_poll_disabled, Toast.LENGTH_LONG).show(); return; }
            String question = text(binding.etQuestion), option1 = text(binding.etOption1), option2 = text(binding.etOption2), option3 = text(binding.etOption3);
            if (question.isEmpty() || option1.isEmpty() || option2.isEmpty()) {
                Toast.makeText(context, R.string.roomly_poll_need_fields, Toast.LENGTH_SHORT).show();
                return;
            }
            // Duplicates are compared exactly after trimming, so "Yes" and "Yes" are rejected
            // while "Yes" and "yes" pass; an empty third option is left out of the check.
            if (option1.equals(option2) || (!option3.isEmpty() && (option1.equals(option3) || option2.equals(option3)))) {
                Toast.makeText(context, R.string.roomly_poll_distinct_options, Toast.LENGTH_SHORT).show();
                return;
            }
            RoomToolClient.startPoll(liveStreamingId, question, option3.isEmpty() ? new String[]{option1, option2} : new String[]{option1, option2, option3}, 60);
        });
        binding.btnHostClose.setOnClickListener(v -> RoomToolClient.close(liveStreamingId));
    }

    private static String text(TextView v) { return v.getText() == null ? "" : v.getText().toString().trim(); }
    @Override public void setStartAllowed(boolean allowed) { startAllowed = allowed; }
    @Override public void setServerTime(long now) { serverNow = now; }
    @Override public void show(JSONObject state) { applyState(state); if (!dialog.isShowing()) dialog.show(); }
    @Override public void applyState(JSONObject state) {
        current = state;
        if (isPoll()) {
            String id = state.optString("roundId");
            // A new roundId clears the local vote and the expiry flag, while repeated updates for
            // the same round keep them.
            if (!id.equals(round)) { myVote = null; round = id; expiryRequested = false; }
            // If youVoted is absent, the known vote stays as it is; an explicit JSON null clears
            // it.
            if (state.has("youVoted")) myVote = state.isNull("youVoted") ? null : state.optInt("youVoted");
            // Server time is preferred when known so that endsAt is measured on the server's
            // clock; a missing endsAt reads as 0.
            deadline.synchronize(state.optLong("endsAt"), serverNow > 0 ? serverNow : System.currentTimeMillis(), SystemClock.elapsedRealtime());
        } else {
            myVote = null;
            round = "";
            expiryRequested = false;
        }
        render();
    }

    private boolean isPoll() { return current != null && "poll".equals(current.optString("type")); }

    private void render() {
        if (!isPoll()) {
            // Title precedence: another tool active shows busy, then a host without permission
            // sees disabled, then a host sees the poll title, and everyone else sees waiting.
            binding.tvTitle.setText(current != null && "active".equals(current.optString("status"))
                    ? R.string.roomly_tool_busy
                    : (isHost && !startAllowed ? R.string.roomly_poll_disabled
                    : (isHost ? R.string.roomly_tool_poll : R.string.roomly_poll_waiting)));
            binding.panelHostCreate.setVisibility(isHost && startAllowed
                    && (current == null || !"active".equals(current.optString("status"))) ? View.VISIBLE : View.GONE);
            binding.panelActive.setVisibility(View.GONE);
            return;
        }
        binding.tvTitle.setText(R.string.roomly_tool_poll);
        binding.panelHostCreate.setVisibility(View.GONE);
        binding.panelActive.setVisibility(View.VISIBLE);
        binding.tvQuestion.setText(current.optString("question"));
        boolean ended = updateMeta();
        renderedEnded = ended;
        binding.btnHostClose.setVisibility(isHost ? View.VISIBLE : View.GONE);
        // Rows are rebuilt on every render, so selection, labels and click listeners always match
        // the latest state.
        binding.optionsContainer.removeAllViews();
        JSONArray options = current.optJSONArray("options");
        if (options == null) return;
        // The floor of 1 prevents division by zero; with no votes every option shows 0%.
        int total = Math.max(1, current.optInt("totalVotes"));
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            if (option == null) continue;
            // Falls back to the array position when the option carries no index; this value is
            // what a vote sends.
            int optionIndex = option.optInt("index", i);
            int votes = option.optInt("votes");
            TextView row = new TextView(context);
            row.setMinHeight(dp(48));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            rowParams.topMargin = dp(8);
            row.setLayoutParams(rowParams);
            row.setBackgroundResource(R.drawable.bg_room_tool_option);
            row.setSelected(myVote != null && myVote == optionIndex);
            row.setPadding(dp(14), dp(12), dp(14), dp(12));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTypeface(null, Typeface.BOLD);
            row.setTextColor(ContextCompat.getColor(context, R.color.roomly_ink));
            String label = option.optString("label");
            // Results appear once the poll has ended or the user has voted. For example, 3 of 7
            // votes gives round(42.86) = 43%, so the shares can add up to 99 or 101.
            if (ended || myVote != null) label = context.getString(R.string.roomly_poll_result, label, votes, Math.round(votes * 100.0 / total));
            row.setText(label);
            // Rows accept a tap only while the poll is open and the user has not voted yet.
            if (!ended && myVote == null) {
                row.setFocusable(true);
                row.setOnClickListener(v -> RoomToolClient.votePoll(liveStreamingId, optionIndex));
            }
            binding.optionsContainer.addView(row);
        }
    }

    private boolean updateMeta() {
        long left = deadline.secondsLeft(SystemClock.elapsedRealtime());
        // Ended once the server status is no longer "active" or the local countdown has reached 0,
        // whichever comes first.
        boolean ended = !"active".equals(current.optString("status")) || left == 0;
        String votes = context.getString(R.string.roomly_poll_votes, current.optInt("totalVotes"));
        String time = ended ? context.getString(R.string.roomly_poll_ended) : context.getString(R.string.roomly_poll_seconds, left);
        binding.tvMeta.setText(votes + " · " + time);
        return ended;
    }
    /**
     * Converts dp to pixels; for example, 48 dp at density 2.75 gives 132 px.
     */
    private int dp(int v) { return Math.round(v * context.getResources().getDisplayMetrics().density); }
    @Override public boolean isShowing() { return dialog.isShowing(); }
    @Override public void dismiss() { handler.removeCallbacks(tick); dialog.dismiss(); }
    @Override public void setHostControls(boolean host) { isHost = host; }

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            if (!dialog.isShowing()) return;
            // Most ticks only update the meta text; the rows are rebuilt only when ended flips,
            // for example when the countdown reaches 0.
            if (isPoll() && updateMeta() != renderedEnded) {
                render();
            }
            // When the countdown reaches 0 but the state still says active, fresh state is
            // requested once. expiryRequested blocks repeats until a new round or a non-poll state
            // resets it.
            if (isPoll() && "active".equals(current.optString("status")) && deadline.secondsLeft(SystemClock.elapsedRealtime()) == 0 && !expiryRequested) {
                expiryRequested = true;
                RoomToolClient.get(liveStreamingId);
            }
            // The tick reschedules itself; the early return above stops the loop once the dialog
            // is no longer showing.
            handler.postDelayed(this, 1000L);
        }
    };
}
