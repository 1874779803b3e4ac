package com.talneno.ultimate.live.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.Objects;

/**
 * Rooms of the live list. Every row takes the list's view mode (3 for audio rooms, 2 otherwise)
 * as its view type, and a tap on a row reports its room to the host click listener.
 */
public class LiveListAdapter extends ListAdapter<PkAudioLiveUserRoot.UsersItem, LiveListAdapter.RoomHolder> {

    public interface OnHostClickLister {
        void onHostClick(PkAudioLiveUserRoot.UsersItem room);
    }

    /** A room keeps its row by id; a newly loaded copy of it is bound again. */
    private static final DiffUtil.ItemCallback<PkAudioLiveUserRoot.UsersItem> DIFF = new DiffUtil.ItemCallback<PkAudioLiveUserRoot.UsersItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull PkAudioLiveUserRoot.UsersItem oldItem, @NonNull PkAudioLiveUserRoot.UsersItem newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull PkAudioLiveUserRoot.UsersItem oldItem, @NonNull PkAudioLiveUserRoot.UsersItem newItem) {
            return oldItem == newItem;
        }
    };

    private int viewMode;
    private OnHostClickLister onHostClickLister;

    public LiveListAdapter(int viewMode) {
        super(DIFF);
        this.viewMode = viewMode;
    }

    /** Rebinds every row when the mode changes; the same mode changes nothing. */
    @SuppressLint("NotifyDataSetChanged")
    public void updateViewMode(int viewMode) {
        if (this.viewMode == viewMode) return;
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    /** Null removes the listener. */
    public void setOnHostClickLister(OnHostClickLister onHostClickLister) {
        this.onHostClickLister = onHostClickLister;
    }

    @Override
    public int getItemViewType(int position) {
        return viewMode;
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = RoomlyUi.text(parent.getContext(), "", 15, false);
        int pad = RoomlyUi.dp(parent.getContext(), 12);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RoomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        // Title on the first line; host and listener count below it.
        PkAudioLiveUserRoot.UsersItem room = getItem(position);
        holder.text.setText(room.getRoomName() + "\n" + room.getName() + " · "
                + RoomlyUi.tr(holder.text.getContext(), room.getView() + " listening", room.getView() + " يستمعون"));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, so a row moved by a later list still reports its own room.
            int at = holder.getBindingAdapterPosition();
            if (onHostClickLister != null && at != RecyclerView.NO_POSITION) onHostClickLister.onHostClick(getItem(at));
        });
    }

    public static final class RoomHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        RoomHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
