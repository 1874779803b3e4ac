package com.talneno.ultimate.reels.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reels of activity_reels and fragment_video_list. It holds no rows yet, so the list shows empty. */
public class ReelsAdapter extends RecyclerView.Adapter<ReelsAdapter.ReelHolder> {

    @NonNull
    @Override
    public ReelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReelHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static final class ReelHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        ReelHolder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
