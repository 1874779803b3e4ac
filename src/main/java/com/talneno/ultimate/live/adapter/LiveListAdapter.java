package com.talneno.ultimate.live.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Rooms of the live list. Every row takes the list's view mode (3 for audio rooms, 2 otherwise)
 * as its view type, and a tap on a row reports its room to the host click listener.
 */
public class LiveListAdapter extends ListAdapter<Object, LiveListAdapter.RoomHolder> {

    public interface OnHostClickLister {
        void onHostClick(Object room);
    }

    private static final DiffUtil.ItemCallback<Object> DIFF = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem == newItem;
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Objects.equals(oldItem, newItem);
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
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RoomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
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
