/*
 * Drives the adapter the way a host would: it inits the core and the shared main-looper handler,
 * loads ExistsCheck reflectively as an IBaseAdSummary, then runs a bid, a banner, an interstitial,
 * a rewarded video, one and several native ads and one bad request through it. Each ad goes the
 * same way: get it from the summary, set a listener, call loadAd, idle the main looper so posted
 * callbacks run, then show or bind it. Every callback ends in a Printer that writes it to standard
 * output.
 */
package com.tornetra.fblibrary.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.interfacz.IQueryPriceListener;
import com.tornetra.common.interfacz.TAdListener;
import com.transsion.core.CoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The host's part, and no more: joins the adapter as a mediation host does and prints what comes back.
 * Robolectric stands in for the device; it is an example, so it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CoreUtil.init(context);
        // init copies this static handler (JobsTest checks that PltatformUtil.handler is the same
        // object), so it must be set before summary.init; the adapter's results are posted to it
        // and run only when idle() drains the looper.
        AdSourceConfig.handler = new Handler(Looper.getMainLooper());
        // The entry class is found by name and needs a no-argument constructor; if the class is
        // absent, ClassNotFoundException ends the run here.
        IBaseAdSummary summary = (IBaseAdSummary) Class.forName("com.tornetra.fblibrary.excuter.check.ExistsCheck")
                .getDeclaredConstructor().newInstance();
        summary.init(context, new AdSourceConfig());
        // A set-up activity gives the container a window, so the banner and native views are
        // attached when shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // A banner's bid, then the banner loaded with it and shown.
        Network bannerNetwork = network(2, "example-banner");
        BaseQueryPrice bidding = summary.getQueryPrice();
        // Size code 0 is the same code passed to getBanner below; RulesTest shows code 0 gives a
        // 50-pixel-high banner.
        bidding.setBannerSize(0);
        bidding.setQueryPriceListener(new IQueryPriceListener() {
            @Override
            public void onQueryPriceSuccess(List<Network> networks) {
                // The success list holds the queried network itself, so the price and payload
                // printed are the values now set on bannerNetwork.
                for (Network n : networks) {
                    System.out.println("bid: price " + n.getPrice() + ", payload " + n.getBidInfo().getPayload());
                }
            }

            @Override
            public void onQueryPriceFailed() {
                System.out.println("bid: failed");
            }
        });
        // The query can answer from pool threads, so its result may not be there when this
        // returns.
        bidding.queryPrice(context, bannerNetwork);
        // Waits at most 500 turns of 10 ms, about 5 s, draining the main looper each turn so a
        // posted result arrives; if no bid comes, the loop just ends and the banner loads without
        // one.
        for (int i = 0; i < 500 && bannerNetwork.getBidInfo() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        BaseBanner banner = summary.getBanner(context, bannerNetwork, 0);
        banner.setAdListener(printer("banner"));
        // loadAd only posts its work; idle() runs it, so "banner: loaded" is printed before show.
        banner.loadAd();
        idle();
        // show adds the ad view as the container's first child, which getChildAt(0) reaches next.
        banner.show(container);
        // As JobsTest shows, show reports the impression and this click reports clicked, in that
        // order.
        container.getChildAt(0).performClick();

        BaseInterstitial interstitial = summary.getInterstitial(context, network(3, "example-interstitial"));
        interstitial.setAdListener(printer("interstitial"));
        interstitial.loadAd();
        idle();
        // In JobsTest the interstitial's show reports impression and then closed with no further
        // action.
        interstitial.show(activity);

        BaseVideo video = summary.getVideo(context, network(5, "example-video"));
        video.setAdListener(printer("video"));
        video.loadAd();
        idle();
        // In JobsTest show runs the whole rewarded sequence: impression, rewarded, closed.
        video.show();

        // One native ad, built into a view and registered; then several.
        BaseNative oneNative = summary.getNative(context, network(1, "example-native"), 1);
        // Binding happens inside onLoad because the ad info exists only once the load has
        // delivered it.
        oneNative.setAdListener(new Printer("native") {
            @Override
            public void onLoad(List<TAdNativeInfo> ads) {
                // Prints the ad's line before binding it.
                super.onLoad(ads);
                // buildAdView puts the native layout into the container before any view is
                // registered for interaction.
                AdNativeInfo info = (AdNativeInfo) ads.get(0);
                summary.getNativeViewHolder().buildAdView(info, container);
                View callToAction = new View(context);
                // Registering ties clicks on the listed view to this ad, so the click below is
                // printed as "native: clicked".
                oneNative.registerViewForInteraction(container, Collections.singletonList(callToAction), info);
                callToAction.performClick();
            }
        });
        oneNative.loadAd();
        idle();
        // Asking for three loads them together; JobsTest shows one onLoad carrying three ads with
        // distinct ids.
        BaseNative severalNatives = summary.getNative(context, network(1, "example-natives"), 3);
        severalNatives.setAdListener(printer("natives"));
        severalNatives.loadAd();
        idle();

        // A bad input: no code seat id.
        BaseInterstitial bad = summary.getInterstitial(context, network(3, ""));
        // RulesTest shows an interstitial with an empty seat id ends in onError with code 1001 and
        // message "empty placement id", not in an exception.
        bad.setAdListener(printer("empty code seat id"));
        bad.loadAd();
        idle();
    }

    /**
     * Holds only what these loads need: an app id, the seat to load, and the adt code, which the
     * calls here pair as 1 native, 2 banner, 3 interstitial, 5 rewarded video.
     */
    private static Network network(int adt, String codeSeatId) {
        Network network = new Network();
        network.setApplicationId("example-app");
        network.setCodeSeatId(codeSeatId);
        network.setAdt(adt);
        return network;
    }

    private static void idle() {
        // Runs every task posted to the main looper so far; the adapter's posted callbacks wait
        // until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TAdListener printer(String name) {
        return new Printer(name);
    }

    /** Prints each callback of one ad with what it carries. */
    private static class Printer implements TAdListener {
        private final String name;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public void onLoad() {
            System.out.println(name + ": loaded");
        }

        @Override
        public void onLoad(List<TAdNativeInfo> ads) {
            // A native load arrives as a list and each ad gets its own line; an ad with no images,
            // such as a native banner in RulesTest, prints "none" for the image.
            for (TAdNativeInfo ad : ads) {
                AdNativeInfo.Image icon = ad.getIcon();
                String image = ad.getImageList().isEmpty() ? "none"
                        : ad.getImageList().get(0).getWidth() + "x" + ad.getImageList().get(0).getHeight();
                System.out.println(name + ": loaded " + ad.getAdId() + " \"" + ad.getTitle() + "\", icon " + icon.getWidth() + "x"
                        + icon.getHeight() + ", image " + image);
            }
        }

        @Override
        public void onError(TAdErrorCode error) {
            System.out.println(name + ": error " + error.getErrorCode() + " " + error.getErrorMessage());
        }

        @Override
        public void onShow() {
            System.out.println(name + ": impression");
        }

        @Override
        public void onClicked() {
            System.out.println(name + ": clicked");
        }

        @Override
        public void onClosed() {
            System.out.println(name + ": closed");
        }

        @Override
        public void onRewarded() {
            System.out.println(name + ": rewarded");
        }
    }
}
