/*
 * Plays the video URL from the intent with GiraffePlayer and shows the title and detail text
 * beside it. Pause, resume, destroy and configuration changes are forwarded to the player. Back in
 * landscape only rotates to portrait; a second Back leaves.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class IjkplayerActivity2 extends BaseActivity  {
	GiraffePlayer player;
	@ViewInject(R.id.tv_vedio_title)
	TextView titleView;
	@ViewInject(R.id.tv_vedio_detial)
	TextView detailView;
	@Override
	protected int getLayoutId() {

		return R.layout.activity_ijk_player2;
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView2() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// titleView and detailView are used right after super.onCreate, so the injected views must
		// already be bound when it returns. The detail text comes from the "detial" extra.
		player = new GiraffePlayer(this);
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		String detail = getIntent().getStringExtra("detial");

		titleView.setText(title);
		detailView.setText(detail);

		player.play(url);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// These forwards skip the call when player is null, for example if onCreate failed before
		// creating it.
		if (player != null) {
			player.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.onDestroy();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (player != null) {
			player.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onBackPressed() {
		// In landscape, Back only requests portrait and returns. In portrait it finishes the
		// activity directly instead of calling super.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return;
		}


		finish();
	}

}
