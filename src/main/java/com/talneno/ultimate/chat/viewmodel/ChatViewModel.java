package com.talneno.ultimate.chat.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.chat.adapter.ChatAdapter;

/** State of a private chat screen: the progress flag and the message list that activity_chat binds. */
public class ChatViewModel extends ViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ChatAdapter chatAdapter = new ChatAdapter();
}
