/*
 * Formats dates with Locale.CHINA and the default time zone, and attaches a DatePickerDialog to a
 * TextView.
 */
package com.selrilix.shops.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化和日期选择
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** 按 pattern 格式化当前时间，如 getNowTime("yyyyMMddHHmmss") */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** 毫秒时间戳按 pattern 格式化，如 (1583366400000L, "yyyy.MM.dd") -> "2020.03.05"（东八区） */
    public static String DateToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" 取日期部分 "yyyy-MM-dd"；不是这个格式时原样返回 */
    public static String formatTime(String dateTime) {
        try {
            // Parses the full date-time pattern, then formats only the date: "2020-01-01 10:00:00"
            // gives "2020-01-01", while "2020-01-01" alone fails to parse and comes back
            // unchanged. null also comes back as null, because the exception is caught.
            return new SimpleDateFormat(DATE, Locale.CHINA).format(new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime));
        } catch (Exception e) {
            return dateTime;
        }
    }

    /** 秒数转倒计时文字：不足一小时 "mm:ss"，否则 "HH:mm:ss"；负数按 0 */
    public static String secToTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds gives h = 1, m = 2, s = 5, shown as "01:02:05", and 125 gives "02:05".
        // Hours are not capped, so 100 hours prints "100:00:00".
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static void tvDatePick(Context context, TextView textView, boolean withTime) {
        initDatePick(context, textView, withTime, null);
    }

    /**
     * 点 textView 弹日期选择，选好后写回 "yyyy-MM-dd" 再通知 listener（可为 null）；选择框从框里已有的
     * 日期开始，没有则从今天开始。EditText 也不再弹键盘，只能这样选。
     * withTime：调用处都传 false，这里只选日期。
     */
    public static void initDatePick(final Context context, final TextView textView, boolean withTime,
                                    final DatePickerDialog.OnDateSetListener listener) {
        // The view is made non-focusable, so the first tap fires the click and no keyboard opens.
        textView.setFocusable(false);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Calendar is made per click and starts at the current moment; a parse
                // failure below, including empty text, leaves it there.
                final Calendar c = Calendar.getInstance();
                try {
                    c.setTime(new SimpleDateFormat(DATE, Locale.CHINA).parse(textView.getText().toString().trim()));
                } catch (ParseException ignored) {
                }
                // Calendar months run from 0 to 11 and the dialog uses the same numbering, so they
                // pass through with no adjustment.
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        c.set(year, month, day);
                        // The text is written before the listener runs, so the listener can read
                        // the new date from textView.
                        textView.setText(new SimpleDateFormat(DATE, Locale.CHINA).format(c.getTime()));
                        if (listener != null) {
                            listener.onDateSet(view, year, month, day);
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
