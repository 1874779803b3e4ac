package com.talneno.ultimate.chat.modelclass;

import com.google.gson.annotations.SerializedName;

/** One message of a private conversation as the server confirms it. */
public class ChatItem {
    @SerializedName("_id")
    private String id;
    @SerializedName("senderId")
    private String senderId;

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }
}
