/*
 * Builds the account screens' views in code on top of RoomlyUi helpers. Callers create a page,
 * then add headings, cards, rows, fields and buttons into LinearLayouts. Most helpers append the
 * new view to the given parent and return the piece the caller updates later. Collapsible groups
 * store their open state in the "roomly_ui_sections" preferences under a caller-supplied id. Their
 * header reuses row and relies on its chevron being the row's last child. The search helper puts a
 * filter field and an empty-state label at the top of a parent and hides the children whose
 * collected text does not match.
 */
package com.talneno.ultimate.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.talneno.ultimate.R;
import com.talneno.ultimate.social.RoomlyUi;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Holds only static helpers; the private constructor at the end prevents instances.
 */
public final class AccountUi {

    public static int dp(Context context, int value) {
        return RoomlyUi.dp(context, value);
    }

    /**
     * Maps null to the empty string so the result can be passed to helpers here that call isEmpty
     * or concatenate.
     */
    public static String safe(String value) {
        return value == null ? "" : value;
    }

    public static String t(Context context, String english, String arabic) {
        return RoomlyUi.tr(context, english, arabic);
    }

    /**
     * Always uses US symbols, so a device in another locale still gets "." as the decimal point
     * and "," for grouping. At most two decimals are kept, e.g. 1234.567 gives "1,234.57" and 5.0
     * gives "5".
     */
    public static String number(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    public static LinearLayout page(Activity activity, String title) {
        LinearLayout page = RoomlyUi.page(activity, title);
        // Replaces the padding RoomlyUi.page set: 18dp on both sides, 4dp at the top and 28dp at
        // the bottom.
        page.setPadding(dp(activity, 18), dp(activity, 4), dp(activity, 18), dp(activity, 28));
        return page;
    }

    /**
     * subtitle must be non-null because isEmpty is called on it; an empty subtitle adds only the
     * title.
     */
    public static void heading(LinearLayout parent, String title, String subtitle) {
        parent.addView(RoomlyUi.text(parent.getContext(), title, 23, true));
        if (!subtitle.isEmpty()) {
            note(parent, subtitle);
        }
    }

    public static void note(LinearLayout parent, String text) {
        TextView view = RoomlyUi.text(parent.getContext(), text, 13, false);
        view.setTextColor(0xff696765);
        parent.addView(view);
    }

    public static void section(LinearLayout parent, String title) {
        TextView view = RoomlyUi.text(parent.getContext(), title, 14, true);
        view.setPadding(0, dp(parent.getContext(), 22), 0, dp(parent.getContext(), 10));
        parent.addView(view);
    }

    /**
     * Adds a white panel with a 20-radius corner, a 1dp light stroke and a 10dp top margin, and
     * returns it so callers add content into the card rather than into parent.
     */
    public static LinearLayout card(LinearLayout parent) {
        Context context = parent.getContext();
        LinearLayout card = RoomlyUi.column(context);
        card.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
        GradientDrawable background = RoomlyUi.shape(context, 0xffffffff, 20);
        background.setStroke(dp(context, 1), 0xfff0e8e4);
        card.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dp(context, 10);
        parent.addView(card, params);
        return card;
    }

    /**
     * Lays out an icon, then a text column that takes the remaining width, then a trailing chevron
     * with click and focus handling only when action is non-null. subtitle must be non-null.
     * Returns the title view so callers can relabel the row, and group walks up two parents from
     * it to reach the row.
     */
    public static TextView row(LinearLayout parent, String icon, String title, String subtitle, Runnable action) {
        Context context = parent.getContext();
        LinearLayout row = RoomlyUi.row(context);
        row.setPadding(0, dp(context, 8), 0, dp(context, 8));
        row.setMinimumHeight(dp(context, 60));

        ImageView iconView = new ImageView(context);
        // Strings that icon does not list get the grid drawable, so any glyph text is accepted.
        iconView.setImageResource(icon(icon));
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.roomly_action));
        iconView.setPadding(dp(context, 9), dp(context, 9), dp(context, 9), dp(context, 9));
        iconView.setBackground(RoomlyUi.shape(context, 0xfffcefea, 12));
        // The icon is decorative, so screen readers skip it and read the texts.
        iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        row.addView(iconView, new LinearLayout.LayoutParams(dp(context, 38), dp(context, 38)));

