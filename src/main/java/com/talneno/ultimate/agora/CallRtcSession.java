/*
 * Runs the server side of one call on the main looper. It fetches an RTC token, joins once through
 * the join gate, and then renews the token every 45 seconds. Once the peer's audio arrives (and
 * its video, for video calls), it confirms media to the server and sends a metering tick every 3
 * seconds that carries the next sequence number and the latest challenge. Engine and socket events
 * enter through public methods that post onto the same handler, so all state changes happen on one
 * thread. Connection loss pauses renewal and can arm a 20-second timeout; every failure path ends
 * in fail or close.
 */
package com.talneno.ultimate.agora;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.socket.MySocketManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the Agora token renewed for the entire call, confirms media and meters
 * the call. Temporary failures are retried before the call is given up.
 */
public final class CallRtcSession {
    /**
     * Receives the validated token, channel, local uid and per-minute rate so the caller can join
     * the channel; it runs inside the join gate, and a RuntimeException it throws fails the call.
     */
    public interface Ready {
        void join(String token, String channel, int localUid, double ratePerMinute);
    }

    private final Activity owner;
    private final String callId;
    private final RtcEngine engine;
    private final boolean video;
    private final Runnable failed;
    private final Ready ready;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Socket that currently holds the callEnded listener; request moves the listener when the
     * global socket instance changes.
     */
    private Socket observed;
    /**
     * Taken from each token response; audio, video, join and offline events for any other uid are
     * ignored.
     */
    private int peerUid;
    /**
     * Shared retry count for PEER_CONNECTING, 5xx and network failures of the token request; it is
     * reset to 0 only after a fully successful token response.
     */
    private int failures;
    /**
     * Retry count for media confirmation: values 0, 1 and 2 pass the check, so a fourth failure
     * ends the call.
     */
    private int mediaFailures;
    private int meterFailures;
    /**
     * Last sequence the server returned; each meter tick sends this plus one.
     */
    private int meterSequence;
    /**
     * Stays 0 until a response carries meterVersion 1. After that, a response without meter fields
     * fails the call, and a local or peer drop after joining ends the call instead of pausing.
     */
    private int meterVersion;
    private String meterChallenge;
    private boolean remoteAudio;
    private boolean remoteVideo;
    private boolean mediaConfirmed;
    /**
     * Each flag allows only one request of its kind in flight; pauseRenewal clears both flags so
     * that a later resume can send again.
     */
    private boolean requesting;
    private boolean confirming;
    /**
     * Set only after ready.join returns without throwing on a live session; it decides between the
     * first join and engine.renewToken.
     */
    private boolean joined;
    /**
     * Set once by close; every posted task and callback checks it first.
     */
    private boolean stopped;
    /**
     * Each callback compares its call with these fields, so responses for calls that were
     * cancelled or replaced are dropped.
     */
    private Call<JsonObject> pending;
    private Call<JsonObject> mediaPending;
    private Call<JsonObject> meterPending;
    /**
     * Kept as a field so that removeCallbacks can find and replace the queued tick.
     */
    private final Runnable metering = this::meter;
    private final RtcJoinGate joinGate = new RtcJoinGate();
    private final CallConnectionState connection = new CallConnectionState();
    /**
     * Posted 20 seconds after a connection loss and removed by resumeRenewal; if it runs, the call
     * fails.
     */
    private final Runnable connectionTimeout = this::fail;
    private final Runnable renewal = this::request;
    /**
     * Socket events arrive off the main thread, so the listener posts to the handler; it ends the
     * call only when the first argument's callId matches, and it ignores payloads that fail to
     * parse.
     */
    private final Emitter.Listener ended = args -> handler.post(() -> {
        if (stopped || args.length == 0) return;
        try {
            if (thisSession().callId.equals(new JSONObject(args[0].toString()).optString("callId"))) fail();
        } catch (Exception ignored) {
        }
    });

    public CallRtcSession(Activity owner, String callId, RtcEngine engine, boolean video, Ready ready, Runnable failed) {
        this.owner = owner;
        this.callId = callId;
        this.engine = engine;
        this.video = video;
        this.ready = ready;
        this.failed = failed;
    }

    public void start() {
        handler.post(this::request);
    }

    /**
     * CONNECTED resumes renewal only when recoverLocal reports a recovery; FAILED ends the call;
     * RECONNECTING and DISCONNECTED go through lostConnection, which posts once more.
     */
    public void connectionChanged(int state) {
        handler.post(() -> {
            if (stopped) return;
            switch (state) {
                case Constants.CONNECTION_STATE_CONNECTED:
                    if (connection.recoverLocal()) resumeRenewal();
                    break;
                case Constants.CONNECTION_STATE_FAILED:
                    fail();
                    break;
                case Constants.CONNECTION_STATE_RECONNECTING:
                case Constants.CONNECTION_STATE_DISCONNECTED:
                    lostConnection();
                    break;
                default:
                    break;
            }
        });
    }

