/*
 * Four-tab screen that swaps child fragments inside the fl_data container. initData adds the first
 * child right away, builds a four-entry list whose indexes 0 to 3 match the tabs, marks the first
 * tab selected and registers tab clicks. Each click passes the shown child and the chosen one to
 * switchFragment, then stores the chosen one in iShow and recolors the four tabs. All transactions
 * go through the FragmentManager cached by BaseFragment.
 */
package com.cyretia.zhaoshang.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.tv_juhe)private TextView juheTab;
    @ViewInject(R.id.tv_jingpin)private TextView jingpinTab;
    @ViewInject(R.id.tv_zhiku)private TextView zhikuTab;
    @ViewInject(R.id.tv_lianmeng)private TextView lianmengTab;
    @ViewInject(R.id.fl_data)private FrameLayout dataLayout;  //数据展示FrameLayout


    /**
     * Order matters: onClick picks children by fixed index, 0 for juhe, 1 for jingpin, 2 for zhiku
     * and 3 for lianmeng.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Must name the child that is currently visible, because switchFragment hides it; onClick
     * updates it right after every switch.
     */
    private Fragment iShow;  //定义一个成员变量,用来记录当前显示的Fragment


    @Override
    public View createView() {
//createView-fragment实现类的接口方法,实现创建视图
        View view = View.inflate(activity, R.layout.fragment_discover, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        //的初始化方法调用后，动态添加了fragment
        //此时，需要用到fragementManager
        JuheFragment juheFragment = new JuheFragment();
        // Only the first child is added here; the other three are added the first time their tab
        // is clicked.
        fragmentManager.beginTransaction().add(R.id.fl_data, juheFragment).commit();

        //初始化Fragment集合
        //准备Fragment集合，并将创建好的Fragment添加到集合中
        fragments = new ArrayList<>();
        fragments.add(juheFragment);
        fragments.add(new JingpinFragment());
        fragments.add(new ZhikuFragment());
        fragments.add(new LianmengFragment());
        //默认显示第一个页面
        iShow = fragments.get(0);
        //设置默认选中的标签
        setTabSelected(juheTab,true);
        setTabSelected(jingpinTab,false);
        setTabSelected(zhikuTab,false);
        setTabSelected(lianmengTab,false);

        //添加点击事件
        setTabListeners();

    }

    //监听器设置方法setTabListeners()
    private void setTabListeners(){
        //设置点击事件
        juheTab.setOnClickListener(this);
        jingpinTab.setOnClickListener(this);
        zhikuTab.setOnClickListener(this);
        lianmengTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_juhe:
                switchFragment(iShow,fragments.get(0));
                iShow=fragments.get(0);
                setTabSelected(juheTab,true);
                setTabSelected(jingpinTab,false);
                setTabSelected(zhikuTab,false);
                setTabSelected(lianmengTab,false);
                break;
            case R.id.tv_jingpin:
                switchFragment(iShow, fragments.get(1));
                iShow = fragments.get(1);
                setTabSelected(juheTab, false);
                setTabSelected(jingpinTab, true);
                setTabSelected(zhikuTab, false);
                setTabSelected(lianmengTab, false);
                break;
            case R.id.tv_zhiku:
                switchFragment(iShow, fragments.get(2));
                iShow = fragments.get(2);
                setTabSelected(juheTab, false);
                setTabSelected(jingpinTab, false);
                setTabSelected(zhikuTab, true);
                setTabSelected(lianmengTab, false);
                break;
            case R.id.tv_lianmeng:
                switchFragment(iShow, fragments.get(3));
                iShow = fragments.get(3);
                setTabSelected(juheTab, false);
                setTabSelected(jingpinTab, false);
                setTabSelected(zhikuTab, false);
                setTabSelected(lianmengTab, true);
                break;
        }
    }

    //切换Fragment
    public void switchFragment(Fragment from, Fragment to) {
        // 先判断是否被添加过
        if (!to.isAdded()) { // 先判断是否被add过
            if(from.equals(to)){
                fragmentManager.beginTransaction().show(from);
            }else{
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_data,to).commit();
            }
        } else {
            // Hiding instead of replacing keeps every visited child added to the manager, so it is
            // shown again on a later click rather than added again.
            fragmentManager.beginTransaction().hide(from).show(to).commit();
        }
    }


    /**
     * The selected tab gets the color resource and every other tab is reset to black, so callers
     * set all four tabs each time to keep exactly one highlighted.
     */
    private void setTabSelected(TextView tv , boolean isSelected){
        if(isSelected){
            tv.setTextColor(getResources().getColor(R.color.software_textColor_selected));
        }else{
            tv.setTextColor(Color.BLACK);
        }
    }

        @Override
        public void onDestroy () {
            super.onDestroy();
        }
    }
