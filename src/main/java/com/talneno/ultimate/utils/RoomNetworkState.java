/*
 * Holds process-wide network and call-audio state used to decide whether prefetching should wait.
 * start registers a default-network callback once, and that callback keeps the validated and
 * metered flags current. audioQuality feeds samples that set poorAudio with hysteresis.
 * deferPrefetch combines these flags with the data-saver settings and whether RoomAudioService is
 * active, then delegates the decision to DataSaverPolicy.
 */
package com.talneno.ultimate.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.talneno.ultimate.live.utils.RoomAudioService;

public final class RoomNetworkState {
    /**
     * These flags are volatile so that writes from the callback thread are visible to readers that
     * take no lock. Until the first update they read as unvalidated and metered.
     */
    private static volatile boolean validated = false;
    private static volatile boolean metered = true;
    private static volatile boolean poorAudio = false;
    private static int badSamples;
    private static int goodSamples;
    /**
     * Set only after the callback registers, so a SecurityException leaves it false and a later
     * call tries again.
     */
    private static boolean started;

    public static synchronized void start(Context context) {
        if (started) return;
        // The application context is used because the callback outlives any caller.
        Context app = context.getApplicationContext();
        ConnectivityManager manager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        try {
            update(manager.getNetworkCapabilities(manager.getActiveNetwork()));
            manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities next) {
                    update(next);
                }

                @Override
                public void onLost(Network network) {
                    // After the default network is lost, this reads whichever network is active
                    // now; if there is none, the state becomes unvalidated and metered.
                    update(manager.getNetworkCapabilities(manager.getActiveNetwork()));
                }
            });
            started = true;
        } catch (SecurityException ignored) {
            validated = false;
        }
    }

    private static void update(NetworkCapabilities capabilities) {
        validated = capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // A network counts as metered unless it reports NOT_METERED; null capabilities count as
        // metered.
        metered = capabilities == null
                || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    public static synchronized void audioQuality(int outbound, int inbound) {
        // The worse of the two ratings decides. Values of 4 or more count as bad, 1 to 3 as good,
        // and anything else changes nothing.
        int worst = Math.max(outbound, inbound);
        if (worst >= 4) {
            goodSamples = 0;
            // Three bad samples in a row set poorAudio, and eight good samples in a row clear it;
            // each kind of sample resets the other's streak. For example, ratings 5, 4, 4 set poor
            // audio, and it stays set until eight consecutive good samples arrive.
            if (++badSamples >= 3) poorAudio = true;
        } else if (worst >= 1 && worst <= 3) {
            badSamples = 0;
            if (++goodSamples >= 8) poorAudio = false;
        }
    }

    public static synchronized void resetAudioQuality() {
        poorAudio = false;
        goodSamples = 0;
        badSamples = 0;
    }

    public static boolean dataSaver(Context context) {
        boolean enabled = context.getSharedPreferences("roomly_network", Context.MODE_PRIVATE)
                .getBoolean("data_saver", false);
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean systemEnabled = manager != null
                && manager.getRestrictBackgroundStatus()
                == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
        // With no ConnectivityManager, the network is treated as metered.
        boolean meteredNetwork = manager == null || manager.isActiveNetworkMetered();
        return DataSaverPolicy.enabled(enabled, systemEnabled, meteredNetwork);
    }

    public static boolean deferPrefetch(Context context) {
        // Calling start here ensures the flags are being tracked before they are read.
        start(context);
        boolean saver = dataSaver(context);
        return DataSaverPolicy.defer(
                validated,
                saver,
                RoomAudioService.isActive(),
                metered,
                poorAudio);
    }

    public static boolean isValidated() {
        return validated;
    }

    public static boolean isMetered() {
        return metered;
    }
}
