// Stand-in for the Google Mobile Ads AdRequest, which is not served here: an empty request.
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing here. */
public class AdRequest {
    /** The error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
