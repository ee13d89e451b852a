package com.melrirex.projectcommon.widget.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Shows each item of a WheelView as one line of text. */
public class ArrayWheelAdapter extends ArrayAdapter<Object> {
    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_activated_1);
    }
}
