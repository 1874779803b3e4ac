/*
 * Builds a collapsible game panel inside the given LinearLayout: a header row with a title and a
 * toggle, a height-capped scroll area that hosts a RoomQuizStage, and switching between the game
 * view and the normal seat view. update passes server state on to the quiz and stores whether
 * games are on. layout derives every visibility from the two flags, games and expanded. When
 * expanded is true the quiz area is hidden and the seats show at full size; otherwise the seat
 * adapter is put in compact mode while games are on.
 */
package com.talneno.ultimate.live.roomtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.live.adapter.SeatAdapter;

import org.json.JSONObject;

final class RoomGameStage {

    private final Activity activity;
    private final LinearLayout root;
    private final LinearLayout body;
    private final RecyclerView seats;
    private final TextView toggle;
    private final RoomQuizStage quiz;
    private boolean expanded;
    private boolean games;

    RoomGameStage(Activity activity, String roomId, LinearLayout stage, RecyclerView seats, Runnable tools) {
        this.activity = activity; this.root = stage; this.seats = seats;
        stage.setOrientation(LinearLayout.VERTICAL); stage.setPadding(dp(12), dp(8), dp(12), dp(10));
        stage.setBackgroundResource(R.drawable.bg_room_game_stage);
        stage.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        LinearLayout row = new LinearLayout(activity); row.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text(R.string.roomly_quiz_title, 17); title.setTypeface(null, Typeface.BOLD);
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        toggle = text(R.string.roomly_expand_seats, 12);
        // A 48dp minimum height keeps the toggle a comfortable touch target.
        toggle.setMinHeight(dp(48)); toggle.setGravity(Gravity.CENTER); toggle.setPadding(dp(8), 0, dp(8), 0);
        toggle.setFocusable(true);
        toggle.setOnClickListener(v -> { expanded = !expanded; layout(); });
        row.addView(toggle); stage.addView(row);
        ScrollView scroll = new ScrollView(activity); scroll.setFillViewport(false);
        body = new LinearLayout(activity); body.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(body);
        // Caps the scroll area at 30% of the screen height on screens under 760dp tall and at 36%
        // otherwise, never above 360dp. For example, 2000px tall, 700dp and density 2.75 give
        // min(990, 600) = 600px.
        int maxHeight = Math.min(dp(360), Math.round(activity.getResources().getDisplayMetrics().heightPixels * (activity.getResources().getConfiguration().screenHeightDp < 760 ? .30f : .36f)));
        stage.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        quiz = new RoomQuizStage(activity, roomId, body, tools);
    }

    void update(boolean enabled, JSONObject toolState, JSONObject progress, boolean manager, boolean canRun, long serverNow) {
        // Turning games on or off resets expanded, so the quiz is visible again after the switch.
        if (games != enabled) expanded = false;
        games = enabled;
        quiz.update(toolState, progress, manager, canRun, serverNow);
        layout();
    }
    void expandGame() {
        expanded = false;
        layout();
    }

    private void layout() {
        View games = activity.findViewById(R.id.btnRoomGames);
        // The local view is the games button and this.games is the flag; the button's container is
        // hidden while games are on.
        if (games != null) ((View) games.getParent()).setVisibility(this.games ? View.GONE : View.VISIBLE);
        root.setVisibility(this.games ? View.VISIBLE : View.GONE);
        ((View) body.getParent()).setVisibility(expanded ? View.GONE : View.VISIBLE);
        toggle.setText(expanded ? R.string.roomly_compact_seats : R.string.roomly_expand_seats);
        // Only a SeatAdapter supports compact mode; other adapters are left as they are.
        if (seats.getAdapter() instanceof SeatAdapter)
            ((SeatAdapter) seats.getAdapter()).setCompact(this.games && !expanded);
        seats.setVerticalScrollBarEnabled(false);
        quiz.setVisible(this.games && !expanded);
    }
    private TextView text(int text, int size) { TextView view = new TextView(activity); view.setText(text); view.setTextSize(size); view.setTextColor(ContextCompat.getColor(activity, R.color.roomly_ink)); return view; }
    /**
     * Converts dp to pixels; for example, 12 at density 2.75 rounds to 33.
     */
    private int dp(int value) { return Math.round(value * activity.getResources().getDisplayMetrics().density); }
    /**
     * Forwards disposal to the hosted quiz stage.
     */
    void dispose() { quiz.dispose(); }
}
