/*
 * Binds each GetDeviceShareResponse to a row of the message list, showing who shared a device, its
 * type and its picture, with accept and refuse buttons.
 */
package com.melrirex.jopai.devicemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.base.utils.imageloader.ImageConfigImpl
import com.melrirex.base.utils.imageloader.ImageLoader
import com.melrirex.jopai.devicemanage.bean.GetDeviceShareResponse
import com.melrirex.joypal.devicemanage.R

/**
 * 描述：消息列表，适配器
 */
class MessageListAdapter:BaseQuickAdapter<GetDeviceShareResponse,BaseViewHolder>(R.layout.item_message, arrayListOf()){

    override fun convert(helper: BaseViewHolder, item: GetDeviceShareResponse) {
        // Accept and refuse are passed on as child clicks, so the host tells them apart by view id
        // and position.
        helper.addOnClickListener(R.id.acceptIv,R.id.refuseIv)
        // The sender's name is joined directly to the share_chair_info string, with no separator
        // added.
        helper.setText(R.id.titleTv,item.fromUserName+mContext.getString(R.string.share_chair_info))
        helper.setText(R.id.contentTv, item.typeName.toString())
        ImageLoader.getInstance().loadImage(mContext, ImageConfigImpl.builder().isCenterCrop(true).url(item.imgUrl).placeholder(R.drawable.img_chair).imageView(helper.getView(R.id.itemMessageChairIv)).build())

    }
}
