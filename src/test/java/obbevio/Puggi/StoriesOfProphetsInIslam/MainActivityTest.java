/*
 * Checks MainActivity under Robolectric, with each test building a fresh activity and driving it
 * through the callbacks Android would call. The tests cover ad consent by SIM country, the start
 * page, the spinner, the error dialog, the drawer, back presses counted towards an ad, and the
 * count and WebView history kept across pause and recreation. The ad SDK classes keep what they
 * are handed in public or static fields, so the tests assert on those directly.
 */
package obbevio.Puggi.StoriesOfProphetsInIslam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The SIM country is set before the build because the tests expect setup, which runs the
	 * lifecycle up to resume, to derive ad consent from it.
	 */
	private MainActivity start(String simCountry) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(simCountry);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ShadowWebView web(MainActivity activity) {
		return shadowOf(activity.webView);
	}

	/** Lets the drawer's animation run to its end. */
	private static void settle(MainActivity activity) {
		// Runs 100 steps of 20 ms, two seconds of main-looper time. computeScroll is called by
		// hand at each step to move the drawer's settling forward.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
			activity.drawerLayout.computeScroll();
		}
	}

	@Test
	public void startGivesConsentForAnEuSimLoadsAnAdAndTheStartPage() {
		// Everything below is read back right after setup, so all of it is expected to happen
		// during the first start.
		MainActivity activity = start("de");
		assertEquals(Boolean.TRUE, StartAppSDK.consent);
		assertEquals(activity.getString(R.string.startapp_app_id), StartAppSDK.appId);
		assertTrue(activity.startAppAd.isReady());
		assertTrue(StartAppAd.splashConfig.theme != null);
		assertEquals("Program", StartAppAd.splashConfig.appName);
		assertEquals(R.drawable.ic_launcher, StartAppAd.splashConfig.logo);
		assertEquals(activity.getString(R.string.url_load), web(activity).getLastLoadedUrl());
	}

	@Test
	public void startWithoutSimOrOutsideTheEuGivesNoConsent() {
		// An empty ISO code means no SIM. The second start overwrites the static consent, so each
		// assertion sees only the start just before it.
		start("");
		assertEquals(Boolean.FALSE, StartAppSDK.consent);
		start("us");
		assertEquals(Boolean.FALSE, StartAppSDK.consent);
	}

	@Test
	public void progressShowsTheSpinnerUntilTheEnd() {
		MainActivity activity = start("");
		web(activity).getWebChromeClient().onProgressChanged(activity.webView, 40);
		assertTrue(activity.swipeRefreshLayout.isRefreshing());
		web(activity).getWebChromeClient().onProgressChanged(activity.webView, 100);
		assertFalse(activity.swipeRefreshLayout.isRefreshing());
	}

	@Test
	public void pullToRefreshReloads() throws Exception {
		MainActivity activity = start("");
		// SwipeRefreshLayout keeps its refresh listener in the private field mListener, so
		// reflection fetches the listener the activity set and calls it the way a pull would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
		assertEquals(1, web(activity).getReloadInvocations());
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void aFailedPageShowsAnErrorDialogThatOkCloses() {
		MainActivity activity = start("");
		String pesan = activity.getString(R.string.pesan_error);
		WebResourceError error = new WebResourceError() {
			@Override
			public int getErrorCode() {
				return -2;
			}

			@Override
			public CharSequence getDescription() {
				return "net::ERR_NAME_NOT_RESOLVED";
			}
		};
		// A request for a part of the page, so WebViewClient's own handling stays out.
		WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
		web(activity).getWebViewClient().onReceivedError(activity.webView, request, error);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.error),
				((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		// The message is the pesan_error text and the error's description, joined by a newline.
		assertEquals(pesan + "\nnet::ERR_NAME_NOT_RESOLVED", message(dialog));
		// The OK click posts the dismissal to the main looper, so the looper is idled before the
		// check.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		// With a null error, pesan_error replaces the description, so the text appears twice.
		web(activity).getWebViewClient().onReceivedError(activity.webView, request, null);
		assertEquals(pesan + "\n" + pesan, message(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void theDrawerButtonOpensTheDrawerAndItsItemLoadsTheStartPage() {
		MainActivity activity = start("");
		activity.findViewById(R.id.openDrawerButton).performClick();
		settle(activity);
		assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

		// Another page is loaded first so the next check shows that the home item reloads the
		// start page.
		activity.webView.loadUrl("https://example.com/other");
		// performIdentifierAction runs the menu's item listener as a tap would.
		activity.navView.getMenu().performIdentifierAction(R.id.nav_home, 0);
		settle(activity);
		assertEquals(activity.getString(R.string.url_load), web(activity).getLastLoadedUrl());
		assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void theDrawerButtonShowsOnlyAtTheTopOrTheBottom() {
		MainActivity activity = start("");
		WebView page = new WebView(activity) {
			@Override
			public int getContentHeight() {
				return 1000;
			}

			@Override
			public float getScale() {
				return 1.0F;
			}
		};
		// With top 0 and bottom 300, the view is 300 high, so the page bottom is reached at
		// scrollY 1000 - 300 = 700. At 300 the page is mid-way and the button is expected hidden;
		// at 700 and at 0 it is expected shown.
		page.setBottom(300);
		activity.webView = page;
		View button = activity.findViewById(R.id.openDrawerButton);
		int[] scrolls = {300, 700, 0};
		int[] visibility = {View.GONE, View.VISIBLE, View.VISIBLE};
		for (int i = 0; i < scrolls.length; i++) {
			page.setScrollY(scrolls[i]);
			// dispatchOnScrollChanged is hidden, so reflection calls it on the laid-out webView's
			// tree observer. Because page is never attached, the results depend on the listener
			// reading activity.webView.
			ReflectionHelpers.callInstanceMethod(activity.findViewById(R.id.webView).getViewTreeObserver(), "dispatchOnScrollChanged");
			assertEquals("scrollY " + scrolls[i], visibility[i], button.getVisibility());
		}
	}

	@Test
	public void backGoesBackAndEveryEighthPressShowsAReadyAd() {
		MainActivity activity = start("");
		web(activity).setCanGoBack(true);
		// Each of seven presses with history goes back and raises the counter from 1 up to 7
		// without showing an ad. The eighth press shows the ready ad and resets the counter to 0.
		for (int i = 0; i < 7; i++) {
			activity.onBackPressed();
		}
		assertEquals(7, activity.getCounter());
		assertEquals(7, web(activity).getGoBackInvocations());
		assertEquals(0, activity.startAppAd.shown);

		activity.onBackPressed();
		assertEquals(1, activity.startAppAd.shown);
		assertEquals(0, activity.getCounter());
		// showAd leaves the ad not ready, so isReady being true here means the activity loaded a
		// new ad after showing one.
		assertTrue("the shown ad is loaded again", activity.startAppAd.isReady());
	}

	@Test
	public void backWithAnAdNotReadyKeepsTheCountAndLoadsIt() {
		MainActivity activity = start("");
		web(activity).setCanGoBack(true);
		activity.setCounter(7);
		// With no ad ready, the eighth press is expected to load one instead of showing it and to
		// leave the counter at 7.
		activity.startAppAd.ready = false;
		activity.onBackPressed();
		assertEquals(0, activity.startAppAd.shown);
		assertEquals(7, activity.getCounter());
		assertTrue(activity.startAppAd.isReady());
	}

	@Test
	public void backWithoutHistoryFinishes() {
		MainActivity activity = start("");
		activity.onBackPressed();
		assertEquals(0, web(activity).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseSavesTheCountForTheNextStart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().setCounter(5);
		controller.pause();
		// The counter is expected under key "counter" in the private preferences file MyPrefs, and
		// a later start reads it back.
		assertEquals(5, controller.get().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("counter", 0));
		assertEquals(5, start("").getCounter());
	}

	@Test
	public void rotationRestoresTheWebViewStateAndLoadsNothing() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		web(controller.get()).pushEntryToHistory("https://example.com/page");
		Bundle state = new Bundle();
		// The saved bundle goes to a new activity's setup, as Android does after a rotation.
		controller.saveInstanceState(state);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
		assertEquals("https://example.com/page", again.webView.getUrl());
		// restoreState counts as the last load; a loadUrl of the start page would replace it.
		assertEquals("https://example.com/page", web(again).getLastLoadedUrl());
	}

}
