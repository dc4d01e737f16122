/*
 * Starts a NativeAdsManager load when run, and FanNative posts it to PltatformUtil.handler. Any
 * Throwable from loadAds is swallowed, so such a failure raises no event.
 */
package com.tornetra.fblibrary.excuter;

import com.facebook.ads.NativeAdsManager;

class FanNativeAdsLoadTask implements Runnable {
    final FanNative fanNative;
    final NativeAdsManager nativeAdsManager;
    @Override
    public void run() {
        try {
            nativeAdsManager.loadAds();
        } catch (Throwable e) {
        }
    }

    FanNativeAdsLoadTask(FanNative fanNative, NativeAdsManager nativeAdsManager) {
        this.fanNative = fanNative;
        this.nativeAdsManager = nativeAdsManager;
    }
}
