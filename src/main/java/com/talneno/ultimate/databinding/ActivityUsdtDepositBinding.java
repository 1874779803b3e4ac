/*
 * Plain view binding for activity_usdt_deposit, with a ScrollView root and six child views looked
 * up by id. inflate always inflates unattached, adds the root to the parent itself only when
 * asked, then passes it to bind. bind is the single path that builds an instance. It checks each
 * id in order and stops at the first missing one, so the error names that id and none after it.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talneno.ultimate.R;

public final class ActivityUsdtDepositBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnCopyAddress;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etTxHash;

    @NonNull
    public final TextView tvDepositAddress;

    @NonNull
    public final TextView tvSelectedPlan;

    private ActivityUsdtDepositBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
            @NonNull TextView btnCopyAddress, @NonNull TextView btnSubmit,
            @NonNull EditText etTxHash, @NonNull TextView tvDepositAddress,
            @NonNull TextView tvSelectedPlan) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCopyAddress = btnCopyAddress;
        this.btnSubmit = btnSubmit;
        this.etTxHash = etTxHash;
        this.tvDepositAddress = tvDepositAddress;
        this.tvSelectedPlan = tvSelectedPlan;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUsdtDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUsdtDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand below rather than passed to the inflater, so bind
        // always receives the inflated root instead of the parent.
        View root = inflater.inflate(R.layout.activity_usdt_deposit, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUsdtDepositBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the code after the labelled block knows which lookup
        // failed.
        int id;
        // Each failed lookup breaks out of this block; returning from inside it means all six
        // views were found.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches the descendants of rootView for the id, not rootView
            // itself.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCopyAddress;
            TextView btnCopyAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyAddress == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.etTxHash;
            EditText etTxHash = ViewBindings.findChildViewById(rootView, id);
            if (etTxHash == null) {
                break missingId;
            }

            id = R.id.tvDepositAddress;
            TextView tvDepositAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositAddress == null) {
                break missingId;
            }

            id = R.id.tvSelectedPlan;
            TextView tvSelectedPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedPlan == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a ScrollView.
            return new ActivityUsdtDepositBinding((ScrollView) rootView, btnBack, btnCopyAddress,
                    btnSubmit, etTxHash, tvDepositAddress, tvSelectedPlan);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
