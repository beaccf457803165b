package com.cyretia.zhaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import standin.Backend;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** What the job tests do on the app's screens, beside the host's part in AppHost. */
public final class Screens {
	/** The account the seed data logs in with. */
	public static final String PHONE = "13800000001";

	private static final Random RANDOM = new Random();

	/** The stand-in server with the seed data and route table it started with, for a test of its own. */
	public static Backend freshBackend() throws Exception {
		Backend b = AppHost.backend();
		b.reset();
		return b;
	}

	/** Makes the server answer "m/a" with an error until the returned action puts the route back. */
	public static Runnable failing(String key) throws Exception {
		final Backend b = AppHost.backend();
		final Backend.Route saved = b.route(key);
		b.on(key, r -> null);
		return () -> b.on(key, saved);
	}

	/** A new account on the server, a copy of account 1 with its own phone and the given password. */
	public static JsonObject newUser(String password) throws Exception {
		JsonObject user = AppHost.backend().first("users", "mid", "1").deepCopy();
		user.addProperty("phone", "135" + (10000000 + RANDOM.nextInt(89999999)));
		user.addProperty("password", password);
		user = AppHost.backend().add("users", user);
		user.addProperty("mid", user.get("id").getAsString());
		return user;
	}

	/** The app's preferences file. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** Account 1 logged in: the keys of the login the app checks and sends with its requests. */
	public static void loggedIn() {
		prefs().edit().putBoolean("login_tag", true).putString("mid", "1").putString("phone", PHONE)
				.putString("password", "abc123").commit();
	}

	/** The prefs LoginCallback leaves behind for the account of the users row. */
	public static void loggedIn(JsonObject user) {
		prefs().edit().putBoolean("login_tag", true).putString("phone", user.get("phone").getAsString())
				.putString("password", user.get("password").getAsString()).putString("mid", user.get("mid").getAsString())
				.putString("nickname", user.get("app_nickname").getAsString()).putString("imagepath", user.get("face").getAsString())
				.putString("position", user.get("position").getAsString()).putString("address", user.get("address").getAsString())
				.putString("homeaddress", user.get("app_province").getAsString() + " " + user.get("app_city").getAsString() + " "
						+ user.get("app_prefectural").getAsString()).commit();
	}

	/** A logged-in start: from the launcher through the splash screen to the screen it leads to. */
	public static Activity pastSplash() {
		Activity splash = AppHost.launch();
		assertEquals("SpleshActivity", splash.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return AppHost.follow(splash);
	}

	/** Builds and shows the screen for the intent (its class set to the screen's). */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
		idle();
		return activity;
	}

	/** Builds and shows the screen with the given string extras (name, value, ...). */
	public static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return open(screen, intent);
	}

	/** The next activity started. */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until no request is running, then lets the main looper handle what they answered. */
	public static void settled() throws Exception {
		AppHost.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
		idle();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits for a toast and gives its text. */
	public static String toast() throws Exception {
		AppHost.until(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the view and gives the text of the toast the app shows then. */
	public static String toastAfter(View button) throws Exception {
		ShadowToast.reset();
		button.performClick();
		return toast();
	}

	/** The alert dialog the app showed last. */
	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a button (DialogInterface.BUTTON_...) of the alert dialog showed last and lets the app act on it. */
	public static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** The popup window the app showed last. */
	public static PopupWindow popupWindow() {
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The content of the popup the app shows. */
	public static View popup() {
		PopupWindow popup = popupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	/** The first fragment of the type among the activity's fragments and theirs, or null. */
	public static <T> T fragment(Activity activity, Class<T> type) {
		return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
	}

	private static <T> T fragment(FragmentManager manager, Class<T> type) {
		for (Fragment f : manager.getFragments()) {
			if (type.isInstance(f)) return type.cast(f);
			T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
			if (child != null) return child;
		}
		return null;
	}

	/** The rows of the list's adapter, its header and footer views left out. */
	public static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * The user pulls the list from its end (up) or start (down) far enough and lets go: what the library does then,
	 * it shows the refreshing state and calls the list's refresh listener.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void pull(PullToRefreshBase view, boolean fromEnd) throws Exception {
		Field mode = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
		mode.setAccessible(true);
		mode.set(view, fromEnd ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.PULL_FROM_START);
		Method state = PullToRefreshBase.class.getDeclaredMethod("setState", PullToRefreshBase.State.class, boolean[].class);
		state.setAccessible(true);
		state.invoke(view, PullToRefreshBase.State.REFRESHING, new boolean[] {true});
		Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		two.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) two.get(view);
		if (listener == null) {
			Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
			one.setAccessible(true);
			((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
		} else if (fromEnd) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
	}

	/** The server answers "m/a" with an error to one pull up, and the list ends that pull. */
	public static void failedPullUpEnds(final PullToRefreshBase<?> view, String key) throws Exception {
		Runnable restore = failing(key);
		pull(view, true);
		AppHost.until(() -> !view.isRefreshing());
		restore.run();
	}

	/** The label the footer shows when the user starts the next pull up. */
	public static String footerLabel(PullToRefreshBase<?> view) throws Exception {
		Method footer = PullToRefreshBase.class.getDeclaredMethod("getFooterLayout");
		footer.setAccessible(true);
		Field label = LoadingLayout.class.getDeclaredField("mPullLabel");
		label.setAccessible(true);
		return String.valueOf(label.get(footer.invoke(view)));
	}

	/** Every text under the view, shown or not (e.g. the pull-to-refresh labels). */
	public static List<String> allTexts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}
}
