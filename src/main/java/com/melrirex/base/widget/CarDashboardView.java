/*
 * Draws a round gauge: a background arc, a colored arc and ring of ticks in proportion to value
 * over 0 to 100, the whole number with a percent sign at the center, and an optional title below
 * it. Sizes are converted from dp and sp once in init, and the first layout may divide them once
 * more by a width ratio. onMeasure derives the height from the width. setValue clamps the new
 * value and starts an animation whose frames rewrite value and invalidate, so each onDraw shows
 * the value reached so far.
 */
package com.melrirex.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.melrirex.base.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CarDashboardView extends View {

    String TAG = "CarDashboardView";

    private Paint mPaint; // 画笔
    /**
     * Canvas angles run clockwise from three o'clock. The arcs start at mStartAngle + 90 = 130
     * degrees and sweep 320 - 40 = 280 degrees.
     */
    private int mStartAngle = 40; // 起始角度
    private int mEndAngle = 320; // 结束角度
    private float mMinValue = 0f; // 最小值
    private float mMaxValue = 100f; // 最大值
    /**
     * value is what onDraw shows and changes on every animation frame. oldValue is where the next
     * animation starts.
     */
    private float value = 50f;
    private float oldValue = 50f;
    private int width; // 宽
    private int height; // 高
    private int externalRadius; // 外圆半径
    private int mPadding; // 各种padding最大值
    private int dialColor = Color.RED;
    private String title = "酸痛百分比";
    private int valueSp = 100;
    private int baifenbiSp = 30;
    private int valueTitleSp = 35;
    /**
     * It stays 0 until onLayout computes it.
     */
    private float baifenbi = 0;
    private int externalPaintWidth = 2;//周围
    private int intervalSmallLength = 10;//小短距离
    private int intervalStartLength = 20;//大短距离
    private int outArcWidth = 5;//外圆弧
    private int outArcValueWidth = 10;//数值圆弧
    private int outArcLess = 3;//对比外圆弧缩进值
    private int mStrokeWidth = 3;

    private ValueAnimator valueAnimator;

    public CarDashboardView(Context context) {
        this(context, null);
    }

    public CarDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setDialColor(int dialColor) {
        this.dialColor = dialColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CarDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each size field is converted in place, so this must run only once, or the sizes would be
     * scaled twice.
     */
    private void init() {
        mStrokeWidth = dp2px(mStrokeWidth);
        externalPaintWidth = dp2px(externalPaintWidth);
        intervalSmallLength = dp2px(intervalSmallLength);
        intervalStartLength = dp2px(intervalStartLength);
        outArcWidth = dp2px(outArcWidth);
        outArcValueWidth = dp2px(outArcValueWidth);
        outArcLess = dp2px(outArcLess);
        valueSp = sp2px(valueSp);
        baifenbiSp = sp2px(baifenbiSp);
        valueTitleSp = sp2px(valueTitleSp);

        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 抗锯齿
    }

    /**
     * Each already converted size is divided by the ratio and truncated to int. For example, a
     * ratio of 2 turns a 10 px outArcValueWidth into 5.
     */
    private void reinitSizeBybaifenbi() {
        if (baifenbi > 0) {
            externalPaintWidth = (int) (externalPaintWidth / baifenbi);
            mStrokeWidth = (int) (mStrokeWidth / baifenbi);
            intervalSmallLength = (int) (intervalSmallLength / baifenbi);
            intervalStartLength = (int) (intervalStartLength / baifenbi);
            outArcWidth = (int) (outArcWidth / baifenbi);
            outArcValueWidth = (int) (outArcValueWidth / baifenbi);
            outArcLess = (int) (outArcLess / baifenbi);
            valueSp = (int) (valueSp / baifenbi);
            baifenbiSp = (int) (baifenbiSp / baifenbi);
            valueTitleSp = (int) (valueTitleSp / baifenbi);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest of the four paddings is applied to every side, so the gauge stays centered.
        mPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(mPadding, mPadding, mPadding, mPadding);

        // getWidth() is the width from the previous layout, or 0 before the first one. resolveSize
        // lets an exact spec win and caps the width at the spec size otherwise.
        int width = resolveSize(getWidth(), widthMeasureSpec); // 宽度

        // 外圆半径等于宽度一半减去左右padding差的一半
        externalRadius = (width - mPadding * 2 - mStrokeWidth * 2) / 2;

        // For a width of 600, padding 20 and stroke 6, the radius is (600 - 40 - 12) / 2 = 274,
        // and the height is 548 + 12 + 40 = 600. The height equals an even width, and is one less
        // for an odd width.
        int height = externalRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom(); // 高度等于外圆高度+上下padding
        setMeasuredDimension(width, height); // 设置测量宽高

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both operands are int, so the ratio is truncated. If dp2px(375) is 750, a 540 px width
        // gives 1, and any width above 750 px gives 0, which the guard in reinitSizeBybaifenbi
        // skips. The sizes are divided once, at the first layout with a width that gives a ratio.
        if (baifenbi == 0 && getWidth() > 0) {
            baifenbi = dp2px(375) / getWidth();
            reinitSizeBybaifenbi();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This gives degrees per unit of value: 280 / 100 = 2.8. It assumes the range starts at 0.
        float splitValue = (mEndAngle - mStartAngle) / (mMaxValue);

        //画外圆弧
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outArcWidth);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_white_bg));
        int less = outArcLess;
        // The arc bounds are the whole view inset by outArcLess, and padding is not used.
        canvas.drawArc(
                less, less,
                getWidth()-less, getHeight()-less,
                mStartAngle + 90, mEndAngle - mStartAngle, false, mPaint
        );
        //画数值圆弧
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outArcValueWidth);
        mPaint.setColor(dialColor);
        // A value of 50 sweeps 140 degrees and ends at 270, which is straight up.
        canvas.drawArc(
                less, less,
                getWidth()-less, getHeight()-less,
                mStartAngle + 90, value * splitValue, false, mPaint
        );


        // The origin moves to the center, so the text and ticks below are placed relative to it.
        canvas.translate(width / 2, height / 2);
        //画文字
        int count = canvas.save();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(externalPaintWidth);
        mPaint.setTextSize(baifenbiSp);
        mPaint.getTextBounds("%", 0, 1, mbaifenRect);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(valueSp);
        // The cast truncates, so 49.7 shows as 49.
        String text = (int) value + "";
        mPaint.getTextBounds(text, 0, text.length(), mValueRect);
        // The number is shifted left by half its own width plus half the "%" width, so the pair
        // sits around the center. The baseline at half the text height centers it vertically.
        canvas.drawText(text, 0 - mValueRect.width() / 2 - mbaifenRect.width() / 2, 0 + mValueRect.height() / 2, mPaint);

        mPaint.setTextSize(baifenbiSp);
        canvas.drawText("%", mValueRect.width() - mValueRect.width() / 2, 0 + mValueRect.height() / 2, mPaint);
        if (title != null && title.length() > 0) {
            mPaint.setTextSize(valueTitleSp);
            mPaint.getTextBounds(title, 0, title.length(), mTitleRect);
            // Relative to the center, this baseline lies near the bottom edge of the view.
            canvas.drawText(title, 0 - mTitleRect.width() / 2, height / 2 - mTitleRect.height() / 2, mPaint);
        }

        //画刻度
        canvas.rotate(mStartAngle);
        mPaint.setStyle(Paint.Style.STROKE);
        // i runs from 0 to 100, which gives 101 ticks, each 2.8 degrees past the last.
        for (int i = 0; i <= mMaxValue; i += 1) {
            // i is compared with the float value, so a value of 50.5 colors ticks 0 through 50.
            if (i <= value) {
                mPaint.setColor(dialColor);
            } else {
                mPaint.setColor(Color.WHITE);
            }
            if (true) {
                // Each tick is a radial line that starts intervalStartLength inside the radius and
                // runs intervalSmallLength further inward.
                canvas.drawLine(0, externalRadius - intervalStartLength, 0, externalRadius - intervalStartLength - intervalSmallLength, mPaint); // 画线
            }
            canvas.rotate(splitValue);
        }

        canvas.restoreToCount(count); // 还原画布
    }

    /**
     * These are reused on every draw, so onDraw allocates no rectangles.
     */
    Rect mValueRect = new Rect();
    Rect mbaifenRect = new Rect();
    Rect mTitleRect = new Rect();

    private int dp2px(final int dpValue) {
        return AutoSizeUtils.dp2px(getContext(), dpValue);
    }

    private int sp2px(final int spValue) {
        return AutoSizeUtils.sp2px(getContext(), spValue);
    }

    public float getValue() {
        return value;
    }

    /**
     * The value is clamped into [0, 100], so 120 becomes 100 and -5 becomes 0. oldValue takes the
     * currently shown value, which may be partway through a running animation, so the new
     * animation starts from there.
     */
    public void setValue(float setValue) {
        this.oldValue = this.value;
        this.value = setValue;
        if (setValue <= mMinValue) {
            this.value = mMinValue;
        }
        if (setValue >= mMaxValue) {
            this.value = mMaxValue;
        }
        setValueAnimator(this.value);
    }

    public void setValueAnimator(final float setValue) {
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                // Its end listener would set oldValue to its own target, not the value reached.
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
            }
        }
        // No duration is set, so the ValueAnimator default applies.
        valueAnimator = ValueAnimator.ofFloat(oldValue, setValue);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // During the animation, getValue returns this in-between value rather than the
                // target.
                value = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // This runs only for an animation that ends normally, because a replaced one loses
                // this listener first.
                oldValue = setValue;
            }
        });
        valueAnimator.start();
    }
}
