/*
 * Holds a JSON array of viewer objects and binds each to a 28 dp square image with the viewer's
 * name as its content description. A viewer with an image path is loaded through Glide after
 * RoomlyMediaUrl resolves the path. A missing entry or an empty path shows the placeholder
 * drawable instead. setViewers replaces the whole array and redraws every item.
 */
package com.talneno.ultimate.live.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import org.json.JSONArray;
import org.json.JSONObject;

/** Strip of the photos of the people in an audio room. */
public class LiveViewUserAdapter extends RecyclerView.Adapter<LiveViewUserAdapter.ViewerHolder> {
    private JSONArray viewers = new JSONArray();

    @SuppressLint("NotifyDataSetChanged")
    public void setViewers(JSONArray viewers) {
        // Null becomes an empty array, so getItemCount and optJSONObject never work on null.
        this.viewers = viewers == null ? new JSONArray() : viewers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        int size = RoomlyUi.dp(parent.getContext(), 28);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewerHolder holder, int position) {
        // optJSONObject returns null when the element at this index is not an object, and the
        // blank values below cover that case.
        JSONObject viewer = viewers.optJSONObject(position);
        String image = viewer == null ? "" : viewer.optString("image");
        holder.image.setContentDescription(viewer == null ? "" : viewer.optString("name"));
        // An empty path skips Glide and sets the placeholder at once. Otherwise the placeholder
        // shows until the photo loads, and circleCrop clips the photo round.
        if (image.isEmpty()) holder.image.setImageResource(R.drawable.profile_placeholder);
        else Glide.with(holder.image).load(RoomlyMediaUrl.resolve(image, "https://app.example/api/"))
                .placeholder(R.drawable.profile_placeholder).circleCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return viewers.length();
    }

    public static final class ViewerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        ViewerHolder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
