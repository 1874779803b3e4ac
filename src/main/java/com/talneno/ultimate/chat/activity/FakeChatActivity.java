/*
 * Shows a demo conversation built from resource arrays. The chatroom extra is parsed first, and
 * the screen closes at once when it yields nothing. Each message index is then placed on a side by
 * whether it appears in the sender or the receiver index array. The row list and the parallel time
 * list are filled once in onCreate and read by position in an anonymous adapter, so they must keep
 * the same length. The composer created here is released in onDestroy.
 */
package com.talneno.ultimate.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.FakeAudioCallActivity;
import com.talneno.ultimate.chat.PrivateChatComposer;
import com.talneno.ultimate.chat.modelclass.ChatRootFake;
import com.talneno.ultimate.chat.modelclass.ChatUserListRoot;
import com.talneno.ultimate.databinding.ActivityFakeChatBinding;
import com.talneno.ultimate.databinding.FakeItemChatBinding;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with a demo profile, opened from the inbox with extra "chatroom" (the list item as JSON): the
 * sample conversation of the arrays fake_messages and fake_times, the demo profile's lines (fake_chat_sender) on
 * the start side, the viewer's (fake_chat_receiver) on the end side. Sending goes through PrivateChatComposer,
 * which the server's prices refuse for demo profiles; calling opens FakeAudioCallActivity, which refuses too.
 */
public class FakeChatActivity extends BaseActivity {
    private PrivateChatComposer composer;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        // Gson returns null for a null string, so a missing extra reaches the check below instead
        // of throwing here.
        ChatUserListRoot.ChatUserItem chatroom = new Gson().fromJson(getIntent().getStringExtra(Const.CHATROOM), ChatUserListRoot.ChatUserItem.class);
        // Returning right after finish keeps the rest of onCreate from using a null chatroom, and
        // leaves composer null.
        if (chatroom == null) { finish(); return; }
        ActivityFakeChatBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fake_chat);
        // The topic is passed as a method reference, so it is read when the composer asks for it.
        // The item callback does nothing, so nothing the composer reports is added to these rows.
        // The last callback clears the input field when the composer calls it.
        composer = new PrivateChatComposer(this, chatroom::getTopic, item -> { }, () -> binding.etChat.setText(""));
        binding.tvUserName.setText(chatroom.getName());
        binding.imgUser.setUserImage(chatroom.getImage(), chatroom.getAvatarFrameImage(), RoomlyUi.dp(this, 3));
        binding.ivBack.setOnClickListener(view -> finish());
        binding.btnAudioCall.setOnClickListener(view -> startActivity(new Intent(this, FakeAudioCallActivity.class)));
        // The field is read at tap time, not when the listener is set.
        binding.tvSend.setOnClickListener(view -> composer.text(binding.etChat.getText().toString()));

        String[] messages = getResources().getStringArray(R.array.fake_messages);
        String[] times = getResources().getStringArray(R.array.fake_times);
        // Both int arrays hold indexes into fake_messages, not user ids. For example, if sender
        // holds 0 and 2 and receiver holds 1, messages 0 and 2 sit on the start side and message 1
        // on the end side. An index found in both arrays counts as the sender's, because sender is
        // checked first.
        int[] sender = getResources().getIntArray(R.array.fake_chat_sender), receiver = getResources().getIntArray(R.array.fake_chat_receiver);
        UserRoot.User me = sessionManager.getUser();
        List<ChatRootFake> rows = new ArrayList<>();
        List<String> rowTimes = new ArrayList<>();
        for (int position = 0; position < messages.length; position++) {
            // Flag 1: the demo profile wrote it; 2: shown as the viewer's; a line in neither list is left out.
            int flag = contains(sender, position) ? 1 : contains(receiver, position) ? 2 : 0;
            if (flag == 0) continue;
            // Demo rows take the chatroom image. The viewer's rows take the session user's image,
            // or null when no user is stored.
            rows.add(new ChatRootFake(flag, messages[position], null, flag == 1 ? chatroom.getImage() : me == null ? null : me.getImage()));
            // A shorter times array gives "" for the rest, so rowTimes stays aligned with rows.
            // For example, 10 messages and 8 times leave indexes 8 and 9 without a time.
            rowTimes.add(position < times.length ? times[position] : "");
        }
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        // Both lists are complete before the adapter is set and never change afterwards, so no
        // notify calls are needed.
        binding.rvChat.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                // The anonymous subclass is needed because ViewHolder is abstract. The binding is
                // looked up again from the root view when the row is bound.
                return new RecyclerView.ViewHolder(FakeItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) { };
            }
            @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FakeItemChatBinding row = DataBindingUtil.getBinding(holder.itemView);
                ChatRootFake item = rows.get(position);
                ((LinearLayout) holder.itemView).setGravity(item.getFlag() == 1 ? Gravity.START : Gravity.END);
                // Only the demo profile's rows show the avatar. GONE keeps the viewer's rows from
                // reserving its space.
                row.imgUser.setVisibility(item.getFlag() == 1 ? View.VISIBLE : View.GONE);
                row.imgUser.setUserImage(item.getAvatarImage(), "", RoomlyUi.dp(FakeChatActivity.this, 2));
                row.tvMessages.setText(item.getMessage());
                // The end-side colour is the same value ChatAdapter uses for the user's own
                // bubbles.
                row.tvMessages.setBackground(RoomlyUi.shape(FakeChatActivity.this, item.getFlag() == 1 ? 0xFFFFFFFF : 0xFFF6DDD3, 14));
                row.tvTime.setText(rowTimes.get(position));
            }
            @Override public int getItemCount() { return rows.size(); }
        });
    }

    /**
     * Linear scan; an empty array gives false.
     */
    private static boolean contains(int[] values, int value) {
        for (int each : values) if (each == value) return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        // onCreate may have returned before the composer was created, yet onDestroy still runs,
        // hence the null check.
        if (composer != null) composer.dispose();
        super.onDestroy();
    }
}
