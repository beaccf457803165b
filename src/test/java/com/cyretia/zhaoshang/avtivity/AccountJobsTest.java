/*
 * Drives the app's account, main-screen and search flows under Robolectric against the test
 * server, which is reset before each test. Tests reach screens from the launcher through
 * AppHost.launch and follow, or directly with Screens.open. They act by setting texts and clicking
 * views, then check toasts, started intents, preferences and the server's rows. Requests answer on
 * the main looper, so each wait goes through AppHost.until, which idles the looper until the
 * condition holds and fails after ten seconds.
 */
package com.cyretia.zhaoshang.avtivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Makes fresh 11-digit phone numbers starting with 136, so a new registration does not collide
	 * with one already on the server.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * Every test starts from the seed data, so an account or password changed by one test does not
	 * carry into the next.
	 */
	@Before
	public void server() throws Exception {
		Screens.freshBackend();
	}

	/** From the launcher, through the splash screen, to the main screen once the re-login has answered. */
	static MainActivity startLoggedIn(JsonObject user) throws Exception {
		// The login preferences are written before launching, so the launch takes the splash path
		// that pastSplash asserts rather than the guide.
		Screens.loggedIn(user);
		final MainActivity main = (MainActivity) Screens.pastSplash();
		// Turns the looper until the main screen sets cityChosen.
		AppHost.until(() -> main.cityChosen);
		return main;
	}

	@Test
	public void guidePagesShowLoginAndRegisterOnTheLastPage() throws Exception {
		// With no login stored, the launcher ends on the guide screen.
		Activity guide = AppHost.launch();
		assertEquals(GuideActivity.class, guide.getClass());
		ViewPager pager = guide.findViewById(R.id.viewpager_guide);
		// There are three guide pages. The login and register links are hidden until the last
		// page, index 2.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, guide.findViewById(R.id.tv_login).getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_login).getVisibility());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_regist).getVisibility());
		guide.findViewById(R.id.tv_regist).performClick();
		// follow builds the screen the guide started. The guide finishes as it hands over.
		assertEquals(RegisterMyActivity.class, AppHost.follow(guide).getClass());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void registerWithTheSmsCodeThenLogIn() throws Exception {
		Activity guide = AppHost.launch();
		guide.findViewById(R.id.tv_regist).performClick();
		final Activity register = AppHost.follow(guide);
		String phone = "136" + (10000000 + RANDOM.nextInt(89999999));
		Screens.type(register, R.id.et_my_phone, phone);
		Screens.type(register, R.id.et_my_email, "u" + phone + "@mail.test");
		register.findViewById(R.id.tv_my_getsecuritycode).performClick();
		final TextView send = register.findViewById(R.id.tv_my_getsecuritycode);
		// The button text changing to the resend countdown shows the code request has answered, so
		// smsCodes now holds the code sent to this phone.
		AppHost.until(() -> send.getText().toString().startsWith("重新发送("));
		Screens.type(register, R.id.et_my_password, "pass1234");
		// Reads the sent code from the server, as a user would read it from the SMS.
		Screens.type(register, R.id.et_my_securitycode, AppHost.backend().smsCodes.get(phone));
		assertEquals("恭喜您注册成功！", Screens.toastAfter(register.findViewById(R.id.bt_my_registersure)));
		// After a successful registration the app goes on to the login screen, where the new
		// account is used.
		final Activity login = AppHost.follow(register);
		assertEquals(LoginActivity.class, login.getClass());
		Screens.type(login, R.id.et_logon_phone, phone);
		Screens.type(login, R.id.et_logon_password, "pass1234");
		assertEquals("恭喜您！登录成功！", Screens.toastAfter(login.findViewById(R.id.bt_login)));
		assertEquals(MainActivity.class, AppHost.follow(login).getClass());
		// A successful login stores login_tag and the phone in the preferences.
		assertTrue(Screens.prefs().getBoolean("login_tag", false));
		assertEquals(phone, Screens.prefs().getString("phone", ""));
	}

	@Test
	public void registerChecksEachFieldAndTheCode() throws Exception {
		// Each tap reports the first rule still broken. The fields are filled one at a time, so
		// every toast checks the next rule in order.
		Activity register = Screens.open(RegisterMyActivity.class);
		View send = register.findViewById(R.id.tv_my_getsecuritycode);
		View sure = register.findViewById(R.id.bt_my_registersure);
		assertEquals("手机号不能为空", Screens.toastAfter(sure));
		Screens.type(register, R.id.et_my_phone, "12800000000");
		assertEquals("手机号格式不正确", Screens.toastAfter(sure));
		// The send-code button makes the same phone-format check as the submit button.
		assertEquals("手机号格式不正确", Screens.toastAfter(send));
		Screens.type(register, R.id.et_my_phone, "13800000001");
		assertEquals("邮箱不能为空", Screens.toastAfter(sure));
		Screens.type(register, R.id.et_my_email, "user1.mail.test");
		assertEquals("邮箱格式不正确", Screens.toastAfter(sure));
		Screens.type(register, R.id.et_my_email, "new@mail.test");
		// Sending a code checks the phone against the server, and this phone belongs to the seed
		// account.
		assertEquals("该手机号已注册！", Screens.toastAfter(send));
		Screens.type(register, R.id.et_my_phone, "13811112222");
		// A fresh phone with the seed account's email now fails on the email instead.
		Screens.type(register, R.id.et_my_email, "user1@mail.test");
		assertEquals("该邮箱已注册！", Screens.toastAfter(send));
		assertEquals("密码不能为空", Screens.toastAfter(sure));
		Screens.type(register, R.id.et_my_password, "abc");
		assertEquals("密码格式不正确", Screens.toastAfter(sure));
		Screens.type(register, R.id.et_my_password, "abc123");
		assertEquals("验证码不能为空", Screens.toastAfter(sure));
		Screens.type(register, R.id.et_my_securitycode, "12345");
		assertEquals("验证码格式不正确", Screens.toastAfter(sure));
		// A well-formed code that the server did not send is refused.
		Screens.type(register, R.id.et_my_securitycode, "0000");
		assertEquals("验证码错误！", Screens.toastAfter(sure));
		// Toggling the agree box changes the toast to the terms warning.
		register.findViewById(R.id.im_my_agree).performClick();
		assertEquals("请先同意服务条款", Screens.toastAfter(sure));
	}

	@Test
	public void termsPageLoadsTheServerClause() throws Exception {
		Activity register = Screens.open(RegisterMyActivity.class);
		register.findViewById(R.id.tv_my_agree).performClick();
		Activity law = AppHost.follow(register);
		assertEquals(LawAgree.class, law.getClass());
		// Robolectric's WebView only records the URL it was asked to load, so the check is on the
		// query of that request.
		assertTrue(shadowOf((android.webkit.WebView) law.findViewById(R.id.wb_mylaw_detial)).getLastLoadedUrl().contains("m=Dictionary_data&a=clause"));
	}

	@Test
	public void loginFromTheGuideOpensTheMainScreen() throws Exception {
		Activity guide = AppHost.launch();
		// performClick works even while the link is hidden on the first page.
		guide.findViewById(R.id.tv_login).performClick();
		final Activity login = AppHost.follow(guide);
		Screens.type(login, R.id.et_logon_phone, "13800000001");
		Screens.type(login, R.id.et_logon_password, "abc123");
		assertEquals("恭喜您！登录成功！", Screens.toastAfter(login.findViewById(R.id.bt_login)));
		assertEquals(MainActivity.class, AppHost.follow(login).getClass());
		// The login answer fills mid and the home address. The address joins province, city and
		// district with spaces, taken from the seed user's row.
		assertEquals("1", Screens.prefs().getString("mid", ""));
		assertEquals("北京 北京市 东城区", Screens.prefs().getString("homeaddress", ""));
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
		Activity login = Screens.open(LoginActivity.class);
		View button = login.findViewById(R.id.bt_login);
		// Checks run in this order: empty phone, empty password, then the server's answer.
		assertEquals("请填写用户名或手机号!", Screens.toastAfter(button));
		Screens.type(login, R.id.et_logon_phone, "13800000001");
		assertEquals("请填写密码!", Screens.toastAfter(button));
		Screens.type(login, R.id.et_logon_password, "wrong1");
		assertEquals("登录失败！账号或密码错误！", Screens.toastAfter(button));
		// A refused login keeps the screen open and leaves login_tag unset.
		assertFalse(login.isFinishing());
		assertFalse(Screens.prefs().getBoolean("login_tag", false));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		// Uses an account of its own, so the reset below changes no other row.
		JsonObject user = Screens.newUser("old123");
		String phone = user.get("phone").getAsString();
		Activity login = Screens.open(LoginActivity.class);
		login.findViewById(R.id.tv_my_forget).performClick();
		// The forgot link starts ForgetActivity for a result. The test builds that screen itself
		// from the recorded intent.
		Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
		final ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, started).setup().get();
		Screens.type(forget, R.id.et_forget_phone, "13512345678");
		// The server has no account for this phone, so no code is sent.
		assertEquals("不存在该用户", Screens.toastAfter(forget.sendCodeButton));
		Screens.type(forget, R.id.et_forget_phone, phone);
		forget.sendCodeButton.performClick();
		AppHost.until(() -> AppHost.backend().smsCodes.get(phone) != null);
		// Picks a code that cannot match the one sent: 1111 if the server sent 0000, otherwise
		// 0000.
		Screens.type(forget, R.id.et_forget_securitycode, "0000".equals(AppHost.backend().smsCodes.get(phone)) ? "1111" : "0000");
		assertEquals("验证码错误！", Screens.toastAfter(forget.submitButton));
		Screens.type(forget, R.id.et_forget_securitycode, AppHost.backend().smsCodes.get(phone));
		forget.submitButton.performClick();
		// The correct code leads, once the server answers, to the reset screen started for a
		// result and carrying the phone.
		AppHost.until(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
		Intent next = shadowOf(forget).getNextStartedActivityForResult().intent;
		assertEquals(phone, next.getStringExtra("phone"));
		Activity reset = Robolectric.buildActivity(ChangeActivityPwd.class, next).setup().get();
		View button = reset.findViewById(R.id.bt_reset);
		// The reset button checks, in order: an empty new password, one that is too short, and two
		// entries that differ. Each check's message comes from a string resource.
		assertEquals(reset.getString(R.string.readpw), Screens.toastAfter(button));
		Screens.type(reset, R.id.et_reset_newone, "new");
		assertEquals(reset.getString(R.string.pwhint), Screens.toastAfter(button));
		Screens.type(reset, R.id.et_reset_newone, "new456");
		Screens.type(reset, R.id.et_reset_newtwo, "new789");
		assertEquals(reset.getString(R.string.twicenotconsistent), Screens.toastAfter(button));
		Screens.type(reset, R.id.et_reset_newtwo, "new456");
		assertEquals("设置成功，请重新登录", Screens.toastAfter(button));
		// The reset screen ends with result code 4. The test hands that code back to the forgot
		// screen below, which then finishes.
		assertEquals(4, shadowOf(reset).getResultCode());
		// user holds the server's row, so the new password shows up in it directly.
		assertEquals("new456", user.get("password").getAsString());
		shadowOf(forget).receiveResult(next, 4, null);
		assertTrue(forget.isFinishing());
	}

	@Test
	public void splashLeadsToTheMainScreenWhichLogsInAgain() throws Exception {
		MainActivity main = startLoggedIn(AppHost.backend().first("users", "mid", "1"));
		// The city label shows the seed user's home district.
		assertEquals("东城区", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		assertEquals("招商全能王", ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString());
		// The site link for the user's area is present once the re-login has answered.
		assertEquals("http://www.portal.example/zf/1", main.getUrlByType("zfw"));
		// Each bottom tab changes the title bar text.
		main.findViewById(R.id.tv_discover).performClick();
		assertEquals("发现", ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString());
		main.findViewById(R.id.tv_contacts).performClick();
		assertEquals("圈子", ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString());
		// the selected tab stands out, and the circle tab's rows show their words
		assertNotEquals(((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor(),
				((TextView) main.findViewById(R.id.tv_contacts)).getCurrentTextColor());
		// The circle tab fills its rows only after its requests answer, so the test waits for
		// their words.
		AppHost.until(() -> AppHost.texts(main).containsAll(java.util.Arrays.asList("招商圈活动", "我的好友", "名片")));
	}

	@Test
	public void mainScreenSendsAChangedAccountToLoginAndWaitsForANetwork() throws Exception {
		JsonObject user = Screens.newUser("first1");
		Screens.loggedIn(user);
		// The password changes on the server only. The stored login now differs, so the main
		// screen's re-login is refused.
		user.addProperty("password", "changed1");
		MainActivity main = Screens.open(MainActivity.class);
		// A refused re-login shows a toast, starts the login screen and finishes the main screen.
		AppHost.until(() -> main.isFinishing());
		assertEquals("账号异常,请重新登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the main screen shows a toast and a dialog, keeps its loading
		// layout and hides the bottom tabs.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity offline = Screens.open(MainActivity.class);
		assertEquals("手机无可用网络！", ShadowToast.getTextOfLatestToast());
		assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
		assertEquals(View.VISIBLE, offline.loadingLayout.getVisibility());
		assertEquals(View.GONE, offline.bottomTabLayout.getVisibility());
	}

	@Test
	public void regionPickerChoosesThreeLevelsAndWholeAreas() throws Exception {
		final MainActivity main = startLoggedIn(AppHost.backend().first("users", "mid", "1"));
		TextView city = main.findViewById(R.id.tv_city);
		city.performClick();
		// Each list gets its adapter only after its request answers, so the test waits before
		// reading it.
		AppHost.until(() -> main.leftList.getAdapter() != null);
		android.widget.ListAdapter provinces = main.leftList.getAdapter();
		assertEquals("全国", provinces.getItem(0));
		assertEquals("海外", provinces.getItem(provinces.getCount() - 1));
		// Nine rows: the whole-country row first, the overseas row last and the provinces in
		// between.
		assertEquals(9, provinces.getCount());
		// Position 3 is the fourth row, whose province the chosen ids show as 11.
		main.leftList.performItemClick(null, 3, 3);
		AppHost.until(() -> main.middleList.getAdapter() != null);
		// Each lower list starts with a whole-area row at index 0, so real entries begin at index
		// 1.
		assertEquals("全省", main.middleList.getAdapter().getItem(0));
		assertEquals("石家庄市", main.middleList.getAdapter().getItem(1));
		main.middleList.performItemClick(null, 1, 1);
		AppHost.until(() -> main.rightList.getAdapter() != null);
		assertEquals("正定县", main.rightList.getAdapter().getItem(1));
		main.rightList.performItemClick(null, 1, 1);
		assertEquals("正定县", city.getText().toString());
		// Picking a county sets all three ids, updates the label and closes the popup, which
		// leaves regionPopup null.
		assertEquals("11/101/1001", main.pid + "/" + main.cid + "/" + main.xid);
		assertEquals(null, main.regionPopup);
		// The area's site links reload after the choice and now end in the county id.
		AppHost.until(() -> main.rovermentsIp != null && main.businessZsw != null);
		assertEquals("http://www.portal.example/zf/1001", main.getUrlByType("zfw"));
		assertEquals("http://www.portal.example/zs/1001", main.getUrlByType("zsw"));

		city.performClick();
		AppHost.until(() -> main.leftList.getAdapter() != null);
		main.leftList.performItemClick(null, 3, 3);
		AppHost.until(() -> main.middleList.getAdapter() != null);
		// Row 0 of the city list picks the whole province. The city and county ids go to 0, and
		// the label shows the province.
		main.middleList.performItemClick(null, 0, 0);
		assertEquals("河北省", city.getText().toString());
		assertEquals("11/0/0", main.pid + "/" + main.cid + "/" + main.xid);

		city.performClick();
		AppHost.until(() -> main.leftList.getAdapter() != null);
		main.leftList.performItemClick(null, 7, 7);
		AppHost.until(() -> main.middleList.getAdapter() != null);
		assertEquals("宁波市", main.middleList.getAdapter().getItem(2));
		main.middleList.performItemClick(null, 2, 2);
		AppHost.until(() -> main.rightList.getAdapter() != null);
		// This city's county list holds only its whole-city row. Choosing it keeps the county id
		// at 0.
		assertEquals(1, main.rightList.getAdapter().getCount());
		main.rightList.performItemClick(null, 0, 0);
		assertEquals("宁波市", city.getText().toString());
		assertEquals("15/502/0", main.pid + "/" + main.cid + "/" + main.xid);

		city.performClick();
		AppHost.until(() -> main.leftList.getAdapter() != null);
		// Row 0 of the province list picks the whole country at once, with no lower lists.
		main.leftList.performItemClick(null, 0, 0);
		assertEquals("全国", city.getText().toString());
		assertEquals("0/0/0", main.pid + "/" + main.cid + "/" + main.xid);
	}

	@Test
	public void publishPopupOpensEachServerForm() throws Exception {
		MainActivity main = startLoggedIn(AppHost.backend().first("users", "mid", "1"));
		int[] buttons = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six};
		String[] actions = {"policy_a", "project_a", "technology_a", "invest_a", "com_question", "com_finance"};
		String[] titles = {"政策发布", "项目发布", "技术发布", "投资发布", "企业咨询", "企业融资"};
		Intent form = null;
		// Each pass opens the popup, taps one form button and closes the popup. Every button
		// starts DiscoverDetailActivity with the form's server action and the user's mid in the
		// url, plus its own title.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(R.id.tv_public).performClick();
			main.publishPopup.getContentView().findViewById(buttons[i]).performClick();
			form = shadowOf(main).getNextStartedActivity();
			assertEquals(DiscoverDetailActivity.class.getName(), form.getComponent().getClassName());
			assertTrue(form.getStringExtra("url").endsWith("m=Put_msg&a=" + actions[i] + "&mid=1"));
			assertEquals(titles[i], form.getStringExtra("title"));
			// The close button dismisses the popup and drops it, so the next pass opens a new one.
			main.publishPopup.getContentView().findViewById(R.id.iv_miss).performClick();
			assertEquals(null, main.publishPopup);
		}
		// The intent from the last pass is built into the detail screen, whose WebView loads
		// exactly the url it was given.
		Activity detail = Robolectric.buildActivity(DiscoverDetailActivity.class, form).setup().get();
		assertEquals(form.getStringExtra("url"), shadowOf((android.webkit.WebView) detail.findViewById(R.id.zs_webview)).getLastLoadedUrl());
	}

	@Test
	public void globalSearchShowsHotWordsAndPagesResults() throws Exception {
		MainActivity main = startLoggedIn(AppHost.backend().first("users", "mid", "1"));
		main.findViewById(R.id.iv_allsearch).performClick();
		final ActivityAllSearch search = (ActivityAllSearch) AppHost.follow(main);
		// The search screen shows the district chosen on the main screen.
		assertEquals("东城区", ((TextView) search.findViewById(R.id.tv_allsearch_city)).getText().toString());
		final android.view.ViewGroup hot = search.findViewById(R.id.flowLayout);
		// Ten hot words show at first. The add link brings the total to 16 and then hides itself.
		AppHost.until(() -> hot.getChildCount() == 10);
		search.findViewById(R.id.ll_addhot).performClick();
		AppHost.until(() -> hot.getChildCount() == 16);
		assertEquals(View.GONE, search.findViewById(R.id.ll_addhot).getVisibility());
		assertEquals("请输入要搜索的关键字！", Screens.toastAfter(search.findViewById(R.id.iv_search_go)));

		Screens.type(search, R.id.et_key, "招商");
		search.findViewById(R.id.iv_search_go).performClick();
		// The first page gives ten results and hides the hot-word area.
		AppHost.until(() -> search.searchResults != null && search.resultListView.getAdapter().getCount() == 10);
		assertEquals(View.GONE, search.hotScroll.getVisibility());
		// Pulling up loads the next page, which adds the last two results. A second pull finds
		// nothing more, leaving 12 rows with page at 3.
		Screens.pull(search.refreshScroll, true);
		AppHost.until(() -> search.searchResults.size() == 12);
		Screens.pull(search.refreshScroll, true);
		AppHost.until(() -> !search.refreshScroll.isRefreshing());
		assertEquals(12, search.resultListView.getAdapter().getCount());
		assertEquals(3, search.page);

		// Tapping the tenth hot word fills the key box and searches at once. Its single result
		// opens a detail screen for id 7.
		hot.getChildAt(9).performClick();
		assertEquals("跨境电商", search.keyEdit.getText().toString());
		AppHost.until(() -> search.searchResults.size() == 1);
		assertEquals("深圳前海跨境电商招商合作", search.searchResults.get(0).getTitle());
		search.resultListView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(HomePagerDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("url").contains("m=Findzx&a=detail&id=7"));

		// A key with no results shows a toast and hides the result list.
		Screens.type(search, R.id.et_key, "区块链");
		assertEquals("没有得到相关数据", Screens.toastAfter(search.findViewById(R.id.iv_search_go)));
		assertEquals(View.GONE, search.resultListView.getVisibility());
		// The first back press returns to the hot words without finishing. The second one finishes
		// the screen.
		search.onBackPressed();
		assertEquals(View.VISIBLE, search.hotScroll.getVisibility());
		assertFalse(search.isFinishing());
		// The feedback link opens FeedbackActivity.
		search.findViewById(R.id.ll_feedback).performClick();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		search.onBackPressed();
		assertTrue(search.isFinishing());
	}
}
