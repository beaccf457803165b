/*
 * Routes taps on six icons to their destinations: two show a full-screen popup from the same
 * union-case layout, one opens a detail page with a fixed address and title, two start other
 * activities, and the back icon finishes the screen. initListener makes this activity the listener
 * for every icon, and onClick picks the branch by view id.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class InternetIndustryActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.iv_alliance_case)
    private ImageView allianceCaseIcon;
    @ViewInject(R.id.iv_alliance_member)
    private ImageView allianceMemberIcon;
    @ViewInject(R.id.iv_about_alliance)
    private ImageView aboutAllianceIcon;
    @ViewInject(R.id.iv_join_alliance)
    private ImageView joinAllianceIcon;
    @ViewInject(R.id.iv_alliance_dynamic)
    private ImageView allianceDynamicIcon;
    @ViewInject(R.id.ib_business_back)
    private ImageView businessBackIcon;

    /**
     * Holds the popup shown last. Each case or member tap replaces it with a new PopupWindow, and
     * popWindowDismiss reads it, so it must be assigned before that call.
     */
    PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internet_industry;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initListener() {
        allianceCaseIcon.setOnClickListener(this);
        allianceMemberIcon.setOnClickListener(this);
        aboutAllianceIcon.setOnClickListener(this);
        joinAllianceIcon.setOnClickListener(this);
        allianceDynamicIcon.setOnClickListener(this);
        businessBackIcon.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View view) {
        // Inflated on every tap, though only the two popup branches use it. With a null parent,
        // the PopupWindow's MATCH_PARENT width and height decide its size.
        View popupView = getLayoutInflater().inflate(R.layout.item_union_case, null);
        if (view.getId() == R.id.iv_alliance_case) {
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popWindowDismiss(popupView);
        } else if (view.getId() == R.id.iv_alliance_member) {
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popWindowDismiss(popupView);
        } else if (view.getId() == R.id.iv_about_alliance){
            Intent intent = new Intent(this, DiscoverDetailActivity.class);
            intent.putExtra("url", "http://www.merchant-portal.example/ipaa/index.php?g=home&m=About&a=about");
            intent.putExtra("title", "联盟介绍");
            // The detail page gets an empty city along with the url and title extras.
            intent.putExtra("city", "");
            startActivity(intent);
        } else if (view.getId() == R.id.iv_join_alliance) {
            startActivity(new Intent(this, JoinUnionActivity.class));
        } else if (view.getId() == R.id.iv_alliance_dynamic) {
            startActivity(new Intent(this, UnionTendenciesActivity.class));
        } else if (view.getId()==  R.id.ib_business_back) {
            finish();
        }
    }

    private void popWindowDismiss(View popupView) {
        // Centres the popup over the decor view with no offset. Then the whole popup content is
        // made clickable, so a tap anywhere reaches DismissProgressListener, which is given this
        // activity.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupView.setOnClickListener(new DismissProgressListener(this));
    }
}
