// Replacement for the mediation host SDK (com.tornetra.common), which loads this adapter and can't be had here.
package com.tornetra.common.bean;

public class TAdErrorCode {
    /** The Audience Network SDK did not initialize, or the ad was gone when it did. */
    public static final TAdErrorCode FAN_INIT_ERROR = new TAdErrorCode(6001, "fan init error");

    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
