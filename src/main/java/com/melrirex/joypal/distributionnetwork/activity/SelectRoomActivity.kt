/*
 * Shows a four-column grid of room names from a string array, lets the user pick one, and then
 * binds the configured device to the user under that room. The adapter's isSelect flags hold the
 * selection, and the item click handler keeps at most one of them set. The start button reads the
 * chosen room and fills the view model's bind request. The serial comes from the stored config
 * bean, and the Bluetooth address and name come from DataManager. It then calls bindUserDevices.
 * When the response arrives, observeVM refreshes device management, saves the serial, navigates
 * onward and closes, reading the request's name, so the request must be built before the bind
 * call.
 */
package com.melrirex.joypal.distributionnetwork.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.SpUtil
import com.melrirex.base.utils.imageloader.ImageConfigImpl
import com.melrirex.base.utils.imageloader.ImageLoader
import com.melrirex.base.utils.isEmptyStr
import com.melrirex.joypal.distributionnetwork.R
import com.melrirex.joypal.distributionnetwork.adapter.DeviceManageAdapter
import com.melrirex.joypal.distributionnetwork.bean.BindUserDevicesRequest
import com.melrirex.joypal.distributionnetwork.bean.SelectRoomBean
import com.melrirex.joypal.distributionnetwork.viewmodel.SelectRoomViewModel
import com.melrirex.projectcommon.bean.EventRefreshDeviceManageActivity
import com.melrirex.projectcommon.utils.ProjectSpUtils
import com.melrirex.projectcommon.utils.ProjectUtils
import com.melrirex.softbllib.data.DataManager

class SelectRoomActivity : BaseVMActivity<SelectRoomViewModel>() {

    companion object {
        fun startSelectRoomActivity(context: Context) {
            context.startActivity(Intent(context, SelectRoomActivity::class.java))
        }
    }

    /**
     * Holds the room beans and their selection flags; initRv attaches it to the list and
     * initRvData fills it.
     */
    private var mAdapter: DeviceManageAdapter = DeviceManageAdapter()
    override fun getLayoutId(): Int {
        return R.layout.activity_select_room
    }

    override fun initView() {
        super.initView()
        Log.e("关于selectRoom", "启动")
        setTitle(getString(R.string.select_room))

        initRv()
        initRvData()
        //这里显示图片下配网套装
        val projectConfigWifiDeviceBean = ProjectSpUtils.getProjectConfigWifiDeviceBean()
        ImageLoader.getInstance().loadImage(
            this,
            ImageConfigImpl.builder()
                .isCenterCrop(true)
                .url(projectConfigWifiDeviceBean.imageSrc)
                .imageView(findViewById<ImageView>(R.id.chairIv))
                .build()
        )
    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.id_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.id_recycler).setHasFixedSize(true)
        // Clearing every flag before setting the tapped one keeps a single room selected, and the
        // full refresh redraws both the old and the new highlight.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter.data[i]
            for (bean in mAdapter.data) {
                bean.isSelect = false
            }
            item.isSelect = true
            mAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.id_recycler).adapter = mAdapter
        findViewById<TextView>(R.id.tv_start_experiencing).setOnClickListener {
            // Stays empty when no room is selected, which leads to the toast below instead of a
            // bind call.
            var roomText = ""
            val data: List<SelectRoomBean?> = mAdapter.data
            for (bean in data) {
                if (bean!!.isSelect) {
                    roomText = bean.roomName
                }
            }
            if (roomText.isEmptyStr()) {
                ToastUtils.showShort(getString(R.string.no_select_room))
                return@setOnClickListener
            }

            // A fresh request on each tap keeps fields from an earlier attempt from carrying over.
            mViewModel.mBindUserDevicesRequest = BindUserDevicesRequest()
            // The serial the chair reported (BLE) or sent (Wi-Fi), kept in the config bean.
            val deviceSN = ProjectSpUtils.getProjectConfigWifiDeviceBean().deviceSN
            mViewModel.mBindUserDevicesRequest.sn = deviceSN
            // The device name is the room name followed by the chair string, while the label keeps
            // only the room name.
            mViewModel.mBindUserDevicesRequest.name = roomText + getString(R.string.chair)
            mViewModel.mBindUserDevicesRequest.label = roomText
            // Both use safe calls, so they stay null when DataManager holds no Bluetooth device.
            mViewModel.mBindUserDevicesRequest.androidUuid =
                DataManager.getInstance().bleDevice?.device?.address
            mViewModel.mBindUserDevicesRequest.bluetoothName =
                DataManager.getInstance().bleDevice?.name
            mViewModel.bindUserDevices()
        }
    }

    private fun initRvData() {
        val rooms = ArrayList<SelectRoomBean>()
        // One bean is made per array entry, so the grid shows rooms in the array's order.
        val roomNames: Array<String> = resources.getStringArray(R.array.room_select)
        for (i in roomNames.indices) {
            val room = SelectRoomBean()
            room.roomName = roomNames[i]
            rooms.add(room)
        }
        mAdapter.setNewData(rooms)
    }

    override fun observeVM() {
        // Runs once for each bind response the view model posts, after bindUserDevices succeeds.
        mViewModel.mBindUserDeviceResponse.observe(this, Observer {
            LiveEventBus
                .get(EventRefreshDeviceManageActivity::class.java)
                .post(EventRefreshDeviceManageActivity())
            val projectConfigWifiDeviceBean = ProjectSpUtils.getProjectConfigWifiDeviceBean()
            val deviceSN = projectConfigWifiDeviceBean.deviceSN
            // Saves the bound serial under the "sn" key before leaving this screen.
            SpUtil.set("sn", deviceSN)
            // Clearing the top brings the device management screen forward, and the device screen
            // then opens above it under the name built on the click.
            ARouter.getInstance().build("/devicemanage/main")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
            ProjectUtils.jumpToDeviceActivity(this, projectConfigWifiDeviceBean.typeCode, mViewModel.mBindUserDevicesRequest.name)
            // Finishing means the back button does not return to room selection after a bind.
            finish()
        })
    }

    override fun providerVMClass(): Class<SelectRoomViewModel> = SelectRoomViewModel::class.java
}
