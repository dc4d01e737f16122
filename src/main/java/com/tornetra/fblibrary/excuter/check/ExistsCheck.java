/*
 * Serves as the Facebook Audience Network entry point behind IBaseAdSummary. init copies the debug
 * flag, the test-device flag and a handler into PltatformUtil's static fields. Each get method
 * builds the matching Fan ad object and passes it through FanFactory, which may swap it for a
 * reflective mock during automatic tests. initFan starts the SDK separately and reports completion
 * through the given listener.
 */
package com.tornetra.fblibrary.excuter.check;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.fblibrary.excuter.FanBanner;
import com.tornetra.fblibrary.excuter.FanInterstitial;
import com.tornetra.fblibrary.excuter.FanNative;
import com.tornetra.fblibrary.excuter.FanVideo;
import com.tornetra.fblibrary.excuter.bidding.FanBidding;
import com.tornetra.fblibrary.excuter.holder.NativeAdViewHolder;
import com.tornetra.fblibrary.excuter.mock.FanFactory;
import com.tornetra.fblibrary.excuter.util.PltatformUtil;

public class ExistsCheck implements IBaseAdSummary {

    @Override
    public void init(@NonNull Context context, AdSourceConfig adSourceConfig) {
        // These are static fields, so later readers of PltatformUtil see the values from the
        // latest init call.
        PltatformUtil.isDebug = adSourceConfig.isDebug;
        PltatformUtil.isTestDevice = adSourceConfig.testDevice;
        // The handler is read from the static AdSourceConfig.handler, not from the adSourceConfig
        // argument.
        PltatformUtil.handler = AdSourceConfig.handler;
    }

    public static void initFan(final Context context, AudienceNetworkAds.InitListener initListener) {
        // With a null context the SDK is not started and initListener is not called.
        if (context == null) return;
        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(initListener).initialize();
    }

    @Override
    public BaseBanner getBanner(Context context, Network network, int tmpMediaAdStyle) {
        BaseBanner baseBanner = new FanBanner(context, network, tmpMediaAdStyle);
        // The real banner is always created first, and FanFactory returns it unless automatic
        // tests are on and the mock loads.
        return FanFactory.mockBanner(context, network, baseBanner);
    }

    @Override
    public BaseInterstitial getInterstitial(Context context, Network network) {
        BaseInterstitial baseInterstitial = new FanInterstitial(context, network);
        return FanFactory.mockInterstitial(context, network, baseInterstitial);
    }

    @Override
    public BaseNative getNative(Context context, Network network, int tmpMediaAdStyle) {
        BaseNative baseNative = new FanNative(context, network, tmpMediaAdStyle);
        return FanFactory.mockNative(context, network, tmpMediaAdStyle, baseNative);
    }

    @Override
    public BaseSplash getSplash(Context context, Network network) {
        // No splash object is built for this source, so callers receive null.
        return null;
    }

    @Override
    public BaseVideo getVideo(Context context, Network network) {
        BaseVideo baseVideo = new FanVideo(context, network);
        return FanFactory.mockVideo(context, network, baseVideo);
    }

    @Override
    public BaseQueryPrice getQueryPrice() {
        BaseQueryPrice queryPrice = new FanBidding();
        // Bidding is swapped the same way, but FanFactory builds its mock with a no-argument
        // constructor.
        return FanFactory.mockQueryPrice(queryPrice);
    }

    @Override
    public BaseNativeViewHolder getNativeViewHolder() {
        // Each call returns a new holder, because a holder keeps the layout and media view of one
        // ad in its fields.
        return new NativeAdViewHolder();
    }
}
