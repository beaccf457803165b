package com.cyretia.zhaoshang.avtivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cyretia.zhaoshang.AppHost;
import com.cyretia.zhaoshang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	@Before
	public void server() throws Exception {
		AppHost.backend();
	}

	@Test
	public void loginFromTheGuideOpensTheMainScreen() throws Exception {
		Activity guide = AppHost.launch();
		guide.findViewById(R.id.tv_login).performClick();
		final Activity login = AppHost.follow(guide);
		((EditText) login.findViewById(R.id.et_logon_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_logon_password)).setText("abc123");
		login.findViewById(R.id.bt_login).performClick();
		AppHost.until(() -> shadowOf(login).getNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
		assertEquals("恭喜您！登录成功！", ShadowToast.getTextOfLatestToast());
	}
}
