// Replacement for the host's common util (com.cloud.sdk.commonutil.util), which can't be had here.
package com.cloud.sdk.commonutil.util;

import android.os.Handler;
import android.os.Looper;

public class Preconditions {
    public interface Callback {
        void onRun();
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    /** Runs callback at once on the main thread; from any other thread, posts it to the main looper. */
    public static void runOnMainThread(Callback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onRun();
        } else {
            new Handler(Looper.getMainLooper()).post(callback::onRun);
        }
    }
}
