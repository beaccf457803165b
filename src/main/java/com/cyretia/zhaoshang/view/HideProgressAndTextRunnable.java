/*
 * Hides both the error view and the progress bar of the web view reached through the given chrome
 * client; GONE also frees their layout space.
 */
package com.cyretia.zhaoshang.view;

import android.view.View;

final class HideProgressAndTextRunnable implements Runnable {
	final ProgressWebView.ProgressChromeClient webViewHolder;

	HideProgressAndTextRunnable(ProgressWebView.ProgressChromeClient chromeClient) {
		this.webViewHolder = chromeClient;
	}

	public void run() {
		this.webViewHolder.webView.errorView.setVisibility(View.GONE);
		this.webViewHolder.webView.progressBar.setVisibility(View.GONE);
	}
}
