/*
 * Shows an icon with a title and steps through a list of states each time a touch ends. Layout
 * attributes give a preview image and title, setTouchSwitchViewBeans supplies the states, and
 * setRes copies the current state's image, title and color onto the child views. The index wraps
 * to 0 after the last state.
 */
package com.melrirex.projectcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrirex.base.utils.ScreenUtils;
import com.melrirex.projectcommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过触摸改变的View
 */
public class TouchSwitchView extends FrameLayout {


    private ImageView imageView;
    private TextView title;
    //icon的大小
    private int imageViewSize = 0;
    //字的大小
    private int titleSize = 0;
    /**
     * Preview image from the layout attribute, with img_advance_s as the default; without
     * attributes it stays 0.
     */
    private int imagePreViewRes;
    private String titlePreViewStr;

    public int getCurStatusIndex() {
        return curStatusIndex;
    }

    /**
     * No bounds check here, so an out-of-range index makes setRes throw, and the exception is
     * caught and printed.
     */
    public void setCurStatusIndex(int curStatusIndex) {
        this.curStatusIndex = curStatusIndex;
        setRes(curStatusIndex);
    }

    /**
     * Starts empty, so states only appear after setTouchSwitchViewBeans.
     */
    private List<TouchSwitchViewBean> touchSwitchViewBeans = new ArrayList<>();
    private int curStatusIndex = 0;

    public TouchSwitchView(Context context) {
        super(context);
        init(null);
    }

    public TouchSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        // Image size defaults to 45dp converted to pixels, and an attribute overrides it.
        imageViewSize = ScreenUtils.dip2px(getContext(), 45);
        titleSize = 18;
        if (attrs != null) {
            // The TypedArray is recycled in finally, so it is released even when reading an
            // attribute throws.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.touch_switch_view);
            try {
                imageViewSize = a.getDimensionPixelSize(R.styleable.touch_switch_view_touch_switch_view_iamge_view_size, imageViewSize);
                titleSize = a.getDimensionPixelSize(R.styleable.touch_switch_view_touch_switch_view_title_size, titleSize);
                imagePreViewRes = a.getResourceId(R.styleable.touch_switch_view_touch_switch_view_image, R.drawable.img_advance_s);
                titlePreViewStr = a.getString(R.styleable.touch_switch_view_touch_switch_view_title);
                // A missing or empty title attribute shows the literal text "title" as the
                // preview.
                if (TextUtils.isEmpty(titlePreViewStr)) {
                    titlePreViewStr = "title";
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }

        // Inflated without a parent and then added with addView, so it gets this FrameLayout's
        // default layout params.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_touch_switch_view, null);
        imageView = contentView.findViewById(R.id.imageIv);
        imageView.setImageResource(imagePreViewRes);
        title = contentView.findViewById(R.id.titleTv);
        title.setText(titlePreViewStr);
        addView(contentView);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP advances the state, so one tap moves one step, for example index 2 of 3
        // goes to 3 and wraps to 0.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            curStatusIndex++;
            // With an empty list, 1 >= 0 resets the index to 0, and setRes then throws, catches
            // the error and leaves the views unchanged.
            if (curStatusIndex >= touchSwitchViewBeans.size()) {
                curStatusIndex = 0;
            }
            setRes(curStatusIndex);
        }
        // The touch result comes from FrameLayout's default handling.
        return super.onTouchEvent(event);

    }

    public void setTouchSwitchViewBeans(List<TouchSwitchViewBean> touchSwitchViewBeans) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the states cycled through.
        this.touchSwitchViewBeans = touchSwitchViewBeans;
        curStatusIndex = 0;
        setRes(0);
    }

    private void setRes(int index) {
        try {
            // A null list or a null entry is skipped, while an index past the end throws and is
            // caught below.
            if (touchSwitchViewBeans != null && touchSwitchViewBeans.get(index) != null) {
                TouchSwitchViewBean touchSwitchViewBean = touchSwitchViewBeans.get(index);
                imageView.setImageResource(touchSwitchViewBean.getImageRes());
                title.setText(touchSwitchViewBean.title);
                // titleColorRes is passed to setTextColor as a color int, not resolved as a
                // resource id.
                title.setTextColor(touchSwitchViewBean.titleColorRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One state: an image resource, a title and a title color.
     */
    public static class TouchSwitchViewBean {
        private int imageRes;
        private String title;
        private int titleColorRes;

        public TouchSwitchViewBean(int imageRes, String title, int titleColorRes) {
            this.imageRes = imageRes;
            this.title = title;
            this.titleColorRes = titleColorRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleColorRes() {
            return titleColorRes;
        }

        public void setTitleColorRes(int titleColorRes) {
            this.titleColorRes = titleColorRes;
        }
    }

}
