// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(1200, 628) : null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickViews) {
        show(mediaView, getAdCoverImage());
        show(iconView, getAdIcon());
        register(clickViews);
    }
}
