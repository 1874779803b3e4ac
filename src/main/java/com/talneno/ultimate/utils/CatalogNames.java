/*
 * Turns a backend catalog name into display text for a locale, preferring a supplied Arabic name,
 * then a built-in English-to-Arabic table, then the English name itself. The table is built once
 * in the static initializer by pairing two arrays by index under lowercased keys, and localize
 * only reads it afterwards.
 */
package com.talneno.ultimate.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Maps English catalog names to Arabic when locale is Arabic. */
public final class CatalogNames {

    /**
     * Keys are English names lowercased with Locale.ROOT, so lookups ignore case; for example "Ice
     * Cream" is stored as "ice cream".
     */
    private static final Map<String, String> AR;
    static {
        String[] en = {
                "Rose", "Tulip", "Heart", "Kiss", "Star", "Lollipop", "Teddy", "Sunflower", "Coffee", "Balloon",
                "Ice Cream", "Cake", "Perfume", "Chocolate", "Microphone", "Guitar", "Camera", "Party Pop",
                "Crown", "Watch", "Handbag", "Sports Car", "Yacht", "Villa", "Helicopter", "Castle", "Diamond Ring",
                "Private Jet", "Golden Throne", "Universe", "Galaxy Crown", "Meteor Storm", "Smile", "Fire", "Clap",
                "Love Eyes", "Cool", "Party Face", "Angel", "Devil", "Sparkle", "Boom", "Music Note", "Rainbow",
                "Silver Ring", "Gold Ring", "Rose Gold", "Neon Blue", "Neon Purple", "VIP Flame", "Crystal", "Emerald",
                "Obsidian", "Royal", "Aurora", "Midnight", "Welcome Wave", "Follow Glow", "VIP Entrance", "VIP 3 Fanfare",
                "Throne Entry", "Starfall", "Ocean Tide", "Galaxy Gate", "Everyday", "Romance", "Celebrations", "Nature",
                "Space and wonder", "Extraordinary", "Classic", "Popular", "Luxury", "VIP", "Emoji"
        };
        // Entries must follow the same order as en, and ar needs at least en's length, or class
        // initialization fails with an index error.
        String[] ar = {
                "وردة", "زهرة توليب", "قلب محبّة", "قبلة", "نجمة", "مصّاصة", "دبّ محشو", "دوّار الشمس", "فنجان قهوة", "بالون",
                "مثلجات", "كعكة", "عطر", "شوكولاتة", "ميكروفون", "غيتار", "كاميرا", "قصاصات احتفالية", "تاج ملكي", "ساعة",
                "حقيبة", "سيارة رياضية", "يخت", "فيلا", "مروحية", "قلعة", "خاتم ألماس", "طائرة خاصة", "عرش ذهبي",
                "الكون", "تاج المجرة", "عاصفة الشهب", "ابتسامة", "شعلة", "تصفيق", "عيون الحب", "نظارة شمسية", "وجه احتفالي",
                "ملاك", "مشاغب", "بريق", "انفجار", "نغمة موسيقية", "قوس قزح", "حلقة فضية", "حلقة ذهبية", "ذهب وردي",
                "نيون أزرق", "نيون بنفسجي", "لهيب VIP", "بلور", "زمرد", "حجر السج", "ملكي", "الشفق القطبي", "منتصف الليل",
                "موجة ترحيب", "وهج المتابعة", "دخولية VIP", "احتفال VIP 3", "دخولية العرش",
                "تساقط النجوم", "مدّ المحيط", "بوابة المجرة",
                "هدايا يومية", "رومانسية", "احتفالات", "الطبيعة",
                "الفضاء والخيال", "هدايا استثنائية", "كلاسيكية", "الأكثر شعبية", "فاخرة", "VIP", "وجوه تعبيرية"
        };
        AR = new HashMap<>();
        for (int i = 0; i < en.length; i++) {
            AR.put(en[i].toLowerCase(Locale.ROOT), ar[i]);
        }
    }

    private CatalogNames() {}

    /**
     * @param backendName primary name
     * @param backendNameAr optional Arabic name
     */
    public static String localize(String backendName, String backendNameAr, Locale locale) {
        // Null inputs become empty strings, so the trimming and lookups below need no null checks.
        String en = backendName != null ? backendName.trim() : "";
        String arabicName = backendNameAr != null ? backendNameAr.trim() : "";
        // Only the language code is compared, so any Arabic regional variant counts, and a null
        // locale takes the non-Arabic path.
        boolean ar = locale != null && "ar".equals(locale.getLanguage());
        if (ar) {
            if (!arabicName.isEmpty()) {
                return arabicName;
            }
            // Names missing from the table come back as the trimmed English name unchanged.
            return AR.getOrDefault(en.toLowerCase(Locale.ROOT), en);
        }
        // Outside Arabic, the English name wins; if it is empty the Arabic name is shown, which
        // may itself be empty.
        return en.isEmpty() ? arabicName : en;
    }
}
