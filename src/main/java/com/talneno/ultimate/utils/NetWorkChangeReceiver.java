/*
 * On every broadcast this receiver starts the shared RoomNetworkState tracking. It then checks
 * whether the active network has internet capability and passes the result to an optional
 * listener.
 */
package com.talneno.ultimate.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.talneno.ultimate.util.PrivateLog;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    private OnNetworkStatusChange onNetworkStatusChange;

    /**
     * Leaves the listener null, so onReceive only starts network tracking.
     */
    public NetWorkChangeReceiver() {

    }

    public NetWorkChangeReceiver(OnNetworkStatusChange onNetworkStatusChange) {
        this.onNetworkStatusChange = onNetworkStatusChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            RoomNetworkState.start(context);
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = manager == null ? null
                    : manager.getNetworkCapabilities(manager.getActiveNetwork());
            // Requires only NET_CAPABILITY_INTERNET, not validation, so a network without working
            // connectivity can still report true; no active network reports false.
            boolean connected = capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            if (onNetworkStatusChange != null) {
                onNetworkStatusChange.isOnline(connected);
            }
        } catch (NullPointerException e) {
            PrivateLog.e("TAG", "onReceive: ", e);
        }
    }

    public interface OnNetworkStatusChange {
        void isOnline(Boolean online);
    }

}
