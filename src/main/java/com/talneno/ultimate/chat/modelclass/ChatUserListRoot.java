package com.talneno.ultimate.chat.modelclass;

import android.content.Context;
import android.text.format.DateUtils;

import com.talneno.ultimate.social.SocialDates;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatUserListRoot {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("chatList")
    private List<ChatUserItem> chatList;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public List<ChatUserItem> getChatList() {
        return chatList;
    }

    public static class ChatUserItem{
        @SerializedName("_id")
        private String _id;
        @SerializedName("image")
        private String image;
        @SerializedName("isFake")
        private boolean isFake;
        @SerializedName("userId")
        private String userId;
        @SerializedName("link")
        private String link;
        @SerializedName("name")
        private String name;
        @SerializedName("topic")
        private String topic;
        @SerializedName("message")
        private String message;
        @SerializedName("time")
        private String time;
        @SerializedName("chatDate")
        private String chatDate;
        @SerializedName("messageType")
        private String messageType;
        @SerializedName("callType")
        private int callType;
        @SerializedName("callStatus")
        private int callStatus;
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("username")
        private String username;
        @SerializedName("isOnline")
        private boolean isOnline;
        @SerializedName("avatarFrameImage")
        private String avatarFrameImage;
        @SerializedName("isVIP")
        private boolean isVIP;
        @SerializedName("country")
        private String country;
        @SerializedName("countryFlagImage")
        private String countryFlagImage;
        @SerializedName("pinned")
        private boolean pinned;
        @SerializedName("unreadCount")
        private int unreadCount;

        /**
         * Preview line for the chat list.
         *
         * <p>Call entries ({@code messageType} "Audio call" / "Video call") are
         * built from {@code callType} and {@code callStatus}, in Arabic when the
         * device language is Arabic and in English otherwise. Any other entry
         * shows the trimmed {@code message}.</p>
         */
        public String preview(android.content.Context ctx) {
            // Only these two exact, case-sensitive messageType values take the call branch. A null
            // messageType falls through to the message text.
            if ("Audio call".equals(messageType) || "Video call".equals(messageType)) {
                // Uses the first locale in the device's preference list. getLocales needs API 24
                // or later.
                String lang = ctx.getResources().getConfiguration().getLocales().get(0).getLanguage();
                boolean ar = "ar".equals(lang);
                String noun;
                // The wording follows callType, not messageType. A value of 1 gives the audio
                // noun, and any other value, including 0, gives the video noun.
                if (callType == 1) {
                    noun = ar ? "مكالمة صوتية" : "Audio call";
                } else {
                    noun = ar ? "مكالمة فيديو" : "Video call";
                }
                String verb = "";
                // Status 3 appends "missed" and status 2 appends "declined". Every other status
                // leaves the bare noun, e.g. callType 1 with status 2 gives "Audio call declined".
                // The leading space in each suffix separates it from the noun.
                if (callStatus == 3) verb = ar ? " فائتة" : " missed";
                else if (callStatus == 2) verb = ar ? " مرفوضة" : " declined";
                return noun + verb;
            }
            // Never null: a missing message becomes an empty string.
            return message == null ? "" : message.trim();
        }

        public boolean isPinned() {
            return pinned;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public boolean isVIP() {
            return isVIP;
        }

        public String get_id() {
            return _id;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public boolean isFake() {
            return isFake;
        }

        public String getAvatarFrameImage() {
            return avatarFrameImage;
        }

        public String getCountry() {
            return country;
        }

        public String getLink() {
            return link;
        }

        public String getImage() {
            return image;
        }

        public String getChatDate() {
            return chatDate;
        }

        public String getName() {
            return name;
        }

        public String getTopic() {
            return topic;
        }

        /**
         * Absolute timestamp (date + time) rendered from {@code createdAt}
         * via the user locale's SHORT date + SHORT time format. Falls back to
         * the raw server {@code time} field when createdAt is missing or
         * unparseable.
         */
        public String getTime() {
            // Any exception from parsing or formatting, not only a malformed string, drops to the
            // raw time field. The result is never null.
            if (createdAt != null) {
                try {
                    int style = DateFormat.SHORT;
                    // A new formatter is built on each call; DateFormat instances are not
                    // thread-safe, so sharing one across threads needs synchronization. It follows
                    // the default locale and time zone at call time.
                    return DateFormat.getDateTimeInstance(style, style).format(SocialDates.parse(createdAt));
                } catch (Exception ignored) { /* fall through to raw field */ }
            }
            return time == null ? "" : time;
        }

        /**
         * Relative preview used by the chat-list rows.
         *
         * <ul>
         *   <li>Today → short time format of the user's locale.</li>
         *   <li>Otherwise → short day-month label (e.g. "6 May").</li>
         * </ul>
         *
         * Falls back to the raw {@code time} field when createdAt is missing
         * or unparseable.
         */
        public String getPreviewTime() {
            if (createdAt != null) {
                try {
                    Date when = SocialDates.parse(createdAt);
                    // isToday compares against the device's current date in its default time zone,
                    // so the same createdAt shows a time today and a day-month label tomorrow.
                    boolean sameDay = android.text.format.DateUtils.isToday(when.getTime());
                    if (sameDay) {
                        return DateFormat.getTimeInstance(DateFormat.SHORT).format(when);
                    }
                    // Month names follow the default locale. The year is never shown, so the same
                    // day in different years gives the same label.
                    return new SimpleDateFormat("d MMM", Locale.getDefault()).format(when);
                } catch (Exception ignored) { /* fall through */ }
            }
            return time == null ? "" : time;
        }

        public String getMessage() {
            return message;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getCountryFlagImage() {
            return countryFlagImage;
        }
    }

}
