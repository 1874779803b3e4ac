// Stand-in for the Google Mobile Ads LoadAdError, which is not served here: an AdError of a load.
package com.google.android.gms.ads;

/** Why an ad could not load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
}
