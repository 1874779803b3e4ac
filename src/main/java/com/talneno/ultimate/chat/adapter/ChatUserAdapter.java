/*
 * Builds the inbox rows entirely in code and feeds them through a ListAdapter, whose DiffUtil
 * callback decides what to redraw. Two items are the same chat when their topics are equal, and a
 * row is rebound only when one of five compared fields differs. The pin and click handlers start
 * as no-op lambdas, so taps before the setters run do nothing; the setters replace them. A row
 * click reports the position and item at tap time, not at bind time.
 */
package com.talneno.ultimate.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.chat.modelclass.ChatUserListRoot.ChatUserItem;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.utils.UserProfileImageView;

import java.util.Objects;
import java.util.function.Consumer;

/** Inbox rows built in code: avatar, name, last message, its time and the pin button; pinned rows are tinted. */
public class ChatUserAdapter extends ListAdapter<ChatUserItem, ChatUserAdapter.ChatUserHolder> {
    public interface OnClickListener { void onClick(int position, ChatUserItem item); }

    private Consumer<ChatUserItem> onPin = item -> { };
    private OnClickListener onClick = (position, item) -> { };

    public ChatUserAdapter() {
        super(new DiffUtil.ItemCallback<ChatUserItem>() {
            @Override public boolean areItemsTheSame(@NonNull ChatUserItem a, @NonNull ChatUserItem b) {
                // Objects.equals lets two null topics count as the same chat.
                return Objects.equals(a.getTopic(), b.getTopic());
            }
            @Override public boolean areContentsTheSame(@NonNull ChatUserItem a, @NonNull ChatUserItem b) {
                // Only these five fields decide whether a row is rebound. The avatar frame, the
                // preview text and the preview time shown in the row are not compared directly.
                return Objects.equals(a.getName(), b.getName()) && Objects.equals(a.getImage(), b.getImage())
                        && Objects.equals(a.getMessage(), b.getMessage()) && Objects.equals(a.getTime(), b.getTime())
                        && a.isPinned() == b.isPinned();
            }
        });
    }

    public void setOnPin(Consumer<ChatUserItem> onPin) { this.onPin = onPin; }

    public void setOnClickListener(OnClickListener onClick) { this.onClick = onClick; }

    @NonNull
    @Override
    public ChatUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = RoomlyUi.row(context);
        // setPadding is left, top, right, bottom, so this padding does not mirror in right-to-left
        // layouts, unlike the text column's padding.
        row.setPadding(RoomlyUi.dp(context, 14), RoomlyUi.dp(context, 10), RoomlyUi.dp(context, 8), RoomlyUi.dp(context, 10));
        // RecyclerView.LayoutParams is used because the row is a direct child of the list; it
        // spans the full width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        UserProfileImageView avatar = new UserProfileImageView(context);
        row.addView(avatar, new LinearLayout.LayoutParams(RoomlyUi.dp(context, 52), RoomlyUi.dp(context, 52)));
        LinearLayout text = RoomlyUi.column(context);
        text.setPaddingRelative(RoomlyUi.dp(context, 12), 0, RoomlyUi.dp(context, 8), 0);
        TextView name = RoomlyUi.text(context, "", 16, true);
        TextView message = RoomlyUi.text(context, "", 14, false);
        message.setTextColor(ContextCompat.getColor(context, R.color.roomly_muted));
        // Both lines stay on one line and are cut with an ellipsis at the end.
        for (TextView line : new TextView[]{name, message}) { line.setSingleLine(true); line.setEllipsize(TextUtils.TruncateAt.END); text.addView(line); }
        // Width 0 with weight 1 gives the text column the leftover width, so the time and pin
        // column keep their natural size.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = RoomlyUi.column(context);
        TextView time = RoomlyUi.text(context, "", 12, false);
        // The click action passed here does nothing; the real listener is set on each bind.
        ImageButton pin = RoomlyUi.iconButton(context, R.drawable.ic_ux_pin, "", () -> { });
        side.addView(time);
        side.addView(pin);
        row.addView(side);
        return new ChatUserHolder(row, avatar, name, message, time, pin);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatUserHolder holder, int position) {
        ChatUserItem item = getItem(position);
        Context context = holder.itemView.getContext();
        holder.avatar.setUserImage(item.getImage(), item.getAvatarFrameImage(), RoomlyUi.dp(context, 4));
        // A null, empty or whitespace-only name falls back to a placeholder label.
        holder.name.setText(item.getName() == null || item.getName().trim().isEmpty() ? RoomlyUi.tr(context, "Roomly member", "عضو Roomly") : item.getName());
        holder.message.setText(item.preview(context));
        holder.time.setText(item.getPreviewTime());
        // Every state sets both a tint and a transparent background, so a recycled row never keeps
        // an earlier pinned tint.
        holder.itemView.setBackgroundColor(item.isPinned() ? ContextCompat.getColor(context, R.color.roomly_soft) : Color.TRANSPARENT);
        holder.pin.setColorFilter(item.isPinned() ? RoomlyUi.coral(context) : ContextCompat.getColor(context, R.color.roomly_muted));
        holder.pin.setContentDescription(item.isPinned() ? RoomlyUi.tr(context, "Unpin", "إلغاء التثبيت") : RoomlyUi.tr(context, "Pin", "تثبيت"));
        // Captures the item bound here; the pin handler receives that object.
        holder.pin.setOnClickListener(v -> onPin.accept(item));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so rows moved by a later list update report where
            // they are now. NO_POSITION, for a row being removed, ignores the tap.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) onClick.onClick(at, getItem(at));
        });
    }

    public static final class ChatUserHolder extends RecyclerView.ViewHolder {
        /**
         * References are kept from creation so binding never searches the view tree.
         */
        final UserProfileImageView avatar; final TextView name, message, time; final ImageButton pin;

        ChatUserHolder(View row, UserProfileImageView avatar, TextView name, TextView message, TextView time, ImageButton pin) {
            super(row); this.avatar = avatar; this.name = name; this.message = message; this.time = time; this.pin = pin;
        }
    }
}
