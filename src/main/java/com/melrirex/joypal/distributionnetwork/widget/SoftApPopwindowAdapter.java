/*
 * Binds Wi-Fi scan results to rows that show the network name and a signal percentage, and
 * forwards row taps to an optional listener. The list is shared by reference with whoever passes
 * it in, and update replaces it and redraws the rows. The listener field is read at click time, so
 * a listener set after binding still receives taps.
 */
package com.melrirex.joypal.distributionnetwork.widget;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrirex.joypal.distributionnetwork.R;

import java.util.List;

public class SoftApPopwindowAdapter extends RecyclerView.Adapter<SoftApPopwindowAdapter.MyHolder>{
    private List<ScanResult> data;

    SoftApPopwindowAdapter(List<ScanResult> data){
        this.data=data;
    }
    void update(List<ScanResult> data){
        this.data = data;
        // notifyDataSetChanged rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }


    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(ScanResult scanResult);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_softap_popwindow_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        ScanResult scanResult = data.get(position);
        holder.textView.setText(scanResult.SSID);
        // calculateSignalLevel maps the RSSI in dBm onto 100 buckets, so the shown value runs from
        // 0% to 99%, and a stronger signal gives a larger number.
        int level = WifiManager.calculateSignalLevel(scanResult.level,100);
        holder.strengthTv.setText(level +"%");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null && holder.getAdapterPosition()!=RecyclerView.NO_POSITION){
                    // The position is read at click time rather than bind time, so the tap reports
                    // the row's current item after the list changes; a row without a position yet
                    // (the list is being replaced) reports nothing.
                    onItemClickListener.onItemClick(data.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and data.get is never reached.
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView textView;
        TextView strengthTv;
        MyHolder(View itemview){
            super(itemview);
            textView= itemview.findViewById(R.id.softap_popwindow_item_name);
            strengthTv= itemview.findViewById(R.id.softap_popwindow_item_strength);
        }
    }
}
