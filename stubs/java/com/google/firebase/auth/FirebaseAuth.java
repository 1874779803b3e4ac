/*
 * Stand-in for Firebase Authentication, which is not served here. Phone verification "sends" a
 * six-digit code by writing it to the log (tag FirebaseAuth); the user types it. The signed-in
 * user lives in memory for the process. ID tokens are "roomly-stub-token:<uid>:<phone>", the form
 * the server stand-in (stubs/server) accepts.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser current;

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public synchronized FirebaseUser getCurrentUser() { return current; }

    /** Codes are "sent" in the app's language; the stand-in writes only to the log. */
    public void useAppLanguage() { }

    public synchronized void signOut() { current = null; }

    /** Succeeds when the code matches a live verification; the phone's user becomes current. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            current = new FirebaseUser(PhoneAuthProvider.verify((PhoneAuthCredential) credential), false);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
        FirebaseUser user = current;
        return Tasks.forResult(() -> user);
    }
}
