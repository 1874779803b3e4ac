/*
 * Shows the age and terms declaration dialog and syncs the answer with the server. `load` fetches
 * the consent state over `SocialClient`. It opens `show` only when the server's policy version
 * equals `VERSION` and consent is not yet recorded. The callback from `show` posts the declaration
 * back using the same client. `remind` rate-limits these automatic prompts per user, and `open`
 * and `afterSignIn` select whether outcomes are reported with toasts.
 */
package com.talneno.ultimate.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talneno.ultimate.R;
import com.talneno.ultimate.profile.activity.WebActivity;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

public final class PolicyConsentUi {
    /**
     * Sent as `policyVersion` in every declaration and compared with the server's reply, so a
     * consent stored for another version is never treated as current here.
     */
    public static final String VERSION = "2026-09-28";

    private static String localize(Context c, String en, String ar) {
        return AccountUi.t(c, en, ar);
    }

    /**
     * `late` adds the "do this later" note and labels the negative button "Later" instead of
     * "Cancel". `accepted` runs only after a checked confirmation, receiving the declaration
     * object; cancelling calls nothing.
     */
    public static void show(Activity a, boolean late,
                     Consumer<JsonObject> accepted) {
        // Building and showing a dialog on a finishing or destroyed activity would fail, so the
        // call silently does nothing.
        if (a.isFinishing() || a.isDestroyed()) return;
        LinearLayout body = RoomlyUi.column(a);
        body.setBackgroundColor(ContextCompat.getColor(a, R.color.roomly_paper));
        body.setPadding(AccountUi.dp(a, 22), AccountUi.dp(a, 12), AccountUi.dp(a, 22),
                AccountUi.dp(a, 8));
        AccountUi.note(body, localize(a,
                "Roomly is for adults aged 18 or over. This is your declaration, not identity or age verification.",
                "Roomly مخصص لمن بلغ 18 عاماً. هذا تصريح منك، وليس توثيقاً للهوية أو إثباتاً للعمر."));
        if (late) {
            AccountUi.note(body, localize(a,
                    "You can do this later. Your existing access, profile age and balance remain unchanged.",
                    "يمكنك التأجيل. يبقى دخولك وعمر ملفك ورصيدك دون تغيير."));
        }
        CheckBox box = choice(body, localize(a,
                "I am at least 18 years old, accept the terms of service and have read the privacy policy.",
                "أؤكد أن عمري 18 عاماً أو أكثر، وأوافق على شروط الاستخدام، وقد اطّلعت على سياسة الخصوصية."));
        AccountUi.compactAction(body, localize(a, "Read the terms", "قراءة شروط الاستخدام"),
                () -> WebActivity.open(a,
                        localize(a, "Terms of service", "شروط الاستخدام"),
                        "https://policies.example/terms/", true));
        AccountUi.compactAction(body, localize(a, "Read the privacy policy", "قراءة سياسة الخصوصية"),
                () -> WebActivity.open(a,
                        localize(a, "Privacy policy", "سياسة الخصوصية"),
                        "https://policies.example/privacy/", true));
        AccountUi.note(body, localize(a,
                "Optional diagnostics have separate controls in Privacy & safety.",
                "مشاركة التشخيص اختيارية ولها إعدادات منفصلة في الخصوصية والأمان."));
        ScrollView scrollView = new ScrollView(a);
        scrollView.addView(body);
        // The positive button gets a null listener so the dialog's default click handling is
        // replaced in the show listener below, where the dialog stays open unless the box is
        // checked.
        AlertDialog dlg = new AlertDialog.Builder(a, R.style.RoomlyPolicyDialog)
                .setTitle(localize(a, "Age & terms", "العمر والشروط"))
                .setView(scrollView)
                .setPositiveButton(localize(a, "Confirm", "تأكيد"), null)
                .setNegativeButton(localize(a, late ? "Later" : "Cancel",
                        late ? "لاحقاً" : "إلغاء"), (d, which) -> {})
                .create();
        // Buttons are fetched inside the show listener because that is when the dialog's buttons
        // are available to look up and restyle.
        dlg.setOnShowListener(x -> {
            Button ok = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
            int accent = ContextCompat.getColor(a, R.color.roomly_action);
            // The first state that matches wins: an enabled button gets the accent colour, and
            // anything else falls through to the empty state set and its fixed colour.
            ok.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_enabled}, new int[0]},
                    new int[]{accent, 0xFF9B9694}));
            dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accent);
            ok.setEnabled(false);
            box.setOnCheckedChangeListener((b, checked) -> ok.setEnabled(checked));
            ok.setOnClickListener(v -> {
                // Rechecks the box even though the button is disabled while unchecked, so a click
                // can never send an unconfirmed declaration.
                if (!box.isChecked()) return;
                JsonObject declaration = SocialClient.body(
                        "policyVersion", VERSION, "isAdult", true,
                        "termsAccepted", true, "privacyRead", true);
                // Dismisses before calling back, so the caller's network work runs with the dialog
                // already gone.
                dlg.dismiss();
                accepted.accept(declaration);
            });
        });
        dlg.show();
    }

    /**
     * Builds a full-width, wrap-height checkbox: accent tint when checked, darker grey
     * otherwise, always unchecked at first.
     */
    private static CheckBox choice(LinearLayout parent, String label) {
        Context c = parent.getContext();
        CheckBox box = new CheckBox(c);
        box.setText(label);
        box.setTextColor(ContextCompat.getColor(c, R.color.roomly_ink));
        box.setTextSize(15);
        box.setTypeface(RoomlyUi.font(c, false));
        box.setMinHeight(AccountUi.dp(c, 52));
        box.setButtonTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{ContextCompat.getColor(c, R.color.roomly_action), 0xFF68565C}));
        box.setChecked(false);
        parent.addView(box, new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT));
        return box;
    }

    /**
     * Stores the earliest time of the next automatic prompt under `uid:VERSION`, so a new policy
     * version starts a fresh schedule. If `now` is 1,000, the stored value becomes 1,000 +
     * 604,800,000 (seven days in ms). Any call before that returns at once. The timestamp is
     * written before the fetch, so a failed fetch still uses up the week.
     */
    public static void remind(Activity a, String uid) {
        SharedPreferences p = a.getSharedPreferences("roomly_policy_reminders", Activity.MODE_PRIVATE);
        String key = uid + ":" + VERSION;
        long now = System.currentTimeMillis();
        if (p.getLong(key, 0) > now) return;
        p.edit().putLong(key, now + 7L * 24 * 3600_000L).apply();
        load(a, false);
    }

    /**
     * Manual entry point: mismatches, saved consent and load errors are all reported by toast.
     */
    public static void open(Activity a) { load(a, true); }
    /**
     * Silent entry point: only an unaccepted current policy produces any UI.
     */
    public static void afterSignIn(Activity a) { load(a, false); }

    /** Fetch the current consent state, then invite or confirm as needed. */
    private static void load(Activity a, boolean manual) {
        SocialClient client = client(a);
        client.run(RetrofitBuilder.create().socialGet("user/policy-consent"), resp -> {
            // A different or missing server version means this build cannot show the terms being
            // asked for, so nothing is displayed.
            if (!VERSION.equals(SocialClient.str(resp, "policyVersion"))) {
                if (manual) {
                    toast(a, localize(a, "Update Roomly to review the latest terms",
                            "حدّث Roomly لمراجعة أحدث الشروط"));
                }
                return;
            }
            boolean accepted = SocialClient.bool(resp, "accepted");
            if (!accepted) {
                // Always passes `late = true`, so even a manual check offers "Later" instead of
                // "Cancel".
                show(a, true, body -> {
                    JsonObject payload = new JsonObject();
                    payload.add("declaration", body);
                    // Reuses the client from the fetch, which stays open until the activity's
                    // `onDestroy`.
                    client.run(RetrofitBuilder.create().socialPost(
                                    "user/policy-consent", payload),
                            ok -> toast(a, localize(a, "Confirmation saved",
                                    "تم حفظ الموافقة")),
                            error -> toast(a, localize(a,
                                    "Could not save. Please try again from Privacy & safety.",
                                    "تعذّر الحفظ. حاول مجدداً من الخصوصية والأمان.")));
                });
            } else if (manual) {
                toast(a, localize(a,
                        "Your confirmation is saved. It does not verify your identity or age.",
                        "موافقتك محفوظة. لا تُعدّ توثيقاً لهويتك أو إثباتاً لعمرك."));
            }
        }, error -> {
            if (manual) {
                toast(a, localize(a, "Unable to load. Please try again.",
                        "تعذّر التحميل. حاول مجدداً."));
            }
        });
    }

    /** Creates a client that is closed when the activity is destroyed. */
    private static SocialClient client(Activity a) {
        SocialClient api = new SocialClient(a);
        // Activities that are not lifecycle owners get no observer, so their client is never
        // closed by this method.
        if (a instanceof LifecycleOwner) {
            ((LifecycleOwner) a).getLifecycle().addObserver(
                    new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(LifecycleOwner owner) {
                            api.close();
                        }
                    });
        }
        return api;
    }

    private static void toast(Activity a, String message) {
        if (!a.isFinishing() && !a.isDestroyed()) {
            Toast.makeText(a, message, Toast.LENGTH_LONG).show();
        }
    }

    private PolicyConsentUi() {}
}
