/*
 * Exercises the events screens and the related member screens on Robolectric, against a backend
 * object that is built fresh before each test and that each test seeds or edits. Each test logs a
 * member in with the helper, opens a screen, and drives it with clicks, typed text, list pulls and
 * popups. It then checks what the screen shows, which intents it starts, which toasts it raises
 * and which rows the backend ends up holding. Data arrives asynchronously, so checks wait with
 * AppHost.until on fields the activities fill once loading ends. Screens.failing makes an endpoint
 * fail, and the Runnable it returns is run before the retry the test expects to succeed.
 */
package com.cyretia.zhaoshang.avtivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.view.CalendarPopupWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

/**
 * Robolectric runs the activities, loopers and popups on the JVM, so the main looper can be idled
 * or advanced on demand, as the banner timing checks do.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
	/**
	 * Replaced before every test, so table edits made by one test, such as emptying events or
	 * deleting entrusts, never reach another.
	 */
	private Backend backend;

	@Before
	public void server() throws Exception {
		// Runs before each test, which is why every test can assume the default seeded tables,
		// such as ten events on the first page and four banners.
		backend = Screens.freshBackend();
	}

	// ---- helpers ----

	/** A new member on the server, logged in on the device as LoginCallback leaves it. */
	private JsonObject member() throws Exception {
		// Creates the user on the server first and then marks the device as logged in, so screens
		// that read the member id from preferences find a matching server row.
		JsonObject user = Screens.newUser("abc123");
		Screens.loggedIn(user);
		return user;
	}

	/**
	 * Stores a row built from alternating key and value strings and returns what the backend
	 * returns for it, which tests read for ids such as "id" and "mid".
	 */
	private JsonObject row(String table, String... keyValues) {
		JsonObject row = new JsonObject();
		// Takes keys and values in pairs; an odd trailing key has no value and is dropped, e.g.
		// with three arguments i = 0 adds one pair and i = 2 stops because 3 < 3 is false.
		for (int i = 0; i + 1 < keyValues.length; i += 2) row.addProperty(keyValues[i], keyValues[i + 1]);
		return backend.add(table, row);
	}

	/**
	 * Pops the next intent the activity tried to start, so each started intent is consumed once
	 * and a second call sees the following one; a null class skips the target check.
	 */
	private static Intent started(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		// Compares by class name because the component is resolved from the intent, not from a
		// live activity instance.
		if (screen != null) assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Reads a TextView's current text by id; a missing id or a non-text view fails the test with a
	 * null or cast error.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A finger down and up on the view. */
	private static void press(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Unwraps a HeaderViewListAdapter so counts and positions cover only data rows and skip header
	 * or footer views such as the pull-to-refresh loading row.
	 */
	private static Adapter rows(ListView list) {
		Adapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The texts of every row of the list, as the user sees them scrolling through. */
	private static List<String> shown(ListView list) {
		List<String> out = new ArrayList<String>();
		Adapter adapter = rows(list);
		// AppHost.texts returns the texts of one row view, so each row adds its texts in the order
		// they appear, e.g. title, address and time for one event row.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) out.addAll(AppHost.texts(adapter.getView(i, null, list)));
		return out;
	}

	/**
	 * Finds a place by exact name in a loaded level of the place picker and throws an
	 * AssertionError naming it, so a missing place fails clearly instead of clicking a wrong
	 * index.
	 */
	private static int indexOf(List<Country.ListBean.DataBean> places, String name) {
		for (int i = 0; i < places.size(); i++) if (places.get(i).getName().equals(name)) return i;
		throw new AssertionError(name + " not listed");
	}

	/**
	 * Goes through the list's own adapter, headers included, and passes the position as the id
	 * too, which the place lists accept as-is.
	 */
	private static void choose(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Waits for both the list adapter and the banner images because the event list and the banner
	 * load through separate requests and either can finish first.
	 */
	private static BusinessPartyActivity events() throws Exception {
		final BusinessPartyActivity party = Screens.open(BusinessPartyActivity.class);
		AppHost.until(() -> party.activityAdapter != null && party.bannerImages != null);
		return party;
	}

	/** The pager holds the current page's ImageView and it shows a drawable. */
	private static void bannerShowsItsPicture(final BusinessPartyActivity party) throws Exception {
		// The pager index can grow past the number of images, so it is reduced modulo the image
		// count, e.g. item 5 with 4 images shows image 1.
		final ImageView page = party.bannerImages.get(party.bannerPager.getCurrentItem() % party.bannerImages.size());
		// The ImageView must be attached to the pager itself, which shows the adapter added this
		// exact view for the current page.
		assertSame(party.bannerPager, page.getParent());
		// Waits because the picture is loaded asynchronously and the drawable appears only after
		// loading ends.
		AppHost.until(() -> page.getDrawable() != null);
	}

	// ---- browse events ----

	@Test
	public void browseEventsFromTheHomeGridWithBannerAndPaging() throws Exception {
		// A member login is needed so the app passes the splash and lands on the main grid.
		member();
		Activity main = Screens.pastSplash();
		// Confirms the splash routed to the main screen before its grid is used.
		assertEquals(MainActivity.class, main.getClass());
		((AdapterView<?>) main.findViewById(R.id.gridview_home_pager)).performItemClick(null, 5, 0);
		// Grid position 5 is expected to open the events screen; AppHost.follow opens whatever
		// activity the click started.
		final BusinessPartyActivity party = (BusinessPartyActivity) AppHost.follow(main);
		// Events and banners load separately, so both fields must be set before the page is
		// checked.
		AppHost.until(() -> party.activityAdapter != null && party.bannerImages != null);
		List<String> list = shown(party.activityList);
		// The first page holds ten events, which the pull tests below build on.
		assertEquals(10, party.activityAdapter.getCount());
		assertTrue(list.contains("招商引资项目对接沙龙（东城站）"));
		assertTrue(list.contains("北京市东城区东直门南大街1号"));
		// Row texts are gathered in order, so index 2 is the time line of the first event row,
		// after its title and address.
		assertTrue(list.get(2).startsWith("时间：2017-05-1"));
		// Each banner image gets one indicator dot, so the dot layout holds as many children as
		// there are images.
		assertEquals(4, party.bannerImages.size());
		assertEquals(4, party.pointLayout.getChildCount());
		assertNotNull(party.bannerPager.getAdapter());
		bannerShowsItsPicture(party);
		int first = party.bannerPager.getCurrentItem();
		// Advancing the looper by four seconds must move the pager exactly one page, which bounds
		// the auto-turn delay to at most four seconds and more than two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(first + 1, party.bannerPager.getCurrentItem());
		bannerShowsItsPicture(party);
		// With no place chosen the place label shows the nationwide default.
		assertEquals("全国", party.countryText.getText().toString());

		// Pulling up loads the next page, which in the seeded table adds two events, 10 + 2 = 12.
		Screens.pull(party.refreshScroll, true);
		AppHost.until(() -> party.activityItems.size() == 12);
		assertTrue(shown(party.activityList).contains("杭州余杭区电商产业招商沙龙"));
		// A further pull up finds nothing more; the footer reports no more data and the list stays
		// at twelve.
		Screens.pull(party.refreshScroll, true);
		AppHost.until(() -> Screens.footerLabel(party.refreshScroll).equals("没有更多数据了"));
		assertEquals(12, party.activityItems.size());
		// Pulling down reloads from the first page, so the list goes back to ten rows instead of
		// keeping the later pages.
		Screens.pull(party.refreshScroll, false);
		AppHost.until(() -> party.activityItems.size() == 10);

		party.findViewById(R.id.iv_zshd_back).performClick();
		// The back icon finishes the activity instead of starting another one.
		assertTrue(party.isFinishing());
	}

	@Test
	public void eventListShowsNoDataServerErrorsAndRetries() throws Exception {
		member();
		// The previous events are kept from put and restored afterwards, so only this first screen
		// sees an empty table.
		JsonArray events = backend.tables.put("events", new JsonArray());
		ShadowToast.reset();
		BusinessPartyActivity empty = Screens.open(BusinessPartyActivity.class);
		// An empty result raises the no-data toast and swaps the list for the error image.
		assertEquals("没有得到相关数据", Screens.toast());
		assertEquals(View.VISIBLE, empty.listErrorImage.getVisibility());
		assertEquals(View.GONE, empty.activityList.getVisibility());
		backend.tables.put("events", events);

		// The list request fails while banners still load, so the screen shows the list error
		// image and keeps its banner.
		Runnable list = Screens.failing("Huodong/index_list");
		final BusinessPartyActivity alone = Screens.open(BusinessPartyActivity.class);
		AppHost.until(() -> alone.listErrorImage.getVisibility() == View.VISIBLE && alone.bannerImages != null);
		// Ends the failure before the retry, so tapping the error image must reload the list and
		// hide the image.
		list.run();
		alone.listErrorImage.performClick();
		AppHost.until(() -> alone.activityAdapter != null && alone.listErrorImage.getVisibility() == View.GONE);
		// A new failure, this time for paging: the pull up below must toast a network error and
		// keep the ten rows already shown.
		list = Screens.failing("Huodong/index_list");
		ShadowToast.reset();
		Screens.pull(alone.refreshScroll, true);
		assertEquals("请检查网络！稍后重试！", Screens.toast());
		assertEquals(10, alone.activityAdapter.getCount());

		// The list request is still failing from the step above, so this screen starts with both
		// the list and the banner down and shows the network layout.
		Runnable banner = Screens.failing("Huodong/index_lunbo");
		final BusinessPartyActivity party = Screens.open(BusinessPartyActivity.class);
		AppHost.until(() -> party.listErrorImage.getVisibility() == View.VISIBLE && party.netLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, party.activityList.getVisibility());
		assertEquals(View.GONE, party.refreshScroll.getVisibility());
		// Both failures end before the network layout is tapped, and that single tap must reload
		// the banner and the list and show the scroll area again.
		list.run();
		banner.run();
		party.netLayout.performClick();
		AppHost.until(() -> party.bannerImages != null && party.activityAdapter != null);
		assertEquals(View.VISIBLE, party.refreshScroll.getVisibility());
		assertEquals(View.VISIBLE, party.activityList.getVisibility());
		assertEquals(View.GONE, party.netLayout.getVisibility());
		assertEquals(10, party.activityAdapter.getCount());
	}

	@Test
	public void aBannerOfFewerThanThreeEntriesKeepsTurning() throws Exception {
		member();
		JsonArray one = new JsonArray();
		// Keeps only the first seeded banner so the pager has one image.
		one.add(backend.tables.get("event_banners").get(0));
		backend.tables.put("event_banners", one);
		BusinessPartyActivity party = events();
		assertEquals(1, party.bannerImages.size());
		int first = party.bannerPager.getCurrentItem();
		for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Each four-second step moves the pager by one, so after three steps the index is first +
		// 3, past the single image, which the modulo in bannerShowsItsPicture handles.
		assertEquals(first + 3, party.bannerPager.getCurrentItem());
		// One image gives one indicator dot.
		assertEquals(1, party.pointLayout.getChildCount());
	}

	// ---- place, date, type ----

	@Test
	public void filterEventsByPlaceThroughThreeLevels() throws Exception {
		member();
		final BusinessPartyActivity party = events();
		// Opening the place picker loads the first level asynchronously, hence the wait on the
		// left list's adapter.
		party.findViewById(R.id.ll_zshd_country).performClick();
		AppHost.until(() -> party.leftList.getAdapter() != null);
		// Each level starts with a whole-area entry: nationwide, then whole province, then whole
		// city.
		assertEquals("全国", party.firstCountries.get(0).getName());
		choose(party.leftList, indexOf(party.firstCountries, "江苏省"));
		AppHost.until(() -> party.middleList.getAdapter() != null);
		assertEquals("全省", party.secondCountries.get(0).getName());
		choose(party.middleList, indexOf(party.secondCountries, "苏州市"));
		AppHost.until(() -> party.rightList.getAdapter() != null);
		assertEquals("全市", party.thirdCountries.get(0).getName());
		// Picking a county in the third level filters the events to the single seeded one there
		// and closes the picker, which leaves locationPopup null.
		choose(party.rightList, indexOf(party.thirdCountries, "昆山市"));
		AppHost.until(() -> party.activityItems.size() == 1);
		assertEquals("昆山市", party.countryText.getText().toString());
		assertNull(party.locationPopup);
		assertTrue(shown(party.activityList).contains("昆山高新区智能制造项目路演"));

		party.findViewById(R.id.ll_zshd_country).performClick();
		AppHost.until(() -> party.leftList.getAdapter() != null);
		choose(party.leftList, indexOf(party.firstCountries, "广东省"));
		AppHost.until(() -> party.middleList.getAdapter() != null);
		// Choosing position 0 of the middle level picks the whole province, so the label shows the
		// province name and the filter covers its two events.
		choose(party.middleList, 0);
		AppHost.until(() -> party.activityItems.size() == 2);
		assertEquals("广东省", party.countryText.getText().toString());

		party.findViewById(R.id.ll_zshd_country).performClick();
		AppHost.until(() -> party.leftList.getAdapter() != null);
		// Choosing the nationwide entry clears the place filter and brings back the full first
		// page of ten.
		choose(party.leftList, 0);
		AppHost.until(() -> party.activityItems.size() == 10);
		assertEquals("全国", party.countryText.getText().toString());
	}

	@Test
	public void filterEventsByADayFromTheCalendar() throws Exception {
		member();
		final BusinessPartyActivity party = events();
		party.findViewById(R.id.ll_zshd_time).performClick();
		// Screens.popup returns the content of the shown popup, and popupWindow the window itself,
		// which the test casts to read the chosen date and showing state.
		View calendar = Screens.popup();
		CalendarPopupWindow window = (CalendarPopupWindow) Screens.popupWindow();
		// Confirming without a selected day only toasts and leaves the calendar open.
		assertEquals("请选择日期！", Screens.toastAfter(calendar.findViewById(R.id.popupwindow_calendar_bt_enter)));
		assertTrue(window.isShowing());

		// The day grid is the calendar view's second child; row 2, cell 3 is tapped to select a
		// day.
		ViewGroup grid = (ViewGroup) ((ViewGroup) calendar.findViewById(R.id.popupwindow_calendar)).getChildAt(1);
		((ViewGroup) grid.getChildAt(2)).getChildAt(3).performClick();
		// The selected date is in yyyy-MM-dd form, as the parse pattern below expects.
		String day = window.getSelectedDate();
		assertNotNull(day);
		// Noon of that day in the default time zone, in epoch seconds, because event pubdate
		// values are stored as seconds; noon keeps the time well inside the day.
		long noon = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 12:00").getTime() / 1000;
		// The event is added after the day is picked and before confirming, so the filtered
		// request must return it as the only event that day.
		JsonObject event = row("events", "title", "当日招商恳谈会", "litpic", "/uploads/huodong/day.jpg", "site", "北京市朝阳区", "pubdate", String.valueOf(noon),
				"pid", "1", "cid", "2", "xid", "7", "hdclass", "沙龙", "content", "当日招商恳谈会");
		calendar.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
		// Confirming filters to that one event, writes the day into the date label and closes the
		// window.
		AppHost.until(() -> party.activityItems.size() == 1);
		assertEquals(day, party.timeText.getText().toString());
		assertFalse(window.isShowing());
		assertEquals("当日招商恳谈会", party.activityItems.get(0).getTitle());

		party.findViewById(R.id.ll_zshd_time).performClick();
		// The all button drops the date filter, restoring ten rows and the default date label.
		Screens.popup().findViewById(R.id.popupwindow_calendar_bt_all).performClick();
		AppHost.until(() -> party.activityItems.size() == 10);
		assertEquals("活动日期", party.timeText.getText().toString());
	}

	@Test
	public void filterEventsByType() throws Exception {
		member();
		final BusinessPartyActivity party = events();
		party.findViewById(R.id.ll_zshd_type).performClick();
		// Each type option in the popup filters by one event type and writes its name into the
		// type label; the third option matches three seeded events.
		Screens.popup().findViewById(R.id.type_three).performClick();
		AppHost.until(() -> party.activityItems.size() == 3);
		assertEquals("路演", text(party, R.id.tv_type));
		assertTrue(shown(party.activityList).contains("深圳南山区科技企业投资路演"));
		party.findViewById(R.id.ll_zshd_type).performClick();
		Screens.popup().findViewById(R.id.type_five).performClick();
		AppHost.until(() -> party.activityItems.size() == 2);
		assertEquals("大型公关活动", text(party, R.id.tv_type));
		party.findViewById(R.id.ll_zshd_type).performClick();
		// The first option means every type, so all ten rows return.
		Screens.popup().findViewById(R.id.type_one).performClick();
		AppHost.until(() -> party.activityItems.size() == 10);
		assertEquals("全部类型", text(party, R.id.tv_type));
	}

	// ---- detail and share ----

	@Test
	public void eventRowAndBannerOpenTheDetailPageWhichShares() throws Exception {
		member();
		BusinessPartyActivity party = events();
		// Tapping the first row starts the detail page with the event's page address in the url
		// extra.
		party.activityList.performItemClick(null, 0, 0);
		Intent intent = started(party, BusinessPartyActivityDetialShow.class);
		assertEquals("http://www.events-portal.example/ipaa/index.php?g=home&m=Huodong&a=hd_detail&id=701", intent.getStringExtra("url"));
		BusinessPartyActivityDetialShow show = Screens.open(BusinessPartyActivityDetialShow.class, intent);
		// The detail page loads the url extra unchanged into its WebView.
		assertEquals(intent.getStringExtra("url"), shadowOf((WebView) show.findViewById(R.id.wb_zshd_detial)).getLastLoadedUrl());
		show.findViewById(R.id.iv_zshd_share).performClick();
		// Sharing goes through the system chooser, with the real send intent carried in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share subject is the event title and the text ends with the detail link for that
		// event id.
		assertEquals("招商引资项目对接沙龙（东城站）", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("a=hd_detail&id=701"));
		show.findViewById(R.id.zshd_detial_back).performClick();
		assertTrue(show.isFinishing());

		// Banner image 2 also opens the detail page, passing url, title and image extras taken
		// from that banner entry.
		party.bannerImages.get(2).performClick();
		intent = started(party, BusinessPartyActivityDetialShow.class);
		assertEquals("http://www.biz-portal.example/ipaa/index.php?g=home&m=Huodong&a=hd_detail&id=753", intent.getStringExtra("url"));
		assertEquals("粤港澳大湾区投资路演", intent.getStringExtra("title"));
		assertEquals("http://www.biz-portal.example/uploads/huodong/lb3.jpg", intent.getStringExtra("urlimage"));
	}

	// ---- search with history ----

	@Test
	public void searchEventsKeepsAHistory() throws Exception {
		member();
		BusinessPartyActivity party = events();
		party.findViewById(R.id.zshd_search).performClick();
		// The search screen is opened with the intent the events screen started, so it gets the
		// same extras.
		final BusinessPartyActivitySearch search = Screens.open(BusinessPartyActivitySearch.class, started(party, BusinessPartyActivitySearch.class));
		View go = search.findViewById(R.id.zshd_search);
		// An empty keyword only toasts and starts nothing.
		assertEquals("请输入要搜索的关键字", Screens.toastAfter(go));
		Screens.type(search, R.id.et_zshd_search, "路演");
		go.performClick();
		Intent intent = started(search, BusinessPartyActivityDetial.class);
		// The keyword travels to the results screen in the data extra.
		assertEquals("路演", intent.getStringExtra("data"));
		final BusinessPartyActivityDetial results = Screens.open(BusinessPartyActivityDetial.class, intent);
		// Results load asynchronously; three seeded events match this keyword.
		AppHost.until(() -> results.adapter != null);
		assertEquals(3, results.items.size());
		assertTrue(shown(results.listView.getRefreshableView()).contains("京津冀产业协同发展路演"));
		// Position 1 of the refreshable list is passed straight to performItemClick; the detail
		// intent must carry a fixed page name that the detail screen shows as its title.
		results.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent detail = started(results, BusinessPartyActivityDetialShow.class);
		assertEquals("活动详情", detail.getStringExtra("name"));
		assertEquals("活动详情", text(Screens.open(BusinessPartyActivityDetialShow.class, detail), R.id.tv_zshd_detail));
		results.findViewById(R.id.iv_zshd_detial).performClick();
		// Leaving the results screen sets result code 3 before finishing.
		assertEquals(3, shadowOf(results).getResultCode());
		assertTrue(results.isFinishing());

		Screens.type(search, R.id.et_zshd_search, "沙龙");
		go.performClick();
		started(search, BusinessPartyActivityDetial.class);
		// History lists the newest keyword first, so the second search goes on top.
		assertEquals(java.util.Arrays.asList("沙龙", "路演"), shown(search.historyList));
		// Picking a history entry searches it again, moves it to the top and puts it back in the
		// edit box.
		search.historyList.performItemClick(null, 1, 1);
		assertEquals("路演", started(search, BusinessPartyActivityDetial.class).getStringExtra("data"));
		assertEquals(java.util.Arrays.asList("路演", "沙龙"), shown(search.historyList));
		assertEquals("路演", text(search, R.id.et_zshd_search));

		// The clean icon empties only the edit box; history stays until the clear-history button
		// is used.
		search.findViewById(R.id.iv_zshd_clean).performClick();
		assertEquals("", text(search, R.id.et_zshd_search));
		search.findViewById(R.id.clean_history).performClick();
		assertEquals(View.GONE, search.historyList.getVisibility());
		// Clearing history hides the list and also empties the stored keys, checked through a new
		// HistoryDao on the same context.
		assertEquals(0, new com.cyretia.zhaoshang.history.HistoryDao(search).getAllKeys().size());

		// Opens results directly with a keyword no event matches, to check the not-found toast and
		// error layout.
		Intent none = new Intent(search, BusinessPartyActivityDetial.class).putExtra("data", "不存在的活动");
		ShadowToast.reset();
		final BusinessPartyActivityDetial empty = Screens.open(BusinessPartyActivityDetial.class, none);
		assertEquals("没有找到活动信息", Screens.toast());
		assertEquals(View.VISIBLE, empty.errorLayout.getVisibility());
		// The icon with this id on the search screen finishes it.
		search.findViewById(R.id.iv_zshd_search).performClick();
		assertTrue(search.isFinishing());
	}

	// ---- hotline, custom event, co-host, my orders ----

	private static View menuIcon(BusinessPartyActivity party, String name) throws Exception {
		Field field = BusinessPartyActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (View) field.get(party);
	}

	@Test
	public void floatingMenuDialsTheHotline() throws Exception {
		member();
		BusinessPartyActivity party = events();
		menuIcon(party, "connectIcon").performClick();
		Intent dial = shadowOf(party).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The hotline icon starts a dial intent with a tel: address.
		assertEquals("tel://4000000000", dial.getDataString());
	}

	@Test
	public void orderACustomEventChecksEachFieldThenSubmits() throws Exception {
		JsonObject user = member();
		BusinessPartyActivity party = events();
		menuIcon(party, "selfIcon").performClick();
		BusinessActivityFormyself form = Screens.open(BusinessActivityFormyself.class, started(party, BusinessActivityFormyself.class));
		View commit = form.findViewById(R.id.tv_my_commit);
		// Each tap on submit shows only the first unmet check, in this order: name, phone present,
		// sex, activity, then phone format.
		assertEquals("请填写姓名", Screens.toastAfter(commit));
		Screens.type(form, R.id.et_zshd_name, "赵六");
		assertEquals("电话号码不能为空", Screens.toastAfter(commit));
		Screens.type(form, R.id.et_zshd_phone, "12345678901");
		assertEquals("请选择性别", Screens.toastAfter(commit));
		form.findViewById(R.id.iv_my_women).performClick();
		assertTrue(form.findViewById(R.id.iv_my_women).isSelected());
		assertEquals("请选择要举办的活动", Screens.toastAfter(commit));
		// The activity buttons are chosen by touch, not by click, and must stay pressed after the
		// finger lifts.
		press(form.findViewById(R.id.bt_activity_two));
		assertTrue(form.findViewById(R.id.bt_activity_two).isPressed());
		// The 11-digit number passes the empty check but fails the format check, which runs only
		// after every other field is filled.
		assertEquals("手机号码格式不正确", Screens.toastAfter(commit));
		Screens.type(form, R.id.et_zshd_phone, "13612345678");
		assertEquals("提交成功", Screens.toastAfter(commit));
		assertTrue(form.isFinishing());
		// The saved order is found by the member id; the chosen activity button, sex and custom
		// order type are stored as shown.
		JsonObject order = backend.first("event_orders", "mid", user.get("mid").getAsString());
		assertEquals("1000", order.get("activeorder").getAsString());
		assertEquals("女", order.get("sex").getAsString());
		assertEquals("zhuanshu", order.get("type").getAsString());

		// An empty member id in preferences makes the server reject the order, so the form toasts
		// failure and stays open.
		Screens.prefs().edit().putString("mid", "").commit();
		form = Screens.open(BusinessActivityFormyself.class);
		Screens.type(form, R.id.et_zshd_name, "赵六");
		Screens.type(form, R.id.et_zshd_phone, "13612345678");
		form.findViewById(R.id.iv_my_man).performClick();
		press(form.findViewById(R.id.bt_activity_one));
		assertEquals("提交失败", Screens.toastAfter(form.findViewById(R.id.tv_my_commit)));
		assertFalse(form.isFinishing());
	}

	@Test
	public void applyToCoHostChecksTheHostThenSubmits() throws Exception {
		JsonObject user = member();
		BusinessPartyActivity party = events();
		menuIcon(party, "togetherIcon").performClick();
		BusinessPartyCooperation form = Screens.open(BusinessPartyCooperation.class, started(party, BusinessPartyCooperation.class));
		View commit = form.findViewById(R.id.tv_my_commitc);
		// This form checks in a different order: name, sex, phone present, host unit, activity,
		// then phone format.
		assertEquals("请填写姓名", Screens.toastAfter(commit));
		Screens.type(form, R.id.et_zshd_namec, "钱七");
		assertEquals("请选择性别", Screens.toastAfter(commit));
		form.findViewById(R.id.iv_my_manc).performClick();
		assertEquals("电话号码不能为空", Screens.toastAfter(commit));
		// A seven-digit number passes the empty check and is rejected only at the final format
		// check.
		Screens.type(form, R.id.et_zshd_phonec, "1381234");
		assertEquals("请填写主办单位", Screens.toastAfter(commit));
		Screens.type(form, R.id.et_activity_host, "苏州工业园区招商局");
		assertEquals("请选择要举办的活动", Screens.toastAfter(commit));
		press(form.findViewById(R.id.bt_activity_fourc));
		assertEquals("手机号码格式不正确", Screens.toastAfter(commit));
		Screens.type(form, R.id.et_zshd_phonec, "13812345678");
		// Submit fails while this endpoint fails; running the returned Runnable restores it and
		// the same tap succeeds.
		Runnable restore = Screens.failing("Huodong/dz_add");
		assertEquals("请检查网络！稍后重试！", Screens.toastAfter(commit));
		restore.run();
		assertEquals("提交成功", Screens.toastAfter(commit));
		assertTrue(form.isFinishing());
		JsonObject order = backend.first("event_orders", "mid", user.get("mid").getAsString());
		// The co-host order stores its own type id, the size of the fourth activity button and the
		// host unit.
		assertEquals("2285", order.get("tyid").getAsString());
		assertEquals("2000", order.get("activeorder").getAsString());
		assertEquals("苏州工业园区招商局", order.get("compname").getAsString());
	}

	@Test
	public void myEventOrdersPageAndShowTheHostOfCoHostedOnes() throws Exception {
		JsonObject user = member();
		String mid = user.get("mid").getAsString();
		BusinessPartyActivity party = events();
		menuIcon(party, "centureIcon").performClick();
		Intent intent = started(party, BusinessPartyMyActivity.class);
		ShadowToast.reset();
		// With no orders the no-data toast shows and loadingLayout stays visible as the empty
		// view.
		final BusinessPartyMyActivity none = Screens.open(BusinessPartyMyActivity.class, intent);
		assertEquals("没有找到相关数据", Screens.toast());
		assertEquals(View.VISIBLE, none.loadingLayout.getVisibility());

		// Ten custom orders with phones 13900001000 to 13900001009, e.g. i = 9 gives 1000 + 9 =
		// 1009, and a day from i % 9 + 1, so i = 0 and i = 9 share day 1.
		for (int i = 0; i < 10; i++) {
			row("event_orders", "mid", mid, "tyid", "2284", "type", "zhuanshu", "activeorder", "500", "compname", "", "mname", "孙八",
					"sex", "男", "mobilephone", "1390000" + (1000 + i), "addtime", "2017-05-0" + (i % 9 + 1) + " 10:00");
		}
		// One co-hosted order added last, so the list holds eleven orders and the first page shows
		// ten.
		row("event_orders", "mid", mid, "tyid", "2285", "type", "hezuo", "activeorder", "1500", "compname", "正定县招商局", "mname", "孙八",
				"sex", "男", "mobilephone", "13900002000", "addtime", "2017-06-01 09:00");
		final BusinessPartyMyActivity mine = Screens.open(BusinessPartyMyActivity.class, intent);
		AppHost.until(() -> mine.adapter != null);
		assertEquals(10, mine.items.size());
		// Row 0 is the co-hosted order, added last; it shows scale, host unit and contact labels
		// with their values.
		List<String> cohosted = AppHost.texts(mine.adapter.getView(0, null, mine.listView.getRefreshableView()));
		assertEquals(java.util.Arrays.asList("活动规模：", "1500", "主办单位：", "正定县招商局", "联系人：", "孙八"), cohosted.subList(0, 6));
		assertTrue(cohosted.contains("2017-06-01 09:00"));
		// Row 1 is the custom order from i = 9, the last one added, though its day is 1, so the
		// order follows insertion, newest first, not the addtime text.
		List<String> custom = AppHost.texts(mine.adapter.getView(1, null, mine.listView.getRefreshableView()));
		assertTrue(custom.contains("13900001009"));
		// Custom orders show no host unit.
		assertFalse(custom.contains("正定县招商局"));
		// Pulling up loads the eleventh order; the next pull finds no more and changes the footer
		// label.
		Screens.pull(mine.listView, true);
		AppHost.until(() -> mine.items.size() == 11);
		Screens.pull(mine.listView, true);
		AppHost.until(() -> Screens.footerLabel(mine.listView).equals("没有更多数据了"));
		mine.findViewById(R.id.iv_activity_back).performClick();
		assertTrue(mine.isFinishing());
	}

	// ---- meeting room ----

	@Test
	public void meetingRoomIntroTurnsToItsSecondPage() throws Exception {
		member();
		BusinessMeeting meeting = Screens.open(BusinessMeeting.class);
		// On the first intro page only the enter button shows; the hall button is hidden.
		assertEquals(View.VISIBLE, meeting.inButton.getVisibility());
		assertEquals(View.GONE, meeting.zshktButton.getVisibility());
		meeting.inButton.performClick();
		// Idling lets the pager's page change reach the listener that hides the enter button.
		Screens.idle();
		assertEquals(1, meeting.pager.getCurrentItem());
		assertEquals(View.GONE, meeting.inButton.getVisibility());
		meeting.zhzsyptButton.performClick();
		// The cloud platform button opens a web page with fixed url and title extras.
		Intent web = started(meeting, DiscoverDetailActivity.class);
		assertEquals("http://d.eqxiu.com/s/9Uj72nmc?eqrcode=1", web.getStringExtra("url"));
		assertEquals("智慧招商云平台", web.getStringExtra("title"));
		meeting.zshktButton.performClick();
		// The hall button opens the meeting detail screen, whose back icon finishes it.
		Activity detail = Screens.open(ActivityMeetingDetials.class, started(meeting, ActivityMeetingDetials.class));
		detail.findViewById(R.id.iv_meeting_detail_back).performClick();
		assertTrue(detail.isFinishing());
		// Going back to page 0 shows the enter button again once the looper has run.
		meeting.pager.setCurrentItem(0);
		Screens.idle();
		assertEquals(View.VISIBLE, meeting.inButton.getVisibility());
	}

	// ---- entrust investment promotion ----

	@Test
	public void entrustFormSubmitsWithOrWithoutAStatus() throws Exception {
		JsonObject user = member();
		RequestBusinessGuideActivity guide = Screens.open(RequestBusinessGuideActivity.class);
		// Picking the yearly service tab swaps the large background and colors that tab while the
		// other tab turns white.
		guide.findViewById(R.id.tv_ndfw).performClick();
		assertEquals(R.drawable.bg_ndfw, shadowOf(guide.findViewById(R.id.rl_wtzs_bg).getBackground()).getCreatedFromResId());
		assertEquals(guide.getResources().getColor(R.color.business_activity_back),
				((ColorDrawable) guide.findViewById(R.id.tv_ndfw).getBackground()).getColor());
		assertEquals(Color.WHITE, ((ColorDrawable) guide.findViewById(R.id.tv_qbzfw).getBackground()).getColor());
		guide.findViewById(R.id.btn_txwtd).performClick();
		Intent intent = started(guide, RequestBusinessCommitActivity.class);

		final RequestBusinessCommitActivity form = Screens.open(RequestBusinessCommitActivity.class, intent);
		// Submit with required fields empty only toasts.
		assertEquals("必填信息不能为空", Screens.toastAfter(form.findViewById(R.id.btn_confirm_commit)));
		form.findViewById(R.id.tv_business_economy).performClick();
		// The service type popup lists five entries after its adapter loads; tapping item 1's text
		// sets the form's service type.
		final ListView types = Screens.popup().findViewById(R.id.popup_listview);
		assertEquals("服务类型", ((TextView) Screens.popup().findViewById(R.id.tv_title)).getText().toString());
		AppHost.until(() -> types.getAdapter() != null);
		assertEquals(5, types.getAdapter().getCount());
		types.getAdapter().getView(1, null, types).findViewById(R.id.tv_popup_item).performClick();
		assertEquals("年度招商服务", text(form, R.id.tv_business_economy));
		Screens.type(form, R.id.et_base_case, "开发区新材料产业园招商");
		Screens.type(form, R.id.et_invest_cost, "3亿");
		Screens.type(form, R.id.et_business_organization, "北京招商有限公司");
		Screens.type(form, R.id.et_contact_person, "张三");
		Screens.type(form, R.id.et_job, "经理");
		// The message is required too: every other field is filled yet submit still fails.
		assertEquals("必填信息不能为空", Screens.toastAfter(form.findViewById(R.id.btn_confirm_commit)));
		Screens.type(form, R.id.et_business_message, "希望对接新材料企业");
		assertEquals("提交成功", Screens.toastAfter(form.findViewById(R.id.btn_confirm_commit)));
		assertTrue(form.isFinishing());
		JsonObject entrust = backend.first("entrusts", "mid", user.get("mid").getAsString());
		// With no status radio chosen the stored status is the empty string.
		assertEquals("", entrust.get("sftype").getAsString());
		assertEquals("年度招商服务", entrust.get("wttype").getAsString());
		assertEquals("3亿", entrust.get("mobile_phone").getAsString());

		RequestBusinessCommitActivity second = Screens.open(RequestBusinessCommitActivity.class, intent);
		// The second radio stores its status label; job and cost are left empty here and submit
		// still succeeds, so those two are optional.
		second.findViewById(R.id.rb_zszt_two).performClick();
		Screens.type(second, R.id.et_base_case, "物流园区二期");
		Screens.type(second, R.id.et_business_organization, "北京招商有限公司");
		Screens.type(second, R.id.et_contact_person, "张三");
		Screens.type(second, R.id.et_business_message, "寻找物流企业");
		assertEquals("提交成功", Screens.toastAfter(second.findViewById(R.id.btn_confirm_commit)));
		assertEquals("未立项", backend.first("entrusts", "mid", user.get("mid").getAsString(), "wttitle", "物流园区二期").get("sftype").getAsString());

		// Without a member id the form asks for login and stays open, before anything is sent.
		Screens.prefs().edit().putString("mid", "").commit();
		RequestBusinessCommitActivity guest = Screens.open(RequestBusinessCommitActivity.class, intent);
		Screens.type(guest, R.id.et_base_case, "物流园区三期");
		Screens.type(guest, R.id.et_business_organization, "北京招商有限公司");
		Screens.type(guest, R.id.et_contact_person, "张三");
		Screens.type(guest, R.id.et_business_message, "寻找物流企业");
		assertEquals("请先登录", Screens.toastAfter(guest.findViewById(R.id.btn_confirm_commit)));
		assertFalse(guest.isFinishing());
	}

	// ---- union, union news ----

	@Test
	public void joinTheUnionAsAPersonThenAsACompany() throws Exception {
		JsonObject user = member();
		JoinUnionActivity join = Screens.open(JoinUnionActivity.class);
		View commit = join.findViewById(R.id.tv_jrlm_my_commitc);
		// Company fields stay hidden on the personal tab.
		assertEquals(View.GONE, join.findViewById(R.id.ll_jrlm_companyn).getVisibility());
		// Personal checks run in order: user name, sex, phone present, introduction, then phone
		// format.
		assertEquals("用户名不能为空", Screens.toastAfter(commit));
		Screens.type(join, R.id.et_jrlm_my_namec, "周九");
		assertEquals("请选择性别", Screens.toastAfter(commit));
		join.findViewById(R.id.iv_jrlm_manc).performClick();
		assertEquals("联系电话不能为空", Screens.toastAfter(commit));
		// A landline-style number passes the empty check and is rejected only by the final format
		// check.
		Screens.type(join, R.id.et_jrlm_phonec, "010-1234");
		assertEquals("个人简介不能为空", Screens.toastAfter(commit));
		Screens.type(join, R.id.et_jrlm_my_introduction, "从事招商工作五年");
		assertEquals("手机号码格式不正确", Screens.toastAfter(commit));
		Screens.type(join, R.id.et_jrlm_phonec, "13512345678");
		assertEquals("申请成功", Screens.toastAfter(commit));
		assertTrue(join.isFinishing());
		// The personal application is stored with the personal union type.
		assertEquals("个人联盟", backend.first("unions", "mid", user.get("mid").getAsString()).get("uniontype").getAsString());

		JoinUnionActivity again = Screens.open(JoinUnionActivity.class);
		Screens.type(again, R.id.et_jrlm_my_namec, "周九");
		again.findViewById(R.id.iv_jrlm_manc).performClick();
		Screens.type(again, R.id.et_jrlm_phonec, "13512345678");
		Screens.type(again, R.id.et_jrlm_my_introduction, "从事招商工作五年");
		// A second personal application from the same member is refused and the form stays open.
		assertEquals("您已提交过申请", Screens.toastAfter(again.findViewById(R.id.tv_jrlm_my_commitc)));
		assertFalse(again.isFinishing());

		// Switching to the company tab shows the company fields and colors the tab red.
		again.findViewById(R.id.tv_jrlm_company).performClick();
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_jrlm_companyn).getVisibility());
		assertEquals(Color.RED, ((TextView) again.findViewById(R.id.tv_jrlm_company)).getCurrentTextColor());
		commit = again.findViewById(R.id.tv_jrlm_my_commitc);
		assertEquals("公司名称不能为空", Screens.toastAfter(commit));
		Screens.type(again, R.id.et_jrlm_companyn, "正定县投资促进局");
		assertEquals("办公电话不能为空", Screens.toastAfter(commit));
		Screens.type(again, R.id.et_jrlm_companyp, "0311-88001234");
		// Clearing the shared introduction box shows that on the company tab it is checked as the
		// company introduction.
		Screens.type(again, R.id.et_jrlm_my_introduction, "");
		assertEquals("公司简介不能为空", Screens.toastAfter(commit));
		Screens.type(again, R.id.et_jrlm_my_introduction, "负责正定县招商引资");
		assertEquals("申请成功", Screens.toastAfter(commit));
		// A company application is accepted although a personal one exists, so the repeat check
		// does not block it; the office phone is stored as telephone.
		JsonObject company = backend.first("unions", "mid", user.get("mid").getAsString(), "uniontype", "单位联盟");
		assertEquals("0311-88001234", company.get("telephone").getAsString());
	}

	@Test
	public void unionNewsTabsTakeTurns() throws Exception {
		member();
		UnionTendenciesActivity news = Screens.open(UnionTendenciesActivity.class);
		TextView tabNews = news.findViewById(R.id.tv_lmdt_news);
		TextView tabEvents = news.findViewById(R.id.tv_lmdt_activity);
		// The news tab starts selected in red; choosing the events tab turns it red and the news
		// tab black.
		assertEquals(Color.RED, tabNews.getCurrentTextColor());
		tabEvents.performClick();
		assertEquals(Color.RED, tabEvents.getCurrentTextColor());
		assertEquals(Color.BLACK, tabNews.getCurrentTextColor());
		news.findViewById(R.id.iv_lmdt_back).performClick();
		assertTrue(news.isFinishing());
	}

	// ---- my publications ----

	private static PullToRefreshListView publishList(Activity activity, Class<? extends android.support.v4.app.Fragment> tab) {
		// Idling first lets pending fragment changes attach the tab's view before it is looked up.
		Screens.idle();
		return Screens.fragment(activity, tab).getView().findViewById(R.id.listview_my_publish);
	}

	@Test
	public void myPublicationsInFourTabsWithDelete() throws Exception {
		JsonObject user = member();
		String mid = user.get("mid").getAsString();
		// One policy, eleven projects and one investment request, each kept apart by typeid.
		JsonObject policy = row("publications", "mid", mid, "typeid", "2259", "title", "开发区税收优惠政策", "brief", "前三年免征", "pubdate", "1490000000", "content", "前三年免征");
		for (int i = 0; i < 11; i++) {
			// Project i gets pubdate "149" + i + "000000", so i = 10 gives 14910000000, the
			// largest, and is also the last inserted.
			row("publications", "mid", mid, "typeid", "410", "title", "产业园项目" + i, "brief", "总投资" + (i + 1) + "亿元", "pubdate", "149" + i + "000000", "content", "");
		}
		row("publications", "mid", mid, "typeid", "412", "title", "寻找医疗器械项目", "brief", "投资额一亿元以内", "pubdate", "1492000000", "content", "");

		final MyPublishActivity publish = Screens.open(MyPublishActivity.class);
		final PullToRefreshListView policies = publishList(publish, com.cyretia.zhaoshang.fragment.PolicyFragment.class);
		AppHost.until(() -> rows(policies.getRefreshableView()) != null);
		// A policy row shows title, brief and publish date.
		assertEquals(java.util.Arrays.asList("开发区税收优惠政策", "前三年免征", "2017-03-20"), shown(policies.getRefreshableView()));
		View policyRow = rows(policies.getRefreshableView()).getView(0, null, policies.getRefreshableView());
		// Tapping the title opens the home detail page, whose url carries the publication id.
		policyRow.findViewById(R.id.tv_mypublish_title).performClick();
		Intent page = started(publish, HomePagerDetailActivity.class);
		assertEquals("http://www.portal-server.example/ipaa/index.php?g=home&m=Details&a=details&aid=" + policy.get("id").getAsString() + "&type=216",
				page.getStringExtra("url"));
		assertEquals("开发区税收优惠政策", page.getStringExtra("title"));

		// Delete asks through a dialog; the positive button deletes on the server and toasts
		// success.
		policyRow.findViewById(R.id.iv_mypublish_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除数据", shadowOf(dialog).getTitle().toString());
		assertEquals("删除成功", Screens.toastAfter(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
		final View empty = Screens.fragment(publish, com.cyretia.zhaoshang.fragment.PolicyFragment.class).getView().findViewById(R.id.rl_fabu);
		// With the only policy gone the fragment shows its empty view.
		AppHost.until(() -> empty.getVisibility() == View.VISIBLE);
		assertNull(backend.first("publications", "id", policy.get("id").getAsString()));

		publish.findViewById(R.id.tv_publish_project).performClick();
		final PullToRefreshListView projects = publishList(publish, com.cyretia.zhaoshang.fragment.ProjectFragment.class);
		// The project tab shows the first page of ten after it becomes the selected red tab.
		AppHost.until(() -> rows(projects.getRefreshableView()) != null && rows(projects.getRefreshableView()).getCount() == 10);
		assertEquals(Color.RED, ((TextView) publish.findViewById(R.id.tv_publish_project)).getCurrentTextColor());
		// The project from i = 10 heads the list.
		assertEquals("产业园项目10", shown(projects.getRefreshableView()).get(0));
		Screens.pull(projects, true);
		AppHost.until(() -> rows(projects.getRefreshableView()).getCount() == 11);
		// A pull up that fails at this endpoint must still end the loading state.
		Screens.failedPullUpEnds(projects, "Put_msg/msglist");

		ShadowToast.reset();
		publish.findViewById(R.id.tv_publish_skill).performClick();
		// The skills tab has no rows, so only the no-data toast appears.
		assertEquals("没有找到相关数据", Screens.toast());

		publish.findViewById(R.id.tv_publish_invest).performClick();
		final PullToRefreshListView invests = publishList(publish, com.cyretia.zhaoshang.fragment.InvestFragment.class);
		AppHost.until(() -> rows(invests.getRefreshableView()) != null);
		assertTrue(shown(invests.getRefreshableView()).contains("寻找医疗器械项目"));
		rows(invests.getRefreshableView()).getView(0, null, invests.getRefreshableView()).findViewById(R.id.iv_mypublish_delete).performClick();
		// The negative button cancels, so the investment row stays on the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertEquals(1, backend.find("publications", "mid", mid, "typeid", "412").size());

		publish.findViewById(R.id.iv_my_publish_back).performClick();
		assertTrue(publish.isFinishing());
	}

	// ---- my entrust requests ----

	@Test
	public void myEntrustsShowDetailsAndDelete() throws Exception {
		JsonObject user = member();
		String mid = user.get("mid").getAsString();
		ShadowToast.reset();
		// With no requests the no-data toast shows and loadingLayout is the visible empty view.
		final MyRequestBusinessActivity none = Screens.open(MyRequestBusinessActivity.class);
		assertEquals("没有找到相关数据", Screens.toast());
		assertEquals(View.VISIBLE, none.loadingLayout.getVisibility());

		JsonObject older = row("entrusts", "mid", mid, "wttitle", "高新区电子信息产业招商", "sftype", "已立项", "wttype", "全包招商服务", "mobile_phone", "1亿",
				"company_name", "石家庄高新区管委会", "linkman", "吴十", "per_position", "主任", "remark", "重点引进电子信息企业", "addtime", "2017-05-02 09:00");
		JsonObject newer = row("entrusts", "mid", mid, "wttitle", "县域农产品加工园招商", "sftype", "未立项", "wttype", "举办推介会", "mobile_phone", "5000万",
				"company_name", "平山县投资促进局", "linkman", "吴十", "per_position", "局长", "remark", "需要举办推介会", "addtime", "2017-05-09 15:30");
		final MyRequestBusinessActivity mine = Screens.open(MyRequestBusinessActivity.class);
		AppHost.until(() -> mine.adapter != null);
		// Rows show title, service type and time, newest first.
		assertEquals(java.util.Arrays.asList("县域农产品加工园招商", "举办推介会", "2017-05-09 15:30", "高新区电子信息产业招商", "全包招商服务", "2017-05-02 09:00"),
				shown(mine.listView.getRefreshableView()));

		ListView list = mine.listView.getRefreshableView();
		// Row 1 is the older request; tapping it passes its id to the detail screen.
		mine.adapter.getView(1, null, list).performClick();
		Intent intent = started(mine, MyRequestDetailActivity.class);
		assertEquals(older.get("id").getAsString(), intent.getStringExtra("id"));
		final MyRequestDetailActivity detail = Screens.open(MyRequestDetailActivity.class, intent);
		// Details load asynchronously, so the test waits for the company text before checking
		// fields.
		AppHost.until(() -> text(detail, R.id.tv_detail_company).length() > 0);
		assertEquals("石家庄高新区管委会", text(detail, R.id.tv_detail_company));
		assertEquals("已立项", text(detail, R.id.tv_detail_sftype));
		assertEquals("重点引进电子信息企业", text(detail, R.id.tv_detail_remark));
		detail.findViewById(R.id.iv_request_detail_back).performClick();
		assertTrue(detail.isFinishing());

		// Builds the context menu of row 0 by hand; item id 2 is delete, handled by the activity's
		// onContextItemSelected.
		ContextMenuBuilder menu = new ContextMenuBuilder(mine);
		mine.adapter.getView(0, null, list).createContextMenu(menu);
		MenuItem delete = menu.findItem(2);
		assertEquals("删除", delete.getTitle().toString());
		// Deleting row 0, the newer request, leaves one item in the list.
		mine.onContextItemSelected(delete);
		AppHost.until(() -> mine.dataList.size() == 1);
		assertNull(backend.first("entrusts", "id", newer.get("id").getAsString()));

		menu = new ContextMenuBuilder(mine);
		mine.adapter.getView(0, null, list).createContextMenu(menu);
		// The older row is removed on the server before its delete is chosen, so the delete fails
		// with a toast and the list keeps its item.
		backend.delete("entrusts", "id", older.get("id").getAsString());
		ShadowToast.reset();
		mine.onContextItemSelected(menu.findItem(2));
		assertEquals("删除失败", Screens.toast());
		assertEquals(1, mine.dataList.size());

		row("entrusts", "mid", mid, "wttitle", "文旅小镇招商", "sftype", "", "wttype", "", "mobile_phone", "", "company_name", "平山县投资促进局",
				"linkman", "吴十", "per_position", "", "remark", "文旅", "addtime", "2017-05-10 10:00");
		// Pulling down reloads from the server, replacing the list with only the newly added
		// request.
		Screens.pull(mine.listView, false);
		AppHost.until(() -> mine.dataList.size() == 1 && mine.dataList.get(0).getWttitle().equals("文旅小镇招商"));
		menu = new ContextMenuBuilder(mine);
		mine.adapter.getView(0, null, list).createContextMenu(menu);
		// Deleting the last item empties the list, which hides the list and shows loadingLayout.
		mine.onContextItemSelected(menu.findItem(2));
		AppHost.until(() -> mine.loadingLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, mine.listView.getVisibility());
	}

	// ---- share the app, online visit, investment search ----

	@Test
	public void shareTheAppHandsTheLinkToTheSystemSharer() throws Exception {
		member();
		MyShareActivity share = Screens.open(MyShareActivity.class);
		// The WeChat button toasts a failure and also hands a send intent to the system chooser.
		assertEquals("WEIXIN 分享失败啦", Screens.toastAfter(share.findViewById(R.id.tv_share_weixin)));
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text starts with the app's share text and ends with its share link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(MyShareActivity.SHARE_TEXT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(share.shareUrl));
		assertEquals("QZONE 分享失败啦", Screens.toastAfter(share.findViewById(R.id.tv_share_qzone)));
		// The Weibo button fails at authorization with this toast.
		assertEquals("Authorize fail", Screens.toastAfter(share.findViewById(R.id.tv_share_sina)));
		share.findViewById(R.id.iv_my_share_back).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void onlineVisitOpensFromTheLearningPage() throws Exception {
		member();
		BusinessLearnActivity learn = Screens.open(BusinessLearnActivity.class);
		learn.findViewById(R.id.iv_zxcg).performClick();
		// The online visit icon starts the visit screen, whose back icon finishes it.
		Activity visit = Screens.open(OnlineGoingActivity.class, started(learn, OnlineGoingActivity.class));
		visit.findViewById(R.id.iv_zxcg_back).performClick();
		assertTrue(visit.isFinishing());
	}

	@Test
	public void investmentSearchPageLoadsAndBackCloses() throws Exception {
		member();
		BussinessActivity search = Screens.open(BussinessActivity.class);
		WebView web = search.findViewById(R.id.wv_zhaoshangsou);
		// The search page loads its fixed portal address into the WebView on open.
		assertEquals("http://www.portal.example/ipaa/index.php?g=home&m=Zhaoshangsou&a=index", shadowOf(web).getLastLoadedUrl());
		// Back is consumed by onKeyDown, which returns true and finishes the page.
		assertTrue(search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(search.isFinishing());
	}
}
