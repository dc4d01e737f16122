// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LoadableAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /** Plays a loaded video to its end: impression, completed, then closed. */
    public boolean show() {
        if (!loaded || !(config.listener instanceof RewardedVideoAdListener)) return false;
        RewardedVideoAdListener listener = (RewardedVideoAdListener) config.listener;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }
}
