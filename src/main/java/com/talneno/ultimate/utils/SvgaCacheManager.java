package com.talneno.ultimate.utils;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/** Decodes SVGA movies for playback, keeping the last few decoded ones by URL so a repeated gift or entrance is not fetched again. */
public final class SvgaCacheManager {
    private static final Map<String, SVGAVideoEntity> decoded = new LinkedHashMap<String, SVGAVideoEntity>(8, 0.75f, true) {
        @Override protected boolean removeEldestEntry(Map.Entry<String, SVGAVideoEntity> eldest) { return size() > 8; }
    };

    private SvgaCacheManager() {}

    /** Reports the movie (or an error) to completion on the main thread. */
    public static void decodeForPlayback(Context context, String url, SVGAParser.ParseCompletion completion) {
        SVGAVideoEntity cached;
        synchronized (decoded) { cached = decoded.get(url); }
        if (cached != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> completion.onComplete(cached));
            return;
        }
        try {
            new SVGAParser(context).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override public void onComplete(SVGAVideoEntity entity) {
                    synchronized (decoded) { decoded.put(url, entity); }
                    completion.onComplete(entity);
                }

                @Override public void onError() { completion.onError(); }
            });
        } catch (java.net.MalformedURLException e) {
            completion.onError();
        }
    }
}
