/*
 * Pages gift categories, one EmojiFragment per category id, with the listener passed to each page.
 * addData copies the category list and refreshes the pager. getItemId hashes the category id so
 * fragments are tagged by category, not position. getItemPosition maps an existing fragment back
 * to its category through its "categoryId" argument. After a data change, fragments whose category
 * moved follow it, and those whose category is gone are destroyed.
 */
package com.talneno.ultimate.live.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talneno.ultimate.live.fragment.EmojiFragment;
import com.talneno.ultimate.live.model.GiftCategoryRoot;
import com.talneno.ultimate.live.utils.OnEmojiSelectLister;

import java.util.ArrayList;
import java.util.List;

public class EmojiViewPagerAdapter extends FragmentPagerAdapter {
    private OnEmojiSelectLister onEmojiSelectLister;
    private List<GiftCategoryRoot.CategoryItem> category = new ArrayList<>();



    public EmojiViewPagerAdapter(@NonNull FragmentManager fm) {
        // Only the visible page reaches RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addData(List<GiftCategoryRoot.CategoryItem> data) {
        if (data != null) {
            // Copies so later changes to the caller's list cannot alter pages without
            // notifyDataSetChanged.
            this.category = new ArrayList<>(data);
        } else {
            this.category = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        if (category == null || category.isEmpty()
                || position < 0 || position >= category.size()) {
            // Out-of-range positions get a blank Fragment rather than an exception.
            return new Fragment();
        }

        EmojiFragment fragment = EmojiFragment.create(category.get(position).getId());
        if (onEmojiSelectLister != null) {
            fragment.setOnEmojiSelectLister(onEmojiSelectLister);
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Super may hand back a fragment already held by the FragmentManager, for which getItem is
        // not called, so the listener is attached here as well.
        Object item = super.instantiateItem(container, position);
        if (item instanceof EmojiFragment) {
            ((EmojiFragment) item).setOnEmojiSelectLister(onEmojiSelectLister);
        }
        return item;
    }

    // 64-bit FNV-1a hash of the category id
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter derives the fragment tag from this id, so a category keeps its
        // fragment when its position changes.
        String categoryId = category.get(position).getId();
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < categoryId.length(); i++) {
            hash ^= categoryId.charAt(i);
            // Overflow wraps modulo 2^64 under Java long arithmetic, which the hash relies on.
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (!(object instanceof EmojiFragment)) return POSITION_NONE;
        Bundle args = ((EmojiFragment) object).getArguments();
        // Returning the found index keeps the fragment at its new position, while POSITION_NONE
        // makes the pager remove it.
        String categoryId = args == null ? "" : args.getString("categoryId", "");
        for (int i = 0; i < category.size(); i++) {
            if (categoryId.equals(category.get(i).getId())) return i;
        }
        return POSITION_NONE;
    }

    public String categoryId(int position) {
        // Out-of-range positions yield an empty string instead of throwing.
        if (position < 0 || position >= category.size()) return "";
        return category.get(position).getId();
    }

    @Override
    public int getCount() {
        return category != null ? category.size() : 0;
    }

    public void setOnEmojiSelectLister(OnEmojiSelectLister onEmojiSelectLister) {
        this.onEmojiSelectLister = onEmojiSelectLister;
    }
}
