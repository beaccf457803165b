/*
 * Serves as a menu that opens one of four screens: college, online visit, big classroom and
 * contact. Every button shares onClick, which chooses the target activity by view id and starts
 * it, while the back icon finishes this activity. The intent field is overwritten on each click,
 * so it holds only the most recent target.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

// 招商学习
public class BusinessLearnActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_zsxy)
    private ImageView collegeButton;
    @ViewInject(R.id.iv_zxcg)
    private ImageView onlineButton;
    @ViewInject(R.id.iv_djt)
    private ImageView bigClassroomButton;
    @ViewInject(R.id.iv_lxwm)
    private ImageView contactButton;
    @ViewInject(R.id.px_back)
    private ImageView backIcon;

    PopupWindow popWindow;
    private Intent intent;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_learn;
    }

    /**
     * All five buttons route to this activity's onClick, so a new button needs both a listener
     * here and a matching branch there.
     */
    @Override
    protected void initListener() {
        collegeButton.setOnClickListener(this);
        onlineButton.setOnClickListener(this);
        bigClassroomButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View v) {
        getLayoutInflater().inflate(R.layout.item_union_case, null);
        // A view id that matches no branch does nothing.
        if (v.getId() == R.id.iv_zsxy) { // 招商学院
            intent = new Intent(this, BusinessCollegeActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_zxcg) { // 在线参观
            intent = new Intent(this, OnlineGoingActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_djt) { // 大讲堂
            intent = new Intent(this, BigClassroomActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_lxwm) { // 联系我们
            intent = new Intent(this, ConnectUsActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.px_back) {
            finish();
        }
    }

    /**
     * Shows popWindow centred over the given view and attaches a LearnDismissListener to that
     * view. popWindow must already be assigned before this runs.
     */
    private void popWindowDismiss(View view) {
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        view.setOnClickListener(new LearnDismissListener(this));
    }
}
