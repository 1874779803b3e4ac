/*
 * Shows a USDT deposit address and the chosen plan, lets the user copy the address, and submits an
 * entered transaction hash for confirmation. The address comes first from cached session settings.
 * If that leaves it empty, a single deposit-info request fills it. One address field serves
 * display, copy and that request. Plan values arrive as intent extras, which submit() reads back
 * from the same Intent to choose between sending planId or the diamonds and dollar pair. The
 * submit button stays disabled while a confirmation request is pending.
 */
package com.talneno.ultimate.profile.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * عرض عنوان إيداع USDT كقيمة نصية،
 * وإرسال طلب تأكيد بناءً على txHash الذي يُدخله المستخدم.
 */
public class UsdtDepositActivity extends AppCompatActivity {

    private SessionManager sessionManager;
    private TextView tvAddress;
    private TextView tvPlan;
    private EditText etTxHash;
    /**
     * Empty or null means no address is known; onCreate and copyAddress both test it with
     * TextUtils.isEmpty.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usdt_deposit);
        sessionManager = new SessionManager(this);

        tvAddress = findViewById(R.id.tvDepositAddress);
        tvPlan = findViewById(R.id.tvSelectedPlan);
        etTxHash = findViewById(R.id.etTxHash);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnCopyAddress).setOnClickListener(v -> copyAddress());
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());

        // المصدر الأول: الإعدادات المُخزّنة؛ ثم طلب مباشر إن بقي العنوان فارغاً.
        if (sessionManager.getSetting() != null && sessionManager.getSetting().isUsdtDepositEnabled()) {
            // The getter may yield null or empty; either way the unavailable text shows and the
            // direct request below runs.
            address = sessionManager.getSetting().getUsdtDepositAddress();
        }
        tvAddress.setText(TextUtils.isEmpty(address)
                ? getString(R.string.roomly_usdt_unavailable) : address);

        String planId = getIntent().getStringExtra("planId");
        String planLabel = getIntent().getStringExtra("planLabel");
        int diamonds = getIntent().getIntExtra("diamonds", 0);
        double dollar = getIntent().getDoubleExtra("dollar", 0);
        // A label wins. Otherwise diamonds above zero build a summary: 500 and 4.99 show "500 ◆ ·
        // $4.99", and 5.0 prints as "$5.0". With neither, the layout's own text stays.
        if (!TextUtils.isEmpty(planLabel)) {
            tvPlan.setText(planLabel);
        } else if (diamonds > 0) {
            tvPlan.setText(diamonds + " ◆ · $" + dollar);
        }
        // نُخزّن الهوية والقيم للإرسال عند التأكيد.
        getIntent().putExtra("planId", planId);
        getIntent().putExtra("diamonds", diamonds);
        getIntent().putExtra("dollar", dollar);

        // There is one attempt only: a failed call, a non-2xx reply, or a body without a non-null
        // deposit.address leaves the unavailable text in place.
        if (TextUtils.isEmpty(address)) {
            RetrofitBuilder.create().usdtDepositInfo().enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (!response.isSuccessful() || response.body() == null) return;
                    JsonObject data = response.body();
                    if (data.has("deposit")) {
                        JsonObject d = data.getAsJsonObject("deposit");
                        if (d.has("address") && !d.get("address").isJsonNull()) {
                            // Overwrites the shared field so later copies use the fetched value.
                            address = d.get("address").getAsString();
                            tvAddress.setText(address);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        }
    }

    private void copyAddress() {
        // Refuses to copy while no address is known, showing the same unavailable message the
        // screen displays.
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, R.string.roomly_usdt_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("usdt", address));
        Toast.makeText(this, R.string.roomly_usdt_copied, Toast.LENGTH_SHORT).show();
    }

    private void submit() {
        // The hash is trimmed and only a minimum length of 64 is enforced. A 0x prefix plus 64 hex
        // digits (66 characters) passes, while 63 characters are rejected.
        String tx = etTxHash.getText() == null ? "" : etTxHash.getText().toString().trim();
        if (tx.length() < 64) {
            Toast.makeText(this, R.string.roomly_usdt_bad_tx, Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("txHash", tx);
        String planId = getIntent().getStringExtra("planId");
        // planId is sent alone when present. The numbers go only when it is missing or empty, and
        // they are 0 if those extras were absent too.
        if (!TextUtils.isEmpty(planId)) {
            body.addProperty("planId", planId);
        } else {
            // fallback: إرسال القيم الرقمية إن غابت الهوية.
            body.addProperty("diamonds", getIntent().getIntExtra("diamonds", 0));
            body.addProperty("dollar", getIntent().getDoubleExtra("dollar", 0));
        }
        // Disabled to block repeat submissions until a reply arrives; each callback re-enables it.
        findViewById(R.id.btnSubmit).setEnabled(false);
        RetrofitBuilder.create().usdtDepositRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                findViewById(R.id.btnSubmit).setEnabled(true);
                // The has check makes a reply without status count as failure instead of throwing.
                boolean ok = response.isSuccessful() && response.body() != null
                        && response.body().has("status") && response.body().get("status").getAsBoolean();
                if (ok) {
                    Toast.makeText(UsdtDepositActivity.this, R.string.roomly_usdt_submitted, Toast.LENGTH_LONG).show();
                    // Closes the screen only on confirmed success; every failure keeps it open
                    // with the hash still entered so the user can retry.
                    finish();
                } else {
                    Toast.makeText(UsdtDepositActivity.this, R.string.roomly_usdt_submit_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                findViewById(R.id.btnSubmit).setEnabled(true);
                Toast.makeText(UsdtDepositActivity.this, R.string.roomly_usdt_submit_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
