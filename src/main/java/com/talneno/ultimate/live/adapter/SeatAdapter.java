/*
 * Keeps the latest seat array and a compact flag, and binds each seat to a centered single-line
 * tile whose text and background follow whether the seat is taken, locked or free. setSeats and
 * setCompact both redraw everything. A tap reports the seat's adapter position and its JSON
 * object, both read from the current array at tap time.
 */
package com.talneno.ultimate.live.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.social.RoomlyUi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seats of an audio room as the server's "seat" event lists them ({position, userId, name, mute, lock}).
 * A free seat shows its number, a locked one a lock, a taken one its user (muted: 🔇 when mute is 2).
 * Compact shows the first row only.
 */
public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatHolder> {
    /**
     * Compact mode caps the count at this value, e.g. 8 seats show 5 and 3 seats show 3.
     */
    public static final int ROW = 5;

    public interface OnSeatClickListener {
        void onSeatClick(int position, JSONObject seat);
    }

    private JSONArray seats = new JSONArray();
    private boolean compact;
    private OnSeatClickListener listener;

    public void setOnSeatClickListener(OnSeatClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSeats(JSONArray seats) {
        this.seats = seats == null ? new JSONArray() : seats;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCompact(boolean compact) {
        // An unchanged flag returns early and skips a needless full rebind.
        if (this.compact == compact) return;
        this.compact = compact;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return compact ? Math.min(ROW, seats.length()) : seats.length();
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = RoomlyUi.text(parent.getContext(), "", 12, false);
        int pad = RoomlyUi.dp(parent.getContext(), 4);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setMinHeight(RoomlyUi.dp(parent.getContext(), 56));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad, pad, pad, pad);
        view.setLayoutParams(params);
        return new SeatHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position) {
        JSONObject seat = seats.optJSONObject(position);
        // A missing or non-object entry binds as an empty object, which reads as a free, unlocked
        // seat.
        if (seat == null) seat = new JSONObject();
        TextView text = holder.text;
        // Taken means a non-empty userId. The lock flag changes only a free seat's look, so a
        // locked seat that has a user still shows that user.
        boolean taken = !seat.optString("userId").isEmpty(), locked = seat.optBoolean("lock");
        // Labels count from 1, e.g. position 0 shows "Seat 1", or "🔒 Seat 1" when locked.
        text.setText(taken ? (seat.optInt("mute") == 2 ? "🔇 " : "") + seat.optString("name")
                : (locked ? "🔒 " : "") + RoomlyUi.tr(text.getContext(), "Seat ", "مقعد ") + (position + 1));
        text.setTextColor(0xFFFFFFFF);
        // Colour priority matches the text: taken first, then locked, then free.
        text.setBackground(RoomlyUi.shape(text.getContext(), taken ? 0xCCE4572E : locked ? 0xCC3A3340 : 0x66FFFFFF, 14));
        text.setOnClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            // The seat object is passed on as optJSONObject returns it, so the listener gets null
            // when that entry is not an object.
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onSeatClick(at, seats.optJSONObject(at));
        });
    }

    public static final class SeatHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        SeatHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
