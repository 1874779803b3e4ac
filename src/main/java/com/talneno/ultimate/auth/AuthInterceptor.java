/*
 * Sets money and currency version headers on every request, adds a random idempotency key to
 * non-GET requests lacking one, and rejects any URL that ApiTransportPolicy refuses for the fixed
 * API origin. Requests from a signed-in user carry a bearer Firebase ID token, and others proceed
 * without one. Every response returned is passed through inspect to check for the maintenance
 * flag.
 */
package com.talneno.ultimate.auth;

import com.talneno.ultimate.maintenance.MaintenanceGate;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds API version headers, an idempotency key for non-GET requests and the signed-in user's Firebase ID token to trusted API HTTPS requests. */
public final class AuthInterceptor implements Interceptor {
    private Response inspect(Response r){
      // Only the exact value "1" turns the gate on; this method never turns it off.
      if ("1".equals(r.header("X-Roomly-Maintenance"))) MaintenanceGate.apply(true);
      return r;
    }
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("X-Roomly-Money-Version", "3")
                .header("X-Roomly-Currency-Version", "4")
                .build();
        if (!request.method().equals("GET") && request.header("Idempotency-Key") == null) {
            request = request.newBuilder().header("Idempotency-Key", UUID.randomUUID().toString()).build();
        }

        // This check runs before any token is fetched, so the token is only sent over HTTPS to the
        // origin's host and port.
        if (!ApiTransportPolicy.allows(request.url(), HttpUrl.get("https://app.example/api/"))) {
            throw new IOException("Request requires the trusted HTTPS API origin");
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return inspect(chain.proceed(request));

        try {
            // Passing false allows a cached token, and the wait blocks the calling thread for up
            // to 15 seconds.
            GetTokenResult result = Tasks.await(user.getIdToken(false), 15, TimeUnit.SECONDS);
            String token = result.getToken();
            if (token == null || token.isEmpty()) throw new IOException("Sign in again");
            return inspect(chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + token)
                    .build()));
        } catch (InterruptedException ex) {
            // Restores the interrupt status that was cleared when InterruptedException was thrown.
            Thread.currentThread().interrupt();
            throw new IOException("Authentication interrupted", ex);
        } catch (ExecutionException | TimeoutException ex) {
            throw new IOException("Authentication unavailable", ex);
        }
    }
}
