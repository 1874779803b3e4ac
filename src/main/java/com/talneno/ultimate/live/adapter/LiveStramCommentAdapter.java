/*
 * Keeps an append-only list of comment JSON objects in arrival order and shows each as one white
 * line of text. add announces only the new last row, so the list can animate it, while clear
 * empties the list with a full refresh.
 */
package com.talneno.ultimate.live.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.social.RoomlyUi;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Comments of an audio room, oldest first, each as "name: comment". */
public class LiveStramCommentAdapter extends RecyclerView.Adapter<LiveStramCommentAdapter.CommentHolder> {
    private final List<JSONObject> comments = new ArrayList<>();

    public void add(JSONObject comment) {
        comments.add(comment);
        // Size minus one is the index the comment just took, e.g. the first comment is inserted at
        // 0.
        notifyItemInserted(comments.size() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = RoomlyUi.text(parent.getContext(), "", 14, false);
        view.setTextColor(0xFFFFFFFF);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        JSONObject comment = comments.get(position);
        // optString gives an empty string for a missing key, so a comment without a name still
        // shows as ": text".
        holder.text.setText(comment.optString("name") + ": " + comment.optString("comment"));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static final class CommentHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        CommentHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
