/*
 * Shows a bottom sheet where the signed-in user reports, blocks or unblocks another account, and
 * keeps the attempt as a draft in SafetyDraftStore so that an unconfirmed request can be checked
 * again with the same request id. The constructor loads the draft, builds the sheet and registers
 * listeners for text edits, dismissal, preference changes and the host lifecycle. send() saves the
 * draft as pending before posting. The callback accepts the result only when SafetyReceipt.matches
 * holds for actor, target, request id, action and description. A 400 response resets the draft
 * with a fresh id, and any other failure leaves it pending. A change of signed-in account closes
 * the sheet and stops all further saving.
 */
package com.talneno.ultimate.safety;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as a lifecycle observer when the activity is a LifecycleOwner, so the draft is saved
 * on pause and the sheet is dismissed on destroy.
 */
public final class SafetyActionSheet implements DefaultLifecycleObserver {
    private final Activity activity;
    private final SessionManager session;
    private final SharedPreferences preferences;
    private final String actor;
    private final String target;
    private final String action;
    private final Runnable completed;
    private final RoomlySheet sheet;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Debounced save that text edits schedule. persist() cancels any queued copy before doing its
     * own work.
     */
    private final Runnable saveLater = this::persist;
    private EditText description;
    private TextView status;
    private TextView submit;
    private SafetyDraftStore store;
    private SafetyDraftStore.Draft draft;
    private Call<JsonObject> request;
    /**
     * Set by dismissal or an account change. From then on persist() refuses to save and current()
     * reports false.
     */
    private boolean closed;
    private boolean busy;
    /**
     * Set after a storage failure or an account change. It disables the controls for the rest of
     * this sheet's life.
     */
    private boolean broken;
    /**
     * True when the draft has changes that are not yet written. persist() skips the store while
     * this is false.
     */
    private boolean dirty;
    /**
     * Fires on any key change in the preferences file opened in the constructor, then rechecks
     * whether the signed-in user is still actor.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener sessionListener = (p, k) -> invalidateChangedAccount();

    /**
     * Walks the chain of base contexts until it finds an Activity. The loop stops if a wrapper
     * returns itself as its own base, and the method returns null when the chain holds no
     * Activity.
     */
    public static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            Context next = ((ContextWrapper) context).getBaseContext();
            if (next == context) break;
            context = next;
        }
        return context instanceof Activity ? (Activity) context : null;
    }
    public SafetyActionSheet(Activity activity, String target, String action, Runnable completed) { this(activity, target, action, null, completed); }
    public SafetyActionSheet(Activity activity, String target, String action, String targetName, Runnable completed) {
        this.activity = activity;
        this.target = target;
        this.action = action;
        this.completed = completed;
        session = new SessionManager(activity);
        // With no signed-in user, actor is empty and sameAccount() is false, so the first account
        // check closes the sheet.
        actor = session.getUser() == null ? "" : session.getUser().getId();
        preferences = activity.getSharedPreferences("com.roomly.app", Activity.MODE_PRIVATE);
        sheet = new RoomlySheet(activity, actionTitle());
        status = RoomlyUi.text(activity, "", 14, false);
        status.setTag("safety-status");
        // If the store cannot be built or read, only a note is shown. No submit button or
        // listeners are set up, and draft stays null, so persist() returns false.
        try {
            store = new SafetyDraftStore(activity, actor, target, action);
            draft = store.read();
        } catch (Exception error) {
            AccountUi.note(sheet.body, localize("This action is unavailable. Reopen the account and try again.", "هذا الإجراء غير متاح. أعد فتح الحساب وحاول مجدداً."));
            sheet.dialog.show();
            return;
        }
        if (targetName != null && !targetName.trim().isEmpty()) AccountUi.heading(sheet.body, targetName, "");
        if (action.equals("report")) {
            AccountUi.note(sheet.body, localize("Describe the issue for the moderation team. Reporting does not block the account or impose an automatic penalty.", "اشرح المشكلة لفريق المراجعة. البلاغ لا يحظر الحساب ولا يفرض عقوبة تلقائية."));
            description = AccountUi.field(sheet.body, localize("Report details", "تفاصيل البلاغ"), localize("10–2000 characters; do not include passwords", "من 10 إلى 2000 حرف؛ لا تكتب كلمات مرور"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 2000);
            description.setTag("safety-description");
            description.setMinLines(3);
            description.setText(draft.description);
            // Edits do not mark the draft dirty while it is pending, because the pending
            // description must match what was sent. Each keystroke restarts the 300 ms timer, so
            // only a pause in typing triggers a save.
            description.addTextChangedListener(new TextWatcher() { public void beforeTextChanged(CharSequence s,int a,int b,int c) {} public void onTextChanged(CharSequence s,int a,int b,int c){ if (!draft.pending) { dirty = true; handler.removeCallbacks(saveLater); handler.postDelayed(saveLater, 300); } } public void afterTextChanged(Editable s) {} });
        } else if (action.equals("unblock")) {
            AccountUi.note(sheet.body, localize("Allow contact with this account again. Mutual follows will not be restored automatically.", "السماح بالتواصل مع هذا الحساب مجدداً. لن تعود المتابعة بينكما تلقائياً."));
        } else {
            AccountUi.note(sheet.body, localize("Stop contact with this account and remove mutual follows. You can unblock it from Privacy → Blocked accounts.", "إيقاف التواصل مع هذا الحساب وإلغاء المتابعة بينكما. يمكنك إلغاء الحظر من الخصوصية ← الحسابات المحظورة."));
        }
        sheet.body.addView(status);
        submit = RoomlyUi.button(activity, "", true, this::send);
        submit.setTag("safety-submit");
        sheet.addFooter(submit);
        // A draft that is pending on open means an earlier send was never confirmed. Pressing the
        // button re-sends it unchanged.
        if (draft.pending) status.setText(localize("A previous attempt was not confirmed. Check the same operation before changing it.", "هناك محاولة سابقة لم تتأكد. تحقّق من العملية نفسها قبل تعديلها."));
        sheet.dialog.setOnDismissListener(d -> {
            // persist() runs before closed is set, because it refuses to save once closed is true.
            // Cancelling the request makes onFailure see a canceled call and ignore it.
            persist(); closed = true; handler.removeCallbacks(saveLater); preferences.unregisterOnSharedPreferenceChangeListener(sessionListener);
            if (request != null) request.cancel();
            if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(this);
        });
        preferences.registerOnSharedPreferenceChangeListener(sessionListener);
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        controls();
        sheet.dialog.show();
    }

    /**
     * Builds the sheet only while the unwrapped activity is still alive; otherwise nothing
     * happens.
     */
    public static void open(Context context, String target, String action, Runnable completed) {
        Activity activity = activity(context);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) new SafetyActionSheet(activity, target, action, completed);
    }

    private String localize(String en, String ar) { return AccountUi.t(activity, en, ar); }
    private String actionTitle() {
        return localize(
            action.equals("report") ? "Report account" : action.equals("unblock") ? "Unblock account" : "Block account",
            action.equals("report") ? "الإبلاغ عن الحساب" : action.equals("unblock") ? "إلغاء حظر الحساب" : "حظر الحساب"
        );
    }
    private boolean sameAccount() { return session.getUser() != null && actor.equals(session.getUser().getId()); }
    private void invalidateChangedAccount() {
        if (closed) return;
        // Clearing the field after broken is set cannot overwrite the stored draft, since
        // persist() returns false once broken is true.
        if (!sameAccount()) { closed = true; broken = true; if (description != null) description.setText(""); sheet.dialog.dismiss(); }
    }
    /**
     * Runs the account check first, so a stale sheet closes itself before any action is taken.
     */
    private boolean current() { invalidateChangedAccount(); return !closed && !activity.isFinishing() && !activity.isDestroyed(); }
    private void controls() {
        if (submit == null) return;
        submit.setEnabled(!busy && !broken);
        // The description stays locked while pending so that the re-sent text matches the stored
        // request.
        if (description != null) description.setEnabled(!busy && !broken && !draft.pending);
        submit.setText(busy ? localize("Checking…", "جارٍ التحقّق…") : draft.pending ? localize("Check previous attempt", "التحقّق من المحاولة السابقة") : action.equals("report") ? localize("Send report", "إرسال البلاغ") : actionTitle());
        // Dims the button to 55 % opacity when it is disabled.
        submit.setAlpha(submit.isEnabled() ? 1f : .55f);
    }
    private boolean persist() {
        handler.removeCallbacks(saveLater);
        if (draft == null || broken || closed || !sameAccount()) return false;
        if (!dirty) return true;
        // A pending draft keeps its stored description. The field is read only for drafts that
        // have not been sent.
        if (!draft.pending && description != null) draft.description = description.getText().toString();
        try { store.save(draft); dirty = false; return true; }
        catch (Exception error) {
            broken = true; status.setText(localize("The saved draft changed or could not be stored. Reopen this action to review it.", "تغيّرت المسودة المحفوظة أو تعذّر حفظها. أعد فتح الإجراء لمراجعته."));
            controls(); return false;
        }
    }
    /**
     * Saves twice before the network call: first the raw text, then the trimmed text marked
     * pending under the same requestId. A timeout or process death therefore leaves a pending
     * draft that the next press re-sends.
     */
    private void send() {
        if (!current() || busy || broken) return;
        if (!draft.pending) {
            dirty = true;
            if (!persist()) return;
            // The length check uses the trimmed text. For example, "   too short   " trims to "too
            // short", which has 9 characters and is rejected.
            if (action.equals("report") && draft.description.trim().length() < 10) {
                description.setError(localize("Enter at least 10 characters", "أدخل 10 أحرف على الأقل")); return;
            }
            draft.description = draft.description.trim(); draft.pending = true; dirty = true; if (!persist()) return;
        }
        busy = true; controls(); status.setText(localize("Waiting for server confirmation…", "بانتظار تأكيد الخادم…"));
        JsonObject body = new JsonObject();
        // requestId stays the same across retries of a pending draft. The server receives it with
        // every attempt.
        body.addProperty("targetId", target); body.addProperty("requestId", draft.requestId);
        if (action.equals("report")) body.addProperty("description", draft.description);
        else body.addProperty("blocked", action.equals("block"));
        request = RetrofitBuilder.create().socialPost(action.equals("report") ? "report" : "social/block", body);
        // Caps the whole call, connection and body included, at 25 seconds. When the timeout
        // trips, the callback's onFailure runs.
        request.timeout().timeout(25, TimeUnit.SECONDS);
        request.enqueue(new Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response that arrives after the sheet closed or the account changed is
                // dropped. Its error body is closed to release the connection.
                if (!current()) { if (response.errorBody() != null) response.errorBody().close(); return; }
                busy = false;
                JsonObject root = response.body();
                if (response.isSuccessful() && SafetyReceipt.matches(root, actor, target, draft.requestId, action, draft.description)) {
                    // The server's current block state differs from what this action requested
                    final boolean contradictory = !action.equals("report") && SafetyReceipt.bool(root, "currentIsBlocked", !action.equals("block"));
                    // A confirmed operation clears the stored draft, and reading it again gives a
                    // fresh draft for the next action.
                    try { store.clear(draft); draft = store.read(); dirty = false; }
                    catch (Exception error) { broken = true; status.setText(localize("The server confirmed the operation, but local cleanup failed. Reopen to check it.", "أكد الخادم العملية، لكن تعذّر تنظيف المسودة محلياً. أعد فتحها للتحقّق.")); controls(); return; }
                    if (contradictory) {
                        status.setText(action.equals("block")
                            ? localize("The earlier block was processed, but this account is currently unblocked. Press Block if you want to block it again.", "نُفّذ الحظر السابق، لكن الحساب غير محظور حالياً. اضغط حظر إذا أردت حظره مجدداً.")
                            : localize("The earlier unblock was processed, but the account was blocked again. Press Unblock only if you still want to allow contact.", "نُفّذ إلغاء الحظر السابق، لكن الحساب حُظر مجدداً. اضغط إلغاء الحظر فقط إذا ما زلت تريد السماح بالتواصل."));
                        controls(); return;
                    }
                    sheet.dialog.dismiss();
                    Toast.makeText(activity, action.equals("report") ? localize("Report received for review", "تم استلام البلاغ للمراجعة") : action.equals("block") ? localize("Account blocked", "تم حظر الحساب") : localize("Account unblocked", "تم إلغاء الحظر"), Toast.LENGTH_SHORT).show();
                    if (completed != null) completed.run();
                } else {
                    if (response.errorBody() != null) response.errorBody().close();
                    // Any status other than 400 is treated as unconfirmed, including a success
                    // whose receipt does not match. The draft stays pending, so a retry repeats
                    // the same request.
                    if (response.code() != 400) { uncertain(); return; }
                    // A 400 is treated as a rejection. The draft returns to editable and gets a
                    // new UUID, so a corrected submission counts as a new operation.
                    draft.pending = false; draft.requestId = UUID.randomUUID().toString(); dirty = true; if (!persist()) return;
                    status.setText(localize("Review the details before trying again.", "راجع التفاصيل قبل المحاولة مجدداً."));
                    controls();
                }
            }
            @Override public void onFailure(Call<JsonObject> call, Throwable error) {
                // Canceled calls come from dismissal, so they are ignored. Other failures leave
                // the draft pending.
                if (!call.isCanceled() && current()) { busy = false; uncertain(); }
            }
        });
    }
    private void uncertain() {
        status.setText(localize("Not confirmed. Retry checks the same operation; your draft is saved.", "لم تتأكد العملية. إعادة المحاولة تتحقّق من العملية نفسها؛ مسودتك محفوظة."));
        controls();
    }
    /**
     * Saves typed text when the host pauses; the 300 ms debounce may not have fired yet.
     */
    @Override public void onPause(LifecycleOwner owner) { persist(); }
    @Override public void onResume(LifecycleOwner owner) { invalidateChangedAccount(); }
    /**
     * Dismissing runs the dismiss listener, which saves again, cancels the request and removes
     * this observer.
     */
    @Override public void onDestroy(LifecycleOwner owner) { persist(); sheet.dialog.dismiss(); }
    public BottomSheetDialog dialog() { return sheet.dialog; }
}
