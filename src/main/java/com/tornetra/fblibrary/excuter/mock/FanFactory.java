/*
 * Every method follows one pattern keyed on ComConstants.AUTOMATIC_TEST_STATUS. When the flag is
 * true, it loads a fixed mock class name from the mock_util package, looks up a constructor whose
 * parameter types match the arguments passed in, and instantiates it. When the flag is false, no
 * reflection happens. Callers in ExistsCheck construct the real object before calling, so that
 * object exists even when the mock is returned.
 */
package com.tornetra.fblibrary.excuter.mock;

import android.content.Context;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.constant.ComConstants;
import com.tornetra.common.utils.AdLogUtil;

import java.lang.reflect.Constructor;

/**
 * During automatic tests, swaps the real ad objects for mock classes loaded by reflection;
 * otherwise, or if loading fails, the given default is returned.
 */
public class FanFactory {
    public static BaseBanner mockBanner(Context context, Network network, BaseBanner defaultMock) {
        // The flag is read on every call, so changing it affects only objects requested
        // afterwards.
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class clazz = Class.forName("com.tornetra.mock_util.fan.MockFanBannerAd");
                // The mock must declare a public constructor taking exactly (Context, Network),
                // because getConstructor finds public constructors only.
                Constructor constructor = clazz.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "fanbanner mock");
                return (BaseBanner) constructor.newInstance(context, network);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - fanbanner");
            }
        }

        return defaultMock;
    }

    public static BaseInterstitial mockInterstitial(Context context, Network network, BaseInterstitial defaultMock) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class clazz = Class.forName("com.tornetra.mock_util.fan.MockFanInterstitialAd");
                Constructor constructor = clazz.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "fanInterstitialAd mock");
                return (BaseInterstitial) constructor.newInstance(context, network);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - faninterstitial");
            }
        }

        return defaultMock;
    }

    public static BaseNative mockNative(Context context, Network network, int tmpMediaAdStyle, BaseNative defaultMock) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class clazz = Class.forName("com.tornetra.mock_util.fan.MockFanNative");
                // Native mocks also take the style value, matched by the primitive int.class
                // rather than Integer.class.
                Constructor constructor = clazz.getConstructor(Context.class, Network.class, int.class);
                AdLogUtil.Log().d("automatic_test", "fanNativeAd mock");
                return (BaseNative) constructor.newInstance(context, network, tmpMediaAdStyle);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - fannative");
            }
        }
        return defaultMock;
    }

    public static BaseVideo mockVideo(Context context, Network network, BaseVideo defaultMock) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class clazz = Class.forName("com.tornetra.mock_util.fan.MockFanVideoAd");
                Constructor constructor = clazz.getConstructor(Context.class, Network.class);
                AdLogUtil.Log().d("automatic_test", "fanVideoAd mock");
                return (BaseVideo) constructor.newInstance(context, network);
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - fanvideo");
            }
        }

        return defaultMock;
    }

    public static BaseQueryPrice mockQueryPrice(BaseQueryPrice defaultMock) {
        if (ComConstants.AUTOMATIC_TEST_STATUS) {
            try {
                Class clazz = Class.forName("com.tornetra.mock_util.fan.MockFanBidding");
                // The mock is built through Class.newInstance with a no-argument constructor, and
                // unlike the other methods no success log is written.
                return (BaseQueryPrice) clazz.newInstance();
            } catch (Throwable e) {
                AdLogUtil.Log().e("automatic_test_error - fanbidding");
            }
        }

        return defaultMock;
    }
}
