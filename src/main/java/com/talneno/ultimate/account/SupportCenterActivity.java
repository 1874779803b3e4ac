/*
 * Shows the signed-in user's support tickets, one ticket with its reply, or a form that creates a
 * ticket, and onCreate picks which one from initialMode(). The list and detail screens read
 * through get(), which keeps one read call in flight and drops any response that belongs to an
 * older request or to a different signed-in account. The form keeps its text, topic and optional
 * image in a SupportDraftStore draft, which is saved after edits and on lifecycle exits. submit()
 * freezes the draft as pending with its request id before upload(). While the draft stays pending,
 * the send button runs recover() to look that id up before sending again. confirm() clears the
 * draft only when the server response matches the same owner, id, text, contact and topic.
 */
package com.talneno.ultimate.account;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.ComplainDetailsActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.chat.PrivateMedia;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.PickedMedia;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportCenterActivity extends BaseActivity {

    /**
     * Last page number that loaded successfully. It changes only in the success callback, so after
     * a failed "Older requests" tap the next tap asks for the same page + 1 again.
     */
    private int page = 1;
    /**
     * User id captured once in onCreate. current() compares it with the live session user, so
     * every callback stops acting once the account changes.
     */
    private String owner = "";
    private String ticketId = "";
    private LinearLayout body, items, details;
    private TextView status, more;

    private EditText message, contact, agencyName;
    private Spinner category;
    private TextView send, attachment, removeImage, discard;
    /**
     * Tickets keyed by "_id" in first-seen order. A ticket that comes back on a later page
     * overwrites the earlier entry's value but keeps its original position.
     */
    private final LinkedHashMap<String, JsonObject> rows = new LinkedHashMap<>();
    private Call<JsonObject> readCall, uploadCall;
    /**
     * Incremented by each get() and by onDestroy. A read callback acts only if the number it
     * captured still equals this, so superseded or post-destroy responses are ignored.
     */
    private int generation;
    private SupportDraftStore store;
    private SupportDraftStore.Draft draft;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable saveLater = this::persist;
    /**
     * dirty means the views hold edits not yet written to the store. busy and preparing lock the
     * form during network and image work. broken latches after a storage failure and blocks
     * further saves and sends until the screen is reopened.
     */
    private boolean dirty, busy, preparing, broken, destroyed;
    /**
     * Incremented for each picked image and in onDestroy. A background copy whose number no longer
     * matches deletes its kept file instead of attaching it.
     */
    private int pickGeneration;
    private final ActivityResultLauncher<PickVisualMediaRequest> picker =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                // A null uri means the picker returned nothing. A pending draft is frozen, so its
                // image must not change.
                if (uri == null || draft == null || draft.pending || !current()) return;
                // Drops the previous image first. If that save fails, broken is set and the new
                // pick is abandoned.
                clearImage();
                if (broken) return;
                preparing = true;
                controls();
                status.setText(localize("Preparing image…", "جارٍ تجهيز الصورة…"));
                int request = ++pickGeneration;
                // Copying and keeping the image does file I/O, so it runs off the main thread. The
                // UI stays locked through preparing until the result is posted back.
                new Thread(() -> {
                    File copied = null, kept = null;
                    try {
                        copied = PickedMedia.copy(this, uri);
                        kept = store.keepImage(copied);
                    } catch (Exception ignored) {
                    } finally {
                        // The temporary copy is deleted whether or not keepImage succeeded. Only
                        // the kept file survives.
                        if (copied != null) copied.delete();
                    }
                    File ready = kept;
                    runOnUiThread(() -> {
                        // A newer pick, an account change or destruction makes this result stale,
                        // so the kept file is deleted to avoid an orphan.
                        if (!current() || request != pickGeneration) {
                            if (ready != null) ready.delete();
                            return;
                        }
                        preparing = false;
                        // Any exception from copying or keeping leaves ready null, and the format
                        // and size hint is shown instead.
                        if (ready == null) {
                            status.setText(localize("Choose a still JPG, PNG or WebP image up to 6 MB.",
                                    "اختر صورة ثابتة بصيغة JPG أو PNG أو WebP بحجم أقصى 6 ميغابايت."));
                            controls();
                            return;
                        }
                        draft.image = ready.getName();
                        dirty = true;
                        // If the draft can't be saved with the new image name, the file is deleted
                        // and the name reset, so the stored draft never points at a file that was
                        // not recorded.
                        if (persist()) status.setText(localize("Image attached", "تم إرفاق الصورة"));
                        else {
                            ready.delete();
                            draft.image = "";
                        }
                        controls();
                    });
                }, "roomly-support-image").start();
            });

    /**
     * onCreate branches on this value: "create" builds the draft form, "detail" shows one ticket,
     * and anything else shows the list. This implementation returns "list".
     */
    protected String initialMode() {
        return "list";
    }

    private String localize(String en, String ar) {
        return AccountUi.t(this, en, ar);
    }

    /**
     * Gate for every callback and save. It is false once the activity is finishing or destroyed,
     * or when the session user is missing or differs from owner.
     */
    private boolean current() {
        return !destroyed && !isFinishing() && !isDestroyed()
                && sessionManager.getUser() != null
                && owner.equals(sessionManager.getUser().getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing session user leaves owner empty. The SupportProtocol.id check below then
        // decides whether the screen shows only a sign-in note.
        owner = sessionManager.getUser() == null ? "" : sessionManager.getUser().getId();
        body = AccountUi.page(this, localize("Roomly support", "دعم Roomly"));
        if (!SupportProtocol.id(owner)) {
            AccountUi.note(body, localize("Sign in to view support requests.",
                    "سجّل الدخول لعرض طلبات الدعم."));
            return;
        }
        // A launch carrying a "supportOwner" extra for another account stops here, so a ticket of
        // a different user is never requested.
        String notificationOwner = getIntent().getStringExtra("supportOwner");
        if (notificationOwner != null && !owner.equals(notificationOwner)) {
            AccountUi.note(body, localize("This notification belongs to another account.",
                    "هذا الإشعار مرتبط بحساب آخر."));
            return;
        }
        if (initialMode().equals("create")) {
            createForm();
            return;
        }
        if (initialMode().equals("detail")) {
            // The detail mode accepts a "ticketId" extra. If that id isn't valid, it falls back to
            // the "_id" of a JSON "ticket" extra, and any parse error there leaves ticketId
            // unchanged.
            ticketId = getIntent().getStringExtra("ticketId");
            if (!SupportProtocol.id(ticketId)) {
                try {
                    ticketId = SupportProtocol.text(JsonParser.parseString(
                            getIntent().getStringExtra("ticket")).getAsJsonObject(), "_id");
                } catch (Exception ignored) {
                }
            }
            if (!SupportProtocol.id(ticketId)) {
                AccountUi.note(body, localize("Request unavailable", "الطلب غير متاح"));
                return;
            }
            // Detail mode only builds its views here. onResume calls loadDetail() once details
            // exists.
            AccountUi.action(body, localize("Refresh response", "تحديث الرد"), false, this::loadDetail);
            status = RoomlyUi.text(this, "", 14, false);
            body.addView(status);
            details = RoomlyUi.column(this);
            body.addView(details);
            return;
        }
        AccountUi.heading(body, localize("How can we help?", "كيف يمكننا مساعدتك؟"),
                localize("Your requests and support replies in one place.",
                        "تابع طلباتك وردود فريق الدعم في مكان واحد."));
        AccountUi.action(body, localize("New support request", "طلب دعم جديد"), true,
                () -> startActivity(new Intent(this, CreateComplainActivity.class)));
        AccountUi.action(body, localize("Email support", "راسل الدعم بالبريد"), false,
                this::email);
        AccountUi.action(body, localize("Refresh requests", "تحديث الطلبات"), false,
                () -> loadPage(1));
        status = RoomlyUi.text(this, "", 14, false);
        body.addView(status);
        items = RoomlyUi.column(this);
        body.addView(items);
        // Hidden until a page reports "hasMore".
        more = AccountUi.action(body, localize("Older requests", "طلبات أقدم"), false,
                () -> loadPage(page + 1));
        more.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screens that stopped early in onCreate have no owner id and need no refresh.
        if (!SupportProtocol.id(owner)) return;
        // The user switched accounts while this screen was in the background, so all content is
        // removed and replaced with a note.
        if (!current()) {
            body.removeAllViews();
            AccountUi.note(body, localize("The account changed. Reopen support.",
                    "تغيّر الحساب. أعد فتح مركز الدعم."));
            return;
        }
        // The list restarts at page 1 on every resume. The form screen has neither container, so
        // nothing reloads there.
        if (items != null) loadPage(1);
        else if (details != null) loadDetail();
    }

    /**
     * Opens a mail composer addressed to support with a fixed subject. If no app handles mailto,
     * it copies the address to the clipboard and says so in a toast.
     */
    private void email() {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:support@helpdesk.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Roomly support · 1.1.60");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("Roomly support",
                            "support@helpdesk.example"));
            Toast.makeText(this, localize("Email copied: support@helpdesk.example",
                    "تم نسخ بريد الدعم: support@helpdesk.example"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared GET helper for list, detail and recover(). Cancelling the previous read means only
     * one read is in flight, and the captured generation lets a late response from a superseded
     * call be ignored.
     */
    private void get(String path, Consumer<JsonObject> done,
                     BiConsumer<Integer, String> failed) {
        if (readCall != null) readCall.cancel();
        int request = ++generation;
        readCall = RetrofitBuilder.create().socialGet(path);
        // Deadline for the whole call.
        readCall.timeout().timeout(35, TimeUnit.SECONDS);
        readCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A stale response is not passed on. Its error body is closed so the connection is
                // released.
                if (!current() || request != generation) {
                    if (response.errorBody() != null) response.errorBody().close();
                    return;
                }
                // A success code whose body lacks a true "status" flag is still treated as a
                // failure, reported with the HTTP code and the server's error code.
                if (!response.isSuccessful() || !SupportProtocol.flag(response.body(), "status")) {
                    failed.accept(response.code(), errorCode(response));
                    return;
                }
                // Exceptions thrown while handling the body, such as loadDetail's id mismatch, are
                // reported as failure code 502 with reason "INVALID_RESPONSE".
                try {
                    done.accept(response.body());
                } catch (RuntimeException ignored) {
                    failed.accept(502, "INVALID_RESPONSE");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // Cancellation comes from this class replacing or tearing down the call, so it is
                // not shown as a network error. Code 0 marks a real transport failure.
                if (!call.isCanceled() && current() && request == generation) {
                    failed.accept(0, "NETWORK");
                }
            }
        });
    }

    /**
     * Reads the "code" string from a JSON error body. A missing body or any parse failure gives
     * "UNAVAILABLE", and try-with-resources closes the body in every case.
     */
    private String errorCode(Response<JsonObject> response) {
        try (ResponseBody body = response.errorBody()) {
            if (body == null) return "UNAVAILABLE";
            return SupportProtocol.text(JsonParser.parseString(body.string()).getAsJsonObject(), "code");
        } catch (Exception ignored) {
            return "UNAVAILABLE";
        }
    }

    private void loadPage(int requested) {
        if (!current()) return;
        status.setText(localize("Loading requests…", "جارٍ تحميل الطلبات…"));
        more.setEnabled(false);
        // A first-page load clears the list at once, so a refresh never shows old rows beside new
        // ones.
        if (requested == 1) {
            rows.clear();
            items.removeAllViews();
            more.setVisibility(android.view.View.GONE);
        }
        get("complain/userList?page=" + requested, response -> {
            JsonArray data = SupportProtocol.page(response, requested);
            // Cleared again when the first page arrives, so that page replaces whatever rows are
            // present at that point.
            if (requested == 1) rows.clear();
            for (JsonElement element : data) {
                JsonObject row = SupportProtocol.ticket(element);
                rows.put(SupportProtocol.text(row, "_id"), row);
            }
            page = requested;
            items.removeAllViews();
            // Every row is redrawn after each page, because merged duplicates can change an
            // earlier card's content.
            for (JsonObject row : rows.values()) addTicket(row);
            status.setText(rows.isEmpty()
                    ? localize("No support requests yet.", "لا توجد طلبات دعم بعد.")
                    : localize("Requests updated", "تم تحديث الطلبات"));
            more.setVisibility(SupportProtocol.flag(response, "hasMore")
                    ? android.view.View.VISIBLE : android.view.View.GONE);
            more.setEnabled(true);
            more.setText(localize("Older requests", "طلبات أقدم"));
        }, (code, reason) -> {
            // 401 and 403 mean this account may not see the tickets, so everything already shown
            // is removed. Other failures leave earlier pages visible.
            if (code == 401 || code == 403) {
                rows.clear();
                items.removeAllViews();
                more.setVisibility(android.view.View.GONE);
            }
            more.setEnabled(true);
            if (requested > 1) {
                more.setText(localize("Retry older requests", "إعادة تحميل الطلبات الأقدم"));
            }
            status.setText(requested == 1
                    ? localize("Could not load requests. Check the connection and refresh.",
                    "تعذّر تحميل الطلبات. تحقّق من الاتصال ثم حدّث القائمة.")
                    : localize("Older requests were not loaded. Previous results remain visible.",
                    "تعذّر تحميل الطلبات الأقدم. ما زالت النتائج السابقة معروضة."));
        });
    }

    /**
     * Adds one card per ticket. Tapping it opens the detail screen with the ticket id and the
     * owner, and the owner lets onCreate reject the launch if the account has changed.
     */
    private void addTicket(JsonObject ticket) {
        LinearLayout card = AccountUi.card(items);
        String id = SupportProtocol.text(ticket, "_id");
        // The label shows the id from index 16 upper-cased. For a 24-character id, that is the
        // last 8 characters.
        AccountUi.row(card, SupportProtocol.flag(ticket, "solved") ? "✓" : "◷",
                localize("Request #", "طلب #") + id.substring(16).toUpperCase(Locale.ROOT),
                SupportProtocol.text(ticket, "message"),
                () -> startActivity(new Intent(this, ComplainDetailsActivity.class)
                        .putExtra("ticketId", id).putExtra("supportOwner", owner)));
        // A solved ticket reads as closed. Otherwise an empty "reply" means the ticket is still
        // waiting, and any reply text means support has answered.
        AccountUi.note(card, SupportProtocol.flag(ticket, "solved")
                ? localize("Closed · View reply", "مغلق · عرض الرد")
                : SupportProtocol.text(ticket, "reply").isEmpty()
                ? localize("Waiting for support review", "بانتظار مراجعة الدعم")
                : localize("Support has replied", "يوجد رد من الدعم"));
    }

    private void loadDetail() {
        if (!current()) return;
        details.removeAllViews();
        status.setText(localize("Loading response…", "جارٍ تحميل الرد…"));
        get("complain/detail?id=" + ticketId, response -> {
            JsonObject ticket = SupportProtocol.ticket(response.get("complain"));
            // The response must describe the ticket that was asked for. Throwing here sends the
            // call to the failure path as 502, through get().
            if (!ticketId.equals(SupportProtocol.text(ticket, "_id"))) {
                throw new IllegalArgumentException();
            }
            status.setText(localize("Response updated", "تم تحديث الرد"));
            AccountUi.heading(details, localize("Request #", "طلب #") +
                            ticketId.substring(16).toUpperCase(Locale.ROOT),
                    SupportProtocol.text(ticket, "createdAt").replace('T', ' ').replace("Z", " UTC"));
            LinearLayout card = AccountUi.card(details);
            AccountUi.row(card, "✉", localize("Your message", "رسالتك"),
                    SupportProtocol.text(ticket, "message"), null);
            String image = SupportProtocol.text(ticket, "image");
            // The attachment view is added only when the ticket names an image. PrivateMedia loads
            // it into a view capped at 300 dp high.
            if (!image.isEmpty()) {
                android.widget.ImageView view = new android.widget.ImageView(this);
                view.setAdjustViewBounds(true);
                view.setMaxHeight(AccountUi.dp(this, 300));
                view.setContentDescription(localize("Support attachment", "مرفق طلب الدعم"));
                card.addView(view);
                PrivateMedia.image(view, image);
            }
            AccountUi.section(details, localize("Support response", "رد الدعم"));
            LinearLayout reply = AccountUi.card(details);
            String replyText = SupportProtocol.text(ticket, "reply");
            AccountUi.row(reply, "✉",
                    localize(SupportProtocol.flag(ticket, "solved")
                            ? "Request closed" : "Request open",
                            SupportProtocol.flag(ticket, "solved")
                                    ? "تم إغلاق الطلب" : "الطلب مفتوح"),
                    replyText.isEmpty() ? localize("Your request is waiting for review.",
                            "طلبك بانتظار المراجعة.") : replyText, null);
        }, (code, reason) -> {
            // Any failure removes partial content. Only 404 is worded as the ticket being
            // unavailable to this account.
            details.removeAllViews();
            status.setText(code == 404
                    ? localize("Request unavailable for this account.",
                    "الطلب غير متاح لهذا الحساب.")
                    : localize("Could not load the response. Refresh to retry.",
                    "تعذّر تحميل الرد. اضغط تحديث الرد للمحاولة مجدداً."));
        });
    }

    private void createForm() {
        // The deletion extra takes precedence over the agency extra when picking the draft store's
        // mode. Each mode keeps a separate draft per owner.
        boolean deletion = getIntent().getBooleanExtra("accountDeletion", false);
        boolean agency = getIntent().getBooleanExtra("agencyRequest", false);
        try {
            store = new SupportDraftStore(this, owner,
                    deletion ? "deletion"
                            : agency ? "agency"
                            : "general");
            draft = store.read();
        } catch (Exception exception) {
            AccountUi.note(body, localize("Could not read the saved draft. Contact support before resubmitting.",
                    "تعذّرت قراءة المسودة المحفوظة. تواصل مع الدعم قبل تكرار الإرسال."));
            return;
        }
        AccountUi.heading(body, localize(agency ? "Request an agency" :
                        deletion ? "Request account deletion" : "New support request",
                        agency ? "طلب إنشاء وكالة" :
                        deletion ? "طلب حذف الحساب" : "طلب دعم جديد"),
                localize("Describe the issue and steps. Do not send passwords or payment keys.",
                        "اذكر المشكلة والخطوات التي ظهرت معها. لا ترسل كلمات مرور أو مفاتيح دفع."));
        LinearLayout card = AccountUi.card(body);
        AccountUi.section(card, localize("Topic", "الموضوع"));
        category = new Spinner(this);
        category.setTag("support-topic");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, new String[]{
                localize("General", "عام"), localize("Account", "الحساب"),
                localize("Room & audio", "الغرفة والصوت"), localize("Video", "الفيديو"),
                localize("Balance", "الرصيد"), localize("Safety report", "بلاغ أمان"),
                localize("Account deletion", "حذف الحساب والبيانات")}) {
            // Applies the same text styling to the closed spinner and to its dropdown rows.
            private View style(View view) {
                TextView text = (TextView) view;
                text.setTextColor(Color.rgb(38, 35, 34));
                text.setBackgroundColor(Color.WHITE);
                text.setTextSize(16);
                text.setMinHeight(AccountUi.dp(SupportCenterActivity.this, 48));
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setPadding(12, 8, 12, 8);
                return text;
            }

            @Override
            public View getView(int position, View convert, ViewGroup parent) {
                return style(super.getView(position, convert, parent));
            }

            @Override
            public View getDropDownView(int position, View convert, ViewGroup parent) {
                return style(super.getDropDownView(position, convert, parent));
            }
        };
        category.setAdapter(adapter);
        card.addView(category);
        // The topic index saved in the draft must match this adapter's order. upload() uses the
        // same index into SupportProtocol.TOPICS.
        category.setSelection(draft.topic);
        if (agency) {
            agencyName = AccountUi.field(card, localize("Proposed agency name",
                    "اسم الوكالة المقترح"), "", android.text.InputType.TYPE_CLASS_TEXT, 80);
            agencyName.setText(draft.name);
            AccountUi.note(body, localize("Sending does not open an agency automatically.",
                    "إرسال الطلب لا ينشئ وكالة تلقائياً."));
        }
        message = AccountUi.field(card, localize("Request details", "تفاصيل الطلب"),
                localize("At least 10 characters", "10 أحرف على الأقل"),
                android.text.InputType.TYPE_CLASS_TEXT
                        | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE, 4000);
        message.setTag("support-message");
        message.setMinLines(4);
        // A new, empty deletion draft starts with a prepared request text. Any text the user
        // already saved is left as it is.
        if (deletion && draft.revision == 0 && draft.message.isEmpty()) {
            draft.message = localize("I request deletion of my Roomly account and associated personal data. Please confirm verification and completion here.",
                    "أطلب حذف حسابي في Roomly وبياناتي الشخصية المرتبطة به. يرجى توضيح خطوات التحقق وتأكيد الإتمام من خلال مركز الدعم.");
        }
        // The text watchers are attached only after these setText calls, so filling the fields
        // from the draft does not schedule a save.
        message.setText(draft.message);
        contact = AccountUi.field(card, localize("Email or phone (optional)",
                "البريد أو الهاتف (اختياري)"),
                localize("The reply is available inside the app",
                        "يظهر الرد داخل التطبيق"),
                android.text.InputType.TYPE_CLASS_TEXT, 200);
        contact.setTag("support-contact");
        contact.setText(draft.contact);
        attachment = AccountUi.action(card, "", false,
                () -> picker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()));
        removeImage = AccountUi.action(card, localize("Remove image", "إزالة الصورة"), false,
                this::clearImage);
        if (deletion) AccountUi.note(body, localize("This creates a manual review request; it does not delete your account immediately.",
                "هذا طلب مراجعة يدوية، ولا يحذف الحساب فوراً."));
        status = RoomlyUi.text(this, draft.pending
                ? localize("A previous submission needs confirmation before editing.",
                "هناك طلب سابق بانتظار التأكيد. تحقّق منه قبل تعديل النص.")
                : "", 14, false);
        status.setTag("support-status");
        body.addView(status);
        // The send label is filled in by controls(). The same button sends a new request or checks
        // a pending one.
        send = AccountUi.action(body, "", true, this::submit);
        send.setTag("support-send");
        // Clearing the draft before finish() and setting draft to null stops finish() from saving
        // the draft back. A clear failure leaves the draft and marks storage broken.
        discard = AccountUi.action(body, localize("Discard draft", "حذف المسودة"), false,
                () -> {
                    try {
                        store.clear(draft);
                        draft = null;
                        finish();
                    } catch (Exception exception) {
                        storageFailure();
                    }
                });
        TextWatcher autosave = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // A pending draft is frozen, so edits to it are never scheduled for saving.
                if (draft == null || draft.pending) return;
                dirty = true;
                // Debounce: each keystroke pushes the save back, so five characters typed 100 ms
                // apart cause one save, 300 ms after the last.
                handler.removeCallbacks(saveLater);
                handler.postDelayed(saveLater, 300);
            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        };
        message.addTextChangedListener(autosave);
        contact.addTextChangedListener(autosave);
        if (agencyName != null) agencyName.addTextChangedListener(autosave);
        category.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view,
                                       int position, long id) {
                // Spinner may report a selection when it is laid out. Comparing with draft.topic
                // skips that call and only saves a real change.
                if (draft != null && !draft.pending && draft.topic != position) {
                    dirty = true;
                    persist();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        // A draft whose revision is 0 is marked dirty, so the first persist() writes it, including
        // any deletion text prefilled above.
        dirty = draft.revision == 0;
        controls();
    }

    /**
     * Returns whether the draft is stored as it stands. It cancels any pending debounced save and
     * returns false without a draft, on another account, or when broken. A pending draft is saved
     * without copying the views, so its submitted content stays fixed.
     */
    private boolean persist() {
        handler.removeCallbacks(saveLater);
        if (draft == null || !current() || broken) return false;
        if (!dirty) return true;
        if (!draft.pending) {
            draft.message = message.getText().toString();
            draft.contact = contact.getText().toString();
            draft.name = agencyName == null ? "" : agencyName.getText().toString();
            draft.topic = category.getSelectedItemPosition();
        }
        try {
            store.save(draft);
            dirty = false;
            return true;
        } catch (Exception exception) {
            storageFailure();
            return false;
        }
    }

    /**
     * Latches broken so no further save or send happens in this screen instance, then locks the
     * controls.
     */
    private void storageFailure() {
        broken = true;
        if (status != null) status.setText(localize(
                "Could not save the draft safely. No new request was sent. Reopen this screen.",
                "تعذّر حفظ المسودة بأمان. لم يُرسل طلب جديد. أعد فتح الشاشة."));
        controls();
    }

    /**
     * Sets every control from busy, preparing, pending and broken. Send stays enabled for a
     * pending draft, so the user can trigger recover(). The topic and image controls work only in
     * "general" mode.
     */
    private void controls() {
        if (draft == null || send == null) return;
        boolean editable = !busy && !preparing && !draft.pending && !broken;
        message.setEnabled(editable);
        contact.setEnabled(editable);
        if (agencyName != null) agencyName.setEnabled(editable);
        category.setEnabled(editable && draft.mode.equals("general"));
        attachment.setEnabled(editable);
        attachment.setText(localize(draft.image.isEmpty()
                        ? "Attach an image (optional)" : "Image attached · Change",
                draft.image.isEmpty() ? "إرفاق صورة (اختياري)" : "الصورة مرفقة · تغيير"));
        attachment.setVisibility(draft.mode.equals("general")
                ? android.view.View.VISIBLE : android.view.View.GONE);
        removeImage.setVisibility(draft.image.isEmpty()
                ? android.view.View.GONE : android.view.View.VISIBLE);
        removeImage.setEnabled(editable);
        discard.setEnabled(editable);
        send.setEnabled(!busy && !preparing && !broken);
        send.setText(localize(busy ? "Checking submission…"
                        : draft.pending ? "Check previous request" : "Send request",
                busy ? "جارٍ التحقق من الإرسال…"
                        : draft.pending ? "التحقق من الطلب السابق" : "إرسال الطلب"));
    }

    /**
     * The old image file is looked up before the name is cleared and deleted only after the
     * cleared draft is saved. If that save fails, the file is kept and the stored draft still
     * finds its image.
     */
    private void clearImage() {
        if (draft == null || draft.pending || !current()) return;
        File previous = null;
        try {
            previous = store.imageFile(draft);
        } catch (Exception ignored) {
        }
        draft.image = "";
        dirty = true;
        if (persist() && previous != null) {
            previous.delete();
        }
        controls();
    }

    private void submit() {
        if (busy || preparing || broken || draft == null || !current()) return;
        if (draft.pending) {
            recover();
            return;
        }
        // The views are saved first, so the checks below read the same text that the store holds.
        if (!persist()) return;
        String text = draft.message.trim();
        if (text.length() < 10) {
            message.setError(localize("Enter at least 10 characters",
                    "أدخل 10 أحرف على الأقل"));
            return;
        }
        if (agencyName != null) {
            if (draft.name.trim().length() < 3) {
                agencyName.setError(localize("Enter an agency name", "أدخل اسم الوكالة"));
                return;
            }
            // An agency request prepends a header and the proposed name. The 4000 limit below
            // applies to the combined text, so a 3990-character message with a header can be
            // rejected.
            text = localize("Agency creation request", "طلب إنشاء وكالة") + "\n"
                    + localize("Proposed name: ", "الاسم المقترح: ")
                    + draft.name.trim() + "\n" + text;
        }
        if (text.length() > 4000) {
            message.setError(localize("Shorten the details; the full request must fit 4000 characters.",
                    "اختصر التفاصيل؛ يجب ألا يتجاوز الطلب كاملاً 4000 حرف."));
            return;
        }
        // The text actually sent is kept apart from the editable message. confirm() compares the
        // server's copy with it.
        draft.submittedText = text;
        draft.contact = draft.contact.trim();
        draft.pending = true;
        dirty = true;
        // The draft is stored as pending before the upload starts. If the app dies mid-send, the
        // reopened form offers a check instead of a second send.
        if (persist()) upload();
    }

    /**
     * Looks the pending request up by its requestId. Only a 404 with "TICKET_UNAVAILABLE" means
     * the server never created it, and the same draft is uploaded again. Any other answer that
     * fails confirm() leaves the draft pending.
     */
    private void recover() {
        busy = true;
        controls();
        status.setText(localize("Checking your saved request…",
                "جارٍ التحقق من الطلب المحفوظ…"));
        get("complain/detail?requestId=" + draft.requestId, response -> {
            if (!confirm(response)) uncertain();
        }, (code, reason) -> {
            if (code == 404 && "TICKET_UNAVAILABLE".equals(reason)) upload();
            else uncertain();
        });
    }

    private void upload() {
        if (!current()) return;
        File image;
        try {
            // A draft naming an image whose file is gone stops the send. Sending without the image
            // could create a ticket different from the one already submitted.
            image = store.imageFile(draft);
            if (image != null && !image.isFile()) throw new IOException();
        } catch (Exception exception) {
            busy = false;
            status.setText(localize("The original image is unavailable. Check support before creating another request.",
                    "المرفق الأصلي غير متاح. راجع مركز الدعم قبل فتح طلب آخر."));
            controls();
            return;
        }
        busy = true;
        controls();
        status.setText(localize("Sending your saved request…",
                "جارٍ إرسال الطلب المحفوظ…"));
        HashMap<String, RequestBody> fields = new HashMap<>();
        // The requestId goes with the text, contact and topic, so recover() can find this exact
        // submission later.
        String[][] values = {
                {"message", draft.submittedText}, {"contact", draft.contact},
                {"category", SupportProtocol.TOPICS[draft.topic]}, {"requestId",
                draft.requestId}};
        for (String[] value : values) {
            fields.put(value[0], RequestBody.create(MediaType.parse("text/plain"), value[1]));
        }
        // No image means no multipart part. The request then carries only the text fields.
        MultipartBody.Part part = image == null ? null : MultipartBody.Part.createFormData(
                "image", image.getName(), RequestBody.create(
                        MediaType.parse("application/octet-stream"), image));
        uploadCall = RetrofitBuilder.create().addSupportTicket(fields, part);
        uploadCall.timeout().timeout(45, TimeUnit.SECONDS);
        uploadCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!current()) {
                    if (response.errorBody() != null) response.errorBody().close();
                    return;
                }
                // Success counts only when confirm() accepts the body. That path also clears the
                // draft and closes the screen.
                if (response.isSuccessful() && confirm(response.body())) return;
                String error = errorCode(response);
                // A 400 or a ticket limit means nothing was created. The draft becomes editable
                // again with a new requestId, so a later send counts as a new submission.
                if (response.code() == 400 || "TICKET_LIMIT".equals(error)) {
                    draft.pending = false;
                    draft.requestId = java.util.UUID.randomUUID().toString();
                    dirty = true;
                    busy = false;
                    persist();
                    status.setText("TICKET_LIMIT".equals(error)
                            ? localize("You reached 10 requests in 24 hours. Follow your existing requests.",
                            "وصلت إلى حد 10 طلبات خلال 24 ساعة. تابع طلباتك الحالية.")
                            : localize("The request was rejected. Review the text and image.",
                            "رُفض الطلب. راجع النص والصورة قبل المحاولة مجدداً."));
                    controls();
                    return;
                }
                // Any other outcome leaves it unknown whether the ticket exists, so the draft
                // stays pending for recover().
                uncertain();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // A cancelled call comes from onDestroy. The pending draft is then checked again
                // when the form is reopened.
                if (!call.isCanceled() && current()) uncertain();
            }
        });
    }

    /**
     * Returns true whenever the response matches the draft, even if clearing the local draft
     * fails. Callers then skip uncertain(), and broken blocks a resend of a ticket that already
     * exists.
     */
    private boolean confirm(JsonObject response) {
        if (!SupportProtocol.confirms(response, owner, draft.requestId, draft.submittedText,
                draft.contact, SupportProtocol.TOPICS[draft.topic])) return false;
        try {
            store.clear(draft);
        } catch (Exception exception) {
            busy = false;
            broken = true;
            status.setText(localize("Your request was received, but the local draft could not be cleared. Reopen support to check it.",
                    "تأكد استلام طلبك، لكن تعذّر تنظيف المسودة على الجهاز. أعد فتح مركز الدعم للتحقّق منه."));
            controls();
            return true;
        }
        draft = null;
        Toast.makeText(this, localize("Request received. Follow the reply in support.",
                "تم استلام طلبك. تابع الرد في مركز الدعم."), Toast.LENGTH_LONG).show();
        finish();
        return true;
    }

    /**
     * Unlocks the screen but keeps the draft pending, so the next tap on send runs recover()
     * rather than a new upload.
     */
    private void uncertain() {
        busy = false;
        status.setText(localize(
                "Sending was not confirmed. Check the same request; your text and image are saved.",
                "لم يتأكد الإرسال. تحقّق من الطلب نفسه؛ النص والصورة محفوظان."));
        controls();
    }

    @Override
    public void finish() {
        // Saves only when the form was built and a draft still exists. Discard and confirm() set
        // draft to null first, so they skip this save.
        if (message != null && draft != null) persist();
        super.finish();
    }

    @Override
    protected void onPause() {
        if (message != null && draft != null) persist();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (message != null && draft != null) persist();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Makes every in-flight read and pick callback stale before the calls are cancelled, so
        // nothing updates views after destruction.
        ++generation;
        ++pickGeneration;
        handler.removeCallbacks(saveLater);
        if (readCall != null) readCall.cancel();
        if (uploadCall != null) uploadCall.cancel();
        super.onDestroy();
    }
}
