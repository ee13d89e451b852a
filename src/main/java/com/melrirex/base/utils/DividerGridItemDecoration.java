/*
 * Adds spacing around grid items from their adapter position. The column is the position modulo
 * spanCount, and each side gets a share of spacingH, so every item in a row gets the same total
 * inset and the gaps between columns stay equal.
 */
package com.melrirex.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Example: spanCount 3 and spacingH 30 with includeEdge give left/right of 30/10, 20/20 and 10/30
 * for columns 0 to 2, so every gap and both outer edges measure 30. Without includeEdge they give
 * 0/20, 10/10 and 20/0, so gaps are 30 and there is no outer margin. Multiplying before dividing
 * keeps the integer rounding small.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacingH;
    private int spacingV;

    private boolean includeEdge;

    //是否需要边界
    public DividerGridItemDecoration(int spanCount, int spacingH, int spacingV, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingH = spacingH;
        this.spacingV = spacingV;
        this.includeEdge = includeEdge;
    }

    //获取每个Item的偏移
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //能获取当前view的位置，从0开始
        int position = parent.getChildAdapterPosition(view);

        //把每一个布局分成列
        int column = position % spanCount;
        //给布局的边界划分出空间
        if (includeEdge) {
            //设置左边
            outRect.left = spacingH - column * spacingH / spanCount;
            //设置右边
            outRect.right = (column + 1) * spacingH / spanCount;
            //设置顶边
            if (position < spanCount) {
                outRect.top = spacingV;
            }
            //设置底边
            outRect.bottom = spacingV;
        } else {

            //设置左边
            outRect.left = column * spacingH / spanCount;
            //设置右边
            outRect.right = spacingH - (column + 1) * spacingH / spanCount;
            // The first row gets top spacing in both modes and every row gets bottom spacing, so
            // rows are always spacingV apart.
            if (position < spanCount) {
                outRect.top = spacingV;
            }
            outRect.bottom = spacingV;
        }
    }
}
