// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter, written from the app's callers
// (adapters under */adapter/ and the activities using them). Only the members the app calls,
// built on androidx RecyclerView.Adapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the single row that holds the empty view. */
    public static final int EMPTY_VIEW = 0x555;

    /** Item click: the adapter, the row view and the row's position in the data. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Click on a child view registered with BaseViewHolder.addOnClickListener: the adapter, the
     * clicked child and the row's position in the data.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Set from the RecyclerView's context when the adapter is attached or creates rows. */
    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private FrameLayout emptyLayout;
    private RecyclerView boundRecyclerView;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one row. item is null when the position is outside the data. */
    protected abstract void convert(K helper, T item);

    /** The adapter's own list (not a copy); callers may change it and then notify. */
    public List<T> getData() {
        return data;
    }

    /** Replaces the list (kept by reference; null means a new empty list) and redraws everything. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void addData(T item) {
        data.add(item);
        if (data.size() == 1) {
            // The empty view row (if any) turns into the first data row.
            notifyDataSetChanged();
        } else {
            notifyItemInserted(data.size() - 1);
        }
    }

    /** Removes the item at position. */
    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            // The last row goes and the empty view row (if any) comes in.
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    /** The item at position, or null when position is outside the data. */
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    /** Shows view as the only row while the data is empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams own = view.getLayoutParams();
        if (own != null) {
            params.width = own.width;
            params.height = own.height;
        }
        emptyLayout.setLayoutParams(params);
        emptyLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    private boolean isEmptyViewShown() {
        return emptyView != null && data.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Sets this adapter on recyclerView and remembers it for getViewByPosition. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (boundRecyclerView != null) {
            throw new RuntimeException("Don't bind twice");
        }
        boundRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /**
     * The view with viewId inside the row at position, or null when that row has no view on
     * screen. Needs bindToRecyclerView first.
     */
    public View getViewByPosition(int position, int viewId) {
        if (boundRecyclerView == null) {
            throw new IllegalStateException("please bind recyclerView first!");
        }
        RecyclerView.ViewHolder holder = boundRecyclerView.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    @Override
    public int getItemCount() {
        return isEmptyViewShown() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyViewShown() ? EMPTY_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The empty view row spans the whole grid width.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == EMPTY_VIEW) {
                        return grid.getSpanCount();
                    }
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return createBaseViewHolder(emptyLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        final K holder = createBaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    /** Every caller uses BaseViewHolder itself as K. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, getItem(position));
    }
}
