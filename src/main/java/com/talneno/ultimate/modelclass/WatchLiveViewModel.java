package com.talneno.ultimate.modelclass;

import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.live.adapter.LiveStramCommentAdapter;
import com.talneno.ultimate.live.adapter.LiveViewUserAdapter;

/** State of a listener's audio room screen: the viewer strip and the comment list that activity_watch_audio_live binds. */
public class WatchLiveViewModel extends ViewModel {
    public final LiveViewUserAdapter liveViewUserAdapter = new LiveViewUserAdapter();
    public final LiveStramCommentAdapter liveStramCommentAdapter = new LiveStramCommentAdapter();
}
