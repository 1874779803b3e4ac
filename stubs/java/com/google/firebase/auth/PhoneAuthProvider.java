/*
 * Stand-in for Firebase Authentication (see FirebaseAuth): sends a random six-digit code to the
 * log instead of by SMS, and checks typed codes against it until the timeout passes.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Verification id to {phone, code, expiry in boot-relative ms}. */
    private static final Map<String, Object[]> PENDING = new HashMap<>();

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /**
     * Unlike Firebase, this stub never calls onVerificationCompleted, since it has no instant
     * verification or SMS auto-retrieval. Each call ends in onVerificationFailed or onCodeSent,
     * and the code reaches only the log.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        if (options.phone == null || !options.phone.matches("\\+[1-9][0-9]{7,14}")) {
            main.post(() -> options.callbacks.onVerificationFailed(new FirebaseAuthException("Invalid phone number")));
            return;
        }
        String id = UUID.randomUUID().toString(), code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (PENDING) {
            PENDING.put(id, new Object[] { options.phone, code, SystemClock.elapsedRealtime() + options.timeoutMillis });
        }
        Log.i("FirebaseAuth", "SMS code for " + options.phone + ": " + code);
        main.post(() -> options.callbacks.onCodeSent(id, new ForceResendingToken()));
    }

    /** The phone of a matching, unexpired verification, which is then used up. */
    static String verify(PhoneAuthCredential credential) throws FirebaseAuthException {
        synchronized (PENDING) {
            Object[] pending = PENDING.get(credential.verificationId);
            if (pending == null || (long) pending[2] < SystemClock.elapsedRealtime() || !pending[1].equals(credential.code))
                throw new FirebaseAuthException("The verification code is invalid or expired");
            PENDING.remove(credential.verificationId);
            return (String) pending[0];
        }
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);
        public abstract void onVerificationFailed(@NonNull FirebaseException exception);
        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) { }
    }
}
