/*
 * Runs phone-number sign-in: onCreate builds the form and asks the backend's "loginOptions"
 * whether SMS is enabled, Send validates the number and consent and starts Firebase phone
 * verification, and the resulting credential is linked to a current anonymous user or used to sign
 * in, finishing with RESULT_OK. A generation counter is bumped on every send attempt and on
 * changing the number, so callbacks from an older request are dropped. The sending flag blocks
 * overlapping SMS requests and overlapping credential completions. A one-second main-thread loop
 * in cooldown keeps Send disabled for 60 seconds after a code is sent, and the verification id,
 * send time and number are carried across recreation through saved state.
 */
package com.talneno.ultimate.social;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.talneno.ultimate.activity.BaseActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public final class PhoneLoginActivity extends BaseActivity {
    /**
     * Runs the cooldown ticks; its queue is cleared when the number changes and on destroy, so no
     * stale tick touches the views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private SocialClient api;
    private LinearLayout body;
    private EditText phone, code;
    private CheckBox consent;
    private TextView status, send, verify, change;
    /**
     * Set by onCodeSent; non-null means a code is pending, which shows code entry and makes
     * cooldown label the button as a resend.
     */
    private String verificationId;
    private PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * elapsedRealtime of the last code sent; 0 means none yet, which disables the cooldown.
     */
    private long sentAt;
    /**
     * Each verification request captures its own value, and its callbacks return early once this
     * has moved on.
     */
    private int generation;
    /**
     * smsEnabled mirrors the backend answer; sending is true while an SMS request or a sign-in is
     * in flight.
     */
    private boolean smsEnabled, sending;

    @Override protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        api = new SocialClient(this);
        body = RoomlyUi.page(this, t("Phone sign-in", "الدخول برقم الهاتف"));
        body.addView(RoomlyUi.text(this, t("Your number. Your account.", "رقمك، وحسابك."), 27, true));
        body.addView(RoomlyUi.text(this, t("Enter your number with its country code. Firebase sends a one-time SMS and processes your number for authentication and abuse prevention.", "أدخل رقمك مع رمز البلد. يرسل Firebase رمز SMS لمرة واحدة ويعالج رقمك لتسجيل الدخول ومنع إساءة الاستخدام."), 15, false));
        phone = RoomlyUi.field(this, "+963…", InputType.TYPE_CLASS_PHONE);
        phone.setTextDirection(android.view.View.TEXT_DIRECTION_LTR);
        body.addView(phone);
        consent = new CheckBox(this); consent.setText(t("I agree to receive a sign-in SMS and to this use of my phone number.", "أوافق على تلقي رسالة الدخول واستخدام رقمي لهذا الغرض.")); body.addView(consent);
        status = RoomlyUi.text(this, t("Checking SMS availability…", "جارٍ التحقق من تفعيل SMS…"), 14, false); body.addView(status);
        send = RoomlyUi.button(this, t("Send SMS code", "إرسال رمز SMS"), true, () -> send(false)); send.setEnabled(false); body.addView(send);
        code = RoomlyUi.field(this, t("6-digit code", "الرمز من 6 أرقام"), InputType.TYPE_CLASS_NUMBER);
        code.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        code.setTextDirection(android.view.View.TEXT_DIRECTION_LTR);
        code.setVisibility(android.view.View.GONE); body.addView(code);
        verify = RoomlyUi.button(this, t("Confirm code", "تأكيد الرمز"), true, () -> {
            String value = code.getText().toString();
            // The length filter only caps input at six characters, so shorter or non-digit input
            // is rejected here, as is a tap before any code was sent.
            if (verificationId == null || !value.matches("[0-9]{6}")) { status.setText(t("Enter the six-digit code", "أدخل الرمز من ستة أرقام")); return; }
            complete(PhoneAuthProvider.getCredential(verificationId, value));
        }); verify.setVisibility(android.view.View.GONE); body.addView(verify);
        change = RoomlyUi.button(this, t("Change phone number", "تصحيح رقم الهاتف"), false, this::changeNumber);
        change.setVisibility(android.view.View.GONE); body.addView(change);
        body.addView(RoomlyUi.text(this, t("WhatsApp codes are not available yet. Never share your code with anyone.", "رموز واتساب غير متاحة حالياً. لا تشارك رمزك مع أحد."), 13, false));
        // After recreation a pending verification reopens with code entry shown and the number
        // locked; resendToken is not saved, so a later resend starts without it.
        if (saved != null) { verificationId = saved.getString("verificationId"); sentAt = saved.getLong("sentAt"); phone.setText(saved.getString("phone", "")); if (verificationId != null) { code.setVisibility(android.view.View.VISIBLE); verify.setVisibility(android.view.View.VISIBLE); change.setVisibility(android.view.View.VISIBLE); phone.setEnabled(false); } }
        // Send stays disabled until this check answers.
        availability();
    }

    /**
     * Success runs cooldown, which enables Send only outside the cooldown; on failure the status
     * line becomes a retry control that detaches itself before retrying, so one tap triggers one
     * check.
     */
    private void availability() { api.get("loginOptions", o -> { smsEnabled = SocialClient.bool(o, "sms"); status.setText(smsEnabled ? t("SMS is available", "SMS متاح") : t("Phone sign-in is awaiting service activation", "الدخول بالهاتف بانتظار تفعيل الخدمة")); cooldown(); }, e -> { smsEnabled = false; send.setEnabled(false); status.setText(t("Unable to check service · tap to retry", "تعذّر التحقق من الخدمة · اضغط للمحاولة")); status.setOnClickListener(v -> { status.setOnClickListener(null); availability(); }); }); }
    /**
     * Bumping generation orphans callbacks from the abandoned request, and clearing the handler
     * stops the old tick loop before cooldown restarts it; sentAt is kept, so the 60-second limit
     * also covers the corrected number.
     */
    private void changeNumber() { generation++; sending = false; verificationId = null; resendToken = null; code.setText(""); code.setVisibility(android.view.View.GONE); verify.setVisibility(android.view.View.GONE); verify.setEnabled(true); change.setVisibility(android.view.View.GONE); phone.setEnabled(true); phone.requestFocus(); status.setText(t("Correct your number, then request a new code", "صحّح رقمك ثم اطلب رمزاً جديداً")); main.removeCallbacksAndMessages(null); cooldown(); }

    private void send(boolean forceResend) {
        if (sending || !smsEnabled) return;
        // The generation is bumped before validation, so even a rejected attempt invalidates
        // outstanding callbacks. After removing spaces the number needs a plus and 8 to 15 digits
        // not starting with 0, e.g. "+963 912 345 678" becomes "+963912345678", 12 digits, and
        // passes.
        final int current = ++generation; String value = phone.getText().toString().replace(" ", "");
        if (!value.matches("\\+[1-9][0-9]{7,14}")) { status.setText(t("Include the country code, for example +963…", "أدخل رمز البلد مثل +963…")); return; }
        if (!consent.isChecked()) { status.setText(t("Please confirm consent first", "أكد الموافقة أولاً")); return; }
        // A send within 60 seconds of the last code is ignored without a message; sentAt > 0 lets
        // the first send through.
        if (SystemClock.elapsedRealtime() - sentAt < 60_000L && sentAt > 0) return;
        sending = true; phone.setEnabled(false); send.setEnabled(false); status.setText(t("Sending code…", "جارٍ إرسال الرمز…"));
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Send the SMS in the app's language.
        auth.useAppLanguage();
        PhoneAuthOptions.Builder options = PhoneAuthOptions.newBuilder(auth).setPhoneNumber(value).setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // Auto-retrieved or instantly verified credentials skip manual entry; sending must be
            // cleared first because complete returns while it is set.
            @Override public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) { if (current != generation || isFinishing()) return; sending = false; complete(credential); }
            @Override public void onVerificationFailed(@NonNull FirebaseException exception) {
                if (current != generation || isFinishing()) return; sending = false; phone.setEnabled(true); send.setEnabled(smsEnabled);
                status.setText(t("Code could not be sent. Check your number and try again later; requests may be limited.", "تعذّر إرسال الرمز. تحقق من الرقم وحاول لاحقاً؛ قد تكون طلبات الإرسال محدودة."));
            }
            @Override public void onCodeSent(@NonNull String id, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                if (current != generation || isFinishing()) return;
                sending = false; change.setVisibility(android.view.View.VISIBLE);
                verificationId = id; resendToken = token; sentAt = SystemClock.elapsedRealtime(); code.setVisibility(android.view.View.VISIBLE); verify.setVisibility(android.view.View.VISIBLE); phone.setEnabled(false);
                status.setText(t("Enter the code sent by SMS", "أدخل الرمز المرسل عبر SMS")); cooldown();
            }
        });
        // The token from the previous onCodeSent is passed back to Firebase when re-requesting a
        // code.
        if (resendToken != null) options.setForceResendingToken(resendToken);
        PhoneAuthProvider.verifyPhoneNumber(options.build());
    }

    /**
     * Seconds left are 60 minus whole elapsed seconds, e.g. sent 45,300 ms ago gives 60 - 45 = 15
     * and "Resend in 15 sec"; the method reposts itself every second until left is 0.
     */
    private void cooldown() { long left = sentAt == 0 ? 0 : Math.max(0, 60 - (SystemClock.elapsedRealtime() - sentAt) / 1000); send.setEnabled(smsEnabled && !sending && left == 0); send.setAlpha(send.isEnabled() ? 1f : .45f); send.setText(left > 0 ? t("Resend in ", "إعادة الإرسال بعد ") + left + t(" sec", " ث") : (verificationId == null ? t("Send SMS code", "إرسال رمز SMS") : t("Resend SMS code", "إعادة إرسال SMS"))); if (left > 0) main.postDelayed(this::cooldown, 1000); }

    private void complete(PhoneAuthCredential credential) {
        // Stops an auto-verified credential and a typed code from both starting a sign-in.
        if (sending) return; sending = true; verify.setEnabled(false);
        FirebaseAuth auth = FirebaseAuth.getInstance(); FirebaseUser user = auth.getCurrentUser();
        // An anonymous user gets the phone linked to the existing account; anyone else is signed
        // in with the credential.
        Task<AuthResult> operation = user != null && user.isAnonymous() ? user.linkWithCredential(credential) : auth.signInWithCredential(credential);
        operation.addOnCompleteListener(this, task -> {
            sending = false; verify.setEnabled(true);
            if (task.isSuccessful()) { setResult(RESULT_OK); finish(); return; }
            // A collision while linking means the number already has its own account; the user may
            // switch to it using the exception's updated credential when present, else the
            // original one.
            if (task.getException() instanceof FirebaseAuthUserCollisionException && user != null && user.isAnonymous()) {
                AuthCredential updated = ((FirebaseAuthUserCollisionException) task.getException()).getUpdatedCredential();
                AuthCredential switchWith = updated != null ? updated : credential;
                new AlertDialog.Builder(this).setTitle(t("Existing phone account", "يوجد حساب لهذا الرقم"))
                        .setMessage(t("Sign into the account already linked to this number? Your guest account balance will not be merged.", "الدخول إلى الحساب المرتبط بهذا الرقم؟ رصيد الحساب المؤقت لن يُدمج تلقائياً."))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(t("Sign in", "دخول"), (d, w) -> auth.signInWithCredential(switchWith).addOnCompleteListener(this, signIn -> {
                            if (signIn.isSuccessful()) { setResult(RESULT_OK); finish(); return; }
                            status.setText(t("Sign-in failed. Request a new code.", "تعذّر الدخول. اطلب رمزاً جديداً."));
                        })).show();
                return;
            }
            // Any other failure, including a wrong code, leaves the form open for another try.
            status.setText(t("Invalid or expired code. Try again.", "الرمز غير صحيح أو منتهي. حاول مجدداً."));
        });
    }

    @Override protected void onSaveInstanceState(Bundle out) { super.onSaveInstanceState(out); out.putString("verificationId", verificationId); out.putLong("sentAt", sentAt); out.putString("phone", phone.getText().toString()); }
    /**
     * Stops the tick loop before the activity's views go away and closes the backend client.
     */
    @Override protected void onDestroy() { main.removeCallbacksAndMessages(null); api.close(); super.onDestroy(); }
    private String t(String en, String ar) { return RoomlyUi.tr(this, en, ar); }
}
