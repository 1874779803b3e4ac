package com.talneno.ultimate.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneno.ultimate.MainApplication;
import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.agora.RoomAudioTelemetry;
import com.talneno.ultimate.agora.RoomTokenLease;
import com.talneno.ultimate.agora.RoomlyRtc;
import com.talneno.ultimate.agora.RtcJoinGate;
import com.talneno.ultimate.live.adapter.LiveStramCommentAdapter;
import com.talneno.ultimate.live.adapter.LiveViewUserAdapter;
import com.talneno.ultimate.live.adapter.SeatAdapter;
import com.talneno.ultimate.live.roomtools.RoomAudioRoute;
import com.talneno.ultimate.live.roomtools.RoomControlPanel;
import com.talneno.ultimate.live.roomtools.RoomTools;
import com.talneno.ultimate.live.utils.RoomAudioService;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.socket.RoomRecovery;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the host's and a listener's audio room pages share. The room (extra "data", its "_id" being the
 * stream) is joined over the socket, its audio over RTC with a server token that is renewed before it
 * expires; the page binds the process's room session, so back leaves it running behind the pill and
 * close leaves it. Seats, comments and the people in the room follow the server's "seat", "comment" and
 * "view" pushes; after a reconnect the socket rejoins, or the page reports the room gone. The host and a
 * seated member publish their microphone as broadcasters; everyone else listens as audience.
 */
abstract class AudioRoomActivity extends BaseActivity {
    JSONObject room;
    String roomId, me;
    RoomControlPanel panel;
    private RoomTools tools;
    /** The seats as the last "seat" push listed them. */
    private JSONArray seats = new JSONArray();
    final SeatAdapter seatAdapter = new SeatAdapter();
    /** The people in the room, as the last "view" listed them. */
    JSONArray members = new JSONArray();
    private Socket socket;
    private RtcEngine engine;
    private RoomlyRtc.Ticket ticket, publisher;
    private final RtcJoinGate joinGate = new RtcJoinGate();
    private final RoomTokenLease lease = new RoomTokenLease();
    private final RoomRecovery recovery = new RoomRecovery();
    private LiveStramCommentAdapter comments;
    private LiveViewUserAdapter viewers;
    private RecyclerView commentList;
    private TextView viewCount, noOneJoined;
    private boolean entered, roomMuted, cleared, joined, speaking;

