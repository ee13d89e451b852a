/*
 * Bottom-sheet picker for a single value chosen by a type code. The choices are weight or height
 * from resource arrays with a unit label, gender, or one of three tolerance levels. The
 * constructor fills one NumberPickerView and selects index 0. Callers read the displayed string
 * with getValue or its position with getValueIndex, for example from the save listener.
 */
package com.melrirex.joypal.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melrirex.joypal.user.R;

public class ValuePickDialog extends BottomSheetDialog {
    public static final int WEIGHT = 0;
    public static final int HEIGHT = 1;
    public static final int GENDER = 2;
    public static final int SUFFER = 3;

    private NumberPickerView npv;
    private String[] values;
    private TextView tvSave;

    public ValuePickDialog(Context context, int code) {
        super(context);

        setContentView(R.layout.dialog_value_pick);
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        npv = findViewById(R.id.npv_value);
        tvSave = findViewById(R.id.tv_save);
        TextView tvUnit = findViewById(R.id.tv_unit);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        // 加载值
        switch (code) {
            case WEIGHT:
                values = getContext().getResources().getStringArray(R.array.array_weight);
                tvUnit.setText(R.string.weight_unit);
                break;
            case HEIGHT:
                values = getContext().getResources().getStringArray(R.array.array_height);
                tvUnit.setText(R.string.height_unit);
                break;
            case GENDER:
                // For GENDER, index 0 is male and 1 is female. GENDER and SUFFER set no unit text.
                values = new String[]{getContext().getString(R.string.male), getContext().getString(R.string.female)};
                break;
            case SUFFER:
                values = new String[]{getContext().getString(R.string.tolerance_light),
                        getContext().getString(R.string.tolerance_medium),
                        getContext().getString(R.string.tolerance_heavy)};
                break;
        }
        // 显示值
        npv.setDisplayedValues(values);
        npv.setMinValue(0);
        // The range 0..length-1 lets getValue index values directly with the picker value.
        npv.setMaxValue(values.length - 1);
        npv.setValue(0);
    }

    public void setTvSaveOnClickListener(View.OnClickListener listener) {
        tvSave.setOnClickListener(listener);
    }

    public String getValue() {
        return values[npv.getValue()];
    }

    public int getValueIndex() {
        return npv.getValue();
    }
}
