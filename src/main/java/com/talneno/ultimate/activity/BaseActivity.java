package com.talneno.ultimate.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.maintenance.MaintenanceGate;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Base of the app's screens: the session is ready before subclasses run, they speak the language chosen in the app, and a server maintenance notice is shown on every open screen. */
public class BaseActivity extends AppCompatActivity {
    /** True while the user is in a live room. */
    public static boolean STATUS_LIVE;
    /** True while a video call is running. */
    public static boolean STATUS_VIDEO_CALL;

    protected SessionManager sessionManager;

    /** The language chosen in the app (Const.SELECTED_LANGUAGE), when there is one, is the screen's locale. */
    @Override
    protected void attachBaseContext(Context base) {
        String language = new SessionManager(base).getStringValue(Const.SELECTED_LANGUAGE);
        if (!language.isEmpty()) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    /** The outcome of a permission request: whether all were granted, and which were and were not. */
    public interface PermissionResult {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    private PermissionResult permissionResult;
    private final ActivityResultLauncher<String[]> permissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), results -> {
                List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
                for (Map.Entry<String, Boolean> result : results.entrySet()) (result.getValue() ? granted : denied).add(result.getKey());
                PermissionResult callback = permissionResult;
                permissionResult = null;
                if (callback != null) callback.onResult(denied.isEmpty(), granted, denied);
            });

    /** Asks for the permissions not yet held; the result comes at once when all are. */
    public void requestPermissionIfNeeded(List<String> permissions, PermissionResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) { result.onResult(true, permissions, new ArrayList<>()); return; }
        permissionResult = result;
        permissionRequest.launch(missing.toArray(new String[0]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sessionManager = new SessionManager(this);
        super.onCreate(savedInstanceState);
        MaintenanceGate.state().observe(this, maintenance -> {
            if (maintenance) new AlertDialog.Builder(this)
                    .setMessage(RoomlyUi.tr(this, "Roomly is under maintenance. Please try again later.", "Roomly قيد الصيانة. حاول لاحقاً."))
                    .setPositiveButton(android.R.string.ok, null).show();
        });
    }
}
