/* Stand-in for Firebase Authentication (see FirebaseAuth): a signed-in user, named by its phone. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String phone;
    private final boolean anonymous;

    FirebaseUser(String phone, boolean anonymous) { this.phone = phone; this.anonymous = anonymous; }

    public String getUid() { return "phone" + phone.substring(1); }

    public String getPhoneNumber() { return phone; }

    public boolean isAnonymous() { return anonymous; }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("roomly-stub-token:" + getUid() + ":" + phone));
    }

    /** A guest is upgraded to the phone's user when the code matches. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().signInWithCredential(credential);
    }
}
