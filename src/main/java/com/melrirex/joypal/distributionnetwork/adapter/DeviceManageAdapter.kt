/*
 * Draws each room bean in item_select_room with its name, and gives it a blue border when it is
 * selected and a gray one when it is not.
 */
package com.melrirex.joypal.distributionnetwork.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.joypal.distributionnetwork.bean.SelectRoomBean

class DeviceManageAdapter :
    BaseQuickAdapter<SelectRoomBean, BaseViewHolder>(R.layout.item_select_room, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: SelectRoomBean) {
        helper.setText(R.id.tv_content, item.roomName)
        // Both branches set the background because rows are recycled; without the else, a reused
        // row would keep the blue highlight.
        if (item.isSelect) {
            helper.setBackgroundRes(
                R.id.tv_content,
                R.drawable.shape_bg_stoke_blue_d8_radius_all_10
            )
        } else {
            helper.setBackgroundRes(
                R.id.tv_content,
                R.drawable.shape_bg_gray_stoke_d8_radius_all_10
            )
        }
    }
}
