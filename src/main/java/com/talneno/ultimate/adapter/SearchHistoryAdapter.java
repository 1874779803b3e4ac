/*
 * Lists saved searches and hands taps back to whoever set the listener; the adapter deletes
 * nothing itself. The holder builds each row in code, and each bind attaches click handlers that
 * capture that position's item. The handlers read the listener field when they fire, so a listener
 * set after binding still receives the events.
 */
package com.talneno.ultimate.adapter;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.modelclass.SearchHistoryRoot;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.Objects;

/** The signed-in user's past searches, one row each: the person's name, which opens them, and a delete button. */
public class SearchHistoryAdapter extends ListAdapter<SearchHistoryRoot.DataItem, SearchHistoryAdapter.Holder> {

    /**
     * Callbacks for a row's two actions; both get the item of the tapped row.
     */
    public interface OnHistoryListener {
        void onOpen(SearchHistoryRoot.DataItem item);

        void onDelete(SearchHistoryRoot.DataItem item);
    }

    private OnHistoryListener listener;

    public SearchHistoryAdapter() {
        // Rows keep their identity by id, so an entry whose id is unchanged is moved rather than
        // removed and added. Its contents count as changed unless it is the same object, which
        // rebinds it.
        super(new DiffUtil.ItemCallback<SearchHistoryRoot.DataItem>() {
            @Override public boolean areItemsTheSame(@NonNull SearchHistoryRoot.DataItem a, @NonNull SearchHistoryRoot.DataItem b) { return Objects.equals(a.getId(), b.getId()); }
            @Override public boolean areContentsTheSame(@NonNull SearchHistoryRoot.DataItem a, @NonNull SearchHistoryRoot.DataItem b) { return a == b; }
        });
    }

    /**
     * May be null; clicks then do nothing, since each handler checks the field when it fires.
     */
    public void setOnHistoryListener(OnHistoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(RoomlyUi.row(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchHistoryRoot.DataItem item = getItem(position);
        // Only the searched person's name is shown; the item's other fields play no part in the
        // row.
        holder.text.setText(item.getSearchedUser().getName());
        holder.text.setOnClickListener(view -> { if (listener != null) listener.onOpen(item); });
        holder.delete.setOnClickListener(view -> { if (listener != null) listener.onDelete(item); });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageButton delete;

        Holder(LinearLayout row) {
            super(row);
            // 16 dp before the name and 8 dp after the delete button; the row's height comes from
            // the text's 48 dp minimum.
            row.setPadding(RoomlyUi.dp(row.getContext(), 16), 0, RoomlyUi.dp(row.getContext(), 8), 0);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = RoomlyUi.text(row.getContext(), "", 16, false);
            text.setMinHeight(RoomlyUi.dp(row.getContext(), 48));
            text.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // Zero width with weight 1 lets the name take all the space the delete button leaves.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The delete action is attached in onBindViewHolder, where the row's item is known.
            delete = RoomlyUi.iconButton(row.getContext(), R.drawable.ic_roomly_close, RoomlyUi.tr(row.getContext(), "Delete", "حذف"), () -> { });
            row.addView(delete);
        }
    }
}
