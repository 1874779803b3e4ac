package com.talneno.ultimate.live.model;

/** The home banners. */
public class BannerRoot {

    /** One banner of the home carousel; a new item is the default banner shown when none is cached. */
    public static class BannerItem {
    }
}
