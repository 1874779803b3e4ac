package com.talneno.ultimate.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of live rooms, as the live list returns it. */
public class PkAudioLiveUserRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("users")
    private List<UsersItem> users;

    public boolean isStatus() {
        return status;
    }

    public List<UsersItem> getUsers() {
        return users;
    }

    /** A live room; it is handed to the room screens whole as JSON. */
    public static class UsersItem {

        @SerializedName("_id")
        private String id;

        @SerializedName("liveUserId")
        private String liveUserId;

        /** The host's name. */
        @SerializedName("name")
        private String name;

        /** The room's title. */
        @SerializedName("roomName")
        private String roomName;

        /** How many people are listening now. */
        @SerializedName("view")
        private int view;

        @SerializedName("isAudio")
        private boolean isAudio;

        @SerializedName("isFake")
        private boolean isFake;

        @SerializedName("isPkMode")
        private boolean isPkMode;

        /** Non-zero for a room that needs its code. */
        @SerializedName("privateCode")
        private int privateCode;

        @SerializedName("blockedUsers")
        private List<BlockUsers> blockedUsers;

        public String getId() {
            return id;
        }

        public String getLiveUserId() {
            return liveUserId;
        }

        public String getName() {
            return name;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getView() {
            return view;
        }

        public boolean isAudio() {
            return isAudio;
        }

        public boolean isIsFake() {
            return isFake;
        }

        public boolean isIsPkMode() {
            return isPkMode;
        }

        public int getPrivateCode() {
            return privateCode;
        }

        public List<BlockUsers> getBlockedUsers() {
            return blockedUsers;
        }
    }

    public static class BlockUsers {

        @SerializedName("blockedUserId")
        private String blockedUserId;

        public String getBlockedUserId() {
            return blockedUserId;
        }
    }
}
