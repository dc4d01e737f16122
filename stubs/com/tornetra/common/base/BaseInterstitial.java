// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.bean.Network;

public abstract class BaseInterstitial extends BaseAd {
    protected BaseInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void loadAd() {
        initInterstitial();
        onInterstitialStartLoad();
    }

    public void show(Activity activity) {
        onInterstitialShow(activity);
    }

    protected void initInterstitial() {
    }

    protected void onInterstitialStartLoad() {
    }

    protected void onInterstitialShow(Activity activity) {
    }
}
