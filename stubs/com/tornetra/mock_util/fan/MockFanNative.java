// Replacement for the mediation host's automatic-test mock (com.tornetra.mock_util), which can't be had here.
package com.tornetra.mock_util.fan;

import android.content.Context;

import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.Network;

/** Native ads that report themselves loaded at once, with no ad to show. */
public class MockFanNative extends BaseNative {
    public MockFanNative(Context context, Network network, int adCount) {
        super(context, network, adCount);
    }

    @Override
    protected void onNativeAdStartLoad() {
        adLoaded(mNatives);
    }
}
