package com.cyretia.zhaoshang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import standin.Backend;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dalbelia.BusinessCard.android.AuthService;
import dalbelia.BusinessCard.android.RecogService;

/**
 * The host's part of a run: starts the manifest's launcher activity, runs the main looper, follows
 * the activities the app starts and prints the showing screen with its visible texts.
 * Start command: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	private static Backend backend;

	/** The stand-in server of this test sandbox, started once, with the JVM's proxy pointed at it. */
	public static Backend backend() throws Exception {
		if (backend == null) {
			backend = Backend.start();
			backend.useAsProxy();
		}
		return backend;
	}

	/** Robolectric creates no bound service: the app's bindService gets the binder of one made here (they read the device id). */
	public static void bindable(Class<?>... services) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		for (Class<?> service : services) {
			@SuppressWarnings("unchecked")
			Service created = Robolectric.buildService((Class<? extends Service>) service).create().get();
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service),
					created.onBind(null));
		}
	}

	/** Runs the main looper until the condition holds (the app's requests answer on it), at most ten seconds. */
	public static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the app");
			Thread.sleep(20);
		}
	}

	/** Starts the activity of the launcher intent and follows the screens the app starts from it. */
	public static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		bindable(AuthService.class, RecogService.class);
		return follow(Robolectric.buildActivity(activityClass(main), main).setup().get());
	}

	/** Idles the main looper, then while the showing activity has started another, starts that one. */
	public static Activity follow(Activity showing) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				|| (next = shadowOf(showing).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) continue;
			showing = Robolectric.buildActivity(activityClass(next), next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return showing;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the visible TextViews (buttons included) under the activity's content. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible TextViews under the view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void run() throws Exception {
		backend();
		Activity showing = launch();
		System.out.println("Showing: " + showing.getClass().getName());
		System.out.println("Texts: " + texts(showing));
		assertEquals("GuideActivity", showing.getClass().getSimpleName());
	}
}
