/*
 * Builds and immediately shows a bottom sheet listing room members taken from a JSON array. Users
 * are filtered and de-duplicated by identity into an insertion-ordered map. The map's size goes
 * into the title and its values go to the adapter. Tapping a row closes the dialog before the user
 * is passed on to the caller's listener.
 */
package com.talneno.ultimate.live.bottomsheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.live.adapter.AudioUsersAdapter;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BottomSheetViewersUsers {
    final BottomSheetDialog bottomSheetDialog;
    public final AudioUsersAdapter usersAdapter;
    public BottomSheetViewersUsers(Context context, JSONArray users, OnClickListener onClickListener) {
        this.usersAdapter = new AudioUsersAdapter();
        // Keyed by identity, so a later user with the same identity replaces the earlier value but
        // keeps the first position; users A, B, A' give the list [A', B] and a count of 2.
        LinkedHashMap<String, JSONObject> visibleUsers = new LinkedHashMap<>();
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            // A missing "isAdd" counts as true, so only an explicit false hides a user; users
            // whose identity is empty are dropped below.
            if (user == null || !user.optBoolean("isAdd", true)) continue;
            String identity = AudioUsersAdapter.identity(user);
            if (!identity.isEmpty()) visibleUsers.put(identity, user);
        }
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(usersAdapter);
        recyclerView.setClipToPadding(false);
        String title = RoomlyUi.tr(context, "Room members", "الحضور")
                + " · " + visibleUsers.size();
        // With no members the sheet is built without the list, and a "no participant" text is
        // added to its body instead.
        RoomlySheet sheet = visibleUsers.isEmpty()
                ? new RoomlySheet(context, title)
                : new RoomlySheet(context, title, recyclerView);
        bottomSheetDialog = sheet.dialog;

        if (visibleUsers.isEmpty()) {
            sheet.body.addView(RoomlyUi.text(context, context.getString(R.string.roomly_no_participant), 15, false));
        }

        // The sheet is dismissed before the listener runs; with a null listener a tap only closes
        // the sheet.
        usersAdapter.setOnLiveUserAdapterClickListener(user -> {
            bottomSheetDialog.dismiss();
            if (onClickListener != null) {
                onClickListener.OnItemClick(user);
            }
        });
        usersAdapter.submitList(new ArrayList<>(visibleUsers.values()));

        bottomSheetDialog.show();
    }

    public interface OnClickListener {
        void OnItemClick(JSONObject user);
    }
}
