/*
 * Loads chat and social media into image views, sending a Firebase ID token as a bearer header
 * only for URLs under four protected API prefixes. image clears the view and tags it with the
 * resolved URL. It then loads a public URL through Glide at once, or for a protected one fetches a
 * token and loads with headers and with disk and memory caching off. The tag lets a recycled view
 * ignore a token callback meant for an older URL.
 */
package com.talneno.ultimate.chat;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.talneno.ultimate.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class PrivateMedia {
    private PrivateMedia() {}

    public static String url(String value) {
        return value.startsWith("https://") ? value : "https://app.example/api/" + value;
    }

    public static boolean protectedUrl(String url) {
        // Only these four prefixes count as protected; any other URL is loaded with no token.
        return url != null && (
                url.startsWith("https://app.example/api/chat/media?") ||
                        url.startsWith("https://app.example/api/social/photoMedia?") ||
                        url.startsWith("https://app.example/api/video/media?") ||
                        url.startsWith("https://app.example/api/complain/media?"));
    }

    public static Map<String,String> headers(String url, String token) {
        // Refusing here means this method never puts the token on a URL outside the protected
        // prefixes.
        if (!protectedUrl(url) || token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Private media requires authenticated Lumenta URL");
        }
        Map<String,String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("X-Roomly-Currency-Version", "4");
        headers.put("X-Roomly-Money-Version", "3");
        return headers;
    }

    private static LazyHeaders glideHeaders(String url, String token) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String,String> header : headers(url, token).entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    public static void image(ImageView view, String value) {
        // Clearing first cancels a pending load for a recycled view, so it cannot land over the
        // new placeholder.
        Glide.with(view).clear(view);
        view.setImageResource(R.drawable.ic_user_place);
        if (value == null) {
            // A null tag makes any pending token callback for an older URL bail out.
            view.setTag(R.id.private_media_url, null);
            return;
        }
        String url = url(value);
        view.setTag(R.id.private_media_url, url);
        if (!protectedUrl(url)) {
            Glide.with(view).load(url).placeholder(R.drawable.ic_user_place).into(view);
            return;
        }
        // Protected media is loaded with the auth token and never cached; stale views are skipped via the tag.
        token(tokenValue -> view.post(() -> {
            // A null token means signed out or a failed fetch, so the placeholder stays; a changed
            // tag means the view now shows a different item.
            if (tokenValue == null || !url.equals(view.getTag(R.id.private_media_url))) return;
            Glide.with(view)
                    .load(new GlideUrl(url, glideHeaders(url, tokenValue)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user_place)
                    .into(view);
        }));
    }

    public static void token(Consumer<String> callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            callback.accept(null);
            return;
        }
        // false asks Firebase for the current token without forcing a refresh; the callback gets
        // null when the task fails.
        user.getIdToken(false).addOnCompleteListener(task -> callback.accept(
                task.isSuccessful() ? task.getResult().getToken() : null));
    }
}
