/*
 * Maps the theme response through Gson into a list of items, each pairing an "_id" with an image
 * path. The status flag is parsed but has no getter.
 */
package com.talneno.ultimate.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The room background images the background picker offers. */
public class ThemeRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("theme")
    private List<ThemeItem> theme;

    public List<ThemeItem> getTheme() {
        return theme;
    }

    public static class ThemeItem {

        @SerializedName("_id")
        private String id;

        /**
         * The JSON key "theme" names both the outer list and this path inside each item.
         */
        @SerializedName("theme")
        private String theme;

        public String getId() {
            return id;
        }

        /** The image's path. */
        public String getTheme() {
            return theme;
        }
    }
}
