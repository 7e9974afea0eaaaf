package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point, which no registry here serves: it keeps what the app
 * hands it and asks no server.
 */
public final class StartAppSDK {

	public static String consentType;
	public static long consentTimestamp;
	public static Boolean consent;
	public static String appId;
	public static boolean flag;

	private StartAppSDK() {
	}

	public static void setUserConsent(Context context, String type, long timestamp, boolean consent) {
		consentType = type;
		consentTimestamp = timestamp;
		StartAppSDK.consent = consent;
	}

	public static void init(Context context, String appId, boolean flag) {
		StartAppSDK.appId = appId;
		StartAppSDK.flag = flag;
	}

}
