/*
 * Date helpers that each build a fresh SimpleDateFormat for the default locale and time zone, so
 * no formatter is shared between threads.
 */
package app.callback.settings;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    //  根据日期 取得对应周几
    public static String getWeekday(int y, int m, int d) {
        String weekday = null;
        SimpleDateFormat  format =  new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // The string is built without zero padding, for example month 3 gives "-3-". The
            // default lenient parsing still accepts it and rolls out-of-range parts forward, so
            // month 13 becomes the next year's first month.
            calendar.setTime(format.parse(y+ "-" + m + "-" + d));
            // DAY_OF_WEEK counts from 1 for Sunday up to 7 for Saturday, which is the order of the
            // branches below.
            int w = calendar.get(Calendar.DAY_OF_WEEK);
            if (w == 1) {
                weekday = "周日";
            } else if (w == 2) {
                weekday = "周一";
            } else if (w == 3) {
                weekday = "周二";
            } else if (w == 4) {
                weekday = "周三";
            } else if (w == 5) {
                weekday = "周四";
            } else if (w == 6) {
                weekday = "周五";
            } else if (w == 7) {
                weekday = "周六";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields an empty string rather than null.
            weekday = "";
        }

        return weekday;
    }


    @SuppressLint("SimpleDateFormat")
    public static String getChineseDate() {
        Date d = new Date();
        // Month and day are always two digits, with the year, month and day characters after them.
        SimpleDateFormat sdf =  new SimpleDateFormat ("yyyy年MM月dd日");
        return sdf.format(d);
    }


    public static String format2( Date d,String formatStr) {
        // A malformed pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat( formatStr);
        return sdf.format(d);
    }


    public static Date getNow() {
        Date d = new Date();
        return d;
    }

}
