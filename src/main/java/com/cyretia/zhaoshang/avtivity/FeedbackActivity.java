/*
 * Collects a feedback title and message and POSTs them to the server, together with the user's id
 * and phone number from the stored preferences. Close and submit clicks go to separate listener
 * classes that receive this activity. The submit listener calls back into submitFeedback, and the
 * result is handled by FeedbackSubmitCallback.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

public class FeedbackActivity extends BaseActivity{
	@ViewInject(R.id.tv_feedback_commit)
	public TextView commitButton;
	@ViewInject(R.id.iv_feedback_back)
	public ImageView backButton;
	@ViewInject(R.id.et_feed_title)
	public EditText titleInput;
	@ViewInject(R.id.et_feedback_message)
	public EditText messageInput;


	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activty_feedback;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new FeedbackCloseListener(this));
		commitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void initView2() {

	}

	/**
	 * 使用POST方式提交反馈。
	 */
	final void submitFeedback(final String title, final String content) {
		// The loading indicator is shown before the request starts; the callback that handles the
		// reply is the one that ends it.
		showLoading();
		// "mid" and "phone" come from the shared preferences and are sent as empty strings when
		// not stored. The callback also receives the title and content.
		OkHttpUtils.post()
				.addParams("mid", prefs.getString("mid", ""))
				.addParams("username", prefs.getString("phone", ""))
				.addParams("arctitle", title)
				.addParams("feedback", content)
				.url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Feedback&a=app_feedback")
				.build()
				.execute(new FeedbackSubmitCallback(this, title, content));
	}
}
