/*
 * Binds each UserDeviceBean to a row of the device management list, filling in the type name,
 * label and picture, choosing which action buttons show, and showing an online or offline state.
 * Taps on the share, rename and delete buttons are passed on as child clicks for the hosting
 * screen to handle. Visitor status is read once when the adapter is built, while connection state
 * is read from the BLE device held by DataManager each time a row is bound.
 */
package com.melrirex.jopai.devicemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.clj.fastble.BleManager
import com.melrirex.base.utils.imageloader.ImageConfigImpl
import com.melrirex.base.utils.imageloader.ImageLoader
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.base.utils.printNoNull
import com.melrirex.jopai.devicemanage.bean.UserDeviceBean
import com.melrirex.joypal.devicemanage.R
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.softbllib.data.DataManager

/**
 * 描述：设备管理适配器
 */
class DeviceManageAdapter:
    BaseQuickAdapter<UserDeviceBean,BaseViewHolder>(R.layout.item_device_manage, arrayListOf()){


    /**
     * Starts as true and stays true if reading the stored user's flag fails.
     */
    var isVisitor=true

    init {
        val userInfo= ProjectSpUtils.getUserInfo()
        try {
            // Only reading isVisitor is guarded; a failure here is printed and the visitor default
            // is kept.
            isVisitor=userInfo.isVisitor
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun convert(helper: BaseViewHolder, item: UserDeviceBean) {
        // Registers the buttons for BaseQuickAdapter's item-child click listener, so the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.itemDeviceManageShareBt,R.id.itemDeviceManageReNameBt,R.id.itemDeviceManageDelBt)
        helper.setText(R.id.itemDeviceTv, item.typeName.printNoNull())
        helper.setText(R.id.itemDeviceLabelTv,item.name.printNoNull())
        ImageLoader.getInstance().loadImage(mContext,ImageConfigImpl
            .builder()
            .imageView(helper.getView(R.id.itemDeviceIv))
            .isCenterCrop(true)
            .url(item.imageSrc)
            .placeholder(R.drawable.img_chair)
            .build())

        //是否属共享设备
        if(item.quoteUserDeviceId.isEmptyStr()){
            // A row with no quoted device id is the user's own device: it shows rename and delete
            // and hides the shared marker.
            helper.setGone(R.id.shareIv,false)
            //不是共享设备显示：修改、删除
            helper.setGone(R.id.itemDeviceManageShareBt,false)
                   .setGone(R.id.itemDeviceManageReNameBt,true)
                   .setGone(R.id.itemDeviceManageDelBt,true)
        }else{
            // A shared device shows the shared marker and only the delete button.
            helper.setGone(R.id.shareIv,true)
            //是共享设备显示删除
            helper.setGone(R.id.itemDeviceManageShareBt,false)
                   .setGone(R.id.itemDeviceManageReNameBt,false)
                   .setGone(R.id.itemDeviceManageDelBt,true)
        }



        if(isVisitor){
            helper.setGone(R.id.itemDeviceManageShareBt,false)
        }else if(item.quoteUserDeviceId.isEmptyStr()){
            helper.setGone(R.id.itemDeviceManageShareBt,false)
        }else{
            helper.setGone(R.id.itemDeviceManageShareBt,false)
        }


        // Online only when DataManager holds a BLE device, its MAC address equals the item's
        // androidUuid and BleManager reports it connected; every other case shows offline in the
        // grey color.
        if(DataManager.getInstance().getBleDevice()!=null){
            val bleDevice=DataManager.getInstance().getBleDevice()
            val address=bleDevice?.device?.address
            if(address.equals(item.androidUuid) && BleManager.getInstance()
                    .isConnected(DataManager.getInstance().getBleDevice())){
                helper.setText(R.id.itemDeviceStateTv, mContext.getString(R.string.online))
                    .setTextColor(R.id.itemDeviceStateTv,mContext.resources.getColor(R.color.color3FC5))
            }else{
                helper.setText(R.id.itemDeviceStateTv, mContext.getString(R.string.off_line))
                    .setTextColor(R.id.itemDeviceStateTv,mContext.resources.getColor(R.color.color68))
            }
        }else{
            helper.setText(R.id.itemDeviceStateTv, mContext.getString(R.string.off_line))
                .setTextColor(R.id.itemDeviceStateTv,mContext.resources.getColor(R.color.color68))
        }

    }

}
