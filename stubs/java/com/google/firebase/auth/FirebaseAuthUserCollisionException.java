/* Stand-in for Firebase Authentication (see FirebaseAuth): the credential belongs to another user. */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String message) { super(message); }
}
