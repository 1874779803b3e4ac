/* Stand-in for Firebase Authentication (see FirebaseAuth): a refused sign-in. */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String message) { super(message); }
}
