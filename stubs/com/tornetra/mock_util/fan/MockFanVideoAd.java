// Replacement for the mediation host's automatic-test mock (com.tornetra.mock_util), which can't be had here.
package com.tornetra.mock_util.fan;

import android.content.Context;

import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;

/** A rewarded video that reports itself loaded at once. */
public class MockFanVideoAd extends BaseVideo {
    public MockFanVideoAd(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void onVideoStartLoad() {
        adLoaded();
    }
}
