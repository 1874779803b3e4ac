/*
 * Shows a user's reels as single text rows. submit either replaces the list or appends a page to
 * it, then rebinds all rows. Each row is one TextView whose text is a play mark followed by the
 * post's caption.
 */
package com.talneno.ultimate.reels.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.post.model.PostRoot;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.ArrayList;
import java.util.List;

/** Reels of activity_reels and fragment_video_list: one row per video, its caption. */
public class ReelsAdapter extends RecyclerView.Adapter<ReelsAdapter.ReelHolder> {
    private final List<PostRoot.PostItem> reels = new ArrayList<>();

    /** Shows these videos, after the ones already shown when append is true. */
    public void submit(List<PostRoot.PostItem> page, boolean append) {
        if (!append) reels.clear();
        // page must not be null, since addAll throws NullPointerException on it. For example, with
        // 20 shown, appending a page of 20 makes 40, while append false with the same page leaves
        // 20.
        reels.addAll(page);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = RoomlyUi.text(parent.getContext(), "", 15, false);
        view.setMinHeight(RoomlyUi.dp(parent.getContext(), 56));
        view.setPadding(RoomlyUi.dp(parent.getContext(), 16), 0, RoomlyUi.dp(parent.getContext(), 16), 0);
        // The TextView is itself the holder's item view, with no wrapper layout. Its 56 dp minimum
        // height keeps short captions tall enough to tap.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReelHolder holder, int position) {
        holder.caption.setText("▶  " + reels.get(position).getCaption());
    }

    @Override
    public int getItemCount() {
        return reels.size();
    }

    public static final class ReelHolder extends RecyclerView.ViewHolder {
        public final TextView caption;

        ReelHolder(TextView view) {
            super(view);
            caption = view;
        }
    }
}
