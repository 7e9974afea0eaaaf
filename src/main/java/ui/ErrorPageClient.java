/*
 * Reacts to failed WebView requests by showing an alert with a title, a generic error text from
 * the activity's resources and the error's own description, plus an OK button that closes the
 * dialog.
 */
package ui;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import obbevio.Puggi.StoriesOfProphetsInIslam.MainActivity;
import obbevio.Puggi.StoriesOfProphetsInIslam.R;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorPageClient extends WebViewClient {
	
	public final MainActivity activity;
	
	public ErrorPageClient(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest , WebResourceError webResourceError) {
		super.onReceivedError(webView, webResourceRequest, webResourceError);
		Context context = activity;
		String pesanError = context.getString(R.string.pesan_error);
            // Throws NullPointerException at once if the resource lookup returned null.
            Intrinsics.checkNotNullExpressionValue(pesanError,"getString(...)");

			CharSequence description;
			String detailError;
			// When there is no error object or description, the generic text is used, so it then
			// appears twice in the message.
			if(webResourceError == null || (description = webResourceError.getDescription()) == null || (detailError = description.toString()) == null) {
				detailError = pesanError;
			}
        Context viewContext;
        AlertDialog.Builder builder;
		
            // The dialog is built on the WebView's context, not the activity's, and no dialog
            // appears when the WebView or its context is null.
            if (webView != null && (viewContext = webView.getContext())!=null) {
                builder = new AlertDialog.Builder(viewContext);
            } else {
                builder = null;
            }
		if(builder != null) {
			builder.setTitle(context.getString(R.string.error));
			builder.setMessage(pesanError + "\n" + detailError);
			builder.setPositiveButton(context.getString(R.string.ok), new DismissClickListener());
			builder.show();
		}
	}

}
