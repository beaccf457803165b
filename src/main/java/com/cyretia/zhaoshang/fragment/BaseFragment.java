/*
 * Gives each screen fragment a fixed start-up order: onCreate caches the host activity and its
 * support FragmentManager, onCreateView hands view building to the subclass's createView, and
 * onActivityCreated then calls the initData hook, so subclasses can use injected views and both
 * cached fields there.
 */
package com.cyretia.zhaoshang.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment{

    /**
     * Null until onCreate runs, which comes before createView and initData, so both can use it.
     */
    public Activity activity;
    public static String defaultCity="北京";

    //抽象方法-由子类生成视图
    public abstract View createView();

    //Fragment管理者
    protected FragmentManager fragmentManager;

    //fragement生命创建方法

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // 在创建 Fragment 时保存 FragmentManager 对象
        this.fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // The inflater, container and saved state are ignored, and the subclass inflates its own
        // view tree.
        return createView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化，由子类去实现
       initData();
    }

    //没有具体的实现,交给子类实现
    public void initData() {

    }

}
