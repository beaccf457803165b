/*
 * Switches a FrameLayout between four child fragments using four tabs, each with an underline
 * view. initData needs the views that createView injects, so it must run after createView. It adds
 * the first child, builds the ordered list, marks the first underline and binds the tabs. A tab
 * click passes the current and chosen fragment to switchFragment, which hides the old one and adds
 * or shows the new one. After that, currentFragment and the underlines are updated to match.
 */
package com.cyretia.zhaoshang.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LianmengFragment extends BaseFragment implements OnClickListener {

	@ViewInject(R.id.tv_jg)
	private TextView jiguanTab;
	@ViewInject(R.id.v_jg)
	private View jiguanLine;
	@ViewInject(R.id.tv_mt)
	private TextView meitiTab;
	@ViewInject(R.id.v_mt)
	private View meitiLine;
	@ViewInject(R.id.tv_sh)
	private TextView shanghuiTab;
	@ViewInject(R.id.v_sh)
	private View shanghuiLine;
	@ViewInject(R.id.tv_xh)
	private TextView xiehuiTab;
	@ViewInject(R.id.v_xh)
	private View xiehuiLine;
	@ViewInject(R.id.fl_lianmeng)
	private FrameLayout container;
	private ArrayList<BaseFragment> fragments;	//添加的fragment的集合
	private Fragment currentFragment;	//当前的fragment对象

	@Override
	public View createView() {
		// Inflated without a parent; the inject call right after fills every @ViewInject field, so
		// any use of those fields before this returns would hit null.
		View view = View.inflate(activity, R.layout.fragment_lianmeng, null);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void initData() {
		super.initData();
		//1.创建jiguanfragment的对象
				JiguanFragment jiguanFragment = new JiguanFragment();
				//2.beginTransaction
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				//3.fragment add
				fragmentTransaction.add(R.id.fl_lianmeng, jiguanFragment);
				//4.commit
				fragmentTransaction.commit();
				//初始化数据集合
				fragments = new ArrayList<BaseFragment>();
				// The list order is the tab order used by onClick: index 0 is the fragment already
				// added above, and 1, 2 and 3 belong to the other tabs. Only index 0 is in the
				// container at this point; the others are added by switchFragment on their first
				// click.
				fragments.add(jiguanFragment);
				fragments.add(new MeitiFragment());
				fragments.add(new ShangxiehuiFragment());
				fragments.add(new XiehuiFragment());
				//5.为currentFragment赋值
				currentFragment = fragments.get(0);
				//设置tab的线状态
				updateLines(true,false,false,false);
				bindTabClicks();
	}
	/**
	 * 4个tab绑定点击处理事件
	 */
	private void bindTabClicks() {
		jiguanTab.setOnClickListener(this);
		meitiTab.setOnClickListener(this);
		shanghuiTab.setOnClickListener(this);
		xiehuiTab.setOnClickListener(this);
	}
	/**
	 * 设置下面线的颜色
	 * @param line
	 * @param selected
	 */
	private void setLineSelected(View line,boolean selected){
		// Each underline is recolored rather than hidden, so all four stay visible and only their
		// color marks the selected tab.
		if (selected) {
			line.setBackgroundColor(getResources().getColor(R.color.software_textColor_selected));
		}else{
			line.setBackgroundColor(getResources().getColor(R.color.software_textColor_unselected));
		}
	}
	/**
	 * 设置tab线的状态
	 */
	private void updateLines(boolean jiguan, boolean meiti, boolean shanghui,
			boolean xiehui) {
		setLineSelected(jiguanLine, jiguan);
		setLineSelected(meitiLine, meiti);
		setLineSelected(shanghuiLine, shanghui);
		setLineSelected(xiehuiLine, xiehui);
	}
	@Override
	public void onClick(View v) {
		// Each case calls switchFragment before reassigning currentFragment, because the fragment
		// that was showing must be passed in to be hidden. For example, tapping the second tab
		// while index 0 shows hides index 0 and adds or shows index 1.
		switch (v.getId()) {
		case R.id.tv_jg:
			switchFragment(currentFragment, fragments.get(0));
			currentFragment = fragments.get(0);
			updateLines(true, false, false, false);
			break;
		case R.id.tv_mt:
			switchFragment(currentFragment, fragments.get(1));
			currentFragment = fragments.get(1);
			updateLines(false, true, false, false);
			break;
		case R.id.tv_sh:
			switchFragment(currentFragment, fragments.get(2));
			currentFragment = fragments.get(2);
			updateLines(false, false, true, false);
			break;
		case R.id.tv_xh:
			switchFragment(currentFragment, fragments.get(3));
			currentFragment = fragments.get(3);
			updateLines(false, false, false, true);
			break;
		}
	}
	/**
	 * 切换fragment
	 * @param from  当前的fragment
	 * @param to	将要显示的fragment
	 */
	public void switchFragment(Fragment from,Fragment to){
		//判断to是否已经被添加
		if (!to.isAdded()) {
			//1.判断from是否需要被隐藏
			if (from.equals(to)) {
				//1.1 将to直接显示
				//开启事务
				fragmentManager.beginTransaction().show(from);
			}else{
				// The fragment being left is hidden in the same transaction rather than removed,
				// so it keeps its state and can later be shown again by the isAdded branch.
				fragmentManager.beginTransaction().hide(from).add(R.id.fl_lianmeng, to).commit();
			}
		}else{
			//2.隐藏from显示to
			//开启事务
			fragmentManager.beginTransaction().hide(from).show(to).commit();
		}
	}

}
