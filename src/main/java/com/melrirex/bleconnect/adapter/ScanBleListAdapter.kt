/*
 * List adapter for scanned BLE devices that shows each device's name and marks one row as
 * selected. mCurrp holds the selected row, and setCurrpositon stores a new position and then
 * redraws every row, so the old and new rows swap their checked and normal icons.
 */
package com.melrirex.bleconnect.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.base.utils.printNoNull
import com.melrirex.bleconnect.R
import com.melrirex.softbllib.data.BleDeviceBean

/**
 * Describe: 扫描到的蓝牙列表适配器
 *
 */
class ScanBleListAdapter :
    BaseQuickAdapter<BleDeviceBean, BaseViewHolder>(R.layout.item_dialog_bottom_scan_ble_list, ArrayList()) {
    /**
     * -1 means no row is selected, so every row is drawn with the normal icon.
     */
    var mCurrp = -1

    override fun convert(holder: BaseViewHolder, item: BleDeviceBean) {
        holder.setText(R.id.nameTv, printNoNull(item.bleName))
        if (mCurrp == holder.layoutPosition) {
            holder.getView<ImageView>(R.id.iv_select).setImageDrawable(
                mContext.getDrawable(R.drawable.icon_ble_checked)
            )
        } else {
            holder.getView<ImageView>(R.id.iv_select).setImageDrawable(
                mContext.getDrawable(R.drawable.icon_ble_nomal)
            )
        }
    }

    fun setCurrpositon(position: Int) {
        mCurrp = position
        notifyDataSetChanged()
    }
}
