// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;

/** A splash ad; this adapter has none. */
public abstract class BaseSplash extends BaseAd {
    protected BaseSplash(Context context, Network network) {
        super(context, network);
    }
}
