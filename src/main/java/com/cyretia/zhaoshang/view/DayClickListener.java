/*
 * Turns a click on a day view into a (row, column) cell. The column is the view's index within its
 * row, and the row is that row's index within the grid. The date comes from the calendar's dates
 * array at the same position.
 */
package com.cyretia.zhaoshang.view;

import android.view.View;
import android.view.ViewGroup;

/** 日历中具体的天数点击事件 */
final class DayClickListener implements View.OnClickListener {
	final KCalendar calendar;

	DayClickListener(KCalendar calendar) {
		this.calendar = calendar;
	}

	public void onClick(View v) {
		ViewGroup rowView = (ViewGroup) v.getParent();
		int col = 0;
		for (int i = 0; i < rowView.getChildCount(); ++i)
			if (v.equals(rowView.getChildAt(i))) {
				col = i;
				break;
			}

		ViewGroup gridView = (ViewGroup) rowView.getParent();
		int row = 0;
		for (int i = 0; i < gridView.getChildCount(); ++i)
			if (rowView.equals(gridView.getChildAt(i))) {
				row = i;
				break;
			}

		// With no listener set, the click is ignored.
		if (this.calendar.onCalendarClickListener != null)
			this.calendar.onCalendarClickListener.onCalendarClick(row, col, this.calendar.dates[row][col]);
	}
}
