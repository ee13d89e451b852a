/*
 * Lists device share invitations and lets the user accept or refuse each one. The list loads on
 * start and on pull-to-refresh through getDeviceShare, and the observed result replaces the
 * adapter data. Each accept or refuse tap sends putDeviceShare, and its response triggers
 * getDeviceShare again, so the list is reloaded after every change.
 */
package com.melrirex.jopai.devicemanage.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melrirex.base.base.BaseVMActivity
import com.melrirex.base.utils.DividerDecoration
import com.melrirex.base.utils.getToPx
import com.melrirex.jopai.devicemanage.adapter.MessageListAdapter
import com.melrirex.jopai.devicemanage.bean.PutDeviceShareRequest
import com.melrirex.jopai.devicemanage.viewmodel.MessageViewModel
import com.melrirex.joypal.devicemanage.R
import com.melrirex.projectcommon.utils.DataStatusViewUtils

class MessageActivity : BaseVMActivity<MessageViewModel>() {

    /**
     * Created eagerly so initRv can attach listeners and the empty view before any data arrives.
     */
    var mAdapter: MessageListAdapter = MessageListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.device_manage_message_title))
        initRv()

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // The spinner is hidden at once rather than when data arrives, so no refresh progress
            // shows while the request runs.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            mViewModel.getDeviceShare()
        }

        mViewModel.getDeviceShare()

    }


    private fun initRv() {

        findViewById<RecyclerView>(R.id.messageRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.messageRv).setHasFixedSize(true)
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        var emptyView =
            DataStatusViewUtils.getView(
                this@MessageActivity,
                2,
                getString(R.string.status_no_data),
                0,
                null
            )
        emptyView.setPadding(0, 0, 0, 0)
        mAdapter.setEmptyView(emptyView)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = mAdapter.data[position]
            val request = PutDeviceShareRequest()
            // The id is sent as text, so an item whose id is 42 goes out as "42".
            request.id = "${data.id}"
            var message = ""
            // Status "1" is sent for the accept icon and "2" for the refuse icon.
            when (view.id) {
                R.id.acceptIv -> {
                    request.status = "1"
                    message = getString(R.string.accept_chair_share)
                }
                R.id.refuseIv -> {
                    request.status = "2"
                    message = getString(R.string.refuse_chair_share)
                }
            }
            mViewModel.putDeviceShare(request)
        }

        findViewById<RecyclerView>(R.id.messageRv).addItemDecoration(
            DividerDecoration(
                Color.parseColor("#55686868"),
                2.getToPx()
            )
        )
        findViewById<RecyclerView>(R.id.messageRv).adapter = mAdapter

    }

    override fun observeVM() {

        mViewModel.mGetDeviceShareResponseList.observe(this@MessageActivity) {
            // A null emission is ignored and the current rows stay on screen.
            it?.let {
                mAdapter.setNewData(it)
            }
        }


        mViewModel.mPutDeviceShareResponse.observe(this@MessageActivity) {

            // After an accept or refuse, the list is fetched again so the handled invitation's new
            // state appears.
            mViewModel.getDeviceShare()
        }
    }


    override fun providerVMClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }
}
