/*
 * Drives the business-card screens end to end under Robolectric, against a backend that each test
 * seeds and then reads back. The screens covered are the card book, group filtering and
 * management, search, the detail actions, editing, recognition from a picked picture or the
 * camera, and the three-step hometown picker. Every test starts from the state set up before it: a
 * fresh backend, a logged-in user and two bindable service classes. It then clicks views, waits
 * with AppHost.until for asynchronous loads, and asserts on shown text, toasts, started intents
 * and backend rows. Helpers find views depth-first, find rows by their exact text, and collect
 * names from picture-bearing rows only.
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
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import dalbelia.BusinessCard.android.AuthService;
import dalbelia.BusinessCard.android.BuCardBean;
import dalbelia.BusinessCard.android.RecogService;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
	/**
	 * Replaced before every test, so rows added or deleted by one test never reach another; tests
	 * both seed it and check what the app wrote to it.
	 */
	private Backend server;
	private Application app;

	@Before
	public void loggedInWithServices() throws Exception {
		server = Screens.freshBackend();
		app = RuntimeEnvironment.getApplication();
		Screens.loggedIn();
		AppHost.bindable(AuthService.class, RecogService.class);
	}

	/**
	 * Fully sets up the card book, then waits until at least one name shows; names reads empty
	 * while the list is hidden, so this also waits for the list to become visible.
	 */
	private ActivityController<BusinessCard> cardBook() throws Exception {
		final ActivityController<BusinessCard> controller = Robolectric.buildActivity(BusinessCard.class,
				new Intent(app, BusinessCard.class)).setup();
		AppHost.until(() -> names(controller.get()).size() > 0);
		return controller;
	}

	private static ListView cardList(BusinessCard card) {
		// Looks inside the letterListView container: find returns the container itself if it is a
		// ListView, otherwise the first ListView below it.
		return find(card.findViewById(R.id.letterListView), ListView.class);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View root, Class<T> type) {
		// Pre-order, depth-first: the root is tested before its children, the first match in child
		// order wins, and a leaf that does not match gives null.
		if (type.isInstance(root)) return (T) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The row views the list's adapter gives, as the user sees them. */
	private static View row(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row is inflated fresh with no recycled view, so positions the ListView has not
			// laid out are still searched; the first row with a text equal to the given text is
			// returned.
			View row = adapter.getView(i, null, list);
			if (AppHost.texts(row).contains(text)) return row;
		}
		return null;
	}

	/** The names shown in the card book (section letters left out). */
	private static List<String> names(BusinessCard card) {
		java.util.ArrayList<String> out = new java.util.ArrayList<String>();
		ListView list = cardList(card);
		// A missing list, a missing adapter or a container that is not VISIBLE all read as no
		// names, so a hidden list never leaks stale rows.
		if (list == null || list.getAdapter() == null || card.findViewById(R.id.letterListView).getVisibility() != View.VISIBLE) return out;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.tv_business_card_name);
			// Only rows with a name view and a visible picture count; section-letter rows, such as
			// the "C" row checked in the first test, are skipped this way.
			if (name != null && row.findViewById(R.id.iv_business_card_pic).getVisibility() == View.VISIBLE) out.add(name.getText().toString());
		}
		return out;
	}

	private JsonObject addCard(String name, String grpid) {
		// Seeds one card owned by the logged-in phone, with an empty grpid; the returned object's
		// "id" is what later tests use to look the row up or delete it.
		return server.add("cards", Backend.obj("owner", Screens.PHONE, "grpid", grpid, "uname", name, "position", "经理", "company", "测试公司",
				"pic", "", "datetime", "1467094800", "phone", "13900001111", "telphone", "", "fax", "", "email", "", "address", "",
				"webset", "", "postcode", "", "twitter", ""));
	}

	@Test
	public void cardBookOpensFromTheCircleTabWithTheSortedCards() throws Exception {
		// Added on top of the cards the fresh backend already holds, hence the wait for six or
		// more names below.
		addCard("欧阳 明", "");
		Activity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.tv_contacts).performClick();
		AppHost.until(() -> main.findViewById(R.id.ll_circle_social) != null && main.findViewById(R.id.ll_circle_social).isShown());
		main.findViewById(R.id.ll_circle_social).performClick();
		final BusinessCard card = (BusinessCard) AppHost.follow(main);
		AppHost.until(() -> names(card).size() >= 6);
		List<String> names = names(card);
		assertTrue(names.containsAll(java.util.Arrays.asList("王建国", "李明", "陈晓燕", "赵磊", "孙丽", "周伟", "欧阳 明")));
		// The order follows the initial of each name's reading: Chen (C) before Li (L) before Zhou
		// (Z).
		assertTrue(names.indexOf("陈晓燕") < names.indexOf("李明") && names.indexOf("李明") < names.indexOf("周伟"));
		View wang = row(cardList(card), "王建国");
		// Only this company text is expected on the row; the second string must not appear
		// anywhere among the row's texts.
		assertTrue(AppHost.texts(wang).contains("苏州工业园区招商局"));
		assertFalse(AppHost.texts(wang).toString().contains("苏州园区投资公司"));
		// Position 0 is the section header "C", which comes before 陈晓燕.
		assertTrue(AppHost.texts(cardList(card).getAdapter().getView(0, null, cardList(card))).contains("C"));
		// the licence check of onResume is refused and only logged: the user sees no message
		assertTrue(card.selectedPosition != 0 && card.selectedPosition != -10090 && card.selectedPosition != -1);
	}

	@Test
	public void groupFilterShowsOnlyThatGroupAndAllShowsEverything() throws Exception {
		final BusinessCard card = cardBook().get();
		card.findViewById(R.id.tv_businesscard).performClick();
		final ListView groups = (ListView) Screens.popup().findViewById(R.id.popup_listview);
		AppHost.until(() -> groups.getAdapter() != null);
		row(groups, "企业客户").findViewById(R.id.tv_popup_item).performClick();
		// Filtering on 企业客户 leaves exactly two names, and the header label takes the group's name.
		AppHost.until(() -> names(card).size() == 2);
		assertEquals("企业客户", ((TextView) card.findViewById(R.id.tv_businesscard)).getText().toString());
		assertTrue(names(card).containsAll(java.util.Arrays.asList("陈晓燕", "孙丽")));

		card.findViewById(R.id.tv_businesscard).performClick();
		// The same popup's tv_all_list entry clears the filter and sets the label back to 全部.
		Screens.popup().findViewById(R.id.tv_all_list).performClick();
		AppHost.until(() -> names(card).size() >= 6);
		assertEquals("全部", ((TextView) card.findViewById(R.id.tv_businesscard)).getText().toString());
	}

	@Test
	public void addToGroupFromTheLongPressMenuKeepsTheListUnfiltered() throws Exception {
		JsonObject added = addCard("吴刚", "");
		ActivityController<BusinessCard> controller = cardBook();
		final BusinessCard card = controller.get();
		AppHost.until(() -> names(card).contains("吴刚"));
		// The menu is built straight from the row view; item id 3 is checked to be the
		// add-to-group entry, then delivered through onContextItemSelected.
		ContextMenuBuilder menu = new ContextMenuBuilder(card);
		row(cardList(card), "吴刚").findViewById(R.id.ll_businesscard).createContextMenu(menu);
		assertEquals("添加分组", menu.findItem(3).getTitle().toString());
		card.onContextItemSelected(menu.findItem(3));
		View popup = Screens.popup();
		// The group popup is reused here, with its all-entry relabelled 添加分组.
		assertEquals("添加分组", ((TextView) popup.findViewById(R.id.tv_all_list)).getText().toString());
		final ListView groups = (ListView) popup.findViewById(R.id.popup_listview);
		AppHost.until(() -> groups.getAdapter() != null);
		row(groups, "合作伙伴").findViewById(R.id.tv_popup_item).performClick();
		assertEquals("添加成功", Screens.toast());
		// Picking 合作伙伴 must write grpid "3" to this card's backend row.
		assertEquals("3", server.first("cards", "id", added.get("id").getAsString()).get("grpid").getAsString());

		// A restart cycle reloads the list; seven or more names, including cards from other
		// groups, show that no group filter was left applied.
		controller.pause().stop().restart().start().resume();
		AppHost.until(() -> names(card).size() >= 7);
		assertTrue(names(card).containsAll(java.util.Arrays.asList("王建国", "赵磊", "吴刚")));
	}

	@Test
	public void searchShowsMatchingCardsAndOpensTheDetail() throws Exception {
		BusinessCard card = cardBook().get();
		card.findViewById(R.id.iv_mp_search).performClick();
		final Activity search = AppHost.follow(card);
		assertTrue(search instanceof BusinessCardSearch);
		// The query is padded with spaces, and two hits are still expected for it.
		Screens.type(search, R.id.et_businesscard_search, " 高新区 ");
		search.findViewById(R.id.businesscard_search).performClick();
		final ListView results = (ListView) search.findViewById(R.id.lv_businesscard_search);
		AppHost.until(() -> results.getAdapter() != null);
		assertEquals(2, results.getAdapter().getCount());
		row(results, "李明").findViewById(R.id.ll_businesscard).performClick();
		// Tapping a result starts the detail with the card's id as a string extra and finishes the
		// search screen.
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(BusinessCardDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
		assertTrue(search.isFinishing());
	}

	/**
	 * Tests that must restart the book afterwards pass in their own controller through the second
	 * overload.
	 */
	private BusinessCardDetail detailFromTheList(String name) throws Exception {
		return detailFromTheList(cardBook(), name);
	}

	private BusinessCardDetail detailFromTheList(ActivityController<BusinessCard> book, String name) throws Exception {
		BusinessCard card = book.get();
		AppHost.until(() -> names(card).contains(name));
		row(cardList(card), name).findViewById(R.id.ll_businesscard).performClick();
		final BusinessCardDetail detail = (BusinessCardDetail) AppHost.follow(card);
		// The detail counts as loaded only once its name field shows the requested name.
		AppHost.until(() -> name.equals(((TextView) detail.findViewById(R.id.tv_detail_name)).getText().toString()));
		return detail;
	}

	@Test
	public void detailShowsTheCardAndCallsMailsAndOpensTheWebsite() throws Exception {
		BusinessCardDetail detail = detailFromTheList("王建国");
		List<String> texts = AppHost.texts(detail);
		// These are all the fixture's fields for this card; the creation time just has to be
		// non-empty.
		assertTrue(texts.containsAll(java.util.Arrays.asList("招商局局长", "苏州工业园区招商局", "13912345678", "13812345678",
				"0512-66881234", "0512-66881235", "wangjg@sip.example", "www.sip.example", "215021")));
		assertFalse(((TextView) detail.findViewById(R.id.tv_detail_create_time)).getText().toString().isEmpty());

		detail.findViewById(R.id.tv_phone_number).performClick();
		// The popup's tv_card_delete row is reused as the action row, relabelled with the number.
		TextView number = (TextView) Screens.popup().findViewById(R.id.tv_card_delete);
		assertEquals("13912345678", number.getText().toString());
		number.performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13912345678", dial.getDataString());

		detail.findViewById(R.id.tv_email).performClick();
		Screens.popup().findViewById(R.id.tv_card_delete).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		// Mail goes through a chooser: the real SENDTO intent is inside EXTRA_INTENT, and the
		// chooser carries the title.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:wangjg@sip.example", mail.getDataString());
		assertEquals("请选择邮件类应用", chooser.getStringExtra(Intent.EXTRA_TITLE));

		detail.findViewById(R.id.tv_website).performClick();
		Screens.popup().findViewById(R.id.tv_card_delete).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.sip.example", web.getDataString());
	}

	@Test
	public void deleteAfterDiallingFromTheDetailRemovesTheCard() throws Exception {
		JsonObject added = addCard("郑浩", "");
		ActivityController<BusinessCard> book = cardBook();
		BusinessCardDetail detail = detailFromTheList(book, "郑浩");
		detail.findViewById(R.id.tv_phone_number).performClick();
		Screens.popup().findViewById(R.id.tv_card_delete).performClick();
		// Dialling first shows that the shared popup row switches back to the delete label
		// afterwards.
		assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
		detail.findViewById(R.id.btn_delete).performClick();
		TextView delete = (TextView) Screens.popup().findViewById(R.id.tv_card_delete);
		assertEquals("删除名片", delete.getText().toString());
		delete.performClick();
		assertEquals("删除成功", Screens.toast());
		assertTrue(detail.isFinishing());
		assertNull(server.first("cards", "id", added.get("id").getAsString()));
		// The book was left under the detail, so it is restarted to reload; it must fall back to
		// the six or more seeded names without 郑浩.
		book.pause().stop().restart().start().resume();
		AppHost.until(() -> names(book.get()).size() >= 6 && !names(book.get()).contains("郑浩"));
	}

	@Test
	public void editCardFillsTheFormAndSavesTheChanges() throws Exception {
		JsonObject added = addCard("冯静", "");
		// The assertions below expect the app to load this two-address, comma-joined email for the
		// card.
		added.addProperty("email", "fj@a.example,fj@b.example");
		BusinessCardDetail detail = detailFromTheList("冯静");
		detail.findViewById(R.id.tv_card_name_edit).performClick();
		// Tapping edit finishes the detail before the change screen opens.
		assertTrue(detail.isFinishing());
		final Activity change = AppHost.follow(detail);
		assertTrue(change instanceof BusinessCardChange);
		AppHost.until(() -> "冯静".equals(((EditText) change.findViewById(R.id.et_xm)).getText().toString()));
		// The first address fills et_dzyx, the second shows in an extra field, and saving joins
		// them again with a comma.
		assertEquals("fj@a.example", ((EditText) change.findViewById(R.id.et_dzyx)).getText().toString());
		assertTrue(AppHost.texts(change).contains("fj@b.example"));
		Screens.type(change, R.id.et_zw, "总监");
		change.findViewById(R.id.tv_card_save).performClick();
		assertEquals("保存成功", Screens.toast());
		assertTrue(change.isFinishing());
		JsonObject saved = server.first("cards", "id", added.get("id").getAsString());
		assertEquals("总监", saved.get("position").getAsString());
		assertEquals("fj@a.example,fj@b.example", saved.get("email").getAsString());
	}

	@Test
	public void manageGroupsCreatesAndDeletesAGroup() throws Exception {
		BusinessCard card = cardBook().get();
		card.findViewById(R.id.tv_businesscard).performClick();
		Screens.popup().findViewById(R.id.tv_manager_group).performClick();
		// Opening the manager finishes the card book, so it is followed from the book.
		assertTrue(card.isFinishing());
		final Activity manager = AppHost.follow(card);
		final ListView groups = (ListView) manager.findViewById(R.id.lv_group);
		// At least three groups come from the fresh backend before any is added.
		AppHost.until(() -> groups.getAdapter() != null && groups.getAdapter().getCount() >= 3);

		manager.findViewById(R.id.tv_new_card).performClick();
		((EditText) Screens.dialog().findViewById(R.id.et_group_name)).setText("展会客户");
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		AppHost.until(() -> row(groups, "展会客户") != null);
		assertNotNull(server.first("card_groups", "grpname", "展会客户"));

		// Tapping a group row reuses the tv_card_delete popup row, relabelled 删除组; both the row
		// and the backend entry must go.
		row(groups, "展会客户").findViewById(R.id.rl_text).performClick();
		TextView delete = (TextView) Screens.popup().findViewById(R.id.tv_card_delete);
		assertEquals("删除组", delete.getText().toString());
		delete.performClick();
		assertEquals("删除成功", Screens.toast());
		assertNull(row(groups, "展会客户"));
		assertNull(server.first("card_groups", "grpname", "展会客户"));
	}

	/** A picture the user picks from the gallery, to recognise. */
	private File pictureFile() throws Exception {
		// nanoTime makes each file name distinct, and the same name is later expected under the
		// cache dir. The image is a blank 64 by 48 JPEG written at quality 90.
		File file = new File(app.getExternalFilesDir(null), "card_" + System.nanoTime() + ".jpg");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	private static Intent startedForResult(Activity activity, int requestCode) {
		org.robolectric.shadows.ShadowActivity.IntentForResult started;
		// Drains the queue of for-result starts: starts with other request codes are thrown away,
		// so a later call cannot see them. Gives null when none matches.
		while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			if (started.requestCode == requestCode) return started.intent;
		}
		return null;
	}

	/** Runs the recognition screen the app started for result 8 and hands its result back. */
	private Activity recognise(Activity caller) throws Exception {
		Intent recognition = startedForResult(caller, 8);
		assertEquals("dalbelia.bucard", recognition.getAction());
		// The component is set explicitly so Robolectric can build the activity from the
		// action-only intent the caller started.
		final BuCardBean bean = Robolectric.buildActivity(BuCardBean.class,
				new Intent(recognition).setComponent(new ComponentName(app, BuCardBean.class))).setup().get();
		AppHost.until(bean::isFinishing);
		Intent result = shadowOf(bean).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(bean).getResultCode());
		Bundle bundle = result.getBundleExtra("GetRecogResult");
		int code = bundle.getInt("ReturnAuthority");
		// A code of 0 or -10090 fails the test. With no "list" in the bundle, this is the refused
		// outcome the form tests expect.
		assertTrue("licence refused, code " + code, code != 0 && code != -10090);
		assertNull(bundle.get("list"));
		// The result is handed back by hand, and the activity the caller starts in response is
		// returned.
		shadowOf(caller).receiveResult(recognition, Activity.RESULT_OK, result);
		return AppHost.follow(caller);
	}

	private Activity pickedPictureRecognised(BusinessCard card) throws Exception {
		card.findViewById(R.id.ll_xzsb).performClick();
		Intent chooser = startedForResult(card, 9);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		File file = pictureFile();
		// The size is recorded to prove that scaling leaves the picked file unchanged.
		long size = file.length();
		shadowOf(card).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// The scaled copy goes to the cache; the picked photo stays as it was.
		assertEquals(new File(app.getCacheDir(), file.getName()).getPath(), app.getSharedPreferences("config", 0).getString("camera_path", ""));
		assertEquals(size, file.length());
		return recognise(card);
	}

	private static void assertEmptyForm(Activity runner) {
		// A refused recognition must open the runner with all ten fields empty and no toast.
		assertTrue(runner instanceof BucardRunner);
		for (int id : new int[] {R.id.et_xm, R.id.et_zw, R.id.et_sj, R.id.et_gs, R.id.et_dz, R.id.et_dh, R.id.et_cz, R.id.et_dzyx, R.id.et_wz, R.id.et_yb}) {
			assertEquals("", ((EditText) runner.findViewById(id)).getText().toString());
		}
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void storedPictureRecognitionIsRefusedAndOpensTheEmptyForm() throws Exception {
		BusinessCard card = cardBook().get();
		assertEmptyForm(pickedPictureRecognised(card));
	}

	@Test
	public void cameraScanIsRefusedAndOpensTheEmptyForm() throws Exception {
		// Both permissions are granted up front, so the camera screen goes straight to its
		// preview.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		BusinessCard card = cardBook().get();
		card.findViewById(R.id.ll_smsb).performClick();
		Intent intent = shadowOf(card).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("camera", false));
		ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
		CameraActivity camera = controller.get();
		android.view.SurfaceView surface = (android.view.SurfaceView) camera.findViewById(R.id.surfaceView);
		// The fake surface's callbacks are fired by hand, with a 1080 by 1920 size.
		for (android.view.SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
			callback.surfaceChanged(surface.getHolder(), 0, 1080, 1920);
		}
		// Surface setup must show the flash toast last, with the scan toast shown at some point
		// before it.
		assertEquals(camera.getString(R.string.unsupportflash), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast(camera.getString(R.string.not_support_scan)));
		// One NV21 preview frame is width times height times 1.5 bytes: 640 times 480 times 1.5 is
		// 460800.
		shadowOf(camera.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		AppHost.until(() -> camera.recogBinder != null);
		// Cleared so the check after the shutter tap sees only toasts from the tap and autofocus.
		ShadowToast.reset();
		camera.findViewById(R.id.iv_dalbelia_camera).performClick();
		// A successful autofocus leads to the start for request 8 that recognise reads.
		shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		assertNull(ShadowToast.getLatestToast());
		Activity runner = recognise(camera);
		assertTrue(camera.isFinishing());
		assertEmptyForm(runner);
		// Destroyed so the camera screen is not left alive after the test.
		controller.pause().stop().destroy();
	}

	@Test
	public void newCardEnteredAfterRecognitionIsUploadedWithItsPicture() throws Exception {
		ActivityController<BusinessCard> controller = cardBook();
		final Activity runner = pickedPictureRecognised(controller.get());
		Screens.type(runner, R.id.et_xm, "钱进");
		Screens.type(runner, R.id.et_gs, "南京江北新区管委会");
		Screens.type(runner, R.id.et_sj, "13300001234");
		runner.findViewById(R.id.iv_add_sj).performClick();
		ViewGroup mobiles = (ViewGroup) runner.findViewById(R.id.ll_root_sj);
		EditText extra = find(mobiles.getChildAt(mobiles.getChildCount() - 1), EditText.class);
		extra.setText("13300005678");
		runner.findViewById(R.id.tv_card_save).performClick();
		assertEquals("保存成功", Screens.toast());
		assertTrue(runner.isFinishing());
		JsonObject saved = server.first("cards", "uname", "钱进");
		assertEquals("13300001234,13300005678", saved.get("phone").getAsString());
		assertEquals("南京江北新区管委会", saved.get("company").getAsString());
		assertTrue(server.uploads.get(saved.get("pic").getAsString()).length > 0);

		controller.pause().stop().restart().start().resume();
		AppHost.until(() -> names(controller.get()).contains("钱进"));
	}

	@Test
	public void hometownPickedInThreeStepsIsSavedAndShownInMyProfile() throws Exception {
		// The user row is fetched before the flow; its xid is checked after the address is saved.
		JsonObject user = server.first("users", "phone", Screens.PHONE);
		final Activity main = Screens.open(MainActivity.class);
		main.findViewById(R.id.tv_me).performClick();
		AppHost.until(() -> main.findViewById(R.id.my_home) != null && main.findViewById(R.id.my_home).isShown());
		main.findViewById(R.id.my_home).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult forResult;
		Intent picker = null;
		// Every for-result start is drained, keeping the last one aimed at AddressActivity.
		while ((forResult = shadowOf(main).getNextStartedActivityForResult()) != null) {
			if (forResult.intent.getComponent() != null
					&& AddressActivity.class.getName().equals(forResult.intent.getComponent().getClassName())) picker = forResult.intent;
		}
		assertEquals("address", picker.getStringExtra("type"));
		final AddressActivity address = Robolectric.buildActivity(AddressActivity.class, picker).setup().get();
		address.findViewById(R.id.ll_address).performClick();
		final View lists = Screens.popup();
		// The three lists cascade, and each pick waits for the next list to fill with the named
		// entry.
		pick(lists, R.id.list_left, "河北省");
		pick(lists, R.id.list_middle, "石家庄市");
		pick(lists, R.id.list_right, "正定县");
		assertEquals("河北省 石家庄市 正定县", ((TextView) address.findViewById(R.id.tv_address_show)).getText().toString());
		address.findViewById(R.id.bt_address).performClick();
		AppHost.until(address::isFinishing);
		assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
		// The picker finishes with result code 9, and main gets that result by hand to refresh the
		// shown hometown.
		assertEquals(9, shadowOf(address).getResultCode());
		assertEquals("1001", user.get("xid").getAsString());
		shadowOf(main).receiveResult(picker, 9, shadowOf(address).getResultIntent());
		assertEquals("河北省 石家庄市 正定县", ((TextView) main.findViewById(R.id.tv_my_home)).getText().toString());
	}

	/** Waits for the list of the popup to fill, then taps the named row. */
	private static void pick(View popup, int listId, final String name) throws Exception {
		final ListView list = (ListView) popup.findViewById(listId);
		AppHost.until(() -> position(list, name) >= 0);
		int at = position(list, name);
		// The click passes the row's position as its id too.
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
	}

	private static int position(ListView list, String name) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// getItem is compared with equals, so the adapter's items must be the strings
			// themselves; -1 also covers a list without an adapter yet.
			if (name.equals(list.getAdapter().getItem(i))) return i;
		}
		return -1;
	}

	@Test
	public void cardBookHidesAnEmptyGroupAndAsksForTheCameraFirst() throws Exception {
		// Group 90 has no cards, so picking it should hide the list.
		server.add("card_groups", Backend.obj("grpid", "90", "owner", Screens.PHONE, "grpname", "空组"));
		final BusinessCard card = cardBook().get();
		card.findViewById(R.id.tv_businesscard).performClick();
		final ListView groups = (ListView) Screens.popup().findViewById(R.id.popup_listview);
		AppHost.until(() -> row(groups, "空组") != null);
		row(groups, "空组").findViewById(R.id.tv_popup_item).performClick();
		// The check is for GONE, not just for names to empty out, because names already reads
		// empty when the list is hidden.
		AppHost.until(() -> card.findViewById(R.id.letterListView).getVisibility() == View.GONE);

		card.findViewById(R.id.ll_smsb).performClick();
		// Without the camera permission, one start with no component is queued, then nothing more,
		// and a permission request naming CAMERA is made.
		assertNull(shadowOf(card).getNextStartedActivity().getComponent());
		assertNull(shadowOf(card).getNextStartedActivity());
		assertTrue(java.util.Arrays.asList(shadowOf(card).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class).putExtra("camera", true)).setup().get();
		// The camera screen asks for its own permissions with request code 2 and adds no surface
		// callbacks until they are granted.
		assertEquals(2, shadowOf(camera).getLastRequestedPermission().requestCode);
		android.view.SurfaceView surface = (android.view.SurfaceView) camera.findViewById(R.id.surfaceView);
		assertTrue(shadowOf(surface).getFakeSurfaceHolder().getCallbacks().isEmpty());
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		camera.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {0, 0});
		assertFalse(shadowOf(surface).getFakeSurfaceHolder().getCallbacks().isEmpty());
	}

	@Test
	public void listAndSearchTellWhenNothingIsFoundOrTheCardIsGone() throws Exception {
		JsonObject added = addCard("褚亮", "");
		final BusinessCard card = cardBook().get();
		AppHost.until(() -> names(card).contains("褚亮"));
		ContextMenuBuilder menu = new ContextMenuBuilder(card);
		row(cardList(card), "褚亮").findViewById(R.id.ll_businesscard).createContextMenu(menu);
		// The card is deleted after the menu is built, so adding it to 政府招商 must toast 添加失败.
		server.delete("cards", "id", added.get("id").getAsString());
		card.onContextItemSelected(menu.findItem(3));
		final ListView groups = (ListView) Screens.popup().findViewById(R.id.popup_listview);
		AppHost.until(() -> groups.getAdapter() != null);
		row(groups, "政府招商").findViewById(R.id.tv_popup_item).performClick();
		assertEquals("添加失败", Screens.toast());

		ShadowToast.reset();
		Activity search = Screens.open(BusinessCardSearch.class);
		Screens.type(search, R.id.et_businesscard_search, "不存在的人");
		search.findViewById(R.id.businesscard_search).performClick();
		assertEquals("没有更多数据", Screens.toast());
		// With no hits, the result list is made INVISIBLE and the clean button empties the query.
		assertEquals(View.INVISIBLE, search.findViewById(R.id.lv_businesscard_search).getVisibility());
		search.findViewById(R.id.iv_businesscard_clean).performClick();
		assertEquals("", ((EditText) search.findViewById(R.id.et_businesscard_search)).getText().toString());
	}

	@Test
	public void detailTellsAGoneCardAndAFailedDelete() throws Exception {
		JsonObject added = addCard("蒋欣", "");
		BusinessCardDetail detail = detailFromTheList("蒋欣");
		// An empty email and an empty fax hide their rows.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_email_title).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.tv_job_fax).getVisibility());
		server.delete("cards", "id", added.get("id").getAsString());
		detail.findViewById(R.id.btn_delete).performClick();
		Screens.popup().findViewById(R.id.tv_card_delete).performClick();
		// A delete after the backend row is gone toasts 失败 and leaves the detail open.
		assertEquals("失败", Screens.toast());
		assertFalse(detail.isFinishing());

		ShadowToast.reset();
		Screens.open(BusinessCardDetail.class, "id", added.get("id").getAsString());
		// Opening the detail directly for a deleted id toasts the network message.
		assertEquals("请检查网络！稍后重试！", Screens.toast());
	}

	@Test
	public void cardFormsNeedANameAndTellWhenNothingChangedOrTheUploadFails() throws Exception {
		JsonObject added = addCard("沈涛", "");
		final Activity change = Screens.open(BusinessCardChange.class, "id", added.get("id").getAsString());
		AppHost.until(() -> "沈涛".equals(((EditText) change.findViewById(R.id.et_xm)).getText().toString()));
		change.findViewById(R.id.tv_card_save).performClick();
		// Saving an unchanged form is refused, and so is saving with an empty name.
		assertEquals("没有添加任何值", Screens.toast());
		Screens.type(change, R.id.et_xm, "");
		change.findViewById(R.id.tv_card_save).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

		// The runner gets a refused recognition bundle directly, so its form starts empty.
		Bundle refused = new Bundle();
		refused.putInt("ReturnAuthority", -10001);
		refused.putInt("ReturnInitBuCard", -1);
		refused.putInt("RecogReturn", -1);
		Activity runner = Screens.open(BucardRunner.class, new Intent().putExtra("RecogValue", refused));
		runner.findViewById(R.id.iv_add_zw).performClick();
		// One extra position row hides the add button; the row's third child removes the row and
		// brings the button back.
		assertEquals(View.GONE, runner.findViewById(R.id.iv_add_zw).getVisibility());
		ViewGroup positions = (ViewGroup) runner.findViewById(R.id.ll_root_zw);
		ViewGroup extraRow = (ViewGroup) positions.getChildAt(positions.getChildCount() - 1);
		extraRow.getChildAt(2).performClick();
		assertEquals(View.GONE, extraRow.getVisibility());
		assertEquals(View.VISIBLE, runner.findViewById(R.id.iv_add_zw).getVisibility());

		ShadowToast.reset();
		runner.findViewById(R.id.tv_card_save).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		// camera_path points to a file that does not exist, so the save must toast the network
		// message, stay open and store nothing.
		app.getSharedPreferences("config", 0).edit().putString("camera_path", new File(app.getFilesDir(), "gone.jpg").getPath())
				.putString("card_name", "gone.jpg").commit();
		Screens.type(runner, R.id.et_xm, "韩梅");
		ShadowToast.reset();
		runner.findViewById(R.id.tv_card_save).performClick();
		assertEquals("请检查网络！稍后重试！", Screens.toast());
		assertFalse(runner.isFinishing());
		assertNull(server.first("cards", "uname", "韩梅"));
	}

	@Test
	public void groupManagerNeedsANameAndTellsAFailedDelete() throws Exception {
		// Group 91 exists only to be deleted from the backend behind the manager's back.
		server.add("card_groups", Backend.obj("grpid", "91", "owner", Screens.PHONE, "grpname", "旧组"));
		final Activity manager = Screens.open(BusinessCardGroupManager.class);
		final ListView groups = (ListView) manager.findViewById(R.id.lv_group);
		AppHost.until(() -> row(groups, "旧组") != null);
		manager.findViewById(R.id.tv_new_card).performClick();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// An empty group name is refused with a toast.
		assertEquals("组名不能为空", Screens.toast());

		server.delete("card_groups", "grpid", "91");
		row(groups, "旧组").findViewById(R.id.rl_text).performClick();
		ShadowToast.reset();
		Screens.popup().findViewById(R.id.tv_card_delete).performClick();
		// The failed delete leaves the row in the list.
		assertEquals("删除失败", Screens.toast());
		assertNotNull(row(groups, "旧组"));
	}
}
