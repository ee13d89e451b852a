/*
 * Draws a scrollable timetable of splitTime one-minute rows and four columns, one column per bean
 * list (movement, gas, heat, roll), and turns the same beans into a hex command string. Beans
 * arrive through setDiyData or the add methods. Each onDraw clears rects, and drawBeans then
 * refills it in list order, so a rect's position in rects is the view index that getListIndex and
 * getAreaListIndex map back to a list and a position inside it. Touches are shifted by offsetY
 * into content coordinates before hit testing; a long press selects an area and a later tap on its
 * close icon removes that bean. getTotalCommand resets three 15-slot String arrays, fills them
 * from the beans and joins them minute by minute.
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

public class DIYChartWidget6602B extends FrameLayout {

    /*需要绘制圆角，关闭硬件加速模式*/
    //切割时间
    private int splitTime = 15;
    //切割列
    private int splitColumnCount = 4;

    //轴的文本大小 (px)
    private int mAxisTextSize = ScreenUtils.sp2px(BaseApp.appContext, 12);
    //刻度线画笔，轴文本画笔，数据画笔
    private Paint mColLinePaint, mRowLinePaint, mAxisTextPaint, mBeansPaint, mBeansTextPaint;
    //进度
    private int curTime = 0;
    //时间刻度被选中颜色
    private int timeSelectColor = Color.parseColor("#3FC5FD"),
            timeUnSelectColor = Color.parseColor("#181818");

    /**
     * Lists in drawing order: movement is column 0, gas 1, heat 2, roll 3; the same order fixes
     * the rect indexes and the list code passed to OnAreaClickListener.
     */
    private final List<MovementBean> movementBeans = new ArrayList<>();
    private final List<GasBean> gasBeans = new ArrayList<>();
    /**
     * heatBeans and rollBeans share HeatRollBean; only the list a bean sits in decides its column,
     * label and which bit it sets in calculateHeatAndRoll.
     */
    private final List<HeatRollBean> heatBeans = new ArrayList<>();
    private final List<HeatRollBean> rollBeans = new ArrayList<>();

    /**
     * 拖动y轴
     */
    private float offsetY;
    /**
     * Used in drawArea as the width and height of each corner's oval, so each corner arc spans
     * radius pixels along both edges.
     */
    private final int radius = ScreenUtils.dip2px(BaseApp.appContext, 7); // 矩形的圆角半径

    /**
     * Gets every touch event from onTouchEvent; its listener does the scrolling, tap handling and
     * long-press selection.
     */
    private GestureDetector gestureDetector;

    /**
     * Gates only taps and long presses; scrolling still works when this is false.
     */
    private boolean isTouchable = true;

    /**
     * 选中区域的点击事件
     */
    private OnAreaClickListener areaClickListener;

    /**
     * parentDataPosition is the list code from getListIndex (0 movement, 1 gas, 2 heat, 3 roll)
     * and childDataPosition the bean's position inside that list.
     */
    public interface OnAreaClickListener {
        //选中区域的点击事件
        void onAreaClick(int parentDataPosition, int childDataPosition);
    }

    public DIYChartWidget6602B(Context context) {
        super(context);
        init(null);
    }

    public DIYChartWidget6602B(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DIYChartWidget6602B(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Replaces the contents of the widget's own lists with the given ones. None of the arguments
     * may be null, because addAll on null throws. Any current selection is kept.
     */
    public void setDiyData(List<MovementBean> movementBeans,
                           List<GasBean> gasBeans,
                           List<HeatRollBean> heatBeans,
                           List<HeatRollBean> rollBeans) {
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
     * Each add method appends to the end of its list and schedules a redraw, so the new bean's
     * rect follows the others of its list from the next draw on.
     */
    public void addMovementBean(MovementBean movementBean) {
        this.movementBeans.add(movementBean);
        postInvalidate();
    }

    public void addGasBean(GasBean gasBean) {
        this.gasBeans.add(gasBean);
        postInvalidate();
    }

    public void addHeatBean(HeatRollBean heatBean) {
        this.heatBeans.add(heatBean);
        postInvalidate();
    }

    public void addRollBean(HeatRollBean rollBean) {
        this.rollBeans.add(rollBean);
        postInvalidate();
    }

    /**
     * The getters return the widget's own lists, not copies; changes made through them show only
     * after something else triggers a redraw.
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

    public void setAreaClickListener(OnAreaClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

    /**
     * Icon drawn over the selected area's top-right corner; its width also sizes the square
     * closeRect hit area.
     */
    Bitmap closeBitmap;

    /**
     * Converts the dp paddings once, then lets XML attributes override axis text size and column
     * count before the paints are built, so mAxisTextPaint gets the final size.
     */
    private void init(AttributeSet attrs) {
        closeBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_diy_chart_close);
        //绘制圆角，需要关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        tabLeftRightPadding = ScreenUtils.dip2px(getContext(), 20);
        tabTopBottomPadding = ScreenUtils.dip2px(getContext(), 10);
        startAxisTextX = ScreenUtils.dip2px(getContext(), 10);
        this.beanPaddingLeftRight = ScreenUtils.dip2px(getContext(), 2);
        this.beanPaddingTopBottom = ScreenUtils.dip2px(getContext(), 0);
        tabSplitHeight = ScreenUtils.dip2px(getContext(), 30);
        if (attrs != null) {
            // Recycled in finally whether or not reading fails; on failure the defaults stay in
            // place.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.diy_chart_widget);
            try {
                mAxisTextSize = typedArray.getDimensionPixelSize(R.styleable.diy_chart_widget_axisTextSize, mAxisTextSize);
                splitColumnCount = typedArray.getInt(R.styleable.diy_chart_widget_splitcolumnCount, splitColumnCount);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        }
        setBackgroundColor(Color.WHITE);
        // Row and column grid lines share the same thin dashed style, 15 px on and 15 px off.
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
        // Centre alignment makes the x passed to drawText in drawTab the middle of each minute
        // label.
        mAxisTextPaint.setTextAlign(Paint.Align.CENTER);

        mBeansPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBeansPaint.setColor(Color.parseColor("#181818"));
        mBeansPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBeansPaint.setStrokeJoin(Paint.Join.ROUND);
        // mBeansTextPaint is only used to measure text bounds in drawArea; the area labels
        // themselves are drawn with a new TextPaint.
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
                // offsetY is the content's vertical shift, 0 at the top and negative when
                // scrolled; distanceY is positive when the finger moves up, so subtracting it
                // moves the content with the finger.
                offsetY -= distanceY;
                // maxOffsetY is how far the rows overflow the view height less top and bottom
                // padding. Example: 15 rows of 90 px are 1350 px; a 1000 px view with 30 px
                // padding shows 940 px, so offsetY is clamped to -410..0. When everything fits the
                // limit is 0 and scrolling is locked.
                float maxOffsetY = Math.max(0, tabSplitHeight * splitTime - (getHeight() - tabTopBottomPadding * 2));
                offsetY = Math.min(offsetY, 0);
                offsetY = Math.max(offsetY, -maxOffsetY);
                postInvalidate();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!isTouchable) return false;
                float rawX = e.getX();
                // onDraw translates the canvas by offsetY, so subtracting it maps the touch into
                // the coordinates the stored rects use.
                float rawY = e.getY() - offsetY;
                whichCircle(rawX, rawY);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!isTouchable) return;
                float rawX = e.getX();
                float rawY = e.getY() - offsetY;
                // A hit stores both the index to delete and selectRect. A miss returns -1 and
                // leaves the current selection and its index as they are.
                int checkIndex = getCheckIndex(rawX, rawY, true);
                if (checkIndex != -1) {
                    // closeIndex remembers which rect the close icon belongs to; whichCircle
                    // decodes it on the next tap.
                    closeIndex = checkIndex;
                    postInvalidate();
                }
                super.onLongPress(e);
            }
        });
    }

    /**
     * Table origin and width, recomputed on each size change from view padding plus the fixed tab
     * paddings; drawArea places areas from these, so they are only right after the first layout.
     */
    private int tabWidth, tabStartX, tabStartY;
    int tabLeftRightPadding = 0;
    int tabTopBottomPadding = 0;
    int tabSplitHeight;//每格高度
    int startAxisTextX = 0;
    /**
     * Inset on each side of an area inside its column, keeping neighbouring areas apart.
     */
    int beanPaddingLeftRight = 0;
    int beanPaddingTopBottom = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tabWidth = getWidth() - tabLeftRightPadding * 2 - getPaddingLeft() - getPaddingRight();
        tabStartX = tabLeftRightPadding + getPaddingLeft();
        tabStartY = tabTopBottomPadding + getPaddingTop();
    }

    public int getCurTime() {
        return curTime;
    }

    /**
     * 设置进度
     *
     * @param curTime
     */
    public void setCurTime(int curTime) {
        // curTime counts minutes from 1: drawTab highlights label i+1 when it equals curTime, and
        // drawArea colours an area when startTime < curTime <= endTime. A change drops the
        // selection; setting the same value does nothing.
        if (this.curTime != curTime) {
            this.curTime = curTime;
            if (selectRect != null) {
                selectRect = null;
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rects is rebuilt on every draw, so hit tests always match the last frame drawn; drawTab
        // runs before drawBeans so the areas paint over the grid.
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
        // The detector's result is the consumed flag; since onDown returns true, the widget
        // consumes the whole gesture.
        return gestureDetector.onTouchEvent(event);
    }

    private final Path path = new Path();
    /**
     * One RectF per drawn area, in the order drawBeans draws them; a position in this list is the
     * view index that the list helpers decode.
     */
    private final List<RectF> rects = new ArrayList<>();
    /**
     * Holds a rect object from an earlier draw, which keeps its coordinates after rects is
     * cleared; non-null means the close icon is shown.
     */
    private RectF selectRect;
    /**
     * Hit area of the close icon, placed in drawBeans while something is selected and zeroed after
     * a delete.
     */
    private final RectF closeRect = new RectF();
    private int closeIndex;

    /**
     * Handles a confirmed tap in content coordinates. With a selection, a tap inside the close
     * icon removes the selected bean; any other tap clears the selection and reports the area
     * under the finger, if any, to the listener.
     */
    private void whichCircle(float rawX, float rawY) {
        if (selectRect != null && closeRect.contains(rawX, rawY)) {
            //删除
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
            // Zeroing closeRect and selectRect hides the icon, so a later tap on the same spot
            // cannot delete a second bean.
            closeRect.set(0, 0, 0, 0);
            selectRect = null;
            postInvalidate();
        } else {
            if (selectRect != null) {
                selectRect = null;
                postInvalidate();
            }
            // A plain tap does not set selectRect; only a long press selects.
            int checkIndex = getCheckIndex(rawX, rawY, false);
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
     * Subtracts the sizes of the lists drawn before listIndex. Example: with 2 movement and 3 gas
     * beans, view index 4 is list 1 and 4 - 2 = 2, the third gas bean. Any other list code gives
     * -1.
     */
    private int getAreaListIndex(int viewIndex, int listIndex) {
        switch (listIndex) {
            case 0:
                return viewIndex;
            case 1:
                return viewIndex - movementBeans.size();
            case 2:
                return viewIndex - movementBeans.size() - gasBeans.size();
            case 3:
                return viewIndex - movementBeans.size() - gasBeans.size() - heatBeans.size();
        }
        return -1;
    }

    /**
     * Returns the position of the first rect containing the point, or -1; on a long press that
     * rect also becomes selectRect. Rects are tested in draw order, so where areas overlap the
     * earlier list wins.
     */
    private int getCheckIndex(float rawX, float rawY, boolean isLongPress) {
        for (RectF rect : rects) {
            if (rect.contains(rawX, rawY)) {
                if (isLongPress) {
                    selectRect = rect;
                }
                return rects.indexOf(rect);
            }
        }
        return -1;
    }

    /**
     * Walks the running total of list sizes to find the list a view index falls in; an index past
     * the total gives -1.
     */
    private int getListIndex(int viewIndex) {
        if (viewIndex < movementBeans.size()) return 0;
        if (viewIndex < movementBeans.size() + gasBeans.size()) return 1;
        if (viewIndex < movementBeans.size() + gasBeans.size() + heatBeans.size()) return 2;
        if (viewIndex < movementBeans.size() + gasBeans.size() + heatBeans.size() + rollBeans.size())
            return 3;
        return -1;
    }

    /**
     * Draws every bean as an area in its list's column, movement first, then gas, heat and roll,
     * and draws the close icon last so it sits above the areas.
     */
    private void drawBeans(Canvas canvas) {
        for (MovementBean movementBean : movementBeans) {
            // Movement labels have two lines, body part and then technique in brackets; a sideType
            // or handType outside 0..5 leaves that part empty.
            StringBuilder builder = new StringBuilder();
            switch (movementBean.getSideType()) {
                case 0:
                    builder.append(getContext().getString(R.string.neck));
                    break;
                case 1:
                    builder.append(getContext().getString(R.string.shoulder));
                    break;
                case 2:
                    builder.append(getContext().getString(R.string.up_back));
                    break;
                case 3:
                    builder.append(getContext().getString(R.string.down_back));
                    break;
                case 4:
                    builder.append(getContext().getString(R.string.waist));
                    break;
                case 5:
                    builder.append(getContext().getString(R.string.hip));
                    break;
            }

            builder.append("\n").append("[");

            switch (movementBean.getHandType()) {
                case 0:
                    builder.append(getContext().getString(R.string.knead));
                    break;
                case 1:
                    builder.append(getContext().getString(R.string.knock));
                    break;
                case 2:
                    builder.append(getContext().getString(R.string.clap));
                    break;
                case 3:
                    builder.append(getContext().getString(R.string.swedish));
                    break;
                case 4:
                    builder.append(getContext().getString(R.string.zhiya));
                    break;
                case 5:
                    builder.append(getContext().getString(R.string.tuina));
                    break;
            }

            builder.append("]");
            drawArea(canvas, 0, builder.toString(), "#CC8EE2CC",
                    movementBean.getStartTime(), movementBean.getEndTime());
        }
        for (GasBean gasBean : gasBeans) {
            drawArea(canvas, 1, getContext().getString(R.string.leg_gas), "#CCFF978A",
                    gasBean.getStartTime(), gasBean.getEndTime());
        }

        for (HeatRollBean heatBean : heatBeans) {
            drawArea(canvas, 2, getContext().getString(R.string.back_heat), "#CC7C99FE",
                    heatBean.getStartTime(), heatBean.getEndTime());
        }

        for (HeatRollBean rollBean : rollBeans) {
            drawArea(canvas, 3, getContext().getString(R.string.foot_roll), "#CCFEC767",
                    rollBean.getStartTime(), rollBean.getEndTime());
        }

        // Places the icon so it overhangs the selected area's top-right corner, two thirds of its
        // width inside and a quarter above. Example: a 60 px icon on a rect with right 500 and top
        // 200 gives closeRect 460,185 to 520,245.
        if (selectRect != null) {
            int width = closeBitmap.getWidth();
            closeRect.left = selectRect.right - width * 2f / 3;
            closeRect.top = selectRect.top - width / 4f;
            closeRect.right = closeRect.left + width;
            closeRect.bottom = closeRect.top + width;
            canvas.drawBitmap(closeBitmap, closeRect.left, closeRect.top, mBeansPaint);
        }
    }

    /**
     * Maps a bean to a rounded area in column type, rows startTime to endTime. Example: tabWidth
     * 1000 and 4 columns give 250 px columns; type 2 starts at tabStartX + 500 + inset, and
     * startTime 2, endTime 5 with 90 px rows spans tabStartY + 180 to + 450. The rect is added
     * before drawing, so its index follows draw order.
     */
    private void drawArea(Canvas canvas, int type, String text, String color, int startTime, int endTime) {
        int areaWidth = tabWidth / splitColumnCount;
        int areaStartX = tabStartX + areaWidth * type + beanPaddingLeftRight;
        int areaEndX = areaStartX + areaWidth - beanPaddingLeftRight * 2;
        int areaStartY = tabStartY + tabSplitHeight * startTime + beanPaddingTopBottom;
        int areaEndY = areaStartY + tabSplitHeight * (endTime - startTime) - beanPaddingTopBottom * 2;
        float left = areaStartX, top = areaStartY, right = areaEndX, bottom = areaEndY;
        rects.add(new RectF(left, top, right, bottom));
        // The bean's colour is used only while the current minute falls in its rows; otherwise it
        // gets the shared grey.
        if (curTime <= endTime && curTime > startTime) {
            mBeansPaint.setColor(Color.parseColor(color));
        } else {
            mBeansPaint.setColor(Color.parseColor("#CCE2E2E2"));
        }
        // The shared path is reset for each area. Corners are arcs in radius-sized boxes, and the
        // top and bottom edges are quadratic curves with their control point curveOffset below the
        // edge, so the top edge sags inward and the bottom edge bulges out.
        path.reset();
        int curveOffset = ScreenUtils.dip2px(getContext(), 7);
        // 左上角
        path.moveTo(left, top + radius);
        path.addArc(left, top, left + radius, top + radius, -180, 90);
        // 上边曲线
        path.quadTo(left + (right - left) / 2, top + curveOffset, right - radius, top);
        // 右上角
        path.arcTo(right - radius, top, right, top + radius, -90, 90, false);
        // 右边直线
        path.lineTo(right, bottom);
        // 右下角
        path.arcTo(right - radius, bottom - radius, right, bottom, 0, 90, false);
        // 下边曲线
        path.quadTo(left + (right - left) / 2, bottom + curveOffset, left, bottom);
        // 左下角
        path.arcTo(left, bottom - radius, left + radius, bottom, 90, 90, false);
        // 左边直线
        path.close();
        canvas.drawPath(path, mBeansPaint);

        // Text wraps to the area width less 3 dp on each side, each line centred.
        int padding = ScreenUtils.dip2px(getContext(), 3);
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 11));
        paint.setAntiAlias(true);
        StaticLayout staticLayout = new StaticLayout(text, paint,
                areaEndX - areaStartX - padding * 2,
                Layout.Alignment.ALIGN_CENTER,
                1.0f, 0.0f, true);
        canvas.save();
        Rect bounds = new Rect();
        mBeansTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // The text starts at the area's vertical middle, raised by twice the height of the
        // one-line label as measured with mBeansTextPaint and by the padding.
        canvas.translate(areaStartX + padding, areaStartY + (areaEndY - areaStartY) / 2f - bounds.height() * 2 - padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws splitTime rows with a dashed line between rows, a minute label per row and
     * splitColumnCount - 1 dashed column dividers down the full table height; the label of the
     * current minute uses the select colour.
     */
    private void drawTab(Canvas canvas) {
        int width = getMeasuredWidth() - tabLeftRightPadding * 2 - getPaddingLeft() - getPaddingRight();
        int height = tabSplitHeight * splitTime;
        int startX = tabLeftRightPadding + getPaddingLeft();
        int startY = tabTopBottomPadding;
        int endX = startX + width;
        int endY = startY + height;

        int colSize = width / splitColumnCount;
        String label;
        Rect rect;

        for (int i = 0; i < splitTime; i++) {
            int rowY = startY + i * tabSplitHeight;
            //绘制分隔横线
            if (i != 0) {
                canvas.drawLine(startX, rowY, endX, rowY, mRowLinePaint);
            }

            if (curTime == i + 1) {
                mAxisTextPaint.setColor(timeSelectColor);
            } else {
                mAxisTextPaint.setColor(timeUnSelectColor);
            }
            label = (i + 1) + "′";
            rect = new Rect();
            mAxisTextPaint.getTextBounds(label, 0, label.length(), rect);
            // A baseline at the row middle plus half the label's height centres the label
            // vertically in its row.
            canvas.drawText(label, getPaddingStart() + startAxisTextX, rowY + tabSplitHeight / 2 + rect.height() / 2, mAxisTextPaint);
        }
        for (int i = 0; i < splitColumnCount - 1; i++) {
            float column = startX + (i + 1) * colSize;
            canvas.drawLine(column, startY, column, endY, mColLinePaint);
        }
    }

    /**
     * 计算时间表
     */
    private void calculateData() {
        // The reset must come first: the calculate steps only write the minutes that beans cover,
        // and without it the gas and movement slots would keep values from the previous call.
        initArrayData();
        calculateMovement();
        calculateGas();
        calculateHeatAndRoll();
    }

    /**
     * Sets all 15 slots of the three arrays to zero strings; minutes that no bean covers keep
     * these.
     */
    private void initArrayData() {
        for (int i = 0; i < movementCommand.length; i++) {
            movementCommand[i] = "00000000";
            gasCommand[i] = "000000";
            heatRollCommand[i] = "00";
        }
    }

    private void calculateHeatAndRoll() {
        // One 8-element bit array per minute; only indexes 6 and 7 are ever set, so heat and roll
        // beans on the same minute combine instead of overwriting each other.
        List<byte[]> byteList = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            //[6]=背部加热   [7]=脚底滚轮
            byteList.add(new byte[8]);
        }
        for (HeatRollBean heatBean : heatBeans) {
            // endTime is exclusive, so a bean from 2 to 5 sets minutes 2, 3 and 4; a start below 0
            // or an end above 15 makes get throw.
            for (int i = heatBean.getStartTime(); i < heatBean.getEndTime(); i++) {
                byteList.get(i)[6] = 1;
            }
        }
        for (HeatRollBean rollBean : rollBeans) {
            for (int i = rollBean.getStartTime(); i < rollBean.getEndTime(); i++) {
                byteList.get(i)[7] = 1;
            }
        }
        for (int i = 0; i < byteList.size(); i++) {
            heatRollCommand[i] = HexUtil.bitToHex(byteList.get(i));
        }
    }

    /**
     * Builds three bit arrays per gas bean and writes their joined hex into gasCommand for each
     * minute the bean covers; where gas beans overlap, the later bean's string replaces the
     * earlier one's for those minutes.
     */
    private void calculateGas() {
        for (GasBean gasBean : gasBeans) {
            //byte1 = freeGas
            byte1 = new byte[8];
            //byte2 = shoulderRank handRank
            byte2 = new byte[8];
            //byte3 = seatRank legRank
            byte3 = new byte[8];
            // The bits depend only on the bean, so every covered minute gets the same string; the
            // first four bits of byte1 are set whenever any gas bean covers the minute.
            for (int i = gasBean.getStartTime(); i < gasBean.getEndTime(); i++) {
                byte1[0] = 1;
                byte1[1] = 1;
                byte1[2] = 1;
                byte1[3] = 1;

                // Each rank sets one or two bits in its own half of the array, indexes 5 to 7 for
                // the first rank of each pair and 1 to 3 for the second; a rank outside 1..5 sets
                // none.
                switch (gasBean.getShoulderRank()) {
                    case 1:
                        byte2[7] = 1;
                        break;
                    case 2:
                        byte2[6] = 1;
                        break;
                    case 3:
                        byte2[7] = 1;
                        byte2[6] = 1;
                        break;
                    case 4:
                        byte2[5] = 1;
                        break;
                    case 5:
                        byte2[7] = 1;
                        byte2[5] = 1;
                        break;
                }
                switch (gasBean.getHandRank()) {
                    case 1:
                        byte2[3] = 1;
                        break;
                    case 2:
                        byte2[2] = 1;
                        break;
                    case 3:
                        byte2[3] = 1;
                        byte2[2] = 1;
                        break;
                    case 4:
                        byte2[1] = 1;
                        break;
                    case 5:
                        byte2[3] = 1;
                        byte2[1] = 1;
                        break;
                }
                switch (gasBean.getSeatRank()) {
                    case 1:
                        byte3[7] = 1;
                        break;
                    case 2:
                        byte3[6] = 1;
                        break;
                    case 3:
                        byte3[7] = 1;
                        byte3[6] = 1;
                        break;
                    case 4:
                        byte3[5] = 1;
                        break;
                    case 5:
                        byte3[5] = 1;
                        byte3[7] = 1;
                        break;
                }
                switch (gasBean.getLegRank()) {
                    case 1:
                        byte3[3] = 1;
                        break;
                    case 2:
                        byte3[2] = 1;
                        break;
                    case 3:
                        byte3[3] = 1;
                        byte3[2] = 1;
                        break;
                    case 4:
                        byte3[1] = 1;
                        break;
                    case 5:
                        byte3[3] = 1;
                        byte3[1] = 1;
                        break;
                }
                gasCommand[i] = HexUtil.bitToHex(byte1) + HexUtil.bitToHex(byte2) + HexUtil.bitToHex(byte3);
            }
        }
        // byte1 to byte4 are scratch fields shared with calculateMovement; each pass clears them
        // when done.
        byte1 = null;
        byte2 = null;
        byte3 = null;
        byte4 = null;
    }

    /**
     * One command part per minute in each array, 15 slots, matching the loop in getTotalCommand;
     * an index from a bean's times outside 0..14 throws.
     */
    private byte[] byte1, byte2, byte3, byte4;
    private final String[] movementCommand = new String[15];
    private final String[] gasCommand = new String[15];
    private final String[] heatRollCommand = new String[15];

    /**
     * Encodes each movement bean into four bit arrays and writes their joined hex into
     * movementCommand for its minutes. New arrays per bean keep one bean's bits out of another,
     * but overlapping beans leave the later bean's string in the shared minutes.
     */
    private void calculateMovement() {
        for (MovementBean movementBean : movementBeans) {
            byte1 = new byte[8];
            byte2 = new byte[8];
            byte3 = new byte[8];
            byte4 = new byte[8];
            for (int i = movementBean.getStartTime(); i < movementBean.getEndTime(); i++) {
                //颈肩腰背1位---> 7-sideType 位置
                byte1[7 - movementBean.getSideType()] = 1;
                switch (movementBean.getHandType()) {
                    case 0:
                        byte2[7] = 1;
                        break;
                    case 1:
                        byte2[5] = 1;
                        break;
                    case 2:
                        byte2[3] = 1;
                        break;
                    case 3:
                        byte2[6] = 1;
                        break;
                    case 4:
                        byte2[4] = 1;
                        break;
                    case 5:
                        byte2[2] = 1;
                        break;
                }
                // gearDRank takes 1..6, widthRank 1..3, strongRank and speedRank 1..5; other
                // values leave those bits at zero.
                switch (movementBean.getGearDRank()) {
                    case 1:
                        byte3[7] = 1;
                        break;
                    case 2:
                        byte3[6] = 1;
                        break;
                    case 3:
                        byte3[6] = 1;
                        byte3[7] = 1;
                        break;
                    case 4:
                        byte3[5] = 1;
                        break;
                    case 5:
                        byte3[7] = 1;
                        byte3[5] = 1;
                        break;
                    case 6:
                        byte3[5] = 1;
                        byte3[6] = 1;
                        break;
                }
                switch (movementBean.getWidthRank()) {
                    case 1:
                        byte3[3] = 1;
                        byte3[2] = 1;
                        break;
                    case 2:
                        byte3[2] = 1;
                        break;
                    case 3:
                        byte3[3] = 1;
                        break;
                }
                switch (movementBean.getStrongRank()) {
                    case 1:
                        byte4[7] = 1;
                        break;
                    case 2:
                        byte4[6] = 1;
                        break;
                    case 3:
                        byte4[7] = 1;
                        byte4[6] = 1;
                        break;
                    case 4:
                        byte4[5] = 1;
                        break;
                    case 5:
                        byte4[7] = 1;
                        byte4[5] = 1;
                        break;
                }
                switch (movementBean.getSpeedRank()) {
                    case 1:
                        byte4[3] = 1;
                        break;
                    case 2:
                        byte4[2] = 1;
                        break;
                    case 3:
                        byte4[3] = 1;
                        byte4[2] = 1;
                        break;
                    case 4:
                        byte4[1] = 1;
                        break;
                    case 5:
                        byte4[3] = 1;
                        byte4[1] = 1;
                        break;
                }
                //拼接每分钟的内容
                movementCommand[i] = HexUtil.bitToHex(byte1) +
                        HexUtil.bitToHex(byte2) +
                        HexUtil.bitToHex(byte3) +
                        HexUtil.bitToHex(byte4);
            }
        }
        byte1 = null;
        byte2 = null;
        byte3 = null;
        byte4 = null;
    }

    /**
     * Recomputes all three arrays from the current beans, then appends to baseCommand, for minutes
     * 0 to 14 in order: movement part, 00, gas part, 00, three more 00, then the heat and roll
     * part. The fixed 00 fields are written whatever the beans hold.
     */
    public String getTotalCommand(String baseCommand) {
        calculateData();
        StringBuilder builder = new StringBuilder(baseCommand);
        for (int i = 0; i < 15; i++) {
            builder.append(movementCommand[i]);
            builder.append("00");
            builder.append(gasCommand[i]);
            builder.append("00");
            builder.append("00").append("00").append("00");
            builder.append(heatRollCommand[i]);
        }
        return builder.toString();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties all four lists; selectRect and closeIndex stay as they are until the next tap or
        // time change.
        movementBeans.clear();
        gasBeans.clear();
        heatBeans.clear();
        rollBeans.clear();
        postInvalidate();
    }
}
