package com.talneno.ultimate.live.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.talneno.ultimate.R;
import com.talneno.ultimate.databinding.ActivityHostLiveAudioBinding;
import com.talneno.ultimate.live.bottomsheet.BottomSheetGameList;
import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.live.viewModel.HostLiveViewModel;
import com.talneno.ultimate.retrofit.Const;

/**
 * The host's audio room; extras "data" (the room as JSON) and "privacy" ("Private" sends the room's code
 * for its audio). The room control panel opens from the settings button.
 */
public class HostLiveAudioActivity extends AudioRoomActivity {
    private ActivityHostLiveAudioBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_host_live_audio);
        HostLiveViewModel viewModel = new ViewModelProvider(this).get(HostLiveViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        startRoom(binding.rvSeat, binding.tvRoomMode, binding.etComment, binding.btnSend, binding.btnClose, binding.lytViewCount, binding.rvViewUsers,
                binding.tvViewUserCount, binding.tvName, binding.tvUniqueId, binding.rvComments, binding.tvNoOneJoined,
                viewModel.liveStramCommentAdapter, viewModel.liveViewUserAdapter);
        binding.imgGame.setOnClickListener(v -> new BottomSheetGameList(this));
        if (panel != null) binding.btnSetting.setOnClickListener(v -> panel.show());
    }

    @Override
    String joinEvent() {
        return Const.EVENT_HOST_JOIN_AUDIO_ROOM;
    }

    @Override
    String roomCode() {
        int code = room.optInt("privateCode");
        return "Private".equals(getIntent().getStringExtra("privacy")) && code != 0 ? String.valueOf(code) : null;
    }

    /** The running room is recorded so the LIVE tab's "My room" can reopen it. */
    @Override
    void keepInBackground() {
        sessionManager.setIsAudioRoomBackground(true);
        sessionManager.saveLiveUserForBackground(new Gson().fromJson(room.toString(), PkAudioLiveUserRoot.UsersItem.class));
    }
}
