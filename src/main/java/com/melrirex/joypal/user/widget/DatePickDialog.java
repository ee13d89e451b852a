/*
 * Bottom-sheet date picker with year, month and day wheels. Years are built here from 1900 to the
 * current year. TimeUtil.changeMonth and changeDay rebuild the month and day lists when the year
 * or month wheel moves. The listeners store the arrays those methods return, because getYear,
 * getMonth and getDay read each wheel's index back through them, so each array must match what its
 * wheel shows.
 */
package com.melrirex.joypal.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melrirex.joypal.user.R;
import com.melrirex.joypal.user.util.TimeUtil;

import java.util.Calendar;

public class DatePickDialog extends BottomSheetDialog {

    private NumberPickerView yearView;
    private NumberPickerView monthView;
    private NumberPickerView dayView;
    private String[] days;
    private String[] months;
    private String[] years;
    private TextView tvSave;
    private int year = 1900;
    private int month = 1;
    private int day = 1;

    public DatePickDialog(Context context) {
        super(context);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // The window and the design_bottom_sheet container are made transparent, so only the
        // inflated dialog_birthday layout draws a background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_birthday);
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        TimeUtil timeUtil = new TimeUtil(getContext());
        yearView = findViewById(R.id.np_year);
        monthView = findViewById(R.id.np_month);
        dayView = findViewById(R.id.np_day);
        tvSave = findViewById(R.id.tv_save);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        // 加载月
        months = getContext().getResources().getStringArray(R.array.array_month);

        //设置年
        int nowY = Calendar.getInstance().get(Calendar.YEAR);
        // One entry per year from 1900 on: index i shows 1900 + i, so the last index is nowY -
        // 1900.
        int size = (nowY - 1900) + 1;
        years = new String[size];
        for (int i = 0; i < size; i++) {
            years[i] = (String.valueOf(i + 1900));
        }

        yearView.setDisplayedValues(years);
        yearView.setMinValue(0);
        yearView.setMaxValue(size - 1);
        yearView.setValue(0);

        monthView.setValue(0);

        // 加载日
        days = timeUtil.changeDay(dayView, year, month);

        // 年改变时监听
        yearView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The month field keeps its previous value, so the day list is rebuilt for the new
            // year with the same month number.
            year = Integer.parseInt(years[newVal]);
            // 重新加载月
            months = timeUtil.changeMonth(monthView, year);
            // 加载日
            days = timeUtil.changeDay(dayView, year, month);
        });

        //月改变时监听
        monthView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // 重新加载日
            month = Integer.parseInt(months[newVal]);
            // parseInt requires each month entry to be a numeric string, which changeMonth
            // produces for the current year.
            days = timeUtil.changeDay(dayView, year, month);
        });

        //天改变时监听
        dayView.setOnValueChangedListener((picker, oldVal, newVal) -> day = Integer.parseInt(days[newVal]));
    }

    public void setTvSaveOnClickListener(View.OnClickListener listener) {
        tvSave.setOnClickListener(listener);
    }

    public int getYear() {
        return Integer.valueOf(years[yearView.getValue()]);
    }

    public int getMonth() {
        return Integer.valueOf(months[monthView.getValue()]);
    }

    public int getDay() {
        return Integer.valueOf(days[dayView.getValue()]);
    }
}
