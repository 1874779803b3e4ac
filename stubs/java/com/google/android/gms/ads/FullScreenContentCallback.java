// Stand-in for the Google Mobile Ads FullScreenContentCallback, which is not served here: the
// callbacks the app overrides, empty by default.
package com.google.android.gms.ads;

/** Events of an ad shown full screen, delivered on the main thread. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
    public void onAdDismissedFullScreenContent() {}
}
