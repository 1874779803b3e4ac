/*
 * Parses one page of past searches, each entry pairing the history record's own id with the user
 * who was searched for.
 */
package com.talneno.ultimate.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the signed-in user's past searches. */
public class SearchHistoryRoot {

    /**
     * A boxed Boolean, unlike the other answers, so it is null when the key is missing and
     * unboxing it in a plain condition would throw.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("data")
    private List<DataItem> data;

    public Boolean isStatus() {
        return status;
    }

    public List<DataItem> getData() {
        return data;
    }

    public static class DataItem {

        @SerializedName("_id")
        private String id;

        @SerializedName("searchedUser")
        private GuestProfileRoot.User searchedUser;

        public String getId() {
            return id;
        }

        public GuestProfileRoot.User getSearchedUser() {
            return searchedUser;
        }
    }
}
