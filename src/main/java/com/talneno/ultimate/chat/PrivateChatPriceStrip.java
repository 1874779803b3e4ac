/*
 * Keeps one text view in step with the per-message prices of a private chat, loaded over Retrofit
 * for whatever topic the supplier returns at that moment, or pushed in through acceptQuote. Each
 * refresh, pushed quote and close raises a generation counter, and a callback that captured an
 * older number is dropped, so only the latest source can write to the view. A successful load
 * fills details, which a tap shows in a dialog; while details is null a tap reloads instead. close
 * stops all further loads and pending callbacks.
 */
package com.talneno.ultimate.chat;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the message prices of a private chat in a text view; tapping it opens the details. */
public final class PrivateChatPriceStrip {
    private final Activity activity;
    private final TextView view;
    private final Supplier<String> topic;
    /**
     * The in-flight price call; it is cancelled whenever a newer load, a pushed quote or close
     * replaces it.
     */
    private Call<JsonObject> request;
    /**
     * Raised by refresh, acceptQuote and close; a callback compares the value it captured with
     * this one to tell whether it is still the latest.
     */
    private int generation;
    /**
     * Dialog text for the prices now shown; null while loading or after a failure, which turns a
     * tap into a retry.
     */
    private String details;
    private boolean closed;

    public PrivateChatPriceStrip(Activity activity, TextView view, Supplier<String> topic) {
        this.activity = activity;
        this.view = view;
        this.topic = topic;
        view.setText(t("Checking message price…", "جارٍ التحقق من سعر الرسالة…"));
        view.setOnClickListener(v -> {
            // With no details nothing usable is on screen, so a tap reloads instead of opening an
            // empty dialog.
            if (details == null) refresh();
            else new AlertDialog.Builder(activity)
                    .setTitle(t("Message prices", "أسعار الرسائل"))
                    .setMessage(details)
                    .setPositiveButton(R.string.close, null)
                    .show();
        });
    }

    private String t(String en, String ar) {
        return AccountUi.t(activity, en, ar);
    }

    /** Loads the prices for the current topic; rejects stale responses by generation. */
    public void refresh() {
        // With no topic there is nothing to ask for, and after close no request may start; the
        // view keeps its current text.
        if (closed || topic.get() == null || topic.get().isEmpty()) return;
        // Capturing the new value, for example 3, lets the callbacks below ignore themselves once
        // a later refresh or close has moved generation to 4.
        final int current = ++generation;
        if (request != null) request.cancel();
        details = null;
        view.setText(t("Checking message price…", "جارٍ التحقق من سعر الرسالة…"));
        request = RetrofitBuilder.create().privateChatPrices(topic.get());
        // The 12-second limit covers the whole call; when it expires onFailure runs and the strip
        // shows the unavailable text.
        request.timeout().timeout(12, TimeUnit.SECONDS);
        request.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!alive(current)) return;
                JsonObject body = response.body();
                // A non-2xx status, an empty body, or a "prices" field that is missing or not an
                // object all count as unavailable.
                if (!response.isSuccessful() || body == null || !body.has("prices") || !body.get("prices").isJsonObject()) {
                    if (response.errorBody() != null) response.errorBody().close();
                    unavailable();
                    return;
                }
                show(body.getAsJsonObject("prices"));
            }

            @Override public void onFailure(Call<JsonObject> call, Throwable t) {
                // A cancelled call was replaced or closed on purpose, so it must not overwrite the
                // view with the unavailable text.
                if (alive(current) && !call.isCanceled()) unavailable();
            }
        });
    }

    /** Shows the given prices and cancels any pending price request. */
    public void acceptQuote(JsonObject prices) {
        if (closed) return;
        // Raising generation makes any load still in flight stale, so a late network answer cannot
        // replace the pushed quote.
        generation++;
        if (request != null) request.cancel();
        show(prices);
    }

    /**
     * A malformed field makes amount or getAsBoolean throw; the catch turns that into the
     * unavailable state instead of a half-written view.
     */
    private void show(JsonObject source) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            // A true "preview" flag is shown as unavailable even when amounts are present.
            if (source.has("preview") && source.get("preview").getAsBoolean()) {
                unavailable();
                return;
            }
            double message = amount(source, "message");
            double image = amount(source, "image");
            double voice = amount(source, "voice");
            // A zero text price gets its own free label; for example message 0 and image 5 show
            // text as free, while the dialog still lists the photo cost.
            view.setText(message == 0d
                    ? t("Text is free · Details", "النص مجاني · التفاصيل")
                    : activity.getString(R.string.ux_chat_text_price, price(message)));
            details = t("Text: ", "رسالة نصية: ") + price(message) + "\n"
                    + t("Photo: ", "صورة: ") + price(image) + "\n"
                    + t("Voice message: ", "رسالة صوتية: ") + price(voice) + "\n\n"
                    + t("Current prices for this conversation. Paid messages use your points, including the welcome reward. Call prices appear before connecting.",
                    "الأسعار الحالية لهذه المحادثة. تُخصم الرسائل المدفوعة من نقاطك، بما فيها مكافأة البداية. تظهر أسعار المكالمات قبل الاتصال.");
        } catch (RuntimeException ignored) {
            unavailable();
        }
    }

    /**
     * Returns the field only when it is a finite, non-negative JSON number; a missing value, a
     * string or a negative value throws, and show reports that as unavailable.
     */
    private double amount(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new IllegalArgumentException();
        }
        double v = value.getAsDouble();
        if (!Double.isFinite(v) || v < 0d) throw new IllegalArgumentException();
        return v;
    }

    /**
     * Exactly zero reads as free; any other amount is formatted by AccountUi.number into the
     * points string.
     */
    private String price(double amount) {
        return amount == 0d
                ? t("Free", "مجاني")
                : activity.getString(R.string.ux_chat_recharge_points, AccountUi.number(amount));
    }

    private void unavailable() {
        // Clearing details makes the next tap reload instead of opening the dialog.
        details = null;
        view.setText(t("Price unavailable · Tap to retry", "السعر غير متاح · اضغط لإعادة المحاولة"));
    }

    private boolean alive(int id) {
        // A callback may write only if the strip is open, its generation is still current and the
        // activity is still usable.
        return !closed && id == generation && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void close() {
        // After this, refresh and acceptQuote return at once and pending callbacks fail alive;
        // nothing reopens the strip.
        closed = true;
        generation++;
        if (request != null) request.cancel();
    }
}
