/*
 * A ListView in single-choice mode whose rows show items from an ArrayWheelAdapter; a tap calls
 * the listener, and setSelection both scrolls to a row and checks it.
 */
package com.melrirex.projectcommon.widget.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.melrirex.projectcommon.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/** A scrolling list that picks one item: a tapped item becomes the selection. */
public class WheelView extends ListView {

    public enum Skin { Holo }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(View view, int position, Object o);
    }

    private ArrayWheelAdapter adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    /** There is one look only. */
    public void setSkin(Skin skin) {
    }

    /**
     * Needs setWheelAdapter first; clear and addAll each notify the list, which redraws with the
     * new items.
     */
    public void setWheelData(List<?> data) {
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // Checking the row makes the activated row layout highlight it; super.setSelection alone
        // only scrolls.
        setItemChecked(position, true);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        // The view passed on is this WheelView, not the tapped row.
        setOnItemClickListener((parent, view, position, id) -> listener.onItemSelected(this, position, parent.getItemAtPosition(position)));
    }
}
