/*
 * Circle detail screen. It reads the circle id, membership flag, host flag and tag name from the
 * intent extras. It then shows either an enter button for members or a join button for everyone
 * else, and requests the circle detail while a loading indicator is shown. Joining goes through
 * applyJoin, which reuses the same circle id and the stored phone. Leaving with back returns
 * result code 2 along with the launching intent.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

public class ActivityCircleInfo extends BaseActivity {

	@ViewInject(R.id.iv_circleinfo_back)private ImageView backButton;
	@ViewInject(R.id.btn_join)Button joinButton;
	@ViewInject(R.id.btn_comein)Button comeInButton;
	@ViewInject(R.id.iv_circleface)ImageView circleFace;
	@ViewInject(R.id.tv_circlename)TextView circleName;
	@ViewInject(R.id.tv_circlenumber)TextView circleNumber;
	@ViewInject(R.id.tv_circletype)TextView circleType;
	@ViewInject(R.id.tv_circletopic)TextView circleTopic;
	@ViewInject(R.id.tv_circle_judge)TextView judgeText;
	@ViewInject(R.id.tv_circle_public)TextView publicText;
	
	@ViewInject(R.id.tv_membernum)TextView memberNum;
	@ViewInject(R.id.ll_all_members)private LinearLayout allMembersLayout;
	/**
	 * Set in initView2 before either request is built, because both URLs embed it.
	 */
	String circleId;
	String isJoin;
	String isHost;
	String tagName;
	@Override
	protected int getLayoutId() {
		return R.layout.avtivity_circle_info;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new ActivityCircleInfoBackListener(this));
		allMembersLayout.setOnClickListener(new ActivityCircleInfoMembersListener(this));
	}


	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected void initView2() {
		circleId = getIntent().getStringExtra("circleid");
		isJoin = getIntent().getStringExtra("isjoin");
		isHost = getIntent().getStringExtra("ishost");
		tagName = getIntent().getStringExtra("tagname");
		
		Log.i("ActivityCircleInfo", "ishost"+isHost);
		// Uses "yes".equals, so a missing extra (null) falls through to the join button rather
		// than failing.
		if("yes".equals(isJoin)){
			//是会员
			comeInButton.setVisibility(View.VISIBLE);
			comeInButton.setOnClickListener(new ActivityCircleInfoClickListener(this));
		}else{
			joinButton.setVisibility(View.VISIBLE);
			joinButton.setOnClickListener(new CircleInfoClickListener(ActivityCircleInfo.this));
		}
		// The detail request is sent after the buttons are chosen, so the right button is visible
		// before any data arrives.
		loadCircleDetail();
	}
	
	private void loadCircleDetail(){ 
        showLoading();
        OkHttpUtils
        .get()
        .url("http://www.cyretia.com/ipaa/uh.php?g=Uh&m=Mtag&a=detail&tagid="+circleId+"&username="+prefs.getString("phone", ""))
        .build()
        .connTimeOut(7000)
        .readTimeOut(10000)
        .writeTimeOut(10000)
        .execute(new CircleInfoCallback2(this));
	}
	
	/**
	 * Package-private so the join button's listener can trigger it; the reply goes to
	 * JoinCircleCallback.
	 */
	final void applyJoin(){
		OkHttpUtils
        .get()
        .url("http://www.cyretia.com/ipaa/uh.php?g=Uh&m=Mtag&a=apply_join&tagid="+circleId+"&name="+prefs.getString("phone", ""))
        .url("http://www.cyretia.com/ipaa/uh.php?g=Uh&m=Mtag&a=apply_join&tagid="+circleId+"&name="+prefs.getString("phone", ""))
        .build()
        .connTimeOut(7000)
        .readTimeOut(10000)
        .writeTimeOut(10000)
        .execute(new JoinCircleCallback(this));
	}
	
	@Override
	public void onBackPressed() {
		// The result has to be set before super.onBackPressed finishes the activity, or the caller
		// would not receive code 2 and the intent.
		setResult(2,getIntent());
		super.onBackPressed();
	}
	
}
