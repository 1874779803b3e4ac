/*
 * Parses the packaged effect catalog JSON from the assets once, on first use, into immutable Item
 * records kept in file order. It answers lookups by id, by category and by several URI forms. all
 * is the only loader; find and category call it first, and fromUri reduces its input to an id for
 * find. A malformed catalog, a missing required field or a duplicate id makes all throw
 * IllegalStateException rather than keep a partial catalog.
 */
package com.talneno.ultimate.social.pack;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the effect catalog shipped in the application assets. */
public final class PackCatalog {
    public static final class Item {
        public final String id;
        public final String art;
        public final String category;
        public final String nameAr;
        public final String nameEn;
        public final String theme;
        public final String uri;
        public final int motif;
        public final int tier;
        public final int duration;
        public final int coin;
        public final int minVipLevel;
        public final int minLevel;
        public final String shelf;
        public final String audience;
        /**
         * These are fractions of the square art: left and top give the near edges of the portrait
         * opening, and right and bottom give the positions of the far edges, so 0.77 leaves a 0.23
         * band.
         */
        public final float portraitLeft;
        public final float portraitTop;
        public final float portraitRight;
        public final float portraitBottom;

        Item(JSONObject json) throws JSONException {
            // A missing portrait object, or a missing key inside it, gives the default 0.23 to
            // 0.77 window.
            JSONObject portrait = json.optJSONObject("portrait");
            portraitLeft = (float) (portrait == null ? 0.23 : portrait.optDouble("left", 0.23));
            portraitTop = (float) (portrait == null ? 0.23 : portrait.optDouble("top", 0.23));
            portraitRight = (float) (portrait == null ? 0.77 : portrait.optDouble("right", 0.77));
            portraitBottom = (float) (portrait == null ? 0.77 : portrait.optDouble("bottom", 0.77));
            // getString and getInt throw JSONException when id, category, nameAr, theme, uri,
            // motif, tier or durationMs is absent; the other fields fall back to defaults.
            id = json.getString("id");
            art = json.optString("art", "");
            category = json.getString("category");
            // nameEn falls back to the Arabic name when absent.
            nameAr = json.getString("nameAr");
            nameEn = json.optString("nameEn", nameAr);
            theme = json.getString("theme");
            uri = json.getString("uri");
            motif = json.getInt("motif");
            tier = json.getInt("tier");
            // Milliseconds, read from the durationMs key.
            duration = json.getInt("durationMs");
            coin = json.optInt("coin", 0);
            minVipLevel = json.optInt("minVipLevel", 0);
            minLevel = json.optInt("minLevel", 0);
            shelf = json.optString("shelf", "");
            audience = json.optString("audience", "all");
        }

        /**
         * For these categories PackDrawable wraps elapsed time by the duration instead of ending
         * the play.
         */
        public boolean loops() {
            return category.equals("frame") || category.equals("badge")
                    || category.equals("bubble") || category.equals("emoji");
        }

        /**
         * For these categories PackDrawable reports an intrinsic height of 210 instead of 400.
         */
        public boolean wide() {
            return category.equals("entrance")
                    || category.equals("banner") || category.equals("bubble");
        }

        /**
         * An Arabic locale gets nameAr, and every other language gets nameEn.
         */
        public String displayName(Locale locale) {
            return "ar".equals(locale.getLanguage()) ? nameAr : nameEn;
        }

        /**
         * Uses the first locale of the configuration's locale list.
         */
        public String displayName(android.content.Context context) {
            return displayName(context.getResources().getConfiguration().getLocales().get(0));
        }
    }

    private static Map<String, Item> cached;

    public static synchronized Collection<Item> all(android.content.Context context) {
        // Synchronized so concurrent first callers parse only once; a failed load leaves cached
        // null, so the next call tries again.
        if (cached == null) {
            Map<String, Item> items = new LinkedHashMap<>();
            try (InputStream input = context.getAssets().open("roomly-pack/catalog.json")) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = input.read(buffer)) != -1;) output.write(buffer, 0, read);
                JSONArray rows = new JSONObject(new String(output.toByteArray(),
                        StandardCharsets.UTF_8)).getJSONArray("assets");
                for (int index = 0; index < rows.length(); index++) {
                    Item item = new Item(rows.getJSONObject(index));
                    // put returns the earlier item when an id repeats, and that aborts the whole
                    // load.
                    if (items.put(item.id, item) != null) {
                        throw new IllegalStateException("Duplicate pack id");
                    }
                }
            } catch (Exception error) {
                throw new IllegalStateException("Invalid packaged effects catalog", error);
            }
            // The wrapper keeps the file order, so all and category list items in catalog order,
            // and callers cannot change the map.
            cached = Collections.unmodifiableMap(items);
        }
        return cached.values();
    }

    public static Item find(android.content.Context context, String id) {
        // Called only to make sure cached is loaded; an unknown id returns null.
        all(context);
        return cached.get(id);
    }

    public static Item fromUri(android.content.Context context, String uri) {
        if (uri == null) return null;
        // typed becomes a storage path when the URI is an https link to one of the two hosts
        // checked below.
        String typed = uri;
        if (uri.startsWith("https://")) {
            Uri parsed = Uri.parse(uri);
            if ("social-app.example".equals(parsed.getHost())
                    || "www.social-app.example".equals(parsed.getHost())) {
                typed = parsed.getPath();
                // Strips a leading slash or a leading /api/, so /api/storage/x.webp becomes
                // storage/x.webp.
                if (typed != null) typed = typed.replaceFirst("^/(api/)?", "");
            }
        }
        // Fixed storage names map to the four store frames, with two names accepted for each.
        if ("storage/roomly-v2-community-frame-5074a05ac9.webp".equals(typed)
                || "storage/roomly-signature-store-1-v1.png".equals(typed)) {
            return find(context, "frame-store-1");
        }
        if ("storage/roomly-v2-sapphire-frame-7753420fec.webp".equals(typed)
                || "storage/roomly-signature-store-2-v1.png".equals(typed)) {
            return find(context, "frame-store-2");
        }
        if ("storage/roomly-v2-blossom-frame-83c942a4ea.webp".equals(typed)
                || "storage/roomly-signature-store-3-v1.png".equals(typed)) {
            return find(context, "frame-store-3");
        }
        if ("storage/roomly-v2-orbit-frame-6fe4daf68f.webp".equals(typed)
                || "storage/roomly-signature-store-4-v1.png".equals(typed)) {
            return find(context, "frame-store-4");
        }
        // A level-pack file name becomes an id by dropping the directory and the .png, so a path
        // ending in gift-level-12.png looks up gift-level-12.
        if (typed != null && typed.matches("storage/roomly-level-pack-v1/(gift|entry)-level-[0-9-]+\\.png")) {
            return find(context, typed.substring(typed.lastIndexOf('/') + 1, typed.length() - 4));
        }
        // This test uses the original uri, so an https link not matched above returns null. After
        // the v1 pack prefix, the rest is the id as it stands.
        if (!uri.startsWith("roomly-pack://v1/")) return null;
        return find(context, uri.substring("roomly-pack://v1/".length()));
    }

    public static List<Item> category(android.content.Context context, String category) {
        List<Item> items = new ArrayList<>();
        // Scans the whole catalog in order; an unknown category gives a new, empty list.
        for (Item item : all(context)) if (item.category.equals(category)) items.add(item);
        return items;
    }

    private PackCatalog() {}
}
