/*
 * Builds a room-level bottom sheet in code: the current level and XP, a bar toward the next level,
 * and a card for each level. Unlocked cards pass their level to the callback and close the sheet.
 * update() rebuilds the content from a new progress object.
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneno.ultimate.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.function.IntConsumer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RoomProgressSheet {

    private final Context context;
    private final BottomSheetDialog dialog;
    private final LinearLayout content;
    private final IntConsumer choose;
    /**
     * The level whose card is drawn in the selected state.
     */
    private final int selected;

    public RoomProgressSheet(Context context, JSONObject progress, int selected, IntConsumer choose) {
        this.context = context;
        this.selected = selected;
        this.choose = choose;
        dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // Follows the locale, so rows mirror in right-to-left languages.
        sheet.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        sheet.setPadding(dp(20), dp(12), dp(20), dp(20));
        sheet.setBackgroundResource(R.drawable.bg_room_tool_sheet);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text(context.getString(R.string.roomly_room_level), 20, true);
        header.addView(title, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));
        ImageButton close = new ImageButton(context);
        close.setImageResource(R.drawable.ic_close);
        close.setScaleType(ImageView.ScaleType.FIT_CENTER);
        close.setPadding(dp(12), dp(12), dp(12), dp(12));
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setColorFilter(ContextCompat.getColor(context, R.color.roomly_ink));
        close.setContentDescription(context.getString(R.string.close));
        close.setOnClickListener(view -> dismiss());
        header.addView(close, new LinearLayout.LayoutParams(dp(48), dp(48)));
        sheet.addView(header);

        ScrollView scrollView = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        sheet.addView(scrollView);
        dialog.setContentView(sheet);
        // Makes the Material container transparent so the sheet's own background shows, and opens
        // the sheet fully expanded.
        dialog.setOnShowListener(d -> {
            FrameLayout bottom = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottom != null) {
                bottom.setBackgroundResource(android.R.color.transparent);
                BottomSheetBehavior.from(bottom).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        update(progress);
    }

    /**
     * A null progress keeps the current content; otherwise every view under content is rebuilt.
     */
    public void update(JSONObject progress) {
        if (progress == null) {
            return;
        }
        content.removeAllViews();
        JSONObject next = progress.optJSONObject("next");
        content.addView(text(context.getString(R.string.roomly_progress_total,
                        progress.optInt("level"), progress.optLong("xp")), 18, true));
        // Without a "next" object, for example at the top level, no bar or lock line is shown.
        if (next != null) {
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // The bar compares absolute totals, e.g. 350 XP against a next threshold of 500 gives
            // 350 of 500.
            bar.setMax((int) next.optLong("xp"));
            bar.setProgress((int) progress.optLong("xp"));
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(8));
            barParams.topMargin = dp(12);
            barParams.bottomMargin = dp(12);
            content.addView(bar, barParams);
            content.addView(text(context.getString(R.string.roomly_level_locked, next.optLong("xp")), 14, false));
        }
        JSONArray levels = progress.optJSONArray("levels");
        if (levels != null) {
            for (int index = 0; index < levels.length(); index++) {
                JSONObject option = levels.optJSONObject(index);
                if (option == null) {
                    continue;
                }
                int level = option.optInt("level");
                // A level unlocks once its required XP is at or below the current total, e.g. 300
                // against 350.
                boolean unlocked = option.optLong("xp") <= progress.optLong("xp");
                LinearLayout card = new LinearLayout(context);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setPadding(dp(14), dp(10), dp(14), dp(10));
                card.setBackgroundResource(R.drawable.bg_room_tool_card);
                card.setMinimumHeight(dp(56));
                card.setSelected(level == selected);
                // Locked cards get no click listener, so they cannot be chosen.
                if (unlocked) {
                    card.setOnClickListener(view -> {
                        choose.accept(level);
                        dismiss();
                    });
                }
                card.addView(text(context.getString(R.string.roomly_progress_level, level), 15, true));
                // Unlocked cards read "current" for the room's own level and "available"
                // otherwise; locked cards show their XP requirement.
                card.addView(text(unlocked
                                ? context.getString(progress.optInt("level") == level
                                ? R.string.roomly_progress_current : R.string.roomly_level_available)
                                : context.getString(R.string.roomly_level_locked, option.optLong("xp")),
                        13, false));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                params.topMargin = dp(8);
                content.addView(card, params);
            }
        }
        TextView rules = text(context.getString(R.string.roomly_level_rules), 13, false);
        rules.setPadding(0, dp(16), 0, dp(8));
        content.addView(rules);
    }

    /**
     * Converts dp to pixels, e.g. 20 dp at density 2.75 gives 55 px.
     */
    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Bold text uses the ink colour and regular text the muted colour.
     */
    private TextView text(String value, int sp, boolean bold) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextSize(sp);
        text.setTextColor(ContextCompat.getColor(context,
                bold ? R.color.roomly_ink : R.color.roomly_muted));
        if (bold) {
            text.setTypeface(null, Typeface.BOLD);
        }
        return text;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
