/*
 * Checks the rules beneath the jobs in JobsTest: banner size codes, the bid format per ad type,
 * failed and destroyed bidding, win and loss notices and bid expiry, single use of a bid payload,
 * init and SDK errors, sensitive-word filtering, native banner binding, how registration tells the
 * icon from the media, and when adding a test device is skipped. Like JobsTest, it goes through
 * the summary and the shared Events listener, idling the main looper after each load. Tests that
 * set the bid token or cache time rely on HostHarness resetting them before the next test.
 */
package com.tornetra.fblibrary.excuter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;
import com.tornetra.common.base.BaseAd;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBidWithNotify;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The rules and error paths the jobs rest on. */
public class RulesTest extends HostHarness {

    @Test
    public void bannerSizeCodesPickTheHeight() {
        // The index is the size code: 0 gives 50, 1 gives 90, 2 gives 250 and 3 gives 90 pixels of
        // height, so codes 1 and 3 match.
        int[] heights = {50, 90, 250, 90};
        for (int code = 0; code < heights.length; code++) {
            BaseBanner banner = summary.getBanner(context, network(2, "banner-1"), code);
            banner.loadAd();
            idle();
            FrameLayout container = new FrameLayout(context);
            banner.show(container);
            View adView = container.getChildAt(0);
            // Measured at an exact 320-pixel width with an unspecified height (spec 0), so the
            // measured height is the view's own.
            adView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
            assertEquals("code " + code, heights[code], adView.getMeasuredHeight());
        }
    }

    @Test
    public void bidFormatFollowsTheAdTypeAndAnotherTypeFails() {
        // With a token set, the bid info is there as soon as queryPrice returns, with no idling.
        ComConstants.fbBidToken = "token";
        BaseQueryPrice bidding = summary.getQueryPrice();
        bidding.setQueryPriceListener(events);
        // Size code 2 makes the banner bid read BANNER_HEIGHT_250, the same 250 height as above.
        bidding.setBannerSize(2);
        // Each entry is "adt format", and the expected payload is "seat/format"; for example adt 3
        // gives seat/INTERSTITIAL.
        String[] formats = {"1 NATIVE", "2 BANNER_HEIGHT_250", "3 INTERSTITIAL", "5 REWARDED_VIDEO", "10 NATIVE_BANNER"};
        for (String format : formats) {
            Network network = network(Integer.parseInt(format.split(" ")[0]), "seat");
            bidding.queryPrice(context, network);
            assertEquals("seat/" + format.split(" ")[1], network.getBidInfo().getPayload());
        }
        // adt 4 has no bid format: the query fails, the price set to 3 is reset to 0, and price
        // failed follows the five priced callbacks.
        Network other = network(4, "seat");
        other.setPrice(3);
        bidding.queryPrice(context, other);
        assertEquals(0, other.getPrice(), 0);
        assertEquals(formats.length, events.seen.stream().filter("priced"::equals).count());
        assertEquals("price failed", events.seen.get(formats.length));
    }

    @Test
    public void aFailedBidOrADestroyedBiddingReportsNoPrice() throws InterruptedException {
        // An empty token fails at once: price failed is reported before queryPrice returns, and no
        // bid info is set.
        ComConstants.fbBidToken = "";
        BaseQueryPrice bidding = summary.getQueryPrice();
        bidding.setQueryPriceListener(events);
        Network network = network(3, "inter-1");
        bidding.queryPrice(context, network);
        assertEquals(List.of("price failed"), events.seen);
        assertNull(network.getBidInfo());

        // With a null token the result arrives later; destroying the bidding before then still
        // lets the network get a price and bid info, but the listener hears nothing more.
        ComConstants.fbBidToken = null;
        bidding.queryPrice(context, network);
        bidding.destroy();
        idleUntil(() -> network.getBidInfo() != null);
        // One more idle runs anything posted after the bid info appeared, so a late callback would
        // show up in seen.
        idle();
        assertTrue(network.getPrice() > 0);
        assertEquals(List.of("price failed"), events.seen);
    }

