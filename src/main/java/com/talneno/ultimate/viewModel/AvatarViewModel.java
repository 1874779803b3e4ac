package com.talneno.ultimate.viewModel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.profile.adapter.AvatarListAdapter;

/**
 * State of the avatar list: the first-load shimmer, the empty notice and the list that
 * fragment_avatar_list binds. noData is LiveData, so it reaches the layout only once the binding
 * has a lifecycle owner; until a value is posted the notice stays hidden.
 */
public class AvatarViewModel extends ViewModel {
    public final ObservableBoolean isFirstTimeLoading = new ObservableBoolean(false);
    public final LiveData<Boolean> noData = new MutableLiveData<>();
    public final AvatarListAdapter avatarListAdapter = new AvatarListAdapter();
}
