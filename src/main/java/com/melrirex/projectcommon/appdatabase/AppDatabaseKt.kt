/*
 * Runs each submitted block in order on one shared background thread, off the caller's thread.
 */
@file:JvmName("AppDatabaseKt")

package com.melrirex.projectcommon.appdatabase

import java.util.concurrent.Executors

private val EXECUTOR = Executors.newSingleThreadExecutor()
fun ioThread(f: () -> Unit) {
    EXECUTOR.execute {
        f()
    }
}
