// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A native ad: texts made from its placement (and bid), an icon, and views registered for clicks. */
public abstract class NativeAdBase extends LoadableAd {
    public enum MediaCacheFlag { ALL }

    /** An image of the ad, by its size in pixels. */
    public static class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private static int served;
    private final String id;
    private final List<View> clickViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        super(placementId);
        id = placementId + "-" + (++served);
    }

    public String getId() {
        return id;
    }

    public String getAdvertiserName() {
        return "Advertiser of " + placementId;
    }

    public String getAdBodyText() {
        return config.bid == null ? "An ad for " + placementId : "An ad for " + placementId + " won by " + config.bid;
    }

    public String getAdSocialContext() {
        return placementId + " on the Audience Network";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Open " + placementId;
    }

    public Image getAdIcon() {
        return loaded ? new Image(128, 128) : null;
    }

    /** Shows the image in a media view: the view takes its size. */
    static void show(MediaView view, Image image) {
        if (view != null && image != null) {
            view.setMinimumWidth(image.getWidth());
            view.setMinimumHeight(image.getHeight());
        }
    }

    /** Logs the impression and has each click view report its clicks. */
    void register(List<View> views) {
        if (config.listener != null) config.listener.onLoggingImpression(this);
        if (views == null) return;
        for (View v : views) {
            v.setOnClickListener(clicked -> {
                if (config.listener != null) config.listener.onAdClicked(this);
            });
            clickViews.add(v);
        }
    }

    public void unregisterView() {
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
