package com.melrirex.base.bean

/**
 * The state of a view model's request, observed by BaseVMActivity: a loading dialog while Loading,
 * a toast of msg on Fail, the dialog closed on Success.
 */
sealed class LoadState(val msg: String) {
    class Loading(msg: String = "") : LoadState(msg)
    class Success(msg: String = "") : LoadState(msg)
    class Fail(msg: String = "") : LoadState(msg)
}
