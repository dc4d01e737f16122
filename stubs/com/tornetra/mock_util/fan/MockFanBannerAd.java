// Replacement for the mediation host's automatic-test mock (com.tornetra.mock_util), which can't be had here.
package com.tornetra.mock_util.fan;

import android.content.Context;
import android.view.View;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;

/** A banner that reports itself loaded at once. */
public class MockFanBannerAd extends BaseBanner<View> {
    public MockFanBannerAd(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void onBannerLoad() {
        adLoaded();
    }
}
