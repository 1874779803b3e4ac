/*
 * Shows room members as padded one-line text rows. Each submitted list is diffed by DIFF in
 * ListAdapter's background differ, and a tap on a row reports that member's JSONObject to an
 * optional listener.
 */
package com.talneno.ultimate.live.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.social.RoomlyUi;

import org.json.JSONObject;

/** Rows of room members by name; a tap reports the member's JSON. */
public class AudioUsersAdapter extends ListAdapter<JSONObject, AudioUsersAdapter.UserHolder> {

    public interface OnLiveUserAdapterClickListener {
        void onUserClick(JSONObject user);
    }

    /** A member is the same row while its identity is. */
    private static final DiffUtil.ItemCallback<JSONObject> DIFF = new DiffUtil.ItemCallback<JSONObject>() {
        @Override
        public boolean areItemsTheSame(@NonNull JSONObject oldItem, @NonNull JSONObject newItem) {
            // Rows match by identity, so two members that both lack "userId" and "_id" each yield
            // "" and count as the same row.
            return identity(oldItem).equals(identity(newItem));
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(@NonNull JSONObject oldItem, @NonNull JSONObject newItem) {
            // Contents match only when the same JSONObject instance is submitted again. A freshly
            // parsed object for an unchanged member still rebinds its row.
            return oldItem == newItem;
        }
    };

    private OnLiveUserAdapterClickListener listener;

    public AudioUsersAdapter() {
        super(DIFF);
    }

    /** The member's user id ("userId", else "_id"), empty when it has none. */
    public static String identity(JSONObject user) {
        // optString falls back only when "userId" is absent, and the inner optString gives "" when
        // "_id" is absent too: {"_id":"a7"} gives "a7", {} gives "".
        return user.optString("userId", user.optString("_id"));
    }

    public void setOnLiveUserAdapterClickListener(OnLiveUserAdapterClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = RoomlyUi.text(parent.getContext(), "", 15, false);
        int pad = RoomlyUi.dp(parent.getContext(), 12);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        // A member without "name" shows an empty row.
        holder.text.setText(getItem(position).optString("name"));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time because rows can move after binding. NO_POSITION,
            // for a row being removed or not yet laid out, drops the click.
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onUserClick(getItem(at));
        });
    }

    public static final class UserHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        UserHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
