/*
 * Shows the profile of the user named by the Intent's "username" extra. The profile is fetched
 * once, in initView2, with the current user's phone from preferences sent as bname. The reply goes
 * to FriendInfoDetailCallback, and deleteFriend sends a GET that removes a friend for the current
 * user. The "isadd" and "addOrDelete" extras are stored in fields for later use. The avatar and
 * activity rows hand their clicks to listener classes that receive this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.AgreeAdd;
import com.cyretia.zhaoshang.bean.Frienddetial;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

public class FriendInfo extends BaseActivity{
	@ViewInject(R.id.tv_my_type)
	ImageView typeView;
	@ViewInject(R.id.iv_friend_info)
	private ImageView avatarView;
	@ViewInject(R.id.ll_friend_activity)
	private LinearLayout activityLayout;

	@ViewInject(R.id.iv_myphoto)
	ImageView myPhotoView;
	@ViewInject(R.id.tv_friend_name)
	TextView nameView;
	@ViewInject(R.id.tv_friend_location)
	TextView locationView;
	@ViewInject(R.id.tv_friend_home)
	TextView homeView;
	@ViewInject(R.id.tv_friend_industry)
	TextView industryView;
	@ViewInject(R.id.tv_friend_job)
	TextView jobView;
	@ViewInject(R.id.btn_add)
	Button addButton;
	@ViewInject(R.id.btn_hello)
	Button helloButton;

	String username;
	Frienddetial friendDetail;

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_friendinfo;
	}

	@Override
	protected void initListener() {
		avatarView.setOnClickListener(new FriendInfoCloseListener(this));
		activityLayout.setOnClickListener(new FriendInfoChatClickListener(this));

	}

	/**
	 * Uses the shared ImageLoader singleton instead of creating its own loader.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The default "false" is overwritten in initView2, and becomes null if the Intent has no
	 * "isadd" extra.
	 */
	private String isAdd = "false";
	private String addOrDelete = "";

	@Override
	protected void initView2() {
		isAdd = getIntent().getStringExtra("isadd");
		username = getIntent().getStringExtra("username");
		addOrDelete = getIntent().getStringExtra("addOrDelete");
		Log.i("FriendInfo", username);
		loadDetail(username);
	}

	/**
	 * 加载好友详情
	 *
	 * @param name
	 */
	private void loadDetail(final String name) {
		// Logs the same URL that the request below uses.
		Log.i("FriendInfo111", "http://www.investment-portal.example/ipaa/index.php?g=Home&m=Quanzi&a=frdDetail&name="
				+ name + "&bname=" + prefs.getString("phone", ""));
		// name is the profile being viewed and bname is the current user's phone from preferences,
		// or an empty string when not stored.
		OkHttpUtils.get()
				.url("http://www.investment-portal.example/ipaa/index.php?g=Home&m=Quanzi&a=frdDetail&name=" + name
						+ "&bname=" + prefs.getString("phone", ""))
				.build()
				.connTimeOut(7000)
				.readTimeOut(10000)
				.writeTimeOut(10000)
				.execute(new FriendInfoDetailCallback(this, name));
	}

	/**
	 * Removes friendName from the current user's friends: bname is the user's own phone and scname
	 * is the friend. The reply goes to DeleteFriendCallback.
	 */
	final void deleteFriend(final String friendName) {
		OkHttpUtils.get()
				.url("http://www.investment-portal.example/ipaa/uh.php?g=Uh&m=Friend&a=delfrd&bname="
						+ prefs.getString("phone", "") + "&scname=" + friendName)
				.build()
				.connTimeOut(7000)
				.readTimeOut(10000)
				.writeTimeOut(10000)
				.execute(new DeleteFriendCallback(this));
	}

	AgreeAdd agreeAdd;

}
