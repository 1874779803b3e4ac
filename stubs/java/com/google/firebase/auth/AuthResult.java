/* Stand-in for Firebase Authentication (see FirebaseAuth): the result of a sign-in. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
