/*
 * Shows the drawer-opening button only while the activity's WebView is scrolled to its top or
 * bottom. On each scroll change, it compares the scroll offset with the content height, scaled to
 * screen pixels, and the view height.
 */
package ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageButton;

import obbevio.Puggi.StoriesOfProphetsInIslam.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	public final MainActivity activity;
	public final ImageButton openDrawerButton;
	
	public ScrollListener(MainActivity activity, ImageButton openDrawerButton) {
		this.activity = activity;
		this.openDrawerButton = openDrawerButton;
	}
	
	@Override
	public final void onScrollChanged() {
		MainActivity activity = this.activity;
		// These checks throw if either captured value is null.
		Intrinsics.checkNotNullParameter(activity, "this$0");
		View imageButton = openDrawerButton;
		Intrinsics.checkNotNullParameter(imageButton, "$openDrawerButton");

		WebView webView = activity.webView;
		// Each read of the activity's webView is checked on its own, and each check throws
		// UninitializedPropertyAccessException if it is unset.
		if(webView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
			throw null;
		}
		float f = webView.getContentHeight();
		WebView webView2 = activity.webView;
		if(webView2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
			throw null;
		}
		// Content height is reported in unscaled units, so multiplying by the zoom scale gives
		// screen pixels. For example, 2000 at scale 1.5 gives 3000.
		float scale = f * webView2.getScale();
		View view = activity.webView;
		if(view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
			throw null;
		}
		int height = view.getHeight();
		View webView3 = activity.webView;
		if(webView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
			throw null;
		}
		boolean scrolledToTop = webView3.getScrollY() == 0;
		View webView4 = activity.webView;
		if(webView4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
			throw null;
		}
		// With that 3000 and a view height of 800, the bottom counts as reached once scrollY is
		// 2200 or more.
		boolean scrolledToBottom = webView4.getScrollY() + height >= scale;
		// The button is shown only at the top or the bottom of the page
		imageButton.setVisibility(scrolledToTop || scrolledToBottom ? View.VISIBLE : View.GONE);
	}

}
