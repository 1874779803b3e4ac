package com.talneno.ultimate.profile.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Entrance effects of fragment_svga_list. It holds no rows yet, so the list shows empty. */
public class SvgaListAdapter extends RecyclerView.Adapter<SvgaListAdapter.EffectHolder> {

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EffectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static final class EffectHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        EffectHolder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