    public void lostConnection() {
        handler.post(() -> {
            if (stopped) return;
            // After joining with metering active, a local drop ends the call at once; the loss is
            // still recorded on the connection before fail.
            if (meterVersion == 1 && joined) {
                connection.loseLocal();
                fail();
                return;
            }
            // Before that point the call waits for recovery, and the timeout is armed only when
            // loseLocal returns true.
            pauseRenewal(connection.loseLocal());
        });
    }

    public void peerOffline(int uid, int reason) {
        handler.post(() -> {
            if (stopped || uid != peerUid) return;
            // Reason 1: the peer dropped offline rather than leaving.
            if (meterVersion == 1 && joined) {
                if (reason == 1) {
                    connection.losePeer();
                    fail();
                } else {
                    // Any other reason ends the call through close without calling
                    // connection.fail.
                    close();
                    failed.run();
                }
                return;
            }
            // A peer drop before metering pauses renewal, and the timeout is armed only when
            // losePeer returns true.
            if (reason == 1) pauseRenewal(connection.losePeer());
            else {
                close();
                failed.run();
            }
        });
    }

    public void peerJoined(int uid) {
        handler.post(() -> {
            if (!stopped && uid == peerUid && connection.recoverPeer()) resumeRenewal();
        });
    }

    /**
     * Cancels the token and media calls and clears their flags, so that request and confirmMedia
     * are not blocked after recovery. The join is cancelled only if it has not completed. The
     * remote media flags are cleared, so confirmation needs fresh media from the peer.
     */
    private void pauseRenewal(boolean startTimeout) {
        handler.removeCallbacks(renewal);
        Call<JsonObject> request = pending;
        Call<JsonObject> confirm = mediaPending;
        pending = null;
        mediaPending = null;
        requesting = false;
        confirming = false;
        if (request != null) request.cancel();
        if (confirm != null) confirm.cancel();
        if (!joined) joinGate.cancel();
        remoteAudio = false;
        remoteVideo = false;
        if (startTimeout) handler.postDelayed(connectionTimeout, 20_000L);
    }

    /**
     * Removes the pending timeout, then requests a token and retries media confirmation; each
     * returns early if its own conditions are not met.
     */
    private void resumeRenewal() {
        handler.removeCallbacks(connectionTimeout);
        request();
        confirmMedia();
    }

    public void renew() {
        handler.post(this::request);
    }

