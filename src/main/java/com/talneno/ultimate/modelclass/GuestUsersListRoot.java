/*
 * Parses one page of search results into a status flag and a list of the same User entries that a
 * single profile answer carries.
 */
package com.talneno.ultimate.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of users found by a search. */
public class GuestUsersListRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("user")
    private List<GuestProfileRoot.User> user;

    public boolean isStatus() {
        return status;
    }

    /**
     * Null when the answer has no "user" key.
     */
    public List<GuestProfileRoot.User> getUser() {
        return user;
    }
}
