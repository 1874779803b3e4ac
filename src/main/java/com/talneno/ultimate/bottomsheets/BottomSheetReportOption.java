/*
 * Shows an account-options sheet with a report row and a block row, each labelled in English or
 * Arabic through AccountUi.t. Report closes the sheet and calls onReported directly; block closes
 * it and opens the safety action sheet in block mode with onBlocked as its callback.
 */
package com.talneno.ultimate.bottomsheets;

import android.app.Activity;
import android.content.Context;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.safety.SafetyActionSheet;
import com.talneno.ultimate.social.RoomlySheet;

/** Account options sheet offering report and block actions. */
public final class BottomSheetReportOption {

    public interface OnReportedListener {
        void onReported();
        void onBlocked();
    }

    public BottomSheetReportOption(Context context, String targetUserId, OnReportedListener listener) {
        Activity activity = SafetyActionSheet.activity(context);
        // Nothing is shown without a live activity or a listener, since both rows call the
        // listener.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || listener == null) return;
        RoomlySheet sheet = new RoomlySheet(activity, AccountUi.t(activity, "Account options", "خيارات الحساب"));
        AccountUi.row(sheet.body, "🛡", AccountUi.t(activity, "Report account", "الإبلاغ عن الحساب"), AccountUi.t(activity, "Send details to the moderation team", "إرسال التفاصيل إلى فريق المراجعة"), () -> { sheet.dialog.dismiss(); listener.onReported(); });
        AccountUi.row(sheet.body, "🔒", AccountUi.t(activity, "Block account", "حظر الحساب"), AccountUi.t(activity, "Stop contact and remove mutual follows", "إيقاف التواصل وإلغاء المتابعة بينكما"), () -> { sheet.dialog.dismiss(); SafetyActionSheet.open(activity, targetUserId, "block", listener::onBlocked); });
        sheet.dialog.show();
    }
}
