package com.talneno.ultimate.chat;

import androidx.lifecycle.MutableLiveData;

/** Realtime inbox events: each one changes the revision, and the inbox reloads its conversations when it changes. */
public final class InboxNotifications {
    /** Holds no value until the first event, so observing it alone triggers no reload. */
    public static final MutableLiveData<Integer> revision = new MutableLiveData<>();

    private InboxNotifications() { }
}
