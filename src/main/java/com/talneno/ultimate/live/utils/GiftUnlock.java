/*
 * Builds a gift's unlock label, in Arabic when the first configured locale is "ar" and in English
 * otherwise. It joins VIP, level and audience requirements with " · " and prefixes a lock or check
 * mark according to the locked flag.
 */
package com.talneno.ultimate.live.utils;

import android.content.Context;

public final class GiftUnlock {

    private GiftUnlock() {}

    public static String label(Context context, int minVipLevel, int minLevel, String audience, boolean locked) {
        boolean ar = "ar".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        StringBuilder out = new StringBuilder();
        if (minVipLevel > 0 || "vip".equals(audience)) {
            // An audience of "vip" with minVipLevel 0 still shows "VIP 1+".
            out.append("VIP ").append(Math.max(1, minVipLevel)).append("+");
        }
        if (minLevel > 0) {
            if (out.length() > 0) out.append(" · ");
            out.append(ar ? "المستوى " : "Level ").append(minLevel).append("+");
        }
        if ("host".equals(audience)) {
            if (out.length() > 0) out.append(" · ");
            out.append(ar ? "المضيفون" : "Hosts");
        }
        if ("newcomer".equals(audience)) {
            if (out.length() > 0) out.append(" · ");
            out.append(ar ? "الأعضاء الجدد" : "New members");
        }
        // With no requirements, plain text states the locked or open state without any prefix
        // mark.
        if (out.length() == 0) {
            return locked ? (ar ? "مقفولة حالياً" : "Currently locked") : (ar ? "للجميع" : "Everyone");
        }
        return (locked ? "🔒 " : "✓ ") + out;
    }
}
