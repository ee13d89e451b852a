/*
 * Holds shared string values: device model codes, a success marker and several web page addresses.
 */
package com.melrirex.projectcommon.constants;

public class Constant {

    // 设备型号
    public static String TYPE_6262E = "EC-6262E-BHT";
    /**
     * These fields are static but not final, so any code can reassign them at runtime, and they
     * cannot be used as switch case labels or annotation values.
     */
    public static String TYPE_6263E = "EC-6263C-BHT";
    public static String TYPE_GJ_8336 = "8336-GJ";

    public static String SUCCESS = "SUCCESS";  //服务器返回成功标识
    public static String ABOUT_US_URL = "http://manual.vendor.example/help-web/about/index.html"; // 关于我们地址
    public static String AGREE_MENT_URL = "https://manual.vendor.example/help-web/app/index.html"; // 用户协议地址
    public static String PRIVACY_URL  = "https://manual.vendor.example/help-web/app/privacy.html"; // 隐私协议地址
    public static String DIY_INTRODUCTION_URL  = "http://manual.vendor.example/help-web/8506E/index.html"; // DIY制作介绍

}
