/*
 * Returns storage directories as absolute path strings.
 */
package com.melrirex.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 获取应用外部文件目录
     * @param context
     * @return
     */
    public static String getExternalFilesDir(Context context){
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * 获取sd卡根目录
     * @return
     */
    public static String getRootPath(){
        // If the lookup throws, the stack trace is printed and this initial value is returned, so
        // callers get a string and no exception.
        String rootPath = "";
        try{
            File sdcardDir = Environment.getExternalStorageDirectory();
            rootPath = sdcardDir.getAbsolutePath();
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return rootPath;
    }
}
