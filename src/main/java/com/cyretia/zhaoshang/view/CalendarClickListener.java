/*
 * Routes a tapped cell by month: previous-month dates turn the calendar back, next-month dates
 * turn it forward, and shown-month dates are highlighted and saved as the popup's selected date.
 */
package com.cyretia.zhaoshang.view;

import com.cyretia.zhaoshang.R;

class CalendarClickListener implements KCalendar.OnCalendarClickListener {
	 final CalendarPopupWindow popup;
	 final KCalendar calendar;

	CalendarClickListener(CalendarPopupWindow popup, KCalendar calendar) {
		this.popup = popup;
		this.calendar = calendar;
	}

	public void onCalendarClick(int row, int col, String date) {
		// Takes the month between the first and last dash of a yyyy-MM-dd string, so 2014-04-02
		// gives 4.
		int i = Integer.parseInt(date.substring(1 + date.indexOf("-"), date.lastIndexOf("-")));
		// The -11 checks cover the year wrap: shown month 1 with tapped month 12 gives 1 - 12 =
		// -11, which counts as the previous month.
		if ((this.calendar.getCalendarMonth() - i != 1) && (this.calendar.getCalendarMonth() - i != -11))
			if (((i - this.calendar.getCalendarMonth() == 1) || (i - this.calendar.getCalendarMonth() == -11))) {
				this.calendar.nextMonth();
			} else {
				this.calendar.clearDayBackgrounds();
				this.calendar.setCalendarDayBackground(date, R.drawable.calendar_date_focused);
				this.popup.selectedDate = date;
			}else {
			calendar.lastMonth();
		}
	}
}
