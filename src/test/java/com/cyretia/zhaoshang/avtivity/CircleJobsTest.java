/*
 * Robolectric tests that drive the circle screens end to end: listing my circles and hot circles,
 * creating, searching, joining, quitting and managing circles, and publishing, liking, commenting
 * on and deleting topics. Each test opens an activity through Screens, works its views, waits with
 * AppHost.until for asynchronous loads and toasts, and then checks three things: the next started
 * Intent, the activity result code, and the rows the Backend now holds. Setup runs before every
 * test. It replaces the Backend with one from Screens.freshBackend() and logs in as Screens.PHONE
 * with a nickname set, so no test sees another's writes.
 */
package com.cyretia.zhaoshang.avtivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
	/**
	 * The logged-in user. Tests compare it with the name, host, username, fromname and from fields
	 * of Backend rows, so every membership and authorship check keys on it.
	 */
	private static final String ME = Screens.PHONE;
	/**
	 * Tests seed this before opening a screen, with add, table().add and delete. They read it
	 * afterwards to confirm what the screen wrote.
	 */
	private Backend b;

	/**
	 * The Backend is fetched before logging in. The nickname is written with commit(), which is
	 * synchronous, so it is stored before any activity reads it.
	 */
	@Before
	public void loggedInWithFreshCircles() throws Exception {
		b = Screens.freshBackend();
		Screens.loggedIn();
		Screens.prefs().edit().putString("nickname", "张三").commit();
	}

	// ---- helpers ----

	private static void toast(final String text) throws Exception {
		// Polls instead of asserting at once, because toasts that follow a backend call appear
		// only after the response. Only the latest toast is compared, so a test expecting the same
		// text twice resets ShadowToast first; otherwise the earlier toast would satisfy the wait
		// at once.
		AppHost.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Flattens AppHost.texts(activity) with toString(), so checks are substring matches over all
	 * collected text without knowing which view holds it.
	 */
	private static String texts(Activity activity) {
		return AppHost.texts(activity).toString();
	}

	private static void waitFor(final Activity activity, final String text) throws Exception {
		// Used as the signal that an asynchronous load has finished before the test reads other
		// views of the activity.
		AppHost.until(() -> texts(activity).contains(text));
	}

	private static void click(ListView list, int row) {
		// Passes the row as both position and id, with a null view. An item listener that used the
		// clicked view itself would fail here.
		list.performItemClick(null, row, row);
	}

	/**
	 * True when circle_members has a row matching both tagid and name. The null checks in these
	 * tests rely on first() returning null when nothing matches.
	 */
	private boolean member(String tagid, String name) {
		return b.first("circle_members", "tagid", tagid, "name", name) != null;
	}

	// ---- jobs ----

	@Test
	public void myCirclesFromTheCircleTab() throws Exception {
		// Reaches MyCicle the way a user does, through the contacts tab of MainActivity. The
		// my-circle entry appears only after that tab opens, so the test waits for it before
		// clicking.
		Activity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.tv_contacts).performClick();
		AppHost.until(() -> main.findViewById(R.id.ll_circle_my) != null);
		main.findViewById(R.id.ll_circle_my).performClick();
		final MyCicle my = (MyCicle) AppHost.follow(main);
		// Waits for both lists together because they fill separately. The seed data gives this
		// user one created circle and two joined circles.
		AppHost.until(() -> Screens.rows(my.createdListView) == 1 && Screens.rows(my.joinedListView) == 2);
		assertTrue(texts(my).contains("长三角招商联盟"));
		assertTrue(texts(my).contains("北京园区招商圈"));
		assertTrue(texts(my).contains("人数：4"));
		// The created row opens its topics with ishost yes and circleid 11. Row 1 of the joined
		// list opens circle 12 as a non-host.
		click(my.createdListView, 0);
		Intent topics = Screens.next(my);
		assertEquals(ActivityTopicList.class.getName(), topics.getComponent().getClassName());
		assertEquals("yes", topics.getStringExtra("ishost"));
		assertEquals("11", topics.getStringExtra("circleid"));
		click(my.joinedListView, 1);
		topics = Screens.next(my);
		assertEquals("no", topics.getStringExtra("ishost"));
		assertEquals("12", topics.getStringExtra("circleid"));
	}

	/**
	 * Adds three circles hosted by ME, each with a grade 9 membership. That makes four hosted
	 * circles in total: MyCicle's created list shows three rows, and the manager screen lists all
	 * four.
	 */
	@Test
	public void moreListsEveryCircleIManageWhileMyCirclesShowsThree() throws Exception {
		for (String name : new String[] {"苏北招商", "皖江招商", "浙南招商"}) {
			JsonObject c = b.add("circles", Backend.obj("tagname", name, "pic", "", "fieldid", "1", "announcement", "",
					"joinperm", "0", "host", ME, "dateline", "1718005000"));
			// Copies the id the Backend assigned into tagid, the field that membership rows and
			// lookups in these tests key on.
			c.addProperty("tagid", c.get("id").getAsString());
			// Grade 9 is the value the create test expects on a host's own membership row.
			b.table("circle_members").add(Backend.obj("tagid", c.get("id").getAsString(), "name", ME, "grade", "9"));
		}
		final MyCicle my = Screens.open(MyCicle.class);
		AppHost.until(() -> Screens.rows(my.createdListView) == 3);
		my.findViewById(R.id.tv_more).performClick();
		final ActivityMyMangerCircle manager = (ActivityMyMangerCircle) AppHost.follow(my);
		// Four rows: the one seeded hosted circle plus the three added above. Any row opens as
		// host.
		AppHost.until(() -> Screens.rows(manager.circleListView) == 4);
		assertTrue(texts(manager).contains("浙南招商"));
		click(manager.circleListView, 0);
		assertEquals("yes", Screens.next(manager).getStringExtra("ishost"));
	}

	@Test
	public void createACircleWithAType() throws Exception {
		// The type picker is a popup built on click, so the test waits for typePopup to exist and
		// be showing before reading its list.
		final MyCicle my = Screens.open(MyCicle.class);
		my.findViewById(R.id.ll_create_circle).performClick();
		final CreateCircle create = (CreateCircle) AppHost.follow(my);
		create.findViewById(R.id.ll_circle_type).performClick();
		AppHost.until(() -> create.typePopup != null && create.typePopup.isShowing());
		ListView types = (ListView) Screens.popup().findViewById(R.id.lv_circle_type);
		// Six types are offered. Clicking position 2 with a real row view fills the type label,
		// and below the saved row has fieldid 3, one more than the position.
		assertEquals(6, types.getAdapter().getCount());
		types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
		assertEquals("产业投资", create.typeText.getText().toString());
		create.nameInput.setText("珠三角制造业招商");
		create.findViewById(R.id.bt_circle_name).performClick();
		// Success finishes the screen with result code 2 and starts CircleActivity. The test then
		// checks the new circle row and ME's grade 9 membership in it.
		AppHost.until(create::isFinishing);
		assertEquals(2, shadowOf(create).getResultCode());
		assertEquals(CircleActivity.class.getName(), Screens.next(create).getComponent().getClassName());
		JsonObject circle = b.first("circles", "tagname", "珠三角制造业招商");
		assertEquals("3", circle.get("fieldid").getAsString());
		assertEquals("9", b.first("circle_members", "tagid", circle.get("tagid").getAsString(), "name", ME).get("grade").getAsString());
	}

	@Test
	public void createCircleNeedsANewName() throws Exception {
		CreateCircle create = Screens.open(CreateCircle.class, "circleid", "");
		create.findViewById(R.id.bt_circle_name).performClick();
		assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());
		create.nameInput.setText("长三角招商联盟");
		create.findViewById(R.id.bt_circle_name).performClick();
		toast("创建失败，请重试");
		assertFalse(create.isFinishing());
		assertEquals(5, b.table("circles").size());
	}

	@Test
	public void hotCirclesOpenTheirInfo() throws Exception {
		final HotCicle hot = Screens.open(HotCicle.class);
		AppHost.until(() -> Screens.rows(hot.listView) == 5);
		assertEquals("长三角招商联盟", hot.circleList.get(0).getTagname());
		assertTrue(texts(hot).contains("区域招商"));
		click(hot.listView, 2);
		Intent info = Screens.next(hot);
		assertEquals(ActivityCircleInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(hot.circleList.get(2).getTagid(), info.getStringExtra("circleid"));
		assertEquals("no", info.getStringExtra("isjoin"));
	}

	@Test
	public void searchCirclesByName() throws Exception {
		HotCicle hot = Screens.open(HotCicle.class);
		hot.findViewById(R.id.ll_search_circle).performClick();
		ActivitySearchCircle search = (ActivitySearchCircle) AppHost.follow(hot);
		search.searchInput.setText("  ");
		search.findViewById(R.id.tv_search_circle).performClick();
		assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
		search.searchInput.setText("招商");
		search.findViewById(R.id.tv_search_circle).performClick();
		final ActivitySearchCircleList list = (ActivitySearchCircleList) AppHost.follow(search);
		// Three circles match the query. The expected circleid is read from list.circles, so the
		// check follows whatever order the list holds.
		AppHost.until(() -> Screens.rows(list.circleListView) == 3);
		assertTrue(texts(list).contains("西部大开发招商"));
		click(list.circleListView, 0);
		Intent info = Screens.next(list);
		assertEquals(ActivityCircleInfo.class.getName(), info.getComponent().getClassName());
		assertEquals(list.circles.get(0).getTagid(), info.getStringExtra("circleid"));
	}

	@Test
	public void searchWithoutMatchSaysSo() throws Exception {
		// Opening the result list directly with a content extra that matches nothing must toast
		// the not-found message.
		Screens.open(ActivitySearchCircleList.class, "content", "海南");
		toast("没有找到相关信息！");
	}

	@Test
	public void joinACircleThenEnterIt() throws Exception {
		// First visit: the circle has two members and shows the join button. Joining toasts,
		// finishes the info screen and writes a circle_members row for ME.
		final ActivityCircleInfo info = Screens.open(ActivityCircleInfo.class, "circleid", "13", "tagname", "新能源产业投资", "ishost", "no", "isjoin", "no");
		waitFor(info, "新能源产业投资");
		assertTrue(texts(info).contains("人数：2"));
		assertEquals(View.VISIBLE, info.joinButton.getVisibility());
		info.joinButton.performClick();
		toast("加入圈子成功！");
		assertTrue(info.isFinishing());
		assertTrue(member("13", ME));

		// A second screen opened with the same isjoin no extra still detects the membership from
		// loaded data. Come-in replaces join, the count rises from 2 to 3, and entering opens the
		// topic list as a non-host.
		final ActivityCircleInfo again = Screens.open(ActivityCircleInfo.class, "circleid", "13", "tagname", "新能源产业投资", "ishost", "no", "isjoin", "no");
		AppHost.until(() -> again.comeInButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, again.joinButton.getVisibility());
		assertTrue(texts(again).contains("人数：3"));
		again.comeInButton.performClick();
		Intent topics = Screens.next(again);
		assertEquals(ActivityTopicList.class.getName(), topics.getComponent().getClassName());
		assertEquals("no", topics.getStringExtra("ishost"));
		assertEquals("13", topics.getStringExtra("circleid"));
	}

	@Test
	public void joiningTwiceOrAGoneCircle() throws Exception {
		// ME already belongs to circle 12, so joining is refused and the screen stays open.
		ActivityCircleInfo info = Screens.open(ActivityCircleInfo.class, "circleid", "12", "ishost", "no", "isjoin", "no");
		info.joinButton.performClick();
		toast("已经添加该圈子，请勿重复添加！");
		assertFalse(info.isFinishing());
		// Circle 14 is deleted before its screen opens, so loading its info fails. Joining it
		// fails as well, and the reset makes the wait see only the toast raised after the click.
		b.delete("circles", "tagid", "14");
		ActivityCircleInfo gone = Screens.open(ActivityCircleInfo.class, "circleid", "14", "ishost", "no", "isjoin", "no");
		toast("获取信息失败!");
		ShadowToast.reset();
		gone.joinButton.performClick();
		toast("加入消息发送失败！");
	}

	@Test
	public void membersShowTheHostFirst() throws Exception {
		// ME hosts circle 11, so the header shows the nickname written in setup. The list holds
		// the other three of the four members; row 0 opens FriendInfo with that member's username.
		final ActivityCircleInfo info = Screens.open(ActivityCircleInfo.class, "circleid", "11", "ishost", "no", "isjoin", "no");
		info.findViewById(R.id.ll_all_members).performClick();
		final ActivityCircleAllMembers members = (ActivityCircleAllMembers) AppHost.follow(info);
		waitFor(members, "周八");
		assertEquals("张三", ((TextView) members.findViewById(R.id.tv_username)).getText().toString());
		ListView list = (ListView) members.findViewById(R.id.lv_all_members);
		assertEquals(3, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).performClick();
		Intent friend = Screens.next(members);
		assertEquals(FriendInfo.class.getName(), friend.getComponent().getClassName());
		assertEquals("13800000002", friend.getStringExtra("username"));
	}

	@Test
	public void topicsPageOnPullUpWithoutSkipping() throws Exception {
		// Topics come in pages of ten. The first load gives 10, a pull-up adds the last two for
		// 12, and the next pull-up returns status no with page at 3. The list stays at 12, so no
		// page is skipped or loaded twice.
		final ActivityTopicList list = Screens.open(ActivityTopicList.class, "ishost", "yes", "circleid", "11", "tagname", "长三角招商联盟");
		AppHost.until(() -> list.topics != null && list.topics.size() == 10);
		assertEquals("欢迎大家分享本地招商项目", list.topics.get(0).getSubject());
		Screens.pull(list.topicListView, true);
		AppHost.until(() -> list.topics.size() == 12);
		assertEquals("苏州工业园区新一轮招商政策解读", list.topics.get(11).getSubject());
		Screens.pull(list.topicListView, true);
		AppHost.until(() -> list.page == 3 && "no".equals(list.topicList.getStatus()));
		assertEquals(12, list.topics.size());
		// Clicks the inner ListView, not the pull-to-refresh wrapper. Row 1 is expected to open
		// topic 112, and the circle id is passed along.
		click(list.topicListView.getRefreshableView(), 1);
		Intent detail = Screens.next(list);
		assertEquals(ActivityTopicDetial.class.getName(), detail.getComponent().getClassName());
		assertEquals("112", detail.getStringExtra("tid"));
		assertEquals("11", detail.getStringExtra("circleid"));
	}

	@Test
	public void aCircleWithoutTopicsShowsTheEmptyView() throws Exception {
		// A circle with no topics shows netErrorLayout, hides the list and never assigns topics,
		// which stays null.
		final ActivityTopicList list = Screens.open(ActivityTopicList.class, "ishost", "no", "circleid", "14", "tagname", "跨境电商合作");
		AppHost.until(() -> list.netErrorLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.topicListView.getVisibility());
		assertNull(list.topics);
	}

	@Test
	public void theHostMenuPublishesInvitesAndSets() throws Exception {
		// Each menu item needs the popup reopened first. The publish item joins the circle's id
		// and name with a comma into the circleId extra, here "11,长三角招商联盟".
		ActivityTopicList list = Screens.open(ActivityTopicList.class, "ishost", "yes", "circleid", "11", "tagname", "长三角招商联盟");
		list.circleSettingLayout.performClick();
		Screens.popup().findViewById(R.id.tv_mycircle_publish).performClick();
		Intent publish = Screens.next(list);
		assertEquals(ActivityCircleTopic.class.getName(), publish.getComponent().getClassName());
		assertEquals("11,长三角招商联盟", publish.getStringExtra("circleId"));
		list.circleSettingLayout.performClick();
		Screens.popup().findViewById(R.id.tv_mycircle_invent).performClick();
		assertEquals(ActivityInventFriend.class.getName(), Screens.next(list).getComponent().getClassName());
		list.circleSettingLayout.performClick();
		Screens.popup().findViewById(R.id.tv_mycircle_setting).performClick();
		Intent setting = Screens.next(list);
		assertEquals(ActivityCircleSetting.class.getName(), setting.getComponent().getClassName());
		assertEquals("11", setting.getStringExtra("circleid"));
	}

	@Test
	public void theMemberMenuShowsInfoAndQuit() throws Exception {
		// For a non-host the same two view ids carry the circle-info and quit labels.
		ActivityTopicList list = Screens.open(ActivityTopicList.class, "ishost", "no", "circleid", "12", "tagname", "北京园区招商圈");
		list.circleSettingLayout.performClick();
		View menu = Screens.popup();
		assertEquals("圈子信息", ((TextView) menu.findViewById(R.id.tv_mycircle_invent)).getText().toString());
		assertEquals("退出圈子", ((TextView) menu.findViewById(R.id.tv_mycircle_setting)).getText().toString());
		menu.findViewById(R.id.tv_mycircle_invent).performClick();
		// Circle info opens with ishost noshow. Reopening that exact intent hides both the join
		// button and the come-in button.
		Intent info = Screens.next(list);
		assertEquals(ActivityCircleInfo.class.getName(), info.getComponent().getClassName());
		assertEquals("noshow", info.getStringExtra("ishost"));
		final ActivityCircleInfo shown = Screens.open(ActivityCircleInfo.class, info);
		waitFor(shown, "北京园区招商圈");
		assertEquals(View.GONE, shown.joinButton.getVisibility());
		assertEquals(View.GONE, shown.comeInButton.getVisibility());
	}

	@Test
	public void publishATopicInTheCircle() throws Exception {
		// A circleId of id, comma, name, as the host menu builds it, preselects the circle.
		// Success finishes with result code 2 and saves a topic with tagid 11 and ME as username.
		final ActivityCircleTopic topic = Screens.open(ActivityCircleTopic.class, "circleId", "11,长三角招商联盟");
		topic.titleEdit.setText("昆山招商项目推介");
		topic.detailEdit.setText("昆山开发区有多个项目寻求合作伙伴。");
		topic.findViewById(R.id.tv_topic).performClick();
		toast("发表成功！");
		assertTrue(topic.isFinishing());
		assertEquals(2, shadowOf(topic).getResultCode());
		JsonObject saved = b.first("topics", "subject", "昆山招商项目推介");
		assertEquals("11", saved.get("tagid").getAsString());
		assertEquals(ME, saved.get("username").getAsString());
	}

	@Test
	public void publishingChecksTitleTextAndCircle() throws Exception {
		// Fields are checked in the order title, text, circle, so each click reports the first one
		// still missing.
		final ActivityCircleTopic topic = Screens.open(ActivityCircleTopic.class, "circleId", "");
		topic.findViewById(R.id.tv_topic).performClick();
		assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());
		topic.titleEdit.setText("标题");
		topic.findViewById(R.id.tv_topic).performClick();
		assertEquals("请说点什么吧！", ShadowToast.getTextOfLatestToast());
		topic.detailEdit.setText("内容");
		topic.findViewById(R.id.tv_topic).performClick();
		assertEquals("请选择圈子！", ShadowToast.getTextOfLatestToast());
		// With no preset circle, the user picks one from a popup of ME's circles, two here.
		// Position 1 selects circle 12, and the saved topic carries that tagid.
		topic.findViewById(R.id.ll_choose_circle).performClick();
		AppHost.until(() -> topic.industryPopup != null && topic.industryPopup.isShowing());
		ListView circles = (ListView) Screens.popup().findViewById(R.id.lv_industry);
		assertEquals(2, circles.getAdapter().getCount());
		circles.performItemClick(null, 1, 1);
		assertEquals("北京园区招商圈", topic.myCircleText.getText().toString());
		topic.findViewById(R.id.tv_topic).performClick();
		toast("发表成功！");
		assertEquals("12", b.first("topics", "subject", "标题").get("tagid").getAsString());

		// With all of ME's memberships deleted, the picker refuses to open and asks the user to
		// join a circle first.
		b.delete("circle_members", "name", ME);
		final ActivityCircleTopic lonely = Screens.open(ActivityCircleTopic.class, "circleId", "");
		lonely.findViewById(R.id.ll_choose_circle).performClick();
		toast("请先加入圈子再发表话题！");
	}

	@Test
	public void aTopicShowsItsLikesPicturesAndComments() throws Exception {
		// Topic 101 shows its author and circle name, two likes with two liker avatars, one
		// picture and two comments. Delete stays hidden because ME is not its author. The circle
		// name opens that circle's info.
		final ActivityTopicDetial detail = Screens.open(ActivityTopicDetial.class, "tid", "101", "circleid", "11", "uid", "");
		waitFor(detail, "苏州工业园区新一轮招商政策解读");
		String shown = texts(detail);
		assertTrue(shown.contains("李四"));
		assertTrue(shown.contains("长三角招商联盟"));
		assertEquals("2", detail.loveCountText.getText().toString());
		assertEquals(2, detail.lovePersonGrid.getAdapter().getCount());
		assertEquals(1, detail.picGrid.getAdapter().getCount());
		assertEquals(2, detail.judgeList.getAdapter().getCount());
		assertEquals(View.GONE, detail.deleteButton.getVisibility());
		detail.fromCircleName.performClick();
		Intent circle = Screens.next(detail);
		assertEquals(ActivityCircleInfo.class.getName(), circle.getComponent().getClassName());
		assertEquals("11", circle.getStringExtra("circleid"));
	}

	@Test
	public void likeATopicOnce() throws Exception {
		// A like toasts, raises the count from 0 to 1 and sets result code 3. A second like is
		// refused, and topic 102 still has exactly one topic_likes row.
		final ActivityTopicDetial detail = Screens.open(ActivityTopicDetial.class, "tid", "102", "circleid", "11", "uid", "");
		waitFor(detail, "嘉兴科技城项目对接会报名");
		detail.loveButton.performClick();
		toast("点赞成功！");
		AppHost.until(() -> "1".equals(detail.loveCountText.getText().toString()));
		assertEquals(3, shadowOf(detail).getResultCode());
		assertNotNull(b.first("topic_likes", "tid", "102", "name", ME));
		ShadowToast.reset();
		detail.loveButton.performClick();
		toast("已经点过赞了！");
		assertEquals(1, b.find("topic_likes", "tid", "102").size());
	}

	@Test
	public void commentAndReplyToAComment() throws Exception {
		// The comment bar appears when the comment button is tapped, and empty text is refused. A
		// sent comment adds a third row and hides the bar again.
		final ActivityTopicDetial detail = Screens.open(ActivityTopicDetial.class, "tid", "101", "circleid", "11", "uid", "");
		waitFor(detail, "政策力度很大，值得关注。");
		detail.findViewById(R.id.tv_judge).performClick();
		assertEquals(View.VISIBLE, detail.sendLayout.getVisibility());
		detail.findViewById(R.id.tv_judge_contentsend).performClick();
		assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
		detail.judgeInput.setText("我们园区也有类似政策。");
		detail.findViewById(R.id.tv_judge_contentsend).performClick();
		toast("评论成功！");
		AppHost.until(() -> detail.judgeList.getAdapter().getCount() == 3);
		assertEquals(View.GONE, detail.sendLayout.getVisibility());

		ListView comments = detail.judgeList;
		// Tapping the sender in row 0 turns the next comment into a reply. The hint names that
		// sender, and the saved message has ME as fromname and the sender as toname.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_from).performClick();
		assertEquals("回复王五:", detail.judgeInput.getHint().toString());
		detail.judgeInput.setText("谢谢，已了解。");
		// The reset is needed because the expected toast text is the same as the last one; without
		// it the wait would pass at once.
		ShadowToast.reset();
		detail.findViewById(R.id.tv_judge_contentsend).performClick();
		toast("评论成功！");
		AppHost.until(() -> detail.judgeList.getAdapter().getCount() == 4);
		JsonObject reply = b.first("topic_messages", "message", "谢谢，已了解。");
		assertEquals(ME, reply.get("fromname").getAsString());
		assertEquals("13800000003", reply.get("toname").getAsString());
		// The reply is the fourth comment, position 3, and its tv_to shows the recipient.
		View row = comments.getAdapter().getView(3, null, comments);
		assertEquals("王五:", ((TextView) row.findViewById(R.id.tv_to)).getText().toString());
	}

	@Test
	public void onlyMembersMayComment() throws Exception {
		// ME is not a member of circle 13, so the comment is refused, the bar stays open, and
		// topic 115 keeps its single message.
		final ActivityTopicDetial detail = Screens.open(ActivityTopicDetial.class, "tid", "115", "circleid", "13", "uid", "");
		waitFor(detail, "光伏项目融资经验分享");
		detail.findViewById(R.id.tv_judge).performClick();
		detail.judgeInput.setText("想了解更多。");
		detail.findViewById(R.id.tv_judge_contentsend).performClick();
		toast("请加入该群之后再试！");
		assertEquals(View.VISIBLE, detail.sendLayout.getVisibility());
		assertEquals(1, b.find("topic_messages", "tid", "115").size());
	}

	@Test
	public void deleteMyOwnTopic() throws Exception {
		// The delete button appears only on ME's own topic, hence the wait. Confirming the dialog
		// deletes the row, finishes with result code 3, and leaves ME as the username extra on the
		// activity's intent.
		final ActivityTopicDetial detail = Screens.open(ActivityTopicDetial.class, "tid", "112", "circleid", "11", "uid", "");
		AppHost.until(() -> detail.deleteButton.getVisibility() == View.VISIBLE);
		detail.deleteButton.performClick();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		toast("删除成功！");
		assertTrue(detail.isFinishing());
		assertEquals(3, shadowOf(detail).getResultCode());
		assertEquals(ME, detail.getIntent().getStringExtra("username"));
		assertNull(b.first("topics", "tid", "112"));
	}

	@Test
	public void aTopicWithRepliesOrGoneCannotBeDeleted() throws Exception {
		// Topic 103 is deleted from the Backend after its button appears, so the confirmed delete
		// fails and the screen stays open.
		final ActivityTopicDetial detail = Screens.open(ActivityTopicDetial.class, "tid", "103", "circleid", "11", "uid", "");
		AppHost.until(() -> detail.deleteButton.getVisibility() == View.VISIBLE);
		b.delete("topics", "tid", "103");
		detail.deleteButton.performClick();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		toast("删除失败！");
		assertFalse(detail.isFinishing());
		// Topic 107 gets a reply from another user before its screen opens, and with that reply
		// present its delete button stays hidden.
		b.table("topic_messages").add(Backend.obj("pid", "600", "tid", "107", "message", "好", "fromname", "13800000002", "toname", ""));
		final ActivityTopicDetial replied = Screens.open(ActivityTopicDetial.class, "tid", "107", "circleid", "11", "uid", "");
		waitFor(replied, "宁波保税区跨境电商扶持");
		assertEquals(View.GONE, replied.deleteButton.getVisibility());
	}

	@Test
	public void hostSavesTheAnnouncement() throws Exception {
		// The member count of 4 and the current announcement load first. Saving writes the new
		// announcement to circle 11 and finishes with result code 2. The permission row then opens
		// the member manager with circleId 11.
		final ActivityCircleSetting setting = Screens.open(ActivityCircleSetting.class, "circleid", "11");
		AppHost.until(() -> "4人".equals(setting.memberText.getText().toString()));
		assertEquals("交流长三角各地招商政策与项目信息", setting.publishEdit.getText().toString());
		setting.publishEdit.setText("本周五线上招商对接会");
		setting.findViewById(R.id.tv_save).performClick();
		toast("保存成功！");
		assertTrue(setting.isFinishing());
		assertEquals(2, shadowOf(setting).getResultCode());
		assertEquals("本周五线上招商对接会", b.first("circles", "tagid", "11").get("announcement").getAsString());
		setting.findViewById(R.id.ll_scan_permission).performClick();
		Intent manager = Screens.next(setting);
		assertEquals(ActivityCircleMemberManager.class.getName(), manager.getComponent().getClassName());
		assertEquals("11", manager.getStringExtra("circleId"));
	}

	@Test
	public void hostChangesTheCirclePictureWithTheCamera() throws Exception {
		// Both permissions are granted up front so that take-picture starts ACTION_IMAGE_CAPTURE
		// directly.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
		final ActivityCircleSetting setting = Screens.open(ActivityCircleSetting.class, "circleid", "11");
		AppHost.until(() -> "4人".equals(setting.memberText.getText().toString()));
		setting.findViewById(R.id.ll_img).performClick();
		Screens.popup().findViewById(R.id.pop_take_pic).performClick();
		Intent camera = Screens.next(setting);
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The returned photo is a 40 by 30 bitmap in the data extra. After upload, the circle's
		// pic path begins with the circle folder and id 11, and b.uploads stores the file under
		// that path with /ipaa in front.
		Intent photo = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
		shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, photo);
		toast("头像上传成功！");
		String pic = b.first("circles", "tagid", "11").get("pic").getAsString();
		assertTrue(pic.startsWith("/uploads/circle/11_"));
		assertNotNull(b.uploads.get("/ipaa" + pic));
	}

	@Test
	public void hostRemovesAMember() throws Exception {
		// Delete with nothing chosen is refused. Clicking the on-screen child at index 1 chooses
		// that member, and only that member leaves circle 11; the other member and ME stay.
		final ActivityCircleMemberManager manager = Screens.open(ActivityCircleMemberManager.class, "circleId", "11");
		final ListView list = (ListView) manager.findViewById(R.id.lv_common_member);
		AppHost.until(() -> list.getAdapter() != null);
		manager.findViewById(R.id.tv_member_delete).performClick();
		assertEquals("请选择要删除的好友！", ShadowToast.getTextOfLatestToast());
		list.getChildAt(1).performClick();
		// Rebuilding the row keeps it chosen.
		list.getAdapter().getView(1, null, list);
		manager.findViewById(R.id.tv_member_delete).performClick();
		toast("删除成功");
		assertTrue(manager.isFinishing());
		assertFalse(member("11", "13800000003"));
		assertTrue(member("11", "13800000002"));
		assertTrue(member("11", ME));
	}

	@Test
	public void quitACircle() throws Exception {
		// The quit item asks for confirmation with the circle's name in the message. Confirming
		// removes ME's membership of circle 12 and finishes with result code 2.
		final ActivityTopicList list = Screens.open(ActivityTopicList.class, "ishost", "no", "circleid", "12", "tagname", "北京园区招商圈");
		list.circleSettingLayout.performClick();
		Screens.popup().findViewById(R.id.tv_mycircle_setting).performClick();
		assertEquals("确定要退出北京园区招商圈圈子吗？", shadowOf(Screens.dialog()).getMessage().toString());
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		toast("退圈成功！");
		assertFalse(member("12", ME));
		assertTrue(list.isFinishing());
		assertEquals(2, shadowOf(list).getResultCode());
	}

	@Test
	public void theHostAndOutsidersCannotQuit() throws Exception {
		// quitCircle is called directly, skipping the menu and the dialog. Circle 11 is refused
		// although ishost is no, because ME hosts it in the Backend data. Circle 15 has no ME
		// membership, so it reports not-a-member and the screen stays open.
		ActivityTopicList hosted = Screens.open(ActivityTopicList.class, "ishost", "no", "circleid", "11", "tagname", "长三角招商联盟");
		hosted.quitCircle();
		toast("圈主不能直接退出！");
		assertTrue(member("11", ME));
		ActivityTopicList outside = Screens.open(ActivityTopicList.class, "ishost", "no", "circleid", "15", "tagname", "西部大开发招商");
		outside.quitCircle();
		toast("您不是该圈子成员！");
		assertFalse(outside.isFinishing());
	}

	@Test
	public void inviteFriendsToMyCircle() throws Exception {
		// Friends already in the circle have isinvite yes and a hidden invite icon. The loop
		// checks each row's icon and clicks only the first friend who is not yet in the circle.
		final ActivityInventFriend invite = Screens.open(ActivityInventFriend.class, "circleId", "11");
		AppHost.until(() -> invite.inviteFriends != null);
		ListView list = invite.friendListView;
		int outsider = -1;
		for (int i = 0; i < invite.inviteFriends.size(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			boolean isMember = "yes".equals(invite.inviteFriends.get(i).getIsinvite());
			assertEquals(isMember ? View.GONE : View.VISIBLE, row.findViewById(R.id.iv_invite).getVisibility());
			if (!isMember && outsider < 0) {
				outsider = i;
				row.performClick();
			}
		}
		String name = invite.inviteFriends.get(outsider).getNickname();
		// Rebuilding the row keeps it chosen.
		list.getAdapter().getView(outsider, null, list);
		// Saving writes one circle_invites row for circle 11, sent from ME to the chosen friend,
		// and finishes the screen.
		invite.findViewById(R.id.tv_invite_save).performClick();
		toast("邀请成功！");
		assertTrue(invite.isFinishing());
		JsonObject sent = b.first("circle_invites", "tagid", "11");
		assertEquals("赵六", name);
		assertEquals("13800000004", sent.get("name").getAsString());
		assertEquals(ME, sent.get("from").getAsString());
	}

	@Test
	public void invitingNobodyFails() throws Exception {
		final ActivityInventFriend invite = Screens.open(ActivityInventFriend.class, "circleId", "11");
		// The test waits for checkedStates to fill, so saving runs against a loaded, all-unchecked
		// state; it is refused and no invite is written.
		AppHost.until(() -> invite.inviteFriends != null && invite.checkedStates.size() > 0);
		invite.findViewById(R.id.tv_invite_save).performClick();
		assertEquals("请选择要邀请的好友！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, b.table("circle_invites").size());
		// With an invite already recorded, three friends are still listed, and saving with none
		// chosen is refused again.
		b.table("circle_invites").add(Backend.obj("tagid", "11", "name", "13800000004", "from", ME, "dateline", "1718300000"));
		final ActivityInventFriend done = Screens.open(ActivityInventFriend.class, "circleId", "11");
		AppHost.until(() -> done.inviteFriends != null);
		assertEquals(3, done.inviteFriends.size());
		done.findViewById(R.id.tv_invite_save).performClick();
		assertEquals("请选择要邀请的好友！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hotTopicsPageAndOpen() throws Exception {
		// Hot topics page by ten: 10 rows, then 15 after one pull-up, then a pull-up that returns
		// status no and leaves page at 3. Row 1 of the inner list opens topic 115 with circle 13.
		final ActivityHotTopic hot = Screens.open(ActivityHotTopic.class);
		AppHost.until(() -> hot.topicItems != null && hot.topicItems.size() == 10);
		assertTrue(texts(hot).contains("热门话题"));
		assertEquals("光伏项目融资经验分享", hot.topicItems.get(0).getSubject());
		Screens.pull(hot.topicListView, true);
		AppHost.until(() -> hot.topicItems.size() == 15);
		Screens.pull(hot.topicListView, true);
		AppHost.until(() -> hot.page == 3 && "no".equals(hot.hotTopicData.getStatus()));
		click(hot.topicListView.getRefreshableView(), 1);
		Intent detail = Screens.next(hot);
		assertEquals(ActivityTopicDetial.class.getName(), detail.getComponent().getClassName());
		assertEquals("115", detail.getStringExtra("tid"));
		assertEquals("13", detail.getStringExtra("circleid"));
	}
}
