/*
 * Manages a draggable grid of image cells, where an item whose path is empty is the placeholder
 * "add" cell. convert binds each cell: a placeholder gets the empty-photo drawable and no delete
 * button, while a real item gets its path loaded center-cropped through ImageLoader. Deleting
 * removes the item, adds a placeholder back when the grid is below MaxNumber and has none, and
 * then reports the removed position to the listener. Clicks on the image itself are only forwarded
 * to the listener, which decides what to do.
 */
package com.melrirex.base.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrirex.base.R;
import com.melrirex.base.utils.imageloader.ImageConfigImpl;
import com.melrirex.base.utils.imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends BaseItemDraggableAdapter<GridImageAdapter.GridImageBean, BaseViewHolder> {

    /**
     * Upper bound on the item count, placeholder included, used only when deciding whether a
     * placeholder is added back after a delete.
     */
    public int MaxNumber = 9;

    public GridImageAdapter() {
        super(R.layout.gv_filter_image, new ArrayList<GridImageBean>());
    }

    public GridImageAdapter(int layoutResId, List<GridImageBean> data) {
        super(layoutResId, data);
    }


    public int getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GridImageBean bean) {
        // Removal happens in the adapter first, so by the time removeItem is called the listener
        // sees the already shortened list, with a placeholder possibly appended.
        helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the holder has no adapter position any more once its item is removed
                int position = helper.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                LogUtils.e("点击删除" + position);
                remove(position);
                // Only an exact "" path counts as a placeholder here, while convert also treats a
                // null path as empty.
                boolean hasEmpty = false;
                for (int i = 0; i < getData().size(); i++) {
                    GridImageBean imageBean = getData().get(i);
                    if ("".equals(imageBean.path)) {
                        hasEmpty = true;
                    }
                }
                // keep one empty "add" slot while below the limit
                if (getData().size() < getMaxNumber() && !hasEmpty) {
                    addData(new GridImageBean("", false));
                }

                if (mGridImageAdapterListener != null) {
                    mGridImageAdapterListener.removeItem(position);
                }
            }
        });
        // Forwards the holder's adapter position as read at click time, for placeholder and real
        // cells alike.
        helper.setOnClickListener(R.id.fiv, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mGridImageAdapterListener != null) {
                    mGridImageAdapterListener.onclickItem(helper.getAdapterPosition());
                }
            }
        });
        ImageView imageView = helper.getView(R.id.fiv);
        // An empty path hides the delete button and returns early, so no image load is started for
        // the placeholder.
        if (StringUtils.isEmpty(bean.path)) {
            helper.setVisible(R.id.iv_del, false);
            imageView.setImageResource(R.drawable.img_empty_photo);
            return;
        }
        helper.setVisible(R.id.iv_del, true);
        ImageLoader.getInstance().loadImage(mContext, ImageConfigImpl.builder().isCenterCrop(true).url(bean.path).imageView(imageView).build());


    }

    /**
     * A single listener, package-visible and possibly null, which both click handlers check before
     * calling it.
     */
    GridImageAdapterListener mGridImageAdapterListener;

    public GridImageAdapterListener getmGridImageAdapterListener() {
        return mGridImageAdapterListener;
    }

    public void setmGridImageAdapterListener(GridImageAdapterListener mGridImageAdapterListener) {
        this.mGridImageAdapterListener = mGridImageAdapterListener;
    }

    public interface GridImageAdapterListener {
        void onclickItem(int position);

        void removeItem(int position);
    }

    /**
     * One grid cell: path drives the display and the delete logic, while file, isLocalFile and
     * reIndex are only stored and returned here.
     */
    public static class GridImageBean {

        int reIndex = 0;

        String path;
        File file;
        boolean isLocalFile;

        public GridImageBean(String path, boolean isLocalFile) {
            this.path = path;
            this.isLocalFile = isLocalFile;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public int getReIndex() {
            return reIndex;
        }

        public void setReIndex(int reIndex) {
            this.reIndex = reIndex;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isLocalFile() {
            return isLocalFile;
        }

        public void setLocalFile(boolean localFile) {
            isLocalFile = localFile;
        }

    }

}