    private final IRtcEngineEventHandler rtcEvents = new IRtcEngineEventHandler() {
        @Override public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) { if (state == Constants.REMOTE_AUDIO_STATE_DECODING) RoomAudioTelemetry.firstAudio(); }
        @Override public void onRemoteAudioStats(RemoteAudioStats stats) { RoomAudioTelemetry.remote(stats); }
        @Override public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { RoomAudioTelemetry.volume(speakers); }
        @Override public void onConnectionStateChanged(int state, int reason) { RoomAudioTelemetry.state(state, reason); }
        @Override public void onError(int err) { RoomAudioTelemetry.error(); }
        @Override public void onAudioMixingStateChanged(int state, int reason) { if (tools != null) tools.onMixingState(state, reason); }
        @Override public void onNetworkQuality(int uid, int txQuality, int rxQuality) { runOnUiThread(() -> { if (tools != null) tools.networkQuality(uid, txQuality, rxQuality); }); }
    };
    private final Emitter.Listener onConnect = args -> runOnUiThread(this::connected);
    private final Emitter.Listener onSeat = args -> runOnUiThread(() -> {
        JSONObject data = payload(args);
        if (data != null) showSeats(data.optJSONArray("seats"));
    });
    private final Emitter.Listener onView = args -> runOnUiThread(() -> showView(payload(args)));
    private final Emitter.Listener onComment = args -> runOnUiThread(() -> {
        JSONObject data = payload(args);
        if (data == null || cleared || !panel.acceptComment(data.toString())) return;
        comments.add(data);
        commentList.scrollToPosition(comments.getItemCount() - 1);
    });
    private final Emitter.Listener onInvite = args -> runOnUiThread(() -> {
        JSONObject data = payload(args);
        if (data == null || cleared || isFinishing()) return;
        int position = data.optInt("position");
        new AlertDialog.Builder(this).setTitle(data.optString("name"))
                .setMessage(RoomlyUi.tr(this, "invites you to seat " + (position + 1), "يدعوك إلى المقعد " + (position + 1)))
                .setPositiveButton(RoomlyUi.tr(this, "Take the seat", "اجلس"), (dialog, which) -> takeSeat(position))
                .setNegativeButton(android.R.string.cancel, null).show();
    });
    private final Emitter.Listener onMessage = RoomSession::incomingMessage;

    /** The socket event that enters the room: the host's or a listener's. */
    abstract String joinEvent();

    /** The private room's code for the RTC token, or null for a public room. */
    abstract String roomCode();

    /** Starts the room on the page's views, once its binding is set. */
    void startRoom(RecyclerView rvSeat, TextView tvRoomMode, EditText etComment, View btnSend, View btnClose,
                   View lytViewCount, RecyclerView rvViewUsers, TextView tvViewUserCount, TextView tvName, TextView tvUniqueId, RecyclerView rvComments,
                   TextView tvNoOneJoined, LiveStramCommentAdapter comments, LiveViewUserAdapter viewers) {
        try {
            room = new JSONObject(String.valueOf(getIntent().getStringExtra("data")));
        } catch (JSONException e) {
            finish();
            return;
        }
        roomId = room.optString("_id");
        me = sessionManager.getUser().getId();
        this.comments = comments;
        this.viewers = viewers;
        commentList = rvComments;
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        viewCount = tvViewUserCount;
        noOneJoined = tvNoOneJoined;
        rvViewUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvName.setText(room.optString("roomName"));
        tvUniqueId.setText(room.optString("name"));
        tvViewUserCount.setText(String.valueOf(room.optInt("view")));
        rvSeat.setLayoutManager(new GridLayoutManager(this, SeatAdapter.ROW));
        rvSeat.setAdapter(seatAdapter);
        seatAdapter.setOnSeatClickListener(this::onSeat);
        panel = new RoomControlPanel(this, roomId, () -> members, comments::clear, () -> tools.showMusic(), tvRoomMode);
        tools = new RoomTools(this, roomId, panel, () -> members, () -> engine, this::seated);
        panel.setLocalAudio(() -> roomMuted, this::toggleRoomAudio);
        lytViewCount.setOnClickListener(v -> panel.showParticipants());
        btnSend.setOnClickListener(v -> {
            String text = etComment.getText() == null ? "" : etComment.getText().toString().trim();
            if (text.isEmpty() || !emit("comment", "comment", text)) return;
            etComment.setText("");
        });
        btnClose.setOnClickListener(v -> RoomSession.leave());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                keepInBackground();
                RoomSession.home(AudioRoomActivity.this, false);
            }
        });
        RoomSession.bind(this, roomId, room.optString("roomName"), this::clearRoom, () -> roomMuted, this::toggleRoomAudio);

        socket = MySocketManager.getInstance().getSocket();
        if (socket != null) {
            socket.on(Socket.EVENT_CONNECT, onConnect);
            socket.on(Const.EVENT_SEAT, onSeat);
            socket.on(Const.EVENT_VIEW, onView);
            socket.on(Const.EVENT_COMMENT, onComment);
            socket.on(Const.EVENT_INVITE, onInvite);
            socket.on(Const.EVENT_CHAT, onMessage);
            if (socket.connected()) connected();
        }
        joinAudio();
    }

    /** Going home keeps the room; the host's page also records it for LiveFragmentMain. */
    void keepInBackground() {
    }

    /** First connection: enter the room and read its control state; a later one: rejoin. */
    private void connected() {
        if (cleared) return;
        if (!entered) {
            entered = true;
            emit(joinEvent(), null, null);
            panel.refresh();
            return;
        }
        recovery.recover(socket, roomId, me, new RoomRecovery.Result() {
            @Override
            public void restored(JSONObject state) {
                showSeats(state.optJSONArray("seats"));
                showView(state);
                panel.refreshIfConnected();
            }

            @Override
            public void unavailable(String code) {
                if (!"ROOM_CLOSED".equals(code) && !"NOT_IN_ROOM".equals(code)) return;
                Toast.makeText(AudioRoomActivity.this, RoomlyUi.tr(AudioRoomActivity.this, "This room has ended", "انتهت هذه الغرفة"), Toast.LENGTH_LONG).show();
                RoomSession.leave();
            }
        });
    }

    /** Joins the room's audio channel with a server token once the engine has left any other channel. */
    private void joinAudio() {
        if (!(getApplication() instanceof MainApplication) || (engine = ((MainApplication) getApplication()).rtcEngine()) == null) return;
        engine.addHandler(rtcEvents);
        RoomAudioRoute.apply(this, engine);
        RoomAudioTelemetry.begin(this);
        ticket = RoomlyRtc.request(roomId, roomCode(), new RoomlyRtc.Result() {
            @Override
            public void expires(long epochSeconds) {
                lease.schedule(epochSeconds, () -> lease.renew(roomId, new RoomlyRtc.Result() {
                    // A speaker's renewal is a publisher token again, which updateRole asks for.
                    @Override public void ready(String token, int uid) { if (speaking) { speaking = false; updateRole(); } else engine.renewToken(token); }
                    @Override public void failed() { }
                }));
            }

            @Override
            public void ready(String token, int uid) {
                joinGate.start(engine, () -> !cleared, () -> {
                    ChannelMediaOptions options = new ChannelMediaOptions();
                    options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
                    options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
                    options.publishMicrophoneTrack = false;
                    options.autoSubscribeAudio = true;
                    joined = engine.joinChannel(token, roomId, uid, options) == 0;
                    RoomAudioService.start(AudioRoomActivity.this);
                    updateRole();
                }, this::failed);
            }

            @Override
            public void failed() {
                if (!cleared) Toast.makeText(AudioRoomActivity.this, RoomlyUi.tr(AudioRoomActivity.this, "Room audio could not connect", "تعذّر وصل صوت الغرفة"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void denied(String code) {
                if (cleared) return;
                Toast.makeText(AudioRoomActivity.this, "ROOM_CODE_REQUIRED".equals(code) ? RoomlyUi.tr(AudioRoomActivity.this, "This room needs its code", "هذه الغرفة تحتاج إلى رمزها")
                        : RoomlyUi.tr(AudioRoomActivity.this, "This room has ended", "انتهت هذه الغرفة"), Toast.LENGTH_LONG).show();
                RoomSession.leave();
            }
        });
    }

    /** A tap on a seat opens its actions; when there are none, a free seat the user may take is taken. */
    private void onSeat(int position, JSONObject seat) {
        String user = seat == null ? "" : seat.optString("userId");
        if (seat == null || panel.showSeat(position, user, seat.optBoolean("lock"), seat.optInt("mute"))) return;
        if (user.isEmpty() && panel.specialSeatAllowed(position)) takeSeat(position);
    }

    private void takeSeat(int position) {
        JSONObject state = panel.state();
        emit(Const.EVENT_ADD_PARTICIPANTS, "position", position, "liveUserMongoId", state == null ? roomId : state.optString("roomId"));
    }

    private void showSeats(JSONArray next) {
        seats = next == null ? new JSONArray() : next;
        seatAdapter.setSeats(next);
        updateRole();
        if (tools != null) tools.seatsChanged();
    }

    /**
     * Once in the channel, the host and a seated member ask for a publisher token, hand it to the engine and
     * become broadcasters with the microphone as its button has it (muted through the recording volume); one
     * who is neither, leaves or loses the seat, or whose seat the host mutes (mute 2), goes back to the audience role.
     */
    private void updateRole() {
        boolean speak = joined && !cleared && (me.equals(room.optString("liveUserId")) || seated());
        if (speak == speaking) return;
        speaking = speak;
        if (publisher != null) publisher.cancel();
        if (!speak) {
            if (joined) engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            return;
        }
        publisher = RoomlyRtc.requestPublisher(roomId, new RoomlyRtc.Result() {
            @Override
            public void ready(String token, int uid) {
                if (engine.renewToken(token) == 0 && engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER) == 0) tools.applyMicrophone();
            }

            @Override
            public void failed() {
                speaking = false;
            }
        });
    }

    private boolean seated() {
        for (int i = 0; i < seats.length(); i++) if (me.equals(seats.optJSONObject(i).optString("userId"))) return seats.optJSONObject(i).optInt("mute") != 2;
        return false;
    }

    /** The background picker's answer goes to the room control panel. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (panel != null) panel.onActivityResult(requestCode, resultCode, data);
    }

    private void showView(JSONObject data) {
        if (data == null || cleared) return;
        JSONArray view = data.optJSONArray("view");
        members = view == null ? new JSONArray() : view;
        viewers.setViewers(members);
        int count = data.optInt("count", members.length());
        viewCount.setText(String.valueOf(count));
        noOneJoined.setVisibility(count > 1 ? View.GONE : View.VISIBLE);
    }

    /** Mutes what this user hears of the room (not their microphone). */
    private void toggleRoomAudio() {
        roomMuted = !roomMuted;
        if (engine != null) engine.muteAllRemoteAudioStreams(roomMuted);
        panel.updateAudioAction();
        RoomSession.refresh();
    }

    /** Emits a room event {liveStreamingId, userId, key: value...}; false while there is no socket. */
    private boolean emit(String event, Object... fields) {
        if (socket == null) return false;
        try {
            JSONObject data = new JSONObject().put("liveStreamingId", roomId).put("userId", me);
            for (int i = 0; i + 1 < fields.length; i += 2) if (fields[i] != null) data.put((String) fields[i], fields[i + 1]);
            socket.emit(event, data);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static JSONObject payload(Object[] args) {
        try {
            return args.length == 0 ? null : new JSONObject(String.valueOf(args[0]));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Ends this page's part of the room: the session's release callback, and on destroy. */
    private void clearRoom() {
        if (cleared) return;
        cleared = true;
        if (tools != null) tools.dispose();
        if (panel != null) panel.dispose();
        recovery.close();
        lease.close();
        joinGate.cancel();
        if (ticket != null) ticket.cancel();
        if (publisher != null) publisher.cancel();
        if (engine != null) engine.removeHandler(rtcEvents);
        if (socket != null) {
            socket.off(Socket.EVENT_CONNECT, onConnect);
            socket.off(Const.EVENT_SEAT, onSeat);
            socket.off(Const.EVENT_VIEW, onView);
            socket.off(Const.EVENT_COMMENT, onComment);
            socket.off(Const.EVENT_INVITE, onInvite);
            socket.off(Const.EVENT_CHAT, onMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearRoom();
    }
}
