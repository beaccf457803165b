/*
 * Shows one month as a 6 x 7 grid of day cells. The cells are built once in the constructor and
 * refilled in place by fillDays whenever the shown month, the backgrounds or the marks change. The
 * month is held in calendarYear and calendarMonth (1 to 12). showCalendar sets them, refills the
 * grid and tells the date-changed listener; lastMonth and nextMonth roll the year over at January
 * and December. fillDays records each cell's date in dates by row and column, in the order the
 * cells were added. Backgrounds and marks are kept per date string, so they come back whenever
 * that day is shown again, in any month.
 */
package com.cyretia.zhaoshang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a row of week day titles above a grid of 6 weeks x 7 days, Sunday first,
 * including the last days of the month before and the first days of the month after (in grey).
 * Dates are "yyyy-MM-dd". A day cell is clicked through DayClickListener, which finds its row and
 * column from the cell's place in the grid. Selected days get a background, marked days a dot.
 */
public class KCalendar extends LinearLayout {
    /**
     * Six weeks fit any month. A 31-day month whose 1st falls on Saturday needs 6 leading days
     * plus 31, which is 37 cells, and that takes ceil(37 / 7) = 6 rows.
     */
    private static final int ROWS = 6;
    private static final int COLS = 7;
    /**
     * Sunday comes first to match fillDays, which steps back to the Sunday on or before the 1st.
     */
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_MONTH = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#bbbbbb");
    private static final int COLOR_TODAY = Color.parseColor("#ff6600");
    private static final int COLOR_MARK = Color.parseColor("#ff6600");

