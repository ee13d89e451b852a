/*
 * Fragment base that calls firstLoadData on each resume and stopLoadData on each pause until a
 * subclass marks its data complete through setIsDataComplete(true).
 */
package com.melrirex.base.base

abstract class LazyFragment : BaseFragment() {

    private var isDataComplete = false

    override fun onPause() {
        super.onPause()
        if (!isDataComplete) {
            stopLoadData()
        }
    }

    open fun firstLoadData() {}

    open fun stopLoadData() {}

    override fun onResume() {
        super.onResume()
        if (!isDataComplete) {
            firstLoadData()
        }
    }

    /**
     * 设置是否已经加载完毕
     */
    fun setIsDataComplete(isDataComplete: Boolean) {
        this.isDataComplete = isDataComplete
    }
}
