package com.talneno.ultimate;

import android.content.Context;
import android.content.SharedPreferences;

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

    /** The users who have blocked the signed-in user, as the live list last fetched them. */
    public void setBlockedUserIds(List<String> ids) {
        preferences.edit().putString("blockedUserIds", gson.toJson(ids)).apply();
    }
}
