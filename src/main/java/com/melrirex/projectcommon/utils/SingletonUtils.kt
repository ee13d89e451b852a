/*
 * Holds process-wide flags in one lazily created instance, which the instance getter builds on
 * first access without locking; get() returns it.
 */
package com.melrirex.projectcommon.utils

class SingletonUtils private constructor() {
    companion object {
        private var instance: SingletonUtils? = null
            get() {
                if (field == null) {
                    field = SingletonUtils()
                }
                return field
            }

        fun get(): SingletonUtils = instance!!
    }

    //桌面显示的时候是否需要提示更新
    var isNeedUpdateApp: Boolean = false

}
