// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/** A banner: a view of its size's height that logs an impression once shown and reports clicks. */
public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdLoadConfig config = new AdLoadConfig();
    private boolean loaded;
    private boolean invalidated;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setOnClickListener(v -> {
            if (loaded && config.listener != null) config.listener.onAdClicked(this);
        });
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        this.config = config;
        loaded = !TextUtils.isEmpty(placementId);
        // The listener hears back before loadAd returns, unlike the Audience Network SDK, which
        // fetches the ad over the network and answers later.
        config.answer(this, loaded);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && config.listener != null) config.listener.onLoggingImpression(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (adSize.getHeight() * density));
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
