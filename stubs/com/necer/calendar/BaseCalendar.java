package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar's BaseCalendar: a month grid (a weekday row, then six weeks starting on
 * Sunday) built from TextViews. toLastPager/toNextPager move a month; a tapped day becomes the
 * selected one and goes to onDateClick.
 */
public abstract class BaseCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView[] cells = new TextView[42];
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private LocalDate selected = LocalDate.now();

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The grid is fixed and cannot be swiped: months change only through toLastPager and
        // toNextPager, whereas the library pages months in a ViewPager that also follows swipes.
        for (int r = -1; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 12, 0, 12);
                row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (r < 0) {
                    tv.setText(WEEK[c]);
                    tv.setTextColor(Color.GRAY);
                    continue;
                }
                final int index = r * 7 + c;
                cells[index] = tv;
                tv.setOnClickListener(v -> {
                    if (v.isEnabled()) {
                        selected = month.plusDays(index - offset());
                        show();
                        onDateClick(selected);
                    }
                });
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        show();
    }

    /** Cells before the 1st: joda numbers Monday 1 to Sunday 7, the grid starts on Sunday. */
    private int offset() {
        return month.getDayOfWeek() % 7;
    }

    private void show() {
        int days = month.dayOfMonth().getMaximumValue();
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset() + 1;
            boolean inMonth = day >= 1 && day <= days;
            boolean isSelected = inMonth && month.withDayOfMonth(day).equals(selected);
            cells[i].setText(inMonth ? String.valueOf(day) : "");
            cells[i].setEnabled(inMonth);
            cells[i].setTextColor(isSelected ? Color.WHITE : Color.DKGRAY);
            cells[i].setBackgroundColor(isSelected ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.TRANSPARENT);
        }
    }

    public void toLastPager() {
        month = month.minusMonths(1);
        show();
    }

    public void toNextPager() {
        month = month.plusMonths(1);
        show();
    }

    protected abstract void onDateClick(LocalDate date);
}
