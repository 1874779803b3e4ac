/*
 * Shows one of several account and room pages inside a single activity, picked by the "screen"
 * extra that open() or backgrounds() sets. onCreate reads the extras, and load() then shows a
 * placeholder and either asks SocialClient for JSON or builds the page directly. Each success
 * callback clears the shared body layout and rebuilds it, and each failure goes to loadFailed,
 * whose retry button calls load() again. Camera selfies, picked images and room backgrounds all
 * end in upload() or setBackground(). Those two methods share the uploading and backgroundSaving
 * flags, so a second tap is ignored while a request is in flight. The room-background page hands
 * the updated room state back to its caller as an activity result.
 */
package com.talneno.ultimate.social;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.account.CashAmount;
import com.talneno.ultimate.account.EarningsDisplay;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.chat.PrivateMedia;
import com.talneno.ultimate.profile.activity.StorefrontLauncher;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Hosts the social feature screens selected by the "screen" extra: message
 * search, photo verification, photo archive, points, payouts, profile
 * visitors and room backgrounds.
 */
public final class SocialFeatureActivity extends BaseActivity {
    /**
     * Request code that backgrounds() passes to startActivityForResult; the caller's result
     * handler needs it to recognise the reply from this screen.
     */
    public static final int BACKGROUND_REQUEST = 4592;
    /**
     * Extra key under which setBackground puts the "state" JSON from the server, serialised with
     * toString(), in the RESULT_OK intent.
     */
    public static final String BACKGROUND_STATE = "roomBackgroundState";

    /**
     * Page selector read from the intent; null falls through to finish() in load() and to the
     * generic title.
     */
    private String screen;
    /**
     * Profile or conversation id the page works on; onCreate defaults it to the signed-in user's
     * id, so own() is true unless a caller passed someone else.
     */
    private String target;
    /**
     * Live-streaming id, set only by backgrounds(); load() treats null or empty as a closed room.
     */
    private String stream;
    /**
     * Created in onCreate and closed in onDestroy, so it must not be used after destruction.
     */
    private SocialClient api;
    private LinearLayout body;
    /**
     * Set only for the "visitors" screen, which builds its own layout; body stays null in that
     * case and load() is never called.
     */
    private ProfileVisitorsView visitorsPage;
    /**
     * Image value of the room's current background; empty means the default background, which puts
     * the tick on the default button.
     */
    private String activeBackground = "";
    /**
     * True while a background PUT is in flight; setBackground and the upload button check it so a
     * second choice is not sent meanwhile.
     */
    private boolean backgroundSaving;
    /**
     * True while a picked file is being copied or an upload is running; pick, upload and
     * setBackground all refuse to start while it is set.
     */
    private boolean uploading;

