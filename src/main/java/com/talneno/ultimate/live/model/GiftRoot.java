package com.talneno.ultimate.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

/** The gifts of one category of the gift sheet, each with its price and who may send it. */
public class GiftRoot {

    @SerializedName("status")
    private boolean status;

    @SerializedName("gift")
    private List<GiftItem> gift;

    public boolean isStatus() {
        return status;
    }

    public List<GiftItem> getGift() {
        return gift;
    }

    public static class GiftItem {

        @SerializedName("_id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("nameAr")
        private String nameAr;

        /** A media path, or a packaged effect "roomly-pack://v1/...". */
        @SerializedName("image")
        private String image;

        @SerializedName("svgaImage")
        private String svgaImage;

        /** 2 for an SVGA gift. */
        @SerializedName("type")
        private int type;

        /** The price of one gift in points. */
        @SerializedName("coin")
        private double coin;

        @SerializedName("minVipLevel")
        private int minVipLevel;

        @SerializedName("minLevel")
        private int minLevel;

        /** "everyone", "vip", "host" or "newcomer". */
        @SerializedName("audience")
        private String audience;

        /** Whether this user may not send it yet. */
        @SerializedName("locked")
        private boolean locked;

        /** How many the user chose to send; not from the server. */
        private transient int count = 1;

        public String getId() {
            return id;
        }

        public String getDisplayName(Locale locale) {
            return "ar".equals(locale.getLanguage()) && nameAr != null && !nameAr.isEmpty() ? nameAr : name;
        }

        public String getImage() {
            return image;
        }

        public String getSvgaImage() {
            return svgaImage;
        }

        public int getType() {
            return type;
        }

        public double getCoin() {
            return coin;
        }

        public int getMinVipLevel() {
            return minVipLevel;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public String getAudience() {
            return audience;
        }

        public boolean isLocked() {
            return locked;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
