/*
 * Robolectric tests that drive the friend-circle screens (feed, diaries, profiles, people search,
 * friend requests, greetings and full-screen pictures) against a Backend whose tables each test
 * seeds, edits and queries. Each test opens activities through Screens, waits with AppHost.until
 * for loads that finish asynchronously, and then checks views, toasts, started intents and backend
 * rows. setUp runs before every test to give a fresh backend, reset preferences, log in and grant
 * permissions; one test calls it again midway to start over. The small helpers render adapter
 * rows, read text views and count seeded topics so that expected list sizes follow the seed data.
 */
package com.cyretia.zhaoshang.avtivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CircleAll;
import com.cyretia.zhaoshang.fontlistview.CardInfo;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

/**
 * The Robolectric runner supplies the Android framework, so activities, adapters, toasts and
 * activity results all run in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
	/**
	 * The logged-in user's username, which the tests compare with backend rows and with the
	 * username extra of outgoing intents.
	 */
	private static final String ME = Screens.PHONE;
	/**
	 * Replaced in each setUp; tests change its tables directly (put, delete, on) to shape the
	 * answers the screens receive.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// A fresh backend per test keeps likes, deletions and uploads made by one test out of the
		// next.
		backend = Screens.freshBackend();
		// Clearing first means keys that tests wait on, such as nativepath, backgroundpath and
		// Backgroundurl, start out empty, and imagepath gives the logged-in user a relative avatar
		// path.
		Screens.prefs().edit().clear().putString("imagepath", "/uploads/big/1.jpg").commit();
		Screens.loggedIn();
		// Granted up front so that the permission checks on the camera and picture-picker paths
		// pass without a prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
	}

	// ---- helpers ----

	private static View row(Adapter adapter, int position, ViewGroup parent) {
		// A null convertView makes the adapter build a new row, so each call binds the adapter's
		// current data; a row taken earlier keeps the item it was bound to.
		return adapter.getView(position, null, parent);
	}

	private static String text(View root, int id) {
		// Throws if the id is missing from the row or is not a TextView, so a wrong id fails the
		// test at once.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The seeded circle topics of these people, which the feed and the diaries list beside the posts. */
	private int topicsBy(String... names) {
		int n = 0;
		// Each topic counts once even if a name is passed twice, because contains only asks for
		// membership.
		for (JsonElement t : backend.table("topics")) if (java.util.Arrays.asList(names).contains(str(t, "username"))) n++;
		return n;
	}

	private static String str(JsonElement row, String key) {
		// Throws if the row lacks the key, since get then returns null.
		return row.getAsJsonObject().get(key).getAsString();
	}

	private CircleActivity feed() throws Exception {
		final CircleActivity feed = Screens.open(CircleActivity.class);
		// The feed's adapter is set only once the first page has answered, so callers can read
		// rows straight away.
		AppHost.until(() -> feed.circleAdapter != null);
		return feed;
	}

	// ---- browse the feed ----

	@Test
	public void feedFromTheCircleTabShowsHeaderAndFriendsPostsPageByPage() throws Exception {
		MainActivity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.tv_contacts).performClick();
		// The contacts tab fills its content asynchronously, so the circle entry is awaited before
		// it is clicked.
		AppHost.until(() -> main.findViewById(R.id.ll_circle_activity) != null);
		main.findViewById(R.id.ll_circle_activity).performClick();
		// Screens.next hands back the intent the activity just started, which is then used to open
		// the target screen the way the app would.
		Intent next = Screens.next(main);
		assertEquals(CircleActivity.class.getName(), next.getComponent().getClassName());
		final CircleActivity feed = Screens.open(CircleActivity.class, next);
		// Waiting for nativepath as well ensures the header avatar has been stored locally before
		// the header is checked.
		AppHost.until(() -> feed.circleAdapter != null && !feed.prefs.getString("nativepath", "").isEmpty());
		assertEquals("张三", feed.circleNameText.getText().toString());
		assertTrue(feed.prefs.getString("nativepath", "").endsWith("/imageloader/img/1.jpg"));
		// The first page holds ten rows, although the seeded friends have more posts and topics.
		assertEquals(10, feed.circleAdapter.getCount());
		View first = row(feed.circleAdapter, 0, feed.circleListView);
		assertEquals("今天参加了全国县域招商引资推介会，收获很多，欢迎各位朋友交流。", text(first, R.id.tv_content));
		assertEquals("张三", text(first, R.id.tv_nickname));
		assertEquals("2", text(first, R.id.tv_like));
		// friends' posts and topics only: the private post of 赵六 and the posts of non-friends are left out
		for (CircleAll.ListBean item : feed.circleItems) {
			assertFalse(item.getMessage().contains("自己留着备用") || item.getMessage().contains("亦庄开发区智能制造"));
		}
		// true pulls up to load the next page and false pulls down to refresh; page reads 3 after
		// the second page arrives and 2 after a refresh reloads only the first.
		Screens.pull(feed.refreshScrollView, true);
		// Five friend posts plus every seeded topic of the user and three friends; for example,
		// three such topics would give eight rows.
		final int total = 5 + topicsBy(ME, "13800000002", "13800000003", "13800000004");
		AppHost.until(() -> feed.page == 3);
		assertEquals(total, feed.circleAdapter.getCount());
		Screens.pull(feed.refreshScrollView, true);
		// A status of no means there is nothing more to load, so the page number and the row count
		// stay as they were.
		AppHost.until(() -> "no".equals(feed.circleAll.getStatus()));
		assertEquals(3, feed.page);
		assertEquals(total, feed.circleAdapter.getCount());
		Screens.pull(feed.refreshScrollView, false);
		AppHost.until(() -> feed.page == 2);
		assertEquals(10, feed.circleAdapter.getCount());
	}

	@Test
	public void feedWithNothingOrAFailedFirstPage() throws Exception {
		// Emptying trends, friendships and topics leaves the feed with nothing to show, which it
		// reports by toast with an empty adapter.
		backend.tables.put("trends", new JsonArray());
		backend.tables.put("friendships", new JsonArray());
		backend.tables.put("topics", new JsonArray());
		ShadowToast.reset();
		CircleActivity empty = feed();
		assertEquals(0, empty.circleAdapter.getCount());
		assertEquals("没有得到相关数据", ShadowToast.getTextOfLatestToast());
		// Starts over with a fresh backend and preferences for the failure case.
		setUp();
		// The returned Runnable restores the endpoint; while it fails, the feed hides its list and
		// shows the join prompt.
		Runnable restore = Screens.failing("Trends/all_active");
		final CircleActivity failed = Screens.open(CircleActivity.class);
		AppHost.until(() -> failed.joinAlertLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, failed.refreshScrollView.getVisibility());
		restore.run();
		final CircleActivity retry = Screens.open(CircleActivity.class);
		AppHost.until(() -> retry.circleAdapter != null);
		// Once the endpoint answers again, a newly opened feed loads normally and keeps the prompt
		// hidden.
		assertEquals(View.GONE, retry.joinAlertLayout.getVisibility());
	}

	// ---- open an item ----

	@Test
	public void feedItemsOpenDetailFaceProfileCircleAndPictures() throws Exception {
		final CircleActivity feed = feed();
		View post = row(feed.circleAdapter, 0, feed.circleListView);
		// Clicking the text of a plain post opens its detail with the post id as tid and an empty
		// circleid, because it belongs to no circle.
		post.findViewById(R.id.tv_content).performClick();
		Intent detail = Screens.next(feed);
		assertEquals(ActivityTopicDetial.class.getName(), detail.getComponent().getClassName());
		assertEquals("501", detail.getStringExtra("tid"));
		assertEquals("", detail.getStringExtra("circleid"));
		final ActivityTopicDetial shown = Screens.open(ActivityTopicDetial.class, detail);
		AppHost.until(() -> AppHost.texts(shown).contains("今天参加了全国县域招商引资推介会，收获很多，欢迎各位朋友交流。"));

		post.findViewById(R.id.iv_face).performClick();
		// The face extra is the full server URL built from the relative imagepath set in setUp.
		assertEquals("http://www.appserver.example/uploads/big/1.jpg", Screens.next(feed).getStringExtra("face"));
		post.findViewById(R.id.tv_nickname).performClick();
		Intent profile = Screens.next(feed);
		assertEquals(FriendInfo.class.getName(), profile.getComponent().getClassName());
		assertEquals(ME, profile.getStringExtra("username"));

		// The first post has two pictures; clicking the second sends position 1 together with the
		// whole list of relative picture paths.
		ViewGroup grid = (ViewGroup) post.findViewById(R.id.gv_picture);
		Adapter pictures = ((android.widget.GridView) grid).getAdapter();
		assertEquals(2, pictures.getCount());
		row(pictures, 1, grid).findViewById(R.id.imageView).performClick();
		Intent big = Screens.next(feed);
		assertEquals(CircleActivityBigPicture.class.getName(), big.getComponent().getClassName());
		assertEquals(1, big.getIntExtra("position", 0));
		assertEquals("/uploads/trend/501_2.jpg", big.getStringArrayListExtra("imageUrl").get(1));

		int topicAt = -1;
		// Finds the first item of type huati; the loop stops once topicAt is set, and if none
		// exists it stays -1 and the getView call below fails.
		for (int i = 0; i < feed.circleItems.size() && topicAt < 0; i++) if ("huati".equals(feed.circleItems.get(i).getType())) topicAt = i;
		View topic = row(feed.circleAdapter, topicAt, feed.circleListView);
		assertEquals(feed.circleItems.get(topicAt).getTagname(), text(topic, R.id.tv_from_circle));
		topic.findViewById(R.id.tv_from_circle).performClick();
		Intent circle = Screens.next(feed);
		assertEquals(ActivityCircleInfo.class.getName(), circle.getComponent().getClassName());
		// Replying to a topic passes the circle id of its tag, unlike a plain post, whose circleid
		// is empty.
		topic.findViewById(R.id.tv_reply).performClick();
		Intent topicDetail = Screens.next(feed);
		assertEquals(feed.circleItems.get(topicAt).getTagid(), topicDetail.getStringExtra("circleid"));
	}

	// ---- like ----

	@Test
	public void likeAPostOnceAndAlreadyLiked() throws Exception {
		final CircleActivity feed = feed();
		final View own = row(feed.circleAdapter, 0, feed.circleListView);
		// The first like of the user's own post succeeds, adds a drawable to the like label and
		// writes a trend_likes row.
		assertEquals("点赞成功！", Screens.toastAfter(own.findViewById(R.id.tv_like)));
		assertNotNull(((TextView) own.findViewById(R.id.tv_like)).getCompoundDrawables()[0]);
		assertNotNull(backend.first("trend_likes", "blogid", "501", "name", ME));
		assertEquals("已经点过赞了！", Screens.toastAfter(own.findViewById(R.id.tv_like)));
		final View liked = row(feed.circleAdapter, 1, feed.circleListView);
		// The second item is post 502, which the seed data already marks as liked by the user, so
		// its first click is refused.
		assertEquals("502", feed.circleItems.get(1).getId());
		assertEquals("已经点过赞了！", Screens.toastAfter(liked.findViewById(R.id.tv_like)));
	}

	// ---- background picture ----

	@Test
	public void changeTheBackgroundWithTheCamera() throws Exception {
		final CircleActivity feed = feed();
		// The helper resets toasts first, so the toast read next comes from this upload.
		takeBackgroundPhoto(feed);
		assertEquals("背景设置成功！", Screens.toast());
		// The cropped photo is kept locally as clip_temp.jpg while the upload goes to the server.
		assertTrue(feed.prefs.getString("backgroundpath", "").contains("clip_temp.jpg"));
		String cover = str(backend.first("trend_covers", "name", ME), "mainpic");
		// The upload is stored under /ipaa followed by the mainpic path that the trend_covers row
		// records for the user.
		assertNotNull(backend.uploads.get("/ipaa" + cover));
		final CircleActivity again = feed();
		// A feed opened afterwards stores the server cover path in Backgroundurl once it has
		// loaded it.
		AppHost.until(() -> again.prefs.getString("Backgroundurl", "").equals("/ipaa" + cover));

		// Answering the upload with status no makes the next attempt report failure.
		backend.on("Trends/mainpic_upload", r -> Backend.obj("status", "no"));
		takeBackgroundPhoto(again);
		assertEquals("背景设置失败！", Screens.toast());
	}

	private static void takeBackgroundPhoto(CircleActivity feed) throws Exception {
		ShadowToast.reset();
		// Clicking the large header picture opens a popup whose take-picture option launches the
		// camera intent.
		feed.bigCircleFace.performClick();
		Screens.popupWindow().getContentView().findViewById(R.id.pop_take_pic).performClick();
		Intent camera = Screens.next(feed);
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// An 8 by 8 bitmap in the data extra plays the camera's thumbnail result, which the feed
		// then crops and uploads.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(feed).receiveResult(camera, Activity.RESULT_OK, photo);
	}

	// ---- publish a post ----

	@Test
	public void publishAPostWithAPictureReloadsTheFeed() throws Exception {
		final CircleActivity feed = feed();
		feed.findViewById(R.id.tv_circle_publish).performClick();
		Intent open = Screens.next(feed);
		assertEquals(ActivityPublishState.class.getName(), open.getComponent().getClassName());
		final ActivityPublishState publish = Screens.open(ActivityPublishState.class, open);
		// Publishing with no text is refused by toast before anything is sent.
		assertEquals("请说点什么吧！", Screens.toastAfter(publish.findViewById(R.id.tv_publish_state)));

		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen.jpg");
		// A real file is written so that the publish screen can read and upload the chosen
		// picture.
		BitmapUtil.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), picture.getAbsolutePath());
		ArrayList<String> chosen = new ArrayList<String>();
		chosen.add(picture.getAbsolutePath());
		ViewGroup grid = (ViewGroup) publish.findViewById(R.id.gv_publish_picture);
		// The first cell of the empty picture grid opens the picker; its result arrives with
		// request code 2 and the paths in picker_result.
		row(((android.widget.GridView) grid).getAdapter(), 0, grid).findViewById(R.id.imageView).performClick();
		Intent picker = Screens.next(publish);
		shadowOf(publish).receiveResult(picker, 2, new Intent().putStringArrayListExtra("picker_result", chosen));

		((EditText) publish.findViewById(R.id.et_publish_content)).setText("新园区开园，欢迎参观");
		assertEquals("发表成功！", Screens.toastAfter(publish.findViewById(R.id.tv_publish_state)));
		assertTrue(publish.isFinishing());
		// A successful publish finishes the screen with result code 3; forwarding that result to
		// the feed makes it reload, so the new post comes first.
		assertEquals(3, shadowOf(publish).getResultCode());
		shadowOf(feed).receiveResult(open, 3, shadowOf(publish).getResultIntent());
		AppHost.until(() -> "新园区开园，欢迎参观".equals(feed.circleItems.get(0).getMessage()));
		assertEquals(1, feed.circleItems.get(0).getPic().size());
		// The new post carries exactly one picture, and the backend stored its upload under /ipaa
		// followed by that path.
		assertNotNull(backend.uploads.get("/ipaa" + feed.circleItems.get(0).getPic().get(0)));
	}

	// ---- own avatar and profile ----

	@Test
	public void ownAvatarFullScreenAndOwnProfile() throws Exception {
		final CircleActivity feed = feed();
		AppHost.until(() -> !feed.prefs.getString("nativepath", "").isEmpty());
		feed.myFace.performClick();
		Intent face = Screens.next(feed);
		// For the user's own avatar the face extra is empty, and the full-screen view then shows
		// the locally stored picture as a BitmapDrawable.
		assertEquals("", face.getStringExtra("face"));
		BigFace big = Screens.open(BigFace.class, face);
		assertTrue(((android.widget.ImageView) big.findViewById(R.id.clip)).getDrawable() instanceof BitmapDrawable);

		feed.circleNameText.performClick();
		Intent own = Screens.next(feed);
		assertEquals(ME, own.getStringExtra("username"));
		final FriendInfo profile = Screens.open(FriendInfo.class, own);
		AppHost.until(() -> "张三".equals(profile.nameView.getText().toString()));
		// On the user's own profile both the add and the greeting buttons are hidden.
		assertEquals(View.GONE, profile.addButton.getVisibility());
		assertEquals(View.GONE, profile.helloButton.getVisibility());
	}

	// ---- diaries ----

	@Test
	public void ownDiaryFromTheTabAndAFriendsDiaryFromTheProfile() throws Exception {
		final CircleDiaryActivity own = Screens.open(CircleDiaryActivity.class);
		AppHost.until(() -> own.diaryAdapter != null && own.friendDetail != null);
		// Two of the user's own posts plus the user's topics, with the newest post first.
		assertEquals(2 + topicsBy(ME), own.diaryAdapter.getCount());
		View newest = row(own.diaryAdapter, 0, own.diaryList);
		assertEquals("今天参加了全国县域招商引资推介会，收获很多，欢迎各位朋友交流。", text(newest, R.id.tv_detial));

		final FriendInfo profile = Screens.open(FriendInfo.class, "username", "13800000002", "isadd", "true", "addOrDelete", "delete");
		AppHost.until(() -> profile.friendDetail != null);
		profile.findViewById(R.id.ll_friend_activity).performClick();
		Intent open = Screens.next(profile);
		// The profile passes the friend's relative face path, and the diary shows that friend's
		// name, join date and background.
		assertEquals("/uploads/big/2.jpg", open.getStringExtra("face"));
		final CircleDiaryActivity friend = Screens.open(CircleDiaryActivity.class, open);
		AppHost.until(() -> friend.diaryAdapter != null && "李四的动态".equals(friend.titleView.getText().toString()));
		assertEquals(2 + topicsBy("13800000002"), friend.diaryAdapter.getCount());
		assertTrue(friend.joinTimeView.getText().toString().startsWith("创建: "));
		AppHost.until(() -> friend.backgroundImage.getDrawable() != null);
		// An item click on a diary row opens the same detail screen as the feed, with an empty
		// circleid for a plain post.
		own.diaryList.performItemClick(null, 0, 0);
		Intent detail = Screens.next(own);
		assertEquals("501", detail.getStringExtra("tid"));
		assertEquals("", detail.getStringExtra("circleid"));
	}

	@Test
	public void diaryWithoutPostsOrWithoutAFace() throws Exception {
		ShadowToast.reset();
		// A user with no posts gets the no-data toast and no adapter; the face value xian is
		// passed through as is.
		final CircleDiaryActivity none = Screens.open(CircleDiaryActivity.class, "username", "13800000008", "face", "xian");
		AppHost.until(() -> ShadowToast.getLatestToast() != null && "郑十的动态".equals(none.titleView.getText().toString()));
		assertEquals("没有得到相关数据", ShadowToast.getTextOfLatestToast());
		assertNull(none.diaryAdapter);
		CircleDiaryActivity noFace = Screens.open(CircleDiaryActivity.class, "username", "13800000002");
		AppHost.until(() -> true);
		// Without a face extra the friend's details are never loaded and the avatar falls back to
		// a background drawable.
		assertNull(noFace.friendDetail);
		assertNotNull(noFace.faceImage.getBackground());
	}

	// ---- find people ----

	@Test
	public void findPeopleByCityCompanyOrNothing() throws Exception {
		final AddFriendActivity find = Screens.open(AddFriendActivity.class);
		((EditText) find.findViewById(R.id.et_add_search)).setText("北京");
		// The city label updates as the search text changes, before any search runs.
		assertEquals("找同城:北京", find.searchCityText.getText().toString());
		find.findViewById(R.id.ll_circle_searchcity).performClick();
		Intent open = Screens.next(find);
		// The search type travels in the type extra and the search text in param, which is how the
		// later opens build it directly.
		assertEquals("type_city", open.getStringExtra("type"));
		final AddFriendListActivity list = Screens.open(AddFriendListActivity.class, open);
		AppHost.until(() -> list.adapter != null);
		List<String> names = new ArrayList<String>();
		// Rows show nickname labels with a prefix; the list must hold people in the city and leave
		// out the friend who lives elsewhere.
		for (int i = 0; i < list.adapter.getCount(); i++) names.add(text(row(list.adapter, i, list.friendListView), R.id.iv_nickname));
		assertTrue(names.contains("昵称：张三") && names.contains("昵称：孙七") && names.contains("昵称：陈晓"));
		assertFalse(names.contains("昵称：李四"));
		list.friendListView.performItemClick(null, names.indexOf("昵称：孙七"), 0);
		Intent profile = Screens.next(list);
		assertEquals("13800000005", profile.getStringExtra("username"));

		final AddFriendListActivity company = Screens.open(AddFriendListActivity.class, "type", "type_company", "param", "北京招商");
		AppHost.until(() -> company.adapter != null);
		List<String> colleagues = new ArrayList<String>();
		// Here nicknames are read from the loaded data instead of the row views.
		for (int i = 0; i < company.adapter.getCount(); i++) colleagues.add(company.friends.get(i).getApp_nickname());
		assertTrue(colleagues.contains("张三") && colleagues.contains("赵六") && !colleagues.contains("李四"));
		ShadowToast.reset();
		Screens.open(AddFriendListActivity.class, "type", "type_switch", "param", "不存在的人");
		// An unknown user for type_switch is reported by toast.
		assertEquals("没有该用户", Screens.toast());
	}

	// ---- a profile ----

	@Test
	public void profilesOfAFriendAndOfAStranger() throws Exception {
		final FriendInfo friend = Screens.open(FriendInfo.class, "username", "13800000002", "isadd", "true", "addOrDelete", "delete");
		AppHost.until(() -> friend.friendDetail != null);
		assertEquals("李四", friend.nameView.getText().toString());
		assertEquals("上海 上海 浦东新区", friend.homeView.getText().toString());
		assertEquals("投资总监", friend.jobView.getText().toString());
		// For a friend the add button reads as delete, and the greeting button is shown and starts
		// a screen with message set to message.
		assertEquals("删除好友", friend.addButton.getText().toString());
		assertEquals(View.VISIBLE, friend.helloButton.getVisibility());
		friend.helloButton.performClick();
		assertEquals("message", Screens.next(friend).getStringExtra("message"));

		final FriendInfo stranger = Screens.open(FriendInfo.class, "username", "13800000005", "isadd", "false", "addOrDelete", "add");
		AppHost.until(() -> stranger.friendDetail != null);
		assertEquals(View.VISIBLE, stranger.addButton.getVisibility());
		assertEquals(View.GONE, stranger.helloButton.getVisibility());
		// For a stranger the add button starts the request screen with message set to add and the
		// stranger's username.
		stranger.addButton.performClick();
		Intent add = Screens.next(stranger);
		assertEquals("add", add.getStringExtra("message"));
		assertEquals("13800000005", add.getStringExtra("username"));
	}

	// ---- friend request, greeting ----

	@Test
	public void sendAFriendRequestOnce() throws Exception {
		final AddFriend add = Screens.open(AddFriend.class, "username", "13800000009", "message", "add");
		// An empty note is refused; after one accepted request, a second send to the same user
		// gets the network error toast.
		assertEquals("信息不能为空！", Screens.toastAfter(add.findViewById(R.id.tv_add_request)));
		((EditText) add.findViewById(R.id.et_add_name)).setText("您好，我是张三");
		assertEquals("好友发布成功", Screens.toastAfter(add.findViewById(R.id.tv_add_request)));
		assertEquals("您好，我是张三", str(backend.first("friend_requests", "name", ME, "feeduid", "13800000009"), "note"));
		assertEquals("网络连接异常，请稍后重试", Screens.toastAfter(add.findViewById(R.id.tv_add_request)));
	}

	@Test
	public void sendAGreetingToAFriend() throws Exception {
		final AddFriend poke = Screens.open(AddFriend.class, "username", "13800000002", "message", "message");
		((EditText) poke.findViewById(R.id.et_add_name)).setText("李总，周末有空吗？");
		assertEquals("发送成功", Screens.toastAfter(poke.findViewById(R.id.tv_add_request)));
		// A greeting writes a greetings row naming the user as sender and the friend as jname.
		assertNotNull(backend.first("greetings", "name", ME, "jname", "13800000002"));
	}

	// ---- my friends, delete a friend ----

	@Test
	public void myFriendsByInitialWithTheRequestCount() throws Exception {
		final MyFriendList list = Screens.open(MyFriendList.class);
		AppHost.until(() -> list.friendList != null && list.requestSize != null);
		// The request count comes from the seeded friend_requests, and the badge icon shows only
		// while it is not zero.
		assertEquals("2", list.addText.getText().toString());
		assertEquals(View.VISIBLE, list.addIcon.getVisibility());
		List<String> shown = new ArrayList<String>();
		for (Object item : list.adapter.displayList) shown.add(((CardInfo) item).getCompany());
		// displayList mixes initial-letter headers with friends, so position 3 is the second
		// friend: header, friend, header, friend.
		assertEquals("[L, 李四, W, 王五, Z, 赵六]", shown.toString());
		View friend = list.adapter.getView(3, null, list.letterListView);
		friend.findViewById(R.id.ll_friendlist).performClick();
		Intent profile = Screens.next(list);
		assertEquals("13800000003", profile.getStringExtra("username"));

		list.findViewById(R.id.rl_addlist).performClick();
		Intent requests = Screens.next(list);
		assertEquals(ActivityFriendRequest.class.getName(), requests.getComponent().getClassName());
		// Emptying requests and removing one friendship before result code 5 arrives makes the
		// list reload with six entries dropping to four, one header and one friend fewer.
		backend.tables.put("friend_requests", new JsonArray());
		backend.delete("friendships", "friend", "13800000003");
		shadowOf(list).receiveResult(profile, 5, profile);
		AppHost.until(() -> list.adapter.getCount() == 4);
		final MyFriendList empty = Screens.open(MyFriendList.class);
		AppHost.until(() -> empty.requestSize != null);
		// With no pending requests the badge icon is hidden.
		assertEquals(View.GONE, empty.addIcon.getVisibility());
	}

	@Test
	public void deleteAFriendAfterConfirmingAndAStaleDelete() throws Exception {
		final FriendInfo friend = Screens.open(FriendInfo.class, "username", "13800000004", "isadd", "true", "addOrDelete", "delete");
		AppHost.until(() -> friend.friendDetail != null);
		friend.addButton.performClick();
		// Deleting asks for confirmation, naming the friend; confirming removes the friendship in
		// both directions and finishes with result code 5.
		assertEquals("确定删除好友赵六吗？", shadowOf(Screens.dialog()).getMessage().toString());
		assertEquals("删除成功！", Screens.toastAfter(Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE)));
		assertEquals(5, shadowOf(friend).getResultCode());
		assertTrue(friend.isFinishing());
		assertNull(backend.first("friendships", "name", ME, "friend", "13800000004"));
		assertNull(backend.first("friendships", "name", "13800000004", "friend", ME));

		final FriendInfo stale = Screens.open(FriendInfo.class, "username", "13800000003", "isadd", "true", "addOrDelete", "delete");
		AppHost.until(() -> stale.friendDetail != null);
		// Removing the friendship on the backend first makes the confirmed delete fail, so the
		// profile stays open.
		backend.delete("friendships", "friend", "13800000003");
		backend.delete("friendships", "name", "13800000003");
		stale.addButton.performClick();
		assertEquals("删除失败！", Screens.toastAfter(Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE)));
		assertFalse(stale.isFinishing());
	}

	/** The requests screen once its three lists (requests, greetings, circle invitations) have answered. */
	private static ActivityFriendRequest requests() throws Exception {
		ShadowToast.reset();
		final ActivityFriendRequest requests = Screens.open(ActivityFriendRequest.class);
		// The circle invitation list may end with a toast instead of data, so either outcome
		// counts as loaded.
		AppHost.until(() -> requests.friendRequestList != null && requests.friendMessage != null
				&& (requests.circleRequest != null || ShadowToast.getLatestToast() != null));
		return requests;
	}

	// ---- friend requests ----

	@Test
	public void agreeToOneRequestAndIgnoreTheOther() throws Exception {
		final ActivityFriendRequest requests = requests();
		final ListView list = requests.friendListView;
		assertEquals(2, list.getAdapter().getCount());
		final View first = row(list.getAdapter(), 0, list);
		assertEquals("孙七 申请加您为好友", text(first, R.id.tv_username));
		// Agreeing adds a friendship row and drops the request from the list once the reload
		// finishes.
		assertEquals("添加好友成功！", Screens.toastAfter(first.findViewById(R.id.bt_activity_agree)));
		AppHost.until(() -> requests.friendRequests.size() == 1);
		assertNotNull(backend.first("friendships", "name", ME, "friend", "13800000005"));

		// Position 0 is re-rendered after the reload, so this row is the remaining request.
		final View second = row(list.getAdapter(), 0, list);
		assertEquals("已忽略好友申请！", Screens.toastAfter(second.findViewById(R.id.tv_ignore)));
		AppHost.until(() -> list.getVisibility() == View.GONE);
		assertNull(backend.first("friendships", "name", ME, "friend", "13800000008"));
		// The row still holds a request that was already ignored, so agreeing to it again fails.
		assertEquals("添加失败！", Screens.toastAfter(second.findViewById(R.id.bt_activity_agree)));
		requests.findViewById(R.id.iv_friendrequestlist_back).performClick();
		// Leaving the requests screen by its back button sets result code 2.
		assertEquals(2, shadowOf(requests).getResultCode());
	}

	// ---- greetings ----

	@Test
	public void replyToAGreetingOrIgnoreIt() throws Exception {
		final ActivityFriendRequest requests = requests();
		assertEquals(2, requests.friendMessageAdapter.getCount());
		final View first = row(requests.friendMessageAdapter, 0, requests.sendMessageListView);
		assertEquals("李四", text(first, R.id.tv_username));
		assertEquals("张总好，下周临港的推介会您参加吗？", text(first, R.id.tv_usernote_content));
		// Replying opens the reply bar; an empty reply is refused, and a sent reply closes the
		// bar, stores the note and removes the greeting.
		first.findViewById(R.id.bt_reply).performClick();
		assertEquals(View.VISIBLE, requests.sendReplyLayout.getVisibility());
		assertEquals("回复消息是空！", Screens.toastAfter(requests.sendReplyView));
		requests.replyEditText.setText("参加，到时见");
		assertEquals("回复成功！", Screens.toastAfter(requests.sendReplyView));
		assertEquals(View.GONE, requests.sendReplyLayout.getVisibility());
		AppHost.until(() -> requests.friendMessages.size() == 1);
		assertEquals("参加，到时见", str(backend.first("greetings", "name", ME, "jname", "13800000002"), "note"));

		final View second = row(requests.friendMessageAdapter, 0, requests.sendMessageListView);
		assertEquals("忽略招呼成功！", Screens.toastAfter(second.findViewById(R.id.tv_ignore)));
		AppHost.until(() -> requests.sendMessageListView.getVisibility() == View.GONE);
		// The remaining row's greeting is already ignored, so a second ignore reports failure.
		assertEquals("回复失败！", Screens.toastAfter(second.findViewById(R.id.tv_ignore)));
	}

	// ---- full screen ----

	@Test
	public void avatarAndPicturesFullScreen() throws Exception {
		// For the face value xian the full-screen view sets a background and no image drawable.
		BigFace logo = Screens.open(BigFace.class, "face", "xian");
		android.widget.ImageView clip = (android.widget.ImageView) logo.findViewById(R.id.clip);
		assertNull(clip.getDrawable());
		assertNotNull(clip.getBackground());
		BigFace url = Screens.open(BigFace.class, "face", "http://www.appserver.example/uploads/big/2.jpg");
		assertNotNull(((android.widget.ImageView) url.findViewById(R.id.clip)).getDrawable());
		// Clicking the full-screen picture closes the screen.
		url.findViewById(R.id.clip).performClick();
		assertTrue(url.isFinishing());

		ArrayList<String> urls = new ArrayList<String>();
		urls.add("/uploads/trend/501_1.jpg");
		urls.add("/uploads/trend/501_2.jpg");
		Intent intent = new Intent().putStringArrayListExtra("imageUrl", urls).putExtra("position", 1);
		CircleActivityBigPicture pictures = Screens.open(CircleActivityBigPicture.class, intent);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) pictures.findViewById(R.id.vp_image);
		// The pager opens at the position passed in, with one indicator dot per picture and only
		// the current dot enabled.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(2, pictures.pointLayout.getChildCount());
		assertTrue(pictures.pointLayout.getChildAt(1).isEnabled());
		assertFalse(pictures.pointLayout.getChildAt(0).isEnabled());
	}
}
