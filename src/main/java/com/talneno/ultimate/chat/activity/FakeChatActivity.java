package com.talneno.ultimate.chat.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** A conversation with a demo profile, opened from the inbox with extra "chatroom" (the list item as JSON); another issue's work. */
public class FakeChatActivity extends BaseActivity {
}
