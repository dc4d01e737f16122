// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornetra.common.bean.Network;

/** A banner: its view (of type T) is asked for before its load starts, and shown in the host's container. */
public abstract class BaseBanner<T> extends BaseAd {
    protected BaseBanner(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void loadAd() {
        getBanner();
        onBannerLoad();
    }

    /** Puts the banner's view in container, in place of what it held. */
    public void show(ViewGroup container) {
        View banner = getBanner();
        if (banner == null) return;
        container.removeAllViews();
        container.addView(banner);
        showBanner();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        onBannerDestroy();
    }

    protected View getBanner() {
        return null;
    }

    protected void onBannerLoad() {
    }

    protected void showBanner() {
    }

    protected void onBannerDestroy() {
    }
}
