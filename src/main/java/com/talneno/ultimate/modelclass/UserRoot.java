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
    }
}
