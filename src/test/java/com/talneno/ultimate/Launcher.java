/*
 * Serves as a JUnit entry point rather than a check. It starts `StubServer`, builds
 * `SplashActivity`, and keeps building each activity that the current screen starts until one
 * starts nothing. After about three seconds of polling it prints the last screen's visible text
 * and renders its decor view into a 1080 by 1920 PNG in target. Native graphics mode makes the
 * drawing produce real pixels.
 */
package com.talneno.ultimate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talneno.ultimate.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's host (README): opens the launcher under Robolectric against the server
 * stand-in, follows start-up to the first screen, prints its visible text and writes
 * target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each next screen is built from the started intent's class name, so `screen` ends as the
        // last activity reached.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        long settle = System.currentTimeMillis() + 3000;
        // Polls every 50 ms for three seconds of wall time, letting start-up work finish before
        // the screen is read.
        while (System.currentTimeMillis() < settle) { RoomlyTest.await(() -> true); Thread.sleep(50); }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(root);
        // Exact 1080 by 1920 measure and layout make the window fill the bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Writes the bitmap as PNG; the quality of 100 does not change a lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("== screenshot: target/screenshot.png");
    }

    private static void print(View view) {
        // A view that is not `VISIBLE` is skipped with its whole subtree; non-empty `TextView`
        // text prints one line each, in tree order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
