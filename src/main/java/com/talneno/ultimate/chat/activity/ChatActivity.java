package com.talneno.ultimate.chat.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** A private conversation with a real user, opened from the inbox with extra "chatroom" (the list item as JSON); another issue's work. */
public class ChatActivity extends BaseActivity {
}
