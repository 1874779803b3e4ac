package com.talneno.ultimate.chat.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.chat.modelclass.ChatUserListRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.talneno.ultimate.utils.PageRequestTracker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inbox's conversations, a page of 20 at a time, filtered by the search text on the server.
 * A first page replaces the list; a next page is merged in by topic.
 */
public class MessageViewModel extends ViewModel {
    private static final int PAGE = 20;

    /** True while a pull-to-refresh runs: only then is a failed load reported. */
    public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>(false);
    public final MutableLiveData<List<ChatUserListRoot.ChatUserItem>> chatUsers = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNoData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public final MutableLiveData<String> messageToast = new MutableLiveData<>();

    private final Context context;
    private final SessionManager session;
    private final PageRequestTracker pages = new PageRequestTracker();
    private final List<ChatUserListRoot.ChatUserItem> chats = new ArrayList<>();
    private Call<JsonObject> pageCall;
    private Call<JsonObject> deleteCall;
    private String query = "";

    public MessageViewModel(Context context) {
        this.context = context;
        session = new SessionManager(context);
    }

    /** False loads the first page again, true the next one (ignored while a page loads or none is left). */
    public void fetchChatUsers(boolean append) {
        if (session.getUser() == null) { isNoData.setValue(true); isLoading.setValue(false); return; }
        PageRequestTracker.Request request = pages.begin(append);
        // Load-more with no page left still ends, so its footer stops spinning.
        if (request == null) { if (!pages.loading()) isLoading.setValue(false); return; }
        if (pageCall != null) pageCall.cancel();
        isLoading.setValue(true);
        pageCall = RetrofitBuilder.create().getChatUserList(session.getUser().getId(), request.offset, PAGE, query);
        pageCall.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!pages.isCurrent(request) || call.isCanceled()) return;
                ChatUserListRoot body = response.body() == null ? null : new Gson().fromJson(response.body(), ChatUserListRoot.class);
                if (!response.isSuccessful() || body == null || !body.isStatus()) { failed(request, body == null ? null : body.getMessage()); return; }
                List<ChatUserListRoot.ChatUserItem> page = body.getChatList() == null ? new ArrayList<>() : body.getChatList();
                pages.complete(request, page.size(), PAGE);
                // Keyed by topic in order: a topic already shown keeps its place on a next page.
                Map<String, ChatUserListRoot.ChatUserItem> merged = new LinkedHashMap<>();
                if (request.append) for (ChatUserListRoot.ChatUserItem item : chats) merged.put(item.getTopic(), item);
                for (ChatUserListRoot.ChatUserItem item : page) if (item != null && item.getTopic() != null) merged.put(item.getTopic(), item);
                chats.clear();
                chats.addAll(merged.values());
                chatUsers.setValue(new ArrayList<>(chats));
                isNoData.setValue(chats.isEmpty());
                finished();
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!call.isCanceled()) failed(request, null);
            }
        });
    }

    /** Filters the conversations by the other person's name; the same text again changes nothing. */
    public void search(String text) {
        String next = text == null ? "" : text.trim();
        if (next.equals(query)) return;
        query = next;
        fetchChatUsers(false);
    }

    /** Deletes every conversation of the signed-in user (for this user only) and empties the list. */
    public void deleteAllChats() {
        if (session.getUser() == null || deleteCall != null) return;
        deleteCall = RetrofitBuilder.create().deleteAllChats(session.getUser().getId());
        deleteCall.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                deleteCall = null;
                if (!response.isSuccessful() || !SocialClient.bool(response.body(), "status")) {
                    messageToast.setValue(RoomlyUi.tr(context, "Could not delete conversations. Try again.", "تعذّر حذف المحادثات. حاول مجدداً."));
                    return;
                }
                if (pageCall != null) pageCall.cancel();
                pages.reset();
                chats.clear();
                chatUsers.setValue(new ArrayList<>());
                isNoData.setValue(true);
                finished();
                messageToast.setValue(RoomlyUi.tr(context, "Conversations deleted", "تم حذف المحادثات"));
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                deleteCall = null;
                if (!call.isCanceled()) messageToast.setValue(RoomlyUi.tr(context, "Could not delete conversations. Try again.", "تعذّر حذف المحادثات. حاول مجدداً."));
            }
        });
    }

    /** Cancels what is in flight; the list stays and the next fetch starts afresh. */
    public void stop() {
        if (pageCall != null) pageCall.cancel();
        if (deleteCall != null) { deleteCall.cancel(); deleteCall = null; }
        pages.reset();
        pages.seed(chats.size(), PAGE);
        isRefreshing.setValue(false);
        isLoading.setValue(false);
    }

    private void failed(PageRequestTracker.Request request, String message) {
        if (!pages.fail(request)) return;
        // Background reloads fail quietly and keep the rows; a pull-to-refresh says why.
        if (Boolean.TRUE.equals(isRefreshing.getValue()))
            messageToast.setValue(message != null && !message.isEmpty() ? message
                    : RoomlyUi.tr(context, "Could not load conversations. Try again.", "تعذّر تحميل المحادثات. حاول مجدداً."));
        if (chats.isEmpty()) isNoData.setValue(true);
        finished();
    }

    private void finished() {
        isRefreshing.setValue(false);
        isLoading.setValue(false);
    }

    @Override
    protected void onCleared() {
        stop();
        super.onCleared();
    }
}
