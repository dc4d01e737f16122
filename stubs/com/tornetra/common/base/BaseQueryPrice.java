// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IQueryPriceListener;
import com.tornetra.common.utils.AdLogUtil;

/** A real-time bid for one network's ad, reported to the listener the host sets. */
public abstract class BaseQueryPrice {
    protected IQueryPriceListener mQueryPriceListener;

    public void setQueryPriceListener(IQueryPriceListener listener) {
        mQueryPriceListener = listener;
    }

    /** The banner size code the next banner bid is for. */
    public void setBannerSize(int bannerSize) {
    }

    public abstract void queryPrice(Context context, Network network);

    public void destroy() {
    }

    protected void trackingBiddingStart() {
        AdLogUtil.Log().d("QueryPrice", "bidding start " + getClass().getSimpleName());
    }

    protected void trackingBiddingSuccess(double price) {
        AdLogUtil.Log().d("QueryPrice", "bidding success, price " + price);
    }

    protected void trackingBiddingFailed(int code, String message) {
        AdLogUtil.Log().d("QueryPrice", "bidding failed " + code + " " + message);
    }
}
