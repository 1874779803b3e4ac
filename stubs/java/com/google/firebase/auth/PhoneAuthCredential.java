/* Stand-in for Firebase Authentication (see FirebaseAuth): a verification id with the typed code. */
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId, code;

    PhoneAuthCredential(String verificationId, String code) { this.verificationId = verificationId; this.code = code; }
}
