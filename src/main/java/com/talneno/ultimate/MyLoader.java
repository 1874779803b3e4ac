package com.talneno.ultimate;

import androidx.databinding.ObservableBoolean;

/** Loading state that a screen shares with its layout: the first-load shimmer and the empty-list notice. */
public class MyLoader {
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(false);
    public final ObservableBoolean noData = new ObservableBoolean(false);
}
