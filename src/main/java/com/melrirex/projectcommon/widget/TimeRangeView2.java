/*
 * Two wheel pickers choose a start hour and an end hour, and the view keeps the end from falling
 * before the start. Chosen hours are checked against a list of already-taken ranges set by the
 * caller. Start labels run 00 to 14 and end labels 01 to 15, so one index stands for one hour on
 * the start wheel and the next hour on the end wheel.
 */
package com.melrirex.projectcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melrirex.projectcommon.R;
import com.melrirex.projectcommon.bean.TimeRange;
import com.melrirex.projectcommon.widget.wheelview.adapter.ArrayWheelAdapter;
import com.melrirex.projectcommon.widget.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeView2 extends FrameLayout implements WheelView.OnWheelItemSelectedListener {

    private WheelView vWvStart, vWvEnd;

    private Context context;
    /**
     * Hour labels shown on the wheels, and getStartTime/getEndTime parse them back to ints.
     */
    private List<String> startTimes, endTimes;
    /**
     * Kept so that endIndex >= startIndex, which means the end hour is always at least one hour
     * after the start.
     */
    private int startIndex, endIndex;
    /**
     * Ranges that are already taken, and the new range may not overlap them.
     */
    private List<TimeRange> timeRanges = new ArrayList<>();

    public TimeRangeView2(Context context) {
        super(context);

        this.context = context;

        init();
    }

    public TimeRangeView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init();
    }

    private void init() {
        // Passing this as the root attaches the layout directly to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_time_range2, this);

        vWvStart = findViewById(R.id.wv_start_time);
        vWvEnd = findViewById(R.id.wv_end_time);

        startTimes = new ArrayList<>();
        endTimes = new ArrayList<>();
        startIndex = 0;
        endIndex = 0;

        // i == 0 goes only to the start list and i == 15 only to the end list, giving 15 entries
        // each.
        for (int i = 0; i <= 15; ++i) {
            if (i == 0) {
                startTimes.add("0" + i);
            } else if (i < 10) {
                startTimes.add("0" + i);
                endTimes.add("0" + i);
            } else if (i < 15) {
                startTimes.add(String.valueOf(i));
                endTimes.add(String.valueOf(i));
            } else {
                endTimes.add(String.valueOf(i));
            }
        }

        vWvStart.setWheelAdapter(new ArrayWheelAdapter(context));
        vWvStart.setSkin(WheelView.Skin.Holo);
        vWvStart.setWheelData(startTimes);

        vWvEnd.setWheelAdapter(new ArrayWheelAdapter(context));
        vWvEnd.setSkin(WheelView.Skin.Holo);
        vWvEnd.setWheelData(endTimes);

        vWvStart.setSelection(startIndex);
        vWvEnd.setSelection(endIndex);

        vWvStart.setOnWheelItemSelectedListener(this);
        vWvEnd.setOnWheelItemSelectedListener(this);
    }

    public void setStartTime() {
        vWvStart.setSelection(startIndex);

        // Moving the start past the end drags the end up with it, for example startIndex 10 with
        // endIndex 5 makes endIndex 10, which is 10:00 to 11:00.
        if (endIndex < this.startIndex) {
            this.endIndex = this.startIndex;

            // The two setters call each other, but after the assignment the indexes are equal, so
            // the second call's check fails and the recursion stops.
            setEndTime();
        }
    }

    public void setEndTime() {
        vWvEnd.setSelection(endIndex);

        // Moving the end below the start pulls the start down to match.
        if (startIndex > endIndex) {
            this.startIndex = endIndex;

            setStartTime();
        }
    }

    public void setTime(int startTime, int endTime) {
        this.startIndex = startTime;
        // Subtracts 1 because the end list starts at hour 1, so setTime(8, 12) selects end label
        // "12" at index 11.
        this.endIndex = endTime - 1;

        setStartTime();
        setEndTime();
    }

    public int getStartTime() {
        return Integer.parseInt(startTimes.get(startIndex));
    }

    public int getEndTime() {
        return Integer.parseInt(endTimes.get(endIndex));
    }

    /**
     * With min3 the range must span at least 3 hours, and otherwise it only needs start before
     * end.
     */
    public boolean isTimeLegal(boolean min3) {
        int startTime = getStartTime();
        int endTime = getEndTime();

        if (min3) {
            if (endTime - startTime < 3)
                return false;
        } else {
            if (startTime >= endTime)
                return false;
        }

        for (TimeRange timeRange : timeRanges) {
            // Ranges are treated as half-open, so an existing 8 to 10 blocks a start of 8 or 9 but
            // allows a start of 10.
            if (startTime >= timeRange.getStart() && startTime < timeRange.getEnd()) {
                return false;
            } else if (endTime > timeRange.getStart() && endTime <= timeRange.getEnd()) {
                return false;
            } else if (startTime < timeRange.getStart() && endTime > timeRange.getEnd()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the chosen range overlaps none of the stored ranges and false on any
     * overlap, using the same tests as isTimeLegal but without the length check.
     */
    public boolean isTimeConflict() {
        int startTime = getStartTime();
        int endTime = getEndTime();

        for (TimeRange timeRange : timeRanges) {
            if (startTime >= timeRange.getStart() && startTime < timeRange.getEnd()) {
                return false;
            } else if (endTime > timeRange.getStart() && endTime <= timeRange.getEnd()) {
                return false;
            } else if (startTime < timeRange.getStart() && endTime > timeRange.getEnd()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requires a span of 3 hours or more, for example 9 to 12 passes and 9 to 11 fails.
     */
    public boolean isLongEnough() {
        int startTime = getStartTime();
        int endTime = getEndTime();

        return endTime - startTime >= 3;
    }

    public void clearTimeRange() {
        timeRanges.clear();
    }

    public void setTimeRange(TimeRange timeRange) {
        // contains relies on TimeRange's equals to skip a range that is already listed.
        if (!timeRanges.contains(timeRange))
            timeRanges.add(timeRange);
    }

    @Override
    public void onItemSelected(View view, int position, Object o) {
        // Both wheels share this listener, so the view id decides which index the position
        // updates.
        if (view.getId() == R.id.wv_start_time) {
            startIndex = position;

            setStartTime();
        } else if (view.getId() == R.id.wv_end_time) {
            endIndex = position;

            setEndTime();
        }
    }
}
