package com.talneno.ultimate.profile.modelclass;

import com.google.gson.annotations.SerializedName;

/** The ad units the app may show; the session keeps the advertisement part. */
public class AdsRoot {

    /** The ad unit ids, one per kind of ad. */
    public static class Advertisement {

        /** The rewarded ad unit; null or empty when none is offered. */
        @SerializedName("reward")
        private String reward;

        public String getReward() {
            return reward;
        }
    }
}
