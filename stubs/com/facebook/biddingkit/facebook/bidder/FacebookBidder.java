// Stand-in for BiddingKit (com.facebook.biddingkit), which no registry serves: no network.
package com.facebook.biddingkit.facebook.bidder;

import android.text.TextUtils;

import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

/** The Audience Network bidder: a bid needs a bidder token; it is answered at once, no auction. */
public class FacebookBidder {
    public static class Builder {
        private final String appId;
        private final String placementId;
        private final FacebookAdBidFormat format;
        private final String token;

        public Builder(String appId, String placementId, FacebookAdBidFormat format, String token) {
            this.appId = appId;
            this.placementId = placementId;
            this.format = format;
            this.token = token;
        }

        /** Test ads are not told apart here. */
        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public BidderWithNotifier buildWithNotifier() {
            return callback -> {
                if (TextUtils.isEmpty(token)) {
                    callback.handleBidResponseFailure("no bidder token");
                    return;
                }
                // A price in dollars per thousand, from 1.00 to 4.99, that follows the placement.
                double price = 1 + Math.floorMod((appId + placementId).hashCode(), 400) / 100.0;
                callback.handleBidResponse(new BidWithNotification(price, placementId + "/" + format));
            };
        }
    }
}
