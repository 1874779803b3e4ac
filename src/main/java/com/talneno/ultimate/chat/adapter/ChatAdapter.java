/*
 * Keeps a flat, oldest-first list of ChatItem and maps each messageType to one of four row
 * layouts. getItemViewType picks the type number, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder tells the rows apart by the binding's class. The list changes in
 * three ways: setMessages replaces it, addOlder prepends to it and add appends to it after an id
 * check. The signed-in user's id is read on the first view creation and cached to decide each
 * row's side. All rows share one MediaPlayer, which is released when another note starts, when the
 * list leaves the window or when the adapter is detached.
 */
package com.talneno.ultimate.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.chat.PrivateMedia;
import com.talneno.ultimate.chat.modelclass.ChatItem;
import com.talneno.ultimate.databinding.ItemChatCallBinding;
import com.talneno.ultimate.databinding.ItemChatGiftBinding;
import com.talneno.ultimate.databinding.ItemChatImageBinding;
import com.talneno.ultimate.databinding.ItemChatTextBinding;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialDates;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Messages of a private chat in activity_chat, oldest first: texts and voice notes on item_chat_text, photos on
 * item_chat_image (through PrivateMedia), gifts on item_chat_gift and calls on item_chat_call. The signed-in
 * user's own messages sit on the end side. Tapping a voice note plays it.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
    /**
     * Any messageType not matched in getItemViewType, including "message", "voice" and null, falls
     * to TEXT.
     */
    private static final int TEXT = 0, IMAGE = 1, GIFT = 2, CALL = 3;
    private final List<ChatItem> messages = new ArrayList<>();
    /**
     * Null until the first onCreateViewHolder. It is "" when no user is signed in, and then only a
     * row whose sender id is also "" counts as mine.
     */
    private String me;
    /**
     * The note currently preparing or playing, or null when there is none.
     */
    private MediaPlayer player;
    /**
     * Stops playback when the RecyclerView leaves the window while this adapter is still attached
     * to it.
     */
    private final View.OnAttachStateChangeListener windowWatcher = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View view) {
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View view) {
            releasePlayer();
        }
    };

    /** Shows this page instead of the messages shown. */
    public void setMessages(List<ChatItem> page) {
        // The list is replaced and every row is redrawn through notifyDataSetChanged.
        messages.clear();
        messages.addAll(page);
        notifyDataSetChanged();
    }

    /** Puts an older page before the messages shown. */
    public void addOlder(List<ChatItem> page) {
        // Inserting at 0 keeps the list oldest-first. For example, with 5 rows shown, a page of 20
        // takes positions 0–19 and the old rows move to 20–24. Unlike add, no duplicate check is
        // made here.
        messages.addAll(0, page);
        notifyItemRangeInserted(0, page.size());
    }

    /** Adds a message at the end unless it is shown already. */
    public void add(ChatItem item) {
        // A message whose id is already listed is dropped, so receiving it twice shows one row.
        // The scan grows with the list.
        for (ChatItem shown : messages) if (shown.getId().equals(item.getId())) return;
        messages.add(item);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        String type = messages.get(position).getMessageType();
        // Matches are case-sensitive, and both call kinds share the CALL layout.
        return "image".equals(type) ? IMAGE : "gift".equals(type) ? GIFT
                : "Audio call".equals(type) || "Video call".equals(type) ? CALL : TEXT;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The session is read only once, so a later sign-in change is not seen by this adapter.
        if (me == null) {
            UserRoot.User user = new SessionManager(parent.getContext()).getUser();
            me = user == null ? "" : user.getId();
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MessageHolder(viewType == IMAGE ? ItemChatImageBinding.inflate(inflater, parent, false)
                : viewType == GIFT ? ItemChatGiftBinding.inflate(inflater, parent, false)
                : viewType == CALL ? ItemChatCallBinding.inflate(inflater, parent, false)
                : ItemChatTextBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        ChatItem item = messages.get(position);
        Context context = holder.itemView.getContext();
        // me is set by now, because every holder is created before it is bound. A null sender id
        // puts the row on the start side.
        boolean mine = me.equals(item.getSenderId());
        ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        int bubble = mine ? 0xFFF6DDD3 : 0xFFFFFFFF;
        // An unreadable createdAt gives an empty time rather than failing the bind.
        String time = time(item.getCreatedAt());
        if (holder.binding instanceof ItemChatImageBinding) {
            ItemChatImageBinding row = (ItemChatImageBinding) holder.binding;
            PrivateMedia.image(row.imgMessage, item.getImage());
            row.tvTime.setText(time);
        } else if (holder.binding instanceof ItemChatGiftBinding) {
            ItemChatGiftBinding row = (ItemChatGiftBinding) holder.binding;
            // Glide loads the gift image only when the thumbnail call returns false.
            if (!PackPlayer.thumbnail(row.giftImage, item.getImage()))
                Glide.with(row.giftImage).load(RoomlyMediaUrl.resolve(item.getImage(), "https://media.example/api/")).into(row.giftImage);
            // A null message becomes "", and the count is at least 1. For example, message "X"
            // with giftCount 0 shows "X × 1".
            row.tvGiftName.setText((item.getMessage() == null ? "" : item.getMessage()) + " × " + Math.max(1, item.getGiftCount()));
            row.tvTime.setText(time);
        } else if (holder.binding instanceof ItemChatCallBinding) {
            ItemChatCallBinding row = (ItemChatCallBinding) holder.binding;
            // A callType of 1 means audio; any other value is shown as video.
            String kind = item.getCallType() == 1 ? RoomlyUi.tr(context, "Audio call", "مكالمة صوتية") : RoomlyUi.tr(context, "Video call", "مكالمة فيديو");
            // Status 3 shows missed, status 2 declined, and any other status shows the duration as
            // minutes and seconds. For example, 125 seconds gives "02:05" and 6000 seconds gives
            // "100:00". Locale.US keeps the digits ASCII.
            row.tvCallType.setText(kind + " · " + (item.getCallStatus() == 3 ? RoomlyUi.tr(context, "missed", "فائتة")
                    : item.getCallStatus() == 2 ? RoomlyUi.tr(context, "declined", "مرفوضة")
                    : String.format(Locale.US, "%02d:%02d", item.getDuration() / 60, item.getDuration() % 60)));
            row.tvCallType.setBackground(RoomlyUi.shape(context, bubble, 14));
            row.tvTime.setText(time);
        } else {
            ItemChatTextBinding row = (ItemChatTextBinding) holder.binding;
            boolean voice = "voice".equals(item.getMessageType());
            row.tvMessages.setText(voice ? RoomlyUi.tr(context, "▶ Voice message", "▶ رسالة صوتية") : item.getMessage());
            // Setting null on non-voice rows clears a listener left by a recycled voice row.
            row.tvMessages.setOnClickListener(voice ? view -> play(context, item.getVoice()) : null);
            row.tvMessages.setBackground(RoomlyUi.shape(context, bubble, 14));
            row.tvTime.setText(time);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Pairs with the removal below, so the watcher is registered only while the adapter is
        // attached.
        recyclerView.addOnAttachStateChangeListener(windowWatcher);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowWatcher);
        // Detaching from the list also ends any note still playing.
        releasePlayer();
    }

    /**
     * Clearing the field after release makes repeated calls harmless.
     */
    private void releasePlayer() {
        if (player != null) player.release();
        player = null;
    }

    /** Plays a voice note from its protected URL with the signed-in user's token; a new one stops the last. */
    private void play(Context context, String value) {
        // The previous note is released before anything else, so a tap on a row with no voice URL
        // still stops playback.
        releasePlayer();
        if (value == null) return;
        String url = PrivateMedia.url(value);
        // The player is built only after the token arrives, with headers built from both the URL
        // and the token.
        PrivateMedia.token(token -> {
            try {
                MediaPlayer next = new MediaPlayer();
                next.setDataSource(context, Uri.parse(url), PrivateMedia.headers(url, token));
                // prepareAsync prepares off the calling thread, and playback starts from the
                // prepared callback.
                next.setOnPreparedListener(MediaPlayer::start);
                next.prepareAsync();
                // Stored so the next tap, a window detach or an adapter detach can release it.
                // When setup throws, the toast shows and player stays null.
                player = next;
            } catch (Exception failed) {
                Toast.makeText(context, RoomlyUi.tr(context, "Voice message could not play", "تعذّر تشغيل الرسالة الصوتية"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String time(String createdAt) {
        // Short time style in the default locale. A null or unreadable date gives "".
        try { return DateFormat.getTimeInstance(DateFormat.SHORT).format(SocialDates.parse(createdAt)); }
        catch (Exception unreadable) { return ""; }
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base type; onBindViewHolder checks its concrete class to pick the row kind.
         */
        public final ViewDataBinding binding;

        MessageHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
