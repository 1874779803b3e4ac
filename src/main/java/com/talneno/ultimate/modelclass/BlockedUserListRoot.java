/*
 * A Gson-mapped page of the current user's blocked users, with paging fields, a total count, a
 * status flag and the list of items. Each item carries its own id, a target id and an optional
 * embedded user profile. matchesPage checks that a decoded page is consistent with the actor,
 * cursor and page limit it was requested with. Callers can use it before trusting any of the
 * page's contents.
 */
package com.talneno.ultimate.modelclass;

import com.talneno.ultimate.safety.SafetyReceipt;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class BlockedUserListRoot {
    private String nextCursor, actorId;
    /**
     * Boxed so that a response without this value leaves it null, which matchesPage rejects.
     */
    private Boolean hasMore;

    public String getNextCursor() { return nextCursor; }

    @SerializedName("total")
    private int total;

    public boolean matchesPage(String actor, String cursor, int limit) {
        // Rejects the page before looking at items if any of these hold: status is false, the page
        // is for another actor, hasMore is absent, total is negative or below the item count, or
        // the list is missing or larger than limit.
        if (!status || !Objects.equals(actorId, actor) || hasMore == null || total < 0 || blockedUsers == null
                || blockedUsers.size() > limit || total < blockedUsers.size()) return false;
        String previous = cursor;
        HashSet<String> ids = new HashSet<>();
        // Items need valid ids, unique targets other than the actor, and ids in descending order after the cursor.
        for (BlockedUsersItem item : blockedUsers) {
            // Targets are compared in lower case with Locale.ROOT, so "AbC" and "abc" count as a
            // duplicate and the page fails.
            if (item == null || !SafetyReceipt.id(item.id) || !SafetyReceipt.id(item.targetId)
                    || actor.equalsIgnoreCase(item.targetId) || !ids.add(item.targetId.toLowerCase(Locale.ROOT)))
                return false;
            // The first item is compared with the cursor, and each later item with the one before
            // it. With cursor "m", ids "k" then "c" pass, but "m" or "q" fails. A null cursor puts
            // no bound on the first item.
            if (previous != null && item.id.compareToIgnoreCase(previous) >= 0) return false;
            // An embedded profile is optional, but when present its id must name the same target,
            // ignoring case.
            if (item.toUserId != null && !item.targetId.equalsIgnoreCase(item.toUserId.id)) return false;
            previous = item.id;
        }
        // With hasMore the page must be exactly full and nextCursor must equal the last id,
        // case-sensitively. For example, limit 20 needs 20 items, and a last id of "a1" needs
        // nextCursor "a1". Without hasMore, nextCursor must be null. On an empty page the last id
        // stays the incoming cursor.
        return hasMore ? blockedUsers.size() == limit && Objects.equals(previous, nextCursor) : nextCursor == null;
    }

    public int getTotal() {
        return total;
    }

    public List<BlockedUsersItem> getBlockedUsers() {
        return blockedUsers;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    @SerializedName("message")
    private String message;

    @SerializedName("blockedUsers")
    private List<BlockedUsersItem> blockedUsers;

    @SerializedName("status")
    private boolean status;

    public static class ToUserId {

        @SerializedName("country")
        private String country;

        @SerializedName("image")
        private String image;

        @SerializedName("_id")
        private String id;

        @SerializedName("countryFlagImage")
        private String countryFlagImage;

        @SerializedName("name")
        private String name;

        @SerializedName("username")
        private String username;

        public String getCountry() {
            return country;
        }

        public String getImage() {
            return image;
        }

        public String getCountryFlagImage() {
            return countryFlagImage;
        }

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ToUserId toUserId = (ToUserId) o;
            // All six profile fields take part, matching the fields hashed below.
            return Objects.equals(id, toUserId.id) && Objects.equals(name, toUserId.name) && Objects.equals(username, toUserId.username) && Objects.equals(country, toUserId.country) && Objects.equals(image, toUserId.image) && Objects.equals(countryFlagImage, toUserId.countryFlagImage);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, username, country, image, countryFlagImage);
        }
    }

    public static class BlockedUsersItem {

        private String targetId;

        public String getTargetId() {
            return targetId;
        }

        @SerializedName("_id")
        private String id;

        @SerializedName("toUserId")
        private ToUserId toUserId;

        public String getId() {
            return id;
        }

        public ToUserId getToUserId() {
            return toUserId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BlockedUsersItem that = (BlockedUsersItem) o;
            // Equality and hashCode use only id and toUserId; targetId takes no part.
            if (id != null ? !id.equals(that.id) : that.id != null) return false;
            return toUserId != null ? toUserId.equals(that.toUserId) : that.toUserId == null;
        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (toUserId != null ? toUserId.hashCode() : 0);
            return result;
        }
    }
}
