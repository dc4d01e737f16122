// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

/** Why a load failed: a code and a message. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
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
