/*
 * Renders a Facebook native ad through the common native view scheme. getContainer inflates a
 * NativeAdLayout and keeps it. The create methods supply MediaView instances and an AdOptionsView
 * bound to that layout, and addContentView places the assembled content inside it. getContainer
 * has to run before createChoicesView and addContentView, which rely on the stored layout, and
 * destroy releases both views.
 */
package com.tornetra.fblibrary.excuter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.fblibrary.R;

public class NativeAdViewHolder extends BaseNativeViewHolder {
    private MediaView mediaView;
    private NativeAdLayout nativeAdLayout;

    @Override
    public View getContainer(TAdNativeInfo adNativeInfo, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext().getApplicationContext());
        // attachToRoot is false, so the layout comes back unattached and the caller decides where
        // it goes.
        nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.fb_native_ad_view, container, false);
        return nativeAdLayout;
    }

    @Override
    protected View createChoicesView(Context context, TAdNativeInfo adNativeInfo) {
        LinearLayout choicesLayout = new LinearLayout(context);
        // The wrapper's ad is cast to NativeAdBase, which covers both the NativeAd and the
        // NativeBannerAd wrappers built by PltatformUtil.
        NativeAdBase nativeAdBase = (NativeAdBase) adNativeInfo.getNativeAdWrapper().getNativeAd();
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAdBase, nativeAdLayout);
        choicesLayout.addView(adOptionsView, 0);
        return choicesLayout;
    }

    @Override
    public void addContentView(View contentView) {
        if (nativeAdLayout != null) {
            // Earlier children are cleared so the layout holds only the latest content view.
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(contentView);
        }
    }

    @Override
    protected View createIconView(Context context) {
        return new MediaView(context);
    }

    @Override
    public void setIconDrawable(Drawable drawable) {

    }

    @Override
    protected View createMediaView(Context context, TAdNativeInfo adNativeInfo) {
        // The media view is kept in a field so that destroy can release it.
        mediaView = new MediaView(context);
        return mediaView;
    }

    @Override
    public void destroy() {
        // Both fields are nulled after release, so a later addContentView does nothing until
        // getContainer runs again.
        super.destroy();
        if (mediaView != null) {
            mediaView.destroy();
            mediaView = null;
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
        }
    }
}
