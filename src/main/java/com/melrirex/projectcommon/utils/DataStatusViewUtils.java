/*
 * Builds a status placeholder view for network-error or empty-data states from the view_no_data
 * layout. The caller picks a status code, an optional text, a background color and an optional
 * retry listener, then places the returned view itself.
 */
package com.melrirex.projectcommon.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.melrirex.base.R;

public class DataStatusViewUtils {
    public static final int NET_ERR = 1;
    public static final int DATA_EMPTY = 2;
    /**
     * Inflates with a null root, so the view is not attached and its root layout params are not
     * applied until the caller adds it.
     */
    public static
    View getView(Activity activity, int status, String desc,int bg,View.OnClickListener onClickListener){
        View view = activity.getLayoutInflater().inflate(R.layout.view_no_data, null, false);
        FrameLayout frameLayout =  view.findViewById(R.id.view_no_data_rootback);
        frameLayout.setBackgroundColor(bg);
        ImageView imageView = view.findViewById(R.id.view_no_data_iv);
        TextView textView = view.findViewById(R.id.view_no_data_desc_tv);
        TextView resetBt = view.findViewById(R.id.view_no_data_resetBt);
        LinearLayout contentLL = view.findViewById(R.id.contentLL);
        resetBt.setOnClickListener(onClickListener);
        // The retry button appears only when a listener is given, so passing null yields a
        // display-only view.
        if(onClickListener!=null){
            resetBt.setVisibility(View.VISIBLE);
        }else{
            resetBt.setVisibility(View.GONE);
        }
        // A status other than NET_ERR or DATA_EMPTY keeps the layout's own text and image.
        switch (status){
            case NET_ERR:
                textView.setText(R.string.status_net_err);
                imageView.setImageResource(R.drawable.ic_empty_data);

                break;
            case DATA_EMPTY:
                textView.setText(R.string.status_no_data);
                imageView.setImageResource(R.drawable.ic_empty_data);

                break;
        }
        // A non-empty desc replaces the default status text; null or "" keeps the default.
        if(!StringUtils.isEmpty(desc)){
            textView.setText(desc);
        }

        return view;
    }

    public static
    View getView(Activity activity, int status, String desc,View.OnClickListener onClickListener){
        // Defaults the background to white.
        return getView(activity,status,desc,Color.WHITE,onClickListener);
    }
}
