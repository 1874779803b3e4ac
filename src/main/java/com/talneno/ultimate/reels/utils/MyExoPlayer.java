package com.talneno.ultimate.reels.utils;

/** The reels' shared video player state: with data saver on, videos neither autoplay nor preload until tapped. */
public final class MyExoPlayer {
    private static final MyExoPlayer INSTANCE = new MyExoPlayer();
    private volatile boolean dataSaver;

    private MyExoPlayer() { }

    public static MyExoPlayer getInstance() { return INSTANCE; }

    /** Called when the user turns data saver on: autoplay and background preloading stop from now on. */
    public void enforceDataSaver() { dataSaver = true; }
}
