package com.talneno.ultimate.live.viewModel;

import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.live.adapter.LiveStramCommentAdapter;
import com.talneno.ultimate.live.adapter.LiveViewUserAdapter;

/** State of the host's audio room screen: the viewer strip and the comment list that activity_host_live_audio binds. */
public class HostLiveViewModel extends ViewModel {
    public final LiveViewUserAdapter liveViewUserAdapter = new LiveViewUserAdapter();
    public final LiveStramCommentAdapter liveStramCommentAdapter = new LiveStramCommentAdapter();
}
