// Stand-in for SVGAPlayer's SVGAImageView, which is not served here: a plain ImageView that only
// records whether its animation runs; nothing moves.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that "plays" an SVGADrawable. */
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) { super(context); }
    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Loops to play; 0 means endless. */
    public void setLoops(int loops) { this.loops = loops; }

    /** Starts only when the view holds an SVGADrawable. */
    public void startAnimation() { animating = getDrawable() instanceof SVGADrawable; }

    public void stopAnimation() { animating = false; }

    /** Stops and drops the SVGADrawable, if the view holds one. */
    public void clear() {
        animating = false;
        if (getDrawable() instanceof SVGADrawable) setImageDrawable(null);
    }

    public boolean isAnimating() { return animating; }
}
