/*
 * Shows gift items as a grid of cards and reports taps on unlocked gifts to a listener. addData
 * replaces the list, keeping only GiftItem entries. setSelectedGiftId records the chosen gift by
 * id. onBindViewHolder then fills each card with the gift's name, its coin price formatted for the
 * device locale, a lock label and a highlighted or plain background. The card image comes from a
 * pack thumbnail when PackPlayer can supply one, otherwise Glide loads it from a resolved media
 * URL. Recycling a view cancels its pending Glide load.
 */
package com.talneno.ultimate.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.ItemEmojiGridBinding;
import com.talneno.ultimate.live.model.GiftRoot;
import com.talneno.ultimate.live.utils.GiftUnlock;
import com.talneno.ultimate.live.utils.OnEmojiSelectLister;
import com.talneno.ultimate.social.pack.PackCatalog;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiViewHolder> {

    /**
     * Owned by the adapter and replaced as a whole by addData. Positions passed to
     * onBindViewHolder index straight into it.
     */
    private final List<GiftRoot.GiftItem> gifts = new ArrayList<>();
    private OnEmojiSelectLister listener;
    private String selectedId;

    public void setOnEmojiSelectLister(OnEmojiSelectLister listener) {
        this.listener = listener;
    }

    public void setSelectedGiftId(String selectedId) {
        // Skips the full rebind when the same id is set again. A change rebinds every card because
        // the adapter does not track which positions the old and new selections held.
        if (!Objects.equals(this.selectedId, selectedId)) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEmojiGridBinding binding = ItemEmojiGridBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new EmojiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        GiftRoot.GiftItem gift = gifts.get(position);
        ItemEmojiGridBinding binding = holder.binding;
        // The configuration's first locale drives both the name and the price format, e.g. a coin
        // value of 12000 shows as "12,000" under an English locale and "12.000" under a German
        // one.
        String localizedName = gift.getDisplayName(binding.getRoot().getResources().getConfiguration().getLocales().get(0));
        String displayName = PackPlayer.displayName(binding.getRoot().getContext(), gift.getImage(), localizedName);
        binding.tvGiftName.setText(displayName);
        binding.tvCoin.setText(NumberFormat.getNumberInstance(binding.getRoot().getResources().getConfiguration().getLocales().get(0)).format(gift.getCoin()));

        // Background and selected state are recomputed on every bind because holders are reused
        // across gifts.
        boolean selected = Objects.equals(selectedId, gift.getId());
        binding.itemEmoji.setBackgroundResource(selected
                ? R.drawable.roomly_gift_selected
                : R.drawable.roomly_gift_card);
        binding.getRoot().setSelected(selected);
        String lockLabel = GiftUnlock.label(
                binding.getRoot().getContext(),
                gift.getMinVipLevel(),
                gift.getMinLevel(),
                gift.getAudience(),
                gift.isLocked()
        );
        binding.tvGiftLock.setText(lockLabel);
        // Locked gifts are only dimmed to 70% opacity. They still get a click handler, which shows
        // the lock label instead of selecting.
        binding.imgEmoji.setAlpha(gift.isLocked() ? 0.7f : 1f);
        PackCatalog.fromUri(binding.getRoot().getContext(), gift.getImage());
        GradientDrawable transparentFrame = new GradientDrawable();
        transparentFrame.setColor(Color.TRANSPARENT);
        transparentFrame.setCornerRadius(10 * binding.getRoot().getResources().getDisplayMetrics().density);
        binding.imgEmoji.setBackground(transparentFrame);
        // Uses the already formatted price text so the spoken description matches what is
        // displayed.
        binding.getRoot().setContentDescription(displayName + ", " + binding.tvCoin.getText() + ", " + lockLabel);
        // Clears what PackPlayer may have left on this reused image view before the new gift's
        // image is assigned.
        PackPlayer.clear(binding.imgEmoji);
        // Fall back to a regular image load when no pack thumbnail is available
        if (!PackPlayer.thumbnail(binding.imgEmoji, gift.getImage())) {
            // Decoding is capped at 256x256. The gift icon stands in both while loading and when
            // the load fails.
            Glide.with(binding.imgEmoji)
                    .load(RoomlyMediaUrl.resolve(gift.getImage(), "https://media.example/api/"))
                    .override(256, 256)
                    .fitCenter()
                    .placeholder(R.drawable.ic_gift)
                    .error(R.drawable.ic_gift)
                    .into(binding.imgEmoji);
        }

        // gift and lockLabel are captured per bind. The listener field is read at tap time, so a
        // listener set after binding still receives taps.
        binding.getRoot().setOnClickListener(v -> {
            if (gift.isLocked()) {
                Toast.makeText(v.getContext(), lockLabel, Toast.LENGTH_LONG).show();
                return;
            }
            if (listener != null) {
                listener.onEmojiSelect(binding, gift);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull EmojiViewHolder holder) {
        // Cancels any pending load so a late result cannot land in a holder that now shows another
        // gift.
        Glide.with(holder.binding.imgEmoji).clear(holder.binding.imgEmoji);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * A null list empties the grid, and entries that are not GiftItem are silently dropped.
     */
    public void addData(List<?> data) {
        gifts.clear();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof GiftRoot.GiftItem) {
                    gifts.add((GiftRoot.GiftItem) item);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        final ItemEmojiGridBinding binding;

        EmojiViewHolder(ItemEmojiGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