    @Test
    public void aBidIsNotifiedLostOnlyBeforeAWinAndExpires() throws InterruptedException {
        ComConstants.fbBidToken = "token";
        BaseQueryPrice bidding = summary.getQueryPrice();
        Network won = network(3, "won");
        Network lost = network(3, "lost");
        bidding.queryPrice(context, won);
        bidding.queryPrice(context, lost);
        // notifyWin runs on another thread and is joined, so the win is in place before any loss
        // call.
        Thread winner = new Thread(() -> won.getBidInfo().notifyWin());
        winner.start();
        winner.join();
        // A loss after a win on the same bid must log nothing; only the bid that never won logs
        // its loss.
        won.getBidInfo().notifyLoss();
        lost.getBidInfo().notifyLoss();
        idleUntil(() -> notices().size() > 1);
        // The short sleep lets any late notice land before the exact list is compared.
        Thread.sleep(50);
        assertEquals(List.of("win won/INTERSTITIAL", "loss lost/INTERSTITIAL"), notices());

        // Setting the cache time to 0 after the bid and waiting 2 ms makes the same bid report
        // expired, so expiry follows the current static value.
        ComConstants.BID_PRICE_CACHE_TIME = 0;
        Thread.sleep(2);
        assertTrue(won.getBidInfo().isExpired());
    }

