/*
 * Lists every constant of the camera library's Filters enum as a column of one shared thumbnail
 * bitmap over a lowercase name, and turns a tap on a row into a new Filter handed to the listener.
 * onCreateViewHolder builds each row in code and onBindViewHolder fills it. The listener may be
 * set at any time, because the click handler reads it only when a row is tapped.
 */
package com.talneno.ultimate.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.talneno.ultimate.social.RoomlyUi;

/** The camera preview filters, each shown on the same snapshot thumbnail with its name; a tap picks it. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface OnFilterClickListener {
        void onFilterClick(Filter filter);
    }

    private final Context context;
    private final Bitmap thumbnail;
    /**
     * Read once when the adapter is made, so position i always maps to the i-th enum constant and
     * getItemCount never changes.
     */
    private final Filters[] filters = Filters.values();
    private OnFilterClickListener listener;

    public FilterAdapter(Context context, Bitmap thumbnail) {
        this.context = context;
        this.thumbnail = thumbnail;
    }

    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = RoomlyUi.column(context);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        item.addView(image, new LinearLayout.LayoutParams(RoomlyUi.dp(context, 64), RoomlyUi.dp(context, 64)));
        TextView name = RoomlyUi.text(context, "", 11, false);
        name.setTextColor(0xFFFFFFFF);
        item.addView(name);
        return new FilterHolder(item, image, name);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        // The bitmap is set unchanged on every row, so rows differ only by their names.
        holder.image.setImageBitmap(thumbnail);
        // Underscores become spaces after lowercasing, e.g. a constant X_Y shows as "x y".
        // Locale.ROOT keeps the lowercasing the same in every device language.
        holder.name.setText(filters[position].name().toLowerCase(java.util.Locale.ROOT).replace('_', ' '));
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, and NO_POSITION (a row being removed or not yet
            // laid out) ignores the tap.
            int at = holder.getBindingAdapterPosition();
            // newInstance is called on each tap, so every pick gets a Filter object of its own.
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onFilterClick(filters[at].newInstance());
        });
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    public static final class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        FilterHolder(LinearLayout item, ImageView image, TextView name) {
            super(item);
            this.image = image;
            this.name = name;
        }
    }
}
