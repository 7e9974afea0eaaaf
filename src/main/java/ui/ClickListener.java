package ui;

import android.view.View;

import androidx.core.view.GravityCompat;

import obbevio.Puggi.StoriesOfProphetsInIslam.MainActivity;

/**
 * One click handler for the activity's buttons, told apart by their code: 3 opens the drawer.
 */
public final class ClickListener implements View.OnClickListener {

	public final MainActivity activity;
	public final int code;

	public ClickListener(MainActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onClick(View view) {
		// Any other code does nothing. START is the drawer's start side, the left in left-to-right
		// layouts.
		if(code == 3) {
			activity.drawerLayout.openDrawer(GravityCompat.START);
		}
	}

}
