/*
 * Date helpers for the picker wheels, plus standalone time formatting and a mobile-number check.
 * An instance holds a Context for resources. setData fills a NumberPickerView. changeMonth and
 * changeDay rebuild the month and day lists so the current year and month stop at today, using
 * getNewDay for day counts. The formatters render the current time or a millisecond timestamp with
 * a SimpleDateFormat pattern such as the FORMAT_DATE constants.
 */
package com.melrirex.joypal.user.util;

import android.content.Context;
import android.content.res.Resources;

import com.melrirex.joypal.user.R;
import com.melrirex.joypal.user.widget.NumberPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//时间操作类
public class TimeUtil {
    // 日期格式
    public static final String FORMAT_DATE_1 = "MM-dd, HH:mm";
    public static final String FORMAT_DATE_2 = "HH:mm";
    public static final String FORMAT_DATE_3 = "MM.dd";
    public static final String FORMAT_DATE_4 = "yyyy年MM月dd日";
    public static final String FORMAT_DATE_5 = "yyyyMMddHHmm";

    private Context mContext;

    public TimeUtil(Context context) {
        this.mContext = context;
    }

    /**
     * @param picker    NumberPickerView
     * @param data      数据
     * @param hintResId 提示的意思
     * @param maxIndex  最大索引
     * @param startNum  初始索引
     */
    public void setData(NumberPickerView picker, String[] data, int hintResId, int maxIndex, int startNum) {
        Resources res = mContext.getResources();
        // 提示内容
        if (-1 != hintResId) {
            String yearHint = res.getString(hintResId);
            picker.setHintText(yearHint);
        }
        // 设置展示内容
        picker.setDisplayedValues(data);
        // 设置最小展示索引
        picker.setMinValue(0);
        // 设置最大展示索引
        picker.setMaxValue(maxIndex);
        // 设置初始值
        picker.setValue(startNum);
    }

    /**
     * 计算一个月多少天,即是得到当前年份月份的最大天数
     *
     * @param year
     * @param month
     * @return
     */
    public int getNewDay(int year, int month) {
        Calendar cale = Calendar.getInstance();
        // 先置为1号，避免当前日期大于目标月天数时月份溢出
        cale.set(Calendar.DAY_OF_MONTH, 1);
        cale.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so the 1-based month is shifted down by one. Month 2 yields
        // 29 in a leap year and 28 otherwise.
        cale.set(Calendar.MONTH, month - 1);
        return cale.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 刷新月份信息
     *
     * @param picker
     * @param year
     * @return
     */
    public String[] changeMonth(NumberPickerView picker, int year) {
        String[] monthNew = null;
        // 当前年份
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            // 如果是当前年份，则只加载到当前月份
            monthNew = new String[Calendar.getInstance().get(Calendar.MONTH) + 1];
            for (int i = 0; i < monthNew.length; i++) {
                monthNew[i] = String.valueOf(i + 1);
            }
        } else {
            monthNew = mContext.getResources().getStringArray(R.array.array_month);
        }
        // Only the length is compared with the picker's raw content size, so two lists of equal
        // length count as the same and the picker is left as is.
        if (monthNew.length != picker.getRawContentSize()) {
            // 刷新月份内容
            picker.refreshByNewDisplayedValues(monthNew);
        }
        return monthNew;
    }

    /**
     * 刷新日
     *
     * @param picker
     * @param year
     * @param month
     * @return
     */
    public String[] changeDay(NumberPickerView picker, int year, int month) {
        int dayNum;
        String[] dayNew = {};

        // 当前年份，且是当前月份
        if (year == Calendar.getInstance().get(Calendar.YEAR) && month == Calendar.getInstance().get(Calendar.MONTH) + 1) {
            // 如果是当前月份，则只加载到当前日期
            dayNum = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            dayNew = new String[dayNum];
            for (int i = 0; i < dayNew.length; i++) {
                dayNew[i] = String.valueOf(i + 1);
            }

            // 刷新日期内容
            if (dayNum != picker.getRawContentSize()) {
                // 刷新日期内容
                picker.refreshByNewDisplayedValues(dayNew);
            }
            return dayNew;
        }

        // Other months take a prebuilt resource array chosen by their length. A day count outside
        // 28..31 leaves dayNew empty.
        switch (getNewDay(year, month)) {
            case 28:
                dayNew = mContext.getResources().getStringArray(R.array.array_day_28);
                break;
            case 29:
                dayNew = mContext.getResources().getStringArray(R.array.array_day_29);
                break;
            case 30:
                dayNew = mContext.getResources().getStringArray(R.array.array_day_30);
                break;
            case 31:
                dayNew = mContext.getResources().getStringArray(R.array.array_day_31);
                break;
            default:
                break;
        }
        // 刷新日期内容
        if (getNewDay(year, month) != picker.getRawContentSize()) {
            // 刷新日期内容
            picker.refreshByNewDisplayedValues(dayNew);
        }
        return dayNew;
    }

    /**
     * 获取当前时间
     *
     * @param format 日期格式
     */
    public static String getCurrentTime(String format) {
        // Locale.CHINA fixes locale-dependent text such as month names regardless of the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);// 设置时间格式
        // 获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        String date = sdf.format(curDate);
        return date;
    }
    /**
     * 获取某一时间戳的时间
     *
     * @param format 日期格式
     */
    public  String getTimeByTimeMillis(long timeMillis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);// 设置时间格式

        // 时间戳对应的时间
        Date curDate = new Date(timeMillis);
        String date = sdf.format(curDate);
        return date;
    }
    public static String stampToDate(long timeMillis,String format) {
        // No locale is given, so locale-dependent text follows the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        String date = sdf.format(new Date(timeMillis));
        return date;
    }

    // 手机号码验证
    public static boolean phoneFormat(String phoneNumber) {
        // The pattern is anchored with ^ and $, so find succeeds only on an 11-digit string. That
        // string is one of the listed three-digit prefixes followed by eight digits, for example a
        // number starting with 13 and any third digit.
        Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
        Matcher m = p.matcher(phoneNumber);
        return m.find();
    }
}
