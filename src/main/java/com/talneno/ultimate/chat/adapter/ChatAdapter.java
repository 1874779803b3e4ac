package com.talneno.ultimate.chat.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Messages of a private chat in activity_chat. It holds no rows yet, so the list shows empty. */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        MessageHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
