package com.talneno.ultimate.auth;

import okhttp3.HttpUrl;

/** Permits only HTTPS requests to the API origin's host and port, without credentials in the URL. */
public final class ApiTransportPolicy {
    private ApiTransportPolicy() { }

    public static boolean allows(HttpUrl target, HttpUrl origin) {
        return target != null && origin != null && target.isHttps() && origin.isHttps()
                && target.host().equals(origin.host()) && target.port() == origin.port()
                && target.username().isEmpty() && target.password().isEmpty();
    }
}
