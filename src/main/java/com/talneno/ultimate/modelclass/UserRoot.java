package com.talneno.ultimate.modelclass;

import com.google.gson.annotations.SerializedName;

/** The server's answer that carries one user, as sign-in and the profile calls return it. */
public class UserRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private User user;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    /** The signed-in user as the server keeps it; the session saves it whole as JSON. */
    public static class User {

        @SerializedName("_id")
        private String id;

        /** The points balance. */
        @SerializedName("diamond")
        private double diamond;

        public String getId() {
            return id;
        }

        public double getDiamond() {
            return diamond;
        }

        public void setDiamond(double diamond) {
            this.diamond = diamond;
        }

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        @SerializedName("username")
        private String username;

        public String getUsername() {
            return username;
        }

        @SerializedName("uniqueId")
        private String uniqueId;

        public String getUniqueId() {
            return uniqueId;
        }

        @SerializedName("image")
        private String image;

        public String getImage() {
            return image;
        }

        @SerializedName("coverImage")
        private String coverImage;

        public String getCoverImage() {
            return coverImage;
        }

        /** The avatar frame's media (URL or pack URI), empty for none. */
        @SerializedName("avatarFrameImage")
        private String avatarFrameImage;

        public String getAvatarFrameImage() {
            return avatarFrameImage;
        }

        @SerializedName("bio")
        private String bio;

        public String getBio() {
            return bio;
        }

        @SerializedName("gender")
        private String gender;

        public String getGender() {
            return gender;
        }

        @SerializedName("age")
        private int age;

        public int getAge() {
            return age;
        }

        @SerializedName("following")
        private int following;

        public int getFollowing() {
            return following;
        }

        @SerializedName("followers")
        private int followers;

        public int getFollowers() {
            return followers;
        }

        @SerializedName("level")
        private Level level;

        public Level getLevel() {
            return level;
        }

        /** Points spent so far, which set the level. */
        @SerializedName("spentCoin")
        private double spentCoin;

        public double getSpentCoin() {
            return spentCoin;
        }

        /** The earnings balance in diamonds. */
        @SerializedName("rCoin")
        private double rCoin;

        public double getRCoin() {
            return rCoin;
        }

        /** Earnings (diamonds) held by payouts in progress. */
        @SerializedName("withdrawalRcoin")
        private double withdrawalRcoin;

        public double getWithdrawalRcoin() {
            return withdrawalRcoin;
        }

        /** True once the account is an approved host that may request payouts. */
        @SerializedName("isHost")
        private boolean isHost;

        public boolean isHost() {
            return isHost;
        }

        /** True for a host account (host rows, goals and earnings). */
        @SerializedName("isHostAccount")
        private boolean isHostAccount;

        public boolean isHostAccount() {
            return isHostAccount;
        }

        /** True for an account that owns an agency. */
        @SerializedName("isAgency")
        private boolean isAgency;

        public boolean isAgency() {
            return isAgency;
        }

        /** The user's level as the server names it. */
        public static class Level {

            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
