/*
 * Converts between local date strings and epoch milliseconds with SimpleDateFormat in the default
 * time zone, and computes the start of the current local day in epoch seconds.
 */
package com.melrirex.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Seconds in a day: 86400.
     */
    public static int Hours24Sencod = 24*60*60;

    private static String PatternDate = "yyyy-MM-dd";
    private static String PatternTime = "yyyy-MM-dd HH:mm:ss:SSS";

    public static String printDateStr(String years, String month, String day) {
        return years+"-"+month+"-"+day;
    }

    public static long ydmTo13Long(String years, String month, String day) {
        // Appending a zero time lets the date parse with PatternTime, which gives local midnight
        // of that day in milliseconds.
        return getStringToDate(years+"-"+month+"-"+day+" 00:00:00:000");
    }

    //获取指定日期的编号
    public static String getDateToString(long time) {
        try{
            Date d = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat(PatternDate);
            return sf.format(d);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    //获取指定日期的编号
    public static long getStringToDate(String time) {
        SimpleDateFormat sf = new SimpleDateFormat(PatternTime);
        Date d = new Date();
        try {
            // A parse failure is only logged, so the method returns the current time rather than
            // failing.
            d = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    public static int getTodayStartDateTime() {
        //把毫秒转成秒
        long currentSeconds = System.currentTimeMillis() / 1000;

        TimeZone tz = TimeZone.getDefault();

        //获取 偏移 不用考虑 夏令时
        int originalTimeOffset = tz.getRawOffset();

        //减去本地时间今天已过去的秒数，得到今天本地零点的时间戳（秒）
        currentSeconds -= (currentSeconds + originalTimeOffset / 1000) % 86400L;

        // For UTC+8 and currentSeconds 1000, (1000+28800)%86400 = 29800, so the result is -28800,
        // which is local midnight in UTC seconds.
        return (int) currentSeconds ;
    }

}
