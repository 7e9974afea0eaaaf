/*
 * Builds MainActivity under Robolectric through its full start-up lifecycle and prints, rather
 * than asserts, what it set up: the loaded page, the drawer button's visibility, the splash
 * settings, and the ad SDK's consent, app id and readiness.
 */
package obbevio.Puggi.StoriesOfProphetsInIslam;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android's launcher does and prints what the screen holds:
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// splashConfig is static and holds whatever config the last showSplash call received.
		SplashConfig splash = StartAppAd.splashConfig;
		System.out.println("WebView loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
		System.out.println("Drawer button shown: "
				+ (activity.findViewById(R.id.openDrawerButton).getVisibility() == View.VISIBLE));
		// getResourceEntryName turns the logo's resource id into its name.
		System.out.println("Splash: theme " + splash.theme + ", app name " + splash.appName + ", logo "
				+ activity.getResources().getResourceEntryName(splash.logo) + ", orientation " + splash.orientation);
		System.out.println("Ad consent: " + StartAppSDK.consent + ", app id " + StartAppSDK.appId
				+ ", ad ready: " + activity.startAppAd.isReady());
	}

}
