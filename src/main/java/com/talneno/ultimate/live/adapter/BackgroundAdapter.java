/*
 * Lists room background themes as center-cropped pictures 160 dp tall. Glide loads each stored
 * path after RoomlyMediaUrl.resolve joins it with the API base, and shows the default audio-room
 * background when a load fails. submitList replaces every item at once, and a tap hands the
 * listener the unresolved path.
 */
package com.talneno.ultimate.live.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.ItemAudioBgBinding;
import com.talneno.ultimate.live.model.ThemeRoot;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.util.ArrayList;
import java.util.List;

/** The background picker's images; a tap hands the image's path to the listener. */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    public interface OnImageClickListener {
        void onImage(String image);
    }

    private final List<ThemeRoot.ThemeItem> themes = new ArrayList<>();
    private OnImageClickListener listener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list do not
     * show. notifyDataSetChanged rebinds every row without any diff.
     */
    public void submitList(List<ThemeRoot.ThemeItem> list) {
        themes.clear();
        themes.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAudioBgBinding binding = ItemAudioBgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The picture is added in code to the inflated item root, cast to ViewGroup, with a height
        // of 160 dp in pixels: at density 2.75 that is 440 px.
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((ViewGroup) binding.getRoot()).addView(image, new FrameLayout.LayoutParams(MATCH_PARENT, Math.round(160 * parent.getResources().getDisplayMetrics().density)));
        return new ViewHolder(binding, image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String image = themes.get(position).getTheme();
        // Loading into the holder's view clears any earlier request for that view, so a recycled
        // row never shows the previous theme's image.
        Glide.with(holder.image).load(RoomlyMediaUrl.resolve(image, "https://api-host.example/api/"))
                .error(R.drawable.default_bg_audioroom).into(holder.image);
        // The listener gets the stored path, not the resolved URL. It is read at click time, so a
        // listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> { if (listener != null) listener.onImage(image); });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Keeps the code-added image view so that binds can reach it without searching the item's
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ItemAudioBgBinding binding, ImageView image) {
            super(binding.getRoot());
            this.image = image;
        }
    }
}
