// Stand-in for BiddingKit (com.facebook.biddingkit), which no registry serves: no network.
package com.facebook.biddingkit.bridge;

import android.content.Context;

/** BiddingKit's set-up: the bidders here ask no server, so there is nothing to set up. */
public class BiddingKit {
    public static void init(Context context, String configJson) {
    }

    public static void setDebugBuild(boolean debugBuild) {
    }
}
