package com.talneno.ultimate.chat.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a private conversation as the server confirms it: messageType "message" (text), "image" and
 * "voice" (their media under chat/media?id=), "gift", or "Audio call"/"Video call" (callType 1 audio, callStatus
 * 2 declined, 3 missed, duration in seconds).
 */
public class ChatItem {
    @SerializedName("_id")
    private String id;
    @SerializedName("senderId")
    private String senderId;
    private String messageType;
    private String message;
    private String image;
    private String voice;
    private int giftCount;
    private int callType;
    private int callStatus;
    private int duration;
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getMessageType() { return messageType; }
    public String getMessage() { return message; }
    public String getImage() { return image; }
    public String getVoice() { return voice; }
    public int getGiftCount() { return giftCount; }
    public int getCallType() { return callType; }
    public int getCallStatus() { return callStatus; }
    public int getDuration() { return duration; }
    public String getCreatedAt() { return createdAt; }
}
