/*
 * Converts dp values to pixels by screen density; getToPx and toPx read the app context and round
 * to nearest, while getPx reads system resources and truncates.
 */
package com.melrirex.base.utils

import android.content.res.Resources

import com.melrirex.base.base.BaseApp

fun Int.getToPx(): Int {
    val scale = BaseApp.appContext.resources.displayMetrics.density
    return (this * scale + 0.5f).toInt()
}

fun Float.getPx():Float{
    val scale = Resources.getSystem().displayMetrics.density
    return this * scale
}

fun Int.getPx(): Int{
    val scale = Resources.getSystem().displayMetrics.density
    return (this * scale).toInt()
}

@JvmName("getToPxOf")
fun getToPx(i: Int): Int = i.getToPx()

val Int.toPx: Int
    @JvmName("toPxOf") get() = getToPx()
