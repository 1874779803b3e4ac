/*
 * A dialog whose only content is a caption; the text given to setMessage is kept in pendingMessage
 * and shown whenever the caption view exists, whether the call comes before or after onCreate.
 */
package com.talneno.ultimate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talneno.ultimate.R;

public class CustomDialogClass extends Dialog {
    public Dialog d;
    private CharSequence pendingMessage;

    public CustomDialogClass(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_dailog);
        // Applies any message set before the dialog was first shown.
        applyMessage();
    }

    /** Sets the caption text; an empty message shows the default wait text. */
    public void setMessage(CharSequence message) {
        pendingMessage = message;
        applyMessage();
    }

    private void applyMessage() {
        android.widget.TextView tv = findViewById(R.id.tvDialogMessage);
        // If the caption view is not found, the message stays in pendingMessage and onCreate
        // applies it later.
        if (tv == null) {
            return;
        }
        // A null or zero-length message falls back to the please_wait string.
        if (pendingMessage != null && pendingMessage.length() > 0) {
            tv.setText(pendingMessage);
            tv.setVisibility(android.view.View.VISIBLE);
        } else {
            tv.setText(R.string.please_wait);
            tv.setVisibility(android.view.View.VISIBLE);
        }
    }
}
