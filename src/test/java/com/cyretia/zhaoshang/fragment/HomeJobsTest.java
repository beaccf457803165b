/*
 * Robolectric tests that start the app as a logged-in user and walk from the home tab into the
 * carousel, headline, grid, quick links, county-join tabs, PPP list and alliance screens, checking
 * views, started intents and toasts. Before each test the backend is replaced by a fresh one; a
 * test may edit its tables by name or make an endpoint fail with Screens.failing, which returns a
 * Runnable that undoes the change. Loads finish asynchronously, so tests wait with AppHost.until
 * instead of asserting at once. The static helpers are shared building blocks: home() and
 * countryJoin() reach a loaded screen, next() and screen() read which activity a tap started, and
 * currentPage() finds the visible pager page.
 */
package com.cyretia.zhaoshang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.CountryJoinActivity;
import com.cyretia.zhaoshang.avtivity.DiscoverDetailActivity;
import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.avtivity.InternetIndustryActivity;
import com.cyretia.zhaoshang.avtivity.PPPActivity;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * Replaced before every test, so a table edited or emptied in one test is not seen by the
	 * next.
	 */
	private Backend backend;

	@Before
	public void server() throws Exception {
		backend = Screens.freshBackend();
	}

	/** A logged-in user starts the app: guide, splash, then the main screen on its home tab. */
	static Activity home() throws Exception {
		Activity main = start();
		final HomeFragment home = homeFragment(main);
		// Waits until both the carousel URLs and the headline titles are set, so a test that
		// asserts on either sees finished loads.
		AppHost.until(() -> home.pagerUrls != null && home.scrollTitles != null);
		return main;
	}

	static Activity start() throws Exception {
		// Unlike home(), start() does not wait for any home load, which is why the error test uses
		// it when a load is meant to fail.
		Screens.loggedIn();
		return Screens.pastSplash();
	}

	static HomeFragment homeFragment(Activity main) {
		return Screens.fragment(main, HomeFragment.class);
	}

	static Intent next(Activity activity) {
		// Runs pending main-looper work first, so a click handler that posts its startActivity has
		// run before the intent is read.
		Screens.idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The activity's shadow is checked first, then the application's, for starts made through
		// the application context. Each read takes the intent off its queue, so calling next()
		// again gives the following start, or null.
		return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String screen(Intent intent) {
		// Keeps only the text after the last dot, so ".avtivity.PPPActivity" becomes
		// "PPPActivity". A null intent gives null, which lets a tap that starts nothing match a
		// null expectation.
		return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** The page of the pager now on screen. */
	static View currentPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager places its pages side by side and scrolls to show one, so the visible page
			// is the child whose left edge equals the scroll offset. For example, with pages 1080
			// px wide and item 1 shown, scrollX is 1080 and the child at left 1080 is chosen.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		}
		throw new AssertionError("no page on screen");
	}

	/** Empties a table until the returned action puts its rows back. */
	Runnable emptied(final String table) {
		// The copy is taken before the table is replaced, and the returned action puts that copy
		// back under the same name.
		final JsonArray rows = backend.table(table).deepCopy();
		backend.tables.put(table, new JsonArray());
		return () -> backend.tables.put(table, rows);
	}

	/** The headline's texts: the one showing and the one scrolling in or out. */
	static String headline(Activity main) {
		TextSwitcher headline = (TextSwitcher) main.findViewById(R.id.show_text);
		// Both TextSwitcher children are read because either one may be the visible one after a
		// switch; tests therefore use contains, never equality.
		return ((TextView) headline.getChildAt(0)).getText() + "|" + ((TextView) headline.getChildAt(1)).getText();
	}

	static int rows(AdapterView<?> list) {
		// Gives -1 when no adapter is set yet, so a wait such as rows(...) == 10 can tell "not
		// loaded" apart from an empty list.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void carouselShowsTheSlidesAndATapOpensTheDetail() throws Exception {
		Activity main = home();
		TextView caption = (TextView) main.findViewById(R.id.tv_image_description);
		assertEquals("全国县域招商引资推介会在京举行", caption.getText().toString());
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_home_pager);
		currentPage(pager).performClick();
		Intent detail = next(main);
		assertEquals("HomePagerDetailActivity", screen(detail));
		assertEquals("全国县域招商引资推介会在京举行", detail.getStringExtra("title"));
		assertEquals("http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=101", detail.getStringExtra("url"));
		assertEquals("http://www.portal.example/uploads/home/carousel1.jpg", detail.getStringExtra("urlImage"));

		int first = pager.getCurrentItem();
		// Advancing the main looper's clock by 4 seconds lets the carousel's timed advance run
		// once: the item goes up by one, the caption follows, and the enabled dot moves from 0 to
		// 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(first + 1, pager.getCurrentItem());
		assertEquals("长三角产业转移对接会签约项目38个", caption.getText().toString());
		assertTrue(homeFragment(main).pointGroup.getChildAt(1).isEnabled());
		assertFalse(homeFragment(main).pointGroup.getChildAt(0).isEnabled());
	}

	@Test
	public void headlineScrollsThroughTheTitlesAndATapOpensTheShownOne() throws Exception {
		Activity main = home();
		assertTrue(headline(main).contains("国务院印发关于促进外资增长的若干措施"));
		// After 3 seconds the second title is shown and the first is in neither child, so exactly
		// one switch has happened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(headline(main).contains("多地出台招商引资奖励办法"));
		assertFalse(headline(main).contains("国务院印发关于促进外资增长的若干措施"));

		main.findViewById(R.id.show_text).performClick();
		Intent detail = next(main);
		assertEquals("HomePagerDetailActivity", screen(detail));
		assertEquals("多地出台招商引资奖励办法", detail.getStringExtra("title"));
		assertEquals("http://www.invest-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=112", detail.getStringExtra("url"));
		// A detail opened from the headline carries no image extra, unlike one opened from the
		// carousel.
		assertNull(detail.getStringExtra("urlImage"));
	}

	@Test
	public void pullDownReloadsCarouselAndHeadline() throws Exception {
		final Activity main = home();
		// Edits the first headline row in place, so the refreshed text can only come from a new
		// fetch.
		backend.table("home_headlines").get(0).getAsJsonObject().addProperty("title", "今日招商快讯");
		// In these tests false pulls down to refresh and true pulls up to load the next page.
		Screens.pull((PullToRefreshBase<?>) main.findViewById(R.id.scrollview_home), false);
		AppHost.until(() -> headline(main).contains("今日招商快讯"));
	}

	@Test
	public void homeServerErrorsShowTheNetworkToast() throws Exception {
		// With the carousel endpoint failing, the toast appears, pagerUrls stays null and the
		// pager keeps a background.
		Runnable carousel = Screens.failing("Select/carousel");
		final Activity failed = start();
		AppHost.until(() -> ShadowToast.showedToast("请检查网络！稍后重试！"));
		assertNull(homeFragment(failed).pagerUrls);
		assertTrue(failed.findViewById(R.id.viewpager_home_pager).getBackground() != null);
		carousel.run();
		// The carousel is restored before the dictionary endpoint fails, so the second start shows
		// 4 carousel URLs while the headline titles stay null.
		Screens.failing("Dictionary_data/app_pmd");
		// The toast record is cleared so the second wait cannot be satisfied by the first run's
		// toast.
		ShadowToast.reset();
		final Activity main = start();
		AppHost.until(() -> ShadowToast.showedToast("请检查网络！稍后重试！"));
		assertEquals(4, homeFragment(main).pagerUrls.length);
		assertNull(homeFragment(main).scrollTitles);
	}

	@Test
	public void gridCellsOpenTheirScreens() throws Exception {
		Activity main = home();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview_home_pager);
		assertEquals(12, grid.getAdapter().getCount());
		String[] screens = {"BussinessActivity", "ForeignBusinessActivity", "GardenBusinessActivity", "RequestBusinessGuideActivity",
				"BusinessMapActivity", "BusinessPartyActivity", "BusinessVideoActivity2", "CountryJoinActivity", "PPPActivity", null,
				"BusinessLearnActivity", "DiscoverDetailActivity"};
		Intent[] opened = new Intent[12];
		for (int i = 0; i < 12; i++) {
			// next() is read after each tap, so every cell's intent is checked on its own; cell 9
			// starts nothing and is expected as null.
			grid.performItemClick(null, i, 0);
			opened[i] = next(main);
			assertEquals("cell " + i, screens[i], screen(opened[i]));
		}
		assertEquals("园区招商", opened[2].getStringExtra("title"));
		assertEquals("http://www.invest-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=", opened[2].getStringExtra("url"));
		assertEquals("http://www.local-mall.example/mobile", opened[11].getStringExtra("url"));
		// Builds the cell-11 screen from its own intent to check that it shows the expected text.
		Activity mall = Robolectric.buildActivity(DiscoverDetailActivity.class, opened[11]).setup().get();
		assertTrue(AppHost.texts(mall).contains("地方商城"));
	}

	@Test
	public void quickLinksOpenTheirPages() throws Exception {
		Activity main = home();
		final android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
		// Waits until the "config" preferences hold "app_prefectural" before tapping; the
		// government link's url is later compared with the "zfurl" value from the same
		// preferences.
		AppHost.until(() -> prefs.contains("app_prefectural"));

		main.findViewById(R.id.ll_industry).performClick();
		assertEquals("BusinessMeeting", screen(next(main)));

		main.findViewById(R.id.ll_metting_room).performClick();
		Intent mall = next(main);
		assertEquals("地方特色商城", mall.getStringExtra("title"));
		// The mall link passes an empty city, whereas the government link passes the city shown in
		// tv_city.
		assertEquals("", mall.getStringExtra("city"));

		main.findViewById(R.id.government).performClick();
		Intent government = next(main);
		assertEquals("政府网", government.getStringExtra("title"));
		assertEquals(prefs.getString("zfurl", null), government.getStringExtra("url"));
		assertEquals(((TextView) main.findViewById(R.id.tv_city)).getText().toString(), government.getStringExtra("city"));

		main.findViewById(R.id.canvass_business).performClick();
		Intent business = next(main);
		assertEquals("DiscoverDetailActivity", screen(business));
		assertEquals("招商网", business.getStringExtra("title"));
		assertFalse(business.getStringExtra("url").isEmpty());

		main.findViewById(R.id.secretary_interview).performClick();
		Intent videos = next(main);
		assertEquals("VideoListActivity", screen(videos));
		assertEquals("书记县长", videos.getStringExtra("title"));
		assertEquals("http://www.invest-portal.example/ipaa/index.php?g=home&m=Xianurl&a=xzzb&pid=1&cid=2&xid=3", videos.getStringExtra("url"));
	}

	@Test
	public void detailPageLoadsTheUrlAndShares() throws Exception {
		Activity main = home();
		currentPage((ViewPager) main.findViewById(R.id.viewpager_home_pager)).performClick();
		// The detail activity is built from the carousel tap's intent, so its WebView should load
		// exactly the url extra.
		Activity detail = Robolectric.buildActivity(HomePagerDetailActivity.class, next(main)).setup().get();
		assertEquals("http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=101",
				shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

		detail.findViewById(R.id.iv_home_share).performClick();
		// Share starts a chooser that wraps a send intent with the title as subject and the detail
		// url in the text.
		Intent chooser = next(detail);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("全国县域招商引资推介会在京举行", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("m=Detail&a=carousel&id=101"));

		detail.findViewById(R.id.iv_home_shareback).performClick();
		assertTrue(detail.isFinishing());
	}

	static Activity countryJoin() throws Exception {
		Activity main = home();
		((AdapterView<?>) main.findViewById(R.id.gridview_home_pager)).performItemClick(null, 7, 0);
		// AppHost.follow returns the activity for the intent started by grid cell 7, the
		// county-join screen that the tab tests below share.
		return AppHost.follow(main);
	}

	@Test
	public void countyNewspaperListsPagesBannersAndOpensDetails() throws Exception {
		Activity join = countryJoin();
		assertTrue(join instanceof CountryJoinActivity);
		final ReadNewspagerFragment paper = Screens.fragment(join, ReadNewspagerFragment.class);
		// The first page has 10 rows; titles being set means the banner has loaded as well.
		AppHost.until(() -> rows(paper.listView) == 10 && paper.titles != null);
		assertEquals("市县内参：本周招商要闻", paper.descriptionView.getText().toString());
		assertEquals(4, paper.pointLayout.getChildCount());

		Screens.pull(paper.scrollView, true);
		// One pull up adds a second page of 2 rows, giving 12.
		AppHost.until(() -> rows(paper.listView) == 12);
		Screens.pull(paper.scrollView, true);
		// A further pull up finds no more rows: the footer shows the no-more label and the count
		// stays at 12.
		AppHost.until(() -> "没有更多数据了".equals(Screens.footerLabel(paper.scrollView)));
		assertEquals(12, rows(paper.listView));
		Screens.pull(paper.scrollView, false);
		// Pulling down reloads only the first page, going back to 10 rows and the initial footer
		// label.
		AppHost.until(() -> rows(paper.listView) == 10);
		assertEquals("上拉加载", Screens.footerLabel(paper.scrollView));

		paper.listView.performItemClick(null, 0, 0);
		Intent row = next(join);
		assertEquals("县长谈招商：以商招商见实效", row.getStringExtra("title"));
		assertEquals("http://www.sample-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=200", row.getStringExtra("url"));
		currentPage(paper.viewPager).performClick();
		Intent banner = next(join);
		assertEquals("HomePagerDetailActivity", screen(banner));
		assertEquals("http://www.sample-portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=250", banner.getStringExtra("url"));
	}

	@Test
	public void countyNewspaperEmptyAndServerErrorShowTheirStates() throws Exception {
		Runnable restore = emptied("sxnc");
		final ReadNewspagerFragment empty = Screens.fragment(countryJoin(), ReadNewspagerFragment.class);
		// With the sxnc table empty, the fragment toasts that nothing was found and hides its
		// list.
		AppHost.until(() -> "没有找到相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, empty.listView.getVisibility());
		restore.run();
		restore = Screens.failing("Sxnc/all_data");
		// Cleared so the connection-failure toast is the latest one read below.
		ShadowToast.reset();
		final ReadNewspagerFragment paper = Screens.fragment(countryJoin(), ReadNewspagerFragment.class);
		// A failed load shows the alert layout and hides the scroll view.
		AppHost.until(() -> paper.alertLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, paper.scrollView.getVisibility());
		assertEquals("连接失败！请刷新重试", ShadowToast.getTextOfLatestToast());
		restore.run();
		// Tapping the alert after the endpoint is restored reloads the fragment and swaps the
		// visibilities back.
		paper.alertLayout.performClick();
		AppHost.until(() -> rows(paper.listView) == 10 && paper.titles != null);
		assertEquals(View.VISIBLE, paper.scrollView.getVisibility());
		assertEquals(View.GONE, paper.alertLayout.getVisibility());
	}

	@Test
	public void expertLibraryTabListsExpertsAndOpensDetails() throws Exception {
		Activity join = countryJoin();
		join.findViewById(R.id.tv_expert_library).performClick();
		// Idling lets the tab's fragment change run before the fragment is looked up; isAdded in
		// the wait guards the same step.
		Screens.idle();
		final ExpertLibraryFragment experts = Screens.fragment(join, ExpertLibraryFragment.class);
		AppHost.until(() -> experts.isAdded() && rows(experts.listView) == 5 && experts.pageTitles != null);
		assertEquals("专家库：招商智囊团", experts.descriptionView.getText().toString());
		Screens.pull(experts.scrollView, true);
		// Only 5 experts exist, so the first pull up already reaches the no-more state.
		AppHost.until(() -> "没有更多数据了".equals(Screens.footerLabel(experts.scrollView)));
		assertEquals(5, rows(experts.listView));

		experts.listView.performItemClick(null, 1, 0);
		Intent row = next(join);
		assertEquals("李研究员：县域招商的三个关键", row.getStringExtra("title"));
		assertEquals("http://www.portal-server.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=231", row.getStringExtra("url"));
		currentPage(experts.viewPager).performClick();
		assertEquals("http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=260", next(join).getStringExtra("url"));
	}

	@Test
	public void pppTabListsProjectsPagesAndOpensDetails() throws Exception {
		Activity join = countryJoin();
		join.findViewById(R.id.tv_ppp).performClick();
		Screens.idle();
		final PPPFragment ppp = Screens.fragment(join, PPPFragment.class);
		AppHost.until(() -> ppp.isAdded() && rows(ppp.countryJoinList) == 10 && ppp.labels != null);
		Screens.pull(ppp.pullScroll, true);
		// The second page holds a single project, so 10 becomes 11; row index 10 below is that
		// project.
		AppHost.until(() -> rows(ppp.countryJoinList) == 11);
		Screens.pull(ppp.pullScroll, true);
		AppHost.until(() -> "没有更多数据了".equals(Screens.footerLabel(ppp.pullScroll)));

		ppp.countryJoinList.performItemClick(null, 10, 0);
		Intent row = next(join);
		assertEquals("职业教育园区PPP项目", row.getStringExtra("title"));
		assertEquals("http://www.investapp.example/ipaa/index.php?g=home&m=PPP&a=detail&id=320", row.getStringExtra("url"));
		currentPage(ppp.viewPager).performClick();
		assertEquals("http://www.portal-server.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=300", next(join).getStringExtra("url"));
	}

	@Test
	public void bannersWithFewerThanFourEntriesShowThem() throws Exception {
		// Index 3 is removed before index 2 so the second removal still hits its intended row.
		backend.table("ppp_lunbo").remove(3);
		backend.table("ppp_lunbo").remove(2);
		backend.table("sxnc_lunbo").remove(7);
		Activity join = countryJoin();
		join.findViewById(R.id.tv_ppp).performClick();
		Screens.idle();
		final PPPFragment ppp = Screens.fragment(join, PPPFragment.class);
		AppHost.until(() -> ppp.isAdded() && ppp.pointViews != null);
		// The PPP banner is expected to show 2 dots after the two removals.
		assertEquals(2, ppp.pointViews.size());
		join.findViewById(R.id.tv_expert_library).performClick();
		Screens.idle();
		final ExpertLibraryFragment experts = Screens.fragment(join, ExpertLibraryFragment.class);
		AppHost.until(() -> experts.isAdded() && experts.imageViews != null);
		assertEquals(3, experts.imageViews.size());
	}

	@Test
	public void pppListPagesToTheEndAndOpensADetail() throws Exception {
		Activity main = home();
		((AdapterView<?>) main.findViewById(R.id.gridview_home_pager)).performItemClick(null, 8, 0);
		final Activity screen = AppHost.follow(main);
		assertTrue(screen instanceof PPPActivity);
		final PullToRefreshBase<?> list = (PullToRefreshBase<?>) screen.findViewById(R.id.listview_ppp);
		final AdapterView<?> rows = (AdapterView<?>) list.getRefreshableView();
		AppHost.until(() -> AppHost.texts(screen).contains("污水处理厂提标改造PPP项目"));
		// The first page size is captured rather than fixed, and one pull up is expected to add
		// exactly one row.
		final int pageOne = rows.getCount();
		Screens.pull(list, true);
		AppHost.until(() -> rows.getCount() == pageOne + 1);
		// Screens.failedPullUpEnds is run against the PPP/index endpoint between the paging pulls;
		// the next pull still reaches the no-more footer.
		Screens.failedPullUpEnds(list, "PPP/index");
		Screens.pull(list, true);
		AppHost.until(() -> "没有更多数据了".equals(Screens.footerLabel(list)));
		Screens.pull(list, false);
		AppHost.until(() -> rows.getCount() == pageOne);

		rows.performItemClick(null, 1, 0);
		Intent detail = next(screen);
		assertEquals("HomePagerDetailActivity", screen(detail));
		assertEquals("http://www.app.example/ipaa/index.php?g=home&m=PPP&a=detail&id=310", detail.getStringExtra("url"));
		screen.findViewById(R.id.iv_ppp_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pppListEmptyAndServerErrorShowTheirStates() throws Exception {
		Runnable restore = emptied("ppp");
		// The PPP screen is built directly instead of through the grid.
		final Activity empty = Robolectric.buildActivity(PPPActivity.class).setup().get();
		AppHost.until(() -> "没有找到相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.listview_ppp).getVisibility());
		restore.run();
		restore = Screens.failing("PPP/index");
		final Activity screen = Robolectric.buildActivity(PPPActivity.class).setup().get();
		AppHost.until(() -> screen.findViewById(R.id.ll_ppp_alert).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.listview_ppp).getVisibility());
		restore.run();
		screen.findViewById(R.id.ll_ppp_alert).performClick();
		AppHost.until(() -> AppHost.texts(screen).contains("城市综合管廊PPP项目"));
		assertEquals(View.GONE, screen.findViewById(R.id.ll_ppp_alert).getVisibility());
	}

	@Test
	public void internetIndustryAllianceOpensItsParts() throws Exception {
		Activity main = home();
		((AdapterView<?>) main.findViewById(R.id.gridview_home_pager)).performItemClick(null, 2, 0);
		Activity garden = AppHost.follow(main);
		garden.findViewById(R.id.internet_industry).performClick();
		Activity alliance = AppHost.follow(garden);
		assertTrue(alliance instanceof InternetIndustryActivity);

		for (int id : new int[] {R.id.iv_alliance_case, R.id.iv_alliance_member}) {
			alliance.findViewById(id).performClick();
			// Each of the two buttons opens a popup, and tapping its content closes it again.
			PopupWindow popup = Screens.popupWindow();
			assertTrue(popup.isShowing());
			popup.getContentView().performClick();
			assertFalse(popup.isShowing());
		}
		alliance.findViewById(R.id.iv_about_alliance).performClick();
		Intent about = next(alliance);
		assertEquals("DiscoverDetailActivity", screen(about));
		assertEquals("联盟介绍", about.getStringExtra("title"));
		assertEquals("http://www.merchant-portal.example/ipaa/index.php?g=home&m=About&a=about", about.getStringExtra("url"));
		alliance.findViewById(R.id.iv_join_alliance).performClick();
		assertEquals("JoinUnionActivity", screen(next(alliance)));
		alliance.findViewById(R.id.iv_alliance_dynamic).performClick();
		assertEquals("UnionTendenciesActivity", screen(next(alliance)));
		// The back button finishes the alliance screen.
		alliance.findViewById(R.id.ib_business_back).performClick();
		assertTrue(alliance.isFinishing());
	}
}
