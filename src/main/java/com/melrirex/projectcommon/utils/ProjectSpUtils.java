/*
 * Saves and loads this app's settings through SpUtil under fixed string keys. Objects are stored
 * as Gson JSON strings and rebuilt on read, while flags and numbers are stored as they are.
 * Logging out writes an empty string, which getUserInfo turns back into a blank user bean.
 */
package com.melrirex.projectcommon.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.melrirex.projectcommon.bean.ProjectConfigWifiDeviceBean;
import com.melrirex.projectcommon.bean.ProjectUserInfoBean;

/**
 * 此项目的sp存储工具类
 */

public class ProjectSpUtils {
    private static String USER_INFO_STR = "USER_INFO_STR";
    private static String USER_INFO = "USER_INFO";
    private static String REGION = "REGION";
    private static String CUR_DEVICE_TYPECODE = "CUR_DEVICE_TYPECODE";
    private static String NET_DEVICE_CONFIG_INFO = "NET_DEVICE_CONFIG_INFO";
    private static String CUR_DEVICE_TYPE_NAME = "CUR_DEVICE_TYPE_NAME";
    private static String AGREE_PRIVACY_POLICY = "AGREE_PRIVACY_POLICY";


    /**
     * Writes "" rather than removing the key, so later reads parse an empty string.
     */
    public static void userInfoLoginOut(){
        SpUtil.set(USER_INFO_STR,"");
    }
    public static ProjectUserInfoBean getUserInfo(){
        // Gson gives null for an empty string, which covers both a fresh install and a logged-out
        // state.
        ProjectUserInfoBean bean = GsonUtils.fromJson(SpUtil.get(USER_INFO_STR,"").toString(),ProjectUserInfoBean.class);
        if(bean==null){
            // Callers always get a bean, never null, so they test its fields to tell whether
            // anyone is logged in.
            return new ProjectUserInfoBean();
        }
        return bean;
    }


    public static void setUserInfo(ProjectUserInfoBean projectUserInfoBean){
        SpUtil.set(USER_INFO_STR,GsonUtils.toJson(projectUserInfoBean));
    }


    public static ProjectConfigWifiDeviceBean getProjectConfigWifiDeviceBean(){
        // Unlike getUserInfo, this returns null when no config has been saved.
        return GsonUtils.fromJson(SpUtil.get(NET_DEVICE_CONFIG_INFO,"").toString(),ProjectConfigWifiDeviceBean.class);
    }

    public static void setProjectConfigWifiDeviceBean( ProjectConfigWifiDeviceBean projectConfigWifiDeviceBean){
        SpUtil.set(NET_DEVICE_CONFIG_INFO,GsonUtils.toJson(projectConfigWifiDeviceBean));
    }
    public static String getCurDeviceTypeCode(){
        // Written by ProjectUtils.jumpToDeviceActivity before it opens the device screen.
        return SpUtil.get(CUR_DEVICE_TYPECODE,"").toString();
    }
    public static void setCurDeviceTypeCode(String code){
        SpUtil.set(CUR_DEVICE_TYPECODE,code);
    }

    public static void setCurDeviceTypeName(String name) {
        SpUtil.set(CUR_DEVICE_TYPE_NAME,name);
    }

    public static String getCurDeviceTypeName() {
        return   SpUtil.get(CUR_DEVICE_TYPE_NAME,"").toString();

    }

    public static Boolean getAgreePrivacyPolicy() {
        // The cast assumes the key only ever holds a Boolean, and false is returned until the user
        // agrees.
        return (Boolean) SpUtil.get(AGREE_PRIVACY_POLICY,false);
    }

    public static void agreePrivacyPolicy(Boolean code){
        SpUtil.set(AGREE_PRIVACY_POLICY,code);

    }


    public static void setRegion(int region){
        SpUtil.set(REGION,region);
    }
    public static Integer getRegion(){
        // Region falls back to 1 when none is stored, and the cast assumes an Integer was saved.
        return (Integer) SpUtil.get(REGION,1);
    }
}
