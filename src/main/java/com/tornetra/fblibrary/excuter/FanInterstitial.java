/*
 * Adapts an Audience Network interstitial to the BaseInterstitial lifecycle. initInterstitial
 * builds the InterstitialAd and its listener once. onInterstitialStartLoad then posts to
 * PltatformUtil.handler, initializes the SDK and loads the ad, passing the network's bid payload
 * once when present. SDK callbacks become the base class's loaded, failed, clicked, impression and
 * closed events, and onInterstitialShow displays the loaded ad. destroyAd releases the SDK object
 * and clears the field so initInterstitial can build a new one.
 */
package com.tornetra.fblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.fblibrary.excuter.check.ExistsCheck;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import com.transsion.core.CoreUtil;

public class FanInterstitial extends BaseInterstitial {
    /**
     * Created by initInterstitial and cleared by destroyAd; load, show and expiry checks skip
     * their SDK calls while it is null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Passed to the SDK through the load config rather than set on the ad when the ad is built.
     */
    private InterstitialAdListener interstitialAdListener;

    public FanInterstitial(Context context, Network network) {
        super(context, network);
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
        // Marks the adapter as accepting a real-time bid, which is read from mNetwork's bid info
        // at load time.
        return true;
    }

    @Override
    protected void onInterstitialStartLoad() {
        // Does nothing, and raises no event, when initInterstitial has not built the ad or an ad
        // is already loaded. So initInterstitial must run first, and an ad that is already loaded
        // is not fetched again.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    // A Throwable thrown while starting initialization is only logged and produces
                    // no failure event.
                    try {
                        final long startTime = System.currentTimeMillis();
                        ExistsCheck.initFan(CoreUtil.getContext(), new AudienceNetworkAds.InitListener() {
                            @Override
                            public void onInitialized(AudienceNetworkAds.InitResult result) {
                                AdLogUtil.Log().d("FanInterstitial","onInitialized "+ (System.currentTimeMillis() - startTime));
                                // A failed init, a missing result, or an ad destroyed while
                                // initialization was pending is reported as FAN_INIT_ERROR.
                                if (result != null && result.isSuccess() && interstitialAd != null && mNetwork != null) {
                                    String payload = mNetwork.getBidInfo() != null ? mNetwork.getBidInfo().getPayload():null;
                                    if (TextUtils.isEmpty(payload)) {
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(interstitialAdListener)
                                                .build());
                                    } else {
                                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                                                .withAdListener(interstitialAdListener)
                                                .withBid(payload)
                                                .build());
                                        // Consumes the payload so a later load takes the plain,
                                        // bid-less branch unless new bid info is set.
                                        mNetwork.setBidInfo(null);
                                    }
                                }else {
                                    adFailedToLoad(TAdErrorCode.FAN_INIT_ERROR);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        AdLogUtil.Log().e("FanInterstitial","onInterstitialStartLoad "+ Log.getStackTraceString(e));
                    }
                }
            });
        }
    }

    @Override
    protected void initInterstitial() {
        // The guard means repeated calls keep the first ad and listener. A missing network leaves
        // both null, and later loads then do nothing.
        if (interstitialAd == null && mNetwork != null) {
            interstitialAd = new InterstitialAd(CoreUtil.getContext(), mNetwork.getCodeSeatId());
            // This listener can listen for all the available events
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) { // Interstitial ad failed to load
                    AdLogUtil.Log().w("FanInterstitial","interstitial is error, error code is " + adError.getErrorCode()
                            + ", error msg is " + adError.getErrorMessage()+getLogString());
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(Ad ad) { // Interstitial ad is loaded and ready to be displayed
                    AdLogUtil.Log().d("FanInterstitial","interstitial is Loaded"+getLogString());
                    adLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) { // Ad clicked callback
                    AdLogUtil.Log().d("FanInterstitial","interstitial is click"+getLogString());
                    adClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) { // Ad impression logged callback
                    // Unlike the other callbacks, this one forwards the impression without
                    // logging.
                    adImpression();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) { // Interstitial displayed callback
                    // Display is only logged; the base class gets its closed event from
                    // onInterstitialDismissed.
                    AdLogUtil.Log().d("FanInterstitial","interstitial ad show"+getLogString());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) { // Interstitial dismissed callback
                    AdLogUtil.Log().d("FanInterstitial","interstitial close"+getLogString());
                    adClosed();
                }
            };
        }
    }

    @Override
    protected void onInterstitialShow(Activity activity) {
        // The activity argument is not used because the SDK shows the ad itself. Nothing happens
        // when the ad was never built or has been destroyed.
        if (interstitialAd != null)
            interstitialAd.show();
    }

    @Override
    public boolean isExpired() {
        if ( interstitialAd != null){
            // The ad counts as expired when the SDK has invalidated it or when the base class's
            // own expiry rule applies.
            return interstitialAd.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    public boolean isLoaded(){
        // Returns false both before initInterstitial and after destroyAd, since the ad is null
        // then.
        return  interstitialAd != null &&  interstitialAd.isAdLoaded();
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first. The SDK object is then destroyed and nulled so initInterstitial
        // can create a fresh one.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();   // Destroy the interstitial
            interstitialAd = null;
        }
        AdLogUtil.Log().d("FanInterstitial","destroyAd "+getLogString());
    }
}
