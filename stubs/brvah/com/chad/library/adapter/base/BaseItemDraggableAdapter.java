// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseItemDraggableAdapter, written from the app's
// callers (GridImageAdapter). The app uses no drag or swipe feature, so this only adds the
// constructor on top of BaseQuickAdapter.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
