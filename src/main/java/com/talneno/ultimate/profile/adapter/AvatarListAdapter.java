package com.talneno.ultimate.profile.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Avatars of fragment_avatar_list. It holds no rows yet, so the list shows empty. */
public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.AvatarHolder> {

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static final class AvatarHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        AvatarHolder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
