/*
 * Checks that connectivity broadcasts register `RoomNetworkState`'s network callback only once,
 * and that its validated and metered flags follow the network. The static started flag is reset by
 * reflection. The active network is given validated and unmetered capabilities through
 * `ShadowConnectivityManager`, and two broadcasts are sent. The network is then lost by calling
 * each registered callback's `onLost` and restored afterwards.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talneno.ultimate.utils.RoomNetworkState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

/** The connectivity broadcast that the app registers at its start, and RoomNetworkState behind it. */
public class NetworkTest extends RoomlyTest {

    @Test
    public void lossAndReturnReachRoomNetworkStateStartedOnce() throws Exception {
        // Each test is a new process for the app: RoomNetworkState has not started yet.
        Field started = RoomNetworkState.class.getDeclaredField("started");
        started.setAccessible(true);
        started.set(null, false);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager system = shadowOf(manager);
        NetworkInfo info = manager.getActiveNetworkInfo();
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // The capabilities are set before any broadcast, so the registration that follows reads a
        // validated, unmetered network.
        system.setNetworkCapabilities(manager.getActiveNetwork(), validated);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second identical broadcast must not add a callback, which the size check of 1 below
        // confirms.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, system.getNetworkCallbacks().size());
        assertTrue(RoomNetworkState.isValidated());
        // Not metered because the network carries `NET_CAPABILITY_NOT_METERED`.
        assertFalse(RoomNetworkState.isMetered());

        Network lost = manager.getActiveNetwork();
        // With no active network info, `onLost` is called directly on every registered callback;
        // after it, validated reads false and metered reads true.
        system.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : system.getNetworkCallbacks()) callback.onLost(lost);
        assertFalse(RoomNetworkState.isValidated());
        assertTrue(RoomNetworkState.isMetered());

        system.setActiveNetworkInfo(info);
        system.setNetworkCapabilities(manager.getActiveNetwork(), validated);
        // Restoring the info and capabilities and idling the looper makes validated true again,
        // with no further broadcast sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RoomNetworkState.isValidated());
    }
}
