package com.talneno.ultimate.popups;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Confirmation popups with an icon, a title, a message and two buttons. */
public class PopupBuilder {
    /** Told which button closed the popup; only the positive one needs an answer. */
    public interface OnPopupClickListener {
        void onClickContinue();
        default void onClickCancel() { }
    }

    private final Context context;

    public PopupBuilder(Context context) { this.context = context; }

    /** Asks before deleting chats: the positive button continues, the negative one or a dismissal cancels. */
    public void showDeleteChatPopup(int drawable, String title, String message, String positive, String negative,
                                    OnPopupClickListener listener) {
        new AlertDialog.Builder(context).setIcon(drawable).setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onClickContinue())
                .setNegativeButton(negative, (dialog, which) -> listener.onClickCancel())
                .setOnCancelListener(dialog -> listener.onClickCancel())
                .show();
    }
}
