/*
 * Draws a vertically scrolling timetable of splitTime rows by splitColumnCount columns and places
 * each bean of four lists as a rounded block in its own column, spanning its start row to its end
 * row. Blocks covering curTime get their list's color and the rest are grey. onDraw rebuilds the
 * rects list in list order, and taps and long presses are mapped back through it to a list and a
 * position. That pair is either reported to OnAreaClickListener or used to delete the block whose
 * close icon is shown. Separately, calculateData turns the same four lists into per slot hex
 * strings that getTotalCommand and getTotalCommands join into command text.
 */
package com.melrirex.projectcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melrirex.base.base.BaseApp;
import com.melrirex.base.utils.HexUtil;
import com.melrirex.base.utils.ScreenUtils;
import com.melrirex.projectcommon.R;
import com.melrirex.projectcommon.bean.GasBean;
import com.melrirex.projectcommon.bean.HeatRollBean;
import com.melrirex.projectcommon.bean.MovementBean;

import java.util.ArrayList;
import java.util.List;

public class DIYChartWidget2 extends FrameLayout {

    /**
     * Number of grid rows; it also sets the scroll range in onScroll. The command arrays below are
     * sized for 15 slots regardless of this value.
     */
    private int splitTime = 15;//分割时间
    /**
     * Grid columns; drawBeans uses columns 0 to 3, one for each bean list, and the
     * splitcolumnCount attribute can override the default in init.
     */
    private int splitColumnCount = 4;//列数
    private int mAxisTextSize = ScreenUtils.sp2px(BaseApp.appContext, 12);//每行文字大小 单位:px
    private Paint mRowLinePaint, mColLinePaint, mAxisTextPaint, mBeansPaint, mBeansTextPaint;//画笔

    /**
     * Highlighted time; an axis label n is colored when curTime equals n, and a block from
     * startTime to endTime is colored when startTime < curTime <= endTime.
     */
    private int curTime = 0;//当前时间

    private int timeSelectColor = Color.parseColor("#3FC5FD");
    private int timeUnSelectColor = Color.parseColor("#181818");

    private OnAreaClickListener areaClickListener;//点击回调

    /**
     * The four lists keep this order everywhere: drawBeans appends their rects in this order, so a
     * flat index into rects maps back through getListIndex and getAreaListIndex.
     */
    private final List<MovementBean> movementBeans = new ArrayList<>();
    private final List<GasBean> gasBeans = new ArrayList<>();
    private final List<HeatRollBean> heatBeans = new ArrayList<>();
    private final List<HeatRollBean> rollBeans = new ArrayList<>();

    private GestureDetector gestureDetector;//手势
    /**
     * Side of the square that holds each corner arc of a block in drawArea.
     */
    private final int radius = ScreenUtils.dip2px(BaseApp.appContext, 7);//矩形圆角
    /**
     * Vertical scroll of the grid, kept between minus the overflow height and 0; onDraw translates
     * the canvas by it, so touch points are shifted back by it before hit testing.
     */
    private float offsetY;//当前偏移量

    /**
     * Blocks only tap and long press handling; scrolling still works when false.
     */
    private boolean isTouchable = true;

    public DIYChartWidget2(Context context) {
        super(context);
        init(null);
    }

    public DIYChartWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DIYChartWidget2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Replaces all four lists with the given contents; all four are cleared before any addAll
     * runs.
     */
    public void setDiyData(List<MovementBean> movementBeans, List<GasBean> gasBeans, List<HeatRollBean> heatBeans, List<HeatRollBean> rollBeans) {
        this.movementBeans.clear();
        this.gasBeans.clear();
        this.heatBeans.clear();
        this.rollBeans.clear();
        this.movementBeans.addAll(movementBeans);
        this.gasBeans.addAll(gasBeans);
        this.heatBeans.addAll(heatBeans);
        this.rollBeans.addAll(rollBeans);
        postInvalidate();
    }

    /**
     * Each add method appends to the end of its list, so the new block takes the last flat index
     * of that list and shifts the flat indices of every later list by one.
     */
    public void addMovementBean(MovementBean movementBean) {
        movementBeans.add(movementBean);
        postInvalidate();
    }

    public void addGasBean(GasBean gasBean) {
        gasBeans.add(gasBean);
        postInvalidate();
    }

    public void addHeatBean(HeatRollBean heatBean) {
        heatBeans.add(heatBean);
        postInvalidate();
    }

