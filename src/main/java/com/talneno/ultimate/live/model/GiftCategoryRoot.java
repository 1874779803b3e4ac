/*
 * Maps the gift-category response through Gson into a status flag and a list of categories, each
 * with an id and an English and an Arabic name.
 */
package com.talneno.ultimate.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/** The tabs of the gift sheet. */
public class GiftCategoryRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("category")
    private List<CategoryItem> category;

    public boolean isStatus() {
        return status;
    }

    public List<CategoryItem> getCategory() {
        return category;
    }

    public static class CategoryItem {

        @SerializedName("_id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("nameAr")
        private String nameAr;

        public String getId() {
            return id;
        }

        /**
         * Returns nameAr only when the locale's language is "ar" and nameAr is non-empty. For
         * example, an "ar" locale with nameAr "" still returns name, and so does any other
         * language.
         */
        public String getDisplayName(Locale locale) {
            return "ar".equals(locale.getLanguage()) && nameAr != null && !nameAr.isEmpty() ? nameAr : name;
        }
    }
}
