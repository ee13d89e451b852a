/*
 * Activity base that, during initView, builds the subclass's ViewModel, registers it as a
 * lifecycle observer and maps its loadState to the shared loading dialog and toasts, then calls
 * observeVM.
 */
package com.melrirex.base.base

import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrirex.base.bean.LoadState

abstract class BaseVMActivity<VM: BaseViewModel>: BaseActivity() {
    lateinit var mViewModel : VM
    private fun initVM() {
        //获取VM的class
        val vmClazz = providerVMClass()
        // If providerVMClass returns null, mViewModel stays uninitialized and observeVM must not
        // read it.
        if (vmClazz != null) {
            mViewModel = ViewModelProvider(this).get(vmClazz)
            lifecycle.addObserver(mViewModel)
            //在BaseVMActivity 中监听Loading状态，统一处理
            mViewModel.loadState.observe(this) { state ->
                if (state is LoadState.Loading) {
                    // The loading dialog shown here cannot be closed by an outside touch.
                    showLoadingDialog(canceledOnTouchOutside = false)
                } else if (state is LoadState.Fail) {
                    dismissLoadingDialog()
                    // Messages starting with this host-lookup text get a fixed network-error
                    // toast; all others are shown as given.
                    if (state.msg.startsWith("Unable to resolve host"))
                        ToastUtils.showShort("网络异常，请检查网络")
                    else
                        ToastUtils.showShort(state.msg)
                    LogUtils.e(state.msg)
                } else if (state is LoadState.Success) {
                    dismissLoadingDialog()
                }
            }
        }
    }



    protected abstract fun providerVMClass(): Class<VM>?

    override fun initView() {
        super.initView()
        initVM()
        observeVM()
    }

    /**
     * 由子类实现，在这里订阅数据，更新UI
     */
    protected abstract fun observeVM();

}
