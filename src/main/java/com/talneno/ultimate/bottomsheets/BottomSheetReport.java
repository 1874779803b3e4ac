/*
 * Opens the shared safety action sheet in report mode for one user, adapting the optional listener
 * to that sheet's callback.
 */
package com.talneno.ultimate.bottomsheets;

import android.content.Context;

import com.talneno.ultimate.safety.SafetyActionSheet;

/** Opens the shared safety action sheet in report mode. */
public final class BottomSheetReport {

    public interface OnReportedListener {
        void onReported();
    }

    public BottomSheetReport(Context context, String targetUserId, OnReportedListener listener) {
        // A null listener is passed on as a null callback.
        SafetyActionSheet.open(context, targetUserId, "report", listener == null ? null : listener::onReported);
    }
}
