package com.talneno.ultimate.profile.activity;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.activity.BaseActivity;

/** Profile screen of activity_profile. */
public class ProfileActivity extends BaseActivity {

    /** Loading flag that activity_profile binds: the progress shows while true, the content while false. */
    public static class ProfileViewModel extends ViewModel {
        public final ObservableBoolean isLoading = new ObservableBoolean(false);
    }
}
