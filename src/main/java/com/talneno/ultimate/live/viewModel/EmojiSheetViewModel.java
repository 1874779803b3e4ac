package com.talneno.ultimate.live.viewModel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

/** State of the gift sheet: the empty notice and the progress flag that fragment_emoji_bottomsheet binds. */
public class EmojiSheetViewModel extends ViewModel {
    public final ObservableBoolean noData = new ObservableBoolean(false);
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
}
