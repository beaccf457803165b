/*
 * Robolectric tests drive the app's discover screens: the main activity's discover tab and its
 * fragments, the search and result pages with their history, and the park, foreign business, map
 * and web detail activities. Each test gets a fresh Backend with a logged-in user, opens
 * activities, clicks views, waits with AppHost.until for content that arrives asynchronously, and
 * asserts on visible texts, toasts, popups and the Intents that were started. Tests change Backend
 * tables mid-run to get empty answers, and Screens.failing makes one request path fail until the
 * Runnable it returns is run. The helpers at the end find a view by its exact text, tap it through
 * its own listener or its list row, and drain started intents until one targets a wanted class.
 */
package com.cyretia.zhaoshang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.BusinessMapActivity;
import com.cyretia.zhaoshang.avtivity.BusinessPartyActivityDetialShow;
import com.cyretia.zhaoshang.avtivity.CountryJoinActivitySearch;
import com.cyretia.zhaoshang.avtivity.DiscoverActivityDetial;
import com.cyretia.zhaoshang.avtivity.DiscoverActivitySearch;
import com.cyretia.zhaoshang.avtivity.DiscoverDetailActivity;
import com.cyretia.zhaoshang.avtivity.ForeignBusinessActivity;
import com.cyretia.zhaoshang.avtivity.ForeignBusinessActivityDetial;
import com.cyretia.zhaoshang.avtivity.GardenBusinessActivity;
import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.avtivity.InternetIndustryActivity;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.avtivity.MapListActivity;
import com.cyretia.zhaoshang.avtivity.CountryJoinActivityDetial;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
	/**
	 * Backend behind every request in the current test; tests empty its tables or add rows to
	 * change what the screens receive, and the typeid helper and the paging loop read it to
	 * compute expected values.
	 */
	private Backend b;

	@Before
	public void setUp() throws Exception {
		// A new Backend for each test, so a table emptied or extended in one test does not carry
		// over into the next.
		b = Screens.freshBackend();
		// Done in setUp so that every activity a test opens already starts in the logged-in state.
		Screens.loggedIn();
	}

	// 聚合: the default list, the recommendation tab, rows opening the detail page
	@Test
	public void discoverTabShowsJuheAndRecommendations() throws Exception {
		// discover() returns only once the default 聚合 list shows its first row, so the tab colours
		// below are read after the tab has loaded.
		final MainActivity main = discover();
		// The colours are ARGB ints: the selected 聚合 tab carries the highlight colour while 精品
		// stays plain black, which is how the test checks which top tab is active.
		assertEquals(0xff2a7fd4, ((TextView) main.findViewById(R.id.tv_juhe)).getCurrentTextColor());
		assertEquals(0xff000000, ((TextView) main.findViewById(R.id.tv_jingpin)).getCurrentTextColor());
		// Tapping through the decor view searches the whole window, so the row is found wherever
		// the fragment put it.
		tap(main.getWindow().getDecorView(), "中西部承接产业转移成效显著");
		Intent detail = started(HomePagerDetailActivity.class);
		// The expected typeid is read from the backend row with id 3002 rather than written out,
		// so the URL check follows that row's data.
		assertTrue(detail.getStringExtra("url").endsWith("m=Findzx&a=detail&id=3002&channel=1&typeid=" + typeid("3002")));
		assertEquals("中西部承接产业转移成效显著", detail.getStringExtra("title"));

		// Switching to the recommendation tab must replace the list, not append to it, as the two
		// assertFalse checks after the wait confirm.
		main.findViewById(R.id.tv_tj).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("特色小镇招商品牌打造经验"));
		assertFalse(AppHost.texts(main).contains("中西部承接产业转移成效显著"));
		assertFalse(AppHost.texts(main).contains("老字号品牌招商加盟火热"));
		tap(main.getWindow().getDecorView(), "特色小镇招商品牌打造经验");
		detail = started(HomePagerDetailActivity.class);
		// Only the URL prefix is pinned here; the image URL on the next line shows the recommended
		// row also passes its picture on.
		assertTrue(detail.getStringExtra("url").startsWith("http://www.investapp.example/ipaa/index.php?g=home&m=Findzx&a=detail&id=3010"));
		assertEquals("http://www.investapp.example/uploads/findzx/3010.jpg", detail.getStringExtra("urlImage"));

		// a tab left before its list came shows nothing of it and leaves the page count alone
		main.findViewById(R.id.tv_pp).performClick();
		// tv_zc is clicked at once after tv_pp, before the tv_pp answer can arrive, so two
		// requests are in flight and the older one answers for a tab already left.
		main.findViewById(R.id.tv_zc).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("高新技术企业税收优惠政策解读"));
		// settled lets the abandoned request finish, so the assertions below see its outcome
		// rather than racing it.
		Screens.settled();
		assertFalse(AppHost.texts(main).contains("特色小镇招商品牌打造经验"));
		// A single loaded page of the tv_zc list gives a count of 2; any other value would mean
		// the abandoned tab's answer was counted as well.
		assertEquals(2, Screens.fragment(main, JuheFragment.class).pageNum);
	}

	// 聚合 paging: pull-up appends the next page, then shows the end; every pull-down reloads page 1
	@Test
	public void juhePagingAndRepeatedPullDown() throws Exception {
		MainActivity main = discover();
		final JuheFragment juhe = Screens.fragment(main, JuheFragment.class);
		// The first page holds 10 rows; the second pull-up adds 2, which puts the backend's 聚合
		// list at 12 rows in all.
		assertEquals(10, juhe.adapter.getCount());
		Screens.pull(juhe.listView, true);
		AppHost.until(() -> juhe.adapter.getCount() == 12);
		// Checks that a failing later page does not leave the list stuck in its refreshing state
		// before the real end-of-list pull below.
		Screens.failedPullUpEnds(juhe.listView, "Findzx/index");
		Screens.pull(juhe.listView, true);
		// The footer label is the only sign of the end, since the row count stays at 12.
		AppHost.until(() -> Screens.footerLabel(juhe.listView).equals("没有更多数据了"));
		assertEquals(12, juhe.adapter.getCount());
		// Repeated twice so the test proves page counting restarts on every pull-down, not just
		// the first: each time 12 drops back to 10 and one pull-up reaches 12 again.
		for (int i = 0; i < 2; i++) {
			Screens.pull(juhe.listView, false);
			AppHost.until(() -> juhe.adapter.getCount() == 10);
			Screens.pull(juhe.listView, true);
			AppHost.until(() -> juhe.adapter.getCount() == 12);
		}
	}

	// 聚合 errors: server error shows the retry panel and a toast; no data shows the no-data toast
	@Test
	public void juheErrorRetryAndNoData() throws Exception {
		// Failing is set before the main activity opens so that the very first 聚合 load meets the
		// error.
		Runnable restore = Screens.failing("Findzx/index");
		final MainActivity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.tv_discover).performClick();
		AppHost.until(() -> ShadowToast.showedToast("连接失败！请刷新重试"));
		final JuheFragment juhe = Screens.fragment(main, JuheFragment.class);
		// The retry panel is the alertLayout; clicking it after restore reloads the list, as the
		// wait for the first row shows.
		assertEquals(View.VISIBLE, juhe.alertLayout.getVisibility());
		restore.run();
		juhe.alertLayout.performClick();
		AppHost.until(() -> AppHost.texts(main).contains("长三角产业转移新动向"));

		// An empty findzx table makes every later list request answer with no rows at all.
		b.tables.put("findzx", new JsonArray());
		main.findViewById(R.id.tv_pp).performClick();
		AppHost.until(() -> ShadowToast.showedToast("没有找到相关数据"));
		// The empty answer reuses the same alert panel as the error and hides the list itself.
		assertEquals(View.VISIBLE, juhe.alertLayout.getVisibility());
		assertEquals(View.GONE, juhe.listView.getVisibility());
	}

	// 精品 and 智库 with the expert grid
	@Test
	public void jingpinAndZhikuTabs() throws Exception {
		final MainActivity main = discover();
		// Switching to 精品 replaces the 聚合 content, checked by the default row no longer being
		// shown.
		main.findViewById(R.id.tv_jingpin).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("新能源汽车零部件项目寻求落地"));
		assertFalse(AppHost.texts(main).contains("长三角产业转移新动向"));
		// tv_lx is left at once for tv_xjj, repeating the in-flight tab switch tested on 聚合, this
		// time in the 精品 fragment.
		main.findViewById(R.id.tv_lx).performClick();
		main.findViewById(R.id.tv_xjj).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("县域经济百强县发展报告"));
		Screens.settled();
		assertFalse(AppHost.texts(main).contains("新能源汽车零部件项目寻求落地"));
		assertFalse(AppHost.texts(main).contains("一带一路沿线投资路线图"));
		// The same count of 2 as in the 聚合 case: only the tv_xjj page was counted.
		assertEquals(2, Screens.fragment(main, JingpinFragment.class).pageNum);

		main.findViewById(R.id.tv_zhiku).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("产业链招商的五个关键"));
		// The expert grid loads asynchronously, so its names are waited for before one is tapped.
		main.findViewById(R.id.tv_zj).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("张海燕"));
		tap(main.getWindow().getDecorView(), "张海燕");
		Intent detail = started(HomePagerDetailActivity.class);
		assertEquals("张海燕", detail.getStringExtra("title"));
		// An expert opens the same Findzx detail page as a news row, with the expert's name passed
		// as the title.
		assertTrue(detail.getStringExtra("url").startsWith("http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id="));
		main.findViewById(R.id.tv_dy).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("民营企业投资意愿调研"));
		// a tab left before its list came shows nothing of it
		main.findViewById(R.id.tv_fa).performClick();
		main.findViewById(R.id.tv_qs).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("制造业回流趋势分析"));
		Screens.settled();
		assertFalse(AppHost.texts(main).contains("产业基金招商方案"));
	}

	// 机构: provinces expand into city sites that open the government page
	@Test
	public void lianmengJiguanOpensCityGovernmentSite() throws Exception {
		final MainActivity main = discover();
		main.findViewById(R.id.tv_lianmeng).performClick();
		// Provinces load first with their cities collapsed, so no city is shown until its province
		// is tapped.
		AppHost.until(() -> AppHost.texts(main).contains("河北"));
		assertFalse(AppHost.texts(main).contains("唐山"));
		tap(main.getWindow().getDecorView(), "河北");
		AppHost.until(() -> AppHost.texts(main).contains("唐山"));
		tap(main.getWindow().getDecorView(), "唐山");
		// A city row starts DiscoverDetailActivity with the city site's address as its url extra.
		Intent site = started(DiscoverDetailActivity.class);
		assertEquals("http://www.gov.example/hb/ts", site.getStringExtra("url"));
		// The page is opened with the very Intent the city row started, so what it shows comes
		// from those extras.
		Activity page = Screens.open(DiscoverDetailActivity.class, site);
		assertTrue(AppHost.texts(page).contains("唐山政府网"));
		// The shadow WebView records the last URL it was asked to load, proving the page loads its
		// url extra unchanged.
		assertEquals("http://www.gov.example/hb/ts", shadowOf((android.webkit.WebView) page.findViewById(R.id.zs_webview)).getLastLoadedUrl());
		// The share icon stays hidden for this title; the web page test at the end shows it for
		// 招商网.
		assertEquals(View.GONE, page.findViewById(R.id.iv_zsw_share).getVisibility());
		// A second tap on the province collapses it again.
		tap(main.getWindow().getDecorView(), "河北");
		AppHost.until(() -> !AppHost.texts(main).contains("唐山"));
	}

	// 媒体, 商会 and 协会
	@Test
	public void lianmengMediaChambersAndAssociations() throws Exception {
		final MainActivity main = discover();
		main.findViewById(R.id.tv_lianmeng).performClick();
		// The 联盟 sub-tabs are inflated only after the tab is opened, hence the wait for tv_mt to
		// exist.
		AppHost.until(() -> main.findViewById(R.id.tv_mt) != null);
		main.findViewById(R.id.tv_mt).performClick();
		// Both the fragment and its view are waited for, since the fragment is attached after the
		// click and its view is created later still.
		AppHost.until(() -> Screens.fragment(main, MeitiFragment.class) != null && Screens.fragment(main, MeitiFragment.class).getView() != null);
		assertEquals(4, ((AdapterView<?>) Screens.fragment(main, MeitiFragment.class).getView().findViewById(R.id.gridview_mt)).getAdapter().getCount());

		main.findViewById(R.id.tv_sh).performClick();
		// The adapter is set only once data has arrived, so its being non-null marks the grid as
		// filled.
		AppHost.until(() -> Screens.fragment(main, ShangxiehuiFragment.class) != null && Screens.fragment(main, ShangxiehuiFragment.class).adapter != null);
		ShangxiehuiFragment sh = Screens.fragment(main, ShangxiehuiFragment.class);
		assertEquals(4, sh.adapter.getCount());
		// getRefreshableView gives the grid inside the pull-to-refresh wrapper, which is the view
		// that dispatches item clicks.
		AdapterView<?> grid = sh.gridView.getRefreshableView();
		// Item click with no view, position 1 and id 1 picks the second association, 福建商会.
		grid.performItemClick(null, 1, 1);
		Intent detail = started(HomePagerDetailActivity.class);
		assertEquals("福建商会", detail.getStringExtra("title"));
		assertTrue(detail.getStringExtra("url").startsWith("http://www.sample-portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id="));
		// a later page that fails ends the pull, so the grid can be pulled again
		Screens.failedPullUpEnds(sh.gridView, "Findzx/index");

		main.findViewById(R.id.tv_xh).performClick();
		AppHost.until(() -> Screens.fragment(main, XiehuiFragment.class) != null && Screens.fragment(main, XiehuiFragment.class).adapter != null);
		XiehuiFragment xh = Screens.fragment(main, XiehuiFragment.class);
		assertEquals(4, xh.adapter.getCount());
		// Position 0 is the first 协会 entry.
		xh.gridView.getRefreshableView().performItemClick(null, 0, 0);
		assertEquals("中国开发区协会", started(HomePagerDetailActivity.class).getStringExtra("title"));
		Screens.failedPullUpEnds(xh.gridView, "Findzx/index");
	}

	// discover search: from the title icon, history kept without duplicates, results open the detail
	@Test
	public void discoverSearchKeepsHistoryAndListsResults() throws Exception {
		MainActivity main = discover();
		// The search icon is shown in the title bar while the discover tab is active.
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_discoversearch).getVisibility());
		main.findViewById(R.id.iv_discoversearch).performClick();
		final Activity search = Screens.open(DiscoverActivitySearch.class, started(DiscoverActivitySearch.class));
		search.findViewById(R.id.zshd_search).performClick();
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
		// An empty keyword only shows the toast; no activity is started.
		assertTrue(shadowOf(search).getNextStartedActivity() == null);

		// 园区, 政策 and then 园区 again leave two history entries, not three, with 园区 at the top: a
		// repeated keyword moves up instead of being added twice.
		searchFor(search, "园区");
		searchFor(search, "政策");
		Intent results = searchFor(search, "园区");
		assertEquals("发现列表", results.getStringExtra("title"));
		assertEquals("园区", results.getStringExtra("data"));
		// The history list may refresh after the click, so its size is waited for.
		AppHost.until(() -> historyOf(search).size() == 2);
		assertEquals("园区", historyOf(search).get(0));

		final Activity list = Screens.open(DiscoverActivityDetial.class, results);
		AppHost.until(() -> AppHost.texts(list).contains("产业园区用地支持政策出台"));
		assertTrue(AppHost.texts(list).contains("发现列表"));
		assertTrue(AppHost.texts(list).contains("大数据产业园首批企业入驻"));
		// Only rows matching the keyword are listed; a default 聚合 row is absent.
		assertFalse(AppHost.texts(list).contains("长三角产业转移新动向"));
		tap(list.getWindow().getDecorView(), "产业园区用地支持政策出台");
		// Search results open BusinessPartyActivityDetialShow rather than the detail page that the
		// discover tab uses.
		Intent show = started(BusinessPartyActivityDetialShow.class);
		assertEquals("产业园区用地支持政策出台", show.getStringExtra("title"));
		assertTrue(show.getStringExtra("url").contains("m=Findzx&a=detail&id=3008"));

		// Tapping a history entry starts a search for it and also puts it back into the search
		// box.
		tap(search.getWindow().getDecorView(), "政策");
		assertEquals("政策", started(DiscoverActivityDetial.class).getStringExtra("data"));
		assertEquals("政策", ((EditText) search.findViewById(R.id.et_zshd_search)).getText().toString());
		search.findViewById(R.id.iv_zshd_clean).performClick();
		assertEquals("", ((EditText) search.findViewById(R.id.et_zshd_search)).getText().toString());
		// Clearing the history hides the history list altogether.
		search.findViewById(R.id.clean_history).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.zshd_history).getVisibility());
		// A new search activity still shows no history, so the clearing is stored, not only shown.
		Activity again = Screens.open(DiscoverActivitySearch.class);
		assertTrue(historyOf(again).isEmpty());
		// The back icon finishes the search activity.
		again.findViewById(R.id.iv_zshd_search).performClick();
		assertTrue(again.isFinishing());
	}

	// search results: no match, server error with retry, no more pages
	@Test
	public void discoverSearchResultsErrorsAndEnd() throws Exception {
		// Screens.open takes extras as key and value pairs here: data is the keyword, title the
		// page title.
		final Activity none = Screens.open(DiscoverActivityDetial.class, "data", "无此内容", "title", "发现列表");
		AppHost.until(() -> ShadowToast.showedToast("没有找到相关数据"));
		assertEquals(View.VISIBLE, none.findViewById(R.id.rl_zshdd_error).getVisibility());

		// Only the search path fails, so the error panel comes from the search request and a click
		// on it retries.
		Runnable restore = Screens.failing("Findzx/search");
		final Activity failed = Screens.open(DiscoverActivityDetial.class, "data", "招商", "title", "发现列表");
		AppHost.until(() -> failed.findViewById(R.id.rl_zshdd_error).getVisibility() == View.VISIBLE);
		restore.run();
		failed.findViewById(R.id.rl_zshdd_error).performClick();
		AppHost.until(() -> AppHost.texts(failed).contains("招商资讯"));
		final PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) failed.findViewById(R.id.listview_pull);
		final ListView lv = (ListView) ptr.getRefreshableView();
		// The total comes from the backend's own search over the title and typename columns, so
		// the loop matches whatever that table holds.
		final int total = b.search("findzx", "招商", "title", "typename").size();
		assertEquals(10, Screens.rows(lv));
		// Each pull-up adds up to 10 rows; for a total of 25, n takes 20 and 30, so the expected
		// counts are 20 and then min(30, 25) = 25, and the loop stops at 40, which is past 35.
		for (int n = 20; n < total + 10; n += 10) {
			final int expected = Math.min(n, total);
			Screens.pull(ptr, true);
			AppHost.until(() -> Screens.rows(lv) == expected);
		}
		// A pull after the last page changes no rows, only the footer label.
		Screens.pull(ptr, true);
		AppHost.until(() -> Screens.footerLabel(ptr).equals("没有更多数据了"));
	}

	// 市县内参 search: its own history table, results and the empty answer
	@Test
	public void countryJoinSearchKeepsItsOwnHistory() throws Exception {
		final Activity search = Screens.open(CountryJoinActivitySearch.class);
		search.findViewById(R.id.zshd_search).performClick();
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
		Intent results = searchFor(search, "园区");
		assertEquals("市县内参列表", results.getStringExtra("title"));
		// The 市县内参 search records its keyword in a history of its own: it holds one entry while
		// the discover search history stays empty.
		assertEquals(1, historyOf(search).size());
		assertTrue(historyOf(Screens.open(DiscoverActivitySearch.class)).isEmpty());

		final Activity list = Screens.open(CountryJoinActivityDetial.class, results);
		AppHost.until(() -> AppHost.texts(list).contains("张主任：园区运营与服务"));
		assertTrue(AppHost.texts(list).contains("返乡创业园区入驻企业达百家"));
		assertFalse(AppHost.texts(list).contains("县长谈招商：以商招商见实效"));
		tap(list.getWindow().getDecorView(), "张主任：园区运营与服务");
		Intent show = started(BusinessPartyActivityDetialShow.class);
		// Results here open a Detail carousel page built from the row's id, with 内容详情 as the page
		// name.
		assertEquals("http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=232", show.getStringExtra("url"));
		assertEquals("内容详情", show.getStringExtra("name"));

		final Activity none = Screens.open(CountryJoinActivityDetial.class, "data", "无此内容", "title", "市县内参列表");
		// The no-match toast text differs from the discover search's.
		AppHost.until(() -> ShadowToast.showedToast("没有找到任何信息"));
		assertEquals(View.VISIBLE, none.findViewById(R.id.rl_zshdd_error).getVisibility());

		final Activity paged = Screens.open(CountryJoinActivityDetial.class, "data", "市县内参", "title", "市县内参列表");
		final PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) paged.findViewById(R.id.listview_pull);
		final ListView lv = (ListView) ptr.getRefreshableView();
		// This keyword matches 12 rows in all: 10 on the first page, 2 on the second, then the
		// end.
		AppHost.until(() -> Screens.rows(lv) == 10);
		Screens.pull(ptr, true);
		AppHost.until(() -> Screens.rows(lv) == 12);
		Screens.pull(ptr, true);
		AppHost.until(() -> Screens.footerLabel(ptr).equals("没有更多数据了"));
	}

	// parks: list, paging, a filter from its popup, a park opening its page
	@Test
	public void gardenListPagesFiltersAndOpensPark() throws Exception {
		// The url extra with an empty grading parameter is the unfiltered park list.
		Intent intent = new Intent().putExtra("url", "http://www.invest-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=")
				.putExtra("title", "园区招商");
		final Activity garden = Screens.open(GardenBusinessActivity.class, intent);
		final AdapterView<?> list = (AdapterView<?>) garden.findViewById(R.id.listview_garden_business);
		// Waiting for both the adapter and a row makes sure the first page has been bound before
		// it is counted.
		AppHost.until(() -> list.getAdapter() != null && AppHost.texts(garden).contains("中关村科技园"));
		assertTrue(AppHost.texts(garden).contains("园区招商"));
		assertEquals(10, list.getAdapter().getCount());
		// Paging is pulled on the enclosing scroll view, not on the list inside it.
		PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) garden.findViewById(R.id.pull_scrollview);
		Screens.pull(scroll, true);
		AppHost.until(() -> AppHost.texts(garden).contains("长沙经开区"));
		Screens.pull(scroll, true);
		AppHost.until(() -> Screens.footerLabel(scroll).equals("没有更多数据了"));

		// The first park opens its own address; the second opens a Govdetail page built from its
		// id with type garden, so rows with and without their own link take different paths.
		list.performItemClick(null, 0, 0);
		assertEquals("http://www.park.example/3300", started(HomePagerDetailActivity.class).getStringExtra("url"));
		list.performItemClick(null, 1, 1);
		assertEquals("http://www.merchant-portal.example/ipaa/new.php?g=new&m=Govdetail&a=details&id=3301&type=garden",
				started(HomePagerDetailActivity.class).getStringExtra("url"));

		// The filter popup loads its choices asynchronously, hence the wait for a known entry.
		garden.findViewById(R.id.tv_function).performClick();
		final PopupWindow popup = Screens.popupWindow();
		AppHost.until(() -> Screens.allTexts(popup.getContentView()).contains("高新技术开发区"));
		tap(popup.getContentView(), "高新技术开发区");
		// Choosing a filter reloads the list with 4 parks, closes the popup and puts the choice on
		// the button.
		AppHost.until(() -> list.getAdapter().getCount() == 4);
		assertFalse(popup.isShowing());
		assertEquals("高新技术开发区", ((TextView) garden.findViewById(R.id.tv_function)).getText().toString());
		AppHost.until(() -> AppHost.texts(garden).contains("成都高新区") && !AppHost.texts(garden).contains("中关村科技园"));

		// The internet industry entry starts InternetIndustryActivity.
		garden.findViewById(R.id.internet_industry).performClick();
		assertNotNull(started(InternetIndustryActivity.class));
	}

	// parks: error panel with retry, no parks, filter request error
	@Test
	public void gardenErrorsAndEmptyList() throws Exception {
		// The park list path fails from the first load, so the error panel appears at once.
		Runnable restore = Screens.failing("GovnetApi/gardenList");
		final Activity garden = Screens.open(GardenBusinessActivity.class, "title", "园区招商");
		AppHost.until(() -> garden.findViewById(R.id.rl_yqzs_error).getVisibility() == View.VISIBLE);
		restore.run();
		garden.findViewById(R.id.rl_yqzs_error).performClick();
		AppHost.until(() -> AppHost.texts(garden).contains("中关村科技园"));

		// The filter path is never restored in this test; the filter popup's request fails and
		// only the network toast appears.
		Screens.failing("GovnetApi/gardenbase");
		garden.findViewById(R.id.tv_local).performClick();
		AppHost.until(() -> ShadowToast.showedToast("请检查网络！稍后重试！"));

		// With the park table emptied, a new park activity gets no rows and hides its list.
		b.tables.put("gardens", new JsonArray());
		final Activity empty = Screens.open(GardenBusinessActivity.class, "title", "园区招商");
		AppHost.until(() -> ShadowToast.showedToast("没有找到相关数据"));
		assertEquals(View.GONE, empty.findViewById(R.id.listview_garden_business).getVisibility());
	}

	// the alliance popup shown over the window, dismissed by a tap
	@Test
	public void allianceCasePopupShowsAndDismisses() throws Exception {
		Activity alliance = Screens.open(InternetIndustryActivity.class);
		alliance.findViewById(R.id.iv_alliance_case).performClick();
		PopupWindow popup = Screens.popupWindow();
		assertTrue(popup.isShowing());
		// A click on the popup's content view dismisses it.
		popup.getContentView().performClick();
		assertFalse(popup.isShowing());
		alliance.findViewById(R.id.iv_about_alliance).performClick();
		Intent about = started(DiscoverDetailActivity.class);
		// The about icon opens the web page with 联盟介绍 as its title.
		assertTrue(AppHost.texts(Screens.open(DiscoverDetailActivity.class, about)).contains("联盟介绍"));
	}

	// the industry popup of the profile, filled from the industry dictionary; an empty dictionary
	@Test
	public void industryPopupListsIndustries() throws Exception {
		Activity person = Screens.open(com.cyretia.zhaoshang.avtivity.PersonActivity.class);
		person.findViewById(R.id.rl_person_industry).performClick();
		// The popup may not exist until the dictionary arrives, so the wait checks for null before
		// reading its content.
		AppHost.until(() -> Screens.popupWindow() != null && Screens.allTexts(Screens.popupWindow().getContentView()).contains("制造业"));
		assertTrue(Screens.popupWindow().isShowing());
		assertTrue(Screens.allTexts(Screens.popupWindow().getContentView()).contains("文化旅游"));
		// Dismissed so the next click opens the popup afresh against the emptied dictionary.
		Screens.popupWindow().dismiss();

		// An empty industry dictionary gives a toast instead of the popup list.
		b.tables.put("industries", new JsonArray());
		person.findViewById(R.id.rl_person_industry).performClick();
		AppHost.until(() -> ShadowToast.showedToast("没有得到相关数据"));
	}

	// foreign business: types, country choice, paging, detail with share
	@Test
	public void foreignBusinessListsByTypeAndCountry() throws Exception {
		final Activity foreign = Screens.open(ForeignBusinessActivity.class, "url", "http://www.invest-portal.example/ipaa/index.php?g=home&m=Zwzs&a=alllist");
		final PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) foreign.findViewById(R.id.pull_listview);
		final ListView lv = (ListView) ptr.getRefreshableView();
		AppHost.until(() -> AppHost.texts(foreign).contains("韩国新能源电池项目寻求合作"));
		// The default list holds 12 items: 10, then 2, then the end of the list.
		assertEquals(10, Screens.rows(lv));
		Screens.pull(ptr, true);
		AppHost.until(() -> Screens.rows(lv) == 12);
		Screens.pull(ptr, true);
		AppHost.until(() -> Screens.footerLabel(ptr).equals("没有更多数据了"));

		// The 技术 type narrows the list to 3 items, and the 俄罗斯 country choice narrows it to 1.
		foreign.findViewById(R.id.tv_zwzs_jishu).performClick();
		AppHost.until(() -> AppHost.texts(foreign).contains("俄罗斯航空材料技术合作"));
		assertEquals(3, Screens.rows(lv));
		foreign.findViewById(R.id.tv_choice).performClick();
		tap(Screens.popupWindow().getContentView(), "俄罗斯");
		AppHost.until(() -> Screens.rows(lv) == 1);
		assertEquals("俄罗斯", ((TextView) foreign.findViewById(R.id.tv_choice)).getText().toString());

		tap(foreign.getWindow().getDecorView(), "俄罗斯航空材料技术合作");
		Intent detail = started(ForeignBusinessActivityDetial.class);
		// The detail URL is a Msg detail page with type tech and the item's id.
		assertEquals("http://www.shop-host.example/ipaa/new.php?g=new&m=Msg&a=detail&type=tech&id=3406", detail.getStringExtra("url"));
		Activity page = Screens.open(ForeignBusinessActivityDetial.class, detail);
		assertEquals(detail.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.wb_zwzs_detial)).getLastLoadedUrl());
		page.findViewById(R.id.iv_zwzs_share).performClick();
		// The share sheet is started from the detail page; the application shadow shows the next
		// Intent to be a chooser.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The back icon finishes the detail page.
		page.findViewById(R.id.iv_zwzs_detialback).performClick();
		assertTrue(page.isFinishing());
	}

	// foreign business: nothing for a type and country, server error with retry
	@Test
	public void foreignBusinessNoDataAndError() throws Exception {
		// Msg/get_list fails from the first load, so the net panel appears together with the
		// network toast.
		Runnable restore = Screens.failing("Msg/get_list");
		final Activity foreign = Screens.open(ForeignBusinessActivity.class);
		AppHost.until(() -> foreign.findViewById(R.id.ll_zw_net).getVisibility() == View.VISIBLE);
		assertTrue(ShadowToast.showedToast("请检查网络！稍后重试！"));
		restore.run();
		foreign.findViewById(R.id.ll_zw_net).performClick();
		AppHost.until(() -> AppHost.texts(foreign).contains("韩国新能源电池项目寻求合作"));

		// The 资金 type with the country 韩国 matches nothing, which shows the same net panel as an
		// error and hides the list.
		foreign.findViewById(R.id.btn_zijin).performClick();
		AppHost.until(() -> AppHost.texts(foreign).contains("非洲矿业投资机会"));
		foreign.findViewById(R.id.tv_choice).performClick();
		tap(Screens.popupWindow().getContentView(), "韩国");
		AppHost.until(() -> foreign.findViewById(R.id.ll_zw_net).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, foreign.findViewById(R.id.pull_listview).getVisibility());
	}

	// map: the bought industry enables the categories, whose list filters by industry
	@Test
	public void mapChoosesIndustryAndListsCompanies() throws Exception {
		// the member's purchases, which only a test gives: the server starts with none
		b.table("map_products").add(Backend.obj("mid", "1", "id", "501", "name", "石墨烯产业地图"));
		// Two products for member 1 give the product popup two entries; the test chooses the
		// first.
		b.table("map_products").add(Backend.obj("mid", "1", "id", "502", "name", "机器人产业地图"));
		final Activity map = Screens.open(BusinessMapActivity.class);
		// Opening the map without a chosen industry shows a prompt, and the category icon cannot
		// be clicked yet.
		assertEquals("请先选择产业类型", ShadowToast.getTextOfLatestToast());
		assertFalse(map.findViewById(R.id.iv_stock_supply).isClickable());
		map.findViewById(R.id.tv_valve_business).performClick();
		final PopupWindow popup = Screens.popupWindow();
		AppHost.until(() -> Screens.allTexts(popup.getContentView()).contains("石墨烯产业地图"));
		// The category icon becomes clickable once the product list has arrived, before any
		// product is chosen.
		assertTrue(map.findViewById(R.id.iv_stock_supply).isClickable());
		tap(popup.getContentView(), "石墨烯产业地图");
		assertEquals("石墨烯产业地图", ((TextView) map.findViewById(R.id.tv_valve_business)).getText().toString());
		map.findViewById(R.id.iv_stock_supply).performClick();
		Intent open = started(MapListActivity.class);
		// cyid is the chosen product's id, 501; cid is pinned as the value the category icon
		// passes.
		assertEquals("501", open.getStringExtra("cyid"));
		assertEquals("2271", open.getStringExtra("cid"));

		final Activity companies = Screens.open(MapListActivity.class, open);
		final PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) companies.findViewById(R.id.listview_business);
		final ListView lv = (ListView) ptr.getRefreshableView();
		AppHost.until(() -> AppHost.texts(companies).contains("常州二维碳素科技"));
		assertTrue(AppHost.texts(companies).contains("原材料供应"));
		assertEquals(10, Screens.rows(lv));
		Screens.pull(ptr, true);
		// The first page holds 10 companies and the second adds 1.
		AppHost.until(() -> Screens.rows(lv) == 11);
		Screens.failedPullUpEnds(ptr, "Invest_map/comlist");
		companies.findViewById(R.id.tv_map_type).performClick();
		final PopupWindow types = Screens.popupWindow();
		AppHost.until(() -> Screens.allTexts(types.getContentView()).contains("电子信息"));
		tap(types.getContentView(), "电子信息");
		// Filtering by type 电子信息 reloads the list with 5 companies.
		AppHost.until(() -> Screens.rows(lv) == 5);
		assertEquals("电子信息", ((TextView) companies.findViewById(R.id.tv_map_type)).getText().toString());
		tap(companies.getWindow().getDecorView(), "宁波墨西科技");
		Intent detail = started(HomePagerDetailActivity.class);
		assertEquals("宁波墨西科技", detail.getStringExtra("title"));
		// A company row opens the company's own address with its name as the title.
		assertEquals("http://www.company.example/3501", detail.getStringExtra("url"));
	}

	// map: nothing bought, no companies, list error with retry
	@Test
	public void mapWithoutPurchaseNoCompaniesAndError() throws Exception {
		Activity map = Screens.open(BusinessMapActivity.class);
		map.findViewById(R.id.tv_valve_business).performClick();
		// With no purchases the popup is replaced by a toast, and the category icon stays
		// unclickable.
		AppHost.until(() -> ShadowToast.showedToast("您没有购买任何产品"));
		assertFalse(map.findViewById(R.id.iv_stock_supply).isClickable());

		// Built by hand with the same extras that the map screen passes, so the list can be opened
		// without the map.
		Intent open = new Intent().putExtra("title", "技术研究").putExtra("cyid", "501").putExtra("cid", "2277");
		final Activity none = Screens.open(MapListActivity.class, open);
		AppHost.until(() -> ShadowToast.showedToast("没有找到相关数据"));
		// Category 2277 holds no companies, so the list container is hidden.
		assertEquals(View.GONE, none.findViewById(R.id.rl_listview_business).getVisibility());

		Runnable restore = Screens.failing("Invest_map/comlist");
		// putExtra changes the same Intent, so this opening uses cid 2271 with the other extras
		// kept.
		final Activity failed = Screens.open(MapListActivity.class, open.putExtra("cid", "2271"));
		AppHost.until(() -> failed.findViewById(R.id.rl_map_list_error).getVisibility() == View.VISIBLE);
		restore.run();
		failed.findViewById(R.id.rl_map_list_error).performClick();
		AppHost.until(() -> AppHost.texts(failed).contains("常州二维碳素科技"));
	}

	// the web page: 招商网 has the share icon and the city in its title; back closes it
	@Test
	public void webPageTitleShareAndBack() throws Exception {
		Intent intent = new Intent().putExtra("url", "http://www.portal.example/zs/1").putExtra("title", "招商网").putExtra("city", "北京");
		Activity page = Screens.open(DiscoverDetailActivity.class, intent);
		// The title is the city name followed by 招商网, and this page shows the share icon.
		assertTrue(AppHost.texts(page).contains("北京招商网"));
		page.findViewById(R.id.iv_zsw_share).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The text to share is carried in the chooser's inner Intent and includes the page URL.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://www.portal.example/zs/1"));

		// A copy of the Intent with city 全国 shows the title without a city prefix.
		Activity national = Screens.open(DiscoverDetailActivity.class, new Intent(intent).putExtra("city", "全国"));
		assertTrue(AppHost.texts(national).contains("招商网"));
		assertFalse(AppHost.texts(national).contains("全国招商网"));
		// The back key finishes the page.
		national.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(national.isFinishing());
	}

	// ---- helpers ----

	private MainActivity discover() throws Exception {
		// Opens the main activity, switches to the discover tab and waits for the first 聚合 row,
		// the state most tests start from.
		final MainActivity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.tv_discover).performClick();
		AppHost.until(() -> AppHost.texts(main).contains("长三角产业转移新动向"));
		return main;
	}

	private String typeid(String id) {
		// Reads the typeid column of the first findzx row with the given id; the result feeds the
		// expected detail URL.
		return b.first("findzx", "id", id).get("typeid").getAsString();
	}

	private Intent searchFor(Activity search, String keyword) {
		((EditText) search.findViewById(R.id.et_zshd_search)).setText(keyword);
		search.findViewById(R.id.zshd_search).performClick();
		// The expected result page follows the search activity's class: the discover search leads
		// to DiscoverActivityDetial, the other one to CountryJoinActivityDetial.
		return started(search.getClass() == DiscoverActivitySearch.class ? DiscoverActivityDetial.class : CountryJoinActivityDetial.class);
	}

	/**
	 * Lists the history entries shown on a search page, in adapter order.
	 */
	private static List<String> historyOf(Activity search) {
		AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.zshd_history);
		List<String> out = new ArrayList<String>();
		// The adapter check is part of the loop condition, so an unset adapter gives an empty list
		// instead of failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) out.add((String) list.getAdapter().getItem(i));
		return out;
	}

	/** The next started activity of the given class, skipping others (e.g. the main screen's own). */
	private static Intent started(Class<?> type) {
		Intent next;
		// Each loop turn consumes one queued Intent, so the ones skipped here are gone for later
		// calls; an empty queue ends in the AssertionError below.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Intents without a component, such as a chooser, never match and are skipped.
			if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
		}
		throw new AssertionError("not started: " + type.getSimpleName());
	}

	/** Taps the view showing the text: its own click listener, or its row in a list. */
	private static void tap(View root, String text) {
		// The search starts at root and skips hidden subtrees, so only a view that could be seen
		// is tapped.
		View view = find(root, text);
		assertNotNull("not shown: " + text, view);
		// Walking up from the text view: the first ancestor with its own click listener gets the
		// click; otherwise an AdapterView parent gets an item click for the row it holds.
		while (view.getParent() instanceof View) {
			if (view.hasOnClickListeners()) {
				view.performClick();
				return;
			}
			View parent = (View) view.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				// The row's position is looked up from the view itself, so this works for any row
				// shown, not only the first.
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			// The loop ends at the window root, whose parent is no View, which leads to the error
			// below.
			view = parent;
		}
		throw new AssertionError("nothing to tap: " + text);
	}

	/**
	 * A depth-first search in child order for a TextView whose full text equals the given text;
	 * the first match wins.
	 */
	private static View find(View view, String text) {
		// INVISIBLE and GONE views return null at once, so nothing under them is searched.
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

}
