package com.talneno.ultimate.agora;

/** Tracks realtime connectivity across network interruptions. */
public final class CallConnectionState {
  private boolean localLost, peerLost, failed;

  /**
   * Renewable only while neither side is lost and fail() was never called. failed is never
   * cleared.
   */
  public boolean canRenew() { return !localLost && !peerLost && !failed; }
  /**
   * Returns true only on the change from renewable to lost, so the caller reacts once.
   */
  public boolean loseLocal() { boolean was = canRenew(); localLost = true; return was; }
  public boolean losePeer() { boolean was = canRenew(); peerLost = true; return was; }
  /** Returns true when this recovery makes the connection renewable again. */
  public boolean recoverLocal() { boolean was = canRenew(); localLost = false; return !was && canRenew(); }
  /** Returns true when this recovery makes the connection renewable again. */
  public boolean recoverPeer() { boolean was = canRenew(); peerLost = false; return !was && canRenew(); }
  public void fail() { failed = true; }
  /**
   * Ending while still renewable counts as hangup; otherwise it counts as connection_lost.
   */
  public String endReason() { return canRenew() ? "hangup" : "connection_lost"; }
}
