/*
 * Adapts Audience Network native ads to BaseNative through two load paths. initNative builds a
 * single NativeAd, or a NativeBannerAd when mAdt is 10, with a listener that turns the loaded ad
 * into a TAdNativeInfo, filters it and reports the kept list in mNatives. onNativeAdStartLoad
 * either loads that single ad after SDK initialization on PltatformUtil.handler, with a one-time
 * bid payload, or, for several ads that are not native banners, hands loading to a
 * NativeAdsManager through FanNativeAdsListener and FanNativeAdsLoadTask.
 * registerViewForInteraction and unregisterView bind and unbind a rendered ad's views through the
 * SDK object held in each AdNativeInfo.
 */
package com.tornetra.fblibrary.excuter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.common.utils.AdUtil;
import com.tornetra.common.view.TIconView;
import com.tornetra.fblibrary.excuter.check.ExistsCheck;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import com.transsion.core.CoreUtil;

import java.util.ArrayList;
import java.util.List;

public class FanNative extends BaseNative {
    /**
     * Package-visible so FanNativeAdsListener logs under the same tag.
     */
    String logTag ="FanNative";
    private NativeAdListener nativeAdListener;
    /**
     * Typed as the common base class so it can hold either a NativeAd or a NativeBannerAd.
     */
    private NativeAdBase nativeAd;
    public FanNative(Context context, Network network,int adCount) {
        super(context, network,adCount);
    }

    private void loadAdInternal() {
        super.loadAd();
        AdLogUtil.Log().d(logTag,"fan native load mPlacementId:" + (mNetwork == null?"":mNetwork.getCodeSeatId())+"  num:"+mAdCount);
    }

    @Override
    public void loadAd() {
        loadAdInternal();

    }

    @Override
    public boolean isSupportRtBidding() {
        return true;
    }

    @Override
    protected void onNativeAdStartLoad() {
        // Several ads (native banners aside) load through a NativeAdsManager, started on the handler.
        if (nativeAd != null && mAdCount > 1 && mAdt != 10) {
            // The manager path needs nativeAd to be non-null even though it never uses it. It does
            // not go through ExistsCheck.initFan and sends no bid payload. With mAdCount 3 the
            // manager is asked for three ads, and FanNativeAdsListener handles whatever unique
            // count comes back.
            NativeAdsManager nativeAdsManager = new NativeAdsManager(CoreUtil.getContext(), mNetwork.getCodeSeatId(), mAdCount);
            nativeAdsManager.setListener(new FanNativeAdsListener(this, nativeAdsManager));
            post(PltatformUtil.handler, new FanNativeAdsLoadTask(this, nativeAdsManager));
            return;
        }
        // The single-ad path, taken when the count is 0 or 1 or the ad is a native banner. If
        // nativeAd is null, nothing loads and no event is raised.
        if (nativeAd != null) {
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    // A Throwable thrown while starting initialization is only logged, so no
                    // failure event follows.
                    try {
                        final long startTime = System.currentTimeMillis();
                        ExistsCheck.initFan(CoreUtil.getContext(), new AudienceNetworkAds.InitListener() {
                            @Override
                            public void onInitialized(AudienceNetworkAds.InitResult result) {
                                AdLogUtil.Log().d(logTag,"onInitialized "+ (System.currentTimeMillis() - startTime));
                                // A failed init, a missing result, or an ad destroyed while
                                // initialization was pending is reported as FAN_INIT_ERROR.
                                if (result != null && result.isSuccess() && nativeAd != null && mNetwork != null) {
                                    String payload = mNetwork.getBidInfo() != null ? mNetwork.getBidInfo().getPayload():null;
                                    if (TextUtils.isEmpty(payload)) {
                                        // MediaCacheFlag.ALL asks the SDK to prefetch all of the
                                        // ad's media as part of the load.
                                        nativeAd.loadAd(
                                                nativeAd.buildLoadAdConfig()
                                                        .withAdListener(nativeAdListener)
                                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                                        .build()
                                        );
                                    } else {
                                        nativeAd.loadAd(
                                                nativeAd.buildLoadAdConfig()
                                                        .withAdListener(nativeAdListener)
                                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                                                        .withBid(payload)
                                                        .build()
                                        );
                                        // Consumes the payload so a later load takes the plain
                                        // branch unless new bid info is set.
                                        mNetwork.setBidInfo(null);
                                    }
                                }else {
                                    adFailedToLoad(TAdErrorCode.FAN_INIT_ERROR);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        AdLogUtil.Log().e(logTag,"onNativeAdStartLoad "+ Log.getStackTraceString(e));
                    }
                }
            });
        }
    }
    @Override
    protected void initNative() {
        // Without a network nothing is built, and onNativeAdStartLoad later finds nativeAd null
        // and does nothing.
        if (mNetwork == null) {return;}
        // ad type 10 is a native banner
        if (mAdt == 10){
            // Unlike the interstitial adapter, each call replaces any earlier ad and listener
            // rather than keeping them.
            nativeAd = new NativeBannerAd(CoreUtil.getContext().getApplicationContext(), mNetwork.getCodeSeatId());
        }else {
            nativeAd = new NativeAd(CoreUtil.getContext().getApplicationContext(),  mNetwork.getCodeSeatId());
        }
        // This listener can listen for all the available events
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                AdLogUtil.Log().d(logTag, "fan native ad media download");
            }

            @Override
            public void onError(Ad ad, AdError adError) { // Ad failed to load
                AdLogUtil.Log().w(logTag,"fan native is error, error code is " + adError.getErrorCode()
                        + ", error msg is " + adError.getErrorMessage());
                adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) { // ad loaded and be ready to display

                TAdNativeInfo info = PltatformUtil.getTAdNativeInfo(ad, mAdt, getTtl(), FanNative.this);
                // filter returns 0 to keep the ad; any other value is a rejection code, and the
                // rejected info is released instead of kept.
                int r = filter(info);
                if (r == 0) {
                    mNatives.add(info);
                }else {
                    AdUtil.release(info);
                }

                // Reports the whole mNatives list, not just this ad. For example, if filter
                // returns 3 and mNatives was empty, the load fails with error code 3 and the
                // message "ad filter".
                if (mNatives.size()>0){
                    adLoaded(mNatives);
                }else {
                    adFailedToLoad(new  TAdErrorCode(r,"ad filter"));
                    AdLogUtil.Log().w(logTag,"ad not pass sensitive check or no icon or image filter:"+r);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLogUtil.Log().d(logTag, "fan ad clicked");
                adClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdLogUtil.Log().d(logTag, "fan ad impression");
                adImpression();
            }
        };
    }

