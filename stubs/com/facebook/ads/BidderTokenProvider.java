// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;

/** The token a bid request carries, made from the app's package name. */
public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "token:" + context.getPackageName();
    }
}