    /** The date shown by each cell, [row][col]. */
    String[][] dates = new String[ROWS][COLS];
    /**
     * Stays null until setOnCalendarClickListener is called.
     */
    OnCalendarClickListener onCalendarClickListener;
    /**
     * Called by showCalendar after each refill, and so also by lastMonth and nextMonth. It is not
     * called for the constructor's first fill or for background and mark changes.
     */
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    /**
     * calendarMonth counts from 1 (January = 1), unlike Calendar.MONTH. That is why fillDays and
     * the constructor add or subtract 1.
     */
    private int calendarYear;
    private int calendarMonth;
    /**
     * Holds the six row layouts, each with seven cells. fillDays finds rows and cells by child
     * index, so the order built in the constructor must not change.
     */
    private final LinearLayout grid;
    /**
     * Background drawable resource per date. A key matches only if its text is exactly as format
     * writes it: four-digit year, then month and day padded to two digits.
     */
    private final Map<String, Integer> dayBackgrounds = new HashMap<String, Integer>();
    /**
     * Mark per date. A value of 0 means fillDays draws a plain COLOR_MARK oval. A date missing
     * from the map hides the dot.
     */
    private final Map<String, Integer> marks = new HashMap<String, Integer>();

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String date);
    }

    public interface OnCalendarDateChangedListener {
        void onDateChanged(int year, int month);
    }

    public KCalendar(Context context) {
        this(context, null);
    }

    /**
     * The title row is added first, then the grid. Later updates only refill these views and never
     * recreate them.
     */
    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(HORIZONTAL);
        for (String title : WEEK_TITLES) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(COLOR_MONTH);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Width 0 with weight 1 splits the row equally among the seven titles. The day cells
            // below use the same weights, so the titles line up with the day columns.
            titles.addView(titleView, new LayoutParams(0, dp(30), 1));
        }
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(HORIZONTAL);
            for (int col = 0; col < COLS; col++) {
                // Every cell gets the same equal share of its row and a fixed height of 40 dp.
                rowView.addView(createDayCell(context), new LayoutParams(0, dp(40), 1));
            }
            grid.addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The calendar starts on the current month. No date-changed listener can be set yet, so
        // this first fill reports nothing.
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        calendarMonth = today.get(Calendar.MONTH) + 1;
        fillDays();
    }

    /** A cell: the day number, and a small dot below it for a marked day. */
    private View createDayCell(Context context) {
        // The TextView must be child 0 and the mark child 1, because fillDays reads them by those
        // indexes.
        FrameLayout cell = new FrameLayout(context);
        TextView dayText = new TextView(context);
        dayText.setGravity(Gravity.CENTER);
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cell.addView(dayText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        View mark = new View(context);
        // Hidden until fillDays finds a mark for the cell's date.
        mark.setVisibility(View.GONE);
        FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(dp(5), dp(5),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        markParams.bottomMargin = dp(4);
        cell.addView(mark, markParams);
        // Each cell gets its own listener bound to this calendar. Nothing about its row or column
        // is stored on the cell itself.
        cell.setOnClickListener(new DayClickListener(this));
        return cell;
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result. For example, 40 dp
     * at density 2.0 gives 80 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Locale.US keeps ASCII digits whatever the device locale, so the keys compare equal to the
     * date strings callers pass in.
     */
    private static String format(Calendar day) {
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /** Fills the cells for calendarYear/calendarMonth, with their backgrounds and marks. */
    private void fillDays() {
        // Today is worked out again on every fill and compared with each cell as text.
        String today = format(Calendar.getInstance());
        Calendar day = Calendar.getInstance();
        // clear() resets every field, so only the year, month and day set next count.
        day.clear();
        day.set(calendarYear, calendarMonth - 1, 1);
        // Steps back to the Sunday on or before the 1st. DAY_OF_WEEK runs from SUNDAY = 1 to
        // SATURDAY = 7, so a 1st on Wednesday (4) moves back 3 days, and a 1st on Sunday moves
        // back 0.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowView = (LinearLayout) grid.getChildAt(row);
            for (int col = 0; col < COLS; col++) {
                String date = format(day);
                dates[row][col] = date;
                FrameLayout cell = (FrameLayout) rowView.getChildAt(col);
                TextView dayText = (TextView) cell.getChildAt(0);
                dayText.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                // The neighbouring-month check comes first, so today's date shown in the grey
                // leading or trailing days stays grey. Comparing month numbers is enough because
                // the days before and after always belong to an adjacent month.
                if (day.get(Calendar.MONTH) + 1 != calendarMonth) {
                    dayText.setTextColor(COLOR_OTHER_MONTH);
                } else if (date.equals(today)) {
                    dayText.setTextColor(COLOR_TODAY);
                } else {
                    dayText.setTextColor(COLOR_MONTH);
                }
                Integer background = dayBackgrounds.get(date);
                // Resource 0 removes any background left by the date this cell showed before.
                cell.setBackgroundResource(background != null ? background : 0);
                View mark = cell.getChildAt(1);
                Integer markRes = marks.get(date);
                if (markRes == null) {
                    mark.setVisibility(View.GONE);
                } else {
                    // A non-zero mark is used as a drawable resource. For 0, a new oval is built
                    // on each fill.
                    if (markRes != 0) {
                        mark.setBackgroundResource(markRes);
                    } else {
                        GradientDrawable dot = new GradientDrawable();
                        dot.setShape(GradientDrawable.OVAL);
                        dot.setColor(COLOR_MARK);
                        mark.setBackground(dot);
                    }
                    mark.setVisibility(View.VISIBLE);
                }
                // Moves on one day per cell, so 42 consecutive days fill the grid in row order.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /** 1 to 12. */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * Expects a month from 1 to 12, as lastMonth and nextMonth pass.
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        fillDays();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onDateChanged(calendarYear, calendarMonth);
        }
    }

    public void lastMonth() {
        // January steps back to December of the previous year.
        if (calendarMonth == 1) {
            showCalendar(calendarYear - 1, 12);
        } else {
            showCalendar(calendarYear, calendarMonth - 1);
        }
    }

    public void nextMonth() {
        // December steps forward to January of the next year.
        if (calendarMonth == 12) {
            showCalendar(calendarYear + 1, 1);
        } else {
            showCalendar(calendarYear, calendarMonth + 1);
        }
    }

    /** Gives the day (yyyy-MM-dd) a background drawable, kept across months. */
    public void setCalendarDayBackground(String date, int resId) {
        // Setting the same date again replaces its background. Each change refills all 42 cells.
        dayBackgrounds.put(date, resId);
        fillDays();
    }

    public void clearDayBackgrounds() {
        // Removes the backgrounds of every month, not only the one shown.
        dayBackgrounds.clear();
        fillDays();
    }

    /** Marks the days with the drawable markResId under the number; 0 draws a plain dot. */
    public void addMarks(List<String> markDates, int markResId) {
        // A later call for the same date replaces its mark. Marks are never removed here.
        for (String date : markDates) {
            marks.put(date, markResId);
        }
        fillDays();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }
}