    private static List<String> notices() {
        // The notices are read back from the log under the BiddingKit tag, each message like "win
        // won/INTERSTITIAL".
        return ShadowLog.getLogsForTag("BiddingKit").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void aBidPayloadIsUsedOnceThenCleared() {
        BaseAd[] ads = {
                summary.getBanner(context, network(2, "banner-1"), 0),
                summary.getInterstitial(context, network(3, "inter-1")),
                summary.getVideo(context, network(5, "video-1"))};
        for (BaseAd ad : ads) {
            // Each ad gets a bid with a fixed payload; after its load the network's bid info is
            // null, so one load uses up the payload.
            ad.getNetwork().setBidInfo(bid("payload"));
            ad.setAdListener(events);
            ad.loadAd();
            idle();
            assertNull(ad.getNetwork().getBidInfo());
        }
        assertEquals(List.of("loaded", "loaded", "loaded"), events.seen);

        Network network = network(1, "native-1");
        network.setBidInfo(bid("payload"));
        BaseNative nativeAd = summary.getNative(context, network, 1);
        nativeAd.setAdListener(events);
        nativeAd.loadAd();
        idle();
        // The second load of the same native no longer has the bid: it delivers the first ad, won
        // by the payload, and a second one without "won by".
        nativeAd.loadAd();
        idle();
        assertTrue(events.ads.get(0).getDescription().endsWith("won by payload"));
        assertFalse(events.ads.get(1).getDescription().contains("won by"));
    }

    @Test
    public void anEmptyCodeSeatIdOrAnAdGoneBeforeInitEndsInInitError() {
        // The banner fails on its empty seat id; the interstitial and native are destroyed right
        // after loadAd, before idle lets their work run, and fail as well.
        BaseAd[] ads = {
                summary.getBanner(context, network(2, ""), 0),
                summary.getInterstitial(context, network(3, "inter-1")),
                summary.getNative(context, network(1, "native-1"), 1)};
        for (int i = 0; i < ads.length; i++) {
            ads[i].setAdListener(events);
            ads[i].loadAd();
            if (i > 0) {
                ads[i].destroyAd();
            }
            idle();
        }
        assertEquals(List.of("error", "error", "error"), events.seen);
        // events keeps only the last error, so only the native's code is checked against
        // FAN_INIT_ERROR.
        assertEquals(TAdErrorCode.FAN_INIT_ERROR, events.error);
    }

    @Test
    public void anSdkErrorReachesTheHostWithItsCodeAndMessage() {
        // For these types an empty seat id reaches the SDK, and its code 1001 and message "empty
        // placement id" must reach the host unchanged.
        BaseAd[] ads = {
                summary.getInterstitial(context, network(3, "")),
                summary.getNative(context, network(1, ""), 1),
                summary.getNative(context, network(1, ""), 3),
                summary.getVideo(context, network(5, ""))};
        for (BaseAd ad : ads) {
            events.error = null;
            ad.setAdListener(events);
            ad.loadAd();
            idle();
            assertEquals(1001, events.error.getErrorCode());
            assertEquals("empty placement id", events.error.getErrorMessage());
        }
        // A failed video does not count as loaded.
        assertFalse(ads[3].isLoaded());
    }

    @Test
    public void nativeAdsWithASensitiveWordAreFilteredOut() {
        // The seat ids contain the word, and JobsTest shows the seat id appears in the title
        // ("Advertiser of native-1"); with one or three ads asked for, all are filtered, the error
        // is FILTER_SENSITIVE_WORD and mNatives ends empty.
        BaseNative.setSensitiveWords(Collections.singletonList("casino"));
        for (int count : new int[]{1, 3}) {
            events.error = null;
            BaseNative ad = summary.getNative(context, network(1, "casino-" + count), count);
            ad.setAdListener(events);
            ad.loadAd();
            idle();
            assertEquals(BaseNative.FILTER_SENSITIVE_WORD, events.error.getErrorCode());
            assertTrue(ad.mNatives.isEmpty());
        }
        // Each filtered load gives one error and no load callback.
        assertEquals(List.of("error", "error"), events.seen);
    }

    @Test
    public void aNativeBannerLoadsOneAdWithoutCoverAndBindsTheIcon() {
        // adt 10 asks for a native banner; though three are requested, one ad comes back, built on
        // NativeBannerAd with no cover image.
        BaseNative ad = summary.getNative(context, network(10, "nb-1"), 3);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        assertEquals(1, events.ads.size());
        AdNativeInfo info = (AdNativeInfo) events.ads.get(0);
        assertTrue(info.getNativeAdWrapper().getNativeAd() instanceof NativeBannerAd);
        assertTrue(info.getImageList().isEmpty());
        assertFalse(info.getNativeAdWrapper().isImageValid());
        assertTrue(info.getNativeAdWrapper().isIconValid());
        FrameLayout container = new FrameLayout(context);
        summary.getNativeViewHolder().buildAdView(info, container);
        ad.registerViewForInteraction(container, Collections.emptyList(), info);
        // Registration gives the icon's MediaView a width of 128 and leaves the cover's MediaView
        // at 0, matching the invalid image above.
        assertEquals(Arrays.asList(128, 0), mediaWidths(container));
    }

    @Test
    public void registeringTellsTheIconInATIconViewFromTheMedia() {
        BaseNative ad = summary.getNative(context, network(1, "native-1"), 1);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        AdNativeInfo info = (AdNativeInfo) events.ads.get(0);
        FrameLayout container = new FrameLayout(context);
        summary.getNativeViewHolder().buildAdView(info, container);
        ad.registerViewForInteraction(container, Collections.emptyList(), info);
        // With a full native ad the icon's view inside the TIconView takes 128 and the cover takes
        // 1200, so registration told the two apart.
        assertEquals(Arrays.asList(128, 1200), mediaWidths(container));
    }

    /** The widths the icon's and then the media's MediaView took. */
    private static List<Integer> mediaWidths(ViewGroup container) {
        List<View> views = new java.util.ArrayList<>();
        // Collects views in the order found, icon first and then media, as the expected lists
        // assume.
        PltatformUtil.findFbMediaViewAndIconView(container, views);
        return views.stream().map(v -> ((MediaView) v).getMinimumWidth()).collect(Collectors.toList());
    }

    @Test
    public void addTestDeviceIsSkippedInTestModeOrForAnEmptyHash() {
        android.content.SharedPreferences prefs = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
        // An empty hash is not added, so test mode stays off.
        prefs.edit().putString("deviceIdHash", "").commit();
        PltatformUtil.addTestDevice(context);
        assertFalse(PltatformUtil.isTestMode(context));

        prefs.edit().putString("deviceIdHash", "hash-1").commit();
        // While the SDK is in test mode the add is skipped, so once test mode is off the hash is
        // still not a test device.
        com.facebook.ads.AdSettings.setTestMode(true);
        PltatformUtil.addTestDevice(context);
        com.facebook.ads.AdSettings.setTestMode(false);
        assertFalse(PltatformUtil.isTestMode(context));
    }

    /**
     * A fixed bid whose notices do nothing and which never expires, used to see whether a load
     * uses the payload and clears it.
     */
    private static IBidWithNotify bid(String payload) {
        return new IBidWithNotify() {
            @Override
            public void notifyWin() {
            }

            @Override
            public void notifyLoss() {
            }

            @Override
            public String getPayload() {
                return payload;
            }

            @Override
            public boolean isExpired() {
                return false;
            }
        };
    }
}
