/*
 * Hides only the progress bar of the web view reached through the chrome client, and leaves the
 * error view as it is.
 */
package com.cyretia.zhaoshang.view;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final ProgressWebView.ProgressChromeClient webViewHolder;

	HideProgressRunnable(ProgressWebView.ProgressChromeClient chromeClient) {
		this.webViewHolder = chromeClient;
	}

	public void run() {
		this.webViewHolder.webView.progressBar.setVisibility(View.GONE);
	}
}
