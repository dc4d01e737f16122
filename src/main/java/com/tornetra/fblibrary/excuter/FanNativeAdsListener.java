/*
 * Receives NativeAdsManager results for a multi-ad FanNative load and feeds them into that
 * adapter's shared state. Each unique ad is converted and filtered as in the single-ad path, and
 * kept ones go into fanNative.mNatives. The adapter then reports either the whole list or a filter
 * failure, and SDK errors are forwarded as load failures.
 */
package com.tornetra.fblibrary.excuter;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.common.utils.AdUtil;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;

class FanNativeAdsListener implements NativeAdsManager.Listener {
    final FanNative fanNative;
    final NativeAdsManager nativeAdsManager;
    @Override
    public void onAdsLoaded() {
        AdLogUtil.Log().d(fanNative.logTag,"onAdsLoaded");
        int i =0;
        // Holds only the most recent filter result, which becomes the failure code when nothing is
        // kept. For example, three ads rejected with codes 1, 2 and 2 fail with code 2.
        int r = 0;
        //uniqueCount是 FB返回的不重复广告的数量
        // 注意返回的广告数量与请求的广告数量不一致的情况
        while (i< nativeAdsManager.getUniqueNativeAdCount()) {
            TAdNativeInfo info = PltatformUtil.getTAdNativeInfo(nativeAdsManager.nextNativeAd(), fanNative.mAdt, fanNative.getTtl(),fanNative);
            r = fanNative.filter(info);
            if (r == 0) {
                fanNative.mNatives.add(info);
            }else {
                AdUtil.release(info);
            }
            i++;
        }
        if (fanNative.mNatives.size()>0){
            fanNative.adLoaded(fanNative.mNatives);
        }else {
            fanNative.adFailedToLoad(new  TAdErrorCode(r,"ad filter"));
            AdLogUtil.Log().w(fanNative.logTag,"ad not pass sensitive check or no icon or image filter:"+r);
        }
    }

    @Override
    public void onAdError(AdError adError) {
        AdLogUtil.Log().d(fanNative.logTag,"adError:" +adError.getErrorCode()+","+adError.getErrorMessage());
        fanNative.adFailedToLoad(new TAdErrorCode(adError.getErrorCode(),adError.getErrorMessage()));
    }

    FanNativeAdsListener(FanNative fanNative, NativeAdsManager nativeAdsManager) {
        this.fanNative = fanNative;
        this.nativeAdsManager = nativeAdsManager;
    }
}
