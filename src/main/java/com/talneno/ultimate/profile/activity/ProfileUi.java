/*
 * Builds profile screen pieces in code: icon-over-label action buttons that share a row,
 * decorative tinted illustrations, and a bottom sheet dialog. The sheet's layout direction follows
 * the device's first locale. A caller creates a Sheet, adds its content views to body, then shows
 * dialog. When the dialog is shown, the scrollable body is capped at 62% of the screen height and
 * the sheet is forced fully open.
 */
package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talneno.ultimate.R;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

final class ProfileUi {
    static int direction(Context c) {
        // Returns a View layout direction constant, right-to-left or left-to-right, based only on
        // the first locale in the configuration's locale list.
        return TextUtils.getLayoutDirectionFromLocale(c.getResources().getConfiguration().getLocales().get(0));
    }
    /**
     * Appends the button to parent with width 0 and weight 1, so every button added this way gets
     * an equal share of the row. Each button also gets 3dp side margins.
     */
    static TextView action(LinearLayout parent, int icon, String label, boolean primary, Runnable action) {
        Context c = parent.getContext();
        TextView button = RoomlyUi.button(c, label, primary, action);
        // Mutating the wrapped drawable gives it its own state, so the tint below does not carry
        // over to other users of the same icon resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(c, icon)).mutate();
        // Primary buttons get a white icon; all other buttons use the roomly_action color.
        DrawableCompat.setTint(drawable, primary ? Color.WHITE : ContextCompat.getColor(c, R.color.roomly_action));
        // setCompoundDrawablesRelative draws using the drawable's existing bounds, so the icon is
        // sized here to a 22dp square first.
        drawable.setBounds(0, 0, RoomlyUi.dp(c, 22), RoomlyUi.dp(c, 22));
        // Putting the drawable in the top slot stacks the icon above the label.
        button.setCompoundDrawablesRelative(null, drawable, null, null);
        button.setCompoundDrawablePadding(RoomlyUi.dp(c, 6));
        button.setTextSize(13);
        button.setPadding(RoomlyUi.dp(c, 6), RoomlyUi.dp(c, 12), RoomlyUi.dp(c, 6), RoomlyUi.dp(c, 12));
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        p.setMargins(RoomlyUi.dp(c, 3), 0, RoomlyUi.dp(c, 3), 0);
        parent.addView(button, p);
        return button;
    }

    /**
     * Adds a 40dp square image, horizontally centred with a 10dp gap below and tinted with
     * roomly_action. It is hidden from accessibility services because it only decorates.
     */
    static ImageView illustration(LinearLayout parent, int drawable) {
        Context c = parent.getContext();
        ImageView view = new ImageView(c);
        view.setImageResource(drawable);
        view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(c, R.color.roomly_action)));
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(RoomlyUi.dp(c, 40), RoomlyUi.dp(c, 40));
        p.gravity = Gravity.CENTER_HORIZONTAL;
        p.bottomMargin = RoomlyUi.dp(c, 10);
        parent.addView(view, p);
        return view;
    }
    /**
     * The private constructor stops instantiation, since every member of this holder is static.
     */
    private ProfileUi() {}
    static final class Sheet {
        final BottomSheetDialog dialog;
        final LinearLayout body;
        Sheet(Activity activity, String title) {
            dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
            LinearLayout root = RoomlyUi.column(activity);
            root.setLayoutDirection(direction(activity));
            root.setPadding(RoomlyUi.dp(activity, 20), RoomlyUi.dp(activity, 12), RoomlyUi.dp(activity, 20), RoomlyUi.dp(activity, 20));
            root.setBackgroundResource(R.drawable.bg_room_tool_sheet);
            LinearLayout header = RoomlyUi.row(activity);
            header.addView(RoomlyUi.text(activity, title, 20, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The close button dismisses the same dialog created above. The title's weight of 1
            // pushes this button to the row's end.
            ImageButton close = RoomlyUi.iconButton(activity, R.drawable.ic_roomly_close, activity.getString(R.string.close), dialog::dismiss);
            close.setScaleType(ImageView.ScaleType.FIT_CENTER);
            close.setImageTintList(ColorStateList.valueOf(RoomlyUi.ink(activity)));
            header.addView(close);
            root.addView(header);
            ScrollView scroll = new ScrollView(activity);
            body = RoomlyUi.column(activity);
            scroll.addView(body);
            // The scroll area wraps its content, so short bodies keep the sheet compact and only
            // tall ones are limited once the dialog is shown.
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            dialog.setOnShowListener(ignored -> {
                // Cap the scrollable body at 62% of the screen height
                int max = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.62f);
                // Posting waits until layout has measured the scroll view. For example, a
                // 2000px-tall screen gives a max of 1240, so a 1500px body is cut to 1240 while a
                // 900px body is left alone.
                scroll.post(() -> {
                    if (scroll.getHeight() > max) {
                        scroll.getLayoutParams().height = max;
                        scroll.requestLayout();
                    }
                });
                // design_bottom_sheet is the Material container around the content. Setting it to
                // expanded skips the partly open peek state.
                View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (sheet != null) BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            });
            // Adjust-resize makes the window shrink when the soft keyboard opens, instead of the
            // keyboard covering the sheet.
            if (dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