    public void addRollBean(HeatRollBean rollBean) {
        rollBeans.add(rollBean);
        postInvalidate();
    }

    /**
     * The getters return the live lists, so changes made through them reach both drawing and
     * commands, but only show after the next invalidate.
     */
    public List<MovementBean> getMovementBeans() {
        return movementBeans;
    }

    public List<GasBean> getGasBeans() {
        return gasBeans;
    }

    public List<HeatRollBean> getHeatBeans() {
        return heatBeans;
    }

    public List<HeatRollBean> getRollBeans() {
        return rollBeans;
    }

    /**
     * Listener for plain taps on a block; with null, taps still clear a selection but report
     * nothing.
     */
    public void setAreaClickListener(OnAreaClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

    /**
     * Builds the paints, converts the dp spacings to pixels and wires the gesture handling; every
     * constructor calls it.
     */
    private void init(AttributeSet attrs) {
        // Icon drawn at the corner of the long pressed block; its width also sizes the square
        // closeRect in drawBeans.
        closeBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_diy_chart_close);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        tabLeftRightPadding = ScreenUtils.dip2px(getContext(), 20);
        tabTopBottomPadding = ScreenUtils.dip2px(getContext(), 10);
        startAxisTextX = ScreenUtils.dip2px(getContext(), 10);
        beanPaddingLeftRight = ScreenUtils.dip2px(getContext(), 2);
        beanPaddingTopBottom = ScreenUtils.dip2px(getContext(), 0);
        tabSplitHeight = ScreenUtils.dip2px(getContext(), 30);

        // XML attributes can override the text size and the column count; the TypedArray is
        // recycled in finally even if reading fails.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.diy_chart_widget);
            try {
                mAxisTextSize = ta.getDimensionPixelSize(R.styleable.diy_chart_widget_axisTextSize, mAxisTextSize);
                splitColumnCount = ta.getInt(R.styleable.diy_chart_widget_splitcolumnCount, splitColumnCount);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
        setBackgroundColor(Color.WHITE);
        // Row and column lines share the same faint dashed style of 15 px dashes and 15 px gaps.
        mRowLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRowLinePaint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
        mRowLinePaint.setColor(Color.parseColor("#229F9F9F"));
        mRowLinePaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));

        mColLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColLinePaint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
        mColLinePaint.setColor(Color.parseColor("#229F9F9F"));
        mColLinePaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));

        mAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisTextPaint.setTextSize(mAxisTextSize);
        mAxisTextPaint.setColor(Color.parseColor("#181818"));
        mAxisTextPaint.setTextAlign(Paint.Align.CENTER);

        // Fill paint for the blocks; drawArea switches its color per block.
        mBeansPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBeansPaint.setColor(Color.parseColor("#181818"));
        mBeansPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBeansPaint.setStrokeJoin(Paint.Join.ROUND);

        // Only used to measure label bounds in drawArea; the label text itself is drawn with a
        // separate TextPaint.
        mBeansTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBeansTextPaint.setColor(Color.WHITE);
        mBeansTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        mBeansTextPaint.setFakeBoldText(true);
        mBeansTextPaint.setTextAlign(Paint.Align.CENTER);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so the offset becomes more
                // negative and the content scrolls up.
                offsetY -= distanceY;
                // Overflow is the full grid height minus the view height less both outer paddings,
                // never below 0. With tabSplitHeight 90 px, 15 rows, a 1000 px view and 30 px
                // padding it is 1350 - 940 = 410, so offsetY stays in [-410, 0].
                float maxOffsetY = Math.max(0, tabSplitHeight * splitTime - (getHeight() - tabTopBottomPadding * 2));
                offsetY = Math.min(offsetY, 0);
                offsetY = Math.max(offsetY, -maxOffsetY);
                postInvalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!isTouchable) {
                    return false;
                }
                float x = e.getX();
                // Undoes the canvas translation so the point matches the unscrolled rects; with
                // offsetY -410, a tap at y 100 is tested at y 510.
                float y = e.getY() - offsetY;
                whichCircle(x, y);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!isTouchable) {
                    return;
                }
                float x = e.getX();
                float y = e.getY() - offsetY;
                // A long press selects the block under the finger (getCheckIndex stores
                // selectRect). It also remembers that block's flat index for a later tap on the
                // close icon; a press on empty grid keeps the current selection and its index.
                int checkIndex = getCheckIndex(x, y, true);
                if (checkIndex != -1) {
                    closeIndex = checkIndex;
                    postInvalidate();
                }
                super.onLongPress(e);
            }
        });
    }

    /**
     * Grid origin and width cached in onSizeChanged for drawArea; drawTab computes its own from
     * the measured width.
     */
    private int tabStartY, tabWidth, tabStartX;
    /**
     * Height of one row in pixels, set from 30 dp in init.
     */
    int tabSplitHeight;

    int tabLeftRightPadding = 0;//表格左右外边距
    int tabTopBottomPadding = 0;//表格上下外边距
    int startAxisTextX = 0;//开始纵坐标文字的left
    int beanPaddingLeftRight = 0;//选项格子左右边距
    int beanPaddingTopBottom = 0;//选项格子上下边距


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Usable width between the outer margins and the view padding; a 1080 px view with 60 px
        // margins on each side and no padding gives a tabWidth of 960.
        tabWidth = getWidth() - tabLeftRightPadding * 2 - getPaddingLeft() - getPaddingRight();
        tabStartX = tabLeftRightPadding + getPaddingLeft();
        tabStartY = tabTopBottomPadding + getPaddingTop();
    }

    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        // Equal values are ignored, so setting the same time neither redraws nor clears the
        // selection.
        if (this.curTime != curTime) {
            this.curTime = curTime;
            // Changing the time drops the long press selection, so the close icon is gone on the
            // next draw and its spot no longer deletes.
            if (selectRect != null) {
                selectRect = null;
                closeRect.set(0, 0, 0, 0);
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rects must be emptied before drawBeans refills it, or each frame would append duplicates
        // and flat indices would no longer match the lists.
        rects.clear();
        canvas.translate(0, offsetY);
        drawTab(canvas);
        drawBeans(canvas);
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go through the detector, and its return value decides whether the view keeps
        // receiving the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Handles a confirmed tap. A hit on closeRect deletes the bean whose flat index the last long
     * press stored; any other tap first clears a visible selection, then reports the block under
     * the point, if any, to the listener.
     */
    private void whichCircle(float x, float y) {
        if (closeRect.contains(x, y)) {
            // closeIndex is resolved against the current list sizes; with 2 movement and 3 gas
            // beans, index 4 gives list 1 and position 2, so gasBeans.remove(2) runs.
            int listIndex = getListIndex(closeIndex);
            switch (listIndex) {
                case 0:
                    movementBeans.remove(getAreaListIndex(closeIndex, 0));
                    break;
                case 1:
                    gasBeans.remove(getAreaListIndex(closeIndex, 1));
                    break;
                case 2:
                    heatBeans.remove(getAreaListIndex(closeIndex, 2));
                    break;
                case 3:
                    rollBeans.remove(getAreaListIndex(closeIndex, 3));
                    break;
            }
            // Emptying closeRect makes later taps miss it until another long press places the icon
            // again.
            closeRect.set(0, 0, 0, 0);
            selectRect = null;
            postInvalidate();
        } else {
            if (selectRect != null) {
                selectRect = null;
                closeRect.set(0, 0, 0, 0);
                postInvalidate();
            }
            // Passing false leaves selectRect untouched, so a plain tap never shows the close
            // icon.
            int checkIndex = getCheckIndex(x, y, false);
            if (checkIndex != -1) {
                int listIndex = getListIndex(checkIndex);
                int areaListIndex = getAreaListIndex(checkIndex, listIndex);
                if (areaClickListener != null) {
                    areaClickListener.onAreaClick(listIndex, areaListIndex);
                }
            }
        }
    }

    /**
     * Converts a flat index into a position inside the given list by subtracting the sizes of the
     * lists before it; an unknown list index gives -1. With sizes 2 and 3, index 5 in list 2 gives
     * 5 - 2 - 3 = 0.
     */
    private int getAreaListIndex(int index, int listIndex) {
        switch (listIndex) {
            case 0:
                return index;
            case 1:
                return index - movementBeans.size();
            case 2:
                return index - movementBeans.size() - gasBeans.size();
            case 3:
                return index - movementBeans.size() - gasBeans.size() - heatBeans.size();
            default:
                break;
        }
        return -1;
    }

    /**
     * Returns the position in rects of the first rect containing the point, or -1 when none does;
     * with isShowColse true the hit rect also becomes selectRect, while a miss leaves selectRect
     * as it was.
     */
    private int getCheckIndex(float x, float y, boolean isShowColse) {
        int index = -1;
        for (RectF rect : rects) {
            if (rect.contains(x, y)) {
                if (isShowColse)
                    selectRect = rect;
                index = rects.indexOf(rect);
                break;
            }
        }
        return index;
    }

    /**
     * Flat index of the block whose close icon is shown; only a long press on a block writes it.
     */
    private int closeIndex;
    /**
     * Hit area of the close icon in unscrolled coordinates; drawBeans sets it while a block is
     * selected, and it is emptied when the selection ends.
     */
    private final RectF closeRect = new RectF();

    /**
     * Maps a flat index to its list by cumulative sizes. With sizes 2, 3, 1, 1, indices 0 and 1
     * are list 0, 2 to 4 list 1, 5 list 2, 6 list 3, and 7 or more gives -1.
     */
    private int getListIndex(int checkIndex) {
        int index = -1;
        if (checkIndex < movementBeans.size()) {
            index = 0;
        } else if (checkIndex < movementBeans.size() + gasBeans.size()) {
            index = 1;
        } else if (checkIndex < movementBeans.size() + gasBeans.size() + heatBeans.size()) {
            index = 2;
        } else if (checkIndex < movementBeans.size() + gasBeans.size() + heatBeans.size() + rollBeans.size()) {
            index = 3;
        }
        return index;
    }

    /**
     * Draws the four lists in the fixed order that defines the flat index, then the close icon on
     * top of the selected block.
     */
    private void drawBeans(Canvas canvas) {
        for (MovementBean movementBean : movementBeans) {
            // A movement label is the body part name, a line break and the technique in brackets;
            // an unknown code leaves its part empty, so an unknown technique gives the part name
            // followed by empty brackets.
            StringBuilder sb = new StringBuilder();
            switch (movementBean.getSideType()) {
                case 0:
                    sb.append(getContext().getString(R.string.neck));
                    break;
                case 1:
                    sb.append(getContext().getString(R.string.shoulder));
                    break;
                case 2:
                    sb.append(getContext().getString(R.string.up_back));
                    break;
                case 3:
                    sb.append(getContext().getString(R.string.down_back));
                    break;
                case 4:
                    sb.append(getContext().getString(R.string.waist));
                    break;
                case 5:
                    sb.append(getContext().getString(R.string.hip));
                    break;
                default:
                    break;
            }
            sb.append("\n[");
            switch (movementBean.getHandType()) {
                case 0:
                    sb.append(getContext().getString(R.string.knead));
                    break;
                case 1:
                    sb.append(getContext().getString(R.string.knock));
                    break;
                case 2:
                    sb.append(getContext().getString(R.string.clap));
                    break;
                case 3:
                    sb.append(getContext().getString(R.string.swedish));
                    break;
                case 4:
                    sb.append(getContext().getString(R.string.zhiya));
                    break;
                case 5:
                    sb.append(getContext().getString(R.string.tuina));
                    break;
                default:
                    break;
            }
            sb.append("]");
            drawArea(canvas, 0, sb.toString(), "#CC8EE2CC", movementBean.getStartTime(), movementBean.getEndTime());
        }
        for (GasBean gasBean : gasBeans) {
            drawArea(canvas, 1, getContext().getString(R.string.leg_gas), "#CCFF978A", gasBean.getStartTime(), gasBean.getEndTime());
        }
        for (HeatRollBean heatBean : heatBeans) {
            drawArea(canvas, 2, getContext().getString(R.string.back_heat), "#CC7C99FE", heatBean.getStartTime(), heatBean.getEndTime());
        }
        for (HeatRollBean rollBean : rollBeans) {
            drawArea(canvas, 3, getContext().getString(R.string.foot_roll), "#CCFEC767", rollBean.getStartTime(), rollBean.getEndTime());
        }

        // The icon square uses the bitmap width as its side and sits two thirds of that width
        // inside the block's right edge and a quarter of it above its top. A 60 px icon on a block
        // with right edge x 500 and top 200 gives closeRect 460,185 to 520,245.
        if (selectRect != null) {
            int width = closeBitmap.getWidth();
            closeRect.left = selectRect.right - width * 2 / 3f;
            closeRect.top = selectRect.top - width / 4f;
            closeRect.right = closeRect.left + width;
            closeRect.bottom = closeRect.top + width;
            canvas.drawBitmap(closeBitmap, closeRect.left, closeRect.top, mBeansPaint);
        }
    }

    /**
     * Decoded once in init and reused on every draw.
     */
    Bitmap closeBitmap;
    private final Path path = new Path();
    /**
     * Block rects from the last draw, in unscrolled coordinates and flat index order; hit tests
     * read it between draws.
     */
    private final List<RectF> rects = new ArrayList<>();
    /**
     * Block chosen by a long press; while it is non-null, drawBeans places the close icon from its
     * coordinates.
     */
    private RectF selectRect;

    /**
     * Draws one block in column sideIndex from row startTime to row endTime and records its rect.
     * With tabWidth 960 and 4 columns, segmentWidth is 240; for sideIndex 2, startTime 2 and
     * endTime 5, left is 2 + tabStartX + 480, right is left + 236, and the block is 3 rows tall.
     */
    private void drawArea(Canvas canvas, int sideIndex, String sideStr, String color, int startTime, int endTime) {
        int segmentWidth = tabWidth / splitColumnCount;
        int left = beanPaddingLeftRight + tabStartX + segmentWidth * sideIndex;
        int top = tabStartY + tabSplitHeight * startTime + beanPaddingTopBottom;
        int right = left + segmentWidth - beanPaddingLeftRight * 2;
        int bottom = top + tabSplitHeight * (endTime - startTime) - beanPaddingTopBottom * 2;
        // The rect is added before drawing, so its position in rects equals the number of blocks
        // drawn before it in this frame.
        rects.add(new RectF(left, top, right, bottom));

        // drawTab labels row i as i + 1, so a block from 2 to 5 covers labels 3 to 5 and is
        // colored exactly when curTime is 3, 4 or 5.
        if (curTime > startTime && curTime <= endTime)
            mBeansPaint.setColor(Color.parseColor(color));
        else
            mBeansPaint.setColor(Color.parseColor("#CCE2E2E2"));
        // The path is shared and reset for each block. Corners are arcs inside radius sized
        // squares, and the top and bottom edges are quadratic curves whose control point lies
        // offset pixels below the middle of that edge.
        path.reset();
        final int offset = ScreenUtils.dip2px(getContext(), 7);
        path.moveTo(left, top + radius);
        path.addArc(left, top, left + radius, top + radius, -180, 90);
        path.quadTo(left + (right - left) / 2f, top + offset, right - radius, top);
        path.arcTo(right - radius, top, right, top + radius, -90, 90, false);
        path.lineTo(right, bottom);
        path.arcTo(right - radius, bottom - radius, right, bottom, 0, 90, false);
        path.quadTo(left + (right - left) / 2f, bottom + offset, left, bottom);
        path.arcTo(left, bottom - radius, left + radius, bottom, 90, 90, false);
        path.close();
        canvas.drawPath(path, mBeansPaint);

        // The label wraps within the block width less 3 dp on each side, and each line is
        // centered.
        int padding = ScreenUtils.dip2px(getContext(), 3);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtils.sp2px(getContext(), 11));
        textPaint.setAntiAlias(true);
        StaticLayout staticLayout = new StaticLayout(sideStr, textPaint, right - left - padding * 2, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        canvas.save();
        Rect rect = new Rect();
        mBeansTextPaint.getTextBounds(sideStr, 0, sideStr.length(), rect);
        // The layout's top is set above the block's vertical middle by twice the height of the
        // label's one line bounds, as measured by mBeansTextPaint, plus the padding. save and
        // restore keep this translation from reaching later blocks.
        canvas.translate(left + padding, top + (bottom - top) / 2f - rect.height() * 2 - padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws the grid: splitTime rows labelled 1 to splitTime with a prime sign, dashed lines
     * between rows and between columns, and no outer border.
     */
    private void drawTab(Canvas canvas) {
        int tabWidth = getMeasuredWidth() - tabLeftRightPadding * 2 - getPaddingLeft() - getPaddingRight();
        int tabHeight = tabSplitHeight * splitTime;
        int startX = tabLeftRightPadding + getPaddingLeft();
        int startY = tabTopBottomPadding;//还有顶部加上自定义的上下padding
        int endX = startX + tabWidth;
        int endY = startY + tabHeight;//还有顶部加上自定义的上下padding
        //画横线
        int splitHeight = tabHeight / splitTime;
        int splitWidth = tabWidth / splitColumnCount;
        for (int i = 0; i < splitTime; i++) {
            int currentY = startY + splitHeight * i;
            // The top edge line is skipped, so only the splitTime - 1 inner row lines are drawn.
            if (i != 0)
                canvas.drawLine(startX, currentY, endX, currentY, mRowLinePaint);
            int num = i + 1;
            if (curTime == num) {
                mAxisTextPaint.setColor(timeSelectColor);
            } else {
                mAxisTextPaint.setColor(timeUnSelectColor);
            }
            String numStr = num + "\u2032";
            Rect rect = new Rect();
            mAxisTextPaint.getTextBounds(numStr, 0, numStr.length(), rect);
            // The baseline is the row's middle plus half the text bound height, which centers the
            // label vertically; with 90 px rows and a 30 px high label, row 0 gets baseline startY
            // + 60.
            canvas.drawText(numStr, getPaddingStart() + startAxisTextX, currentY + splitHeight / 2 + rect.height() / 2, mAxisTextPaint);
        }
        //画竖线
        for (int i = 0; i < splitColumnCount - 1; i++) {
            // splitColumnCount - 1 lines at multiples of splitWidth separate the columns; with 4
            // columns and a splitWidth of 240 they sit at startX + 240, 480 and 720.
            canvas.drawLine(startX + (i + 1) * splitWidth, startY, startX + (i + 1) * splitWidth, endY, mColLinePaint);
        }
    }

    /**
     * Receives a plain tap on a block; getListIndex and getAreaListIndex supply the arguments for
     * the tapped rect.
     */
    public interface OnAreaClickListener {
        /**
         * 区域点击回调
         *
         * @param listIndex    报文列表下标 0 按摩 1 腿肚 2 背加 3 滚脚 不存在-1
         * @param beanPosition bean所在列表的index
         */
        void onAreaClick(int listIndex, int beanPosition);
    }

    /**
     * Scratch bit arrays with elements of 0 or 1; calculateGas and calculateMovement fill them and
     * set them to null when done.
     */
    private byte[] bits1, bits2, bits3, bits4;

    /**
     * Per slot command pieces for 15 slots, which initArrayData resets to all zero text;
     * sendCommand has one more element for the appended code.
     */
    private final String[] movementCommand = new String[15];
    private final String[] gasCommand = new String[15];
    private final String[] heatRollCommand = new String[15];
    private final String[] sendCommand = new String[16];

    /**
     * Resets every slot of the three piece arrays; all three have 15 elements, so one loop bound
     * fits each.
     */
    private void initArrayData() {
        for (int i = 0; i < movementCommand.length; i++) {
            movementCommand[i] = "00000000";
            gasCommand[i] = "000000";
            heatRollCommand[i] = "00";
        }
    }

    /**
     * Recomputes every piece from the current lists; the reset comes first so slots of removed
     * beans go back to zeros.
     */
    private void calculateData() {
        initArrayData();
        calculateMovement();
        calculateGas();
        calculateHeatAndRoll();//计算加热滚脚
    }

    /**
     * Uses one 8 element array per slot: element 6 is set for each slot a heat bean covers and
     * element 7 for each slot a roll bean covers, end exclusive. A heat bean from 0 to 3 and a
     * roll bean from 2 to 4 both set slot 2. A time outside 0 to 15 makes get throw
     * IndexOutOfBoundsException.
     */
    private void calculateHeatAndRoll() {
        //加热和加滚计算在一起
        final int maxCount = 15;
        List<byte[]> heatRollList = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            heatRollList.add(new byte[8]);
        }
        for (HeatRollBean heatBean : heatBeans) {
            for (int i = heatBean.getStartTime(); i < heatBean.getEndTime(); i++) {
                heatRollList.get(i)[6] = 1;
            }
        }
        for (HeatRollBean rollBean : rollBeans) {
            for (int i = rollBean.getStartTime(); i < rollBean.getEndTime(); i++) {
                heatRollList.get(i)[7] = 1;
            }
        }
        // Every slot is rewritten here, so slots no bean covers are written from an all zero
        // array.
        for (int i = 0; i < heatRollList.size(); i++) {
            heatRollCommand[i] = HexUtil.bitToHex(heatRollList.get(i));
        }
    }

    /**
     * [1	1	1	1	      1	1	1	1]
     * 0为肩放提起；1为肩放落下
     * 0为腿放提起；1为腿放落下
     * 1手放集中；0为手放分开
     * 1为座垫居中；0为座垫分开
     */
    private void calculateGas() {
        // Each bean gets fresh arrays, so where beans overlap the later bean's string replaces the
        // earlier one instead of merging with it.
        for (GasBean gasBean : gasBeans) {
            bits1 = new byte[8];
            bits2 = new byte[8];
            bits3 = new byte[8];
            // The same bits are set on every pass because they depend only on the bean; the result
            // is written into each slot from startTime up to endTime - 1.
            for (int i = gasBean.getStartTime(); i < gasBean.getEndTime(); i++) {//需要改的点位为这几位，时间段选择汽囊某个位置设置。从开始到结束这段时间进行赋值操作
                /*肩腿放松程度 * 11111:2*2*/
                switch (gasBean.getShoulderRank()) {
                    case 1:
                        bits2[7] = 1;
                        break;
                    case 2:
                        bits2[6] = 1;
                        break;
                    case 3:
                        bits2[7] = 1;
                        bits2[6] = 1;
                        break;
                    case 4:
                        bits2[5] = 1;
                        break;
                    case 5:
                        bits2[7] = 1;
                        bits2[5] = 1;
                        break;
                }

                /*手放2共：3*2*/
                switch (gasBean.getHandRank()) {
                    case 1:
                        bits2[3] = 1;
                        break;
                    case 2:
                        bits2[2] = 1;
                        break;
                    case 3:
                        bits2[3] = 1;
                        bits2[2] = 1;
                        break;
                    case 4:
                        bits2[1] = 1;
                        break;
                    case 5:
                        bits2[2] = 1;
                        bits2[0] = 1;
                        break;
                }

                /*座放松程度 * 111:2*2*/
                switch (gasBean.getSeatRank()) {
                    case 1:
                        bits3[7] = 1;
                        break;
                    case 2:
                        bits3[6] = 1;
                        break;
                    case 3:
                        bits3[7] = 1;
                        bits3[6] = 1;
                        break;
                    case 4:
                        bits3[5] = 1;
                        break;
                    case 5:
                        bits3[5] = 1;
                        bits3[7] = 1;
                        break;
                }

                /*腿放松程度 * 111：2*2*/
                switch (gasBean.getLegRank()) {
                    case 1:
                        bits3[3] = 1;
                        break;
                    case 2:
                        bits3[2] = 1;
                        break;
                    case 3:
                        bits3[3] = 1;
                        bits3[2] = 1;
                        break;
                    case 4:
                        bits3[1] = 1;
                        break;
                    case 5:
                        bits3[2] = 1;
                        bits3[0] = 1;
                        break;
                }

                //肩腿下放
                if (gasBean.getLegRank() > 0) {
                    bits1[4] = 1;
                }
                if (gasBean.getShoulderRank() > 0) {
                    bits1[7] = 1;
                }
                //手和椅子反转
                if (gasBean.getHandRank() > 0) {
                    bits1[6] = 1;
                }
                if (gasBean.getSeatRank() > 0) {
                    bits1[5] = 1;
                }

                // The slot text joins the three arrays in order: flags, then shoulder and hand,
                // then seat and leg.
                gasCommand[i] = HexUtil.bitToHex(bits1) + HexUtil.bitToHex(bits2) + HexUtil.bitToHex(bits3);
            }
        }
        // The scratch fields are cleared so no bits carry over to the next calculation.
        bits1 = null;
        bits2 = null;
        bits3 = null;
        bits4 = null;
    }

    /**
     * [从右到左：BIT0-BIT7]
     * 保留	                       bit0
     * 0为横抡；1为竖抡             bit1
     * 0为正常拍打，1为拍打加强    bit2
     * 保留	                       bit3
     * 截止G模拨码                  bit4
     * 无动	0	0	1	0	3	           bit5
     * 保留	                       bit6
     * 机芯运转指令	               bit7
     */
    private void calculateMovement() {
        // As in calculateGas, each bean gets fresh arrays and overwrites the slots it covers, so
        // where beans overlap the later bean in the list wins.
        for (MovementBean movementBean : movementBeans) {
            bits1 = new byte[8];
            bits2 = new byte[8];
            bits3 = new byte[8];
            bits4 = new byte[8];
            for (int i = movementBean.getStartTime(); i < movementBean.getEndTime(); i++) {
                /*hand bits2 从右向左:73 72 71 70 67 66 65*/
                bits1[7 - movementBean.getSideType()] = 1;
                // Each technique sets one element of the second array; an unknown code leaves it
                // all zero.
                switch (movementBean.getHandType()) {
                    case 0:
                        bits2[7] = 1;
                        break;
                    case 1:
                        bits2[5] = 1;
                        break;
                    case 2:
                        bits2[3] = 1;
                        break;
                    case 3:
                        bits2[6] = 1;
                        break;
                    case 4:
                        bits2[4] = 1;
                        break;
                    case 5:
                        bits2[2] = 1;
                        break;
                }
                /*gear bits3*/
                switch (movementBean.getGearDRank()) {
                    case 1:
                        bits3[7] = 1;
                        break;
                    case 2:
                        bits3[6] = 1;
                        break;
                    case 3:
                        bits3[6] = 1;
                        bits3[7] = 1;
                        break;
                    case 4:
                        bits3[5] = 1;
                        break;
                    case 5:
                        bits3[7] = 1;
                        bits3[5] = 1;
                        break;
                    case 6:
                        bits3[5] = 1;
                        bits3[6] = 1;
                        break;
                }
                // Width ranks use elements 3 and 2: rank 1 sets both, and ranks 2 and 3 set one
                // each.
                switch (movementBean.getWidthRank()) {
                    case 1:
                        bits3[3] = 1;
                        bits3[2] = 1;
                        break;
                    case 2:
                        bits3[2] = 1;
                        break;
                    case 3:
                        bits3[3] = 1;
                        break;
                }
                /*strong bits4*/
                switch (movementBean.getStrongRank()) {
                    case 1:
                        bits4[7] = 1;
                        break;
                    case 2:
                        bits4[6] = 1;
                        break;
                    case 3:
                        bits4[7] = 1;
                        bits4[6] = 1;
                        break;
                    case 4:
                        bits4[5] = 1;
                        break;
                    case 5:
                        bits4[7] = 1;
                        bits4[5] = 1;
                        break;
                }
                switch (movementBean.getSpeedRank()) {
                    case 1:
                        bits4[3] = 1;
                        break;
                    case 2:
                        bits4[2] = 1;
                        break;
                    case 3:
                        bits4[3] = 1;
                        bits4[2] = 1;
                        break;
                    case 4:
                        bits4[1] = 1;
                        break;
                    case 5:
                        bits4[3] = 1;
                        bits4[1] = 1;
                        break;
                }
                // The slot text joins the four arrays in order: part, technique, gear and width,
                // then strength and speed.
                movementCommand[i] = HexUtil.bitToHex(bits1) + HexUtil.bitToHex(bits2) + HexUtil.bitToHex(bits3) + HexUtil.bitToHex(bits4);
            }
        }
        bits1 = null;
        bits2 = null;
        bits3 = null;
        bits4 = null;
    }


    /**
     * Builds one string from code followed by the 15 slot pieces, each made of the movement text,
     * 00, the gas text, four 00 pairs and the heat and roll text. sendCommand[i] gets the running
     * prefix up to slot i, so sendCommand[14] equals the returned string.
     */
    public String getTotalCommand(String code) {
        calculateData();
        StringBuilder sb = new StringBuilder(code);
        for (int i = 0; i < 15; i++) {
            sb.append(movementCommand[i]).append("00").append(gasCommand[i])
                    .append("00").append("00").append("00").append("00").append(heatRollCommand[i]);
            sendCommand[i] = sb.toString();
        }
        return sb.toString();
    }

    /**
     * Returns the shared sendCommand array with slots 0 to 14 holding one slot piece each and slot
     * 15 holding appendCode. A later call overwrites the same array, so a caller that keeps the
     * result sees those changes.
     */
    public String[] getTotalCommands(String appendCode) {
        calculateData();
        for (int i = 0; i < 15; i++) {
            // The piece layout matches getTotalCommand, where these eight zero characters appear
            // as four 00 pairs.
            sendCommand[i] = movementCommand[i] + "00" + gasCommand[i] + "00000000" + heatRollCommand[i];
        }
        sendCommand[15] = appendCode;
        return sendCommand;
    }

    /**
     * Clears all four lists and redraws, so the next draw shows no blocks and commands built
     * afterwards carry no bean bits.
     */
    public void clearData() {
        movementBeans.clear();
        gasBeans.clear();
        heatBeans.clear();
        rollBeans.clear();
        postInvalidate();
    }
}
