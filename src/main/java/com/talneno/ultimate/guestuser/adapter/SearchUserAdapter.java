package com.talneno.ultimate.guestuser.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.modelclass.GuestProfileRoot;

import java.util.Objects;

/** Users found by a search, one row each. */
public class SearchUserAdapter extends ListAdapter<GuestProfileRoot.User, SearchUserAdapter.Holder> {

    public SearchUserAdapter() {
        super(new DiffUtil.ItemCallback<GuestProfileRoot.User>() {
            @Override public boolean areItemsTheSame(@NonNull GuestProfileRoot.User a, @NonNull GuestProfileRoot.User b) { return Objects.equals(a.getUserId(), b.getUserId()); }
            @Override public boolean areContentsTheSame(@NonNull GuestProfileRoot.User a, @NonNull GuestProfileRoot.User b) { return a == b; }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(getItem(position).getUserId());
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
