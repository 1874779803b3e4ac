package com.talneno.ultimate.retrofit;

import com.talneno.ultimate.live.model.BlockedUserResponse;
import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.modelclass.BlockedUserListRoot;
import com.talneno.ultimate.modelclass.GuestProfileRoot;
import com.talneno.ultimate.modelclass.GuestUsersListRoot;
import com.talneno.ultimate.modelclass.SearchHistoryRoot;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.post.model.PostRoot;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's HTTP API, relative to RetrofitBuilder.BASE_URL. The social calls take a whole
 * relative URL with its query, e.g. "social/photos?id=…".
 */
public interface RetrofitService {

    @GET
    Call<JsonObject> socialGet(@Url String url);

    @POST
    Call<JsonObject> socialPost(@Url String url, @Body JsonObject body);

    @PUT
    Call<JsonObject> socialPut(@Url String url, @Body JsonObject body);

    @DELETE
    Call<JsonObject> socialDelete(@Url String url);

    @Multipart
    @POST
    Call<JsonObject> socialUpload(@Url String url, @PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);

    /** The server's user for the signed-in Firebase account (its ID token), created on first sign-in. */
    @POST("user/login")
    Call<UserRoot> login();

    @GET("user")
    Call<UserRoot> getUser(@Query("userId") String userId);

    /** A page of live rooms of one type; country is "global", "favorites" or a country code. */
    @GET("liveUser/list")
    Call<PkAudioLiveUserRoot> getLiveUsersList(@Query("userId") String userId, @Query("type") String type, @Query("search") String search,
                                               @Query("start") int start, @Query("limit") int limit, @Query("country") String country);

    /** Opens the caller's audio room: {roomName, privacy "Public"|"Private"}; the room comes back as liveUser. */
    @POST("liveUser/live")
    Call<JsonObject> openLiveRoom(@Body JsonObject body);

    /** The RTC credential of a room's channel: {channel, privateCode?, requirePublisher?} → {token, uid, expiresAt}. */
    @POST("rtc/roomToken")
    Call<JsonObject> roomlyRtcToken(@Body JsonObject body);

    @GET("block/blockedBy")
    Call<BlockedUserResponse> getUsersWhoBlockedMe(@Query("userId") String userId);

    @POST("user/search")
    Call<GuestUsersListRoot> searchUser(@Body JsonObject body);

    @GET("user/searchHistory")
    Call<SearchHistoryRoot> getSearchHistory(@Query("userId") String userId, @Query("page") int page, @Query("limit") int limit);

    /** Records that the user opened a person found by a search: {userId, searchedUserId}. */
    @POST("user/searchHistory")
    Call<JsonObject> addSearchHistory(@Body JsonObject body);

    /** Deletes one entry of the search history, or all of it when id is null. */
    @DELETE("user/searchHistory")
    Call<JsonObject> deleteSearchHistory(@Query("userId") String userId, @Query("id") String id);

    /** Another user's public profile, with whether the signed-in user follows them. */
    @GET("user/guestProfile")
    Call<GuestProfileRoot> getGuestProfile(@Query("targetId") String targetId);

    /** What a profile card shows: status, bio, VIP tier, agency and the latest gifts received. */
    @GET("user/profileExtras")
    Call<JsonObject> profileExtras(@Query("targetId") String targetId);

    @GET("gift/profileCatalog")
    Call<JsonObject> profileGiftCatalog();

    /** Sends a gift to a profile: {targetId, giftId, count, expectedTotal, requestId}. */
    @POST("gift/sendProfileGift")
    Call<JsonObject> sendProfileGift(@Body JsonObject body);

    @GET("post/user")
    Call<PostRoot> getUserPostList(@Query("userId") String userId, @Query("start") int start, @Query("limit") int limit);

    @GET("post/following")
    Call<PostRoot> getFollowingPost(@Query("userId") String userId, @Query("type") String type, @Query("start") int start, @Query("limit") int limit);

    @GET("post")
    Call<PostRoot> getPostList(@Query("userId") String userId, @Query("type") String type, @Query("page") int page, @Query("limit") int limit);

    /** A page of one user's videos, in the form of posts. */
    @GET("relite/user")
    Call<PostRoot> getUserRelites(@Query("userId") String userId, @Query("start") int start, @Query("limit") int limit);

    /** A page of the actor's blocked users, latest first, after the cursor (null for the first page). */
    @GET("block/list")
    Call<BlockedUserListRoot> getBlockedUsersPage(@Query("actorId") String actor, @Query("cursor") String cursor, @Query("limit") int limit);

    /** A page of the user's conversations (pinned first, then newest), filtered by the other person's name. */
    @GET("chat/chatList")
    Call<JsonObject> getChatUserList(@Query("userId") String userId, @Query("start") int start, @Query("limit") int limit,
                                     @Query("search") String search);

