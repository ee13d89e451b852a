/*
 * Lets the user pick a device type from a two-column grid and moves on to the scan screen for it.
 * Types load on start and on pull-to-refresh through getDeviceTypes. The view model's load state
 * drives the loading dialog and error toasts, and the type list fills the adapter. Tapping a type
 * saves a new configuration bean with ProjectSpUtils, routes to the scan screen and closes this
 * one.
 */
package com.melrirex.jopai.devicemanage.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.bean.LoadState
import com.melrirex.base.utils.DividerGridItemDecoration
import com.melrirex.base.utils.getToPx
import com.melrirex.jopai.devicemanage.adapter.DeviceSelectAdapter
import com.melrirex.jopai.devicemanage.viewmodel.DeviceSelectViewModel
import com.melrirex.joypal.devicemanage.R
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean
import com.melrirex.projectcommon.utils.DataStatusViewUtils
import com.melrirex.projectcommon.utils.ProjectSpUtils

class SelectDeviceActivity : BaseVMActivity<DeviceSelectViewModel>() {

    /**
     * emptyView and the item observer read this adapter, so they must run only after initRv has
     * assigned it.
     */
    private lateinit var mSelectAdapter: DeviceSelectAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_select_device
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.choose_device))
        initRv()

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            mViewModel.getDeviceTypes()
        }

        mViewModel.getDeviceTypes()

    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.selectDeviceRv).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.selectDeviceRv).setHasFixedSize(true)
        // Span count 2 matches the GridLayoutManager above, and both spacings are 20 passed
        // through getToPx.
        findViewById<RecyclerView>(R.id.selectDeviceRv).addItemDecoration(
            DividerGridItemDecoration(
                2,
                20.getToPx(),
                20.getToPx(),
                true
            )
        )
        mSelectAdapter = DeviceSelectAdapter()
        mSelectAdapter.setOnItemClickListener { adapter, view, position ->
            val mData = mSelectAdapter.data[position]
            // Wi-Fi credentials, device serial, device password and room are set to empty strings.
            // Only the type fields below are copied from the tapped item.
            val bean = ProjectConfigWifiDeviceBean()
            bean.wifiName = ""
            bean.wifiPwd = ""
            bean.deviceName = mData.typeName
            bean.devicePwd = ""
            bean.deviceSN = ""
            bean.selectRoom = ""

            bean.id = mData.id
            bean.imageSrc = mData.imageSrc
            bean.typeName = mData.typeName
            bean.bluetoothRules = mData.bluetoothRules
            bean.typeCode = mData.typeCode
            bean.netMethod = mData.netMethod
            bean.wifiRules = mData.wifiRules
            ProjectSpUtils.setProjectConfigWifiDeviceBean(bean)

            // The scan route receives isReconnect as false plus the type code and name, and finish
            // removes this screen from the back stack.
            ARouter.getInstance().build("/bleContent/scan")
                .withBoolean("isReconnect", false)
                .withString("typeCode", mData.typeCode)
                .withString("typeName", mData.typeName).navigation()
            finish()
        }
        findViewById<RecyclerView>(R.id.selectDeviceRv).adapter = mSelectAdapter
    }

    /**
     * Attaches the placeholder only when the adapter holds no rows. It is called both after a list
     * arrives and after a failure.
     */
    fun emptyView() {
        var emptyView =
            DataStatusViewUtils.getView(
                this@SelectDeviceActivity,
                2,
                "暂无设备",
                0,
                null
            )
        emptyView.setPadding(0, 0, 0, 0)

        if (mSelectAdapter.data.isEmpty()) {
            mSelectAdapter.setEmptyView(emptyView)
        }
    }


    override fun observeVM() {

        mViewModel.loadState.observe(this@SelectDeviceActivity, Observer {
            if (it is LoadState.Loading) {
                showLoadingDialog(canceledOnTouchOutside = false)
            } else if (it is LoadState.Fail) {
                dismissLoadingDialog()
                // A host lookup failure, as happens with no network, gets a fixed message instead
                // of the raw exception text. Every failure is logged and may show the empty
                // placeholder.
                if (it.msg.startsWith("Unable to resolve host")) {
                    ToastUtils.showShort("网络异常，请检查网络")
                } else {
                    ToastUtils.showShort(it.msg)
                }
                LogUtils.e(it.msg)
                emptyView()
            } else if (it is LoadState.Success) {
                dismissLoadingDialog()
            }
        })

        mViewModel.deviceTypeBeans.observe(this@SelectDeviceActivity) {
            mSelectAdapter.setNewData(it)
            emptyView()
        }
    }


    override fun providerVMClass(): Class<DeviceSelectViewModel> {
        return DeviceSelectViewModel::class.java
    }
}
