// Replacement for the mediation host's automatic-test mock (com.tornetra.mock_util), which can't be had here.
package com.tornetra.mock_util.fan;

import android.content.Context;

import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.bean.Network;

/** A bidding whose every query fails at once, so the host falls back on its waterfall. */
public class MockFanBidding extends BaseQueryPrice {
    @Override
    public void queryPrice(Context context, Network network) {
        if (mQueryPriceListener != null) mQueryPriceListener.onQueryPriceFailed();
    }
}
