package com.talneno.ultimate.socket;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talneno.ultimate.activity.CallIncomeActivity;
import com.talneno.ultimate.auth.AuthInterceptor;
import com.talneno.ultimate.chat.InboxNotifications;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.GameWinNotices;
import com.talneno.ultimate.social.pack.GrandGiftNotices;

import java.net.URI;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.OkHttpClient;

/**
 * The app's one socket.io connection to the API origin, signed in as the session's user: its
 * requests carry the same Firebase ID token as the API's. It is opened on first use and replaced
 * when another user signs in.
 */
public final class MySocketManager {
    private static MySocketManager instance;
    private Socket socket;
    private String uid;

    private MySocketManager() { }

    public static synchronized MySocketManager getInstance() {
        if (instance == null) instance = new MySocketManager();
        return instance;
    }

    /** The connection of the signed-in user (it may still be connecting), or null while signed out. */
    public synchronized Socket getSocket() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            disconnectForLogout();
            return null;
        }
        if (socket == null || !user.getUid().equals(uid)) {
            disconnectForLogout();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
            IO.Options options = new IO.Options();
            options.callFactory = client;
            options.webSocketFactory = client;
            uid = user.getUid();
            socket = IO.socket(URI.create(RetrofitBuilder.BASE_URL.replace("/api/", "")), options);
            // Grand gifts sent anywhere are announced to every signed-in user.
            socket.on(Const.HIGH_VALUE_GIFT_RECEIVE, args -> GrandGiftNotices.receive(args.length > 0 ? args[0] : null));
            // A private message pushed to the user is an inbox event.
            socket.on(Const.EVENT_CHAT, args -> InboxNotifications.changed());
            // Settled game wins are announced to every signed-in user too.
            socket.on("gameWin", args -> GameWinNotices.receive(args.length > 0 ? args[0] : null));
            // A private call rung to the user opens its ringing screen.
            socket.on(Const.EVENT_CALL_RECEIVE, args -> CallIncomeActivity.receive(args.length > 0 ? args[0] : null));
            socket.connect();
        }
        return socket;
    }

    /** Closes the connection and drops its listeners, so nothing of the old account stays connected. */
    public synchronized void disconnectForLogout() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
        socket = null;
        uid = null;
    }
}
