// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.interfacz;

import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;

import java.util.List;

/** What an ad reports to the host; the host overrides what it wants to hear. */
public interface TAdListener {
    default void onLoad() {
    }

    default void onLoad(List<TAdNativeInfo> ads) {
    }

    default void onError(TAdErrorCode error) {
    }

    default void onShow() {
    }

    default void onClicked() {
    }

    default void onClosed() {
    }

    default void onRewarded() {
    }
}