    /**
     * Sends one token request; the response either starts the join or renews the token on the
     * engine, then schedules the next renewal.
     */
    private void request() {
        if (stopped || requesting || !connection.canRenew()
                || owner.isFinishing() || owner.isDestroyed()) return;
        // The callId must be exactly 24 hex characters; close applies the same check before it
        // reports the end.
        if (callId == null || !callId.matches("[a-fA-F0-9]{24}")) {
            fail();
            return;
        }
        // Follow the current global socket so call-ended events keep arriving.
        Socket socket = MySocketManager.getInstance().getSocket();
        // Compared by identity, so a new socket instance gets the listener and the old one loses
        // it.
        if (socket != observed) {
            if (observed != null) observed.off("callEnded", ended);
            observed = socket;
            if (socket != null) socket.on("callEnded", ended);
        }
        requesting = true;
        JsonObject body = new JsonObject();
        body.addProperty("callId", callId);
        pending = RetrofitBuilder.createRtc().roomlyCallToken(body);
        pending.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (stopped || call != pending) return;
                pending = null;
                requesting = false;
                // If the connection was lost while the request was in flight, the result is
                // dropped; resumeRenewal requests again.
                if (!connection.canRenew()) return;
                if (!response.isSuccessful()) {
                    String code = "";
                    try {
                        if (response.errorBody() != null)
                            code = JsonParser.parseString(response.errorBody().string())
                                    .getAsJsonObject().get("code").getAsString();
                    } catch (Exception ignored) {
                    }
                    // The code field is read from the JSON error body; an unreadable body leaves
                    // it empty, so only plain status-code handling applies.
                    boolean peerConnecting = response.code() == 409
                            && "PEER_CONNECTING".equals(code);
                    // PEER_CONNECTING is retried every 700 ms while failures is below 12 before
                    // the increment. A 5xx response waits 2 s, 4 s and then 6 s, because the delay
                    // uses the incremented count. The counter is shared, so earlier 409 retries
                    // can leave no 5xx retries.
                    if (peerConnecting && failures++ < 12) schedule(700L);
                    else if (response.code() >= 500 && failures++ < 3)
                        schedule(2_000L * failures);
                    else fail();
                    return;
                }
                try {
                    JsonObject data = response.body();
                    // A missing status makes get return null, and the resulting exception is
                    // caught below, which also fails the call.
                    if (data == null || !data.get("status").getAsBoolean()) {
                        fail();
                        return;
                    }
                    // Read before the token fields, so an invalid meter fails the call before any
                    // join.
                    readMeter(data);
                    String token = data.get("token").getAsString();
                    String channel = data.get("channel").getAsString();
                    int localUid = data.get("uid").getAsInt();
                    peerUid = data.get("peerUid").getAsInt();
                    // The channel must equal "call_" followed by this callId, and the two uids
                    // must be positive and different.
                    if (token.isEmpty()
                            || localUid <= 0
                            || peerUid <= 0
                            || peerUid == localUid
                            || !("call_" + callId).equals(channel)) {
                        fail();
                        return;
                    }
                    if (!joined) {
                        // Ending the call from its notification (or removing the task) is the user's
                        // hang-up, not a lost connection.
                        CallMediaService.start(owner, callId, video, thisSession()::hangUp);
                        // The gate rechecks this condition before join; its last argument is the
                        // failure path.
                        joinGate.start(engine, () -> !stopped && connection.canRenew()
                                        && !owner.isFinishing() && !owner.isDestroyed(),
                                () -> {
                                    try {
                                        ready.join(token, channel, localUid,
                                                data.get("ratePerMinute").getAsDouble());
                                        if (!stopped) joined = true;
                                    } catch (RuntimeException error) {
                                        fail();
                                    }
                                }, thisSession()::fail);
                        // A gate callback may already have stopped the session, so no renewal is
                        // scheduled.
                        if (stopped) return;
                    }
                    else if (engine.renewToken(token) != 0) {
                        fail();
                        return;
                    }
                    failures = 0;
                    if (connection.canRenew()) schedule(45_000L);
                } catch (RuntimeException error) {
                    fail();
                }
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable error) {
                if (stopped || call != pending) return;
                pending = null;
                requesting = false;
                if (!connection.canRenew()) return;
                // Network failures retry after 2 s, 4 s and 6 s, then the call ends.
                if (failures++ < 3) schedule(2_000L * failures);
                else fail();
            }
        });
    }

    public void receivedAudio(int uid) {
        handler.post(() -> {
            if (!stopped && connection.canRenew() && uid == peerUid) {
                remoteAudio = true;
                confirmMedia();
            }
        });
    }

    public void receivedVideo(int uid) {
        handler.post(() -> {
            if (!stopped && connection.canRenew() && uid == peerUid) {
                remoteVideo = true;
                confirmMedia();
            }
        });
    }

    /**
     * Needs remote audio in every call and remote video only when video is true. A successful
     * confirmation sets mediaConfirmed, which nothing here clears, so later media events do
     * nothing.
     */
    private void confirmMedia() {
        if (stopped || !connection.canRenew() || mediaConfirmed || confirming
                || !remoteAudio || video && !remoteVideo) return;
        confirming = true;
        JsonObject body = new JsonObject();
        body.addProperty("callId", callId);
        body.addProperty("peerUid", peerUid);
        mediaPending = RetrofitBuilder.createRtc().roomlyCallConnected(body);
        mediaPending.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (stopped || call != mediaPending) return;
                mediaPending = null;
                confirming = false;
                if (!connection.canRenew()) return;
                try {
                    if (response.isSuccessful() && response.body() != null
                            && response.body().has("status")
                            && response.body().get("status").getAsBoolean()) {
                        readMeter(response.body());
                        mediaConfirmed = true;
                        // The first meter tick comes one second after confirmation.
                        scheduleMeter(1_000L);
                        return;
                    }
                } catch (RuntimeException error) {
                    fail();
                    return;
                }
                // A successful response whose status is false or missing falls through to here and
                // fails, because only 5xx codes are retried.
                if (response.code() >= 500 && mediaFailures++ < 3) {
                    handler.postDelayed(CallRtcSession.this::confirmMedia, 1_000L);
                } else {
                    fail();
                }
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable error) {
                if (stopped || call != mediaPending) return;
                mediaPending = null;
                confirming = false;
                if (!connection.canRenew()) return;
                if (mediaFailures++ < 3) {
                    handler.postDelayed(CallRtcSession.this::confirmMedia, 1_000L);
                } else {
                    fail();
                }
            }
        });
    }

    /**
     * Accepts meter fields only for version 1; the challenge must be 48 lowercase hex characters
     * and the sequence between 0 and 20000. The exceptions reach callers that catch
     * RuntimeException and fail the call.
     */
    private void readMeter(JsonObject data) {
        if (!data.has("meterVersion") || data.get("meterVersion").getAsInt() != 1) {
            if (meterVersion == 1) throw new IllegalArgumentException("Missing call meter");
            return;
        }
        String challenge = data.get("meterChallenge").getAsString();
        int sequence = data.get("meterSequence").getAsInt();
        if (!challenge.matches("[a-f0-9]{48}") || sequence < 0 || sequence > 20_000) {
            throw new IllegalArgumentException("Invalid call meter");
        }
        meterVersion = 1;
        // Keeps the highest sequence. For example, with 5 stored, a response with 4 leaves both
        // the challenge and the sequence unchanged, while 6 replaces both.
        if (meterChallenge == null || sequence >= meterSequence) {
            meterChallenge = challenge;
            meterSequence = sequence;
        }
    }

    private void scheduleMeter(long delay) {
        handler.removeCallbacks(metering);
        if (!stopped && meterVersion == 1 && mediaConfirmed && connection.canRenew()) {
            handler.postDelayed(metering, delay);
        }
    }

    /**
     * Sends the next sequence with the current challenge; the following tick uses whatever
     * readMeter stored from the reply.
     */
    private void meter() {
        if (stopped || meterVersion != 1 || !mediaConfirmed || !connection.canRenew()
                || meterPending != null) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("callId", callId);
        body.addProperty("sequence", meterSequence + 1);
        body.addProperty("challenge", meterChallenge);
        meterPending = RetrofitBuilder.createRtc().roomlyCallMeter(body);
        meterPending.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (stopped || call != meterPending) return;
                meterPending = null;
                if (!connection.canRenew()) return;
                try {
                    if (response.isSuccessful() && response.body() != null
                            && response.body().has("status")
                            && response.body().get("status").getAsBoolean()) {
                        readMeter(response.body());
                        meterFailures = 0;
                        scheduleMeter(3_000L);
                        return;
                    }
                } catch (RuntimeException error) {
                    fail();
                    return;
                }
                String code = "";
                try {
                    // A null error body throws inside the try, which leaves the code empty.
                    code = JsonParser.parseString(response.errorBody().string())
                            .getAsJsonObject().get("code").getAsString();
                } catch (Exception ignored) {
                }
                // PEER_CONNECTING is retried every 500 ms while meterFailures is below 12; 5xx is
                // retried only while the shared count is below 2; everything else ends the call.
                if (response.code() == 409 && "PEER_CONNECTING".equals(code)
                        && meterFailures++ < 12) scheduleMeter(500L);
                else if (response.code() >= 500 && meterFailures++ < 2) scheduleMeter(500L);
                else fail();
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable error) {
                if (stopped || call != meterPending) return;
                meterPending = null;
                // Two network retries 500 ms apart, then the call ends.
                if (meterFailures++ < 2) scheduleMeter(500L);
                else fail();
            }
        });
    }

    /**
     * Removes any queued renewal first, so only one renewal is ever waiting.
     */
    private void schedule(long delayMs) {
        handler.removeCallbacks(renewal);
        handler.postDelayed(renewal, delayMs);
    }

    /**
     * Marks the connection as failed before close reads its end reason for the report to the
     * server.
     */
    private void fail() {
        if (stopped) return;
        connection.fail();
        close();
        failed.run();
    }

    /**
     * Ends the call as the user's hang-up and reports it through the failure callback, at most once.
     */
    private void hangUp() {
        if (stopped) return;
        close();
        failed.run();
    }

    /**
     * Idempotent. removeCallbacksAndMessages(null) drops every queued task on this handler,
     * including posted events and retries. The end report is sent without waiting and its result
     * is ignored. Close itself never runs the failure callback.
     */
    public void close() {
        if (stopped) return;
        stopped = true;
        joinGate.cancel();
        handler.removeCallbacksAndMessages(null);
        if (pending != null) pending.cancel();
        if (mediaPending != null) mediaPending.cancel();
        Call<JsonObject> meter = meterPending;
        if (meter != null) {
            meterPending = null;
            meter.cancel();
        }
        if (observed != null) observed.off("callEnded", ended);
        CallMediaService.stop(owner);
        if (callId == null || !callId.matches("[a-fA-F0-9]{24}")) return;
        JsonObject body = new JsonObject();
        body.addProperty("callId", callId);
        body.addProperty("reason", connection.endReason());
        RetrofitBuilder.createRtc().roomlyCallEnd(body).enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> c, Response<JsonObject> r) {
            }
            @Override public void onFailure(Call<JsonObject> c, Throwable t) {
            }
        });
    }

    /**
     * Inside the anonymous Callback classes, this refers to the callback, so this method supplies
     * the session for method references such as fail and hangUp.
     */
    private CallRtcSession thisSession() {
        return this;
    }
}
