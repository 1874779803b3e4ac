package com.talneno.ultimate;

import android.content.Context;
import android.content.SharedPreferences;

import com.talneno.ultimate.live.model.BannerRoot;
import com.talneno.ultimate.live.model.PkAudioLiveUserRoot;
import com.talneno.ultimate.profile.modelclass.AdsRoot;
import com.talneno.ultimate.profile.modelclass.SettingRoot;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.Const;
import com.google.gson.Gson;

import java.util.List;

/**
 * The signed-in session, kept in the preferences file "com.roomly.app" (screens listen on that
 * file to notice account changes). The server's user is stored whole as JSON under Const.USER;
 * no saved user means signed out.
 */
public class SessionManager {
    public static final String PREFERENCES = "com.roomly.app";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The saved user, or null when signed out. Each call parses a fresh copy. */
    public UserRoot.User getUser() {
        String json = preferences.getString(Const.USER, null);
        return json == null ? null : gson.fromJson(json, UserRoot.User.class);
    }

    public void saveUser(UserRoot.User user) {
        preferences.edit().putString(Const.USER, gson.toJson(user)).apply();
    }

    /** An empty string when the key was never saved. */
    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }

    public void saveStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The users who have blocked the signed-in user, as the live list last fetched them. */
    public void setBlockedUserIds(List<String> ids) {
        preferences.edit().putString("blockedUserIds", gson.toJson(ids)).apply();
    }

    /** The cached home banners, or null when none are saved. */
    public List<BannerRoot.BannerItem> getBannerList() {
        String json = preferences.getString("bannerList", null);
        return json == null ? null : gson.fromJson(json,
                new com.google.gson.reflect.TypeToken<List<BannerRoot.BannerItem>>() { }.getType());
    }

    /** True while an audio room keeps running behind the other screens. */
    public boolean getIsAudioRoomBackground() {
        return preferences.getBoolean("isAudioRoomBackground", false);
    }

    public void setIsAudioRoomBackground(boolean value) {
        saveBooleanValue("isAudioRoomBackground", value);
    }

    /** True once the user has left the audio room. */
    public void setIsAudioRoomExit(boolean value) {
        saveBooleanValue("isAudioRoomExit", value);
    }

    /** True while the user's own live room runs in the background. */
    public void setIsUserBackgroundLive(boolean value) {
        saveBooleanValue("isUserBackgroundLive", value);
    }

    public void saveBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The host's own room left running in the background, or null. */
    public PkAudioLiveUserRoot.UsersItem getLiveUserForBackground() {
        String json = preferences.getString("liveUserForBackground", null);
        return json == null ? null : gson.fromJson(json, PkAudioLiveUserRoot.UsersItem.class);
    }

    /** Null forgets the room. */
    public void saveLiveUserForBackground(PkAudioLiveUserRoot.UsersItem room) {
        preferences.edit().putString("liveUserForBackground", room == null ? null : gson.toJson(room)).apply();
    }

    /** The room the user listens to in the background; null forgets it. */
    public void saveUserAudioBgModel(PkAudioLiveUserRoot.UsersItem room) {
        preferences.edit().putString("userAudioBgModel", room == null ? null : gson.toJson(room)).apply();
    }

    /** The app settings last loaded from the server (JSON under Const.SETTING), or null before the first load. */
    public SettingRoot.Setting getSetting() {
        String json = preferences.getString(Const.SETTING, null);
        return json == null ? null : gson.fromJson(json, SettingRoot.Setting.class);
    }

    public void saveSetting(SettingRoot.Setting setting) {
        preferences.edit().putString(Const.SETTING, gson.toJson(setting)).apply();
    }

    /** The stored ad units (JSON under "ads"), or null when none are stored; nothing fetches them here. */
    public AdsRoot.Advertisement getAds() {
        String json = preferences.getString("ads", null);
        return json == null ? null : gson.fromJson(json, AdsRoot.Advertisement.class);
    }

    /** The user's own notification choice (Const.isNotification); on until turned off. */
    public boolean isNotificationOn() {
        return preferences.getBoolean(Const.isNotification, true);
    }

    public void notificationOnOff(boolean on) {
        preferences.edit().putBoolean(Const.isNotification, on).apply();
    }

    /** Signs out: every value of the session file goes, the saved user among them. */
    public void ClearAllData() {
        preferences.edit().clear().commit();
    }
}
