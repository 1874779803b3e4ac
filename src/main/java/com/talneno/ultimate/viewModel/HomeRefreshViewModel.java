package com.talneno.ultimate.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Asks the home room list to reload its first page; each request is a new count, so observers act once per request. */
public class HomeRefreshViewModel extends ViewModel {
    private final MutableLiveData<Integer> refreshEvents = new MutableLiveData<>(0);

    public void triggerRefresh() {
        refreshEvents.setValue(refreshEvents.getValue() + 1);
    }

    /** The number of refreshes asked for so far, starting at 0. */
    public LiveData<Integer> refreshEvents() {
        return refreshEvents;
    }
}
