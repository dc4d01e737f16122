/*
 * Adapts an Audience Network banner to the BaseBanner lifecycle. getBanner lazily builds the
 * AdView and its listener through createAdView. onBannerLoad then posts a task to
 * PltatformUtil.handler that initializes the SDK and loads that same view, using a real-time bid
 * payload once if the network carries one. SDK callbacks become the base class's adLoaded,
 * adFailedToLoad, adClicked and adImpression events. The adView field is shared by these steps: a
 * load only proceeds when createAdView has already built it, and onBannerDestroy clears it so the
 * next getBanner builds a fresh view.
 */
package com.tornetra.fblibrary.excuter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.fblibrary.excuter.check.ExistsCheck;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import com.transsion.core.CoreUtil;

import java.lang.ref.WeakReference;

public class FanBanner extends BaseBanner<AdView > {
    /**
     * Built by createAdView and reset to null by onBannerDestroy; the other methods check it for
     * null before use.
     */
    private AdView adView;
    private AdSize adSize;
    private int bannerSize = 0;
    /**
     * Not attached to the view when it is built; it is handed to the SDK inside each load config
     * in onBannerLoad.
     */
    private AdListener adListener;

    /**
     * bannerSize is the size code used in createAdView: 0 gives a 50dp banner, 2 a 250dp rectangle, and 1
     * or 3 a 90dp banner.
     */
    public FanBanner(Context context, Network network, int bannerSize) {
        super(context, network);
        // Wraps the context weakly so this adapter does not keep it alive; the AdView itself is
        // built from CoreUtil's context instead.
        mContext = new WeakReference<>(context);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d("FanBanner","bannerSize:="+bannerSize+getLogString());
    }

    private void loadAdInternal() {
        super.loadAd();
    }

    @Override
    public void loadAd() {
        loadAdInternal();
    }

    @Override
    public boolean isSupportRtBidding() {
        // Lets the base class treat this banner as able to take a real-time bid, whose payload
        // onBannerLoad reads from mNetwork.
        return true;
    }

    /**
     * Later calls return the cached view. When there is no network or its seat id is empty, it
     * returns null without building anything, so getBanner yields null in that case.
     */
    protected AdView createAdView() {
        if (adView == null) {
            if (mNetwork == null || TextUtils.isEmpty(mNetwork.getCodeSeatId())) return null;
            switch (bannerSize) {
                case 0:
                    adSize = AdSize.BANNER_HEIGHT_50;
                    break;
                case 2:
                    adSize = AdSize.RECTANGLE_HEIGHT_250;
                    break;
                case 1:
                case 3:
                    adSize = AdSize.BANNER_HEIGHT_90;
                    break;
            }
            adView = new AdView(CoreUtil.getContext(), mNetwork.getCodeSeatId(), adSize);
            adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) { // Ad error callback
                    AdLogUtil.Log().w("FanBanner","banner onError:" + adError.getErrorCode()+getLogString() );
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(Ad ad) { // Ad loaded callback
                    AdLogUtil.Log().d("FanBanner","banner onAdLoaded"+getLogString());
                    adLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) { // Ad clicked callback
                    AdLogUtil.Log().d("FanBanner","banner onAdClicked"+getLogString());
                    adClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) { // Ad impression logged callback
                    AdLogUtil.Log().d("FanBanner","banner onLoggingImpression"+getLogString());
                    adImpression();
                }
            };
        }
        return adView;
    }

    @Override
    protected void onBannerLoad() {
        // The work runs on the shared handler, not the caller's thread. Any Throwable raised while
        // starting initialization is only logged, so no failure event is sent for it.
        post(PltatformUtil.handler, new Runnable() {
            @Override
            public void run() {
                try {
                    final long startTime = System.currentTimeMillis();
                    ExistsCheck.initFan(CoreUtil.getContext(), new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult result) {
                            AdLogUtil.Log().d("FanBanner","onInitialized "+ (System.currentTimeMillis() - startTime));
                            // A failed or missing init result, or a view that was never built or
                            // was destroyed before initialization finished, is reported as
                            // FAN_INIT_ERROR.
                            if (result != null && result.isSuccess() && adView != null && mNetwork != null) {
                                String payload = mNetwork.getBidInfo() != null ? mNetwork.getBidInfo().getPayload():null;
                                if (TextUtils.isEmpty(payload)) {
                                    // Load a new banner
                                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                                } else {
                                    AdLogUtil.Log().d("FanBanner","load banner with bid info");
                                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).withBid(payload).build());
                                    // Clears the bid so the same payload is not reused; the next
                                    // load takes the plain branch unless new bid info is set.
                                    mNetwork.setBidInfo(null);
                                }
                            }else {
                                adFailedToLoad(TAdErrorCode.FAN_INIT_ERROR);
                            }
                        }
                    });
                } catch (Throwable e) {
                    AdLogUtil.Log().e("FanBanner","onBannerLoad "+ Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    protected void showBanner() {
        if (adView != null)
            adView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isExpired() {
        if (adView != null) {
            // The ad counts as expired when the SDK has invalidated it or when the base class's
            // own expiry rule applies.
            return adView.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    @Override
    protected void onBannerDestroy() {
        if (adView != null) {
            // Destroying and nulling the view lets a later getBanner build a new AdView and
            // listener.
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        AdLogUtil.Log().d("FanBanner","destroyAd "+getLogString());
    }

    @Override
    protected View getBanner() {
        // Builds the view on the first call, which is what later lets onBannerLoad find a non-null
        // adView.
        return createAdView();
    }
}
