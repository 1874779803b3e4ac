/*
 * Shows the LIVE tab's banners as fixed cards built in code. Each holder is a single TextView with
 * a coloured rounded background, and every bind writes the same localized caption, so the banner
 * items only decide how many cards appear.
 */
package com.talneno.ultimate.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.live.model.BannerRoot;
import com.talneno.ultimate.social.RoomlyUi;

/** The LIVE tab's banner carousel: one full-width card per banner, paged by a snap helper. */
public class BannerAdapter extends ListAdapter<BannerRoot.BannerItem, BannerAdapter.BannerHolder> {

    /**
     * Both checks compare references, so a submitted list counts an item as unchanged only when it
     * is the very same object. An equal item from a fresh server response is treated as removed
     * and re-added.
     */
    private static final DiffUtil.ItemCallback<BannerRoot.BannerItem> DIFF = new DiffUtil.ItemCallback<BannerRoot.BannerItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull BannerRoot.BannerItem oldItem, @NonNull BannerRoot.BannerItem newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull BannerRoot.BannerItem oldItem, @NonNull BannerRoot.BannerItem newItem) {
            return oldItem == newItem;
        }
    };

    public BannerAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The text given here is a placeholder; onBindViewHolder replaces it on every bind.
        TextView card = RoomlyUi.text(parent.getContext(), "Roomly", 20, true);
        card.setTextColor(0xFFFFFFFF);
        card.setGravity(android.view.Gravity.CENTER);
        card.setBackground(RoomlyUi.shape(parent.getContext(), RoomlyUi.coral(parent.getContext()), 14));
        RecyclerView.LayoutParams layout = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RoomlyUi.dp(parent.getContext(), 96));
        int margin = RoomlyUi.dp(parent.getContext(), 12);
        // 12 dp at the sides and 6 dp above and below, so two stacked cards sit 12 dp apart, the
        // same as the side gap.
        layout.setMargins(margin, margin / 2, margin, margin / 2);
        card.setLayoutParams(layout);
        return new BannerHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        holder.card.setText(RoomlyUi.tr(holder.card.getContext(), "Roomly · Live audio rooms", "Roomly · غرف صوتية مباشرة"));
    }

    public static final class BannerHolder extends RecyclerView.ViewHolder {
        final TextView card;

        BannerHolder(TextView card) {
            super(card);
            this.card = card;
        }
    }
}
