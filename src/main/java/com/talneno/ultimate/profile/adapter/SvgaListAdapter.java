/*
 * Lists entrance effects from JSON in the same row layout as the avatar list, but shows each
 * effect's picture in a plain ImageView that Glide loads. setItems replaces the backing list and
 * rebinds every row. Names and prices come from AvatarListAdapter's static helpers, so both lists
 * label items alike.
 */
package com.talneno.ultimate.profile.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.util.ArrayList;
import java.util.List;

/** The store's entrance effects in fragment_svga_list: each effect's picture, its name and its price. */
public class SvgaListAdapter extends RecyclerView.Adapter<SvgaListAdapter.EffectHolder> {
    private final List<JsonObject> items = new ArrayList<>();

    /** Replaces the listed effects; null lists none. */
    public void setItems(JsonArray effects) {
        items.clear();
        // Elements must be JSON objects: getAsJsonObject throws IllegalStateException otherwise,
        // after the list has already been cleared.
        if (effects != null) for (JsonElement effect : effects) items.add(effect.getAsJsonObject());
        // No per-item change is tracked, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull EffectHolder holder, int position) {
        JsonObject item = items.get(position);
        // Glide.with(view) ties the load to the view's lifecycle. Calling into() on a recycled
        // holder cancels that view's earlier pending load, so a fast scroll does not paint an old
        // effect into a new row. The image path goes through RoomlyMediaUrl.resolve first.
        Glide.with(holder.image).load(RoomlyMediaUrl.resolve(SocialClient.str(item, "image"), "https://media.example/api/")).into(holder.image);
        holder.name.setText(AvatarListAdapter.name(holder.itemView.getContext(), item));
        holder.price.setText(AvatarListAdapter.price(holder.itemView.getContext(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class EffectHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        final TextView name, price;

        EffectHolder(Context context) {
            super(RoomlyUi.row(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(RoomlyUi.dp(context, 16), RoomlyUi.dp(context, 8), RoomlyUi.dp(context, 16), RoomlyUi.dp(context, 8));
            image = new ImageView(context);
            // FIT_CENTER scales the whole picture into the 64 dp square and keeps its aspect
            // ratio, so nothing is cropped.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(image, new LinearLayout.LayoutParams(RoomlyUi.dp(context, 64), RoomlyUi.dp(context, 64)));
            LinearLayout texts = RoomlyUi.column(context);
            texts.setPaddingRelative(RoomlyUi.dp(context, 12), 0, 0, 0);
            name = RoomlyUi.text(context, "", 16, true);
            price = RoomlyUi.text(context, "", 13, false);
            texts.addView(name);
            texts.addView(price);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
