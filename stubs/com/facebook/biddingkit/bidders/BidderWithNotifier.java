// Stand-in for BiddingKit (com.facebook.biddingkit), which no registry serves: no network.
package com.facebook.biddingkit.bidders;

public interface BidderWithNotifier {
    void retrieveBidWithNotificationCompleted(BidResponseCallback callback);
}
