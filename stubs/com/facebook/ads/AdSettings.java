// Stand-in for the Audience Network SDK (com.facebook.ads), which can't run here: no network.
package com.facebook.ads;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** The SDK's settings: debug build, test mode and the hashes of the test devices. */
public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();
    private static boolean debugBuild;
    private static boolean testMode;

    public static void setDebugBuild(boolean debugBuild) {
        AdSettings.debugBuild = debugBuild;
    }

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    /** True when test mode is set or this device's hash, kept under deviceIdHash in FBAdPrefs, is a test device. */
    public static boolean isTestMode(Context context) {
        String hash = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE).getString("deviceIdHash", null);
        return testMode || testDevices.contains(hash);
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void addTestDevices(Collection<String> deviceIdHashes) {
        testDevices.addAll(deviceIdHashes);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }
}
