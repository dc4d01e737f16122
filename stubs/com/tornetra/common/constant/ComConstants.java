// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.constant;

public class ComConstants {
    /** On during the host's automatic tests: ad sources then hand out their mock_util mocks. */
    public static boolean AUTOMATIC_TEST_STATUS = false;
    /** The Audience Network bidder token, fetched once. */
    public static String fbBidToken;
    /** How long a bid's price holds, in milliseconds; the host may change it. */
    public static long BID_PRICE_CACHE_TIME = 30 * 60 * 1000L;
}
