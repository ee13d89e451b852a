/*
 * Formats version strings for display and filters collection lists.
 */
package com.melrirex.projectcommon.utils;

import android.text.TextUtils;

import com.melrirex.projectcommon.bean.CollectBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VersionUtils {

    /**
     * Skips the first four characters and formats the next four as a.b.cd, so "xxxx1234" becomes
     * "1.2.34"; a shorter or null input throws, which is caught, and the input comes back
     * unchanged.
     */
    public static String versionToVersionName(String version){
        try{
            String version1 = version.substring(4, version.length());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(version1.charAt(0)).append(".").append(version1.charAt(1)).append(".").append(version1.charAt(2)).append(version1.charAt(3));
            return stringBuffer.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Edits the given list in place and returns it, with null giving a new empty list.
     */
    public static List<CollectBean> removeList(List<CollectBean> collectBean){
        if(collectBean==null){
            return new ArrayList<>();
        }
        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would raise.
        Iterator<CollectBean> iterator = collectBean.iterator();
        while (iterator.hasNext()){
            CollectBean bean = iterator.next();
            if(TextUtils.isEmpty(bean.getProgram())){
                iterator.remove();
            }
        }
        return collectBean;
    }
}
