/*
 * Opens a listener's place in an audio room. The layout is bound to a WatchLiveViewModel, its seat
 * grid, comment box, viewer list and the view model's two adapters go to the inherited startRoom,
 * and the class overrides the two hooks that the AudioRoomActivity flow asks for: the join event
 * and the room's code.
 */
package com.talneno.ultimate.live.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.ActivityWatchAudioLiveBinding;
import com.talneno.ultimate.live.bottomsheet.BottomSheetGameList;
import com.talneno.ultimate.modelclass.WatchLiveViewModel;
import com.talneno.ultimate.retrofit.Const;

/** A listener's audio room; extra "data" is the room as JSON. The room control panel opens from the mode badge. */
public class WatchAudioLiveActivity extends AudioRoomActivity {
    private ActivityWatchAudioLiveBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_audio_live);
        // ViewModelProvider hands back the same view model after a configuration change, so the
        // adapters passed to startRoom keep their rows.
        WatchLiveViewModel viewModel = new ViewModelProvider(this).get(WatchLiveViewModel.class);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.setLifecycleOwner(this);
        startRoom(binding.rvSeat, binding.tvRoomMode, binding.etComment, binding.btnSend, binding.btnClose, binding.lytViewCount, binding.rvViewUsers,
                binding.tvViewUserCount, binding.tvName, binding.tvUniqueId, binding.rvComments, binding.tvNoOneJoined,
                viewModel.liveStramCommentAdapter, viewModel.liveViewUserAdapter);
        binding.imgGame.setOnClickListener(v -> new BottomSheetGameList(this));
    }

    @Override
    String joinEvent() {
        return Const.EVENT_ADD_VIEW;
    }

    /** A private room's code comes with the room's listing. */
    @Override
    String roomCode() {
        // optInt gives 0 when "privateCode" is missing or not a number, so 0 means no code: 4821
        // returns "4821", a missing key returns null. No privacy flag is checked here.
        int code = room.optInt("privateCode");
        return code != 0 ? String.valueOf(code) : null;
    }
}
