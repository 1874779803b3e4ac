package com.talneno.ultimate.utils;

import android.view.View;

/**
 * Views are only translated and faded; visibility is never changed, so a hidden view keeps its
 * layout space.
 */
public class AnimationUtil {
    public static void toggleVisibilityToBottom(View view, boolean isVisible) {
        // Resetting alpha first makes each call fade fully from the opposite state, even if the
        // view was already in the target state.
        view.setAlpha(isVisible ? 0 : 1);

        if (isVisible) {
            // Khi bố trí ẩn/hiện vào dưới cùng
            view.animate()
                    .translationY(0)
                    .alpha(1);
        } else {
            // Khi ẩn xuống dưới cùng
            view.animate()
                    .translationY(view.getHeight())
                    .alpha(0);
        }
    }

    /**
     * Hiding moves the view left by its own width; before layout the width is 0, so it only fades.
     */
    public static void toggleVisibilityToLeft(View view, boolean isVisible) {
        view.setAlpha(isVisible ? 0 : 1);
        if (isVisible) {
            // Khi bố trí ẩn/hiện vào bên trái cùng
            view.animate()
                    .translationX(0)
                    .alpha(1);
        } else {
            // Khi ẩn vào bên trái cùng
            view.animate()
                    .translationX(-view.getWidth())
                    .alpha(0);
        }
    }

    /**
     * Hiding moves the view up by its own height; before layout the height is 0, so it only fades.
     */
    public static void toggleVisibilityToTop(View view, boolean isVisible) {
        view.setAlpha(isVisible ? 0 : 1);

        if (isVisible) {
            // Khi bố trí ẩn/hiện vào trên cùng
            view.animate()
                    .translationY(0)
                    .alpha(1);
        } else {
            // Khi ẩn vào trên cùng
            view.animate()
                    .translationY(-view.getHeight())
                    .alpha(0);
        }
    }

}
