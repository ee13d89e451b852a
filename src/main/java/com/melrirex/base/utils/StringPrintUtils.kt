/*
 * Null-tolerant string helpers that parse to Int with 0 as fallback, treat null, empty or the text
 * "null" as empty, strip certain whitespace characters and mask digits. Failures are printed and
 * answered with a fallback instead of thrown.
 */
package com.melrirex.base.utils

import android.text.TextUtils

fun stringToIntStr(str: String): String {
    return stringToInt(str).toString()
}

fun String.toValidInt():Int {
    return stringToInt(this)
}

fun stringToInt(str: String): Int {
    var numInt = 0
    // Empty, null-text and unparseable input all give 0: "42" gives 42, while "4 2" or "null"
    // gives 0.
    if (printNoNull(str).isEmpty()) {
        return 0
    }
    try {
        numInt = str.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return numInt
}

fun isEmptyStr(s: String?): Boolean {
    try {
        return (s == null || TextUtils.isEmpty(s) || "null" == s.lowercase())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * A null argument prints as "null", which isEmptyStr then maps to an empty result.
 */
fun printNoNull(s: Any?): String {
    try {
        return if (isEmptyStr(s.toString())) "" else s.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun trimStr(s: String): String {
    try {
        val sb = StringBuffer()
        var c: Char
        for (i in 0 until s.length) {
            c = s[i]
            // Tabs and other whitespace are kept; only spaces, CR and LF are removed.
            if (c == ' ' || c == '\r' || c == '\n') {
                continue
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}


fun trimRRStr(s: String): String {
    try {
        val sb = StringBuffer()
        var c: Char
        for (i in 0 until s.length) {
            c = s[i]
            if (c == '\r') {
                continue
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun hideStrCenterPhone(str: String): String {
    try {
        val sb = StringBuffer()
        var s: String
        var s1: String
        var s2: String
        val arr = str.split("\n")
        for (i in arr) {
            s = "" + i
            // Each line keeps characters 0-2 and everything from index 7 on, so "13812345678"
            // becomes "138****5678". A line shorter than 7 characters throws, and then the whole
            // input comes back unmasked.
            s1 = s.substring(0, 3)
            s2 = s.substring(7, s.length)
            if (sb.isNotEmpty()) sb.append("\n")
            sb.append(s1 + "****" + s2)
        }
        return sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return str
}

@JvmName("isEmptyStrOf")
fun String?.isEmptyStr(): Boolean = isEmptyStr(this)

@JvmName("printNoNullOf")
fun Any?.printNoNull(): String = printNoNull(this)
