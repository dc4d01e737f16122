// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

/** The callbacks every ad reports to. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
