/*
 * On click, clears the web view's loadError flag and reloads the page.
 */
package com.cyretia.zhaoshang.view;

import android.view.View;

/** 点击重新加载，设置各种状态显示 */
final class ReloadClickListener implements View.OnClickListener {
	final ProgressWebView.ProgressViewClient webViewHolder;

	ReloadClickListener(ProgressWebView.ProgressViewClient viewClient) {
		this.webViewHolder = viewClient;
	}

	public void onClick(View view) {
		this.webViewHolder.webView.loadError = false;
		this.webViewHolder.webView.reload();
	}
}
