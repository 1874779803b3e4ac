package com.talneno.ultimate.retrofit;

import com.talneno.ultimate.live.model.BlockedUserResponse;
import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.modelclass.GuestUsersListRoot;
import com.talneno.ultimate.modelclass.SearchHistoryRoot;
import com.talneno.ultimate.modelclass.UserRoot;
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

    @GET("block/blockedBy")
    Call<BlockedUserResponse> getUsersWhoBlockedMe(@Query("userId") String userId);

    @POST("user/search")
    Call<GuestUsersListRoot> searchUser(@Body JsonObject body);

    @GET("user/searchHistory")
    Call<SearchHistoryRoot> getSearchHistory(@Query("userId") String userId, @Query("page") int page, @Query("limit") int limit);
}
