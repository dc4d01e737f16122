// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

/** What every ad of the SDK is. */
public interface Ad {
}
