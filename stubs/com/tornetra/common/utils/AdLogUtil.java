// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.utils;

/** The host's logger, onto android.util.Log. */
public class AdLogUtil {
    private static final AdLogUtil LOG = new AdLogUtil();

    public static AdLogUtil Log() {
        return LOG;
    }

    public void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public void e(String msg) {
        e("AdLogUtil", msg);
    }
}
