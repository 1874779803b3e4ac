/*
 * Holds a Gson-parsed answer about another user's public profile: a status flag and one nested
 * User with id, name, photo, avatar frame, follower count and whether the signed-in user follows
 * them. The nested User type is also used by the search list and search history models, so a
 * change to its fields reaches all three.
 */
package com.talneno.ultimate.modelclass;

import com.google.gson.annotations.SerializedName;

/** Another user's public profile. */
public class GuestProfileRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("user")
    private User user;

    public boolean isStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public static class User {

        @SerializedName("userId")
        private String userId;

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        @SerializedName("avatarFrameImage")
        private String avatarFrameImage;

        /**
         * Gson leaves a primitive at its default when the key is absent, so a missing count reads
         * as 0 and a missing isFollow as false.
         */
        @SerializedName("followers")
        private int followers;

        @SerializedName("isFollow")
        private boolean isFollow;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAvatarFrameImage() {
            return avatarFrameImage;
        }

        public int getFollowers() {
            return followers;
        }

        public boolean isFollow() {
            return isFollow;
        }
    }
}
