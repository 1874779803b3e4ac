package com.talneno.ultimate.live.utils;

import com.talneno.ultimate.databinding.ItemEmojiGridBinding;
import com.talneno.ultimate.live.model.GiftRoot;

/** A tap on an unlocked gift card of the gift sheet. */
public interface OnEmojiSelectLister {
    void onEmojiSelect(ItemEmojiGridBinding binding, GiftRoot.GiftItem gift);
}
