/*
 * Wraps ACache key-value storage in typed static helpers: each put method forwards its value to
 * the cache for the shared application context, and each get method reads it back and returns the
 * caller's default when the read yields null. Strings are read with getAsString. The primitive and
 * object getters read with getAsObject and cast to the boxed type, so each key should be read with
 * the getter that matches the put that wrote it.
 */
package com.melrirex.base.utils;

import android.content.Context;

import com.melrirex.base.base.BaseApp;

import java.io.Serializable;

public class ACacheUtils {
    /**
     * Read once from BaseApp when the class is first used; every put and get below uses this
     * field, so the application context must already exist by then.
     */
    public static Context context = BaseApp.Companion.getAppContext();

    /**
     * Fetches the context again on each call instead of returning the field above.
     */
    public static Context getContext(){
        return BaseApp.Companion.getAppContext();
    }

    /**
     * 清空缓存数据
     * @param context
     */
    public static void clear(Context context){
        // Unlike the other helpers, clear uses the context passed in, not the static field.
        ACache.get(context).clear();
    }

    /**
     * 设置字符串到缓存中
     * @param key
     * @param value
     */
    public static void putString(String key, String value){
        ACache.get(context).put(key,value);
    }

    /**
     * 根据给定的key得到缓存的字符串值
     * @param key
     * @param defValue 值为null时返回的默认值
     */
    public static String getString(String key,String defValue){
        // Only a null read falls back to defValue; any non-null stored string is returned as it
        // is.
        String result = ACache.get(context).getAsString(key);
        if(result != null){
            return result;
        }else{
            return defValue;
        }
    }


    public static void putInt(String key, int value){
        ACache.get(context).put(key,value);
    }

    /**
     * 根据给定的key得到缓存的int值
     * @param key
     * @param defValue 值为null时返回的默认值
     * @return
     */
    public static int getInt(String key,int defValue){
        // The cast needs getAsObject to yield an Integer or null, and null gives defValue; a value
        // of any other type under this key fails the cast.
        Integer result = (Integer) ACache.get(context).getAsObject(key);
        if(result != null){
            return result.intValue();
        }else{
            return defValue;
        }
    }

    public static void putFloat(String key, float value){
        ACache.get(context).put(key,value);
    }

    /**
     * 根据给定的key得到缓存的float值
     * @param key
     * @param defValue 值为null时返回的默认值
     * @return
     */
    public static float getFloat(String key,float defValue){
        Float result = (Float) ACache.get(context).getAsObject(key);
        if(result != null){
            return result.floatValue();
        }else{
            return defValue;
        }
    }

    public static void putLong(String key, long value){
        ACache.get(context).put(key,value);
    }

    /**
     * 根据给定的key得到Long值
     * @param key
     * @param defValue 值为null时返回的默认值
     * @return
     */
    public static long gettLong(String key,long defValue){
        // gettLong reads a value written by putLong under the same cast rule.
        Long result = (Long) ACache.get(context).getAsObject(key);
        if(result != null){
            return result.longValue();
        }else{
            return defValue;
        }
    }

    public static void putBoolean(String key, boolean value){
        ACache.get(context).put(key,value);
    }

    /**
     * 根据给定的key得到缓存的boolean值
     * @param key
     * @param defValue 值为null时返回的默认值
     * @return
     */
    public static boolean getBoolean(String key,boolean defValue){
        Boolean result = (Boolean) ACache.get(context).getAsObject(key);
        if(result != null){
            return result.booleanValue();
        }else{
            return defValue;
        }
    }

    public static void putObject(String key, Serializable value){
        ACache.get(context).put(key,value);
    }

    /**
     * 根据给定的key得到缓存的Object
     * @param key
     * @param defValue 值为null时返回的默认值
     * @return
     */
    public static Object getObject(String key,Serializable defValue){
        // Returns Object, so callers cast the result themselves; defValue is returned unchanged
        // when the read yields null.
        Serializable result = (Serializable) ACache.get(context).getAsObject(key);
        if(result != null){
            return result;
        }else{
            return defValue;
        }
    }
}
