/*
 * Hosts three tabs (newspaper, expert library, PPP) as fragments inside fl_country_join. initView2
 * adds only the first fragment; the other two are created up front and added on first selection by
 * switchFragment, and after that switching only hides and shows, so each fragment's views survive
 * tab changes. currentFragment tracks the visible fragment and setTabSelected recolors the three
 * tab labels. currentPosition is saved to and restored from instance state and fed to switchTab,
 * which uses 1-based positions.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.fragment.BaseFragment;
import com.cyretia.zhaoshang.fragment.ExpertLibraryFragment;
import com.cyretia.zhaoshang.fragment.PPPFragment;
import com.cyretia.zhaoshang.fragment.ReadNewspagerFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class CountryJoinActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.ib_country_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_read_newspaper)
    private TextView newspaperTab;
    @ViewInject(R.id.tv_expert_library)
    private TextView expertLibraryTab;
    @ViewInject(R.id.tv_ppp)
    private TextView pppTab;
    @ViewInject(R.id.sxnc_search)
    private ImageView searchButton;
    @ViewInject(R.id.fl_country_join)
    private FrameLayout contentFrame;

    /**
     * 保存Fragment页面数据
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * 当前的页面
     */
    private Fragment currentFragment ;
    /**
     * 当前的页面位置
     */
    private int currentPosition = 0;
    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_join;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        newspaperTab.setOnClickListener(this);
        expertLibraryTab.setOnClickListener(this);
        pppTab.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

        ReadNewspagerFragment newspagerFragment = new ReadNewspagerFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_country_join,newspagerFragment).commit();
        // Index 0 is the newspaper fragment, 1 the expert library, 2 PPP; switchTab and onClick
        // both rely on this order.
        fragments = new ArrayList<>();
        fragments.add(newspagerFragment);
        fragments.add(new ExpertLibraryFragment());
        fragments.add(new PPPFragment());
        // Must be the same instance committed above, so the first switch hides the fragment that
        // is actually showing.
        currentFragment = fragments.get(0);
        setTabSelected(newspaperTab,true);
        setTabSelected(expertLibraryTab,false);
        setTabSelected(pppTab,false);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //取得暂存的整数值；
        currentPosition = savedInstanceState.getInt("position");
        // The restored value goes through switchTab, so the matching fragment is shown and its tab
        // highlighted.
        switchTab(currentPosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //储存的状态放入 bundle 中，取名叫 "position"
        outState.putInt("position", currentPosition);
    }

    /**
     * Positions are 1-based: 1 shows the newspaper, 2 the expert library, 3 PPP. For example, a
     * restored 2 hides the current fragment, shows fragments.get(1) and highlights only the expert
     * tab. Any other value only updates currentPosition.
     */
    private void switchTab(int position) {
        this.currentPosition = position;
        FragmentTransaction beginTransaction = fragmentManager
                .beginTransaction();
        switch (position) {
            // 读报
            case 1:

                switchFragment(currentFragment, fragments.get(0));

                currentFragment = fragments.get(0);
                setTabSelected(newspaperTab,true);
                setTabSelected(expertLibraryTab,false);
                setTabSelected(pppTab,false);

                break;

            case 2:
                //切换页面,切换方法可看下面
                switchFragment(currentFragment, fragments.get(1));
                currentFragment = fragments.get(1);
                setTabSelected(newspaperTab,false);
                setTabSelected(expertLibraryTab,true);
                setTabSelected(pppTab,false);
                break;


            case 3:
                switchFragment(currentFragment, fragments.get(2));
                currentFragment = fragments.get(2);
                setTabSelected(newspaperTab,false);
                setTabSelected(expertLibraryTab,false);
                setTabSelected(pppTab,true);
                break;


        }
        beginTransaction.commitAllowingStateLoss();


    }

    /**
     * A fragment not yet added is added while from is hidden, in one commit; one already added is
     * shown while from is hidden. For example, the first tap on the expert tab adds it, and a
     * later tap back to the newspaper only hides the expert fragment and shows the newspaper one
     * again.
     */
    public void switchFragment(Fragment from, Fragment to) {
        //判断是否添加

        if (!to.isAdded()) {
            if (from.equals(to)) {
                fragmentManager.beginTransaction().show(from);
            } else {
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_country_join, to).commit();
            }
        } else {
            fragmentManager.beginTransaction().hide(from)
                    .show(to).commit();
        }

    }


    @Override
    public void onClick(View v) {
        // Tab taps repeat the same switch-and-highlight steps as switchTab, using 0-based list
        // indexes, but leave currentPosition unchanged.
        switch (v.getId()) {
            case R.id.ib_country_back:
                finish();
                break;
            case R.id.sxnc_search:
                // The search button opens CountryJoinActivitySearch as a new screen on top of this
                // one.
                Intent intent = new Intent(this,CountryJoinActivitySearch.class);
                this.startActivity(intent);
                break;
            case R.id.tv_read_newspaper:
                switchFragment(currentFragment, fragments.get(0));

                currentFragment = fragments.get(0);
                setTabSelected(newspaperTab,true);
                setTabSelected(expertLibraryTab,false);
                setTabSelected(pppTab,false);
                break;
            case R.id.tv_expert_library:
                switchFragment(currentFragment, fragments.get(1));
                currentFragment = fragments.get(1);
                setTabSelected(newspaperTab,false);
                setTabSelected(expertLibraryTab,true);
                setTabSelected(pppTab,false);
                break;
            case R.id.tv_ppp:
                switchFragment(currentFragment, fragments.get(2));
                currentFragment = fragments.get(2);
                setTabSelected(newspaperTab,false);
                setTabSelected(expertLibraryTab,false);
                setTabSelected(pppTab,true);
                break;
        }
    }

    /**
     * The selected tab gets one fixed ARGB text color and unselected tabs another; callers set all
     * three tabs each time so exactly one appears selected.
     */
    private void setTabSelected(TextView tab, boolean isSelected){
        if (isSelected) {
            tab.setTextColor(0xffff0000);
        }else{
            tab.setTextColor(0xff000000);
        }
    }
}
