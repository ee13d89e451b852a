/*
 * Helpers for network work in a ViewModel: launch runs a block in viewModelScope and passes
 * failures to onError, while dataConvert returns the reply's data or throws. An exception thrown
 * by dataConvert inside a launch block therefore reaches that launch's onError.
 */
package com.melrirex.projectcommon.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.base.base.BaseResponseBean
import com.melrirex.softbllib.ble.BleConstant
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * viewModel扩展函数
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {},
    onComplete: () -> Unit = {},
): Job {
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        var error: Throwable = throwable
        // The class name must match exactly, so subclasses of ConnectException keep their own
        // message; a match is swapped for a plain Throwable carrying a user-facing text.
        if (error.javaClass.name == "java.net.ConnectException") {
            error = Throwable("网络连接失败")
        }
        LogUtils.e("异常:$error  Str: ${error.message}")
        onError(error)
    }
    return viewModelScope.launch(exceptionHandler) {
        try {
            block()
        } finally {
            // Because this runs in finally, onComplete fires on success, failure and cancellation
            // alike, and before the handler calls onError.
            onComplete()
        }
    }
}

fun <T> BaseResponseBean<T>.dataConvert(): T {
    // Only the exact string "0" counts as success; every other errCode takes the throwing branch.
    if (this.errCode == "0") {
        return this.data
    } else {
        LogUtils.e("异常:${this.errCode}  Str: ${this.errMsg}")
        // Token expiry clears the stored login and posts true on the timeout event, and the
        // exception is still thrown afterward.
        if(this.errCode == "E0300"){//token过期
            ProjectSpUtils.userInfoLoginOut()
            LiveEventBus.get<Boolean>(BleConstant.LIVE_EVENT_BUS_KEY_TOKEN_TIME_OUT).post(true)
        }else if(this.errCode == "E03044"){//没有userName
            LiveEventBus.get<Boolean>(BleConstant.LIVE_EVENT_BUS_KEY_NO_USER).post(true)
        }

        // When errMsg is null or blank, the message falls back to the errCode text.
        throw Exception(if (this.errMsg.isNullOrBlank()) this.errCode.toString() else this.errMsg)
    }
}
