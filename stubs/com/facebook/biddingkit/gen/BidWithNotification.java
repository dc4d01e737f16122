// Stand-in for BiddingKit (com.facebook.biddingkit), which no registry serves: no network.
package com.facebook.biddingkit.gen;

import android.util.Log;

/** A bid: its price and payload; the win or loss notice is logged (tag BiddingKit), not sent. */
public class BidWithNotification {
    private final double price;
    private final String payload;

    public BidWithNotification(double price, String payload) {
        this.price = price;
        this.payload = payload;
    }

    public double getPrice() {
        return price;
    }

    public String getPayload() {
        return payload;
    }

    public void notifyWin() {
        Log.i("BiddingKit", "win " + payload);
    }

    public void notifyLoss() {
        Log.i("BiddingKit", "loss " + payload);
    }
}
