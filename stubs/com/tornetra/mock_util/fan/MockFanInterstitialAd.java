// Replacement for the mediation host's automatic-test mock (com.tornetra.mock_util), which can't be had here.
package com.tornetra.mock_util.fan;

import android.content.Context;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;

/** An interstitial that reports itself loaded at once. */
public class MockFanInterstitialAd extends BaseInterstitial {
    public MockFanInterstitialAd(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void onInterstitialStartLoad() {
        adLoaded();
    }
}
