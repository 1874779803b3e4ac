package com.talneno.ultimate.live.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Strip of viewers in an audio room. It holds no rows yet, so the list shows empty. */
public class LiveViewUserAdapter extends RecyclerView.Adapter<LiveViewUserAdapter.ViewerHolder> {

    @NonNull
    @Override
    public ViewerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewerHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static final class ViewerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        ViewerHolder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