        LinearLayout texts = RoomlyUi.column(context);
        texts.setPaddingRelative(dp(context, 12), 0, dp(context, 10), 0);
        TextView titleView = RoomlyUi.text(context, title, 14, true);
        texts.addView(titleView);
        if (!subtitle.isEmpty()) {
            TextView detail = RoomlyUi.text(context, subtitle, 12, false);
            detail.setTextColor(0xff6f6b6a);
            texts.addView(detail);
        }
        // Zero width with weight 1 makes the text column fill the space between the icon and the
        // chevron.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (action != null) {
            ImageView chevron = new ImageView(context);
            chevron.setImageResource(R.drawable.ic_ux_arrow);
            chevron.setAlpha(0.45f);
            // The chevron must stay the row's last child because groupState rotates whatever child
            // is last.
            row.addView(chevron, new LinearLayout.LayoutParams(dp(context, 18), dp(context, 18)));
            row.setOnClickListener(view -> action.run());
            row.setFocusable(true);
            row.setBackground(RoomlyUi.surface(context, Color.TRANSPARENT, 12, false));
        }
        parent.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return titleView;
    }

    public static TextView action(LinearLayout parent, String text, boolean primary, Runnable action) {
        TextView button = RoomlyUi.button(parent.getContext(), text, primary, action);
        parent.addView(button);
        return button;
    }

    /**
     * Adds a bold label above an input from RoomlyUi.field and returns the input. A maxLength of
     * zero or less adds no limit. A positive one replaces the field's whole filter array with a
     * single LengthFilter.
     */
    public static EditText field(LinearLayout parent, String label, String hint, int inputType, int maxLength) {
        Context context = parent.getContext();
        TextView labelView = RoomlyUi.text(context, label, 14, true);
        labelView.setPadding(0, dp(context, 12), 0, 0);
        parent.addView(labelView);

        EditText field = RoomlyUi.field(context, hint, inputType);
        field.setBackground(RoomlyUi.surface(context, 0xfff9f6f3, 12, true));
        if (maxLength > 0) {
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // A generated id lets setLabelFor tie the label to this field for accessibility services.
        field.setId(View.generateViewId());
        labelView.setLabelFor(field.getId());
        parent.addView(field);
        return field;
    }

    /**
     * Swaps the card's plain background for a dark diagonal gradient and returns the large amount
     * view. That view shows a dash placeholder until the caller sets the real figure.
     */
    public static TextView balance(LinearLayout parent, String label, String detail) {
        Context context = parent.getContext();
        LinearLayout content = card(parent);
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TR_BL,
                new int[]{0xff3b2833, 0xff5e3438}
        );
        gradient.setCornerRadius(dp(context, 22));
        content.setBackground(gradient);
        content.setPadding(dp(context, 22), dp(context, 20), dp(context, 22), dp(context, 20));

        TextView heading = RoomlyUi.text(context, label, 14, false);
        heading.setTextColor(0xfff5d4c9);
        content.addView(heading);

        TextView amount = RoomlyUi.text(context, "—", 36, true);
        // Forces left-to-right so digits and signs keep their order inside Arabic layouts.
        amount.setTextDirection(View.TEXT_DIRECTION_LTR);
        amount.setTextColor(0xffffffff);
        content.addView(amount);

        TextView info = RoomlyUi.text(context, detail, 12, false);
        info.setTextColor(0xffefddd7);
        content.addView(info);
        return amount;
    }

    public static void open(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * Maps a glyph or keyword to a drawable. Several glyphs share one icon, and any string not
     * listed falls back to ic_ux_grid.
     */
    public static int icon(String glyph) {
        switch (glyph) {
            case "#": case "\u25ce": case "\ud83d\udc64": return R.drawable.ic_ux_user;
            case "\u00a7": case "\u2637": case "\ud83d\udcc4": return R.drawable.ic_ux_receipt;
            case "\u2197": return R.drawable.ic_ux_up;
            case "\u21bb": return R.drawable.ic_ux_refresh;
            case "\u24d8": return R.drawable.ic_ux_info;
            case "\u25a7": case "\u25b6": return R.drawable.ic_ux_gallery;
            case "\u25c6": return R.drawable.ic_ux_wallet;
            case "\u265b": return R.drawable.ic_ux_crown;
            case "\u265c": case "\ud83d\udc65": return R.drawable.ic_ux_people;
            case "\u266b": return R.drawable.ic_ux_music;
            case "\u2699": return R.drawable.ic_ux_settings;
            case "\u2709": case "\ud83d\udcac": return R.drawable.ic_ux_chat;
            case "\u270e": return R.drawable.ic_ux_edit;
            case "\u2713": case "\ud83d\udeab": case "\ud83d\udee1": return R.drawable.ic_ux_shield;
            case "\u2726": case "\u2b50": return R.drawable.ic_ux_star;
            case "bag": case "\ud83c\udf92": return R.drawable.ic_ux_bag;
            case "\ud83d\udc41": return R.drawable.ic_ux_eye;
            case "\ud83d\udccc": return R.drawable.ic_ux_pin;
            case "\ud83d\udcf7": return R.drawable.roomly_chat_camera;
            case "\ud83d\udd07": return R.drawable.ic_volume_off;
            case "\ud83d\udd0a": return R.drawable.ic_volume_up;
            case "\ud83d\udd11": case "\ud83d\udd12": return R.drawable.ic_ux_lock;
            case "\ud83d\udd14": return R.drawable.ic_ux_bell;
            case "\ud83d\udecd": case "\ud83c\udf81": return R.drawable.ic_ux_gift;
            case "\ud83c\udf10": return R.drawable.ic_ux_globe;
            case "\ud83c\udf99": return R.drawable.ic_ux_mic;
            case "\ud83c\udfaf": return R.drawable.ic_ux_trophy;
            case "call": return R.drawable.ic_call;
            case "seat": return R.drawable.ic_ux_seat;
            case "erase": return R.drawable.ic_ux_erase;
            case "video": return R.drawable.ic_video;
            default: return R.drawable.ic_ux_grid;
        }
    }

    /**
     * Builds a card whose first child is a clickable header row and whose second is the returned
     * body column for the caller to fill. The initial state comes from the preference stored under
     * id, falling back to expandedByDefault. Groups that share an id therefore share one stored
     * state. subtitle must be non-null.
     */
    public static LinearLayout group(LinearLayout parent, String id, String icon, String title, String subtitle, boolean expandedByDefault) {
        Context context = parent.getContext();
        LinearLayout container = card(parent);
        LinearLayout body = RoomlyUi.column(context);
        SharedPreferences preferences = context.getSharedPreferences("roomly_ui_sections", Context.MODE_PRIVATE);
        boolean expanded = preferences.getBoolean(id, expandedByDefault);

        // Holder so the click handler can reach the row it belongs to.
        TextView[] titleView = new TextView[1];
        titleView[0] = row(container, icon, title, subtitle, () -> {
            // The toggle reads the body's current visibility rather than the stored value.
            boolean open = body.getVisibility() != View.VISIBLE;
            body.setVisibility(open ? View.VISIBLE : View.GONE);
            // apply saves the new state without blocking the click, so the next build of this
            // group opens in the same state.
            preferences.edit().putBoolean(id, open).apply();
            // The title's parent is the text column, and that column's parent is the header row
            // that groupState expects.
            groupState((View) titleView[0].getParent().getParent(), open);
        });
        // row added the header as the card's first child, and it has a chevron because the action
        // above is non-null.
        View header = container.getChildAt(0);
        groupState(header, expanded);
        // A combined description lets screen readers announce both lines as one item.
        header.setContentDescription(title + ". " + subtitle);

        body.setVisibility(expanded ? View.VISIBLE : View.GONE);
        container.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return body;
    }

    /**
     * Adds a small bold text link in the action colour with a 44dp minimum touch height. action
     * must be non-null because every click runs it.
     */
    public static TextView compactAction(LinearLayout parent, String text, Runnable action) {
        TextView view = RoomlyUi.text(parent.getContext(), text, 12, true);
        view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.roomly_action));
        view.setMinHeight(dp(parent.getContext(), 44));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setOnClickListener(item -> action.run());
        view.setFocusable(true);
        parent.addView(view);
        return view;
    }

    /**
     * Inserts the field at index 0 and a hidden empty label at index 1, so it can be called after
     * the children are added. Every child from index 2 on is filtered with a case-insensitive
     * substring test on all the text under it. For example, "SOUND" matches a row titled "Sound
     * effects". viewText ignores visibility, so a collapsed group still matches on its body's
     * text.
     */
    public static void search(LinearLayout parent, String hint) {
        Context context = parent.getContext();
        EditText search = RoomlyUi.field(context, hint, InputType.TYPE_CLASS_TEXT);
        search.setSingleLine(true);
        search.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_ux_search, 0, 0, 0);
        search.setCompoundDrawablePadding(dp(context, 12));
        search.setContentDescription(hint);
        parent.addView(search, 0);

        TextView empty = RoomlyUi.text(context,
                t(context, "No matching setting", "لا توجد إعدادات مطابقة"), 14, false);
        empty.setVisibility(View.GONE);
        parent.addView(empty, 1);
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence value, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence value, int start, int before, int count) {
                // Trimming makes a query of only spaces act like an empty one, which shows every
                // child.
                String query = value.toString().trim().toLowerCase(Locale.ROOT);
                int visible = 0;
                // Children 0 and 1 are the search field and the empty-state label.
                for (int index = 2; index < parent.getChildCount(); index++) {
                    View child = parent.getChildAt(index);
                    boolean match = query.isEmpty()
                            || viewText(child).toLowerCase(Locale.ROOT).contains(query);
                    child.setVisibility(match ? View.VISIBLE : View.GONE);
                    if (match) {
                        visible++;
                    }
                }
                // If there are no children after index 1, visible stays 0 and the label shows even
                // for an empty query.
                empty.setVisibility(visible == 0 ? View.VISIBLE : View.GONE);
            }

            @Override public void afterTextChanged(Editable value) {
            }
        });
    }

    /**
     * Sets the localized Expanded or Collapsed state description and rotates the header's last
     * child. The rotation is 90 degrees in left-to-right layouts, -90 in right-to-left ones, and 0
     * when collapsed. header must be a ViewGroup whose last child is the chevron.
     */
    private static void groupState(View header, boolean expanded) {
        ViewCompat.setStateDescription(header, t(header.getContext(),
                expanded ? "Expanded" : "Collapsed",
                expanded ? "مفتوح" : "مطوي"));
        ViewGroup row = (ViewGroup) header;
        View chevron = row.getChildAt(row.getChildCount() - 1);
        chevron.setRotation(expanded
                ? (header.getResources().getConfiguration().getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL ? -90 : 90)
                : 0);
    }

    /**
     * Joins the text of the view and all its descendants, depth-first and separated by spaces.
     * EditText content counts because EditText is a TextView.
     */
    private static String viewText(View view) {
        StringBuilder value = new StringBuilder();
        if (view instanceof TextView) {
            value.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                value.append(" ").append(viewText(group.getChildAt(index)));
            }
        }
        return value.toString();
    }

    private AccountUi() {
    }
}
