/*
 * Robolectric tests for the account side of the app: the me tab of the main screen, the settings
 * screen it opens, the pages settings leads to, and the personal-info, field-edit and
 * password-change screens. Each test starts from the backend state that server() resets, logs a
 * user in, then clicks views and presses dialog buttons. It checks screen texts, toasts, shared
 * preferences, started intents and the rows the backend holds. The helpers chain: settings() first
 * runs meTab(), because the settings button only exists on the loaded me tab.
 */
package com.cyretia.zhaoshang.avtivity;

import static com.cyretia.zhaoshang.Screens.newUser;
import static com.cyretia.zhaoshang.Screens.prefs;
import static com.cyretia.zhaoshang.Screens.toastAfter;
import static com.cyretia.zhaoshang.Screens.type;
import static com.cyretia.zhaoshang.avtivity.AccountJobsTest.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.Screens;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.service.DownAPKService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	/**
	 * Runs before every test. It grants the storage and camera permissions so the screens'
	 * permission checks let the flows through, and it creates the image loader's cache folder on a
	 * mounted card.
	 */
	@Before
	public void server() throws Exception {
		Screens.freshBackend();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		// a phone's storage card, with the image loader's folder made on an earlier start
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// mkdirs returns false when the folder already exists; the result is not needed either
		// way.
		new File(android.os.Environment.getExternalStorageDirectory(), "imageloader/Cache").mkdirs();
	}

	/**
	 * Opens the me tab for a logged-in user and waits until the avatar view exists and the loading
	 * dialog is gone, so callers see a fully loaded tab.
	 */
	private static MainActivity meTab(JsonObject user) throws Exception {
		final MainActivity main = startLoggedIn(user);
		// Cleared before the tab is opened, so any toast a test reads afterwards comes from
		// loading the me tab, such as the missing-avatar notice.
		ShadowToast.reset();
		main.findViewById(R.id.tv_me).performClick();
		AppHost.until(() -> main.findViewById(R.id.iv_myphoto) != null && !main.loadingDialog.isShowing());
		return main;
	}

	/**
	 * Needs meTab first, since iv_my_config sits on the me tab; AppHost.follow returns the screen
	 * the click started, cast here to SettingsActivity.
	 */
	private static SettingsActivity settings(JsonObject user) throws Exception {
		MainActivity main = meTab(user);
		main.findViewById(R.id.iv_my_config).performClick();
		return (SettingsActivity) AppHost.follow(main);
	}

	@Test
	public void meTabShowsTheProfileAndKeepsTheAvatar() throws Exception {
		MainActivity main = meTab(AppHost.backend().first("users", "mid", "1"));
		assertEquals("个人中心", ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString());
		assertEquals("张三", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
		assertEquals("经理", ((TextView) main.findViewById(R.id.tv_my_type)).getText().toString());
		assertEquals("北京 北京市 东城区", ((TextView) main.findViewById(R.id.tv_my_home)).getText().toString());
		// User 1's avatar is kept on disk and its path is stored under nativepath; the next line
		// checks that the file really exists.
		assertTrue(prefs().getString("nativepath", "").endsWith("/imageloader/img/1.jpg"));
		assertTrue(new File(prefs().getString("nativepath", "")).exists());
		main.findViewById(R.id.rl_true).performClick();
		assertEquals(PersonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		JsonObject fresh = newUser("abc123");
		fresh.addProperty("face", "");
		fresh.addProperty("position", "");
		// Clearing preferences stops anything stored for the first user, such as nativepath, from
		// carrying into the second start.
		prefs().edit().clear().commit();
		// This user has an empty face and position, so the tab toasts that no avatar was uploaded
		// and shows the "position not set" placeholder.
		MainActivity second = meTab(fresh);
		assertEquals("未上传头像！", ShadowToast.getTextOfLatestToast());
		assertEquals("未设置职位", ((TextView) second.findViewById(R.id.tv_my_type)).getText().toString());
	}

	@Test
	public void meTabSendsALoggedOutUserToLogin() throws Exception {
		MainActivity main = startLoggedIn(AppHost.backend().first("users", "mid", "1"));
		// A blank stored password makes the tab treat the user as logged out.
		prefs().edit().putString("password", "").commit();
		main.findViewById(R.id.tv_me).performClick();
		// Idling the main looper runs the posted work before isFinishing is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsShowVersionAndCheckForUpdates() throws Exception {
		SettingsActivity settings = settings(AppHost.backend().first("users", "mid", "1"));
		assertEquals("当前版本：1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
		// With no app_version row in the backend, the check reports that the current version is
		// the newest.
		assertEquals("当前版本是最新版！", toastAfter(settings.findViewById(R.id.rl_version_check)));

		// The row's title becomes the version in the dialog title, and fujia becomes the dialog
		// message.
		AppHost.backend().add("app_version", Backend.obj("title", "1.1", "fujia", "新增招商地图", "apk_file", "/uploads/soft/1.1.apk"));
		settings.findViewById(R.id.rl_version_check).performClick();
		AppHost.until(() -> Screens.dialog() != null && Screens.dialog().isShowing());
		assertEquals("请升级至最新版本：1.1", shadowOf(Screens.dialog()).getTitle().toString());
		assertEquals("新增招商地图", shadowOf(Screens.dialog()).getMessage().toString());
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("确定", ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());
		// Reset so that Screens.toast() returns the service's toast and not the earlier "确定" one.
		ShadowToast.reset();
		// The service is run directly with the intent the positive button started, because
		// Robolectric only records started services and does not run them.
		Robolectric.buildService(DownAPKService.class, service).create().startCommand(0, 1);
		assertEquals("安装包校验失败，请重新下载！", Screens.toast());
	}

	@Test
	public void clearCacheEmptiesTheCacheAfterConfirming() throws Exception {
		// The file is written before settings opens, because the size label is asserted as soon as
		// the screen is up.
		FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp"));
		out.write(new byte[2048]);
		out.close();
		SettingsActivity settings = settings(AppHost.backend().first("users", "mid", "1"));
		TextView size = settings.findViewById(R.id.tv_cache_sum);
		// 2048 bytes / 1024 = 2.00, shown with two decimals and a KB unit.
		assertEquals("2.00KB", size.getText().toString());
		settings.findViewById(R.id.rl_clear_cache).performClick();
		assertEquals("确认要清空所有缓存吗？", shadowOf(Screens.dialog()).getTitle().toString());
		// Cancelling must leave the cache and the label untouched; only the positive button
		// empties them.
		Screens.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("2.00KB", size.getText().toString());
		settings.findViewById(R.id.rl_clear_cache).performClick();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0B", size.getText().toString());
	}

	@Test
	public void qrCodeIsSavedOnAFreshInstall() throws Exception {
		SettingsActivity settings = settings(AppHost.backend().first("users", "mid", "1"));
		// no storage card: the app's files folder, where the image loader's folder is not made yet
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
		settings.findViewById(R.id.show_code).performLongClick();
		// The save is only done after this confirmation; the long click alone writes nothing.
		assertEquals("确定要保存图片到本地？", shadowOf(Screens.dialog()).getMessage().toString());
		ShadowToast.reset();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// The toast text is the "保存路径：" prefix followed by the saved file's path, so stripping the
		// prefix gives the file to check.
		String saved = Screens.toast();
		assertTrue(saved.startsWith("保存路径：" + settings.getFilesDir().getAbsolutePath() + "/imageloader/img/"));
		assertTrue(new File(saved.substring("保存路径：".length())).length() > 0);
	}

	@Test
	public void logoutAsksFirstThenClearsTheAccount() throws Exception {
		SettingsActivity settings = settings(AppHost.backend().first("users", "mid", "1"));
		settings.findViewById(R.id.bt_clear).performClick();
		assertEquals("确定要退出当前账号吗？", shadowOf(Screens.dialog()).getMessage().toString());
		// After declining, the account's phone must still be stored.
		Screens.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("13800000001", prefs().getString("phone", ""));
		settings.findViewById(R.id.bt_clear).performClick();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// Confirming clears both login_tag and the stored phone, then starts LoginActivity and
		// finishes settings.
		assertFalse(prefs().getBoolean("login_tag", false));
		assertEquals("", prefs().getString("phone", ""));
		Activity login = AppHost.follow(settings);
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aboutAndContactPages() throws Exception {
		SettingsActivity settings = settings(AppHost.backend().first("users", "mid", "1"));
		settings.findViewById(R.id.rl_about_us).performClick();
		// The started intents are used to build these screens directly, because Robolectric
		// records startActivity without launching the target.
		Activity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertTrue(AppHost.texts(about).contains("关于我们"));
		about.findViewById(R.id.iv_about_us_back).performClick();
		assertTrue(about.isFinishing());
		settings.findViewById(R.id.rl_connect_us).performClick();
		Activity contact = Robolectric.buildActivity(ConnectUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		contact.findViewById(R.id.rl_network_website).performClick();
		Intent site = shadowOf(contact).getNextStartedActivity();
		// The website row opens the site through a plain ACTION_VIEW intent with its address as
		// the data.
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.portal.example", site.getDataString());
	}

	@Test
	public void feedbackIsSentWithTheAccount() throws Exception {
		SettingsActivity settings = settings(AppHost.backend().first("users", "mid", "1"));
		settings.findViewById(R.id.rl_suggestion_back).performClick();
		Activity feedback = AppHost.follow(settings);
		View send = feedback.findViewById(R.id.tv_feedback_commit);
		// Checks run in order: an empty title is reported first, and then an empty message.
		assertEquals("请填写问题标题！", toastAfter(send));
		type(feedback, R.id.et_feed_title, "地图");
		assertEquals("请填写遇到的问题和建议！", toastAfter(send));
		type(feedback, R.id.et_feedback_message, "希望地图能显示园区位置");
		assertEquals("提交成功!", toastAfter(send));
		assertTrue(feedback.isFinishing());
		JsonObject row = AppHost.backend().first("feedback", "arctitle", "地图");
		// The saved row carries the logged-in user's mid and the stored phone as username.
		assertEquals("1", row.get("mid").getAsString());
		assertEquals("13800000001", row.get("username").getAsString());

		// With mid set to 404 the submission fails, and the screen stays open so the user can
		// retry.
		prefs().edit().putString("mid", "404").commit();
		Activity again = Screens.open(FeedbackActivity.class);
		type(again, R.id.et_feed_title, "搜索");
		type(again, R.id.et_feedback_message, "搜索太慢");
		assertEquals("提交失败!", toastAfter(again.findViewById(R.id.tv_feedback_commit)));
		assertFalse(again.isFinishing());
	}

	@Test
	public void personalInfoChangesJobSexIndustryAndAvatar() throws Exception {
		JsonObject user = newUser("abc123");
		Screens.loggedIn(user);
		// Built directly, without the me tab, because only this screen's own loading matters here.
		final PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		// The office phone is filled in once the profile load finishes, so the test waits for it
		// before reading the other fields.
		AppHost.until(() -> "010-65550001".equals(person.myPhone.getText().toString()));
		assertEquals("信息技术", person.myIndustry.getText().toString());

		person.findViewById(R.id.person_job).performClick();
		TextView job = person.popupWindow.getContentView().findViewById(R.id.position_four);
		assertEquals("修改成功！", toastAfter(job));
		assertEquals(job.getText().toString(), person.tv_jobText.getText().toString());
		// The assertion reads user itself, so the backend writes the change into the same object
		// the test passed in.
		assertEquals(job.getText().toString(), user.get("position").getAsString());
		assertEquals("男", person.mySex.getText().toString());

		person.findViewById(R.id.rl_person_sex).performClick();
		assertEquals("修改成功！", toastAfter(person.sexPopupWindow.getContentView().findViewById(R.id.sex_women)));
		assertEquals("女", person.mySex.getText().toString());
		assertEquals("女", prefs().getString("sex", ""));

		person.findViewById(R.id.rl_person_industry).performClick();
		// The industry popup only exists after its list has loaded, so the test waits for it
		// before reading the eight entries.
		AppHost.until(() -> person.industryPopupWindow != null);
		android.widget.ListView industries = person.industryPopupWindow.getContentView().findViewById(R.id.lv_industry);
		assertEquals(8, industries.getAdapter().getCount());
		// Reset first, so the wait below ends on this change's toast and not an earlier one.
		ShadowToast.reset();
		// Position 0 is the first industry in the list, which the later assertions expect to be
		// 制造业.
		industries.performItemClick(null, 0, 0);
		AppHost.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("制造业", person.myIndustry.getText().toString());
		assertEquals("制造业", user.get("industry").getAsString());

		person.findViewById(R.id.rl_person_picture).performClick();
		Screens.popupWindow().getContentView().findViewById(R.id.pop_take_pic).performClick();
		Intent camera = shadowOf(person).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Stands in for the camera's reply: RESULT_OK with a 40x40 bitmap under the "data" extra.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		ShadowToast.reset();
		shadowOf(person).receiveResult(camera, Activity.RESULT_OK, photo);
		assertEquals("修改成功!", Screens.toast());
		String path = prefs().getString("nativepath", "");
		assertTrue(path.endsWith("clip_temp.jpg"));
		String face = user.get("face").getAsString();
		// The uploaded face path is /uploads/big/ plus the saved file's name, for example
		// /uploads/big/clip_temp.jpg.
		assertEquals("/uploads/big/" + new File(path).getName(), face);
		assertTrue(AppHost.backend().uploads.containsKey(face));
	}

	@Test
	public void profileFieldEditStoresTheValue() throws Exception {
		JsonObject user = newUser("abc123");
		Screens.loggedIn(user);
		// The "type" extra selects which field is edited; app_nickname gives the nickname form.
		Activity edit = Screens.open(PersonActivityChange.class, "type", "app_nickname");
		assertEquals("修改昵称", ((TextView) edit.findViewById(R.id.change_type)).getText().toString());
		assertEquals("昵称不能为空！", toastAfter(edit.findViewById(R.id.bt_change)));
		type(edit, R.id.et_change_message, "小张");
		edit.findViewById(R.id.bt_change).performClick();
		AppHost.until(edit::isFinishing);
		// Each field returns its own result code: 1 for the nickname here, and 4 for the phone
		// below.
		assertEquals(1, shadowOf(edit).getResultCode());
		assertEquals("小张", prefs().getString("nickname", ""));
		assertEquals("小张", user.get("app_nickname").getAsString());

		Activity phone = Screens.open(PersonActivityChange.class, "type", "phone");
		type(phone, R.id.et_change_message, "010-88886666");
		phone.findViewById(R.id.bt_change).performClick();
		AppHost.until(phone::isFinishing);
		assertEquals(4, shadowOf(phone).getResultCode());
		assertEquals("010-88886666", user.get("officephone").getAsString());
		// Editing the phone field writes officephone only; the mobile number keeps its 11-digit
		// length.
		assertEquals("13800000001".length(), user.get("phone").getAsString().length());
	}

	@Test
	public void changePasswordChecksTheFieldsAndTheOldPassword() throws Exception {
		JsonObject user = newUser("abc123");
		Screens.loggedIn(user);
		Activity change = Screens.open(PasswordActivityChange.class);
		View commit = change.findViewById(R.id.bt_commit);
		// With all fields empty, the first check to fail is the empty-password check.
		assertEquals("密码不能为空", toastAfter(commit));
		type(change, R.id.et_change_old, "abc123");
		type(change, R.id.et_change_newone, "new12");
		type(change, R.id.et_change_newtwo, "new12");
		// "new12" has 5 characters and fails the format check, while "new123" (6 characters)
		// passes it below.
		assertEquals("密码格式不正确", toastAfter(commit));
		type(change, R.id.et_change_newone, "new123");
		type(change, R.id.et_change_newtwo, "new124");
		assertEquals("两次输入的密码不一致", toastAfter(commit));
		// The old password is made wrong and the second entry is matched again, so only the
		// server-side old-password check can fail.
		type(change, R.id.et_change_old, "abc999");
		type(change, R.id.et_change_newtwo, "new123");
		assertEquals("修改密码失败，请重新输入", toastAfter(commit));
		type(change, R.id.et_change_old, "abc123");
		assertEquals("设置成功，请重新登录", toastAfter(commit));
		// On success the screen sets result code 8 and sends the user to LoginActivity; the
		// backend row now holds the new password.
		assertEquals(8, shadowOf(change).getResultCode());
		assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		assertEquals("new123", user.get("password").getAsString());
	}
}
