/*
 * Hooks the activity's WebView to two gestures. Both handlers read webView and drawerLayout
 * straight from the activity without the uninitialized checks used elsewhere, so the activity must
 * assign them before either callback can fire.
 */
package ui;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import obbevio.Puggi.StoriesOfProphetsInIslam.MainActivity;
import obbevio.Puggi.StoriesOfProphetsInIslam.R;

/**
 * Pull to refresh reloads the page; the drawer's item leads back to the start page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener , NavigationView.OnNavigationItemSelectedListener {
	
	public final MainActivity activity;
	public RefreshListener(MainActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// The spinner started by the swipe is turned off by ChromeClient once the reload reaches
		// 100.
		activity.webView.reload();
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		// The selected item is never inspected, so every drawer item loads the same URL.
		activity.webView.loadUrl(activity.getString(R.string.url_load));
		activity.drawerLayout.closeDrawer(GravityCompat.START);
		// Returning true tells NavigationView to show the item as selected.
		return true;
	}
	
}
