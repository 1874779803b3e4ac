package com.talneno.ultimate.chat;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicInteger;

/** Realtime inbox events: each one changes the revision, and the inbox reloads its conversations when it changes. */
public final class InboxNotifications {
    /** Holds no value until the first event, so observing it alone triggers no reload. */
    public static final MutableLiveData<Integer> revision = new MutableLiveData<>();
    private static final AtomicInteger events = new AtomicInteger();

    private InboxNotifications() { }

    /** One realtime inbox event (a private message pushed to the user), from any thread. */
    public static void changed() {
        revision.postValue(events.incrementAndGet());
    }
}
