/*
 * Picks a gift's media path, preferring the SVGA image for type 2 gifts and falling back to the
 * cached gift with the same id when the gift itself has none. The chosen path is trimmed and
 * resolved against the base URL through RoomlyMediaUrl, unless it is a roomly-pack v1 reference.
 * isSvga separately tests a path's extension.
 */
package com.talneno.ultimate.live.utils;

import com.talneno.ultimate.live.model.GiftRoot;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class GiftMedia {

    private GiftMedia() {}

    private static boolean present(String value) {
        return value != null && !value.trim().isEmpty();
    }

    private static String source(GiftRoot.GiftItem gift) {
        if (gift == null) {
            return null;
        }
        if (gift.getType() == 2 && present(gift.getSvgaImage())) {
            return gift.getSvgaImage();
        }
        return gift.getImage();
    }

    public static String resolve(GiftRoot.GiftItem gift, List<GiftRoot.GiftItem> cached, String baseUrl) {
        String source = source(gift);
        // Fall back to the cached gift with the same id when this one carries no media
        if (!present(source) && gift != null && gift.getId() != null && cached != null) {
            Iterator<GiftRoot.GiftItem> iterator = cached.iterator();
            while (iterator.hasNext()) {
                GiftRoot.GiftItem fromCache = iterator.next();
                if (fromCache != null && Objects.equals(gift.getId(), fromCache.getId())) {
                    // Only the first cached match is used; if that match also lacks media, resolve
                    // returns null.
                    source = source(fromCache);
                    break;
                }
            }
        }
        if (!present(source)) {
            return null;
        }
        String trimmed = source.trim();
        // Pack references are returned as they stand and never combined with baseUrl.
        if (trimmed.startsWith("roomly-pack://v1/")) {
            return trimmed;
        }
        return RoomlyMediaUrl.resolve(trimmed, baseUrl);
    }

    public static boolean isSvga(String path) {
        if (path == null) {
            return false;
        }
        // Query and fragment are cut off before the case-insensitive check, so "a.SVGA?x=1" counts
        // as SVGA.
        return path.split("[?#]", 2)[0].toLowerCase(Locale.ROOT).endsWith(".svga");
    }
}
