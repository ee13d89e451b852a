/*
 * Sets up the application process: it initializes routing, applies the language saved in
 * preferences to the app resources, and initializes the BLE manager and the utility library. It
 * also releases Glide's memory cache when the system asks to trim memory or reports low memory.
 */
package com.melrirex.joypal

import android.os.Build
import android.os.LocaleList
import android.text.TextUtils

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.melrirex.base.base.BaseApp
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_DEUTSCH
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_ENGLISH
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_RUSSIAN
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_SIMPLE_CHINESE
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_THAI
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_TRADITIONAL_CHINESE
import com.melrirex.joypal.user.activity.SelectLanguageActivity.Companion.LANGUAGE_VIETNAMESE
import com.melrirex.projectcommon.utils.SpUtil

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Locale

class MainApplication: BaseApp() {

    override fun onCreate() {
        super.onCreate()

        initARouter();
        // The stored language defaults to LANGUAGE_SIMPLE_CHINESE and locale starts as simplified
        // Chinese. A nonzero stored value that matches no branch therefore still applies
        // simplified Chinese.
        var language = SpUtil.get("APP_LANGUAGE", LANGUAGE_SIMPLE_CHINESE)
        var locale = Locale.SIMPLIFIED_CHINESE

        // A stored value of 0 skips the whole block and leaves the system configuration untouched.
        if (language != 0) {
            when (language) {
                LANGUAGE_SIMPLE_CHINESE -> {
                    locale = Locale.SIMPLIFIED_CHINESE
                }

                LANGUAGE_TRADITIONAL_CHINESE -> {
                    locale = Locale.TRADITIONAL_CHINESE
                }

                LANGUAGE_ENGLISH -> {
                    locale = Locale.ENGLISH
                }

                LANGUAGE_VIETNAMESE -> {
                    locale = Locale("vi")
                }

                LANGUAGE_THAI -> {
                    locale = Locale("th")
                }

                LANGUAGE_DEUTSCH -> {
                    locale = Locale("de")
                }

                LANGUAGE_RUSSIAN -> {
                    locale = Locale("ru")
                }
            }


            val dm = resources.displayMetrics
            val conf = resources.configuration
            conf.setLocale(locale)
            // LocaleList and setLocales exist only from API 24, so older devices rely on setLocale
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(locale)
                conf.setLocales(localeList)
            }
            createConfigurationContext(conf)
            // Writes the chosen locale into the application's own Resources, which later string
            // lookups through this context use.
            resources.updateConfiguration(conf, dm)
        }

        val bleManager = BleManager.getInstance()
        bleManager.init(this)
        Utils.init(this);
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the whole in-memory cache is dropped. trimMemory still runs for
        // every level afterwards.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // The cmdline file holds the process arguments separated by NUL bytes. readLine
            // returns them up to the first newline, or null for an empty file.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // The predicate trims every character at or below a space, which strips trailing
                // NUL bytes as well as whitespace.
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        // Reached only after an exception, so callers get null when the file cannot be opened or
        // read.
        return null
    }


}
