/*
 * ListAdapter that shows found users as one TextView row each, built in code. Lists passed to
 * submitList are diffed with DiffUtil. The listener from setOnUserClickListener is read when a row
 * is clicked, not when it is bound, so it can be set or replaced after rows exist.
 */
package com.talneno.ultimate.guestuser.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.Objects;

/** Users found by a search, one row each by name; tapping a row hands its user to the listener. */
public class SearchUserAdapter extends ListAdapter<GuestProfileRoot.User, SearchUserAdapter.Holder> {

    public interface OnUserClickListener {
        void onUserClick(GuestProfileRoot.User user);
    }

    private OnUserClickListener listener;

    public SearchUserAdapter() {
        super(new DiffUtil.ItemCallback<GuestProfileRoot.User>() {
            // Rows match when their userId values are equal, so a refreshed list moves or updates
            // matching rows instead of replacing them.
            @Override public boolean areItemsTheSame(@NonNull GuestProfileRoot.User a, @NonNull GuestProfileRoot.User b) { return Objects.equals(a.getUserId(), b.getUserId()); }
            // Contents count as unchanged only for the identical object, so a freshly parsed user
            // with the same id is always rebound.
            @Override public boolean areContentsTheSame(@NonNull GuestProfileRoot.User a, @NonNull GuestProfileRoot.User b) { return a == b; }
        });
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView is the whole row and the holder's only view; dp converts 56 and 16
        // density-independent pixels to pixels for the height and side padding.
        TextView row = RoomlyUi.text(parent.getContext(), "", 16, true);
        row.setMinHeight(RoomlyUi.dp(parent.getContext(), 56));
        row.setPadding(RoomlyUi.dp(parent.getContext(), 16), 0, RoomlyUi.dp(parent.getContext(), 16), 0);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Rows fill the list's width and size their height to the text, with the 56dp minimum
        // applied above.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GuestProfileRoot.User user = getItem(position);
        holder.text.setText(user.getName());
        // The user is captured at bind time; a click while no listener is set does nothing.
        holder.text.setOnClickListener(view -> { if (listener != null) listener.onUserClick(user); });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
