/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both hidden at first by a
 * negative top padding equal to their measured height. Dragging down at the top of the list moves
 * the header padding with the finger and switches between STATE_PULL_DOWN and STATE_RELEASE.
 * Lifting the finger in STATE_RELEASE enters STATE_REFRESHING and calls onRefresh. Settling on the
 * last row reveals the footer and calls onLoadMore. After either call the owner must call
 * finishRefresh, which hides whichever part is active and resets the state.
 */
package com.cyretia.zhaoshang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView {
	private LinearLayout headerLayout;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView stateText;
	private TextView timeText;
	private View pullDownLayout;
	private View footerView;

	/**
	 * Y of the last ACTION_DOWN; the drag distance is measured from here.
	 */
	private float startY;
	private float touchOffset = -1;

	private int pullDownHeight;
	private int footerHeight;
	private int currentState = 1;
	/**
	 * True from the footer reveal until finishRefresh. It blocks repeated onLoadMore calls and
	 * makes finishRefresh hide the footer instead of the header.
	 */
	private boolean isLoadingMore;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	private RefreshListener refreshListener;

	/** 刷新状态 -- 下拉刷新 */
	public static final int STATE_PULL_DOWN = 1;
	/** 刷新状态 -- 手松刷新 */
	public static final int STATE_RELEASE = 2;
	/** 刷新状态 -- 正在刷新 */
	public static final int STATE_REFRESHING = 3;

	public RefreshListView(Context context) {
		super(context);
		initHeader(context);
		initFooter(context);
		initAnimations(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
		initFooter(context);
		initAnimations(context);
	}

	/**
	 * 刷新或加载完成时隐藏头或脚布局
	 * @param isCurrentTime 是否更新显示的时间
	 */
	public void finishRefresh(boolean isCurrentTime) {
		// Each call resets only one of the two parts: the footer while loading more, otherwise the
		// header.
		if(isLoadingMore) {
			footerView.setPadding(0, -footerHeight, 0, 0);
			isLoadingMore = false;
		}else {
			// The header goes back to hidden and the state back to STATE_PULL_DOWN, and the arrow
			// that STATE_REFRESHING hid replaces the progress bar again.
			pullDownLayout.setPadding(0, -pullDownHeight, 0, 0);
			currentState = STATE_PULL_DOWN;
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			if(isCurrentTime) timeText.setText(getSystemTime());
		}
	}

	@SuppressLint("SimpleDateFormat")
	private CharSequence getSystemTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return format.format(date);
	}

	/** 设置刷新监听 */
	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 初始化底部加载更多 */
	private void initFooter(Context context) {
		footerView = View.inflate(context, R.layout.refresh_listview, null);
		// measure(0, 0) passes UNSPECIFIED specs, so the footer reports its natural height before
		// any layout.
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerHeight, 0, 0);
		addFooterView(footerView);
		setOnScrollListener(new LoadMoreScrollListener());
	}

	/** 初始化箭头的两个旋转动画 */
	private void initAnimations(Context context) {
		// The arrow turns about its center from 0 to -180 degrees when release is reached, and
		// from -180 to -360 when pulled back, ending where it started; fillAfter keeps each end
		// angle.
		rotateUpAnimation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(500);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180f, -360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(500);
		rotateDownAnimation.setFillAfter(true);
	}

	/** 初始化头 */
	private void initHeader(Context context) {
		headerLayout = (LinearLayout) View.inflate(context, R.layout.refresh_header, null);
		arrowImage = (ImageView) headerLayout.findViewById(R.id.iv_red_arrow_refresh_header);
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.pb_refresh_header);
		stateText = (TextView) headerLayout.findViewById(R.id.tv_state_refresh_header);
		timeText = (TextView) headerLayout.findViewById(R.id.tv_time_refresh_header);
		pullDownLayout = headerLayout.findViewById(R.id.ll_pull_donw_refresh);
		pullDownLayout.measure(0, 0);//测量出布局的高宽
		pullDownHeight = pullDownLayout.getMeasuredHeight();
		pullDownLayout.setPadding(0, -pullDownHeight, 0, 0);
		addHeaderView(headerLayout);
	}

	/** 重写触摸事件 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveY = ev.getY() - startY;
			if(currentState != STATE_REFRESHING) {
				// Only a downward drag while the first row is showing pulls the header; any other
				// move just scrolls the list.
				if(moveY > 0 && getFirstVisiblePosition() == 0) {
					// The padding becomes the drag minus the header height, so the header is fully
					// out once the drag passes that height. With a height of 100, a drag of 60
					// gives -40 (pull-down) and a drag of 130 gives 30 (release).
					moveY += -pullDownHeight;
					// The state and the animation change only when the threshold is crossed, not
					// on every move event.
					if(moveY > 0 && currentState != STATE_RELEASE) {
						currentState = STATE_RELEASE;
						updateHeaderState();
						System.out.println("手松刷新....");
					} else if(moveY < 0 && currentState != STATE_PULL_DOWN) {
						currentState = STATE_PULL_DOWN;
						updateHeaderState();
						System.out.println("下拉刷新....");
					}
					pullDownLayout.setPadding(0, (int) moveY, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// In STATE_PULL_DOWN the header snaps back to hidden; in STATE_RELEASE it stays fully
			// shown at padding 0 while refreshing.
			if(currentState == STATE_PULL_DOWN) {
				pullDownLayout.setPadding(0, -pullDownHeight, 0, 0);
			} else if(currentState == STATE_RELEASE) {
				currentState = STATE_REFRESHING;
				pullDownLayout.setPadding(0, 0, 0, 0);
				updateHeaderState();
				if(refreshListener != null) refreshListener.onRefresh();
			}
			break;
		}
		// The event always reaches ListView as well, so normal scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	/** 根据不同的状态，更新头显示 */
	private void updateHeaderState() {
		switch(currentState) {
		case STATE_PULL_DOWN:
			stateText.setText("下拉刷新...");
			arrowImage.startAnimation(rotateDownAnimation);
			break;
		case STATE_RELEASE:
			stateText.setText("手松刷新...");
			arrowImage.startAnimation(rotateUpAnimation);
			break;
		case STATE_REFRESHING:
			stateText.setText("正在刷新...");
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;
		}
	}

	class LoadMoreScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getCount includes the header and the footer, so with 10 rows the count is 12 and
			// position 11, the footer, must be visible when scrolling stops or flings.
			if(!isLoadingMore && (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_IDLE) && getLastVisiblePosition() == getCount() - 1) {
				footerView.setPadding(10, 10, 10, 10);
				isLoadingMore = true;
				// Scrolls to the end so the newly padded footer comes into view.
				setSelection(getCount());
				if (refreshListener != null) refreshListener.onLoadMore();
			} 
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	}

	/** 刷新监听接口 */
	public interface RefreshListener {
		public void onRefresh();
		public void onLoadMore();
	}
}
