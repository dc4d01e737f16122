/*
 * Wraps a Facebook Audience Network rewarded video ad in the BaseVideo lifecycle. initVideo
 * creates the RewardedVideoAd and a listener that forwards each SDK callback (error, loaded,
 * click, impression, reward, close) to the matching base-class hook. onVideoStartLoad waits for
 * SDK initialization through ExistsCheck.initFan before it loads, and it uses the Network's bid
 * payload when one is present. onVideoShow then shows the ad. The rewardedVideoAd field is shared
 * state: it is cleared on error, on close and in destroyAd. initVideo must run before
 * onVideoStartLoad, because that method returns silently while either field is null.
 */
package com.tornetra.fblibrary.excuter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.fblibrary.excuter.check.ExistsCheck;
import com.transsion.core.CoreUtil;

public class FanVideo extends BaseVideo {
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener rewardedVideoListener;

    public FanVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void loadAd() {
        loadBaseAd();
    }

    private void loadBaseAd() {
        super.loadAd();
    }

    public boolean isLoaded() {
        // True as soon as initVideo has created the ad object, even before any load completes;
        // false after an error, a close or destroyAd.
        return rewardedVideoAd != null;
    }

    @Override
    public void destroyAd() {
        // The base class is torn down first; the SDK ad is then destroyed and both references are
        // dropped, so a later onVideoShow only logs a warning and onVideoStartLoad returns early.
        super.destroyAd();

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (rewardedVideoListener != null) {
            rewardedVideoListener = null;
        }
        AdLogUtil.Log().d("video", "destroyAd " + getLogString());
    }



    @Override
    protected void initVideo() {
        // The context comes from a reference whose get() can return null; if it is gone or there
        // is no Network, both fields stay null and any later load does nothing.
        if (null == mContext || null == mContext.get()) {
            return;
        }
        final Context context = mContext.get();
        if (null == context || null == mNetwork) {
            return;
        }
        // The code seat id of the Network is used as the SDK placement id.
        rewardedVideoAd = new RewardedVideoAd(context, mNetwork.getCodeSeatId());
        rewardedVideoListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (null != adError) {
                    AdLogUtil.Log().w("video", "FanVideo --> ad load failed, error :" + adError.getErrorMessage() + getLogString());
                    // Failure is reported only when the SDK supplies an error object, but the ad
                    // is dropped in every case.
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }
                // With the ad cleared, isLoaded returns false and another load needs initVideo to
                // run again first.
                rewardedVideoAd = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLogUtil.Log().d("video", "FanVideo --> Video Ad was loaded." + getLogString());
                adLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLogUtil.Log().d("video", "FanVideo --> Ad onAdClicked." + getLogString());
                adClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdLogUtil.Log().d("video", "FanVideo --> Ad was shown." + getLogString());
                adImpression();
            }

            @Override
            public void onRewardedVideoCompleted() {
                AdLogUtil.Log().d("video", "FanVideo --> The user earned the reward." + getLogString());
                onReward();
            }

            @Override
            public void onRewardedVideoClosed() {
                // Reset the Rewarded Video ad to null since the current one has been closed.
                rewardedVideoAd = null;
                AdLogUtil.Log().d("video", "FanVideo --> video is adClosed" + getLogString());
                adClosed();
            }
        };
    }

    @Override
    protected void onVideoStartLoad() {
        if (null == rewardedVideoAd || null == rewardedVideoListener) {
            return;
        }
        try {
            final long startTime = System.currentTimeMillis();
            // Loading is deferred until the SDK reports initialization; startTime only measures
            // how long that took for the log.
            ExistsCheck.initFan(CoreUtil.getContext(), new AudienceNetworkAds.InitListener() {
                @Override
                public void onInitialized(AudienceNetworkAds.InitResult result) {
                    AdLogUtil.Log().d("FanVideo", "onInitialized " + (System.currentTimeMillis() - startTime));
                    // The fields are checked again because destroyAd may have cleared them while
                    // initialization was pending.
                    if (result == null || !result.isSuccess() || rewardedVideoAd == null || mNetwork == null) {
                        adFailedToLoad(TAdErrorCode.FAN_INIT_ERROR);
                        return;
                    }
                    try {
                        String payload = mNetwork.getBidInfo() != null ? mNetwork.getBidInfo().getPayload() : null;
                        if (!TextUtils.isEmpty(payload)) {
                            rewardedVideoAd.loadAd(
                                    rewardedVideoAd.buildLoadAdConfig()
                                            .withBid(mNetwork.getBidInfo().getPayload()) // set the winning bid
                                            .withAdListener(rewardedVideoListener)
                                            .build());
                            // The bid info is cleared once its payload has been used, so the next
                            // load without a fresh bid goes through the plain branch below.
                            mNetwork.setBidInfo(null);
                        } else {
                            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoListener).build());
                        }
                    } catch (Throwable throwable) {
                        // Exceptions here are only logged; adFailedToLoad is not called for them.
                        AdLogUtil.Log().e("FanVideo", "onVideoStartLoad " + Log.getStackTraceString(throwable));
                    }
                }
            });
        } catch (Exception e) {
            AdLogUtil.Log().e("FanVideo", Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onVideoShow() {
        if (null != rewardedVideoAd) {
            AdLogUtil.Log().d("video", "FanVideo --> onVideoShow." + getLogString());
            rewardedVideoAd.show();
        } else {
            AdLogUtil.Log().w("video", "FanVideo --> The rewarded ad wasn't ready yet.");
        }
    }
}
