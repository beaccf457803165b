/*
 * Keeps the popup's month header in step with the calendar by writing the new year and month
 * whenever the shown month changes.
 */
package com.cyretia.zhaoshang.view;

import android.widget.TextView;

class CalendarDateChangedListener implements KCalendar.OnCalendarDateChangedListener {
	final CalendarPopupWindow popup;
	final TextView dateText;

	CalendarDateChangedListener(CalendarPopupWindow popup, TextView dateText) {
		this.popup = popup;
		this.dateText = dateText;
	}

	public void onDateChanged(int year, int month) {
		this.dateText.setText(year + "年" + month + "月");
	}
}
