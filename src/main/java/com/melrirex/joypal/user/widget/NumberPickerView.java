/*
 * Reads an optional text array from the layout attributes at construction and loads it through
 * refreshByNewDisplayedValues, which resets the range to the indexes 0 through length minus 1.
 * hintText is only stored and returned here.
 */
package com.melrirex.joypal.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.melrirex.joypal.user.R;

/**
 * A wheel of strings on Android's NumberPicker: the values come from setDisplayedValues or from
 * the layout attribute npv_TextArray; the value is the index of the shown string.
 */
public class NumberPickerView extends NumberPicker {
    private String hintText;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        CharSequence[] values = a.getTextArray(R.styleable.NumberPickerView_npv_TextArray);
        a.recycle();
        if (values != null) {
            String[] strings = new String[values.length];
            // Converts each CharSequence entry to a String, because setDisplayedValues takes a
            // String array.
            for (int i = 0; i < values.length; i++) strings[i] = values[i].toString();
            refreshByNewDisplayedValues(strings);
        }
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getHintText() {
        return hintText;
    }

    public int getRawContentSize() {
        String[] values = getDisplayedValues();
        // Counts the strings currently shown, or returns 0 when none are set.
        return values == null ? 0 : values.length;
    }

    public void refreshByNewDisplayedValues(String[] values) {
        // Clearing the old strings first lets the range change without a mismatched array in
        // place. The new array is set only after min and max match its length.
        setDisplayedValues(null);
        setMinValue(0);
        // Math.max keeps max at 0 when the array is empty.
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values);
    }
}
