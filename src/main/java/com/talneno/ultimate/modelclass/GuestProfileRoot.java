package com.talneno.ultimate.modelclass;

import com.google.gson.annotations.SerializedName;

/** Another user's public profile. */
public class GuestProfileRoot {

    public static class User {

        @SerializedName("userId")
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
