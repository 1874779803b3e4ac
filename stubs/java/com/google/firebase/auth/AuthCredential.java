/* Stand-in for Firebase Authentication (see FirebaseAuth): a credential to sign in with. */
package com.google.firebase.auth;

public abstract class AuthCredential {
}
