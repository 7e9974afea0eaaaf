/*
 * Shows page load progress on the activity's SwipeRefreshLayout: the refresh spinner runs while
 * progress is below 100 and stops once it reaches 100.
 */
package ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import obbevio.Puggi.StoriesOfProphetsInIslam.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChromeClient extends WebChromeClient {
	
	public final MainActivity activity;
	public ChromeClient(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress < 100) {
                SwipeRefreshLayout swiperefreshlayout = activity.swipeRefreshLayout;
                // Intrinsics throws UninitializedPropertyAccessException when the layout has not
                // been assigned yet, so the throw null after it is never reached.
                if (swiperefreshlayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // Called on every progress update below 100, so the spinner stays on through the
                // whole load, including one started by pull to refresh.
                swiperefreshlayout.setRefreshing(true);
            } else {
                SwipeRefreshLayout swiperefreshlayout2 = activity.swipeRefreshLayout;
                if (swiperefreshlayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                swiperefreshlayout2.setRefreshing(false);
            }
	    }

}
