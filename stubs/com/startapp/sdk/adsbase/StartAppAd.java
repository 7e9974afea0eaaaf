package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad server to ask, so loading makes an ad
 * ready at once; showing it counts it, and it is not ready again until the next load.
 */
public final class StartAppAd {

	/** The config of the last splash shown. */
	public static SplashConfig splashConfig;

	public final Context context;
	public boolean ready;
	public int shown;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public static void showSplash(Activity activity, Bundle savedState, SplashConfig config) {
		// Shows nothing, unlike the SDK: it only records the config.
		splashConfig = config;
	}

	public void loadAd() {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		if (ready) {
			shown++;
			ready = false;
		}
	}

}
