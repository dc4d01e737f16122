/*
 * Runs a real-time bid for one Network slot through Facebook Bidding Kit and reports the result
 * through mQueryPriceListener. queryPrice maps the slot's ad type to a bid format. If no bidder
 * token is cached in ComConstants.fbBidToken, it initializes BiddingKit with a 2000 ms auction
 * timeout, fetches the token on a pool thread, and returns to the main thread to call fetchBid;
 * with a cached token it calls fetchBid directly. On a response, fetchBid stores the price and a
 * BidWithNotify wrapper on the Network. That wrapper later supplies the load payload and relays
 * win or loss. Listener calls are always posted to the main thread.
 */
package com.tornetra.fblibrary.excuter.bidding;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.sdk.commonutil.util.Preconditions;
import com.facebook.ads.AdSettings;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBidWithNotify;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import com.transsion.core.CoreUtil;
import com.transsion.core.pool.TranssionPoolManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FanBidding extends BaseQueryPrice {
    /**
     * Chooses the banner height for ad type 2; it defaults to 0, which maps to the 50-pixel
     * format.
     */
    private int bannerSize;

    public void setBannerSize(int bannerSize) {
        this.bannerSize = bannerSize;
    }

    /**
     * Returns null for unknown ad type codes and for a banner size outside 0 to 3, and queryPrice
     * treats that as a failed query. For example, ad type 2 with bannerSize 2 gives
     * BANNER_HEIGHT_250, while 1 or 3 gives BANNER_HEIGHT_90.
     */
    private FacebookAdBidFormat toBidFormat(int adType) {
        FacebookAdBidFormat bidFormat = null;
        switch (adType) {
            case 2:
                if (bannerSize == 0) {
                    bidFormat = FacebookAdBidFormat.BANNER_HEIGHT_50;
                } else if ((bannerSize == 3) || (bannerSize == 1)) {
                    bidFormat = FacebookAdBidFormat.BANNER_HEIGHT_90;
                } else if (bannerSize == 2) {
                    bidFormat = FacebookAdBidFormat.BANNER_HEIGHT_250;
                }
                break;
            case 3:
                bidFormat = FacebookAdBidFormat.INTERSTITIAL;
                break;
            case 5:
                bidFormat = FacebookAdBidFormat.REWARDED_VIDEO;
                break;
            case 1:
                bidFormat = FacebookAdBidFormat.NATIVE;
                break;
            case 10:
                bidFormat = FacebookAdBidFormat.NATIVE_BANNER;
                break;
            default:
                break;
        }
        return bidFormat;
    }

    @Override
    public void queryPrice(Context context, final Network netWork) {
        // A null Network returns without notifying the listener at all.
        if (netWork == null) {
            return;
        }
        final FacebookAdBidFormat adBidFormat = toBidFormat(netWork.getAdt());
        if (adBidFormat == null) {
            // An unsupported format sets the price to 0 and reports failure at once, without
            // contacting the bidder.
            netWork.setPrice(0);
            if (mQueryPriceListener != null) {
                mQueryPriceListener.onQueryPriceFailed();
            }
            return;
        }

        // A null token means setup has not completed yet, so BiddingKit is initialized again on
        // each call until a token is stored, for example after getBidderToken throws.
        if (ComConstants.fbBidToken == null) {
            try {
                JSONObject config = new JSONObject();
                JSONObject auction = new JSONObject();
                int timeout = 2000;
                auction.put("timeout_ms", timeout);
                config.put("auction", auction);
                BiddingKit.init(CoreUtil.getContext(), config.toString());
                BiddingKit.setDebugBuild(PltatformUtil.isDebug);
                if (PltatformUtil.isTestDevice) {
                    PltatformUtil.addTestDevice(CoreUtil.getContext());
                }
            } catch (Exception e) {
                AdLogUtil.Log().e("sdk_init", Log.getStackTraceString(e));
            }
            // fetchBid is posted to the main thread whether or not the token was obtained, so the
            // bidder can be built with a null token.
            TranssionPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        ComConstants.fbBidToken = BidderTokenProvider.getBidderToken(CoreUtil.getContext());
                        AdLogUtil.Log().d("FanBidding", "ExistsCheck -fb-> get fbtoken success!!!");
                    } catch (Throwable t) {
                        AdLogUtil.Log().e("sdk_init", Log.getStackTraceString(t));
                    }

                    if (PltatformUtil.isTestDevice) {
                        // Test mode is set before fetchBid runs, because fetchBid reads it back
                        // through AdSettings.isTestMode.
                        AdSettings.setTestMode(true);
                    }
                    Preconditions.runOnMainThread(new Preconditions.Callback() {
                        @Override
                        public void onRun() {
                            fetchBid(netWork, adBidFormat);
                        }
                    });
                }
            });
        } else {// 已有 FB token，直接请求
            fetchBid(netWork, adBidFormat);
        }

    }

    /**
     * 请求bid
     *
     * @param netWork      item
     * @param adBidFormat  format
     */
    private void fetchBid(final Network netWork, FacebookAdBidFormat adBidFormat) {
        boolean isTestMode = AdSettings.isTestMode(CoreUtil.getContext());
        // The log prints only whether the token is empty (true means it is missing), not the token
        // itself.
        AdLogUtil.Log().d("FanBidding", "*----> start fan real time bidding...,is test mode:" + isTestMode + " fbtoken is : " + (TextUtils.isEmpty(ComConstants.fbBidToken)));
        final BidderWithNotifier bidderWithNotifier = new FacebookBidder.Builder(netWork.getApplicationId(), netWork.getCodeSeatId(),
                adBidFormat, ComConstants.fbBidToken).setTestMode(isTestMode).buildWithNotifier();
        //请求竞价
        final long startTime = System.currentTimeMillis();
        // Start is tracked before the request; the callbacks below track success with the price,
        // or failure.
        trackingBiddingStart();
        bidderWithNotifier.retrieveBidWithNotificationCompleted(new BidResponseCallback() {
            @Override
            public void handleBidResponse(BidWithNotification bidWithNotification) {
                // A null response returns without tracking or notifying the listener.
                if (bidWithNotification == null || netWork == null) {
                    return;
                }
                double price = bidWithNotification.getPrice();
                trackingBiddingSuccess(price);
                // The price and bid wrapper are stored on the same Network object that is
                // reported; FanVideo later reads the payload from it and clears it.
                netWork.setPrice(price);
                netWork.setBidInfo(new BidWithNotify(bidWithNotification));
                AdLogUtil.Log().d("FanBidding", "*----> fan bidding success ---," + "price is:" + price + ",id:" + netWork.getCodeSeatId());

                //竞价返回
                Preconditions.runOnMainThread(new Preconditions.Callback() {
                    @Override
                    public void onRun() {
                        if (mQueryPriceListener != null) {
                            List<Network> prices = new ArrayList<>();
                            prices.add(netWork);
                            mQueryPriceListener.onQueryPriceSuccess(prices);
                        }
                    }
                });
            }

            @Override
            public void handleBidResponseFailure(String errorMsg) {
                // The elapsed time is only logged, not reported.
                long timeUse = System.currentTimeMillis() - startTime;
                AdLogUtil.Log().d("FanBidding", "*----> bidding request fail --- :" + errorMsg + ",time use:" + timeUse);
                if (netWork == null) {
                    return;
                }
                //竞价失败埋点
                trackingBiddingFailed(-1, errorMsg);
                Preconditions.runOnMainThread(new Preconditions.Callback() {
                    @Override
                    public void onRun() {
                        if (mQueryPriceListener != null) {
                            mQueryPriceListener.onQueryPriceFailed();
                        }
                    }
                });
            }

        });
    }

    @Override
    public void destroy() {
        // Dropping the listener makes pending callbacks skip reporting, because each checks it for
        // null; a bid already in flight still completes and is still tracked.
        mQueryPriceListener = null;
    }

    /**
     * Wraps a Bidding Kit notification with its creation time and keeps a loss notice from
     * following a win.
     */
    private static class BidWithNotify implements IBidWithNotify {
        private final BidWithNotification notification;
        private long createdTime;
        /**
         * Volatile because notifyWin and notifyLoss may be called from different threads.
         */
        private volatile boolean winNotified = false;

        BidWithNotify(BidWithNotification notification) {
            this.notification = notification;
            createdTime = System.currentTimeMillis();
        }

        @Override
        public void notifyWin() {
            AdLogUtil.Log().d("FanBidding", "notify fan bidding win");
            winNotified = true;
            // On the main thread the SDK notification is moved to a pool thread; elsewhere it runs
            // inline. The flag is set before the hand-off, so a notifyLoss right after is
            // suppressed even if the win has not been sent yet.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TranssionPoolManager.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (notification != null) {
                            notification.notifyWin();
                        }
                    }
                });
            } else {
                if (notification != null) {
                    notification.notifyWin();
                }
            }
        }

        @Override
        public void notifyLoss() {
            // Once a win is flagged, any loss is ignored; a loss followed by a win is not blocked.
            if (winNotified) {
                return;
            }
            AdLogUtil.Log().d("FanBidding", "notify fan bidding failed");
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TranssionPoolManager.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        if (notification != null) {
                            notification.notifyLoss();
                        }
                    }
                });
            } else {
                if (notification != null) {
                    notification.notifyLoss();
                }
            }

        }

        @Override
        public String getPayload() {
            if (notification != null) {
                return notification.getPayload();
            }
            return null;
        }

        @Override
        public boolean isExpired() {
            // A bid counts as expired once more than BID_PRICE_CACHE_TIME milliseconds have passed
            // since construction. Math.abs means a clock that moved backwards also counts as
            // elapsed time.
            return Math.abs(System.currentTimeMillis() - createdTime) > ComConstants.BID_PRICE_CACHE_TIME;
        }

    }

}