    @Override
    public void registerViewForInteraction(ViewGroup adInfo, List<View> clickViews, AdNativeInfo info) {
        logTrigerShow(info);
        // The SDK object comes from the info being shown, not from the nativeAd field.
        NativeAdBase nativeAd = (NativeAdBase) info.getNativeAdWrapper().getNativeAd();
        if (adInfo != null && nativeAd != null) {
            boolean isAdLoaded =nativeAd.isAdLoaded();
            // Views are bound only to an ad the SDK reports as loaded; otherwise the call does
            // nothing.
            if (!isAdLoaded)
                return;
            unregisterView(info);//先解绑再绑定
            List<View> views = new ArrayList<>();
            // Collects candidate views under adInfo. A MediaView whose parent is a TIconView
            // becomes the icon, and any other MediaView becomes the main media. When several
            // match, the last one found wins, and either view may stay null.
            PltatformUtil.findFbMediaViewAndIconView(adInfo, views);
            MediaView fbMediaview = null;
            MediaView fbIconView = null;
            for (View v : views) {
                if (v instanceof MediaView) {
                    if (v.getParent() instanceof TIconView) {
                        fbIconView = (MediaView) v;
                    } else
                        fbMediaview = (MediaView) v;
                }
            }
            // A NativeAd gets both the media and icon views; a NativeBannerAd takes only the icon.
            if (nativeAd instanceof NativeAd){
                ((NativeAd) nativeAd).registerViewForInteraction(adInfo,fbMediaview,fbIconView,clickViews);
            }else if (nativeAd instanceof NativeBannerAd){
                ((NativeBannerAd) nativeAd).registerViewForInteraction(adInfo,fbIconView,clickViews);
            }
        }
    }

    @Override
    public void unregisterView(AdNativeInfo adInfo) {
        // Unbinds the SDK ad held by this info; register calls this first, so re-registering
        // replaces the earlier binding.
        NativeAdBase nativeAd = (NativeAdBase) adInfo.getNativeAdWrapper().getNativeAd();
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
    }
    @Override
    public void destroyAd() {
        // Base cleanup runs first. The single SDK ad is then destroyed and cleared, and a later
        // initNative builds a new one.
        super.destroyAd();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        AdLogUtil.Log().d(logTag,"fan destroy"+getLogString());
    }
}
