package com.melrirex.base.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.projectcommon.utils.dataConvert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.melrirex.projectcommon.utils.launch as launchInScope

/**
 * The view models' base: the load state their screen observes, and the member forms of the
 * launch and dataConvert helpers of projectcommon's Extentions.kt.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    @get:JvmName("loadStateData")
    val loadState = MutableLiveData<LoadState>()

    fun getLoadState(): MutableLiveData<LoadState> = loadState

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit = {},
        finally: () -> Unit = {},
    ): Job = launchInScope(block, error, finally)

    fun <T> dataConvert(response: BaseResponseBean<T>): T = response.dataConvert()
}
