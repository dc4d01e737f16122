// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.text.TextUtils;

/** What the full-screen and native ads share: a placement, one load at a time and its listener. */
abstract class LoadableAd implements Ad {
    final String placementId;
    AdLoadConfig config = new AdLoadConfig();
    boolean loaded;
    boolean invalidated;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    /** An empty placement id can't be served; any other is loaded at once, with the bid given kept. */
    public void loadAd(AdLoadConfig config) {
        this.config = config;
        loaded = !TextUtils.isEmpty(placementId);
        config.answer(this, loaded);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
