// Replacement for the host's core utilities (com.transsion.core), which can't be had here.
package com.transsion.core;

import android.content.Context;

/** Keeps the application context that the host sets once. */
public class CoreUtil {
    private static Context context;

    public static void init(Context context) {
        CoreUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
