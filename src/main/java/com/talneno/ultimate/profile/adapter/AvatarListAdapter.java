/*
 * Lists avatar frames from JSON. setItems copies the array's objects into a list, and each bound
 * row shows the frame's image in a UserProfileImageView with its localized name and price beside
 * it. The effects list also calls the static name and price helpers, so both store lists label
 * items the same way.
 */
package com.talneno.ultimate.profile.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.utils.UserProfileImageView;

import java.util.ArrayList;
import java.util.List;

/** The store's avatar frames in fragment_avatar_list: each frame around a photo, its name and its price. */
public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.AvatarHolder> {
    private final List<JsonObject> items = new ArrayList<>();

    /** Replaces the listed frames; null lists none. */
    public void setItems(JsonArray frames) {
        items.clear();
        // Each element must be a JSON object: getAsJsonObject throws IllegalStateException on
        // anything else, and the list is then left cleared and only partly filled.
        if (frames != null) for (JsonElement frame : frames) items.add(frame.getAsJsonObject());
        notifyDataSetChanged();
    }

    /** The item's Arabic name in an Arabic locale when it has one, else its name. */
    public static String name(Context context, JsonObject item) {
        String arabic = SocialClient.str(item, "nameAr");
        // An empty nameAr is replaced by name in both arguments. For example, {name:"Gold",
        // nameAr:""} reads "Gold" in any locale.
        return RoomlyUi.tr(context, SocialClient.str(item, "name"), arabic.isEmpty() ? SocialClient.str(item, "name") : arabic);
    }

    /** "300 points · 30 days". */
    public static String price(Context context, JsonObject item) {
        int coin = SocialClient.number(item, "coin"), days = SocialClient.number(item, "days");
        // Both texts are built from the same two integers. For example, coin 150 and days 7 give
        // "150 points · 7 days" or "150 نقطة · 7 يوماً", and RoomlyUi.tr picks one by locale.
        return RoomlyUi.tr(context, coin + " points · " + days + " days", coin + " نقطة · " + days + " يوماً");
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvatarHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        JsonObject item = items.get(position);
        // The first argument is passed as null, and the last is 10 dp converted to pixels by
        // RoomlyUi.dp.
        holder.image.setUserImage(null, SocialClient.str(item, "image"), RoomlyUi.dp(holder.itemView.getContext(), 10));
        holder.name.setText(name(holder.itemView.getContext(), item));
        holder.price.setText(price(holder.itemView.getContext(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class AvatarHolder extends RecyclerView.ViewHolder {
        public final UserProfileImageView image;
        final TextView name, price;

        AvatarHolder(Context context) {
            // RoomlyUi.row must return a LinearLayout, because the next line casts itemView to
            // one.
            super(RoomlyUi.row(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(RoomlyUi.dp(context, 16), RoomlyUi.dp(context, 8), RoomlyUi.dp(context, 16), RoomlyUi.dp(context, 8));
            image = new UserProfileImageView(context);
            row.addView(image, new LinearLayout.LayoutParams(RoomlyUi.dp(context, 64), RoomlyUi.dp(context, 64)));
            LinearLayout texts = RoomlyUi.column(context);
            texts.setPaddingRelative(RoomlyUi.dp(context, 12), 0, 0, 0);
            name = RoomlyUi.text(context, "", 16, true);
            price = RoomlyUi.text(context, "", 13, false);
            texts.addView(name);
            texts.addView(price);
            // Width 0 with weight 1 gives the text column all the width left after the 64 dp image
            // and the row padding. Its 12 dp start padding moves to the other side in
            // right-to-left layouts.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
