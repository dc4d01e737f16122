/*
 * Checks each service the adapter offers a host, one test each: init copying config flags and the
 * handler, banner, interstitial, one and several native ads, rewarded video, bidding, the native
 * view holder, the automatic-test switch to mock classes, and test devices. Every test reaches the
 * adapter only through the summary HostHarness loads, sets the shared Events listener, calls
 * loadAd, then idles before asserting, since results are posted to the main looper. The seen list
 * fixes the order in which callbacks must arrive.
 */
package com.tornetra.fblibrary.excuter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.RewardedVideoAd;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.view.TIconView;
import com.tornetra.fblibrary.excuter.bidding.FanBidding;
import com.tornetra.fblibrary.excuter.holder.NativeAdViewHolder;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;
import com.tornetra.mock_util.fan.MockFanBannerAd;
import com.tornetra.mock_util.fan.MockFanBidding;
import com.tornetra.mock_util.fan.MockFanInterstitialAd;
import com.tornetra.mock_util.fan.MockFanNative;
import com.tornetra.mock_util.fan.MockFanVideoAd;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** One test for each thing the adapter serves a host, through ExistsCheck as the host joins it. */
public class JobsTest extends HostHarness {

    @Test
    public void setUpCopiesTheConfigAndLoadsRunOnItsHandler() {
        // Inits a second time with flags set; the asserts show init copies isDebug and testDevice
        // into PltatformUtil and takes the static handler as its own.
        AdSourceConfig config = new AdSourceConfig();
        config.isDebug = true;
        config.testDevice = true;
        summary.init(context, config);
        assertTrue(PltatformUtil.isDebug);
        assertTrue(PltatformUtil.isTestDevice);
        assertSame(AdSourceConfig.handler, PltatformUtil.handler);
        // adt 4 requests a splash, for which this summary returns null.
        assertNull(summary.getSplash(context, network(4, "splash-1")));

        BaseInterstitial ad = summary.getInterstitial(context, network(3, "inter-1"));
        ad.setAdListener(events);
        ad.loadAd();
        // Nothing is delivered synchronously: the load result is posted to the handler and appears
        // only after idle().
        assertTrue(events.seen.isEmpty());
        idle();
        assertEquals(List.of("loaded"), events.seen);
    }

    @Test
    public void bannerLoadsShowsAndIsRebuiltAfterDestroy() {
        BaseBanner banner = summary.getBanner(context, network(2, "banner-1"), 0);
        assertTrue(banner instanceof FanBanner);
        banner.setAdListener(events);
        banner.loadAd();
        idle();
        FrameLayout container = shownContainer();
        banner.show(container);
        View adView = container.getChildAt(0);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // Nothing is seen between load and click except impression, so show is what reports the
        // impression and the click adds clicked.
        adView.performClick();
        assertEquals(List.of("loaded", "impression", "clicked"), events.seen);
        assertFalse(banner.isExpired());

        // After destroyAd, a new load must build a new ad view: the second show puts a different
        // view into the container.
        banner.destroyAd();
        banner.loadAd();
        idle();
        banner.show(container);
        assertNotSame(adView, container.getChildAt(0));
    }

    @Test
    public void interstitialLoadsShowsAndClosed() {
        BaseInterstitial ad = summary.getInterstitial(context, network(3, "inter-1"));
        assertTrue(ad instanceof FanInterstitial);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        assertTrue(ad.isLoaded());
        assertFalse(ad.isExpired());
        // show(null) is accepted, and in this run it reports impression and closed in one call.
        ad.show(null);
        assertEquals(List.of("loaded", "impression", "closed"), events.seen);
        ad.destroyAd();
        assertFalse(ad.isLoaded());
    }

    @Test
    public void oneNativeAdIsConvertedBoundAndDropped() {
        Network network = network(1, "native-1");
        // The network's price becomes the converted ad's eCPM, checked below as 2.5.
        network.setPrice(2.5);
        BaseNative ad = summary.getNative(context, network, 1);
        assertTrue(ad instanceof FanNative);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        assertEquals(1, events.ads.size());
        AdNativeInfo info = (AdNativeInfo) events.ads.get(0);
        // These asserts pin the conversion from the SDK ad: title, a 128-wide icon, a 628-high
        // first image, price, adt, ttl taken from the ad, source 7 from network(), and a wrapper
        // that shares the ad's tracking bundle.
        assertEquals("Advertiser of native-1", info.getTitle());
        assertEquals(128, info.getIcon().getWidth());
        assertEquals(628, info.getImageList().get(0).getHeight());
        assertEquals(2.5, info.getEcpmPrice(), 0);
        assertEquals(1, info.getAdt());
        assertEquals(ad.getTtl(), info.getTtl());
        assertEquals(7, info.getAdSource());
        assertSame(ad.mBundle, info.getNativeAdWrapper().getTrackBundle());

        FrameLayout container = shownContainer();
        summary.getNativeViewHolder().buildAdView(info, container);
        View button = new View(context);
        ad.registerViewForInteraction(container, Collections.singletonList(button), info);
        button.performClick();
        // After unregisterView the second click must not reach the listener, so seen holds only
        // one clicked.
        ad.unregisterView(info);
        button.performClick();
        assertEquals(List.of("loaded", "impression", "clicked"), events.seen);

        // Destroying the wrapper removes the ad from the native's mNatives list, so the list is
        // empty before destroyAd.
        info.getNativeAdWrapper().destroy();
        assertTrue(ad.mNatives.isEmpty());
        ad.destroyAd();
    }

