// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;
import android.os.Handler;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.TAdListener;

import java.lang.ref.WeakReference;

/** What every ad of the host shares: its network, the one listener it reports to, and its ttl. */
public abstract class BaseAd {
    protected WeakReference<Context> mContext;
    protected Network mNetwork;
    TAdListener listener;
    long loadedTime;
    /** How long a loaded ad may be shown, in milliseconds. */
    private final int ttl = 60 * 60 * 1000;

    protected BaseAd(Context context, Network network) {
        mContext = new WeakReference<>(context);
        mNetwork = network;
    }

    public void setAdListener(TAdListener listener) {
        this.listener = listener;
    }

    public int getTtl() {
        return ttl;
    }

    public Network getNetwork() {
        return mNetwork;
    }

    public abstract void loadAd();

    public boolean isSupportRtBidding() {
        return false;
    }

    public boolean isLoaded() {
        return loadedTime > 0;
    }

    public boolean isExpired() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime > ttl;
    }

    public void destroyAd() {
        loadedTime = 0;
    }

    protected void post(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public String getLogString() {
        return " [" + getClass().getSimpleName() + " " + (mNetwork == null ? "" : mNetwork.getCodeSeatId()) + "]";
    }

    public void adLoaded() {
        loadedTime = System.currentTimeMillis();
        if (listener != null) listener.onLoad();
    }

    public void adFailedToLoad(TAdErrorCode error) {
        if (listener != null) listener.onError(error);
    }

    public void adClicked() {
        if (listener != null) listener.onClicked();
    }

    public void adImpression() {
        if (listener != null) listener.onShow();
    }

    public void adClosed() {
        if (listener != null) listener.onClosed();
    }

    public void onReward() {
        if (listener != null) listener.onRewarded();
    }
}
