// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.bean;

import java.util.List;

/** The native ad an ad source fills in for the host. */
public class AdNativeInfo extends TAdNativeInfo {
    /** An image of the ad, by its size. */
    public static class Image {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    public void setSponsoredTranslation(String sponsoredTranslation) {
        this.sponsoredTranslation = sponsoredTranslation;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public void setEcpmPrice(double ecpmPrice) {
        this.ecpmPrice = ecpmPrice;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public void setNativeAdWrapper(NativeAdWrapper<?> nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }
}
