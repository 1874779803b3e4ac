/*
 * Shows the signed-in user's block list one page at a time with cursor paging, and lets each entry
 * be unblocked through a confirmation sheet. The first resume loads the first page, and later
 * resumes reload the current cursor; Previous and Next move through a stack of earlier cursors.
 * Every load and every callback checks that the session user still matches the id captured in
 * onCreate. A shared-preferences listener runs the same check, so an account change closes the
 * screen. Only the newest call may update the views.
 */
package com.talneno.ultimate.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.modelclass.BlockedUserListRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.safety.SafetyActionSheet;
import com.talneno.ultimate.safety.SafetyReceipt;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUserListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    /**
     * Stack of cursors for pages already passed, and its size plus one is the page number shown.
     * For example, two Next taps leave [null, c1] and the status shows page 3.
     */
    private final ArrayList<String> history = new ArrayList<>();
    private LinearLayout list, navigation;
    private TextView status, refresh, previous, next;
    /**
     * actor is the user id fixed at creation. cursor is the page on screen and is null for the
     * first page. nextCursor comes from the last successful response and is null when there is no
     * further page.
     */
    private String actor, cursor, nextCursor;
    private Call<BlockedUserListRoot> loading;
    private SafetyActionSheet activeSheet;
    private SharedPreferences preferences;
    private final SharedPreferences.OnSharedPreferenceChangeListener sessionListener =
            (shared, key) -> checkAccount();
    /**
     * started records that the first page was requested, so later resumes reload instead of
     * resetting. ready is true only while a loaded page is shown, and it gates paging and unblock
     * taps.
     */
    private boolean started, ready;

    private String t(String en, String ar) { return AccountUi.t(this, en, ar); }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        actor = sessionManager.getUser() == null ? "" : sessionManager.getUser().getId();
        // Leaves at once, before any view is built, when the captured user id fails the
        // SafetyReceipt.id check.
        if (!SafetyReceipt.id(actor)) { finish(); return; }
        LinearLayout root = AccountUi.page(this, t("Blocked accounts", "الحسابات المحظورة"));
        AccountUi.heading(root, t("Your block list", "قائمة الحظر"),
                t("Unblocking allows contact again. Mutual follows are not restored automatically.",
                        "إلغاء الحظر يسمح بالتواصل مجدداً، ولا يعيد المتابعة بينكما تلقائياً."));
        refresh = AccountUi.action(root, t("Refresh list", "تحديث القائمة"), false, this::firstPage);
        refresh.setTag("blocked-refresh");
        status = RoomlyUi.text(this, "", 14, false); status.setTag("blocked-status"); root.addView(status);
        list = RoomlyUi.column(this); list.setTag("blocked-list"); root.addView(list);
        navigation = RoomlyUi.row(this); root.addView(navigation);
        previous = RoomlyUi.button(this, t("Previous", "السابق"), false, () -> {
            // Pops the last saved cursor back into cursor, so going back from page 3 reloads with
            // the cursor page 2 used.
            if (ready && !history.isEmpty()) { cursor = history.remove(history.size()-1); load(); }
        });
        next = RoomlyUi.button(this, t("Next", "التالي"), false, () -> {
            // Pushes the current cursor before advancing so Previous can return to it. The ready
            // check ignores taps while a load is pending.
            if (ready && nextCursor != null) { history.add(cursor); cursor = nextCursor; load(); }
        });
        previous.setTag("blocked-previous");
        next.setTag("blocked-next");
        navigation.addView(previous, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        navigation.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Any change to this preference file re-runs checkAccount, so the screen closes as soon as
        // the stored user no longer matches actor. The listener is removed in onDestroy.
        preferences = getSharedPreferences("com.roomly.app", MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(sessionListener);
    }

    @Override protected void onResume() {
        super.onResume();
        if (!checkAccount()) return;
        // History is cleared only on the first resume. Later resumes reload the same cursor, so
        // the page position is kept while the data is refreshed.
        if (!started) { started = true; firstPage(); } else load();
    }

    // Closes the screen and clears its state once the signed-in account no longer matches.
    private boolean checkAccount() {
        boolean valid = actor != null && sessionManager.getUser() != null
                && actor.equals(sessionManager.getUser().getId());
        if (!valid) {
            if (loading != null) { loading.cancel(); loading = null; }
            if (list != null) list.removeAllViews();
            if (status != null) status.setText("");
            if (activeSheet != null) activeSheet.dialog().dismiss();
            ready = false;
            finish();
        }
        return valid;
    }

    /**
     * Resets paging to the start. It is also handed to the unblock sheet as its callback.
     */
    private void firstPage() { cursor = null; history.clear(); load(); }

    private void load() {
        if (!checkAccount() || isFinishing() || isDestroyed()) return;
        // Replacing loading makes callbacks from the older call fail the identity check in
        // current().
        if (loading != null) loading.cancel();
        // Old rows and navigation are cleared while loading, so no stale row or button can be
        // tapped.
        ready = false; nextCursor = null; list.removeAllViews(); navigation.setVisibility(View.GONE);
        refresh.setEnabled(false);
        status.setText(t("Loading…", "جارٍ التحميل…"));
        // Captured so the response is checked against the cursor it was requested with, even if
        // cursor changes in the meantime.
        String requestedCursor = cursor;
        loading = RetrofitBuilder.create().getBlockedUsersPage(actor, requestedCursor, PAGE_SIZE);
        loading.timeout().timeout(25, TimeUnit.SECONDS);
        loading.enqueue(new Callback<BlockedUserListRoot>() {
            private boolean current(Call<BlockedUserListRoot> c) {
                // A response counts only when it belongs to the newest call, the activity is still
                // alive and the account still matches.
                return c == loading && !isFinishing() && !isDestroyed() && checkAccount();
            }
            @Override public void onResponse(Call<BlockedUserListRoot> c, Response<BlockedUserListRoot> response) {
                // Stale responses are dropped, and any error body is closed to release the
                // connection.
                if (!current(c)) { if (response.errorBody()!=null) response.errorBody().close(); return; }
                BlockedUserListRoot body = response.body();
                // matchesPage compares the body with the actor, cursor and page size that were
                // requested. A mismatched page is treated as a failure and is not shown.
                if (!response.isSuccessful() || body == null
                        || !body.matchesPage(actor, requestedCursor, PAGE_SIZE)) {
                    if (response.errorBody()!=null) response.errorBody().close();
                    failed(); return;
                }
                ready = true; refresh.setEnabled(true); nextCursor = body.getNextCursor();
                for (BlockedUserListRoot.BlockedUsersItem item : body.getBlockedUsers()) {
                    BlockedUserListRoot.ToUserId user = item.getToUserId();
                    // A missing or blank name falls back to a placeholder. For example, "  " trims
                    // to empty and is replaced.
                    String name = user == null ? "" : AccountUi.safe(user.getName()).trim();
                    if (name.isEmpty()) name = t("Unavailable account", "حساب غير متاح");
                    LinearLayout card = AccountUi.card(list);
                    // An entry without user details still gets a row and an Unblock action.
                    // Otherwise the second line is @username, or empty when the username is blank.
                    String secondary = user == null
                            ? t("You can remove this account from your block list.", "يمكنك إزالة هذا الحساب من قائمة الحظر.")
                            : (!AccountUi.safe(user.getUsername()).isEmpty() ? "@" + user.getUsername() : "");
                    AccountUi.row(card, "🚫", name, secondary, null);
                    // Copied into locals for the lambda. The view tag uses the target id, so each
                    // Unblock view is identified by its id.
                    String targetId = item.getTargetId(); String label = name;
                    TextView action = AccountUi.action(card, t("Unblock", "إلغاء الحظر"), false,
                            () -> confirm(targetId, label));
                    action.setTag("unblock-" + targetId);
                    action.setContentDescription(t("Unblock ", "إلغاء حظر ") + name);
                }
                // With a total of 45 and one saved cursor, the status reads "Blocked accounts: 45
                // · Page 2". An empty page with a nonzero total adds a hint to refresh.
                status.setText(body.getTotal() == 0
                        ? t("No blocked accounts", "لا توجد حسابات محظورة")
                        : t("Blocked accounts: ", "الحسابات المحظورة: ") + body.getTotal()
                        + t(" · Page ", " · الصفحة ") + (history.size() + 1)
                        + (body.getBlockedUsers().isEmpty()
                        ? t(" · Refresh to update", " · حدّث القائمة لعرض آخر التغييرات") : ""));
                // A disabled button is dimmed to 45% opacity.
                previous.setEnabled(!history.isEmpty()); previous.setAlpha(previous.isEnabled() ? 1f : .45f);
                next.setEnabled(nextCursor != null); next.setAlpha(next.isEnabled() ? 1f : .45f);
                // Navigation is hidden only on the first page when no next cursor exists.
                navigation.setVisibility(history.isEmpty() && nextCursor == null ? View.GONE : View.VISIBLE);
            }
            @Override public void onFailure(Call<BlockedUserListRoot> c, Throwable ex) {
                // Calls cancelled by a newer load, by checkAccount or by onDestroy are ignored, so
                // they cannot overwrite newer state with an error.
                if (!c.isCanceled() && current(c)) failed();
            }
        });
    }

    private void failed() {
        // Refresh is enabled again so the user can retry, and a retry restarts from the first
        // page.
        ready = false; list.removeAllViews(); navigation.setVisibility(View.GONE);
        refresh.setEnabled(true);
        status.setText(t("Could not load the list. Check your connection and refresh.",
                "تعذّر تحميل القائمة. تحقّق من الاتصال ثم اضغط تحديث القائمة."));
    }

    private void confirm(String targetId, String name) {
        if (!ready || !checkAccount()) return;
        // A new sheet is created only when none is showing, so repeated taps do not stack dialogs.
        if (activeSheet == null || !activeSheet.dialog().isShowing()) {
            activeSheet = new SafetyActionSheet(this, targetId, "unblock", name, this::firstPage);
        }
    }

    @Override protected void onDestroy() {
        // After cancellation, onFailure sees isCanceled and does nothing.
        if (loading != null) loading.cancel();
        if (preferences != null) preferences.unregisterOnSharedPreferenceChangeListener(sessionListener);
        super.onDestroy();
    }
}
