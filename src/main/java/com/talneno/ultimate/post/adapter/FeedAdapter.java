/*
 * Displays a ListAdapter of posts in which DiffUtil matches items by id and counts contents as
 * unchanged only when the very same object comes back. Holder builds each card in code as a
 * vertical column of name, caption and picture, and onBindViewHolder fills it. Binding also wires
 * two optional listeners, one for taps on the author's name and one for the whole card. Both
 * listeners are read at tap time, so setting them after binding still takes effect.
 */
package com.talneno.ultimate.post.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.post.model.PostRoot;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.util.Objects;

/** Posts, one card each: the author's name, the caption and the picture when there is one. */
public class FeedAdapter extends ListAdapter<PostRoot.PostItem, FeedAdapter.Holder> {

    public interface OnPostClickListener {
        void onPostClick(PostRoot.PostItem post);
    }

    public interface OnUserClickListener {
        void onUserClick(PostRoot.PostItem post);
    }

    private final Context context;
    private OnPostClickListener postClick;
    private OnUserClickListener userClick;

    public FeedAdapter(Context context) {
        super(new DiffUtil.ItemCallback<PostRoot.PostItem>() {
            // Objects.equals makes two posts with null ids count as the same item.
            @Override public boolean areItemsTheSame(@NonNull PostRoot.PostItem a, @NonNull PostRoot.PostItem b) { return Objects.equals(a.getId(), b.getId()); }
            // This compares references, so a freshly parsed page of new objects rebinds every
            // surviving row even when nothing in it changed.
            @Override public boolean areContentsTheSame(@NonNull PostRoot.PostItem a, @NonNull PostRoot.PostItem b) { return a == b; }
        });
        // The application context keeps the adapter's Glide loads tied to the application rather
        // than to an activity.
        this.context = context.getApplicationContext();
    }

    public void setOnPostClickListener(OnPostClickListener listener) { postClick = listener; }

    public void setOnUserClickListener(OnUserClickListener listener) { userClick = listener; }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(RoomlyUi.column(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PostRoot.PostItem post = getItem(position);
        holder.name.setText(post.getName());
        holder.caption.setText(post.getCaption());
        // A null result from resolve hides the picture. The visibility is set on every bind
        // because holders are recycled, and a reused card may still be showing a previous post's
        // image.
        String image = RoomlyMediaUrl.resolve(post.getImage(), "https://media.example/api/");
        holder.image.setVisibility(image == null ? android.view.View.GONE : android.view.View.VISIBLE);
        if (image != null) Glide.with(context).load(image).into(holder.image);
        // The name's own listener takes its taps, so a tap on the name reaches only userClick and
        // never postClick.
        holder.name.setOnClickListener(view -> { if (userClick != null) userClick.onUserClick(post); });
        holder.itemView.setOnClickListener(view -> { if (postClick != null) postClick.onPostClick(post); });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name, caption;
        final ImageView image;

        Holder(LinearLayout card) {
            super(card);
            Context context = card.getContext();
            // Padding is 16 dp on the sides and 10 dp at the top and bottom, converted to pixels
            // for this screen's density.
            card.setPadding(RoomlyUi.dp(context, 16), RoomlyUi.dp(context, 10), RoomlyUi.dp(context, 16), RoomlyUi.dp(context, 10));
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = RoomlyUi.text(context, "", 14, true);
            caption = RoomlyUi.text(context, "", 15, false);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(name);
            card.addView(caption);
            // Fixed at 220 dp high and cropped to fill the card's width.
            card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RoomlyUi.dp(context, 220)));
        }
    }
}
