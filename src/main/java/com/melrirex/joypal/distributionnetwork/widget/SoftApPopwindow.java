/*
 * Shows a drop-down list of Wi-Fi scan results under an anchor view and reports the tapped result
 * to a listener supplied by the caller. The constructor stores the list and calls init. init
 * inflates the layout and hands the same list and listener to a SoftApPopwindowAdapter kept in a
 * field. showPopupWindow toggles the popup and sizes it from the list held here. update swaps that
 * list both here and in the adapter, so the next show measures the new count.
 */
package com.melrirex.joypal.distributionnetwork.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrirex.joypal.distributionnetwork.R;

import java.util.List;

public class SoftApPopwindow extends PopupWindow {
    private List<ScanResult> data;
    private Context mContext;
    private SoftApPopwindowAdapter adapter;

    public SoftApPopwindow(Context context, List<ScanResult> data, SoftApPopwindowAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.data = data;
        init(onItemClickListener);
    }

    /**
     * 显示PopWindow
     *
     */
    public void showPopupWindow(View view) {
        // Width follows the anchor on every call, including the call that dismisses the popup.
        setWidth(view.getWidth());
        if (!this.isShowing()) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h =view.getHeight();
            // Height is the anchor height times the row count, clamped to 1..5 rows. With a 100 px
            // anchor, 3 results give 300 px, 8 give 500 px, and an empty or null list still gives
            // 100 px.
            if(data!=null){
                if(data.size()>5){
                    setHeight(h*5);
                }else if(data.size()<2){
                    setHeight(h);
                }else{
                    setHeight(h*data.size());
                }
            }else{
                setHeight(h);
            }
            showAsDropDown(view,0,0);
        } else {
            this.dismiss();
        }
    }
    public List<ScanResult> getData(){
        return data;
    }

   public void dismissPopupWindow(){
        if(isShowing()){
            dismiss();
        }
   }
    public void update(List<ScanResult> data){
        this.data = data;
        if(adapter!=null)
            adapter.update(data);
    }

    /**
     * 初始化
     */
    private void init(SoftApPopwindowAdapter.OnItemClickListener onItemClickListener) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_softap_popwindow, null);
        setContentView(view);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置popupWindow显示
        //如果设置了setFocusable(true)，点击返回键优先响应dismiss();如果设置了setFocusable(false)，点击返回键优先退出页面。
        if (Build.VERSION.SDK_INT > 22) {
            setFocusable(true);
            setBackgroundDrawable(null);
        } else {
            setFocusable(false);
            setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            this.setBackgroundDrawable(dw);
        }
        RecyclerView recyclerView = view.findViewById(R.id.layout_softap_recview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SoftApPopwindowAdapter(data);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
    }
}
