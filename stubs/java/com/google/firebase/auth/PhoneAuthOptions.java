/* Stand-in for Firebase Authentication (see FirebaseAuth): what verifyPhoneNumber sends. */
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    final String phone;
    final long timeoutMillis;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder builder) {
        phone = builder.phone; timeoutMillis = builder.timeoutMillis; callbacks = builder.callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) { return new Builder(); }

    public static class Builder {
        private String phone;
        private long timeoutMillis = 60_000L;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        public Builder setPhoneNumber(String phone) { this.phone = phone; return this; }
        public Builder setTimeout(Long timeout, TimeUnit unit) { timeoutMillis = unit.toMillis(timeout); return this; }
        /**
         * The activity and, below, the resending token are ignored in this stub; Firebase uses the
         * token to force the SMS to be sent again.
         */
        public Builder setActivity(Activity activity) { return this; }
        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) { this.callbacks = callbacks; return this; }
        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) { return this; }
        public PhoneAuthOptions build() { return new PhoneAuthOptions(this); }
    }
}
