/*
 * Shared base for the adapter's tests: before each test it resets the static state the adapter
 * reads, that is, the automatic-test flag, bid token, bid cache time, the SDK's test mode and
 * devices, the sensitive words and the handler, then loads and inits ExistsCheck as the summary.
 * Subclasses build requests with network(), get a window-attached container from shownContainer(),
 * drain the main looper with idle() or idleUntil(), and pass the one Events object as both ad and
 * price listener, checking the order in its seen list.
 */
package com.tornetra.fblibrary.excuter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.interfacz.IQueryPriceListener;
import com.tornetra.common.interfacz.TAdListener;
import com.transsion.core.CoreUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Joins the adapter as the host does: loads ExistsCheck by name and inits it with a main-looper handler. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostHarness {
    /**
     * JUnit makes a new instance for each test method, so these fields, and events below, start
     * fresh for every test.
     */
    protected Context context;
    protected IBaseAdSummary summary;
    protected final Events events = new Events();

    @Before
    public void joinHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CoreUtil.init(context);
        // Statics outlive a test, so each one a test may change is reset here; a test that turns
        // on AUTOMATIC_TEST_STATUS or sets a zero cache time would otherwise leak into the next.
        ComConstants.AUTOMATIC_TEST_STATUS = false;
        ComConstants.fbBidToken = null;
        // 30 × 60 × 1000 ms = 30 minutes, so a fresh bid does not expire during a test; RulesTest
        // sets 0 to force expiry.
        ComConstants.BID_PRICE_CACHE_TIME = 30 * 60 * 1000L;
        AdSettings.setTestMode(false);
        AdSettings.clearTestDevices();
        BaseNative.setSensitiveWords(Collections.emptyList());
        // Set before init, which copies it; on the main looper the adapter's posted callbacks run
        // only when the test idles.
        AdSourceConfig.handler = new Handler(Looper.getMainLooper());
        summary = (IBaseAdSummary) Class.forName("com.tornetra.fblibrary.excuter.check.ExistsCheck")
                .getDeclaredConstructor().newInstance();
        // A default config; JobsTest inits again with the debug and test-device flags set.
        summary.init(context, new AdSourceConfig());
    }

    protected static Network network(int adt, String codeSeatId) {
        Network network = new Network();
        network.setApplicationId("app-1");
        network.setCodeSeatId(codeSeatId);
        network.setAdt(adt);
        // Source 7 is what JobsTest reads back from a loaded native ad's getAdSource.
        network.setSource(7);
        return network;
    }

    /** A container in a shown activity, so views put in it are attached to a window. */
    protected static FrameLayout shownContainer() {
        // Setting up the activity attaches its window, which the banner and native click paths are
        // run against.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /** Runs what is posted on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for work that comes back from the pool's threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 turns of 10 ms, about 5 s; if done never holds, it returns without failing
        // and the caller's asserts report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The host's listener: each callback in order, with what it carries. */
    protected static class Events implements TAdListener, IQueryPriceListener {
        /**
         * Each callback appends one word, so a test compares the whole sequence, for example
         * loaded, impression, clicked.
         */
        final List<String> seen = new ArrayList<>();
        List<TAdNativeInfo> ads;
        TAdErrorCode error;
        List<Network> priced;

        @Override
        public void onLoad() {
            seen.add("loaded");
        }

        @Override
        public void onLoad(List<TAdNativeInfo> ads) {
            // Keeps a snapshot of the delivered list; a later onLoad replaces it rather than
            // adding to it.
            this.ads = new ArrayList<>(ads);
            seen.add("loaded");
        }

        @Override
        public void onError(TAdErrorCode error) {
            // Only the last error is kept; tests that expect several errors reset it to null
            // between loads.
            this.error = error;
            seen.add("error");
        }

        @Override
        public void onShow() {
            seen.add("impression");
        }

        @Override
        public void onClicked() {
            seen.add("clicked");
        }

        @Override
        public void onClosed() {
            seen.add("closed");
        }

        @Override
        public void onRewarded() {
            seen.add("rewarded");
        }

        @Override
        public void onQueryPriceSuccess(List<Network> networks) {
            // Kept as given; JobsTest expects a one-element list holding the queried network.
            priced = networks;
            seen.add("priced");
        }

        @Override
        public void onQueryPriceFailed() {
            seen.add("price failed");
        }
    }
}
