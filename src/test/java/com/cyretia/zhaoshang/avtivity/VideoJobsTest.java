/*
 * Robolectric tests for the video screens: the county-leader interview list, the tabbed
 * business-video channel with its search and results, the player screen, and the learning hub.
 * Static helpers reach the screens the way a user does, tapping a home grid cell and following the
 * started activity, then dig into them. pageList pulls a page's inner ListView out of its
 * fragment, videoView finds the VideoView that playing() reads the URI from, and network() sets
 * the active connection. Error paths use Screens.failing, whose returned Runnable makes the
 * endpoint work again; each test calls it before tapping the retry view.
 */
package com.cyretia.zhaoshang.avtivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
	/**
	 * Kept so tests can add rows before opening a screen.
	 */
	private Backend server;

	@Before
	public void server() throws Exception {
		server = Screens.freshBackend();
	}

	/** The launcher with a logged-in user: guide, splash (2 s), then the main screen on its home tab. */
	static Activity home() {
		Screens.loggedIn();
		return Screens.pastSplash();
	}

	static Activity gridCell(Activity main, int position) {
		GridView grid = (GridView) main.findViewById(R.id.gridview_home_pager);
		// The position is passed as both the item position and the id, and the cell's view comes
		// straight from the adapter.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return AppHost.follow(main);
	}

	/**
	 * A negative type leaves no active network (null info), so -1 simulates being offline;
	 * otherwise a connected network of that type is set.
	 */
	static void network(int type) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Depth-first search of the view tree; returns the first VideoView found, or null if there is
	 * none.
	 */
	static VideoView videoView(View view) {
		if (view instanceof VideoView) return (VideoView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				VideoView found = videoView(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Opens the started player screen and tells the url its video view was given. */
	static Activity player(Activity from) {
		Activity player = AppHost.follow(from);
		// Fails unless the started screen is the player; the URL itself is read separately by
		// playing().
		assertEquals("IjkplayerActivity2", player.getClass().getSimpleName());
		return player;
	}

	/**
	 * Returns the URI set on the first VideoView in the player's window.
	 */
	static String playing(Activity player) {
		return shadowOf(videoView(player.getWindow().getDecorView())).getVideoURIString();
	}

	/**
	 * Fragments are indexed by tab page; the pull-to-refresh wrapper is unwrapped to reach its
	 * inner list.
	 */
	static ListView pageList(BusinessVideoActivity2 channel, int page) {
		return ((PullToRefreshListView) channel.fragments.get(page).getView()
				.findViewById(R.id.listview_video_list)).getRefreshableView();
	}

	static void tapImage(ListView list, int position) {
		// Header rows count in the adapter's positions, so the header count is added and position
		// 0 means the first data row.
		list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list).findViewById(R.id.gd_image).performClick();
	}

	static BusinessVideoActivity2 channel() throws Exception {
		// Home grid cell 6 opens the business-video channel.
		final BusinessVideoActivity2 channel = (BusinessVideoActivity2) gridCell(home(), 6);
		// Waits until the first page's fragment has a view and its list has an adapter, which
		// means the first load has finished.
		AppHost.until(() -> channel.fragments.size() > 0 && channel.fragments.get(0).getView() != null
				&& pageList(channel, 0).getAdapter() != null);
		return channel;
	}

	/**
	 * Titles and file names get the index appended, so every added row is distinct; sptype chooses
	 * the channel page the rows belong to.
	 */
	static void addVideos(Backend server, String sptype, int count) {
		for (int i = 0; i < count; i++) {
			server.add("videos", Backend.obj("sptype", sptype, "title", "补充招商视频" + i,
					"description1", "补充视频简介", "click", "1", "pubdate", "1500000000", "litpic", "/uploads/video/x.jpg",
					"filename", "/uploads/video/x" + i + ".mp4"));
		}
	}

	@Test
	public void countyLeaderVideosListTheRegionsInterviewsAndPlayOne() throws Exception {
		Activity main = home();
		main.findViewById(R.id.secretary_interview).performClick();
		final VideoListActivity list = (VideoListActivity) AppHost.follow(main);
		AppHost.until(() -> list.bossListView.getAdapter() != null);
		List<String> texts = AppHost.texts(list);
		assertTrue(texts.contains("书记县长"));
		assertTrue(texts.contains("东城区区长谈营商环境"));
		assertTrue(texts.contains("浏览次数：357"));
		// Only this region's interviews are listed; another region's entry must not appear.
		assertFalse(texts.contains("正定县县长访谈"));

		list.bossListView.getAdapter().getView(1, null, list.bossListView).findViewById(R.id.gd_image).performClick();
		Activity player = player(list);
		assertEquals("http://www.merchant-portal.example/uploads/xzzb/2.mp4", playing(player));
	}

	@Test
	public void countyVideosShowNoDataForAnEmptyRegionAndRetryAfterAnError() throws Exception {
		String base = "http://www.invest-portal.example/ipaa/index.php?g=home&m=Xianurl&a=xzzb&pid=";
		// pid 9 has no videos, so the error layout shows and the list is hidden.
		final VideoListActivity empty = Screens.open(VideoListActivity.class, "url", base + "9&cid=0&xid=0", "title", "书记县长");
		AppHost.until(() -> empty.errorLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.bossListView.getVisibility());

		Runnable restore = Screens.failing("Xianurl/xzzb");
		final VideoListActivity failed = Screens.open(VideoListActivity.class, "url", base + "0&cid=0&xid=0", "title", "书记县长");
		AppHost.until(() -> failed.errorLayout.getVisibility() == View.VISIBLE);
		restore.run();
		// Tapping the error layout reloads; now that the endpoint works, the list fills with 5
		// rows.
		failed.errorLayout.performClick();
		AppHost.until(() -> failed.bossListView.getAdapter() != null);
		assertEquals(View.VISIBLE, failed.bossListView.getVisibility());
		assertEquals(5, failed.bossListView.getAdapter().getCount());
	}

	@Test
	public void businessVideoChannelShowsTabsAndPlaysOnWifi() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// Granting VIBRATE lets the tap below go straight to the player, whereas without it the
		// tap asks for the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
		final BusinessVideoActivity2 channel = channel();
		List<String> texts = AppHost.texts(channel);
		assertTrue(texts.containsAll(java.util.Arrays.asList("招商推介", "领导访谈", "园区风采", "项目展示")));
		assertTrue(texts.contains("河北正定县招商推介会"));
		assertTrue(texts.contains("浏览次数：1520"));
		ViewGroup tabs = (ViewGroup) channel.findViewById(R.id.ll_video_tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			// Each tab must be at least one line of text tall inside its padding, or its text
			// would be clipped; the message names the tab that fails.
			assertTrue(tab.getText() + " is cut", tab.getHeight() - tab.getPaddingTop() - tab.getPaddingBottom() >= tab.getLineHeight());
		}

		tabs.getChildAt(1).performClick();
		AppHost.until(() -> channel.fragments.get(1).getView() != null && pageList(channel, 1).getAdapter() != null);
		assertEquals(1, channel.viewPager.getCurrentItem());
		// The second tab's page lists 2 videos.
		assertEquals(2, Screens.rows(pageList(channel, 1)));

		tapImage(pageList(channel, 1), 0);
		Activity player = player(channel);
		assertEquals("http://www.merchant-portal.example/uploads/video/7.mp4", playing(player));
		assertTrue(AppHost.texts(player).containsAll(java.util.Arrays.asList("对话贵州遵义市市长", "市长谈遵义的开放与发展")));
		assertTrue(videoView(player.getWindow().getDecorView()).isPlaying());
	}

	@Test
	public void videoTapChecksNetworkAndPermission() throws Exception {
		final BusinessVideoActivity2 channel = channel();
		ListView list = pageList(channel, 0);

		network(ConnectivityManager.TYPE_MOBILE);
		tapImage(list, 0);
		// On a mobile network the tap first warns about data charges, and only the positive button
		// goes on to play.
		assertEquals("您现在使用的运营网络，继续观看可能产生超额流量费用。", shadowOf(Screens.dialog()).getMessage().toString());
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://www.merchant-portal.example/uploads/video/1.mp4", playing(player(channel)));

		network(-1);
		tapImage(list, 0);
		// With no active network the tap only toasts and starts nothing.
		assertEquals("请检查网络！稍后重试！", ShadowToast.getTextOfLatestToast());

		network(ConnectivityManager.TYPE_WIFI);
		tapImage(list, 0);
		// On wifi without VIBRATE the tap requests the permission; the permission request is the
		// only activity started, as the null check after it shows.
		assertEquals(Manifest.permission.VIBRATE, shadowOf(channel).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(channel).getNextStartedActivity().getAction());
		assertNull(shadowOf(channel).getNextStartedActivity());
	}

	@Test
	public void channelPagesUpToTheEndAndRetriesFailedLoads() throws Exception {
		// With six added rows, the first tab holds 12 videos: 10 arrive with the first page and
		// the pull loads the other 2.
		addVideos(server, "1", 6);
		server.add("video_types", Backend.obj("sptype", "9", "name", "暂无视频"));
		final BusinessVideoActivity2 channel = channel();
		final ListView list = pageList(channel, 0);
		final PullToRefreshListView pull = (PullToRefreshListView) channel.fragments.get(0).getView().findViewById(R.id.listview_video_list);
		assertEquals(10, Screens.rows(list));
		Screens.pull(pull, true);
		AppHost.until(() -> Screens.rows(list) == 12);
		Screens.pull(pull, true);
		// The second pull finds nothing more; the count stays at 12 and the end-of-data text
		// appears.
		AppHost.until(() -> !pull.isRefreshing());
		assertEquals(12, Screens.rows(list));
		assertTrue(Screens.allTexts(pull).contains("没有更多数据"));

		((ViewGroup) channel.findViewById(R.id.ll_video_tabs)).getChildAt(4).performClick();
		AppHost.until(() -> channel.fragments.get(4).getView() != null
				&& channel.fragments.get(4).getView().findViewById(R.id.ll_video_alert).getVisibility() == View.VISIBLE);

		Runnable restore = Screens.failing("All_list/video_class");
		final BusinessVideoActivity2 failed = (BusinessVideoActivity2) gridCell(home(), 6);
		// When the class list fails, the no-data layout replaces the pager.
		AppHost.until(() -> failed.noDataLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, failed.viewPager.getVisibility());
		restore.run();
		// The class list now works but the page list fails, so the retry brings back the tabs
		// while the first page shows its alert.
		restore = Screens.failing("All_list/video_class_list");
		failed.noDataLayout.performClick();
		AppHost.until(() -> failed.fragments.size() > 0 && failed.fragments.get(0).getView() != null
				&& failed.fragments.get(0).getView().findViewById(R.id.ll_video_alert).getVisibility() == View.VISIBLE);
		View page = failed.fragments.get(0).getView();
		assertTrue(AppHost.texts(failed).contains("招商推介"));
		restore.run();
		// After the page endpoint is restored, tapping the alert loads that page's videos.
		page.findViewById(R.id.ll_video_alert).performClick();
		AppHost.until(() -> pageList(failed, 0).getAdapter() != null);
		assertTrue(AppHost.texts(failed).contains("河北正定县招商推介会"));
	}


	@Test
	public void videoSearchKeepsHistoryAndPlaysAResult() throws Exception {
		BusinessVideoActivity2 channel = channel();
		channel.findViewById(R.id.iv_video_search).performClick();
		final BusinessVideoActivitySearch search = (BusinessVideoActivitySearch) AppHost.follow(channel);
		search.findViewById(R.id.zshd_search).performClick();
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
		// An empty keyword only toasts; no results screen is started.
		assertNull(shadowOf(search).getNextStartedActivity());

		search.searchInput.setText("园区");
		search.findViewById(R.id.zshd_search).performClick();
		final BusinessVideoActivityDetial results = (BusinessVideoActivityDetial) AppHost.follow(search);
		AppHost.until(() -> results.adapter != null);
		List<String> texts = AppHost.texts(results);
		assertTrue(texts.containsAll(java.util.Arrays.asList("视频列表", "浙江义乌市商贸物流推介", "苏州工业园区风采")));
		assertEquals(2, results.dataList.size());
		// Position 1 of the refreshable view's adapter is the first data row, so the player gets
		// dataList.get(0)'s file.
		results.listView.getRefreshableView().getAdapter().getView(1, null, results.listView).performClick();
		Activity player = player(results);
		assertEquals("http://www.appserver.example" + results.dataList.get(0).getFilename(), playing(player));

		search.searchInput.setText("招商");
		search.findViewById(R.id.zshd_search).performClick();
		AppHost.follow(search);
		// The newest search is put first in the history.
		assertEquals(java.util.Arrays.asList("招商", "园区"), search.historyList_data);
		search.historyList.performItemClick(null, 1, 1);
		Intent again = shadowOf(search).getNextStartedActivity();
		assertEquals("园区", again.getStringExtra("data"));
		assertEquals("园区", search.searchInput.getText().toString());
		// Tapping a history entry fills it into the input, searches again with it as the "data"
		// extra, and moves it to the front.
		assertEquals(java.util.Arrays.asList("园区", "招商"), search.historyList_data);
	}

	@Test
	public void searchResultsPageToTheEndAndReportNothingFoundOrErrors() throws Exception {
		addVideos(server, "2", 11);
		// Every added title contains "补充", so the search matches all 11 rows.
		final BusinessVideoActivityDetial results = results("补充");
		assertEquals(10, results.dataList.size());
		Screens.pull(results.listView, true);
		AppHost.until(() -> results.dataList.size() == 11);
		Screens.pull(results.listView, true);
		// The initial load is page 1 and each pull advances one page, so two pulls give pageNo 3
		// with no rows left to add.
		AppHost.until(() -> results.pageNo == 3 && !results.listView.isRefreshing());
		assertEquals(11, results.dataList.size());
		assertTrue(Screens.allTexts(results.listView).contains("没有更多数据了"));

		final BusinessVideoActivityDetial none = results("不存在的视频");
		AppHost.until(() -> none.errorLayout.getVisibility() == View.VISIBLE);
		assertEquals("没有找到任何信息", ShadowToast.getTextOfLatestToast());
		// An empty result is not retryable: the error layout shows but cannot be clicked, unlike
		// the failed-load case below.
		assertFalse(none.errorLayout.isClickable());

		Runnable restore = Screens.failing("All_list/video_select");
		final BusinessVideoActivityDetial failed = results("园区");
		AppHost.until(() -> failed.errorLayout.getVisibility() == View.VISIBLE);
		restore.run();
		failed.errorLayout.performClick();
		AppHost.until(() -> failed.adapter != null);
		assertEquals(View.VISIBLE, failed.listView.getVisibility());
	}

	static BusinessVideoActivityDetial results(String keyword) throws Exception {
		final BusinessVideoActivityDetial results = Screens.open(BusinessVideoActivityDetial.class, "data", keyword, "title", "视频列表");
		// Either an adapter or a visible error layout ends the first load, so this wait covers
		// success, empty and failed searches.
		AppHost.until(() -> results.adapter != null || results.errorLayout.getVisibility() == View.VISIBLE);
		return results;
	}

	@Test
	public void playerFollowsTheScreensLifecycleAndBackTurnsLandscapeToPortrait() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IjkplayerActivity2.class)
				.putExtra("url", "http://www.merchant-portal.example/uploads/video/3.mp4");
		org.robolectric.android.controller.ActivityController<IjkplayerActivity2> controller =
				Robolectric.buildActivity(IjkplayerActivity2.class, intent).setup();
		IjkplayerActivity2 player = controller.get();
		VideoView view = videoView(player.getWindow().getDecorView());
		assertEquals("http://www.merchant-portal.example/uploads/video/3.mp4", shadowOf(view).getVideoURIString());
		// Pausing the screen stops playback, and resuming starts it again.
		controller.pause();
		assertFalse(view.isPlaying());
		controller.resume();
		assertTrue(view.isPlaying());

		// The configuration is changed in place so that onBackPressed sees landscape without a
		// real rotation.
		player.getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
		// In landscape, back only requests portrait and keeps the player open; a second back in
		// portrait finishes it.
		player.onBackPressed();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertFalse(player.isFinishing());
		player.getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
		player.onBackPressed();
		assertTrue(player.isFinishing());
	}

	@Test
	public void learningHubOpensItsPages() throws Exception {
		// Home grid cell 10 opens the learning hub.
		Activity learn = gridCell(home(), 10);
		assertEquals("BusinessLearnActivity", learn.getClass().getSimpleName());
		// The three arrays line up by index: the hub button, the page it opens, and that page's
		// back button.
		int[] buttons = {R.id.iv_zsxy, R.id.iv_zxcg, R.id.iv_djt, R.id.iv_lxwm};
		String[] pages = {"BusinessCollegeActivity", "OnlineGoingActivity", "BigClassroomActivity", "ConnectUsActivity"};
		int[] backs = {R.id.iv_zsxy_back, R.id.iv_zxcg_back, R.id.iv_djt_back, R.id.iv_connect_us_back};
		for (int i = 0; i < buttons.length; i++) {
			learn.findViewById(buttons[i]).performClick();
			Activity page = AppHost.follow(learn);
			assertEquals(pages[i], page.getClass().getSimpleName());
			page.findViewById(backs[i]).performClick();
			assertTrue(page.isFinishing());
		}
		learn.findViewById(R.id.px_back).performClick();
		assertTrue(learn.isFinishing());
	}
}
