// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;

public abstract class BaseVideo extends BaseAd {
    protected BaseVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void loadAd() {
        initVideo();
        onVideoStartLoad();
    }

    public void show() {
        onVideoShow();
    }

    protected void initVideo() {
    }

    protected void onVideoStartLoad() {
    }

    protected void onVideoShow() {
    }
}
