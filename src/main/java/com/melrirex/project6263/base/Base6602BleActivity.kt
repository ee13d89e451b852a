/*
 * Base for BLE screens whose publish override does nothing, so commands sent through it are
 * dropped.
 */
package com.melrirex.project6263.base

import com.melrirex.projectcommon.activity.BaseBleActivity

abstract class Base6602BleActivity : BaseBleActivity() {
    private fun handleStatus() {
    }

    override fun publish(func: String?, model: String, addition: String?) {
    }
}
