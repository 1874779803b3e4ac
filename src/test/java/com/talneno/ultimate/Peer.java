package com.talneno.ultimate;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Another user of the server stand-in, driven by the test itself: API calls and a socket.io connection with its token. */
public final class Peer {
    private static final OkHttpClient HTTP = new OkHttpClient();
    public final String id;
    private final String auth;
    private Socket socket;

    /** Signs the phone (digits only, with +) in on the server stand-in. */
    public Peer(String phone) {
        auth = "Bearer roomly-stub-token:peer" + phone.replaceAll("\\D", "") + ":" + phone;
        id = call("POST", "user/login", "{}").getAsJsonObject("user").get("_id").getAsString();
    }

    /** Calls the API as this user; the answer's body, whatever its status. */
    public JsonObject call(String method, String path, String json) {
        return send(auth, method, path, json);
    }

    /** Calls a back-office route of the server stand-in (no app calls those). */
    public static JsonObject backoffice(String path, String json) {
        return send(null, "POST", "backoffice/" + path, json);
    }

    private static JsonObject send(String auth, String method, String path, String json) {
        Request.Builder request = new Request.Builder().url("https://app.example/api/" + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (auth != null) request.header("Authorization", auth);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** This user's socket.io connection, connected. */
    public synchronized Socket socket() {
        if (socket != null) return socket;
        OkHttpClient client = HTTP.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", auth).build())).build();
        IO.Options options = new IO.Options();
        options.callFactory = client;
        options.webSocketFactory = client;
        socket = IO.socket(URI.create("https://app.example"), options);
        CountDownLatch connected = new CountDownLatch(1);
        socket.once(Socket.EVENT_CONNECT, args -> connected.countDown());
        socket.connect();
        try {
            if (!connected.await(10, TimeUnit.SECONDS)) throw new AssertionError("socket did not connect");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return socket;
    }
}
