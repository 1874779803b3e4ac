package com.talneno.ultimate.live.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talneno.ultimate.databinding.DialogGameBinding;
import com.talneno.ultimate.social.GameWinNotices;

/** Any other game (the ferris wheel): its ticket page in a dialog that shows itself; onClosed runs once when it is dismissed. */
public class DialogGame {
    public DialogGame(Context context, String url, Runnable onClosed) {
        show(context, new Dialog(context), (ViewGroup) DialogGameBinding.inflate(LayoutInflater.from(context)).getRoot(), url, onClosed);
    }

    /** Shows the game page in dialog's content root; dismissing releases the page and runs onClosed. */
    static void show(Context context, Dialog dialog, ViewGroup root, String url, Runnable onClosed) {
        WebView web = page(context, url);
        root.addView(web);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            GameWinNotices.detachDialog(dialog);
            root.removeView(web);
            web.destroy();
            onClosed.run();
        });
        dialog.show();
        // Win notices show over the game while it is open.
        GameWinNotices.attachDialog(dialog);
    }

    /** The game page; links stay inside it, and the game needs JavaScript and its storage. */
    static WebView page(Context context, String url) {
        WebView web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 3 / 4));
        web.loadUrl(url);
        return web;
    }
}
