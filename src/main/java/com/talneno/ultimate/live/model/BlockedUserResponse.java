/*
 * Holds the list of users who have blocked the signed-in user, as Gson maps it. Each entry wraps a
 * user object, so a blocker's id is reached through getBlockedByUsers(), then getUserId(), then
 * getId().
 */
package com.talneno.ultimate.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The users who have blocked the signed-in user. */
public class BlockedUserResponse {

    @SerializedName("blockedByUsers")
    private List<BlockedByUsersItem> blockedByUsers;

    public List<BlockedByUsersItem> getBlockedByUsers() {
        return blockedByUsers;
    }

    public static class BlockedByUsersItem {

        @SerializedName("userId")
        private UserId userId;

        public UserId getUserId() {
            return userId;
        }
    }

    public static class UserId {

        @SerializedName("_id")
        private String id;

        public String getId() {
            return id;
        }
    }
}
