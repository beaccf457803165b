/*
 * Click handler for the previous-month area of the calendar popup; each click moves the calendar
 * back one month.
 */
package com.cyretia.zhaoshang.view;

import android.view.View;

class LastMonthClickListener implements View.OnClickListener {
	final CalendarPopupWindow popup;
	final KCalendar calendar;

	LastMonthClickListener(CalendarPopupWindow popup, KCalendar calendar) {
		this.popup = popup;
		this.calendar = calendar;
	}

	public void onClick(View view) {
		this.calendar.lastMonth();
	}
}
