package com.talneno.ultimate.viewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.talneno.ultimate.profile.adapter.SvgaListAdapter;

/**
 * State of the entrance-effect list that fragment_svga_list binds. It is observable as a whole:
 * the binding registers the model itself, and notifyChange() makes it read every field again.
 */
public class SvgaViewModel extends BaseObservable {
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(false);
    public final ObservableBoolean noData = new ObservableBoolean(false);
    public final ObservableBoolean loadFailed = new ObservableBoolean(false);
    public final SvgaListAdapter svgaListAdapter = new SvgaListAdapter();
}
