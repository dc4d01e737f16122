// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Loads several native ads of one placement at once and hands them out in turn. */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) listener.onAdError(new AdError(1001, "empty placement id"));
            return;
        }
        for (int i = 0; i < count; i++) {
            NativeAd ad = new NativeAd(context, placementId);
            ad.loadAd(ad.buildLoadAdConfig().build());
            ads.add(ad);
        }
        // onAdsLoaded comes before loadAds returns, unlike the Audience Network SDK, which
        // requests the ads over the network and reports later.
        if (listener != null) listener.onAdsLoaded();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }
}