    @Test
    public void severalNativeAdsLoadThroughTheManager() {
        BaseNative ad = summary.getNative(context, network(1, "native-3"), 3);
        ad.setAdListener(events);
        ad.loadAd();
        // Several ads also arrive only after idle, in a single onLoad carrying three ads with
        // distinct ids.
        assertTrue(events.seen.isEmpty());
        idle();
        assertEquals(List.of("loaded"), events.seen);
        assertEquals(3, events.ads.size());
        assertEquals(3, events.ads.stream().map(TAdNativeInfo::getAdId).distinct().count());
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndCloses() throws ReflectiveOperationException {
        BaseVideo ad = summary.getVideo(context, network(5, "video-1"));
        assertTrue(ad instanceof FanVideo);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        assertTrue(ad.isLoaded());
        ad.show();
        // One show call runs the whole rewarded sequence in order: impression, rewarded, closed.
        assertEquals(List.of("loaded", "impression", "rewarded", "closed"), events.seen);
        ad.destroyAd();
        assertFalse(ad.isLoaded());

        BaseVideo unshown = summary.getVideo(context, network(5, "video-2"));
        unshown.loadAd();
        idle();
        // Reads the private SDK ad by reflection to check that destroying an ad that loaded but
        // was never shown invalidates the SDK object.
        Field field = FanVideo.class.getDeclaredField("rewardedVideoAd");
        field.setAccessible(true);
        RewardedVideoAd sdkAd = (RewardedVideoAd) field.get(unshown);
        unshown.destroyAd();
        assertTrue(sdkAd.isAdInvalidated());
    }

    @Test
    public void biddingPricesTheNetworkAndTheNextLoadUsesTheBid() throws InterruptedException {
        BaseQueryPrice bidding = summary.getQueryPrice();
        assertTrue(bidding instanceof FanBidding);
        bidding.setQueryPriceListener(events);
        Network network = network(1, "native-bid");
        bidding.queryPrice(context, network);
        // The price can come back from pool threads, so the test idles the looper until some
        // callback arrives, up to about 5 s.
        idleUntil(() -> !events.seen.isEmpty());
        assertEquals(List.of("priced"), events.seen);
        assertEquals(Collections.singletonList(network), events.priced);
        assertTrue(network.getPrice() > 0);
        // The payload is the seat id and the bid format joined by "/": seat native-bid with adt 1
        // gives native-bid/NATIVE.
        assertEquals("native-bid/NATIVE", network.getBidInfo().getPayload());
        assertFalse(network.getBidInfo().isExpired());

        BaseNative ad = summary.getNative(context, network, 1);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        // The load that follows uses the stored bid: the delivered ad's description ends with the
        // winning payload.
        assertTrue(events.ads.get(0).getDescription().endsWith("won by native-bid/NATIVE"));
    }

    @Test
    public void nativeViewHolderBuildsTheAdViewAndClearsIt() {
        BaseNative ad = summary.getNative(context, network(1, "native-1"), 1);
        ad.setAdListener(events);
        ad.loadAd();
        idle();
        BaseNativeViewHolder holder = summary.getNativeViewHolder();
        assertTrue(holder instanceof NativeAdViewHolder);
        // A container with no window is enough here, since only the built layout is inspected.
        FrameLayout container = new FrameLayout(context);
        View root = holder.buildAdView(events.ads.get(0), container);
        assertTrue(root instanceof NativeAdLayout);
        assertSame(root, container.getChildAt(0));
        // The root NativeAdLayout holds one content group whose children are a TIconView wrapping
        // a MediaView, a MediaView for the cover, and a group holding the AdOptionsView.
        ViewGroup content = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof MediaView);
        assertTrue(content.getChildAt(0) instanceof TIconView);
        assertTrue(content.getChildAt(1) instanceof MediaView);
        assertTrue(((ViewGroup) content.getChildAt(2)).getChildAt(0) instanceof AdOptionsView);
        // destroy empties the root layout that buildAdView filled.
        holder.destroy();
        assertEquals(0, ((ViewGroup) root).getChildCount());
    }

    @Test
    public void automaticTestSwapsInTheMocks() {
        Network network = network(2, "banner-1");
        // With the flag on, every factory, the price query included, returns its mock class;
        // turning it off restores the real ones.
        ComConstants.AUTOMATIC_TEST_STATUS = true;
        assertTrue(summary.getBanner(context, network, 0) instanceof MockFanBannerAd);
        assertTrue(summary.getInterstitial(context, network) instanceof MockFanInterstitialAd);
        assertTrue(summary.getNative(context, network, 1) instanceof MockFanNative);
        assertTrue(summary.getVideo(context, network) instanceof MockFanVideoAd);
        assertTrue(summary.getQueryPrice() instanceof MockFanBidding);
        ComConstants.AUTOMATIC_TEST_STATUS = false;
        assertTrue(summary.getBanner(context, network, 0) instanceof FanBanner);
        assertTrue(summary.getQueryPrice() instanceof FanBidding);
    }

    @Test
    public void testDevicesMakeTestMode() {
        // The test-device checks read the device hash from the FBAdPrefs preferences, so one is
        // stored before any call.
        context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE).edit().putString("deviceIdHash", "hash-1").commit();
        assertFalse(PltatformUtil.isTestMode(context));
        PltatformUtil.addTestDevice(context);
        assertTrue(PltatformUtil.isTestMode(context));
        PltatformUtil.clearTestDevices();
        assertFalse(PltatformUtil.isTestMode(context));
        // A list that contains the stored hash ("hash-1") also turns test mode on; the other entry
        // does not matter.
        PltatformUtil.addTestDevices(Arrays.asList("hash-0", "hash-1"));
        assertTrue(PltatformUtil.isTestMode(context));
    }
}
