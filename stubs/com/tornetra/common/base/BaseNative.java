// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.utils.AdLogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Native ads: mAdCount of them asked for, the kept ones in mNatives, each passed through filter first. */
public abstract class BaseNative extends BaseAd {
    /** Codes of filter: no ad, a sensitive word in its texts, neither icon nor image. */
    public static final int FILTER_NO_AD = 1;
    public static final int FILTER_SENSITIVE_WORD = 2;
    public static final int FILTER_NO_MATERIAL = 3;
    private static final List<String> sensitiveWords = new ArrayList<>();

    public Bundle mBundle = new Bundle();
    public int mAdt;
    protected int mAdCount;
    public List<TAdNativeInfo> mNatives = new ArrayList<>();

    protected BaseNative(Context context, Network network, int adCount) {
        super(context, network);
        mAdt = network == null ? 0 : network.getAdt();
        mAdCount = adCount;
    }

    /** The words no native ad's texts may hold, as the host's config gives them. */
    public static void setSensitiveWords(Collection<String> words) {
        sensitiveWords.clear();
        sensitiveWords.addAll(words);
    }

    @Override
    public void loadAd() {
        initNative();
        onNativeAdStartLoad();
    }

    protected void initNative() {
    }

    protected void onNativeAdStartLoad() {
    }

    public void registerViewForInteraction(ViewGroup adView, List<View> clickViews, AdNativeInfo info) {
    }

    public void unregisterView(AdNativeInfo info) {
    }

    public int getAdSource() {
        return mNetwork == null ? 0 : mNetwork.getSource();
    }

    public void adLoaded(List<TAdNativeInfo> ads) {
        loadedTime = System.currentTimeMillis();
        if (listener != null) listener.onLoad(ads);
    }

    /** 0 when info may be shown, else the code of the first reason it may not. */
    public int filter(TAdNativeInfo info) {
        if (info == null) return FILTER_NO_AD;
        String[] texts = {info.getTitle(), info.getDescription(), info.getSocialContext(),
                info.getSponsoredTranslation(), info.getAdCallToAction()};
        for (String word : sensitiveWords) {
            for (String text : texts) {
                if (text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                    return FILTER_SENSITIVE_WORD;
                }
            }
        }
        boolean noImage = info.getImageList() == null || info.getImageList().isEmpty();
        return info.getIcon() == null && noImage ? FILTER_NO_MATERIAL : 0;
    }

    public void destroySingleAd(TAdNativeInfo info) {
        mNatives.remove(info);
    }

    public void logTrigerShow(TAdNativeInfo info) {
        AdLogUtil.Log().d("BaseNative", "show " + (info == null ? null : info.getAdId()) + getLogString());
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        mNatives.clear();
    }
}
