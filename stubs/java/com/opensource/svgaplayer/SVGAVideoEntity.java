// Stand-in for SVGAPlayer's SVGAVideoEntity, which is not served here: it holds only a movie's
// frame rate and frame count, no images or shapes.
package com.opensource.svgaplayer;

/** A parsed movie, as far as the stand-in reads it. */
public class SVGAVideoEntity {
    private final int fps, frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    /** Frames per second. */
    public int getFPS() { return fps; }

    /** Number of frames in one loop. */
    public int getFrames() { return frames; }
}
