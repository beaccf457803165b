/*
 * Builds a full-screen popup holding a KCalendar, shows it at once below the given anchor view,
 * then wires the calendar's listeners. Day taps go through CalendarClickListener, which highlights
 * the day and writes it into selectedDate for getSelectedDate to return. Month changes update the
 * header text through CalendarDateChangedListener, and the two arrow areas page months through
 * LastMonthClickListener and NextMonthClickListener.
 */
package com.cyretia.zhaoshang.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarPopupWindow extends PopupWindow {
	/**
	 * Holds a yyyy-MM-dd string once a day of the shown month is tapped, and null before that.
	 */
	public String selectedDate = null;
	public CalendarPopupWindow(Context context, View dialogView) {
		super(context);
		View view = View.inflate(context, R.layout.popupwindow_calendar, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_popup);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(0x0b131313));
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The popup is shown from inside the constructor, so creating it is enough to display it;
		// update applies the size and focus settings made just above.
		showAsDropDown(dialogView);
		update();

		final TextView calendarText = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
		final KCalendar calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
		Button enterButton = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);

		// The header starts from the calendar's own year and month, before any listener exists.
		calendarText.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

		if(selectedDate != null) {
			int year = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
			int month = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));
			calendarText.setText(year + "年" + month + "月");
			calendar.showCalendar(year, month);
			//日历选择结果处理
			calendar.setCalendarDayBackground(selectedDate, R.drawable.calendar_date_focused);
		}

		// Two fixed dates are passed to addMarks for marking.
		List<String> list = new ArrayList<String>();
		list.add("2014-04-01");
		list.add("2014-04-02");

		//标记日期
		calendar.addMarks(list, 0);

		//当前月日历周日期点击响应事件
		calendar.setOnCalendarClickListener(new CalendarClickListener(this, calendar));

		//已经改变事件监听
		calendar.setOnCalendarDateChangedListener(new CalendarDateChangedListener(this, calendarText));

		//返回上一个月
		((RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month)).setOnClickListener(new LastMonthClickListener(this, calendar));

		//点击下一个月
		((RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month)).setOnClickListener(new NextMonthClickListener(this, calendar));
	}

	/** 获取选择的日期 */
	public String getSelectedDate() {
		return selectedDate;
	}
}
