package com.talneno.ultimate.chat.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.chat.adapter.ChatAdapter;
import com.talneno.ultimate.chat.modelclass.ChatItem;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State of a private chat screen: the progress flag and the message list that activity_chat binds, filled 20
 * messages at a time from the newest; each older page goes before the messages shown.
 */
public class ChatViewModel extends ViewModel {
    private static final int PAGE = 20;

    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ChatAdapter chatAdapter = new ChatAdapter();
    private Call<JsonObject> pageCall;
    /** The oldest message shown while older ones remain, "" when none do, null before the first page. */
    private String next;

    /**
     * Loads the topic's newest page, or (more, once a page is shown) the page before the oldest message shown;
     * done gets false when the page could not load. Nothing is asked for while a page loads or when no older page is left.
     */
    public void load(String topic, boolean more, Consumer<Boolean> done) {
        boolean older = more && next != null;
        if (pageCall != null || older && next.isEmpty()) { done.accept(pageCall == null); return; }
        isLoading.set(!older);
        pageCall = RetrofitBuilder.create().getPrivateChat(topic, older ? next : null, PAGE);
        pageCall.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pageCall = null;
                isLoading.set(false);
                JsonObject body = response.body();
                if (!response.isSuccessful() || body == null || !body.has("chat") || !body.get("chat").isJsonArray()) { done.accept(false); return; }
                ChatItem[] page = new Gson().fromJson(body.get("chat"), ChatItem[].class);
                if (older) chatAdapter.addOlder(Arrays.asList(page)); else chatAdapter.setMessages(Arrays.asList(page));
                next = SocialClient.str(body, "next");
                done.accept(true);
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                pageCall = null;
                isLoading.set(false);
                if (!call.isCanceled()) done.accept(false);
            }
        });
    }

    @Override
    protected void onCleared() {
        if (pageCall != null) pageCall.cancel();
    }
}
