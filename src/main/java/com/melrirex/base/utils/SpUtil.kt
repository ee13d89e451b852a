/*
 * Wraps one private SharedPreferences file as a static key-value store for the app. Writes pick
 * the typed put method from the runtime type of the value. Reads pick the typed get method from
 * the type of the default, so a key must be read with a default of the same type it was written
 * with. Objects are stored as JSON strings through Gson. Every call fetches the preferences again
 * from the app context, and each write commits with apply.
 */
package com.melrirex.base.utils

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.melrirex.base.base.BaseApp

class SpUtil {
    companion object {
        /**
         * 保存的文件名
         */
        private val FILE_NAME: String = BaseApp.appContext.packageName + ".preference"
        /**
         * Read once when the companion is first used, so BaseApp.appContext must be set before any
         * SpUtil call.
         */
        private val mContext =BaseApp.appContext

        const val BREATHING = "BREATHING"
        const val IS_NEED_RE_CONNECT_MQTT="IS_NEED_RE_CONNECT_MQTT"    //重新连接MQTT
        const val MINDFULNESS = "MINDFULNESS" //正念
        const val DRINK = "DRINK"
        const val SMILE = "SMILE"  //微笑
        const val DRINK_TIME = "DRINK_TIME"    //闹钟时间
        const val TIME_SETTING="TIME_SETTING" // 饮水提醒 时间
        const val SN = "sn"
        const val IMEI = "IMEI"
        const val ONLYKEY = "ONLYKEY"
        const val APP_LANGUAGE = "APP_LANGUAGE"
        const val LANGUAGE = "language"

        /**
         * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
         */
        operator fun set(key: String, obj: Any) {
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            when (obj) {
                is String -> {
                    editor.putString(key, obj)
                }

                is Int -> {
                    editor.putInt(key, obj)
                }

                is Boolean -> {
                    editor.putBoolean(key, obj)
                }

                is Float -> {
                    editor.putFloat(key, obj)
                }

                is Long -> {
                    editor.putLong(key, obj)
                }

                else -> {
                    // Other types, such as Double, are stored as their toString text, so they come
                    // back only through a String default; for example, 1.5 reads back as "1.5".
                    editor.putString(key, obj.toString())
                }
            }
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // get right after set already sees the value.
            editor.apply()
        }

        // 通过Gson来辅助完成对象存储，null 存为空串
        fun setObject(key: String?, obj: Any?) {
            // A null object is stored as an empty string, which getObject treats as missing and
            // answers with null.
            var objString = ""
            if (obj != null) {
                objString = Gson().toJson(obj)
            }
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, objString)
            editor.apply()
        }

        /**
         * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
         */
        operator fun get(key: String?, defaultObject: Any?): Any? {
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            // The default's type selects the getter: a key set with 3 and read with default 0
            // returns 3, but read with default "" SharedPreferences throws ClassCastException. A
            // missing key returns the default, and a null or other-typed default returns null
            // without reading.
            when (defaultObject) {
                is String -> {
                    return sp.getString(key, defaultObject)
                }

                is Int -> {
                    return sp.getInt(key, defaultObject)
                }

                is Boolean -> {
                    return sp.getBoolean(key, defaultObject)
                }

                is Float -> {
                    return sp.getFloat(key, defaultObject)
                }

                is Long -> {
                    return sp.getLong(key, defaultObject)
                }

                else -> return null
            }
        }

        fun <E> getObject(key: String?, clazz: Class<E>?): E?{
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val objString: String? = sp.getString(key, null)
            // Empty covers both a missing key and the empty string stored for a null object.
            if (!TextUtils.isEmpty(objString)) {
                return Gson().fromJson(objString, clazz)
            }
            return null
        }

        /**
         * 移除某个key值已经对应的值
         */
        fun remove(key: String?) {
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.remove(key)
            editor.apply()
        }

        /**
         * 清除所有数据
         */
        fun clear() {
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.clear()
            editor.apply()
        }

        /**
         * 查询某个key是否存在
         */
        operator fun contains(key: String?): Boolean {
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            return sp.contains(key)
        }

        /**
         * 返回所有的键值对
         */
        fun getAll(): MutableMap<String?, *> {
            val sp = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            return sp.all
        }
    }
}
