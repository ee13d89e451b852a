/*
 * Wraps one private SharedPreferences file named after the app's package and reads and writes
 * values by key through static companion functions. Strings and primitives are stored natively,
 * and other objects are stored as Gson JSON text that getObject parses back into a requested
 * class. set commits synchronously, while setObject, remove and clear apply in the background.
 */
package com.melrirex.projectcommon.utils

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.melrirex.base.base.BaseApp

open class SpUtil(){

    companion object {
        const val TYPE_CODE = "typeCode"
        const val IMAGE_SRC = "imageSrc"
        const val USER_TOKEN = "user_token"
        const val USER_ID = "user_id"
        const val CITY_DATA = "CITY_DATA"//城市数据
        const val SN = "sn"
        const val LANGUAGE = "language"
        const val USER = "com.melrirex.superApp.user.user"
        const val SP_COUNTRY = "SP_COUNTRY"
        const val SP_LANGUAGE = "SP_LANGUAGE"
        const val SP_MUSIC_PLAY = "SP_MUSIC_PLAY"
        const val SP_MUSIC_PLAY_NEW = "SP_MUSIC_PLAY_NEW"
        /**
         * Both values read BaseApp.appContext when the companion is first initialized, so it must
         * already be set before the first SpUtil call.
         */
        private val FILE_NAME = BaseApp.appContext.packageName + ".preference"
        private val mContext: Application = BaseApp.appContext

        @JvmStatic
        fun set(key: String, obj: Any) {
            val sharedPreferences= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            val editor=sharedPreferences.edit()
            // The runtime type of obj picks the putter, e.g. 3 is stored as an Int and 3L as a
            // Long; anything else, such as a list, is stored as JSON text.
            when(obj) {
                is String -> editor.putString(key, obj)
                is Int -> editor.putInt(key, obj)
                is Boolean -> editor.putBoolean(key, obj)
                is Float -> editor.putFloat(key, obj)
                is Long -> editor.putLong(key, obj)
                else -> editor.putString(key, GsonUtils.toJson(obj))
            }
            // commit writes to disk before returning, so it blocks the calling thread.
            editor.commit()
        }

        @JvmStatic
        fun setObject(key: String?, obj: Any?) {
            // A null obj is stored as an empty string, which getObject treats as absent and
            // returns null for.
            val cache= obj?.let{
                Gson().toJson(it)
            }?:""
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            val editor=sp.edit()
            editor.putString(key, cache)
            editor.apply()
        }

        @JvmStatic
        fun get(key: String?, defaultObject: Any?): Any? {
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            // Only the type of defaultObject chooses the getter, so a null or unsupported default
            // returns null even when the key holds a value.
            return when (defaultObject) {
                is String -> sp.getString(key, defaultObject)
                is Int -> sp.getInt(key, defaultObject)
                is Boolean -> sp.getBoolean(key, defaultObject)
                is Float -> sp.getFloat(key, defaultObject)
                is Long -> sp.getLong(key, defaultObject)
                else -> null
            }
        }

        @JvmStatic
        fun <E> getObject(key: String?, clazz: Class<E>?): E? {
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            val retJson = sp.getString(key, null)
            // Both a missing key and an empty string skip parsing and yield null.
            if (!TextUtils.isEmpty(retJson)) {
                try {
                    val gson = Gson()
                    val retObject: E = gson.fromJson(retJson, clazz)
                    return retObject
                } catch (e: Exception) {
                    // Malformed JSON is logged and null is returned instead of throwing.
                    LogUtils.e("格式化错误：$retJson:$e")
                }
            }

            return null
        }

        @JvmStatic
        fun remove(key: String?) {
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            val editor=sp.edit()
            editor.remove(key)
            editor.apply()
        }

        @JvmStatic
        fun clear() {
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            val editor=sp.edit()
            editor.clear()
            editor.apply()

        }

        @JvmStatic
        operator fun contains(key: String?): Boolean {
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            return sp.contains(key)
        }

        @JvmStatic
        fun getAll(): Map<String, *> {
            val sp= mContext.getSharedPreferences(FILE_NAME, MODE_PRIVATE)
            // SharedPreferences states that callers must not modify the returned map.
            return sp.all
        }

    }

}
