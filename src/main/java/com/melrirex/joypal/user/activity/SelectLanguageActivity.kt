/*
 * Lets the user pick one of seven app languages, then applies it by storing the choice, switching
 * the resource locale and restarting the app. Each option's click clears the selection on all
 * seven and marks the tapped one, so curSelectLanguage holds the single pending choice. Save
 * writes that integer under the APP_LANGUAGE key and maps it to a Locale. It then updates this
 * activity's resources and, after three seconds behind a loading dialog, restarts through
 * RestartUtil.
 */
package com.melrirex.joypal.user.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.util.DisplayMetrics
import android.widget.TextView
import com.melrirex.base.base.BaseActivity
import com.melrirex.base.utils.SpUtil
import com.melrirex.joypal.user.R
import com.melrirex.projectcommon.utils.RestartUtil
import java.util.Locale

/**
 * 选择语言页
 */
class SelectLanguageActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_select_language
    }

    /**
     * Created on the main thread with the no-argument constructor, so posted work runs on the main
     * looper. Inside the lambda, this is the activity itself, which is what restartAPP receives.
     */
    var handler: Handler = Handler()
    var runnable: Runnable = Runnable {
        kotlin.run {
            dismissLoadingDialog()
            RestartUtil.restartAPP(this)
        }
    }

    /**
     * Starts as simplified Chinese rather than the stored value, so pressing Save without tapping
     * an option stores 1.
     */
    private var curSelectLanguage = LANGUAGE_SIMPLE_CHINESE

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.language))
        // The seven option handlers differ only in the view and the constant they set.
        // cancelSelect must run first so that exactly one option shows as selected.
        findViewById<TextView>(R.id.tvSimpleChinese).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_SIMPLE_CHINESE
        }
        findViewById<TextView>(R.id.tvTraditionalChinese).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_TRADITIONAL_CHINESE
        }
        findViewById<TextView>(R.id.tvEnglish).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_ENGLISH
        }
        findViewById<TextView>(R.id.tvVietnamese).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_VIETNAMESE
        }
        findViewById<TextView>(R.id.tvThaiLanguage).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_THAI
        }
        findViewById<TextView>(R.id.tvDeutsch).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_DEUTSCH
        }
        findViewById<TextView>(R.id.tvRussian).setOnClickListener {
            cancelSelect()
            it.isSelected = true
            curSelectLanguage = LANGUAGE_RUSSIAN
        }
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            showLoadingDialog()
            SpUtil.set("APP_LANGUAGE", curSelectLanguage)
            // Codes 1 to 7 map to locales; any other value falls back to simplified Chinese, the
            // same as code 1.
            val lc: Locale = when (curSelectLanguage) {
                LANGUAGE_SIMPLE_CHINESE -> Locale.SIMPLIFIED_CHINESE
                LANGUAGE_TRADITIONAL_CHINESE -> Locale.TRADITIONAL_CHINESE
                LANGUAGE_ENGLISH -> Locale.ENGLISH
                LANGUAGE_VIETNAMESE -> Locale("vi")
                LANGUAGE_THAI -> Locale("th")
                LANGUAGE_DEUTSCH -> Locale("de")
                LANGUAGE_RUSSIAN -> Locale("ru")
                else -> Locale.SIMPLIFIED_CHINESE
            }
            //手机系统配置
            val dm: DisplayMetrics = resources.displayMetrics
            //语言
            val configuration = resources.configuration
            configuration.setLocale(lc)
            // From Android N on, the locale list is replaced with a single-entry list, so the
            // chosen language is the only one in the configuration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales = LocaleList(lc)
            }
            createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, dm)
            // The loading dialog shown at the start of the click stays up for 3 000 ms; the
            // runnable then dismisses it and restarts the app.
            handler.postDelayed(runnable, 3000)
        }
    }

    /**
     * Clears the selected state on all seven option views, so they can be set again cleanly.
     */
    private fun cancelSelect() {
        findViewById<TextView>(R.id.tvSimpleChinese).isSelected = false
        findViewById<TextView>(R.id.tvTraditionalChinese).isSelected = false
        findViewById<TextView>(R.id.tvEnglish).isSelected = false
        findViewById<TextView>(R.id.tvVietnamese).isSelected = false
        findViewById<TextView>(R.id.tvThaiLanguage).isSelected = false
        findViewById<TextView>(R.id.tvDeutsch).isSelected = false
        findViewById<TextView>(R.id.tvRussian).isSelected = false
    }

    /**
     * Integer language codes stored under APP_LANGUAGE and matched in the Save handler.
     */
    companion object {
        const val LANGUAGE_SIMPLE_CHINESE = 1
        const val LANGUAGE_TRADITIONAL_CHINESE = 2
        const val LANGUAGE_ENGLISH = 3
        const val LANGUAGE_VIETNAMESE = 4
        const val LANGUAGE_THAI = 5
        const val LANGUAGE_DEUTSCH = 6
        const val LANGUAGE_RUSSIAN = 7
    }
}
