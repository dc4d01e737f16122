// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.bean;

import android.os.Handler;

/** What the host hands an ad source at init: debug and test-device flags, and the handler loads run on. */
public class AdSourceConfig {
    public static Handler handler;
    public boolean isDebug;
    public boolean testDevice;
}
