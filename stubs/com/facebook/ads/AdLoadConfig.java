// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

/** What buildLoadAdConfig() builds for every ad type: the listener and the bid payload of one load. */
public class AdLoadConfig {
    AdListener listener;
    String bid;

    public AdLoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig withBid(String bid) {
        this.bid = bid;
        return this;
    }

    /** Media is always at hand here, so the flag changes nothing. */
    public AdLoadConfig withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
        return this;
    }

    public AdLoadConfig build() {
        return this;
    }

    /** Answers a load of ad: onAdLoaded when it loaded, else onError (its placement id is empty). */
    void answer(Ad ad, boolean loaded) {
        if (listener != null) {
            if (loaded) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError(1001, "empty placement id"));
            }
        }
    }
}