    /**
     * AndroidX requires launchers to be registered before the activity starts, which is why this
     * happens in a field initialiser rather than on click.
     */
    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // GetContent delivers null when the user backs out of the picker, so nothing is
                // copied or uploaded.
                if (uri != null) pick(uri);
            });

    /**
     * Temporary selfie in the cache directory that the camera writes into. It survives recreation
     * through the "evidence" key and is deleted by discardPendingPhoto or after upload.
     */
    private File pendingPhoto;
    /**
     * Starting price put into the upload dialog on the photos screen; photos() replaces it with
     * priceRange.default when the server sends one.
     */
    private double defaultPhotoPrice = 20;

    /**
     * Starts a screen without expecting a result; a null target makes onCreate fall back to the
     * signed-in user.
     */
    public static void open(Activity a, String screen, String target) {
        a.startActivity(new Intent(a, SocialFeatureActivity.class)
                .putExtra("screen", screen).putExtra("target", target));
    }

    /**
     * Uses startActivityForResult so setBackground's setResult reaches the room screen, tagged
     * with BACKGROUND_REQUEST.
     */
    public static void backgrounds(Activity a, String streamId) {
        a.startActivityForResult(new Intent(a, SocialFeatureActivity.class)
                .putExtra("screen", "backgrounds").putExtra("stream", streamId), BACKGROUND_REQUEST);
    }

    /**
     * Extras must be read before anything else, because title(), own() and load() all depend on
     * screen, target and stream.
     */
    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        screen = getIntent().getStringExtra("screen");
        target = getIntent().getStringExtra("target");
        stream = getIntent().getStringExtra("stream");
        // Without this default, own() would throw on target.equals for screens opened without a
        // target.
        if (target == null) target = new SessionManager(this).getUser().getId();
        // Restores the selfie path after recreation, so the camera callback can still find the
        // file the camera app wrote while this activity was gone.
        if (b != null && b.getString("evidence") != null) pendingPhoto = new File(b.getString("evidence"));
        api = new SocialClient(this);
        // The visitors page manages its own content and is refreshed from onResume, so the shared
        // body and load() are skipped here.
        if ("visitors".equals(screen)) {
            visitorsPage = new ProfileVisitorsView(this, api);
            return;
        }
        // Every other screen draws into this layout, which helper methods such as text() and
        // button() append to.
        body = RoomlyUi.page(this, title());
        // Keep sensitive screens out of screenshots and the recent-apps preview.
        if ("photos".equals(screen) || "verification".equals(screen) || "payout".equals(screen)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Starts the first request; later reloads reuse the same method after saves, deletes and
        // retries.
        load();
    }

    /**
     * Converts density-independent pixels to pixels for layout sizes and padding.
     */
    private int dp(int value) { return RoomlyUi.dp(this, value); }
    /**
     * True when the page shows the signed-in user's own data; photos() uses it to choose between
     * report controls and owner controls.
     */
    private boolean own() { return target.equals(new SessionManager(this).getUser().getId()); }
    /**
     * Passes both the English and the Arabic wording to RoomlyUi.tr, which picks the one shown.
     */
    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }

    /**
     * Also used as the upload dialog title in pick(). A null screen is mapped to "" so the switch
     * does not throw.
     */
    private String title() {
        switch (screen == null ? "" : screen) {
            case "verification": return t("Photo verification", "توثيق الصورة");
            case "photos": return t("Photo archive", "أرشيف الصور");
            case "topup": return t("Points packages", "باقات النقاط");
            case "payout": return t("Payout account", "حساب السحب");
            case "chatSearch": return t("Search messages", "بحث في الرسائل");
            case "visitors": return t("Profile visitors", "زوار ملفك");
            case "backgrounds": return t("Room atmosphere", "خلفية الغرفة");
            default: return "Roomly";
        }
    }

    /**
     * Appends a button to body, so it only works once body exists.
     */
    private void button(String label, boolean primary, Runnable action) {
        body.addView(RoomlyUi.button(this, label, primary, action));
    }

    private void text(String value, int sp, boolean bold) {
        body.addView(RoomlyUi.text(this, value, sp, bold));
    }

    /**
     * Puts a loading text in place at once; the async callbacks later clear body and draw the real
     * page. The topup case does not wait on the server: it draws a static page and opens the
     * storefront straight away, and the button lets the user reopen it.
     */
    private void load() {
        body.removeAllViews();
        text(t("Loading…", "جارٍ التحميل…"), 15, false);
        switch (screen == null ? "" : screen) {
            case "verification":
                api.get("verification", this::verification, this::loadFailed);
                return;
            case "photos": api.get("photos?targetId=" + target, this::photos, this::loadFailed); return;
            case "topup":
                body.removeAllViews();
                text(t("Shop on the Roomly website", "تسوّق من موقع Roomly"), 26, true);
                text(t("Your purchases belong to the same account.", "مشترياتك تُحفظ على حسابك نفسه."), 14, false);
                button(t("Open website store", "افتح متجر الموقع"), true, () -> StorefrontLauncher.open(this));
                StorefrontLauncher.open(this);
                return;
            case "payout": api.get("payout", this::payouts, this::loadFailed); return;
            case "chatSearch": searchMessages(); return;
            case "backgrounds":
                // Reports ROOM_CLOSED locally instead of sending a request without a room id.
                if (stream == null || stream.isEmpty()) {
                    loadFailed("ROOM_CLOSED");
                    return;
                }
                // The stream id is URL-encoded because it goes into the query string.
                api.get("backgrounds?liveStreamingId=" + Uri.encode(stream), data -> {
                    body.removeAllViews();
                    // Resets the flag on every successful reload, so a retry from loadFailed
                    // starts unlocked.
                    backgroundSaving = false;
                    JsonObject roomState = data.has("state")
                            ? data.getAsJsonObject("state") : null;
                    // Both values are compared with each listed background below to decide which
                    // entry gets the tick.
                    activeBackground = SocialClient.str(roomState, "background");
                    String activeEffect = SocialClient.str(roomState, "backgroundEffect");
                    // The saved-background capacity line appears only when the server sends
                    // "limit".
                    if (data.has("limit"))
                        text(t("Your saved-background capacity: ", "سعة خلفياتك المحفوظة: ")
                                + SocialClient.number(data, "limit"), 13, false);
                    text(t("Set the room's mood", "غيّر أجواء الغرفة"), 25, true);
                    text(t("The selected background is applied to everyone without leaving the room. Uploading a photo applies it immediately. Up to 6 MB; animated GIFs up to 120 frames.",
                            "تظهر الخلفية المختارة للجميع دون مغادرة الغرفة. رفع صورة يطبّقها مباشرة. حتى 6 ميغابايت و120 إطاراً للـGIF المتحرك."), 14, false);
                    // Kept in a field so setBackground and upload can write progress and error
                    // text here instead of showing a toast.
                    TextView status = RoomlyUi.text(this, "", 14, true);
                    backgroundStatus = status;
                    body.addView(status);
                    // Hidden with a no-op action for now; setBackground's failure branch shows it
                    // and binds it to the key that failed.
                    TextView retry = RoomlyUi.button(this,
                            t("Retry this background", "إعادة تطبيق هذه الخلفية"),
                            false, () -> {});
                    retry.setVisibility(android.view.View.GONE);
                    backgroundRetry = retry;
                    body.addView(retry);
                    button(t("Default background", "الخلفية الافتراضية")
                            + (activeBackground.isEmpty() ? "  ✓" : ""), false,
                            () -> setBackground("default"));
                    // Picking is blocked while a background save runs; pick() itself also ignores
                    // calls while uploading.
                    button(t("＋ Upload and apply photo or GIF", "＋ رفع وتطبيق صورة أو GIF"), true, () -> {
                        if (!backgroundSaving) picker.launch("image/*");
                    });
                    // One preview and button per background. If the image fails to load, Glide
                    // shows the default room drawable instead.
                    for (JsonElement element : data.getAsJsonArray("backgrounds")) {
                        JsonObject background = element.getAsJsonObject();
                        LinearLayout row = RoomlyUi.column(this);
                        ImageView preview = new ImageView(this);
                        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        row.addView(preview, new LinearLayout.LayoutParams(MATCH_PARENT, dp(180)));
                        Glide.with(this).asBitmap().load(RoomlyMediaUrl.resolve(
                                SocialClient.str(background, "image"), "https://api.example/api/"))
                                .error(R.drawable.default_bg_audioroom).into(preview);
                        // A background counts as active only if both image and effect match, so
                        // the same image with and without the "rain" effect are separate choices.
                        boolean active = activeBackground.equals(SocialClient.str(background, "image"))
                                && activeEffect.equals(SocialClient.str(background, "effect"));
                        // Tapping sends the entry's "key", not its image, to setBackground.
                        row.addView(RoomlyUi.button(this, SocialClient.str(background, "name")
                                + ("rain".equals(SocialClient.str(background, "effect")) ? "  \ud83c\udf27" : "")
                                + (active ? "  ✓" : ""), false,
                                () -> setBackground(SocialClient.str(background, "key"))));
                        body.addView(row);
                    }
                }, this::loadFailed);
                return;
            // An unknown or missing screen closes the activity.
            default: finish(); return;
        }
    }

    /**
     * Receives the server error code; only the backgrounds page turns it into a specific message,
     * and other pages show a generic one.
     */
    private void loadFailed(String code) {
        body.removeAllViews();
        if ("backgrounds".equals(screen)) {
            text(t("Room backgrounds are unavailable", "خلفيات الغرفة غير متاحة"), 22, true);
            text(backgroundError(code), 15, false);
            // Retry reruns the whole load(), which redraws the placeholder first.
            button(t("Try again", "إعادة المحاولة"), true, this::load);
            return;
        }
        text(t("Unable to load this page", "تعذّر تحميل الصفحة"), 22, true);
        text(t("Check your connection and try again. This feature also requires the updated server.",
                "تحقق من الاتصال وحاول مجدداً. هذه الميزة تحتاج أيضاً نسخة الخادم المحدّثة."), 15, false);
        button(t("Try again", "إعادة المحاولة"), true, this::load);
    }

    /**
     * Draws a query box and an empty results column; nothing is requested until the Search button
     * is pressed.
     */
    private void searchMessages() {
        body.removeAllViews();
        text(t("Find a message in this conversation", "ابحث عن رسالة في هذه المحادثة"), 22, true);
        EditText query = RoomlyUi.field(this, t("At least two characters", "حرفان على الأقل"), InputType.TYPE_CLASS_TEXT);
        // The field caps input at 80 characters; the minimum of 2 is checked in the click handler
        // after trimming.
        query.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        body.addView(query);
        LinearLayout results = RoomlyUi.column(this);
        button(t("Search", "بحث"), true, () -> {
            String value = query.getText().toString().trim();
            // Queries shorter than two characters after trimming are ignored without any message.
            if (value.length() < 2) return;
            results.removeAllViews();
            // Incrementing the counter before the request makes every older search's pending
            // callbacks stale, so their results never mix into this list.
            searchPage(value, "", results, ++searchGeneration);
        });
        body.addView(results);
    }

    /**
     * Generation counter for searches. Each callback compares its captured value with this, so
     * only the latest search may add rows.
     */
    private int searchGeneration;

    /**
     * Fetches one page of matches. An empty "before" asks for the first page, and a later page
     * passes the server's "next" cursor, with the same generation throughout.
     */
    private void searchPage(String value, String before, LinearLayout results, int generation) {
        api.get("chatSearch?topicId=" + target + "&q=" + Uri.encode(value)
                + (before.isEmpty() ? "" : "&before=" + before), response -> {
            // Drops a late response from a search that a newer one has replaced.
            if (generation != searchGeneration) return;
            JsonArray messages = response.getAsJsonArray("messages");
            // The empty message is shown only for an empty first page; an empty later page just
            // adds nothing.
            if (messages.isEmpty() && before.isEmpty())
                results.addView(RoomlyUi.text(this, t("No matching messages", "لا توجد رسائل مطابقة"), 16, false));
            for (JsonElement element : messages) {
                JsonObject message = element.getAsJsonObject();
                LinearLayout row = RoomlyUi.column(this);
                row.setPadding(dp(16), dp(14), dp(16), dp(14));
                row.setBackground(RoomlyUi.shape(this, 0xFFFFFFFF, 16));
                // Labels each row by comparing senderId with the signed-in user's id; any other
                // sender is shown as the other participant.
                String author = new SessionManager(this).getUser().getId()
                        .equals(SocialClient.str(message, "senderId"))
                        ? t("You", "أنت") : t("Other participant", "الطرف الآخر");
                row.addView(RoomlyUi.text(this, author, 12, true));
                row.addView(RoomlyUi.text(this, SocialClient.str(message, "message"), 16, false));
                // If parsing or formatting throws, the raw createdAt string is shown instead.
                String date = SocialClient.str(message, "createdAt");
                try {
                    date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                            .format(SocialDates.parse(date));
                } catch (Exception ignored) {}
                row.addView(RoomlyUi.text(this, date, 12, false));
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                p.topMargin = dp(10); results.addView(row, p);
            }
            // An empty "next" means no more pages, so no "More results" button is added.
            String next = SocialClient.str(response, "next");
            if (!next.isEmpty()) {
                TextView more = RoomlyUi.button(this, t("More results", "نتائج أقدم"), false, () -> {});
                // The button removes itself before loading, so at most one "More results" button
                // exists at a time; the captured generation keeps it valid until a new search
                // starts.
                more.setOnClickListener(v -> {
                    results.removeView(more);
                    searchPage(value, next, results, generation);
                });
                results.addView(more);
            }
        }, error -> {
            if (generation != searchGeneration) return;
            TextView failed = RoomlyUi.button(this,
                    t("Search failed · try again", "تعذّر البحث · أعد المحاولة"), false, () -> {});
            failed.setOnClickListener(v -> {
                results.removeView(failed);
                searchPage(value, before, results, generation);
            });
            results.addView(failed);
        });
    }

    /**
     * Draws the verification page from the server's "verification" object and "photoVerified"
     * flag.
     */
    private void verification(JsonObject data) {
        body.removeAllViews();
        text("✓", 52, true);
        text(t("Let people recognize the real you", "خلّي الناس تتعرّف عليك بثقة"), 24, true);
        text(t("An administrator reviews a recent selfie against your profile photo. The badge refers to that photo, not legal identity. Changing your photo requires another review.",
                "تراجع الإدارة سيلفي حديثاً وتقارنه بصورة ملفك. الشارة تخص الصورة ولا تعني توثيق الهوية القانونية. تغيير الصورة يحتاج مراجعة جديدة."), 15, false);
        JsonObject verification = data.getAsJsonObject("verification");
        String state = SocialClient.str(verification, "state");
        // photoVerified wins over state; otherwise "pending" and "rejected" have their own text,
        // and any other state reads as not verified.
        text(SocialClient.bool(data, "photoVerified") ? t("✓ Photo reviewed", "✓ الصورة مُراجَعة")
                : "pending".equals(state) ? t("Your request is under review", "طلبك قيد المراجعة")
                : "rejected".equals(state) ? t("Request needs a new photo", "الطلب يحتاج صورة جديدة")
                : t("Not verified yet", "لم تُراجع الصورة بعد"), 18, true);
        // A rejection or review reason from the server is shown only when present.
        if (!SocialClient.str(verification, "reason").isEmpty())
            text(SocialClient.str(verification, "reason"), 14, false);
        text(t("The evidence is visible only to reviewers and deleted within 30 days. Your visit and payout information are never part of the badge.",
                "دليل التوثيق يظهر للمراجعين فقط ويُحذف خلال 30 يوماً."), 13, false);
        // The selfie button is offered only when no review is pending and the photo is not yet
        // verified.
        if (!"pending".equals(state) && !SocialClient.bool(data, "photoVerified"))
            button(t("Take a recent selfie", "التقاط سيلفي حديث"), true, () -> {
                try {
                    // An earlier temp selfie is deleted first so abandoned captures do not build
                    // up in the cache.
                    discardPendingPhoto();
                    pendingPhoto = File.createTempFile("verify-selfie-", ".jpg", getCacheDir());
                    // The authority must match the FileProvider declared for this package with the
                    // ".provider" suffix, otherwise getUriForFile throws and the catch shows the
                    // camera toast.
                    camera.launch(FileProvider.getUriForFile(this,
                            getPackageName() + ".provider", pendingPhoto));
                } catch (Exception e) { toast(t("Camera unavailable", "تعذّر فتح الكاميرا")); }
            });
    }

    /**
     * TakePicture reports whether the camera saved into the file it was given; anything else
     * leaves an empty or missing file, which is discarded.
     */
    private final ActivityResultLauncher<Uri> camera = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), saved -> {
                if (saved && pendingPhoto != null && pendingPhoto.isFile()) confirmEvidence();
                else discardPendingPhoto();
            });

    /**
     * Shows the captured selfie with a consent box; the upload starts only after consent.
     */
    private void confirmEvidence() {
        LinearLayout preview = RoomlyUi.column(this);
        preview.setPadding(dp(20), dp(8), dp(20), dp(8));
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        preview.addView(image, new LinearLayout.LayoutParams(MATCH_PARENT, dp(240)));
        Glide.with(this).load(pendingPhoto).into(image);
        CheckBox consent = new CheckBox(this);
        consent.setText(t("I consent to private review of this selfie for photo verification and deletion within 30 days.",
                "أوافق على مراجعة هذه الصورة بشكل خاص لتوثيق صورة حسابي وحذف الدليل خلال 30 يوماً."));
        preview.addView(consent);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(t("Review your request", "راجع طلبك"))
                .setView(preview)
                .setNegativeButton(android.R.string.cancel, (d, w) -> discardPendingPhoto())
                .setPositiveButton(t("Submit for review", "إرسال للمراجعة"), null).create();
        // Back or an outside tap cancels the dialog, which deletes the selfie just as the cancel
        // button does.
        dialog.setOnCancelListener(d -> discardPendingPhoto());
        dialog.show();
        // The listener is replaced after show() so a tap without consent keeps the dialog open;
        // the builder's own handler would always dismiss it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!consent.isChecked()) {
                toast(t("Consent is required", "يلزم تأكيد الموافقة"));
                return;
            }
            dialog.dismiss();
            // Uploads under the "evidence" field with consent=true; upload() deletes the file and
            // clears pendingPhoto when the request finishes.
            upload("verification", pendingPhoto, "evidence", Map.of("consent", "true"));
        });
    }

    /**
     * Draws the photo archive. Controls on each photo depend on canView and purchased and on
     * whether the archive belongs to the viewer.
     */
    private void photos(JsonObject data) {
        body.removeAllViews();
        // Only the default of priceRange is read; it becomes the starting price in the upload
        // dialog.
        if (data.has("priceRange"))
            defaultPhotoPrice = data.getAsJsonObject("priceRange").get("default").getAsDouble();
        text(t("A personal collection", "لحظات أقرب"), 25, true);
        text(t("Your existing photo archive. Viewing a previous purchase still requires mutual follow and no block.",
                "أرشيف صورك السابقة. مشاهدة صورة اشتريتها سابقاً تبقى مشروطة بالمتابعة المتبادلة وعدم وجود حظر."), 14, false);
        text(t("Photo sales are temporarily paused. Your previous photos and purchases remain available under the same viewing rules.",
                "بيع الصور متوقف مؤقتاً. صورك ومشترياتك السابقة محفوظة وتبقى متاحة وفق شروط المشاهدة نفسها."), 14, true);
        JsonArray photos = data.getAsJsonArray("photos");
        // An absent or empty photos array ends the page after the notice texts.
        if (photos == null || photos.isEmpty()) {
            text(t("No private photos yet", "لا توجد صور خاصة بعد"), 16, false);
            return;
        }

        // Two photos per row.
        for (int i = 0; i < photos.size(); i += 2) {
            LinearLayout pair = RoomlyUi.row(this);
            pair.setGravity(Gravity.TOP);
            for (int j = i; j < Math.min(i + 2, photos.size()); j++) {
                JsonObject photo = photos.get(j).getAsJsonObject();
                LinearLayout cell = RoomlyUi.column(this);
                cell.setPadding(dp(8), dp(8), dp(8), dp(8));
                cell.setBackground(RoomlyUi.shape(this, 0xFFFFFFFF, 20));
                FrameLayout preview = new FrameLayout(this);
                preview.setBackground(RoomlyUi.shape(this, 0xFFE9DDD5, 14));
                preview.setClipToOutline(true);
                cell.addView(preview, new LinearLayout.LayoutParams(MATCH_PARENT, dp(175)));
                // Only viewable photos get an image and a tap-to-open; the others show a lock icon
                // instead.
                if (SocialClient.bool(photo, "canView")) {
                    ImageView image = new ImageView(this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    preview.addView(image, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    PrivateMedia.image(image, SocialClient.str(photo, "image"));
                    preview.setOnClickListener(v -> viewPhoto(photo));
                } else {
                    ImageView lock = new ImageView(this);
                    lock.setImageResource(R.drawable.ic_roomly_private_lock);
                    lock.setContentDescription(t("Locked photo", "صورة مقفولة"));
                    preview.addView(lock, new FrameLayout.LayoutParams(
                            dp(48), dp(48), Gravity.CENTER));
                }
                if (!SocialClient.str(photo, "caption").isEmpty())
                    cell.addView(RoomlyUi.text(this, SocialClient.str(photo, "caption"), 13, false));
                // The label follows the access state: "Open photo" when viewable, the price when
                // not yet bought, and the mutual-follow notice when bought but still locked.
                String action = SocialClient.bool(photo, "canView")
                        ? t("Open photo", "فتح الصورة")
                        : !SocialClient.bool(photo, "purchased")
                        ? photo.get("price").getAsDouble() + " ◆" : t("Mutual follow required", "تحتاج متابعة متبادلة");
                // Locked photos get the primary style. Tapping one only shows a toast, and which
                // toast depends on the page's mutualFollow flag.
                cell.addView(RoomlyUi.button(this, action, !SocialClient.bool(photo, "canView"), () -> {
                    if (!SocialClient.bool(photo, "canView")) {
                        toast(SocialClient.bool(data, "mutualFollow")
                                ? t("Photo sales are paused", "بيع الصور متوقف مؤقتاً")
                                : t("Follow each other first", "تابعا بعضكما أولاً"));
                        return;
                    }
                    viewPhoto(photo);
                }));
                // Visitors can report a photo; the text typed in the dialog is sent with the
                // photo's _id.
                if (!own()) cell.addView(RoomlyUi.button(this,
                        t("Report photo", "الإبلاغ عن الصورة"), false, () -> {
                            EditText reason = RoomlyUi.field(this,
                                    t("Reason for report", "سبب البلاغ"), InputType.TYPE_CLASS_TEXT
                                            | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            new AlertDialog.Builder(this).setTitle(t("Report photo", "الإبلاغ عن الصورة"))
                                    .setView(reason).setNegativeButton(android.R.string.cancel, null)
                                    .setPositiveButton(t("Send report", "إرسال البلاغ"), (d, ignored) ->
                                            api.post("photoReport", SocialClient.body("photoId",
                                                            SocialClient.str(photo, "_id"),
                                                            "reason", reason.getText().toString()),
                                                    ignored2 -> toast(t("Report sent for review", "أُرسل البلاغ للمراجعة"))))
                                    .show();
                        }));
                // Owners see the review state and a remove button instead of the report button.
                if (own()) {
                    String status = "pending".equals(SocialClient.str(photo, "state")) ? t("Under review", "بانتظار المراجعة")
                            : "hidden".equals(SocialClient.str(photo, "state")) ? t("Hidden by review", "مخفية للمراجعة")
                            : t("Available", "متاحة");
                    cell.addView(RoomlyUi.text(this, status, 12, false));
                    // Deletion goes straight through the Retrofit service, and a successful delete
                    // reloads the page to drop the removed photo.
                    cell.addView(RoomlyUi.button(this, t("Remove", "حذف"), false, () ->
                            new AlertDialog.Builder(this)
                                    .setMessage(t("Remove this photo? Buyers will no longer be able to view it.", "حذف الصورة؟ لن يتمكن المشترون من مشاهدتها بعدها."))
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setPositiveButton(t("Remove", "حذف"), (ignored, which) -> api.run(
                                            com.talneno.ultimate.retrofit.RetrofitBuilder.create()
                                                    .socialDelete("social/photos?id=" + SocialClient.str(photo, "_id")),
                                            ignored2 -> load(), null)).show()));
                }
                // Zero width with weight 1 makes the cells in a row share the available width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
                params.setMargins(dp(4), dp(8), dp(4), dp(8));
                pair.addView(cell, params);
            }
            body.addView(pair);
        }
    }

    /**
     * Asks for confirmation of a one-time unlock. The request sends the price shown in the dialog
     * as expectedPrice together with the photo id and reloads on success.
     */
    private void confirmPurchase(JsonObject photo) {
        new AlertDialog.Builder(this).setTitle(t("Unlock this photo", "فتح هذه الصورة"))
                .setMessage(t("One-time cost: ", "التكلفة لمرة واحدة: ") + photo.get("price").getAsDouble()
                        + t(" points. This unlocks this photo only while mutual follow continues.",
                        " نقطة. يفتح هذه الصورة فقط أثناء المتابعة المتبادلة."))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(t("Confirm purchase", "تأكيد الشراء"), (d, w) -> {
                    api.durable("photoUnlock", SocialClient.body("photoId",
                            SocialClient.str(photo, "_id"),
                            "expectedPrice", photo.get("price").getAsDouble()), ignored -> load());
                }).show();
    }

    /**
     * Loads the full image through the photoMedia endpoint by id, not through the thumbnail
     * "image" value used in the grid.
     */
    private void viewPhoto(JsonObject photo) {
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PrivateMedia.image(image, "social/photoMedia?id=" + SocialClient.str(photo, "_id"));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(image)
                .setNegativeButton(R.string.close, null).create();
        // Release the image request when the dialog closes.
        dialog.setOnDismissListener(ignored -> Glide.with(this).clear(image));
        dialog.show();
        // The dialog has its own window, so it needs its own secure flag on top of the activity's.
        if (dialog.getWindow() != null)
            dialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Builds two steps: saving a receiving account for the chosen method, then requesting a payout
     * that must use that saved account unchanged.
     */
    private void payouts(JsonObject data) {
        body.removeAllViews();
        // Without a policy there is no minimum line and no minimum check later.
        JsonObject policy = data.has("policy") ? data.getAsJsonObject("policy") : null;
        if (policy != null) {
            text(t("Minimum payout: ", "الحد الأدنى للسحب: ")
                    + EarningsDisplay.cash(new SessionManager(this), SocialClient.number(policy, "minimumUnits")), 18, true);
            text(SocialClient.bool(policy, "agencyBenefit")
                    ? t("Your agency payout benefit is active. Payment goes directly to your receiving account.",
                    "ميزة السحب عبر الوكالة مفعّلة. يصل المبلغ مباشرة لحساب الاستلام الخاص بك.")
                    : t("Independent payout terms apply. Targets do not withhold earned money.",
                    "تطبق شروط السحب المستقل. التارغت لا يحجز الأرباح المكتسبة."), 14, false);
        }
        text(t("1. Receiving account", "1. حساب استلام الأرباح"), 24, true);
        text(t("USDT is supported only on BNB Smart Chain (BEP20). Check the receiving network before saving. Payouts are reviewed by the administrator.",
                "تأكدي من أن الحساب يستقبل العملة على الشبكة الموضحة أدناه. طلبات السحب تراجعها الإدارة."), 14, false);

        // Position 0 maps to method code "usdt_bnb" and position 1 to "sham_cash"; several
        // handlers rely on this order.
        Spinner method = new Spinner(this);
        method.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"USDT · BNB Smart Chain (BEP20)",
                        t("Sham Cash", "شام كاش")}));
        body.addView(method, new LinearLayout.LayoutParams(MATCH_PARENT, dp(54)));
        EditText beneficiary = AccountUi.field(body, t("Account holder", "اسم صاحب الحساب"),
                t("Name registered on the receiving account", "الاسم المسجّل في حساب الاستلام"),
                InputType.TYPE_CLASS_TEXT, 100);
        EditText destination = AccountUi.field(body, t("Receiving account", "حساب الاستلام"),
                t("Address or account number", "العنوان أو رقم الحساب"),
                InputType.TYPE_CLASS_TEXT, 200);
        // Account addresses are shown left-to-right in a monospace font, up to three lines, with
        // suggestions turned off.
        destination.setTextDirection(View.TEXT_DIRECTION_LTR); destination.setGravity(Gravity.TOP | Gravity.LEFT);
        destination.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        destination.setSingleLine(false); destination.setMaxLines(3);
        destination.setTextSize(13); destination.setTypeface(android.graphics.Typeface.MONOSPACE);
        // Each selection clears both fields, then fills them from the saved account whose method
        // matches; if several match, the last one wins. Changing the method therefore drops
        // unsaved edits.
        method.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                beneficiary.setText(""); destination.setText("");
                destination.setHint(position == 0 ? "0x…" : t("Sham Cash account / phone",
                        "رقم حساب / هاتف شام كاش"));
                for (JsonElement item : data.getAsJsonArray("accounts")) {
                    JsonObject account = item.getAsJsonObject();
                    if (SocialClient.str(account, "method").equals(position == 0 ? "usdt_bnb" : "sham_cash")) {
                        beneficiary.setText(SocialClient.str(account, "beneficiary"));
                        destination.setText(SocialClient.str(account, "destination"));
                    }
                }
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });

        // After a save, load() fetches the accounts again, so the request step below compares
        // against what the server now holds.
        button(t("Save receiving account", "حفظ حساب الاستلام"), true,
                () -> api.put("payout", SocialClient.body("method",
                method.getSelectedItemPosition() == 0 ? "usdt_bnb" : "sham_cash",
                "beneficiary", beneficiary.getText().toString(),
                "destination", destination.getText().toString()), ignored -> {
                    toast(t("Receiving account saved", "تم حفظ حساب الاستلام"));
                    load();
                }));

        android.view.View gap = new android.view.View(this);
        body.addView(gap, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
        text(t("2. Request a payout", "2. طلب سحب"), 20, true);
        text(t("Save the receiving account above first, then enter the cash amount. Review the recipient before confirming.",
                "احفظ حساب الاستلام أولاً، ثم أدخل المبلغ النقدي وراجع المستفيد قبل التأكيد."), 14, false);
        // The label shows the currency code from the session settings; input allows decimals and
        // up to 15 characters.
        EditText cashAmount = AccountUi.field(body,
                t("Amount to withdraw", "المبلغ المطلوب سحبه")
                        + " · " + new SessionManager(this).getSetting().getCurrency().getCurrencyCode(),
                "0.00", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 15);
        button(t("Review payout request", "مراجعة طلب السحب"), false, () -> {
            final int amount;
            try {
                // Converts the typed cash amount into integer ledger units using the session's
                // cash-out rate; any exception from it is reported as an invalid amount.
                amount = CashAmount.toLedger(cashAmount.getText().toString(),
                        new SessionManager(this).getSetting().getRCoinForCashOut());
            } catch (Exception e) {
                toast(t("Enter a valid amount", "أدخل مبلغاً صالحاً"));
                return;
            }
            // minimumUnits is compared in the same ledger units as amount.
            if (policy != null && amount < SocialClient.number(policy, "minimumUnits")) {
                toast(t("The amount is below your payout minimum.", "المبلغ أقل من حد السحب الموضح أعلاه."));
                return;
            }
            final String chosenMethod = method.getSelectedItemPosition() == 0 ? "usdt_bnb" : "sham_cash";
            JsonObject selected = null;
            // Finds the saved account for the chosen method; with duplicates, the last one is
            // used.
            for (JsonElement item : data.getAsJsonArray("accounts"))
                if (chosenMethod.equals(SocialClient.str(item.getAsJsonObject(), "method")))
                    selected = item.getAsJsonObject();
            if (selected == null) {
                toast(t("Save the receiving account first", "احفظ حساب الاستلام أولاً"));
                return;
            }
            final String expectedDestination = SocialClient.str(selected, "destination");
            final String expectedBeneficiary = SocialClient.str(selected, "beneficiary");
            // Both fields must match the saved values after trimming, so an edit that was never
            // saved blocks the request instead of paying a different recipient.
            if (!expectedDestination.equals(destination.getText().toString().trim())
                    || !expectedBeneficiary.equals(beneficiary.getText().toString().trim())) {
                toast(t("Save account changes before requesting a payout", "احفظ تعديل الحساب قبل طلب السحب"));
                return;
            }
            // The destination is wrapped in the Unicode isolate marks U+2066 and U+2069, so it
            // stays left-to-right inside Arabic text.
            new AlertDialog.Builder(this)
                    .setTitle(t("Confirm payout request", "تأكيد طلب السحب"))
                    .setMessage(EarningsDisplay.cash(new SessionManager(this), amount)
                            + t(" reserved for review. Recipient: ", " تُحجز للمراجعة. المستفيد: ")
                            + expectedBeneficiary + "\n"
                            + (chosenMethod.equals("usdt_bnb") ? "USDT · BNB Smart Chain" : "شام كاش")
                            + "\n\u2066" + expectedDestination + "\u2069")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(t("Request payout", "طلب السحب"), (ignored, actionWhich) -> api.durable("payoutRequest",
                            SocialClient.body("method", method.getSelectedItemPosition() == 0 ? "usdt_bnb" : "sham_cash",
                                    "amount", amount,
                                    "expectedDestination", expectedDestination), ignored2 -> {
                                toast(t("Request submitted for review", "أُرسل الطلب للمراجعة"));
                                load();
                            })).show();
        });
    }

    /**
     * Lists points plans with a Buy button each; every button is disabled and dimmed when the
     * server reports checkout as unavailable.
     */
    private void topup(JsonObject data) {
        body.removeAllViews();
        text(t("Choose your points", "اختار باقتك"), 26, true);
        text(t("Points are credited only after confirmed payment. Opening a payment link does not add balance.",
                "تُضاف النقاط بعد تأكيد الدفع فقط. فتح رابط الدفع لا يضيف رصيداً."), 14, false);
        boolean available = SocialClient.bool(data, "available");
        if (!available) text(t("Telegram checkout is not configured yet", "الشحن عبر تيليغرام غير مفعّل بعد"), 15, true);
        for (JsonElement element : data.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            LinearLayout row = RoomlyUi.row(this);
            LinearLayout details = RoomlyUi.column(this);
            details.setPadding(dp(12), dp(10), dp(12), dp(10));
            details.addView(RoomlyUi.text(this, SocialClient.number(plan, "points") + " ◆", 24, true));
            details.addView(RoomlyUi.text(this, SocialClient.str(plan, "price") + " USD"
                    + (SocialClient.bool(plan, "recommended") ? t(" · Popular", " · الأكثر طلباً") : ""), 14, false));
            row.addView(details, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            // Asks the server for a checkout intent for the plan and then opens the returned URL.
            TextView buy = RoomlyUi.button(this, t("Buy", "شراء"), true, () -> api.post("topupIntent",
                    SocialClient.body("planId", SocialClient.str(plan, "_id"), "distribution", "direct"),
                    response -> {
                        // Only Telegram HTTPS checkout links are opened.
                        Uri url = Uri.parse(SocialClient.str(response, "url"));
                        // Any other scheme or host is ignored without a message.
                        if (!"https".equals(url.getScheme()) || !"t.me".equals(url.getHost())) return;
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, url));
                        } catch (Exception e) {
                            toast(t("No browser available", "لا يوجد متصفح لفتح الرابط"));
                        }
                    }));
            // Disabled buttons are drawn at 45% opacity so the unavailable state is visible.
            buy.setEnabled(available); buy.setAlpha(available ? 1 : 0.45f);
            row.addView(buy, new LinearLayout.LayoutParams(dp(100), dp(52)));
            body.addView(row);
        }
    }

    // Maps a server error code to a message the user can act on.
    private String backgroundError(String code) {
        switch (code) {
            case "ADMIN_REQUIRED":
            case "SERVER_UPDATE_REQUIRED":
                return t("The server has not enabled room backgrounds yet. The server must be updated before this feature can work.",
                        "الخادم الحالي لم يفعّل خلفيات الغرف بعد. يلزم تحديث الخادم حتى تعمل هذه الميزة.");
            case "ROOM_CONTROL_CHANGED":
                return t("Room settings changed. Please try selecting the background again.",
                        "تغيّرت إعدادات الغرفة. أعد اختيار الخلفية.");
            case "ROOM_ADMIN_REQUIRED":
                return t("Only the room owner, administrator or moderators can change its background.",
                        "تغيير الخلفية متاح لصاحب الغرفة ومسؤوليها والمشرفين فقط.");
            case "BACKGROUND_LIMIT":
                return t("You have reached the saved-background limit for your current tier.",
                        "وصلت إلى حد الخلفيات المحفوظة لمستواك الحالي.");
            // Also shown without any request when the activity was started without a stream id.
            case "ROOM_CLOSED":
                return t("This room has ended. Reopen the current room and try again.",
                        "انتهت هذه الغرفة. افتح الغرفة الحالية وحاول مجدداً.");
            case "INVALID_MEDIA_CONTENT":
            case "INVALID_BACKGROUND":
            case "BACKGROUND_TOO_LARGE":
                return t("Choose a JPG, PNG, WebP or GIF under 6 MB. Animated images must have at most 120 frames.",
                        "اختر JPG أو PNG أو WebP أو GIF أقل من 6 ميغابايت؛ الصورة المتحركة حتى 120 إطاراً.");
            default:
                return t("The background was not changed. Check the connection and try again.",
                        "لم تتغيّر الخلفية. تحقق من الاتصال وأعد المحاولة.");
        }
    }

    /**
     * Sends the chosen key, or "default", for the current stream. On success it finishes with the
     * new state as the result, and on failure it stays open with a retry.
     */
    private void setBackground(String key) {
        // Ignores the call while a save or an upload is running, so one tap sends at most one PUT.
        if (backgroundSaving || uploading) return;
        backgroundSaving = true;
        // A new attempt hides the retry button from the previous failure.
        if (backgroundRetry != null) backgroundRetry.setVisibility(android.view.View.GONE);
        if (backgroundStatus != null)
            backgroundStatus.setText(t("Applying background…", "جارٍ تطبيق الخلفية…"));
        api.put("roomBackground",
                SocialClient.body("liveStreamingId", stream, "key", key), data -> {
                    backgroundSaving = false;
                    Intent result = new Intent();
                    // Return the updated room state to the caller.
                    if (data.has("state"))
                        result.putExtra(BACKGROUND_STATE, data.get("state").toString());
                    // RESULT_OK is set before finish() so the caller receives BACKGROUND_STATE.
                    setResult(RESULT_OK, result);
                    toast(t("Room background updated", "تغيّرت خلفية الغرفة"));
                    finish();
                }, code -> {
                    backgroundSaving = false;
                    if (backgroundRetry != null) {
                        backgroundRetry.setVisibility(android.view.View.VISIBLE);
                        backgroundRetry.setOnClickListener(view -> setBackground(key));
                    }
                    if (backgroundStatus != null)
                        backgroundStatus.setText(backgroundError(code));
                    else toast(backgroundError(code));
                });
    }

    /**
     * Copies the picked content off the main thread and then asks for a caption, plus a price on
     * the photos screen, before uploading.
     */
    private void pick(Uri uri) {
        // The flag is set during the copy so another pick is ignored; it is cleared on the UI
        // thread before the dialog, so upload() can set it again.
        if (uploading) return; uploading = true;
        new Thread(() -> {
            try {
                File copied = PickedMedia.copy(this, uri);
                runOnUiThread(() -> {
                    uploading = false;
                    // If the activity is gone by the time the copy finishes, the copied file is
                    // deleted instead of showing a dialog.
                    if (isFinishing() || isDestroyed()) {
                        copied.delete(); return;
                    }
                    LinearLayout form = RoomlyUi.column(this);
                    form.setPadding(dp(20), dp(8), dp(20), dp(8));
                    EditText caption = RoomlyUi.field(this, t("Caption", "وصف قصير"),
                            InputType.TYPE_CLASS_TEXT);
                    form.addView(caption);
                    EditText price = RoomlyUi.field(this, t("Price in points", "السعر بالنقاط"),
                            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // The price field is added only on the photos screen; elsewhere it exists but
                    // is never shown or sent.
                    if ("photos".equals(screen)) { price.setText(String.valueOf(defaultPhotoPrice));
                        form.addView(price); }
                    new AlertDialog.Builder(this).setTitle(title()).setView(form)
                            .setNegativeButton(android.R.string.cancel, (d, w) -> copied.delete())
                            .setOnCancelListener(d -> copied.delete())
                            .setPositiveButton("backgrounds".equals(screen)
                                            ? t("Upload and apply", "رفع وتطبيق")
                                            : t("Upload", "رفع"),
                                    (d, w) -> {
                                // The photos screen sends price and caption; any other screen
                                // sends the caption as "name" together with the stream id.
                                Map<String,String> values = new HashMap<>();
                                if ("photos".equals(screen)) {
                                    values.put("price", price.getText().toString());
                                    values.put("caption", caption.getText().toString());
                                } else {
                                    values.put("name", caption.getText().toString());
                                    values.put("liveStreamingId", stream);
                                }
                                // The endpoint path is the screen name, so a background upload
                                // goes to social/backgrounds.
                                upload(screen, copied, "image", values);
                            }).show();
                });
            } catch (Exception e) {
                // Any exception from copying is reported with the size hint, and the flag is
                // cleared so the user can pick again.
                runOnUiThread(() -> { uploading = false;
                    toast(t("Choose an image under 6 MB", "اختر صورة أقل من 6 ميغابايت")); });
            }
        }, "roomly-picked-media").start();
    }

    /**
     * Sends the file as one multipart part named by "field", with the other values as text parts.
     * The file is deleted when the request ends, whether it succeeds or fails.
     */
    private void upload(String path, File file, String field, Map<String,String> fields) {
        // A null file or a running upload makes this a no-op, which keeps the file on disk.
        if (file == null || uploading) return;
        uploading = true;
        Map<String, RequestBody> parsed = new HashMap<>();
        // Each form value is sent as a text/plain part keyed by its map key.
        for (Map.Entry<String,String> entry : fields.entrySet())
            parsed.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"),
                    entry.getValue()));
        MultipartBody.Part part = MultipartBody.Part.createFormData(field,
                file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The server path is always "social/" plus the given path.
        api.run(RetrofitBuilder.create().socialUpload("social/" + path, parsed, part),
                data -> { uploading = false; file.delete();
                    // Clears pendingPhoto when the uploaded file was the selfie, so
                    // discardPendingPhoto has nothing left to delete.
                    if (pendingPhoto == file) pendingPhoto = null;
                    // A new background is applied right away through setBackground. This works
                    // because uploading was already cleared above; without that, the guard in
                    // setBackground would block it.
                    if ("backgrounds".equals(path) && data.has("background")) {
                        setBackground(SocialClient.str(data.getAsJsonObject("background"), "key"));
                        return;
                    }
                    toast(t("Saved successfully", "تم الحفظ")); load(); },
                code -> { uploading = false; file.delete();
                    // Background failures go to the status line and leave the page in place; other
                    // failures show a toast and reload.
                    if ("backgrounds".equals(path)) {
                        if (backgroundStatus != null) backgroundStatus.setText(backgroundError(code));
                        else toast(backgroundError(code));
                    } else {
                        toast(t("Upload failed; check the file, price and connection",
                                "فشل الرفع؛ تحقق من الملف والسعر والاتصال"));
                        load();
                    }
                });
    }

    /**
     * Assigned only by the backgrounds page; on other screens they stay null and the callers fall
     * back to toasts.
     */
    private TextView backgroundStatus;
    private TextView backgroundRetry;

    /**
     * Safe to call repeatedly: the second call finds pendingPhoto null.
     */
    private void discardPendingPhoto() {
        if (pendingPhoto != null) pendingPhoto.delete();
        pendingPhoto = null;
    }

    private void toast(String value) { Toast.makeText(this, value, Toast.LENGTH_LONG).show(); }

    /**
     * Saves only the path; the file itself stays in the cache directory so onCreate can rebuild
     * the reference.
     */
    @Override protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        if (pendingPhoto != null) out.putString("evidence", pendingPhoto.getAbsolutePath());
    }

    /**
     * The visitors page reloads each time the activity comes back to the foreground.
     */
    @Override protected void onResume() {
        super.onResume();
        if (visitorsPage != null) visitorsPage.refresh();
    }

    /**
     * The temp selfie is deleted only when the activity is really finishing, so a configuration
     * change keeps it for the restored instance.
     */
    @Override protected void onDestroy() {
        api.close();
        if (isFinishing()) discardPendingPhoto();
        super.onDestroy();
    }
}
