/*
 * Menu screen of seven rows, each opening a different activity. createView inflates the layout and
 * injects the row fields. initData, called from onActivityCreated after the view exists, registers
 * this fragment as the click listener of all seven rows, and onClick maps the clicked view id to
 * the activity class to start. A granted permission result also opens the business card screen.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.AddFriendActivity;
import com.cyretia.zhaoshang.avtivity.BusinessCard;
import com.cyretia.zhaoshang.avtivity.CircleActivity;
import com.cyretia.zhaoshang.avtivity.CircleDiaryActivity;
import com.cyretia.zhaoshang.avtivity.HotCicle;
import com.cyretia.zhaoshang.avtivity.MyCicle;
import com.cyretia.zhaoshang.avtivity.MyFriendList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ContactsFangment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared by every click branch and the permission callback; each branch overwrites it with a
     * new explicit Intent before starting it.
     */
    private  Intent  intent;
    @ViewInject(R.id.ll_circle_activity) private LinearLayout circleActivityLayout; //招商圈活动
    @ViewInject(R.id.ll_circle_diary) private LinearLayout circleDiaryLayout;       //招商圈日记
    @ViewInject(R.id.ll_circle_my) private LinearLayout circleMyLayout;   //我的招商圈
    @ViewInject(R.id.ll_circle_push) private LinearLayout circlePushLayout;   //推荐招商圈
    @ViewInject(R.id.ll_circle_friendadd)private LinearLayout circleFriendAddLayout;    //添加好友
    @ViewInject(R.id.ll_circle_friend) private LinearLayout circleFriendLayout;  //我的好友
    @ViewInject(R.id.ll_circle_social) private LinearLayout circleSocialLayout;   //社交名片



    @Override
    public void initData() {
        super.initData();
        // Must run after createView has injected the row fields, or the layouts are still null
        // when listeners are set.
        setListeners();
    }

    public void setListeners(){
        circleActivityLayout.setOnClickListener(this);
        circleDiaryLayout.setOnClickListener(this);
        circleMyLayout.setOnClickListener(this);
        circlePushLayout.setOnClickListener(this);
        circleFriendAddLayout.setOnClickListener(this);
        circleFriendLayout.setOnClickListener(this);
        circleSocialLayout.setOnClickListener(this);
    }

    @Override
    public View createView() {

        View view = View.inflate(activity, R.layout.fragment_contacts, null);
        x.view().inject(this,view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View view) {
        // Ids not listed in the switch fall through and start nothing; each listed case starts
        // exactly one activity from the cached host activity.
        switch (view.getId()){
            //点击 招商圈活动
            case R.id.ll_circle_activity:
                intent = new Intent(activity, CircleActivity.class);
                startActivity(intent);
                break;
            //点击 招商圈日记
            case R.id.ll_circle_diary:
                intent = new Intent(activity, CircleDiaryActivity.class);
                startActivity(intent);
                break;
            //点击 我的招商圈
            case R.id.ll_circle_my:
                intent = new Intent(activity, MyCicle.class);
                startActivity(intent);
                break;
            //点击 推荐招商圈
            case R.id.ll_circle_push:
                intent = new Intent(activity, HotCicle.class);
                startActivity(intent);
                break;
            //点击 添加好友
            case R.id.ll_circle_friendadd:
                intent = new Intent(activity, AddFriendActivity.class);
                startActivity(intent);
                break;
            //点击 我的好友
            case R.id.ll_circle_friend:
                intent = new Intent(activity, MyFriendList.class);
                startActivity(intent);
                break;
            //点击 社交名片
            case R.id.ll_circle_social:
                intent = new Intent(activity, BusinessCard.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果用户同意授权（请求被取消时结果为空）
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // requestCode is not checked, so any granted request delivered here opens the same
            // BusinessCard screen as the social card row.
            intent = new Intent(activity,BusinessCard.class);
            startActivity(intent);
        }
    }
}
