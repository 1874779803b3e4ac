package com.talneno.ultimate.viewModel;

import androidx.lifecycle.ViewModel;

/** View model variable of fragment_live_main; its layout reads nothing from it. */
public class LiveFragmentViewModel extends ViewModel {
}
