/*
 * Click handler for the next-month area of the calendar popup; each click moves the calendar
 * forward one month.
 */
package com.cyretia.zhaoshang.view;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
	final CalendarPopupWindow popup;
	final KCalendar calendar;

	NextMonthClickListener(CalendarPopupWindow popup, KCalendar calendar) {
		this.popup = popup;
		this.calendar = calendar;
	}

	public void onClick(View view) {
		this.calendar.nextMonth();
	}
}
