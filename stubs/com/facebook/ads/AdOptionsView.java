// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad's choices mark, a plain view here. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
