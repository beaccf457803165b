/*
 * Shows the user's own posts under four tabs that share one container. Only the first fragment is
 * committed at start. Each other fragment is added on its first visit and afterwards just hidden
 * and shown, so a tab keeps its state while another is in front. currentFragment names the visible
 * fragment, and selectTab paints the matching label red.
 */
package com.cyretia.zhaoshang.avtivity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.fragment.BaseFragment;
import com.cyretia.zhaoshang.fragment.InvestFragment;
import com.cyretia.zhaoshang.fragment.PolicyFragment;
import com.cyretia.zhaoshang.fragment.ProjectFragment;
import com.cyretia.zhaoshang.fragment.SkillFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的发布：政策、项目、技术、投资四个标签共用 fl_my_publish，fragments 依次为 Policy、Project、
 * Skill、Invest。
 */
public class MyPublishActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_my_publish_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_publish_policy)
    private TextView policyTab;
    @ViewInject(R.id.tv_publish_project)
    private TextView projectTab;
    @ViewInject(R.id.tv_publish_skill)
    private TextView skillTab;
    @ViewInject(R.id.tv_publish_invest)
    private TextView investTab;
    @ViewInject(R.id.fl_my_publish)
    private FrameLayout contentFrame;

    /**
     * 保存Fragment页面
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * 当前的页面
     */
    private Fragment currentFragment;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        policyTab.setOnClickListener(this);
        projectTab.setOnClickListener(this);
        skillTab.setOnClickListener(this);
        investTab.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        PolicyFragment policyFragment = new PolicyFragment();
        // Only index 0 is attached now; the other three stay detached until switchFragment adds
        // them.
        fragmentManager.beginTransaction().add(R.id.fl_my_publish, policyFragment).commit();
        fragments = new ArrayList<>();
        fragments.add(policyFragment);
        fragments.add(new ProjectFragment());
        fragments.add(new SkillFragment());
        fragments.add(new InvestFragment());
        // Must point at the fragment committed above, because the first switch hides it by this
        // reference.
        currentFragment = fragments.get(0);
        selectTab(0);
    }

    /**
     * 切换页面：未添加的页面加入 fl_my_publish，已添加的只是显示。
     */
    public void switchFragment(Fragment from, Fragment to) {
        // Tapping the tab already in front changes no fragment.
        if (from == to) {
            return;
        }
        // isAdded picks add on the first visit and show on later ones, since a fragment cannot be
        // added twice.
        if (!to.isAdded()) {
            fragmentManager.beginTransaction().hide(from).add(R.id.fl_my_publish, to).commit();
        } else {
            fragmentManager.beginTransaction().hide(from).show(to).commit();
        }
    }

    private void showTab(int position) {
        // Runs before currentFragment is updated, because the switch needs the old fragment to
        // hide it. Example: on tab 0, tapping skill hides fragments[0], adds fragments[2] and
        // makes it current.
        switchFragment(currentFragment, fragments.get(position));
        currentFragment = fragments.get(position);
        selectTab(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_publish_back:
                finish();
                break;
            case R.id.tv_publish_policy:
                showTab(0);
                break;
            case R.id.tv_publish_project:
                showTab(1);
                break;
            case R.id.tv_publish_skill:
                showTab(2);
                break;
            case R.id.tv_publish_invest:
                showTab(3);
                break;
        }
    }

    /**
     * 选中的标签为红色，其余为黑色
     */
    private void selectTab(int position) {
        // Array order mirrors the fragment indices, so position i colours the label of fragment i.
        TextView[] tabs = {policyTab, projectTab, skillTab, investTab};
        for (int i = 0; i < tabs.length; i++) {
            // These are ARGB ints: opaque red for the selected label and opaque black for the
            // rest, so selectTab(2) turns only the skill label red.
            tabs[i].setTextColor(i == position ? 0xffff0000 : 0xff000000);
        }
    }
}
