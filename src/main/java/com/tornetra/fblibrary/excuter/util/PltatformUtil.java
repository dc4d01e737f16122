/*
 * Helpers around the Facebook Audience Network SDK. The class holds shared static settings filled
 * by ExistsCheck.init and converts a loaded native or native banner ad into the common
 * TAdNativeInfo model. It also wraps AdSettings for debug and test-device setup and searches a
 * view tree recursively for MediaView children. The converted result carries a NativeAdWrapper
 * whose overrides answer destroy, expiry and material checks from the SDK ad, so the common layer
 * can query the ad through the wrapper.
 */
package com.tornetra.fblibrary.excuter.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.sdk.commonutil.util.Preconditions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.NativeAdWrapper;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PltatformUtil {

    /**
     * These three fields hold state set in ExistsCheck.init and stay false or null until it runs.
     */
    public static boolean isDebug;
    public static boolean isTestDevice;
    public static Handler handler;

    /**
     * Returns null for a null ad, for any Ad that is neither a NativeAd nor a NativeBannerAd, and
     * when an Exception is thrown while reading the ad, which is logged as a warning. adt and ttl
     * are copied onto the result unchanged.
     */
    public static TAdNativeInfo getTAdNativeInfo(Ad ad, int adt, int ttl, BaseNative baseNative) {
        try {
            if (ad == null) {
                return null;
            }
            // The list is created before the type check so both branches share it, and the banner
            // branch leaves it empty.
            List<AdNativeInfo.Image> imageList = new ArrayList<>();
            if (ad instanceof NativeAd) {
                AdNativeInfo adNativeInfo = new AdNativeInfo();
                NativeAd nativeAd = (NativeAd) ad;
                adNativeInfo.setAdId(nativeAd.getId());
                adNativeInfo.setTitle(nativeAd.getAdvertiserName());
                adNativeInfo.setDescription(nativeAd.getAdBodyText());
                adNativeInfo.setSocialContext(nativeAd.getAdSocialContext());
                adNativeInfo.setSponsoredTranslation(nativeAd.getSponsoredTranslation());
                adNativeInfo.setAdCallToAction(nativeAd.getAdCallToAction());
                // The ecpm price comes from the Network of the owning BaseNative and is set only
                // in the NativeAd branch.
                if (baseNative != null && baseNative.getNetwork() != null) {
                    adNativeInfo.setEcpmPrice(baseNative.getNetwork().getPrice());
                }

                // Only the icon's width and height are copied, and a missing SDK icon leaves the
                // icon null.
                AdNativeInfo.Image icon = null;
                if (nativeAd.getAdIcon() != null) {
                    icon = new AdNativeInfo.Image();
                    icon.setWidth(nativeAd.getAdIcon().getWidth());
                    icon.setHeight(nativeAd.getAdIcon().getHeight());
                }
                adNativeInfo.setIcon(icon);

                if (nativeAd.getAdCoverImage() != null) {
                    AdNativeInfo.Image image = new AdNativeInfo.Image();
                    image.setWidth(nativeAd.getAdCoverImage().getWidth());
                    image.setHeight(nativeAd.getAdCoverImage().getHeight());
                    imageList.add(image);
                }
                adNativeInfo.setImageList(imageList);
                // The wrapper keeps the SDK ad and its owner so that the common layer can destroy
                // and query them later.
                adNativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeAd>(nativeAd, baseNative) {
                    @Override
                    public void destroy() {
                        // Destroys the SDK ad first, then lets the owning BaseNative drop this
                        // entry. The captured adNativeInfo is the same object this method returns.
                        getNativeAd().destroy();
                        if (baseNative != null)
                            baseNative.destroySingleAd(adNativeInfo);
                    }

                    @Override
                    public boolean isExpired() {
                        // Expiry follows the SDK's isAdInvalidated flag.
                        return nativeAd.isAdInvalidated();
                    }

                    @Override
                    public boolean isMaterielValid() {
                        return true;
                    }

                    @Override
                    public boolean isIconValid() {
                        return getNativeAd().getAdIcon() != null;
                    }

                    @Override
                    public boolean isImageValid() {
                        return getNativeAd().getAdCoverImage() != null;
                    }

                    @Override
                    public Bundle getTrackBundle() {
                        // getAdImpl is checked first, so the bundle is null when there is no ad
                        // implementation.
                        if (getAdImpl() != null) {
                            return getAdImpl().mBundle;
                        }
                        return null;
                    }
                });

                adNativeInfo.setAdt(adt);
                adNativeInfo.setTtl(ttl);
                if (null!=baseNative){
                  adNativeInfo.setAdSource(baseNative.getAdSource());
                }
                return adNativeInfo;
            } else if (ad instanceof NativeBannerAd) {
                AdNativeInfo adNativeInfo = new AdNativeInfo();
                // Uses the same field mapping as the NativeAd branch, except that no cover image
                // and no ecpm price are read.
                NativeBannerAd nativeAd = (NativeBannerAd) ad;
                adNativeInfo.setAdId(nativeAd.getId());
                adNativeInfo.setTitle(nativeAd.getAdvertiserName());
                adNativeInfo.setDescription(nativeAd.getAdBodyText());
                adNativeInfo.setSocialContext(nativeAd.getAdSocialContext());
                adNativeInfo.setSponsoredTranslation(nativeAd.getSponsoredTranslation());
                adNativeInfo.setAdCallToAction(nativeAd.getAdCallToAction());

                AdNativeInfo.Image icon = null;
                if (nativeAd.getAdIcon() != null) {
                    icon = new AdNativeInfo.Image();
                    icon.setWidth(nativeAd.getAdIcon().getWidth());
                    icon.setHeight(nativeAd.getAdIcon().getHeight());
                }
                adNativeInfo.setIcon(icon);


                // The list stays empty, which matches isImageValid returning false below.
                adNativeInfo.setImageList(imageList);
                adNativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeBannerAd>(nativeAd, baseNative) {
                    @Override
                    public void destroy() {
                        // Unlike the NativeAd wrapper, destroy here does not call destroySingleAd
                        // on the owner.
                        getNativeAd().destroy();
                    }

                    @Override
                    public boolean isExpired() {
                        return nativeAd.isAdInvalidated();
                    }

                    @Override
                    public boolean isMaterielValid() {
                        return true;
                    }

                    @Override
                    public boolean isIconValid() {
                        return getNativeAd().getAdIcon() != null;
                    }

                    @Override
                    public boolean isImageValid() {
                        return false;
                    }

                    @Override
                    public Bundle getTrackBundle() {
                        if (getAdImpl() != null) {
                            return getAdImpl().mBundle;
                        }
                        return null;
                    }
                });

                adNativeInfo.setAdt(adt);
                adNativeInfo.setTtl(ttl);
                adNativeInfo.setAdSource(baseNative.getAdSource());
                return adNativeInfo;
            }
        } catch (Exception e) {
            AdLogUtil.Log().w("PlatformUtil", Log.getStackTraceString(e));
        }
        return null;

    }


    public static void setDebugBuild(boolean isDebugBuild) {
        // Passes the flag straight to AdSettings and is not tied to the isDebug field above.
        AdSettings.setDebugBuild(isDebugBuild);
    }

    public static void addTestDevice(Context context) {
        // Skips when the SDK already reports test mode. Otherwise it reads the value stored under
        // deviceIdHash in the FBAdPrefs preferences and registers it only if it is non-null and
        // non-empty.
        if (!AdSettings.isTestMode(context)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE);
            String deviceIdHash = sharedPreferences.getString("deviceIdHash", null);
            if (!TextUtils.isEmpty(deviceIdHash)) {
                AdSettings.addTestDevice(deviceIdHash);
            }
        }
    }


    public static void addTestDevices(Collection<String> collection) {
        AdSettings.addTestDevices(collection);
    }

    public static void clearTestDevices() {
        AdSettings.clearTestDevices();
    }

    public static boolean isTestMode(Context context) {
        return AdSettings.isTestMode(context);
    }

    @SuppressLint("RestrictedApi")
    public static void findFbMediaViewAndIconView(ViewGroup views, List<View> mediaViews) {
        // The list must be non-null, and views must be non-null too, since its child count is read
        // directly.
        Preconditions.checkNotNull(mediaViews);
        int childCount = views.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = views.getChildAt(i);
            // A MediaView is collected and its own children are not searched. Other ViewGroups are
            // searched depth first, so results appear in child-index order.
            if (child instanceof MediaView) {
                mediaViews.add(child);
            } else if (child instanceof ViewGroup) {
                findFbMediaViewAndIconView((ViewGroup) child, mediaViews);
            }
        }
    }
}
