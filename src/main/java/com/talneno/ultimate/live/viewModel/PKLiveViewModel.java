package com.talneno.ultimate.live.viewModel;

import androidx.lifecycle.ViewModel;

/** View model variable of fragment_record_reel; its layout reads nothing from it. */
public class PKLiveViewModel extends ViewModel {
}
