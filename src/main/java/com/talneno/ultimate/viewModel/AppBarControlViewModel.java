package com.talneno.ultimate.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Requests to expand (true) or collapse (false) the LIVE tab's app bar; nothing is requested at first. */
public class AppBarControlViewModel extends ViewModel {
    private final MutableLiveData<Boolean> expandEvents = new MutableLiveData<>();

    public LiveData<Boolean> expandEvents() {
        return expandEvents;
    }
}
