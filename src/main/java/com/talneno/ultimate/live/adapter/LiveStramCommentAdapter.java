package com.talneno.ultimate.live.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Comments of an audio room. It holds no rows yet, so the list shows empty. */
public class LiveStramCommentAdapter extends RecyclerView.Adapter<LiveStramCommentAdapter.CommentHolder> {

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static final class CommentHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        CommentHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
