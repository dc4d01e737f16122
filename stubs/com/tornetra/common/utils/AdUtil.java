// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.utils;

import com.tornetra.common.bean.TAdNativeInfo;

public class AdUtil {
    /** Destroys the native ad that info wraps. */
    public static void release(TAdNativeInfo info) {
        if (info != null && info.getNativeAdWrapper() != null) {
            info.getNativeAdWrapper().destroy();
        }
    }
}
