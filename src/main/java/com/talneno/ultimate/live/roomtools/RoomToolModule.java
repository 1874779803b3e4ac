package com.talneno.ultimate.live.roomtools;

import org.json.JSONObject;

/** A room tool's sheet (chest, wheel, poll), drawn from the tool state the server pushes. */
public interface RoomToolModule {
    void show(JSONObject state);

    void applyState(JSONObject state);

    void dismiss();

    boolean isShowing();

    void setHostControls(boolean host);

    /** Whether this user may start the tool; only the poll asks. */
    default void setStartAllowed(boolean allowed) {}

    /** The server's clock (ms) when the state was sent; only the poll counts down against it. */
    default void setServerTime(long now) {}
}
