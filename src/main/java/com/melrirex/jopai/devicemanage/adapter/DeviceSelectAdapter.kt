/*
 * Binds each DeviceTypeBean to a row of the device-type picker, showing the type name and its
 * picture.
 */
package com.melrirex.jopai.devicemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.base.utils.imageloader.ImageConfigImpl
import com.melrirex.base.utils.imageloader.ImageLoader
import com.melrirex.base.utils.printNoNull
import com.melrirex.jopai.devicemanage.bean.DeviceTypeBean
import com.melrirex.joypal.devicemanage.R

/**
 * 描述：设备选择列表适配器
 */
class DeviceSelectAdapter:
    BaseQuickAdapter<DeviceTypeBean,BaseViewHolder>(R.layout.item_select_device, arrayListOf()){
    override fun convert(helper: BaseViewHolder, item: DeviceTypeBean) {
        helper.setText(R.id.itemSelectDeviceTv,item.typeName.printNoNull())
        // The picture is center-cropped, and the chair drawable is shown until the image from
        // imageSrc loads.
        ImageLoader.getInstance().loadImage(mContext,ImageConfigImpl
            .builder()
            .url(item.imageSrc)
            .isCenterCrop(true)
            .imageView(helper.getView(R.id.itemSelectDeviceIv))
            .placeholder(R.drawable.img_chair)
            .build())
    }

}
