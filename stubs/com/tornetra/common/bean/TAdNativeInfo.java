// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.bean;

import java.util.List;

/** A native ad as the host reads it. */
public class TAdNativeInfo {
    protected String adId;
    protected String title;
    protected String description;
    protected String socialContext;
    protected String sponsoredTranslation;
    protected String adCallToAction;
    protected double ecpmPrice;
    protected AdNativeInfo.Image icon;
    protected List<AdNativeInfo.Image> imageList;
    protected NativeAdWrapper<?> nativeAdWrapper;
    protected int adt;
    protected int ttl;
    protected int adSource;

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSocialContext() {
        return socialContext;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public double getEcpmPrice() {
        return ecpmPrice;
    }

    public AdNativeInfo.Image getIcon() {
        return icon;
    }

    public List<AdNativeInfo.Image> getImageList() {
        return imageList;
    }

    public NativeAdWrapper<?> getNativeAdWrapper() {
        return nativeAdWrapper;
    }

    public int getAdt() {
        return adt;
    }

    public int getTtl() {
        return ttl;
    }

    public int getAdSource() {
        return adSource;
    }
}
