// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame the host puts around a native ad's icon view. */
public class TIconView extends FrameLayout {
    public TIconView(Context context) {
        super(context);
    }
}
