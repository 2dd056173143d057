/*
 * Static helpers that format, parse and convert dates and durations with SimpleDateFormat, compute
 * an age from a birth date, and zero-pad numbers. Each call builds its own formatter. Parse
 * failures are logged through Logger and returned as null or an empty string rather than thrown,
 * and formatDuration pads every field with padTwoDigits.
 */
package app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	
    public final static String TAG = "b";

    /**
     * 根据出生日期求年龄
     */
    public static int getAge(Date birthDay) {
        try {
            Calendar cal = Calendar.getInstance();

            // A birth date after now throws here, and the catch below turns that into a return
            // value of 0, the same as any other failure.
            if (cal.getTime().before(birthDay)) {
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's unbelievable!");
            }

            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birthDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;

            // Subtracts one year when this year's birthday has not come yet, meaning an earlier
            // month, or the same month with an earlier day. A later current month keeps the plain
            // year difference.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;  
                }else{
                    age--;
                }
            }

            return age;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    
    
    //格式化  时间
    public static String formatDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        // Uses the default locale; a null or invalid pattern throws to the caller.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

    /**
     * 按指定格式把字符串解析为日期，失败时返回 null
     */
    public static Date parseDate(String dateStr,String format) {
        if(TextUtils.isEmpty(dateStr)){
            return null;
        }
        DateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            Logger.error(TAG, "日期转换错误  getDateByStr" + dateStr + ":" + e);
        }
        return date;
    }

    /**
     *
     * @param dateFormat 日期格式
     * 如"yyyy-MM-dd HH:mm:ss" "yyyy_MM_dd HH:mm:ss" "HH:mm:ss"
     */
    public static String getCurrentDate(String dateFormat){
        String dateString = "";
        // A null pattern returns an empty string. The Chinese locale fixes how month and weekday
        // names are written.
        if(dateFormat!=null){
            Calendar cal= Calendar.getInstance();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, Locale.CHINA);//设置日期格式
            dateString = dateFormat1.format(cal.getTime());
        }
        return dateString;
    }
    
    
    /**
     * 格式化持续时间
     */
    public static String formatDuration(long duration) {
        // Milliseconds are cut down to whole seconds, so anything under one second, or negative,
        // gives "00:00".
        long totalSeconds = duration/1000;
        if (totalSeconds <= 0) {
            return "00:00";
        }
        int totalMinutes = (int) (totalSeconds / 60);
        String time = "";
        // Under an hour gives mm:ss, e.g. 125000 ms → 125 s → "02:05". Otherwise it gives
        // HH:mm:ss, e.g. 3725000 ms → 62 min → hour 1, minute 2, seconds 3725 − 3600 − 120 = 5 →
        // "01:02:05".
        if (totalMinutes < 60) {
            time = padTwoDigits(totalMinutes) + ":" + padTwoDigits((int) (totalSeconds % 60));
        } else {
            int hour = totalMinutes / 60;
            int minute = totalMinutes % 60;
            time = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits((int) (totalSeconds - 60 * 60 * hour - 60 * minute));
        }
        return time;
    }
    
    
    

    /**
     * 切换日期格式
     */
    public static String switchDateFormat(String dateStr, String fromFormat, String toFormat) {
        // Any pattern or parse error, including a null input, is logged and yields an empty
        // string.
        try {
            SimpleDateFormat formatFrom = new SimpleDateFormat(fromFormat, Locale.getDefault());
            Date date = formatFrom.parse(dateStr);
            SimpleDateFormat formatTo = new SimpleDateFormat(toFormat, Locale.getDefault());
            return formatTo.format(date);
        } catch (Exception e) {
            Logger.error(TAG, " switchDateStr parse  is error : " + e);
        }
        return "";
    }

    /**
     * 按 GMT+00:00 时区格式化为 HH:mm:ss
     */
    public static String formatGmtTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Fixing the zone at GMT makes a millisecond count show as elapsed clock time, whatever
        // the device zone, e.g. 3725000 → "01:02:05".
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(time);
    }
    /**
     * 不足两位时补零
     */
    public static String padTwoDigits(int n) {
        // Only 0–9 get a leading zero: 7 → "07", 12 → "12", -3 → "-3".
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : "" + n;
    }

}
