package com.talneno.ultimate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.PhoneLoginActivity;
import com.talneno.ultimate.social.RoomlyUi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A signed-in user goes straight home. Anyone else signs in by phone first; the
 * server's user for that sign-in is saved, then home opens. Leaving the sign-in screen closes the
 * app.
 */
public class SplashActivity extends BaseActivity {
    private final ActivityResultLauncher<Intent> signIn = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> { if (result.getResultCode() == RESULT_OK) login(); else finish(); });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sessionManager.getUser() != null) home(false);
        // A recreated splash is still waiting for the sign-in screen it started.
        else if (savedInstanceState == null) signIn.launch(new Intent(this, PhoneLoginActivity.class));
    }

    /** A failed sign-in says so and opens the sign-in screen again. */
    private void login() {
        RetrofitBuilder.create().login().enqueue(new Callback<UserRoot>() {
            @Override public void onResponse(Call<UserRoot> call, Response<UserRoot> response) {
                UserRoot root = response.body();
                if (response.isSuccessful() && root != null && root.isStatus() && root.getUser() != null) {
                    sessionManager.saveUser(root.getUser());
                    home(true);
                } else failed();
            }
            @Override public void onFailure(Call<UserRoot> call, Throwable t) { failed(); }
        });
    }

    private void failed() {
        if (isFinishing()) return;
        Toast.makeText(this, RoomlyUi.tr(this, "Sign-in could not be completed. Try again.", "تعذّر إكمال الدخول. حاول مجدداً."), Toast.LENGTH_LONG).show();
        signIn.launch(new Intent(this, PhoneLoginActivity.class));
    }

    /** signedIn tells home that this start follows a sign-in. */
    private void home(boolean signedIn) {
        startActivity(new Intent(this, MainActivity.class).putExtra("signedIn", signedIn));
        finish();
    }
}
