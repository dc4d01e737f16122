// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.interfacz;

/** A bid the host holds: its payload for the load, and the win or loss notice once the auction ends. */
public interface IBidWithNotify {
    void notifyWin();

    void notifyLoss();

    String getPayload();

    boolean isExpired();
}
