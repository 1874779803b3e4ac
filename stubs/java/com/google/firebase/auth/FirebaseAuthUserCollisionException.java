/* Stand-in for Firebase Authentication (see FirebaseAuth): the credential belongs to another user. */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String message) { super(message); }

    /** The credential to sign into the other user with; the stand-in's verifications carry none, so callers keep their own. */
    public AuthCredential getUpdatedCredential() { return null; }
}
