package com.talneno.ultimate.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.modelclass.SearchHistoryRoot;

import java.util.Objects;

/** The signed-in user's past searches, one row each. */
public class SearchHistoryAdapter extends ListAdapter<SearchHistoryRoot.DataItem, SearchHistoryAdapter.Holder> {

    public SearchHistoryAdapter() {
        super(new DiffUtil.ItemCallback<SearchHistoryRoot.DataItem>() {
            @Override public boolean areItemsTheSame(@NonNull SearchHistoryRoot.DataItem a, @NonNull SearchHistoryRoot.DataItem b) { return Objects.equals(a.getId(), b.getId()); }
            @Override public boolean areContentsTheSame(@NonNull SearchHistoryRoot.DataItem a, @NonNull SearchHistoryRoot.DataItem b) { return a == b; }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(getItem(position).getSearchedUser().getUserId());
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
