package com.talneno.ultimate.live.roomtools;

import android.os.Handler;
import android.os.Looper;

import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.socket.MySocketManager;

import io.socket.client.Ack;
import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * The room tools' requests: each is a socket "roomToolAction" {action, liveStreamingId, requestId, ...} whose
 * ack {ok, code, state} hands the state (or the refusal's code) to the room page's listener on the main thread.
 * Everyone in the room gets the tool's new state as a "roomToolState" push.
 */
public final class RoomToolClient {
    /** What the room page does with an answer: apply a state, or tell the refusal. */
    public interface Listener {
        void state(JSONObject state);

        void refused(String code);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Listener listener;

    private RoomToolClient() {}

    public static void setListener(Listener value) { listener = value; }

    /** Drops the listener if it is still this one (a newer room page may have set its own). */
    public static void clearListener(Listener value) { if (listener == value) listener = null; }

    public static void startChest(String id) { send(id, "startChest", null); }
    public static void contributeChest(String id, int amount) { send(id, "contributeChest", RoomControlPanel.json("amount", amount)); }
    public static void openChest(String id) { send(id, "openChest", null); }
    public static void startWheel(String id) { send(id, "startWheel", null); }
    public static void joinWheel(String id, int amount) { send(id, "joinWheel", RoomControlPanel.json("amount", amount)); }
    public static void spinWheel(String id) { send(id, "spinWheel", null); }
    public static void votePoll(String id, int option) { send(id, "votePoll", RoomControlPanel.json("option", option)); }
    public static void get(String id) { send(id, "get", null); }
    public static void close(String id) { send(id, "close", null); }

    public static void startPoll(String id, String question, String[] options, int seconds) {
        JSONObject data = RoomControlPanel.json("question", question);
        try {
            data.put("options", new JSONArray(options)).put("seconds", seconds);
        } catch (JSONException ignored) { }
        send(id, "startPoll", data);
    }

    /** A quiz step: startQuiz (settings), joinQuiz, beginQuiz, answerQuiz {questionIndex, optionIndex}, close. */
    public static void quiz(String room, String action, JSONObject data) { send(room, action, data); }

    private static void send(String id, String action, JSONObject data) {
        Socket socket = MySocketManager.getInstance().getSocket();
        if (socket == null || !socket.connected()) { deliver(l -> l.refused("OFFLINE")); return; }
        JSONObject request = data == null ? new JSONObject() : data;
        try {
            request.put("action", action).put("liveStreamingId", id).put("requestId", UUID.randomUUID().toString());
        } catch (JSONException ignored) { }
        socket.emit(Const.EVENT_ROOM_TOOL_ACTION, request, (Ack) args -> {
            JSONObject reply;
            try {
                reply = new JSONObject(String.valueOf(args[0]));
            } catch (Exception e) {
                deliver(l -> l.refused("INVALID_REPLY"));
                return;
            }
            JSONObject state = reply.optJSONObject("state");
            if (!reply.optBoolean("ok")) deliver(l -> l.refused(reply.optString("code")));
            else if (state != null) deliver(l -> l.state(state));
        });
    }

    private static void deliver(Consumer<Listener> call) {
        main.post(() -> { if (listener != null) call.accept(listener); });
    }
}