    /** Deletes all of the user's conversations, for this user only. */
    @DELETE("chat/deleteAll")
    Call<JsonObject> deleteAllChats(@Query("userId") String userId);

    /** The prices of a text, photo and voice message in a private topic. */
    @GET("chat/private/prices")
    Call<JsonObject> privateChatPrices(@Query("topic") String topic);

    /** Sends a text in a private topic: {topic, requestId, expectedCost, messageType, message}. */
    @POST("chat/private/send")
    Call<JsonObject> sendPrivateChat(@Body JsonObject body);

    @Multipart
    @POST("chat/private/image")
    Call<JsonObject> sendPrivateImage(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part image);

    @Multipart
    @POST("chat/private/voice")
    Call<JsonObject> sendPrivateVoice(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part voice);

    /** A page of a private topic's messages, oldest first: the newest limit before the message before (null: the latest); next pages on. */
    @GET("chat/private/messages")
    Call<JsonObject> getPrivateChat(@Query("topic") String topic, @Query("before") String before, @Query("limit") int limit);

    /** A private call's RTC token: {callId}; answers channel "call_<id>", uid, peerUid, ratePerMinute and the meter. */
    @POST("call/token")
    Call<JsonObject> roomlyCallToken(@Body JsonObject body);

    /** Both sides' media reached this one: {callId, peerUid}; the call is metered from here. */
    @POST("call/connected")
    Call<JsonObject> roomlyCallConnected(@Body JsonObject body);

    /** A meter tick: {callId, sequence, challenge}. */
    @POST("call/meter")
    Call<JsonObject> roomlyCallMeter(@Body JsonObject body);

    /** Ends a private call: {callId, reason}. */
    @POST("call/end")
    Call<JsonObject> roomlyCallEnd(@Body JsonObject body);

    /** The signed-in user's missions with their progress and rewards. */
    @GET("missions")
    Call<JsonObject> missions();

    /** Claims a mission's reward: {requestId, mission, period}. */
    @POST("missions/claim")
    Call<JsonObject> claimMission(@Body JsonObject body);

    /** Opens a support ticket: text parts message, contact, category, requestId; an optional image part. */
    @Multipart
    @POST("complain/create")
    Call<JsonObject> addSupportTicket(@PartMap java.util.HashMap<String, RequestBody> fields, @Part MultipartBody.Part image);

    /** Saves the profile: text parts userId, name, username, bio, age, gender; optional image and coverImage parts. */
    @Multipart
    @POST("user/update")
    Call<UserRoot> updateUser(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part image, @Part MultipartBody.Part coverImage);

    @GET("host/targets")
    Call<JsonObject> hostTargets();

    @GET("vip/progress")
    Call<JsonObject> vipProgress();

    @GET("level")
    Call<com.talneno.ultimate.profile.modelclass.LevelRoot> getLevels();

    /** Totals in and out between two days (yyyy-MM-dd). */
    @GET("history/record")
    Call<com.talneno.ultimate.profile.modelclass.CoinRecordRoot> getCoinRecord(@Query("userId") String userId,
            @Query("startDate") String from, @Query("endDate") String to);

    /** A page of history records; type is "diamond" (points) or "rcoins" (earnings). */
    @GET("history")
    Call<com.talneno.ultimate.profile.modelclass.HistoryListRoot> getCoinHistory(@Query("userId") String userId,
            @Query("startDate") String from, @Query("endDate") String to, @Query("type") String type,
            @Query("start") int start, @Query("limit") int limit);

    /** The USDT deposit address: {deposit: {address}}. */
    @GET("usdt/depositInfo")
    Call<JsonObject> usdtDepositInfo();

    /** Asks to credit a USDT deposit: {txHash, planId} or {txHash, diamonds, dollar}. */
    @POST("usdt/depositRequest")
    Call<JsonObject> usdtDepositRequest(@Body JsonObject body);

    /** The room background images of the background picker. */
    @GET("theme")
    Call<com.talneno.ultimate.live.model.ThemeRoot> getTheme();

    /** The gift sheet's categories. */
    @GET("gift/category")
    Call<com.talneno.ultimate.live.model.GiftCategoryRoot> getGiftCategories();

    /** The gifts of one category, each locked or not for the signed-in user. */
    @GET("gift")
    Call<com.talneno.ultimate.live.model.GiftRoot> getGifts(@Query("categoryId") String categoryId);

    /** Converts earnings into points: {rCoin, expectedRate, requestId}; the requestId also goes as the Idempotency-Key header. */
    @POST("user/convertEarnings")
    Call<UserRoot> convertEarnings(@Body JsonObject body, @retrofit2.http.Header("Idempotency-Key") String requestId);
}
