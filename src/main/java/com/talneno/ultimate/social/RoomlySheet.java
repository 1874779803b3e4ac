/*
 * Builds a bottom-sheet dialog: a column with a header row (title and close button), then either a
 * scrolling body column or a caller-supplied view, each capped at 58% of the screen height.
 * Footers added later sit below that content. When the dialog is shown, the Material sheet
 * container is made transparent and opened fully expanded. Callers fill body only when no content
 * view is passed, because body is placed in the sheet only in that case.
 */
package com.talneno.ultimate.social;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.talneno.ultimate.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RoomlySheet {
    /**
     * Public so callers can show it and add listeners.
     */
    public final BottomSheetDialog dialog;
    private final LinearLayout root;
    private final LinearLayout header;
    public final LinearLayout body;
    public RoomlySheet(Context c, String title) { this(c, title, null); }
    public RoomlySheet(Context context, String title, View attachedContent) {
        dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        root = RoomlyUi.column(context);
        // Direction follows the first configured locale, so right-to-left locales mirror the
        // header.
        root.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().getLocales().get(0)));
        root.setBackgroundResource(R.drawable.bg_room_tool_sheet);
        root.setPadding(dp(context, 20), dp(context, 12), dp(context, 20), dp(context, 20));
        header = RoomlyUi.row(context);
        TextView heading = RoomlyUi.text(context, title, 20, true);
        ViewCompat.setAccessibilityHeading(heading, true);
        // Zero width with weight 1 lets the title take the free space, pushing the icons to the
        // end.
        header.addView(heading, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The close button stays the last header child; addHeaderAction depends on that.
        header.addView(icon(context, R.drawable.ic_roomly_close, context.getString(R.string.close), dialog::dismiss));
        root.addView(header, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        body = RoomlyUi.column(context);
        if (attachedContent == null) {
        ScrollView scroll = new ScrollView(context) {
            @Override protected void onMeasure(int widthSpec, int heightSpec) {
                // Caps the height via contentHeight so long bodies scroll inside the sheet.
                super.onMeasure(widthSpec, contentHeight(context, heightSpec));
            }
        };
        scroll.setClipToPadding(false);
        scroll.addView(body);
            root.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        } else {
            FrameLayout content = new FrameLayout(context) {
                @Override protected void onMeasure(int widthSpec, int heightSpec) {
                    // The same cap applies to a supplied view, which fills this frame.
                    super.onMeasure(widthSpec, contentHeight(context, heightSpec));
                }
            };
            content.addView(attachedContent, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            root.addView(content, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        dialog.setContentView(root);
        dialog.setOnShowListener(d -> {
            FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                // Transparent, so the root's own background is what shows.
                sheet.setBackgroundColor(Color.TRANSPARENT);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
                // Dragging down from expanded goes straight to hidden, without stopping at the
                // collapsed state.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The keyboard resizes the window, so the sheet is not covered by it.
        if (dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /** Adds an action icon to the header, placed before the close button. */
    public void addHeaderAction(int icon, String label, Runnable action) { header.addView(icon(header.getContext(), icon, label, action), header.getChildCount() - 1); }
    /**
     * Footers stay below the content, outside the scroll or frame, in call order.
     */
    public void addFooter(View footer) { root.addView(footer, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)); }
    private static ImageButton icon(Context context, int icon, String label, Runnable action) {
        ImageButton button = RoomlyUi.iconButton(context, icon, label, action);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setImageTintList(ColorStateList.valueOf(RoomlyUi.ink(context)));
        // Depends on RoomlyUi.iconButton giving the button LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.setMarginStart(dp(context, 6));
        params.gravity = Gravity.CENTER_VERTICAL;
        return button;
    }
    /** Limits the content to at most 58% of the screen height. */
    private static int contentHeight(Context context, int incoming) {
        // For example, a 2000-pixel screen gives 1160.
        int requested = Math.round(context.getResources().getDisplayMetrics().heightPixels * .58f);
        // With no parent limit, the cap alone applies; otherwise the smaller one wins. If the
        // parent demands exactly 900, the result is AT_MOST 900, so shorter content can still
        // wrap.
        int height = View.MeasureSpec.getMode(incoming) == View.MeasureSpec.UNSPECIFIED ?
                requested : Math.min(requested, View.MeasureSpec.getSize(incoming));
        return View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.AT_MOST);
    }
    private static int dp(Context c, int v) { return RoomlyUi.dp(c, v); }
}
