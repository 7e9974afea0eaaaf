package ui;

import d1.ActivityCallback;
import x1.ViewListener;

import obbevio.Puggi.StoriesOfProphetsInIslam.MainActivity;

/**
 * Keeps only the activity reference for both callback interfaces.
 */
public final class RefreshListener implements ActivityCallback , ViewListener {
	
	public final MainActivity activity;
	public RefreshListener(MainActivity activity) {
	    this.activity = activity;
	}
	
}
