package com.talneno.ultimate.maintenance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the server has announced maintenance (AuthInterceptor sees the header
 * X-Roomly-Maintenance: 1). apply may be called from any thread; open screens observe state().
 */
public final class MaintenanceGate {
    private static final MutableLiveData<Boolean> STATE = new MutableLiveData<>(false);

    private MaintenanceGate() { }

    public static void apply(boolean maintenance) {
        STATE.postValue(maintenance);
    }

    public static LiveData<Boolean> state() {
        return STATE;
    }
}
