// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.view.TIconView;

/** Builds a native ad's view from an ad source's parts. */
public abstract class BaseNativeViewHolder {
    public abstract View getContainer(TAdNativeInfo adNativeInfo, ViewGroup container);

    protected abstract View createChoicesView(Context context, TAdNativeInfo adNativeInfo);

    public abstract void addContentView(View contentView);

    protected abstract View createIconView(Context context);

    public abstract void setIconDrawable(Drawable drawable);

    protected abstract View createMediaView(Context context, TAdNativeInfo adNativeInfo);

    public void destroy() {
    }

    /**
     * Puts the ad's view in container: the source's container, holding the icon (in a TIconView), the
     * media and the choices mark. Register container for interaction afterwards.
     */
    public View buildAdView(TAdNativeInfo adNativeInfo, ViewGroup container) {
        Context context = container.getContext();
        View root = getContainer(adNativeInfo, container);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TIconView iconView = new TIconView(context);
        iconView.addView(createIconView(context));
        content.addView(iconView);
        content.addView(createMediaView(context, adNativeInfo));
        content.addView(createChoicesView(context, adNativeInfo));
        addContentView(content);
        container.removeAllViews();
        container.addView(root);
        return root;
    }
}
