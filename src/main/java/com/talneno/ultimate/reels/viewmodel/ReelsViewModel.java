package com.talneno.ultimate.reels.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.reels.adapter.ReelsAdapter;

/** State of the reels screens: the reel list and the empty notice that activity_reels and fragment_video_list bind. */
public class ReelsViewModel extends ViewModel {
    public final ReelsAdapter reelsAdapter = new ReelsAdapter();
    public final ObservableBoolean noData = new ObservableBoolean(false);
}
